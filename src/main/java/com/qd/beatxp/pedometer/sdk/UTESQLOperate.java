/*
 * Maps the band's measurements and the app's settings to rows of one SQLite database and back,
 * with one section per kind of record. Each save fills a ContentValues and passes it to replace,
 * which deletes the rows holding the same key and inserts the new row in one transaction. Each
 * query runs a filtered, ordered query and turns every cursor row into an info object through the
 * column readers i, f and s. Callers reach everything through getInstance, which opens the
 * writable database once, and every method then shares that one handle. Day columns hold yyyyMMdd
 * text, so comparing or sorting the text follows day order.
 */
package com.qd.beatxp.pedometer.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qd.beatxp.pedometer.alarm.AlarmClockInfo;
import com.qd.beatxp.pedometer.ecg.EcgInfo;
import com.qd.beatxp.pedometer.event.EventInfo;
import com.qd.beatxp.pedometer.mood.MoodPressureFatigueInfo;
import com.qd.beatxp.pedometer.onlinedial.DialZipPreInfo;
import com.qd.beatxp.pedometer.oxygen.OxygenInfo;
import com.qd.beatxp.pedometer.temperature.TemperatureInfo;
import com.qd.beatxp.pedometer.weather.CityInfo;
import com.yc.pedometer.amap.map3d.JsonObjectUntil;
import com.yc.pedometer.bpprotocol.BpTimedTestInfo;
import com.yc.pedometer.column.BodyInfo;
import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.info.RateDataInfo;
import com.yc.pedometer.info.SevenDayWeatherInfo;
import com.yc.pedometer.info.SleepInfo;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.info.SleepTimeStatusInfo;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.info.TimeZoneInfo;
import com.yc.pedometer.info.TrainingSetInfo;
import com.yc.pedometer.sports.entity.ExerciseData;
import com.yc.pedometer.utils.FactoryDataReset;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Every save, query and delete the app runs on pedometer.db, over the tables UTESQLiteHelper
 * creates. Days are yyyyMMdd text, times of day are minutes since midnight. A save for a key that
 * already has a row (a day, a day and minute, an id) replaces that row.
 */
public class UTESQLOperate {
    /**
     * The one instance. It is created lazily under the class lock in getInstance and never
     * reassigned afterwards, so the database it opened stays open for the life of the process.
     */
    private static UTESQLOperate instance;
    /**
     * The single writable handle every method uses. It is final, so it is always the handle opened
     * in the constructor.
     */
    private final SQLiteDatabase db;

    private UTESQLOperate(Context context) {
        // Opening happens here, so a failure to open or upgrade the database surfaces from the
        // first getInstance call rather than from a later save or query.
        db = UTESQLiteHelper.getInstance(context).getWritableDatabase();
    }

    /**
     * The first context opens the database for the process; later ones are ignored.
     */
    public static synchronized UTESQLOperate getInstance(Context context) {
        // The check runs under the class lock, so two threads making the first call at the same
        // time still create only one instance.
        if (instance == null) {
            // The helper gets the application context when the given context has one; the fallback
            // covers a context whose getApplicationContext returns null.
            instance = new UTESQLOperate(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /*------------------------------------ helpers ------------------------------------*/

    private static String order(String order) {
        // Any value other than DESC (case and surrounding spaces ignored), null included, sorts
        // ascending. For example, " desc " gives " DESC" and "up" gives " ASC". The leading space
        // lets callers append the result directly to a column name, as in "time" + order(order).
        return order != null && order.trim().equalsIgnoreCase("DESC") ? " DESC" : " ASC";
    }

    private static String today() {
        // Formats in the device's default time zone, so today is the local day. Locale.US keeps
        // the digits ASCII, so the text matches the yyyyMMdd values the saves store.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private static String calendarTime(String calendar, int minute) {
        // Appends a minute of the day as four zero-padded digits of hour and minute. For minute
        // 605, 605 / 60 = 10 and 605 % 60 = 5, so "1005" is appended and the day becomes
        // yyyyMMddHHmm text.
        return calendar + String.format(Locale.US, "%02d%02d", minute / 60, minute % 60);
    }

    private void replace(String table, ContentValues values, String where, String... args) {
        // The delete and the insert share one transaction, so they take effect together. If either
        // throws, endTransaction runs without success having been marked and rolls back, which
        // leaves the old row in place. With where null, the delete empties the whole table; that
        // is how the training plan and the weather keep a single row.
        db.beginTransaction();
        try {
            // Deleting rather than updating means the new row holds only the columns put in
            // values. Any column left out gets its default instead of keeping the old row's value.
            db.delete(table, where, args);
            db.insert(table, null, values);
            // Success is marked only after both steps have run. Without this call, endTransaction
            // would discard both the delete and the insert.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private ArrayList<Integer> queryIds(String table, String column) {
        // Reads one integer column from every row in ascending order. A value stored twice appears
        // twice, and an empty table gives an empty list, never null.
        ArrayList<Integer> ids = new ArrayList<>();
        try (Cursor c = db.query(table, new String[]{column}, null, null, null, null, column + " ASC")) {
            while (c.moveToNext()) {
                ids.add(c.getInt(0));
            }
        }
        return ids;
    }

    private boolean exists(String table, String where, String... args) {
        // True when at least one row matches where. It selects the column named id, so the table
        // passed in must have such a column or the query throws.
        try (Cursor c = db.query(table, new String[]{"id"}, where, args, null, null, null)) {
            return c.getCount() > 0;
        }
    }

    private static int i(Cursor c, String column) {
        // The index is looked up by name on every call. getColumnIndexOrThrow raises
        // IllegalArgumentException when the cursor lacks the column, so a renamed column fails at
        // once instead of reading a different one.
        return c.getInt(c.getColumnIndexOrThrow(column));
    }

    private static float f(Cursor c, String column) {
        return c.getFloat(c.getColumnIndexOrThrow(column));
    }

    private static String s(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    /*------------------------------------ steps ------------------------------------*/

    public void saveStepData(String calendar, int step, float calories, float distance, String hourDetails,
                             int runSteps, float runCalories, float runDistance, int runDuration, String runHourDetails,
                             int walkSteps, float walkCalories, float walkDistance, int walkDuration, String walkHourDetails) {
        // The step table holds one row per day. The replace at the end first deletes any row with
        // this date, so resending a day overwrites it.
        ContentValues v = new ContentValues();
        v.put(UTESQLiteHelper.DATE, calendar);
        v.put(UTESQLiteHelper.STEP, step);
        v.put(UTESQLiteHelper.CALORIES, calories);
        v.put(UTESQLiteHelper.DISTANCE, distance);
        // SPORT_TIME is not passed in but derived from the two durations. For example, a run
        // duration of 30 and a walk duration of 45 store 75.
        v.put(UTESQLiteHelper.SPORT_TIME, runDuration + walkDuration);
        v.put(UTESQLiteHelper.HOUR_DETAILS_ARRAY, hourDetails);
        v.put(UTESQLiteHelper.RUN_STEPS, runSteps);
        v.put(UTESQLiteHelper.RUN_CALORIES, runCalories);
        v.put(UTESQLiteHelper.RUN_DISTANCE, runDistance);
        v.put(UTESQLiteHelper.RUN_DURATION, runDuration);
        v.put(UTESQLiteHelper.RUN_HOUR_DETAILS_ARRAY, runHourDetails);
        v.put(UTESQLiteHelper.WALK_STEPS, walkSteps);
        v.put(UTESQLiteHelper.WALK_CALORIES, walkCalories);
        v.put(UTESQLiteHelper.WALK_DISTANCE, walkDistance);
        v.put(UTESQLiteHelper.WALK_DURATION, walkDuration);
        v.put(UTESQLiteHelper.WALK_HOUR_DETAILS_ARRAY, walkHourDetails);
        replace(UTESQLiteHelper.STEP_TOTAL_TABLE, v, "date=?", calendar);
    }

    private List<StepOneDayAllInfo> querySteps(String where, String... args) {
        // Builds one StepOneDayAllInfo per stored day, oldest first. Sorting the date text gives
        // day order because every date has the same eight-digit form. With where null it returns
        // every day.
        List<StepOneDayAllInfo> list = new ArrayList<>();
        try (Cursor c = db.query(UTESQLiteHelper.STEP_TOTAL_TABLE, null, where, args, null, null, "date ASC")) {
            while (c.moveToNext()) {
                list.add(new StepOneDayAllInfo(s(c, "date"), i(c, "step"), f(c, "calories"), f(c, "distance"),
                        s(c, "hour_details_array"), i(c, "run_steps"), f(c, "run_calories"), f(c, "run_distance"),
                        i(c, "run_duration"), s(c, "run_hour_details_array"), i(c, "walk_steps"),
                        f(c, "walk_calories"), f(c, "walk_distance"), i(c, "walk_duration"), s(c, "walk_hour_details_array")));
            }
        }
        return list;
    }

    /**
     * The day's record, or null when the day has none.
     */
    public StepOneDayAllInfo queryRunWalkInfo(String calendar) {
        // When rows are written only through saveStepData, each date has one row, so the list
        // holds at most one entry here.
        List<StepOneDayAllInfo> list = querySteps("date=?", calendar);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<StepOneDayAllInfo> queryStepAllDayDetails() {
        // Every stored day, oldest first. An empty table gives an empty list, not null.
        return querySteps(null);
    }

    public List<StepOneDayAllInfo> queryRunWalkAllDayDetails() {
        // Same query as queryStepAllDayDetails: every stored day, oldest first.
        return querySteps(null);
    }

    /**
     * Days from calendar (the training start) on.
     */
    public List<StepOneDayAllInfo> queryRunWalkTrainingInfo(String calendar) {
        // The >= test compares text, which follows day order for same-width yyyyMMdd values, so
        // the start day itself is included.
        return querySteps("date>=?", calendar);
    }

    /*------------------------------------ sleep ------------------------------------*/

    public void saveSleepData(String calendar, int sleepTotalTime, String sleepStatusArray) {
        // One row per day: the total minutes and the JSON list of state records that
        // toSleepTimeInfo later joins into segments.
        ContentValues v = new ContentValues();
        v.put(UTESQLiteHelper.DATE, calendar);
        v.put(UTESQLiteHelper.TIME, sleepTotalTime);
        v.put(UTESQLiteHelper.SLEEP_TIME_STATUS_ARRAY, sleepStatusArray);
        replace(UTESQLiteHelper.SLEEP_TOTAL_TABLE, v, "date=?", calendar);
    }

    /**
     * The night ending on calendar, or null when there is none.
     */
    public SleepTimeInfo querySleepInfo(String calendar) {
        // querySleep drops rows whose record list is empty, so such a day also gives null here
        // even though a row exists.
        List<SleepTimeInfo> list = querySleep("date=?", calendar);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Minutes slept in the night ending on calendar, 0 when none.
     */
    public int querySleepDate(String calendar) {
        // Reads the stored total directly without parsing the records. It therefore still returns
        // the minutes for a day whose record list is empty.
        try (Cursor c = db.query(UTESQLiteHelper.SLEEP_TOTAL_TABLE, new String[]{UTESQLiteHelper.TIME}, "date=?",
                new String[]{calendar}, null, null, null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public List<SleepTimeInfo> queryAllSleepInfo() {
        return querySleep(null);
    }

    private List<SleepTimeInfo> querySleep(String where, String... args) {
        // Rows whose JSON yields no records become null in toSleepTimeInfo and are skipped, so the
        // list can be shorter than the number of stored days.
        List<SleepTimeInfo> list = new ArrayList<>();
        try (Cursor c = db.query(UTESQLiteHelper.SLEEP_TOTAL_TABLE, null, where, args, null, null, "date ASC")) {
            while (c.moveToNext()) {
                SleepTimeInfo info = toSleepTimeInfo(s(c, "date"), i(c, "time"), s(c, "sleep_time_status_array"));
                if (info != null) {
                    list.add(info);
                }
            }
        }
        return list;
    }

    /**
     * Joins neighbouring records of one state into segments (a segment crossing midnight counts
     * through 1440) and sums deep (0), light (1) and awake (2) minutes; awake segments are counted.
     */
    private SleepTimeInfo toSleepTimeInfo(String calendar, int total, String json) {
        List<SleepTimeStatusInfo> records = JsonObjectUntil.jsonStringToSleepList(json);
        // An empty record list gives null, which querySleep and querySleepInfo treat as no sleep
        // for that day.
        if (records.isEmpty()) {
            return null;
        }
        List<SleepInfo> segments = new ArrayList<>();
        // Records are joined in list order, so they are taken to arrive sorted by time. start
        // holds the start of the segment being built.
        int start = records.get(0).getStartTime();
        for (int j = 0; j < records.size(); j++) {
            SleepTimeStatusInfo r = records.get(j);
            boolean last = j == records.size() - 1;
            // A segment closes at the last record, when the next record has another state, or when
            // the next record does not begin where this one ends. Example: light 1380–1420, light
            // 1420–30 and deep 40–100 give two segments. The first is light from 1380 to 30,
            // lasting 30 + 1440 − 1380 = 90; the second is deep from 40 to 100, lasting 60.
            if (last || records.get(j + 1).getSleepStatus() != r.getSleepStatus()
                    || records.get(j + 1).getStartTime() != r.getEndTime()) {
                int end = r.getEndTime();
                // A start later than the end can only come from a segment that ran past midnight,
                // so 1440 is added to the end before subtracting. A segment whose start equals its
                // end lasts 0.
                segments.add(new SleepInfo(start, end, start > end ? end + 1440 - start : end - start, r.getSleepStatus()));
                if (!last) {
                    // The next segment begins at the next record's own start, so a gap between
                    // records is counted in neither segment.
                    start = records.get(j + 1).getStartTime();
                }
            }
        }
        // n is at least 1, because a non-empty record list always closes its last segment.
        // segments.get(0) and ends[n - 1] below therefore always find an element.
        int n = segments.size();
        int[] states = new int[n];
        int[] durations = new int[n];
        int[] ends = new int[n];
        int deep = 0, light = 0, awake = 0, awakeCount = 0;
        // Fills the three parallel arrays in segment order and sums minutes per state. Any state
        // other than 0 or 1 counts as awake. awakeCount rises by one per awake segment, so it
        // counts segments, not minutes.
        for (int j = 0; j < n; j++) {
            SleepInfo seg = segments.get(j);
            states[j] = seg.getColorIndex();
            durations[j] = seg.getDiffTime();
            ends[j] = seg.getEndTime();
            if (states[j] == 0) {
                deep += durations[j];
            } else if (states[j] == 1) {
                light += durations[j];
            } else {
                awake += durations[j];
                awakeCount++;
            }
        }
        // The night runs from the first segment's start to the last segment's end. total is the
        // stored figure, not deep + light + awake, so the two can differ when records have gaps.
        return new SleepTimeInfo(calendar, total, deep, light, awake, awakeCount,
                segments.get(0).getStartTime(), ends[n - 1], states, durations, ends);
    }

    /*------------------------------------ heart rate ------------------------------------*/

    public void saveHeartRateData(String calendar, int minute, int rate) {
        // One reading per day and minute of the day. The replace deletes a row with the same
        // calendar and minute first, so a resent minute overwrites the old reading instead of
        // adding a second one.
        ContentValues v = new ContentValues();
        v.put(UTESQLiteHelper.CALENDAR, calendar);
        v.put(UTESQLiteHelper.TIME, minute);
        v.put(UTESQLiteHelper.RATE, rate);
        replace(UTESQLiteHelper.RATE_24_HOUR_TABLE_NAME, v, "calendar=? AND time=?", calendar, String.valueOf(minute));
    }

    public List<RateDataInfo> queryHeartRateDayInfo(String calendar) {
        // The day's readings ordered by minute. A day with none gives an empty list.
        return queryRate("calendar=?", calendar);
    }

    public List<RateDataInfo> queryHeartRateAllInfo() {
        return queryRate(null);
    }

    private List<RateDataInfo> queryRate(String where, String... args) {
        List<RateDataInfo> list = new ArrayList<>();
        // Sorted by day, then by minute, so readings from several days come out in time order.
        try (Cursor c = db.query(UTESQLiteHelper.RATE_24_HOUR_TABLE_NAME, null, where, args, null, null, "calendar ASC, time ASC")) {
            while (c.moveToNext()) {
                String calendar = s(c, "calendar");
                int time = i(c, "time");
                // The second argument is built from the day and the minute. For example, minute
                // 605 becomes the day text followed by "1005".
                list.add(new RateDataInfo(calendar, calendarTime(calendar, time), time, i(c, "rate")));
            }
        }
        return list;
    }

    /*------------------------------------ blood pressure ------------------------------------*/

    public void saveAllBloodPressure(String calendar, int minute, int high, int low) {
        // Keyed on day and minute like heart rate, so a repeated measurement in the same minute
        // replaces the stored one.
        ContentValues v = new ContentValues();
        v.put(UTESQLiteHelper.CALENDAR, calendar);
        v.put(UTESQLiteHelper.TIME, minute);
        v.put(UTESQLiteHelper.BLOOD_PRESSURE_VALUE_HIGH, high);
        v.put(UTESQLiteHelper.BLOOD_PRESSURE_VALUE_LOW, low);
        replace(UTESQLiteHelper.BLOOD_PRESSURE_ALL_DATA_TABLE, v, "calendar=? AND time=?", calendar, String.valueOf(minute));
    }

    public List<BPVOneDayInfo> queryAllBloodPressureInfo() {
        // Always oldest first, since the fixed " ASC" passes through order() unchanged.
        return queryBp(null, " ASC");
    }

    public List<BPVOneDayInfo> queryBloodPressureOneDayInfo(String calendar, String order) {
        // order accepts "DESC" in any case for newest first. Anything else, null included, sorts
        // oldest first.
        return queryBp("calendar=?", order, calendar);
    }

    private List<BPVOneDayInfo> queryBp(String where, String order, String... args) {
        List<BPVOneDayInfo> list = new ArrayList<>();
        String o = order(order);
        // The one direction applies to both keys. DESC gives later days first and, within a day,
        // later minutes first.
        try (Cursor c = db.query(UTESQLiteHelper.BLOOD_PRESSURE_ALL_DATA_TABLE, null, where, args, null, null, "calendar" + o + ", time" + o)) {
            while (c.moveToNext()) {
                list.add(new BPVOneDayInfo(s(c, "calendar"), i(c, "time"),
                        i(c, "blood_pressure_value_high"), i(c, "blood_pressure_value_low")));
            }
        }
        return list;
    }

    /*------------------------------------ band GPS tracks ------------------------------------*/

    public void saveTrackData(String calendar, String calendarTime, int startTime, int endTime, int useTime, int step,
                              int distance, float calories, int minSpeed, int maxSpeed, int averageSpeed, String latLng,
                              int sportsType, int mapType, int dataFrom, String speedAltitude) {
        // A track is keyed on its start text calendarTime alone. Saving a second track with the
        // same start replaces the first whatever its sports type.
        ContentValues v = new ContentValues();
        v.put(UTESQLiteHelper.CALENDAR, calendar);
        // Here the TIME column holds the calendarTime text rather than a minute count.
        // queryTrackAll reads it back as the track's start.
        v.put(UTESQLiteHelper.TIME, calendarTime);
        v.put(UTESQLiteHelper.START_TIME, startTime);
        v.put(UTESQLiteHelper.END_TIME, endTime);
        v.put(UTESQLiteHelper.USE_TIME, useTime);
        v.put(UTESQLiteHelper.STEP, step);
        v.put(UTESQLiteHelper.DISTANCE, distance);
        v.put(UTESQLiteHelper.CALORIES, calories);
        v.put(UTESQLiteHelper.MIN_SPEED, minSpeed);
        v.put(UTESQLiteHelper.MAX_SPEED, maxSpeed);
        v.put(UTESQLiteHelper.VER_SPEED, averageSpeed);
        v.put(UTESQLiteHelper.LAT_LNG, latLng);
        v.put(UTESQLiteHelper.SPORTS_TYPE, sportsType);
        v.put(UTESQLiteHelper.MAP_TYPE, mapType);
        v.put(UTESQLiteHelper.SPORTS_DATA_FROM_TYPE, dataFrom);
        v.put(UTESQLiteHelper.SPEED_ALTITUDE, speedAltitude);
        replace(UTESQLiteHelper.MAP_TABLE_NAME, v, "time=?", calendarTime);
    }

    /**
     * Every band GPS track, oldest first, as exercise records: startDate is the track's start
     * (yyyyMMddHHmmss), duration its seconds, sportsType its GPS type (0 ride, 1 run, 2 walk),
     * sportsDataFrom 1 and gpsDataList its [["lat","lng"],...] text.
     */
    public List<ExerciseData> queryTrackAll() {
        List<ExerciseData> list = new ArrayList<>();
        // The time text is yyyyMMddHHmm, fixed-width digits, so sorting it orders tracks by start.
        try (Cursor c = db.query(UTESQLiteHelper.MAP_TABLE_NAME, null, null, null, null, null, "time ASC")) {
            while (c.moveToNext()) {
                ExerciseData e = new ExerciseData();
                e.calendar = s(c, "calendar");
                // Appending "00" turns the stored minute-precision start into the second-precision
                // form. For example, text ending in "1005" becomes text ending in "100500".
                e.startDate = s(c, "time") + "00";
                // duration comes from use_time. The stored start and end minutes, the three speeds
                // and speed_altitude are not copied into the record.
                e.duration = i(c, "use_time");
                e.step = i(c, "step");
                e.distance = i(c, "distance");
                e.calories = f(c, "calories");
                e.sportsType = i(c, "sports_type");
                e.mapType = i(c, "map_type");
                e.sportsDataFrom = i(c, "sports_data_from_type");
                e.gpsDataList = s(c, "lat_lng");
                list.add(e);
            }
        }
        return list;
    }

    /*------------------------------------ exercise records ------------------------------------*/

    /**
     * A record with the same start and sports type replaces the stored one.
     */
    public void insertOrUpdateExcise(ExerciseData e) {
        // Every field listed here is written. A record that replaces another therefore overwrites
        // all of them, and no column of the old row survives.
        ContentValues v = new ContentValues();
        v.put(UTESQLiteHelper.ACCOUNT, e.account);
        v.put(UTESQLiteHelper.START_DATE, e.startDate);
        v.put(UTESQLiteHelper.END_DATE, e.endDate);
        v.put(UTESQLiteHelper.CALENDAR, e.calendar);
        v.put(UTESQLiteHelper.STEP, e.step);
        v.put(UTESQLiteHelper.DISTANCE, e.distance);
        v.put(UTESQLiteHelper.CALORIES, e.calories);
        v.put(UTESQLiteHelper.HEART, e.heart);
        v.put(UTESQLiteHelper.SPORTS_MAX_HEART, e.maxHeart);
        v.put(UTESQLiteHelper.SPORTS_MIN_HEART, e.minHeart);
        v.put(UTESQLiteHelper.COUNT, e.count);
        v.put(UTESQLiteHelper.DURATION, e.duration);
        v.put(UTESQLiteHelper.SPORTS_TYPE, e.sportsType);
        v.put(UTESQLiteHelper.PACE, e.pace);
        v.put(UTESQLiteHelper.REAL_SPEED, e.realSpeed);
        v.put(UTESQLiteHelper.MAX_SPEED, e.maxSpeed);
        v.put(UTESQLiteHelper.MIN_SPEED, e.minSpeed);
        v.put(UTESQLiteHelper.VER_SPEED, e.verSpeed);
        v.put(UTESQLiteHelper.MAP_TYPE, e.mapType);
        v.put(UTESQLiteHelper.SPORTS_DATA_FROM_TYPE, e.sportsDataFrom);
        v.put(UTESQLiteHelper.SPORTS_DATA_IS_FROM_BAND, e.sportsDataIsFromBand);
        v.put(UTESQLiteHelper.GPS_DATA_LIST, e.gpsDataList);
        // The key is the start plus the sports type. Two records starting at the same moment but
        // of different types are both kept.
        replace(UTESQLiteHelper.EXCISE_TABLE, v, "StartDate=? AND sports_type=?",
                String.valueOf(e.startDate), String.valueOf(e.sportsType));
    }

    private List<ExerciseData> queryExcise(String where, String order, String... args) {
        // order is passed through as written, not through order(), so callers give a full ORDER BY
        // clause. null leaves the row order to SQLite.
        List<ExerciseData> list = new ArrayList<>();
        try (Cursor c = db.query(UTESQLiteHelper.EXCISE_TABLE, null, where, args, null, null, order)) {
            while (c.moveToNext()) {
                ExerciseData e = new ExerciseData();
                e.account = s(c, "account");
                e.startDate = s(c, "StartDate");
                e.endDate = s(c, "EndDate");
                e.calendar = s(c, "calendar");
                e.step = i(c, "step");
                e.distance = f(c, "distance");
                e.calories = f(c, "calories");
                e.heart = i(c, "heart");
                e.maxHeart = i(c, "sport_max_heart");
                e.minHeart = i(c, "sport_min_heart");
                e.count = i(c, "count");
                e.duration = i(c, "duration");
                e.sportsType = i(c, "sports_type");
                e.pace = f(c, "pace");
                e.realSpeed = f(c, "RealSpeed");
                e.maxSpeed = f(c, "max_speed");
                e.minSpeed = f(c, "min_speed");
                e.verSpeed = f(c, "ver_speed");
                e.mapType = i(c, "map_type");
                e.sportsDataFrom = i(c, "sports_data_from_type");
                e.sportsDataIsFromBand = i(c, "sports_data_is_from_band");
                e.gpsDataList = s(c, "GpsDataList");
                list.add(e);
            }
        }
        return list;
    }

    /**
     * Every record, newest first.
     */
    public List<ExerciseData> getAllExciseList() {
        // Sorting the start text puts the newest first, provided every start has the same width.
        return queryExcise(null, "StartDate DESC");
    }

    public List<ExerciseData> getAllExciseList(int sportsType) {
        // Same order as the full list, restricted to one sports type bound as text.
        return queryExcise("sports_type=?", "StartDate DESC", String.valueOf(sportsType));
    }

    public List<ExerciseData> getAllExciseList(String[] sportsTypes) {
        // Adds one placeholder per type and binds the array itself as the arguments. For example,
        // {"1", "3"} gives "sports_type IN (?,?)".
        StringBuilder where = new StringBuilder("sports_type IN (");
        for (int j = 0; j < sportsTypes.length; j++) {
            where.append(j == 0 ? "?" : ",?");
        }
        return queryExcise(where.append(")").toString(), "StartDate DESC", sportsTypes);
    }

    /**
     * The record of that type that started at startDate, or null.
     */
    public ExerciseData getExciseDataByDate(String startDate, int sportsType) {
        // No order is given, so if several rows matched, the first one SQLite returns is used.
        // Saving through insertOrUpdateExcise keeps one row per key.
        List<ExerciseData> list = queryExcise("StartDate=? AND sports_type=?", null, startDate, String.valueOf(sportsType));
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The newest record of that type, or an empty record when there is none.
     */
    public ExerciseData getLatestExerciseData(int sportsType) {
        List<ExerciseData> list = getAllExciseList(sportsType);
        // Unlike getExciseDataByDate, this never returns null. With no record it returns a freshly
        // built ExerciseData, so callers must check its fields rather than test for null.
        return list.isEmpty() ? new ExerciseData() : list.get(0);
    }

    /**
     * Distance, count and calories of the records of that type that started in the month (yyyyMM).
     */
    public com.yc.pedometer.sports.entity.MonthData getTotalExerciseInfo(String month, int sportsType) {
        com.yc.pedometer.sports.entity.MonthData m = new com.yc.pedometer.sports.entity.MonthData();
        // The month is matched as a prefix of StartDate, so month yyyyMM with LIKE "yyyyMM%" picks
        // every start in that month. With no match, the MonthData comes back exactly as
        // constructed.
        for (ExerciseData e : queryExcise("StartDate LIKE ? AND sports_type=?", null, month + "%", String.valueOf(sportsType))) {
            // Only distance, count and calories are summed. Other fields, such as duration and
            // steps, are not added up.
            m.distance += e.distance;
            m.count += e.count;
            m.calories += e.calories;
        }
        return m;
    }

    /*------------------------------------ body fat ------------------------------------*/

    public void saveBodyFat(String calendar, String calendarTime, String yearMonth, int startTime, float bodyFat,
                            float bodyWater, float bodyProtein, int bodyBMR, float bodyBoneSalt, float bodyMuscle,
                            boolean bodyGender, int bodyAge, int bodyHeight, float bodyWeight) {
        // Keyed on calendarTime, so a second result measured in the same minute replaces the
        // first.
        ContentValues v = new ContentValues();
        v.put(UTESQLiteHelper.CALENDAR, calendar);
        v.put(UTESQLiteHelper.TIME, calendarTime);
        v.put(UTESQLiteHelper.MONTH, yearMonth);
        v.put(UTESQLiteHelper.START_TIME, startTime);
        v.put(UTESQLiteHelper.BODY_FAT, bodyFat);
        v.put(UTESQLiteHelper.BODY_WATER, bodyWater);
        v.put(UTESQLiteHelper.BODY_PROTEIN, bodyProtein);
        v.put(UTESQLiteHelper.BODY_BMR, bodyBMR);
        v.put(UTESQLiteHelper.BODY_BONE_SALT, bodyBoneSalt);
        v.put(UTESQLiteHelper.BODY_MUSCLE, bodyMuscle);
        // Gender is stored as 1 for true and 0 for false. queryBody reads 1 as true and any other
        // value as false.
        v.put(UTESQLiteHelper.BODY_GENDER, bodyGender ? 1 : 0);
        v.put(UTESQLiteHelper.BODY_AGE, bodyAge);
        v.put(UTESQLiteHelper.BODY_HEIGHT, bodyHeight);
        v.put(UTESQLiteHelper.BODY_WEIGHT, bodyWeight);
        replace(UTESQLiteHelper.BODY_FAT_TABLE, v, "time=?", calendarTime);
    }

    private List<BodyInfo> queryBody(String where, String order, String... args) {
        List<BodyInfo> list = new ArrayList<>();
        String o = order(order);
        // Sorted by measurement time only, in the direction order() picks.
        try (Cursor c = db.query(UTESQLiteHelper.BODY_FAT_TABLE, null, where, args, null, null, "time" + o)) {
            while (c.moveToNext()) {
                list.add(new BodyInfo(s(c, "calendar"), s(c, "time"), s(c, "month"), i(c, "start_time"),
                        f(c, "body_fat"), f(c, "body_water"), f(c, "body_protein"), i(c, "body_bmr"),
                        f(c, "body_bone_salt"), f(c, "body_muscle"), i(c, "body_gender") == 1, i(c, "body_age"),
                        i(c, "body_height"), f(c, "body_weight")));
            }
        }
        return list;
    }

    public List<BodyInfo> queryBodyFatAll(String order) {
        // Every stored result. order follows order(): "DESC" for newest first, anything else
        // oldest first.
        return queryBody(null, order);
    }

    /**
     * The result measured at calendarTime (yyyyMMddHHmm), or null.
     */
    public BodyInfo queryBodyFatInfo(String calendarTime) {
        // Ascending is fixed here; with one row per time the direction does not matter.
        List<BodyInfo> list = queryBody("time=?", " ASC", calendarTime);
        return list.isEmpty() ? null : list.get(0);
    }

    /*------------------------------------ blood oxygen ------------------------------------*/

    public void saveOxygenData(String calendar, int minute, int value) {
        ContentValues v = new ContentValues();
        v.put(UTESQLiteHelper.CALENDAR, calendar);
        // START_DATE is derived from the day and the minute by calendarTime, so callers pass only
        // the minute. For example, minute 605 stores the day text followed by "1005".
        v.put(UTESQLiteHelper.START_DATE, calendarTime(calendar, minute));
        v.put(UTESQLiteHelper.TIME, minute);
        v.put(UTESQLiteHelper.OXYGEN_VALUE, value);
        // Keyed on day and minute; a resent minute replaces the stored reading.
        replace(UTESQLiteHelper.OXYGEN_TABLE, v, "calendar=? AND time=?", calendar, String.valueOf(minute));
    }

    private List<OxygenInfo> queryOxygen(String where, String order, String... args) {
        List<OxygenInfo> list = new ArrayList<>();
        String o = order(order);
        // Sorted by day, then minute, both in the direction order() returns.
        try (Cursor c = db.query(UTESQLiteHelper.OXYGEN_TABLE, null, where, args, null, null, "calendar" + o + ", time" + o)) {
            while (c.moveToNext()) {
                list.add(new OxygenInfo(s(c, "calendar"), s(c, "StartDate"), i(c, "time"), i(c, "oxygen_value")));
            }
        }
        return list;
    }

    public List<OxygenInfo> queryOxygenAll(String order) {
        return queryOxygen(null, order);
    }

    public List<OxygenInfo> queryOxygenDate(String calendar, String order) {
        return queryOxygen("calendar=?", order, calendar);
    }

    /**
     * The day's readings in 24 lists, one per hour.
     */
    public List<List<OxygenInfo>> queryOxygenDateGroupByHour(String calendar, String order) {
        // The 24 buckets are built first, so hours without a reading appear as empty lists. The
        // result always has exactly 24 entries.
        List<List<OxygenInfo>> hours = new ArrayList<>();
        for (int h = 0; h < 24; h++) {
            hours.add(new ArrayList<>());
        }
        for (OxygenInfo info : queryOxygenDate(calendar, order)) {
            // The hour index is minute / 60, so minute 605 lands in list 10. Math.min folds a
            // minute of 1440 or more into list 23 instead of going past the last index. Within a
            // bucket, the query's order is kept.
            hours.get(Math.min(23, info.getTime() / 60)).add(info);
        }
        return hours;
    }

    /*------------------------------------ ECG, mood, temperature ------------------------------------*/

    private List<EcgInfo> queryEcg(String where, String order, String... args) {
        List<EcgInfo> list = new ArrayList<>();
        // Sorted by recording time only, in the direction order() picks.
        try (Cursor c = db.query(UTESQLiteHelper.ECG_TABLE, null, where, args, null, null, "time" + order(order))) {
            while (c.moveToNext()) {
                list.add(new EcgInfo(s(c, "calendar"), s(c, "time"), i(c, "start_time"), i(c, "ecg_HRV"),
                        i(c, "ecg_strength"), i(c, "ecg_risk_level"), i(c, "ecg_fatigue_index"), i(c, "average_rate"),
                        s(c, "ecg_real_value_array"), s(c, "ecg_label"), i(c, "ecg_person")));
            }
        }
        return list;
    }

    public List<EcgInfo> queryEcgAll(String order) {
        // Every recording, with order handled by order().
        return queryEcg(null, order);
    }

    /**
     * The recording made at calendarTime, or null.
     */
    public EcgInfo queryEcgInfo(String calendarTime) {
        // Ascending is fixed; with one row per time there is at most one match.
        List<EcgInfo> list = queryEcg("time=?", " ASC", calendarTime);
        return list.isEmpty() ? null : list.get(0);
    }

    public void changeEcgLabel(String calendarTime, String label) {
        ContentValues v = new ContentValues();
        v.put(UTESQLiteHelper.ECG_LABEL, label);
        // Changes only the label of the row with that time. When no row has that time, nothing is
        // written and no row is created.
        db.update(UTESQLiteHelper.ECG_TABLE, v, "time=?", new String[]{calendarTime});
    }

    public void changeEcgPerson(String calendarTime, int person) {
        ContentValues v = new ContentValues();
        v.put(UTESQLiteHelper.ECG_PERSON, person);
        // Changes only the person of the row with that time, under the same no-match behaviour as
        // changeEcgLabel.
        db.update(UTESQLiteHelper.ECG_TABLE, v, "time=?", new String[]{calendarTime});
    }

    /** A new recording; one made in the same minute as another replaces it. */
    public void saveEcg(EcgInfo info) {
        // Keyed on the recording's calendarTime, the same key that changeEcgLabel and
        // changeEcgPerson match.
        ContentValues v = new ContentValues();
        v.put(UTESQLiteHelper.CALENDAR, info.getCalendar());
        v.put(UTESQLiteHelper.TIME, info.getCalendarTime());
        v.put(UTESQLiteHelper.START_TIME, info.getStartTime());
        v.put(UTESQLiteHelper.AVERAGE_RATE, info.getEcgAverageRate());
        v.put(UTESQLiteHelper.ECG_HRV, info.getEcgHRV());
        v.put(UTESQLiteHelper.ECG_STRENGTH, info.getEcgStrength());
        v.put(UTESQLiteHelper.ECG_RISK_LEVEL, info.getEcgRiskLevel());
        v.put(UTESQLiteHelper.ECG_FATIGUE_INDEX, info.getEcgFatigueIndex());
        v.put(UTESQLiteHelper.ECG_SAMPLING_DATA, info.getRealEcgValueArray());
        v.put(UTESQLiteHelper.ECG_REAL_VALUE_ARRAY, info.getRealEcgValueArray());
        v.put(UTESQLiteHelper.ECG_LABEL, info.getEcgLabel());
        v.put(UTESQLiteHelper.ECG_PERSON, info.getWhichPerson());
        replace(UTESQLiteHelper.ECG_TABLE, v, "time=?", info.getCalendarTime());
    }

    private List<MoodPressureFatigueInfo> queryMood(String where, String order, String... args) {
        List<MoodPressureFatigueInfo> list = new ArrayList<>();
        String o = order(order);
        // Sorted by day, then minute, in the direction order() picks.
        try (Cursor c = db.query(UTESQLiteHelper.MOOD_PRESSURE_FATIGUE_TABLE, null, where, args, null, null, "calendar" + o + ", time" + o)) {
            while (c.moveToNext()) {
                list.add(new MoodPressureFatigueInfo(s(c, "calendar"), s(c, "StartDate"), i(c, "time"),
                        i(c, "mood_value"), i(c, "pressure_value"), i(c, "fatigue_value")));
            }
        }
        return list;
    }

    public void saveMoodPressureFatigue(MoodPressureFatigueInfo info) {
        // Keyed on day and minute of the day; a reading in the same minute replaces the stored
        // one.
        ContentValues v = new ContentValues();
        v.put(UTESQLiteHelper.CALENDAR, info.getCalendar());
        v.put(UTESQLiteHelper.START_DATE, info.getStartDate());
        v.put(UTESQLiteHelper.TIME, info.getTime());
        v.put(UTESQLiteHelper.MOOD_VALUE, info.getMoodValue());
        v.put(UTESQLiteHelper.PRESSURE_VALUE, info.getPressureValue());
        v.put(UTESQLiteHelper.FATIGUE_VALUE, info.getFatigueValue());
        replace(UTESQLiteHelper.MOOD_PRESSURE_FATIGUE_TABLE, v, "calendar=? AND time=?", info.getCalendar(), String.valueOf(info.getTime()));
    }

    public List<MoodPressureFatigueInfo> queryMoodPressureFatigueAll(String order) {
        // Every reading, with order handled by order().
        return queryMood(null, order);
    }

    public List<MoodPressureFatigueInfo> queryMoodPressureFatigueDate(String calendar, String order) {
        return queryMood("calendar=?", order, calendar);
    }

    /**
     * The day's readings in 24 lists, one per hour (time is the minute of the day).
     */
    public List<List<MoodPressureFatigueInfo>> queryMoodPressureFatigueDateGroupByHour(String calendar, String order) {
        // Exactly 24 buckets, empty ones included, built before any reading is placed.
        List<List<MoodPressureFatigueInfo>> hours = new ArrayList<>();
        for (int h = 0; h < 24; h++) {
            hours.add(new ArrayList<>());
        }
        for (MoodPressureFatigueInfo info : queryMoodPressureFatigueDate(calendar, order)) {
            // Here too the index is minute / 60: minute 1439 gives 23, and anything of 1440 or
            // more is held at 23 by Math.min.
            hours.get(Math.min(23, info.getTime() / 60)).add(info);
        }
        return hours;
    }

    private List<TemperatureInfo> queryTemperature(String where, String order, String... args) {
        List<TemperatureInfo> list = new ArrayList<>();
        String o = order(order);
        // Sorted by day, then by the stored second, in the direction order() picks.
        try (Cursor c = db.query(UTESQLiteHelper.TEMPERATURE_TABLE, null, where, args, null, null, "calendar" + o + ", time" + o)) {
            while (c.moveToNext()) {
                list.add(new TemperatureInfo(i(c, "type"), s(c, "calendar"), s(c, "StartDate"), i(c, "time"),
                        f(c, "body_temperature")));
            }
        }
        return list;
    }

    public void saveTemperature(TemperatureInfo info) {
        ContentValues v = new ContentValues();
        v.put(UTESQLiteHelper.TYPE, info.getType());
        v.put(UTESQLiteHelper.CALENDAR, info.getCalendar());
        v.put(UTESQLiteHelper.START_DATE, info.getStartDate());
        // For temperature, TIME holds the second of the day from getSecondTime. Two readings in
        // one minute but at different seconds are both kept, because the replace key is day plus
        // second.
        v.put(UTESQLiteHelper.TIME, info.getSecondTime());
        v.put(UTESQLiteHelper.BODY_TEMPERATURE, info.getBodyTemperature());
        replace(UTESQLiteHelper.TEMPERATURE_TABLE, v, "calendar=? AND time=?", info.getCalendar(), String.valueOf(info.getSecondTime()));
    }

    public List<TemperatureInfo> queryTemperatureAll() {
        // Ascending is always used. These two queries take no order argument.
        return queryTemperature(null, " ASC");
    }

    public List<TemperatureInfo> queryTemperatureDate(String calendar) {
        return queryTemperature("calendar=?", " ASC", calendar);
    }

    /**
     * The day's readings in 24 lists, one per hour (time is the second of the day).
     */
    public List<List<TemperatureInfo>> queryTemperatureDateGroupByHour(String calendar, String order) {
        // Exactly 24 buckets, empty ones included. Unlike queryTemperatureDate, this query takes a
        // direction.
        List<List<TemperatureInfo>> hours = new ArrayList<>();
        for (int h = 0; h < 24; h++) {
            hours.add(new ArrayList<>());
        }
        for (TemperatureInfo info : queryTemperature("calendar=?", order, calendar)) {
            // The hour index is seconds / 3600, so second 37000 goes to list 10 (37000 / 3600 =
            // 10). Math.min puts 86400 and above into list 23.
            hours.get(Math.min(23, info.getSecondTime() / 3600)).add(info);
        }
        return hours;
    }

    /*------------------------------------ timed blood pressure tests ------------------------------------*/

    public void saveBpTimedTest(BpTimedTestInfo info) {
        // Keyed on the time point's id; saving an id again replaces its status and time.
        ContentValues v = new ContentValues();
        v.put(UTESQLiteHelper.BP_TIMED_TEST_ID, info.getTimedTestId());
        v.put(UTESQLiteHelper.BP_TIMED_TEST_STATUS, info.getTimedTestStatus());
        v.put(UTESQLiteHelper.BP_TIMED_TEST_HOUR, info.getHour());
        v.put(UTESQLiteHelper.BP_TIMED_TEST_MINUTE, info.getMinute());
        replace(UTESQLiteHelper.BP_TIMED_TEST_TABLE, v, "bp_timed_test_id=?", String.valueOf(info.getTimedTestId()));
    }

    /**
     * Replaces every stored time point with the list.
     */
    public void saveBpTimedTest(List<BpTimedTestInfo> list) {
        // Every row is deleted first, so ids missing from the list are gone afterwards. Each
        // saveBpTimedTest then runs its own transaction. An empty list leaves the table empty, and
        // if an id appears twice in the list the later entry wins.
        db.delete(UTESQLiteHelper.BP_TIMED_TEST_TABLE, null, null);
        for (BpTimedTestInfo info : list) {
            saveBpTimedTest(info);
        }
    }

    private List<BpTimedTestInfo> queryBpTimedTest(String where, String... args) {
        List<BpTimedTestInfo> list = new ArrayList<>();
        // Sorted by hour, then minute, so the earliest time of day comes first whatever the ids.
        try (Cursor c = db.query(UTESQLiteHelper.BP_TIMED_TEST_TABLE, null, where, args, null, null,
                "bp_timed_test_hour ASC, bp_timed_test_minute ASC")) {
            while (c.moveToNext()) {
                list.add(new BpTimedTestInfo(i(c, "bp_timed_test_id"), i(c, "bp_timed_test_status"),
                        i(c, "bp_timed_test_hour"), i(c, "bp_timed_test_minute")));
            }
        }
        return list;
    }

    /**
     * Every time point, earliest first.
     */
    public List<BpTimedTestInfo> queryBpTimedTestAll() {
        return queryBpTimedTest(null);
    }

    public List<BpTimedTestInfo> queryBpTimedTestById(int id) {
        // At most one entry when rows are written only through saveBpTimedTest.
        return queryBpTimedTest("bp_timed_test_id=?", String.valueOf(id));
    }

    public ArrayList<Integer> queryBpTimedTestId() {
        // Every stored id in ascending order.
        return queryIds(UTESQLiteHelper.BP_TIMED_TEST_TABLE, UTESQLiteHelper.BP_TIMED_TEST_ID);
    }

    public void deleteBpTimedTest(int id) {
        // Deleting an id that is not stored changes nothing.
        db.delete(UTESQLiteHelper.BP_TIMED_TEST_TABLE, "bp_timed_test_id=?", new String[]{String.valueOf(id)});
    }

    /*------------------------------------ alarm clocks ------------------------------------*/

    public void saveAlarmClock(AlarmClockInfo info) {
        // Keyed on alarm_id; saving an id again replaces the whole alarm.
        ContentValues v = new ContentValues();
        v.put(UTESQLiteHelper.ALARM_ID, info.getAlarmId());
        v.put(UTESQLiteHelper.ALARM_STATUS, info.getAlarmStatus());
        v.put(UTESQLiteHelper.ALARM_HOUR_MINUTE, info.getAlarmHourMinute());
        v.put(UTESQLiteHelper.ALARM_HOUR, info.getAlarmHour());
        v.put(UTESQLiteHelper.ALARM_MINUTE, info.getAlarmMinute());
        v.put(UTESQLiteHelper.ALARM_SHAKE_COUNT, info.getAlarmShakeCount());
        v.put(UTESQLiteHelper.ALARM_CYCLE, info.getAlarmCycle());
        v.put(UTESQLiteHelper.ALARM_CYCLE_STATUS, info.getAlarmCycleStatus());
        v.put(UTESQLiteHelper.ALARM_TIME_STAMP, info.getAlarmTimeStamp());
        v.put(UTESQLiteHelper.ALARM_DES, info.getAlarmDes());
        replace(UTESQLiteHelper.ALARM_CLOCK_TABLE, v, "alarm_id=?", String.valueOf(info.getAlarmId()));
    }

    /**
     * Stores the alarm's switch (and the rest of it) under its id.
     */
    public void saveAlarmClockStatus(AlarmClockInfo info) {
        // Writes the whole info, not only the status. Every other field in info also overwrites
        // the stored alarm.
        saveAlarmClock(info);
    }

    private List<AlarmClockInfo> queryAlarm(String where, String order, String... args) {
        List<AlarmClockInfo> list = new ArrayList<>();
        // order is passed through as written; queryAlarmClock gives null and leaves the order to
        // SQLite.
        try (Cursor c = db.query(UTESQLiteHelper.ALARM_CLOCK_TABLE, null, where, args, null, null, order)) {
            while (c.moveToNext()) {
                list.add(new AlarmClockInfo(i(c, "alarm_id"), i(c, "alarm_status"), i(c, "alarm_hour_minute"),
                        i(c, "alarm_hour"), i(c, "alarm_minute"), i(c, "alarm_shake_count"), i(c, "alarm_cycle"),
                        i(c, "alarm_cycle_status"), s(c, "alarm_des"), c.getLong(c.getColumnIndexOrThrow("alarm_time_stamp"))));
            }
        }
        return list;
    }

    public List<AlarmClockInfo> queryAlarmClock(int id) {
        // At most one entry when alarms are written only through saveAlarmClock.
        return queryAlarm("alarm_id=?", null, String.valueOf(id));
    }

    /**
     * Every alarm, earliest time of day first.
     */
    public List<AlarmClockInfo> queryAlarmClockAll() {
        // Sorted by alarm_hour_minute, with the id breaking ties between alarms set for the same
        // time.
        return queryAlarm(null, "alarm_hour_minute ASC, alarm_id ASC");
    }

    public List<AlarmClockInfo> queryAlarmClockAllByID() {
        // Sorted by id only, whatever the alarms' times.
        return queryAlarm(null, "alarm_id ASC");
    }

    public ArrayList<Integer> queryAlarmId() {
        // Every stored alarm id in ascending order.
        return queryIds(UTESQLiteHelper.ALARM_CLOCK_TABLE, UTESQLiteHelper.ALARM_ID);
    }

    public void deleteAlarmClock(int id) {
        db.delete(UTESQLiteHelper.ALARM_CLOCK_TABLE, "alarm_id=?", new String[]{String.valueOf(id)});
    }

    public void deleteAllAlarmClock() {
        // Empties the alarm table, which also makes isAlarmClockOpen return false.
        db.delete(UTESQLiteHelper.ALARM_CLOCK_TABLE, null, null);
    }

    public boolean isAlarmClockOpen() {
        // True when any alarm has status 1. The status is bound as the text "1".
        return exists(UTESQLiteHelper.ALARM_CLOCK_TABLE, "alarm_status=?", "1");
    }

    /*------------------------------------ events ------------------------------------*/

    public void saveEvent(EventInfo info) {
        // Keyed on event_id; saving an id again replaces the whole event.
        ContentValues v = new ContentValues();
        v.put(UTESQLiteHelper.EVENT_ID, info.getEventId());
        v.put(UTESQLiteHelper.EVENT_STATUS, info.getEventStatus());
        v.put(UTESQLiteHelper.CALENDAR, info.getCalendar());
        v.put(UTESQLiteHelper.EVENT_HOUR_MINUTE, info.getEventHourMinute());
        v.put(UTESQLiteHelper.EVENT_HOUR, info.getEventHour());
        v.put(UTESQLiteHelper.EVENT_MINUTE, info.getEventMinute());
        v.put(UTESQLiteHelper.EVENT_SHAKE_COUNT, info.getEventShakeCount());
        v.put(UTESQLiteHelper.EVENT_CYCLE, info.getEventCycle());
        v.put(UTESQLiteHelper.EVENT_CYCLE_STATUS, info.getEventCycleStatus());
        v.put(UTESQLiteHelper.EVENT_DES, info.getEventDes());
        replace(UTESQLiteHelper.EVENT_TABLE, v, "event_id=?", String.valueOf(info.getEventId()));
    }

    public void saveEventStatus(EventInfo info) {
        // Like saveAlarmClockStatus, this stores every field of info, not just the status.
        saveEvent(info);
    }

    public List<EventInfo> queryEvent(int id) {
        List<EventInfo> list = new ArrayList<>();
        // Rows are filled through setters rather than a constructor. With no order, if several
        // rows shared an id they would come back in SQLite's order.
        try (Cursor c = db.query(UTESQLiteHelper.EVENT_TABLE, null, "event_id=?", new String[]{String.valueOf(id)}, null, null, null)) {
            while (c.moveToNext()) {
                EventInfo e = new EventInfo();
                e.setEventId(i(c, "event_id"));
                e.setEventStatus(i(c, "event_status"));
                e.setCalendar(s(c, "calendar"));
                e.setEventHourMinute(i(c, "event_hour_minute"));
                e.setEventHour(i(c, "event_hour"));
                e.setEventMinute(i(c, "event_minute"));
                e.setEventShakeCount(i(c, "event_shake_count"));
                e.setEventCycle(i(c, "event_cycle"));
                e.setEventCycleStatus(i(c, "event_cycle_status"));
                e.setEventDes(s(c, "event_des"));
                list.add(e);
            }
        }
        return list;
    }

    public ArrayList<Integer> queryEventId() {
        // Every stored event id in ascending order.
        return queryIds(UTESQLiteHelper.EVENT_TABLE, UTESQLiteHelper.EVENT_ID);
    }

    public void deleteEvent(int id) {
        db.delete(UTESQLiteHelper.EVENT_TABLE, "event_id=?", new String[]{String.valueOf(id)});
    }

    public boolean isEventOpen() {
        // True when any event has status 1, bound as text.
        return exists(UTESQLiteHelper.EVENT_TABLE, "event_status=?", "1");
    }

    /*------------------------------------ world clock time zones ------------------------------------*/

    public void saveTimeZone(TimeZoneInfo info) {
        // Keyed on time_zone_id; saving an id again replaces its offset and region.
        ContentValues v = new ContentValues();
        v.put(UTESQLiteHelper.TIME_ZONE_ID, info.getTimeZoneId());
        v.put(UTESQLiteHelper.TIME_ZONE, info.getTimeZone());
        v.put(UTESQLiteHelper.TIME_ZONE_REGION, info.getTimeZoneRegion());
        replace(UTESQLiteHelper.TIME_ZONE_TABLE, v, "time_zone_id=?", String.valueOf(info.getTimeZoneId()));
    }

    private List<TimeZoneInfo> queryTimeZone(String where, String... args) {
        List<TimeZoneInfo> list = new ArrayList<>();
        // Sorted by id, so the list follows the order in which ids were numbered, not by offset.
        try (Cursor c = db.query(UTESQLiteHelper.TIME_ZONE_TABLE, null, where, args, null, null, "time_zone_id ASC")) {
            while (c.moveToNext()) {
                list.add(new TimeZoneInfo(i(c, "time_zone_id"), i(c, "time_zone"), s(c, "time_zone_region")));
            }
        }
        return list;
    }

    public List<TimeZoneInfo> queryTimeZone(int id) {
        return queryTimeZone("time_zone_id=?", String.valueOf(id));
    }

    public List<TimeZoneInfo> queryTimeZoneAll() {
        // Every stored zone, lowest id first.
        return queryTimeZone(null);
    }

    public ArrayList<Integer> queryTimeZoneId() {
        // Every stored zone id in ascending order.
        return queryIds(UTESQLiteHelper.TIME_ZONE_TABLE, UTESQLiteHelper.TIME_ZONE_ID);
    }

    public void deleteTimeZone(int id) {
        db.delete(UTESQLiteHelper.TIME_ZONE_TABLE, "time_zone_id=?", new String[]{String.valueOf(id)});
    }

    /*------------------------------------ training plan ------------------------------------*/

    /**
     * Only one plan is kept.
     */
    public void saveTrainingSetting(TrainingSetInfo info) {
        // The null key passed to replace below deletes every row, whatever its calendar, before
        // the insert.
        ContentValues v = new ContentValues();
        v.put(UTESQLiteHelper.CALENDAR, info.getCalendar());
        v.put(UTESQLiteHelper.TRAINING_START_TIME, info.getTrainingStartTime());
        v.put(UTESQLiteHelper.TRAINING_WEEK, info.getTrainingWeek());
        v.put(UTESQLiteHelper.TRAINING_STEP_GOAL, info.getTrainingStepGoal());
        v.put(UTESQLiteHelper.TRAINING_OPEN_REMIND, info.getTrainingOpenRemind());
        v.put(UTESQLiteHelper.TRAINING_REMIND_TIME, info.getTrainingRemindTime());
        replace(UTESQLiteHelper.TRAINING_TABLE_NAME, v, null);
    }

    /**
     * The plan, or null when none is set.
     */
    public TrainingSetInfo queryTrainingSetting() {
        try (Cursor c = db.query(UTESQLiteHelper.TRAINING_TABLE_NAME, null, null, null, null, null, null)) {
            // Only the first row is read. An empty table means no plan, which trainingHasBeenSet
            // reports as false.
            if (!c.moveToFirst()) {
                return null;
            }
            return new TrainingSetInfo(s(c, "calendar"), i(c, "training_start_time"), i(c, "training_week"),
                    i(c, "training_step_goal"), i(c, "training_open_remind"), i(c, "training_remind_time"));
        }
    }

    public boolean trainingHasBeenSet() {
        return queryTrainingSetting() != null;
    }

    public void deleteTrainingPlan(String calendar) {
        // Removes the plan only when its calendar equals the argument. Any other value leaves the
        // plan, and trainingHasBeenSet stays true.
        db.delete(UTESQLiteHelper.TRAINING_TABLE_NAME, "calendar=?", new String[]{calendar});
    }

    /*------------------------------------ apps whose notifications go to the band ------------------------------------*/

    public void saveRemindAppInfo(String appName, String packageName) {
        // Keyed on package name. Saving a package again replaces its stored app name.
        ContentValues v = new ContentValues();
        v.put(UTESQLiteHelper.APP_NAME, appName);
        v.put(UTESQLiteHelper.PACKAGE_NAME, packageName);
        replace(UTESQLiteHelper.REMIND_APP_TABLE, v, "package_name=?", packageName);
    }

    public void deleteAppInfo(String packageName) {
        db.delete(UTESQLiteHelper.REMIND_APP_TABLE, "package_name=?", new String[]{packageName});
    }

    public boolean isPackageNameExit(String packageName) {
        // True when a row with that package name exists. The exists helper selects the id column,
        // so this table needs one.
        return exists(UTESQLiteHelper.REMIND_APP_TABLE, "package_name=?", packageName);
    }

    /*------------------------------------ custom watch face templates ------------------------------------*/

    public void saveCustomDial(DialZipPreInfo info) {
        // Keyed on the dial id; saving an id again replaces every other field.
        ContentValues v = new ContentValues();
        v.put(UTESQLiteHelper.CUSTOM_DIAL_ID, info.getId());
        v.put(UTESQLiteHelper.CUSTOM_DIAL_TYPE, info.getType());
        v.put(UTESQLiteHelper.CUSTOM_DIAL_DPI, info.getDpi());
        v.put(UTESQLiteHelper.CUSTOM_DIAL_FILE, info.getFile());
        v.put(UTESQLiteHelper.CUSTOM_DIAL_NOTE, info.getNote());
        v.put(UTESQLiteHelper.CUSTOM_DIAL_CREATETIME, info.getCreatetime());
        v.put(UTESQLiteHelper.CUSTOM_DIAL_FOLDERDIAL, info.getFolderDial());
        v.put(UTESQLiteHelper.CUSTOM_DIAL_PATHSTATUS, info.getPathStatus());
        replace(UTESQLiteHelper.CUSTOM_DIAL_TABLE, v, UTESQLiteHelper.CUSTOM_DIAL_ID + "=?", info.getId());
    }

    public boolean isCustomDialExit(String id) {
        // True when a template with that id is stored.
        return exists(UTESQLiteHelper.CUSTOM_DIAL_TABLE, UTESQLiteHelper.CUSTOM_DIAL_ID + "=?", id);
    }

    /*------------------------------------ weather ------------------------------------*/

    /**
     * Replaces the stored forecast with one row of the weather table's columns.
     */
    public void saveSevenDayWeather(ContentValues values) {
        // values must use the weather table's column names. The null key empties the table first,
        // so one forecast row is kept.
        replace(UTESQLiteHelper.WEATHER_TABLE_NAME, values, null);
    }

    /**
     * The stored forecast, or null when none was fetched yet.
     */
    public SevenDayWeatherInfo querySevenDayWeather() {
        try (Cursor c = db.query(UTESQLiteHelper.WEATHER_TABLE_NAME, null, null, null, null, null, null)) {
            // No row means no forecast has been saved since the table was last emptied.
            if (!c.moveToFirst()) {
                return null;
            }
            // Weather codes stored as integers are turned to text with String.valueOf; for
            // example, a stored 7 becomes "7".
            SevenDayWeatherInfo w = new SevenDayWeatherInfo(s(c, "city_district"), String.valueOf(i(c, "today_weather_code")),
                    i(c, "now_tmp"), i(c, "today_tmp_max"), i(c, "today_tmp_min"), i(c, "pm25"), i(c, "aqi"),
                    String.valueOf(i(c, "second_day_weather_code")), i(c, "second_day_tmp_max"), i(c, "second_day_tmp_min"),
                    String.valueOf(i(c, "third_day_weather_code")), i(c, "third_day_tmp_max"), i(c, "third_day_tmp_min"),
                    String.valueOf(i(c, "fourth_day_weather_code")), i(c, "fourth_day_tmp_max"), i(c, "fourth_day_tmp_min"),
                    String.valueOf(i(c, "fifth_day_weather_code")), i(c, "fifth_day_tmp_max"), i(c, "fifth_day_tmp_min"),
                    String.valueOf(i(c, "sixth_day_weather_code")), i(c, "sixth_day_tmp_max"), i(c, "sixth_day_tmp_min"),
                    String.valueOf(i(c, "seventh_day_weather_code")), i(c, "seventh_day_tmp_max"), i(c, "seventh_day_tmp_min"));
            // Fields the constructor does not take are set afterwards. now_weather_code is
            // converted to text like the daily codes.
            w.setUpdateTime(s(c, "update_time_loc"));
            w.setNowWeatherCode(String.valueOf(i(c, "now_weather_code")));
            w.setNowWeatherTxt(s(c, "now_weather_txt"));
            w.setHum(i(c, "hum"));
            w.setUv(i(c, "uv"));
            w.setTodayDate(s(c, "today_date"));
            w.setTodayWeatherTxt(s(c, "today_weather_txt"));
            w.setTodaySunrise(s(c, "today_sunrise"));
            w.setTodaySunset(s(c, "today_sunset"));
            w.setSecondDayDate(s(c, "second_day_date"));
            w.setSecondDayWeatherTxt(s(c, "second_day_weather_txt"));
            w.setSecondDaySunrise(s(c, "second_day_sunrise"));
            w.setSecondDaySunset(s(c, "second_day_sunset"));
            w.setThirdDayDate(s(c, "third_day_date"));
            w.setThirdDayWeatherTxt(s(c, "third_day_weather_txt"));
            w.setThirdDaySunrise(s(c, "third_day_sunrise"));
            w.setThirdDaySunset(s(c, "third_day_sunset"));
            w.setFourthDayDate(s(c, "fourth_day_date"));
            w.setFourthDayWeatherTxt(s(c, "fourth_day_weather_txt"));
            w.setFourthDaySunrise(s(c, "fourth_day_sunrise"));
            w.setFourthDaySunset(s(c, "fourth_day_sunset"));
            w.setFifthDayDate(s(c, "fifth_day_date"));
            w.setFifthDayWeatherTxt(s(c, "fifth_day_weather_txt"));
            w.setFifthDaySunrise(s(c, "fifth_day_sunrise"));
            w.setFifthDaySunset(s(c, "fifth_day_sunset"));
            w.setSixDayDate(s(c, "sixth_day_date"));
            w.setSixthDayWeatherTxt(s(c, "sixth_day_weather_txt"));
            w.setSixDaySunrise(s(c, "sixth_day_sunrise"));
            w.setSixDaySunset(s(c, "sixth_day_sunset"));
            w.setSeventhDayDate(s(c, "seventh_day_date"));
            w.setSeventhDayWeatherTxt(s(c, "seventh_day_weather_txt"));
            w.setSeventhDaySunrise(s(c, "seventh_day_sunrise"));
            w.setSeventhDaySunset(s(c, "seventh_day_sunset"));
            return w;
        }
    }

    /*------------------------------------ cities ------------------------------------*/

    private static String cityTable(boolean isCn) {
        // Chooses the Chinese or the English city table; every city method below that takes isCn
        // goes through it.
        return isCn ? UTESQLiteHelper.city_table_zh : UTESQLiteHelper.city_table_en;
    }

    /**
     * Whether the city list of that language was imported already.
     */
    public boolean isCityTableExist(boolean isCn) {
        // The limit "1" fetches at most one row whatever the table size, so a count above 0 means
        // the language's list is already imported.
        try (Cursor c = db.query(cityTable(isCn), new String[]{"id"}, null, null, null, null, null, "1")) {
            return c.getCount() > 0;
        }
    }

    public void saveAllCityTable(boolean isCn, String cityId, String cityEn, String cityZh, String countryCode,
                                 String countryEn, String countryZh, String leaderZh, double lat, double lon) {
        // A plain insert, not a replace, so each call adds a row. Calling it again for the same
        // city stores that city twice; isCityTableExist tells whether the table already holds
        // rows.
        db.insert(cityTable(isCn), null, cityValues(new CityInfo(cityId, cityEn, cityZh, countryCode, countryEn, countryZh, leaderZh, lat, lon)));
    }

    /**
     * The Chinese city list, ordered by the English (pinyin) name so that each first letter is one run.
     */
    public ArrayList<CityInfo> getCityListZh() {
        // COLLATE NOCASE ignores ASCII case, so names differing only in capitals sort together.
        return queryCities(UTESQLiteHelper.city_table_zh, null, "city_en COLLATE NOCASE ASC");
    }

    public ArrayList<CityInfo> getCityListEn() {
        // The English list, sorted the same way as the Chinese one.
        return queryCities(UTESQLiteHelper.city_table_en, null, "city_en COLLATE NOCASE ASC");
    }

    /**
     * The cities of that language whose local or English name contains the text.
     */
    public ArrayList<CityInfo> getResultCityList(String text, boolean isCn) {
        // The text is wrapped in %, so it matches anywhere in either name. A % or _ inside the
        // text acts as a wildcard, and SQLite's LIKE ignores case only for ASCII letters.
        String like = "%" + text + "%";
        return queryCities(cityTable(isCn), "city_zh LIKE ? OR city_en LIKE ?", "city_en COLLATE NOCASE ASC", like, like);
    }

    /**
     * Keeps a chosen city in the recent list, once, dated now.
     */
    public void insertCity(CityInfo city) {
        ContentValues v = cityValues(city);
        // The date is the current time in milliseconds, stored as text. Because the replace key is
        // id plus Chinese name, choosing a city again refreshes its date and moves it to the top
        // of hisCityInit.
        v.put("date", String.valueOf(System.currentTimeMillis()));
        replace(UTESQLiteHelper.recent_city, v, "city_id=? AND city_zh=?", city.getCityId(), city.getCityZh());
    }

    /**
     * The recently chosen cities, newest first.
     */
    public ArrayList<CityInfo> hisCityInit() {
        // CAST makes the sort numeric, so the order holds even if two stored texts differ in
        // length.
        return queryCities(UTESQLiteHelper.recent_city, null, "CAST(date AS INTEGER) DESC");
    }

    private static ContentValues cityValues(CityInfo city) {
        // Shared by the import and the recent list, so both tables receive the same columns for a
        // city.
        ContentValues v = new ContentValues();
        v.put(UTESQLiteHelper.city_id, city.getCityId());
        v.put(UTESQLiteHelper.city_en, city.getCityEn());
        v.put(UTESQLiteHelper.city_zh, city.getCityZh());
        v.put(UTESQLiteHelper.country_code, city.getCountryCode());
        v.put(UTESQLiteHelper.country_en, city.getCountryEn());
        v.put(UTESQLiteHelper.country_zh, city.getCountryZh());
        v.put(UTESQLiteHelper.leader_zh, city.getLeaderZh());
        v.put("lat", city.getGpsLat());
        v.put("lon", city.getGpsLon());
        return v;
    }

    private ArrayList<CityInfo> queryCities(String table, String where, String order, String... args) {
        ArrayList<CityInfo> list = new ArrayList<>();
        // order is passed through as written. where and args filter only in getResultCityList; the
        // other callers pass null.
        try (Cursor c = db.query(table, null, where, args, null, null, order)) {
            while (c.moveToNext()) {
                list.add(new CityInfo(s(c, "city_id"), s(c, "city_en"), s(c, "city_zh"), s(c, "country_code"),
                        s(c, "country_en"), s(c, "country_zh"), s(c, "leader_zh"), c.getDouble(c.getColumnIndexOrThrow("lat")),
                        c.getDouble(c.getColumnIndexOrThrow("lon"))));
            }
        }
        return list;
    }

    /*------------------------------------ deleting ------------------------------------*/

    /**
     * Drops today's rows of one data type (a FactoryDataReset *_DATA constant) before the band
     * sends today again.
     */
    public void deleteTodayDayData(int dataType) {
        // Today is computed once, so every delete in one call uses the same day even if midnight
        // passes meanwhile.
        String[] today = {today()};
        switch (dataType) {
            case FactoryDataReset.STEPS_DATA:
                // The step table matches on its date column, while the other tables here match on
                // calendar.
                db.delete(UTESQLiteHelper.STEP_TOTAL_TABLE, "date=?", today);
                break;
            case FactoryDataReset.SLEEP_DATA:
                db.delete(UTESQLiteHelper.SLEEP_TOTAL_TABLE, "date=?", today);
                break;
            case FactoryDataReset.RATE_DATA:
            // Both rate types clear the same table.
            case FactoryDataReset.RATE24_DATA:
                db.delete(UTESQLiteHelper.RATE_24_HOUR_TABLE_NAME, "calendar=?", today);
                break;
            case FactoryDataReset.BP_DATA:
                db.delete(UTESQLiteHelper.BLOOD_PRESSURE_ALL_DATA_TABLE, "calendar=?", today);
                break;
            case FactoryDataReset.SWIM_DATA:
                // Each sport case removes only today's band-made records of the listed sports
                // types, one delete per type.
                deleteTodayBandExcise(today[0], "3");
                break;
            case FactoryDataReset.SKIP_DATA:
                deleteTodayBandExcise(today[0], "2");
                break;
            case FactoryDataReset.RIDE_DATA:
                deleteTodayBandExcise(today[0], "1");
                break;
            case FactoryDataReset.BALL_DATA:
                // This case clears three sports types in three separate deletes.
                deleteTodayBandExcise(today[0], "4", "5", "6");
                break;
            case FactoryDataReset.MULTIPLE_SPORTS_DATA:
                // Removes all of today's band-made records whatever their type.
                db.delete(UTESQLiteHelper.EXCISE_TABLE, "calendar=? AND sports_data_is_from_band=1", today);
                break;
            case FactoryDataReset.GPS_DATA:
                db.delete(UTESQLiteHelper.MAP_TABLE_NAME, "calendar=?", today);
                break;
            case FactoryDataReset.BODYFAT_DATA:
                db.delete(UTESQLiteHelper.BODY_FAT_TABLE, "calendar=?", today);
                break;
            case FactoryDataReset.ECG_DATA:
                db.delete(UTESQLiteHelper.ECG_TABLE, "calendar=?", today);
                break;
            case FactoryDataReset.OXYGEN_DATA:
                db.delete(UTESQLiteHelper.OXYGEN_TABLE, "calendar=?", today);
                break;
            case FactoryDataReset.STANDING_TIME_DATA:
                db.delete(UTESQLiteHelper.STANDING_TIME_TABLE, "calendar=?", today);
                // No case matched: an unknown dataType deletes nothing.
                break;
        }
    }

    private void deleteTodayBandExcise(String today, String... types) {
        for (String type : types) {
            // The sports_data_is_from_band=1 condition keeps records with any other value, so only
            // band-made records are cleared.
            db.delete(UTESQLiteHelper.EXCISE_TABLE, "calendar=? AND sports_type=? AND sports_data_is_from_band=1",
                    new String[]{today, type});
        }
    }

    /**
     * Empties every table (the watch was reset). Returns false if a table could not be emptied.
     */
    public boolean isDeleteAllSQLTable() {
        // The list leaves out the remind app, custom dial, weather, city and recent city tables,
        // which keep their rows.
        String[] tables = {UTESQLiteHelper.STEP_TOTAL_TABLE, UTESQLiteHelper.SLEEP_TOTAL_TABLE,
                UTESQLiteHelper.RATE_24_HOUR_TABLE_NAME, UTESQLiteHelper.BLOOD_PRESSURE_ALL_DATA_TABLE,
                UTESQLiteHelper.MAP_TABLE_NAME, UTESQLiteHelper.EXCISE_TABLE, UTESQLiteHelper.SWIM_TABLE_NAME,
                UTESQLiteHelper.SKIP_TABLE_NAME, UTESQLiteHelper.RIDE_TABLE_NAME, UTESQLiteHelper.BALL_SPORTS_TABLE_NAME,
                UTESQLiteHelper.BODY_FAT_TABLE, UTESQLiteHelper.ECG_TABLE, UTESQLiteHelper.TEMPERATURE_TABLE,
                UTESQLiteHelper.OXYGEN_TABLE, UTESQLiteHelper.MOOD_PRESSURE_FATIGUE_TABLE,
                UTESQLiteHelper.STANDING_TIME_TABLE, UTESQLiteHelper.ALARM_CLOCK_TABLE, UTESQLiteHelper.EVENT_TABLE,
                UTESQLiteHelper.BP_TIMED_TEST_TABLE, UTESQLiteHelper.TIME_ZONE_TABLE, UTESQLiteHelper.TRAINING_TABLE_NAME};
        // The deletes run one by one without a transaction. An exception part-way returns false
        // with the earlier tables already emptied and the later ones untouched.
        try {
            for (String table : tables) {
                db.delete(table, null, null);
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
