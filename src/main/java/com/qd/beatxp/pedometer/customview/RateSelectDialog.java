/*
 * Shows a dialog with a numeric wheel for choosing a high or low heart-rate limit, and saves the
 * choice through SPUtil. Builder.create inflates the layout, wires the optional confirm and cancel
 * callbacks and returns the dialog. initWheelWiew then sets the mode, turns the stored bpm into a
 * wheel index held in newValue and sets up the wheel. The change listener keeps newValue in step
 * with the wheel, and saveData turns that index back into bpm for the last mode set. Calls need
 * the order create, initWheelWiew, saveData, because the views and the mode are only assigned
 * there.
 */
package com.qd.beatxp.pedometer.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.qd.beatxp.pedometer.wheel.NumericWheelAdapter;
import com.qd.beatxp.pedometer.wheel.OnWheelChangedListener;
import com.qd.beatxp.pedometer.wheel.OnWheelScrollListener;
import com.qd.beatxp.pedometer.wheel.WheelView;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

/**
 * The dialog's own click handler does nothing; all button behaviour comes from the listeners that
 * Builder attaches.
 */
public class RateSelectDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "NK";

    public RateSelectDialog(Context context) {
        super(context);
    }

    public RateSelectDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Holds the views, the selected wheel index and the mode, so one Builder serves one dialog
     * from create through saveData.
     */
    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener confirmClickListener;
        private DialogInterface.OnClickListener cancelClickListener;
        /**
         * Assigned only in create; isShowing and both button callbacks read it, so they depend on
         * create having run.
         */
        RateSelectDialog dialog;
        private Button comfire, cancel;
        private TextView tv_title;
        private WheelView wheel;
        private final int MAX_HIGH = 125;
        private final int MIN_HIGH = 100;
        private int newValue;
        /**
         * Set by initWheelWiew; until then it stays 0, which matches neither case in saveData.
         */
        private int WHEEL_STATUS = 0;
        private final int HIGH_STATUS = 1;
        private final int LOW_STATUS = 2;

        private final int MAX_LOW = 100;//最高100
        private final int MIN_LOW = 40;//最低40
        /**
         * Step in bpm between adjacent wheel entries; each index-to-bpm conversion divides or
         * multiplies by it.
         */
        private int scale = 5;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setConfirmButton(DialogInterface.OnClickListener listener) {
            this.confirmClickListener = listener;
            return this;
        }

        public Builder setCancelButton(DialogInterface.OnClickListener listener) {
            this.cancelClickListener = listener;
            return this;
        }

        public RateSelectDialog create(DisplayMetrics displayMetrics) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 指定Dialog样式，主要是背景阴影
            dialog = new RateSelectDialog(context, R.style.BottomAnimDialogStyle);
            // 设置布局
            View view = inflater.inflate(R.layout.rate_select_dialog, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tv_title = (TextView) view.findViewById(R.id.title);
            wheel = (WheelView) view.findViewById(R.id.passw_1);
            wheel.setWheelBackgroundResource(R.drawable.body_wheel_bg);
            wheel.setCurrentPixel(displayMetrics);
            comfire = (Button) view.findViewById(R.id.comfire);
            cancel = (Button) view.findViewById(R.id.cancel);


            // A button whose listener was not set before create gets no click handler, so pressing
            // it has no effect.
            if (confirmClickListener != null) {
                comfire.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback gets the dialog and BUTTON_POSITIVE; this handler neither
                        // dismisses the dialog nor calls saveData.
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
            dialog.setCanceledOnTouchOutside(false);
            // 设置不能通过"Back"键关闭Dialog，这样，就只能通过会话框上的按钮方式关闭
            dialog.setCancelable(false);
            dialog.setContentView(view);
            return dialog;
        }

        /**
         * Reads the dialog built by create; before create the field is null.
         */
        public boolean isShowing() {
            return dialog.isShowing();
        }

        /**
         * tv_title is only found in create, so this must be called after it.
         */
        public void setTitle(String s) {
            tv_title.setText(s);
        }

        public void initUI() {

        }

        /**
         * Plain numeric wheel used for the low limit; entries start at min and rise by scale, and
         * setCurrentItem takes the index in newValue, not a bpm value.
         */
        private void initWheel(int min, int max, int scale) {
            wheel.setAdapter(new NumericWheelAdapter(min, max, scale));
            wheel.setCurrentItem(newValue);
            //添加监听器
            wheel.addChangingListener(changedListener);
            //添加滚动监听
            wheel.addScrollingListener(scrolledListener);
            // Cyclic, so scrolling past the last entry wraps round to the first.
            wheel.setCyclic(true);
            wheel.setInterpolator(new AnticipateOvershootInterpolator());
            // Appends the bpm unit text after the wheel values.
            wheel.SetTimeUnit(" " + StringUtil.getInstance().getStringResources(R.string.bpm), true);
        }

        /**
         * Used for the high limit; the adapter also gets a format string carrying the per-minute
         * unit, an empty current tip and the default-rate reminder text.
         */
        private void initWheelRemind(int min, int max, int scale, String currentTip, String remind) {

            String mFormat = "%d" + StringUtil.getInstance().getStringResources(R.string.permin);
            wheel.setAdapter(new NumericWheelAdapter(min, max, scale, mFormat, currentTip, remind, context));
            wheel.setCurrentItem(newValue);
            //添加监听器
            wheel.addChangingListener(changedListener);

            //添加滚动监听
            wheel.addScrollingListener(scrolledListener);

            wheel.setCyclic(true);
            wheel.setInterpolator(new AnticipateOvershootInterpolator());
        }

        //滚动开始和结束监听
        private OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
            // Both scroll callbacks are empty, so only the change listener affects the selection.
            public void onScrollingStarted(WheelView wheel) {
            }

            public void onScrollingFinished(WheelView wheel) {
            }
        };


        //添加 Changing 监听
        private OnWheelChangedListener changedListener = new OnWheelChangedListener() {
            // Field initializers run when the Builder is constructed, so this listener already
            // exists when initWheel or initWheelRemind attaches it. It stores the index, not bpm,
            // and saveData converts it later.
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newVal) {
                newValue = newVal;
                LogUtils.i("newValue  ？ =" + newValue);
            }
        };


        /**
         * Picks the mode, loads the stored limit and builds the matching wheel. The function-list
         * flag chooses between the 24-hour values and the regular ones.
         */
        public void initWheelWiew(int status) {
            boolean isSupport24Hr = GetFunctionList.isSupportFunction_Second(16384);
            WHEEL_STATUS = status;
            switch (status) {
                case HIGH_STATUS:
                    if (isSupport24Hr) {
                        newValue = SPUtil.getInstance().getRate24HightValue() - MIN_HIGH;
                    } else {
                        newValue = SPUtil.getInstance().getHighestRateValue() - MIN_HIGH;
                    }
                    // Integer division turns the bpm offset into an index. A stored 115 gives (115
                    // - 100) / 5 = 3, and 117 also gives 3 because the remainder is dropped.
                    newValue = newValue / scale;
                    // 25 表示使用默认心率值
                    if ((isSupport24Hr ? SPUtil.getInstance().getRate24HightValue() : SPUtil.getInstance().getHighestRateValue()) == SPUtil.defaultHeartRateValue()) {
                        // Index 25 means "use the default rate". It lies past the last numeric
                        // index for 100..125 in steps of 5, so it is presumably served by the
                        // adapter's remind entry. The check reads the same value that was loaded.
                        newValue = 25;
                    }

                    LogUtils.i("默认值 newValue=" + newValue);
                    // Reminder text is the Default label, the default rate and the per-minute unit
                    // joined together.
                    String tip = StringUtil.getInstance().getStringResources(R.string.Default) + SPUtil.defaultHeartRateValue() + StringUtil.getInstance().getStringResources(R.string.permin);

                    initWheelRemind(100, 125, scale, "", tip);
                    break;
                case LOW_STATUS:
                    if (isSupport24Hr) {
                        newValue = SPUtil.getInstance().getRate24LowestValue() - MIN_LOW;
                    } else {
                        newValue = SPUtil.getInstance().getLowestRateValue() - MIN_LOW;
                    }
                    // Stored 62 gives (62 - 40) / 5 = 4, which saveData turns back into 60.
                    newValue = newValue / scale;
                    initWheel(40, 100, scale);
                    break;
            }


        }

        //根据配置决定保存24小时还是心率值
        public int saveData() {
            // Reads the flag again, so the value goes to the same pair of keys that initWheelWiew
            // read, as long as the flag has not changed in between.
            boolean isSupport24Hr = GetFunctionList.isSupportFunction_Second(16384);
            int value = 0;
            switch (WHEEL_STATUS) {
                case HIGH_STATUS:
                    // Index 3 gives 3 * 5 + 100 = 115.
                    value = newValue * scale + MIN_HIGH;

                    // Index 25 would compute 25 * 5 + 100 = 225, so the default rate replaces it
                    // before storing.
                    if (newValue == 25) {
                        value = SPUtil.defaultHeartRateValue();
                    }
                    if (isSupport24Hr) {
                        SPUtil.getInstance().setRate24HightValue(value);
                    } else {
                        SPUtil.getInstance().setHighestRateValue(value);
                    }
                    break;
                case LOW_STATUS:
                    // Index 4 gives 4 * 5 + 40 = 60.
                    value = newValue * scale + MIN_LOW;
                    if (isSupport24Hr) {
                        SPUtil.getInstance().setRate24LowestValue(value);
                    } else {
                        SPUtil.getInstance().setLowestRateValue(value);
                    }
                    break;
            }
            // Returns the bpm that was stored, or 0 with nothing written when no mode was set.
            return value;
        }

    }


}
