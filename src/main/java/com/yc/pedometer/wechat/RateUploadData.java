/*
 * Builds the heart-rate upload body from the local database and, for 24-hour watches, posts it and
 * hands over to the blood-pressure thread. getRateInfo keeps the stored rates that
 * CalendarUtil.filterDate passes against the last upload date and groups them into day entries
 * through UploadContent. get24HourRateInfo posts that body only when it differs from the last
 * accepted one, and the accepted date and body are kept in SPUtil for the next run.
 */
package com.yc.pedometer.wechat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.info.RateDataInfo;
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
 * Heart-rate upload content, grouped by day in datas like OxygenUploadData: each day has
 * datetime and dataArray of {time (yyyy-MM-dd-HH-mm), value}.
 */
public class RateUploadData {
    private static RateUploadData instance;
    private Context mContext;

    private RateUploadData(Context context) {
        this.mContext = context;
    }

    /**
     * Synchronized so two threads cannot each create an instance; the application context is kept
     * because the singleton lives as long as the process.
     */
    public static synchronized RateUploadData getInstance(Context context) {
        if (instance == null) {
            instance = new RateUploadData(context.getApplicationContext());
        }
        return instance;
    }

    /** The upload body of all heart rates since the last upload date, or null when there are none. */
    public String getRateInfo() {
        List<RateDataInfo> list = UTESQLOperate.getInstance(mContext).queryHeartRateAllInfo();
        if (list == null || list.isEmpty()) {
            return null;
        }
        // Besides the database this may block on the server's last-date call, so getRateInfo has
        // to run off the main thread.
        String lastUploadDate = UploadContent.lastUploadDate(mContext, SPUtil.getInstance().getUploadRateDate(), "get_bpm_lastdate");
        JSONArray datas = new JSONArray();
        // day carries the current entry across iterations, and UploadContent.day reuses it only
        // while consecutive records share a datetime, so one day's rates are grouped only when
        // they arrive together.
        JSONObject day = null;
        try {
            for (RateDataInfo info : list) {
                String date = info.getCalendar();
                if (!CalendarUtil.filterDate(date, lastUploadDate)) {
                    continue;
                }
                String datetime = CalendarUtil.convertDateForm(date);
                day = UploadContent.day(datas, day, datetime);
                JSONObject item = new JSONObject();
                // For example, a calendar time of 202403051430 becomes 2024-03-05-14-30.
                item.put("time", CalendarUtil.convertDateFormUniversal(info.getCalendarTime(), "yyyyMMddHHmm", "yyyy-MM-dd-HH-mm"));
                item.put("value", info.getRate());
                day.getJSONArray("dataArray").put(item);
            }
        } catch (JSONException e) {
            // A JSON failure drops the whole body rather than uploading part of it.
            return null;
        }
        return UploadContent.wrap(datas);
    }

    /**
     * Watches with 24-hour heart rate: uploads the same day-grouped rates itself and then starts
     * the next link, UploadBloodPressureData (a failed flag broadcasts the failure instead).
     */
    public void get24HourRateInfo() {
        String str = getRateInfo();
        String lastRateStr = SPUtil.getInstance().getUploadRateData();
        // An empty body or one equal to the last accepted payload skips the post but still starts
        // the blood-pressure link, so the chain goes on when heart rate has nothing new.
        if (TextUtils.isEmpty(str) || str.equals(lastRateStr)) {
            new UploadBloodPressureData(mContext).start();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("content", RSAUtils.encryptByPublicKeyForSplit(str));
        String returnData = HttpUtil.doPost("https://api.vendor.example/ci3/index.php/api/user/upload_bpm_data", params);
        LogUpDownload.i("接口--24小时心率--returnData=" + returnData);
        // With no answer the method stops here: the next link does not start and no failure is
        // broadcast.
        if (TextUtils.isEmpty(returnData)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(returnData);
            int flag = jsonObject.getInt("flag");
            // Any positive flag continues the chain, but only flag 1 records progress; with flag 2
            // the next link starts while the stored date and body stay as they were, so the same
            // data is posted again next time.
            if (flag > 0) {
                new UploadBloodPressureData(mContext).start();
            } else {
                mContext.sendBroadcast(new Intent("upload_data_to_service_failed_action_dizo"));
            }
            if (flag == 1) {
                // ret comes as a JSON string and is parsed a second time before its lastdate is
                // converted to the stored format.
                String date = new JSONObject(jsonObject.getString("ret")).getString("lastdate");
                SPUtil.getInstance().setUploadRateDate(CalendarUtil.conversionDateFormat(date));
                // Keeping the body lets the equality check above skip an unchanged resend.
                SPUtil.getInstance().setUploadRateData(str);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
