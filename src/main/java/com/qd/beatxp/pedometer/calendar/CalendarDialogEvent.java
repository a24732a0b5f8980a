/*
 * Shows a month calendar inside an AlertDialog and reports the picked day as a year, month and day
 * string. onCreateDialog inflates the layout, paints it with BG_COLOR, gives the MonthDateView two
 * day lists and installs a date-click callback; setOnlistener then wires the arrow, today and
 * cancel buttons. A date or today pick calls the registered CalenarChangeListener and posts
 * mRunnable on mHandler so the dialog dismisses itself shortly after. Color and day list are read
 * only while the dialog is being created, but the listener is read at click time.
 */
package com.qd.beatxp.pedometer.calendar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yc.pedometer.utils.CalendarUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class CalendarDialogEvent extends DialogFragment {

    private final String TAG = "TI";
    private AlertDialog.Builder builder;
    private MonthDateView monthDateView;
    private ImageView iv_left,iv_right;
    private TextView tv_date,tv_week;
    private Button tv_today,cancel;
    private Context mContext;


    private int dialogType = 0;
    private CalenarChangeListener mCalenarChangeListener;
    private WeekDayView mWeekDayView;
    private RelativeLayout rl_bg;
    private List<String> dateList = new ArrayList<String>();
    /**
     * Read only in onCreateDialog, where it colors both the outer layout and the weekday header,
     * so a constructor or setBackgroundColor must set it before the dialog is shown.
     */
    private int BG_COLOR = 0x1FD36D;
    private Handler mHandler;
    public final static int TYPE_STEP = 0;
    public final static int TYPE_SLEEP = 1;
    public final static int TYPE_RATE = 2;
    public final static int TYPE_BP = 3;

    /**
     * Posted with a delay after a pick; it dismisses the fragment and then removes any further
     * queued copy of itself, so a second quick click leaves no extra dismiss pending.
     */
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            CalendarDialogEvent.this.dismiss();
            mHandler.removeCallbacks(mRunnable);
        }
    };




    /**
     * Every constructor creates the Handler, so a date or today click can always post the
     * dismiss.
     */
    public CalendarDialogEvent(Context context,int bg_color){
        mContext = context;
        BG_COLOR = bg_color;
        mHandler = new Handler();
    }

    public CalendarDialogEvent(Context context, List<String> dateList, int bg_color){
        mContext = context;
        BG_COLOR = bg_color;
        mHandler = new Handler();
        this.dateList = dateList;
    }

    public CalendarDialogEvent(){
        mHandler = new Handler();


    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Fixed day numbers handed to setDaysHasThingList, while dateList from the constructor
        // goes to setDaysHasDataList.
        List<Integer> list = new ArrayList<Integer>();
        list.add(10);
        list.add(12);
        list.add(15);
        list.add(16);
        this.builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_date, null);
        rl_bg = (RelativeLayout)view.findViewById(R.id.rl_bg);
        mWeekDayView = (WeekDayView)view.findViewById(R.id.mWeekDayView);
        rl_bg.setBackgroundColor(BG_COLOR);
        mWeekDayView.setBackgroundColor(BG_COLOR);
        iv_left = (ImageView)view.findViewById(R.id.iv_left);
        iv_right = (ImageView)view.findViewById(R.id.iv_right);
        monthDateView = (MonthDateView)view.findViewById(R.id.monthDateView);
        tv_date = (TextView)view.findViewById(R.id.date_text);
        tv_week = (TextView)view.findViewById(R.id.week_text);
        tv_today = (Button)view.findViewById(R.id.tv_today);
        cancel = (Button)view.findViewById(R.id.cancel);
        monthDateView.setTextView(tv_date,tv_week);
        monthDateView.setmCircleColor(getResources().getColor(R.color.blue));
        monthDateView.setDaysHasThingList(list);
        monthDateView.setDaysHasDataList(dateList);
        monthDateView.setDateClick(new MonthDateView.DateClick() {
            @Override
            public void onClickOnDate() {
                // A selected day of 0 is ignored: nothing is reported and the dialog stays open.
                if(monthDateView.getmSelDay() == 0){
                    return;
                }
                int year = monthDateView.getmSelYear();
                int month = monthDateView.getmSelMonth() + 1;
                int days = monthDateView.getmSelDay();
                // Month and day are zero-padded to two digits; for example, a getmSelMonth value
                // of 2 becomes 3 and then "03", and day 7 becomes "07", so the string is the year
                // followed by "0307".
                String curMonth = (month < 10) ? ("0" + month) : (month +"");
                String curDay = (days < 10) ? ("0" + days) : (days +"");
                String dateStr = year + curMonth + curDay;
                // Only a four-digit year gives length eight; any other year skips both the report
                // and the dismiss.
                if (dateStr.length() == 8) {
                    CalendarUtil.getDayDistance(CalendarUtil.getCalendar(0),dateStr);
                    // The listener is skipped when unset, as after the system recreates the
                    // dialog; the type passed is always 0, whatever dialogType holds.
                    if (mCalenarChangeListener != null) {
                        mCalenarChangeListener.OnCalenarChange(0, dateStr);
                    }
                    // The dismiss runs 100 ms later on mHandler rather than inside this callback.
                    mHandler.postDelayed(mRunnable, 100);

                }


            }
        });

        this.builder.setView(view);
        setOnlistener();
        return this.builder.create();
    }

    private void setOnlistener(){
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
        // Unlike a date click, this path has no zero-day or length check: it moves the view to
        // today, reports whatever day is then selected and dismisses after 200 ms.
        tv_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthDateView.setTodayToView();
                //跳转到起始日期,当天
                int year = monthDateView.getmSelYear();
                int month = monthDateView.getmSelMonth() + 1;
                int days = monthDateView.getmSelDay();
                String curMonth = (month < 10) ? ("0" + month) : (month +"");
                String curDay = (days < 10) ? ("0" + days) : (days +"");
                String dateStr = year + curMonth + curDay;
                if (mCalenarChangeListener != null) {
                    mCalenarChangeListener.OnCalenarChange(0, dateStr);
                }
                mHandler.postDelayed(mRunnable, 200);

            }
        });

        // Cancel dismisses at once and calls no listener.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarDialogEvent.this.dismiss();
            }
        });

    }

	public void setContext(Context context) {
        mContext = context;
    }

    public void setDialogType(int type){
        dialogType = type;
    }

    public void setBackgroundColor(int color){
        BG_COLOR = color;
    }

    /**
     * Receives a type and the padded date string; both callers in this class pass type 0.
     */
    public interface CalenarChangeListener{
        public void OnCalenarChange(int type,String date);
    }

    public void setCalenarChangeListener(CalenarChangeListener calenarChange){
        mCalenarChangeListener = calenarChange;
    }




}
