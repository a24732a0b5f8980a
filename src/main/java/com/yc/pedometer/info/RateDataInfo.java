package com.yc.pedometer.info;

/**
 * One stored heart rate reading: day (yyyyMMdd), day and time (yyyyMMddHHmm), minute of the day
 * and rate.
 */
public class RateDataInfo {
    private String calendar;
    private String calendarTime;
    private int time;
    private int rate;

    /**
     * Nothing here checks that calendar, calendarTime and time describe the same moment.
     */
    public RateDataInfo(String calendar, String calendarTime, int time, int rate) {
        this.calendar = calendar;
        this.calendarTime = calendarTime;
        this.time = time;
        this.rate = rate;
    }

    public String getCalendar() {
        return calendar;
    }

    public String getCalendarTime() {
        return calendarTime;
    }

    public int getTime() {
        return time;
    }

    public int getRate() {
        return rate;
    }
}
