/*
 * Keeps, for each kind of band data, the time from which the next sync should start, and turns
 * that time into a 6-byte timestamp for the device. isSupportSyncTimestamp checks function bit
 * 8192 and, when it is set, captures the current time in mStartCalendarAndTime.
 * getSyncTimestampByte reads the stored time for a key and packs it into bytes. After a sync,
 * setLastSyncDate stores the captured time under that key. The stored value is therefore the
 * moment the sync started, so the capture must happen before the sync. Every value uses the
 * 12-character "yyyyMMddHHmm" form.
 */
package com.yc.pedometer.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.log.LogSync;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * APP 自己记录每类数据的同步起始时间，下次同步时从记录的日期开始同步手环的数据，
 * 同步成功后更新记录的同步日期。
 */
public class SyncDateUtils {
    /**
     * When true, printLog forwards messages to LogSync; when false, printLog does nothing.
     */
    private static final boolean DEBUG = true;
    private static final String TAG = "SyncDateUtils";

    private static SyncDateUtils instance;

    //以下为记录获取计步、心率、跑步数据的真正的同步时间戳 Start
    //默认同步15天前的数据
    public static final String LAST_SYNC_STEPS_DATE = "last_sync_steps_date";//记录获取计步数据的真正的同步时间戳
    public static final String LAST_SYNC_SLEEP_DATE = "last_sync_sleep_date";//记录获取睡眠数据的真正的同步时间戳
    public static final String LAST_SYNC_RATE_DATE = "last_sync_rate_date";//记录获取心率数据的真正的同步时间戳
    public static final String LAST_SYNC_RATE24_DATE = "last_sync_rate24_date";//记录获取24小时心率数据的真正的同步时间戳
    public static final String LAST_SYNC_SWIM_DATE = "last_sync_swim_date";//记录游泳数据
    public static final String LAST_SYNC_SKIP_DATE = "last_sync_skip_date";//记录跳绳
    public static final String LAST_SYNC_RIDE_DATE = "last_sync_ride_date";//记录骑行
    public static final String LAST_SYNC_BALL_DATE = "last_sync_ball_date";//记录球类
    public static final String LAST_SYNC_BODYFAT_DATE = "last_sync_bodyfat_date";//记录体重体脂数据
    public static final String LAST_SYNC_BP_DATE = "last_sync_bp_date";//记录血压数据
    public static final String LAST_SYNC_GPS_DATE = "last_sync_gps_date";//记录跑步数据
    public static final String LAST_SYNC_ECG_DATE = "last_sync_ecg_date";//记录心电数据
    public static final String LAST_SYNC_MULTIPLE_SPORTS_DATE = "last_sync_multiple_sports_date";//记录多运动数据
    /**
     * sp is read through and editor is written through; both come from SPUtil, so this class sees
     * the same stored keys as other SPUtil users.
     */
    private MMKV sp;
    private SharedPreferences.Editor editor;
    /**
     * Holds "" until getStartCalendarAndTime runs. If a key is stored before that, it gets "", and
     * getSyncTimestampByte then returns six zero bytes for that key.
     */
    private String mStartCalendarAndTime = "";

    /**
     * Runs once per process through getInstance, so the null check always passes on this fresh
     * object.
     */
    private SyncDateUtils() {
        if (sp == null || editor == null) {
            sp = SPUtil.getInstance().getSp();
            editor = SPUtil.getInstance().getEditor();
        }
    }

    /**
     * Lazily creates one shared instance, so mStartCalendarAndTime captured by one caller is what
     * every later setLastSyncDate call stores.
     */
    public static SyncDateUtils getInstance() {
        if (instance == null) {
            instance = new SyncDateUtils();
        }
        return instance;
    }

    public static void printLog(String message) {
        if (DEBUG) {
            LogSync.d(TAG, message);
        }
    }

    /**
     * 获取最后一次同步的数据的日期，默认是15天前
     */
    private String getLastSyncDate(String key) {
        if (sp == null) {
            return "";
        }

        // An absent key falls back to CalendarUtil.get15DaysAgoTime(), which sets the default sync
        // window. The "" returned above when sp is null makes getSyncTimestampByte yield all
        // zeros.
        return sp.getString(key, CalendarUtil.get15DaysAgoTime());
    }

    /**
     * Set last sync date of steps/rate......
     */
    public void setLastSyncDate(String key) {
        // Writes only when the device reports function bit 8192. Otherwise the stored time stays
        // unchanged and the next sync starts from the old time or from the 15-day default.
        if (editor == null) {
            return;
        }

        // 8192: 支持同步时间戳的功能位
        if (GetFunctionList.isSupportFunction_Fourth(8192)) {
            printLog("setLastSyncDate mStartCalendarAndTime =" + mStartCalendarAndTime);
            editor.putString(key, mStartCalendarAndTime);
        }
    }

    /**
     * Set last sync date of steps/rate......
     */
    public void setLastSyncDate(String key, boolean isMultipleSport) {
        if (editor == null) {
            return;
        }

        // Unlike the one-argument overload, this writes with no feature-bit check, and
        // isMultipleSport is not read.
        editor.putString(key, mStartCalendarAndTime);
    }

    /**
     * Removes all 13 key constants, so each data type falls back to the 15-day default on its next
     * sync. The method returns false only when editor is null.
     */
    public boolean removeAllSyncDate() {
        if (editor == null) {
            return false;
        }
        editor.remove(LAST_SYNC_STEPS_DATE);
        editor.remove(LAST_SYNC_SLEEP_DATE);

        editor.remove(LAST_SYNC_RATE_DATE);
        editor.remove(LAST_SYNC_RATE24_DATE);

        editor.remove(LAST_SYNC_BP_DATE);
        editor.remove(LAST_SYNC_SWIM_DATE);
        editor.remove(LAST_SYNC_SKIP_DATE);
        editor.remove(LAST_SYNC_RIDE_DATE);
        editor.remove(LAST_SYNC_GPS_DATE);
        editor.remove(LAST_SYNC_BALL_DATE);
        editor.remove(LAST_SYNC_BODYFAT_DATE);

        editor.remove(LAST_SYNC_ECG_DATE);
        editor.remove(LAST_SYNC_MULTIPLE_SPORTS_DATE);
        return true;
    }

    public void getStartCalendarAndTime() {
        // Locale.US keeps the digits ASCII, so the 12-character length check and the parse in
        // getCalendarBefore accept this string.
        mStartCalendarAndTime = new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(new Date());
        printLog("getStartCalendarAndTime mStartCalendarAndTime =" + mStartCalendarAndTime);
    }

    private String getCalendarBefore(String mGetTime) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
        Date d = null;
        try {
            d = sf.parse(mGetTime);//取时间

        } catch (ParseException e) {
            e.printStackTrace();
        }

        c.setTime(d);
        // Setting DATE to day - 1 relies on Calendar leniency. Day 1 becomes day 0, which
        // normalizes to the last day of the previous month (and of the previous year in January),
        // and the hour and minute are kept.
        int day = c.get(Calendar.DATE);
        c.set(Calendar.DATE, day - 1);
        String dayBefore = sf.format(c.getTime());
        printLog("getCalendarBefore calendar =" + dayBefore);
        return dayBefore;
    }

    /**
     * Has a side effect: when the feature is supported, it captures the sync start time that
     * setLastSyncDate will later store. It must therefore be called before the sync begins.
     */
    public boolean isSupportSyncTimestamp() {
        boolean isSupport = GetFunctionList.isSupportFunction_Fourth(8192);
        printLog("isSupportSyncTimestamp =" + isSupport);
        if (isSupport) {
            getStartCalendarAndTime();
        }
        return isSupport;
    }

    public byte[] getSyncTimestampByte(String key) {
        String time = getLastSyncDate(key);
        printLog("getSyncTimestampByte time =" + time);

        // Layout is year high byte, year low byte, month, day, hour, minute. The array stays all
        // zero when the stored time is empty or not 12 characters long.
        byte[] timestampByte = new byte[6];
        if (!TextUtils.isEmpty(time)) {
            if (time.length() == 12) {
                int year = Integer.valueOf(time.substring(0, 4));
                int month = Integer.valueOf(time.substring(4, 6));
                int day = Integer.valueOf(time.substring(6, 8));
                int hour = Integer.valueOf(time.substring(8, 10));
                int min = Integer.valueOf(time.substring(10, 12));

                // Steps and multi-sport data are requested from midnight of the stored day. For
                // example, a stored time ending in "1430" is sent as hour 0 and minute 0.
                if (key.equals(LAST_SYNC_STEPS_DATE) || key.equals(LAST_SYNC_MULTIPLE_SPORTS_DATE)) {
                    hour = 0;
                    min = 0;
                } else if (key.equals(LAST_SYNC_SLEEP_DATE)) {
                    // Sleep is requested from 18:00 on the day before the stored day, so a night
                    // that began the previous evening is included.
                    String dayBefore = getCalendarBefore(time);
                    printLog("getSyncTimestampByte SLEEP time =" + dayBefore);
                    if (!TextUtils.isEmpty(dayBefore) && dayBefore.length() == 12) {
                        year = Integer.valueOf(dayBefore.substring(0, 4));
                        month = Integer.valueOf(dayBefore.substring(4, 6));
                        day = Integer.valueOf(dayBefore.substring(6, 8));
                        hour = 18;
                        min = 0;
                    } else {
                        year = 0;
                        month = 0;
                        day = 0;
                        hour = 0;
                        min = 0;
                    }
                }
                // Year is big-endian in two bytes; for example, 2000 = 0x07D0 gives 0x07 then
                // 0xD0.
                timestampByte[0] = (byte) ((year & 0xff00) >> 8);
                timestampByte[1] = (byte) (year & 0xff);
                timestampByte[2] = (byte) (month & 0xff);
                timestampByte[3] = (byte) (day & 0xff);
                timestampByte[4] = (byte) (hour & 0xff);
                timestampByte[5] = (byte) (min & 0xff);
            }
        }
        return timestampByte;
    }


}
