/*
 * Lets the user create a new reminder event or edit a stored one, then saves it to the local
 * database and, when a band is connected and supports it, sends it over BLE. onCreate reads the
 * mode, the id to edit and the caller's event list from the intent. mFindViewById then binds the
 * views and loads the edited row into timeInfo before updateUI shows it. timeInfo is the shared
 * working event: the time, repeat and date dialogs each change it and call
 * dismissDialogUpdateTimeUI, which redraws the screen through initEventClock. The save button
 * merges timeInfo over default values, rejects a time that duplicates another event in the list,
 * stores the result and returns result code 103.
 */
package com.qd.beatxp.pedometer.event;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.qd.beatxp.pedometer.calendar.CalendarDialogEvent;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.log.LogHome;
import com.yc.pedometer.log.LogSync;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.Calendar;
import java.util.List;

/**
 * Reports to its caller with result code 102 for the cross button and 103 after a save. The back
 * arrow finishes without setting a result, so the caller sees RESULT_CANCELED.
 */
public class EventAddActivity extends BaseDrawsActivity implements View.OnClickListener {
    private Context mContext;
    private TextView event_edit_cha;
    private TextView event_edit_gou;

    private TextView tv_title;

    private RelativeLayout rl_event_calendar;
    private TextView tv_event_calendar;
    private RelativeLayout rl_event_time;
    private TextView tv_event_time;
    private TextView event_am_pm;
    private RelativeLayout rl_event_cycle;
    private TextView tv_event_cycle;
    private EditText event_des;

    /**
     * The intent's default is also 1, so a launch without the event_clock_key extra opens in edit
     * mode.
     */
    private int eventAddChangeStatus = 1;/*1为修改*/
    /**
     * Only read from the intent in edit mode; with no id extra it stays -1, and queryEvent is
     * asked for that id.
     */
    private int eventChangeId = -1;    /*修改的规则ID*/

    /**
     * Working event that the dialogs change and the save reads from. It stays null in add mode
     * until a dialog opens, and in edit mode when no row has the given id.
     */
    private EventInfo timeInfo  = null;

    /**
     * Events passed in by the caller, used only for the duplicate check on save; when null, no
     * check runs.
     */
    private List<EventInfo> mEventInfoList;

    private ImageView back;
    /**
     * Refreshed from the band's function list each time setBleAlarmCommand runs.
     */
    private boolean isSupMltipleSportMode;

    private String TAG = EventAddActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_add);
        // The application context, used for the database, id generation, BLE commands and the
        // calendar dialog.
        mContext = getApplicationContext();

        Intent intent = getIntent();
        // Unchecked cast: the extra must be a serializable List of EventInfo, and a missing extra
        // gives null.
        mEventInfoList = (List<EventInfo>) intent.getSerializableExtra("mEventInfoList");
        eventAddChangeStatus = intent.getIntExtra("event_clock_key", 1);
        if (eventAddChangeStatus == 1) {
            eventChangeId = intent.getIntExtra("event_clock_id_key", -1);
        }
        mFindViewById();
    }

    private void mFindViewById() {
        event_edit_cha = (TextView)findViewById( R.id.event_edit_cha);
        event_edit_gou = (TextView)findViewById( R.id.event_edit_gou);
        event_edit_cha.setOnClickListener(this);
        event_edit_gou.setOnClickListener(this);

        tv_title = (TextView)findViewById( R.id.tv_title);

        rl_event_calendar = (RelativeLayout)findViewById( R.id.rl_event_calendar);
        rl_event_calendar.setOnClickListener(this);
        tv_event_calendar = (TextView)findViewById( R.id.tv_event_calendar);

        rl_event_time = (RelativeLayout)findViewById( R.id.rl_event_time);
        rl_event_time.setOnClickListener(this);
        tv_event_time = (TextView)findViewById( R.id.tv_event_time);
        event_am_pm = (TextView)findViewById( R.id.event_am_pm);

        rl_event_cycle = (RelativeLayout)findViewById( R.id.rl_event_cycle);
        rl_event_cycle.setOnClickListener(this);
        tv_event_cycle = (TextView)findViewById( R.id.tv_event_cycle);

        event_des =  (EditText)findViewById( R.id.event_des);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);


        // In edit mode the first row queryEvent returns for the id becomes timeInfo. An empty
        // result leaves it null, and updateUI then shows the default event as if adding.
        if (eventAddChangeStatus == 1) {
            tv_title.setText(   StringUtil.getInstance().getStringResources(R.string.event_change_clock));
            List<EventInfo> onlyEvent = UTESQLOperate.getInstance(mContext).queryEvent(eventChangeId);
            if (onlyEvent.size() > 0) {
                timeInfo = onlyEvent.get(0);
            }
        } else {
            tv_title.setText( StringUtil.getInstance().getStringResources(R.string.event_add_clock));
        }
        updateUI(timeInfo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finishes without setResult, unlike the cross button below.
            case R.id.back:
                finish();
                break;

            /*返回*/
            case R.id.event_edit_cha:
                setResult(102);
                finish();
                break;

            /*保存*/
            case R.id.event_edit_gou: {
                boolean isRepetition = false;

                // Fresh id for a new event; it is replaced by timeInfo's id below whenever
                // timeInfo exists, so editing keeps the stored id.
                int eventId =  EventUtil.getInstance().generateNextId(mContext);
                int eventStatus= 1;
                String eventCalendar = EventUtil.EVENT_DEFAULT_CALENDAR;
                int eventHour= 12;
                int eventMinute = 0;
                // Minutes since midnight: 12 * 60 + 0 = 720 for the default noon time.
                int eventHourMinute = 12 * 60 + 0;
                // The shake count is never taken from timeInfo, so every saved event, new or
                // edited, gets 10.
                int eventShakeCount= 10;
                // 0x7F sets the seven low bits and is paired with cycle status 2, the same pair
                // the repeat dialog writes for its every-day choice.
                int eventCycle= 0x7F;
                int eventCycleStatus =2;

                String mDes =event_des.getText().toString();
                // An empty description is saved as the event_remind string rather than as empty
                // text.
                if (TextUtils.isEmpty(mDes)) {
                    mDes =StringUtil.getInstance().getStringResources(R.string.event_remind);
                }
                String eventDes= mDes;

                // timeInfo's status is forced to 1 before it is copied, so every saved event has
                // status 1. This first block takes the id, date and time.
                if (timeInfo != null) {
                    timeInfo.setEventStatus(1);

                    eventId = timeInfo.getEventId();
                    eventStatus = timeInfo.getEventStatus();
                    eventCalendar = timeInfo.getCalendar();
                    eventHour = timeInfo.getEventHour();
                    eventMinute = timeInfo.getEventMinute();
                    eventHourMinute = timeInfo.getEventHourMinute();
                }
                // The second block takes the repeat mask and cycle status. Together with the first
                // block, every timing field of timeInfo replaces its default.
                if (timeInfo != null) {
                    timeInfo.setEventStatus(1);
                    eventId = timeInfo.getEventId();
                    eventStatus = timeInfo.getEventStatus();
                    eventCycle = timeInfo.getEventCycle();
                    eventCycleStatus =timeInfo.getEventCycleStatus();
                }

                // A new object is built instead of saving timeInfo, so the shake count and
                // description come from the local values above.
                EventInfo eventInfo = new EventInfo(eventId,eventStatus,eventCalendar,eventHourMinute,eventHour,eventMinute,eventShakeCount, eventCycle, eventCycleStatus, eventDes);
                LogSync.e("eventHour"+eventHour);
                LogSync.e("eventMinute"+eventMinute);
                LogSync.e("eventCycle"+eventCycle);
                LogSync.e("eventCycleStatus"+eventCycleStatus);
                if (mEventInfoList != null) {
                    for (EventInfo info : mEventInfoList) {
                        LogSync.e("eventHour"+info.getEventHour());
                        LogSync.e("eventMinute"+info.getEventMinute());
                        LogSync.e("eventCycle"+info.getEventCycle());
                        LogSync.e("eventCycleStatus"+info.getEventCycleStatus());
                        // Two events count as duplicates when hour, minute, repeat days and cycle
                        // status all match; the date and text are ignored. An edited event is not
                        // compared with its own entry, which shares its id.
                        if (eventId != info.getEventId() && eventHour == info.getEventHour() && eventMinute== info.getEventMinute() &&
                                eventCycle == info.getEventCycle() && eventCycleStatus == info.getEventCycleStatus()) {
                            isRepetition = true;
                        }
                    }
                }
                // A duplicate shows a toast and returns before saving, leaving the activity open
                // with its edits intact.
                if (isRepetition) {
                    ToastUtils.showShort("重复事件提醒,不能添加");
                    return;
                }
                // The row is stored before the BLE send, so it is saved even when no band is
                // connected or the function is unsupported.
                UTESQLOperate.getInstance(mContext).saveEvent(eventInfo);
                setBleAlarmCommand(eventInfo);


                // 103 tells the caller that an event was stored.
                setResult(103);
                finish();
                break;
            }

            /*日历*/
            case R.id.rl_event_calendar:
                // The calendar, cycle and time handlers all fill timeInfo lazily the same way, so
                // whichever dialog opens first sets the base event the others change. In edit mode
                // an id with no stored row falls back to the default event.
                if (timeInfo == null) {
                    if (eventAddChangeStatus == 1 && !UTESQLOperate.getInstance(mContext).queryEvent(eventChangeId).isEmpty()) {
                        timeInfo = UTESQLOperate.getInstance(mContext).queryEvent(eventChangeId).get(0);
                    } else {

                        int eventId =  EventUtil.getInstance().generateNextId(mContext);
                        int eventStatus= 1;
                        String eventCalendar = EventUtil.EVENT_DEFAULT_CALENDAR;
                        Calendar calendar = Calendar.getInstance();
                        int mYear = calendar.get(Calendar.YEAR);
                        LogUtils.i("year ="+mYear);
                        int eventHour= 12;
                        int eventMinute = 0;
                        int eventHourMinute = 12 * 60 + 0;
                        int eventShakeCount= 10;
                        int eventCycle= 0x7F;
                        int eventCycleStatus =2;

                        String eventDes="";

                        timeInfo = new EventInfo(eventId,eventStatus,eventCalendar,eventHourMinute,eventHour,eventMinute,eventShakeCount,eventCycle, eventCycleStatus,eventDes);
                    }
                }
                showCalendarDialog();
                break;

            /*循环*/
            case R.id.rl_event_cycle:
                // Same lazy fill as the calendar case, so the repeat dialog always receives a
                // non-null event.
                if (timeInfo == null) {
                    if (eventAddChangeStatus == 1 && !UTESQLOperate.getInstance(mContext).queryEvent(eventChangeId).isEmpty()) {
                        timeInfo = UTESQLOperate.getInstance(mContext).queryEvent(eventChangeId).get(0);
                    } else {

                        int eventId =  EventUtil.getInstance().generateNextId(mContext);
                        int eventStatus= 1;
                        String eventCalendar = EventUtil.EVENT_DEFAULT_CALENDAR;
                        int eventHour= 12;
                        int eventMinute = 0;
                        int eventHourMinute = 12 * 60 + 0;
                        int eventShakeCount= 10;
                        int eventCycle= 0x7F;
                        int eventCycleStatus =2;

                        String eventDes="";

                        timeInfo = new EventInfo(eventId,eventStatus,eventCalendar,eventHourMinute,eventHour,eventMinute,eventShakeCount,eventCycle, eventCycleStatus,eventDes);
                    }
                }
                showEventCycleStatusDialog(timeInfo);
                break;

            /*时间*/
            case R.id.rl_event_time:
                // Same lazy fill again, so the time dialog's wheels start from the stored row or
                // from 12:00.
                if (timeInfo == null) {
                    if (eventAddChangeStatus == 1 && !UTESQLOperate.getInstance(mContext).queryEvent(eventChangeId).isEmpty()) {
                        timeInfo = UTESQLOperate.getInstance(mContext).queryEvent(eventChangeId).get(0);
                    } else {

                        int eventId =  EventUtil.getInstance().generateNextId(mContext);
                        int eventStatus= 1;
                        String eventCalendar = EventUtil.EVENT_DEFAULT_CALENDAR;
                        int eventHour= 12;
                        int eventMinute = 0;
                        int eventHourMinute = 12 * 60 + 0;
                        int eventShakeCount= 10;
                        int eventCycle= 0x7F;
                        int eventCycleStatus =2;

                        String eventDes="";

                        timeInfo = new EventInfo(eventId,eventStatus,eventCalendar,eventHourMinute,eventHour,eventMinute,eventShakeCount,eventCycle, eventCycleStatus,eventDes);
                    }
                }
                showEventTimeSetDialog(timeInfo);
                break;
        }
    }

    /**
     * 更新ui
     *
     * @param eventInfo
     */
    private void updateUI(EventInfo eventInfo) {
        // Shows eventInfo when present; otherwise it shows a default noon, every-day event with an
        // empty description.
        if (eventInfo != null) {
            initEventClock(eventInfo);
        } else {

            // The default event is only displayed and not kept in timeInfo. timeInfo stays null
            // until a dialog or the save button builds one with the same values.
            EventInfo info = new EventInfo();
            int eventId =  EventUtil.getInstance().generateNextId(mContext);
            int eventStatus= 1;
            String eventCalendar = EventUtil.EVENT_DEFAULT_CALENDAR;
            int eventHour= 12;
            int eventMinute = 0;
            int eventShakeCount= 10;
            int eventCycle= 0x7F;
            int eventCycleStatus =2;

            String eventDes="";
            info.setEventId(eventId);
            info.setEventStatus(eventStatus);
            info.setCalendar(eventCalendar);
            info.setEventHour(eventHour);
            info.setEventMinute(eventMinute);
            info.setEventHourMinute(12*60+eventMinute);
            info.setEventShakeCount(eventShakeCount);
            info.setEventCycle(eventCycle);
            info.setEventCycleStatus(eventCycleStatus);
            info.setEventDes(eventDes);
            initEventClock(info);
        }
    }

    private void setBleAlarmCommand(EventInfo info) {
        isSupMltipleSportMode = GetFunctionList.isSupportFunction_Third(1);
        /*判断手机是否连接手环*/
        if (SPUtil.getInstance().getBleConnectStatus() && isSupMltipleSportMode) {
            WriteCommandToBLE.getInstance(mContext).sendToSetAlarmCommand(info, true);
        }
    }
    /**
     * eventData
     */
    private void initEventClock(EventInfo eventInfo) {
        // Fills the description, date, time and repeat views from eventInfo; callers must pass a
        // non-null event.
        int hour = eventInfo.getEventHour();
        int minute = eventInfo.getEventMinute();
        event_des.setText(eventInfo.getEventDes());
        // The stored calendar string is reformatted for display by CalendarUtil.
        tv_event_calendar.setText(CalendarUtil.displayDateFormat(eventInfo.getCalendar()));

        String min = "", hou = "";
        /*判断是否24小时,/24小时/*/
        if (!CalendarUtil.is24HourFormat(mContext)) {
            event_am_pm.setVisibility(View.VISIBLE);
            if (hour >= 12) {
                event_am_pm.setText(StringUtil.getInstance().getStringResources(R.string.pm));
            } else {
                event_am_pm.setText(StringUtil.getInstance().getStringResources(R.string.am));
            }
            // Maps 0 to 23 onto 1 to 12: 12 stays 12 and 13 becomes 1. 0 becomes 0 here and then
            // 12 on the next line, so midnight reads 12 AM and noon reads 12 PM.
            hour = hour == 12 ? hour : (hour % 12);
            hour = hour == 0 ? 12 : hour;
            // Hours below 10 get two leading spaces and minutes below 10 get a leading zero, so
            // 9:05 shows as "  9:05" and 11:30 shows as "11:30".
            if (minute < 10 && hour < 10) {
                min = "0" + minute;
                hou =  "  " + String.valueOf(hour);
            } else if (minute < 10 && hour > 9) {
                min = "0" + minute;
                hou = String.valueOf(hour);
            } else if (minute > 9 && hour < 10) {
                min =String.valueOf(minute);
                hou =  "  " + String.valueOf(hour);
            } else {
                min =String.valueOf(minute);
                hou = String.valueOf(hour);
            }
            String showHour = hou + ":" + min;
            tv_event_time.setText(showHour);
        } else {
            /*判断是否24小时,/24小时/*/
            event_am_pm.setVisibility(View.GONE);
            // Both parts are zero-padded to two digits here: 7:05 gives "07:05", and 21:30 gives
            // "21:30".
            if (minute < 10 && hour < 10) {
                min = "0" + minute;
                hou = "0" + String.valueOf(hour);
            } else if (minute < 10 && hour > 9) {
                min = "0" + minute;
                hou = String.valueOf(hour);
            } else if (minute > 9 && hour < 10) {
                min =String.valueOf(minute);
                hou = "0" + String.valueOf(hour);
            } else {
                min =String.valueOf(minute);
                hou = String.valueOf(hour);
            }
            String showHour = hou + ":" + min;
            tv_event_time.setText(showHour);
        }

        int eventCycle = eventInfo.getEventCycle();
        String[] weeks = StringUtil.getInstance().getStringArray(R.array.clock_period_week_days);
        String week = StringUtil.getInstance().getStringResources(R.string.clock_week);
        // EventUtil turns the cycle bit mask into text, using the localized weekday names and the
        // week label.
        String period = EventUtil.getInstance().getCycleString(eventCycle, weeks, week);
        tv_event_cycle.setText(period);
    }


    private void showEventDateSetDialog(EventInfo eventInfo) {
        final EventDateSetDialog.Builder builder = new EventDateSetDialog.Builder(this);

        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                timeInfo = builder.saveData();
                dismissDialogUpdateTimeUI(timeInfo);
                dialog.dismiss();
            }
        });

        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        builder.create().show();
        builder.initWheelWiew(eventInfo);
    }

    /**
     * Confirm replaces timeInfo with the object the builder returns, so that object becomes the
     * base for later dialogs and for the save. Cancel leaves timeInfo unchanged.
     */
    private void showEventTimeSetDialog(EventInfo eventInfo) {
        final EventTimeSetDialog.Builder builder = new EventTimeSetDialog.Builder(this);

        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                timeInfo = builder.saveData();
                dismissDialogUpdateTimeUI(timeInfo);
                dialog.dismiss();
            }
        });

        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        builder.create().show();
        // The wheels are filled from eventInfo after the dialog has been shown.
        builder.initWheelWiew(eventInfo);
    }

    /**
     * Each item writes a cycle mask and its matching status straight into timeInfo. The dialog is
     * then dismissed after the switch, whichever item was chosen.
     */
    private void showEventCycleStatusDialog(EventInfo eventInfo) {
        final EventCycleStatusDialog.Builder builder = new EventCycleStatusDialog.Builder(this);

        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setOnItemClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    /*一次*/
                    case R.id.rl_mCheckBox0:
                        // The loop doubles mDayData once per DAY_OF_WEEK, which Calendar numbers 1
                        // for Sunday to 7 for Saturday, so Tuesday (3) gives 8. That value goes to
                        // the log, while the once choice stores cycle 0 with status 0.
                        int mDayData = 1;
                        int mNum = Integer.parseInt(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)));
                        while (mNum > 0) {
                            mDayData *= 2;
                            mNum -= 1;
                        }
                        LogHome.i("mDayData"+mDayData);
                        timeInfo.setEventCycle(0);
                        timeInfo.setEventCycleStatus(0);
                        dismissDialogUpdateTimeUI(timeInfo);
                        break;

                    /*工作日*/
                    case R.id.rl_mCheckBox1:
                        // 0x3E is binary 0111110: bits 1 to 5 are set and bits 0 and 6 are clear,
                        // and it is stored with status 1.
                        timeInfo.setEventCycle(0x3E);
                        timeInfo.setEventCycleStatus(1);
                        dismissDialogUpdateTimeUI(timeInfo);
                        break;

                    /*天*/
                    case R.id.rl_mCheckBox2:
                        // All seven bits with status 2, the same pair used as the default.
                        timeInfo.setEventCycle(0x7F);
                        timeInfo.setEventCycleStatus(2);
                        dismissDialogUpdateTimeUI(timeInfo);
                        break;

                    /*自定义*/
                    case R.id.rl_mCheckBox3:
                        // Status 3 is set before the custom dialog opens, so cancelling that
                        // dialog keeps status 3 with the previous cycle bits.
                        timeInfo.setEventCycleStatus(3);
                        showEventCycleDialog(timeInfo);
                        break;
                }
                dialog.dismiss();
            }
        });


        builder.create().show();
        builder.initEventCycleDialog(eventInfo);
    }

    /**
     * Confirm stores the mask the builder returns as the cycle and sets the event status back to
     * 1. Cancel leaves timeInfo as it was.
     */
    private void showEventCycleDialog(EventInfo eventInfo) {
        final EventCycleDialog.Builder builder = new EventCycleDialog.Builder(this);

        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                timeInfo.setEventCycle(builder.saveData());
                timeInfo.setEventStatus(1);
                dismissDialogUpdateTimeUI(timeInfo);
                dialog.dismiss();
            }
        });


        builder.create().show();
        builder.initEventCycleDialog(eventInfo);
    }

    /**
     * Built with the application context and also given this activity through setContext; it uses
     * the settings background color.
     */
    private void showCalendarDialog() {
        CalendarDialogEvent calendarDialog = new CalendarDialogEvent(mContext, getResources()
                .getColor(R.color.setting_bg_color));
        calendarDialog.setContext(this);
        calendarDialog.setDialogType(0);
        // setCancelable(false) stops the back key and outside taps from dismissing the dialog.
        calendarDialog.setCancelable(false);
        calendarDialog.show(getFragmentManager(), "");
        // The listener is attached after show(). The callback writes the picked date string into
        // timeInfo, which the calendar click handler filled before calling this method;
        // distanceDay is only logged.
        calendarDialog.setCalenarChangeListener(new CalendarDialogEvent.CalenarChangeListener() {
            @Override
            public void OnCalenarChange(int distanceDay, String calendar) {
                LogUtils.i("distanceDay ="+distanceDay+",calendar ="+calendar);
                timeInfo.setCalendar(calendar);
                dismissDialogUpdateTimeUI(timeInfo);
            }
        });
    }


    /**
     * Copies the text currently typed in the description field into the event before redrawing.
     * initEventClock sets that field from the event's description, so without the copy unsaved
     * typing would be replaced.
     */
    private void dismissDialogUpdateTimeUI(EventInfo eventInfo) {
        if (eventInfo != null) {
            String des = event_des.getText().toString();
            if (TextUtils.isEmpty(des)) {
                des = "";
            }
            timeInfo.setEventDes(des);
            eventInfo.setEventDes(des);
            initEventClock(eventInfo);
        } else {

            // A null event shows the noon, every-day defaults; unlike updateUI, this path sets no
            // calendar string.
            EventInfo info = new EventInfo();
            int eventId =  EventUtil.getInstance().generateNextId(mContext);
            int eventStatus= 1;
            int eventHour= 12;
            int eventMinute = 0;
            int eventShakeCount= 10;
            int eventCycle= 0x7F;
            int eventCycleStatus =2;

            String eventDes="";
            info.setEventId(eventId);
            info.setEventStatus(eventStatus);
            info.setEventHour(eventHour);
            info.setEventMinute(eventMinute);
            info.setEventHourMinute(12*60+eventMinute);
            info.setEventShakeCount(eventShakeCount);
            info.setEventCycle(eventCycle);
            info.setEventCycleStatus(eventCycleStatus);
            info.setEventDes(eventDes);
            initEventClock(info);
        }

    }
}
