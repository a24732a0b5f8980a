/*
 * Holds one blood oxygen reading as a plain value object with no logic of its own.
 */
package com.qd.beatxp.pedometer.oxygen;

/**
 * One blood oxygen reading: day (yyyyMMdd), start date (yyyyMMddHHmm), minute of the day and
 * value.
 */
public class OxygenInfo {
    /**
     * Has no setter, so it is set only through the constructor.
     */
    private String calendar;
    private String startDate;
    /**
     * Minute of the day, so 510 means 08:30.
     */
    private int time;
    /**
     * Stored as a whole percentage.
     */
    private int oxygenValue;

    public OxygenInfo() {
    }

    public OxygenInfo(String calendar, String startDate, int time, int oxygenValue) {
        this.calendar = calendar;
        this.startDate = startDate;
        this.time = time;
        this.oxygenValue = oxygenValue;
    }

    public String getCalendar() {
        return calendar;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getOxygenValue() {
        return oxygenValue;
    }

    public void setOxygenValue(int oxygenValue) {
        this.oxygenValue = oxygenValue;
    }
}
