/*
 * Bottom dialog with a cyclic wheel for choosing a duration. The nested Builder inflates
 * count_set_dialog, wires the confirm and cancel buttons to DialogInterface listeners, and returns
 * the dialog from create(). Calls must come in order: the listener setters, then create(), then
 * initWheelWiew(), because setTitle and initWheel use views found in create(). The wheel is backed
 * by NumericWheelAdapter3 with an hours suffix. changedListener keeps the selected index in
 * newValue. getCurrentInfo maps that index back to minutes through the same fixed table the
 * adapter uses.
 */
package com.qd.beatxp.pedometer.temperature;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.qd.beatxp.pedometer.wheel.OnWheelChangedListener;
import com.qd.beatxp.pedometer.wheel.OnWheelScrollListener;
import com.qd.beatxp.pedometer.wheel.WheelView;
import com.yc.pedometer.info.CountSetInfo;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

public class TemperatureCircleSetDialog extends Dialog implements View.OnClickListener {
    private final static String TAG = "CountSetDialog";


    public TemperatureCircleSetDialog(Context context, int theme) {
        super(context, theme);

    }

    public TemperatureCircleSetDialog(Context context) {
        super(context);
    }


    /**
     * Does nothing; button clicks go through the handlers the Builder installs.
     */
    @Override
    public void onClick(View v) {

    }

    public static class Builder {

        private Context mContext;
        private DialogInterface.OnClickListener confirmClickListener;
        private DialogInterface.OnClickListener cancelClickListener;
        private Button comfire, cancel;
        TemperatureCircleSetDialog dialog;
        //设置滚动
        private int MIN_COUNT = 0;
        private int MAX_COUNT = 23;
        private TextView tv_title;
        /**
         * Minutes format from CountSetInfo, handed to the adapter as its first format; null until
         * initWheelWiew.
         */
        private String format = null;
        private int scale = 1;


        private WheelView wheel;
        /**
         * wheel的当前值
         */
        private int newValue;

        public Builder(Context context) {

            mContext = context;

        }

        public Builder setConfirmButton(final DialogInterface.OnClickListener listener) {
            this.confirmClickListener = listener;
            return this;
        }

        public Builder setCancelButton(final DialogInterface.OnClickListener listener) {
            this.cancelClickListener = listener;
            return this;
        }

        public TemperatureCircleSetDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The theme argument gives the dialog the BottomAnimDialogStyle look.
            dialog = new TemperatureCircleSetDialog(mContext, R.style.BottomAnimDialogStyle);

            View dialogView = inflater.inflate(R.layout.count_set_dialog, null);
            dialog.addContentView(dialogView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tv_title = (TextView) dialogView.findViewById(butterknife.R.id.title);

            wheel = (WheelView) dialogView.findViewById(R.id.passw_1);
            wheel.setWheelBackgroundResource(R.drawable.body_wheel_bg);
            comfire = (Button) dialogView.findViewById(R.id.comfire);
            cancel = (Button) dialogView.findViewById(R.id.cancel);
            // Neither handler dismisses the dialog; the listener receives it and must do so
            // itself.
            if (confirmClickListener != null) {
                comfire.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        confirmClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            if (cancelClickListener != null) {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        cancelClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            initUI();

            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            // Sets the same inflated view as the whole content, after it was added with explicit
            // layout params above.
            dialog.setContentView(dialogView);
            return dialog;
        }

        public boolean isShowing() {
            // Needs create() to have run first, since dialog is only assigned there.
            return dialog.isShowing();
        }

        /**
         * 设置标题
         *
         * @param title
         */
        public void setTitle(String title) {
            tv_title.setText(title);
        }


        private void initWheel() {


            // 设置格式
            String format = "%s " + StringUtil.getInstance().getStringResources(R.string.xhour);
            wheel.setAdapter(new NumericWheelAdapter3(MIN_COUNT, MAX_COUNT, scale, this.format,format));
            wheel.setCurrentItem(newValue);
            wheel.addChangingListener(changedListener);
            wheel.addScrollingListener(scrolledListener);
            wheel.setValueTextColor(mContext.getResources().getColor(R.color.setting_bg_color));
            // Cyclic scrolling wraps from the last item back to the first.
            wheel.setCyclic(true);
            wheel.setInterpolator(new AnticipateOvershootInterpolator());
        }

        public void initWheelWiew(String title, CountSetInfo countSetInfo) {
           setTitle(title);
            MAX_COUNT = countSetInfo.getMax();
            MIN_COUNT = countSetInfo.getMin();
            scale = countSetInfo.getScale();
            format = countSetInfo.getFormat();
            // Turns the range into a step count offset by min: min 0, max 23, scale 1 keeps 23;
            // integer division drops a partial final step.
            MAX_COUNT = (MAX_COUNT - MIN_COUNT) / scale + MIN_COUNT;
            // Start index from the saved count: count 5 with min 0 and scale 1 selects index 5.
            newValue = (countSetInfo.getCount() - MIN_COUNT) / scale;
            initWheel();

        }

        /**
         * 获取当前wheel的值
         *
         * @return
         */
        public CountSetInfo getCurrentInfo() {
            CountSetInfo countSetInfo = new CountSetInfo();

            int count=0;
            int minCount=MIN_COUNT;
            // Mirrors NumericWheelAdapter3.getItem so the stored count matches the label the user
            // saw.
            switch(newValue){
                case 0:
                    count=10;
                    break;
                case 1:
                    count=30;
                    break;
                case 2:
                    count=60;
                    break;
                case 3:
                    count=60*2;
                    break;
                case 4:
                    count=60*3;
                    break;
                case 5:
                    count=60*4;
                    break;
                case 6:
                    count=60*6;
                    break;
                default:
                    count=minCount + newValue*scale;
                    break;
            }

            countSetInfo.setCount(count);
            countSetInfo.setMin(MIN_COUNT);
            // Reverses the step conversion: min 0, max 360, scale 30 gives MAX_COUNT 12, then 0 +
            // 12 * 30 = 360; a max of 370 would also come back as 360.
            countSetInfo.setMax(MIN_COUNT + (MAX_COUNT - MIN_COUNT) * scale);
            countSetInfo.setScale(scale);
            countSetInfo.setFormat(format);
            return countSetInfo;
        }

        /**
         * Empty hook called from create() before the content view is set.
         */
        public void initUI() {

        }


        /**
         * Both callbacks are empty; only changes, not scroll start or end, update state.
         */
        private OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

            }
        };

        private OnWheelChangedListener changedListener = new OnWheelChangedListener() {

            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                // Builder.this is needed because the parameter shadows the field of the same name.
                Builder.this.newValue = newValue;

            }
        };

    }
}
