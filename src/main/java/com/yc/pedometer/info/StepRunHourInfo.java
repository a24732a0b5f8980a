/*
 * Holds one hour's running record as a fixed value: the constructor sets all five fields once and
 * only getters follow, so one instance can be shared between lists and charts.
 */
package com.yc.pedometer.info;

/**
 * Running in one hour: the hour slot, start and end minutes, duration in minutes and steps.
 */
public class StepRunHourInfo {
    private int time;
    private int startRunTime;
    private int endRunTime;
    private int runDurationTime;
    private int runSteps;

    /**
     * Values are stored as given with no checks; runDurationTime is not computed from startRunTime
     * and endRunTime, so the two can disagree if passed so.
     */
    public StepRunHourInfo(int time, int startRunTime, int endRunTime, int runDurationTime, int runSteps) {
        this.time = time;
        this.startRunTime = startRunTime;
        this.endRunTime = endRunTime;
        this.runDurationTime = runDurationTime;
        this.runSteps = runSteps;
    }

    public int getTime() {
        return time;
    }

    public int getStartRunTime() {
        return startRunTime;
    }

    public int getEndRunTime() {
        return endRunTime;
    }

    public int getRunDurationTime() {
        return runDurationTime;
    }

    public int getRunSteps() {
        return runSteps;
    }
}
