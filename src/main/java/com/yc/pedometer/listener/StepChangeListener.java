package com.yc.pedometer.listener;

/**
 * Today's step total with its distance and calories.
 */
public interface StepChangeListener {
    /**
     * steps is today's total; distance and calories belong to that total.
     */
    void onStepChange(int steps, float distance, float calories);
}
