/*
 * Carries one day of steps in two shapes: while syncing, the hour lists are filled and the JSON
 * texts stay null; when read back from SQL, the texts are set and the lists start empty. Totals
 * for the whole day, for running and for walking are stored as given; nothing here derives one
 * from the others or checks that step equals runSteps plus walkSteps. A reader of the hourly
 * details has to know which shape it holds.
 */
package com.yc.pedometer.info;

import java.util.ArrayList;

/**
 * One day of steps: totals for all, running and walking steps, and the hourly details either as
 * lists (while syncing) or as the JSON text stored in SQL (when read back).
 */
public class StepOneDayAllInfo {
    private String calendar;
    private int step;
    private float calories;
    private float distance;
    private int runSteps;
    private float runCalories;
    private float runDistance;
    private int runDurationTime;
    private int walkSteps;
    private float walkCalories;
    private float walkDistance;
    private int walkDurationTime;
    /**
     * The lists start empty so a day made by the default constructor returns empty lists, not
     * null; the list constructor replaces them with whatever it is given, null included.
     */
    private ArrayList<StepOneHourInfo> stepOneHourArrayInfo = new ArrayList<>();
    private ArrayList<StepRunHourInfo> stepRunHourArrayInfo = new ArrayList<>();
    private ArrayList<StepWalkHourInfo> stepWalkHourArrayInfo = new ArrayList<>();
    /**
     * Null unless the SQL constructor set them; the list constructor and the default one leave all
     * three JSON texts unset.
     */
    private String hourDetails;
    private String runHourDetails;
    private String walkHourDetails;

    public StepOneDayAllInfo() {
    }

    /**
     * Keeps the three lists passed in as they are, without copying them.
     */
    public StepOneDayAllInfo(String calendar, int step, float calories, float distance,
                             int runSteps, float runCalories, float runDistance, int runDurationTime,
                             int walkSteps, float walkCalories, float walkDistance, int walkDurationTime,
                             ArrayList<StepOneHourInfo> stepOneHourArrayInfo,
                             ArrayList<StepRunHourInfo> stepRunHourArrayInfo,
                             ArrayList<StepWalkHourInfo> stepWalkHourArrayInfo) {
        this.calendar = calendar;
        this.step = step;
        this.calories = calories;
        this.distance = distance;
        this.runSteps = runSteps;
        this.runCalories = runCalories;
        this.runDistance = runDistance;
        this.runDurationTime = runDurationTime;
        this.walkSteps = walkSteps;
        this.walkCalories = walkCalories;
        this.walkDistance = walkDistance;
        this.walkDurationTime = walkDurationTime;
        this.stepOneHourArrayInfo = stepOneHourArrayInfo;
        this.stepRunHourArrayInfo = stepRunHourArrayInfo;
        this.stepWalkHourArrayInfo = stepWalkHourArrayInfo;
    }

    /**
     * Day read back from SQL, with the hourly details as stored JSON text.
     */
    public StepOneDayAllInfo(String calendar, int step, float calories, float distance, String hourDetails,
                             int runSteps, float runCalories, float runDistance, int runDurationTime, String runHourDetails,
                             int walkSteps, float walkCalories, float walkDistance, int walkDurationTime, String walkHourDetails) {
        // Chains to the list constructor with fresh empty lists, so the list getters of a
        // read-back day return empty lists; the JSON texts are not parsed into them.
        this(calendar, step, calories, distance, runSteps, runCalories, runDistance, runDurationTime,
                walkSteps, walkCalories, walkDistance, walkDurationTime, new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        // Set after the chained call because the list constructor takes no JSON parameters.
        this.hourDetails = hourDetails;
        this.runHourDetails = runHourDetails;
        this.walkHourDetails = walkHourDetails;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public int getStep() {
        return step;
    }

    /**
     * Changes only the day total; runSteps and walkSteps keep their values.
     */
    public void setStep(int step) {
        this.step = step;
    }

    public float getCalories() {
        return calories;
    }

    public float getDistance() {
        return distance;
    }

    public int getRunSteps() {
        return runSteps;
    }

    public float getRunCalories() {
        return runCalories;
    }

    public float getRunDistance() {
        return runDistance;
    }

    public int getRunDurationTime() {
        return runDurationTime;
    }

    public int getWalkSteps() {
        return walkSteps;
    }

    public float getWalkCalories() {
        return walkCalories;
    }

    public float getWalkDistance() {
        return walkDistance;
    }

    public int getWalkDurationTime() {
        return walkDurationTime;
    }

    /**
     * Returns the held list itself, so adding to it changes this day; the run and walk getters
     * below do the same.
     */
    public ArrayList<StepOneHourInfo> getStepOneHourArrayInfo() {
        return stepOneHourArrayInfo;
    }

    public ArrayList<StepRunHourInfo> getStepRunHourArrayInfo() {
        return stepRunHourArrayInfo;
    }

    public ArrayList<StepWalkHourInfo> getStepWalkHourArrayInfo() {
        return stepWalkHourArrayInfo;
    }

    public String getHourDetails() {
        return hourDetails;
    }

    public String getRunHourDetails() {
        return runHourDetails;
    }

    public String getWalkHourDetails() {
        return walkHourDetails;
    }
}
