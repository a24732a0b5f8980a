/*
 * Bottom dialog with a cyclic wheel for choosing a high-temperature alarm value. Values are stored
 * as integers and shown at a tenth of their size through NumericWheelAdapter2. The nested Builder
 * inflates count_set_dialog and hooks the confirm and cancel buttons to DialogInterface listeners.
 * initWheelWiew loads range, step and start value from a CountSetInfo, and changedListener records
 * the selected index. getCurrentInfo rebuilds a CountSetInfo linearly from that index, so the
 * round trip is min + index * scale. create() must run before setTitle or initWheelWiew, because
 * both use views it finds.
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
import com.seltavan.beatxp.R;

public class TemperatureHighAlarmSetDialog extends Dialog implements View.OnClickListener {
    private final static String TAG = "CountSetDialog";


    public TemperatureHighAlarmSetDialog(Context context) {
        super(context);
    }

    public TemperatureHighAlarmSetDialog(Context context, int theme) {
        super(context, theme);

    }


    /**
     * Empty; the Builder attaches its own handlers to the buttons.
     */
    @Override
    public void onClick(View v) {

    }

    public static class Builder {

        private Context mContext;
        private DialogInterface.OnClickListener confirmClickListener;
        private DialogInterface.OnClickListener cancelClickListener;
        private Button comfire, cancel;
        TemperatureHighAlarmSetDialog dialog;
        //设置滚动
        private int MAX_COUNT = 23;
        private int MIN_COUNT = 0;
        private TextView tv_title;
        private int scale = 1;
        private String format = null;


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

        public TemperatureHighAlarmSetDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Style resource passed as the dialog theme.
            dialog = new TemperatureHighAlarmSetDialog(mContext, R.style.BottomAnimDialogStyle);

            View dialogView = inflater.inflate(R.layout.count_set_dialog, null);
            dialog.addContentView(dialogView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tv_title = (TextView) dialogView.findViewById(butterknife.R.id.title);

            wheel = (WheelView) dialogView.findViewById(R.id.passw_1);
            wheel.setWheelBackgroundResource(R.drawable.body_wheel_bg);
            comfire = (Button) dialogView.findViewById(R.id.comfire);
            cancel = (Button) dialogView.findViewById(R.id.cancel);
            // A button with no listener gets no handler; the handlers pass the dialog along but do
            // not dismiss it.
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
            dialog.setContentView(dialogView);
            return dialog;
        }
        /**
         * Valid only after create() has assigned dialog.
         */
        public boolean isShowing() {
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

            // The adapter shows min + index * scale divided by ten, so a stored 375 appears as
            // "37.5".
            wheel.setAdapter(new NumericWheelAdapter2(MIN_COUNT, MAX_COUNT, scale, format));
            wheel.setCurrentItem(newValue);
            wheel.addChangingListener(changedListener);
            wheel.addScrollingListener(scrolledListener);
            wheel.setCyclic(true);
            wheel.setInterpolator(new AnticipateOvershootInterpolator());
        }

        public void initWheelWiew(String title, CountSetInfo countSetInfo) {
            setTitle(title);
            MAX_COUNT = countSetInfo.getMax();
            MIN_COUNT = countSetInfo.getMin();
            scale = countSetInfo.getScale();
            format = countSetInfo.getFormat();
            // Range with step: min 350, max 420, scale 2 gives MAX_COUNT 385, so the adapter has
            // 36 items, indexes 0 to 35.
            MAX_COUNT = (MAX_COUNT - MIN_COUNT) / scale + MIN_COUNT;
            // A count of 376 with that range selects index 13; integer division rounds an off-step
            // count down.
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
            // Inverse of the index calculation: index 13 gives 350 + 13 * 2 = 376.
            countSetInfo.setCount(MIN_COUNT + newValue*scale);
            countSetInfo.setMin(MIN_COUNT);
            // Restores the real maximum: 350 + (385 - 350) * 2 = 420.
            countSetInfo.setMax(MIN_COUNT + (MAX_COUNT - MIN_COUNT) * scale);
            countSetInfo.setScale(scale);
            countSetInfo.setFormat(format);
            return countSetInfo;
        }

        /**
         * Empty hook invoked from create().
         */
        public void initUI() {

        }


        /**
         * Both callbacks are empty; only changedListener updates state.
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

                // Qualified with Builder.this because the parameter has the same name as the
                // field.
                Builder.this.newValue = newValue;

            }
        };

    }
}
