/*
 * Drives the drink-water reminder settings screen, which stores its values in SPUtil and pushes
 * them to a connected BLE device through WriteCommandToBLE. User clicks first check the stored BLE
 * connection flag, then open time or count wheel dialogs, or flip the main and lunch-break
 * switches. Confirmed dialogs save to SPUtil and post a message to a main-looper Handler, which
 * refreshes the labels and sends the reminder command. When GlobalVariable.SYNC_CLICK_ENABLE is
 * false, SyncParameterUtils records command index 123 instead of a direct write. Quick-switch
 * callbacks from DataProcessing reach the same Handler, so every view change runs on the main
 * thread.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.qd.beatxp.activity.BeatDrinkWaterReminderAgActivity;
import com.qd.beatxp.pedometer.customview.CountSetDialog;
import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.TimeSetDialog;
import com.qd.beatxp.pedometer.sdk.DataProcessing;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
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
 * Registers itself as the click listener for every tappable row in init, so onClick dispatches on
 * view id.
 */
public class DrinkWaterReminderActivity extends BaseDrawsActivity implements View.OnClickListener {
    /**
     * Holds the application context rather than the activity, and is passed to the BLE, sync and
     * data-processing singletons.
     */
    private Context mContext;

    // 背景
    private ConstraintLayout cl_drink_water_reminder_period;
    private ConstraintLayout cl_drink_water_reminder_start;
    private ConstraintLayout cl_drink_water_reminder_end;
    // 控件
    private ImageView back;
    private TextView drinking_reminder_time;

    /**
     * Handler message codes; code 1 is used directly by the quick-switch listener and is not named
     * here.
     */
    private final int UPDATE_UI_MSG = 2;
    private final int UPDATE_INTERVAL_UI_MSG = 3;
    private final int INIT_UI_MSG = 4;

    /**
     * Obtained from a singleton in onCreate; sendDrinkWaterRemindCommand takes an on/off flag (1
     * or 0) and the interval in minutes.
     */
    private WriteCommandToBLE mWriteCommand;
    private SPUtil mSPUtil;

    /**
     * On/off is shown only through background drawables set from the stored SPUtil flag; the code
     * never reads the CheckBox checked state.
     */
    private CheckBox drinking_remind_switch;
    private CheckBox lunch_break_switch;
    private RelativeLayout drinking_remind_period; // 提醒时间间隔
    private TextView tv_time_period; // 提醒时间段
    private TextView tv_start_time; // 提醒开始时间
    private TextView tv_end_time; // 提醒结束时间
    private RelativeLayout rl_start_time; // 提醒开始时间
    private RelativeLayout rl_end_time; // 提醒结束时间
    private TextView tv_start_time_am_pm; // 提醒开始时间am pm
    private TextView tv_end_time_am_pm; // 提醒结束时间
    private RelativeLayout rl_lunch_break; // 午休时间
    private TextView tv_lunch_break_start_time; // 午休开始时间
    private TextView tv_lunch_break_end_time; // 午休结束时间

    /**
     * Pick which SPUtil pair the time dialog writes on confirm: 1 and 2 are the reminder window
     * start and end, 3 and 4 are the lunch-break start and end.
     */
    private static final int TIME_TYPE_FROM_1 = 1;
    private static final int TIME_TYPE_TO_1 = 2;
    private static final int TIME_TYPE_FROM_2 = 3;
    private static final int TIME_TYPE_TO_2 = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before setFocus and the label updates below, since those use the views it
        // looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drink_water_reminder);
        BarUtils.setStatusBarLightMode(this, true);
        mContext = getApplicationContext();
        mSPUtil = SPUtil.getInstance();
        mWriteCommand = WriteCommandToBLE.getInstance(mContext);
        init();
        // setFocus(true) already posts INIT_UI_MSG, and the check below posts it again, so the
        // time labels are filled twice when the switch is on.
        boolean switchIsOn = mSPUtil.getDrinkWaterRemindSwitch();
        setFocus(switchIsOn);

        // Builds the interval label as the stored minutes, a space and the minute string; a stored
        // 60 gives "60 " plus R.string.fminute.
        int timeInterval = SPUtil.getInstance().getDrinkWaterRemindTime();
        String countString = timeInterval + " " + StringUtil.getInstance().getStringResources(R.string.fminute);
        drinking_reminder_time.setText(countString);

        if (switchIsOn) {
            mHandler.sendEmptyMessage(INIT_UI_MSG);
        }

        // Runs after setFocus, so the lunch-break start and end rows follow the stored lunch-break
        // flag even when setFocus has just made them visible.
        if (SPUtil.getInstance().getDrinkWaterRemindLunchBreakSwitch()) {
            lunch_break_switch.setBackgroundResource(R.drawable.switch_on);
            cl_drink_water_reminder_start.setVisibility(View.VISIBLE);
            cl_drink_water_reminder_end.setVisibility(View.VISIBLE);
        } else {
            lunch_break_switch.setBackgroundResource(R.drawable.switch_off);
            cl_drink_water_reminder_start.setVisibility(View.GONE);
            cl_drink_water_reminder_end.setVisibility(View.GONE);
        }
        // Quick-switch changes coming from the device arrive in mQuickSwitchListener, which hands
        // them to mHandler.
        DataProcessing.getInstance(mContext).setOnQuickSwitchListener(mQuickSwitchListener);
    }

    /**
     * Only looks up views and attaches listeners; drinking_remind_period and the three cl_ rows
     * get this activity as their click handler.
     */
    private void init() {
        back = findViewById(R.id.setting_back);
        back.setOnClickListener(this);
        drinking_reminder_time = findViewById(R.id.drinking_reminder_time);
        drinking_remind_switch = findViewById(R.id.drinking_remind_switch);
        drinking_remind_switch.setOnClickListener(this);
        lunch_break_switch = findViewById(R.id.lunch_break_switch);
        lunch_break_switch.setOnClickListener(this);
        drinking_remind_period = findViewById(R.id.drinking_remind_period);
        drinking_remind_period.setOnClickListener(this);
        // 时间段
        tv_time_period = findViewById(R.id.tv_time_period);
        rl_start_time = findViewById(R.id.rl_start_time);
        rl_end_time = findViewById(R.id.rl_end_time);
        rl_start_time.setOnClickListener(this);
        rl_end_time.setOnClickListener(this);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        tv_start_time_am_pm = findViewById(R.id.tv_start_time_am_pm);
        tv_end_time_am_pm = findViewById(R.id.tv_end_time_am_pm);
        rl_lunch_break = findViewById(R.id.rl_lunch_break);

        cl_drink_water_reminder_period = findViewById(R.id.cl_drink_water_reminder_period);
        cl_drink_water_reminder_start = findViewById(R.id.cl_drink_water_reminder_start);
        cl_drink_water_reminder_end = findViewById(R.id.cl_drink_water_reminder_end);
        cl_drink_water_reminder_period.setOnClickListener(this);
        cl_drink_water_reminder_start.setOnClickListener(this);
        cl_drink_water_reminder_end.setOnClickListener(this);
        // 午休时间
        tv_lunch_break_start_time = findViewById(R.id.tv_lunch_break_start_time);
        tv_lunch_break_end_time = findViewById(R.id.tv_lunch_break_end_time);
    }

    /**
     * Refreshes both time labels from SPUtil every time the screen returns, for example after the
     * period screen has saved new values.
     */
    @Override
    protected void onResume() {
        mHandler.sendEmptyMessage(INIT_UI_MSG);
        super.onResume();
    }

    /**
     * requestCode is not checked, so any child activity finishing with RESULT_OK triggers
     * UPDATE_UI_MSG, which also sends the command to the device.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The period screen returns RESULT_OK once it has saved a new window, which is sent here.
        if (resultCode == RESULT_OK) {
            mHandler.sendEmptyMessage(UPDATE_UI_MSG);
        }
    }

    @Override
    public void onClick(View v) {
        // Read once per click; every branch except back and the period row shows dialog type 1 and
        // changes nothing when this is false.
        boolean isConnected = SPUtil.getInstance().getBleConnectStatus();
        switch (v.getId()) {
            case R.id.setting_back:
                finish();
                break;
            // Opens the time wheel preset with the stored reminder window start; the confirm
            // handler saves it under TIME_TYPE_FROM_1.
            case R.id.rl_start_time: // 提醒开始时间
                if (isConnected) {
                    int fromHour = SPUtil.getInstance().getDrinkWaterReminderFromHour();
                    int fromMinute = SPUtil.getInstance().getDrinkWaterReminderFromMinute();
                    TimeSetInfo info = new TimeSetInfo(fromHour, fromMinute);
                    showTimeSetDialog(info, TIME_TYPE_FROM_1);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            case R.id.rl_end_time: // 提醒结束时间
                if (isConnected) {
                    int toHour = SPUtil.getInstance().getDrinkWaterReminderToHour();
                    int toMinute = SPUtil.getInstance().getDrinkWaterReminderToMinute();
                    TimeSetInfo info = new TimeSetInfo(toHour, toMinute);
                    showTimeSetDialog(info, TIME_TYPE_TO_1);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            // Flips the stored main switch, then sends the new state (0 off, 1 on) with the
            // current interval, or records index 123 when direct sending is disabled.
            case R.id.drinking_remind_switch:
                if (isConnected) {
                    boolean switchIsOn = mSPUtil.getDrinkWaterRemindSwitch();
                    int timeInterval = SPUtil.getInstance().getDrinkWaterRemindTime();
                    if (switchIsOn) {
                        mSPUtil.setDrinkWaterRemindSwitch(false);
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            mWriteCommand.sendDrinkWaterRemindCommand(0, timeInterval);
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(123);
                        }
                    } else {
                        mSPUtil.setDrinkWaterRemindSwitch(true);
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            mWriteCommand.sendDrinkWaterRemindCommand(1, timeInterval);
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(123);
                        }
                    }
                    // Uses the old value negated, which matches what was just stored, so the rows
                    // shown or hidden agree with SPUtil.
                    setFocus(!switchIsOn);
                    showAlphaDismissDialog(28);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;

            // Flips only the lunch-break flag and row visibility, then resends the command using
            // the main switch state, 1 if it is on and 0 if it is off.
            case R.id.lunch_break_switch:
                if (isConnected) {
                    boolean switchIsOn = mSPUtil.getDrinkWaterRemindSwitch();
                    boolean lunchBreakSwitch = SPUtil.getInstance().getDrinkWaterRemindLunchBreakSwitch();
                    int timeInterval = SPUtil.getInstance().getDrinkWaterRemindTime();
                    if (lunchBreakSwitch) {
                        lunch_break_switch.setBackgroundResource(R.drawable.switch_off);
                        SPUtil.getInstance().setDrinkWaterRemindLunchBreakSwitch(false);
                        cl_drink_water_reminder_start.setVisibility(View.GONE);
                        cl_drink_water_reminder_end.setVisibility(View.GONE);
                    } else {
                        lunch_break_switch.setBackgroundResource(R.drawable.switch_on);
                        SPUtil.getInstance().setDrinkWaterRemindLunchBreakSwitch(true);
                        cl_drink_water_reminder_start.setVisibility(View.VISIBLE);
                        cl_drink_water_reminder_end.setVisibility(View.VISIBLE);
                    }
                    if (switchIsOn) {
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            mWriteCommand.sendDrinkWaterRemindCommand(1, timeInterval);
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(123);
                        }
                    } else {
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            mWriteCommand.sendDrinkWaterRemindCommand(0, timeInterval);
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(123);
                        }
                    }
                    showAlphaDismissDialog(28);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;

            // No connection check here; the result comes back through onActivityResult.
            case R.id.cl_drink_water_reminder_period: // 提醒时间段
                Intent intent = new Intent(this, BeatDrinkWaterReminderAgActivity.class);
                startActivityForResult(intent, 1);
                break;
            // Opens the count wheel for the reminder interval in minutes, bounded from 30 to 180
            // with scale 5.
            case R.id.drinking_remind_period:
                // 设置时间间隔
                if (isConnected) {
                    // 间隔多少时间 (min)
                    int time = SPUtil.getInstance().getDrinkWaterRemindTime();
                    CountSetInfo info = new CountSetInfo();
                    info.setCount(time);
                    info.setMin(30);
                    info.setMax(180);
                    info.setScale(5);
                    // The "%d" placeholder takes the count, so a count of 45 is formatted as "45 "
                    // plus the minute string.
                    String formatString = "%d " + StringUtil.getInstance().getStringResources(R.string.fminute);
                    info.setFormat(formatString);
                    showCountSetDialog(info);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;

            // Lunch-break start and end use their own SPUtil keys, so they do not overwrite the
            // reminder window times.
            case R.id.cl_drink_water_reminder_start:
                if (isConnected) {
                    int fromHour = SPUtil.getInstance().getDrinkWaterReminderLunchBreakFromHour();
                    int fromMinute = SPUtil.getInstance().getDrinkWaterReminderLunchBreakFromMinute();
                    TimeSetInfo info = new TimeSetInfo(fromHour, fromMinute);
                    showTimeSetDialog(info, TIME_TYPE_FROM_2);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            case R.id.cl_drink_water_reminder_end:
                if (isConnected) {
                    int toHour = SPUtil.getInstance().getDrinkWaterReminderLunchBreakToHour();
                    int toMinute = SPUtil.getInstance().getDrinkWaterReminderLunchBreakToMinute();
                    TimeSetInfo info = new TimeSetInfo(toHour, toMinute);
                    showTimeSetDialog(info, TIME_TYPE_TO_2);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
        }
    }

    /**
     * Returns early while the activity is finishing, so no message reaches mHandler after finish
     * has been called.
     */
    private QuickSwitchListener mQuickSwitchListener = new QuickSwitchListener() {
        @Override
        public void OnSwitchChange(int functionType, boolean isOpen) {
            LogQuickSwitch.i("喝水提醒" + " functionType=" + functionType + ",isOpen=" + isOpen + ",isFinishing=" + isFinishing());
            if (isFinishing()) {
                return;
            }
            // Packs the function type and state into a Bundle and sends it to the main-looper
            // handler, where only function type 2048 changes the view.
            Message msg = new Message();
            msg.what = 1;
            Bundle bundle = new Bundle();
            bundle.putInt("QuickSwitchFunctionType", functionType);
            bundle.putBoolean("QuickSwitchIsOpen", isOpen);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Shows a short auto-dismissing dialog whose content depends on dialogType; types 21, 4, 5, 1
     * and 28 have cases, and any other value gets no message or image.
     */
    private void showAlphaDismissDialog(int dialogType) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);

        // 改变dialog消失的时间，在show之前设置
        if (dialogType == 28) {
            builder.setAnimDuration(500);
        }
        // Only the anim duration is set before show; the message and image setters below are
        // called after the dialog is created and shown.
        builder.create().show();

        switch (dialogType) {
            case 21:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.rate_detecting));
                break;
            case 4:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
                break;
            case 5:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.setting_successful));
                builder.setImageRes(R.drawable.icon_gou);
                break;

            // Chooses the connecting text when GlobalVariable.CONNECTION_STATUS equals 1, and the
            // not-connected text otherwise.
            case 1:
                String msg = GlobalVariable.CONNECTION_STATUS == 1 ?
                        StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting) :
                        StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble);
                builder.setMessage(msg);
                break;
            case 28:
                builder.setMessageVisible(false);
                builder.setImageRes(R.drawable.icon_gou);
                break;
        }
    }

    /**
     * Formats the reminder window as H:MM-H:MM from SPUtil; hour 8, minute 5, to hour 21, minute
     * 30 gives "8:05-21:30".
     */
    private void initView() {
        int fromHour = SPUtil.getInstance().getDrinkWaterReminderFromHour();
        int fromMinute = SPUtil.getInstance().getDrinkWaterReminderFromMinute();
        int toHour = SPUtil.getInstance().getDrinkWaterReminderToHour();
        int toMinute = SPUtil.getInstance().getDrinkWaterReminderToMinute();

        String fHour = fromHour + "";
        // Only minutes are zero-padded below 10; hours are printed as stored, so 7 stays "7".
        String fMinute = fromMinute >= 10 ? fromMinute + "" : "0" + fromMinute;
        String tHour = toHour + "";
        String tMinute = toMinute >= 10 ? toMinute + "" : "0" + toMinute;

        String timePeriod = fHour + ":" + fMinute + "-" + tHour + ":" + tMinute;
        tv_time_period.setText(timePeriod);

    }

    /**
     * Same formatting as initView, but writes start and end into two separate labels for the lunch
     * break.
     */
    private void initViewLunchBreak() {
        int fromHour = SPUtil.getInstance().getDrinkWaterReminderLunchBreakFromHour();
        int fromMinute = SPUtil.getInstance().getDrinkWaterReminderLunchBreakFromMinute();
        int toHour = SPUtil.getInstance().getDrinkWaterReminderLunchBreakToHour();
        int toMinute = SPUtil.getInstance().getDrinkWaterReminderLunchBreakToMinute();

        String fHour = fromHour + "";
        String fMinute = fromMinute >= 10 ? fromMinute + "" : "0" + fromMinute;
        String tHour = toHour + "";
        String tMinute = toMinute >= 10 ? toMinute + "" : "0" + toMinute;

        tv_lunch_break_start_time.setText(fHour + ":" + fMinute);
        tv_lunch_break_end_time.setText(tHour + ":" + tMinute);
    }

    /**
     * True shows every detail row, including the lunch-break start and end rows whatever the lunch
     * flag is, and posts INIT_UI_MSG to refill the times; false hides them all.
     */
    private void setFocus(boolean isFocus) {
        if (isFocus) {
            drinking_remind_switch.setBackgroundResource(R.drawable.switch_on);
            cl_drink_water_reminder_period.setVisibility(View.VISIBLE);
            cl_drink_water_reminder_start.setVisibility(View.VISIBLE);
            cl_drink_water_reminder_end.setVisibility(View.VISIBLE);
            drinking_remind_period.setVisibility(View.VISIBLE);
            rl_lunch_break.setVisibility(View.VISIBLE);
            mHandler.sendEmptyMessage(INIT_UI_MSG);
        } else {
            drinking_remind_switch.setBackgroundResource(R.drawable.switch_off);
            cl_drink_water_reminder_period.setVisibility(View.GONE);
            cl_drink_water_reminder_start.setVisibility(View.GONE);
            cl_drink_water_reminder_end.setVisibility(View.GONE);
            drinking_remind_period.setVisibility(View.GONE);
            rl_lunch_break.setVisibility(View.GONE);
        }
    }

    /**
     * Bound to the main looper, so the UI updates and BLE sends here run on the main thread
     * whatever thread posted the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int functionType = msg.getData().getInt("QuickSwitchFunctionType");
                boolean isOpen = msg.getData().getBoolean("QuickSwitchIsOpen");
                if (functionType == 2048) {
                    setFocus(isOpen);
                }
            } else if (msg.what == UPDATE_UI_MSG) {
                initView();
                initViewLunchBreak();
                boolean isConnected = SPUtil.getInstance().getBleConnectStatus();
                if (isConnected) {
                    int timeInterval = SPUtil.getInstance().getDrinkWaterRemindTime();
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        mWriteCommand.sendDrinkWaterRemindCommand(1, timeInterval);
                    } else {
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(123);
                    }
                    showAlphaDismissDialog(28);
                } else {
                    showAlphaDismissDialog(1);
                }
            } else if (msg.what == UPDATE_INTERVAL_UI_MSG) {
                // The interval was already saved by the dialog; when not connected only the error
                // dialog shows and the interval label keeps its old text.
                boolean isConnected = SPUtil.getInstance().getBleConnectStatus();
                if (isConnected) {
                    // Saving a new interval also turns the reminder on, both in SPUtil and in the
                    // command flag sent below.
                    mSPUtil.setDrinkWaterRemindSwitch(true);
                    int timeInterval = SPUtil.getInstance().getDrinkWaterRemindTime();
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        mWriteCommand.sendDrinkWaterRemindCommand(1, timeInterval);
                    } else {
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(123);
                    }

                    String count = timeInterval + " " + StringUtil.getInstance().getStringResources(R.string.fminute);
                    drinking_reminder_time.setText(count);
                    setFocus(true);
                } else {
                    showAlphaDismissDialog(1);
                }
            } else if (msg.what == INIT_UI_MSG) {
                // Only refreshes the labels from SPUtil, with no device traffic, so onCreate,
                // onResume and setFocus can post it freely.
                initView();
                initViewLunchBreak();
            }
        }
    };

    // 时间选择对话框
    private void showTimeSetDialog(TimeSetInfo info, int timeType) {
        // Builds the hour/minute wheel dialog; timeType is captured by the confirm listener to
        // choose which stored pair to overwrite.
        TimeSetDialog.Builder builder = new TimeSetDialog.Builder(this);
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The info from builder.saveData shadows the preset parameter, so the saved values
                // are the ones the user picked.
                TimeSetInfo info = builder.saveData();
                dialog.dismiss();
                // A timeType other than the four constants saves nothing but still posts
                // UPDATE_UI_MSG.
                switch (timeType) {
                    case TIME_TYPE_FROM_1:
                        SPUtil.getInstance().setDrinkWaterReminderFromHour(info.getHour());
                        SPUtil.getInstance().setDrinkWaterReminderFromMinute(info.getMinute());
                        break;
                    case TIME_TYPE_TO_1:
                        SPUtil.getInstance().setDrinkWaterReminderToHour(info.getHour());
                        SPUtil.getInstance().setDrinkWaterReminderToMinute(info.getMinute());
                        break;
                    case TIME_TYPE_FROM_2:
                        SPUtil.getInstance().setDrinkWaterReminderLunchBreakFromHour(info.getHour());
                        SPUtil.getInstance().setDrinkWaterReminderLunchBreakFromMinute(info.getMinute());
                        break;
                    case TIME_TYPE_TO_2:
                        SPUtil.getInstance().setDrinkWaterReminderLunchBreakToHour(info.getHour());
                        SPUtil.getInstance().setDrinkWaterReminderLunchBreakToMinute(info.getMinute());
                        break;
                }
                // 更新UI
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
        String remindString;
        // Both start types share one title and both end types share the other.
        if(timeType == TIME_TYPE_FROM_1 || timeType == TIME_TYPE_FROM_2) {
            remindString = StringUtil.getInstance().getStringResources(R.string.remind_start_time);
        } else {
            remindString = StringUtil.getInstance().getStringResources(R.string.remind_end_time);
        }
        // The title and preset time are passed to the wheel after create().show().
        builder.initWheelWiew(remindString, info);
    }


    // 饮水提醒间隔
    private void showCountSetDialog(CountSetInfo info) {
        // Builds the count wheel dialog; the cancel button only dismisses it, leaving SPUtil
        // unchanged.
        CountSetDialog.Builder builder = new CountSetDialog.Builder(this);
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 保存并返回数据
                CountSetInfo info = builder.getCurrentInfo();
                // The interval is saved before the connection check in UPDATE_INTERVAL_UI_MSG, so
                // it is kept even when the device turns out to be disconnected.
                SPUtil.getInstance().setDrinkWaterRemindTime(info.getCount());

                dialog.dismiss();

                // Hands the device send and label refresh to mHandler.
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
        // Uses R.string.sit_remind_interval as the wheel title, with the bounds and format set in
        // onClick.
        builder.initWheelWiew(StringUtil.getInstance().getStringResources(R.string.sit_remind_interval), info);

    }


}
