package com.yc.pedometer.sports.entity;

/**
 * One GPS point of a phone-tracked workout, stored as JSON inside ExerciseData.gpsDataList.
 */
public class GPSData {
    public float latitude;
    public float longitude;
    public int altitude;
    public float bearing;
    public float speed;
    /**
     * Minutes per kilometre.
     */
    public float pace;
    public int heart;
    public String time;

    /**
     * Widened from float; this does not bring back precision that float storage has lost.
     */
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
