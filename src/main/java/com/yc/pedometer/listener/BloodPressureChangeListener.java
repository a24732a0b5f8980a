package com.yc.pedometer.listener;

/**
 * Blood pressure readings from the band: status 3 while measuring, 4 when finished.
 */
public interface BloodPressureChangeListener {
    /**
     * Values sent with status 3 are interim; those with 4 are final.
     */
    void onBloodPressureChange(int highPressure, int lowPressure, int status);
}
