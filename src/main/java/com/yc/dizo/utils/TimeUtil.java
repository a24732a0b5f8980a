/*
 * Converts between minute counts, formatted date strings and epoch milliseconds, and reads year,
 * month and day out of a timestamp. Each method stands alone and uses the device's default time
 * zone. The two parsing methods use the default locale and return 0 instead of throwing when
 * parsing fails.
 */
package com.yc.dizo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class TimeUtil {

    /**
     * Hours are not wrapped at 24: 125 gives "02:05" and 1500 gives "25:00".
     */
    public static String getFormat24HourTime(int minute) {
        int h = minute / 60;
        int m = minute % 60;
        String hourS;
        String minuteS;
        if (h >= 10) {
            hourS = h + "";
        } else {
            hourS = "0" + h;
        }
        if (m >= 10) {
            minuteS = m + "";
        } else {
            minuteS = "0" + m;
        }
        return hourS + ":" + minuteS;
    }

    //Date转TimeStamp
    public static long date2TimeStamp(String date_str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            // requireNonNull turns a null parse result into an exception. The catch maps any
            // exception, including an invalid pattern or a null date_str, to 0.
            long timeLong = Objects.requireNonNull(sdf.parse(date_str)).getTime();
            return timeLong;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    public static long getTimeMillis(String time) {
        // 注意：SimpleDateFormat构造函数的样式与strTime的样式必须相符
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date date = sdf.parse(time);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(date);
            return calendar2.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int getYear(long timeMillis) {
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(timeMillis));
        int year = today.get(Calendar.YEAR);
        return year;
    }

    public static int getMonth(long timeMillis) {
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(timeMillis));
        // Calendar.MONTH is zero-based, so 1 is added to return a value from 1 to 12.
        int month = today.get(Calendar.MONTH) + 1;
        return month;
    }

    public static int getDay(long timeMillis) {
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(timeMillis));
        int day = today.get(Calendar.DAY_OF_MONTH);
        return day;
    }
}
