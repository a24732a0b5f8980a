/*
 * Settings screen for round-the-clock heart-rate monitoring and its high-rate alert. init reads
 * flags and values from SPUtil to pick switch drawables, row visibility and label texts, so it
 * must run after setContentView. onClick toggles the two switches and opens dialogs, and the
 * dialog confirm handlers write the chosen values back to the same SPUtil keys the labels are
 * drawn from. Each change that reaches the band is either written at once through
 * WriteCommandToBLE when GlobalVariable.SYNC_CLICK_ENABLE is true, or queued by index in
 * SyncParameterUtils for a later sync.
 */
package com.qd.beatxp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.qd.beatxp.pedometer.customview.CountSetDialog;
import com.qd.beatxp.pedometer.customview.RateSelectDialog;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.info.CountSetInfo;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

/**
 * 24小时心率监测
 */
public class BeatRate24HourSettingNew extends BaseDrawsActivity implements View.OnClickListener {

    private ImageView setting_back_new;
    /**
     * Monitoring master switch; its state is shown only by the background drawable chosen from
     * SPUtil, not by the checkbox's own checked state.
     */
    private CheckBox cb_rate_24_hour_switch_new;
    /**
     * Highest-rate switch, drawn from getHighestRateSwitch in init and flipped from
     * getRate24HightSwitch in onClick.
     */
    private CheckBox rate_24_hour_switch_new;
    private ConstraintLayout cl_time_peeriod_new;
    private ConstraintLayout cl_interval_new;
    /**
     * Row that opens RateSelectDialog; onClick makes it clickable or not as the highest-rate
     * switch changes.
     */
    private ConstraintLayout cl_heart_alarm_new;
    private TextView tv_heart_rate_new;
    private TextView tv_interval_new;
    private Context mContext;
    private WriteCommandToBLE mWriteCommandToBLE;
    /**
     * Row that opens the alert-threshold wheel (showCountSetDialog id 3); it is visible only while
     * monitoring is on.
     */
    private ConstraintLayout cl_extreme_alarm_new;
    /**
     * Shows the stored alert threshold in beats per minute, or the "don't remind" text when the
     * stored value is 600 or more.
     */
    private TextView tv_right_new;

    /// 为1代表最高心率开关
    private final int HIGH_STATUS = 1;

    /**
     * Looks up views, wires all seven clickable views to onClick and fills them from stored
     * settings; it reads SPUtil only and sends nothing to the band.
     */
    private void init() {
        setting_back_new = (ImageView) findViewById(R.id.setting_back_new);
        cb_rate_24_hour_switch_new = (CheckBox) findViewById(R.id.cb_rate_24_hour_switch_new);
        rate_24_hour_switch_new = (CheckBox) findViewById(R.id.rate_24_hour_switch_new);
        cl_time_peeriod_new = (ConstraintLayout) findViewById(R.id.cl_time_peeriod_new);
        cl_interval_new = (ConstraintLayout) findViewById(R.id.cl_interval_new);
        cl_heart_alarm_new = (ConstraintLayout) findViewById(R.id.cl_heart_alarm_new);
        tv_heart_rate_new = (TextView) findViewById(R.id.tv_heart_rate_new);
        tv_interval_new = (TextView) findViewById(R.id.tv_interval_new);
        tv_right_new = (TextView) findViewById(R.id.tv_right_new);

        cl_extreme_alarm_new = (ConstraintLayout) findViewById(R.id.cl_extreme_alarm_new);

        setting_back_new.setOnClickListener(this);
        cb_rate_24_hour_switch_new.setOnClickListener(this);
        rate_24_hour_switch_new.setOnClickListener(this);
        cl_time_peeriod_new.setOnClickListener(this);
        cl_interval_new.setOnClickListener(this);
        cl_heart_alarm_new.setOnClickListener(this);
        cl_extreme_alarm_new.setOnClickListener(this);
        mContext = this;
        mWriteCommandToBLE = WriteCommandToBLE.getInstance(this);

        // With monitoring off, four rows are hidden; with it on, only the extreme-alarm row is set
        // visible and the other three keep the visibility the layout gives them.
        if (SPUtil.getInstance().getRate24HourSwitch()) {
            cb_rate_24_hour_switch_new.setBackgroundResource(R.drawable.switch_on);
            cl_extreme_alarm_new.setVisibility(View.VISIBLE);
        } else {
            cb_rate_24_hour_switch_new.setBackgroundResource(R.drawable.switch_off);
            cl_extreme_alarm_new.setVisibility(View.GONE);
            cl_time_peeriod_new.setVisibility(View.GONE);
            cl_interval_new.setVisibility(View.GONE);
            cl_heart_alarm_new.setVisibility(View.GONE);
        }

        if (SPUtil.getInstance().getHighestRateSwitch()) {
            rate_24_hour_switch_new.setBackgroundResource(R.drawable.switch_on);

        } else {
            rate_24_hour_switch_new.setBackgroundResource(R.drawable.switch_off);

        }

        // The interval label shows getRate24LowestValue in minutes, the same key confirm id 1 in
        // showCountSetDialog writes.
        tv_interval_new.setText(SPUtil.getInstance().getRate24LowestValue() + " " + getString(R.string.time_lapse_minutes));
        tv_heart_rate_new.setText(getString(R.string.Heart_rate_warning) + SPUtil.getInstance().getRate24HightValue()
                + getString(R.string.ECG_HR_Unit_BeatsPerMinute) + "," + getString(R.string.Heart_rate_warning2));

        // 600 is what the threshold dialog stores for its "don't remind" choice, so any stored
        // value from 600 up is shown as that text; for example 150 shows "150" plus the per-minute
        // unit.
        int sitting24rateTime = SPUtil.getInstance().getSitting24rateTime();
        if (sitting24rateTime >= 600) {
            tv_right_new.setText(getString(R.string.Don_remind));
        } else {
            tv_right_new.setText(sitting24rateTime + StringUtil.getInstance().getStringResources(R.string.permin));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_24_hour_rate_setting_new);
        init();
    }


    /**
     * Dispatches by view id; every branch that changes a setting writes SPUtil before syncing, so
     * a queued command later reads the new value.
     */
    @Override
    public void onClick(View v) {
        CountSetInfo countSetInfo = new CountSetInfo();

        switch (v.getId()) {
            case R.id.cl_extreme_alarm_new:
                CountSetInfo highestReInfo = new CountSetInfo();
                // Maps the stored threshold to a wheel position: 600 or more opens at 225 (the
                // "don't remind" slot) and a value equal to 220 minus age opens at 230 (the age
                // default slot). For age 30 a stored 190 opens at 230; a stored 150 opens at 150
                // on the 100 to 230 wheel stepping by 5.
                int sitting24rateTime = SPUtil.getInstance().getSitting24rateTime();
                if (sitting24rateTime >= 600) {
                    sitting24rateTime = 225;
                } else if (sitting24rateTime == (220 - SPUtil.getInstance().getPersonageAge())) {
                    sitting24rateTime = 230;
                }
                highestReInfo.setCount(sitting24rateTime);
                highestReInfo.setMin(100);
                highestReInfo.setMax(230);
                highestReInfo.setScale(5);

                highestReInfo.setFormat("%d" + StringUtil.getInstance().getStringResources(R.string.permin));
                showCountSetDialog(highestReInfo, 3);
                break;
            case R.id.setting_back_new:
                finish();
                break;
            case R.id.cl_interval_new:
                countSetInfo.setCount(SPUtil.getInstance().getDrinkWaterRemindTime());
                countSetInfo.setMin(10);
                countSetInfo.setMax(240 * 2);
                countSetInfo.setScale(10);

                countSetInfo.setFormat("%d " + StringUtil.getInstance().getStringResources(R.string.fminute));
                Toast.makeText(this, getString(R.string.speaking_interval_setting), Toast.LENGTH_SHORT).show();
                break;
            // Switching off also hides the threshold row and resets the stored threshold to 220
            // minus age, so the next wheel opens at the 230 slot; switching on leaves the
            // threshold as it is.
            case R.id.cb_rate_24_hour_switch_new:
                if (SPUtil.getInstance().getRate24HourSwitch()) {
                    cb_rate_24_hour_switch_new.setBackgroundResource(R.drawable.switch_off);
                    SPUtil.getInstance().setRate24HourSwitch(false);
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        mWriteCommandToBLE.set24HourRate(false);
                    } else {
                        // Without immediate sync, both on and off queue the same index 28; the
                        // queued command takes its on or off state from the flag stored just
                        // above.
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(28);
                    }

                    cl_extreme_alarm_new.setVisibility(View.GONE);
                    //把rate24hightTime 设为默认值
                    SPUtil.getInstance().setSitting24rateTime(220 - SPUtil.getInstance().getPersonageAge());
                } else {
                    cb_rate_24_hour_switch_new.setBackgroundResource(R.drawable.switch_on);
                    SPUtil.getInstance().setRate24HourSwitch(true);
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        mWriteCommandToBLE.set24HourRate(true);
                    } else {
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(28);
                    }

                    cl_extreme_alarm_new.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rate_24_hour_switch_new:
                // This toggles on getRate24HightSwitch and stores getHighestRateSwitch with it,
                // the flag init draws the button from.
                if (SPUtil.getInstance().getRate24HightSwitch()) {
                    rate_24_hour_switch_new.setBackgroundResource(R.drawable.switch_off);
                    SPUtil.getInstance().setRate24HightSwitch(false);
                    SPUtil.getInstance().setHighestRateSwitch(false);
                    cl_heart_alarm_new.setClickable(false);
                    tv_heart_rate_new.setText(getString(R.string.Heart_rate_warning) + getString(R.string.Heart_rate_warning2));
                } else {
                    rate_24_hour_switch_new.setBackgroundResource(R.drawable.switch_on);
                    SPUtil.getInstance().setRate24HightSwitch(true);
                    SPUtil.getInstance().setHighestRateSwitch(true);
                    cl_heart_alarm_new.setClickable(true);
                    tv_heart_rate_new.setText(getString(R.string.Heart_rate_warning) + SPUtil.getInstance().getRate24HightValue()
                            + getString(R.string.ECG_HR_Unit_BeatsPerMinute) + "," + getString(R.string.Heart_rate_warning2));
                }

                // Runs after either branch, so the band gets the new highest-rate state by the
                // same send or queue step the dialog confirms use.
                if (GlobalVariable.SYNC_CLICK_ENABLE) {
                    mWriteCommandToBLE.sendStepLenAndWeightToBLE(true);
                } else {
                    SyncParameterUtils.getInstance(mContext).addCommandIndex(3, true);
                }
                break;
            case R.id.cl_heart_alarm_new:
                showRateSelectDialog(HIGH_STATUS);
                break;
            case R.id.cl_time_peeriod_new:
                Toast.makeText(this, getString(R.string.time_period), Toast.LENGTH_SHORT).show();
                break;
        }

    }

    /**
     * Builds a RateSelectDialog for the given status; only HIGH_STATUS gets extra confirm handling
     * and a title. Confirm calls builder.saveData() first, so the label built next reads
     * getRate24HightValue after that call has run.
     */
    private void showRateSelectDialog(final int status) {
        RateSelectDialog.Builder builder = new RateSelectDialog.Builder(this);
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.saveData();
                if (status == HIGH_STATUS) {
                    SPUtil.getInstance().setRate24HightSwitch(true);
                    tv_heart_rate_new.setText(getString(R.string.Heart_rate_warning) + SPUtil.getInstance().getRate24HightValue()
                            + getString(R.string.ECG_HR_Unit_BeatsPerMinute) + "," + getString(R.string.Heart_rate_warning2));
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        mWriteCommandToBLE.sendStepLenAndWeightToBLE(true);
                    } else {
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(3, true);
                    }
                }
                dialog.dismiss();
            }
        });
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The screen metrics are passed to create(dm); initWheelWiew and setTitle are applied to
        // the builder after the dialog has been created and shown.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        builder.create(dm).show();
        builder.initWheelWiew(status);
        if (status == HIGH_STATUS) {
            builder.setTitle(StringUtil.getInstance().getStringResources(R.string.rate_setting_highest_rate));
        }
    }

    /**
     * Shows a CountSetDialog whose confirm behaviour depends on id: 1 stores the value as
     * getRate24LowestValue and updates the interval label, 2 only updates tv_right_new, and 3
     * stores the alert threshold and syncs it. For any other id no dialog is created. In this
     * class only onClick calls it, always with id 3.
     */
    private void showCountSetDialog(CountSetInfo countSetInfo, int id) {
        CountSetDialog.Builder builder = new CountSetDialog.Builder(this);
        if (id == 1) {
            builder.setConfirmButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CountSetInfo countSetInfoReturn = builder.getCurrentInfo();
                    SPUtil.getInstance().setRate24LowestValue(countSetInfoReturn.getCount());
                    dialog.dismiss();
                    tv_interval_new.setText(countSetInfoReturn.getCount() + " " + getString(R.string.time_lapse_minutes));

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

        } else if (id == 2) {
            builder.setConfirmButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CountSetInfo countSetInfoReturn = builder.getCurrentInfo();
                    dialog.dismiss();

                    tv_right_new.setText(countSetInfoReturn.getCount() + " " + getString(R.string.permin));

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
        } else if (id == 3) {
            builder.setConfirmButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CountSetInfo countSetInfoReturn = builder.getCurrentInfo();
                    dialog.dismiss();
                    // 225 代表不提醒，230 代表按年龄计算的默认值
                    int rate = 600;
                    // getCount is compared through its text, which matches the same cases as an
                    // int comparison. With age 30, choosing 230 stores 190, shows "190" plus the
                    // unit and sets the high-rate switch on; choosing 150 stores 150; choosing 225
                    // stores 600 and sets the switch off.
                    if ((countSetInfoReturn.getCount() + "").equals("225")) {
                        tv_right_new.setText(mContext.getString(R.string.Don_remind));
                        SPUtil.getInstance().setSitting24rateTime(600);
                        SPUtil.getInstance().setRate24HightSwitch(false);
                    } else if ((countSetInfoReturn.getCount() + "").equals("230")) {
                        rate = 220 - SPUtil.getInstance().getPersonageAge();
                        tv_right_new.setText(rate + getString(R.string.permin));
                        SPUtil.getInstance().setSitting24rateTime(rate);
                        SPUtil.getInstance().setRate24HightSwitch(true);
                    } else {
                        tv_right_new.setText(countSetInfoReturn.getCount() + " " + getString(R.string.permin));
                        SPUtil.getInstance().setSitting24rateTime(countSetInfoReturn.getCount());
                        SPUtil.getInstance().setRate24HightSwitch(true);
                        rate = countSetInfoReturn.getCount();
                    }

                    // Which key receives rate depends on
                    // GetFunctionList.isSupportFunction_Second(16384); only one of the two keys is
                    // written per confirm.
                    if (GetFunctionList.isSupportFunction_Second(16384)) {
                        SPUtil.getInstance().setRate24HightValue(rate);
                    } else {
                        SPUtil.getInstance().setHighestRateValue(rate);
                    }


                    // Syncing comes after both the threshold and the rate keys are written, so an
                    // immediate send or a queued index 3 carries the values just chosen.
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        mWriteCommandToBLE.sendStepLenAndWeightToBLE(true);
                    } else {
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(3, true);
                    }
                }
            });
            builder.setCancelButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.create().show();
            // The two extra labels passed here are the texts for the 225 slot ("don't remind") and
            // the 230 slot (220 minus age with the unit), matching the mapping used when the
            // dialog opens and when it is confirmed.
            builder.initWheelWiewRemind(StringUtil.getInstance().getStringResources(R.string.prewarning_value), countSetInfo, mContext.getString(R.string.Don_remind),
                    (220 - SPUtil.getInstance().getPersonageAge() + getString(R.string.permin)), true);
        }
    }
}
