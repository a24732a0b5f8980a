/*
 * Shows a bottom-styled dialog with one numeric wheel for picking a value from a range with a
 * fixed step, and returns the picked value as a CountSetInfo. The nested Builder stores the button
 * and cancel callbacks, then create() inflates the layout and wires them up. One of the initWheel
 * methods must be called after create(), because the title and wheel views are only looked up
 * there. The wheel works on item indices: the init methods turn the info's count into an index,
 * the change listener keeps the latest index in newValue, and getCurrentInfo() turns it back into
 * a value.
 */
package com.qd.beatxp.pedometer.customview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qd.beatxp.pedometer.wheel.NumericWheelAdapter;
import com.qd.beatxp.pedometer.wheel.OnWheelChangedListener;
import com.qd.beatxp.pedometer.wheel.OnWheelScrollListener;
import com.qd.beatxp.pedometer.wheel.WheelView;
import com.yc.pedometer.info.CountSetInfo;
import com.seltavan.beatxp.R;

/**
 * 通用数字滚轴
 */
public class CountSetDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "LY";

    public CountSetDialog(Context context, int theme) {
        super(context, theme);
    }

    public CountSetDialog(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Holds the listeners and the wheel state. The dialog and all view fields stay null until
     * create() runs, so setTitle, isShowing and the init methods need create() first.
     */
    public static class Builder {
        private Context mContext;
        private DialogInterface.OnClickListener confirmClickListener;
        private DialogInterface.OnClickListener cancelClickListener;
        private DialogInterface.OnCancelListener onCancelListener;
        private View layout;
        private TextView tv_title;
        private WheelView wheel;
        private Button comfire, cancel;
        CountSetDialog dialog;
        /**
         * Index of the selected wheel item, not the value itself. It is set from the info's count
         * and updated by changedListener on every wheel change.
         */
        private int newValue;
        /**
         * Before the init methods run this holds the real maximum. Afterwards it holds the top of
         * the index-based range handed to the adapter.
         */
        private int MAX_COUNT = 24;
        private int MIN_COUNT = 0;
        private int scale = 1;
        private String format = null;
        private LinearLayout ll_title_rate24hour;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setConfirmButton(DialogInterface.OnClickListener l) {
            this.confirmClickListener = l;
            return this;
        }

        public Builder setCancelButton(DialogInterface.OnClickListener l) {
            this.cancelClickListener = l;
            return this;
        }

        public Builder setOnCancelListener(Dialog.OnCancelListener onCancelListener) {
            this.onCancelListener = onCancelListener;
            return this;
        }

        /**
         * Callbacks are wired here only if they were set before this call. Setting a listener
         * afterwards has no effect on buttons that were already created.
         */
        @SuppressLint("InflateParams")
        public CountSetDialog create() {

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            dialog = new CountSetDialog(mContext, R.style.BottomAnimDialogStyle);

            layout = inflater.inflate(R.layout.count_set_dialog, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv_title = (TextView) layout.findViewById(R.id.title);
            ll_title_rate24hour = (LinearLayout) layout.findViewById(R.id.ll_title_rate24hour);
            // set the wheel数值滚轮
            wheel = (WheelView) layout.findViewById(R.id.passw_1);
            wheel.setWheelBackgroundResource(R.drawable.body_wheel_bg);
            comfire = (Button) layout.findViewById(R.id.comfire);
            cancel = (Button) layout.findViewById(R.id.cancel);

            // The click only forwards the dialog and BUTTON_POSITIVE to the caller. Nothing here
            // dismisses the dialog, so the listener must do that itself.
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

            // Wraps the caller's listener and passes on the DialogInterface it receives.
            if (onCancelListener != null) {
                dialog.setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onCancelListener.onCancel(dialog);
                    }
                });
            }
            // initUI is empty, so the wheel still has no adapter after create() until an init
            // method is called.
            initUI();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setContentView(layout);

            return dialog;
        }

        public boolean isShowing() {
            return dialog.isShowing();
        }

        public void initUI() {
        }

        /**
         * A title containing the pre-warning string turns the title colour to the main colour and
         * shows the extra title row. No branch hides that row again, so it stays visible on later
         * calls with other titles.
         */
        public void setTitle(String title) {
            tv_title.setText(title);

            if (title.contains(mContext.getString(R.string.prewarning_value))) {
                tv_title.setTextColor(mContext.getResources().getColor(R.color.main));
                ll_title_rate24hour.setVisibility(View.VISIBLE);
            }
        }

        // 滚轮滚动事件监听
        private OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
                // 滚轮滚动开始事件

            }

            public void onScrollingFinished(WheelView wheel) {
                // 滚轮滚动停止事件
            }
        };


        /**
         * Stores the new item index so getCurrentInfo can read the selection without querying the
         * wheel.
         */
        private OnWheelChangedListener changedListener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int mNewValue) {
                // 滚轮值改变事件
                newValue = mNewValue;
            }
        };

        /**
         * Builds a cyclic wheel from the current range fields and selects newValue. It must run
         * after MIN_COUNT, MAX_COUNT, scale and newValue have been set by initWheelWiew.
         */
        private void initWheel() {

            wheel.setAdapter(new NumericWheelAdapter(MIN_COUNT,
                        MAX_COUNT, scale, format));
            // 设置当前选中项
            wheel.setCurrentItem(newValue);
            // 设置滚轮事件监听
            wheel.addChangingListener(changedListener);
            wheel.addScrollingListener(scrolledListener);
            wheel.setCyclic(true);
            wheel.setInterpolator(new AnticipateOvershootInterpolator());
        }

        /**
         * 按 info 的范围、步长和格式初始化滚轮
         *
         * @param title
         * @param info
         */
        public void initWheelWiew(String title, CountSetInfo info) {
            //title
            setTitle(title);
            //maxCount
            MAX_COUNT = info.getMax();
            //minCount
            MIN_COUNT = info.getMin();
            //scale
            scale = info.getScale();
            //format
            format = info.getFormat();

            // Turns the real maximum into an item bound. With min 40, max 200 and scale 10 this
            // gives 40 + 160/10 = 56, so there are 17 items. Integer division drops any partial
            // step, and scale must not be zero.
            MAX_COUNT = MIN_COUNT + (MAX_COUNT - MIN_COUNT) / scale;

            // Turns the stored count into an item index. A count of 120 with min 40 and scale 10
            // gives (120 - 40) / 10 = 8.
            newValue = (info.getCount() - MIN_COUNT) / scale;
            initWheel();
        }

        /**
         * @param remind   第0个item描述
         * @param noRemind 第1个item描述
         */
        private void initWheelRemind(String remind, String noRemind) {

            // Same setup as initWheel, but the adapter also gets the two descriptions and the
            // context, which it uses for item labels.
            wheel.setAdapter(new NumericWheelAdapter(MIN_COUNT,
                    MAX_COUNT, scale, format, remind, noRemind, mContext));
            // 设置当前选中项
            wheel.setCurrentItem(newValue);
            // 设置滚轮事件监听
            wheel.addChangingListener(changedListener);
            wheel.addScrollingListener(scrolledListener);
            wheel.setCyclic(true);
            wheel.setInterpolator(new AnticipateOvershootInterpolator());
        }


        /**
         * @param title
         * @param info
         * @param remind   第0个item描述
         * @param noRemind 第1个item描述
         * @param gou
         */
        public void initWheelWiewRemind(String title, CountSetInfo info, String remind, String noRemind, boolean gou) {
            //title
            setTitle(title);
            //maxCount
            MAX_COUNT = info.getMax();
            //minCount
            MIN_COUNT = info.getMin();
            //scale
            scale = info.getScale();
            //format
            format = info.getFormat();

            // Same range conversion as in initWheelWiew; see the example there.
            MAX_COUNT = MIN_COUNT + (MAX_COUNT - MIN_COUNT) / scale;

            newValue = (info.getCount() - MIN_COUNT) / scale;
            initWheelRemind(remind, noRemind);
        }




        /**
         * Rebuilds a CountSetInfo from the index-based state, reversing the conversion done by the
         * init methods.
         */
        public CountSetInfo getCurrentInfo() {
            CountSetInfo info = new CountSetInfo();
            // Turns the index back into a value. With index 8, scale 10 and min 40 this gives 8 *
            // 10 + 40 = 120.
            info.setCount(newValue * scale + MIN_COUNT);
            info.setMin(MIN_COUNT);
            // Restores the real maximum as 40 + (56 - 40) * 10 = 200. If the original range was
            // not a multiple of scale, the last partial step is lost, so a maximum of 205 comes
            // back as 200.
            info.setMax(MIN_COUNT + (MAX_COUNT - MIN_COUNT) * scale);
            info.setScale(scale);
            info.setFormat(format);
            return info;
        }

    }
}
