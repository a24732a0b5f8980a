/*
 * Screen for choosing the weekdays a training plan runs on, before moving to
 * TrainStartTimeSetActivity. onCreate reads the stored training week from UTESQLOperate, turns its
 * binary string into cycleByte through TrainUtil.byte2String, and ticks the checkboxes to match.
 * mCheckBox is ordered so that each list index equals its cycleByte index. Each checkbox change
 * writes 1 or 0 into its slot. The next button converts cycleByte to an int with
 * TrainUtil.bytes2HexString, shows a notice if the result is 0, and otherwise forwards that value
 * with the step goal it received.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.qd.beatxp.pedometer.calendar.WeekDayView;
import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.info.TrainingSetInfo;
import com.yc.pedometer.log.LogTrain;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.TrainUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class TrainCycleSetActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private Context mContext;
    /**
     * Filled in Saturday-to-Sunday order, so mCheckBox.get(i) is the box for cycleByte[i].
     */
    private List<CheckBox> mCheckBox = new ArrayList<>();
    /**
     * Replaced in onCreate by the array from byte2String. The loop there indexes mCheckBox by its
     * length, and onCheckedChanged writes indexes 0 to 6, so that array must hold exactly seven
     * entries.
     */
    private byte[] cycleByte = new byte[7];// 下标0为周六 … 6为周日，选中为1
    /**
     * Falls back to 5000 when the intent lacks the extra, and is forwarded to the next screen
     * unchanged.
     */
    private int trainingStepGoal = 5000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_cycle_set);
        mContext = this.getApplicationContext();

        trainingStepGoal = this.getIntent().getIntExtra("training_step_goal_key", 5000);
        WeekDayView mWeekDay = (WeekDayView) this.findViewById(R.id.mWeekDayView);
        // Weekdays and weekend days are given the same colour.
        mWeekDay.setmWeedayColor(getResources().getColor(R.color.setting_bg_color));
        mWeekDay.setmWeekendColor(getResources().getColor(R.color.setting_bg_color));

        TextView mTitle = (TextView) this.findViewById(R.id.tv_title);
        ImageView mBack = (ImageView) this.findViewById(R.id.back);
        Button mNext = (Button) this.findViewById(R.id.next_step);

        mTitle.setText(StringUtil.getInstance().getStringResources(R.string.train_cycle));
        mBack.setOnClickListener(this);
        mNext.setOnClickListener(this);

        CheckBox mCheckBoxSun = (CheckBox) this.findViewById(R.id.checkSun);
        CheckBox mCheckBoxMon = (CheckBox) this.findViewById(R.id.checkMon);
        CheckBox mCheckBoxTue = (CheckBox) this.findViewById(R.id.checkTue);
        CheckBox mCheckBoxWed = (CheckBox) this.findViewById(R.id.checkWed);
        CheckBox mCheckBoxThu = (CheckBox) this.findViewById(R.id.checkThu);
        CheckBox mCheckBoxFri = (CheckBox) this.findViewById(R.id.checkFri);
        CheckBox mCheckBoxSat = (CheckBox) this.findViewById(R.id.checkSat);

        // Added in the reverse of the lookup order: Saturday lands at index 0 and Sunday at index
        // 6, matching the cycleByte layout.
        mCheckBox.add(mCheckBoxSat);
        mCheckBox.add(mCheckBoxFri);
        mCheckBox.add(mCheckBoxThu);
        mCheckBox.add(mCheckBoxWed);
        mCheckBox.add(mCheckBoxTue);
        mCheckBox.add(mCheckBoxMon);
        mCheckBox.add(mCheckBoxSun);

        // The listeners are attached before the setChecked calls below. Any of those calls that
        // changes a box's state also runs onCheckedChanged, which writes the same 1 or 0 back into
        // the slot it was read from.
        mCheckBoxSun.setOnCheckedChangeListener(this);
        mCheckBoxMon.setOnCheckedChangeListener(this);
        mCheckBoxTue.setOnCheckedChangeListener(this);
        mCheckBoxWed.setOnCheckedChangeListener(this);
        mCheckBoxThu.setOnCheckedChangeListener(this);
        mCheckBoxFri.setOnCheckedChangeListener(this);
        mCheckBoxSat.setOnCheckedChangeListener(this);

        TrainingSetInfo mTrainingSetInfo = UTESQLOperate.getInstance(mContext).queryTrainingSetting();
        // With no stored setting the week value is 0, so the binary string is just "0".
        int trainingWeek = 0;
        if (mTrainingSetInfo != null) {
            trainingWeek = mTrainingSetInfo.getTrainingWeek();
        }
        LogTrain.i("mTrainingSetInfo =" + mTrainingSetInfo + ",trainingWeek =" + trainingWeek);
        // toBinaryString drops leading zeros. For example, a stored 5 gives the three-character
        // string "101", not seven characters.
        String trainingWeekBinary = Integer.toBinaryString(trainingWeek);
        LogTrain.i("trainingWeek =" + trainingWeek + ",HTB =" + trainingWeekBinary);

        cycleByte = TrainUtil.byte2String(trainingWeekBinary);

        for (int i = 0; i < cycleByte.length; i++) {
            LogTrain.i("cycleByte[" + i + "] =" + cycleByte[i]);
            // Any slot value other than 1, not only 0, leaves the box unticked.
            if (cycleByte[i] == 1) {
                mCheckBox.get(i).setChecked(true);
            } else {
                mCheckBox.get(i).setChecked(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next_step:
                // Computed from cycleByte as it stands when the button is pressed, so every tick
                // made on this screen is included.
                int cycleString = TrainUtil.bytes2HexString(cycleByte);
                LogTrain.i("周期界面点击下一步，cycleString =" + cycleString);
                // 36 selects the message asking for at least one training day. The screen stays
                // open so the user can tick a day.
                if (cycleString == 0) {
                    showAlphaDismissDialog(36);
                } else {
                    Intent intent = new Intent(mContext, TrainStartTimeSetActivity.class);
                    intent.putExtra("training_step_goal_key", trainingStepGoal);
                    // This screen is not finished, so pressing back on the next screen returns
                    // here with the ticks intact.
                    intent.putExtra("training_current_task_key", cycleString);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each box maps to a fixed slot, from Sunday at 6 down to Saturday at 0, the same order as
        // mCheckBox.
        switch (buttonView.getId()) {
            case R.id.checkSun:
                LogTrain.i("checkSun,isChecked =" + isChecked);
                if (isChecked) {
                    cycleByte[6] = 1;
                } else {
                    cycleByte[6] = 0;
                }
                break;
            case R.id.checkMon:
                LogTrain.i("checkMon,isChecked =" + isChecked);
                if (isChecked) {
                    cycleByte[5] = 1;
                } else {
                    cycleByte[5] = 0;
                }
                break;
            case R.id.checkTue:
                LogTrain.i("checkTue,isChecked =" + isChecked);
                if (isChecked) {
                    cycleByte[4] = 1;
                } else {
                    cycleByte[4] = 0;
                }
                break;
            case R.id.checkWed:
                LogTrain.i("checkWed,isChecked =" + isChecked);
                if (isChecked) {
                    cycleByte[3] = 1;
                } else {
                    cycleByte[3] = 0;
                }
                break;
            case R.id.checkThu:
                LogTrain.i("checkThu,isChecked =" + isChecked);
                if (isChecked) {
                    cycleByte[2] = 1;
                } else {
                    cycleByte[2] = 0;
                }
                break;
            case R.id.checkFri:
                LogTrain.i("checkFri,isChecked =" + isChecked);
                if (isChecked) {
                    cycleByte[1] = 1;
                } else {
                    cycleByte[1] = 0;
                }
                break;
            case R.id.checkSat:
                LogTrain.i("checkSat,isChecked =" + isChecked);
                if (isChecked) {
                    cycleByte[0] = 1;
                } else {
                    cycleByte[0] = 0;
                }
                break;
        }
    }

    /**
     * Builds and shows an auto-dismissing dialog, then sets its content according to the code
     * passed in. This class only passes 36; a value not listed shows the dialog with no message or
     * image set here.
     */
    private void showAlphaDismissDialog(int currentPage) {
        CustomAutoQuitDialog.Builder mCustomAutoQuitDialog = new CustomAutoQuitDialog.Builder(this);
        mCustomAutoQuitDialog.create().show();
        switch (currentPage) {
            case 2:
                mCustomAutoQuitDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.network_disable));
                break;
            case 4:
                mCustomAutoQuitDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
                break;
            case 5:
                mCustomAutoQuitDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.has_find_band));
                mCustomAutoQuitDialog.setImageRes(R.drawable.icon_gou);
                break;
            case 28:
                // Code 28 hides the message and shows only the tick image.
                mCustomAutoQuitDialog.setMessageVisible(false);
                mCustomAutoQuitDialog.setImageRes(R.drawable.icon_gou);
                break;
            case 36:
                mCustomAutoQuitDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.choose_at_least_one_day_training));
                break;
            default:
                break;
        }
    }

}
