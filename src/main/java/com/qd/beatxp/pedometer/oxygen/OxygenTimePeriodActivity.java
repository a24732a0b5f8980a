/*
 * Lets the user turn the oxygen test time window on or off and pick its start and end times, which
 * are stored in SPUtil as minutes since midnight. A click opens a TimeSetDialog seeded with the
 * stored hour and minute. On confirm the new value is saved, initView redraws the labels, and the
 * switch, start and end are sent to the device or queued as command index 101. Editing is refused
 * with ShowAlphaDialog while there is no BLE connection. Leaving by either back path finishes with
 * result 102, which OxygenSettingActivity uses to refresh its summary.
 */
package com.qd.beatxp.pedometer.oxygen;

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

public class OxygenTimePeriodActivity extends BaseDrawsActivity {

    /**
     * Application context, given to the WriteCommandToBLE and SyncParameterUtils singletons and to
     * CalendarUtil for the 12/24-hour check.
     */
    private Context mContext;

    @BindView(R.id.time_period_switch)
    ImageView time_period_switch;
    @BindView(R.id.rl_start_time)
    RelativeLayout rl_start_time;
    @BindView(R.id.rl_end_time)
    RelativeLayout rl_end_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_start_time_am_pm)
    TextView tv_start_time_am_pm;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_end_time_am_pm)
    TextView tv_end_time_am_pm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_period);
        ButterKnife.bind(this);

        mContext = OxygenTimePeriodActivity.this.getApplicationContext();

        // Both calls read SPUtil and write bound views, so they must run after ButterKnife.bind.
        updateTimePeriodStatus();
        initView();
    }

    @OnClick({R.id.back , R.id.time_period_switch,R.id.rl_start_time,R.id.rl_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Goes through doFinish instead of finish so that the caller receives result 102.
                doFinish();
                break;
            case R.id.time_period_switch:
                if(SPUtil.getInstance().getBleConnectStatus()) {
                    // The switch is stored before updateTimePeriodStatus and the sync, because
                    // both read it back from SPUtil.
                    boolean timePeriodSwitch = SPUtil.getInstance().getOxygenTimePeriodSwitch();
                    SPUtil.getInstance().setOxygenTimePeriodSwitch(!timePeriodSwitch);
                    updateTimePeriodStatus();
                    syncOxygenTimePeriod();
                }else {
                    ShowAlphaDialog.show(1,OxygenTimePeriodActivity.this);
                }
                break;
            case R.id.rl_start_time:
                if(SPUtil.getInstance().getBleConnectStatus()) {
                    // Splits minutes since midnight into hour and minute for the dialog; for
                    // example, 1350 gives hour 22 and minute 30.
                    int start = SPUtil.getInstance().getOxygenAutoStartTime();
                    int startHour = start / 60;
                    int startMin = start % 60;

                    showTimeSetDialog(new TimeSetInfo(startHour, startMin),true);
                }else {
                    ShowAlphaDialog.show(1,OxygenTimePeriodActivity.this);
                }
                break;
            case R.id.rl_end_time:
                if(SPUtil.getInstance().getBleConnectStatus()) {
                    int end = SPUtil.getInstance().getOxygenAutoEndTime();
                    int endHour = end / 60;
                    int endMin = end % 60;

                    showTimeSetDialog(new TimeSetInfo(endHour, endMin),false);
                }else {
                    ShowAlphaDialog.show(1,OxygenTimePeriodActivity.this);
                }
                break;
            default:
                break;
        }
    }

    private void updateTimePeriodStatus(){
        boolean timePeriodSwitch = SPUtil.getInstance().getOxygenTimePeriodSwitch();
        if(timePeriodSwitch){
            time_period_switch.setBackgroundResource(R.drawable.switch_on);
            rl_start_time.setVisibility(View.VISIBLE);
            rl_end_time.setVisibility(View.VISIBLE);
        }else {
            time_period_switch.setBackgroundResource(R.drawable.switch_off);
            rl_start_time.setVisibility(View.GONE);
            rl_end_time.setVisibility(View.GONE);
        }
        changeTimeItemClickable(timePeriodSwitch);
    }

    private void syncOxygenTimePeriod(){
        if(GlobalVariable.SYNC_CLICK_ENABLE){
            // The switch and both times travel in one command, so changing either time also
            // resends the switch state. With SYNC_CLICK_ENABLE false, only command index 101 is
            // passed to SyncParameterUtils.
            WriteCommandToBLE.getInstance(mContext).syncOxygenTimePeriod(SPUtil.getInstance().getOxygenTimePeriodSwitch()
                    ,SPUtil.getInstance().getOxygenAutoStartTime(),SPUtil.getInstance().getOxygenAutoEndTime());
        }else {
            SyncParameterUtils.getInstance(mContext).addCommandIndex(101);
        }

    }

    /**
     * isFrom picks which stored value the confirmed time replaces and which title the wheel shows:
     * true for the start, false for the end.
     */
    private void showTimeSetDialog(TimeSetInfo info, final boolean isFrom){
        final TimeSetDialog.Builder builder = new TimeSetDialog.Builder(OxygenTimePeriodActivity.this);
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TimeSetInfo info1 = builder.saveData();
                dialog.dismiss();
                // Stored as hour*60+minute (7:45 becomes 465) before initView and the sync read it
                // back.
                if(isFrom){
                    SPUtil.getInstance().setOxygenAutoStartTime((info1.getHour()*60+info1.getMinute()));
                }else {
                    SPUtil.getInstance().setOxygenAutoEndTime((info1.getHour()*60+info1.getMinute()));
                }
                initView();
                syncOxygenTimePeriod();
            }
        });
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
        builder.initWheelWiew(isFrom?StringUtil.getInstance().getStringResources(R.string.remind_start_time):StringUtil.getInstance().getStringResources(R.string.remind_end_time),info);
    }

    private void initView(){
        int start = SPUtil.getInstance().getOxygenAutoStartTime();
        int startHour = start / 60;
        int startMin = start % 60;
        int end = SPUtil.getInstance().getOxygenAutoEndTime();
        int endHour = end / 60;
        int endMin = end % 60;

        // In 12-hour mode the AM/PM label is chosen from the 24-hour value before the hour is
        // reduced. For example, 13 gives PM and hour 1.
        if(!CalendarUtil.is24HourFormat(mContext)){
            tv_start_time_am_pm.setVisibility(View.VISIBLE);
            tv_end_time_am_pm.setVisibility(View.VISIBLE);
            if(startHour >= 12){
                tv_start_time_am_pm.setText(StringUtil.getInstance().getStringResources(R.string.pm));
            }else {
                tv_start_time_am_pm.setText(StringUtil.getInstance().getStringResources(R.string.am));
            }

            if(endHour >= 12){
                tv_end_time_am_pm.setText(StringUtil.getInstance().getStringResources(R.string.pm));
            }else {
                tv_end_time_am_pm.setText(StringUtil.getInstance().getStringResources(R.string.am));
            }

            // Hour 12 is kept as it is and shown with PM; every other hour is reduced modulo 12.
            startHour = startHour == 12?startHour:startHour%12;
            endHour = endHour == 12?endHour:endHour%12;

            String startText = "";
            // In 12-hour mode a single-digit hour is padded with two spaces, not a zero, while
            // minutes keep their leading zero; for example, 13:05 prints as "  1:05" with the PM
            // label.
            if(startMin < 10 && startHour < 10){
                startText = "  "+startHour + ":0" + startMin;
            }else if(startMin < 10 && startHour > 9){
                startText = startHour + ":0" + startMin;
            }else if(startMin > 9 && startHour < 10){
                startText = "  "+startHour + ":" + startMin;
            }else{
                startText = startHour + ":" + startMin;
            }
            tv_start_time.setText(startText);

            String endText = "";
            if(endMin < 10 && endHour < 10){
                endText = "  "+endHour + ":0" + endMin;
            }else if(endMin < 10 && endHour > 9){
                endText = endHour + ":0" + endMin;
            }else if(endMin > 9 && endHour < 10){
                endText = "  "+endHour + ":" + endMin;
            }else{
                endText = endHour + ":" + endMin;
            }
            tv_end_time.setText(endText);
        }else {
            tv_start_time_am_pm.setVisibility(View.GONE);
            tv_end_time_am_pm.setVisibility(View.GONE);

            // In 24-hour mode the AM/PM labels are hidden and the hour is zero-padded, so 465
            // prints as 07:45.
            String startText = "";
            if(startMin < 10 && startHour < 10){
                startText = "0"+startHour + ":0" + startMin;
            }else if(startMin < 10 && startHour > 9){
                startText = startHour + ":0" + startMin;
            }else if(startMin > 9 && startHour < 10){
                startText = "0"+startHour + ":" + startMin;
            }else{
                startText = startHour + ":" + startMin;
            }
            tv_start_time.setText(startText);

            String endText = "";
            if(endMin < 10 && endHour < 10){
                endText = "0"+endHour + ":0" + endMin;
            }else if(endMin < 10 && endHour > 9){
                endText = endHour + ":0" + endMin;
            }else if(endMin > 9 && endHour < 10){
                endText = "0"+endHour + ":" + endMin;
            }else{
                endText = endHour + ":" + endMin;
            }
            tv_end_time.setText(endText);
        }
    }

    /**
     * Row clickability and the text color of the four time labels (black when enabled, gray when
     * disabled) follow the window switch.
     */
    private void changeTimeItemClickable(boolean isEnable){
        int textColor = getResources().getColor(R.color.text_black);
        if(!isEnable) {
            textColor = getResources().getColor(R.color.text_gray);
        }
        rl_start_time.setClickable(isEnable);
        rl_end_time.setClickable(isEnable);
        tv_start_time.setTextColor(textColor);
        tv_end_time.setTextColor(textColor);
        tv_start_time_am_pm.setTextColor(textColor);
        tv_end_time_am_pm.setTextColor(textColor);
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    private void doFinish(){
        // 102 is the result code that OxygenSettingActivity checks, together with request 101,
        // before it refreshes its time window label.
        setResult(102);
        finish();
    }
}
