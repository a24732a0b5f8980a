/*
 * Lets the user turn an automatic mood time period on or off and pick its start and end times,
 * keeping the values in SPUtil and sending them to the band. Both times are stored as minutes
 * after midnight. A click turns the stored value into an hour and minute for TimeSetDialog, and
 * the dialog's confirm button turns them back, redraws the labels through initView and calls
 * syncOxygenTimePeriod. Each change first checks the stored BLE connection status and shows
 * ShowAlphaDialog instead when it is false. updateTimePeriodStatus ties the switch image to
 * whether the two time rows can be clicked.
 */
package com.qd.beatxp.pedometer.mood;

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

public class MoodTimePeriodActivity extends BaseDrawsActivity {
    /**
     * Application context, used for the 12/24-hour check and for the BLE writer and sync helper
     * singletons.
     */
    private Context mContext;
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

    @BindView(R.id.time_period_switch)
    ImageView time_period_switch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_period);
        // Binding must come before the two calls below, because both read and write the bound
        // views.
        ButterKnife.bind(this);
        mContext = getApplicationContext();

        // The switch state is applied first, so the time rows are enabled or grayed before their
        // text is filled in.
        updateTimePeriodStatus();
        initView();
    }

    @OnClick({R.id.back,R.id.rl_end_time,R.id.rl_start_time,R.id.time_period_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                doFinish();
                break;
            case R.id.time_period_switch:
                // The flag is flipped in storage, the screen is redrawn from the new value, and
                // then that same value is sent, so the band and the screen agree.
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    SPUtil.getInstance().setMoodTimePeriodSwitch(!SPUtil.getInstance().getMoodTimePeriodSwitch());
                    updateTimePeriodStatus();
                    syncOxygenTimePeriod();
                } else {
                    ShowAlphaDialog.show(1,this);
                }
                break;
            case R.id.rl_start_time:
                if(SPUtil.getInstance().getBleConnectStatus()){
                    // The value is stored as minutes after midnight: 570 gives hour 9 and minute
                    // 30 as the dialog's starting position.
                    int initStartTime = SPUtil.getInstance().getMoodAutoStartTime();
                    int hour = initStartTime / 60;
                    int minute = initStartTime % 60;
                    showTimeSetDialog(new TimeSetInfo(hour, minute), true);
                }else {
                    ShowAlphaDialog.show(1,this);
                }
                break;
            case R.id.rl_end_time:
                if(SPUtil.getInstance().getBleConnectStatus()){
                    int initEndTime = SPUtil.getInstance().getMoodAutoEndTime();
                    int hour = initEndTime / 60;
                    int minute = initEndTime % 60;
                    showTimeSetDialog(new TimeSetInfo(hour, minute), false);
                }else {
                    ShowAlphaDialog.show(1,this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the stored switch, shows the on or off image, and disables the time rows when the
     * switch is off.
     */
    private void updateTimePeriodStatus() {
        boolean timePeriodSwitch = SPUtil.getInstance().getMoodTimePeriodSwitch();
        if (timePeriodSwitch)
            time_period_switch.setBackgroundResource(R.drawable.switch_on);
        else
            time_period_switch.setBackgroundResource(R.drawable.switch_off);
        changeTimeItemClickable(timePeriodSwitch);
    }

    /**
     * When SYNC_CLICK_ENABLE is set, the switch and both times go to the band in one command;
     * otherwise command index 135 is added to SyncParameterUtils instead of writing now.
     */
    private void syncOxygenTimePeriod() {
        if (GlobalVariable.SYNC_CLICK_ENABLE)
            WriteCommandToBLE.getInstance(mContext).setMoodPressureFatigueTimePeriod(SPUtil.getInstance().getMoodTimePeriodSwitch(),
                    SPUtil.getInstance().getMoodAutoStartTime(), SPUtil.getInstance().getMoodAutoEndTime());
        else
            SyncParameterUtils.getInstance(mContext).addCommandIndex(135);
    }


    /**
     * isStartTime decides which stored time the confirm button overwrites and which title the
     * wheel shows.
     */
    private void showTimeSetDialog(TimeSetInfo timeSetInfo, boolean isStartTime) {
        TimeSetDialog.Builder builder = new TimeSetDialog.Builder(MoodTimePeriodActivity.this);
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Values are read from the builder before the dialog is dismissed and saved as
                // hour*60+minute, so 22:15 becomes 1335.
                TimeSetInfo timeSetInfo = builder.saveData();
                dialog.dismiss();
                if (isStartTime)
                    SPUtil.getInstance().setMoodAutoStartTime(timeSetInfo.getHour() * 60 + timeSetInfo.getMinute());
                else
                    SPUtil.getInstance().setMoodAutoEndTime(timeSetInfo.getHour() * 60 + timeSetInfo.getMinute());
                // Labels are redrawn from storage before syncing, so the screen shows the saved
                // value even when the sync path only queues it.
                initView();
                syncOxygenTimePeriod();
            }
        });
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        // The wheel gets its title and starting time only after the dialog has been created and
        // shown.
        builder.initWheelWiew(isStartTime ? StringUtil.getInstance().getStringResources(R.string.remind_start_time) : StringUtil.getInstance().getStringResources(R.string.remind_end_time), timeSetInfo);

    }

    /**
     * Turns both stored minute counts into text, either in 12-hour form with AM/PM labels or in
     * 24-hour form with those labels hidden.
     */
    private void initView() {
        int startTime = SPUtil.getInstance().getMoodAutoStartTime();

        int startHour = startTime / 60;
        int startMin = startTime % 60;

        int endTime = SPUtil.getInstance().getMoodAutoEndTime();
        int endHour = endTime / 60;
        int endMin = endTime % 60;

        if (!CalendarUtil.is24HourFormat(mContext)) {
            tv_start_time_am_pm.setVisibility(View.VISIBLE);
            tv_end_time_am_pm.setVisibility(View.VISIBLE);
            // AM/PM is decided from the 24-hour value before the hour is reduced, so 13 is PM and
            // 11 is AM.
            if (startHour >= 12) {
                tv_start_time_am_pm.setText(StringUtil.getInstance().getStringResources(R.string.pm));
            } else {
                tv_start_time_am_pm.setText(StringUtil.getInstance().getStringResources(R.string.am));
            }
            if (endHour >= 12) {
                tv_end_time_am_pm.setText(StringUtil.getInstance().getStringResources(R.string.pm));
            } else {
                tv_end_time_am_pm.setText(StringUtil.getInstance().getStringResources(R.string.am));
            }
            // Each hour except 12 is taken mod 12, so 13 shows as 1, 12 stays 12 and 0 stays 0.
            if (startHour != 12)
                startHour %= 12;
            if (endHour != 12)
                endHour %= 12;
            // The four branches cover every hour and minute combination: minutes below 10 get a
            // leading zero and one-digit hours get two leading spaces, so 540 shows "  9:00" and
            // 1335 shows "10:15".
            if (startMin < 10 && startHour < 10) {
                tv_start_time.setText("  " + startHour + ":0" + startMin);
            } else if (startMin < 10 && startHour > 9) {
                tv_start_time.setText(startHour + ":0" + startMin);
            } else if (startMin > 9 && startHour < 10) {
                tv_start_time.setText("  " + startHour + ":" + startMin);
            } else {
                tv_start_time.setText(startHour + ":" + startMin);
            }
            if (endMin < 10 && endHour < 10) {
                tv_end_time.setText("  " + endHour + ":0" + endMin);
            } else if (endMin < 10 && endHour > 9) {
                tv_end_time.setText(endHour + ":0" + endMin);
            } else if (endMin > 9 && endHour < 10) {
                tv_end_time.setText("  " + endHour + ":" + endMin);
            } else {
                tv_end_time.setText(endHour + ":" + endMin);
            }
        } else {
            tv_start_time_am_pm.setVisibility(View.GONE);
            tv_end_time_am_pm.setVisibility(View.GONE);

            // In 24-hour form, one-digit hours get a leading zero instead, so 545 shows "09:05".
            if (startMin < 10 && startHour < 10) {
                tv_start_time.setText("0" + startHour + ":0" + startMin);
            } else if (startMin < 10 && startHour > 9) {
                tv_start_time.setText(startHour + ":0" + startMin);
            } else if (startMin > 9 && startHour < 10) {
                tv_start_time.setText("0" + startHour + ":" + startMin);
            } else {
                tv_start_time.setText(startHour + ":" + startMin);
            }
            if (endMin < 10 && endHour < 10) {
                tv_end_time.setText("0" + endHour + ":0" + endMin);
            } else if (endMin < 10 && endHour > 9) {
                tv_end_time.setText(endHour + ":0" + endMin);
            } else if (endMin > 9 && endHour < 10) {
                tv_end_time.setText("0" + endHour + ":" + endMin);
            } else {
                tv_end_time.setText(endHour + ":" + endMin);
            }
        }
    }

    /**
     * When false, the rows stop taking clicks and all four time texts turn gray; when true, the
     * rows are clickable and the texts are black.
     */
    private void changeTimeItemClickable(boolean clickable) {
        int colorBlack = getResources().getColor(R.color.text_black);
        if (!clickable) {
            colorBlack = getResources().getColor(R.color.text_gray);
        }
        rl_start_time.setClickable(clickable);
        rl_end_time.setClickable(clickable);
        tv_start_time.setTextColor(colorBlack);
        tv_end_time.setTextColor(colorBlack);
        tv_start_time_am_pm.setTextColor(colorBlack);
        tv_end_time_am_pm.setTextColor(colorBlack);
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    /**
     * Both the back view and the back key come here, so either way the caller receives result code
     * 102.
     */
    private void doFinish() {
        setResult(102);
        finish();
    }
}
