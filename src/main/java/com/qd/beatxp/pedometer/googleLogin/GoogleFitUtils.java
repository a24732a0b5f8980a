/*
 * Copies the app's stored activity, sleep and heart-rate records into Google Fit, and can delete
 * recent step, calorie, distance and sleep data there. Each sync entry point checks the static
 * support flag and the granted permissions, then reads rows through UTESQLOperate. Walk, run and
 * exercise rows become GoogleFitStepInfo entries, which are sorted and merged and then sent as
 * three history updates: steps, distance and calories. Each day of sleep is inserted as its own
 * session holding segment points, and all heart-rate readings go out in one update. Every Fit call
 * is asynchronous, and its outcome is only logged, so callers never learn whether it succeeded.
 */
package com.qd.beatxp.pedometer.googleLogin;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.column.PedometerUtils;
import com.yc.pedometer.info.RateDataInfo;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.sports.entity.ExerciseData;
import com.yc.pedometer.utils.CalendarUtil;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public class GoogleFitUtils {
    /**
     * Used for database queries, pedometer calculations and Fit client creation, and kept for as
     * long as the instance lives.
     */
    private Context mContext;

    /**
     * Only the three update entry points check this switch. The delete methods check permissions
     * alone.
     */
    public static boolean isSupportGoogleFit = true;
    /**
     * Public and mutable, so code outside the class can also replace or clear the shared instance.
     */
    public static GoogleFitUtils instance;

    /**
     * The context is used only on the first call. Later calls return the existing instance and
     * ignore their argument.
     */
    public static GoogleFitUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleFitUtils(context);
        }

        return instance;
    }

    /**
     * Being public, this lets callers build extra instances that do not share the singleton's
     * context.
     */
    public GoogleFitUtils(Context context) {
        mContext = context;
    }

    public static final int GOOGLE_FIT_BIND = 1;
    public static final int GOOGLE_FIT_UNBIND = 0;

    /**
     * Write access to raw and aggregate step, calorie and distance data, plus sleep segments and
     * heart rate. The permission check uses this set, and so does the account behind every delete
     * request.
     */
    private FitnessOptions fitnessOptionsALL = FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)//步数记录
            .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)//步数记录
            .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)//卡路里记录
            .addDataType(DataType.AGGREGATE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)//卡路里记录
            .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE)//距离记录
            .addDataType(DataType.AGGREGATE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE)//距离记录
            .addDataType(DataType.TYPE_SLEEP_SEGMENT, FitnessOptions.ACCESS_WRITE)//睡眠分段数据
            .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)//心率数据
            .build();

    /**
     * Same set without sleep segments. The history updates take their account from this set, and
     * because it is a subset of fitnessOptionsALL, any update that passes the permission check
     * also holds these grants.
     */
    private FitnessOptions fitnessOptionsStep = FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)//步数记录
            .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)//卡路里记录
            .addDataType(DataType.AGGREGATE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)//分段卡路里记录
            .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE)//距离记录
            .addDataType(DataType.AGGREGATE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE)//分段距离记录
            .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)//步数分段数据
            .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)//心率数据
            .build();

    public FitnessOptions getFitnessOptionsALL() {
        return fitnessOptionsALL;
    }

    public FitnessOptions getFitnessOptionsStep() {
        return fitnessOptionsStep;
    }

    /**
     * 是否已经授权
     *
     * @return
     */
    public boolean checkGoogleFitPermissions() {
        // Checks against the full set, so a missing sleep grant also blocks the step and
        // heart-rate syncs.
        FitnessOptions fitnessOptionsALL = getFitnessOptionsALL();
        return GoogleSignIn.hasPermissions(
                GoogleSignIn.getAccountForExtension(mContext, fitnessOptionsALL),
                fitnessOptionsALL);
    }


    /**
     * 将app跑步和走路的数据传入googleFit 中
     */
    public void updateStepDistanceDataToGoogleFit() {
        // Both guards return before any database read, so nothing is queried when sync is off or
        // not authorised.
        if (!isSupportGoogleFit)
            return;
        if (!checkGoogleFitPermissions())
            return;
        List<GoogleFitStepInfo> googleFitStepInfoList;
        // One record per day, each holding walk and run detail strings that
        // stepDataToGoogleFitData parses into timed entries.
        List<StepOneDayAllInfo> stepOneDayAllInfoList = UTESQLOperate.getInstance(mContext).queryRunWalkAllDayDetails();
        List<GoogleFitStepInfo> googleFitStepInfoList1 = new ArrayList<>();
        if (stepOneDayAllInfoList != null && stepOneDayAllInfoList.size() > 0) {
            for (int i = 0; i < stepOneDayAllInfoList.size(); i++) {
                StepOneDayAllInfo stepOneDayAllInfo = stepOneDayAllInfoList.get(i);
                if (stepOneDayAllInfo != null) {
                    String runHourDetails = stepOneDayAllInfo.getRunHourDetails();
                    String walkHourDetails = stepOneDayAllInfo.getWalkHourDetails();
                    googleFitStepInfoList = stepDataToGoogleFitData(stepOneDayAllInfo.getCalendar(), walkHourDetails, runHourDetails);
                    googleFitStepInfoList1.addAll(googleFitStepInfoList);
                }
            }
        }

        // 要同步的运动类型
        String[] sportsTypes = new String[]{String.valueOf(0), String.valueOf(8),
                String.valueOf(20), String.valueOf(7)};
        // The four sport codes are passed as strings. exerciseDataToGoogleFitData maps code 0 to 1
        // and code 8 to 0 so they line up with the run and walk entries, and codes 20 and 7 keep
        // their value.
        List<ExerciseData> allExciseList = UTESQLOperate.getInstance(mContext).getAllExciseList(sportsTypes);
        if (allExciseList != null && allExciseList.size() > 0) {
            googleFitStepInfoList1.addAll(exerciseDataToGoogleFitData(allExciseList));
        }

        // Merging folds entries whose time ranges meet or overlap into one, so the same minutes
        // are not sent as several points.
        if (googleFitStepInfoList1.size() > 0)
            googleFitStepInfoList1 = mergeList(googleFitStepInfoList1);

        if (googleFitStepInfoList1 != null && googleFitStepInfoList1.size() > 0) {
            // The same merged list feeds three independent asynchronous requests. One may fail
            // while the others succeed, and none of them modifies the list.
            updateStepData(googleFitStepInfoList1);
            updateDistanceData(googleFitStepInfoList1);
            updateCaloriesData(googleFitStepInfoList1);
        }

    }

    /**
     * 更新跑步和走路的步数
     *
     * @param stepInfoList
     */
    private void updateStepData(final List<GoogleFitStepInfo> stepInfoList) {
        // Java does not interpolate strings, so the stream name is the literal text with "$TAG" in
        // it. The same raw source is rebuilt on every call.
        DataSource dataSource = new DataSource.Builder().setAppPackageName(mContext).
                setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setStreamName("$TAG - step count").setType(DataSource.TYPE_RAW).build();
        DataSet.Builder dataSetBuilder = DataSet.builder(dataSource);

        List<DataPoint> listStep = new ArrayList<>();
        // The request interval runs from the start of the first entry to the end of the last
        // entry, in list order.
        long localStartT = 0L;
        long localEndT = 0L;
        for (int i = 0; i < stepInfoList.size(); i++) {
            // Gson serves only the log lines here and has no part in the data sent.
            Gson gson = new Gson();
            String json = gson.toJson(stepInfoList.get(i));
            LogGoogleFit.i("updateStepData GoogleFitStepInfo = " + json);

            String start1 = stepInfoList.get(i).getStartTime();
            String end1 = stepInfoList.get(i).getEndTime();
            // Minute-precision time strings become epoch seconds, the unit later passed to
            // setTimeInterval.
            Long localStart = CalendarUtil.dateMinuteToStampSecond(start1);
            Long localEnd = CalendarUtil.dateMinuteToStampSecond(end1);
            Date start = new Date(localStart);
            Date end = new Date(localEnd);
            // The Date objects only compare the two values, so treating seconds as milliseconds
            // does not change the result. When the range is reversed, both strings are parsed
            // again with their roles swapped.
            if (start.getTime() > end.getTime()) {
                localStart = CalendarUtil.dateMinuteToStampSecond(end1);
                localEnd = CalendarUtil.dateMinuteToStampSecond(start1);
            }
            // Equal strings would give a zero-length interval. Appending the seconds digits "01"
            // and "59" widens it to 58 seconds inside that minute.
            if (end1.equals(start1)) {
                LogGoogleFit.i("updateStepData 开始时间和结束时间相同");
                localStart = CalendarUtil.dateSecondToStampSecond(start1 + "01");
                localEnd = CalendarUtil.dateSecondToStampSecond(end1 + "59");
            }
            // Example: with three entries, localStartT comes from entry 0 after its swap or
            // widening, and localEndT from entry 2.
            if (i == 0) {
                localStartT = localStart;
            }
            if (i == stepInfoList.size() - 1) {
                localEndT = localEnd;
            }

            // Type and duration are logged only; the data point carries the step count and its
            // interval alone.
            int step = stepInfoList.get(i).getStep();
            int type = stepInfoList.get(i).getType();
            int duration = stepInfoList.get(i).getDuration();
            LogGoogleFit.i("updateStepData localStart = " + localStart);
            LogGoogleFit.i("updateStepData localEnd = " + localEnd);
            LogGoogleFit.i("updateStepData localStartT = " + localStartT + ",localEndT = " + localEndT);
            DataPoint dataPoint1 = DataPoint.builder(dataSource)
                    .setField(Field.FIELD_STEPS, step)
                    .setTimeInterval(localStart, localEnd, TimeUnit.SECONDS)
                    .build();
            json = gson.toJson(dataPoint1);
            LogGoogleFit.i("updateStepData dataPoint = " + json);
            listStep.add(dataPoint1);

            LogGoogleFit.i("updateStepData start1 = " + start1 + ",end1 = " + end1 + ",step = " + step + ",type =" + type + ",duration =" + duration);
        }

        dataSetBuilder.addAll(listStep);
        DataSet dataSet = dataSetBuilder.build();
        // A history update must cover every point in its data set, which is why the interval spans
        // the first to last entry.
        DataUpdateRequest request = new DataUpdateRequest.Builder()
                .setDataSet(dataSet)
                .setTimeInterval(localStartT, localEndT, TimeUnit.SECONDS)
                .build();

        // The account comes from fitnessOptionsStep. Success and failure are only logged.
        Fitness.getHistoryClient(mContext,
                        GoogleSignIn.getAccountForExtension(mContext, fitnessOptionsStep))
                .updateData(request)
                .addOnSuccessListener(void1 -> LogGoogleFit.i("updateStepData ok!"))
                .addOnFailureListener(e -> LogGoogleFit.w("updateStepData error", e));
    }

    /**
     * 删除step 数据
     */
    public void deleteStepData() {
        // Needs only the permission check; the support flag is not consulted.
        if (!checkGoogleFitPermissions())
            return;

        // The window covers the 24 hours before this moment in the system zone, and only
        // step-count data is removed.
        LocalDateTime end = LocalDateTime.now();
        ZonedDateTime endZone = end.atZone(ZoneId.systemDefault());
        ZonedDateTime start = endZone.minusDays(1);
        DataDeleteRequest request = new DataDeleteRequest.Builder()
                .setTimeInterval(start.toEpochSecond(), endZone.toEpochSecond(), TimeUnit.SECONDS)
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .build();
        Fitness.getHistoryClient(mContext,
                        GoogleSignIn.getAccountForExtension(mContext, fitnessOptionsALL))
                .deleteData(request)
                .addOnSuccessListener(void1 -> LogGoogleFit.i("deleteStepData ok!"))
                .addOnFailureListener(e -> LogGoogleFit.w("deleteStepData error ", e));
    }

    /**
     * 更新卡路里数据
     *
     * @param stepInfoList
     */
    private void updateCaloriesData(final List<GoogleFitStepInfo> stepInfoList) {

        DataSource dataSource = new DataSource.Builder().setAppPackageName(mContext).
                setDataType(DataType.TYPE_CALORIES_EXPENDED)
                .setStreamName("$TAG - calories count").setType(DataSource.TYPE_RAW).build();
        DataSet.Builder dataSetBuilder = DataSet.builder(dataSource);

        List<DataPoint> listCalories = new ArrayList<>();
        long localStartT = 0L;
        long localEndT = 0L;
        for (int i = 0; i < stepInfoList.size(); i++) {
            String start1 = stepInfoList.get(i).getStartTime();
            String end1 = stepInfoList.get(i).getEndTime();
            long localStart = CalendarUtil.dateMinuteToStampSecond(start1);
            long localEnd = CalendarUtil.dateMinuteToStampSecond(end1);
            Date start = new Date(localStart);
            Date end = new Date(localEnd);
            // Same ordering fix and one-minute widening as in updateStepData, so the three data
            // types get matching intervals for each entry.
            if (start.getTime() > end.getTime()) {
                localStart = CalendarUtil.dateMinuteToStampSecond(end1);
                localEnd = CalendarUtil.dateMinuteToStampSecond(start1);
            }
            if (end1.equals(start1)) {
                LogGoogleFit.i("updateStepData 开始时间和结束时间相同");
                localStart = CalendarUtil.dateSecondToStampSecond(start1 + "01");
                localEnd = CalendarUtil.dateSecondToStampSecond(end1 + "59");
            }

            float calories = stepInfoList.get(i).getCalories();
            // A resting burn of 1597 per day is spread over the entry's length and added to its
            // activity calories.
            float baseOneDayCalories = 1597.0f;//每天静息的卡路里
            // Example: a 30-minute entry lasts 1800 s, and 1800 × 1597 / 86400 is about 33.27, so
            // 33.27 is added. The long difference becomes a float before the multiplication.
            float baseCalories = (localEnd - localStart) * baseOneDayCalories / (24 * 60 * 60);
            float totalCalories = calories + baseCalories;


            LogGoogleFit.i("updateCaloriesData  start1 = " + start1 + ",end1 = " + end1
                    + ",baseCalories =" + baseCalories + ",calories =" + calories + ",totalCalories =" + totalCalories);
            // Interval bounds are taken from the first and last entries, as in updateStepData.
            if (i == 0) {
                localStartT = localStart;
            }
            if (i == stepInfoList.size() - 1) {
                localEndT = localEnd;
            }
            listCalories.add(DataPoint.builder(dataSource)
                    .setField(Field.FIELD_CALORIES, totalCalories)
                    .setTimeInterval(localStart, localEnd, TimeUnit.SECONDS)
                    .build());

        }

        dataSetBuilder.addAll(listCalories);
        DataSet dataSet = dataSetBuilder.build();
        DataUpdateRequest request = new DataUpdateRequest.Builder()
                .setDataSet(dataSet)
                .setTimeInterval(localStartT, localEndT, TimeUnit.SECONDS)
                .build();
        // Uses the same account and logging pattern as the step update.
        Fitness.getHistoryClient(mContext,
                        GoogleSignIn.getAccountForExtension(mContext, fitnessOptionsStep))
                .updateData(request)
                .addOnSuccessListener(void1 -> LogGoogleFit.i("updateCaloriesData ok!"))
                .addOnFailureListener(e -> LogGoogleFit.w("updateCaloriesData error", e));

    }

    /**
     * 删除卡路里数据
     */
    public void deleteCaloriesData() {
        // Removes calorie data for the past 24 hours up to now, with the same window as
        // deleteStepData.
        if (!checkGoogleFitPermissions())
            return;
        LocalDateTime end1 = LocalDateTime.now();
        ZonedDateTime endZone1 = end1.atZone(ZoneId.systemDefault());
        ZonedDateTime start1 = endZone1.minusDays(1);
        DataDeleteRequest request1 = new DataDeleteRequest.Builder()
                .setTimeInterval(start1.toEpochSecond(), endZone1.toEpochSecond(), TimeUnit.SECONDS)
                .addDataType(DataType.TYPE_CALORIES_EXPENDED)
                .build();
        Fitness.getHistoryClient(mContext,
                        GoogleSignIn.getAccountForExtension(mContext, fitnessOptionsALL))
                .deleteData(request1)
                .addOnSuccessListener(void1 -> LogGoogleFit.i("deleteCaloriesData ok"))
                .addOnFailureListener(e -> LogGoogleFit.w("deleteCaloriesData error", e));
    }

    /**
     * 更新距离数据
     *
     * @param stepInfoList
     */
    private void updateDistanceData(final List<GoogleFitStepInfo> stepInfoList) {

        DataSource dataSource = new DataSource.Builder().setAppPackageName(mContext).
                setDataType(DataType.TYPE_DISTANCE_DELTA)
                .setStreamName("$TAG - distance count").setType(DataSource.TYPE_RAW).build();
        DataSet.Builder dataSetBuilder = DataSet.builder(dataSource);

        List<DataPoint> listDistance = new ArrayList<>();
        long localStartT = 0L;
        long localEndT = 0L;
        for (int i = 0; i < stepInfoList.size(); i++) {
            String start1 = stepInfoList.get(i).getStartTime();
            String end1 = stepInfoList.get(i).getEndTime();
            long localStart = CalendarUtil.dateMinuteToStampSecond(start1);
            long localEnd = CalendarUtil.dateMinuteToStampSecond(end1);
            Date start = new Date(localStart);
            Date end = new Date(localEnd);
            // The same swap and widening as for steps keeps the distance points aligned with the
            // step and calorie points.
            if (start.getTime() > end.getTime()) {
                localStart = CalendarUtil.dateMinuteToStampSecond(end1);
                localEnd = CalendarUtil.dateMinuteToStampSecond(start1);
            }
            if (end1.equals(start1)) {
                LogGoogleFit.i("updateStepData 开始时间和结束时间相同");
                localStart = CalendarUtil.dateSecondToStampSecond(start1 + "01");
                localEnd = CalendarUtil.dateSecondToStampSecond(end1 + "59");
            }

            // Walk and run entries hold the pedometer distance already multiplied by 1000 in
            // stepDataToGoogleFitData. Exercise entries pass their stored distance through
            // unchanged.
            float distance = stepInfoList.get(i).getDistance();
            LogGoogleFit.i("updateDistanceData start1 = " + start1 + ",end1 = " + end1 + ",distance = " + distance);
            if (i == 0) {
                localStartT = localStart;
            }
            if (i == stepInfoList.size() - 1) {
                localEndT = localEnd;
            }
            listDistance.add(DataPoint.builder(dataSource)
                    .setField(Field.FIELD_DISTANCE, distance)
                    .setTimeInterval(localStart, localEnd, TimeUnit.SECONDS)
                    .build());

        }

        dataSetBuilder.addAll(listDistance);
        DataSet dataSet = dataSetBuilder.build();
        DataUpdateRequest request = new DataUpdateRequest.Builder()
                .setDataSet(dataSet)
                .setTimeInterval(localStartT, localEndT, TimeUnit.SECONDS)
                .build();

        // Sent as a separate request, so a distance failure does not affect the step or calorie
        // updates.
        Fitness.getHistoryClient(mContext,
                        GoogleSignIn.getAccountForExtension(mContext, fitnessOptionsStep))
                .updateData(request)
                .addOnSuccessListener(void1 -> LogGoogleFit.i("updateDistanceData ok!"))
                .addOnFailureListener(e -> LogGoogleFit.w("updateDistanceData error", e));

    }

    /**
     * 删除距离数据
     */
    public void deleteDistanceData() {

        // Removes distance data for the past 24 hours up to now, with only the permission check as
        // a guard.
        if (!checkGoogleFitPermissions())
            return;

        LocalDateTime end1 = LocalDateTime.now();
        ZonedDateTime endZone1 = end1.atZone(ZoneId.systemDefault());
        ZonedDateTime start1 = endZone1.minusDays(1);
        DataDeleteRequest request1 = new DataDeleteRequest.Builder()
                .setTimeInterval(start1.toEpochSecond(), endZone1.toEpochSecond(), TimeUnit.SECONDS)
                .addDataType(DataType.TYPE_DISTANCE_DELTA)
                .build();
        Fitness.getHistoryClient(mContext,
                        GoogleSignIn.getAccountForExtension(mContext, fitnessOptionsALL))
                .deleteData(request1)
                .addOnSuccessListener(void1 -> LogGoogleFit.i("deleteDistanceData ok!"))
                .addOnFailureListener(e -> LogGoogleFit.w("deleteDistanceData error ", e));
    }

    /**
     * 更新睡眠数据到googlefit中
     */
    public void updateSleepDataToGoogleFit() {
        if (!isSupportGoogleFit)
            return;
        if (!checkGoogleFitPermissions())
            return;

        LogGoogleFit.i("updateSleepDataToGoogleFit");
        // Every stored day is read. Days whose total sleep time is zero are skipped, and each
        // remaining day leads to one session insert.
        List<SleepTimeInfo> sleepTimeInfoList = UTESQLOperate.getInstance(mContext).queryAllSleepInfo();
        if (sleepTimeInfoList != null && sleepTimeInfoList.size() > 0) {
            for (int i = 0; i < sleepTimeInfoList.size(); i++) {
                SleepTimeInfo sleepTime = sleepTimeInfoList.get(i);
                if (sleepTime != null) {
                    int totalTime = sleepTime.getSleepTotalTime();
                    if (totalTime == 0) {
                        continue;
                    }
                    String calendar = sleepTime.getCalendar();
                    int[] timeInfoList = sleepTime.getDurationTimeArray();//睡眠每一段的时间长度
                    int[] timePoint = sleepTime.getTimePointArray();//每一段睡眠的结束时间点，以分钟来计算。
                    int[] colorIndexOut = sleepTime.getSleepStatueArray();//每一段睡眠的状态：0表示深睡眠，1表示浅睡眠
                    insertSleepDetailData(calendar, timePoint, timeInfoList, colorIndexOut);
                }
            }
        }
    }

    /**
     * 将睡眠数据插入GoogleFit
     *
     * @param calendar      当天日历，格式为“yyyyMMdd”
     * @param timePoint     睡眠每一段结束时刻，单位为分钟
     * @param timeArray     每段睡眠时间，从数据流中依次排列，单位为分钟
     * @param colorIndexOut 睡眠状态：0x00深睡,0x01浅睡
     */
    private void insertSleepDetailData(String calendar, int[] timePoint, int[] timeArray, int[] colorIndexOut) {

        LogGoogleFit.d("calendar =" + calendar + ",timePoint =" + Arrays.toString(timePoint)
                + ",timeArray =" + Arrays.toString(timeArray) + ",colorIndexOut =" + Arrays.toString(colorIndexOut));
        // A null duration array skips the day. timePoint and colorIndexOut are indexed with the
        // same i, so they must be at least as long as timeArray.
        if (timeArray != null) {
            Session session;
            // The day string is the stream name, so each day's segments go into their own stream.
            int timeLength = timeArray.length;//分段的睡眠次数
            DataSource dataSource = new DataSource.Builder()
                    .setType(DataSource.TYPE_RAW)
                    .setDataType(DataType.TYPE_SLEEP_SEGMENT)
                    .setAppPackageName(mContext)
                    .setStreamName(calendar)
                    .build();
            List<DataPoint> dataPoints = new ArrayList<>();
            for (int i = 0; i < timeLength; i++) {
                String start1, end1;
                String calendarStart, calendarEnd;
                long localStart, localEnd;

                // Times are minutes of the day. Each segment's start is its end minus its
                // duration.
                int endTime = timePoint[i];//结束时间
                int startTime = (endTime - timeArray[i]);//开始时间

                // Example: an end of 30 (00:30) with a duration of 90 gives a start of -60. That
                // becomes 1380 (23:00) on the date shifted by getCalendarBeforeNDay(calendar, -1),
                // while the end stays on the given day.
                if (startTime < 0) {//表示在前一天的时间段，则startTime 从24小时开始
                    startTime = 24 * 60 + startTime;
                    calendarStart = CalendarUtil.getCalendarBeforeNDay(calendar, -1);
                } else {//在当天的时间段
                    // Starts after minute 1080 also move to the shifted date. Exactly 1080 stays
                    // on the given day because the test is strict.
                    if (startTime > 18 * 60) {//大于18点，则需要减去一天
                        calendarStart = CalendarUtil.getCalendarBeforeNDay(calendar, -1);
                    } else {
                        calendarStart = calendar;
                    }
                }

                // The end uses the same 1080-minute cut. Example: an end of 1350 with a duration
                // of 60 puts both the start (1290) and the end on the shifted date.
                if (endTime > 18 * 60) {//大于18点，则需要减去一天
                    calendarEnd = CalendarUtil.getCalendarBeforeNDay(calendar, -1);
                } else {
                    calendarEnd = calendar;
                }

                start1 = CalendarUtil.getCalendarTime(calendarStart, startTime);
                end1 = CalendarUtil.getCalendarTime(calendarEnd, endTime);
                localStart = CalendarUtil.dateMinuteToStampSecond(start1);
                localEnd = CalendarUtil.dateMinuteToStampSecond(end1);
                // A reversed or empty interval is only logged. The point is still built and added.
                if (localStart >= localEnd) {
                    LogGoogleFit.i("开始时间大于结束时间");
                }

                // The values go into FIELD_SLEEP_SEGMENT_TYPE. Any state other than 0 or 1 falls
                // back to 1.
                int sleepStauts = 1;//其他状态默认为1
                if (colorIndexOut[i] == 0) {
                    sleepStauts = 5;//深睡
                } else if (colorIndexOut[i] == 1) {
                    sleepStauts = 4;//浅睡
                }
                LogGoogleFit.i("calendarStart =" + calendarStart + ",calendarEnd =" + calendarEnd + ",start1 =" + start1 + ",end1 =" + end1 + ",localStart =" + localStart + ",localEnd =" + localEnd + ",sleepStatus =" + sleepStauts);
                DataPoint sleepDataPoint = DataPoint.builder(dataSource).setTimeInterval(localStart, localEnd, TimeUnit.SECONDS).setField(Field.FIELD_SLEEP_SEGMENT_TYPE, sleepStauts).build();
                dataPoints.add(sleepDataPoint);
            }

            DataSet build = DataSet.builder(dataSource).addAll(dataPoints).build();
            // Session writing needs its own options that include sleep-session access. The
            // sessions client takes its account from these options, not from the two fields.
            FitnessOptions fitnessOptions = FitnessOptions.builder()
                    .accessSleepSessions(FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.TYPE_SLEEP_SEGMENT, FitnessOptions.ACCESS_WRITE)
                    .build();
            // The session bounds come from the first point's start and the last point's end, so
            // the segments are taken to be in time order.
            long localStartT = dataPoints.get(0).getStartTime(TimeUnit.SECONDS);
            long localEndT = dataPoints.get(dataPoints.size() - 1).getEndTime(TimeUnit.SECONDS);

            LogGoogleFit.i("localStartT =" + localStartT + ",localEndT =" + localEndT);
            // The identifier is built from the day string, so every day has a distinct identifier
            // and a later run for the same day reuses it.
            session = new Session.Builder()
                    .setIdentifier("My identifier " + calendar)
                    .setStartTime(localStartT, TimeUnit.SECONDS)
                    .setEndTime(localEndT, TimeUnit.SECONDS)
                    .setActivity("sleep")
                    .build();
            SessionInsertRequest insertRequest = new SessionInsertRequest.Builder()
                    .setSession(session)
                    .addDataSet(build)
                    .build();

            // Sends the session and its segment data set in one insert. The outcome is only
            // logged, with the day included.
            Fitness.getSessionsClient(mContext, GoogleSignIn.getAccountForExtension(mContext, fitnessOptions))
                    .insertSession(insertRequest)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            LogGoogleFit.i("insertSleepDetailData ok! calendar =" + calendar);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            LogGoogleFit.i("insertSleepDetailData error", e);
                        }
                    });
        }
    }

    public void deleteSleepData() {
        // Reaches back seven days, wider than the 24 hours used for steps, calories and distance,
        // and removes only sleep-segment data.
        if (!checkGoogleFitPermissions())
            return;
        LocalDateTime end1 = LocalDateTime.now();
        ZonedDateTime endZone1 = end1.atZone(ZoneId.systemDefault());
        ZonedDateTime start1 = endZone1.minusDays(7);
        DataDeleteRequest request1 = new DataDeleteRequest.Builder()
                .setTimeInterval(start1.toEpochSecond(), endZone1.toEpochSecond(), TimeUnit.SECONDS)
                .addDataType(DataType.TYPE_SLEEP_SEGMENT)
                .build();
        Fitness.getHistoryClient(mContext,
                        GoogleSignIn.getAccountForExtension(mContext, fitnessOptionsALL))
                .deleteData(request1)
                .addOnSuccessListener(void1 -> LogGoogleFit.i("deleteSleepData ok"))
                .addOnFailureListener(e -> LogGoogleFit.w("deleteSleepData error", e));
    }


    /**
     * 更新心率数据过去googlefit
     */
    public void updateHeartRateDataToGoogleFit() {
        if (!isSupportGoogleFit)
            return;
        if (!checkGoogleFitPermissions())
            return;

        //获取所有历史的心率数据
        List<RateDataInfo> rateDataInfoList = UTESQLOperate.getInstance(mContext).queryHeartRateAllInfo();
        if (rateDataInfoList != null && rateDataInfoList.size() > 0) {
            updateHeartRateData(rateDataInfoList);
        }
    }

    /**
     * 更新心率数据
     *
     * @param listRate 将心率数据封装成list
     */
    private void updateHeartRateData(List<RateDataInfo> listRate) {

        // The stream name is again the literal "$TAG" text, kept apart from the step, calorie and
        // distance streams by its suffix.
        DataSource dataSource = new DataSource.Builder().setAppPackageName(mContext).
                setDataType(DataType.TYPE_HEART_RATE_BPM)
                .setStreamName("$TAG - heart rate count").setType(DataSource.TYPE_RAW).build();
        DataSet.Builder dataSetBuilder = DataSet.builder(dataSource);

        List<DataPoint> list = new ArrayList<>();
        int size = listRate.size();
        for (int i = 0; i < size; i++) {
            RateDataInfo rateDataInfo = listRate.get(i);
            // Each reading is a single instant rather than an interval, so its point gets a
            // timestamp instead of a time range.
            String calendarTime = rateDataInfo.getCalendarTime();
            float heartRate = rateDataInfo.getRate();
            // The reading's minute string becomes epoch seconds, the same conversion the step
            // updates use.
            long localEnd = CalendarUtil.dateMinuteToStampSecond(calendarTime);

            LogGoogleFit.i("calendarTime = " + calendarTime + ",heartRate = " + heartRate
                    + ",localEnd =" + localEnd);

            list.add(DataPoint.builder(dataSource)
                    .setField(Field.FIELD_BPM, heartRate)
                    .setTimestamp(localEnd, TimeUnit.SECONDS)
                    .build());
        }

        dataSetBuilder.addAll(list);
        DataSet dataSet = dataSetBuilder.build();


        // The request interval comes from the first and last readings as the query returned them.
        // With a single reading, start and end are equal.
        long localStartT = list.get(0).getTimestamp(TimeUnit.SECONDS);
        long localEndT = list.get(list.size() - 1).getTimestamp(TimeUnit.SECONDS);
        DataUpdateRequest request = new DataUpdateRequest.Builder()
                .setDataSet(dataSet)
                .setTimeInterval(localStartT, localEndT, TimeUnit.SECONDS)
                .build();

        LogGoogleFit.i("开始 = " + localStartT + "，结束 =" + localEndT);
        // The heart-rate grant lives in fitnessOptionsStep, which is where this account comes
        // from.
        Fitness.getHistoryClient(mContext,
                        GoogleSignIn.getAccountForExtension(mContext, fitnessOptionsStep))
                .updateData(request)
                .addOnSuccessListener(void1 -> LogGoogleFit.i("updateHeartRateData ok"))
                .addOnFailureListener(e -> LogGoogleFit.w("updateHeartRateData  error", e));

    }


    /**
     * 将数据库中的跑步和走路数据转换为GoogleFit数据
     *
     * @param calendar 日历
     * @param walk     走路数据
     * @param run      跑步数据
     * @return
     */
    private List<GoogleFitStepInfo> stepDataToGoogleFitData(String calendar, String walk, String run) {
        List<GoogleFitStepInfo> googleFitStepInfoList = new ArrayList<>();

        // When both strings are empty, the day adds nothing.
        if (TextUtils.isEmpty(walk) && TextUtils.isEmpty(run)) {
            return googleFitStepInfoList;
        }

        JSONArray jsonArray = null;
        JSONArray jsonArray1 = null;
        int oldV = 0;
        int runStepView = 0;
        // Both strings are parsed in one try, so a malformed walk string also leaves the run count
        // at zero and that day's run data is dropped.
        try {
            if (!TextUtils.isEmpty(walk)) {
                jsonArray = new JSONArray(walk);
                oldV = jsonArray.length();
            }
            if (!TextUtils.isEmpty(run)) {
                jsonArray1 = new JSONArray(run);
                runStepView = jsonArray1.length();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (runStepView > 0) {
            for (int m = runStepView - 1; m >= 0; m--) {
                try {
                    // Each row is an array of strings read in this order: type, start minute, end
                    // minute, duration, steps. Minutes turn into time strings on this day through
                    // getCalendarTime.
                    int type = Integer.parseInt((String) jsonArray1.getJSONArray(m).get(0));
                    int d1 = Integer.parseInt((String) jsonArray1.getJSONArray(m).get(1));
                    int d2 = Integer.parseInt((String) jsonArray1.getJSONArray(m).get(2));
                    int duration = Integer.parseInt((String) jsonArray1.getJSONArray(m).get(3));
                    int step = Integer.parseInt((String) jsonArray1.getJSONArray(m).get(4));
                    // Rows with no steps are left out, so they never become Fit points.
                    if (step > 0) {
                        String start = CalendarUtil.getCalendarTime(calendar, d1);
                        String end = CalendarUtil.getCalendarTime(calendar, d2);
                        // Mode 2 is passed for running and mode 1 for walking. Distance is
                        // multiplied by 1000 before storage.
                        float distance = PedometerUtils.getInstance(mContext).calculateDistance(step, 2) * 1000;
                        float calories = PedometerUtils.getInstance(mContext).calculateCalories(step, 2);
                        // The first argument is 1 for run rows and 0 for walk rows. Rows are read
                        // last to first, and mergeList sorts them later anyway.
                        googleFitStepInfoList.add(new GoogleFitStepInfo(1, calendar, type, duration, start, end, step, distance, calories));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        if (oldV > 0) {
            for (int m = oldV - 1; m >= 0; m--) {
                try {
                    int type = Integer.parseInt((String) jsonArray.getJSONArray(m).get(0));
                    int d1 = Integer.parseInt((String) jsonArray.getJSONArray(m).get(1));
                    int d2 = Integer.parseInt((String) jsonArray.getJSONArray(m).get(2));
                    int duration = Integer.parseInt((String) jsonArray.getJSONArray(m).get(3));
                    int step = Integer.parseInt((String) jsonArray.getJSONArray(m).get(4));
                    if (step > 0) {
                        String start = CalendarUtil.getCalendarTime(calendar, d1);
                        String end = CalendarUtil.getCalendarTime(calendar, d2);
                        float distance = PedometerUtils.getInstance(mContext).calculateDistance(step, 1) * 1000;
                        float calories = PedometerUtils.getInstance(mContext).calculateCalories(step, 1);
                        // The walk rows follow the same path with mode 1 and tag 0, after all of
                        // the day's run rows.
                        googleFitStepInfoList.add(new GoogleFitStepInfo(0, calendar, type, duration, start, end, step, distance, calories));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        return googleFitStepInfoList;
    }


    /**
     * 将数据库中的运动数据转换为GoogleFit数据
     *
     * @param exerciseDataList 全部运动数据列表
     * @return
     */
    private List<GoogleFitStepInfo> exerciseDataToGoogleFitData(List<ExerciseData> exerciseDataList) {
        List<GoogleFitStepInfo> googleFitStepInfoList = new ArrayList<>();

        // A null or empty list returns an empty list, so the caller can always add the result.
        if (exerciseDataList == null || exerciseDataList.size() <= 0) {
            return googleFitStepInfoList;
        }

        for (int i = 0; i < exerciseDataList.size(); i++) {
            ExerciseData exerciseData = exerciseDataList.get(i);

            String calendar = exerciseData.getCalendar();
            String startDate = exerciseData.getStartDate();
            String endDate = exerciseData.getEndDate();
            int step = exerciseData.getStep();
            float distance = exerciseData.getDistance();
            float calories = exerciseData.getCalories();
            int duration = exerciseData.getDuration();
            int type = exerciseData.getSportsType();

            // The remapping lets exercise sessions share the run and walk tags used in
            // stepDataToGoogleFitData.
            if (type == 0) {//运动类型0对应1
                type = 1;
            } else if (type == 8) {//运动类型8对应0
                type = 0;
            }
            LogGoogleFit.i("多运动  calendar = " + calendar + ",startDate = " + startDate + ",endDate = " + endDate +
                    ",step = " + step + ",type =" + type + "，duration =" + duration + "，distance =" + distance + "，calories =" + calories);

            //日期为空时从开始时间中取
            if (TextUtils.isEmpty(calendar)) {
                // The first eight characters of the start time are used as the day.
                calendar = startDate.substring(0, 8);
                LogGoogleFit.i("多运动 calendar = " + calendar);
            }

            //结束时间为空时由开始时间加上时长得到
            if (TextUtils.isEmpty(endDate)) {
                // The end is computed from the start plus the duration. The duration / 60 passed
                // below shows the stored duration is in seconds.
                endDate = CalendarUtil.getCalendarTimeSecondAdd(startDate, duration);
                LogGoogleFit.i("多运动 endDate = " + endDate);
            }
            // The type slot is 0 for exercise entries. The last two characters, the seconds
            // digits, are cut from both times so they match the minute strings of the step
            // entries.
            googleFitStepInfoList.add(new GoogleFitStepInfo(type, calendar, 0, duration / 60,
                    startDate.substring(0, startDate.length() - 2), endDate.substring(0, endDate.length() - 2), step, distance, calories));
        }

        return googleFitStepInfoList;
    }

    /**
     * 合并列表，如果存在时间重叠的列表，就需要合并
     *
     * @param list1
     * @return
     */
    private List<GoogleFitStepInfo> mergeList(List<GoogleFitStepInfo> list1) {

        // Uses GoogleFitStepInfo's natural order. The loop below compares each entry only with the
        // ones after it, so the result depends on that order.
        Collections.sort(list1);
        for (GoogleFitStepInfo single : list1) {
            LogGoogleFit.d("single1 =" + single.toString());
        }
        GoogleFitStepInfo single1, single2;
        int i = 0;
        int j = 0;
        // The list is changed in place and the same list is returned. Entries matching neither
        // case stay as they are.
        for (i = 0; i < list1.size() - 1; i++) {
            for (j = i + 1; j < list1.size(); j++) {
                single1 = list1.get(i);
                single2 = list1.get(j);
                String end1 = single1.getEndTime();//本次的结束时间
                String start1 = single1.getStartTime();//本次的开始时间
                String end2 = single2.getEndTime();//下次的结束时间
                String start2 = single2.getStartTime();//下次的开始时间
                // Times are compared as strings, so they must be fixed-width digit strings that
                // sort the same way as the times they hold. This case is an entry that starts
                // inside or at the end of the current one: the current entry is stretched to the
                // later end. An entry that only starts at the current end holds other minutes, so
                // its totals are added; one that overlaps counts the same activity, so the larger
                // totals are kept.
                if (end1.compareTo(start2) >= 0 && end1.compareTo(end2) <= 0) { //本次结束时间不早于下次开始时间，且不晚于下次结束时间
                    // Example: A from 10:00 to 10:30 with 500 steps and B from 10:30 to 11:00 with
                    // 300 steps only touch, so A becomes 10:00 to 11:00 with 800. If B started at
                    // 10:20 instead, they overlap and A keeps 500.
                    boolean overlap = end1.compareTo(start2) > 0;
                    single1.setEndTime(end2);
                    single1.setStep(overlap ? Math.max(single1.getStep(), single2.getStep()) : single1.getStep() + single2.getStep());
                    single1.setDistance(overlap ? Math.max(single1.getDistance(), single2.getDistance()) : single1.getDistance() + single2.getDistance());
                    single1.setCalories(overlap ? Math.max(single1.getCalories(), single2.getCalories()) : single1.getCalories() + single2.getCalories());
                    list1.set(i, single1);
                    // Removing index j shifts the next entry into j. The j-- makes sure it is
                    // still compared with the grown entry i.
                    list1.remove(j);
                    j--;
                } else if (end1.compareTo(end2) >= 0 || start1.compareTo(end2) == 0) {//本次结束时间不早于下次结束时间，或本次开始时间等于下次结束时间
                    // The next entry lies within the current one, so both count the same
                    // activity and the larger totals are kept.
                    single1.setStep(Math.max(single1.getStep(), single2.getStep()));
                    single1.setDistance(Math.max(single1.getDistance(), single2.getDistance()));
                    single1.setCalories(Math.max(single1.getCalories(), single2.getCalories()));
                    // The start1 == end2 test also ends here: a later entry ending exactly where
                    // this one starts is folded in with larger totals, and the current interval
                    // stays the same.
                    list1.set(i, single1);
                    list1.remove(j);
                    j--;
                }
            }
        }

        // Logs the merged result so it can be compared with the sorted input logged above.
        for (GoogleFitStepInfo single : list1) {
            LogGoogleFit.d("single2 =" + single.toString());
        }
        return list1;
    }
}
