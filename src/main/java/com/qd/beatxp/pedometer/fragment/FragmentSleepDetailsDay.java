/*
 * Shows one day of sleep data in a fragment. The shared offset GlobalVariable.sleepDayPageCount
 * picks the day: 0 is today, and each higher value is one more day back. Every refresh posts
 * UPDATE_UI_MSG to mHandler, which turns the offset into a query key and calls updateSleepInUi.
 * That method loads the day's SleepTimeInfo from UTESQLOperate and fills the text fields, the bar
 * and curve charts, and up to two sleep-status notes. The back and ahead arrows change the offset
 * before posting the message, while the broadcast receiver only posts it. The receiver is
 * registered in onCreateView and unregistered in onDestroy.
 */
package com.qd.beatxp.pedometer.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qd.beatxp.pedometer.customview.CustomSleepCurveLine;
import com.qd.beatxp.pedometer.customview.DaySleepHorizontalBarMain;
import com.qd.beatxp.pedometer.customview.SleepStatusHorizontalBar;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

public class FragmentSleepDetailsDay extends Fragment implements View.OnClickListener{
    private final String TAG = "FragmentSleepDetailsDay";

    private Context mContext;

    private TextView total_sleep_hour, total_sleep_minute, deep_sleep_hour, deep_sleep_minute,
            light_sleep_hour, light_sleep_minute, awake_sleep_count, start_sleep_time, stop_sleep_time;
    private ImageView iv_sleep_status_1,iv_sleep_status_2;
    private TextView tv_sleep_status_1,tv_sleep_status_2,tv_sleep_description_1,tv_sleep_description_2;
    private LinearLayout layout_sleep_description_2;

    private DaySleepHorizontalBarMain mSleepTodayStaticalPanelBar;
    private CustomSleepCurveLine mCurveLine;
    private SleepStatusHorizontalBar mSleepStatusHorizontalBar;
    private LinearLayout layout_chart;
    View view;
    private TextView tv_calendar;
    /**
     * Shown in every hour and minute field, and in the awake field, when the selected day has no
     * usable record.
     */
    private String zeroValue = "0";
    /**
     * Shown as both the start and stop time when the selected day has no usable record.
     */
    private String startStopSleepTimezeroValue = "00:00";
    /**
     * These fields are static, so each onCreateView overwrites them with the views of the newest
     * fragment instance.
     */
    public static LinearLayout ll_sleep_detail;
    public static TextView status, beginTime, endTime;
    private final int UPDATE_UI_MSG = 0x01;
    private ImageView calendar_back, calendar_ahead;

    /**
     * All UI refreshes funnel through this handler. For example, an offset of 2 calls
     * CalendarUtil.getCalendar(-2), and the result is passed to updateSleepInUi as the database
     * query key.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_UI_MSG:
                    String data = CalendarUtil.getCalendar(-GlobalVariable.sleepDayPageCount);
                    updateSleepInUi(data);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public static  FragmentSleepDetailsDay getInstance() {
        return new FragmentSleepDetailsDay();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sleep_details_day, container, false);
        mContext = getActivity();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sleep_calendar_action_dizo");
        // Registered on the activity context; onDestroy must unregister it on the same mContext.
        mContext.registerReceiver(mReceiver, intentFilter);
        mfindViewById();
        // Each new view starts on today, and the offset is reset before the first refresh reads
        // it.
        GlobalVariable.sleepDayPageCount = 0;
        // The first load is posted rather than called directly, so it runs after onCreateView has
        // returned and mfindViewById has bound every view.
        mHandler.sendEmptyMessage(UPDATE_UI_MSG);
        return view;
    }

    private void mfindViewById() {
        tv_calendar = (TextView) view.findViewById(R.id.tv_calendar);
        calendar_back = (ImageView) view.findViewById(R.id.calendar_back);
        calendar_ahead = (ImageView) view.findViewById(R.id.calendar_ahead);
        calendar_back.setOnClickListener(this);
        calendar_ahead.setOnClickListener(this);

        start_sleep_time = (TextView) view.findViewById(R.id.start_sleep_time);
        stop_sleep_time = (TextView) view.findViewById(R.id.stop_sleep_time);

        total_sleep_hour = (TextView) view.findViewById(R.id.total_sleep_hour);
        total_sleep_minute = (TextView) view.findViewById(R.id.total_sleep_minute);
        deep_sleep_hour = (TextView) view.findViewById(R.id.deep_sleep_hour);
        deep_sleep_minute = (TextView) view.findViewById(R.id.deep_sleep_minute);
        light_sleep_hour = (TextView) view.findViewById(R.id.light_sleep_hour);
        light_sleep_minute = (TextView) view.findViewById(R.id.light_sleep_minute);
        awake_sleep_count = (TextView) view.findViewById(R.id.awake_sleep_count);

        mSleepTodayStaticalPanelBar = (DaySleepHorizontalBarMain) view.findViewById(R.id.yc_sleep_panel_bar);
        // The screen metrics are handed to the panel bar so it can size its drawing to the
        // display.
        DisplayMetrics dm = new DisplayMetrics();
        // 获取屏幕信息
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mSleepTodayStaticalPanelBar.setCurrentPix(dm);

        ll_sleep_detail = (LinearLayout) view.findViewById(R.id.ll_sleep_detail);
        status = (TextView) view.findViewById(R.id.sleep_status);
        beginTime = (TextView) view.findViewById(R.id.sleep_begin_time);
        endTime = (TextView) view.findViewById(R.id.sleep_end_time);

        mCurveLine = (CustomSleepCurveLine) view.findViewById(R.id.stepCurveLine);
        layout_chart = (LinearLayout) view.findViewById(R.id.layout_chart);

        layout_sleep_description_2 = (LinearLayout)view.findViewById(R.id.layout_sleep_description_2);
        iv_sleep_status_1 = (ImageView) view.findViewById(R.id.iv_sleep_status_1);
        iv_sleep_status_2 = (ImageView) view.findViewById(R.id.iv_sleep_status_2);
        tv_sleep_status_1 = (TextView) view.findViewById(R.id.tv_sleep_status_1);
        tv_sleep_status_2 = (TextView) view.findViewById(R.id.tv_sleep_status_2);
        tv_sleep_description_1 = (TextView) view.findViewById(R.id.tv_sleep_description_1);
        // With a scrolling movement method, a long description scrolls inside its own TextView
        // instead of being cut off.
        tv_sleep_description_1.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_sleep_description_2 = (TextView) view.findViewById(R.id.tv_sleep_description_2);
        tv_sleep_description_2.setMovementMethod(ScrollingMovementMethod.getInstance());
        mSleepStatusHorizontalBar = (SleepStatusHorizontalBar)view.findViewById(R.id.mSleepStatusHorizontalBar);
    }

    /**
     * 更新睡眠数据
     */
    private void updateSleepInUi(String data) {
        // On today, offset 0, the ahead arrow stops taking clicks; onClick also checks for this.
        if (GlobalVariable.sleepDayPageCount <= 0) {
            calendar_ahead.setClickable(false);

        } else {
            calendar_ahead.setClickable(true);

        }
        // The proportions stay all zeros when there is no record, so the status bar is still
        // updated in both branches.
        float[] sleepStatusData = new float[3];
        tv_calendar.setText(CalendarUtil.displayDateFormat(-GlobalVariable.sleepDayPageCount));
        SleepTimeInfo item = UTESQLOperate.getInstance(mContext).querySleepInfo(data);
        LogUtils.i(TAG, "sleepTimeInfo=" + item + ",sleepDayPageCount=" + GlobalVariable.sleepDayPageCount);
        // A missing record and a record with zero total sleep both take the empty branch below.
        if (item != null && 0 != item.getSleepTotalTime()) {
            int[] mTimeArray = item.getDurationTimeArray();
            int[] mSleepStatueArray = item.getSleepStatueArray();
            int[] mTimePointArray = item.getTimePointArray();

            int deepEnd = item.getDeepTime();
            int lightEnd = item.getLightTime();
            int awakeEnd = item.getAwakeTime();

            int awakeCount=item.getAwakeCount();

            int total = item.getSleepTotalTime();
            // The sum of the three phase durations, not the reported total, is the denominator for
            // the phase proportions and the panel bar's scale.
            int maxTime = deepEnd + lightEnd + awakeEnd;
            // Splits the minute total into hours and minutes. For example, 445 gives 7 h and 445 -
            // 420 = 25 min; the phase durations are split the same way.
            int hour = total / 60;
            int minute = total - 60 * hour;
            int deep_hour = deepEnd / 60;
            int deep_minute = deepEnd - 60 * deep_hour;
            int light_hour = lightEnd / 60;
            int light_minute = lightEnd - 60 * light_hour;
            int awake_hour = awakeEnd / 60;
            int awake_minute = awakeEnd - 60 * awake_hour;

            int beginMinute = item.getBeginTime();
            int endMinute = item.getEndTime();
            // Java division truncates toward zero and the remainder keeps the dividend's sign. So
            // -90 gives hour -1 and remainder -30, which the first case turns into 22:30.
            int beginHour = beginMinute / 60;
            int beginMinute_f = beginMinute % 60;
            // Adjusts a negative begin time that is less than an hour before midnight: e.g. -30
            // gives beginHour 0 and remainder -30, which becomes 23:30. A whole number of hours
            // before midnight has no remainder, so only the hour is wrapped: -60 becomes 23:00.
            if (beginMinute_f < 0 && beginHour <= 0) {
                beginHour += 23;
                beginMinute_f += 60;
            } else if (beginMinute_f == 0 && beginHour < 0) {
                beginHour += 24;
            }
            // The end time is not wrapped; 430 minutes, for example, becomes 07:10.
            int endHour = endMinute / 60;
            int endMinute_f = endMinute % 60;
            // Values under 10 get a leading zero, so 7 becomes "07" and times always read as two
            // digits each side.
            String beginHString = beginHour < 10 ? "0" + beginHour : beginHour + "";
            String beginMString = beginMinute_f < 10 ? "0" + beginMinute_f : beginMinute_f + "";
            String beginTimeString = beginHString + ":" + beginMString;

            String endHString = endHour < 10 ? "0" + endHour : endHour + "";
            String endMString = endMinute_f < 10 ? "0" + endMinute_f : endMinute_f + "";
            String endTimeString = endHString + ":" + endMString;

            mSleepTodayStaticalPanelBar.update(maxTime, mTimeArray, mSleepStatueArray, mTimePointArray);
            total_sleep_hour.setText(hour + "");
            total_sleep_minute.setText(minute + "");

            deep_sleep_hour.setText(deep_hour + "");
            deep_sleep_minute.setText(deep_minute + "");

            light_sleep_hour.setText(light_hour + "");
            light_sleep_minute.setText(light_minute + "");

            // This field shows the awake duration as hours, the hour label, then minutes. The
            // awake count from getAwakeCount is used only by sleepStatusDetail.
            awake_sleep_count.setText(awake_hour + StringUtil.getInstance().getStringResources(R.string.hour) + awake_minute);

            start_sleep_time.setText(beginTimeString);
            stop_sleep_time.setText(endTimeString);

            mCurveLine.setSleepTime(total);

            // Passes the wrapped begin hour and whole hours only. For example, 6 h 59 min of total
            // sleep counts as 6 hours and so falls below the 7-hour check.
            sleepStatusDetail(beginHour,hour,deep_hour,awakeCount);

            layout_chart.setVisibility(View.VISIBLE);

            LogUtils.i("SleepStatuslBar", "maxTimeInterval =" + maxTime + ",deepTime =" + deepEnd + ",lightTime =" + lightEnd + ",awakeTime =" + awakeEnd);

            // The order is deep, awake, light. For example, deep 120, light 300 and awake 30 give
            // maxTime 450 and proportions 0.267, 0.067 and 0.667.
            sleepStatusData[0] = deepEnd * 1.00f / maxTime;
            sleepStatusData[1] = awakeEnd * 1.00f / maxTime;
            sleepStatusData[2] = lightEnd * 1.00f / maxTime;

        } else {
            // A zero maximum with null arrays clears the panel bar for an empty day.
            mSleepTodayStaticalPanelBar.update(0, null, null, null);
            total_sleep_hour.setText(zeroValue);
            total_sleep_minute.setText(zeroValue);

            deep_sleep_hour.setText(zeroValue);
            deep_sleep_minute.setText(zeroValue);
            light_sleep_hour.setText(zeroValue);
            light_sleep_minute.setText(zeroValue);

            awake_sleep_count.setText(zeroValue);

            start_sleep_time.setText(startStopSleepTimezeroValue);
            stop_sleep_time.setText(startStopSleepTimezeroValue);

            // Hiding the chart layout covers the curve and status notes that only the data branch
            // fills.
            layout_chart.setVisibility(View.GONE);
        }
        // Runs in both branches, so the bar gets either real proportions or zeros.
        mSleepStatusHorizontalBar.updateSleepStatusProgress(sleepStatusData);
    }

    /**
     * 睡眠状态的细节
     */
    private void sleepStatusDetail(int fallSleepHour,int total_hour, int deep_hour, int awakeCount){
        // An empty string marks a free slot. The checks run in this order: bedtime, short sleep,
        // little deep sleep, frequent waking. Each finding takes slot 1 if it is free, otherwise
        // slot 2, and any finding after both slots are full is dropped. When nothing is flagged,
        // slot 1 gets the good-sleep message.
        String status1 = "";
        String status2 = "";
        String sleepStatusDescription1 = "";
        String sleepStatusDescription2 = "";

        //判断几点入睡
        if (fallSleepHour>=18 && fallSleepHour<22){
            //早睡，不显示
        } else {
            // A begin hour from 18 to 21 is not flagged; 22, 23 or 0 to 17 is. For example, a
            // begin hour of 23 puts this finding in slot 1.
            status1 = StringUtil.getInstance().getStringResources(R.string.sleep_status_1);
            sleepStatusDescription1 = StringUtil.getInstance().getStringResources(R.string.sleep_status_description_1);
            iv_sleep_status_1.setBackgroundResource(R.drawable.icon_sleep_status_1);
        }

        //睡眠是否充足
        if (total_hour<7){
            // Slot 2 can never be taken yet at this point, so a short-sleep finding goes to slot 2
            // only when the bedtime finding already holds slot 1.
            if (status1.length()<1){
                status1 = StringUtil.getInstance().getStringResources(R.string.sleep_status_2);
                sleepStatusDescription1 = StringUtil.getInstance().getStringResources(R.string.sleep_status_description_2);
                iv_sleep_status_1.setBackgroundResource(R.drawable.icon_sleep_status_2);
            } else {
                status2 = StringUtil.getInstance().getStringResources(R.string.sleep_status_2);
                sleepStatusDescription2 = StringUtil.getInstance().getStringResources(R.string.sleep_status_description_2);
                iv_sleep_status_2.setBackgroundResource(R.drawable.icon_sleep_status_2);
            }
        }

        //浅睡过多
        if (deep_hour<2){
            if (status1.length()<1){
                status1 = StringUtil.getInstance().getStringResources(R.string.sleep_status_3);
                sleepStatusDescription1 = StringUtil.getInstance().getStringResources(R.string.sleep_status_description_3);
                iv_sleep_status_1.setBackgroundResource(R.drawable.icon_sleep_status_3);
            } else if (status2.length()<1){
                status2 = StringUtil.getInstance().getStringResources(R.string.sleep_status_3);
                sleepStatusDescription2 = StringUtil.getInstance().getStringResources(R.string.sleep_status_description_3);
                iv_sleep_status_2.setBackgroundResource(R.drawable.icon_sleep_status_3);
            }
        }

        //觉醒频繁
        if (awakeCount>=4){
            // Four or more awakenings count as frequent waking and take the next free slot, if
            // there is one.
            if (status1.length()<1){
                status1 = StringUtil.getInstance().getStringResources(R.string.sleep_status_4);
                sleepStatusDescription1 = StringUtil.getInstance().getStringResources(R.string.sleep_status_description_4);
                iv_sleep_status_1.setBackgroundResource(R.drawable.icon_sleep_status_4);
            } else if (status2.length()<1){
                status2 = StringUtil.getInstance().getStringResources(R.string.sleep_status_4);
                sleepStatusDescription2 = StringUtil.getInstance().getStringResources(R.string.sleep_status_description_4);
                iv_sleep_status_2.setBackgroundResource(R.drawable.icon_sleep_status_4);
            }
        }

        //若都正常就表示优质睡眠
        if (status1.length()<1){
            // Reached only when none of the four checks fired, so slot 1 always holds some message
            // before the text is set.
            status1 = StringUtil.getInstance().getStringResources(R.string.sleep_status_5);
            sleepStatusDescription1 = StringUtil.getInstance().getStringResources(R.string.sleep_status_description_5);
            iv_sleep_status_1.setBackgroundResource(R.drawable.icon_sleep_status_5);
        }

        // Slot 1's text views are written only when a status string was chosen for it.
        if (status1 !=null && status1.length()>1){
            tv_sleep_status_1.setText(status1);
            tv_sleep_description_1.setText(sleepStatusDescription1);
        }
        if (status2 !=null && status2.length()>1 ){
            tv_sleep_status_2.setText(status2);
            tv_sleep_description_2.setText(sleepStatusDescription2);
            // The second note's layout is visible only for a day with a second finding. Otherwise
            // it is hidden, so an earlier day's second note does not stay on screen.
            layout_sleep_description_2.setVisibility(View.VISIBLE);
        } else {
            layout_sleep_description_2.setVisibility(View.GONE);
        }
    }

    /**
     * 睡眠数据更新状态
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the current offset's day without changing it, so new data for the shown date
            // appears.
            if (intent.getAction().equals("sleep_calendar_action_dizo")) {
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.calendar_back://前一天
                // Back moves one more day into the past; the offset has no upper limit here.
                GlobalVariable.sleepDayPageCount++;
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
                break;
            case R.id.calendar_ahead://后一天
                // This keeps the offset from going below 0, so future days are never requested.
                if (GlobalVariable.sleepDayPageCount <= 0) {
                    return;
                }
                GlobalVariable.sleepDayPageCount--;
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the same activity context used for registration in onCreateView.
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
        }
    }
}
