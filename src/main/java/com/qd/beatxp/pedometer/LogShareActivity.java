/*
 * Lists the log categories a user can share and passes the chosen one to LogShareUtils.
 * defaultLogShare builds a fixed list of LogShareInfo entries, each holding a display name and an
 * int log type. LogShareRecyclerAdapter shows the list in a single-column
 * StaggeredGridLayoutManager. A row click looks up the entry at that position and calls shareLog
 * with its type, and LogShareUtils.deleteLogFilesByDirectory is called when the screen is
 * destroyed.
 */
package com.qd.beatxp.pedometer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.qd.beatxp.pedometer.googleLogin.GoogleFitUtils;
import com.yc.pedometer.log.LogShareInfo;
import com.yc.pedometer.log.LogShareUtils;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class LogShareActivity extends BaseDrawsActivity {

    /**
     * defaultLogShare replaces this list, so the starting empty list is never shown.
     */
    private List<LogShareInfo> logShareInfoList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_share);
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This must run before the adapter is built, because it swaps the field for a new list.
        // Run later, the adapter would draw the old empty list while clicks read the new one.
        defaultLogShare();
        LogShareRecyclerAdapter logShareRecyclerAdapter = new LogShareRecyclerAdapter(getApplicationContext(), logShareInfoList);
        // A span count of 1 lays the rows out as a single vertical column.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(logShareRecyclerAdapter);
        logShareRecyclerAdapter.setOnItemClickListener(new LogShareRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter was given this same list, so the clicked position indexes the entry
                // drawn in that row.
                LogShareInfo mLogShareInfo = logShareInfoList.get(position);
                // The activity itself, not the application context, is passed to shareLog.
                LogShareUtils.getInstance().shareLog(LogShareActivity.this, mLogShareInfo.getLogType());
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cleanup runs on every destroy of this screen, after the base class's onDestroy.
        LogShareUtils.getInstance().deleteLogFilesByDirectory();
    }

    /**
     * Rows appear in insertion order, not in type order. For example, the first row carries type 0
     * and the second carries type 24.
     */
    private void defaultLogShare(){
        logShareInfoList = new ArrayList<>();
        LogShareInfo tempTnfoAll = new LogShareInfo(StringUtil.getInstance().getStringResources(R.string.share_log_all),0);
        logShareInfoList.add(tempTnfoAll);
        LogShareInfo tempTnfo6 = new LogShareInfo(StringUtil.getInstance().getStringResources(R.string.share_log_crash),24);
        logShareInfoList.add(tempTnfo6);
        LogShareInfo tempTnfo2 = new LogShareInfo(StringUtil.getInstance().getStringResources(R.string.share_log_connect),3);
        logShareInfoList.add(tempTnfo2);
        LogShareInfo tempTnfo7 = new LogShareInfo(StringUtil.getInstance().getStringResources(R.string.share_log_push),16);
        logShareInfoList.add(tempTnfo7);
        LogShareInfo tempTnfo13 = new LogShareInfo(StringUtil.getInstance().getStringResources(R.string.share_log_home),5);
        logShareInfoList.add(tempTnfo13);
        LogShareInfo tempTnfo3 = new LogShareInfo(StringUtil.getInstance().getStringResources(R.string.share_log_sync),4);
        logShareInfoList.add(tempTnfo3);
        LogShareInfo tempTnfo4 = new LogShareInfo(StringUtil.getInstance().getStringResources(R.string.share_log_weather),1);
        logShareInfoList.add(tempTnfo4);
        LogShareInfo tempTnfo5 = new LogShareInfo(StringUtil.getInstance().getStringResources(R.string.share_log_sleep),2);
        logShareInfoList.add(tempTnfo5);
        LogShareInfo tempTnfo10 = new LogShareInfo(StringUtil.getInstance().getStringResources(R.string.share_log_dial),7);
        logShareInfoList.add(tempTnfo10);
        LogShareInfo tempTnfo8 = new LogShareInfo(StringUtil.getInstance().getStringResources(R.string.share_log_update),8);
        logShareInfoList.add(tempTnfo8);
        LogShareInfo tempTnfo9 = new LogShareInfo(StringUtil.getInstance().getStringResources(R.string.share_log_sports),10);
        logShareInfoList.add(tempTnfo9);
        LogShareInfo tempTnfo12 = new LogShareInfo(StringUtil.getInstance().getStringResources(R.string.share_log_music),17);
        logShareInfoList.add(tempTnfo12);
        LogShareInfo tempTnfo71 = new LogShareInfo(StringUtil.getInstance().getStringResources(R.string.share_log_login),19);
        logShareInfoList.add(tempTnfo71);
        LogShareInfo tempTnfo15 = new LogShareInfo(StringUtil.getInstance().getStringResources(R.string.share_log_camera),6);
        logShareInfoList.add(tempTnfo15);
        LogShareInfo tempTnfo14 = new LogShareInfo(StringUtil.getInstance().getStringResources(R.string.share_log_language),11);
        logShareInfoList.add(tempTnfo14);
        // The Google Fit row is added last and only when the flag is set, so the list has 15 or 16
        // rows.
        if ( GoogleFitUtils.isSupportGoogleFit) {
            LogShareInfo tempTnfo11 = new LogShareInfo(StringUtil.getInstance().getStringResources(R.string.text_Google_Fit), 22);
            logShareInfoList.add(tempTnfo11);
        }
    }

}
