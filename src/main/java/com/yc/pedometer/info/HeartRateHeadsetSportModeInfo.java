package com.yc.pedometer.info;

/**
 * Sport data of a heart rate headset, handed to ICallback.OnResultHeartRateHeadset (callers read
 * none of it).
 */
public class HeartRateHeadsetSportModeInfo {
}
