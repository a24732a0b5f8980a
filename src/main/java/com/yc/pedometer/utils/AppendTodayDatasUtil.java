/*
 * Builds one JSON string of today's health records for the phone's date. The steps, calories and
 * distance come from today's step record, the step target from SPUtil, and the sleep value, heart
 * rates and blood pressures from queries on UTESQLOperate. Every query uses
 * CalendarUtil.getCalendar() as the day key. The two private helpers turn the list queries into
 * plain arrays, and Gson renders those arrays for the "bpm" and "bp" keys.
 */
package com.yc.pedometer.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.info.RateDataInfo;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.log.LogWeb;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取今日记录
 **/

public class AppendTodayDatasUtil {
    /**
     * Lazily created singleton, not synchronized; the Context from the first getInstance call is
     * kept, and later callers' contexts are ignored.
     */
    private static AppendTodayDatasUtil instance;
    private Context mContext;

    private AppendTodayDatasUtil(Context context) {
        mContext = context;
    }

    public static AppendTodayDatasUtil getInstance(Context context) {
        if (instance == null) {
            instance = new AppendTodayDatasUtil(context);
        }
        return instance;
    }

    public String appendTodayDatas() {
        Gson gson = new Gson();
        // 组装数据
        //steps
        float distance = 0;
        // These stay zero when no step record exists for today, so the JSON still carries zeros
        // rather than missing keys.
        int step = 0;
        float calories = 0;
        LogWeb.i("CalendarUtil.getCalendar() =" + CalendarUtil.getCalendar());
        StepOneDayAllInfo stepOneDayAllInfoForYC = UTESQLOperate.getInstance(mContext).queryRunWalkInfo(CalendarUtil.getCalendar());
        if (stepOneDayAllInfoForYC != null) {
            step = stepOneDayAllInfoForYC.getStep();
            calories = stepOneDayAllInfoForYC.getCalories();
            distance = stepOneDayAllInfoForYC.getDistance();
            LogWeb.i("distance =" + distance);
        }
        //stepsExpected
        int todayStepsTargetInt = SPUtil.getInstance().getTodayStepsTargetInt();

        //sleep
        int sleepDuration = UTESQLOperate.getInstance(mContext).querySleepDate(CalendarUtil.getCalendar());
        JSONObject obj = new JSONObject();
        try {
            obj.put("steps", step);
            obj.put("stepsExpected", todayStepsTargetInt);
            obj.put("calories", calories);
            // The stored distance is scaled by 1000 before output, e.g. 2.5 becomes 2500.0.
            obj.put("distance", distance * 1000);
            obj.put("sleep", sleepDuration);
            // Gson writes the int array as JSON text, which JSONArray parses back, so "bpm" holds
            // a real array such as [72,80] rather than a quoted string.
            obj.put("bpm", new JSONArray(gson.toJson(getTodayRateinfo())));
            obj.put("bp", new JSONArray(gson.toJson(getTodayBloodPressureinfo())));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogWeb.i("obj =" + obj.toString());
        return obj.toString();
    }

    private int[] getTodayRateinfo() {
        // The empty default makes "bpm" serialize as [] when there are no readings or the query
        // returns null.
        int[] heartrates = new int[0];
        List<RateDataInfo> rateDataInfoeList = UTESQLOperate.getInstance(mContext).queryHeartRateDayInfo(CalendarUtil.getCalendar());
        if (rateDataInfoeList != null && rateDataInfoeList.size() > 0) {
            int size = rateDataInfoeList.size();
            int[] array = new int[size];
            for (int i = 0; i < size; i++) {
                array[i] = rateDataInfoeList.get(i).getRate();
            }
            heartrates = array;
        }
        return heartrates;
    }

    private int[][] getTodayBloodPressureinfo() {
        int[][] bloodpressures = new int[0][];
        List<BPVOneDayInfo> bpvOneDayInfoList = UTESQLOperate.getInstance(mContext).queryBloodPressureOneDayInfo(CalendarUtil.getCalendar(), " ASC");
        if (bpvOneDayInfoList != null && bpvOneDayInfoList.size() > 0) {
            int size = bpvOneDayInfoList.size();
            // Each row is replaced below by a two-element pair, so the declared width is never
            // used; output looks like [[80,120],[75,118]], with getBPV_L first.
            int[][] array = new int[size][size];
            for (int i = 0; i < size; i++) {
                array[i] = new int[]{bpvOneDayInfoList.get(i).getBPV_L(), bpvOneDayInfoList.get(i).getBPV_H()};
            }
            bloodpressures = array;
        }
        return bloodpressures;
    }
}
