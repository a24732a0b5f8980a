package com.yc.pedometer.info;

/**
 * Steps of one hour; time is the hour's start in minutes of the day (540 for 9:00).
 */
public class StepOneHourInfo {
    /**
     * Hour start in minutes, so 13:00 is 780; step counts that hour.
     */
    private int time;
    private int step;

    public StepOneHourInfo(int time, int step) {
        this.time = time;
        this.step = step;
    }

    public int getTime() {
        return time;
    }

    public int getStep() {
        return step;
    }
}
