package com.yc.pedometer.column;

/**
 * One sleep segment: the night it belongs to (yyyyMMdd of the morning), start and end minute of
 * the day and the roll count over the segment.
 */
public class SleepStateInfo {
    /**
     * A segment started before midnight carries the morning's date.
     */
    private String calendar;
    private int startTime;
    private int endTime;
    private int rollCount;

    /**
     * Stored as given, with no range or order check on the minutes.
     */
    public SleepStateInfo(String calendar, int startTime, int endTime, int rollCount) {
        this.calendar = calendar;
        this.startTime = startTime;
        this.endTime = endTime;
        this.rollCount = rollCount;
    }

    public String getCalendar() {
        return calendar;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getRollCount() {
        return rollCount;
    }
}
