/*
 * Record of one body composition result. The full constructor stores the measured values and then
 * derives BMI and score through BodyUtil. Later calls to the setters for weight, height, age or
 * gender do not recompute bodyBMI or bodyScore. The test outcome is set separately, and compareTo
 * orders records for the month-grouped history.
 */
package com.yc.pedometer.column;

/**
 * One body composition result: the stored values, the computed BMI and score, and the test
 * outcome of a fresh measurement.
 */
public class BodyInfo implements Comparable<BodyInfo> {
    /**
     * Has no setter, so only the full constructor assigns it.
     */
    private String calendar;
    private String calendarTime;
    private String yearMonth;
    private int startTime;
    private float bodyFat;
    private float bodyWater;
    private float bodyProtein;
    private int bodyBMR;
    private float bodyBoneSalt;
    private float bodyMuscle;
    private boolean bodyGender;
    private int bodyAge;
    private int bodyHeight;
    private float bodyWeight;
    private float bodyBMI;
    private int bodyScore;
    /**
     * The constructors leave this false; only setBodyTestSuccess changes it.
     */
    private boolean bodyTestSuccess;

    /**
     * Leaves every String null and every number 0, so yearMonth must be set before such an
     * instance is sorted with compareTo.
     */
    public BodyInfo() {
    }

    public BodyInfo(String calendar, String calendarTime, String yearMonth, int startTime, float bodyFat,
                    float bodyWater, float bodyProtein, int bodyBMR, float bodyBoneSalt, float bodyMuscle,
                    boolean bodyGender, int bodyAge, int bodyHeight, float bodyWeight) {
        this.calendar = calendar;
        this.calendarTime = calendarTime;
        this.yearMonth = yearMonth;
        this.startTime = startTime;
        this.bodyFat = bodyFat;
        this.bodyWater = bodyWater;
        this.bodyProtein = bodyProtein;
        this.bodyBMR = bodyBMR;
        this.bodyBoneSalt = bodyBoneSalt;
        this.bodyMuscle = bodyMuscle;
        this.bodyGender = bodyGender;
        this.bodyAge = bodyAge;
        this.bodyHeight = bodyHeight;
        this.bodyWeight = bodyWeight;
        // Must come before the score: the next call reads the field bodyBMI. Swapping the two
        // lines would pass that field's default of 0 into the score.
        this.bodyBMI = BodyUtil.getInstance().calculateBodyBMI(bodyWeight, bodyHeight);
        this.bodyScore = BodyUtil.getInstance().calculateBodyScore(bodyFat, bodyWater, bodyProtein, bodyBMR,
                bodyBoneSalt, bodyMuscle, bodyBMI, bodyWeight, bodyHeight, bodyAge, bodyGender);
    }

    public String getCalendar() {
        return calendar;
    }

    public String getCalendarTime() {
        return calendarTime;
    }

    public void setCalendarTime(String calendarTime) {
        this.calendarTime = calendarTime;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public int getStartTime() {
        return startTime;
    }

    public float getBodyFat() {
        return bodyFat;
    }

    public float getBodyWater() {
        return bodyWater;
    }

    public float getBodyProtein() {
        return bodyProtein;
    }

    public int getBodyBMR() {
        return bodyBMR;
    }

    public float getBodyBoneSalt() {
        return bodyBoneSalt;
    }

    public float getBodyMuscle() {
        return bodyMuscle;
    }

    public boolean isBodyGender() {
        return bodyGender;
    }

    public void setBodyGender(boolean bodyGender) {
        this.bodyGender = bodyGender;
    }

    public int getBodyAge() {
        return bodyAge;
    }

    public void setBodyAge(int bodyAge) {
        this.bodyAge = bodyAge;
    }

    public int getBodyHeight() {
        return bodyHeight;
    }

    public void setBodyHeight(int bodyHeight) {
        this.bodyHeight = bodyHeight;
    }

    public float getBodyWeight() {
        return bodyWeight;
    }

    /**
     * Changes only the weight; the BMI and score computed in the constructor stay as they were.
     */
    public void setBodyWeight(float bodyWeight) {
        this.bodyWeight = bodyWeight;
    }

    public float getBodyBMI() {
        return bodyBMI;
    }

    public int getBodyScore() {
        return bodyScore;
    }

    public boolean isBodyTestSuccess() {
        return bodyTestSuccess;
    }

    public void setBodyTestSuccess(boolean bodyTestSuccess) {
        this.bodyTestSuccess = bodyTestSuccess;
    }

    /**
     * Orders by year-month, newest first: BodySectionBean keys its month sections with it, so the
     * history lists the latest month on top and one month's records share a section.
     */
    @Override
    public int compareTo(BodyInfo other) {
        // Comparing other against this reverses the natural String order, so the greater yearMonth
        // sorts first. A null yearMonth on either side throws NullPointerException.
        return other.yearMonth.compareTo(yearMonth);
    }
}
