/*
 * Shows and edits the body temperature settings kept in the SPUtil singleton: the automatic-test
 * switch, its interval and time period, the display unit, and the high-temperature alarm switch
 * and threshold. Each update method reads the stored values and redraws its row, and the two
 * switch updaters also set which rows are clickable and grey. Handlers that change a device
 * setting first require a BLE connection and otherwise show ShowAlphaDialog. They then write
 * SPUtil, refresh the row, and either send the command at once through WriteCommandToBLE when
 * GlobalVariable.SYNC_CLICK_ENABLE is set, or queue a command index with SyncParameterUtils. The
 * alarm threshold is always stored in Celsius and converted only for display and editing when unit
 * status is 1.
 */
package com.qd.beatxp.pedometer.temperature;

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

public class TemperatureSettingActivity extends BaseDrawsActivity {

    /**
     * Application context, used only to obtain the WriteCommandToBLE and SyncParameterUtils
     * singletons, so they hold no reference to this activity.
     */
    private Context mContext;

    @BindView(R.id.body_temperature_high_alarm_switch)
    ImageView body_temperature_high_alarm_switch;
    @BindView(R.id.body_temperature_high_alarm)
    TextView body_temperature_high_alarm;
    @BindView(R.id.cycle_value)
    TextView cycle_value;
    @BindView(R.id.time_period_value)
    TextView time_period_value;
    @BindView(R.id.unit_value)
    TextView unit_value;
    @BindView(R.id.temperature_auto_test_switch)
    ImageView temperature_auto_test_switch;
    @BindView(R.id.rl_body_temperature_high_value)
    RelativeLayout rl_body_temperature_high_value;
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
        setContentView(R.layout.activity_temperature_setting);
        // Binding must happen before the update calls below, because each of them writes to bound
        // views.
        ButterKnife.bind(this);
        mContext = this.getApplicationContext();
        // updateAutoStatus also sets the time-period row colours through timePeriodEnable, and
        // updateUnit also redraws the alarm threshold label, so every row is filled by these five
        // calls.
        updateAutoStatus();
        updateHighAlarmStatus();
        updateUnit();
        updateTemperatureCycle();
        updateTemperatureTimePeriod();
    }

    @OnClick({R.id.back, R.id.temperature_auto_test_switch, R.id.body_temperature_high_alarm_switch, R.id.rl_test_circle, R.id.rl_unit
            , R.id.rl_body_temperature_high_value, R.id.rl_time_period})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.temperature_auto_test_switch:
                // Only a connected device can take the change; when disconnected the stored value
                // is left untouched.
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    // Flips the stored flag, redraws the switch and the rows it enables, then
                    // pushes the new state and the current interval to the device.
                    SPUtil.getInstance().setTemperatureAutoSwitch(!SPUtil.getInstance().getTemperatureAutoSwitch());
                    updateAutoStatus();
                    syncTemperatureAutomaticTestInterval();
                } else {
                    ShowAlphaDialog.show(1, this);
                }
                break;
            case R.id.body_temperature_high_alarm_switch:
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    SPUtil.getInstance().setTemperatureHighAlarmSwitch(!SPUtil.getInstance().getTemperatureHighAlarmSwitch());
                    updateHighAlarmStatus();
                    syncMaxMinAlarmTemperature();
                } else {
                    ShowAlphaDialog.show(1, this);
                }
                break;
            case R.id.rl_test_circle:
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    showCircleDialog1();
                } else {
                    ShowAlphaDialog.show(1, this);
                }
                break;
            // The unit row is the only setting that opens without a connection check; the choice
            // is stored and then sent or queued.
            case R.id.rl_unit:
                showTemperatureUnitDialog(SPUtil.getInstance().getTemperatureUnitStatus());
                break;
            case R.id.rl_body_temperature_high_value:
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    showHighAlarmDialog1();
                } else {
                    ShowAlphaDialog.show(1, this);
                }
                break;
            case R.id.rl_time_period:
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    // TimePeriodActivity edits the period itself; request code 101 is matched in
                    // onActivityResult.
                    Intent intent = new Intent(this,TimePeriodActivity.class);
                    startActivityForResult(intent,101);
                } else {
                    ShowAlphaDialog.show(1, this);
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 101){
            // Only result code 102 triggers a redraw; any other result, including a cancelled
            // return, leaves the row as it was.
            if(resultCode == 102){
                updateTemperatureTimePeriod();
                // The time-period switch may have changed, so the label colours are recomputed as
                // well as the text.
                timePeriodEnable();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示体温高警报值的设置对话框
     */
    private void showHighAlarmDialog1() {
        // Builds the wheel range in tenths of a degree. The stored Celsius threshold is multiplied
        // by 10, and the wheel runs from 373 to 420, that is 37.3 to 42.0 °C.
        CountSetInfo info = new CountSetInfo();
        //当前值
        float tempHigh = SPUtil.getInstance().getTemperatureHighAlarm();
        float progress = TemperatureUtil.getInstance().roundingToInt(tempHigh * 10);
        int status = SPUtil.getInstance().getTemperatureUnitStatus();
        int maxValue = (int) (420);
        int minValue = (int) (373);
        String format = "%s " + StringUtil.getInstance().getStringResources(R.string.celsius_unit);
        // For Fahrenheit the current value and both limits are converted in tenths. For example
        // 373 gives 9 × 373 / 5 + 320 = 991.4, passed to roundingToInt, so about 99.1 °F; 420
        // gives 1076, which is 107.6 °F.
        if (status == 1) {
            progress = cToFF((int) progress);
            maxValue = cToFF(maxValue);
            minValue = cToFF(minValue);

            format = "%s " + StringUtil.getInstance().getStringResources(R.string.fahrenheit_unit);
        }

        //当前值
        info.setCount((int) progress);
        //最小值
        info.setMin(minValue);
        //最大值
        info.setMax(maxValue);
        //倍率
        info.setScale(1);
        info.setFormat(format);
        showHighAlarmDialog(info);
    }

    /**
     * Celsius to Fahrenheit on values scaled by 10, which is why the offset is 320 (32 °F × 10)
     * rather than 32; the result is rounded back to an int by TemperatureUtil.
     */
    private int cToFF(int progress) {
        return TemperatureUtil.getInstance().roundingToInt((9f * progress) / 5f + 320f);
    }

    /**
     * Opens the unit picker preset to the given status, where 0 is Celsius and 1 is Fahrenheit.
     */
    private void showTemperatureUnitDialog(int status) {
        final TemperatureUnitDialog.Builder builder = new TemperatureUnitDialog.Builder(this);
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setOnItemClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which carries the view id of the tapped row. Both rows store the unit and then
                // send or queue index 3 with the same call, since only the stored status differs.
                switch (which) {
                    case R.id.rl_mCheckBox1:
                        SPUtil.getInstance().setTemperatureUnitStatus(0);
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            WriteCommandToBLE.getInstance(mContext).sendStepLenAndWeightToBLE(true);
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(3, true);
                        }
                        break;
                    case R.id.rl_mCheckBox2:
                        SPUtil.getInstance().setTemperatureUnitStatus(1);
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            WriteCommandToBLE.getInstance(mContext).sendStepLenAndWeightToBLE(true);
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(3, true);
                        }
                        break;
                    // An unknown id leaves the stored unit unchanged, but the label refresh and
                    // dismiss below still run.
                    default:
                        break;
                }
                // Redraws the unit label, which also redraws the threshold label in the new unit.
                updateUnit();
                dialog.dismiss();
            }
        });
        builder.create().show();
        // The dialog is created and shown before its rows are preset from status.
        builder.initDialog(status);
    }

    /**
     * 显示体温单位
     */
    private void updateUnit() {
        int status = SPUtil.getInstance().getTemperatureUnitStatus();
        // Any status other than 0 or 1 leaves the unit label as it was, but the threshold is still
        // redrawn.
        switch (status) {
            case 0:
                //摄氏度
                unit_value.setText(StringUtil.getInstance().getStringResources(R.string.celsius_unit));
                break;
            case 1:
                unit_value.setText(StringUtil.getInstance().getStringResources(R.string.fahrenheit_unit));
                break;
        }
        updateTemperatureHighAlarm();
    }

    /**
     * Writes the alarm threshold label with one decimal place, converting the stored Celsius value
     * to Fahrenheit first when unit status is 1.
     */
    private void updateTemperatureHighAlarm() {
        //单位数据体温高警报值的设置值
        int status = SPUtil.getInstance().getTemperatureUnitStatus();
        float tempHigh = SPUtil.getInstance().getTemperatureHighAlarm();
        //单位
        String unitName = StringUtil.getInstance().getStringResources(R.string.celsius_unit);
        if (status == 1) {
            //如果是华氏度，将摄氏度的状态进行转换
            tempHigh = TemperatureUtil.getInstance().celsiusToFahrenheitF(tempHigh);
            unitName = StringUtil.getInstance().getStringResources(R.string.fahrenheit_unit);
        }

        // The number and unit name are joined with no space between them.
        String showName = String.valueOf(TemperatureUtil.getInstance().roundingToFloat(1, tempHigh)) + unitName;
        body_temperature_high_alarm.setText(showName);
    }

    /**
     * Draws the alarm switch from the stored flag and enables or greys the threshold row to match.
     */
    private void updateHighAlarmStatus() {
        boolean status = SPUtil.getInstance().getTemperatureHighAlarmSwitch();
        //设置开关状态
        if (status) {
            body_temperature_high_alarm_switch.setBackgroundResource(R.drawable.switch_on);
        } else {
            body_temperature_high_alarm_switch.setBackgroundResource(R.drawable.switch_off);
        }
        changeHighItemClickable(status);
    }

    /**
     * Draws the auto-test switch from the stored flag and enables or greys the interval and
     * time-period rows to match.
     */
    private void updateAutoStatus() {
        boolean status = SPUtil.getInstance().getTemperatureAutoSwitch();
        //设置开关状态
        if (status) {
            temperature_auto_test_switch.setBackgroundResource(R.drawable.switch_on);
        } else {
            temperature_auto_test_switch.setBackgroundResource(R.drawable.switch_off);
        }
        changeAutoItemClickable(status);
    }

    /**
     * 显示体温高警报设置值对话框
     */
    private void showHighAlarmDialog(CountSetInfo info) {
        // Wheel dialog for the threshold; info gives its range and start value in tenths of the
        // current unit.
        final TemperatureHighAlarmSetDialog.Builder builder = new TemperatureHighAlarmSetDialog.Builder(this);
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CountSetInfo info1 = builder.getCurrentInfo();
                // The wheel count is in tenths, so 375 becomes 37.5, rounded to one decimal.
                float temperHigh = TemperatureUtil.getInstance().roundingToFloat(1, info1.getCount() / 10f);
                // Converting back to Celsius keeps the stored threshold in one unit, whatever unit
                // is being displayed.
                if (SPUtil.getInstance().getTemperatureUnitStatus() == 1) {
                    //更新为摄氏度
                    temperHigh = TemperatureUtil.getInstance().fahrenheitToCelsiusF(temperHigh);
                }
                // Stored before the sync call because syncMaxMinAlarmTemperature reads the
                // threshold back from SPUtil.
                SPUtil.getInstance().setTemperatureHighAlarm(temperHigh);
                updateTemperatureHighAlarm();
                syncMaxMinAlarmTemperature();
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
        builder.initWheelWiew(StringUtil.getInstance().getStringResources(R.string.body_temperature_high_alarm), info);
    }

    /**
     * 同步高低警报设置值
     */
    private void syncMaxMinAlarmTemperature() {
        // Sends the switch state, the Celsius high threshold and a fixed low threshold of 35 °C
        // directly; otherwise queues index 92, leaving the values to be read later by
        // SyncParameterUtils.
        if (GlobalVariable.SYNC_CLICK_ENABLE) {
            //低警报设置值有问题，目前不支持低警报值的设置，这里确认好怎么样设置
            float temperHigh = SPUtil.getInstance().getTemperatureHighAlarm();
            WriteCommandToBLE.getInstance(mContext).syncMaxMinAlarmTemperature(SPUtil.getInstance().getTemperatureHighAlarmSwitch()
                    , temperHigh, 35f);
        } else {
            SyncParameterUtils.getInstance(mContext).addCommandIndex(92);
        }
    }

    /**
     * 同步体温自动测试间隔时间
     */
    private void syncTemperatureAutomaticTestInterval() {
        // Sends the auto switch and the stored interval directly; otherwise queues index 90.
        if (GlobalVariable.SYNC_CLICK_ENABLE) {
            WriteCommandToBLE.getInstance(mContext).syncTemperatureAutomaticTestInterval(
                    SPUtil.getInstance().getTemperatureAutoSwitch(), SPUtil.getInstance().getTemperatureAutoInterval());
        } else {
            SyncParameterUtils.getInstance(mContext).addCommandIndex(90);
        }
    }

    /**
     * 显示循环时间对话框
     */
    private void showCircleDialog1() {

        CountSetInfo info = new CountSetInfo();
        // Maps the stored interval in minutes to a wheel position from 1 to 7. For example 120
        // minutes gives 4, and any value not listed keeps the default 3, the position of 60
        // minutes.
        int i = SPUtil.getInstance().getTemperatureAutoInterval();
        int progress = 3;
        String format = "%s " + StringUtil.getInstance().getStringResources(R.string.fminute);
        switch (i) {
            case 10:
                progress = 1;
                break;
            case 30:
                progress = 2;
                break;
            case 60:
                progress = 3;
                break;
            case 120:
                progress = 4;
                break;
            case 180:
                progress = 5;
                break;
            case 240:
                progress = 6;
                break;
            case 360:
                progress = 7;
                break;
        }
        //当前值
        info.setCount(progress);
        //最小值
        info.setMin(1);
        //最大值
        info.setMax(7);
        //倍率
        info.setScale(1);
        info.setFormat(format);
        showCircleDialog(info);

    }

    /**
     * 显示测试周期设置对话框
     */
    private void showCircleDialog(CountSetInfo info) {
        // Wheel dialog for the auto-test interval, preset from info.
        final TemperatureCircleSetDialog.Builder builder = new TemperatureCircleSetDialog.Builder(this);
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CountSetInfo info1 = builder.getCurrentInfo();
                int progress = info1.getCount();
                // Whatever count the dialog reports is stored as the interval, then read back by
                // updateTemperatureCycle and syncTemperatureAutomaticTestInterval.
                SPUtil.getInstance().setTemperatureAutoInterval(progress);
                updateTemperatureCycle();
                syncTemperatureAutomaticTestInterval();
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
        builder.initWheelWiew(StringUtil.getInstance().getStringResources(R.string.train_cycle), info);
    }

    /**
     * Shows intervals below 60 in minutes and others in whole hours.
     */
    private void updateTemperatureCycle() {
        int time = SPUtil.getInstance().getTemperatureAutoInterval();
        String text = "";
        if (time < 60) {
            //分钟间隔
            text = String.format(StringUtil.getInstance().getStringResources(R.string.every_n_minutes), time);
        } else {
            //小时间隔
            time /= 60;
            text = String.format(StringUtil.getInstance().getStringResources(R.string.every_n_hour), time);
        }
        cycle_value.setText(text);
    }

    /**
     * 更新体温自动测试的时间段
     */
    private void updateTemperatureTimePeriod() {
        // Start and end are stored as minutes since midnight. For example 485 splits into hour 8
        // and minute 5 and is shown as 08:05, since each branch pads a part below 10 with a
        // leading zero.
        int temperatureAutoStartTime = SPUtil.getInstance().getTemperatureAutoStartTime();
        int hour = temperatureAutoStartTime/60;
        int minute = temperatureAutoStartTime%60;
        String start = "";
        if(minute < 10 && hour < 10){
            start = "0" + hour + ":0" + minute;
        }else if(minute < 10 && hour > 9){
            start = hour + ":0" + minute;
        }else if(minute > 9 && hour < 10){
            start = "0" + hour + ":" + minute;
        }else {
            start = hour + ":" + minute;
        }


        // Same split for the end time; 1320 gives 22:00, so the label reads as 08:05~22:00.
        int temperatureAutoEndTime = SPUtil.getInstance().getTemperatureAutoEndTime();
        int hour1 = temperatureAutoEndTime/60;
        int minute1 = temperatureAutoEndTime%60;
        String end = "";
        if(minute1 < 10 && hour1 <10){
            end = "0" + hour1 + ":0" + minute1;
        }else if(minute1 < 10 && hour1 > 9){
            end = hour1 + ":0" + minute1;
        }else if(minute1 > 9 && hour1 < 10){
            end = "0" + hour1 + ":" + minute1;
        }else {
            end = hour1 + ":" + minute1;
        }
        String timePeriod = start + "~" + end;
        time_period_value.setText(timePeriod);
    }

    /**
     * 根据开关状态禁止或使其他项目能点击
     */
    private void changeAutoItemClickable(boolean status) {
        // Grey when the auto switch is off; the two rows can only be tapped while it is on.
        int color = getResources().getColor(R.color.text_black);
        if (!status) {
            color = getResources().getColor(R.color.text_gray);
        }
        rl_time_period.setClickable(status);
        rl_test_circle.setClickable(status);
        time_period.setTextColor(color);
        time_period_value.setTextColor(color);
        test_cycle.setTextColor(color);
        cycle_value.setTextColor(color);
        // Must run after the colours above, since it overrides the time-period label colours. The
        // period text therefore stays grey when the time-period switch is off, even though its row
        // is still clickable.
        timePeriodEnable();
    }

    /**
     * Enables the threshold row and colours its value only while the high-alarm switch is on.
     */
    private void changeHighItemClickable(boolean status) {
        int color = getResources().getColor(R.color.text_black);
        if (!status) {
            color = getResources().getColor(R.color.text_gray);
        }
        rl_body_temperature_high_value.setClickable(status);
        body_temperature_high_alarm.setTextColor(color);
    }

    /**
     * 时间段是否可用
     */
    private void timePeriodEnable(){
        // Black only when both the auto-test switch and the stored time-period switch are on; it
        // changes colours only, not clickability.
        boolean enable = SPUtil.getInstance().getTemperatureAutoSwitch() && SPUtil.getInstance().getTemperatureTimePeriodSwitch();
        int color = getResources().getColor(R.color.text_black);
        if (!enable) {
            color = getResources().getColor(R.color.text_gray);
        }
        time_period.setTextColor(color);
        time_period_value.setTextColor(color);
    }
}
