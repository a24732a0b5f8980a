/*
 * Loads the stored training setting into fields and shows it on screen: the start hour on a clock
 * progress view, the reminder switch, the reminder time, and weekday marks decoded from a bitmask.
 * The user can then change the reminder switch and reminder time. Edits stay in the fields until
 * doFinish writes them all back through UTESQLOperate, on both the back arrow and the back key. A
 * picked reminder time is accepted only if it is earlier than the start time. The delete button
 * asks for confirmation and deletes the plan keyed by the stored calendar string; mHandler then
 * shows a check-mark dialog and, 1200 ms later, opens MainActivity and closes this screen.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qd.beatxp.pedometer.calendar.WeekDayView;
import com.qd.beatxp.pedometer.customview.BottomAnimDialog;
import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.NoTitleDoubleDialog;
import com.qd.beatxp.pedometer.customview.TrainCircleClockProgressView;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.info.TrainingSetInfo;
import com.yc.pedometer.log.LogTrain;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.TrainUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class TrainSetActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private Context mContext;
    private TextView reminder_time;
    /**
     * Weekday images in reverse order: index 0 is Saturday and index 6 is Sunday. Each is matched
     * by position to the same index in cycleByte.
     */
    private List<ImageView> mCheckBox = new ArrayList<>();
    /**
     * One entry per weekday image, where an entry of 1 marks that day as selected. Replaced in
     * onCreate by the TrainUtil result.
     */
    private byte[] cycleByte = new byte[7];
    /**
     * Key of the stored plan. It is passed to deleteTrainingPlan and saved back unchanged by
     * doFinish.
     */
    private String calendar = "";
    /**
     * Start time in minutes after midnight. Only its whole hours are shown, e.g. 540 shows hour 9.
     */
    private int trainingStartTime = 0;
    /**
     * Bitmask of training days, decoded through its binary string in onCreate and saved back
     * unchanged.
     */
    private int trainingWeek = 0;
    private int trainingStepGoal = 5000;
    /**
     * 1 when the reminder is on, 0 when it is off; it mirrors the switch.
     */
    private int trainingOpenRemind = 1;
    /**
     * Reminder time in minutes after midnight, where 1260 is 21:00. This default applies only when
     * no setting is stored.
     */
    private int trainingRemindTime = 1260;

    /**
     * Handles the two steps after a confirmed delete. Message 1 shows the auto-quit check dialog
     * and queues message 2, which leaves for MainActivity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showAlphaDismissDialog(39);
                    // Keeps the check dialog visible for 1200 ms before MainActivity is opened.
                    mHandler.sendEmptyMessageDelayed(2, 1200);
                    break;
                case 2:
                    startActivity(new Intent(mContext, MainActivity.class));
                    // finish takes this screen off the back stack, so back from MainActivity does
                    // not return here.
                    finish();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_set);
        mContext = getApplicationContext();

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(StringUtil.getInstance().getStringResources(R.string.settings));

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        Button btn_delete = (Button) findViewById(R.id.btn_delete);
        btn_delete.setOnClickListener(this);

        CheckBox train_reminder_switch = (CheckBox) findViewById(R.id.train_reminder_switch);
        train_reminder_switch.setOnCheckedChangeListener(this);

        reminder_time = (TextView) findViewById(R.id.reminder_time);

        WeekDayView mWeekDayView = (WeekDayView) findViewById(R.id.mWeekDayView);
        mWeekDayView.setmWeedayColor(getResources().getColor(R.color.gray));
        mWeekDayView.setmWeekendColor(getResources().getColor(R.color.gray));

        TrainCircleClockProgressView circleProgressbar = (TrainCircleClockProgressView) findViewById(R.id.circleProgressbar);

        RelativeLayout rl_reminder_time = (RelativeLayout) findViewById(R.id.rl_reminder_time);
        rl_reminder_time.setOnClickListener(this);

        // Stored values replace the field defaults only when a setting exists. With none, the
        // start time stays 0 and the reminder stays 1260.
        TrainingSetInfo mTrainingSetInfo = UTESQLOperate.getInstance(mContext).queryTrainingSetting();
        if (mTrainingSetInfo != null) {
            calendar = mTrainingSetInfo.getCalendar();
            trainingStartTime = mTrainingSetInfo.getTrainingStartTime();
            trainingWeek = mTrainingSetInfo.getTrainingWeek();
            trainingStepGoal = mTrainingSetInfo.getTrainingStepGoal();
            trainingOpenRemind = mTrainingSetInfo.getTrainingOpenRemind();
            trainingRemindTime = mTrainingSetInfo.getTrainingRemindTime();
        }

        int minuteperhour = 60;
        int tempHour = trainingStartTime / minuteperhour;
        // The hour comes from integer division, e.g. 570 minutes gives 9; the leftover minutes are
        // not shown.
        circleProgressbar.setProgress(tempHour);

        // The listener is already attached, so if setChecked changes the switch state,
        // onCheckedChanged runs and writes the same 0 or 1 back to trainingOpenRemind.
        if (trainingOpenRemind == 0) {
            train_reminder_switch.setChecked(false);
        } else {
            train_reminder_switch.setChecked(true);
        }

        LogTrain.i("查询训练计划设置  mTrainingSetInfo =" + mTrainingSetInfo +
                ",calendar =" + calendar +
                ",trainingStartTime =" + trainingStartTime +
                ",trainingWeek =" + trainingWeek +
                ",trainingStepGoal =" + trainingStepGoal +
                ",trainingOpenRemind =" + trainingOpenRemind +
                ",trainingRemindTime =" + trainingRemindTime);

        ImageView checkSun = (ImageView) findViewById(R.id.checkSun);
        ImageView checkMon = (ImageView) findViewById(R.id.checkMon);
        ImageView checkTue = (ImageView) findViewById(R.id.checkTue);
        ImageView checkWed = (ImageView) findViewById(R.id.checkWed);
        ImageView checkThu = (ImageView) findViewById(R.id.checkThu);
        ImageView checkFri = (ImageView) findViewById(R.id.checkFri);
        ImageView checkSat = (ImageView) findViewById(R.id.checkSat);

        // Added Saturday first so that list position i lines up with cycleByte[i].
        mCheckBox.add(checkSat);
        mCheckBox.add(checkFri);
        mCheckBox.add(checkThu);
        mCheckBox.add(checkWed);
        mCheckBox.add(checkTue);
        mCheckBox.add(checkMon);
        mCheckBox.add(checkSun);

        // For example, trainingWeek 5 gives the string "101". TrainUtil turns that string into the
        // per-day array used below.
        String HTB = Integer.toBinaryString(trainingWeek);
        LogTrain.i("trainingWeek =" + trainingWeek + ",HTB =" + HTB);

        cycleByte = TrainUtil.byte2String(HTB);
        // An entry of 1 shows the selected image; any other value shows the normal one.
        for (int i = 0; i < cycleByte.length; i++) {
            LogTrain.i("cycleByte[" + i + "] =" + cycleByte[i]);
            if (cycleByte[i] == 1) {
                mCheckBox.get(i).setImageResource(R.drawable.train_schedule_select);
            } else {
                mCheckBox.get(i).setImageResource(R.drawable.train_schedule_normal);
            }
        }

    }

    /**
     * Back saves before closing. Delete only opens the confirmation dialog; the deletion itself
     * happens in that dialog's confirm handler. The reminder row opens the time picker.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back:
                doFinish();
                break;
            case R.id.btn_delete:
                // 38 is the only ID that showNormalDialog acts on.
                showNormalDialog(StringUtil.getInstance().getStringResources(R.string.is_delete_train_goal), 38);
                break;
            case R.id.rl_reminder_time:
                showTimeDialog();
                break;
            default:
        }
    }

    /**
     * Only updates the field; nothing is saved until doFinish runs.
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


    /**
     * Opens a picker preset from trainingRemindTime, e.g. 1260 presets hour 21 and minute 0.
     */
    private void showTimeDialog() {
        int curentHour = trainingRemindTime / 60;
        int curentMinute = trainingRemindTime % 60;
        final BottomAnimDialog dialog = new BottomAnimDialog(this, curentHour, curentMinute);
        dialog.setClickListener(new BottomAnimDialog.BottonAnimDialogListener() {
            public void onClickListener(View v) {
                // The current wheel items are used directly as the hour and minute values.
                int hour = dialog.hour.getCurrentItem();
                int minite = dialog.mins.getCurrentItem();

                int temp = hour * 60 + minite;
                // The comparison is strict. With start 540 (09:00), picking 08:30 gives 510 and is
                // accepted. Picking 09:00 gives 540, which is rejected with message 37 and leaves
                // the old reminder time.
                if (temp < trainingStartTime) {
                    trainingRemindTime = temp;
                    updateRemindTimeUI();
                } else {
                    showAlphaDismissDialog(37);
                }

                // The dialog is dismissed whether or not the choice was accepted.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void updateRemindTimeUI() {
        reminder_time.setText(getTimeString(trainingRemindTime));
    }

    /**
     * Splits minutes after midnight into hour and minute and formats them by the device's 24-hour
     * setting. In 24-hour form both parts are zero padded, e.g. 510 gives "08:30" and 1265 gives
     * "21:05". In 12-hour form only the minute is padded and the am or pm string is appended, e.g.
     * 1260 gives "9:00" plus pm.
     */
    private String getTimeString(int onedayminuet) {
        int hour = onedayminuet / 60;
        int minite = onedayminuet % 60;
        String minitetemp = String.valueOf(minite);
        if (CalendarUtil.is24HourFormat(mContext)) {//24小时制
            // Reached only for negative input. For -30, integer division gives hour 0 and minute
            // -30, which become 23 and 30, shown as "23:30".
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
            // HH:mm  0~12
            boolean isPM = (hour >= 12);
            // Hours above 12 wrap, so 13 shows as 1. Hour 12 stays 12 and counts as PM.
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
        // Refreshes the reminder text on each resume; this is also how the value loaded in
        // onCreate first appears.
        updateRemindTimeUI();
    }

    @Override
    public void onBackPressed() {
        // Saves after the default back handling, since doFinish writes all fields and then calls
        // finish.
        super.onBackPressed();
        doFinish();
    }

    /**
     * Writes every field as one TrainingSetInfo, including the unchanged calendar, week, goal and
     * start time.
     */
    private void doFinish() {
        TrainingSetInfo mTrainingSetInfo = new TrainingSetInfo(calendar, trainingStartTime, trainingWeek,
                trainingStepGoal, trainingOpenRemind, trainingRemindTime);
        UTESQLOperate.getInstance(mContext).saveTrainingSetting(mTrainingSetInfo);
        finish();
    }


    /**
     * ID picks the message or image of the auto-quit dialog, and an ID without a case leaves the
     * builder's defaults. Nothing is shown once the activity is finishing, which matters because
     * the delayed handler message can arrive late.
     */
    private void showAlphaDismissDialog(int ID) {
        if (isFinishing()) {
            return;
        }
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
            // 39 is sent by mHandler after a delete and shows an image only, with no text.
            case 39:
                builder.setMessageVisible(false);
                builder.setImageRes(R.drawable.icon_gou);
                break;
        }

    }


    /**
     * Shows a dialog with the given text and confirm and cancel buttons. Confirm runs the action
     * tied to ID and then closes the dialog; cancel only closes it.
     */
    private void showNormalDialog(String title, final int ID) {
        NoTitleDoubleDialog.Builder builder = new NoTitleDoubleDialog.Builder(this);
        builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogI, int which) {
                if (ID == 38) {
                    // Deletes the plan for the stored calendar key. Message 1, sent after 500 ms,
                    // then starts the check dialog and the move to MainActivity.
                    UTESQLOperate.getInstance(mContext).deleteTrainingPlan(calendar);
                    mHandler.sendEmptyMessageDelayed(1, 500);
                }
                dialogI.dismiss();
            }
        });
        builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        builder.setMessage(title);

    }

}
