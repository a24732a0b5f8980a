package com.yc.pedometer.listener;

/**
 * New sleep data has been stored.
 */
public interface SleepChangeListener {
    /**
     * Carries no data; read the stored sleep again when called.
     */
    void onSleepChange();
}
