/*
 * Bundles step, calorie, distance, week-label and valid-day lists into one object that can be
 * passed around as a unit. The only constructor routes every argument through its setter, and each
 * getter returns the stored list itself.
 */
package com.yc.pedometer.info;

import java.util.ArrayList;
import java.util.List;

public class StepDataArrayInfo {

    /**
     * The empty ArrayList initializers are always replaced by the constructor, so a null argument
     * leaves the field null rather than empty.
     */
    private List<Integer> stepArr = new ArrayList<>();
    private List<Float> caloriesArr = new ArrayList<>();
    private List<Float> distanceArr = new ArrayList<>();

    private List<String> weekArr = new ArrayList<>();
    private List<Integer> validDayArr = new ArrayList<>();

    public StepDataArrayInfo(List<Integer> stepArr, List<Float> caloriesArr, List<Float> distanceArr,
                             List<String> weekArr,
                             List<Integer> validDayArr) {
        // Each setter stores the reference it is given, so this object shares every list with the
        // caller, and mutating a passed-in or returned list changes this object too.
        setStepArr(stepArr);
        setCaloriesArr(caloriesArr);
        setDistanceArr(distanceArr);
        setWeekArr(weekArr);
        setValidDayArr(validDayArr);
    }

    public List<Integer> getStepArr() {
        return stepArr;
    }

    public void setStepArr(List<Integer> stepArr) {
        this.stepArr = stepArr;
    }

    public List<Float> getCaloriesArr() {
        return caloriesArr;
    }

    public void setCaloriesArr(List<Float> caloriesArr) {
        this.caloriesArr = caloriesArr;
    }

    public List<Float> getDistanceArr() {
        return distanceArr;
    }

    public void setDistanceArr(List<Float> distanceArr) {
        this.distanceArr = distanceArr;
    }

    public List<String> getWeekArr() {
        return weekArr;
    }

    public void setWeekArr(List<String> weekArr) {
        this.weekArr = weekArr;
    }

    public List<Integer> getValidDayArr() {
        return validDayArr;
    }

    public void setValidDayArr(List<Integer> validDayArr) {
        this.validDayArr = validDayArr;
    }
}
