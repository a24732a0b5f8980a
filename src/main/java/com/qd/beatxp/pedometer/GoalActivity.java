/*
 * Lets the user view and edit five daily targets: steps, calories, exercise time, standing time
 * and distance. onResume fills each value row from SPUtil. Tapping a row builds a CountSetInfo
 * with the current value, bounds and a unit format, and showCountSetDialog opens a CountSetDialog
 * with it. On confirm, the chosen count is written back to its row and to SPUtil. It is then sent
 * to the device at once or queued as a sync index, depending on GlobalVariable.SYNC_CLICK_ENABLE,
 * and a task-change broadcast follows. The isTaskDialogShow flag, shared by onClick and the dialog
 * callbacks, keeps a second dialog from opening while one is up.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qd.beatxp.pedometer.customview.CountSetDialog;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.info.CountSetInfo;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

/**
 * 运动任务
 */

public class GoalActivity extends BaseDrawsActivity implements View.OnClickListener {
    /**
     * Application context handed to the WriteCommandToBLE and SyncParameterUtils singletons inside
     * the confirm handler.
     */
    private Context mContext;
    /**
     * True from just before a dialog is shown until it is confirmed, cancelled by its button or
     * cancelled another way; while true, every goal-row tap returns without building a dialog, so
     * rapid double taps open only one.
     */
    private boolean isTaskDialogShow =  false;
    /**
     * Tappable goal rows; onClick tells them apart by view id and maps each to the type code the
     * confirm handler switches on.
     */
    private RelativeLayout rl_step,rl_cal,rl_exercise_time,rl_standing_time,rl_distance;
    /**
     * Value labels are refreshed in onResume and again after each confirmed dialog;
     * tv_distance_unit shows either the kilometers or the imperial unit string.
     */
    private TextView tv_step_value,tv_cal_value,tv_exercise_time_value,tv_standing_time_value,tv_distance_value,tv_distance_unit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal);
        mContext = getApplicationContext();
        initView();
        // The activity starts with no dialog open, so the row guard in onClick lets the first tap
        // through.
        isTaskDialogShow = false;
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        rl_step = (RelativeLayout) findViewById(R.id.rl_step);
        rl_cal = (RelativeLayout) findViewById(R.id.rl_cal);
        rl_exercise_time = (RelativeLayout) findViewById(R.id.rl_exercise_time);
        rl_standing_time = (RelativeLayout) findViewById(R.id.rl_standing_time);
        rl_distance = (RelativeLayout) findViewById(R.id.rl_distance);
        tv_step_value = (TextView) findViewById(R.id.tv_step_value);
        tv_cal_value = (TextView) findViewById(R.id.tv_cal_value);
        tv_exercise_time_value = (TextView) findViewById(R.id.tv_exercise_time_value);
        tv_standing_time_value = (TextView) findViewById(R.id.tv_standing_time_value);
        tv_distance_value = (TextView) findViewById(R.id.tv_distance_value);
        rl_step.setOnClickListener(this);
        rl_cal.setOnClickListener(this);
        rl_exercise_time.setOnClickListener(this);
        rl_standing_time.setOnClickListener(this);
        rl_distance.setOnClickListener(this);
        tv_distance_unit = findViewById(R.id.tv_distance_unit);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every target is re-read each time the screen becomes visible, so the labels show
        // whatever is stored now; steps come back as a string, the others as ints turned into text
        // by concatenation.
        String stepTarget = SPUtil.getInstance().getTodayStepsTarget();
        tv_step_value.setText(stepTarget);
        int calTarget = SPUtil.getInstance().getTodayCaloriesTarget();
        tv_cal_value.setText(calTarget+"");
        int exeTimeTarget = SPUtil.getInstance().getTodayExerciseTimeTarget();
        tv_exercise_time_value.setText(exeTimeTarget+"");
        int standingTimeTarget = SPUtil.getInstance().getTodayStandingTimeTarget();
        tv_standing_time_value.setText(standingTimeTarget+"");
        int disTarget = SPUtil.getInstance().getTodayDistanceTarget();
        tv_distance_value.setText(disTarget+"");
        // Only the unit label follows the km setting; the stored distance number is shown
        // unchanged in either unit system.
        if(SPUtil.getInstance().isKmType()){
            tv_distance_unit.setText(StringUtil.getInstance().getStringResources(R.string.kilometers));
        }else{
            tv_distance_unit.setText(StringUtil.getInstance().getStringResources(R.string.units_imperial));
        }
    }

    @Override
    public void onClick(View v) {
        // Each goal case checks isTaskDialogShow first. It then fills a CountSetInfo with the
        // stored value as the start count, fixed min, max and scale, and a format of "%d " plus
        // the localized unit. Finally it passes the type code that showCountSetDialog expects.
        int id = v.getId();
        switch (id){
            case R.id.back:
                finish();
                break;
            case R.id.rl_step:
                if (isTaskDialogShow)
                    return;
                CountSetInfo countSetInfo = new CountSetInfo();
                // Steps are read as an int for the dialog, while onResume shows the string form of
                // the same stored target.
                int maxSteps = SPUtil.getInstance().getTodayStepsTargetInt();
                countSetInfo.setCount(maxSteps);
                // Steps are bounded 2000 to 30000 with scale 500; the format, for example "%d "
                // followed by the localized step word, carries the placeholder for the count.
                countSetInfo.setMin(2000);
                countSetInfo.setMax(30000);
                countSetInfo.setScale(500);
                String s = "%d "+ StringUtil.getInstance().getStringResources(R.string.step);
                countSetInfo.setFormat(s);
                showCountSetDialog(countSetInfo,4);
                break;
            case R.id.rl_cal:
                if (isTaskDialogShow)
                    return;
                CountSetInfo countSetInfo2 = new CountSetInfo();
                countSetInfo2.setCount(SPUtil.getInstance().getTodayCaloriesTarget());
                // Calories are bounded 100 to 3000 with scale 100, then shown under type 3.
                countSetInfo2.setMin(100);
                countSetInfo2.setMax(3000);
                countSetInfo2.setScale(100);
                String s1 = "%d "+ StringUtil.getInstance().getStringResources(R.string.kilocalorie);
                countSetInfo2.setFormat(s1);
                showCountSetDialog(countSetInfo2,3);
                break;
            case R.id.rl_exercise_time:
                if (isTaskDialogShow)
                    return;
                CountSetInfo countSetInfo3 = new CountSetInfo();
                countSetInfo3.setCount(SPUtil.getInstance().getTodayExerciseTimeTarget());
                // Exercise minutes are bounded 15 to 240 with scale 15, then shown under type 2.
                countSetInfo3.setMin(15);
                countSetInfo3.setMax(240);
                countSetInfo3.setScale(15);
                String s2 = "%d "+ StringUtil.getInstance().getStringResources(R.string.minute);
                countSetInfo3.setFormat(s2);
                showCountSetDialog(countSetInfo3,2);
                break;
            case R.id.rl_standing_time:
                if (isTaskDialogShow)
                    return;
                CountSetInfo countSetInfo4 = new CountSetInfo();
                countSetInfo4.setCount(SPUtil.getInstance().getTodayStandingTimeTarget());
                // Standing hours are bounded 4 to 12 with scale 1, then shown under type 1.
                countSetInfo4.setMin(4);
                countSetInfo4.setMax(12);
                countSetInfo4.setScale(1);
                String s3 = "%d "+ StringUtil.getInstance().getStringResources(R.string.xhour);
                countSetInfo4.setFormat(s3);
                showCountSetDialog(countSetInfo4,1);
                break;
            case R.id.rl_distance:
                if (isTaskDialogShow)
                    return;
                CountSetInfo countSetInfo5 = new CountSetInfo();
                countSetInfo5.setCount(SPUtil.getInstance().getTodayDistanceTarget());
                // Distance keeps bounds 1 to 20 and scale 1 in both unit systems; only the unit
                // word in the format changes with isKmType.
                countSetInfo5.setMin(1);
                countSetInfo5.setMax(20);
                countSetInfo5.setScale(1);
                String s4 = StringUtil.getInstance().getStringResources(R.string.kilometers);
                if(SPUtil.getInstance().isKmType()){
                     s4 = "%d "+ StringUtil.getInstance().getStringResources(R.string.kilometers);
                }else{
                     s4 = "%d "+ StringUtil.getInstance().getStringResources(R.string.units_imperial);
                }
                countSetInfo5.setFormat(s4);
                showCountSetDialog(countSetInfo5,5);
                break;

        }
    }

    /**
     *
     * @param type 1-站立时长 2-运动时长 3-卡路里 4-步数 5-距离
     */
    private void showCountSetDialog(CountSetInfo countSetInfo, final int type){
        // The builder is final so the confirm listener can read the dialog's current selection
        // from it after the user has scrolled.
        final CountSetDialog.Builder builder = new CountSetDialog.Builder(this);
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The count the user picked comes from the builder's current info; the
                // countSetInfo passed in is not read again.
                CountSetInfo info = builder.getCurrentInfo();
                int count = info.getCount();
                String countStr = String.valueOf(count);

                // Each case updates its label and stored target. If SYNC_CLICK_ENABLE is set, it
                // sends the same type code straight to the device; otherwise it queues a fixed
                // per-goal index in SyncParameterUtils. For example, confirming 8000 steps (type
                // 4) sets tv_step_value to "8000" and stores "8000", then either sends type 4 or
                // queues index 124.
                switch (type) {
                    case 1:
                        tv_standing_time_value.setText(countStr);
                        SPUtil.getInstance().setTodayStandingTimeTarget(count);
                        if(GlobalVariable.SYNC_CLICK_ENABLE) {
                            WriteCommandToBLE.getInstance(mContext).sendTodayTargetCommand(type, 1);
                        }else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(127);
                        }
                        break;
                    case 2:
                        tv_exercise_time_value.setText(countStr);
                        SPUtil.getInstance().setTodayExerciseTimeTarget(count);
                        if(GlobalVariable.SYNC_CLICK_ENABLE) {
                            WriteCommandToBLE.getInstance(mContext).sendTodayTargetCommand(type, 1);
                        }else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(126);
                        }
                        break;
                    case 3:
                        tv_cal_value.setText(countStr);
                        SPUtil.getInstance().setTodayCaloriesTarget(count);
                        if(GlobalVariable.SYNC_CLICK_ENABLE) {
                            WriteCommandToBLE.getInstance(mContext).sendTodayTargetCommand(type, 1);
                        }else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(125);
                        }
                        break;
                    case 4:
                        tv_step_value.setText(countStr);
                        // Steps are stored as a string here, while the other four goals are stored
                        // as ints.
                        SPUtil.getInstance().setTodayStepsTarget(countStr);
                        if(GlobalVariable.SYNC_CLICK_ENABLE) {
                            WriteCommandToBLE.getInstance(mContext).sendTodayTargetCommand(type, 1);
                        }else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(124);
                        }
                        break;
                    case 5:
                        tv_distance_value.setText(countStr);
                        SPUtil.getInstance().setTodayDistanceTarget(count);
                        if(GlobalVariable.SYNC_CLICK_ENABLE) {
                            WriteCommandToBLE.getInstance(mContext).sendTodayTargetCommand(type, 1);
                        }else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(141);
                        }
                        break;
                    default:
                        break;
                }
                // The flag is cleared before dismissing, so the next row tap can open a new
                // dialog.
                isTaskDialogShow = false;
                dialog.dismiss();
                // The change broadcast with GlobalVariable.TADAY_TASK_CHANGE_ACTION goes out after
                // every confirm, including the default case that changes nothing.
                Intent intent = new Intent(GlobalVariable.TADAY_TASK_CHANGE_ACTION);
                sendBroadcast(intent);
            }
        });
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isTaskDialogShow = false;
                dialog.dismiss();
            }
        });
        // Covers cancellations that do not go through the cancel button, so the flag cannot stay
        // true and block every row.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                isTaskDialogShow = false;
            }
        });
        // The flag is set just before the dialog appears; the confirm, cancel-button and
        // cancel-listener paths above all reset it.
        isTaskDialogShow = true;
        builder.create().show();

        // The title defaults to the training-goal string, which type 4 also uses; an unknown type
        // keeps that default.
        String title = StringUtil.getInstance().getStringResources(R.string.train_goal);
        switch (type) {
            case 1:
                title = StringUtil.getInstance().getStringResources(R.string.custom_standing_time);
                break;
            case 2:
                title = StringUtil.getInstance().getStringResources(R.string.custom_exercise_time);
                break;
            case 3:
                title = StringUtil.getInstance().getStringResources(R.string.custom_cal_goal);
                break;
            case 4:
                title = StringUtil.getInstance().getStringResources(R.string.train_goal);
                break;
            case 5:
                title = StringUtil.getInstance().getStringResources(R.string.custom_distance_goal);
                break;
            default:
                break;
        }
        // Title and wheel contents are handed to the builder only after the dialog has been
        // created and shown.
        builder.initWheelWiew(title,countSetInfo);
    }
}
