/*
 * Records one day's step counts keyed by a date string: a total plus separate run and walk counts.
 */
package com.yc.pedometer.info;

public class TrainingStepInfo {
    private String calendar = "";//日期
    /**
     * Nothing here keeps totalSteps equal to runSteps plus walkSteps, because each setter changes
     * only its own field.
     */
    private int totalSteps = 0;//总步数
    private int runSteps = 0;//跑步步数
    private int walkSteps = 0;//走路步数

    /**
     * Leaves calendar as the empty string and every count at 0.
     */
    public TrainingStepInfo() {
    }

    public TrainingStepInfo(String calendar, int totalSteps, int runSteps, int walkSteps) {
        this.calendar = calendar;
        this.totalSteps = totalSteps;
        this.runSteps = runSteps;
        this.walkSteps = walkSteps;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public int getRunSteps() {
        return runSteps;
    }

    public void setRunSteps(int runSteps) {
        this.runSteps = runSteps;
    }

    public int getWalkSteps() {
        return walkSteps;
    }

    public void setWalkSteps(int walkSteps) {
        this.walkSteps = walkSteps;
    }
}
