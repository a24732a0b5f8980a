package com.melvonor.common.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendar fields of a date, and the length of a month.
 */
public class CalendarUtils {

    private static Calendar of(Date date) {
        // Uses the default time zone and locale, so the fields follow the device's settings.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static int getYearByDate(Date date) {
        return of(date).get(Calendar.YEAR);
    }

    /** 1 (January) to 12. */
    public static int getMonthByDate(Date date) {
        // Calendar.MONTH counts from 0, hence the +1.
        return of(date).get(Calendar.MONTH) + 1;
    }

    public static int getDayByDate(Date date) {
        return of(date).get(Calendar.DAY_OF_MONTH);
    }

    /** 1 (Sunday) to 7 (Saturday). */
    public static int getWeekByDate(Date date) {
        return of(date).get(Calendar.DAY_OF_WEEK);
    }

    /** Days in the month (1 to 12) of the year; February has 29 in leap years. */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time's fields first. Day 1 keeps the month from rolling over.
        // For example, (2024, 2) gives 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
