/*
 * Lets the user turn a wash-hands reminder on or off and set its interval, its start and end time
 * and a lunch-break flag. Every value is stored in SPUtil and, while the device is connected,
 * pushed to it. The change goes out as sendWashHandsRemindCommand(flag, minutes) when
 * GlobalVariable.SYNC_CLICK_ENABLE is set; otherwise command index 140 is handed to
 * SyncParameterUtils. Clicks on the switches send at once. Dialog confirms only save their value
 * and post a message to mHandler, which redraws the labels and then sends. Every click except back
 * first reads the BLE connection flag and shows a not-connected dialog when it is false.
 */
package com.qd.beatxp.pedometer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qd.beatxp.pedometer.customview.CountSetDialog;
import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.TimeSetDialog;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.info.CountSetInfo;
import com.yc.pedometer.info.TimeSetInfo;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

/**
 * 洗手提醒设置类
 */
public class WashHandsReminderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Application context, used for CalendarUtil and SyncParameterUtils; dialogs are built with
     * the activity itself instead.
     */
    private Context mContext;

    private WriteCommandToBLE mWriteCommand;
    private SPUtil mSPUtil;

    private ImageView back;
    private TextView wash_hands_reminder_time;
    private CheckBox wash_hands_remind_switch;
    private RelativeLayout wash_hands_remind_period;
    private CheckBox lunch_break_switch;

    private RelativeLayout rl_start_time, rl_end_time, rl_lunch_break;
    private TextView tv_start_time, tv_end_time, tv_start_time_am_pm, tv_end_time_am_pm;

    /**
     * Message codes for mHandler. Only their being distinct matters, since they are never sent
     * outside this class.
     */
    private final int INIT_UI_MSG = 4, UPDATE_UI_MSG = 2, UPDATE_INTERVAL_UI_MSG = 3;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Posted after a start or end time is confirmed. The new time is already saved, so
                // the labels are redrawn even when disconnected. The flag is fixed at 1 because
                // the time rows are only visible while the reminder is on (see setFocus).
                case UPDATE_UI_MSG:
                    initView();
                    if (SPUtil.getInstance().getBleConnectStatus()) {
                        int time = SPUtil.getInstance().getWashHandsRemindTime();
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            mWriteCommand.sendWashHandsRemindCommand(1, time);
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(140);
                        }
                        // Type 28 shows only a check icon, no text.
                        showAlphaDismissDialog(28);
                    } else {
                        showAlphaDismissDialog(1);
                    }

                    break;

                // Posted after an interval is confirmed. Choosing an interval also turns the
                // reminder on: the switch flag is forced to true and flag 1 is sent, so picking 45
                // sends (1, 45) and the label reads "45" plus the minute word. When disconnected,
                // the new interval stays saved but the label and switch are left as they were.
                case UPDATE_INTERVAL_UI_MSG:
                    if (SPUtil.getInstance().getBleConnectStatus()) {
                        mSPUtil.setWashHandsRemindSwitch(true);
                        int washHandsRemindTime = SPUtil.getInstance().getWashHandsRemindTime();
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            mWriteCommand.sendWashHandsRemindCommand(1, washHandsRemindTime);
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(140);
                        }
                        wash_hands_reminder_time.setText(washHandsRemindTime + " " + StringUtil.getInstance().getStringResources(R.string.fminute));
                        // Besides showing the detail rows, setFocus(true) posts INIT_UI_MSG, so
                        // the time labels are refreshed too.
                        setFocus(true);
                    } else {
                        showAlphaDismissDialog(1);
                    }
                    break;
                case INIT_UI_MSG:
                    initView();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wash_hands_reminder);
        mContext = getApplicationContext();
        mSPUtil = SPUtil.getInstance();
        mWriteCommand = WriteCommandToBLE.getInstance(mContext);
        // Must run before setFocus and the text updates below, because they use the views it looks
        // up; otherwise they would throw NullPointerException.
        init();
        // 洗手提醒开关
        boolean blow_air_switch = mSPUtil.getWashHandsRemindSwitch();
        // Restores the switch look and the visibility of the detail rows from the saved state.
        setFocus(blow_air_switch);
        int washHandsRemindTime = SPUtil.getInstance().getWashHandsRemindTime();
        wash_hands_reminder_time.setText(washHandsRemindTime + " " + StringUtil.getInstance().getStringResources(R.string.fminute));

        if (blow_air_switch) {
            rl_start_time.setVisibility(View.VISIBLE);
            rl_end_time.setVisibility(View.VISIBLE);
            mHandler.sendEmptyMessage(INIT_UI_MSG);
        } else {
            rl_start_time.setVisibility(View.GONE);
            rl_end_time.setVisibility(View.GONE);
        }
        // The on/off look of this CheckBox comes from its background drawable, set from the saved
        // flag; its checked state is never read.
        if (SPUtil.getInstance().getWashHandsRemindLunchBreakSwitch()) {
            lunch_break_switch.setBackgroundResource(R.drawable.switch_on);
        } else {
            lunch_break_switch.setBackgroundResource(R.drawable.switch_off);
        }
    }

    /**
     * Looks up the views and wires the clickable ones to onClick. The am/pm labels, time labels
     * and the lunch-break row itself get no listener.
     */
    private void init() {
        back = (ImageView) findViewById(R.id.setting_back);
        // 洗手提醒开关
        wash_hands_remind_switch = (CheckBox) findViewById(R.id.wash_hands_remind_switch);
        wash_hands_reminder_time = (TextView) findViewById(R.id.wash_hands_reminder_time);
        lunch_break_switch = (CheckBox) findViewById(R.id.lunch_break_switch);
        wash_hands_remind_period = (RelativeLayout) findViewById(R.id.wash_hands_remind_period);

        rl_start_time = (RelativeLayout) findViewById(R.id.rl_start_time);
        rl_end_time = (RelativeLayout) findViewById(R.id.rl_end_time);

        back.setOnClickListener(this);
        wash_hands_remind_switch.setOnClickListener(this);
        lunch_break_switch.setOnClickListener(this);
        wash_hands_remind_period.setOnClickListener(this);
        rl_start_time.setOnClickListener(this);
        rl_end_time.setOnClickListener(this);

        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_start_time_am_pm = (TextView) findViewById(R.id.tv_start_time_am_pm);
        tv_end_time_am_pm = (TextView) findViewById(R.id.tv_end_time_am_pm);
        rl_lunch_break = (RelativeLayout) findViewById(R.id.rl_lunch_break);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Read once per click; when it is false, no setting is changed and only the connection
        // dialog appears.
        boolean bleConnectStatus = SPUtil.getInstance().getBleConnectStatus();
        switch (v.getId()) {
            case R.id.setting_back:
                finish();
                break;
            // Toggles the stored lunch-break flag first, then resends the reminder with the
            // current interval. The first argument follows the reminder switch: 1 when the
            // reminder is on, 0 when it is off.
            case R.id.lunch_break_switch:
                if (bleConnectStatus) {
                    boolean washHandsRemindSwitch = mSPUtil.getWashHandsRemindSwitch();
                    boolean on = SPUtil.getInstance().getWashHandsRemindLunchBreakSwitch();
                    int time = SPUtil.getInstance().getWashHandsRemindTime();
                    if (on) {
                        lunch_break_switch.setBackgroundResource(R.drawable.switch_off);
                        SPUtil.getInstance().setWashHandsRemindLunchBreakSwitch(false);
                    } else {
                        lunch_break_switch.setBackgroundResource(R.drawable.switch_on);
                        SPUtil.getInstance().setWashHandsRemindLunchBreakSwitch(true);
                    }
                    if (washHandsRemindSwitch) {
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            mWriteCommand.sendWashHandsRemindCommand(1, time);
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(140);
                        }
                    } else {
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            mWriteCommand.sendWashHandsRemindCommand(0, time);
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(140);
                        }
                    }

                    showAlphaDismissDialog(28);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            // Opens the interval picker seeded with the saved minutes and bounded to 30–180 in
            // steps of 5. The value is saved only on confirm, in showCountSetDialog.
            case R.id.wash_hands_remind_period:
                if (bleConnectStatus) {
                    CountSetInfo cInfo = new CountSetInfo();
                    int time = SPUtil.getInstance().getWashHandsRemindTime();
                    cInfo.setCount(time);
                    cInfo.setMin(30);
                    cInfo.setMax(180);
                    cInfo.setScale(5);
                    cInfo.setFormat("%d " + StringUtil.getInstance().getStringResources(R.string.fminute));
                    showCountSetDialog(cInfo);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            // Flips the saved switch and sends the new state with the current interval: on→off
            // sends (0, interval) and off→on sends (1, interval). setFocus then shows or hides the
            // detail rows to match.
            case R.id.wash_hands_remind_switch:
                if (bleConnectStatus) {
                    boolean washHandsRemindSwitch = mSPUtil.getWashHandsRemindSwitch();
                    int washHandsRemindTime = SPUtil.getInstance().getWashHandsRemindTime();
                    if (washHandsRemindSwitch) {
                        mSPUtil.setWashHandsRemindSwitch(false);
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            mWriteCommand.sendWashHandsRemindCommand(0, washHandsRemindTime);
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(140);
                        }
                    } else {
                        mSPUtil.setWashHandsRemindSwitch(true);
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            mWriteCommand.sendWashHandsRemindCommand(1, washHandsRemindTime);
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(140);
                        }
                    }
                    setFocus(!washHandsRemindSwitch);
                    showAlphaDismissDialog(28);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            // The start-time dialog is seeded with the saved start hour and minute; isFrom true
            // makes the confirm write the start keys.
            case R.id.rl_start_time:
                if (bleConnectStatus) {
                    int washHandsReminderFromHour = SPUtil.getInstance().getWashHandsReminderFromHour();
                    int washHandsReminderFromMinute = SPUtil.getInstance().getWashHandsReminderFromMinute();
                    showTimeSetDialog(new TimeSetInfo(washHandsReminderFromHour, washHandsReminderFromMinute), true);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            // Same as the start time, but with the end keys; isFrom false selects them in
            // showTimeSetDialog.
            case R.id.rl_end_time:
                if (bleConnectStatus) {
                    int washHandsReminderToHour = SPUtil.getInstance().getWashHandsReminderToHour();
                    int washHandsReminderToMinute = SPUtil.getInstance().getWashHandsReminderToMinute();
                    showTimeSetDialog(new TimeSetInfo(washHandsReminderToHour, washHandsReminderToMinute), false);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
        }
    }

    /**
     * Shows a self-closing dialog, then fills it by type. Type 1 shows "connecting" when
     * GlobalVariable.CONNECTION_STATUS is 1 and "not connected" otherwise. Type 28 hides the text,
     * shows a check icon and gets an animation duration of 500.
     */
    private void showAlphaDismissDialog(int type) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);
        if (type == 28)
            builder.setAnimDuration(500);
        builder.create().show();
        switch (type) {
            case 1:// 连接状态
                builder.setMessage(GlobalVariable.CONNECTION_STATUS == 1 ? StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting) : StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble));
                break;
            case 4:// 后台同步
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
                break;
            case 21:// 检测中
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.rate_detecting));
                break;
            case 5:// 设置成功
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.setting_successful));
                builder.setImageRes(R.drawable.icon_gou);
                break;
            case 28:
                builder.setMessageVisible(false);
                builder.setImageRes(R.drawable.icon_gou);
                break;
        }
    }

    /**
     * Redraws the start and end labels from the saved hours and minutes, in the phone's 12- or
     * 24-hour format.
     */
    private void initView() {
        int washHandsReminderFromHour = SPUtil.getInstance().getWashHandsReminderFromHour();
        int washHandsReminderFromMinute = SPUtil.getInstance().getWashHandsReminderFromMinute();

        int washHandsReminderToHour = SPUtil.getInstance().getWashHandsReminderToHour();
        int washHandsReminderToMinute = SPUtil.getInstance().getWashHandsReminderToMinute();

        boolean is24Hour = CalendarUtil.is24HourFormat(mContext);

        if (!is24Hour) {
            tv_start_time_am_pm.setVisibility(View.VISIBLE);
            tv_end_time_am_pm.setVisibility(View.VISIBLE);

            // AM/PM is chosen from the hour before it is reduced below, so 12 and later read PM.
            if (washHandsReminderFromHour >= 12) {
                tv_start_time_am_pm.setText(StringUtil.getInstance().getStringResources(R.string.pm));
            } else {
                tv_start_time_am_pm.setText(StringUtil.getInstance().getStringResources(R.string.am));
            }

            if (washHandsReminderToHour >= 12) {
                tv_end_time_am_pm.setText(StringUtil.getInstance().getStringResources(R.string.pm));
            } else {
                tv_end_time_am_pm.setText(StringUtil.getInstance().getStringResources(R.string.am));
            }
            // Hours above 12 are reduced and 12 itself is kept, so 13 shows as 1 PM and 12 as 12
            // PM; hour 0 stays 0.
            if (washHandsReminderFromHour != 12)
                washHandsReminderFromHour %=12;
            if (washHandsReminderToHour != 12)
                washHandsReminderToHour %= 12;

            String fromTime = "";
            // In 12-hour mode an hour below 10 gets two leading spaces rather than a zero, and a
            // minute below 10 gets a zero. For example, 13:05 becomes "  1:05" and 10:30 stays
            // "10:30". The four branches cover every pair of one- and two-digit hour and minute.
            if (washHandsReminderFromMinute < 10 && washHandsReminderFromHour < 10) {
                fromTime = "  " + washHandsReminderFromHour + ":0" + washHandsReminderFromMinute;
            } else if (washHandsReminderFromMinute < 10 && washHandsReminderFromHour > 9) {
                fromTime = washHandsReminderFromHour + ":0" + washHandsReminderFromMinute;
            } else if (washHandsReminderFromMinute > 9 && washHandsReminderFromHour < 10) {
                fromTime = "  " + washHandsReminderFromHour + ":" + washHandsReminderFromMinute;
            } else {
                fromTime = washHandsReminderFromHour + ":" + washHandsReminderFromMinute;
            }
            tv_start_time.setText(fromTime);

            String toTime = "";
            if (washHandsReminderToMinute < 10 && washHandsReminderToHour < 10) {
                toTime = "  " + washHandsReminderToHour + ":0" + washHandsReminderToMinute;
            } else if (washHandsReminderToMinute < 10 && washHandsReminderToHour > 9) {
                toTime = washHandsReminderToHour + ":0" + washHandsReminderToMinute;
            } else if (washHandsReminderToMinute > 9 && washHandsReminderToHour < 10) {
                toTime = "  " + washHandsReminderToHour + ":" + washHandsReminderToMinute;
            } else {
                toTime = washHandsReminderToHour + ":" + washHandsReminderToMinute;
            }
            tv_end_time.setText(toTime);
        } else {
            tv_start_time_am_pm.setVisibility(View.GONE);
            tv_end_time_am_pm.setVisibility(View.GONE);

            String fromTime = "";
            // In 24-hour mode both parts are zero-padded, e.g. 8:07 → "08:07" and 18:30 → "18:30".
            if (washHandsReminderFromMinute < 10 && washHandsReminderFromHour < 10) {
                fromTime = "0" + washHandsReminderFromHour + ":0" + washHandsReminderFromMinute;
            } else if (washHandsReminderFromMinute < 10 && washHandsReminderFromHour > 9) {
                fromTime = washHandsReminderFromHour + ":0" + washHandsReminderFromMinute;
            } else if (washHandsReminderFromMinute > 9 && washHandsReminderFromHour < 10) {
                fromTime = "0" + washHandsReminderFromHour + ":" + washHandsReminderFromMinute;
            } else {
                fromTime = washHandsReminderFromHour + ":" + washHandsReminderFromMinute;
            }
            tv_start_time.setText(fromTime);

            String toTime = "";
            if (washHandsReminderToMinute < 10 && washHandsReminderToHour < 10) {
                toTime = "0" + washHandsReminderToHour + ":0" + washHandsReminderToMinute;
            } else if (washHandsReminderToMinute < 10 && washHandsReminderToHour > 9) {
                toTime = washHandsReminderToHour + ":0" + washHandsReminderToMinute;
            } else if (washHandsReminderToMinute > 9 && washHandsReminderToHour < 10) {
                toTime = "0" + washHandsReminderToHour + ":" + washHandsReminderToMinute;
            } else {
                toTime = washHandsReminderToHour + ":" + washHandsReminderToMinute;
            }
            tv_end_time.setText(toTime);
        }
    }

    /**
     * Sets the main switch look and shows or hides the interval, start, end and lunch-break rows
     * together; the saved flag itself is written by the callers.
     */
    private void setFocus(boolean focus) {
        if (focus) {
            wash_hands_remind_switch.setBackgroundResource(R.drawable.switch_on);
            wash_hands_remind_period.setVisibility(View.VISIBLE);
            rl_start_time.setVisibility(View.VISIBLE);
            rl_end_time.setVisibility(View.VISIBLE);
            rl_lunch_break.setVisibility(View.VISIBLE);
            // Posts rather than calling initView, so the time labels are filled on the next pass
            // of the message loop.
            mHandler.sendEmptyMessage(INIT_UI_MSG);
        } else {
            wash_hands_remind_switch.setBackgroundResource(R.drawable.switch_off);
            wash_hands_remind_period.setVisibility(View.GONE);
            rl_start_time.setVisibility(View.GONE);
            rl_end_time.setVisibility(View.GONE);
            rl_lunch_break.setVisibility(View.GONE);
        }
    }

    /**
     * isFrom picks both the dialog title and whether the confirmed time goes to the start or the
     * end keys; info1 seeds the wheel.
     */
    private void showTimeSetDialog(final TimeSetInfo info1, final boolean isFrom) {
        final TimeSetDialog.Builder builder = new TimeSetDialog.Builder(this);
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Read before the dialog is dismissed, while the builder still holds the chosen
                // wheel values.
                TimeSetInfo info2 = builder.saveData();
                dialogInterface.dismiss();
                if (isFrom) {
                    SPUtil.getInstance().setWashHandsReminderFromHour(info2.getHour());
                    SPUtil.getInstance().setWashHandsReminderFromMinute(info2.getMinute());
                } else {
                    SPUtil.getInstance().setWashHandsReminderToHour(info2.getHour());
                    SPUtil.getInstance().setWashHandsReminderToMinute(info2.getMinute());
                }
                // Sending and redrawing are left to mHandler, which works from the values just
                // saved.
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
            }
        });
        builder.setCancelButton(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
        builder.initWheelWiew(isFrom ? StringUtil.getInstance().getStringResources(R.string.remind_start_time) : StringUtil.getInstance().getStringResources(R.string.remind_end_time), info1);
    }

    /**
     * Opens the interval wheel described by countSetInfo. Confirm saves the chosen count; cancel
     * only closes the dialog.
     */
    private void showCountSetDialog(CountSetInfo countSetInfo) {
        final CountSetDialog.Builder builder = new CountSetDialog.Builder(this);
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                CountSetInfo countSetInfo = builder.getCurrentInfo();
                // Saved before the message is posted, so UPDATE_INTERVAL_UI_MSG reads and sends
                // the new value.
                SPUtil.getInstance().setWashHandsRemindTime(countSetInfo.getCount());
                dialogInterface.dismiss();
                mHandler.sendEmptyMessage(UPDATE_INTERVAL_UI_MSG);
            }
        });
        builder.setCancelButton(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
        builder.initWheelWiew(StringUtil.getInstance().getStringResources(R.string.sit_remind_interval), countSetInfo);
    }
}
