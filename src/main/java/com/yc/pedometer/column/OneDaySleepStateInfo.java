/*
 * Holds one night's sleep segments as SleepDataProcessingStrategy builds them, ordered by start
 * with segments begun in the evening first.
 */
package com.yc.pedometer.column;

import java.util.ArrayList;

/**
 * The segments of one night, in time order.
 */
public class OneDaySleepStateInfo {
    private ArrayList<SleepStateInfo> oneDaySleepDataAfterOrder;

    /**
     * Stores the given list itself.
     */
    public OneDaySleepStateInfo(ArrayList<SleepStateInfo> oneDaySleepDataAfterOrder) {
        this.oneDaySleepDataAfterOrder = oneDaySleepDataAfterOrder;
    }

    public ArrayList<SleepStateInfo> getOneDaySleepDataAfterOrder() {
        return oneDaySleepDataAfterOrder;
    }
}
