/*
 * Holds one sleep status entry with an end value, a status code, and either a start value or a
 * calendar string. Which of the two is filled depends on the constructor used, and setters can
 * fill or change any field later.
 */
package com.yc.pedometer.info;

public class SleepTimeStatusInfo {

    private int startTime;
    private int endTime;
    private int sleepStatus;

    private String calendar;

    public SleepTimeStatusInfo() {
    }

    /**
     * This constructor leaves calendar null, and the calendar constructor below leaves startTime
     * at 0; the no-argument constructor leaves all three ints at 0 and calendar null.
     */
    public SleepTimeStatusInfo(int startTime, int endTime, int sleepStatus) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.sleepStatus = sleepStatus;
    }

    public SleepTimeStatusInfo(String calendar, int endTime, int sleepStatus) {
        this.endTime = endTime;
        this.sleepStatus = sleepStatus;
        this.calendar = calendar;
    }


    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getSleepStatus() {
        return sleepStatus;
    }

    public void setSleepStatus(int sleepStatus) {
        this.sleepStatus = sleepStatus;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }
}
