/*
 * Carries one night of sleep as read back from SQL, either filled whole by the long constructor or
 * left empty by the default one, with no setters to change it afterwards.
 */
package com.yc.pedometer.info;

/**
 * One night of sleep read from SQL: total and per-state minutes, awake count, first start and
 * last end minute, and per segment its state (0 deep, 1 light, 2 awake), duration and end minute.
 */
public class SleepTimeInfo {
    private String calendar;
    private int sleepTotalTime;
    private int deepTime;
    private int lightTime;
    private int awakeTime;
    private int awakeCount;
    private int beginTime;
    private int endTime;
    /**
     * The three arrays run in parallel: index i of each describes the same segment, its state, its
     * duration and the minute it ends.
     */
    private int[] sleepStatueArray;
    private int[] durationTimeArray;
    private int[] timePointArray;

    /**
     * Leaves calendar and the arrays null and every count and time at 0.
     */
    public SleepTimeInfo() {
    }

    public SleepTimeInfo(String calendar, int sleepTotalTime, int deepTime, int lightTime, int awakeTime, int awakeCount,
                         int beginTime, int endTime, int[] sleepStatueArray, int[] durationTimeArray, int[] timePointArray) {
        this.calendar = calendar;
        this.sleepTotalTime = sleepTotalTime;
        this.deepTime = deepTime;
        this.lightTime = lightTime;
        this.awakeTime = awakeTime;
        this.awakeCount = awakeCount;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.sleepStatueArray = sleepStatueArray;
        this.durationTimeArray = durationTimeArray;
        this.timePointArray = timePointArray;
    }

    public String getCalendar() {
        return calendar;
    }

    public int getSleepTotalTime() {
        return sleepTotalTime;
    }

    public int getDeepTime() {
        return deepTime;
    }

    public int getLightTime() {
        return lightTime;
    }

    public int getAwakeTime() {
        return awakeTime;
    }

    public int getAwakeCount() {
        return awakeCount;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public int getEndTime() {
        return endTime;
    }

    /**
     * Returns the held array itself, so a caller writing into it changes this record; the same
     * holds for the next two getters.
     */
    public int[] getSleepStatueArray() {
        return sleepStatueArray;
    }

    public int[] getDurationTimeArray() {
        return durationTimeArray;
    }

    public int[] getTimePointArray() {
        return timePointArray;
    }
}
