/*
 * Walking counterpart of the running-hour record, with the same field order and meaning: every
 * field is set once by the constructor and read only through getters, so an instance never changes
 * after it is built.
 */
package com.yc.pedometer.info;

/**
 * Walking in one hour: the hour slot, start and end minutes, duration in minutes and steps.
 */
public class StepWalkHourInfo {
    private int time;
    private int startWalkTime;
    private int endWalkTime;
    private int walkDurationTime;
    private int walkSteps;

    /**
     * No checks or derivation: each argument, including walkDurationTime and walkSteps, is stored
     * exactly as passed.
     */
    public StepWalkHourInfo(int time, int startWalkTime, int endWalkTime, int walkDurationTime, int walkSteps) {
        this.time = time;
        this.startWalkTime = startWalkTime;
        this.endWalkTime = endWalkTime;
        this.walkDurationTime = walkDurationTime;
        this.walkSteps = walkSteps;
    }

    public int getTime() {
        return time;
    }

    public int getStartWalkTime() {
        return startWalkTime;
    }

    public int getEndWalkTime() {
        return endWalkTime;
    }

    public int getWalkDurationTime() {
        return walkDurationTime;
    }

    public int getWalkSteps() {
        return walkSteps;
    }
}
