/*
 * Builds a bottom-styled dialog with two cyclic number wheels for picking an alarm hour (0–23) and
 * minute (0–59), and writes the pick back into an AlarmClockInfo. The caller sets button
 * listeners, calls create() to inflate the layout and wire the buttons, calls initWheelWiew() to
 * fill the title and wheels from an alarm, and calls saveData() when confirming. The wheel change
 * listeners keep the latest hour and minute in newValue and newValue2, which saveData() reads.
 * Those fields start at 0 and change only through a wheel move or initWheelWiew().
 */
package com.qd.beatxp.pedometer.alarm;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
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

public class AlarmTimeSetDialog extends Dialog implements View.OnClickListener
{

    public AlarmTimeSetDialog(Context context, int theme)
    {
        super(context, theme);
    }


    /**
     * Holds both the views and the picked values, so each Builder serves one dialog. create() must
     * run before any method that touches tv_title, the wheels or dialog, since they are assigned
     * there.
     */
    public static class Builder
    {
        private Context mContext;
        private DialogInterface.OnClickListener confirmClickListener;
        private DialogInterface.OnClickListener cancelClickListener;
        private Button comfire, cancel;
        private TextView tv_title;
        private WheelView wheel;
        private WheelView wheel2;
        AlarmTimeSetDialog dialog;
        /**
         * Bounds of the hour and minute wheels; initWheel() passes them to NumericWheelAdapter
         * together with the step in scale.
         */
        private final int MAX_HOUR = 23;
        private final int MAX_MINUTE = 59;
        private final int MIN_HOUR = 0;
        private final int MIN_MINUTE = 0;
        private final int scale = 1;

        List<AlarmClockInfo> mAlarmClockInfoList = new ArrayList<AlarmClockInfo>();


        /**
         * Hour and minute last reported by the wheels. If a wheel was never scrolled, the value is
         * the one initWheel() copied from the alarm, or 0 when no alarm was given.
         */
        private int newValue = 0;
        private int newValue2 = 0;

        private OnWheelScrollListener scrolledListener = new OnWheelScrollListener()
        {
            @Override
            public void onScrollingStarted(WheelView wheel)
            {
            }

            @Override
            public void onScrollingFinished(WheelView wheel)
            {
            }
        };

        // 滑轮改变事件
        private OnWheelChangedListener changedListener = new OnWheelChangedListener()
        {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int mNewValue)
            {
                // Stores whatever value the hour wheel reports, with no range check here.
                newValue = mNewValue;
            }
        };


        private OnWheelScrollListener scrolledListener2 = new OnWheelScrollListener()
        {
            @Override
            public void onScrollingStarted(WheelView wheel)
            {
            }

            @Override
            public void onScrollingFinished(WheelView wheel)
            {
            }
        };

        // 滑轮改变事件
        private OnWheelChangedListener changedListener2 = new OnWheelChangedListener()
        {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int mNewValue)
            {
                // Same as the hour listener, but for the minute wheel.
                newValue2 = mNewValue;
            }
        };


        AlarmClockInfo timeInfo = null;


        public Builder(Context context)
        {
            mContext = context;
        }

        public Builder setConfirmButton(DialogInterface.OnClickListener listener)
        {
            this.confirmClickListener = listener;
            return this;
        }

        public Builder setCancelButton(DialogInterface.OnClickListener listener)
        {
            this.cancelClickListener = listener;
            return this;
        }

        public AlarmTimeSetDialog create()
        {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The theme chosen here decides the dialog's look and animation; the layout is
            // attached to it just below.
            dialog = new AlarmTimeSetDialog(mContext, R.style.BottomAnimDialogStyle);

            View contentView = inflater.inflate(R.layout.alarm_time_set_dialog, null);
            dialog.addContentView(contentView, new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

            tv_title = contentView.findViewById(R.id.title);

            //时、分
            wheel = contentView.findViewById(R.id.passw_1);
            wheel2 = contentView.findViewById(R.id.passw_2);
            wheel.setWheelBackgroundResource(R.drawable.body_wheel_bg);
            wheel2.setWheelBackgroundResource(R.drawable.body_wheel_bg);

            // The minute wheel starts hidden and only initWheelWiew() makes it visible, so a
            // dialog shown without that call offers the hour wheel alone.
            wheel2.setVisibility(View.GONE);

            comfire = contentView.findViewById(R.id.comfire);
            cancel = contentView.findViewById(R.id.cancel);


            // A button gets a handler only when a listener was set. The handler passes this dialog
            // and BUTTON_POSITIVE to the listener and does not dismiss the dialog, so closing it
            // is left to the listener.
            if (confirmClickListener != null)
            {
                comfire.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        confirmClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            // Mirrors the confirm wiring, reporting BUTTON_NEGATIVE. Without a listener the cancel
            // button does nothing, though tapping outside or pressing back still cancels the
            // dialog.
            if (cancelClickListener != null)
            {
                cancel.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        cancelClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }


            initUI();

            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setContentView(contentView);
            return dialog;

        }

        /**
         * Only valid after create(), because dialog is null until then.
         */
        public boolean isShowing()
        {
            return dialog.isShowing();
        }


        public void setTitle()
        {

            // 闹铃时间 , Alarm Clock time
            String title = StringUtil.getInstance().getStringResources(R.string.alarm_time);
            // tv_title exists only after create(), so this must not run earlier.
            tv_title.setText(title);


        }

        public void initUI()
        {


        }


        private void initWheel(int scale, AlarmClockInfo alarmClockDataInfo)
        {
            // The same scale step is applied to both ranges.
            wheel.setAdapter(new NumericWheelAdapter(MIN_HOUR, MAX_HOUR, scale));
            wheel2.setAdapter(new NumericWheelAdapter(MIN_MINUTE, MAX_MINUTE, scale));

            // With an alarm, its hour and minute are used directly as the wheels' current item
            // indexes. They are also copied into newValue/newValue2, so saving without scrolling
            // keeps the original time. With null, both wheels keep their default position and the
            // values stay as they were.
            if (alarmClockDataInfo != null)
            {
                int hour = alarmClockDataInfo.getAlarmHour();
                int minute = alarmClockDataInfo.getAlarmMinute();

                wheel.setCurrentItem(hour);
                wheel2.setCurrentItem(minute);
                newValue = hour;
                newValue2 = minute;

            }

            wheel.addChangingListener(changedListener);
            wheel.addScrollingListener(scrolledListener);
            // Cyclic lets the wheel wrap from the last value back to the first, for example 23 to
            // 0.
            wheel.setCyclic(true);// 可循环滚动
            wheel.setInterpolator(new AnticipateOvershootInterpolator());

            wheel2.addChangingListener(changedListener2);
            wheel2.addScrollingListener(scrolledListener2);
            wheel2.setCyclic(true);// 可循环滚动
            wheel2.setInterpolator(new AnticipateOvershootInterpolator());
        }


        /**
         * Call after create(). The given info is kept in timeInfo, and saveData() later updates
         * that same object, so passing null here makes a later saveData() fail.
         */
        public void initWheelWiew(AlarmClockInfo alarmClockDataInfo)
        {

            timeInfo = alarmClockDataInfo;
            setTitle();
            wheel2.setVisibility(View.VISIBLE);

            initWheel(scale, alarmClockDataInfo);

        }


        public AlarmClockInfo saveData()
        {
            // Requires initWheelWiew() with a non-null info first. The picked time is written into
            // that object, the minutes-of-day total is derived, and the alarm is switched on
            // regardless of its previous status. For example, hour 7 and minute 30 give 7*60+30 =
            // 450.
            timeInfo.setAlarmHour(newValue);
            timeInfo.setAlarmMinute(newValue2);
            int alarmHourMinute = newValue * 60 + newValue2;
            timeInfo.setAlarmHourMinute(alarmHourMinute);
            timeInfo.setAlarmStatus(AlarmUtil.ALARM_OPEN_STATUS);

            LogUtils.i(" hour =" + newValue + ",minute =" + newValue2 + ",alarmHourMinute =" + alarmHourMinute);


            return timeInfo;


        }


    }


    @Override
    public void onClick(View v)
    {

    }


}
