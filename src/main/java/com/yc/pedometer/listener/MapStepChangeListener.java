package com.yc.pedometer.listener;

/**
 * Today's step total for the sports map screens.
 */
public interface MapStepChangeListener {
    /**
     * steps is today's running total, not the change since the last call.
     */
    void onMapStepChange(int steps);
}
