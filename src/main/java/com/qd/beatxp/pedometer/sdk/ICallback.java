package com.qd.beatxp.pedometer.sdk;

import com.yc.pedometer.info.HeartRateHeadsetSportModeInfo;
import com.yc.pedometer.info.SportsModesInfo;

/**
 * Answers of the band to the commands written through WriteCommandToBLE; status codes are those
 * of ICallbackStatus.
 */
public interface ICallback {
    /**
     * The general answer. Sports mode, heart rate headset and band language answers come through
     * their own methods.
     */
    void OnResult(boolean isSuccess, int status);

    void OnResultSportsModes(boolean isSuccess, int status, int state, int sportsMode, SportsModesInfo info);

    void OnResultHeartRateHeadset(boolean isSuccess, int status, int state, int value, HeartRateHeadsetSportModeInfo info);

    void OnResultForBandLanguage(boolean isSuccess, int status);
}
