/*
 * Shows a bottom dialog with three number wheels for picking an event time: a year wheel (2023 to
 * 2037), an hour wheel (0 to 23) and a minute wheel (0 to 59). Each wheel's change listener copies
 * the reported value into its own newValue field. saveData writes the hour and minute values back
 * into the EventInfo that was given to initWheelWiew. Calls must go create(), then
 * initWheelWiew(), then saveData(): create() builds the views, initWheelWiew() stores the
 * EventInfo, fills the wheels and shows the hour wheel, and saveData() dereferences that stored
 * EventInfo. Confirm and cancel listeners must be set before create(), which attaches them only
 * when they are non-null.
 */
package com.qd.beatxp.pedometer.event;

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

/**
 * The Dialog-level onClick below has an empty body; button clicks go through the handlers the
 * Builder installs.
 */
public class EventDateSetDialog extends Dialog implements View.OnClickListener {
    public EventDateSetDialog(Context context) {
        super(context);
    }

    public EventDateSetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    public void onClick(View v) {

    }

    public static class Builder {

        /**
         * Set by create() and passed to both button listeners as their dialog argument.
         */
        EventDateSetDialog dialog;
        private Context mContext;
        private DialogInterface.OnClickListener confirmClickListener;// 确定按钮的回调接口
        private DialogInterface.OnClickListener cancelClickListener;// 为取消按钮添加一个回调接口
        private TextView tv_title;
        private Button comfire;
        private Button cancel;

        private WheelView wheel, wheel2, wheel3;
        /**
         * These bounds feed NumericWheelAdapter in initWheel: the year wheel spans
         * MIN_YEAR..MAX_YEAR, the hour wheel MIN_HOUR..MAX_HOUR and the minute wheel
         * MIN_MINUTE..MAX_MINUTE.
         */
        private final int MIN_HOUR = 0;
        private final int MIN_MINUTE = 0;


        private final int MIN_YEAR = 2023;
        private final int MAX_YEAR = 2037;
        private final int MAX_HOUR = 23;
        private final int MAX_MINUTE = 59;
        /**
         * Hold the latest values from the year, hour and minute wheels. Each is written by its
         * matching change listener and seeded by initWheel; saveData reads only newValue2 and
         * newValue3.
         */
        private int newValue;
        private int newValue2;
        private int newValue3;

        /**
         * Passed unchanged as the third argument of each NumericWheelAdapter.
         */
        private final int scale = 1;
        private OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

            }
        };
        /**
         * Keeps only the newest value and ignores oldValue, so newValue reflects the last change
         * the year wheel reported.
         */
        private OnWheelChangedListener changedListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int mNewValue) {
                newValue = mNewValue;
            }
        };

        private OnWheelScrollListener scrolledListener2 = new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

            }
        };

        private OnWheelChangedListener changedListener2 = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int mNewValue) {
                newValue2 = mNewValue;
            }
        };

        private OnWheelScrollListener scrolledListener3 = new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

            }
        };

        private OnWheelChangedListener changedListener3 = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int mNewValue) {
                newValue3 = mNewValue;
            }
        };

        List<EventInfo> mEventInfoList = new ArrayList<>();

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setConfirmButton(DialogInterface.OnClickListener listener) {
            this.confirmClickListener = listener;
            return this;
        }

        public Builder setCancelButton(DialogInterface.OnClickListener listener) {
            this.cancelClickListener = listener;
            return this;
        }

        /**
         * Uses the BottomAnimDialogStyle theme, finds the title, the three wheels and both
         * buttons, and gives each wheel the same background before installing the button handlers.
         */
        public EventDateSetDialog create() {
            // 在这里创建自己定义样式的Dialog
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new EventDateSetDialog(mContext, R.style.BottomAnimDialogStyle);
            final View layout = inflater.inflate(R.layout.event_date_set_dialog, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            tv_title = (TextView) layout.findViewById(R.id.title);
            wheel = (WheelView) layout.findViewById(R.id.passw_1);
            wheel2 = (WheelView) layout.findViewById(R.id.passw_2);
            wheel3 = (WheelView) layout.findViewById(R.id.passw_3);
            wheel.setWheelBackgroundResource(R.drawable.body_wheel_bg);
            wheel2.setWheelBackgroundResource(R.drawable.body_wheel_bg);
            wheel3.setWheelBackgroundResource(R.drawable.body_wheel_bg);
            // The hour wheel stays hidden until initWheelWiew makes it visible.
            wheel2.setVisibility(View.GONE);


            comfire = (Button) layout.findViewById(R.id.comfire);
            cancel = (Button) layout.findViewById(R.id.cancel);
            // A handler is installed only if its listener is already set when create() runs. A
            // confirm or cancel listener set afterwards leaves that button without a click
            // handler.
            if (confirmClickListener != null) {
                comfire.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            if (cancelClickListener != null)
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            initUI();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setContentView(layout);
            return dialog;
        }

        public boolean isShowing() {
            return dialog.isShowing();
        }

        /**
         * Holds the EventInfo passed to initWheelWiew. saveData mutates and returns this same
         * object, and the field is null until initWheelWiew runs.
         */
        private EventInfo timeInfo = null;

        /**
         * Reads the alarm_time string resource. tv_title is assigned in create(), so this needs
         * create() first.
         */
        public void setTitle() {
            String alarm_time = StringUtil.getInstance().getStringResources(R.string.alarm_time);
            tv_title.setText(alarm_time);
        }

        /**
         * With an EventInfo, positions the hour and minute wheels on its stored hour and minute
         * and seeds newValue2 and newValue3 with them. saveData then returns the loaded time even
         * if neither wheel is moved. Without an EventInfo, the positions and fields keep their
         * earlier values.
         */
        private void initWheel(int scale, EventInfo eventInfo) {
            wheel.setAdapter(new NumericWheelAdapter(MIN_YEAR, MAX_YEAR, scale));
            wheel2.setAdapter(new NumericWheelAdapter(MIN_HOUR, MAX_HOUR, scale));
            wheel3.setAdapter(new NumericWheelAdapter(MIN_MINUTE, MAX_MINUTE, scale));

            if (eventInfo != null) {
                int hour = eventInfo.getEventHour();
                int minute = eventInfo.getEventMinute();

                // The year is not taken from eventInfo: it starts at 0 and is raised to MIN_YEAR,
                // so newValue is seeded with 2023 every time.
                int year = 0;
                if (year < MIN_YEAR)
                    year = MIN_YEAR;

                wheel.setCurrentItem(year);
                wheel2.setCurrentItem(hour);
                wheel3.setCurrentItem(minute);
                newValue = year;
                newValue2 = hour;
                newValue3 = minute;
            }

            wheel.addChangingListener(changedListener);
            wheel.addScrollingListener(scrolledListener);
            wheel.setCyclic(true);
            wheel.setInterpolator(new AnticipateOvershootInterpolator());

            wheel2.addChangingListener(changedListener2);
            wheel2.addScrollingListener(scrolledListener2);
            wheel2.setCyclic(true);
            wheel2.setInterpolator(new AnticipateOvershootInterpolator());

            wheel3.addChangingListener(changedListener3);
            wheel3.addScrollingListener(scrolledListener3);
            wheel3.setCyclic(true);
            wheel3.setInterpolator(new AnticipateOvershootInterpolator());


        }

        /**
         * Stores eventInfo for saveData, sets the title, reveals the hour wheel that create() hid,
         * and fills all three wheels. It must follow create() because it uses the views found
         * there.
         */
        public void initWheelWiew(EventInfo eventInfo) {
            timeInfo = eventInfo;
            setTitle();
            wheel2.setVisibility(View.VISIBLE);
            initWheel(scale, eventInfo);
        }

        /**
         * Writes the hour and minute into the stored EventInfo, along with their total in minutes
         * and an event status of 1, and returns that same object. For example, hour 7 and minute
         * 30 give 7 * 60 + 30 = 450. The year value is not written.
         */
        public EventInfo saveData() {
            timeInfo.setEventHour(newValue2);
            timeInfo.setEventMinute(newValue3);
            int totalMinutes = newValue2 * 60 + newValue3;
            timeInfo.setEventHourMinute(totalMinutes);
            timeInfo.setEventStatus(1);
            LogUtils.i(" hour =" + newValue2 + ",minute =" + newValue3 + ",eventHourMinute =" + totalMinutes);
            return timeInfo;
        }

        public void initUI() {

        }
    }
}
