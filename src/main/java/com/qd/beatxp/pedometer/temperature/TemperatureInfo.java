/*
 * Plain holder of one reading. The full constructor sets all five fields, or the empty one leaves
 * them at their defaults. Afterwards only the start date, second of day and temperature can
 * change, because type and calendar have getters but no setters.
 */
package com.qd.beatxp.pedometer.temperature;

/**
 * One body temperature reading: type, day (yyyyMMdd), start date (yyyyMMddHHmm), second of the
 * day and the temperature in degrees Celsius.
 */
public class TemperatureInfo {
    private int type;
    private String calendar;
    private String startDate;
    /**
     * This is seconds since midnight. For example, 08:30 is 8*3600 + 30*60 = 30600.
     */
    private int secondTime;
    /**
     * The value is stored in Celsius. Any Fahrenheit display has to convert it.
     */
    private float bodyTemperature;

    public TemperatureInfo() {
    }

    public TemperatureInfo(int type, String calendar, String startDate, int secondTime, float bodyTemperature) {
        this.type = type;
        this.calendar = calendar;
        this.startDate = startDate;
        this.secondTime = secondTime;
        this.bodyTemperature = bodyTemperature;
    }

    public int getType() {
        return type;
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

    public int getSecondTime() {
        return secondTime;
    }

    public void setSecondTime(int secondTime) {
        this.secondTime = secondTime;
    }

    public float getBodyTemperature() {
        return bodyTemperature;
    }

    public void setBodyTemperature(float bodyTemperature) {
        this.bodyTemperature = bodyTemperature;
    }
}
