/*
 * Shows the do-not-disturb switch and the stored quiet-time window, and keeps the switch, the
 * stored preference and the connected device in step. On create, the saved switch state is read
 * from SPUtil into the static isOpen. That state sets how the switch looks and whether the
 * time-period row is visible, and the start and end labels are filled in. Tapping the switch flips
 * isOpen, saves it and pushes the settings to the device, but only while SPUtil reports a BLE
 * connection. Switch changes reported by the device arrive through a QuickSwitchListener and are
 * passed to a Handler, which updates the view.
 */
package com.qd.beatxp.activity;

import android.content.Context;
import android.content.Intent;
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
import com.qd.beatxp.pedometer.sdk.DataProcessing;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.umeng.analytics.MobclickAgent;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.listener.QuickSwitchListener;
import com.yc.pedometer.log.LogQuickSwitch;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

public class BeatDoNotDisturbActivityNew extends BaseDrawsActivity implements View.OnClickListener {

    private Context mContext;
    private CheckBox do_not_disturb_time_switch_new;
    /**
     * Static, so it is shared by every instance of this class; init seeds it from the stored
     * preference, onClick flips it and the handler overwrites it from device reports.
     */
    private static boolean isOpen;
    /**
     * Visible only while the switch is on; tapping it opens BeatDoNotDisturbActivityNewAg to edit
     * the start and end times.
     */
    private ConstraintLayout cl_time_period;

    private TextView tv_start_time_new, tv_end_time_new;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_not_disturb_new);

        init();
        // Registered only after init has bound the views that switchOffDisturb, reached from the
        // handler, touches.
        DataProcessing.getInstance(mContext).setOnQuickSwitchListener(mQuickSwitchListener);
    }

    private void init() {
        mContext = getApplicationContext();
        do_not_disturb_time_switch_new = findViewById(R.id.do_not_disturb_time_switch_new);
        do_not_disturb_time_switch_new.setOnClickListener(this);
        cl_time_period = findViewById(R.id.cl_time_period);
        cl_time_period.setOnClickListener(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        tv_start_time_new = findViewById(R.id.tv_start_time_new);
        tv_end_time_new = findViewById(R.id.tv_end_time_new);
        // The starting state comes from the locally stored switch preference, not from a query to
        // the device.
        isOpen = SPUtil.getInstance().getDoNotDisturbTimeSwitch();
        if (isOpen) {
            switchOffDisturb(true);
        } else {
            switchOffDisturb(false);
        }
        initView();

    }

    /**
     * Touches no views itself: it packs the reported type and state into a Message with what 1 and
     * hands it to mHandler. It returns early once the activity is finishing. The isOpen used
     * inside is the callback parameter, not the static field.
     */
    private QuickSwitchListener mQuickSwitchListener = new QuickSwitchListener() {
        @Override
        public void OnSwitchChange(int functionType, boolean isOpen) {
            LogQuickSwitch.i("勿扰模式 functionType=" + functionType + ",isOpen=" + isOpen);
            if (BeatDoNotDisturbActivityNew.this.isFinishing())
                return;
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
     * Created without a Looper argument, so it binds to the thread that builds the activity, and
     * handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    int functionType = msg.getData().getInt("QuickSwitchFunctionType");
                    boolean open = msg.getData().getBoolean("QuickSwitchIsOpen");
                    // 勿扰模式开关
                    if (functionType == 524288) {
                        // Only the view and isOpen follow the device report; the SPUtil switch
                        // preference is not written on this path, and any other functionType is
                        // ignored.
                        switchOffDisturb(open);
                        isOpen = open;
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
            case R.id.cl_time_period:
                startActivity(new Intent(mContext, BeatDoNotDisturbActivityNewAg.class));
                break;
            // When connected, it logs an analytics event and sets the view and the stored
            // preference to the opposite of isOpen, then flips isOpen, syncs and shows the tick
            // dialog. For example, isOpen true turns the view off, stores false and leaves isOpen
            // false. When disconnected, nothing changes and the connection-status dialog is shown.
            case R.id.do_not_disturb_time_switch_new:
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    MobclickAgent.onEvent(this,"disturbTimeSwitch");
                    if (isOpen) {
                        switchOffDisturb(false);
                        SPUtil.getInstance().setDoNotDisturbTimeSwitch(false);
                    } else {
                        switchOffDisturb(true);
                        SPUtil.getInstance().setDoNotDisturbTimeSwitch(true);
                    }
                    isOpen = !isOpen;
                    syncDisturbToBle();
                    showAlphaDismissDialog(28);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
        }
    }

    /**
     * The builder's message and image are set after the dialog is shown, according to which. 28
     * hides the message, shows the tick image and uses a 500 ms animation. 1 shows a connecting
     * text when GlobalVariable.CONNECTION_STATUS is 1 and a not-connected text otherwise. 4, 5 and
     * 21 each set their own message, and any other value leaves the builder defaults.
     */
    private void showAlphaDismissDialog(int which) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);
        if (which == 28)
            builder.setAnimDuration(500);
        CustomAutoQuitDialog dialog = builder.create();
        dialog.show();
        switch (which) {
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
            case 21:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.rate_detecting));
                break;
            case 28:
                builder.setMessageVisible(false);
                builder.setImageRes(R.drawable.icon_gou);
                break;
        }
    }

    /**
     * Passing true checks the box, uses the switch_on background and shows the time-period row.
     * Passing false unchecks it, uses switch_off and removes the row from layout with GONE.
     */
    private void switchOffDisturb(boolean off) {
        if (off) {
            do_not_disturb_time_switch_new.setChecked(true);
            do_not_disturb_time_switch_new.setBackgroundResource(R.drawable.switch_on);
            cl_time_period.setVisibility(View.VISIBLE);
        } else {
            do_not_disturb_time_switch_new.setChecked(false);
            do_not_disturb_time_switch_new.setBackgroundResource(R.drawable.switch_off);
            cl_time_period.setVisibility(View.GONE);
        }
    }

    /**
     * Formats the four stored values as "h:mm" labels. If the phone is not set to 24-hour time,
     * every hour except 12 is reduced mod 12, so 21 becomes 9 and 0 stays 0, with no AM/PM suffix.
     * Single-digit hours get two leading spaces in that mode and a "0" in 24-hour mode. Minutes
     * under 10 always get a "0". For example, 08:05 shows as "  8:05" or "08:05", and 21:30 as "
     * 9:30" or "21:30".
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
            // The four branches cover every combination, because for integers "< 10" and "> 9" are
            // exact complements.
            if (fromMinute < 10 && fromHour < 10) {
                from = "  " + fromHour + ":0" + fromMinute;
            } else if (fromMinute < 10 && fromHour > 9) {
                from = fromHour + ":0" + fromMinute;
            } else if (fromMinute > 9 && fromHour < 10) {
                from = "  " + fromHour + ":" + fromMinute;
            } else {
                from = fromHour + ":" + fromMinute;
            }
            tv_start_time_new.setText(from);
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
            tv_end_time_new.setText(to);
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
            tv_start_time_new.setText(from);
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
            tv_end_time_new.setText(to);
        }

    }

    /**
     * When GlobalVariable.SYNC_CLICK_ENABLE is set, the command is written to the device at once;
     * otherwise command index 25 is queued with SyncParameterUtils.
     */
    private void syncDisturbToBle() {
        if (GlobalVariable.SYNC_CLICK_ENABLE) {
            WriteCommandToBLE.getInstance(mContext).syncDisturbAndEndCallToBle();
        } else {
            SyncParameterUtils.getInstance(mContext).addCommandIndex(25);
        }
    }

    /**
     * Labels are re-read here because the time-editing screen changes the stored times while this
     * screen is paused; the switch state is not re-read.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }


}
