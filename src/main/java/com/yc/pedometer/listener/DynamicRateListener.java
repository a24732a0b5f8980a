package com.yc.pedometer.listener;

/**
 * Dynamic (continuous) heart rate test: readings with running max/min/average, the detect
 * status (1 testing, 0 idle) and the elapsed seconds.
 */
public interface DynamicRateListener {
    void onDynamicRateChange(int rate, int maxRate, int minRate, int averageRate);

    void onDynamicRateDetectStatus(int status);

    /**
     * second counts elapsed seconds; status as in onDynamicRateDetectStatus.
     */
    void onDynamicRateDetectTime(int status, int second);
}
