package com.yc.pedometer.listener;

/**
 * Told which hour column of the running chart was tapped, and where.
 */
public interface getRunColumnsStepsListener {

    /**
     * hour picks the column; x and y give where it was tapped.
     */
    void getRunColumnsSteps(int hour, int x, int y);
}
