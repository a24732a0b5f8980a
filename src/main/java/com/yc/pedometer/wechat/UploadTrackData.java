package com.yc.pedometer.wechat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.log.LogUpDownload;
import com.yc.pedometer.sports.entity.ExerciseData;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.HttpUtil;
import com.yc.pedometer.utils.SPUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * Upload link for GPS tracks, after UploadMultipleSportsData and the last of its chain: the band's
 * offline tracks and the phone-tracked workouts (records with sportsDataFrom 0, which the other
 * links leave to this track interface). Like the other links it skips data equal to the last
 * upload, posts the RSA-encrypted content and, on flag 1, stores the server's last date and the
 * payload; a non-positive flag broadcasts the failure.
 */
public class UploadTrackData extends Thread {

    private Context mContext;

    public UploadTrackData(Context context) {
        this.mContext = context;
    }

    @Override
    public void run() {
        String str = getTrackInfo();
        LogUpDownload.i("接口--轨迹=" + str);
        // No post for empty or repeated data; as the last link, nothing starts after it.
        if (TextUtils.isEmpty(str) || str.equals(SPUtil.getInstance().getUploadTrackData())) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("content", RSAUtils.encryptByPublicKeyForSplit(str));
        String returnData = HttpUtil.doPost("https://api.vendor.example/ci3/index.php/api/user/upload_gps_data", params);
        LogUpDownload.i("接口--轨迹--returnData=" + returnData);
        // No answer: stop without a broadcast; the stored date stays, so the same tracks are built
        // again next run.
        if (TextUtils.isEmpty(returnData)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(returnData);
            int flag = jsonObject.getInt("flag");
            if (flag <= 0) {
                mContext.sendBroadcast(new Intent("upload_data_to_service_failed_action_dizo"));
            }
            if (flag == 1) {
                // ret is JSON text holding lastdate, parsed once more.
                String date = new JSONObject(jsonObject.getString("ret")).getString("lastdate");
                SPUtil.getInstance().setUploadTrackDate(CalendarUtil.conversionDateFormat(date));
                SPUtil.getInstance().setUploadTrackData(str);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** One entry per track since the last upload date (band tracks first), or null when there are none. */
    private String getTrackInfo() {
        UTESQLOperate operate = UTESQLOperate.getInstance(mContext);
        List<ExerciseData> list = operate.queryTrackAll();
        // Only phone-tracked workouts (from 0) are added, after the band tracks, so the list is
        // not in time order.
        for (ExerciseData data : operate.getAllExciseList()) {
            if (data.getSportsDataFrom() == 0) {
                list.add(data);
            }
        }
        if (list.isEmpty()) {
            return null;
        }
        String lastUploadDate = UploadContent.lastUploadDate(mContext, SPUtil.getInstance().getUploadTrackDate(), "get_gps_lastdate");
        JSONArray datas = new JSONArray();
        // No day grouping here: each track is its own entry in datas.
        try {
            for (ExerciseData data : list) {
                String start = data.getStartDate();
                // Tracks are filtered by their start time.
                if (!CalendarUtil.filterDate(start, lastUploadDate)) {
                    continue;
                }
                String gps = data.getGpsDataList();
                JSONObject item = new JSONObject();
                item.put("time", CalendarUtil.convertDateForm(CalendarUtil.convertDateForm8(start)));
                item.put("startTime", CalendarUtil.convertDateForm5(start));
                // Start plus duration in seconds: a 1800-second run ends half an hour after its
                // start.
                item.put("endTime", CalendarUtil.convertDateForm5(CalendarUtil.getCalendarTimeSecondAdd(start, data.getDuration())));
                item.put("from", data.getSportsDataFrom());
                item.put("sportType", data.getSportsType());
                item.put("duration", data.getDuration());
                item.put("distance", data.getDistance());
                item.put("calories", data.getCalories());
                item.put("step", data.getStep());
                // Empty track text goes out as an empty array; malformed text throws and drops the
                // whole body.
                item.put("gps", new JSONArray(TextUtils.isEmpty(gps) ? "[]" : gps));
                datas.put(item);
            }
        } catch (JSONException e) {
            return null;
        }
        return UploadContent.wrap(datas);
    }
}
