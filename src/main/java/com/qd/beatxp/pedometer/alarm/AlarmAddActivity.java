/*
 * Lets the user create a new alarm or edit a stored one, then saves it to the local database and
 * sends it to the band. The launching Intent selects edit mode (key 1, with a record id) or add
 * mode. A single AlarmClockInfo field, timeInfo, holds the alarm being edited. It is loaded from
 * the database, or built with defaults the first time a time, cycle or shake-count row is tapped.
 * The pick dialogs change it, then dismissDialogUpdateTimeUI refreshes the labels. The tick button
 * copies it into a new record, saves it and syncs it. The cross button leaves without saving.
 */
package com.qd.beatxp.pedometer.alarm;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class AlarmAddActivity extends BaseDrawsActivity implements View.OnClickListener {
    // 闹钟操作状态：1代表修改闹钟，其他代表添加闹钟
    private int alarmAddChangeStatus = 1;

    // 闹钟修改id
    private int alarmChangeId = -1;

    private Context mContext;

    // 退出监听，取消修改
    private ImageView alarm_edit_cha;

    // 退出监听，修改完成
    private ImageView alarm_edit_gou;

    //界面上的标题
    private TextView tv_title;

    //闹钟提醒时间
    private RelativeLayout rl_alarm_time;
    private TextView tv_alarm_time;
    private TextView alarm_am_pm;

    // 重复周期
    private RelativeLayout rl_alarm_cycle;
    private TextView tv_alarm_cycle;

    // 闹钟描述
    private EditText alarm_des;

    // 震动次数
    private RelativeLayout rl_shake_count;
    private TextView tv_shake_count;

    /**
     * Null until an existing record is loaded or a row is first tapped. If it is still null when
     * saving, the built-in defaults are stored.
     */
    private AlarmClockInfo timeInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_add);
        mContext = getApplicationContext();
        Intent intent = getIntent();
        alarmAddChangeStatus = intent.getIntExtra("alarm_clock_key", 1);
        if (alarmAddChangeStatus == 1) {
            // The record id is read only in edit mode. In add mode it stays -1 and is never
            // queried.
            alarmChangeId = intent.getIntExtra("alarm_clock_id_key", -1);
        }
        mFindViewById();
    }

    /**
     * Find View By Id
     */
    private void mFindViewById() {
        // 退出监听，取消修改
        alarm_edit_cha = (ImageView) findViewById(R.id.alarm_edit_cha);

        // 退出监听，修改完成
        alarm_edit_gou = (ImageView) findViewById(R.id.alarm_edit_gou);

        alarm_edit_cha.setOnClickListener(this);
        alarm_edit_gou.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);

        //闹钟提醒时间
        rl_alarm_time = (RelativeLayout) findViewById(R.id.rl_alarm_time);
        rl_alarm_time.setOnClickListener(this);
        tv_alarm_time = (TextView) findViewById(R.id.tv_alarm_time);
        alarm_am_pm = (TextView) findViewById(R.id.alarm_am_pm);

        // 重复周期
        rl_alarm_cycle = (RelativeLayout) findViewById(R.id.rl_alarm_cycle);
        rl_alarm_cycle.setOnClickListener(this);
        tv_alarm_cycle = (TextView) findViewById(R.id.tv_alarm_cycle);

        // 闹钟描述
        alarm_des = (EditText) findViewById(R.id.alarm_des);

        // 震动次数
        rl_shake_count = (RelativeLayout) findViewById(R.id.rl_shake_count);
        rl_shake_count.setOnClickListener(this);
        tv_shake_count = (TextView) findViewById(R.id.tv_shake_count);

        if (alarmAddChangeStatus == 1) {
            tv_title.setText(StringUtil.getInstance().getStringResources(R.string.alarm_change_clock));
            List<AlarmClockInfo> list = UTESQLOperate.getInstance(mContext).queryAlarmClock(alarmChangeId);
            // If the edited id has no record, timeInfo stays null. The screen then shows defaults,
            // and saving creates an alarm under a freshly generated id.
            if (list.size() > 0) {
                timeInfo = list.get(0);
            }
        } else {
            tv_title.setText(StringUtil.getInstance().getStringResources(R.string.alarm_add_clock));
        }
        updateUI(timeInfo);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alarm_edit_cha:
                setResult(102);
                finish();
                break;
            // Save path: start from defaults, overlay whatever timeInfo holds, store the record,
            // then either write it to the band or queue the write.
            case R.id.alarm_edit_gou:

                // 新增闹钟的ID生成
                int alarmClockId = AlarmUtil.getInstance().generateNextId(mContext);
                int status = 1;
                // Default time is 12:00, stored both as hour and minute and as minutes since
                // midnight: 12 * 60 = 720.
                int time = 12 * 60;
                int hour = 12;
                int minute = 0;
                int shakeCount = 10;
                int horaryCycle = 0x7F;
                int timeCycleStatus = 2;

                String alarm_des_txt = alarm_des.getText().toString();

                long timeStamp = CalendarUtil.getTimeStamp();
                LogUtils.i("\u4fdd\u5b58\u7684\u65f6\u95f4\u6233 = " + timeStamp);
                // An empty description is saved as the localized R.string.alarm text, not as an
                // empty string.
                if (TextUtils.isEmpty(alarm_des_txt)) {
                    alarm_des_txt = StringUtil.getInstance().getStringResources(R.string.alarm);
                }
                // setAlarmStatus(1) runs before getAlarmStatus, so status is always saved as 1.
                // The record's own id replaces the generated one, so an edit keeps its id.
                if (timeInfo != null) {
                    timeInfo.setAlarmStatus(1);
                    alarmClockId = timeInfo.getAlarmId();
                    status = timeInfo.getAlarmStatus();
                    time = timeInfo.getAlarmHourMinute();
                    hour = timeInfo.getAlarmHour();
                    minute = timeInfo.getAlarmMinute();
                }

                // Second copy from timeInfo: shake count, cycle value and cycle status. Without
                // timeInfo these keep the defaults 10, 0x7F and 2.
                if (timeInfo != null) {
                    timeInfo.setAlarmStatus(1);
                    alarmClockId = timeInfo.getAlarmId();
                    status = timeInfo.getAlarmStatus();
                    shakeCount = timeInfo.getAlarmShakeCount();
                    horaryCycle = timeInfo.getAlarmCycle();
                    timeCycleStatus = timeInfo.getAlarmCycleStatus();
                }
                AlarmClockInfo alarmInfo = new AlarmClockInfo(alarmClockId, status, time, hour, minute, shakeCount, horaryCycle, timeCycleStatus, alarm_des_txt, timeStamp);
                UTESQLOperate.getInstance(mContext).saveAlarmClock(alarmInfo);
                // If the band reports function 131072 in its sixth function list, the
                // labelled-alarm sync (command 149 when queued) is used. Otherwise the alarm is
                // synced on its own.
                if (GetFunctionList.isSupportFunction_Sixth(131072)) {
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        WriteCommandToBLE.getInstance(mContext).syncLabelAlarmClock();
                    } else {
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(149);
                    }
                } else {
                    ArrayList<Integer> alarmClockCommand = SyncParameterUtils.getInstance(mContext).getAlarmCommands();
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        WriteCommandToBLE.getInstance(mContext).syncAlarmToBle(alarmClockId);
                    } else {
                        // The queued command is chosen by position: alarmClockId - 1 indexes
                        // getAlarmCommands(), so id 1 takes the first entry. The id must therefore
                        // fall within that list's size.
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(alarmClockCommand.get(alarmClockId - 1));
                    }
                }
                // The launcher gets 103 after a save and 102 after a cancel.
                setResult(103);
                finish();
                break;
            case R.id.rl_alarm_time: //闹钟提醒时间
                // Each of the three rows fills timeInfo lazily, the same way: the stored record in
                // edit mode if one exists, otherwise a new default alarm with a generated id. The
                // chosen dialog then edits that object.
                if (timeInfo == null) {
                    if (alarmAddChangeStatus == 1 && !UTESQLOperate.getInstance(mContext).queryAlarmClock(alarmChangeId).isEmpty()) {
                        // get(0) is reached only when the alarm being edited exists in the
                        // database; otherwise the add defaults are used.
                        timeInfo = UTESQLOperate.getInstance(mContext).queryAlarmClock(alarmChangeId).get(0);
                    } else {
                        int id = AlarmUtil.getInstance().generateNextId(mContext);
                        // This constructor takes no timestamp. The description starts empty, and
                        // the save path later replaces an empty description with the default
                        // label.
                        timeInfo = new AlarmClockInfo(id, 1, 12 * 60, 12, 0, 10, 0x7F, 2, "");
                    }
                }
                showAlarmTimeSetDialog(timeInfo);
                break;
            case R.id.rl_alarm_cycle: //重复周期
                if (timeInfo == null) {
                    if (alarmAddChangeStatus == 1 && !UTESQLOperate.getInstance(mContext).queryAlarmClock(alarmChangeId).isEmpty()) {
                        timeInfo = UTESQLOperate.getInstance(mContext).queryAlarmClock(alarmChangeId).get(0);
                    } else {
                        int id = AlarmUtil.getInstance().generateNextId(mContext);
                        timeInfo = new AlarmClockInfo(id, 1, 12 * 60, 12, 0, 10, 0x7F, 2, "");
                    }
                }
                showAlarmCycleStatusDialog(timeInfo);
                break;
            case R.id.rl_shake_count: //震动次数
                if (timeInfo == null) {
                    if (alarmAddChangeStatus == 1 && !UTESQLOperate.getInstance(mContext).queryAlarmClock(alarmChangeId).isEmpty()) {
                        timeInfo = UTESQLOperate.getInstance(mContext).queryAlarmClock(alarmChangeId).get(0);
                    } else {
                        int id = AlarmUtil.getInstance().generateNextId(mContext);
                        timeInfo = new AlarmClockInfo(id, 1, 12 * 60, 12, 0, 10, 0x7F, 2, "");
                    }
                }
                showAlarmShakeCountDialog(timeInfo);
                break;

        }

    }

    /**
     * The default alarm built here is only displayed. It is not kept in timeInfo, so a later tap
     * or save builds defaults again.
     */
    private void updateUI(AlarmClockInfo timeInfo) {
        if (timeInfo != null) {
            initAlarmClock(timeInfo);
        } else {
            AlarmClockInfo alarmTime = new AlarmClockInfo();
            alarmTime.setAlarmId(AlarmUtil.getInstance().generateNextId(mContext));
            alarmTime.setAlarmStatus(1);
            alarmTime.setAlarmHour(12);
            alarmTime.setAlarmMinute(0);
            alarmTime.setAlarmHourMinute(12 * 60);
            alarmTime.setAlarmShakeCount(10);
            alarmTime.setAlarmCycle(0x7F);
            alarmTime.setAlarmCycleStatus(2);
            alarmTime.setAlarmDes("");
            initAlarmClock(alarmTime);
        }
    }

    /**
     * Fills the time, description, cycle and shake-count views from one alarm. The time text
     * depends on the system 12/24-hour setting.
     */
    private void initAlarmClock(AlarmClockInfo alarmClockTimeInfo) {

        int hour = alarmClockTimeInfo.getAlarmHour();
        int minute = alarmClockTimeInfo.getAlarmMinute();

        alarm_des.setText(alarmClockTimeInfo.getAlarmDes());

        if (!CalendarUtil.is24HourFormat(mContext)) { //12 Hours
            alarm_am_pm.setVisibility(View.VISIBLE);
            // AM/PM is chosen from the 0-23 hour before it is converted. For example, 13 shows PM
            // and 0 shows AM.
            if (hour >= 12) {
                alarm_am_pm.setText(StringUtil.getInstance().getStringResources(R.string.pm));
            } else {
                alarm_am_pm.setText(StringUtil.getInstance().getStringResources(R.string.am));
            }

            // Converts to the 12-hour clock. 13 becomes 1, 12 stays 12, and 0 becomes 12 in the
            // next check.
            if (hour != 12) {
                hour = hour % 12;
            }
            if (hour == 0) {
                hour = 12;
            }

            String timeStr = "";
            // Minutes are zero-padded, and a single-digit hour gets two leading spaces. For
            // example, 1:05 is shown as "  1:05" and 11:30 as "11:30".
            if (minute < 10 && hour < 10) {
                timeStr = "  " + hour + ":" + "0" + minute;
            } else if (minute < 10 && hour > 9) {
                timeStr = hour + ":" + "0" + minute;
            } else if (minute > 9 && hour < 10) {
                timeStr = "  " + hour + ":" + minute;
            } else {
                timeStr = hour + ":" + minute;
            }
            tv_alarm_time.setText(timeStr);

        } else { //24 Hours
            alarm_am_pm.setVisibility(View.GONE);
            String timeStr = "";
            // In 24-hour mode, single-digit hours are zero-padded as well. For example, 7:05 is
            // shown as "07:05".
            if (minute < 10 && hour < 10) {
                timeStr = "0" + hour + ":" + "0" + minute;
            } else if (minute < 10 && hour > 9) {
                timeStr = hour + ":" + "0" + minute;
            } else if (minute > 9 && hour < 10) {
                timeStr = "0" + hour + ":" + minute;
            } else {
                timeStr = hour + ":" + minute;
            }
            tv_alarm_time.setText(timeStr);
        }

        // The cycle value goes to AlarmUtil together with the localized weekday names and the week
        // label, which produce the row text.
        int alarmCycle = alarmClockTimeInfo.getAlarmCycle();
        String[] clock_period_week_days = StringUtil.getInstance().getStringArray(R.array.clock_period_week_days);
        String clock_week = StringUtil.getInstance().getStringResources(R.string.clock_week);
        String cycleString = AlarmUtil.getInstance().getCycleString(alarmCycle, clock_period_week_days, clock_week);
        tv_alarm_cycle.setText(cycleString);

        int shakeCount = alarmClockTimeInfo.getAlarmShakeCount();
        tv_shake_count.setText(shakeCount + " " + StringUtil.getInstance().getStringResources(R.string.count));
    }

    /**
     * Offers four cycle presets. Three set the cycle value and cycle status directly and refresh
     * the screen. The fourth opens a custom-day dialog. The preset dialog is dismissed after any
     * item is chosen.
     */
    private void showAlarmCycleStatusDialog(final AlarmClockInfo timeInfo) {
        final AlarmCycleStatusDialog.Builder builder = new AlarmCycleStatusDialog.Builder(this);
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setOnItemClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case R.id.rl_mCheckBox0:
                        // The "every day" and "only once" options both store cycle 127. Only the
                        // cycle status (0 or 2) tells them apart.
                        timeInfo.setAlarmCycle(127);
                        timeInfo.setAlarmCycleStatus(0);
                        dismissDialogUpdateTimeUI(timeInfo);
                        break; //每天
                    case R.id.rl_mCheckBox1:
                        timeInfo.setAlarmCycle(62);
                        timeInfo.setAlarmCycleStatus(1);
                        dismissDialogUpdateTimeUI(timeInfo);
                        break; //周一到周五
                    case R.id.rl_mCheckBox2:
                        timeInfo.setAlarmCycle(127);
                        timeInfo.setAlarmCycleStatus(2);
                        dismissDialogUpdateTimeUI(timeInfo);
                        break; //仅一次
                    case R.id.rl_mCheckBox3:
                        // Custom sets status 3 but leaves the cycle value unchanged. The value
                        // comes from the second dialog's confirm button. Cancelling that dialog
                        // keeps the old cycle with status 3.
                        timeInfo.setAlarmCycleStatus(3);
                        showAlarmCycleDialog(timeInfo);
                        break; //自定义
                }
                dialog.dismiss();
            }
        });
        // The dialog is shown first and then filled from timeInfo, so it opens with the alarm's
        // current choice.
        builder.create().show();
        builder.initAlarmCycleDialog(timeInfo);
    }

    private void showAlarmCycleDialog(final AlarmClockInfo timeInfo) {
        final AlarmCycleDialog.Builder builder = new AlarmCycleDialog.Builder(this);
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The custom dialog's saveData supplies the new cycle value, and the alarm status
                // is reset to 1.
                int cycle = builder.saveData();
                timeInfo.setAlarmCycle(cycle);
                timeInfo.setAlarmStatus(1);
                dismissDialogUpdateTimeUI(timeInfo);
                dialog.dismiss();
            }
        });
        builder.create().show();
        builder.initAlarmCycleDialog(timeInfo);
    }

    private void showAlarmTimeSetDialog(final AlarmClockInfo timeInfo) {
        final AlarmTimeSetDialog.Builder builder = new AlarmTimeSetDialog.Builder(this);
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The time dialog returns an AlarmClockInfo that replaces the timeInfo field,
                // rather than changing the object that was passed in.
                AlarmClockInfo info = builder.saveData();
                AlarmAddActivity.this.timeInfo = info;
                dismissDialogUpdateTimeUI(AlarmAddActivity.this.timeInfo);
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
        // The wheel is filled from the alarm passed in after the dialog is shown, so the wheels
        // start at its current time.
        builder.initWheelWiew(timeInfo);
    }

    private void showAlarmShakeCountDialog(final AlarmClockInfo timeInfo) {
        final AlarmShakeCountDialog.Builder builder = new AlarmShakeCountDialog.Builder(this);
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setOnItemClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Three fixed shake counts (10, 20 or 30) are offered. Choosing one stores it and
                // refreshes the screen, and the dialog is then dismissed.
                switch (which) {
                    case R.id.rl_mCheckBox0:
                        timeInfo.setAlarmShakeCount(10);
                        dismissDialogUpdateTimeUI(timeInfo);
                        break; //10次
                    case R.id.rl_mCheckBox1:
                        timeInfo.setAlarmShakeCount(20);
                        dismissDialogUpdateTimeUI(timeInfo);
                        break; //20次
                    case R.id.rl_mCheckBox2:
                        timeInfo.setAlarmShakeCount(30);
                        dismissDialogUpdateTimeUI(timeInfo);
                        break; //30次
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
        builder.initAlarmShakeCountDialog(timeInfo);
    }

    /**
     * Called after every dialog change. It copies the description being typed into the alarm so
     * the refresh does not erase it, then redraws all the rows.
     */
    private void dismissDialogUpdateTimeUI(AlarmClockInfo timeInfo) {
        String alarm_des_txt = alarm_des.getText().toString();
        if (timeInfo != null) {
            if (TextUtils.isEmpty(alarm_des_txt)) {
                alarm_des_txt = "";
            }
            // The timeInfo field is dereferenced here as well as the argument. Every caller
            // reaches this point only after the field has been filled, either in onClick or just
            // before, in the time dialog.
            this.timeInfo.setAlarmDes(alarm_des_txt);
            timeInfo.setAlarmDes(alarm_des_txt);
            initAlarmClock(timeInfo);

        } else {
            // Reached only when the time dialog returned null. Defaults are then shown, but the
            // field is not changed.
            AlarmClockInfo alarmTime = new AlarmClockInfo();
            alarmTime.setAlarmId(AlarmUtil.getInstance().generateNextId(mContext));
            alarmTime.setAlarmStatus(1);
            alarmTime.setAlarmHour(12);
            alarmTime.setAlarmMinute(0);
            alarmTime.setAlarmHourMinute(12 * 60);
            alarmTime.setAlarmShakeCount(10);
            alarmTime.setAlarmCycle(0x7F);
            alarmTime.setAlarmCycleStatus(2);
            alarmTime.setAlarmDes("");
            initAlarmClock(alarmTime);
        }

    }
}
