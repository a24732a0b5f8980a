/*
 * Holds training plan settings: a current-date string, a start value, a week value, a step goal
 * and a reminder switch with its time. The no-argument constructor keeps the defaults below (goal
 * 5000, reminder on), while the six-argument constructor overwrites all six fields.
 */
package com.yc.pedometer.info;

public class TrainingSetInfo {
    private String calendar = "";//当前日期
    /**
     * Held as an int while calendar is a String, so any conversion between the two is left to
     * callers.
     */
    private int trainingStartTime = 0;//开始日期
    private int trainingWeek = 0;
    private int trainingStepGoal = 5000;//运动目标设置
    /**
     * Uses an int rather than a boolean, with 1 as the "on" default, and nothing here limits it to
     * 0 or 1.
     */
    private int trainingOpenRemind = 1;//是否开启提醒
    private int trainingRemindTime = 0;//提醒时间

    public TrainingSetInfo() {
    }

    /**
     * Assigns the fields directly without validation, so a null calendar or a zero or negative
     * goal is stored as given.
     */
    public TrainingSetInfo(String calendar, int trainingStartTime, int trainingWeek, int trainingStepGoal, int trainingOpenRemind, int trainingRemindTime) {
        this.calendar = calendar;
        this.trainingStartTime = trainingStartTime;
        this.trainingWeek = trainingWeek;
        this.trainingStepGoal = trainingStepGoal;
        this.trainingOpenRemind = trainingOpenRemind;
        this.trainingRemindTime = trainingRemindTime;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public int getTrainingStartTime() {
        return trainingStartTime;
    }

    public void setTrainingStartTime(int trainingStartTime) {
        this.trainingStartTime = trainingStartTime;
    }

    public int getTrainingWeek() {
        return trainingWeek;
    }

    public void setTrainingWeek(int trainingWeek) {
        this.trainingWeek = trainingWeek;
    }

    public int getTrainingStepGoal() {
        return trainingStepGoal;
    }

    public void setTrainingStepGoal(int trainingStepGoal) {
        this.trainingStepGoal = trainingStepGoal;
    }

    public int getTrainingOpenRemind() {
        return trainingOpenRemind;
    }

    /**
     * The parameter name differs from the field, but it still writes trainingOpenRemind.
     */
    public void setTrainingOpenRemind(int trainOpenRemind) {
        this.trainingOpenRemind = trainOpenRemind;
    }

    public int getTrainingRemindTime() {
        return trainingRemindTime;
    }

    public void setTrainingRemindTime(int trainingRemindTime) {
        this.trainingRemindTime = trainingRemindTime;
    }
}
