/*
 * Holds a display range, a support limit and a list of chosen values as public mutable fields that
 * also have getters and setters. Each constructor fills a different subset of these and leaves the
 * rest at their defaults.
 */
package com.yc.pedometer.info;

import java.util.List;

public class SportsModesInfo110 {
    public int displayMin=0;
    public int displayMax=0;
    public int supportMax=0;
    /**
     * Stays null unless the four-argument constructor, the list constructor or setDisplayList
     * supplies a list, so callers must null-check it before iterating.
     */
    public List<Integer> displayList;//用户选择的运动值

    public SportsModesInfo110(){}

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show
     * through here.
     */
    public SportsModesInfo110(int displayMin, int displayMax, int supportMax, List<Integer> displayList) {
        this.displayMin = displayMin;
        this.displayMax = displayMax;
        this.supportMax = supportMax;
        this.displayList = displayList;
    }

    /**
     * Leaves displayList null.
     */
    public SportsModesInfo110(int min, int max, int supportMax) {
        displayMin=min;
        displayMax=max;
        this.supportMax=supportMax;
    }

    /**
     * Leaves displayMin, displayMax and supportMax at 0.
     */
    public SportsModesInfo110(List<Integer> displayList){
        this.displayList = displayList;
    }

    public int getDisplayMin() {
        return displayMin;
    }

    public void setDisplayMin(int displayMin) {
        this.displayMin = displayMin;
    }

    public int getDisplayMax() {
        return displayMax;
    }

    public void setDisplayMax(int displayMax) {
        this.displayMax = displayMax;
    }

    public int getSupportMax() {
        return supportMax;
    }

    public void setSupportMax(int supportMax) {
        this.supportMax = supportMax;
    }

    public List<Integer> getDisplayList() {
        return displayList;
    }

    public void setDisplayList(List<Integer> displayList) {
        this.displayList = displayList;
    }
}
