package com.qd.beatxp.pedometer.calendar;

import java.util.Calendar;

/** Date helpers of the web calendar. */
public class DateUtils {

    /**
     * The week of the year a day falls in (month 0-11): weeks start on Monday and week 1 is the one
     * holding 1 January, so days at the end of December stay in the last week of their own year.
     */
    public static int getWeekOfYear(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Clearing drops the current time of day, so only the set date counts.
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        // Days from the Monday of the first week to 1 January (0 when the year starts on a Monday).
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.set(year, month, day);
        // Example: a year starting on Wednesday gives offset 2, so Monday 6 January (day 6) gives
        // (5 + 2) / 7 + 1 = 2.
        return (calendar.get(Calendar.DAY_OF_YEAR) - 1 + offset) / 7 + 1;
    }
}
