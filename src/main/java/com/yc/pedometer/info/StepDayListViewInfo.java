package com.yc.pedometer.info;

/**
 * One row of the day's step list: type (0 walk, 1 run), the hour slot, start and end minutes,
 * duration in minutes and steps.
 */
public class StepDayListViewInfo {
    private int type;
    /**
     * time is the hour slot while startTime and endTime are minutes of the day; duration is
     * stored, not derived from them.
     */
    private int time;
    private int startTime;
    private int endTime;
    private int duration;
    private int step;

    public StepDayListViewInfo(int type, int time, int startTime, int endTime, int duration, int step) {
        this.type = type;
        this.time = time;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.step = step;
    }

    public int getType() {
        return type;
    }

    public int getTime() {
        return time;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getDuration() {
        return duration;
    }

    public int getStep() {
        return step;
    }
}
