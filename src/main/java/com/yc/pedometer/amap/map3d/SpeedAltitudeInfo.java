/*
 * Holds one sampled point of a track, which the constructor sets once and the getters read back;
 * this class has no setters.
 */
package com.yc.pedometer.amap.map3d;

/**
 * One point of a track: seconds since start, speed, altitude and heart rate.
 */
public class SpeedAltitudeInfo {
    private int second;
    private float speed;
    private double altitude;
    private int heartRate;

    /**
     * Stores the values as given, with no range checks.
     */
    public SpeedAltitudeInfo(int second, float speed, double altitude, int heartRate) {
        this.second = second;
        this.speed = speed;
        this.altitude = altitude;
        this.heartRate = heartRate;
    }

    public int getSecond() {
        return second;
    }

    public float getSpeed() {
        return speed;
    }

    public double getAltitude() {
        return altitude;
    }

    public int getHeartRate() {
        return heartRate;
    }
}
