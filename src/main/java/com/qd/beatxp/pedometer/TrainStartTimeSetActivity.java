/*
 * Sets the start hour and reminder for a new plan, taking the step goal and training-day mask from
 * the launching intent and any stored start time and reminder settings from the database. The hour
 * wheel writes whole hours into trainingStartTime through onChanged, the switch writes
 * trainingOpenRemind, and the bottom dialog writes trainingRemindTime only when it is earlier than
 * the start time. Done checks that same rule again, opens TrainingPlanActivity, stamps the plan
 * with CalendarUtil.getCalendar() and saves every field. Back leaves without saving.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qd.beatxp.pedometer.customview.BottomAnimDialog;
import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.datetime.NumericWheelAdapter;
import com.qd.beatxp.pedometer.datetime.OnWheelChangedListener;
import com.qd.beatxp.pedometer.datetime.WheelView;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.info.TrainingSetInfo;
import com.yc.pedometer.log.LogTrain;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

public class TrainStartTimeSetActivity extends BaseActivity implements View.OnClickListener, OnWheelChangedListener,CompoundButton.OnCheckedChangeListener {
    private Context mContext;
    private WheelView trainHour;
    private TextView reminder_time;

    /**
     * Set only when Done saves.
     */
    private String calendar = "";
    /**
     * Minutes after midnight, where 540 is 09:00. This value is kept if nothing is stored.
     */
    private int trainingStartTime = 540;
    /**
     * Comes from the intent key "training_current_task_key", not from the stored setting.
     */
    private int trainingWeek = 0;
    private int trainingStepGoal = 5000;
    private int trainingOpenRemind = 1;
    /**
     * Minutes after midnight, where 510 is 08:30, half an hour before the default start.
     */
    private int trainingRemindTime = 510;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_start_time_set);
        mContext = getApplicationContext();

        Intent intent = getIntent();
        // Missing extras fall back to a 5000-step goal and a day mask of 0.
        trainingStepGoal = intent.getIntExtra("training_step_goal_key", 5000);
        trainingWeek = intent.getIntExtra("training_current_task_key", 0);
        LogTrain.i("GR trainingStepGoal =" + trainingStepGoal + ",trainingWeek =" + trainingWeek);

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(StringUtil.getInstance().getStringResources(R.string.start_time));

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        Button btn_done = (Button) findViewById(R.id.btn_done);
        btn_done.setOnClickListener(this);

        CheckBox train_reminder_switch = (CheckBox) findViewById(R.id.train_reminder_switch);
        train_reminder_switch.setOnCheckedChangeListener(this);

        reminder_time = (TextView) findViewById(R.id.reminder_time);

        // Only the start time, reminder switch and reminder time come from storage; the goal and
        // day mask keep their intent values.
        TrainingSetInfo mTrainingSetInfo = UTESQLOperate.getInstance(mContext).queryTrainingSetting();
        if (mTrainingSetInfo != null) {
            trainingStartTime = mTrainingSetInfo.getTrainingStartTime();
            trainingOpenRemind = mTrainingSetInfo.getTrainingOpenRemind();
            trainingRemindTime = mTrainingSetInfo.getTrainingRemindTime();
        }
        // The listener is attached above, so if setChecked changes the state, onCheckedChanged
        // writes the same value back.
        if (trainingOpenRemind == 0) {
            train_reminder_switch.setChecked(false);
        } else {
            train_reminder_switch.setChecked(true);
        }

        int minuteperhour = 60;
        // For example, a stored 570 (09:30) positions the wheel at 9.
        int tempHour = trainingStartTime / minuteperhour;
        LogTrain.i("mTrainingSetInfo =" + mTrainingSetInfo + ",trainingStartTime =" + trainingStartTime + ",curHour =" + tempHour);
        initTrainHour(tempHour);

        RelativeLayout rl_reminder_time = (RelativeLayout) findViewById(R.id.rl_reminder_time);
        rl_reminder_time.setOnClickListener(this);
    }

    /**
     * Builds a cyclic 0 to 23 wheel where each item index equals its hour, shown as e.g. "09 :
     * 00". The current item is set before the changing listener is added, so this initial
     * placement does not call onChanged. A stored start time with minutes, such as 570, therefore
     * stays until the wheel is turned.
     */
    private void initTrainHour(int curHour) {
        trainHour = (WheelView) findViewById(R.id.trainHour);

        NumericWheelAdapter hourAdapter = new NumericWheelAdapter(this, 0, 23, "%02d");
        hourAdapter.setLabel(" : 00");
        hourAdapter.setTextColor(getResources().getColor(R.color.setting_bg_color));

        trainHour.setViewAdapter(hourAdapter);
        trainHour.setCyclic(true);
        trainHour.setCurrentItem(curHour);
        int sleepVisibleItems = 7;
        trainHour.setVisibleItems(sleepVisibleItems);
        trainHour.addChangingListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_done:
                // Strict check: reminder 510 with start 540 passes, but equal times do not. The
                // check is needed again here because turning the hour wheel after choosing a
                // reminder can move the start to or before it, e.g. reminder 08:30 and then the
                // wheel set to 8 gives a start of 480.
                if (trainingRemindTime < trainingStartTime) {
                    Intent intent = new Intent(this, TrainingPlanActivity.class);
                    startActivity(intent);
                    // The plan is keyed by the calendar string taken at the time of saving.
                    calendar = CalendarUtil.getCalendar();
                    TrainingSetInfo mTrainingSetInfo = new TrainingSetInfo(calendar, trainingStartTime, trainingWeek,
                            trainingStepGoal, trainingOpenRemind, trainingRemindTime);
                    UTESQLOperate.getInstance(mContext).saveTrainingSetting(mTrainingSetInfo);
                    finish();
                } else {
                    // Nothing is saved and the screen stays open.
                    showAlphaDismissDialog(37);
                }
                break;
            case R.id.rl_reminder_time:
                showTimeDialog();
                break;
            default:
        }
    }

    /**
     * Opens a picker preset from the reminder, e.g. 510 presets hour 8 and minute 30. The choice
     * is accepted only if strictly earlier than the start time; otherwise message 37 shows and the
     * old value stays. The dialog closes either way.
     */
    private void showTimeDialog() {
        int curentHour = trainingRemindTime / 60;
        int curentMinute = trainingRemindTime % 60;
        final BottomAnimDialog dialog = new BottomAnimDialog(this, curentHour, curentMinute);
        dialog.setClickListener(new BottomAnimDialog.BottonAnimDialogListener() {
            public void onClickListener(View v) {
                int hour = dialog.hour.getCurrentItem();
                int minite = dialog.mins.getCurrentItem();

                int temp = hour * 60 + minite;
                if (temp < trainingStartTime) {
                    trainingRemindTime = temp;
                    updateRemindTimeUI();
                } else {
                    showAlphaDismissDialog(37);
                }

                LogTrain.i("hour =" + hour +
                        ",minite =" + minite +
                        ",trainingRemindTime =" + trainingRemindTime);

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == trainHour) {
            // The start time becomes whole hours: item 7 gives 420, i.e. 07:00.
            trainingStartTime = newValue * 60;
            LogTrain.i("wheel==trainHour oldValue =" + oldValue + ",newValue =" + newValue + ",trainingStartTime =" + trainingStartTime);
        }
    }

    /**
     * Only updates the field; it is saved with the rest on Done.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            trainingOpenRemind = 1;
        } else {
            trainingOpenRemind = 0;
        }
        LogTrain.i("isChecked =" + isChecked + ",trainingOpenRemind =" + trainingOpenRemind);
    }

    private void updateRemindTimeUI() {
        reminder_time.setText(getTimeString(trainingRemindTime));
    }

    /**
     * Formats minutes after midnight by the device's 24-hour setting. In 24-hour form, 510 gives
     * "08:30". In 12-hour form, 1260 gives "9:00" plus the pm string; hours above 12 are reduced
     * mod 12, and hour 12 stays 12 and counts as PM.
     */
    private String getTimeString(int onedayminuet) {
        int hour = onedayminuet / 60;
        int minite = onedayminuet % 60;
        String minitetemp = String.valueOf(minite);

        if (CalendarUtil.is24HourFormat(mContext)) {//24小时制
            // Only negative input reaches this step: -30 becomes hour 23, minute 30.
            if (minite < 0 && hour <= 0) {
                hour = hour + 23;
                minite = minite + 60;
            }

            if (minite < 10 && hour < 10) {
                return "0" + hour + ":" + "0" + minite;
            } else if (minite < 10 && hour > 9) {
                return hour + ":" + "0" + minite;
            } else if (minite > 9 && hour < 10) {
                return "0" + hour + ":" + minite;
            } else {
                return hour + ":" + minite;
            }
        } else {
            //hh:mm 0~12
            boolean isPM = (hour >= 12);
            hour = (hour > 12) ? (hour % 12) : (hour);

            if (minite < 10)
                minitetemp = "0" + minite;

            if (isPM) {
                return hour + ":" + minitetemp + "  " + StringUtil.getInstance().getStringResources(R.string.pm);
            } else {
                return hour + ":" + minitetemp + "  " + StringUtil.getInstance().getStringResources(R.string.am);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the reminder text on each resume; this is also how the loaded value first
        // appears.
        updateRemindTimeUI();
    }

    /**
     * ID selects the text or image of the auto-quit dialog. This screen sends only 37, and an
     * unmatched ID keeps the builder's defaults.
     */
    private void showAlphaDismissDialog(int ID) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);
        builder.create().show();
        switch (ID) {
            case 2:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.network_disable));
                break;
            case 4:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
                break;
            case 5:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.has_find_band));
                builder.setImageRes(R.drawable.icon_gou);
                break;
            case 28:
                builder.setMessageVisible(false);
                builder.setImageRes(R.drawable.icon_gou);
                break;
            case 36:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.choose_at_least_one_day_training));
                break;
            case 37:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.reminder_time_needs_less_than_start_time));
                break;
        }
    }

}
