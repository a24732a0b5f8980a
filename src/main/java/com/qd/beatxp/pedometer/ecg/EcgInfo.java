package com.qd.beatxp.pedometer.ecg;

/**
 * One stored ECG test: day (yyyyMMdd), key (yyyyMMddHHmm), start minute of the day, the four
 * indexes (HRV, strength, risk level, fatigue index), average heart rate, the samples as one
 * comma-separated string, the label JSON and whose test it was (1 = someone else).
 * Ordered newest day first, as the history list groups its sections by day.
 */
public class EcgInfo implements Comparable<EcgInfo> {
    private String calendar;
    private String calendarTime;
    /**
     * Minutes since midnight, e.g. 09:30 is 570.
     */
    private int startTime;
    private int ecgHRV;
    private int ecgStrength;
    private int ecgRiskLevel;
    private int ecgFatigueIndex;
    private int ecgAverageRate;
    private String realEcgValueArray;
    private String ecgLabel;
    /**
     * 0 for this person, 1 for someone else.
     */
    private int whichPerson;

    public EcgInfo() {
    }

    public EcgInfo(String calendar, String calendarTime, int startTime, int ecgHRV, int ecgStrength, int ecgRiskLevel,
                   int ecgFatigueIndex, int ecgAverageRate, String realEcgValueArray, String ecgLabel, int whichPerson) {
        this.calendar = calendar;
        this.calendarTime = calendarTime;
        this.startTime = startTime;
        this.ecgHRV = ecgHRV;
        this.ecgStrength = ecgStrength;
        this.ecgRiskLevel = ecgRiskLevel;
        this.ecgFatigueIndex = ecgFatigueIndex;
        this.ecgAverageRate = ecgAverageRate;
        this.realEcgValueArray = realEcgValueArray;
        this.ecgLabel = ecgLabel;
        this.whichPerson = whichPerson;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public String getCalendarTime() {
        return calendarTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEcgHRV() {
        return ecgHRV;
    }

    public int getEcgStrength() {
        return ecgStrength;
    }

    public int getEcgRiskLevel() {
        return ecgRiskLevel;
    }

    public int getEcgFatigueIndex() {
        return ecgFatigueIndex;
    }

    public int getEcgAverageRate() {
        return ecgAverageRate;
    }

    public String getRealEcgValueArray() {
        return realEcgValueArray;
    }

    public String getEcgLabel() {
        return ecgLabel;
    }

    public int getWhichPerson() {
        return whichPerson;
    }

    @Override
    public int compareTo(EcgInfo other) {
        // The arguments are swapped for newest first. yyyyMMdd strings sort in date order, and
        // String.valueOf turns a null day into "null" rather than throwing. Records of the same
        // day compare equal.
        return String.valueOf(other.calendar).compareTo(String.valueOf(calendar));
    }
}
