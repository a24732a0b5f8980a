package com.yc.pedometer.listener;

/**
 * Live GPS points reported by a band with its own GPS.
 */
public interface GPSBandRealListener {
    void onGPSRealStart();

    /**
     * secondPerKm is pace in seconds per kilometre, so 360 is 6:00 per km.
     */
    void onGPSRealChange(double latitude, double longitude, int secondPerKm, int signalLevel, int sportsType);

    void onGPSRealFinish();
}
