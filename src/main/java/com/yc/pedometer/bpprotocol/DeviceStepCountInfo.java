/*
 * Value object filled once by the constructor from one day's decoded record. Only the calendar and
 * the three totals have getters; the other frame fields have no modifier, so only classes in this
 * package can read them.
 */
package com.yc.pedometer.bpprotocol;

/**
 * One day of step history from a blood pressure band (device type 1).
 */
public class DeviceStepCountInfo {
    /**
     * These three fields have no getter, so they are visible only inside this package.
     */
    int dataLength;
    int instructionFlag;
    int serialNumber;
    int year;
    int month;
    int day;
    /**
     * Passed in separately from year, month and day; the constructor neither derives it from them
     * nor checks that they agree.
     */
    String calendar;
    int totalStepCount;
    float totalDistance;
    float totalCalories;

    public DeviceStepCountInfo(int dataLength, int instructionFlag, int serialNumber, int year, int month, int day,
                               String calendar, int totalStepCount, float totalDistance, float totalCalories) {
        this.dataLength = dataLength;
        this.instructionFlag = instructionFlag;
        this.serialNumber = serialNumber;
        this.year = year;
        this.month = month;
        this.day = day;
        this.calendar = calendar;
        this.totalStepCount = totalStepCount;
        this.totalDistance = totalDistance;
        this.totalCalories = totalCalories;
    }

    public String getCalendar() {
        return calendar;
    }

    public int getTotalStepCount() {
        return totalStepCount;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public float getTotalCalories() {
        return totalCalories;
    }
}
