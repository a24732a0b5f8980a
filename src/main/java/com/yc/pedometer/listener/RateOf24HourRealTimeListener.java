package com.yc.pedometer.listener;

/**
 * 24-hour heart rate readings; isRealTimeValue is true for a test reading, false for a stored one.
 */
public interface RateOf24HourRealTimeListener {
    /**
     * false marks a stored value, so it may not be the current rate.
     */
    void onRateOf24HourChange(int rate, boolean isRealTimeValue);
}
