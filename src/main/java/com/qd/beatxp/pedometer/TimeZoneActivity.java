/*
 * Lists the saved time zones and offers an add button, a two-step delete mode and tap-to-edit.
 * mHandler's UPDATE_UI_MSG branch reads the list from UTESQLOperate and toggles the empty
 * placeholder, the delete button and the add button. That message is sent at start (API 21 and
 * above), after a delete, and when TimeZoneAddActivity returns result 103. The alarmDeleteStatus
 * flag switches row taps between selecting a row for deletion and opening the editor. After a
 * delete, the band is written at once through WriteCommandToBLE when
 * GlobalVariable.SYNC_CLICK_ENABLE is set; otherwise a command index is queued with
 * SyncParameterUtils.
 */
package com.qd.beatxp.pedometer;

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
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.info.TimeZoneInfo;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

import java.util.List;

public class TimeZoneActivity extends BaseDrawsActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Context mContext;

    /**
     * The only message mHandler acts on; every reload of the list goes through it.
     */
    private final int UPDATE_UI_MSG = 0;
    private TextView tv_title, alarm_delete, alarm_add;
    private ListView mListView;
    private RelativeLayout rl_no_alarm;

    //所有时区数据
    private List<TimeZoneInfo> mTimeZoneInfoList;

    /**
     * True while the checkboxes are shown; the delete button and back press behave differently in
     * this mode.
     */
    private boolean alarmDeleteStatus = false;
    private TimeZoneListViewAdapter mTimeZoneListViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_zone);
        mContext = getApplicationContext();
        initView();
    }

    private void initView() {
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        //底部固定布局
        alarm_delete = (TextView) findViewById(R.id.alarm_delete);
        alarm_add = (TextView) findViewById(R.id.alarm_add);
        alarm_delete.setOnClickListener(this);
        alarm_add.setOnClickListener(this);

        mListView = (ListView) findViewById(R.id.mListView);
        mListView.setOnItemClickListener(this);

        rl_no_alarm = (RelativeLayout) findViewById(R.id.rl_no_alarm);

        mTimeZoneListViewAdapter = new TimeZoneListViewAdapter(mContext);
        mListView.setAdapter(mTimeZoneListViewAdapter);

        // The list is loaded only on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            mHandler.sendEmptyMessage(UPDATE_UI_MSG);
        }
    }

    /**
     * A Handler built without a Looper binds to the thread that creates the activity, the main
     * thread, so handleMessage may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == UPDATE_UI_MSG) {
                // Re-reads the whole table each time, so the adapter reflects any add, edit or
                // delete made since the last load.
                mTimeZoneInfoList = UTESQLOperate.getInstance(mContext).queryTimeZoneAll();
                mTimeZoneListViewAdapter.updateData(mTimeZoneInfoList);
                if (mTimeZoneInfoList.size() == 0) {
                    alarm_delete.setVisibility(View.GONE);
                    rl_no_alarm.setVisibility(View.VISIBLE);
                } else {
                    alarm_delete.setVisibility(View.VISIBLE);
                    rl_no_alarm.setVisibility(View.GONE);
                }
                // Recomputed after the reload, so the five-entry cap uses the fresh count.
                setVisibilityAdd(true);
            }

            super.handleMessage(msg);
        }
    };

    /**
     * When false, the add button is always hidden, as in delete mode. When true, it is shown only
     * below five entries, e.g. 4 entries shows it and 5 hides it.
     */
    private void setVisibilityAdd(boolean isVisibility) {
        if (isVisibility) {
            int timeSize = mTimeZoneInfoList.size();
            // at most 5 time zones can be added
            if (timeSize >= 5) {
                alarm_add.setVisibility(View.GONE);
            } else {
                alarm_add.setVisibility(View.VISIBLE);
            }
        } else {
            alarm_add.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.alarm_delete:
                // First press enters delete mode. It clears all check flags, shows the checkboxes
                // and hides the add button.
                if (!alarmDeleteStatus) {
                    alarmDeleteStatus = true;
                    for (int i = 0; i < mTimeZoneInfoList.size(); i++) {
                        mTimeZoneInfoList.get(i).setCheckedDelete(false);
                    }
                    mTimeZoneListViewAdapter.setVisibleDelete(true);
                    setVisibilityAdd(false);
                    // Stays unclickable until onItemClick flags a row.
                    alarm_delete.setClickable(false);
                } else {
                    // Second press leaves delete mode and removes the flagged rows.
                    alarmDeleteStatus = false;
                    // This call still sees the pre-delete count. The reload sent at the end
                    // recomputes it: with 5 entries and one deleted, add is hidden here and shown
                    // after the reload.
                    setVisibilityAdd(true);
                    alarm_delete.setClickable(true);

                    for (int i = 0; i < mTimeZoneInfoList.size(); i++) {
                        if (mTimeZoneInfoList.get(i).isCheckedDelete()) {
                            int timeZoneId = mTimeZoneInfoList.get(i).getTimeZoneId();
                            UTESQLOperate.getInstance(mContext).deleteTimeZone(timeZoneId);

                            // Re-queries after each deletion, so the band receives either the
                            // remaining list or a delete command.
                            List<TimeZoneInfo> list1 = UTESQLOperate.getInstance(mContext).queryTimeZoneAll();
                            LogUtils.i("delete timeZoneInfos=" + new Gson().toJson(list1));

                            // If entries remain, syncTimeZone runs or index 142 is queued. If none
                            // remain, deleteTimeZone runs or index 143 is queued.
                            if (list1 != null && list1.size() > 0) {
                                LogUtils.i("有时区信息 同步");
                                if (GlobalVariable.SYNC_CLICK_ENABLE) {
                                    WriteCommandToBLE.getInstance(mContext).syncTimeZone();
                                } else {
                                    SyncParameterUtils.getInstance(mContext).addCommandIndex(142);
                                }
                            } else {
                                LogUtils.i("没有时区信息 删除");
                                if (GlobalVariable.SYNC_CLICK_ENABLE) {
                                    WriteCommandToBLE.getInstance(mContext).deleteTimeZone();
                                } else {
                                    SyncParameterUtils.getInstance(mContext).addCommandIndex(143);
                                }
                            }
                        }
                    }
                    mHandler.sendEmptyMessage(UPDATE_UI_MSG);
                }
                break;
            case R.id.alarm_add:
                Intent intent0 = new Intent(mContext, TimeZoneAddActivity.class);
                //新增
                intent0.putExtra("time_zone_clock_key", 0);
                // Request code 101; onActivityResult reloads only when this request returns 103.
                startActivityForResult(intent0, 101);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing every flag first means at most one row is flagged at a time.
        if (alarmDeleteStatus) {
            for (int i = 0; i < mTimeZoneInfoList.size(); i++) {
                mTimeZoneInfoList.get(i).setCheckedDelete(false);
            }
            CheckBox delete_alarm_status = (CheckBox) view.findViewById(R.id.delete_alarm_status);
            boolean isStatus = delete_alarm_status.isChecked();
            // Toggles from the checkbox's own state, so tapping an already checked row unchecks
            // it. Other rows' checkboxes are redrawn from their cleared flags by
            // notifyDataSetChanged.
            delete_alarm_status.setChecked(!isStatus);
            mTimeZoneInfoList.get(position).setCheckedDelete(delete_alarm_status.isChecked());
            mTimeZoneListViewAdapter.notifyDataSetChanged();

            boolean deleteStatus = false;
            for (int i = 0; i < mTimeZoneInfoList.size(); i++) {
                if (mTimeZoneInfoList.get(i).isCheckedDelete()) {
                    deleteStatus = true;
                    break;
                }
            }
            // The delete button is clickable only while a row is flagged. For example, tapping the
            // same row twice leaves it unclickable.
            alarm_delete.setClickable(deleteStatus);

        } else {
            //修改
            Intent intent = new Intent(mContext, TimeZoneAddActivity.class);
            // Mode 1 with the entry's id tells TimeZoneAddActivity to edit that entry.
            intent.putExtra("time_zone_clock_key", 1);
            intent.putExtra("time_zone_clock_id_key", mTimeZoneInfoList.get(position).getTimeZoneId());
            startActivityForResult(intent, 101);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("requestCode =" + requestCode + ",resultCode =" + resultCode);
        // The editor returns 102 on cancel, which skips the reload.
        if (requestCode == 101 && resultCode == 103) {
            mHandler.sendEmptyMessage(UPDATE_UI_MSG);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    /**
     * In delete mode, back only leaves the mode: nothing is deleted and the rows keep their check
     * flags. Outside delete mode it closes the screen.
     */
    private void doFinish() {
        if (alarmDeleteStatus) {
            mTimeZoneListViewAdapter.setVisibleDelete(false);
            setVisibilityAdd(true);
            alarm_delete.setClickable(true);
            alarmDeleteStatus = false;
        } else {
            finish();
        }
    }


}
