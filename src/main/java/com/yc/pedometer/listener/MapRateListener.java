package com.yc.pedometer.listener;

/**
 * Heart rate readings for the sports map screens.
 */
public interface MapRateListener {
    /**
     * One reading per call, in beats per minute.
     */
    void onRateChange(int rate);
}
