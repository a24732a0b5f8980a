/*
 * Shows a month calendar that marks menstrual and ovulation days, worked out from a stored cycle
 * start, period length and duration. It also lets the user page through months, pick a day and
 * toggle the feature on a connected device. On resume, when the shared change flag is set,
 * setMenstualCalenar reads the stored settings, picks the cycle start that falls in today's month
 * and calls setData, which fills the two day lists and hands them to the calendar view. Status
 * text and the back-to-today button change only through mHandler messages, both for today and for
 * days tapped in the view. Paging left or right switches to the neighbouring cycle start that init
 * or the last setData stored.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qd.beatxp.pedometer.calendar.MenstruationMonthDateView;
import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.dizo.utils.FemalehealthUtils;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.sports.entity.MessageEvent;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Physiological extends BaseDrawsActivity implements View.OnClickListener {

    private TextView tv_date, tv_week, tv_selete_menstrual, tv_selete_calendar;
    private Button btn_back_today;
    private ImageView iv_left, iv_right, back, setting;
    private MenstruationMonthDateView menstruationMonthDateView;
    /**
     * Defaults used only until setMenstualCalenar loads the stored values; init derives the first
     * paging targets from period, so they start 28 days either side of today.
     */
    private int duration = 5;
    private int period = 28;
    /**
     * All dates are eight-digit year-month-day strings such as 20240306, so they are compared as
     * integers and their month is read from characters four to six. currCalendar is today,
     * viewCalendar the month on screen, curMenstrualCalendar the cycle start that anchors it, and
     * the last/next pair the starts the arrows move to.
     */
    private String  lastMonthMenstrualCalendar,nextMonthMenstrualCalendar,
            startTimeSp, curMenstrualCalendar,currCalendar,viewCalendar;
    private static final String TAG = "Menstruation";
    private LinearLayout bomt_layout;
    private CheckBox physiological_switch;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physiological);
        mContext = getApplicationContext();
        // Setting the shared flag here makes the first onResume recompute the calendar.
        GlobalVariable.isMenstruationChange = true;
        init();
    }

    /**
     * setData replaces both lists on each call, and the date-click listener and setMenstualCalenar
     * read the current instances to choose the status message.
     */
    private List<String> menstrualList = new ArrayList<>();
    private List<String> ovulateList = new ArrayList<>();
    private void init() {
        // Empty fields fall back to today, and the paging targets to one period before and after
        // today, so the arrows have dates before any settings are loaded.
        if (TextUtils.isEmpty(curMenstrualCalendar))
            curMenstrualCalendar = CalendarUtil.getCalendar();
        if (TextUtils.isEmpty(startTimeSp))
            startTimeSp = CalendarUtil.getCalendar();
        if (TextUtils.isEmpty(lastMonthMenstrualCalendar))
            lastMonthMenstrualCalendar = CalendarUtil.getDateStr(CalendarUtil.getCalendar(), -period);
        if (TextUtils.isEmpty(nextMonthMenstrualCalendar))
            nextMonthMenstrualCalendar = CalendarUtil.getDateStr(CalendarUtil.getCalendar(), period);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        menstruationMonthDateView = (MenstruationMonthDateView) findViewById(R.id.monthDateView);
        tv_date = (TextView) findViewById(R.id.date_text);
        tv_week = (TextView) findViewById(R.id.week_text);
        setting = (ImageView) findViewById(R.id.setting);
        setting.setOnClickListener(this);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        btn_back_today = (Button) findViewById(R.id.btn_back_today);
        btn_back_today.setOnClickListener(this);
        bomt_layout = (LinearLayout) findViewById(R.id.bomt_layout);
        tv_selete_menstrual = (TextView) findViewById(R.id.tv_selete_menstrual);
        tv_selete_calendar = (TextView) findViewById(R.id.tv_selete_calendar);

        physiological_switch = (CheckBox) findViewById(R.id.physiological_switch);
        physiological_switch.setOnClickListener(this);
        // The switch's look comes from the stored preference as a background drawable, not from
        // the checkbox's own checked state.
        if(SPUtil.getInstance().getPhysiologicalSwitch()){
            physiological_switch.setBackground(getResources().getDrawable(R.drawable.switch_on));
        }else{
            physiological_switch.setBackground(getResources().getDrawable(R.drawable.switch_off_menstruation));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.i(TAG,"onResume isMenstruationChange ="+GlobalVariable.isMenstruationChange);
        // The flag is cleared before recomputing, so a later resume with no change in between
        // keeps the current calendar.
        if (GlobalVariable.isMenstruationChange) {
            GlobalVariable.isMenstruationChange = false;
            setMenstualCalenar();
            isShowPhysiologicalCycle();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Re-arming the flag makes the next instance recompute, and the HomeRefresh event goes
        // over EventBus to any subscriber once this screen closes.
        GlobalVariable.isMenstruationChange = true;
        EventBus.getDefault().post(new MessageEvent("HomeRefresh"));
    }

    /**
     * Message codes for mHandler: 1 to 4 set the status text for the chosen day, 5 and 6 show or
     * hide the back-to-today button, and 7 shows the date carried in msg.obj.
     */
    private final int MENSTTUAL_DAY_MSG = 1;
    private final int FORECAST_MENSTTUAL_DAY_MSG = 2;
    private final int OVULATE_DAY_MSG = 3;
    private final int SAFE_DAY_MSG = 4;
    private final int SELETE_OTHER_DAY_MSG = 5;
    private final int SELETE_TODAY_MSG = 6;
    private final int SHOW_SELETE_CALENDAR_MSG = 7;

    //根据消息更新所选日期的状态显示
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String htStr = StringUtil.getInstance().getStringResources(R.string.PhysiologicalPredictionOn);
            String s1 = StringUtil.getInstance().getStringResources(R.string.PhysiologicalPredictionOn);
            switch (msg.what) {
                case MENSTTUAL_DAY_MSG:
                    htStr = StringUtil.getInstance().getStringResources(R.string.PhysiologicalPredictionOn) + "'" + StringUtil.getInstance().getStringResources(R.string.PhysiologicalMenstruation) + "'";
                    tv_selete_menstrual.setText(htStr);
                    break;
                case FORECAST_MENSTTUAL_DAY_MSG:
                    htStr = StringUtil.getInstance().getStringResources(R.string.PhysiologicalPredictionOn) + "'" + StringUtil.getInstance().getStringResources(R.string.PhysiologicalMenstruation) + "'";
                    tv_selete_menstrual.setText(htStr);
                    break;
                case OVULATE_DAY_MSG:
                    htStr = StringUtil.getInstance().getStringResources(R.string.PhysiologicalPredictionOn) + "'" + StringUtil.getInstance().getStringResources(R.string.PhysiologicalOvulation) + "'";
                    tv_selete_menstrual.setText(htStr);
                    break;
                case SAFE_DAY_MSG:
                    htStr = StringUtil.getInstance().getStringResources(R.string.PhysiologicalPredictionOn) + "'" + StringUtil.getInstance().getStringResources(R.string.PhysiologicalSafe) + "'";
                    tv_selete_menstrual.setText(htStr);
                    break;
                case SELETE_OTHER_DAY_MSG:
                    btn_back_today.setVisibility(View.VISIBLE);
                    break;
                case SELETE_TODAY_MSG:
                    btn_back_today.setVisibility(View.GONE);
                    break;
                case SHOW_SELETE_CALENDAR_MSG:
                    // msg.obj must be an eight-digit date string, which displayDateWeekFormat
                    // turns into the label for the selected day.
                    String date = (String) msg.obj;
                    tv_selete_calendar.setText(CalendarUtil.displayDateWeekFormat(date));
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Both preferences are read before the switch, so the toggle case flips the value as it
        // stood when the click arrived.
        boolean bleConnectStatus = SPUtil.getInstance().getBleConnectStatus();
        boolean physiologicalSwitch = SPUtil.getInstance().getPhysiologicalSwitch();
        switch (view.getId()) {
            case R.id.btn_back_today:
                // After the view returns to today, setMenstualCalenar rebuilds the lists and
                // status from the stored settings, as on resume.
                menstruationMonthDateView.setTodayToView();
                setMenstualCalenar();
                btn_back_today.setVisibility(View.GONE);
                isShowPhysiologicalCycle();
                break;
            case R.id.iv_left:
                menstruationMonthDateView.onLeftClick();
                // viewCalendar steps one month back to follow the view, curMenstrualCalendar takes
                // the previous start that setData last stored, and setData then recomputes both
                // paging targets around it.
                if (!TextUtils.isEmpty(viewCalendar))
                    viewCalendar = CalendarUtil.getMonthAgo(viewCalendar, -1);
                curMenstrualCalendar = lastMonthMenstrualCalendar;
                setData();
                btn_back_today.setVisibility(View.VISIBLE);
                isShowPhysiologicalCycle();
                break;
            case R.id.iv_right:
                menstruationMonthDateView.onRightClick();
                if (!TextUtils.isEmpty(viewCalendar))
                    viewCalendar = CalendarUtil.getMonthAgo(viewCalendar, 1);
                curMenstrualCalendar = nextMonthMenstrualCalendar;
                setData();
                btn_back_today.setVisibility(View.VISIBLE);
                isShowPhysiologicalCycle();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.physiological_switch:
                // Nothing is toggled or sent unless the stored connection status is true;
                // otherwise dialog type 1 explains the connection state.
                if(bleConnectStatus){
                    // Recomputing first keeps the lists current before the view is drawn or
                    // cleared below.
                    setMenstualCalenar();
                    if(physiologicalSwitch){
                        physiological_switch.setBackground(getResources().getDrawable(R.drawable.switch_off_menstruation));
                        SPUtil.getInstance().setPhysiologicalSwitch(false);
                        menstruationMonthDateView.setCliner();
                    }else {
                        physiological_switch.setBackground(getResources().getDrawable(R.drawable.switch_on));
                        SPUtil.getInstance().setPhysiologicalSwitch(true);
                        menstruationMonthDateView.setData();
                    }
                    try {
                        // When immediate sends are allowed, the period settings are written to the
                        // device now; otherwise command index 29 is handed to SyncParameterUtils.
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            WriteCommandToBLE.getInstance(mContext).setPhysiologicalPeriod();
                        }else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(29);
                        }
                        showAlphaDismissDialog(28);
                    } catch (Exception e) {
                    }
                }else{
                    showAlphaDismissDialog(1);

                }
                break;
            case R.id.setting:
                startActivity(new Intent(this, PhysiologicalSetting.class));
                break;
        }
    }

    //生理月经  相关计算方法
    private void setMenstualCalenar() {
        String lastDay = FemalehealthUtils.displayDateFormat(0);
        // The stored start is read with lastDay as its argument and converted by getTimeYearStr;
        // an empty result ends the method before today's status or the lists change.
        String menstruationStartTime = SPUtil.getInstance().getMenstruationStartTime(lastDay);
        // Stored duration and period are parsed as integers, so non-numeric values throw, and
        // period is used as a divisor below, so it must not be zero.
        duration = Integer.valueOf(SPUtil.getInstance().getMenstruationDuration());
        period = Integer.valueOf(SPUtil.getInstance().getMenstruationPeriod());
        int y = Integer.valueOf(SPUtil.getInstance().getMenstruationStartTimeYear());
        int m = Integer.valueOf(SPUtil.getInstance().getMenstruationStartTimeMonth());
        int d = Integer.valueOf(SPUtil.getInstance().getMenstruationStartTimeDay());
        ++m;
        startTimeSp = CalendarUtil.getTimeYearStr(menstruationStartTime);
        if (startTimeSp == null || startTimeSp.length() < 1)
            return;
        LogUtils.d("startTimeSp=" + startTimeSp);

        viewCalendar = currCalendar = CalendarUtil.getCalendar();// 当前时间
        LogUtils.d("viewCalendar=" + viewCalendar);

        // 计算当前时间的上一个周期或者下一个周期
        int distanceCount = CalendarUtil.getGapCount(startTimeSp, currCalendar) / period;
        int distanceCount0 = distanceCount - 1;
        int distanceCount2 = distanceCount + 1;

        String lastMonthMenstrualCalendars = CalendarUtil.getDateStr(startTimeSp, period * distanceCount0);
        String nextMonthMenstrualCalendars = CalendarUtil.getDateStr(startTimeSp, period * distanceCount2);
        String currMonthMenstrualCalendars = CalendarUtil.getDateStr(startTimeSp, period * distanceCount);

        // The stored start must match the month and the year; the other candidates are compared
        // by month only. If no candidate matches, the stored start is used.
        if (monthIsSame(currCalendar, startTimeSp) && currCalendar.substring(0, 4).equals(startTimeSp.substring(0, 4))) {
            curMenstrualCalendar = startTimeSp;
        } else if (monthIsSame(currCalendar, currMonthMenstrualCalendars)) {
            curMenstrualCalendar = currMonthMenstrualCalendars;
        } else if (monthIsSame(currCalendar, lastMonthMenstrualCalendars)){
            curMenstrualCalendar = lastMonthMenstrualCalendars;
        }else if (monthIsSame(currCalendar, nextMonthMenstrualCalendars)){
            curMenstrualCalendar = nextMonthMenstrualCalendars;
        }else {
            curMenstrualCalendar = startTimeSp;
        }
        // setData must run before the checks below because they read the lists it rebuilds; today
        // is classed as menstrual first, ovulation second and safe otherwise.
        setData();
        //判断今日的生理周期情况
        if (menstrualList.contains(currCalendar)) {
            mHandler.sendEmptyMessage(MENSTTUAL_DAY_MSG);
        } else if (ovulateList.contains(currCalendar)) {
            //今日为排卵期
            mHandler.sendEmptyMessage(OVULATE_DAY_MSG);
        } else {
            //今日为安全期
            mHandler.sendEmptyMessage(SAFE_DAY_MSG);
        }
        // A fresh message carries today's date so the selected-date label resets to today.
        Message msg = new Message();
        msg.what = SHOW_SELETE_CALENDAR_MSG;
        msg.obj = currCalendar;
        mHandler.sendMessage(msg);
    }

    //预设日历显示的方法
    private void setData() {

        // New list instances are created rather than cleared, and the view receives these
        // instances at the end of this method.
        menstrualList = new ArrayList<>();
        ovulateList = new ArrayList<>();

        //上一周期与下一周期的经期开始日
        String last3Menstrual = CalendarUtil.getDateStr(curMenstrualCalendar, -period);
        String next3Menstrual = CalendarUtil.getDateStr(curMenstrualCalendar, period);
        String currMonthLastMenstruationDay = CalendarUtil.getDateStr(curMenstrualCalendar, duration - 1);// 当月 经期束日 = 经期开始日 + 缺省经期 - 1

        // 判断改变视图月份
        if (monthIsSame(viewCalendar, curMenstrualCalendar) || monthIsSame(viewCalendar, currMonthLastMenstruationDay)) {// 是否视图日期与经期开始日或者束日同一月份
            // When the viewed month also holds the previous start, as with a short period, the
            // target steps one more period back so the left arrow reaches another month; the next
            // target is handled the same way.
            if (monthIsSame(viewCalendar, last3Menstrual)) {// 是否视图日期与上一周期开始日同一月份
                lastMonthMenstrualCalendar = CalendarUtil.getDateStr(last3Menstrual, -period);
            } else {
                lastMonthMenstrualCalendar = last3Menstrual;
            }

            if (monthIsSame(viewCalendar, next3Menstrual)) {
                nextMonthMenstrualCalendar = CalendarUtil.getDateStr(next3Menstrual, period);
            } else {
                nextMonthMenstrualCalendar = next3Menstrual;
            }
        } else {
            // If the viewed month holds neither the start nor the end of this cycle,
            // curMenstrualCalendar becomes the left target when it lies in the month before the
            // view, and otherwise the right target.
            if (!TextUtils.isEmpty(viewCalendar)) {
                String lastMonth = CalendarUtil.getMonthAgo(viewCalendar, -1);
                if (monthIsSame(lastMonth, curMenstrualCalendar)) {//上一个月
                    lastMonthMenstrualCalendar = curMenstrualCalendar;
                } else {//下一个月
                    nextMonthMenstrualCalendar = curMenstrualCalendar;
                }
            }
        }

        // 计算上下周期的经期束日
        String currLast3MenstruationDay = CalendarUtil.getDateStr(last3Menstrual, duration - 1);// 计算束日 公式 = 开始日 + 经期时长 - 1
        String currNext3MenstruationDay = CalendarUtil.getDateStr(next3Menstrual, duration - 1);

        // 1、当月
        if (monthIsSame(viewCalendar, curMenstrualCalendar) || monthIsSame(viewCalendar, currMonthLastMenstruationDay)) {
            for (int i = 0; i < duration; i++) {
                String day = CalendarUtil.getDateStr(curMenstrualCalendar, i);
                // Days before the stored start are never marked, so no period is shown earlier
                // than the recorded one.
                if (Integer.valueOf(day) >= Integer.valueOf(startTimeSp)) {
                    menstrualList.add(day);
                }
            }
        }

        // 2、上个月
        if (monthIsSame(viewCalendar, last3Menstrual) || monthIsSame(viewCalendar, currLast3MenstruationDay)) {
            for (int i = 0; i < duration; i++) {
                String day = CalendarUtil.getDateStr(last3Menstrual, i);
                if (Integer.valueOf(day) >= Integer.valueOf(startTimeSp))
                    menstrualList.add(day);
            }
        }

        //下个月
        if (monthIsSame(viewCalendar, next3Menstrual) || monthIsSame(viewCalendar, currNext3MenstruationDay)) {
            for (int i = 0; i < duration; i++) {
                String day = CalendarUtil.getDateStr(next3Menstrual, i);
                if (Integer.valueOf(day) >= Integer.valueOf(startTimeSp))
                    menstrualList.add(day);
            }
        }

        //当月排卵日及其前5日后4日
        String currentMonthOvulateCenterDay = CalendarUtil.getDateStr(curMenstrualCalendar, -14);
        String start = CalendarUtil.getDateStr(currentMonthOvulateCenterDay, -5);
        String end = CalendarUtil.getDateStr(currentMonthOvulateCenterDay, 4);
        if (monthIsSame(viewCalendar, start) || monthIsSame(viewCalendar, end)) {
            for (int i = 0; i < 10; i++) {
                String day = CalendarUtil.getDateStr(start, i);
                if (Integer.valueOf(day) >= Integer.valueOf(startTimeSp))
                    ovulateList.add(day);
            }
        }
        //上月排卵日及其前5日后4日
        String lastMonthOvulateCenterDay = CalendarUtil.getDateStr(last3Menstrual, -14);
        start = CalendarUtil.getDateStr(lastMonthOvulateCenterDay, -5);
        end = CalendarUtil.getDateStr(lastMonthOvulateCenterDay, 4);
        if (monthIsSame(viewCalendar, start) || monthIsSame(viewCalendar, end)) {
            for (int i = 0; i < 10; i++) {
                String day = CalendarUtil.getDateStr(start, i);
                if (Integer.valueOf(day) >= Integer.valueOf(startTimeSp))
                    ovulateList.add(day);
            }
        }
        //下月排卵日及其前5日后4日
        String nextMonthOvulateCenterDay = CalendarUtil.getDateStr(next3Menstrual, -14);
        start = CalendarUtil.getDateStr(nextMonthOvulateCenterDay, -5);
        end = CalendarUtil.getDateStr(nextMonthOvulateCenterDay, 4);
        if (monthIsSame(viewCalendar, start) || monthIsSame(viewCalendar, end)) {//当前月或者相邻月
            for (int i = 0; i < 10; i++) {
                String day = CalendarUtil.getDateStr(start, i);
                if (Integer.valueOf(day) >= Integer.valueOf(startTimeSp))
                    ovulateList.add(day);
            }
        }

        // The view gets the header text views and both lists, while whether marks are drawn is
        // decided separately by isShowPhysiologicalCycle or the switch.
        menstruationMonthDateView.setTextView(tv_date, tv_week);
        menstruationMonthDateView.setMenstruationPeriodList(menstrualList);
        menstruationMonthDateView.setOvulatePeriodList(ovulateList);

        // A new listener is set on each setData call; it reads menstrualList, ovulateList and
        // currCalendar from the activity fields, so it sees whatever the latest call left there.
        menstruationMonthDateView.setDateClick(new MenstruationMonthDateView.DateClick() {
            @Override
            public void onClickOnDate() {
                if (menstruationMonthDateView.getmSelDay() == 0)//点击不属于当月的日期
                    return;

                int selectYear = menstruationMonthDateView.getmSelYear();// 选择的年
                // The view's month is zero-based, hence the plus one; year 2024, month index 2 and
                // day 5 become 20240305 below.
                int selectMonth = menstruationMonthDateView.getmSelMonth() + 1;// 选择的月
                int selectDay = menstruationMonthDateView.getmSelDay();// 选择的日

                LogUtils.i(TAG, "点击了：" + selectYear + selectMonth + selectDay);
                String oneDayCalendar = selectYear + (selectMonth > 9 ? "" + selectMonth : "0" + selectMonth) + (selectDay > 9 ? "" + selectDay : "0" + selectDay);

                // Only a four-digit year yields eight characters, the form used by the day lists
                // and currCalendar.
                if (oneDayCalendar.length() == 8) {
                    int distanceDay = CalendarUtil.getDayDistance(CalendarUtil.getCalendar(0), oneDayCalendar);
                    LogUtils.i(TAG,"距离天数distanceDay="+distanceDay+",oneDayCalendar="+oneDayCalendar+",今天="+CalendarUtil.getCalendar(0));
                    // A day in the menstrual list takes precedence over ovulation, the same order
                    // used for today in setMenstualCalenar.
                    if (menstrualList.contains(oneDayCalendar)) {
                        if (Integer.valueOf(oneDayCalendar) < Integer.valueOf(currCalendar)) {
                            //过去的经期
                            mHandler.sendEmptyMessage(MENSTTUAL_DAY_MSG);
                        } else if (Integer.valueOf(oneDayCalendar) > Integer.valueOf(currCalendar)) {
                            //未来的预期经期
                            mHandler.sendEmptyMessage(MENSTTUAL_DAY_MSG);
                        } else {
                            //今日为月经期
                            mHandler.sendEmptyMessage(MENSTTUAL_DAY_MSG);
                        }
                    } else if (ovulateList.contains(oneDayCalendar)) {
                        mHandler.sendEmptyMessage(OVULATE_DAY_MSG);
                    } else {
                        mHandler.sendEmptyMessage(SAFE_DAY_MSG);
                    }
                    // Picking today hides the back-to-today button, and any other day shows it.
                    if (oneDayCalendar.equals(currCalendar)) {
                        mHandler.sendEmptyMessage(SELETE_TODAY_MSG);
                    } else {
                        mHandler.sendEmptyMessage(SELETE_OTHER_DAY_MSG);
                    }
                    Message msg = new Message();
                    msg.what = SHOW_SELETE_CALENDAR_MSG;
                    msg.obj = oneDayCalendar;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Compares only the two month digits, so 20230315 and 20240320 count as the same month; empty
     * input gives false, and a non-empty string shorter than six characters throws.
     */
    private boolean monthIsSame(String viewCalendar, String distance) {
        boolean b = false;
        if (TextUtils.isEmpty(viewCalendar) || TextUtils.isEmpty(distance)) {
            return b;
        }
        String viewMonth = viewCalendar.substring(4, 6);
        String distanceMonth = distance.substring(4, 6);
        b = viewMonth.equals(distanceMonth);
        return b;
    }

    /**
     * Type 1 reports the connection state, and type 28 shows only a tick icon with an animation
     * duration of 500; the other types set a text message.
     */
    private void showAlphaDismissDialog(int type) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);
        if (type == 28) {
            builder.setAnimDuration(500);
        }
        builder.create().show();

        switch (type) {
            case 1:
                // CONNECTION_STATUS 1 selects the connecting text, and any other value the
                // not-connected text.
                String msg = GlobalVariable.CONNECTION_STATUS == 1 ? StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting) : StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble);
                builder.setMessage(msg);
                break;
            case 21:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.rate_detecting));
                break;
            case 28:
                builder.setMessageVisible(false);
                builder.setImageRes(R.drawable.icon_gou);
                break;
            case 4:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
                break;
            case 5:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.setting_successful));
                builder.setImageRes(R.drawable.icon_gou);
                break;
        }
    }
    //根据当前的状态显示动画
    private void isShowPhysiologicalCycle(){
        // Draws the markers when the stored switch is on and clears them otherwise, so callers run
        // it after the lists change to keep the view in line with the preference.
        if(SPUtil.getInstance().getPhysiologicalSwitch()){
            menstruationMonthDateView.setData();
        }else{
            menstruationMonthDateView.setCliner();
        }
    }
}
