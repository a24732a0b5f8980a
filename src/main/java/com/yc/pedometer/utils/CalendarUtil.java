package com.yc.pedometer.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. The app keeps days as "yyyyMMdd" (the SQLite calendar column), minutes as
 * "yyyyMMddHHmm" and instants as "yyyyMMddHHmmss"; screens show days as "yyyy-MM-dd". Timestamps
 * are milliseconds since the epoch.
 */
public class CalendarUtil {
    private static final String DAY = "yyyyMMdd";
    private static final String MINUTE = "yyyyMMddHHmm";
    private static final String SECOND = "yyyyMMddHHmmss";
    private static final String DISPLAY_DAY = "yyyy-MM-dd";

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static Date parse(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** Re-formats text from one pattern to another; text that does not parse is returned as is. */
    public static String convertDateFormUniversal(String text, String from, String to) {
        Date date = parse(text, from);
        return date == null ? text : format(date, to);
    }

    private static Calendar dayCalendar(String calendar) {
        Calendar c = Calendar.getInstance();
        Date date = parse(calendar, DAY);
        if (date != null) {
            c.setTime(date);
        }
        return c;
    }

    private static String addDays(Calendar c, int days) {
        c.add(Calendar.DAY_OF_MONTH, days);
        return format(c.getTime(), DAY);
    }

    /** Today as yyyyMMdd. */
    public static String getCalendar() {
        return getCalendar(0);
    }

    /** The day count days from today (negative: in the past) as yyyyMMdd. */
    public static String getCalendar(int count) {
        return addDays(Calendar.getInstance(), count);
    }

    public static int getToday() {
        return Integer.parseInt(getCalendar());
    }

    /** The month count months from today ("yyyyMMdd", same day of month where it exists). */
    public static String getMonth(int count) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, count);
        return format(c.getTime(), DAY);
    }

    /** yyyyMM of the day count days from today. */
    public static String getYearMonth(int count) {
        return getCalendar(count).substring(0, 6);
    }

    public static String getCalendarAndTime() {
        return format(new Date(), SECOND);
    }

    /** Start of the sync window when none is stored: now less 15 days, yyyyMMddHHmm. */
    public static String get15DaysAgoTime() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -15);
        return format(c.getTime(), MINUTE);
    }

    /** The day count days after the yyyyMMdd day. */
    public static String getDateStr(String calendar, int count) {
        return addDays(dayCalendar(calendar), count);
    }

    public static String getCalendarBeforeNDay(String calendar, int count) {
        return getDateStr(calendar, count);
    }

    /** The yyyyMMdd day moved by count months. */
    public static String getMonthAgo(String calendar, int count) {
        Calendar c = dayCalendar(calendar);
        c.add(Calendar.MONTH, count);
        return format(c.getTime(), DAY);
    }

    /** Whole days from the day start to the day end (negative when end is earlier). */
    public static int getGapCount(String start, String end) {
        Date from = parse(start, DAY);
        Date to = parse(end, DAY);
        if (from == null || to == null) {
            return 0;
        }
        // Rounded: a daylight-saving change makes one day 23 or 25 hours long.
        return Math.round((to.getTime() - from.getTime()) / 86400000f);
    }

    /** Days by which the day other lies before the day now (0 the same day). */
    public static int getDayDistance(String now, String other) {
        return getGapCount(other, now);
    }

    /** 1 when first is after second, 0 on the same day, -1 when before. */
    public static int isDateOneBigger(String first, String second) {
        return Integer.signum(first.compareTo(second));
    }

    /** Both yyyyMMdd days lie in the same Sunday-to-Saturday week. */
    public static boolean isWeekSame(String first, String second) {
        Calendar a = dayCalendar(first);
        Calendar b = dayCalendar(second);
        a.add(Calendar.DAY_OF_MONTH, 1 - a.get(Calendar.DAY_OF_WEEK));
        b.add(Calendar.DAY_OF_MONTH, 1 - b.get(Calendar.DAY_OF_WEEK));
        return format(a.getTime(), DAY).equals(format(b.getTime(), DAY));
    }

    /** Day of the week of a yyyyMMdd day: 1 Sunday to 7 Saturday. */
    public static int getDayOfWeek(String calendar) {
        return dayCalendar(calendar).get(Calendar.DAY_OF_WEEK);
    }

    public static int getWeekOfMonth(String calendar) {
        return dayCalendar(calendar).get(Calendar.WEEK_OF_MONTH);
    }

    public static int dayCntOfMonth(Integer year, Integer month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Days in the month of a date that starts with yyyyMM. */
    public static int dayCntOfMonth(String month) {
        return dayCntOfMonth(Integer.valueOf(month.substring(0, 4)), Integer.valueOf(month.substring(4, 6)));
    }

    /** The instant a "yyyyMMddHHmmss" text names, or 0 when it is no valid date. */
    public static long dateToStamp(String dateTime) {
        Date date = parse(dateTime, SECOND);
        return date == null ? 0 : date.getTime();
    }

    public static long getTimeStamp() {
        return System.currentTimeMillis();
    }

    /** Seconds since the epoch of a "yyyyMMddHHmm" text, or 0 when it is no valid date. */
    public static Long dateMinuteToStampSecond(String dateMinute) {
        Date date = parse(dateMinute, MINUTE);
        return date == null ? 0L : date.getTime() / 1000;
    }

    /** Seconds since the epoch of a "yyyyMMddHHmmss" text, or 0 when it is no valid date. */
    public static Long dateSecondToStampSecond(String dateSecond) {
        return dateToStamp(dateSecond) / 1000;
    }

    /** yyyyMMddHHmmss of a time in seconds since the epoch. */
    public static String timesStampToDate(int seconds) {
        return format(new Date(seconds * 1000L), SECOND);
    }

    /** Seconds from start to end, both yyyyMMddHHmmss. */
    public static int getTimeExpend(String start, String end) {
        return (int) ((dateToStamp(end) - dateToStamp(start)) / 1000);
    }

    /** The yyyyMMddHHmmss instant plus the given seconds. */
    public static String getCalendarTimeSecondAdd(String dateTime, int seconds) {
        Date date = parse(dateTime, SECOND);
        if (date == null) {
            return dateTime;
        }
        return format(new Date(date.getTime() + seconds * 1000L), SECOND);
    }

    /** yyyyMMddHHmm of the minute of the day (0..1439) on the yyyyMMdd day. */
    public static String getCalendarTime(String calendar, int minuteOfDay) {
        return String.format(Locale.US, "%s%02d%02d", calendar, minuteOfDay / 60, minuteOfDay % 60);
    }

    /** Whether the day (yyyyMMdd, or longer) is not before the last uploaded day. */
    public static boolean filterDate(String calendar, String lastUploadDate) {
        if (calendar == null || calendar.length() < 8) {
            return false;
        }
        if (lastUploadDate == null || lastUploadDate.length() < 8) {
            return true;
        }
        return calendar.substring(0, 8).compareTo(lastUploadDate.substring(0, 8)) >= 0;
    }

    /** A server date such as "2024-03-05" or "2024-03-05 10:00:00" as yyyyMMdd. */
    public static String conversionDateFormat(String date) {
        String digits = date == null ? "" : date.replaceAll("\\D", "");
        return digits.length() >= 8 ? digits.substring(0, 8) : digits;
    }

    /** yyyyMMdd to yyyy-MM-dd. */
    public static String convertDateForm(String calendar) {
        return convertDateFormUniversal(calendar, DAY, DISPLAY_DAY);
    }

    /** A yyyyMMddHHmm... record time as "yyyy-MM-dd HH:mm". */
    public static String convertDateForm3(String calendarTime) {
        return convertDateFormUniversal(calendarTime.length() > 12 ? calendarTime.substring(0, 12) : calendarTime,
                MINUTE, "yyyy-MM-dd HH:mm");
    }

    public static String convertDateForm5(String dateTime) {
        return convertDateFormUniversal(dateTime, SECOND, "yyyy-MM-dd HH:mm:ss");
    }

    /** The day (yyyyMMdd) of a yyyyMMddHHmmss instant. */
    public static String convertDateForm8(String dateTime) {
        return dateTime == null || dateTime.length() < 8 ? dateTime : dateTime.substring(0, 8);
    }

    public static String convertDateForm9(String dateTime) {
        return convertDateFormUniversal(dateTime, SECOND, "HH:mm");
    }

    public static String convertDateForm10(String dateTime) {
        return convertDateFormUniversal(dateTime, SECOND, "yyyy-MM-dd HH:mm");
    }

    /** The shown date (yyyy-MM-dd) of the day count days from today. */
    public static String displayDateFormat(int count) {
        return convertDateForm(getCalendar(count));
    }

    /** yyyyMMdd as shown (yyyy-MM-dd). */
    public static String displayDateFormat(String calendar) {
        return convertDateForm(calendar);
    }

    /** A shown date (yyyy-MM-dd) back to yyyyMMdd; "" when it is none. */
    public static String getTimeYearStr(String displayDate) {
        Date date = parse(displayDate, DISPLAY_DAY);
        return date == null ? "" : format(date, DAY);
    }

    /** yyyyMMdd as yyyy-MM-dd, the key the home card's day entries use. */
    public static String getTimeStr(String calendar) {
        return convertDateForm(calendar);
    }

    public static String displayDateWeekFormat(String calendar) {
        Date date = parse(calendar, DAY);
        return date == null ? calendar
                : format(date, DISPLAY_DAY) + " " + new SimpleDateFormat("EEE", Locale.getDefault()).format(date);
    }

    public static String calendarToCalendarDisplay(Context context, String calendar) {
        return convertDateForm(calendar);
    }

    public static String calendarToCalendarWeekDisplay(Context context, String calendar) {
        return displayDateWeekFormat(calendar.length() > 8 ? calendar.substring(0, 8) : calendar);
    }

    /** yyyyMM01 as "yyyy-MM". */
    public static String getYearMonthDisplay(Context context, String calendar) {
        return convertDateFormUniversal(calendar, DAY, "yyyy-MM");
    }

    /** The month label of a yyyyMMdd day: "yyyy-MM". */
    public static String subMonth(Context context, String calendar) {
        return getYearMonthDisplay(context, calendar.substring(0, 8));
    }

    /** The label of a "yyyyMMdd~yyyyMMdd" week: "MM/dd-MM/dd". */
    public static String subWeek(Context context, String week) {
        String[] days = week.split("~");
        return convertDateFormUniversal(days[0], DAY, "MM/dd") + "-" + convertDateFormUniversal(days[1], DAY, "MM/dd");
    }

    /** Chart label of a record: its day (yyyyMMdd) and minute of the day as "MM/dd HH:mm". */
    public static String displayCalendarTime(String calendar, int minuteOfDay) {
        return convertDateFormUniversal(getCalendarTime(calendar, minuteOfDay), MINUTE, "MM/dd HH:mm");
    }

    public static String displayDateTimeSecond(String dateTime) {
        return convertDateFormUniversal(dateTime, SECOND, "yyyy-MM-dd HH:mm:ss");
    }

    public static String displayCurrentDateTime() {
        return format(new Date(), "yyyy-MM-dd HH:mm");
    }

    /** Minute of the day as HH:mm. */
    public static String displayHourAndMinuteTime(int minuteOfDay) {
        return String.format(Locale.US, "%02d:%02d", minuteOfDay / 60, minuteOfDay % 60);
    }

    /** Today's date on the home cards: "MM/dd". */
    public static String getHomeCalendar() {
        return format(new Date(), "MM/dd");
    }

    /** Seconds as mm:ss. */
    public static String getMinSecStringInSecond(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A date written with year, month and day digits (yyyy-MM-dd, yyyy年MM月dd日) as "MM/dd". */
    public static String strToDateTime5(String date) {
        return digitsToDate(date, "MM/dd");
    }

    /** A date written with year, month and day digits as "yyyy/MM/dd". */
    public static String strToDateTime9(String date) {
        return digitsToDate(date, "yyyy/MM/dd");
    }

    private static String digitsToDate(String date, String pattern) {
        String digits = date == null ? "" : date.replaceAll("\\D", "");
        Date day = digits.length() == 8 ? parse(digits, DAY) : null;
        return day == null ? "" : format(day, pattern);
    }

    public static boolean is24HourFormat(Context context) {
        return DateFormat.is24HourFormat(context);
    }
}
