package com.yc.pedometer.info;

/**
 * One stored blood pressure reading: day (yyyyMMdd), minute of the day, high and low values.
 */
public class BPVOneDayInfo {
    private String calendar;
    /**
     * Minute of the day, e.g. 510 for 8:30.
     */
    private int BPV_time;
    private int BPV_H;
    private int BPV_L;

    /**
     * No-arg form leaves calendar null and time and both values at 0; only calendar can be set
     * later.
     */
    public BPVOneDayInfo() {
    }

    public BPVOneDayInfo(String calendar, int time, int high, int low) {
        this.calendar = calendar;
        this.BPV_time = time;
        this.BPV_H = high;
        this.BPV_L = low;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public int getBPV_time() {
        return BPV_time;
    }

    public int getBPV_H() {
        return BPV_H;
    }

    public int getBPV_L() {
        return BPV_L;
    }
}
