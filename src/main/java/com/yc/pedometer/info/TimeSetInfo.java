package com.yc.pedometer.info;

/**
 * A time of day picked in a time dialog.
 */
public class TimeSetInfo {
    /**
     * Hour and minute as picked, with no range check.
     */
    private int hour;
    private int minute;

    public TimeSetInfo(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }
}
