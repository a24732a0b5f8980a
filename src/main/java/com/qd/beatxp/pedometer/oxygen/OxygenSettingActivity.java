/*
 * Screen for the automatic oxygen test settings: an on/off switch, a test interval chosen from
 * eight wheel positions, and a time window that is edited in OxygenTimePeriodActivity. Every value
 * lives in SPUtil. Each handler writes the new value there first, then redraws the labels from it
 * and sends it to the device through WriteCommandToBLE, or passes command index 100 to
 * SyncParameterUtils when SYNC_CLICK_ENABLE is false. While SPUtil reports no BLE connection,
 * every edit except Back is refused with ShowAlphaDialog. Returning from the time window screen
 * with result 102 refreshes the window label.
 */
package com.qd.beatxp.pedometer.oxygen;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.info.CountSetInfo;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

public class OxygenSettingActivity extends BaseDrawsActivity {
    /**
     * Application context, given to the WriteCommandToBLE and SyncParameterUtils singletons in
     * place of this activity.
     */
    private Context mContext;

    @BindView(R.id.oxygen_auto_test_switch)
    ImageView oxygen_auto_test_switch;
    @BindView(R.id.time_period_value)
    TextView time_period_value;
    @BindView(R.id.cycle_value)
    TextView cycle_value;
    @BindView(R.id.rl_time_period)
    RelativeLayout rl_time_period;
    @BindView(R.id.rl_test_circle)
    RelativeLayout rl_test_circle;
    @BindView(R.id.time_period)
    TextView time_period;
    @BindView(R.id.test_cycle)
    TextView test_cycle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oxygen_setting);
        // Binding must come before the three update calls below, because they write to the bound
        // views.
        ButterKnife.bind(this);
        mContext = OxygenSettingActivity.this.getApplicationContext();

        // Each view is drawn from values stored in SPUtil, not from savedInstanceState.
        updateAutoStatus();
        updateOxygenCycle();
        updateOxygenTimePeriod();
    }

    @OnClick({R.id.back , R.id.oxygen_auto_test_switch,R.id.rl_time_period,R.id.rl_test_circle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.oxygen_auto_test_switch:
                // The switch is stored before it is redrawn and synced, because updateAutoStatus
                // and the sync both read it back from SPUtil. In the reverse order the screen and
                // the device would get the old state.
                if(SPUtil.getInstance().getBleConnectStatus()){
                    boolean autoSwitch = SPUtil.getInstance().getOxygenAutoSwitch();
                    SPUtil.getInstance().setOxygenAutoSwitch(!autoSwitch);
                    updateAutoStatus();
                    syncOxygenAutomaticTestInterval();
                }else {
                    // Without a BLE connection the stored switch stays unchanged and only the
                    // dialog is shown.
                    ShowAlphaDialog.show(1,OxygenSettingActivity.this);
                }
                break;
            case R.id.rl_time_period:
                if(SPUtil.getInstance().getBleConnectStatus()){
                    Intent timerPeriodIntent = new Intent(OxygenSettingActivity.this,  OxygenTimePeriodActivity.class);
                    // onActivityResult checks request code 101 together with result 102, which
                    // OxygenTimePeriodActivity sets whenever it finishes.
                    startActivityForResult(timerPeriodIntent,101);
                }else {
                    ShowAlphaDialog.show(1,OxygenSettingActivity.this);
                }
                break;
            case R.id.rl_test_circle:
                if(SPUtil.getInstance().getBleConnectStatus()) {
                    showCircleDialog1();
                }else {
                    ShowAlphaDialog.show(1,OxygenSettingActivity.this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must match. OxygenTimePeriodActivity returns 102 from its Back button and
        // from the system back key, so the label is refreshed after every visit.
        if(requestCode == 101 && resultCode == 102){
            updateOxygenTimePeriod();
            timePeriodEnable();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * When the switch is off, the period and interval rows are hidden (GONE) and made unclickable,
     * so neither can be opened until the switch is turned on again.
     */
    private void updateAutoStatus() {
        boolean autoStatus = SPUtil.getInstance().getOxygenAutoSwitch();

        if(autoStatus){
            oxygen_auto_test_switch.setBackgroundResource(R.drawable.switch_on);
            rl_time_period.setVisibility(View.VISIBLE);
            rl_test_circle.setVisibility(View.VISIBLE);
        }else {
            oxygen_auto_test_switch.setBackgroundResource(R.drawable.switch_off);
            rl_time_period.setVisibility(View.GONE);
            rl_test_circle.setVisibility(View.GONE);
        }

        changeAutoItemClickable(autoStatus);
    }

    private void syncOxygenAutomaticTestInterval() {
        // With SYNC_CLICK_ENABLE the switch and interval are written straight to the device;
        // otherwise command index 100 goes to SyncParameterUtils and nothing is written now. Both
        // values are read from SPUtil, so callers must store them first.
        if(GlobalVariable.SYNC_CLICK_ENABLE){
            WriteCommandToBLE.getInstance(mContext).syncOxygenAutomaticTest(SPUtil.getInstance().getOxygenAutoSwitch()
                    ,SPUtil.getInstance().getOxygenAutoInterval());
        }else {
            SyncParameterUtils.getInstance(mContext).addCommandIndex(100);
        }
    }

    private void showCircleDialog1() {
        CountSetInfo info = new CountSetInfo();
        // Position 3 (60 minutes) is the fallback when the stored interval is not one of the eight
        // listed values; for example, a stored 45 opens the wheel on 60.
        int value = 3;
        String format = "%s "+StringUtil.getInstance().getStringResources(R.string.fminute);

        // Map the stored interval in minutes to its wheel position
        switch (SPUtil.getInstance().getOxygenAutoInterval()){
            case 10:
                value = 1;
                break;
            case 30:
                value = 2;
                break;
            case 60:
                value = 3;
                break;
            case 120:
                value = 4;
                break;
            case 180:
                value = 5;
                break;
            case 240:
                value = 6;
                break;
            case 360:
                value = 7;
                break;
            case 480:
                value = 8;
                break;
        }
        info.setCount(value);
        // The wheel offers positions 1 to 8 in steps of 1, and each is shown with the minute
        // suffix from format.
        info.setMin(1);
        info.setMax(8);
        info.setScale(1);
        info.setFormat(format);

        showCircleDialog(info);
    }

    private void showCircleDialog(final CountSetInfo info) {
        final OxygenCircleSetDialog.Builder builder = new OxygenCircleSetDialog.Builder(OxygenSettingActivity.this);
        // Confirm stores the interval before updateOxygenCycle and the sync run, since both read
        // it back from SPUtil. Cancel only dismisses and changes nothing.
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int circle = builder.getCurrentInfo().getCount();
                // getCurrentInfo has already mapped the wheel position back to minutes. For
                // example, picking position 2 stores 30, so the switch above matches it next time.
                SPUtil.getInstance().setOxygenAutoInterval(circle);
                updateOxygenCycle();
                syncOxygenAutomaticTestInterval();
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
        builder.initWheelWiew(StringUtil.getInstance().getStringResources(R.string.train_cycle),info);
    }

    private void updateOxygenCycle() {
        // Intervals below 60 are shown in minutes and the rest in whole hours by integer division.
        // For example, 30 gives every_n_minutes with 30, and 240 gives every_n_hour with 4.
        int countMinutes = SPUtil.getInstance().getOxygenAutoInterval();
        String totalText = "";

        if(countMinutes < 60){
            totalText = String.format(StringUtil.getInstance().getStringResources(R.string.every_n_minutes),countMinutes);
        }else {
            int countHour = countMinutes / 60;
            totalText = String.format(StringUtil.getInstance().getStringResources(R.string.every_n_hour),countHour);
        }
        cycle_value.setText(totalText);
    }

    private void updateOxygenTimePeriod() {
        boolean timePeriodStatus = SPUtil.getInstance().getOxygenTimePeriodSwitch();
        // With the window switch off, the whole day is shown. Otherwise start and end are minutes
        // since midnight; for example, 545 becomes 9 h 5 min and prints as 09:05.
        if(!timePeriodStatus){
            time_period_value.setText("00:00~23:59");
        }else {
            int start = SPUtil.getInstance().getOxygenAutoStartTime();
            int startHour = start / 60;
            int startMin = start % 60;
            String startText = "";
            // The four branches zero-pad the hour and the minute independently. Together they
            // cover every value, since each part is either below 10 or above 9.
            if(startMin < 10 && startHour < 10){
                startText = "0"+startHour + ":0" + startMin;
            }else if(startMin < 10 && startHour > 9){
                startText = startHour + ":0" + startMin;
            }else if(startMin > 9 && startHour < 10){
                startText = "0"+startHour + ":" + startMin;
            }else{
                startText = startHour + ":" + startMin;
            }

            // The end time is formatted the same way; for example, 1350 becomes 22:30.
            int stop = SPUtil.getInstance().getOxygenAutoEndTime();
            int stopHour = stop / 60;
            int stopMin = stop % 60;
            String stopText = "";
            if(stopMin < 10 && stopHour < 10){
                stopText = "0"+stopHour + ":0" + stopMin;
            }else if(stopMin < 10 && stopHour > 9){
                stopText = stopHour + ":0" + stopMin;
            }else if(stopMin > 9 && stopHour < 10){
                stopText = "0"+stopHour + ":" + stopMin;
            }else{
                stopText = stopHour + ":" + stopMin;
            }
            time_period_value.setText(startText + "~" +stopText);
        }
    }

    /**
     * Both rows' clickability follows isEnable. The interval row's title and value are drawn black
     * when enabled and gray when disabled.
     */
    private void changeAutoItemClickable(boolean isEnable){
        int timePeriodTextColor = getResources().getColor(R.color.text_black);
        if(!isEnable) {
            timePeriodTextColor = getResources().getColor(R.color.text_gray);
        }
        rl_time_period.setClickable(isEnable);
        rl_test_circle.setClickable(isEnable);
        test_cycle.setTextColor(timePeriodTextColor);
        cycle_value.setTextColor(timePeriodTextColor);

        timePeriodEnable();
    }

    private void timePeriodEnable(){
        // True only when both the auto switch and the time window switch are on.
        boolean isEnable = SPUtil.getInstance().getOxygenAutoSwitch() && SPUtil.getInstance().getOxygenTimePeriodSwitch()?true:false;
        int timePeriodTextColor = getResources().getColor(R.color.text_black);
        if(!isEnable) {
            timePeriodTextColor = getResources().getColor(R.color.text_gray);
        }
    }
}
