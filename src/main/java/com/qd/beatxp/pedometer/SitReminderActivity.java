/*
 * Screen for the sedentary reminder of a paired device: it shows and edits the stored on/off
 * state, the reminder interval, the active period and a lunch break window, all kept in SPUtil
 * preferences. Each change is saved first, then pushed to the device, either at once through
 * WriteCommandToBLE when GlobalVariable.SYNC_CLICK_ENABLE is set, or by queuing command index 17
 * in SyncParameterUtils. Clicks, dialog results and device-side switch callbacks all end up in
 * mHandler, whose messages redraw the labels with initView and, for edits, send the new settings.
 * The detail rows are shown only when the reminder is on and GetFunctionList reports function flag
 * 16. All edits but the period row first check the stored connection status and show a notice
 * dialog instead when it is false.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.qd.beatxp.activity.BeatTimeQuantum;
import com.qd.beatxp.pedometer.customview.CountSetDialog;
import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.TimeSetDialog;
import com.qd.beatxp.pedometer.sdk.DataProcessing;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.umeng.analytics.MobclickAgent;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.info.CountSetInfo;
import com.yc.pedometer.info.TimeSetInfo;
import com.yc.pedometer.listener.QuickSwitchListener;
import com.yc.pedometer.log.LogQuickSwitch;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

/**
 * 久坐提醒
 */
public class SitReminderActivity extends BaseDrawsActivity implements View.OnClickListener {
    /**
     * Application context, used for the singletons, the analytics call and the Intent; dialogs are
     * built with the activity itself, since a dialog needs an activity window.
     */
    private Context mContext;
    private SPUtil mSPUtil;
    private ImageView back;
    private TextView sit_reminder_time;
    private CheckBox sitting_remind_switch;
    private WriteCommandToBLE mWriteCommand;
    /**
     * Message codes for mHandler. Code 1 is taken by the quick switch callback, so these must stay
     * different from 1 and from each other. INIT_UI_MSG only redraws the time labels,
     * UPDATE_UI_MSG redraws and sends after a time change, and UPDATE_INTERVAL_UI_MSG applies a
     * new interval.
     */
    private final int INIT_UI_MSG = 4;
    private final int UPDATE_UI_MSG = 2;
    private final int UPDATE_INTERVAL_UI_MSG = 3;
    private RelativeLayout rl_reminder_interval;
    private CheckBox lunch_break_switch_sed;
    private RelativeLayout rl_time_quantum;
    private RelativeLayout rl_start_time_no;
    private RelativeLayout rl_end_time_no;
    private RelativeLayout rl_lunch_break_no;
    private TextView tv_start_time_sit;
    private TextView tv_start_time_no;
    private TextView tv_end_time_no;

    /**
     * Looks up the views and wires the click listener, so it must run after setContentView, or
     * findViewById finds nothing. rl_lunch_break_no gets no listener; the lunch break toggle is
     * the lunch_break_switch_sed view itself.
     */
    private void init() {
        mContext = getApplicationContext();
        mSPUtil = SPUtil.getInstance();
        mWriteCommand = WriteCommandToBLE.getInstance(mContext);
        back = findViewById(R.id.setting_back);
        sit_reminder_time = findViewById(R.id.sit_reminder_time);
        sitting_remind_switch = findViewById(R.id.sitting_remind_switch);
        rl_reminder_interval = findViewById(R.id.rl_reminder_interval);
        lunch_break_switch_sed = findViewById(R.id.lunch_break_switch_sed);
        rl_time_quantum = findViewById(R.id.rl_time_quantum);
        rl_start_time_no = findViewById(R.id.rl_start_time_no);
        rl_end_time_no = findViewById(R.id.rl_end_time_no);
        rl_lunch_break_no = findViewById(R.id.rl_lunch_break_no);
        tv_start_time_sit = findViewById(R.id.tv_start_time_sit);
        tv_start_time_no = findViewById(R.id.tv_start_time_no);
        tv_end_time_no = findViewById(R.id.tv_end_time_no);
        back.setOnClickListener(this);
        sitting_remind_switch.setOnClickListener(this);
        rl_reminder_interval.setOnClickListener(this);
        lunch_break_switch_sed.setOnClickListener(this);
        rl_time_quantum.setOnClickListener(this);
        rl_start_time_no.setOnClickListener(this);
        rl_end_time_no.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏字体颜色为黑色
        WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        if (controller != null) {
            controller.setAppearanceLightStatusBars(true);
        }
        setContentView(R.layout.activity_sit_reminder);
        init();
        /*获取保存的久坐提醒开关状态 设置UI背景*/
        boolean bool = mSPUtil.getSittingRemindSwitch();
        // setFocus draws the main switch and the rows from the stored state only; it neither saves
        // nor sends anything.
        setFocus(bool);

        int remind_time = SPUtil.getInstance().getSittingRemindTime();
        // The stored interval is shown with the minute label, e.g. a stored 60 gives "60 "
        // followed by that label.
        sit_reminder_time.setText(remind_time + " " + StringUtil.getInstance().getStringResources(R.string.fminute));

        // The row visibility is applied again here, and the lunch break block below then sets the
        // start and end rows from the stored lunch break switch. That block runs last, so with the
        // lunch break off both rows end up hidden even though setFocus showed them.
        boolean SupportSecond = GetFunctionList.isSupportFunction_Second(16);
        if (SupportSecond && bool) {
            rl_time_quantum.setVisibility(View.VISIBLE);
            rl_reminder_interval.setVisibility(View.VISIBLE);
            rl_lunch_break_no.setVisibility(View.VISIBLE);
            rl_start_time_no.setVisibility(View.VISIBLE);
            rl_end_time_no.setVisibility(View.VISIBLE);
            // Posting INIT_UI_MSG instead of calling initView defers the label fill until the
            // handler runs, after onCreate returns.
            mHandler.sendEmptyMessage(INIT_UI_MSG);
        } else {
            rl_time_quantum.setVisibility(View.GONE);
            rl_reminder_interval.setVisibility(View.GONE);
            rl_lunch_break_no.setVisibility(View.GONE);
            rl_start_time_no.setVisibility(View.GONE);
            rl_end_time_no.setVisibility(View.GONE);
        }

        boolean lunchBreak = SPUtil.getInstance().getLunchBreakSwitch();
        if (lunchBreak && SupportSecond && bool) {
            lunch_break_switch_sed.setBackgroundResource(R.drawable.switch_on);
            rl_start_time_no.setVisibility(View.VISIBLE);
            rl_end_time_no.setVisibility(View.VISIBLE);
        } else {
            lunch_break_switch_sed.setBackgroundResource(R.drawable.switch_off);
            rl_start_time_no.setVisibility(View.GONE);
            rl_end_time_no.setVisibility(View.GONE);
        }
        // Registers on the shared DataProcessing instance; each device-side switch change reaches
        // mHandler as message 1.
        DataProcessing.getInstance(mContext).setOnQuickSwitchListener(mQuickSwitchListener);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the labels each time the screen comes back, so values changed in BeatTimeQuantum
        // appear.
        mHandler.sendEmptyMessage(INIT_UI_MSG);
    }

    @Override
    public void onClick(View v) {
        // Read once per click from preferences, not from the live link; every branch below that
        // needs the device uses this value.
        boolean connect = SPUtil.getInstance().getBleConnectStatus();
        switch (v.getId()) {
            case R.id.setting_back:
                this.finish();
                break;
            case R.id.rl_time_quantum:
                Intent intent_BeatTimeQuantum;
                intent_BeatTimeQuantum = new Intent(mContext, BeatTimeQuantum.class);
                // Request code 1; onActivityResult does not check it and reacts to any result that
                // carries an Intent.
                startActivityForResult(intent_BeatTimeQuantum, 1);
                break;
            case R.id.lunch_break_switch_sed:
                // The analytics event is logged before the connection check, so it counts taps
                // made while disconnected too.
                MobclickAgent.onEvent(mContext, "lunch_break_switch");
                if (connect) {
                    boolean bool = mSPUtil.getSittingRemindSwitch();
                    boolean lunchBreak = SPUtil.getInstance().getLunchBreakSwitch();
                    int remind_time = SPUtil.getInstance().getSittingRemindTime();
                    // Flips the stored lunch break state. On to off hides the start and end rows
                    // and resets the stored do-not-disturb window; off to on shows them and posts
                    // INIT_UI_MSG to refill their labels.
                    if (lunchBreak) {
                        lunch_break_switch_sed.setBackgroundResource(R.drawable.switch_off);
                        SPUtil.getInstance().setLunchBreakSwitch(false);
                        rl_start_time_no.setVisibility(View.GONE);
                        rl_end_time_no.setVisibility(View.GONE);
                        // 关闭未必扰
                        iniDoNotDisturb();
                    } else {
                        lunch_break_switch_sed.setBackgroundResource(R.drawable.switch_on);
                        SPUtil.getInstance().setLunchBreakSwitch(true);
                        rl_start_time_no.setVisibility(View.VISIBLE);
                        rl_end_time_no.setVisibility(View.VISIBLE);
                        mHandler.sendEmptyMessage(INIT_UI_MSG);
                    }
                    // In either state of the reminder switch the current interval goes out with
                    // first argument 1: sent directly when SYNC_CLICK_ENABLE is set, otherwise
                    // command index 17 is queued.
                    if (bool) {
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            mWriteCommand.sendSedentaryRemindCommand(1, remind_time);
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(17);
                        }
                    } else {
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            mWriteCommand.sendSedentaryRemindCommand(1, remind_time);
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(17);
                        }
                    }
                } else {
                    showAlphaDismissDialog(1);
                    // The return here and the break in the connected branch end the click the same
                    // way.
                    return;
                }
                break;
            case R.id.sitting_remind_switch:
                MobclickAgent.onEvent(mContext, "SittingRemind");
                /*判断蓝牙是否连接*/
                if (connect) {
                    boolean bool = mSPUtil.getSittingRemindSwitch();
                    int remind_time = SPUtil.getInstance().getSittingRemindTime();
                    // The new switch state is stored before the send, so later redraws read it.
                    // The first argument is 0 when turning off and 1 when turning on, each with
                    // the stored interval.
                    if (bool) {
                        // 关闭
                        mSPUtil.setSittingRemindSwitch(false);
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            mWriteCommand.sendSedentaryRemindCommand(0, remind_time);
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(17);
                        }
                    } else {
                        // 开启
                        mSPUtil.setSittingRemindSwitch(true);
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            mWriteCommand.sendSedentaryRemindCommand(1, remind_time);
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(17);
                        }
                    }
                    // setFocus gets the new state, the inverse of the value read above; type 28
                    // then shows the tick notice.
                    setFocus(!bool);
                    showAlphaDismissDialog(28);
                } else {
                    showAlphaDismissDialog(1);
                    return;
                }
                break;
            case R.id.rl_reminder_interval:
                if (connect) {
                    int remind_time = SPUtil.getInstance().getSittingRemindTime();
                    // The picker starts at the stored interval, with min 30, max 180 and scale 5,
                    // and each value formatted with the minute label. The chosen value is saved in
                    // the confirm handler of showCountSetDialog.
                    CountSetInfo countSetInfo = new CountSetInfo();
                    countSetInfo.setCount(remind_time);
                    countSetInfo.setMin(30);
                    countSetInfo.setMax(180);
                    countSetInfo.setScale(5);
                    countSetInfo.setFormat("%d " + StringUtil.getInstance().getStringResources(R.string.fminute));
                    showCountSetDialog(countSetInfo);

                } else {
                    showAlphaDismissDialog(1);
                    return;
                }
                break;
            case R.id.rl_start_time_no:
                if (connect) {
                    // Prefills the picker with the stored lunch break start; passing true makes
                    // confirm write the from-hour and from-minute keys.
                    int fromHour = SPUtil.getInstance().getSitReminderLunchBreakFromHour();
                    int fromMinute = SPUtil.getInstance().getSitReminderLunchBreakFromMinute();
                    TimeSetInfo timeSetInfo = new TimeSetInfo(fromHour, fromMinute);
                    showTimeSetDialog(timeSetInfo, true);
                } else {
                    showAlphaDismissDialog(1);
                    return;
                }
                break;
            case R.id.rl_end_time_no:
                if (connect) {
                    // Prefills with the stored lunch break end; passing false makes confirm write
                    // the to-hour and to-minute keys.
                    int hour = SPUtil.getInstance().getSitReminderLunchBreakToHour();
                    int minute = SPUtil.getInstance().getSitReminderLunchBreakToMinute();
                    TimeSetInfo timeSetInfo = new TimeSetInfo(hour, minute);
                    showTimeSetDialog(timeSetInfo, false);
                } else {
                    showAlphaDismissDialog(1);
                    return;
                }
                break;
        }
    }

    /**
     * 初始化 DoNotDisturb
     */
    private void iniDoNotDisturb() {
        // Writes a fixed do-not-disturb window of 8:00 to 21:00 to preferences only; nothing is
        // sent to the device here.
        SPUtil.getInstance().setDoNotDisturbFromHour(8);
        SPUtil.getInstance().setDoNotDisturbFromMinute(0);
        SPUtil.getInstance().setDoNotDisturbToHour(21);
        SPUtil.getInstance().setDoNotDisturbToMinute(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // The returned extra is read but its value is ignored; any result carrying data
            // refreshes the labels and sends the new window.
            data.getBooleanExtra("return_time", true);
            // A result without an Intent does nothing here; onResume, which runs after this
            // callback, still redraws the labels.
            mHandler.sendEmptyMessage(UPDATE_UI_MSG);
        }
    }

    /**
     * Shows a short notice chosen by type. 1 is the connection notice, 28 a tick icon with no text
     * and an animation duration of 500, and 4, 21 and 5 set the syncing, detecting and success
     * texts. Only 1 and 28 are passed in this class.
     */
    private void showAlphaDismissDialog(int type) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(SitReminderActivity.this);
        if (type == 28) {
            builder.setAnimDuration(500);
        }
        builder.create().show();
        switch (type) {
            case 1:
                // A CONNECTION_STATUS of 1 picks the connecting text; any other value picks the
                // not-connected text.
                String msg = GlobalVariable.CONNECTION_STATUS == 1
                        ? StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting) :
                        StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble);
                builder.setMessage(msg);
                break;
            case 28:
                builder.setImageRes(R.drawable.icon_gou);
                builder.setMessageVisible(false);
                break;
            case 4:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
                break;
            case 21:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.rate_detecting));
                break;
            case 5:
                builder.setImageRes(R.drawable.icon_gou);
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.setting_successful));
                break;
        }
    }

    /**
     * 设置xml UI
     */
    private void initView() {
        // Formats the active period as H:MM-H:MM. Hours are not padded and minutes below 10 get a
        // leading zero, e.g. 9,5 to 18,30 gives "9:05-18:30", and 8,0 to 22,0 gives "8:00-22:00".
        int remindFromHour = SPUtil.getInstance().getSitReminderFromHour();
        int remindFromMinute = SPUtil.getInstance().getSitReminderFromMinute();
        int remindToHour = SPUtil.getInstance().getSitReminderToHour();
        int remindToMinute = SPUtil.getInstance().getSitReminderToMinute();

        String remindTime = "";
        remindTime += remindFromHour + ":";
        remindTime += remindFromMinute < 10 ? "0" + remindFromMinute : "" + remindFromMinute;
        remindTime += "-";
        remindTime += remindToHour + ":";
        // Here the false branch yields an int, which string concatenation turns into its decimal
        // text, so the result matches the from side.
        remindTime += remindToMinute < 10 ? "0" + remindToMinute : remindToMinute;
        tv_start_time_sit.setText(remindTime);

        int remindLunchBreakStartHour = SPUtil.getInstance().getSitReminderLunchBreakFromHour();
        int remindLunchBreakStartMinute = SPUtil.getInstance().getSitReminderLunchBreakFromMinute();
        int remindLunchBreakEndHour = SPUtil.getInstance().getSitReminderLunchBreakToHour();
        int remindLunchBreakEndMinute = SPUtil.getInstance().getSitReminderLunchBreakToMinute();


        // Lunch break start and end go into two separate labels with the same padding, e.g. 12,0
        // shows "12:00" and 14,30 shows "14:30".
        String remindLunchBreakStartTime = "";
        remindLunchBreakStartTime += remindLunchBreakStartHour + ":";
        remindLunchBreakStartTime += remindLunchBreakStartMinute < 10 ? "0" + remindLunchBreakStartMinute :
                "" + remindLunchBreakStartMinute;
        tv_start_time_no.setText(remindLunchBreakStartTime);

        String remindLunchBreakEndTime = "";
        remindLunchBreakEndTime += remindLunchBreakEndHour + ":";
        remindLunchBreakEndTime += remindLunchBreakEndMinute < 10 ? "0" + remindLunchBreakEndMinute :
                "" + remindLunchBreakEndMinute;
        tv_end_time_no.setText(remindLunchBreakEndTime);
    }

    /**
     * Applies a switch state to the views. When on with flag 16 supported, all rows are shown, the
     * lunch drawable is set on, and INIT_UI_MSG refills the labels. When on without the flag, the
     * detail rows are hidden and rl_lunch_break_no is left as it is. When off, both drawables are
     * off and all rows are hidden.
     */
    private void setFocus(boolean bool) {
        if (bool) {
            sitting_remind_switch.setBackgroundResource(R.drawable.switch_on);
            boolean SupportSecond = GetFunctionList.isSupportFunction_Second(16);
            if (SupportSecond) {
                rl_time_quantum.setVisibility(View.VISIBLE);
                rl_reminder_interval.setVisibility(View.VISIBLE);
                rl_lunch_break_no.setVisibility(View.VISIBLE);
                lunch_break_switch_sed.setBackgroundResource(R.drawable.switch_on);
                rl_start_time_no.setVisibility(View.VISIBLE);
                rl_end_time_no.setVisibility(View.VISIBLE);
                mHandler.sendEmptyMessage(INIT_UI_MSG);
            } else {
                rl_time_quantum.setVisibility(View.GONE);
                rl_reminder_interval.setVisibility(View.GONE);
                rl_start_time_no.setVisibility(View.GONE);
                rl_end_time_no.setVisibility(View.GONE);
            }
        } else {
            sitting_remind_switch.setBackgroundResource(R.drawable.switch_off);
            rl_time_quantum.setVisibility(View.GONE);
            rl_reminder_interval.setVisibility(View.GONE);
            rl_lunch_break_no.setVisibility(View.GONE);
            lunch_break_switch_sed.setBackgroundResource(R.drawable.switch_off);
            rl_start_time_no.setVisibility(View.GONE);
            rl_end_time_no.setVisibility(View.GONE);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * every message below changes views on the thread that owns them.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 comes from mQuickSwitchListener. Only function type 262144 is handled;
                // other types are ignored. The stored switch in SPUtil is not changed here, only
                // the views.
                case 1:
                    int functionType = msg.getData().getInt("QuickSwitchFunctionType");
                    boolean isOpen = msg.getData().getBoolean("QuickSwitchIsOpen");
                    if (functionType == 262144) {
                        if (isOpen) {
                            sitting_remind_switch.setBackgroundResource(R.drawable.switch_on);
                            setFocus(true);
                        } else {
                            sitting_remind_switch.setBackgroundResource(R.drawable.switch_off);
                            setFocus(false);
                        }
                    }
                    break;
                case INIT_UI_MSG:
                    initView();
                    break;
                // Posted after a lunch break time or the period is set. The time is already saved,
                // so it is kept even if the device is disconnected; only the send is skipped.
                case UPDATE_UI_MSG:
                    initView();
                    // The connection is read again when the message is handled, since it may have
                    // changed after the dialog closed.
                    boolean connect = SPUtil.getInstance().getBleConnectStatus();
                    if (connect) {
                        int sitReminderTime = SPUtil.getInstance().getSittingRemindTime();
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            mWriteCommand.sendSedentaryRemindCommand(1, sitReminderTime);
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(17);
                        }
                        showAlphaDismissDialog(28);
                    } else {
                        showAlphaDismissDialog(1);
                    }

                    break;
                // Posted after the dialog has saved a new interval. When connected, it stores the
                // switch as on, sends the interval with argument 1, updates the interval label and
                // redraws the rows. When disconnected, only the notice shows; the saved interval
                // stays, but the label keeps the old text until onCreate runs again.
                case UPDATE_INTERVAL_UI_MSG:
                    boolean connnect = SPUtil.getInstance().getBleConnectStatus();
                    if (connnect) {
                        mSPUtil.setSittingRemindSwitch(true);
                        int remind_time = SPUtil.getInstance().getSittingRemindTime();
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            mWriteCommand.sendSedentaryRemindCommand(1, remind_time);
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(17);
                        }
                        sit_reminder_time.setText(remind_time + " " + StringUtil.getInstance().getStringResources(R.string.fminute));
                        setFocus(true);
                    } else {
                        showAlphaDismissDialog(1);
                    }
                    break;
            }
        }
    };

    /**
     * Time picker for one end of the lunch break, where isStart selects which stored pair confirm
     * writes. Confirm saves and then posts UPDATE_UI_MSG; cancel only dismisses. The wheel is
     * filled by initWheelWiew after show, titled with the start or end text.
     */
    private void showTimeSetDialog(TimeSetInfo timeSetInfo, final boolean isStart) {
        final TimeSetDialog.Builder builder = new TimeSetDialog.Builder(SitReminderActivity.this);
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen time is read from the builder before the dialog is dismissed.
                TimeSetInfo timeSetInfo = builder.saveData();
                dialog.dismiss();
                if (isStart) {
                    //开始时间
                    SPUtil.getInstance().setSitReminderLunchBreakFromHour(timeSetInfo.getHour());
                    SPUtil.getInstance().setSitReminderLunchBreakFromMinute(timeSetInfo.getMinute());
                } else {
                    //结束时间
                    SPUtil.getInstance().setSitReminderLunchBreakToHour(timeSetInfo.getHour());
                    SPUtil.getInstance().setSitReminderLunchBreakToMinute(timeSetInfo.getMinute());
                }
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
            }
        });
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
        builder.initWheelWiew(isStart ? StringUtil.getInstance().getStringResources(R.string.remind_start_time) :
                StringUtil.getInstance().getStringResources(R.string.remind_end_time), timeSetInfo);
    }

    /**
     * Interval picker. Confirm stores the count as the interval before posting
     * UPDATE_INTERVAL_UI_MSG, which sends it; cancel leaves the stored value unchanged.
     */
    private void showCountSetDialog(CountSetInfo countSetInfo) {
        final CountSetDialog.Builder builder = new CountSetDialog.Builder(SitReminderActivity.this);
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CountSetInfo countSetInfo = builder.getCurrentInfo();
                SPUtil.getInstance().setSittingRemindTime(countSetInfo.getCount());
                dialog.dismiss();
                mHandler.sendEmptyMessage(UPDATE_INTERVAL_UI_MSG);
            }
        });
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        builder.initWheelWiew(StringUtil.getInstance().getStringResources(R.string.sit_remind_interval), countSetInfo);

    }

    // 设备端开关状态变化时的回调
    private QuickSwitchListener mQuickSwitchListener = new QuickSwitchListener() {
        @Override
        public void OnSwitchChange(int functionType, boolean isOpen) {
            // The callback does no view work itself. It packs the type and the state into message
            // 1 and posts it to mHandler, which applies them on the handler's thread.
            LogQuickSwitch.i("久坐提醒 functionType=" + functionType + ",isOpen=" + isOpen);
            Message message = new Message();
            message.what = 1;
            Bundle bundle = new Bundle();
            bundle.putInt("QuickSwitchFunctionType", functionType);
            bundle.putBoolean("QuickSwitchIsOpen", isOpen);
            message.setData(bundle);
            mHandler.sendMessage(message);
        }
    };
}
