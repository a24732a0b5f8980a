/*
 * Lets the user set the temperature time period: an on/off switch plus start and end times, all
 * kept in SPUtil, with times stored as minutes since midnight. Each change is written to SPUtil
 * first, then the labels are refreshed from it, then syncTemperatureTimePeriod reads the stored
 * values back and sends them to the device. Changes are allowed only while the BLE connection flag
 * is set; otherwise a notice dialog is shown. While the switch is off, the time rows are grayed
 * out and stop accepting taps. Leaving by either back path sets result code 102.
 */
package com.qd.beatxp.pedometer.temperature;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.qd.beatxp.pedometer.customview.TimeSetDialog;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.info.TimeSetInfo;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

/**
 * 自动测量时间段设置界面
 */
public class TimePeriodActivity extends BaseDrawsActivity {

    @BindView(R.id.time_period_switch)
    ImageView time_period_switch;
    @BindView(R.id.rl_start_time)
    RelativeLayout rl_start_time;
    @BindView(R.id.rl_end_time)
    RelativeLayout rl_end_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_start_time_am_pm)
    TextView tv_start_time_am_pm;
    @BindView(R.id.tv_end_time_am_pm)
    TextView tv_end_time_am_pm;

    /**
     * Application context, passed to the BLE writer and the sync queue and used for the 24-hour
     * format check.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_period);
        // Views must be bound before updateTimePeriodStatus and initView, since both of them write
        // to the views.
        ButterKnife.bind(this);
        mContext = getApplicationContext();
        updateTimePeriodStatus();
        initView();
    }


    @OnClick({R.id.back, R.id.rl_end_time, R.id.rl_start_time, R.id.time_period_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back://返回上一层
                doFinish();
                break;
            case R.id.rl_start_time://时间段开始时间
                // The stored start time is split back into hour and minute to preset the picker.
                // For example, 1350 gives 22:30.
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    int value = SPUtil.getInstance().getTemperatureAutoStartTime();
                    int hour = value / 60;
                    int minute = value % 60;
                    TimeSetInfo timeSetInfo = new TimeSetInfo(hour, minute);
                    showTimeSetDialog(timeSetInfo, true);
                } else {
                    // Without a connection the time cannot be edited, so this notice is shown
                    // instead.
                    ShowAlphaDialog.show(1, this);
                }
                break;
            case R.id.rl_end_time://时间段结束时间
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    int value1 = SPUtil.getInstance().getTemperatureAutoEndTime();
                    int hour1 = value1 / 60;
                    int minute1 = value1 % 60;
                    TimeSetInfo timeSetInfo1 = new TimeSetInfo(hour1, minute1);
                    showTimeSetDialog(timeSetInfo1, false);
                } else {
                    ShowAlphaDialog.show(1, this);
                }
                break;
            case R.id.time_period_switch://开关
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    boolean isOpen = SPUtil.getInstance().getTemperatureTimePeriodSwitch();
                    // The new value is stored before the UI refresh and the sync, because both
                    // read it back from SPUtil rather than taking it as an argument.
                    SPUtil.getInstance().setTemperatureTimePeriodSwitch(!isOpen);
                    updateTimePeriodStatus();
                    syncTemperatureTimePeriod();
                } else {
                    ShowAlphaDialog.show(1, this);
                }
                break;
        }
    }

    private void updateTimePeriodStatus() {
        boolean isOpen = SPUtil.getInstance().getTemperatureTimePeriodSwitch();
        if (isOpen) {
            time_period_switch.setBackgroundResource(R.drawable.switch_on);
        } else {
            time_period_switch.setBackgroundResource(R.drawable.switch_off);
        }
        // Turning the switch off clears the rows' clickable flag, so their taps no longer reach
        // onViewClicked.
        changeTimeItemClickable(isOpen);
    }

    /**
     * 同步自动测量时间段
     */
    private void syncTemperatureTimePeriod() {
        // When the flag is set, the switch state and the start and end minutes are written to the
        // device at once. Otherwise command index 89 is queued with SyncParameterUtils.
        if (GlobalVariable.SYNC_CLICK_ENABLE) {
            WriteCommandToBLE.getInstance(mContext).syncTemperatureTimePeriod(SPUtil.getInstance().getTemperatureTimePeriodSwitch(),
                    SPUtil.getInstance().getTemperatureAutoStartTime(), SPUtil.getInstance().getTemperatureAutoEndTime());
        } else {
            SyncParameterUtils.getInstance(mContext).addCommandIndex(89);
        }
    }

    private void showTimeSetDialog(TimeSetInfo info, boolean isFrom) {
        final TimeSetDialog.Builder builder = new TimeSetDialog.Builder(this);
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // isFrom picks which stored time is replaced. The picked time is saved as hour *
                // 60 + minute, so 7:05 becomes 425. The labels are then redrawn and the period is
                // synced.
                TimeSetInfo info = builder.saveData();
                dialog.dismiss();
                if (isFrom) {//开始时间
                    SPUtil.getInstance().setTemperatureAutoStartTime(info.getHour() * 60 + info.getMinute());
                } else {//结束时间
                    SPUtil.getInstance().setTemperatureAutoEndTime(info.getHour() * 60 + info.getMinute());
                }
                initView();
                syncTemperatureTimePeriod();
            }
        });
        // Cancel only dismisses the dialog; nothing is stored or synced.
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        // Runs after create().show(). It titles the picker according to isFrom and presets it to
        // info.
        builder.initWheelWiew(isFrom ? StringUtil.getInstance().getStringResources(R.string.remind_start_time)
                : StringUtil.getInstance().getStringResources(R.string.remind_end_time), info);
    }

    private void initView() {
        int value = SPUtil.getInstance().getTemperatureAutoStartTime();
        int hour = value / 60;
        int minute = value % 60;

        int value2 = SPUtil.getInstance().getTemperatureAutoEndTime();
        int hour2 = value2 / 60;
        int minute2 = value2 % 60;

        // In 12-hour mode an AM/PM label is shown, chosen by hour >= 12, and hours other than 12
        // are reduced modulo 12. So 13 shows as 1 with PM, while 12 stays 12. In 24-hour mode the
        // labels are hidden and hours stay as stored.
        if (!CalendarUtil.is24HourFormat(mContext)) {
            tv_start_time_am_pm.setVisibility(View.VISIBLE);
            tv_end_time_am_pm.setVisibility(View.VISIBLE);
            if (hour >= 12) {
                tv_start_time_am_pm.setText(StringUtil.getInstance().getStringResources(R.string.pm));
            } else {
                tv_start_time_am_pm.setText(StringUtil.getInstance().getStringResources(R.string.am));
            }
            if (hour2 >= 12) {
                tv_end_time_am_pm.setText(StringUtil.getInstance().getStringResources(R.string.pm));
            } else {
                tv_end_time_am_pm.setText(StringUtil.getInstance().getStringResources(R.string.am));
            }

            if (hour != 12) {
                hour = hour % 12;
            }

            if (hour2 != 12) {
                hour2 = hour2 % 12;
            }

        } else {
            tv_start_time_am_pm.setVisibility(View.GONE);
            tv_end_time_am_pm.setVisibility(View.GONE);
        }

        // The chain covers each mix of one- and two-digit hour and minute. Minutes under 10 get a
        // leading 0. Single-digit hours get two spaces in 12-hour mode and a 0 in 24-hour mode.
        // For example, 7:05 shows as "  7:05" in 12-hour mode and "07:05" in 24-hour mode.
        String valueTv;
        //开始时间
        if (minute < 10 && hour < 10 && !CalendarUtil.is24HourFormat(mContext)) {
            valueTv = "  " + hour + ":" + "0" + minute;
        } else if (minute < 10 && hour > 9 && !CalendarUtil.is24HourFormat(mContext)) {
            valueTv = "" + hour + ":" + "0" + minute;
        } else if (minute > 9 && hour < 10 && !CalendarUtil.is24HourFormat(mContext)) {
            valueTv = "  " + hour + ":" + "" + minute;
        } else if (minute < 10 && hour < 10 && CalendarUtil.is24HourFormat(mContext)) {
            valueTv = "0" + hour + ":" + "0" + minute;
        } else if (minute < 10 && hour > 9 && CalendarUtil.is24HourFormat(mContext)) {
            valueTv = "" + hour + ":" + "0" + minute;
        } else if (minute > 9 && hour < 10 && CalendarUtil.is24HourFormat(mContext)) {
            valueTv = "0" + hour + ":" + "" + minute;
        } else {
            valueTv = "" + hour + ":" + "" + minute;
        }
        tv_start_time.setText(valueTv);

        //结束时间
        String valueTv2;
        // Applies the same padding rules as the start time, using the end time's hour2 and
        // minute2.
        if (minute2 < 10 && hour2 < 10 && !CalendarUtil.is24HourFormat(mContext)) {
            valueTv2 = "  " + hour2 + ":" + "0" + minute2;
        } else if (minute2 < 10 && hour2 > 9 && !CalendarUtil.is24HourFormat(mContext)) {
            valueTv2 = "" + hour2 + ":" + "0" + minute2;
        } else if (minute2 > 9 && hour2 < 10 && !CalendarUtil.is24HourFormat(mContext)) {
            valueTv2 = "  " + hour2 + ":" + "" + minute2;
        } else if (minute2 < 10 && hour2 < 10 && CalendarUtil.is24HourFormat(mContext)) {
            valueTv2 = "0" + hour2 + ":" + "0" + minute2;
        } else if (minute2 < 10 && hour2 > 9 && CalendarUtil.is24HourFormat(mContext)) {
            valueTv2 = "" + hour2 + ":" + "0" + minute2;
        } else if (minute2 > 9 && hour2 < 10 && CalendarUtil.is24HourFormat(mContext)) {
            valueTv2 = "0" + hour2 + ":" + "" + minute2;
        } else {
            valueTv2 = "" + hour2 + ":" + "" + minute2;
        }
        tv_end_time.setText(valueTv2);
    }

    private void changeTimeItemClickable(boolean isClickable) {
        // Black text marks enabled rows and gray marks disabled ones. The AM/PM labels follow the
        // same color.
        int color = getResources().getColor(R.color.text_black);
        if (!isClickable) {
            color = getResources().getColor(R.color.text_gray);
        }
        rl_start_time.setClickable(isClickable);
        rl_end_time.setClickable(isClickable);
        tv_start_time.setTextColor(color);
        tv_end_time.setTextColor(color);
        tv_start_time_am_pm.setTextColor(color);
        tv_end_time_am_pm.setTextColor(color);
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    /**
     * Both the on-screen back button and system back end here, so the caller gets result 102
     * either way.
     */
    private void doFinish() {
        setResult(102);
        finish();
    }
}
