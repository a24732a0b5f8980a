/*
 * Builds a monthly women's-health calendar and stores it as JSON for other screens. Cycle length,
 * duration and a start day are read from SPUtil. setMenstualCalenar finds the cycle start that
 * falls in the current month, and setData expands that cycle and its neighbours into lists of
 * period days and ovulation-window days for the viewed month. packageDataFunck then merges those
 * lists with stored safe-period entries and writes the result back through SPUtil. All state lives
 * in static fields, so the singleton, the static entry points and onExia read and overwrite the
 * same values, and setData needs curMenstrualCalendar, viewCalendar, period, duration and
 * startTimeSp set before it runs.
 */
package com.yc.dizo.utils;

import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.qd.beatxp.pedometer.mood.FuncsafeInfo;
import com.yc.dizo.bean.SafeBean;
import com.yc.dizo.bean.SafeListBean;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.SPUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 女性健康
 */
public class FemalehealthUtils {

    private static final String TAG = "Femalehealth";

    /**
     * Created lazily by getInstance. Building it runs femaleData, so the first getInstance call
     * also computes and stores the calendar; later calls return the same object without
     * recomputing.
     */
    private static FemalehealthUtils mInstance = null;

    private FemalehealthUtils() {
        femaleData();
    }

    /**
     * The method is synchronized so two threads calling at once cannot both see null and run the
     * constructor twice.
     */
    public static synchronized FemalehealthUtils getInstance() {
        if (mInstance == null) {
            mInstance = new FemalehealthUtils();
        }
        return mInstance;
    }

    // 月经开始日期
    private static String startTimeSp;
    // 经期周期
    private static int period = 28;
    // 经期持续天数
    private static int duration = 5;
    //月经日历
    private static String curMenstrualCalendar, //当前月经周期的第一日
            lastMonthMenstrualCalendar, //上月经期
            nextMonthMenstrualCalendar; //下个经期

    /**
     * Period days for the viewed month, as date strings; setData replaces this with a fresh list
     * on each rebuild rather than clearing it.
     */
    private static List<String> menstrualList = new ArrayList<>();
    /**
     * Ten-day windows around 14 days before a cycle start, kept only for windows that start or end
     * in the viewed month and only for days not before startTimeSp.
     */
    private static List<String> ovulateList = new ArrayList<>();
    /**
     * startDay is the stored start date as SPUtil returns it, currCalendar is today, and
     * viewCalendar is the month being drawn, which onExia shifts with getMonthAgo.
     */
    private static String startDay, viewCalendar, currCalendar;
    /**
     * Refilled from the JSON kept under the home safe-data key each time packageDataFunck runs.
     */
    private static List<SafeBean> safeList = new ArrayList<>();//安全期

    //显示月份的日历
    public static void femaleData() {

        // displayDateFormat(0) also writes today's year, zero-based month and day into the stored
        // start-time fields before startDay is read.
        String choiceDate = displayDateFormat(0);
        startDay = SPUtil.getInstance().getMenstruationStartTime(choiceDate);
        // Integer.valueOf throws NumberFormatException if the stored duration or period is not a
        // plain integer; these values replace the defaults of 5 and 28.
        duration = Integer.valueOf(SPUtil.getInstance().getMenstruationDuration());
        period = Integer.valueOf(SPUtil.getInstance().getMenstruationPeriod());
        LogUtils.i(TAG, "月经第一天 = ：" + startDay + "经期周期= " + period);

        // Each fallback fills a field only while it is still empty, so values from an earlier run
        // survive. The previous and next cycles default to today minus and plus one period, e.g.
        // 28 days.
        if (TextUtils.isEmpty(curMenstrualCalendar))
            curMenstrualCalendar = CalendarUtil.getCalendar();
        if (TextUtils.isEmpty(startTimeSp)) {
            startTimeSp = CalendarUtil.getCalendar();
        }
        if (TextUtils.isEmpty(lastMonthMenstrualCalendar))
            lastMonthMenstrualCalendar = CalendarUtil.getDateStr(CalendarUtil.getCalendar(), -period);
        if (TextUtils.isEmpty(nextMonthMenstrualCalendar))
            nextMonthMenstrualCalendar = CalendarUtil.getDateStr(CalendarUtil.getCalendar(), period);
        setMenstualCalenar();

    }

    //设置月经日历
    public static void setMenstualCalenar() {
        duration = Integer.valueOf(SPUtil.getInstance().getMenstruationDuration());
        period = Integer.valueOf(SPUtil.getInstance().getMenstruationPeriod());


        int year = Integer.valueOf(SPUtil.getInstance().getMenstruationStartTimeYear());
        int monthfo = Integer.valueOf(SPUtil.getInstance().getMenstruationStartTimeMonth()) + 1;
        int day = Integer.valueOf(SPUtil.getInstance().getMenstruationStartTimeDay());
        // startTimeSp is rebuilt from startDay on every call; an empty result returns here and
        // leaves the lists from the previous rebuild in place.
        startTimeSp = CalendarUtil.getTimeYearStr(startDay);

        if (startTimeSp == null || startTimeSp.length() < 1) {
            return;
        }

        // Every call resets the viewed month back to the current one.
        currCalendar = CalendarUtil.getCalendar();
        viewCalendar = currCalendar;
        LogUtils.d("viewCalendar=" + viewCalendar);

        // Integer division gives the number of whole cycles since the start. Example: a 60-day gap
        // with a 28-day period gives 2, so the candidate starts are start+28, start+56 and
        // start+84 days.
        int currPeriod = CalendarUtil.getGapCount(startTimeSp, currCalendar) / period;

        String menstrualCalTemp = CalendarUtil.getDateStr(startTimeSp, period * currPeriod);
        String lastMonthMenstrualCalendarTemp = CalendarUtil.getDateStr(startTimeSp, period * (currPeriod - 1));
        String nextMonthMenstrualCalendarTemp = CalendarUtil.getDateStr(startTimeSp, period * (currPeriod + 1));
        // The first candidate in today's month wins, checked in the order current, previous, next;
        // if none matches, the current candidate is used anyway.
        if (monthIsSame(currCalendar, menstrualCalTemp)) {
            curMenstrualCalendar = menstrualCalTemp;
        } else if (monthIsSame(currCalendar, lastMonthMenstrualCalendarTemp)) {
            curMenstrualCalendar = lastMonthMenstrualCalendarTemp;
        } else if (monthIsSame(currCalendar, nextMonthMenstrualCalendarTemp)) {
            curMenstrualCalendar = nextMonthMenstrualCalendarTemp;
        } else {
            curMenstrualCalendar = menstrualCalTemp;
        }

        //加载本月经期日历
        setData();

    }

    /**
     * Advances the view through getMonthAgo and takes the stored next cycle start as the current
     * one before rebuilding. It is an instance method, but it changes the shared static fields.
     */
    public void onExia() {
        if (!TextUtils.isEmpty(viewCalendar))
            viewCalendar = CalendarUtil.getMonthAgo(viewCalendar, 1);
        curMenstrualCalendar = nextMonthMenstrualCalendar;
        setData();

    }

    private static void setData() {
        menstrualList = new ArrayList<>();
        ovulateList = new ArrayList<>();

        String lastMonthMenstrualTemp = CalendarUtil.getDateStr(curMenstrualCalendar, -period);
        String nextMonthMenstrualTemp = CalendarUtil.getDateStr(curMenstrualCalendar, period);
        // This is the last day of the current period; with a duration of 5 it is the start plus 4
        // days.
        String currEndDayStr = CalendarUtil.getDateStr(curMenstrualCalendar, duration - 1);
        // 同月则重构日历
        if (monthIsSame(viewCalendar, curMenstrualCalendar) || monthIsSame(viewCalendar, currEndDayStr)) {
            if (monthIsSame(viewCalendar, lastMonthMenstrualTemp)) {
                lastMonthMenstrualCalendar = CalendarUtil.getDateStr(lastMonthMenstrualTemp, -period);
            } else {
                lastMonthMenstrualCalendar = lastMonthMenstrualTemp;
            }
            if (monthIsSame(viewCalendar, nextMonthMenstrualTemp)) {
                nextMonthMenstrualCalendar = CalendarUtil.getDateStr(nextMonthMenstrualTemp, period);
            } else {
                nextMonthMenstrualCalendar = nextMonthMenstrualTemp;
            }
        } else if (!TextUtils.isEmpty(viewCalendar)) {
            // 相隔一个月则日历前进一个周期
            if (monthIsSame(CalendarUtil.getMonthAgo(viewCalendar, -1), curMenstrualCalendar)) {
                lastMonthMenstrualCalendar = curMenstrualCalendar;
            } else {
                nextMonthMenstrualCalendar = curMenstrualCalendar;
            }
        }

        // These end days let a period that starts in the previous month but ends in the viewed one
        // still be drawn.
        String lastEndDayStr = CalendarUtil.getDateStr(lastMonthMenstrualTemp, duration - 1);
        String nextEndDayStr = CalendarUtil.getDateStr(nextMonthMenstrualTemp, duration - 1);

        // 绘制经期
        if (monthIsSame(viewCalendar, curMenstrualCalendar) || monthIsSame(viewCalendar, currEndDayStr)) {
            for (int i = 0; i < duration; i++) {
                String dateTemp = CalendarUtil.getDateStr(curMenstrualCalendar, i);
                // Integer.valueOf throws NumberFormatException if a date string holds non-digit
                // characters.
                if (Integer.valueOf(dateTemp) >= Integer.valueOf(startTimeSp))
                    menstrualList.add(dateTemp);
            }
        }
        if (monthIsSame(viewCalendar, lastMonthMenstrualTemp) || monthIsSame(viewCalendar, lastEndDayStr)) {
            for (int i = 0; i < duration; i++) {
                String dateTemp = CalendarUtil.getDateStr(lastMonthMenstrualTemp, i);
                if (Integer.valueOf(dateTemp) >= Integer.valueOf(startTimeSp))
                    menstrualList.add(dateTemp);
            }

        }
        if (monthIsSame(viewCalendar, nextMonthMenstrualTemp) || monthIsSame(viewCalendar, nextEndDayStr)) {
            for (int i = 0; i < duration; i++) {
                String dateTemp = CalendarUtil.getDateStr(nextMonthMenstrualTemp, i);
                if (Integer.valueOf(dateTemp) >= Integer.valueOf(startTimeSp))
                    menstrualList.add(dateTemp);
            }
        }

        // 低潮日表取月经日前14天
        String ovulateCenterCurrDayTemp = CalendarUtil.getDateStr(curMenstrualCalendar, -14);

        // The window runs from 5 days before the centre to 4 days after it, ten days in all.
        // Example: for a cycle starting on day D the centre is D-14, so the days are D-19 through
        // D-10.
        String currStartDayStr = CalendarUtil.getDateStr(ovulateCenterCurrDayTemp, -5);
        String currEndDayStr2 = CalendarUtil.getDateStr(ovulateCenterCurrDayTemp, 4);

        // 绘制低潮期
        if (monthIsSame(viewCalendar, currStartDayStr) || monthIsSame(viewCalendar, currEndDayStr2)) {
            for (int i = 0; i < 10; i++) { //中心日前5天+后5天
                String dateTemp = CalendarUtil.getDateStr(currStartDayStr, i);
                if (Integer.valueOf(dateTemp) >= Integer.valueOf(startTimeSp))
                    ovulateList.add(dateTemp);
            }
        }
        // The same window is built for the previous and next cycle starts, so their windows can
        // also add days to the viewed month.
        String ovulateCenterLastDayTemp = CalendarUtil.getDateStr(lastMonthMenstrualTemp, -14);
        String lastStartDayStr = CalendarUtil.getDateStr(ovulateCenterLastDayTemp, -5);
        String lastEndDayStr2 = CalendarUtil.getDateStr(ovulateCenterLastDayTemp, 4);
        if (monthIsSame(viewCalendar, lastStartDayStr) || monthIsSame(viewCalendar, lastEndDayStr2)) {
            for (int i = 0; i < 10; i++) {
                String dateTemp = CalendarUtil.getDateStr(lastStartDayStr, i);
                if (Integer.valueOf(dateTemp) >= Integer.valueOf(startTimeSp))
                    ovulateList.add(dateTemp);
            }
        }
        String ovulateCenterNextDayTemp = CalendarUtil.getDateStr(nextMonthMenstrualTemp, -14);
        String nextStartDayStr = CalendarUtil.getDateStr(ovulateCenterNextDayTemp, -5);
        String nextEndDayStr2 = CalendarUtil.getDateStr(ovulateCenterNextDayTemp, 4);
        if (monthIsSame(viewCalendar, nextStartDayStr) || monthIsSame(viewCalendar, nextEndDayStr2)) {
            for (int i = 0; i < 10; i++) {
                String dateTemp = CalendarUtil.getDateStr(nextStartDayStr, i);
                if (Integer.valueOf(dateTemp) >= Integer.valueOf(startTimeSp))
                    ovulateList.add(dateTemp);
            }
        }
        // The lists are packaged right after every rebuild, so the stored JSON matches the latest
        // view.
        packageDataFunck();

    }

    private static void packageDataFunck() {
        String time = "";
        // The android.icu SimpleDateFormat needs API level 24 (N); on older devices the time field
        // stays an empty string.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");//日期时间格式化
            time = simpleDateFormat.format(new Date());
        }
        // Each entry is wrapped in its own one-element list, and entries are added in the order
        // period days, safe days, ovulation days.
        List<List<FuncsafeInfo>> bigList = new ArrayList();
        Integer duration = Integer.valueOf(SPUtil.getInstance().getMenstruationDuration());
        for (int i = 0; i < menstrualList.size(); i++) {
            List<FuncsafeInfo> list = new ArrayList();
            // The first period day is tagged 0 and the rest 1. Period strings go through
            // CalendarUtil.getTimeStr, while safe-period times are used as stored.
            if (i == 0) {
                list.add(new FuncsafeInfo(time, 114, CalendarUtil.getTimeStr(menstrualList.get(i)), 0));
            } else
                list.add(new FuncsafeInfo(time, 114, CalendarUtil.getTimeStr(menstrualList.get(i)), 1));

            bigList.add(list);
        }
        //安全期
        SafeListBean safeListBean = new Gson().fromJson(SPUtil.getInstance().getHomeSafeData(), SafeListBean.class);
        if (safeListBean != null) {
            safeList = safeListBean.getSafeBeans();

            if (safeList.size() != 0) {
                for (int i = 0; i < safeList.size(); i++) {
                    List<FuncsafeInfo> list = new ArrayList();
                    // Tag 2 marks safe-period entries.
                    list.add(new FuncsafeInfo(time, 114, safeList.get(i).getTime(), 2));
                    bigList.add(list);
                }
            }

            LogUtils.i(TAG, "funcsafe  安全期 = ：" + new Gson().toJson(safeList));
        }

        if (ovulateList.size() != 0) {
            for (int i = 0; i < ovulateList.size(); i++) {
                List<FuncsafeInfo> list = new ArrayList();
                // Tag 3 marks ovulation-window entries.
                list.add(new FuncsafeInfo(time, 114, CalendarUtil.getTimeStr(ovulateList.get(i)), 3));
                bigList.add(list);
            }
        }

        // This overwrites the previously stored JSON in full.
        SPUtil.getInstance().setHomeFunckJson(new Gson().toJson(bigList));
    }

    /**
     * Only the characters at index 4 and 5 are compared, and the rest of each string is ignored. A
     * string shorter than 6 characters throws StringIndexOutOfBoundsException.
     */
    private static boolean monthIsSame(String calendar1, String calendar2) {
        return calendar1.substring(4, 6).equals(calendar2.substring(4, 6));
    }


    /**
     * 格式化日期
     *
     * @param where 往前往后日。 0为今天
     * @return 格式化日期
     */
    public static String displayDateFormat(int where) {
        // Besides returning CalendarUtil's formatted date, this stores the year, month and day of
        // the shifted date as the menstruation start time. The month is written zero-based, so
        // "03" becomes "2".
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, where);
        Date d = calendar.getTime();
        String s = CalendarUtil.displayDateFormat(where);
        // Locale.US keeps the digits ASCII whatever the device language is.
        java.text.SimpleDateFormat sff = new java.text.SimpleDateFormat("yyyy", Locale.US);
        String year = sff.format(d);
        java.text.SimpleDateFormat sff2 = new java.text.SimpleDateFormat("MM", Locale.US);
        String month = sff2.format(d);
        java.text.SimpleDateFormat sff3 = new java.text.SimpleDateFormat("dd", Locale.US);
        String day = sff3.format(d);
        SPUtil.getInstance().setMenstruationStartTimeYear(year);
        SPUtil.getInstance().setMenstruationStartTimeMonth(String.valueOf(Integer.valueOf(month)-1));
        SPUtil.getInstance().setMenstruationStartTimeDay(day);
        return s;
    }

    /**
     * Parses a yyyy-MM-dd string at local midnight and returns its epoch milliseconds; a parse
     * failure is only printed.
     */
    private static Long stringLong(String time) {
        // 注意：SimpleDateFormat构造函数的样式与strTime的样式必须相符
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = null;
        try{
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar2 = Calendar.getInstance();

        calendar2.setTime(date);
        return calendar2.getTimeInMillis();
    }

}
