/*
 * Singleton helper for alarm events: it holds the status, cycle-mode and default-value constants,
 * turns a weekday cycle bitmask into display text or a byte array and back, and picks the next
 * unused event id. Id selection reads the stored ids through UTESQLOperate.queryEventId and
 * returns the smallest id from 1 to 10 not yet taken.
 */
package com.qd.beatxp.pedometer.event;

import android.content.Context;

import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.TrainUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class EventUtil {

    private static EventUtil instance;

    private EventUtil() {

    }

    /**
     * Lazily creates the single instance on first call and returns that same object afterwards;
     * the class holds no state besides it.
     */
    public static EventUtil getInstance() {
        if (instance == null) {
            instance = new EventUtil();
        }

        return instance;
    }

    public static final int MAX_EVENT_COUNT = 8;//支持的最大闹钟数是8
    public static final int EVENT_OPEN_STATUS = 1;
    public static final int EVENT_CLOSE_STATUS = 0;


    //周期全关
    public static final int EVENT_CYCLE_STATUS_0 = 0;
    //周期开关由用户控制
    public static final int EVENT_CYCLE_STATUS_1 = 1;
    //周期全开
    public static final int EVENT_CYCLE_STATUS_2 = 2;
    //周期单独设置
    public static final int EVENT_CYCLE_STATUS_3 = 3;


    public static final String EVENT_CLOCK_KEY = "event_clock_key";
    public static final String EVENT_CLOCK_ID_KEY = "event_clock_id_key";

    public static final int EVENT_DEFAULT_ID = 1;
    /**
     * Computed once when the class is loaded, so it keeps that date for the life of the process.
     */
    public static final String EVENT_DEFAULT_CALENDAR = CalendarUtil.getCalendar();
    public static final int EVENT_DEFAULT_HOUR = 12;
    public static final int EVENT_DEFAULT_MINUTE = 0;
    public static final int EVENT_DEFAULT_HOUR_MINUTE = EVENT_DEFAULT_HOUR * 60;
    public static final int EVENT_DEFAULT_STATUS = EVENT_OPEN_STATUS;
    public static final int EVENT_DEFAULT_SHAKE_COUNT = 10;
    public static final int EVENT_DEFAULT_CYCLE = 127;
    public static final int EVENT_DEFAULT_CYCLE_STATUS = EVENT_CYCLE_STATUS_2;
    public static final String EVENT_DEFAULT_DES = "";


    public static final int EVENT_ADD_REQUEST_CODE = 101;
    public static final int EVENT_ADD_CHA = 102;
    public static final int EVENT_ADD_GOU = 103;

    public static final int EVENT_CLOCK_ADD = 0;
    public static final int EVENT_CLOCK_CHANGE = 1;

    /**
     * 对比出eventPeriod代表的周期时间次数
     *
     * @param eventPeriodHas2Binary
     * @param onceSting
     * @param sdf
     * @return
     */
    public String getCycleString(int eventPeriodHas2Binary, String[] sdf, String onceSting) {
        String days = "";
        byte[] byteValue = TrainUtil.byte2String2(Integer.toBinaryString(eventPeriodHas2Binary));
        // Three cycle values have fixed texts: 127 (binary 1111111, all seven low bits) uses
        // sdf[8], 62 (binary 111110) uses sdf[7], and 0 uses sdf[9]. Any other value concatenates
        // sdf[i] for each position i whose byte from byte2String2 equals 1, so sdf needs at least
        // ten entries.
        if (eventPeriodHas2Binary == EventUtil.EVENT_DEFAULT_CYCLE) {
            //一周7天
            days = sdf[8];
        } else if (eventPeriodHas2Binary == 62) {
            days = sdf[7];
        } else if (eventPeriodHas2Binary == 0) {
            //只响一次
            days = sdf[9];
        } else {
            for (int i = 0; i < byteValue.length; i++) {
                if (byteValue[i] == 1) {

                    days += sdf[i];
                }
            }

            // For Chinese locales the onceSting prefix is added before the day names; the plain
            // "zh" test already covers the regional checks. The fixed-text cases never get the
            // prefix.
            String language = Locale.getDefault().toString();
            if (language.contains("zh_CN") || language.contains("zh_TW") || language.contains("zh_MO")
                    || language.contains("zh_HK") ||
                    language.contains("zh")
            ) {
                days = onceSting + days;
            }
        }

        return days;
    }


    /**
     * 根据周期数 查出周期byte[]
     *
     * @param stringPeriod
     * @return
     */
    public byte[] getCycleByte(int stringPeriod) {
        String binaryString = Integer.toBinaryString(stringPeriod);
        LogUtils.i("cycleHTB ="+binaryString +"cycle ="+stringPeriod);

        byte[] bytesData = TrainUtil.byte2String2(binaryString);
        return bytesData;
    }

    /**
     * Inverse of the bit expansion: byte j counts 2^j, so index 0 is the lowest bit; {1, 0, 1}
     * gives 1 + 4 = 5. An empty array gives 0.
     */
    public int bytes2HexInt(byte[] bytesData) {

        int value = 0;
        for (int j = 0; j < bytesData.length; j++) {
            value += bytesData[j] * (int) Math.pow(2.0, j);
        }
        return value;

    }

    public int generateNextId(Context context) {
        ArrayList<Integer> notExistArray = getNotExistId(context);
        // Returns the smallest free id, or EVENT_DEFAULT_ID (1) when all ten are taken; with
        // stored ids 1, 2 and 4 it returns 3.
        return notExistArray.size() > 0 ? notExistArray.get(0) : EVENT_DEFAULT_ID;
    }

    private ArrayList<Integer> getNotExistId(Context context) {
        ArrayList<Integer> allArray = new ArrayList<>();
        ArrayList<Integer> existArray = UTESQLOperate.getInstance(context).queryEventId();
        ArrayList<Integer> notExistArray = new ArrayList<>();
        // Candidate ids are 1 through 10.
        for (int i = 0; i < 10; i++) {
            allArray.add(i + 1);
        }

        for (int j = 0; j < allArray.size(); j++) {
            if (!existArray.contains(allArray.get(j))) {
                notExistArray.add(allArray.get(j));
            }
        }

        ArrayList<Integer> integers = sortAscending(notExistArray);//从小到大排序
        for (int k = 0; k < integers.size(); k++) {
            LogUtils.i("notExistArray[" + k + "] =" + integers.get(k));
        }
        return integers;
    }


    /**
     * Sorts the given list in place and returns the same list.
     */
    public ArrayList sortAscending(ArrayList<Integer> list) {
        Collections.sort(list);
        return list;
    }

    public ArrayList sortDescending(ArrayList<Integer> list) {
        Collections.sort(list, Collections.reverseOrder());
        return list;
    }

}
