/*
 * Converts time zones stored as quarter-hour counts (hours × 4, the value sent to the device) into
 * display values, and assigns ids to saved time zone entries. The getInstance constructor loads
 * TIME_ZONE_DEFAULT_REGION from string resources. generateNextId picks the smallest id from 1 to
 * 10 that UTESQLOperate does not already report.
 */
package com.yc.pedometer.utils;

import android.content.Context;

import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.log.LogUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.Collections;

public class TimeZoneUtil {

    public static final int TIME_ZONE_ADD_REQUEST_CODE = 101;//添加时间国家城市时区等请求码
    public static final int TIME_ZONE_SEARCH_REGION_REQUEST_CODE = 104;//搜索国家城市时区等请求码
    public static final int TIME_ZONE_ADD = 0;//添加
    public static final int TIME_ZONE_CHANGE = 1;//修改、转换、点击
    public static final int TIME_ZONE_ADD_CHA = 102;//添加页面的取消
    public static final int TIME_ZONE_ADD_GOU = 103;//添加页面的勾
    public static final String SEARCH_TIME_ZONE_KEY = "time_zone_search_region_time_zone_key";
    public static final String SEARCH_REGION_KEY = "time_zone_search_region_key";
    public static final String TIME_ZONE_KEY = "time_zone_clock_key";
    public static final String TIME_ZONE_ID_KEY = "time_zone_clock_id_key";
    /**
     * Not final: it stays "" until the first getInstance call fills it from
     * R.string.custom_default_region.
     */
    public static String TIME_ZONE_DEFAULT_REGION = "";
    public static final int TIME_ZONE_DEFAULT_VALUE = 0;//时区的默认值，用来控制默认时间为顶部栏时间 时：分
    public static final int MAX_TIME_ZONE_COUNT = 5;//最多添加的时区的个数
    private static TimeZoneUtil instance;

    public static TimeZoneUtil getInstance() {
        if (instance == null) {
            instance = new TimeZoneUtil();
        }
        return instance;
    }

    private TimeZoneUtil() {
        TIME_ZONE_DEFAULT_REGION = StringUtil.getInstance().getStringResources(R.string.custom_default_region);
    }

    /**
     * Returns the first free id in ascending order; with an empty table that is 1. If ids 1 to 10
     * all exist, the list is empty and the fallback 1 is returned.
     */
    public int generateNextId(Context context) {
        ArrayList<Integer> notExistArray = getNotExistId(context);
        int nextId = 1;
        if (notExistArray.size() > 0) {
            nextId = notExistArray.get(0);
        }
        return nextId;
    }

    /**
     * 获取不存在的Id
     */
    private ArrayList<Integer> getNotExistId(Context context) {
        // The candidate pool is fixed at ids 1 to 10, independent of MAX_TIME_ZONE_COUNT.
        ArrayList<Integer> allIdArray = new ArrayList<>();//默认只有1到10的10个ID

        for (int i = 0; i < 10; i++) {
            int id = i + 1;
            allIdArray.add(id);
        }
        ArrayList<Integer> existArray = UTESQLOperate.getInstance(context).queryTimeZoneId();//数据库中获取的id

        ArrayList<Integer> notExistArray = new ArrayList<>();//不存在的id

        for (int j = 0; j < allIdArray.size(); j++) {
            // contains compares boxed Integers with equals, so ids match by value.
            if (!existArray.contains(allIdArray.get(j))) {
                notExistArray.add(allIdArray.get(j));
            }
        }

        notExistArray = sortAscending(notExistArray);

        for (int i = 0; i < notExistArray.size(); i++) {
            LogUtils.i("notExistArray[" + i + "] =" + notExistArray.get(i));
        }
        return notExistArray;
    }

    /**
     * 升序
     *
     * @param arrayList
     * @return
     */
    public ArrayList sortAscending(ArrayList<Integer> arrayList) {
        // Sorts the passed list in place and returns that same list, not a copy.
        Collections.sort(arrayList);
        return arrayList;
    }

    /**
     * 降序
     *
     * @param arrayList
     * @return
     */
    public ArrayList sortDescending(ArrayList<Integer> arrayList) {
        Collections.sort(arrayList, Collections.reverseOrder());
        return arrayList;
    }

    /**
     * 乘以4
     *
     * @param timeZone
     * @return
     */
    public String getShowTimeZoneStr(int timeZone) {
        String showTimeZoneStr = "";
        float timeZoneValue = getTimeZoneValue(timeZone);
        // A multiple of 4 is a whole-hour zone. For example, 28 gives 7.0, which is shown as "7".
        // 22 gives "5.5" and -29 gives "-7.25".
        if (timeZone % 4 == 0) {
            //整时区
            showTimeZoneStr = (int) timeZoneValue + "";
        } else {
            //半时区或15分钟的时区
            showTimeZoneStr = timeZoneValue + "";
        }
        return showTimeZoneStr;
    }

    /**
     * 往设备中设置的是乘以4的时区，显示的时候是除以4
     * 例如：设置-3， 保存-12， 往设备中设置-12，显示-3
     * 设置7，保存28，往设备中设置28，显示7
     * 设置5.5，保存22，往设备中设置22，显示5 30
     * 设置-7.25，保存-29，往设备中设置-29，显示-7 15
     *
     * @param tiemZoneValueInt
     * @return
     */
    public int getTimeZoneInt(int tiemZoneValueInt) {
        // Integer division truncates toward zero: 22 / 4 = 5 and -29 / 4 = -7, so the minute part
        // is dropped.
        int tiemZoneInt = tiemZoneValueInt / 4;
        return tiemZoneInt;
    }

    /**
     * 非整时区返回5，整时区返回0
     *
     * @param tiemZoneValueInt
     * @return
     */
    public int getTimeZoneDecimal(int tiemZoneValueInt) {
        int decimal;
        // Java's % keeps the sign (-29 % 4 = -1), so negative zones are covered. Quarter-hour
        // zones such as 29 also return 5, not only half-hour zones.
        int yushu = tiemZoneValueInt % 4;
        if (yushu != 0) {
            decimal = 5;
            return decimal;
        }
        decimal = 0;
        return decimal;
    }

    /**
     * 时区的结算，最终显示除以4这个值
     *
     * @param timeZoneValue
     * @return
     */
    public float getTimeZoneValue(int timeZoneValue) {
        // The float cast keeps fractions: 22 gives 5.5 and -29 gives -7.25.
        return (float) timeZoneValue / 4;
    }
}
