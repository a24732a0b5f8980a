/*
 * Thread that collects the stored blood-pressure readings, groups them by day and sends them to
 * the vendor API. run gets the body from getBloodPressureInfo, which reads the database and may
 * ask the server for the last upload date, so the work belongs on this thread and start, not run,
 * should be called from the UI. Unlike the heart-rate link it starts nothing after itself.
 */
package com.yc.pedometer.wechat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.log.LogUpDownload;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.HttpUtil;
import com.yc.pedometer.utils.SPUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * Upload link for blood pressure, after UploadRateData and the last of its chain. Like the other
 * links it skips data equal to the last upload, posts the RSA-encrypted content and, on flag 1,
 * stores the server's last date and the payload; a non-positive flag broadcasts the failure.
 */
public class UploadBloodPressureData extends Thread {

    private Context mContext;

    public UploadBloodPressureData(Context context) {
        this.mContext = context;
    }

    @Override
    public void run() {
        String str = getBloodPressureInfo();
        LogUpDownload.i("接口--血压=" + str);
        // No new readings, or a body equal to the last accepted one, ends the thread without
        // posting and without a broadcast.
        if (TextUtils.isEmpty(str) || str.equals(SPUtil.getInstance().getUploadBloodPressureData())) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("content", RSAUtils.encryptByPublicKeyForSplit(str));
        String returnData = HttpUtil.doPost("https://api.vendor.example/ci3/index.php/api/user/upload_bp_data", params);
        LogUpDownload.i("接口--血压--returnData=" + returnData);
        // An empty answer stores nothing, so the same body is sent again on the next run.
        if (TextUtils.isEmpty(returnData)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(returnData);
            int flag = jsonObject.getInt("flag");
            if (flag <= 0) {
                mContext.sendBroadcast(new Intent("upload_data_to_service_failed_action_dizo"));
            }
            // A positive flag other than 1 neither broadcasts a failure nor saves progress.
            if (flag == 1) {
                String date = new JSONObject(jsonObject.getString("ret")).getString("lastdate");
                SPUtil.getInstance().setUploadBloodPressureDate(CalendarUtil.conversionDateFormat(date));
                SPUtil.getInstance().setUploadBloodPressureData(str);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Day-grouped readings {time (yyyy-MM-dd-HH-mm), high, low} since the last upload date, or null. */
    private String getBloodPressureInfo() {
        List<BPVOneDayInfo> list = UTESQLOperate.getInstance(mContext).queryAllBloodPressureInfo();
        if (list == null || list.isEmpty()) {
            return null;
        }
        // The stored date wins; without one the server's get_bp_lastdate answer is used, else a
        // date a year back.
        String lastUploadDate = UploadContent.lastUploadDate(mContext, SPUtil.getInstance().getUploadBloodPressureDate(), "get_bp_lastdate");
        JSONArray datas = new JSONArray();
        JSONObject day = null;
        try {
            for (BPVOneDayInfo info : list) {
                String date = info.getCalendar();
                if (!CalendarUtil.filterDate(date, lastUploadDate)) {
                    continue;
                }
                String datetime = CalendarUtil.convertDateForm(date);
                day = UploadContent.day(datas, day, datetime);
                // The reading time is taken as minutes of the day: 870 gives 870 / 60 = 14 and 870
                // % 60 = 30, so day 2024-03-05 yields 2024-03-05-14-30.
                int minute = info.getBPV_time();
                JSONObject item = new JSONObject();
                item.put("time", datetime + String.format("-%02d-%02d", minute / 60, minute % 60));
                item.put("high", info.getBPV_H());
                item.put("low", info.getBPV_L());
                day.getJSONArray("dataArray").put(item);
            }
        } catch (JSONException e) {
            // A JSON failure returns null, so nothing is posted rather than part of the readings.
            return null;
        }
        return UploadContent.wrap(datas);
    }
}
