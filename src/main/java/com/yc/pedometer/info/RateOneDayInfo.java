package com.yc.pedometer.info;

/**
 * One heart-rate reading of a day: the minute of the day it was taken and the rate.
 */
public class RateOneDayInfo {
    /**
     * Immutable: both values are final and set only by the constructor.
     */
    private final int time;
    private final int rate;

    public RateOneDayInfo(int time, int rate) {
        this.time = time;
        this.rate = rate;
    }

    public int getTime() {
        return time;
    }

    public int getRate() {
        return rate;
    }
}
