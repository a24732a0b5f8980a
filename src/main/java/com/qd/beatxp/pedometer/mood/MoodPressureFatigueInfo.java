/*
 * A plain data holder with no validation. The full constructor leaves testResultStatus at 0, which
 * reads as a successful test. The empty constructor leaves the strings null and every number 0.
 * After construction, only the start date, time, pressure, fatigue and result status can change;
 * calendar and mood value stay as set.
 */
package com.qd.beatxp.pedometer.mood;

/**
 * One mood / pressure / fatigue test: day (yyyyMMdd), start date (yyyyMMddHHmm), minute of the
 * day and the three values (-1 = not measured); testResultStatus 0 means the test succeeded.
 */
public class MoodPressureFatigueInfo {
    private String calendar;
    private String startDate;
    /**
     * Minutes since midnight: 510 stands for 08:30.
     */
    private int time;
    private int moodValue;
    private int pressureValue;
    private int fatigueValue;
    private int testResultStatus;

    public MoodPressureFatigueInfo() {
    }

    public MoodPressureFatigueInfo(String calendar, String startDate, int time, int moodValue, int pressureValue, int fatigueValue) {
        this.calendar = calendar;
        this.startDate = startDate;
        this.time = time;
        this.moodValue = moodValue;
        this.pressureValue = pressureValue;
        this.fatigueValue = fatigueValue;
    }

    public String getCalendar() {
        return calendar;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getMoodValue() {
        return moodValue;
    }

    public int getPressureValue() {
        return pressureValue;
    }

    public void setPressureValue(int pressureValue) {
        this.pressureValue = pressureValue;
    }

    public int getFatigueValue() {
        return fatigueValue;
    }

    public void setFatigueValue(int fatigueValue) {
        this.fatigueValue = fatigueValue;
    }

    public int getTestResultStatus() {
        return testResultStatus;
    }

    public void setTestResultStatus(int testResultStatus) {
        this.testResultStatus = testResultStatus;
    }
}
