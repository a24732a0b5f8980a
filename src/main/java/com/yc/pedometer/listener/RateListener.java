package com.yc.pedometer.listener;

/**
 * Single heart rate test: readings and the detect status (1 testing, 0 idle).
 */
public interface RateListener {
    void onRateChange(int rate);

    /**
     * status 1 while testing, 0 once idle; readings come through onRateChange.
     */
    void onRateDetectStatus(int status);
}
