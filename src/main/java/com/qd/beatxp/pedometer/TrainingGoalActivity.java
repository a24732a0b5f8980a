/*
 * Loads the stored step goal, positions a step wheel on it, and keeps CURRENT_TASK in step with
 * the wheel as it turns. When Next is tapped, the goal is passed to TrainCycleSetActivity under
 * "training_step_goal_key". Nothing is saved here, and back just closes the screen.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.wheel.NumericWheelAdapter;
import com.qd.beatxp.pedometer.wheel.OnWheelChangedListener;
import com.qd.beatxp.pedometer.wheel.OnWheelScrollListener;
import com.qd.beatxp.pedometer.wheel.WheelView;
import com.yc.pedometer.info.TrainingSetInfo;
import com.yc.pedometer.log.LogTrain;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

public class TrainingGoalActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private WheelView wheel;
    /**
     * Wheel index of the current goal.
     */
    private int newValue;
    /**
     * Current step goal, 5000 unless a setting is stored.
     */
    private int CURRENT_TASK = 5000;

    private final int MAX_TASK = 1290;
    private final int MIN_TASK = 1000;
    /**
     * Steps per wheel item. Goal and index convert as goal = index * 100 + 1000.
     */
    private final int taskScale = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_goal);
        mContext = getApplicationContext();

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(StringUtil.getInstance().getStringResources(R.string.goal));

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        Button next_step = (Button) findViewById(R.id.next_step);
        next_step.setOnClickListener(this);

        //查询步数目标
        TrainingSetInfo mTrainingSetInfo = UTESQLOperate.getInstance(mContext).queryTrainingSetting();
        if (mTrainingSetInfo != null) {
            CURRENT_TASK = mTrainingSetInfo.getTrainingStepGoal();
        }

        LogTrain.i("mTrainingSetInfo =" + mTrainingSetInfo + ",CURRENT_TASK =" + CURRENT_TASK);

        // For example, 5000 gives (5000 - 1000) / 100 = 40. Integer division drops any remainder,
        // so a stored 5050 also gives 40.
        newValue = CURRENT_TASK - MIN_TASK;
        newValue = newValue / taskScale;

        initWheel(MIN_TASK, MAX_TASK, taskScale);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back:
                finish();
                break;
            case R.id.next_step:
                Intent intent = new Intent(mContext, TrainCycleSetActivity.class);
                // Sends CURRENT_TASK, which keeps the stored value until the wheel moves, so a
                // stored 5050 is passed on as 5050.
                intent.putExtra("training_step_goal_key", CURRENT_TASK);
                startActivity(intent);
                break;
            default:
        }
    }


    // Wheel scrolled listener
    private OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
        }
    };

    // Wheel changed listener
    private OnWheelChangedListener changedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int mNewValue) {
            // Item 40 gives 40 * 100 + 1000 = 5000 steps.
            newValue = mNewValue;
            CURRENT_TASK = newValue * taskScale + MIN_TASK;
            LogTrain.i("oldValue =" + oldValue + ",mNewValue =" + mNewValue + ",CURRENT_TASK =" + CURRENT_TASK);
        }
    };


    /**
     * The three arguments are passed to the adapter as given. The current item is set before
     * changedListener is added, so positioning the wheel does not rewrite CURRENT_TASK.
     */
    private void initWheel(int stepMils, int stepMaxs, int stepScale) {
        wheel = (WheelView) findViewById(R.id.passw_1);
        wheel.setValueTextColor(mContext.getResources().getColor(R.color.setting_bg_color));
        wheel.SetTimeUnit(" "+ StringUtil.getInstance().getStringResources(R.string.step), true);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        wheel.setCurrentPixel(dm);

        NumericWheelAdapter stepsAdapter = new NumericWheelAdapter(stepMils, stepMaxs, stepScale);
        wheel.setAdapter(stepsAdapter);
        wheel.setCurrentItem((CURRENT_TASK - MIN_TASK) / stepScale);
        wheel.addChangingListener(changedListener);
        wheel.addScrollingListener(scrolledListener);
        wheel.setCyclic(true);
        wheel.setInterpolator(new AnticipateOvershootInterpolator());// 动画 过度效果
    }


}
