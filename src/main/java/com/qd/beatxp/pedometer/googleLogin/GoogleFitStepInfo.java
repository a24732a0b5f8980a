/*
 * Holds one step record as plain fields. compareTo orders records by the yyyyMMddHHmm start string
 * and then by the end string; that equals time order only because both strings are fixed-width
 * digits. The setters for end time, steps, distance and calories let a record be widened in place
 * after sorting.
 */
package com.qd.beatxp.pedometer.googleLogin;

/**
 * One stretch of steps to write to Google Fit: from the hourly walk/run records (type 0 walking,
 * 1 running) or from an exercise, with its start and end as yyyyMMddHHmm strings. Sorted by start,
 * then end, so that overlapping stretches lie next to each other.
 */
public class GoogleFitStepInfo implements Comparable<GoogleFitStepInfo> {
    private int type;
    private String calendar;
    private int segmentType;
    private int duration;
    private String startTime;
    private String endTime;
    private int step;
    private float distance;
    private float calories;

    public GoogleFitStepInfo(int type, String calendar, int segmentType, int duration, String startTime,
                             String endTime, int step, float distance, float calories) {
        this.type = type;
        this.calendar = calendar;
        this.segmentType = segmentType;
        this.duration = duration;
        this.startTime = startTime;
        this.endTime = endTime;
        this.step = step;
        this.distance = distance;
        this.calories = calories;
    }

    public int getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    @Override
    public int compareTo(GoogleFitStepInfo other) {
        // Both records need non-null start and end times, or this throws NullPointerException. A
        // time string of another length or format would sort out of time order.
        int byStart = startTime.compareTo(other.startTime);
        // Equal starts fall back to the end time, so of two stretches with the same start, the one
        // that ends sooner comes first.
        return byStart != 0 ? byStart : endTime.compareTo(other.endTime);
    }

    @Override
    public String toString() {
        return "GoogleFitStepInfo{type=" + type + ", calendar=" + calendar + ", segmentType=" + segmentType
                + ", duration=" + duration + ", start=" + startTime + ", end=" + endTime + ", step=" + step
                + ", distance=" + distance + ", calories=" + calories + "}";
    }
}
