package com.yc.pedometer.wechat;

import android.content.Context;

import com.qd.beatxp.pedometer.mood.MoodPressureFatigueInfo;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.SPUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Mood, pressure and fatigue upload content, grouped by day in datas: each day has datetime and
 * dataArray of {time (yyyy-MM-dd-HH-mm), mood, pressure, fatigue}.
 */
public class MoodUploadData {
    private Context mContext;

    public MoodUploadData(Context context) {
        this.mContext = context;
    }

    /** The upload body of all tests since the last upload date, or null when there are none. */
    public String getMoodOneDayInfo() {
        // Ascending order matters: UploadContent.day joins a reading only to the day entry made
        // just before it, so unsorted rows would split a day.
        List<MoodPressureFatigueInfo> list = UTESQLOperate.getInstance(mContext).queryMoodPressureFatigueAll(" ASC");
        if (list == null || list.isEmpty()) {
            return null;
        }
        // The stored date wins; the server is asked only when none is stored.
        String lastUploadDate = UploadContent.lastUploadDate(mContext, SPUtil.getInstance().getUploadMoodDate(), "get_mpf_lastdate");
        JSONArray datas = new JSONArray();
        JSONObject day = null;
        try {
            for (MoodPressureFatigueInfo info : list) {
                String date = info.getCalendar();
                if (!CalendarUtil.filterDate(date, lastUploadDate)) {
                    continue;
                }
                String datetime = CalendarUtil.convertDateForm(date);
                day = UploadContent.day(datas, day, datetime);
                JSONObject item = new JSONObject();
                // For example 202403051430 becomes 2024-03-05-14-30.
                item.put("time", CalendarUtil.convertDateFormUniversal(info.getStartDate(), "yyyyMMddHHmm", "yyyy-MM-dd-HH-mm"));
                item.put("mood", info.getMoodValue());
                item.put("pressure", info.getPressureValue());
                item.put("fatigue", info.getFatigueValue());
                day.getJSONArray("dataArray").put(item);
            }
        } catch (JSONException e) {
            // Any JSON failure drops the whole body rather than sending part of it.
            return null;
        }
        return UploadContent.wrap(datas);
    }
}
