/*
 * A shared month-calendar dialog fragment for choosing a day. dialogType decides which
 * GlobalVariable page counter is written and which action is broadcast when a day or Today is
 * chosen. onCreateDialog inflates the layout, paints the header and weekday row with BG_COLOR,
 * marks the days in dateList and wires the arrow, Today, cancel and day-tap handlers. After a
 * valid pick, mRunnable dismisses the fragment from mHandler after a short delay. The type and
 * colour are set on the fragment before it is shown; the type is also read again at each tap.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.CalendarUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class CalendarDialogCommon extends DialogFragment {
    /**
     * Values for setDialogType(). Each one selects a counter and a broadcast action in the click
     * handlers.
     */
    public static final int TYPE_STEP = 0;
    public static final int TYPE_SLEEP = 1;
    public static final int TYPE_RATE = 2;
    public static final int TYPE_BP = 3;
    public static final int TYPE_TEMPERATURE = 4;
    public static final int TYPE_OXYGEN = 5;

    /**
     * Not read anywhere in this class.
     */
    private final String TAG = "TH";
    private Context mContext;

    private AlertDialog.Builder builder;
    private ImageView iv_left;
    private ImageView iv_right;
    private Button tv_today;
    private TextView tv_date;
    private TextView tv_week;
    private MonthDateView monthDateView;
    private Button cancel;
    private WeekDayView mWeekDayView;
    private RelativeLayout rl_bg;

    /**
     * Created in the constructor, so the delayed dismissal runs on the constructing thread's
     * Looper.
     */
    private Handler mHandler;// 创建handler用于执行线程
    /**
     * Days passed to the calendar as having data; replaced by the constructor's list.
     */
    private List<String> dateList = new ArrayList<>();

    /**
     * Read at click time rather than at creation, so a later setDialogType() affects the next tap.
     */
    private int dialogType = TYPE_STEP;

    /**
     * Applied once in onCreateDialog, so changing it after the dialog is created does not repaint
     * it.
     */
    private int BG_COLOR = 2085741;//背景色

    /**
     * With this constructor the context is taken from the hosting activity in onCreateDialog
     * unless setContext() supplies one first.
     */
    public CalendarDialogCommon() {
        mHandler = new Handler();
    }

    public CalendarDialogCommon(Context mContext, List<String> dateList, int bg_color) {
        this.mContext = mContext;
        BG_COLOR = bg_color;
        mHandler = new Handler();
        this.dateList = dateList;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Fixed day numbers handed to setDaysHasThingList, unrelated to dateList.
        List<Integer> list = new ArrayList<>();
        list.add(10);
        list.add(12);
        list.add(15);
        list.add(16);

        builder = new AlertDialog.Builder(getActivity());
        // Falls back to the hosting activity when neither the three-argument constructor nor
        // setContext() supplied a context.
        if (mContext == null) {
            mContext = getActivity();
        }
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_date, null);
        rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
        mWeekDayView = (WeekDayView) view.findViewById(R.id.mWeekDayView);
        // The header area and the weekday row share the same colour so they look like one band.
        rl_bg.setBackgroundColor(BG_COLOR);
        mWeekDayView.setBackgroundColor(BG_COLOR);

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
                // A selected day of 0 means no day is chosen, so the tap is ignored.
                if (monthDateView.getmSelDay() == 0) return;
                int curYear = monthDateView.getmSelYear();
                // One is added to the month before padding. Month 3 and day 5 become "03" and
                // "05", giving an eight-character key with a four-digit year.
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

                // Only a four-digit year produces length 8; other keys are dropped.
                if (dateStr.length() == 8) {
                    String currentDate = CalendarUtil.getCalendar(0);
                    int dateinterval = CalendarUtil.getDayDistance(currentDate, dateStr);// 查询不能超过当前设定日期

                    // Negative distances from today's key are ignored, so those taps leave the
                    // counters and the dialog unchanged.
                    if (dateinterval >= 0) {

                        // Step, sleep, rate and blood pressure each write their own counter.
                        // Temperature and oxygen both write rateDayPageCount but send their own
                        // actions, so they share one offset with the rate screen.
                        if (dialogType == TYPE_STEP) {
                            GlobalVariable.stepDayPageCount = dateinterval;
                            mContext.sendBroadcast(new Intent("step_calendar_action_dizo"));
                        } else if (dialogType == TYPE_SLEEP) {
                            GlobalVariable.sleepDayPageCount = dateinterval;
                            mContext.sendBroadcast(new Intent("sleep_calendar_action_dizo"));
                        } else if (dialogType == TYPE_RATE) {
                            GlobalVariable.rateDayPageCount = dateinterval;
                            mContext.sendBroadcast(new Intent("rate_calendar_action_dizo"));
                        } else if (dialogType == TYPE_BP) {
                            GlobalVariable.bpDayPageCount = dateinterval;
                            mContext.sendBroadcast(new Intent("Bp_calendar_action_dizo"));
                        } else if (dialogType == TYPE_TEMPERATURE) {
                            GlobalVariable.rateDayPageCount = dateinterval;
                            mContext.sendBroadcast(new Intent("temperature_calendar_action_dizo"));
                        } else if (dialogType == TYPE_OXYGEN) {
                            GlobalVariable.rateDayPageCount = dateinterval;
                            mContext.sendBroadcast(new Intent("oxygen_calendar_action_dizo"));
                        }
                        // Scheduled for any type once the distance is valid. An unknown dialogType
                        // sends nothing but still closes the dialog.
                        mHandler.postDelayed(mRunnable, 100);
                    }
                }
            }
        });
        builder.setView(view);
        setOnlistener();
        return builder.create();
    }

    /**
     * Relies on onCreateDialog having found the views first.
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
                // Today resets the chosen type's counter to 0 using the same type-to-counter
                // mapping as a day tap.
                monthDateView.setTodayToView();

                if (dialogType == TYPE_STEP) {
                    GlobalVariable.stepDayPageCount = 0;
                    mContext.sendBroadcast(new Intent("step_calendar_action_dizo"));
                } else if (dialogType == TYPE_SLEEP) {
                    GlobalVariable.sleepDayPageCount = 0;
                    mContext.sendBroadcast(new Intent("sleep_calendar_action_dizo"));
                } else if (dialogType == TYPE_RATE) {
                    GlobalVariable.rateDayPageCount = 0;
                    mContext.sendBroadcast(new Intent("rate_calendar_action_dizo"));
                } else if (dialogType == TYPE_BP) {
                    GlobalVariable.bpDayPageCount = 0;
                    mContext.sendBroadcast(new Intent("Bp_calendar_action_dizo"));
                } else if (dialogType == TYPE_TEMPERATURE) {
                    GlobalVariable.rateDayPageCount = 0;
                    mContext.sendBroadcast(new Intent("temperature_calendar_action_dizo"));
                } else if (dialogType == TYPE_OXYGEN) {
                    GlobalVariable.rateDayPageCount = 0;
                    mContext.sendBroadcast(new Intent("oxygen_calendar_action_dizo"));
                }
                // The longer delay than for a day tap still lets the broadcast go out before the
                // dialog closes.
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
     * Affects the broadcasting context. It replaces the activity fallback only if called before
     * onCreateDialog.
     */
    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Dismisses, then removes any other pending posts of itself, so repeated taps close the dialog
     * only once.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            CalendarDialogCommon.this.dismiss();
            mHandler.removeCallbacks(mRunnable);
        }
    };

    //设置背景色
    public void setBackgroundColor(int bg_color) {
        // Must be called before the dialog is created, because onCreateDialog reads BG_COLOR only
        // once.
        this.BG_COLOR = bg_color;
    }

    public void setDialogType(int dialogType) {
        // Values other than the TYPE constants make taps broadcast nothing while still dismissing.
        this.dialogType = dialogType;
    }
}
