/*
 * Holds the per-day sleep figures as separate parallel lists, plus a list of week labels and a
 * list of valid-day values. Every value arrives through the constructor, which stores each list
 * reference through its setter, and is read back through the getters. Nothing here computes,
 * checks or copies the lists, so the caller decides what each index means across the lists.
 */
package com.yc.pedometer.info;

import java.util.ArrayList;
import java.util.List;

public class SleepDataArrayInfo {
    /**
     * These empty lists are always replaced, because the only constructor passes all nine
     * arguments to the setters; passing null leaves that field null.
     */
    private List<Integer> totalSleepTimeArr = new ArrayList<>();
    private List<Integer> deepSleepTimeArr = new ArrayList<>();
    private List<Integer> lightSleepTimeArr = new ArrayList<>();
    private List<Integer> earliestSleepArr = new ArrayList<>();
    private List<Integer> earliestAwakeArr = new ArrayList<>();
    private List<Integer> latestSleepArr = new ArrayList<>();
    private List<Integer> latestAwakeArr = new ArrayList<>();
    private List<Integer> validDayArr = new ArrayList<>();          //有效天数

    /**
     * weekArr is the only list of Strings; the others all hold Integers.
     */
    private List<String> weekArr = new ArrayList<>();

    /**
     * Each list is stored by reference, not copied, so later changes the caller makes to a list
     * show up here. List lengths are not compared, so the lists can differ in size.
     */
    public SleepDataArrayInfo(List<Integer> totalSleepTimeArr, List<Integer> deepSleepTimeArr, List<Integer> lightSleepTimeArr,
                              List<Integer> earliestSleepArr, List<Integer> earliestAwakeArr,
                              List<Integer> latestSleepArr, List<Integer> latestAwakeArr,
                              List<String> weekArr, List<Integer> validDayArr){
        setTotalSleepTimeArr(totalSleepTimeArr);
        setDeepSleepTimeArr(deepSleepTimeArr);
        setLightSleepTimeArr(lightSleepTimeArr);
        setEarliestSleepArr(earliestSleepArr);
        setEarliestAwakeArr(earliestAwakeArr);
        setLatestSleepArr(latestSleepArr);
        setLatestAwakeArr(latestAwakeArr);

        setWeekArr(weekArr);
        setValidDayArr(validDayArr);
    }

    /**
     * Each getter returns the stored list itself, so editing the returned list changes this
     * object's data for every other holder of it.
     */
    public List<Integer> getTotalSleepTimeArr() {
        return totalSleepTimeArr;
    }

    public void setTotalSleepTimeArr(List<Integer> totalSleepTimeArr) {
        this.totalSleepTimeArr = totalSleepTimeArr;
    }

    public List<Integer> getDeepSleepTimeArr() {
        return deepSleepTimeArr;
    }

    public void setDeepSleepTimeArr(List<Integer> deepSleepTimeArr) {
        this.deepSleepTimeArr = deepSleepTimeArr;
    }

    public List<Integer> getLightSleepTimeArr() {
        return lightSleepTimeArr;
    }

    public void setLightSleepTimeArr(List<Integer> lightSleepTimeArr) {
        this.lightSleepTimeArr = lightSleepTimeArr;
    }

    public List<String> getWeekArr() {
        return weekArr;
    }

    public void setWeekArr(List<String> weekArr) {
        this.weekArr = weekArr;
    }

    public List<Integer> getEarliestSleepArr() {
        return earliestSleepArr;
    }

    public void setEarliestSleepArr(List<Integer> earliestSleepArr) {
        this.earliestSleepArr = earliestSleepArr;
    }

    public List<Integer> getEarliestAwakeArr() {
        return earliestAwakeArr;
    }

    public void setEarliestAwakeArr(List<Integer> earliestAwakeArr) {
        this.earliestAwakeArr = earliestAwakeArr;
    }

    public List<Integer> getLatestSleepArr() {
        return latestSleepArr;
    }

    public void setLatestSleepArr(List<Integer> latestSleepArr) {
        this.latestSleepArr = latestSleepArr;
    }

    public List<Integer> getLatestAwakeArr() {
        return latestAwakeArr;
    }

    public void setLatestAwakeArr(List<Integer> latestAwakeArr) {
        this.latestAwakeArr = latestAwakeArr;
    }

    public List<Integer> getValidDayArr() {
        return validDayArr;
    }

    public void setValidDayArr(List<Integer> validDayArr) {
        this.validDayArr = validDayArr;
    }
}
