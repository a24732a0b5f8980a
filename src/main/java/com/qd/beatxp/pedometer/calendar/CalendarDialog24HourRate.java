/*
 * A dialog fragment holding a month calendar for choosing which day of 24-hour rate data to show.
 * onCreateDialog inflates the calendar, marks the days listed in dateList and wires the arrows,
 * Today, cancel and day taps. A tap on a valid day, or on Today, stores a day offset in
 * GlobalVariable.stepDayPageCount and broadcasts a fixed action so a receiver can reload.
 * mRunnable is then posted to dismiss the fragment after a short delay. The context is either
 * given up front or falls back to the hosting activity.
 */
package com.qd.beatxp.pedometer.calendar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.CalendarUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class CalendarDialog24HourRate extends DialogFragment {

    private Context mContext;

    private AlertDialog.Builder builder;
    private ImageView iv_left;
    private ImageView iv_right;
    private Button tv_today;
    private TextView tv_date;
    private TextView tv_week;
    private MonthDateView monthDateView;
    private Button cancel;

    /**
     * new Handler() binds to the Looper of the thread that builds the fragment, so the delayed
     * dismissal runs on that thread.
     */
    private Handler mHandler;// 创建handler用于执行线程
    /**
     * Replaced by the constructor's list. It is passed to the calendar as the days that have data.
     */
    private List<String> dateList = new ArrayList<>();

    public CalendarDialog24HourRate(Context mContext, List<String> dateList) {
        this.mContext = mContext;
        mHandler = new Handler();
        this.dateList = dateList;
    }

    public CalendarDialog24HourRate() {
        mHandler = new Handler();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The no-argument constructor leaves mContext unset unless setContext() ran, so broadcasts
        // then go through the activity.
        if (mContext == null) {
            mContext = getActivity();
        }

        // A fixed list of day numbers passed to setDaysHasThingList, independent of dateList.
        List<Integer> list = new ArrayList<>();
        list.add(10);
        list.add(12);
        list.add(15);
        list.add(16);

        builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_date, null);
        iv_left = (ImageView) view.findViewById(R.id.iv_left);
        iv_right = (ImageView) view.findViewById(R.id.iv_right);
        monthDateView = (MonthDateView) view.findViewById(R.id.monthDateView);
        tv_date = (TextView) view.findViewById(R.id.date_text);
        tv_week = (TextView) view.findViewById(R.id.week_text);
        tv_today = (Button) view.findViewById(R.id.tv_today);
        cancel = (Button) view.findViewById(R.id.cancel);

        monthDateView.setTextView(tv_date, tv_week);
        monthDateView.setmCircleColor(getResources().getColor(R.color.blue));
        monthDateView.setDaysHasThingList(list);
        monthDateView.setDaysHasDataList(dateList);
        monthDateView.setDateClick(new MonthDateView.DateClick() {
            @Override
            public void onClickOnDate() {
                // A selected day of 0 means nothing is selected, so nothing is stored or
                // broadcast.
                if (monthDateView.getmSelDay() == 0) return;
                int curYear = monthDateView.getmSelYear();
                // The month getter's value is shifted by one before padding. Padding turns month 3
                // and day 5 into "03" and "05", so a four-digit year yields an eight-character
                // key.
                int curMonthOfYear = monthDateView.getmSelMonth() + 1;
                int curDayOfMonth = monthDateView.getmSelDay();
                String sCurMonthOfYear, sCurDayOfMonth;
                if (curMonthOfYear < 10) {
                    sCurMonthOfYear = "0" + curMonthOfYear;
                } else {
                    sCurMonthOfYear = curMonthOfYear + "";
                }

                if (curDayOfMonth < 10) {
                    sCurDayOfMonth = "0" + curDayOfMonth;
                } else {
                    sCurDayOfMonth = curDayOfMonth + "";
                }

                String dateStr = curYear + sCurMonthOfYear + sCurDayOfMonth;

                // The length check passes only when the year has exactly four digits.
                if (dateStr.length() == 8) {
                    String currentDate = CalendarUtil.getCalendar(0);
                    // The distance is measured from today's key from CalendarUtil. Negative
                    // results are ignored, so those taps do nothing.
                    int dateinterval = CalendarUtil.getDayDistance(currentDate, dateStr);// 查询不能超过当前设定日期

                    if (dateinterval >= 0) {
                        {
                            // Receivers of the broadcast read this shared counter, so it must be
                            // written before sending.
                            GlobalVariable.stepDayPageCount = dateinterval;
                            mContext.sendBroadcast(new Intent("rate_24_hour_calendar_action_dizo"));
                            // The dismissal is delayed so the broadcast goes out before the
                            // fragment closes.
                            mHandler.postDelayed(mRunnable, 100);
                        }
                    }
                }
            }
        });
        builder.setView(view);
        setOnlistener();
        return builder.create();
    }

    /**
     * Must run after onCreateDialog has looked up the views, or these fields are still null.
     */
    private void setOnlistener() {

        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthDateView.onLeftClick();
            }
        });

        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthDateView.onRightClick();
            }
        });

        tv_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthDateView.setTodayToView();
                // Today always means offset 0, and the same broadcast and delayed dismissal follow
                // as for a day tap.
                GlobalVariable.stepDayPageCount = 0;
                mContext.sendBroadcast(new Intent("rate_24_hour_calendar_action_dizo"));
                mHandler.postDelayed(mRunnable, 200);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Takes effect for the fallback only if called before onCreateDialog. Afterwards it only
     * changes which context sends the broadcasts.
     */
    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Dismisses the fragment, then drops any further pending posts of itself. This way several
     * quick taps lead to one dismissal.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            CalendarDialog24HourRate.this.dismiss();
            mHandler.removeCallbacks(mRunnable);
        }
    };
}
