/*
 * Builds a bottom-animated dialog with two wheels for picking an alarm time, hour 0 to 23 and
 * minute 0 to 59. Builder.create inflates the layout, wires the confirm and cancel buttons to the
 * DialogInterface listeners set beforehand and returns the dialog with only the hour wheel
 * visible; initWheelWiew must follow it to set the title, show the minute wheel and load the
 * event's time. Change listeners keep newValue and newValue2 in step with the wheels, and saveData
 * writes them back into the same EventInfo given to initWheelWiew.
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

public class EventTimeSetDialog extends Dialog implements View.OnClickListener {
    public EventTimeSetDialog(Context context) {
        super(context);
    }

    public EventTimeSetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Empty; button clicks are handled by the listeners the Builder attaches in create.
     */
    @Override
    public void onClick(View v) {

    }

    public static class Builder {
        private Context mContext;

        private TextView tv_title;
        private WheelView wheel;
        private WheelView wheel2;
        private final int scale = 1;
        private final int MAX_HOUR = 23;
        private final int MAX_MINUTE = 59;
        private final int MIN_HOUR = 0;
        private final int MIN_MINUTE = 0;
        /**
         * Last hour chosen on the hour wheel; seeded from the event in initWheel, updated by
         * changedListener, then read by saveData.
         */
        private int newValue;
        /**
         * Same as newValue, for the minute wheel.
         */
        private int newValue2;
        private Button comfire;
        private Button cancel;
        List<EventInfo> mEventInfoList = new ArrayList<EventInfo>();


        private DialogInterface.OnClickListener confirmClickListener;
        private DialogInterface.OnClickListener cancelClickListener;


        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * Set the confirm button and the content of the button dialog box click event
         *
         * @param listener
         * @return
         */
        public Builder setConfirmButton(android.content.DialogInterface.OnClickListener listener) {

            // Must be set before create, which only attaches a click handler when the listener is
            // non-null at that moment.
            this.confirmClickListener = listener;
            return this;
        }

        /**
         * Set the cancel button and the content of the button dialog box click event
         *
         * @param listener
         * @return
         */
        public Builder setCancelButton(android.content.DialogInterface.OnClickListener listener) {

            // Like the confirm listener, it only takes effect if set before create.
            this.cancelClickListener = listener;
            return this;
        }

        /**
         * Set by create; isShowing reads it, so create must run first.
         */
        EventTimeSetDialog dialog;

        public EventTimeSetDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new EventTimeSetDialog(mContext,
                    R.style.BottomAnimDialogStyle);

            View layout = inflater.inflate(R.layout.event_time_set_dialog, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            tv_title = layout.findViewById(R.id.title);
            wheel = layout.findViewById(R.id.passw_1);
            wheel2 = layout.findViewById(R.id.passw_2);

            wheel.setWheelBackgroundResource(R.drawable.body_wheel_bg);
            wheel2.setWheelBackgroundResource(R.drawable.body_wheel_bg);

            // The minute wheel starts hidden and is shown by initWheelWiew.
            wheel2.setVisibility(View.GONE);

            comfire = layout.findViewById(R.id.comfire);
            cancel = layout.findViewById(R.id.cancel);

            if (this.confirmClickListener != null) {
                // The button only forwards to the listener with the dialog and BUTTON_POSITIVE; it
                // does not close the dialog, so the listener must dismiss it if needed.
                comfire.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        confirmClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }


            if (this.cancelClickListener != null) {
                cancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        cancelClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }

            initUI();

            //noinspection ConstantConditions
            dialog.setCanceledOnTouchOutside(true);
            //noinspection ConstantConditions
            dialog.setCancelable(true);
            dialog.setContentView(layout);
            return dialog;
        }

        public boolean isShowing() {
            return dialog.isShowing();
        }

        public void setTitle() {
            String title = StringUtil.getInstance().getStringResources(R.string.alarm_time);
            tv_title.setText(title);
        }

        /**
         * Call after create, since the wheels and title view are found there; it also stores
         * eventInfo as the object saveData later edits.
         */
        public void initWheelWiew(EventInfo eventInfo) {
            timeInfo = eventInfo;
            setTitle();
            wheel2.setVisibility(View.VISIBLE);
            initWheel(1, eventInfo);
        }

        /**
         * The stored hour and minute are used directly as item indexes, which match because both
         * ranges start at 0. Seeding newValue and newValue2 here means confirming without
         * scrolling saves the original time; if eventInfo is null they keep their previous values.
         */
        private void initWheel(int scale, EventInfo eventInfo) {
            wheel.setAdapter(new NumericWheelAdapter(MIN_HOUR, MAX_HOUR, scale));
            wheel2.setAdapter(new NumericWheelAdapter(MIN_MINUTE, MAX_MINUTE, scale));

            if (eventInfo != null) {
                int hour = eventInfo.getEventHour();
                int minute = eventInfo.getEventMinute();

                wheel.setCurrentItem(hour);
                wheel2.setCurrentItem(minute);
                newValue = hour;
                newValue2 = minute;
            }

            wheel.addChangingListener(changedListener);
            wheel.addScrollingListener(scrolledListener);
            wheel.setCyclic(true);
            wheel.setInterpolator(new AnticipateOvershootInterpolator());

            wheel2.addChangingListener(changedListener2);
            wheel2.addScrollingListener(scrolledListener2);
            wheel2.setCyclic(true);
            wheel2.setInterpolator(new AnticipateOvershootInterpolator());
        }

        //滚轮  小时
        private OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }

            // Nothing happens when scrolling stops; the value is already tracked by the change
            // listener.
            public void onScrollingFinished(WheelView wheel) {


            }
        };

        private OnWheelChangedListener changedListener =
                new OnWheelChangedListener() {
                    // Stores the wheel's new value for saveData.
                    public void onChanged(WheelView wheel, int oldValue, int mNewValue) {
                        newValue = mNewValue;
                    }
                };

        //滚轮  分钟
        private OnWheelScrollListener scrolledListener2 = new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }

            public void onScrollingFinished(WheelView wheel) {


            }
        };
        private OnWheelChangedListener changedListener2 =
                new OnWheelChangedListener() {
                    public void onChanged(WheelView wheel, int oldValue, int mNewValue) {
                        newValue2 = mNewValue;
                    }
                };

        EventInfo timeInfo = null;

        /**
         * Needs initWheelWiew to have run, since it edits timeInfo in place and returns that same
         * object. The total is recomputed from the chosen parts, e.g. 7 and 30 give 7 * 60 + 30 =
         * 450, and status is forced to 1 (open), so saving a time also turns the alarm on.
         */
        public EventInfo saveData() {
            timeInfo.setEventHour(newValue);
            timeInfo.setEventMinute(newValue2);
            int eventHourMinute = newValue * 60 + newValue2;
            timeInfo.setEventHourMinute(eventHourMinute);
            timeInfo.setEventStatus(1);
            LogUtils.i(" hour =" + newValue + ",minute =" + newValue2 +",eventHourMinute ="+eventHourMinute);
            return timeInfo;
        }


        /**
         * Called by create after the buttons are wired; it does nothing.
         */
        public void initUI() {

        }
    }

}
