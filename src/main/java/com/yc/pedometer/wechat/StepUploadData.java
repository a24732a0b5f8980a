/*
 * Builds the JSON upload bodies for daily step, running and walking totals and for swimming,
 * rope-skipping, cycling and ball-sport sessions kept in the local SQLite store. Each public
 * builder first picks a cut-off date. It takes a date stored in SPUtil, else a server date from
 * GetLastUploadDate, else the date 365 days back, and keeps only the days or exercise records that
 * pass the date test. The session builders call processHearRateData for each record, which
 * rewrites the shared heart-rate fields that the record's JSON then reads, and they fold records
 * with the same adjacent date into one day object. A builder that gets past its early returns
 * hands its array to readyUploadDataJson, which adds account, device and MD5 signature fields, or
 * returns null when there is nothing to send.
 */
package com.yc.pedometer.wechat;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.StrictMode;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.UTESQLiteHelper;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.log.LogUpDownload;
import com.yc.pedometer.sports.entity.ExerciseData;
import com.yc.pedometer.sports.entity.GPSData;
import com.yc.pedometer.utils.BLEVersionUtils;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.LoginUtil;
import com.yc.pedometer.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance keeps a writable database handle plus heart-rate scratch fields. Those fields are
 * rewritten at the start of every processHearRateData call, so their values never carry from one
 * exercise record to the next.
 */
public class StepUploadData {
    private String TAG = "StepUploadData";
    private Context mContext;
    private UTESQLOperate mySQLOperate;
    private UTESQLiteHelper dbHelper;
    /**
     * Opened once in the constructor and queried directly by getAllDate; every other read goes
     * through UTESQLOperate.
     */
    private SQLiteDatabase db;
    /**
     * Heart-rate results for the exercise record most recently passed to processHearRateData. The
     * builders read minHeart and maxHeart as hrmMin and hrmMax, so these fields only hold meaning
     * right after that call.
     */
    private int sumHeart = 0;
    private int minHeart = Integer.MAX_VALUE;
    private int maxHeart = Integer.MIN_VALUE;
    private int averHeart = 0;
    /**
     * Sent unchanged as hrmInterval in every detailed session record; nothing in this class
     * changes it.
     */
    private int interval=10;
    /**
     * Replaced with a fresh list on each processHearRateData call, then wrapped into mDictHRM or
     * hrmArray for the current record.
     */
    private ArrayList<Integer> heartRateList = new ArrayList<Integer>();
    private float maxPeisu = 0, minPeisu = 0;// 配速
    private JSONArray gpsDataArr = new JSONArray();
    /**
     * Resolves the database helpers and opens the writable database eagerly, so the database is
     * opened when the instance is built rather than when a builder first runs.
     */
    public StepUploadData(Context context) {
        mContext = context;
        dbHelper = UTESQLiteHelper.getInstance(context);
        mySQLOperate = UTESQLOperate.getInstance(context);
        db = dbHelper.getWritableDatabase();
        // The thread policy applies to the calling thread and only logs. The builders read SQLite
        // and call GetLastUploadDate on that thread, so each disk or network access they make is
        // reported in the log instead of failing.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build());
        // This VM policy is process-wide, and a leaked SQLite object is only logged. Any Cursor
        // opened in this class must still be closed on every path, as getAllDate does.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .penaltyLog()
                .build());
    }

    // 查询常规运动数据组装
    public String getStepOneDayInfo() {
        // Step totals: lists every day in step_total_table, keeps days newer than the cut-off,
        // re-reads each day in full with queryRunWalkInfo, and emits one object per day with a
        // non-zero step count.
        ArrayList<StepOneDayAllInfo> allWalkList = new ArrayList<StepOneDayAllInfo>();
        allWalkList = getAllDate();
        // getAllDate returns an empty list when the query fails, so an empty table or a failed
        // query both end here and give null.
        if (allWalkList == null) {
            return null;
        }
        int cnt = allWalkList.size();
        if (cnt <= 0) {
            return null;
        }

        JSONArray jsonarray1 = null;
        // mBuilder2 holds a hand-built text copy of the same day records; it is only written to
        // the log, and the upload uses jsonarray1.
        StringBuilder mBuilder2 = new StringBuilder();
        jsonarray1 = new JSONArray();
        String calendar = null, lastDate = null, lastDateSp = null;
        String month = CalendarUtil.getCalendar(-365);//往前365天
        String currentDate = CalendarUtil.getCalendar(-365);
        int step = 0;
        float distance = 0, calories = 0;
        String hourDetails = null;
        // Cut-off precedence: the locally stored step upload date wins. Only when it is empty is
        // the server asked through get_step_lastdate, and an empty server answer leaves the date
        // 365 days back.
        lastDateSp = SPUtil.getInstance().getUploadStepDate();
        lastDate = month;
        if(TextUtils.isEmpty(lastDateSp)){
            String serverDate=new GetLastUploadDate(mContext,"get_step_lastdate").lastUploadDate();
            if(!TextUtils.isEmpty(serverDate)){
                lastDate=serverDate;
            }
        }else {
            lastDate=lastDateSp;
        }
        LogUpDownload.i(TAG, "常规步行数据--lastDate=" + lastDate + ",lastDateSp=" + lastDateSp);
        for (int i = 0; i < cnt; i++) {// 时间
            calendar = allWalkList.get(i).getCalendar();
            // Days for which CalendarUtil.filterDate returns false against the cut-off are skipped
            // without a database read.
            boolean isUpdate = CalendarUtil.filterDate(calendar, lastDate);
            if (isUpdate) {
                // getAllDate only carries the date and total step count, so the full day
                // (distance, calories, hourly details) is fetched again by date here.
                StepOneDayAllInfo walkOneDayAllInfo = mySQLOperate
                        .queryRunWalkInfo(calendar);

                if (walkOneDayAllInfo != null) {
                    step = walkOneDayAllInfo.getStep();
                    // The stored distance is multiplied by 1000 before upload; for example 2.5
                    // becomes 2500.0.
                    distance = walkOneDayAllInfo.getDistance() * 1000;
                    calories = walkOneDayAllInfo.getCalories();
                    hourDetails = walkOneDayAllInfo.getHourDetails();
                    LogUpDownload.i(TAG, "某一天的常规计步数据--calendar=" + calendar + ",step=" + step + ",distance=" + distance + ",calories=" + calories
                            + ",hourDetails=" + hourDetails);
                    // An empty hourly detail string becomes "[]" so the parse below yields an
                    // empty dataofday array instead of throwing.
                    if (TextUtils.isEmpty(hourDetails)) {
                        hourDetails = "[]";
                    }
                    String newDate = CalendarUtil.convertDateForm(calendar);
                    // The current daily step target from SPUtil is sent as stepexpected for every
                    // day in the batch, past days included.
                    int userStepTarget = SPUtil.getInstance().getTodayStepsTargetInt();
                    // Days with zero steps produce no object at all, so a batch of only such days
                    // ends with an empty array and a null result.
                    if (step != 0) {
                        mBuilder2
                                .append("{\"dataofday\":").append(hourDetails)
                                .append(",\"stepcount\":").append("\"" + step + "\"")
                                .append(",\"calories\":").append("\"" + calories + "\"")
                                .append(",\"distances\":").append("\"" + distance + "\"")
                                .append(",\"stepexpected\":").append("" + userStepTarget + "")
                                .append(",\"datetime\":").append("\"" + newDate + "\"")
                                .append("},");

                        JSONObject jsonobject1 = new JSONObject();
                        try {
                            // hourDetails must be a JSON array literal. If it does not parse, the
                            // JSONException is printed and that day is left out of jsonarray1,
                            // though it still appears in the mBuilder2 log text.
                            JSONArray jsonarray = new JSONArray(hourDetails);
                            jsonobject1.put("dataofday", jsonarray);
                            jsonobject1.put("stepcount", step);
                            jsonobject1.put("calories", calories);
                            jsonobject1.put("distances", distance);
                            jsonobject1.put("stepexpected", userStepTarget);
                            jsonobject1.put("datetime", newDate);
                            jsonarray1.put(jsonobject1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        LogUpDownload.i(TAG, "常规步行数据 mBuilder2=" + mBuilder2.toString());
        LogUpDownload.i(TAG, "常规步行数据 jsonarray1=" + jsonarray1.toString());
        // Returns null when no day qualified; otherwise the signed envelope string.
        String content = readyUploadDataJson(jsonarray1);

        return content;
    }

    // 查询跑步数据组装
    public String getRunStepOneDayInfo() {
        // Running totals: same day walk as getStepOneDayInfo, but it reads the run fields of each
        // day and has its own cut-off key.
        ArrayList<StepOneDayAllInfo> allWalkList = new ArrayList<StepOneDayAllInfo>();
        allWalkList = getAllDate();
        if (allWalkList == null) {
            return null;
        }
        int cnt = allWalkList.size();
        if (cnt <= 0) {
            return null;
        }
        JSONArray jsonarray1 = null;
        StringBuilder mBuilder2 = new StringBuilder();
        jsonarray1 = new JSONArray();

        String calendar = null, lastDate = null, lastDateSp = null;
        String month = CalendarUtil.getCalendar(-365);//往前365天
        String currentDate = CalendarUtil.getCalendar(-365);
        int step = 0, duration = 0;
        float distance = 0, calories = 0;
        String hourDetails = null;
        lastDateSp = SPUtil.getInstance().getUploadRunStepDate();
        lastDate = month;
        if(TextUtils.isEmpty(lastDateSp)){
            // Server fallback for the run cut-off uses the get_rstep_utime key and is only
            // consulted when the stored run upload date is empty.
            String serverDate=new GetLastUploadDate(mContext,"get_rstep_utime").lastUploadDate();
            if(!TextUtils.isEmpty(serverDate)){
                lastDate=serverDate;
            }
        }else {
            lastDate=lastDateSp;
        }

        LogUpDownload.i(TAG, "跑步数据--lastDate=" + lastDate + ",lastDateSp=" + lastDateSp);
        for (int i = 0; i < cnt; i++) {// 时间
            calendar = allWalkList.get(i).getCalendar();
            boolean isUpdate = CalendarUtil.filterDate(calendar, lastDate);
            if (isUpdate) {
                StepOneDayAllInfo walkOneDayAllInfo = mySQLOperate
                        .queryRunWalkInfo(calendar);
                if (walkOneDayAllInfo != null) {
                    // Run steps, not the day's total steps, decide below whether the day is sent.
                    // A day with walking but no running is omitted here.
                    step = walkOneDayAllInfo.getRunSteps();
                    calories = walkOneDayAllInfo.getRunCalories();
                    // Same times-1000 scaling as the step builder: 1.2 becomes 1200.0.
                    distance = walkOneDayAllInfo.getRunDistance() * 1000;
                    duration = walkOneDayAllInfo.getRunDurationTime();
                    hourDetails = walkOneDayAllInfo.getRunHourDetails();
                    LogUpDownload.i(TAG, "某一天的跑步计步数据--calendar=" + calendar + ",step=" + step + ",distance=" + distance
                            + ",calories=" + calories + ",hourDetails=" + hourDetails);
                    if (TextUtils.isEmpty(hourDetails)) {
                        hourDetails = "[]";
                    }

                    // Zero run steps means no object; duration is sent even when it is 0 as long
                    // as steps are non-zero.
                    if (step != 0) {
                        String newDate = CalendarUtil.convertDateForm(calendar);
                        mBuilder2.append("{\"dataofday\":").append(hourDetails)
                                .append(",\"steps\":").append("\"" + step + "\"")
                                .append(",\"distance\":").append("\"" + distance + "\"")
                                .append(",\"duration\":").append("\"" + duration + "\"")
                                .append(",\"calories\":").append("\"" + calories + "\"")
                                .append(",\"datetime\":").append("\"" + newDate + "\"")
                                .append("},");

                        JSONObject jsonobject1 = new JSONObject();
                        try {
                            // An unparsable run hour detail drops only that day; the loop
                            // continues with the next date.
                            JSONArray jsonarray = new JSONArray(hourDetails);
                            jsonobject1.put("dataofday", jsonarray);
                            jsonobject1.put("steps", step);
                            jsonobject1.put("distance", distance);
                            jsonobject1.put("duration", duration);
                            jsonobject1.put("calories", calories);
                            jsonobject1.put("datetime", newDate);

                            jsonarray1.put(jsonobject1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }
        LogUpDownload.i(TAG, "跑步数据 mBuilder2=" + mBuilder2.toString());
        LogUpDownload.i(TAG, "跑步数据 jsonarray1=" + jsonarray1.toString());
        // Null when no day had run steps, otherwise the signed envelope.
        String content = readyUploadDataJson(jsonarray1);
        return content;
    }

    // 查询步行数据组装
    public String getWalkStepOneDayInfo() {
        // Walking totals: unlike the other day builders, the cut-off test is done inline on
        // integer values, and content stays null when getAllDate finds no days.
        String content = null;
        ArrayList<StepOneDayAllInfo> allWalkList = new ArrayList<StepOneDayAllInfo>();
        allWalkList = getAllDate();
        if (allWalkList == null) {
            return null;
        }
        int cnt = allWalkList.size();
        // The whole assembly is skipped for an empty day list, so content remains null and is
        // returned as such.
        if (cnt > 0) {
            JSONArray jsonarray1 = null;
            StringBuilder mBuilder2 = new StringBuilder();
            jsonarray1 = new JSONArray();

            String calendar = null, lastDate = null, lastDateSp = null;
            String month = CalendarUtil.getCalendar(-365);//往前365天
            String currentDate = CalendarUtil.getCalendar(-365);
            int step = 0, duration = 0;
            float distance = 0, calories = 0;
            String hourDetails = null;
            // Walk cut-off: stored walk upload date first, else the server date from
            // get_mstep_utime, else 365 days back.
            lastDateSp = SPUtil.getInstance().getUploadWalkStepDate();
            lastDate = month;
            if(TextUtils.isEmpty(lastDateSp)){
                String serverDate=new GetLastUploadDate(mContext,"get_mstep_utime").lastUploadDate();
                if(!TextUtils.isEmpty(serverDate)){
                    lastDate=serverDate;
                }
            }else {
                lastDate=lastDateSp;
            }
            LogUpDownload.i(TAG, "步行数据--lastDate=" + lastDate + ",lastDateSp=" + lastDateSp);
            for (int i = 0; i < cnt; i++) {// 时间
                calendar = allWalkList.get(i).getCalendar();
                // Today and the date one year back are recomputed on every iteration and parsed as
                // integers, so getCalendar must return a digit-only string.
                int addDay = CalendarUtil.getToday();
                int monthDay = Integer.valueOf(CalendarUtil.getCalendar(-365));//往前365天
                // 日期须能转为int，且在一年内、不晚于今天、不早于上次上传日期
                if (!TextUtils.isEmpty(calendar) && calendar.compareTo(Integer.MAX_VALUE + "") < 0) {
                    int month2 = Integer.valueOf(calendar);
                    // All three bounds are inclusive. With monthDay 100, today 500 and lastDate
                    // 300, a day of 400 is read, 300 and 500 are read, and 250 or 501 are skipped.
                    // lastDate is also parsed as an integer here.
                    if (month2 >= monthDay && addDay >= month2 && month2 >= Integer.valueOf(lastDate)) {
                        StepOneDayAllInfo walkOneDayAllInfo = mySQLOperate.queryRunWalkInfo(calendar);
                        if (walkOneDayAllInfo != null) {
                            // Walk-specific fields of the day record are used; the total step
                            // count from getAllDate is not consulted.
                            step = walkOneDayAllInfo.getWalkSteps();
                            calories = walkOneDayAllInfo.getWalkCalories();
                            distance = walkOneDayAllInfo.getWalkDistance() * 1000;
                            duration = walkOneDayAllInfo.getWalkDurationTime();
                            hourDetails = walkOneDayAllInfo.getWalkHourDetails();
                            LogUpDownload.i(TAG, "某一天的步行计步数据--calendar=" + calendar + ",step=" + step + ",distance=" + distance
                                    + ",calories=" + calories + ",hourDetails=" + hourDetails);

                            // An empty walk hour detail becomes an empty JSON array, as in the
                            // other builders, so the day is not skipped.
                            if (TextUtils.isEmpty(hourDetails)) {
                                hourDetails = "[]";
                            }
                            // Days with zero walk steps are left out, even when walk duration or
                            // calories are non-zero.
                            if (step != 0) {
                                String newDate = CalendarUtil.convertDateForm(calendar);
                                mBuilder2.append("{\"dataofday\":").append(hourDetails)
                                        .append(",\"steps\":").append("\"" + step + "\"")
                                        .append(",\"distance\":").append("\"" + distance + "\"")
                                        .append(",\"duration\":").append("\"" + duration + "\"")
                                        .append(",\"calories\":").append("\"" + calories + "\"")
                                        .append(",\"datetime\":").append("\"" + newDate + "\"")
                                        .append("},");

                                JSONObject jsonobject1 = new JSONObject();
                                try {
                                    // Parse failure prints the error and drops the day from the
                                    // upload array only.
                                    JSONArray jsonarray = new JSONArray(hourDetails);
                                    jsonobject1.put("dataofday", jsonarray);
                                    jsonobject1.put("steps", step);
                                    jsonobject1.put("distance", distance);
                                    jsonobject1.put("duration", duration);
                                    jsonobject1.put("calories", calories);
                                    jsonobject1.put("datetime", newDate);
                                    jsonarray1.put(jsonobject1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
            LogUpDownload.i(TAG, "步行数据 mBuilder2=" + mBuilder2.toString());
            LogUpDownload.i(TAG, "步行数据 jsonarray1=" + jsonarray1.toString());
            // Wraps the walk array; readyUploadDataJson itself returns null for an empty array.
            content = readyUploadDataJson(jsonarray1);
        }
        return content;
    }

    // 查询游泳
    public String getSwimOneDayInfo() {
        // Swimming sessions: the cut-off comes only from the server (get_swim_lastdate); no
        // locally stored swim date is consulted.
        GetLastUploadDate getLastUploadDate = new GetLastUploadDate(mContext, "get_swim_lastdate");
        String month = CalendarUtil.getCalendar(-365);
        String currentDate = CalendarUtil.getCalendar(-365);
        String lastDate = getLastUploadDate.lastUploadDate();
        // A null or empty server answer falls back to the date 365 days back.
        if (null == lastDate || lastDate.length() <= 0) {
            lastDate = month;
        }

        List<ExerciseData> exerciseDataList = new ArrayList<>();
        // Records are processed in the order the list gives them. Grouping by day below relies on
        // that order placing same-date records next to each other.
        exerciseDataList = UTESQLOperate.getInstance(mContext).getAllExciseList(3);
        LogUpDownload.i(TAG, "游泳 exerciseDataList =" + new Gson().toJson(exerciseDataList));
        // A null list gives null; an empty list skips the loop and readyUploadDataJson returns
        // null for the empty array.
        if (exerciseDataList == null) {
            return null;
        }
        // Both capability flags are read once per call. The first picks the detailed record layout
        // with convertDateForm10 times, the second picks deviceType 1 and the mDictHRM key over
        // deviceType 0 and hrmArray.
        boolean isSupportOrderStep = GetFunctionList.isSupportFunction_Third(1);
        boolean isSupportHeart = GetFunctionList.isSupportFunction_Fourth(32768);
        //组装
        String calendar = "", startTime = "", endTime = "", nextCalendar = "";
        int heart = 0, step = 0, count = 0, duration = 0, sportsDataFrom = 0, sportsDataIsFromBand = 0;
        float distance = 0, pace = 0, calories = 0;
        // jsonarray1 collects finished day objects; jsonobject and dataArray are the day currently
        // being filled and are replaced after each flush.
        JSONArray jsonarray1 = new JSONArray();
        JSONObject jsonobject = new JSONObject();
        JSONArray dataArray = new JSONArray();
        int cnt = exerciseDataList.size();
        LogUpDownload.i(TAG, "游泳数据，size=" + cnt);
        if (cnt > 0) {
            // Running day totals. They are reset only when a day is flushed, so they span every
            // record added to the current dataArray.
            float totalCalories = 0;
            int totalDuration = 0, totalCount = 0, sportsType = 0;
            for (int i = 0; i < cnt; i++) {
                calendar = CalendarUtil.convertDateForm8(exerciseDataList.get(i)
                        .getStartDate());
                // Records before the cut-off are skipped before any totals or heart data are
                // touched.
                if (!CalendarUtil.filterDate(calendar, lastDate)) {
                    continue;
                }
                ExerciseData exerciseData = new ExerciseData();
                exerciseData = exerciseDataList.get(i);
                startTime = exerciseData.getStartDate();
                endTime = exerciseData.getEndDate();
                calories = exerciseData.getCalories();
                count = exerciseData.getCount();//游泳圈数
                distance = exerciseData.getDistance();//游泳距离米
                duration = exerciseData.getDuration();//运动的时间  秒
                heart = exerciseData.getHeart();//平均心率
                int mapType = exerciseData.getMapType();
                float maxSpeed = exerciseData.getMaxSpeed();
                float minSpeed = exerciseData.getMinSpeed();
                pace = exerciseData.getPace();//平均配速
                float realSpeed = exerciseData.getRealSpeed();
                sportsDataFrom = exerciseData.getSportsDataFrom();
                sportsDataIsFromBand = exerciseData.getSportsDataIsFromBand();
                sportsType = exerciseData.getSportsType();
                step = exerciseData.getStep();
                float verSpeed = exerciseData.getVerSpeed();

                String gpsData = exerciseData.getGpsDataList();
                // Must run before the JSON below is built: it rewrites minHeart, maxHeart and
                // heartRateList from this record's GPS point list.
                processHearRateData(exerciseData);

                // Calories, duration and lap count add into the current day; for example two
                // records of 30 and 45 calories make a day total of 75.
                totalCalories += calories;
                totalDuration += duration;
                totalCount += count;
                // nextCalendar is the start date of the following record in the list, or "" for
                // the last one. It is taken even when that following record will later be skipped
                // by the date test.
                nextCalendar = "";
                if (i < cnt - 1) {
                    exerciseData = exerciseDataList.get(i + 1);
                    nextCalendar = CalendarUtil.convertDateForm8(exerciseData.getStartDate());
                }
                LogUpDownload.i(TAG, "游泳数据,calendar=" + calendar + ",startTime=" + startTime
                        + ",endTime=" + endTime + ",useTime=" + duration + ",calories="+calories+ ",nextCalendar=" + nextCalendar);
                JSONObject jsonobject1 = new JSONObject();
                try {
                    jsonobject1.put("duration", duration);
                    jsonobject1.put("calories", calories);
                    jsonobject1.put("count", count);
                    jsonobject1.put("time", CalendarUtil.convertDateForm(calendar));
                    // Detailed layout adds device, sport type, heart, step, distance and pace
                    // fields. The short layout only has convertDateForm9 start and end times
                    // besides duration, calories, count and time.
                    if (isSupportOrderStep) {
                        jsonobject1.put("timeStart", CalendarUtil.convertDateForm10(startTime));
                        jsonobject1.put("timeEnd", CalendarUtil.convertDateForm10(endTime));

                        // deviceType follows the same flag that chooses the heart array key below.
                        jsonobject1.put("deviceType", isSupportHeart ? 1 : 0);
                        // sportType is the local type passed through type2Type, so local 3 is sent
                        // as 3 and local 2 as 4.
                        jsonobject1.put("sportType", type2Type(sportsType));
                        // When no GPS point had a positive heart value, both hrmMax and hrmMin are
                        // sent as 40.
                        jsonobject1.put("hrmMax", maxHeart);
                        jsonobject1.put("hrmMin", minHeart);
                        // hrmAve is the record's own stored heart value, not the averHeart
                        // computed in processHearRateData.
                        jsonobject1.put("hrmAve", heart);
                        jsonobject1.put("hrmInterval", interval);
                        // The lap count appears twice, as count above and as number here.
                        jsonobject1.put("number", count);
                        jsonobject1.put("step", step);
                        jsonobject1.put("distances", distance);
                        jsonobject1.put("averageSpeed", pace);

                        //BPM数组
                        if (isSupportHeart) {
                            // The list is wrapped in a JSONArray so it is sent as a JSON array
                            // on every org.json version.
                            jsonobject1.put("mDictHRM", new JSONArray(heartRateList));
                        } else {
                            // Same list as mDictHRM, sent under hrmArray when the heart capability
                            // flag is off.
                            jsonobject1.put("hrmArray", new JSONArray(heartRateList));
                        }
                        jsonobject1.put("sportsDataFrom", sportsDataFrom);
                        jsonobject1.put("sportsDataIsFromBand", sportsDataIsFromBand);
                    } else {
                        // Short layout for devices without the first capability flag; only the
                        // time format differs for the start and end fields.
                        jsonobject1.put("timeStart", CalendarUtil.convertDateForm9(startTime));
                        jsonobject1.put("timeEnd", CalendarUtil.convertDateForm9(endTime));
                    }
                    // The record joins the current day before the day-boundary test, so the record
                    // that ends a day is included in it.
                    dataArray.put(jsonobject1);

                    boolean isNewDate = true;
                    // A day is flushed when the next record has a different start date or this is
                    // the last record. With dates A, A, B, the first A only adds, the second A
                    // flushes a day of two records, and B flushes alone. An empty date never
                    // flushes.
                    if (TextUtils.isEmpty(calendar) || calendar.equals(nextCalendar)) {
                        isNewDate = false;
                    }
                    if (isNewDate) {
                        // Reformats the date for the datetime field; calendar is read again at the
                        // top of the next iteration, so the overwrite does not leak.
                        calendar = CalendarUtil.convertDateForm(calendar);
                        LogUpDownload.i(TAG, "游泳数据，新的一天，日期=" + calendar + ",totalCalories=" + totalCalories + ",totalDuration=" + totalDuration);
                        jsonobject.put("dataArray", dataArray);
                        jsonobject.put("number", totalCount);
                        jsonobject.put("calories", totalCalories);
                        jsonobject.put("duration", totalDuration);
                        jsonobject.put("datetime", calendar);
                        jsonarray1.put(jsonobject);

                        // Fresh containers for the next day; the flushed objects stay referenced
                        // from jsonarray1.
                        jsonobject = new JSONObject();
                        dataArray = new JSONArray();

                        // Totals restart at zero so the next day counts only its own records.
                        totalCalories = 0;
                        totalDuration = 0;
                        totalCount = 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any JSONException abandons the whole batch and returns null, not just the
                    // failing record.
                    return null;
                }
            }
        }
        LogUpDownload.i(TAG, "游泳数据，jsonarray1=" + jsonarray1);

        //签名并组装上传内容
        String content = readyUploadDataJson(jsonarray1);
        // Null when no record passed the cut-off, otherwise the signed envelope.
        return content;
    }

    // 查询跳绳
    public String getSkipOneDayInfo() {
        String month = CalendarUtil.getCalendar(-365);
        String currentDate = CalendarUtil.getCalendar(-365);
        // Rope-skipping cut-off: stored skip upload date first, else the server date from
        // get_jump_lastdate, else 365 days back.
        String lastDateSp = SPUtil.getInstance().getUploadSkipDate();
        String lastDate = month;
        if(TextUtils.isEmpty(lastDateSp)){
            String serverDate=new GetLastUploadDate(mContext,"get_jump_lastdate").lastUploadDate();
            if(!TextUtils.isEmpty(serverDate)){
                lastDate=serverDate;
            }
        }else {
            lastDate=lastDateSp;
        }
        LogUpDownload.i(TAG, "跳绳数据--lastDate=" + lastDate + ",lastDateSp=" + lastDateSp);
        List<ExerciseData> exerciseDataList = new ArrayList<>();
        // Same record walk, day grouping and flush rules as getSwimOneDayInfo, applied to this
        // exercise list.
        exerciseDataList = UTESQLOperate.getInstance(mContext).getAllExciseList(2);
        LogUpDownload.i(TAG, "跳绳 exerciseDataList =" + new Gson().toJson(exerciseDataList));
        if (exerciseDataList == null) {
            return null;
        }

        // Both capability flags are read once per call and decide the record layout and heart
        // array key exactly as in the swim builder.
        boolean isSupportOrderStep = GetFunctionList.isSupportFunction_Third(1);
        boolean isSupportHeart = GetFunctionList.isSupportFunction_Fourth(32768);
        //组装
        String calendar = "", startTime = "", endTime = "", nextCalendar = "";
        int heart = 0, step = 0, count = 0, duration = 0, sportsDataFrom = 0, sportsDataIsFromBand = 0;
        float distance = 0, pace = 0, calories = 0;
        JSONArray jsonarray1 = new JSONArray();
        JSONObject jsonobject = new JSONObject();
        JSONArray dataArray = new JSONArray();
        int cnt = exerciseDataList.size();
        LogUpDownload.i(TAG, "跳绳，size=" + cnt);
        if (cnt > 0) {
            float totalCalories = 0;
            int totalDuration = 0, totalCount = 0, sportsType = 0;
            for (int i = 0; i < cnt; i++) {
                calendar = CalendarUtil.convertDateForm8(exerciseDataList.get(i)
                        .getStartDate());
                if (!CalendarUtil.filterDate(calendar, lastDate)) {
                    continue;
                }
                ExerciseData exerciseData = new ExerciseData();
                exerciseData = exerciseDataList.get(i);
                startTime = exerciseData.getStartDate();
                endTime = exerciseData.getEndDate();
                calories = exerciseData.getCalories();
                count = exerciseData.getCount();
                distance = exerciseData.getDistance();
                duration = exerciseData.getDuration();//运动的时间  秒
                heart = exerciseData.getHeart();//平均心率
                int mapType = exerciseData.getMapType();
                float maxSpeed = exerciseData.getMaxSpeed();
                float minSpeed = exerciseData.getMinSpeed();
                pace = exerciseData.getPace();//平均配速
                float realSpeed = exerciseData.getRealSpeed();
                sportsDataFrom = exerciseData.getSportsDataFrom();
                sportsDataIsFromBand = exerciseData.getSportsDataIsFromBand();
                sportsType = exerciseData.getSportsType();
                step = exerciseData.getStep();
                float verSpeed = exerciseData.getVerSpeed();

                String gpsData = exerciseData.getGpsDataList();
                processHearRateData(exerciseData);

                // Skip counts add into the day total that is sent as number on the day object.
                totalCalories += calories;
                totalDuration += duration;
                totalCount += count;
                nextCalendar = "";
                if (i < cnt - 1) {
                    exerciseData = exerciseDataList.get(i + 1);
                    nextCalendar = CalendarUtil.convertDateForm8(exerciseData.getStartDate());
                }
                LogUpDownload.i(TAG, "跳绳数据,calendar=" + calendar + ",startTime=" + startTime
                        + ",endTime=" + endTime + ",useTime=" + duration + ",calories=" + calories + ",nextCalendar=" + nextCalendar);
                JSONObject jsonobject1 = new JSONObject();
                try {
                    jsonobject1.put("duration", duration);
                    jsonobject1.put("calories", calories);
                    jsonobject1.put("count", count);
                    jsonobject1.put("time", CalendarUtil.convertDateForm(calendar));
                    if (isSupportOrderStep) {
                        jsonobject1.put("timeStart", CalendarUtil.convertDateForm10(startTime));
                        jsonobject1.put("timeEnd", CalendarUtil.convertDateForm10(endTime));

                        jsonobject1.put("deviceType", isSupportHeart ? 1 : 0);
                        jsonobject1.put("sportType", type2Type(sportsType));
                        jsonobject1.put("hrmMax", maxHeart);
                        jsonobject1.put("hrmMin", minHeart);
                        jsonobject1.put("hrmAve", heart);
                        jsonobject1.put("hrmInterval", interval);
                        // Unlike the swim and ride records, the detailed skip record has no number
                        // field; the count is only sent as count.
                        jsonobject1.put("step", step);
                        jsonobject1.put("distances", distance);
                        jsonobject1.put("averageSpeed", pace);

                        //BPM数组
                        if (isSupportHeart) {
                            jsonobject1.put("mDictHRM", new JSONArray(heartRateList));
                        } else {
                            jsonobject1.put("hrmArray", new JSONArray(heartRateList));
                        }
                        jsonobject1.put("sportsDataFrom", sportsDataFrom);
                        jsonobject1.put("sportsDataIsFromBand", sportsDataIsFromBand);
                    } else {
                        jsonobject1.put("timeStart", CalendarUtil.convertDateForm9(startTime));
                        jsonobject1.put("timeEnd", CalendarUtil.convertDateForm9(endTime));
                    }
                    dataArray.put(jsonobject1);

                    // Day boundary: flush when the next record's start date differs or this is the
                    // last record.
                    boolean isNewDate = true;
                    if (TextUtils.isEmpty(calendar) || calendar.equals(nextCalendar)) {
                        isNewDate = false;
                    }
                    if (isNewDate) {
                        calendar = CalendarUtil.convertDateForm(calendar);
                        LogUpDownload.i(TAG, "跳绳，新的一天，日期=" + calendar + ",totalCalories=" + totalCalories + ",totalDuration=" + totalDuration);
                        jsonobject.put("dataArray", dataArray);
                        jsonobject.put("number", totalCount);
                        jsonobject.put("calories", totalCalories);
                        jsonobject.put("duration", totalDuration);
                        jsonobject.put("datetime", calendar);
                        jsonarray1.put(jsonobject);

                        jsonobject = new JSONObject();
                        dataArray = new JSONArray();

                        totalCalories = 0;
                        totalDuration = 0;
                        totalCount = 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSONException drops the whole skip batch with a null result.
                    return null;
                }
            }
        }
        LogUpDownload.i(TAG, "跳绳，jsonarray1=" + jsonarray1);

        //签名并组装上传内容
        String content = readyUploadDataJson(jsonarray1);
        return content;
    }


    // 查询骑行
    public String getRideOneDayInfo() {
        // Cycling sessions: cut-off from the stored ride date, else get_cycling_lastdate, else 365
        // days back; records whose sportsDataFrom is 0 are left to the track upload.
        String month = CalendarUtil.getCalendar(-365);
        String currentDate = CalendarUtil.getCalendar(-365);
        String lastDateSp = SPUtil.getInstance().getUploadRideDate();
        String lastDate = month;
        if(TextUtils.isEmpty(lastDateSp)){
            String serverDate=new GetLastUploadDate(mContext,"get_cycling_lastdate").lastUploadDate();
            if(!TextUtils.isEmpty(serverDate)){
                lastDate=serverDate;
            }
        }else {
            lastDate=lastDateSp;
        }
        LogUpDownload.i(TAG, "骑行数据--lastDate=" + lastDate + ",lastDateSp=" + lastDateSp);

        List<ExerciseData> exerciseDataList = new ArrayList<>();
        // Exercise list for cycling; null yields null and an empty list yields null from
        // readyUploadDataJson.
        exerciseDataList = UTESQLOperate.getInstance(mContext).getAllExciseList(1);
        LogUpDownload.i(TAG, "骑行 exerciseDataList =" + exerciseDataList.toString());
        if (exerciseDataList == null) {
            return null;
        }

        boolean isSupportOrderStep = GetFunctionList.isSupportFunction_Third(1);
        boolean isSupportHeart = GetFunctionList.isSupportFunction_Fourth(32768);
        //组装
        String calendar = "", startTime = "", endTime = "", nextCalendar = "";
        int heart = 0, step = 0, count = 0, duration = 0, sportsDataFrom = 0, sportsDataIsFromBand = 0;
        float distance = 0, pace = 0, calories = 0;
        JSONArray jsonarray1 = new JSONArray();
        JSONObject jsonobject = new JSONObject();
        JSONArray dataArray = new JSONArray();
        int cnt = exerciseDataList.size();
        if (cnt > 0) {
            float totalCalories = 0;
            // Day totals for cycling track distance as journey instead of a count.
            int totalDuration = 0, totalJourney = 0, sportsType = 0;
            for (int i = 0; i < cnt; i++) {
                calendar = CalendarUtil.convertDateForm8(exerciseDataList.get(i)
                        .getStartDate());
                if (!CalendarUtil.filterDate(calendar, lastDate)) {
                    continue;
                }
                ExerciseData exerciseData = new ExerciseData();
                exerciseData = exerciseDataList.get(i);
                startTime = exerciseData.getStartDate();
                endTime = exerciseData.getEndDate();
                calories = exerciseData.getCalories();
                count = exerciseData.getCount();
                distance = exerciseData.getDistance();
                duration = exerciseData.getDuration();//运动的时间  秒
                heart = exerciseData.getHeart();//平均心率
                int mapType = exerciseData.getMapType();
                float maxSpeed = exerciseData.getMaxSpeed();
                float minSpeed = exerciseData.getMinSpeed();
                pace = exerciseData.getPace();//平均配速
                float realSpeed = exerciseData.getRealSpeed();
                sportsDataFrom = exerciseData.getSportsDataFrom();
                sportsDataIsFromBand = exerciseData.getSportsDataIsFromBand();
                sportsType = exerciseData.getSportsType();
                step = exerciseData.getStep();
                float verSpeed = exerciseData.getVerSpeed();

                String gpsData = exerciseData.getGpsDataList();
                // Records with sportsDataFrom 0 are skipped after the cut-off test and before any
                // totals, per the log text that sends them to the track upload.
                if (sportsDataFrom == 0) {
                    LogUpDownload.i(TAG, "这条数据有GPS，要上传到运动轨迹接口");
                    continue;
                }

                processHearRateData(exerciseData);

                totalCalories += calories;
                totalDuration += duration;
                // Each record's distance is truncated to int before adding; 1500.7 and 2300.4 give
                // a journey of 3800.
                totalJourney += (int) distance;
                nextCalendar = "";
                if (i < cnt - 1) {
                    exerciseData = exerciseDataList.get(i + 1);
                    // When the next record will be skipped as a track record, nextCalendar stays
                    // "", which forces the current day to flush even if the skipped record shares
                    // its date.
                    if(exerciseData.getSportsDataFrom() != 0){
                        nextCalendar = CalendarUtil.convertDateForm8(exerciseData.getStartDate());
                    }
                }
                LogUpDownload.i(TAG, "骑行,calendar=" + calendar + ",startTime=" + startTime
                        + ",endTime=" + endTime + ",duration=" + duration + ",calories=" + calories + ",nextCalendar=" + nextCalendar);
                JSONObject jsonobject1 = new JSONObject();
                try {
                    // Cycling sends the duration as durationValid, and there is no count field at
                    // this level.
                    jsonobject1.put("durationValid", duration);
                    jsonobject1.put("calories", calories);
                    jsonobject1.put("time", CalendarUtil.convertDateForm(calendar));
                    if (isSupportOrderStep) {
                        jsonobject1.put("timeStart", CalendarUtil.convertDateForm10(startTime));
                        jsonobject1.put("timeEnd", CalendarUtil.convertDateForm10(endTime));

                        jsonobject1.put("deviceType", isSupportHeart ? 1 : 0);
                        jsonobject1.put("sportType", type2Type(sportsType));
                        jsonobject1.put("hrmMax", maxHeart);
                        jsonobject1.put("hrmMin", minHeart);
                        jsonobject1.put("hrmAve", heart);
                        jsonobject1.put("hrmInterval", interval);
                        jsonobject1.put("number", count);
                        jsonobject1.put("step", step);
                        jsonobject1.put("distances", distance);
                        jsonobject1.put("averageSpeed", pace);

                        //BPM数组
                        if (isSupportHeart) {
                            jsonobject1.put("mDictHRM", new JSONArray(heartRateList));
                        } else {
                            jsonobject1.put("hrmArray", new JSONArray(heartRateList));
                        }
                        jsonobject1.put("sportsDataFrom", sportsDataFrom);
                        jsonobject1.put("sportsDataIsFromBand", sportsDataIsFromBand);
                    } else {
                        jsonobject1.put("timeStart", CalendarUtil.convertDateForm9(startTime));
                        jsonobject1.put("timeEnd", CalendarUtil.convertDateForm9(endTime));
                    }
                    LogUpDownload.i(TAG, "骑行 日期=totalCalories=" + totalCalories + ",calories=" + calories);
                    dataArray.put(jsonobject1);

                    boolean isNewDate = true;
                    if (TextUtils.isEmpty(calendar) || calendar.equals(nextCalendar)) {
                        isNewDate = false;
                    }
                    if (isNewDate) {
                        calendar = CalendarUtil.convertDateForm(calendar);
                        LogUpDownload.i(TAG, "骑行，新的一天，日期=" + calendar + ",totalCalories=" + totalCalories + ",totalDuration=" + totalDuration);
                        jsonobject.put("dataArray", dataArray);
                        // journey carries the summed, truncated distances of the day.
                        jsonobject.put("journey", totalJourney);
                        jsonobject.put("calories", totalCalories);
                        jsonobject.put("duration", totalDuration);
                        jsonobject.put("datetime", calendar);
                        jsonarray1.put(jsonobject);

                        jsonobject = new JSONObject();
                        dataArray = new JSONArray();

                        // All three day totals reset after a flush.
                        totalDuration = 0;
                        totalCalories = 0;
                        totalJourney = 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSONException discards the whole cycling batch.
                    return null;
                }
            }
        }
        LogUpDownload.i(TAG, "骑行数据 jsonarray1=" + jsonarray1);

        //签名并组装上传内容
        String content = readyUploadDataJson(jsonarray1);
        return content;
    }


    // 查询球类运动数据
    // 1乒乓球，传参时type==1；2羽毛球,传参时type==2；3网球,传参时type==3
    public String getBallSportsOneDayInfo(int type) {
        // Maps the caller's type 1, 2 or 3 to the local sport type 5, 4 or 6 used for the database
        // query. Any other value leaves 0.
        int ballSportsType = 0;
        if (type == 1) {
            ballSportsType = 5;
        } else if (type == 2) {
            ballSportsType = 4;
        } else if (type == 3) {
            ballSportsType = 6;
        }

        // Each ball type has its own stored upload date; for an unknown type the string stays ""
        // and the server path is taken.
        String lastDateSp = "";
        if (type == 1) {
            lastDateSp = SPUtil.getInstance().getUploadBallDate1();
        } else if (type == 2) {
            lastDateSp = SPUtil.getInstance().getUploadBallDate2();
        } else if (type == 3) {
            lastDateSp = SPUtil.getInstance().getUploadBallDate3();
        }
        String month = CalendarUtil.getCalendar(-365);
        String currentDate = CalendarUtil.getCalendar(-365);
        String lastDate = month;
        if (TextUtils.isEmpty(lastDateSp)) {
            // For an unknown type no server request is made, and serverDate keeps the date 365
            // days back, which also becomes the cut-off.
            String serverDate = currentDate;
            if (type == 1) {
                serverDate = new GetLastUploadDate(mContext, "get_pingpang_lastdate").lastUploadDate();
            } else if (type == 2) {
                serverDate = new GetLastUploadDate(mContext, "get_badminton_lastdate").lastUploadDate();
            } else if (type == 3) {
                serverDate = new GetLastUploadDate(mContext, "get_tennis_lastdate").lastUploadDate();
            }
            if (!TextUtils.isEmpty(serverDate)) {
                lastDate = serverDate;
            }
        } else {
            lastDate = lastDateSp;
        }
        LogUpDownload.i(TAG, "球类--type=" + type + "--lastDate=" + lastDate + ",lastDateSp=" + lastDateSp);

        List<ExerciseData> exerciseDataList = new ArrayList<>();
        // Reads records for the mapped local type; with an unknown caller type this is type 0.
        exerciseDataList = UTESQLOperate.getInstance(mContext).getAllExciseList(ballSportsType);
        LogUpDownload.i(TAG, "球类 " + ballSportsType + " exerciseDataList =" + new Gson().toJson(exerciseDataList));
        if (exerciseDataList == null) {
            return null;
        }

        //公共部分
        boolean isSupportOrderStep = GetFunctionList.isSupportFunction_Third(1);
        //组装
        String calendar = "", startTime = "", endTime = "", nextCalendar = "";
        int heart = 0, step = 0, count = 0, duration = 0, sportsDataFrom = 0, sportsDataIsFromBand = 0;
        float distance = 0, pace = 0, calories = 0;
        JSONArray jsonarray1 = new JSONArray();
        JSONObject jsonobject = new JSONObject();
        JSONArray dataArray = new JSONArray();
        int cnt = exerciseDataList.size();
        LogUpDownload.i(TAG, "球类，size=" + cnt);
        if (cnt > 0) {
            // Ball totals are int, so each compound addition truncates. Starting at 10, adding 2.7
            // gives 12, and adding 2.7 again gives 14.
            int totalCalories = 0, totalDuration = 0;
            for (int i = 0; i < cnt; i++) {
                calendar = CalendarUtil.convertDateForm8(exerciseDataList.get(i)
                        .getStartDate());
                if (!CalendarUtil.filterDate(calendar, lastDate)) {
                    continue;
                }
                ExerciseData exerciseData = new ExerciseData();
                exerciseData = exerciseDataList.get(i);
                // The record's own calendar value is only used in the log line; grouping uses the
                // date derived from the start time.
                String recordCalendar = exerciseData.getCalendar();
                startTime = exerciseData.getStartDate();
                endTime = exerciseData.getEndDate();
                calories = exerciseData.getCalories();
                count = exerciseData.getCount();
                distance = exerciseData.getDistance();
                duration = exerciseData.getDuration();//运动的时间  秒
                heart = exerciseData.getHeart();//平均心率
                int mapType = exerciseData.getMapType();
                float maxSpeed = exerciseData.getMaxSpeed();
                float minSpeed = exerciseData.getMinSpeed();
                pace = exerciseData.getPace();//平均配速
                float realSpeed = exerciseData.getRealSpeed();
                sportsDataFrom = exerciseData.getSportsDataFrom();
                sportsDataIsFromBand = exerciseData.getSportsDataIsFromBand();
                int sportsType = exerciseData.getSportsType();
                step = exerciseData.getStep();
                float verSpeed = exerciseData.getVerSpeed();

                String gpsData = exerciseData.getGpsDataList();
                processHearRateData(exerciseData);

                totalCalories += calories;
                totalDuration += duration;
                nextCalendar = "";
                if (i < cnt - 1) {
                    exerciseData = exerciseDataList.get(i + 1);
                    nextCalendar = CalendarUtil.convertDateForm8(exerciseData.getStartDate());
                }
                LogUpDownload.i(TAG, "球类数据,type=" + type + ",calendar=" + recordCalendar + ",startTime=" + startTime
                        + ",endTime=" + endTime + ",useTime=" + duration + ",calories=" + calories + ",nextCalendar=" + nextCalendar);

                JSONObject jsonobject1 = new JSONObject();
                try {
                    jsonobject1.put("durationValid", duration);
                    jsonobject1.put("calories", calories);
                    jsonobject1.put("time", CalendarUtil.convertDateForm(calendar));
                    if (isSupportOrderStep) {
                        // Unlike the other session builders, the heart flag is only read when the
                        // detailed layout is used, once per record.
                        boolean isSupportHeart = GetFunctionList.isSupportFunction_Fourth(32768);
                        jsonobject1.put("timeStart", CalendarUtil.convertDateForm10(startTime));
                        jsonobject1.put("timeEnd", CalendarUtil.convertDateForm10(endTime));

                        jsonobject1.put("deviceType", isSupportHeart ? 1 : 0);
                        // The sportType comes from each record, so for type 1 the local 5 is sent
                        // as 5 and for type 2 the local 4 is sent as 7.
                        jsonobject1.put("sportType", type2Type(sportsType));
                        jsonobject1.put("hrmMax", maxHeart);
                        jsonobject1.put("hrmMin", minHeart);
                        jsonobject1.put("hrmAve", heart);
                        jsonobject1.put("hrmInterval", interval);
                        jsonobject1.put("number", count);
                        jsonobject1.put("step", step);
                        jsonobject1.put("distances", distance);
                        jsonobject1.put("averageSpeed", pace);

                        //BPM数组
                        if (isSupportHeart) {
                            jsonobject1.put("mDictHRM", new JSONArray(heartRateList));
                        } else {
                            jsonobject1.put("hrmArray", new JSONArray(heartRateList));
                        }
                        jsonobject1.put("sportsDataFrom", sportsDataFrom);
                        jsonobject1.put("sportsDataIsFromBand", sportsDataIsFromBand);
                    } else {
                        jsonobject1.put("timeStart", CalendarUtil.convertDateForm9(startTime));
                        jsonobject1.put("timeEnd", CalendarUtil.convertDateForm9(endTime));
                    }
                    dataArray.put(jsonobject1);

                    boolean isNewDate = true;
                    if (TextUtils.isEmpty(calendar) || calendar.equals(nextCalendar)) {
                        isNewDate = false;
                    }
                    if (isNewDate) {
                        calendar = CalendarUtil.convertDateForm(calendar);
                        LogUpDownload.i(TAG, "球类，新的一天，日期=" + calendar + ",totalCalories=" + totalCalories + ",totalDuration=" + totalDuration);
                        jsonobject.put("dataArray", dataArray);
                        // Ball day objects always send number as 0; no count total is kept for
                        // them.
                        jsonobject.put("number", 0);
                        jsonobject.put("calories", totalCalories);
                        jsonobject.put("duration", totalDuration);
                        jsonobject.put("datetime", calendar);
                        jsonarray1.put(jsonobject);

                        jsonobject = new JSONObject();
                        dataArray = new JSONArray();

                        totalCalories = 0;
                        totalDuration = 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSONException returns null for the whole ball batch.
                    return null;
                }
            }
        }
        LogUpDownload.i(TAG, "球类数据,type=" + type);
        LogUpDownload.i(TAG, "球类数据,jsonarray1=" + jsonarray1);

        //签名并组装上传内容
        String content = readyUploadDataJson(jsonarray1);
        return content;
    }


    /**
     * Lists every row of step_total_table as a date plus step count, in cursor order. A failed
     * query is treated as zero rows, so the result is never null but can be empty.
     */
    private ArrayList<StepOneDayAllInfo> getAllDate(){
        ArrayList<StepOneDayAllInfo> list = new ArrayList<StepOneDayAllInfo>();
        int cliCount = 0;
        Cursor cursor= null;
        try {
            cursor = db.query("step_total_table", null,
                    null, null, null, null, null);
            // If query throws, cursor stays null and cliCount stays 0, and the check below
            // short-circuits before the cursor is touched.
            cliCount = cursor.getCount();
            LogUpDownload.i(TAG, "(计步总表里的天数)getAllDate--cnt="+cliCount+",cursor="+cursor);
        } catch (Exception e) {
            // 查询失败时按0天处理
        }

        LogUpDownload.i(TAG, "(计步总表里的天数)getAllDate--cnt="+cliCount);

        // The row count fixes the loop length; moveToFirst must succeed before the first read.
        if (cliCount != 0 && cursor.moveToFirst()) {
            for (int i = 0; i < cliCount; i++) {
                StepOneDayAllInfo stepInfo = new StepOneDayAllInfo();
                // getColumnIndex looks up the date and step columns by name on each row.
                String date = cursor.getString(cursor.getColumnIndex("date"));
                int steps = cursor.getInt(cursor.getColumnIndex("step"));
                LogUpDownload.i(TAG, "getAllDate--date="+date);
                LogUpDownload.i(TAG, "getAllDate--step="+steps);

                stepInfo.setCalendar(date);
                stepInfo.setStep(steps);
                list.add(stepInfo);

                // Advances one row per iteration; the loop ends by count, not by the moveToNext
                // result.
                cursor.moveToNext();
            }
        }
        // The cursor must be closed on every path. The VM policy set in the constructor logs a
        // leaked SQLite object.
        if(cursor != null){
            cursor.close();
        }

        return list;
    }

    /**
     * Wraps a data array in the signed upload envelope. It returns null when the array is null or
     * empty, or when the band is marked connected but its address or name is empty.
     */
    private String readyUploadDataJson(JSONArray jsonarray1){
        String bandName="";
        String bandAddr ="";
        String bandAddsafe = "";
        // When the band is not marked connected, name and mac stay "" and the envelope is still
        // built.
        boolean isConnected = SPUtil.getInstance().getBleConnectStatus();
        if (isConnected) {
            bandAddr = SPUtil.getInstance().getLastConnectDeviceAddress();
            bandName= BLEVersionUtils.getInstance().getBleVersionName();
            if(TextUtils.isEmpty(bandAddr) || TextUtils.isEmpty(bandName)){
                LogUpDownload.i(TAG, "DownloadData,bandAddr or bandName=null，直接返回null");
                return null;
            }
            // Drops the colons from the stored address, so a value such as 12:34:56 becomes
            // 123456, and this form goes into both the signature and the mac field.
            String[] split = bandAddr.split(":");
            for (int i = 0; i < split.length; i++) {
                bandAddsafe += split[i];
            }
        }
        LogUpDownload.i(TAG, "--计步--bandName="+bandName+",bandAddr="+bandAddsafe);

        // An empty array means nothing to send, so the envelope is skipped and null is returned.
        if (jsonarray1 != null && jsonarray1.length() > 0) {
            String openId = SPUtil.getInstance().getOpenID();
            String accessToken = SPUtil.getInstance().getToken();
            JSONObject jsonobject = new JSONObject();
            String appID = LoginUtil.getAppID();
            // The signed string lists the fields in alphabetical key order and carries the fixed
            // text Array for datas, so the signature covers the account and device fields but not
            // the data itself. Changing a field value here must change the matching put below.
            String data = "access_token=" + accessToken + "&appid=" + appID + "&" +
                    "ble_product_name=" + bandName + "&datas=Array&mac=" + bandAddsafe + "&" +
                    "openid=" + openId + "&os=Android";
            String sign = MD5Sig.md5(data);
            try {
                // 安全签名处理
                jsonobject.put("appid", appID);
                jsonobject.put("openid", openId);
                jsonobject.put("access_token", accessToken);
                jsonobject.put("os", "Android");
                jsonobject.put("ble_product_name", bandName);
                jsonobject.put("mac", bandAddsafe);
                jsonobject.put("sig", sign);
                // datas is stored as a nested array, not a string, so it serializes as JSON inside
                // the envelope.
                jsonobject.put("datas", jsonarray1);
            } catch (JSONException e1) {
                // On failure the partly filled object is still serialized and returned.
                e1.printStackTrace();
            }
            LogUpDownload.i(TAG, "加密前--计步--datas=" + jsonarray1);
            // Removes every backslash from the serialized text. org.json's escaped slashes become
            // plain slashes, and any escaped quote or control character inside a string value
            // loses its backslash as well.
            String result = jsonobject.toString().replace("\\", "");
            return result;
        }
        return null;
    }

    /**
     * Turns minutes since midnight into day-HH-MM with zero padding; 605 with day "d" gives
     * "d-10-05" and 65 gives "d-01-05". Minutes of 1440 or more give hours of 24 and above.
     */
    private String minuteToTime(int minute,String day) {
        int hour = minute / 60;
        int min = minute % 60;
        String hour1 = String.valueOf(hour);
        String min1 = String.valueOf(min);

        String hourStr = hour<10 ? "0"+hour1 : hour1;
        String minStr = min<10 ? "0"+min1 : min1;

        return day + "-"+ hourStr + "-" + minStr;
    }

    /**
     * Parses the record's GPS point list (a list of lists of GPSData) and collects every positive
     * heart value into heartRateList, with sum, minimum, maximum and integer average. Missing
     * values fall back to 40 for both min and max.
     */
    private void processHearRateData(ExerciseData exerciseData) {
        heartRateList = new ArrayList<Integer>();
        sumHeart = 0;
        minHeart = Integer.MAX_VALUE;
        maxHeart = Integer.MIN_VALUE;
        averHeart = 0;
        List<List<GPSData>> dataList = new ArrayList<>();
        if (exerciseData != null) {
            // Gson returns null for a null or empty JSON string, which the size checks below
            // handle by leaving the defaults in place.
            dataList = new Gson().fromJson(exerciseData.getGpsDataList(), new TypeToken<List<List<GPSData>>>() {
            }.getType());
        }
        // Only the first inner list is checked for emptiness; later empty inner lists simply add
        // nothing.
        if (dataList != null && dataList.size() > 0 && dataList.get(0) != null && dataList.get(0).size() > 0) {
            int cnt = 0;
            // Seeds min and max from the first point when it has a heart value. The loop below
            // reaches the same result either way, because it also visits that point.
            if (dataList.get(0).get(0).heart > 0) {//处理start position没有心率值的问题
                minHeart = dataList.get(0).get(0).heart;
                maxHeart = dataList.get(0).get(0).heart;
            }
            for (List<GPSData> mdataList : dataList) {
                for (GPSData data : mdataList) {
                    // Zero or negative heart values are ignored, both for the list and for min and
                    // max.
                    if (data.heart > 0) {
                        sumHeart = sumHeart + data.heart;
                        cnt++;
                        heartRateList.add(data.heart);
                    }
                    if (data.heart > 0) {
                        if (data.heart < minHeart) {
                            minHeart = data.heart;
                        }

                        if (data.heart > maxHeart) {
                            maxHeart = data.heart;
                        }
                    }
                }
            }
            // Integer division: hearts 72, 80 and 75 give a sum of 227 over 3 points, so averHeart
            // is 75 while min is 72 and max is 80.
            if (cnt > 0) {
                averHeart = sumHeart / cnt;
            }
        }
        // With no positive heart value at all, both limits become 40 instead of the integer
        // extremes.
        if (minHeart == Integer.MAX_VALUE) {
            minHeart = 40;
        }
        if (maxHeart == Integer.MIN_VALUE) {
            maxHeart = 40;
        }
    }

    // 本地运动类型转换为上传接口的运动类型
    private int type2Type(int type) {
        // Maps the local sport type to the type sent as sportType, for example 0 to 1, 2 to 4, 4
        // to 7 and 7 to 8, with 3, 5 and 6 kept as they are.
        switch (type) {
            case 0:
                type = 1;
                break;
            case 1:
                type = 2;
                break;
            case 2:
                type = 4;
                break;
            case 3:
                type = 3;
                break;
            case 4:
                type = 7;
                break;
            case 5:
                type = 5;
                break;
            case 6:
                type = 6;
                break;
            case 7:
                type = 8;
                break;
            // Types 9 through 24 pass through unchanged, so local 15 is sent as 15.
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                break;
            // Every value not listed, including 8, negatives and anything above 24, is sent as 0.
            default:
                type = 0;
                break;
        }
        return type;
    }
}
