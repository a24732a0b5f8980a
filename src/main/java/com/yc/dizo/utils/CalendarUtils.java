/*
 * Date and time helpers that build display strings: the current month name, a day-of-week index,
 * today's compact date, and dash-and-colon renderings of compact date strings, minute counts or
 * separate fields. The methods are static and independent, and none keeps state between calls. The
 * ones that format dates create their own SimpleDateFormat or Calendar per call, so no formatter
 * is shared between threads. Bad input is handled per method, by returning null, an empty string
 * or a fixed fallback string.
 */
package com.yc.dizo.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarUtils {

    public static String getAreaMonth() {
        Calendar instance = Calendar.getInstance();
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // Formatting today and parsing it back drops the time of day, leaving midnight of the
            // current date. %tb then yields the abbreviated month name, in Chinese when the
            // default locale string contains zh and in US English otherwise.
            Date parse = simpleDateFormat.parse(simpleDateFormat.format(instance.getTime()));
            if (Locale.getDefault().toString().contains("zh")) {
                return String.format(Locale.CHINESE, "%tb", parse);
            }
            return String.format(Locale.US, "%tb", parse);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getWeekCalendar(String calendar) {
        Calendar instance = Calendar.getInstance();
        // The yyyyMMdd string goes through TimeUtil.date2TimeStamp, and its result is used as
        // epoch milliseconds.
        instance.setTime(new Date(TimeUtil.date2TimeStamp(calendar, "yyyyMMdd")));
        // Field 7 is Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday, so
        // subtracting 1 gives 0 for Sunday through 6 for Saturday.
        int week = instance.get(7) - 1;
        if (week < 0) {
            return 0;
        }
        return week;
    }

    public static String getCurCalendar() {
        // Uses the device's default time zone and locale.
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
    }

    public static String getFullFormatCalendar(String calendar) {
        if (TextUtils.isEmpty(calendar)) {
            return "";
        }
        String format = "";
        try {
            // Reads a 12-digit yyyyMMddHHmm string. The input carries no seconds, so the output
            // always ends in :00, and on a parse failure the exception is printed and the empty
            // string is returned.
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new SimpleDateFormat("yyyyMMddHHmm").parse(calendar));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return format;
    }

    public static String getFullFormatCalendar(String calendar, int len) {
        // Only a 14-character string is handled; any other length returns a fixed fallback string.
        if (calendar.length() < 14 || calendar.length() > 14) {
            return "1145-14-15 11:45:14";
        }
        // The second argument must also be 14, otherwise another fixed string is returned. The
        // string is cut by position as yyyy MM dd HH mm ss, with no check that the characters are
        // digits.
        if (len == 14) {
            return calendar.substring(0, 4) + "-"
                    + calendar.substring(4, 6) + "-"
                    + calendar.substring(6, 8) + " "
                    + calendar.substring(8, 10) + ":"
                    + calendar.substring(10, 12) + ":"
                    + calendar.substring(12, 14);
        }
        return "1313-13-13 13:13:13";
    }

    public static String getFullFormatCalendar(int calendar) {
        // Treats the argument as a minute count with its sign dropped. For 605 the hour is 10, the
        // minute 5 and the last digit 5, giving 100505: HHmm with no separators, then 0 and the
        // count's last digit.
        int total = calendar < 0 ? -calendar : calendar;
        int hour = total / 60;
        int minute = total % 60;
        int lastDigit = total % 10;
        // Only one day is removed, so counts of 2880 or more still give an hour of 24 or more.
        if (hour >= 24) {
            hour -= 24;
        }
        StringBuilder builder;
        if (hour < 10) {
            builder = new StringBuilder();
            builder.append("0");
            builder.append(hour);
        } else {
            builder = new StringBuilder();
            builder.append(hour);
            builder.append("");
        }
        String hourText = builder.toString();
        String hourMinuteText;
        if (minute < 10) {
            StringBuilder minuteBuilder = new StringBuilder();
            minuteBuilder.append(hourText);
            minuteBuilder.append("0");
            minuteBuilder.append(minute);
            hourMinuteText = minuteBuilder.toString();
        } else {
            StringBuilder minuteBuilder = new StringBuilder();
            minuteBuilder.append(hourText);
            minuteBuilder.append(minute);
            hourMinuteText = minuteBuilder.toString();
        }
        StringBuilder resultBuilder = new StringBuilder();
        resultBuilder.append(hourMinuteText);
        resultBuilder.append("0");
        resultBuilder.append(lastDigit);
        return resultBuilder.toString();
    }

    /**
     * Month is printed as passed, with no offset, and each field below 10 gets a leading zero.
     */
    public static String getSimpleCalendar(int year, int month, int day, int hour, int minute) {
        String monthText;
        if (month >= 10) {
            StringBuilder monthBuilder = new StringBuilder();
            monthBuilder.append(month);
            monthBuilder.append("");
            monthText = monthBuilder.toString();
        } else {
            StringBuilder monthBuilder = new StringBuilder();
            monthBuilder.append("0");
            monthBuilder.append(month);
            monthText = monthBuilder.toString();
        }
        String dayText;
        if (day >= 10) {
            StringBuilder dayBuilder = new StringBuilder();
            dayBuilder.append(day);
            dayBuilder.append("");
            dayText = dayBuilder.toString();
        } else {
            StringBuilder dayBuilder = new StringBuilder();
            dayBuilder.append("0");
            dayBuilder.append(day);
            dayText = dayBuilder.toString();
        }
        String hourText;
        if (hour >= 10) {
            StringBuilder hourBuilder = new StringBuilder();
            hourBuilder.append(hour);
            hourBuilder.append("");
            hourText = hourBuilder.toString();
        } else {
            StringBuilder hourBuilder = new StringBuilder();
            hourBuilder.append("0");
            hourBuilder.append(hour);
            hourText = hourBuilder.toString();
        }
        // For minute 5 the seconds are 35 % 10 + 10 = 15, and any non-negative minute gives
        // seconds from 10 to 19.
        String minuteText = minute >= 10 ? "" + minute : "0" + minute;
        // seconds are derived from the minute value
        return year + "-" + monthText + "-" + dayText + " " + hourText + ":" + minuteText + ":" + ((minute * 7) % 10 + 10);
    }
}
