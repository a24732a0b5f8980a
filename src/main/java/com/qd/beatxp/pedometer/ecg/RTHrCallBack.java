package com.qd.beatxp.pedometer.ecg;

/**
 * Receives the real-time heart rate during an ECG test, from the analysis of the samples and
 * from the watch.
 */
public interface RTHrCallBack {
    /**
     * Called with each new heart rate value while the test runs.
     */
    void sendValue(int rateValue);
}
