/*
 * Builds a bottom-anchored dialog with two numeric wheels for picking an hour (0–23) and a minute
 * (0–59), and hands back a timed-test entry carrying the chosen time. Callers set the confirm and
 * cancel listeners, call create(), then call initWheelWiew with the entry to edit, and read the
 * result with getBpTimedTestInfo, typically from the confirm listener. The wheel change listeners
 * keep the latest hour and minute in two Builder fields, and getBpTimedTestInfo writes them into
 * the same entry object that was passed in.
 */
package com.yc.pedometer.bpprotocol;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class BpTimedTestTimeSetDialog extends Dialog implements View.OnClickListener {
    public BpTimedTestTimeSetDialog(Context context) {
        super(context);
    }

    /**
     * Used by Builder.create with the bottom animation style.
     */
    public BpTimedTestTimeSetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * 定时检测时间设置弹框
     */
    public static class Builder {
        private Context mContext;
        private DialogInterface.OnClickListener confirmClickListener;
        private DialogInterface.OnClickListener cancelClickListener;
        private TextView tv_title;
        private WheelView wheel, wheel2;
        private Button comfire, cancel;
        /**
         * Latest hour and minute picked; set from the entry in initWheel and updated by the wheel
         * change listeners.
         */
        private int newValue;
        private int newValue2;
        BpTimedTestTimeSetDialog dialog;
        List<BpTimedTestInfo> mAlarmClockInfoList = new ArrayList<>();


        public Builder(Context context) {
            mContext = context;
        }


        /**
         * Must be called before create(), which only attaches a button click handler when the
         * listener is already set; the dialog is passed as the listener's first argument.
         */
        public Builder setConfirmButton(DialogInterface.OnClickListener listener) {
            confirmClickListener = listener;
            return this;
        }

        public Builder setCancelButton(DialogInterface.OnClickListener listener) {
            cancelClickListener = listener;
            return this;
        }

        public BpTimedTestTimeSetDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new BpTimedTestTimeSetDialog(mContext, R.style.BottomAnimDialogStyle);
            // 获取Dialog布局
            View view = inflater.inflate(R.layout.alarm_time_set_dialog, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            tv_title = view.findViewById(R.id.title);
            wheel = view.findViewById(R.id.passw_1);
            wheel2 = view.findViewById(R.id.passw_2);
            wheel.setWheelBackgroundResource(R.drawable.body_wheel_bg);
            wheel2.setWheelBackgroundResource(R.drawable.body_wheel_bg);
            // The minute wheel starts hidden and is only shown by initWheelWiew.
            wheel2.setVisibility(View.GONE);
            comfire = view.findViewById(R.id.comfire);
            cancel = view.findViewById(R.id.cancel);

            // Without a listener the button gets no click handler, so tapping it does nothing, and
            // neither button dismisses the dialog by itself.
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

            //  true，可以侦听并处理导致该Dialog被取消的返回按钮和触摸外部的操作
            dialog.setCanceledOnTouchOutside(true);
            // true，可以侦听并处理按键事件
            dialog.setCancelable(true);

            dialog.setContentView(view);
            return dialog;
        }

        /**
         * Requires create() to have run first, since dialog is only assigned there.
         */
        public boolean isShowing() {
            return dialog.isShowing();
        }

        public void setTitle() {
            String alarm_time = StringUtil.getInstance().getStringResources(R.string.alarm_time);
            tv_title.setText(alarm_time);
        }


        private int scale = 1;

        private static final int MAX_HOUR = 23;
        private static final int MAX_MINUTE = 59;
        private static final int MIN_HOUR = 0;
        private static final int MIN_MINUTE = 0;

        private void initWheel(int scale, BpTimedTestInfo info) {

            wheel.setAdapter(new NumericWheelAdapter(MIN_HOUR, MAX_HOUR, scale));
            wheel2.setAdapter(new NumericWheelAdapter(MIN_MINUTE, MAX_MINUTE, scale));

            // With a null entry the wheels keep their default positions, and newValue and
            // newValue2 keep their previous values (0 on a fresh Builder). The hour and minute are
            // passed as item positions, which relies on both ranges starting at 0.
            if (info != null) {
                int hour = info.getHour();
                int minute = info.getMinute();
                wheel.setCurrentItem(hour);
                wheel2.setCurrentItem(minute);
                newValue = hour;
                newValue2 = minute;

            }

            wheel.addChangingListener(changedListener);
            wheel.addScrollingListener(scrolledListener);
            // A cyclic wheel wraps around, so scrolling past 23 comes back to 0.
            wheel.setCyclic(true);
            wheel.setInterpolator(new AnticipateOvershootInterpolator());

            wheel2.addChangingListener(changedListener2);
            wheel2.addScrollingListener(scrolledListener2);
            wheel2.setCyclic(true);
            wheel2.setInterpolator(new AnticipateOvershootInterpolator());
        }


        private OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }

            public void onScrollingFinished(WheelView wheel) {

            }
        };

        private OnWheelChangedListener changedListener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                // Builder.this is needed because the parameter newValue shadows the field; without
                // it the assignment would only change the parameter.
                Builder.this.newValue = newValue;


            }
        };

        private OnWheelScrollListener scrolledListener2 = new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }

            public void onScrollingFinished(WheelView wheel) {

            }
        };

        private OnWheelChangedListener changedListener2 = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                Builder.this.newValue2 = newValue;

            }
        };

        BpTimedTestInfo timeInfo = null;

        /**
         * Must run after create(), since it uses the title view and the wheels set there, and
         * before getBpTimedTestInfo, which writes into the entry saved here.
         */
        public void initWheelWiew(BpTimedTestInfo info) {
            this.timeInfo = info;
            setTitle();
            wheel2.setVisibility(View.VISIBLE);
            initWheel(1, info);
        }

        /**
         * Overwrites the hour and minute of the entry given to initWheelWiew and returns that same
         * object, so anything holding it sees the new time; timeInfo must not be null here.
         */
        public BpTimedTestInfo getBpTimedTestInfo() {
            timeInfo.setHour(newValue);
            timeInfo.setMinute(newValue2);
            LogUtils.i(" hour =" + newValue + ",minute =" + newValue2);

            return timeInfo;
        }

        public void initUI() {

        }
    }


}
