/*
 * Shows the alarms kept in the local database and lets the user add, edit or delete them. Every
 * refresh goes through UPDATE_UI_MSG on mHandler, which re-queries all alarms, hands them to the
 * adapter and sets the placeholder, delete button and add button to match the new count. Adding
 * and editing open AlarmAddActivity with request code 101, and only a result of 103 triggers a
 * refresh. The delete button is a two-press toggle tracked by alarmDeleteStatus: the first press
 * enters selection mode, and the second removes checked alarms from the database and then either
 * writes to the device at once or queues a command through SyncParameterUtils.
 */
package com.qd.beatxp.pedometer.alarm;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.qd.beatxp.pedometer.MyApplication;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogSql;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class AlarmClockActivity extends BaseDrawsActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView mListView;
    private ImageView back;
    private RelativeLayout rl_no_alarm;
    private Context mContext;
    private TextView alarm_delete, alarm_add, tv_title;
    /**
     * Snapshot of the database rows, replaced on each refresh; onItemClick and the delete loop
     * index it by list position, so it has to match what the adapter is showing.
     */
    private List<AlarmClockInfo> mAlarmClockInfoList;
    private AlarmListViewAdapter mAlarmListViewAdapter;
    private final int UPDATE_UI_MSG = 0;
    /**
     * True while selection-for-delete mode is on; onClick, onItemClick and doFinish all branch on
     * it.
     */
    private boolean alarmDeleteStatus = false;
    /**
     * Created with no Looper argument while the activity is constructed, so it binds to that
     * thread and every refresh runs there, whether it was sent from setup, resume, a click or an
     * activity result.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_UI_MSG:
                    // Re-reading the whole table, rather than editing the list in place, picks up
                    // whatever AlarmAddActivity or the delete path wrote.
                    mAlarmClockInfoList = UTESQLOperate.getInstance(mContext).queryAlarmClockAll();
                    mAlarmListViewAdapter.updateData(mAlarmClockInfoList);
                    // An empty table hides the delete button, so delete mode cannot be entered
                    // with nothing to select, and shows the no-alarm placeholder instead.
                    if (mAlarmClockInfoList.size() == 0){
                        alarm_delete.setVisibility(View.GONE);
                        rl_no_alarm.setVisibility(View.VISIBLE);
                    }else {
                        alarm_delete.setVisibility(View.VISIBLE);
                        rl_no_alarm.setVisibility(View.GONE);
                    }
                    // Runs after the list is replaced because the add button's visibility depends
                    // on the new count.
                    setVisibilityAdd(true);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_clock);
        // The application context is what the adapter, the database helper and the BLE helper
        // receive below.
        mContext = this.getApplicationContext();
        mFindViewById();
        // Only logs the result of this feature check; nothing on this screen reads it.
        LogUtils.i("eventRemind =" + GetFunctionList.isSupportFunction(262144));
    }

    private void mFindViewById() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.mListView);
        mListView.setOnItemClickListener(this);
        rl_no_alarm = findViewById(R.id.rl_no_alarm);
        tv_title = (TextView) findViewById(R.id.tv_title);
        alarm_delete = findViewById(R.id.alarm_delete);
        alarm_add = findViewById(R.id.alarm_add);
        alarm_delete.setOnClickListener(this);
        alarm_add.setOnClickListener(this);
        mAlarmListViewAdapter = new AlarmListViewAdapter(mContext);
        mListView.setAdapter(mAlarmListViewAdapter);

        // On API 21 and up the list is loaded once here, and later refreshes come from
        // onActivityResult and the delete path; below that, onResume reloads on every resume, so
        // exactly one of the two paths does the first load.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mHandler.sendEmptyMessage(UPDATE_UI_MSG);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mHandler.sendEmptyMessage(UPDATE_UI_MSG);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                doFinish();
                break;
            case R.id.alarm_delete:
                // First press: enter delete mode with nothing checked, hide the add button and
                // make the delete button unclickable until onItemClick finds a checked row.
                if (!alarmDeleteStatus) {
                    alarmDeleteStatus = true;
                    // 默认为不选择
                    for (int i = 0; i < mAlarmClockInfoList.size(); i++) {
                        mAlarmClockInfoList.get(i).setCheckedDelete(false);
                    }
                    mAlarmListViewAdapter.setVisibleDelete(true);
                    setVisibilityAdd(false);
                    alarm_delete.setClickable(false);
                } else {
                    // Second press: leave delete mode, restore the buttons and remove every alarm
                    // still marked for deletion.
                    alarmDeleteStatus = false;
                    setVisibilityAdd(true);
                    alarm_delete.setClickable(true);
                    for (int i = 0; i < mAlarmClockInfoList.size(); i++) {
                        if (mAlarmClockInfoList.get(i).isCheckedDelete()) {
                            // When the 131072 check of isSupportFunction_Sixth passes, the row is
                            // deleted, the remaining rows are read back with
                            // queryAlarmClockAllByID, the table is cleared and rewritten from that
                            // list, and the full alarm set is synced rather than just the one
                            // alarm.
                            if (GetFunctionList.isSupportFunction_Sixth(131072)){
                                int id = mAlarmClockInfoList.get(i).getAlarmId();
                                UTESQLOperate.getInstance(mContext).deleteAlarmClock(id);
                                List<AlarmClockInfo> alarmClockInfoList = UTESQLOperate.getInstance(mContext).queryAlarmClockAllByID();
                                LogSql.d("ID排序后=" + new Gson().toJson(alarmClockInfoList));
                                UTESQLOperate.getInstance(mContext).deleteAllAlarmClock();
                                for (int j = 0; j < alarmClockInfoList.size(); j++) {
                                    UTESQLOperate.getInstance(MyApplication.getContext()).saveAlarmClock(alarmClockInfoList.get(j));
                                }
                                // SYNC_CLICK_ENABLE chooses between writing to the device
                                // immediately and queueing command index 149 for a later sync.
                                if (GlobalVariable.SYNC_CLICK_ENABLE) {
                                    WriteCommandToBLE.getInstance(mContext).syncLabelAlarmClock();
                                } else {
                                    SyncParameterUtils.getInstance(mContext).addCommandIndex(149);
                                }
                            }else {
                                int id = mAlarmClockInfoList.get(i).getAlarmId();
                                // Otherwise an alarm with status 1 is first saved with status 0
                                // and that change is sent or queued, so the device gets the
                                // disabled state before the local row is deleted; alarms already
                                // at 0 are deleted locally only.
                                if (mAlarmClockInfoList.get(i).getAlarmStatus() == 1) {
                                    //设置无效指令
                                    mAlarmClockInfoList.get(i).setAlarmStatus(0);
                                    UTESQLOperate.getInstance(mContext).saveAlarmClockStatus(mAlarmClockInfoList.get(i));
                                    ArrayList<Integer> business = SyncParameterUtils.getInstance(mContext).getAlarmCommands();
                                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                                        WriteCommandToBLE.getInstance(mContext).syncAlarmToBle(id);
                                    } else {
                                        // The queued command is taken from getAlarmCommands at
                                        // index id - 1, so alarm id 1 uses element 0 and id 3 uses
                                        // element 2.
                                        SyncParameterUtils.getInstance(mContext).addCommandIndex(business.get(id - 1));
                                    }
                                }
                                UTESQLOperate.getInstance(mContext).deleteAlarmClock(id);
                            }
                        }
                    }
                    // A single refresh after the loop rereads the table and recalculates the add
                    // and delete buttons for the new count.
                    mHandler.sendEmptyMessage(UPDATE_UI_MSG);
                }

                break;
            case R.id.alarm_add:
                Intent intentAdd = new Intent(mContext, AlarmAddActivity.class);
                // Value 0 goes with the add request, while onItemClick sends 1 together with
                // alarm_clock_id_key to open an existing alarm.
                intentAdd.putExtra("alarm_clock_key", 0);
                startActivityForResult(intentAdd, 101);
                break;
            default:

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("requestCode =" + requestCode + ",resultCode =" + resultCode);
        // Only request 101 coming back with result 103 refreshes; any other result, including a
        // cancelled screen, leaves the list as it is.
        if (requestCode == 101 && resultCode == 103) {
            mHandler.sendEmptyMessage(UPDATE_UI_MSG);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In delete mode a row tap toggles that row's checkbox; outside it, the tap opens the
        // alarm for editing.
        if (alarmDeleteStatus) {
            // 默认为不选择
            for (int i = 0; i < mAlarmClockInfoList.size(); i++) {
                mAlarmClockInfoList.get(i).setCheckedDelete(false);
            }
            // 设置选择状态
            CheckBox delete_alarm_status = view.findViewById(R.id.delete_alarm_status);
            delete_alarm_status.setChecked(!delete_alarm_status.isChecked());
            mAlarmClockInfoList.get(position).setCheckedDelete(delete_alarm_status.isChecked());
            mAlarmListViewAdapter.notifyDataSetChanged();
            // The delete button is clickable only while some row is marked, so the second press
            // cannot run with nothing selected.
            boolean b = false;
            for (int i = 0; i < mAlarmClockInfoList.size(); i++) {
                if (mAlarmClockInfoList.get(i).isCheckedDelete()) {
                    b = true;
                    break;
                }
            }
            alarm_delete.setClickable(b);
        } else {
            Intent intentUpdate = new Intent(mContext, AlarmAddActivity.class);
            intentUpdate.putExtra("alarm_clock_key", 1);
            intentUpdate.putExtra("alarm_clock_id_key", mAlarmClockInfoList.get(position).getAlarmId());
            startActivityForResult(intentUpdate, 101);
        }
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    /**
     * Shows or hides the add button
     */
    private void setVisibilityAdd(boolean isTruw) {
        if (isTruw) {
            // Limit is 3 alarms, or 5 when the 131072 check passes; with the check failing and 3
            // alarms stored, 3 >= 3 hides the add button, while 2 stored would show it.
            int alarmNum = 3;
            if (GetFunctionList.isSupportFunction_Sixth(131072)) {
                alarmNum = 5;
            }
                if (mAlarmClockInfoList.size() >= alarmNum) {
                alarm_add.setVisibility(View.GONE);
            } else {
                alarm_add.setVisibility(View.VISIBLE);
            }
        } else {
            alarm_add.setVisibility(View.GONE);
        }
    }

    /**
     * Back handling: leaves delete mode, otherwise finishes the activity
     */
    private void doFinish() {
        // Unlike the second delete press, this path deletes nothing and leaves existing marks as
        // they are, only hiding the checkboxes and restoring the buttons.
        if (alarmDeleteStatus) {
            mAlarmListViewAdapter.setVisibleDelete(false);
            setVisibilityAdd(true);
            alarm_delete.setClickable(true);
            alarmDeleteStatus = false;
        } else {
            finish();
        }
    }
}
