/*
 * Edits one time zone entry, made of a region name and an hour offset. It works either as a new
 * entry (extra time_zone_clock_key 0) or on an existing one by id (key 1, the default). In edit
 * mode mFindViewById loads the stored TimeZoneInfo into timeInfo, and updateUI fills the offset
 * label and region field. Confirming an offset in CountSetDialog creates or updates timeInfo. The
 * confirm icon saves an entry built from timeInfo and the region text through UTESQLOperate,
 * writes it to the band or queues command index 142, and returns result 103. The cancel icon
 * returns 102 without saving.
 */
package com.qd.beatxp.pedometer;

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

import com.google.gson.Gson;
import com.qd.beatxp.pedometer.customview.CountSetDialog;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.info.CountSetInfo;
import com.yc.pedometer.info.TimeZoneInfo;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.yc.pedometer.utils.TimeZoneUtil;
import com.seltavan.beatxp.R;

import java.util.List;

public class TimeZoneAddActivity extends BaseDrawsActivity implements View.OnClickListener {

    private Context mContext;
    private TextView tv_title,tv_time_zone;
    private ImageView alarm_edit_cha,alarm_edit_gou;
    private EditText ed_region;
    private RelativeLayout rl_region,rl_time_zone;

    private int timeZoneAddChangeStatus = 1;//需要新增还是修改闹钟的状态
    /**
     * Null until an existing record loads or an offset is confirmed in the dialog. When set, save
     * takes the id and offset from it.
     */
    private TimeZoneInfo timeInfo = null;
    /**
     * Stays -1 in add mode, and in edit mode when no id extra was passed.
     */
    private int alarmChangeId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_zone_add);
        mContext = getApplicationContext();
        Intent intent = getIntent();
        // A missing extra falls back to 1, so the screen then opens in edit mode.
        timeZoneAddChangeStatus = intent.getIntExtra("time_zone_clock_key", 1);
        LogUtils.i("timeZoneAddChangeStatus = "+timeZoneAddChangeStatus);
        if (timeZoneAddChangeStatus == 1){
            alarmChangeId = intent.getIntExtra("time_zone_clock_id_key", -1);
        }
        mFindViewById();
    }

    private void mFindViewById() {
        alarm_edit_cha = (ImageView) findViewById(R.id.alarm_edit_cha);
        alarm_edit_gou = (ImageView) findViewById(R.id.alarm_edit_gou);
        alarm_edit_cha.setOnClickListener(this);
        alarm_edit_gou.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);

        ed_region = (EditText) findViewById(R.id.ed_region);


        rl_time_zone = (RelativeLayout) findViewById(R.id.rl_time_zone);
        rl_time_zone.setOnClickListener(this);
        tv_time_zone = (TextView) findViewById(R.id.tv_time_zone);

        if (timeZoneAddChangeStatus == 1){
            // Only the first match is used. An empty result leaves timeInfo null, and the screen
            // then behaves as in add mode.
            List<TimeZoneInfo> timeZoneInfo = UTESQLOperate.getInstance(mContext).queryTimeZone(alarmChangeId);
            if (timeZoneInfo.size() > 0){
                 timeInfo = timeZoneInfo.get(0);
            }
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
            case R.id.alarm_edit_gou:
                // Fresh id, used only when timeInfo is null.
                int timeZoneId0 = TimeZoneUtil.getInstance().generateNextId(mContext);
                LogUtils.i("timeZoneId="+timeZoneId0);
                int timeZone0 = 0;
                String timeZoneRegion = ed_region.getText().toString();
                // A blank field is saved as the custom_default_region string.
                if (TextUtils.isEmpty(timeZoneRegion)){
                    timeZoneRegion = StringUtil.getInstance().getStringResources(R.string.custom_default_region);
                }

                // A loaded or dialog-created timeInfo supplies the id and offset. For example, in
                // add mode confirming +8 saves the new id with 8, while saving without opening the
                // dialog stores 0.
                if (timeInfo != null){
                    timeZoneId0 = timeInfo.getTimeZoneId();
                    timeZone0 = timeInfo.getTimeZone();
                }

                // The region is always read from the text field at save time, so text typed after
                // the dialog is kept.
                TimeZoneInfo info = new TimeZoneInfo(timeZoneId0,timeZone0,timeZoneRegion);

                LogUtils.i("timeInfo="+new Gson().toJson(timeInfo));
                LogUtils.i("info="+new Gson().toJson(info));

                UTESQLOperate.getInstance(mContext).saveTimeZone(info);

                // Writes to the band now when SYNC_CLICK_ENABLE is set; otherwise queues index
                // 142, the same pair used in TimeZoneActivity.
                if (GlobalVariable.SYNC_CLICK_ENABLE) {
                    WriteCommandToBLE.getInstance(mContext).syncTimeZone();
                } else {
                    SyncParameterUtils.getInstance(mContext).addCommandIndex(142);
                }

                // 103 makes TimeZoneActivity reload its list.
                setResult(103);
                finish();
                break;
            case R.id.rl_time_zone:

                // The dialog opens at the current offset, or 0 if there is none. It allows -12 to
                // 12 in steps of 1.
                int timeZone1 = 0;
                if (timeInfo != null){
                    timeZone1 = timeInfo.getTimeZone();
                }

                CountSetInfo countSetInfo = new CountSetInfo();
                countSetInfo.setCount(timeZone1);
                countSetInfo.setMin(-12);
                countSetInfo.setMax(12);
                countSetInfo.setScale(1);
                showCountSetDialog(countSetInfo);
                break;
        }
    }

    /**
     * Shows the stored entry, or else a placeholder with offset 0 and TIME_ZONE_DEFAULT_REGION.
     * The placeholder is not kept in timeInfo, so save still builds its own entry.
     */
    private void updateUI(TimeZoneInfo timeInfo) {
        if (timeInfo != null){
            initAlarmClock(timeInfo);
        }else{
            int timeZoneId0 = TimeZoneUtil.getInstance().generateNextId(mContext);
            int timeZone0 = 0;
            String timeZoneRegion = TimeZoneUtil.TIME_ZONE_DEFAULT_REGION;
            TimeZoneInfo info = new TimeZoneInfo(timeZoneId0,timeZone0,timeZoneRegion);
            initAlarmClock(info);
        }
    }


    private void initAlarmClock(TimeZoneInfo info) {
        int timeZoneId = info.getTimeZoneId();
        int timeZone = info.getTimeZone();
        String timeZoneRegion = info.getTimeZoneRegion();
        // The offset is shown as a plain integer, e.g. -5 as "-5".
        tv_time_zone.setText(""+timeZone);
        ed_region.setText(timeZoneRegion);
    }



    /**
     * Opens the offset picker. Confirm updates the label and timeInfo; cancel only dismisses.
     */
    private void showCountSetDialog(CountSetInfo info) {
        LogUtils.i("CountSetInfo=" + new Gson().toJson(info));

        CountSetDialog.Builder builder = new CountSetDialog.Builder(this);
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.i("builder=" + builder);
                CountSetInfo info2 = builder.getCurrentInfo();
                LogUtils.i("builder info2=" + new Gson().toJson(info2));
                int count = info2.getCount();
                tv_time_zone.setText(""+count);
                // In add mode each confirm builds a new timeInfo with a newly generated id. Its
                // region copy is taken now, but save reads the field again.
                if (timeZoneAddChangeStatus == 0 || timeInfo == null){
                    int timeZoneId0 = TimeZoneUtil.getInstance().generateNextId(mContext);
                    String timeZoneRegion = ed_region.getText().toString();
                    if (TextUtils.isEmpty(timeZoneRegion)){
                        timeZoneRegion = StringUtil.getInstance().getStringResources(R.string.custom_default_region);
                    }
                    timeInfo = new TimeZoneInfo(timeZoneId0,count,timeZoneRegion);
                }else{
                    // In edit mode timeInfo was loaded; when the id was not found, the branch
                    // above creates it like a new entry.
                    timeInfo.setTimeZone(count);
                }

                dialog.dismiss();
            }

        });
        // Cancel leaves both timeInfo and the label unchanged.
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        // Runs after create().show(), passing the title and the range set up in onClick.
        builder.initWheelWiew(StringUtil.getInstance().getStringResources(R.string.custom_time_zone), info);
    }

}
