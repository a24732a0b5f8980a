package com.qd.beatxp.pedometer.temperature;

/**
 * Callback for temperature readings: sampling updates during a measurement and the final result.
 */
public interface TemperatureListener {

    /**
     * Temperature Data Sampling interface
     * @param info
     */
    void onSamplingResult(TemperatureInfo info);

    /**
     * The measurement is completed, and the results are returned from the device
     * @param info
     */
    void onTestResult(TemperatureInfo info);
}
