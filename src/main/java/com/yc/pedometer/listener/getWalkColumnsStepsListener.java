package com.yc.pedometer.listener;

/**
 * Told which hour column of the walking chart was tapped, and where.
 */
public interface getWalkColumnsStepsListener {

    /**
     * hour picks the column; x and y give where it was tapped.
     */
    void getWalkColumnsSteps(int hour, int x, int y);
}
