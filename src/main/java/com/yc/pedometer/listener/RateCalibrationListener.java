package com.yc.pedometer.listener;

/**
 * Heart rate calibration progress reported by the band (one of the ICallbackStatus calibration codes).
 */
public interface RateCalibrationListener {
    /**
     * state is one of the ICallbackStatus calibration codes, not a rate.
     */
    void onRateCalibrationStatus(int state);
}
