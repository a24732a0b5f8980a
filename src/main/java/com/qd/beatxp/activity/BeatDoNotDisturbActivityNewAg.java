/*
 * Edits the do-not-disturb start and end times and has its own on/off switch. The switch state
 * comes from the stored time window, not from the switch preference: 00:00–23:59 means off, and
 * any other window means on. Turning the switch on stores 08:00–21:00, and turning it off stores
 * 00:00–23:59. Confirming a time in a TimeSetDialog stores that one end and posts UPDATE_UI_MSG.
 * The handler then redraws the labels and syncs to the device when connected and the stored switch
 * preference is on. All values live in SPUtil, and initView redraws from there after each change.
 * Every edit first checks the BLE connection status in SPUtil.
 */
package com.qd.beatxp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.TimeSetDialog;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.info.TimeSetInfo;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

public class BeatDoNotDisturbActivityNewAg extends BaseDrawsActivity implements View.OnClickListener {

    private TextView tv_start_time_new_ag, tv_end_time_new_ag;
    private ImageView back;
    private CheckBox do_not_disturb_time_switch_new_ag;
    private Context mContext;
    /**
     * A separate static from the first screen's isOpen; here it is derived from the stored window
     * in init and flipped by the switch.
     */
    private static boolean isOpen;
    private ConstraintLayout cl_start_time_new_ag, cl_end_time_new_ag;
    /**
     * What-code posted when a time dialog is confirmed, so that the redraw and sync run in
     * mHandler.
     */
    private static final int UPDATE_UI_MSG = 2;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_not_disturb_new_ag);

        init();
    }


    private void init() {
        mContext =getApplicationContext();
        tv_start_time_new_ag = findViewById(R.id.tv_start_time_new_ag);
        tv_end_time_new_ag = findViewById(R.id.tv_end_time_new_ag);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        do_not_disturb_time_switch_new_ag = findViewById(R.id.do_not_disturb_time_switch_new_ag);
        do_not_disturb_time_switch_new_ag.setOnClickListener(this);
        cl_start_time_new_ag = findViewById(R.id.cl_start_time_new_ag);
        cl_start_time_new_ag.setOnClickListener(this);
        cl_end_time_new_ag = findViewById(R.id.cl_end_time_new_ag);
        cl_end_time_new_ag.setOnClickListener(this);
        // Labels are filled before the switch state is worked out, so they show the stored times
        // even while the rows are hidden.
        initView();

        // 00:00-23:59 表示关闭，与显示格式无关
        int fromHour = SPUtil.getInstance().getDoNotDisturbFromHour();
        int fromMinute = SPUtil.getInstance().getDoNotDisturbFromMinute();
        int toHour = SPUtil.getInstance().getDoNotDisturbToHour();
        int toMinute = SPUtil.getInstance().getDoNotDisturbToMinute();
        // For example, a stored 00:00–23:59 turns the switch off and hides both rows, while
        // 08:00–21:00 or any other window turns it on. The stored switch preference is not
        // consulted here.
        if (fromHour == 0 && fromMinute == 0 && toHour == 23 && toMinute == 59) {
            switchOffDisturb(false);
            isOpen = false;
        } else {
            switchOffDisturb(true);
            isOpen = true;
        }
    }

    /**
     * Handles only UPDATE_UI_MSG. The labels are always redrawn first. When connected, the
     * settings are synced and the tick dialog shown only if the switch preference is true; if it
     * is false, the new time stays stored locally with no sync and no dialog. When disconnected,
     * the status dialog is shown even though the time has already been stored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_UI_MSG:
                    initView();
                    if(SPUtil.getInstance().getBleConnectStatus()) {
                        if(SPUtil.getInstance().getDoNotDisturbTimeSwitch()) {
                            syncDisturbToBle();
                            showAlphaDismissDialog(28);
                        }
                    }else{
                        showAlphaDismissDialog(1);
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Connected toggle sequence: flip the view, store the preset window, flip isOpen,
            // redraw the labels from the new values, sync, then show the tick dialog. For example,
            // isOpen false turns the switch on and stores 08:00–21:00, shown as "08:00" and
            // "21:00" in 24-hour mode. This path neither writes nor checks
            // setDoNotDisturbTimeSwitch before syncing.
            case R.id.do_not_disturb_time_switch_new_ag:
                if(SPUtil.getInstance().getBleConnectStatus()) {
                    if (isOpen) {
                        switchOffDisturb(false);
                        timeReset(false);

                    } else {
                        switchOffDisturb(true);
                        timeReset(true);
                    }
                    isOpen = !isOpen;
                    initView();
                    syncDisturbToBle();
                    showAlphaDismissDialog(28);
                }else{
                    showAlphaDismissDialog(1);
                }
                break;
            // The dialog starts at the stored start time, and isFrom true sends the confirmed
            // value to the start fields.
            case R.id.cl_start_time_new_ag:
                if(SPUtil.getInstance().getBleConnectStatus()) {
                    int hour = SPUtil.getInstance().getDoNotDisturbFromHour();
                    int minute = SPUtil.getInstance().getDoNotDisturbFromMinute();
                    TimeSetInfo timeSetInfo = new TimeSetInfo(hour, minute);
                    showTimeSetDialog(timeSetInfo, true);
                }else{
                    showAlphaDismissDialog(1);
                }
                break;
            // Same flow for the end time; isFrom false sends the confirmed value to the end
            // fields.
            case R.id.cl_end_time_new_ag:
                if(SPUtil.getInstance().getBleConnectStatus()) {
                    int hour = SPUtil.getInstance().getDoNotDisturbToHour();
                    int minute = SPUtil.getInstance().getDoNotDisturbToMinute();
                    TimeSetInfo timeSetInfo = new TimeSetInfo(hour, minute);
                    showTimeSetDialog(timeSetInfo, false);
                }else{
                    showAlphaDismissDialog(1);
                }
                break;

        }

    }

    /**
     * The parameter shadows the static isOpen. Passing true stores 08:00–21:00. Passing false
     * stores 00:00–23:59, the exact window that init later reads as off.
     */
    private void timeReset(boolean isOpen){
        if(isOpen){
            SPUtil.getInstance().setDoNotDisturbFromHour(8);
            SPUtil.getInstance().setDoNotDisturbFromMinute(0);
            SPUtil.getInstance().setDoNotDisturbToHour(21);
            SPUtil.getInstance().setDoNotDisturbToMinute(0);
        }else {
            SPUtil.getInstance().setDoNotDisturbFromHour(0);
            SPUtil.getInstance().setDoNotDisturbFromMinute(0);
            SPUtil.getInstance().setDoNotDisturbToHour(23);
            SPUtil.getInstance().setDoNotDisturbToMinute(59);
        }
    }

    /**
     * Same formatting as the first screen. For example, 21:00 shows as "  9:00" in 12-hour mode
     * and "21:00" in 24-hour mode, and 0 stays 0 when reduced mod 12.
     */
    private void initView() {
        int fromHour = SPUtil.getInstance().getDoNotDisturbFromHour();
        int fromMinute = SPUtil.getInstance().getDoNotDisturbFromMinute();
        int toHour = SPUtil.getInstance().getDoNotDisturbToHour();
        int toMinute = SPUtil.getInstance().getDoNotDisturbToMinute();

        //如果手机时间是12小时制
        if (!CalendarUtil.is24HourFormat(mContext)) {
            if (fromHour != 12)
                fromHour = fromHour % 12;
            if (toHour != 12)
                toHour = toHour % 12;
            String from = "";
            // The conditions "< 10" and "> 9" are integer complements, so exactly one branch runs
            // for each value.
            if (fromMinute < 10 && fromHour < 10) {
                from = "  " + fromHour + ":0" + fromMinute;
            } else if (fromMinute < 10 && fromHour > 9) {
                from = fromHour + ":0" + fromMinute;
            } else if (fromMinute > 9 && fromHour < 10) {
                from = "  " + fromHour + ":" + fromMinute;
            } else {
                from = fromHour + ":" + fromMinute;
            }
            tv_start_time_new_ag.setText(from);
            String to = "";
            if (toMinute < 10 && toHour < 10) {
                to = "  " + toHour + ":0" + toMinute;
            } else if (toMinute < 10 && toHour > 9) {
                to = toHour + ":0" + toMinute;
            } else if (toMinute > 9 && toHour < 10) {
                to = "  " + toHour + ":" + toMinute;
            } else {
                to = toHour + ":" + toMinute;
            }
            tv_end_time_new_ag.setText(to);
        } else {
            String from = "";
            if (fromMinute < 10 && fromHour < 10) {
                from = "0" + fromHour + ":0" + fromMinute;
            } else if (fromMinute < 10 && fromHour > 9) {
                from = fromHour + ":0" + fromMinute;
            } else if (fromMinute > 9 && fromHour < 10) {
                from = "0" + fromHour + ":" + fromMinute;
            } else {
                from = fromHour + ":" + fromMinute;
            }
            tv_start_time_new_ag.setText(from);
            String to = "";
            if (toMinute < 10 && toHour < 10) {
                to = "0" + toHour + ":0" + toMinute;
            } else if (toMinute < 10 && toHour > 9) {
                to = toHour + ":0" + toMinute;
            } else if (toMinute > 9 && toHour < 10) {
                to = "0" + toHour + ":" + toMinute;
            } else {
                to = toHour + ":" + toMinute;
            }
            tv_end_time_new_ag.setText(to);
        }
    }

    /**
     * Passing true checks the box and shows both time rows; passing false unchecks it and removes
     * both rows with GONE.
     */
    private void switchOffDisturb(boolean off) {
        if (off) {
            do_not_disturb_time_switch_new_ag.setChecked(true);
            do_not_disturb_time_switch_new_ag.setBackgroundResource(R.drawable.switch_on);
            cl_start_time_new_ag.setVisibility(View.VISIBLE);
            cl_end_time_new_ag.setVisibility(View.VISIBLE);
        } else {
            do_not_disturb_time_switch_new_ag.setChecked(false);
            do_not_disturb_time_switch_new_ag.setBackgroundResource(R.drawable.switch_off);
            cl_start_time_new_ag.setVisibility(View.GONE);
            cl_end_time_new_ag.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the builder after show according to which. 28 gives a tick image with no message and a
     * 500 ms animation. 1 shows connecting or not-connected text depending on
     * GlobalVariable.CONNECTION_STATUS. 4, 5 and 21 set their own messages, and other values keep
     * the builder defaults.
     */
    private void showAlphaDismissDialog(int which) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);
        if(which == 28)
            builder.setAnimDuration(500);
        CustomAutoQuitDialog dialog = builder.create();
        dialog.show();
        switch (which) {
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
            case 1:
                builder.setMessage(GlobalVariable.CONNECTION_STATUS == 1 ? StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting) : StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble));
                break;
            case 28:
                builder.setMessageVisible(false);
                builder.setImageRes(R.drawable.icon_gou);
                break;
        }
    }

    /**
     * On confirm, the chosen time is read with builder.saveData and the dialog dismissed. The hour
     * and minute are then stored into the start or end fields, chosen by isFrom, and UPDATE_UI_MSG
     * is posted. Cancel only dismisses, so nothing is stored. The wheel title and starting time
     * are applied with initWheelWiew after the dialog is shown.
     */
    private void showTimeSetDialog(TimeSetInfo timeSetInfo, boolean isFrom) {
        TimeSetDialog.Builder builder = new TimeSetDialog.Builder(this);
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TimeSetInfo timeSetInfo = builder.saveData();
                dialog.dismiss();
                if (isFrom) {
                    SPUtil.getInstance().setDoNotDisturbFromHour(timeSetInfo.getHour());
                    SPUtil.getInstance().setDoNotDisturbFromMinute(timeSetInfo.getMinute());
                } else {
                    SPUtil.getInstance().setDoNotDisturbToHour(timeSetInfo.getHour());
                    SPUtil.getInstance().setDoNotDisturbToMinute(timeSetInfo.getMinute());
                }
                // The message is queued rather than handled inline, so the redraw and sync run on
                // the handler's thread after this click callback returns.
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
            }
        });
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        TimeSetDialog dialog = builder.create();
        dialog.show();
        builder.initWheelWiew(isFrom ? StringUtil.getInstance().getStringResources(R.string.remind_start_time) : StringUtil.getInstance().getStringResources(R.string.remind_end_time), timeSetInfo);
    }

    /**
     * Sends immediately when GlobalVariable.SYNC_CLICK_ENABLE is set; otherwise it queues command
     * index 25 with SyncParameterUtils, as the first screen does.
     */
    private void syncDisturbToBle() {
        if (GlobalVariable.SYNC_CLICK_ENABLE) {
            WriteCommandToBLE.getInstance(mContext).syncDisturbAndEndCallToBle();
        } else {
            SyncParameterUtils.getInstance(mContext).addCommandIndex(25);
        }
    }
}
