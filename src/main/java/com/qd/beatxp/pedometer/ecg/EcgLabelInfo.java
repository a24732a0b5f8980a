/*
 * A plain data holder for one ECG record's tags: eighteen integer labels in three groups of six
 * (body, mood, habit) plus a free-text remarks string, each readable and writable through its own
 * getter and setter. Nothing is validated or derived; the class only carries values between the
 * code that fills it and the code that reads it.
 */
package com.qd.beatxp.pedometer.ecg;

/**
 * Instances are mutable and unsynchronized, so a caller that shares one object must not rely on
 * its fields staying fixed between reads.
 */
public class EcgLabelInfo {
    // body labels
    int bodyFirst = 0;
    /**
     * Every label starts at 0 when the no-arg constructor is used, and the setters accept any int
     * with no range check, so 0 is the only value the class itself gives a label.
     */
    int bodyFifth = 0;
    int bodySixth = 0;
    // mood labels
    int moodFirst = 0;
    int moodSecond = 0;
    int moodThird = 0;
    int moodFourth = 0;
    int moodFifth = 0;
    /**
     * These three body fields and moodSixth sit under the mood heading, but the constructor and
     * accessors address every field by name, so declaration order has no effect on behavior.
     */
    int bodySecond = 0;
    int bodyThird = 0;
    int bodyFourth = 0;
    int moodSixth = 0;
    // habit labels
    int habitFirst = 0;
    int habitSecond = 0;
    int habitThird = 0;
    int habitFourth = 0;
    int habitFifth = 0;
    int habitSixth = 0;
    // free-text remarks
    String remarks = "";

    /**
     * Leaves every label at 0 and remarks as an empty string rather than null.
     */
    public EcgLabelInfo() {
    }

    /**
     * Arguments run body one to six, then mood one to six, then habit one to six, then remarks;
     * since all eighteen are ints, swapping two of them still compiles and silently stores values
     * in the wrong fields.
     */
    public EcgLabelInfo(int bodyFirst, int bodySecond, int bodyThird, int bodyFourth, int bodyFifth, int bodySixth,
                        int moodFirst, int moodSecond, int moodThird, int moodFourth, int moodFifth, int moodSixth,
                        int habitFirst, int habitSecond, int habitThird, int habitFourth, int habitFifth,
                        int habitSixth, String remarks) {
        this.bodyFirst = bodyFirst;
        this.bodySecond = bodySecond;
        this.bodyThird = bodyThird;
        this.bodyFourth = bodyFourth;
        this.bodyFifth = bodyFifth;
        this.bodySixth = bodySixth;
        this.moodFirst = moodFirst;
        this.moodSecond = moodSecond;
        this.moodThird = moodThird;
        this.moodFourth = moodFourth;
        this.moodFifth = moodFifth;
        this.moodSixth = moodSixth;
        this.habitFirst = habitFirst;
        this.habitSecond = habitSecond;
        this.habitThird = habitThird;
        this.habitFourth = habitFourth;
        this.habitFifth = habitFifth;
        this.habitSixth = habitSixth;
        // Whatever is passed is stored as given, so a null argument replaces the empty-string
        // default.
        this.remarks = remarks;
    }

    public int getBodyFirst() {
        return bodyFirst;
    }

    public void setBodyFirst(int bodyFirst) {
        this.bodyFirst = bodyFirst;
    }

    public int getBodySecond() {
        return bodySecond;
    }

    public void setBodySecond(int bodySecond) {
        this.bodySecond = bodySecond;
    }

    public int getBodyThird() {
        return bodyThird;
    }

    public void setBodyThird(int bodyThird) {
        this.bodyThird = bodyThird;
    }

    public int getBodyFourth() {
        return bodyFourth;
    }

    public void setBodyFourth(int bodyFourth) {
        this.bodyFourth = bodyFourth;
    }

    public int getBodyFifth() {
        return bodyFifth;
    }

    public void setBodyFifth(int bodyFifth) {
        this.bodyFifth = bodyFifth;
    }

    public int getBodySixth() {
        return bodySixth;
    }

    public void setBodySixth(int bodySixth) {
        this.bodySixth = bodySixth;
    }

    public int getMoodFirst() {
        return moodFirst;
    }

    public void setMoodFirst(int moodFirst) {
        this.moodFirst = moodFirst;
    }

    public int getMoodSecond() {
        return moodSecond;
    }

    public void setMoodSecond(int moodSecond) {
        this.moodSecond = moodSecond;
    }

    public int getMoodThird() {
        return moodThird;
    }

    public void setMoodThird(int moodThird) {
        this.moodThird = moodThird;
    }

    public int getMoodFourth() {
        return moodFourth;
    }

    public void setMoodFourth(int moodFourth) {
        this.moodFourth = moodFourth;
    }

    public int getMoodFifth() {
        return moodFifth;
    }

    public void setMoodFifth(int moodFifth) {
        this.moodFifth = moodFifth;
    }

    public int getMoodSixth() {
        return moodSixth;
    }

    public void setMoodSixth(int moodSixth) {
        this.moodSixth = moodSixth;
    }

    public int getHabitFirst() {
        return habitFirst;
    }

    public void setHabitFirst(int habitFirst) {
        this.habitFirst = habitFirst;
    }

    public int getHabitSecond() {
        return habitSecond;
    }

    public void setHabitSecond(int habitSecond) {
        this.habitSecond = habitSecond;
    }

    public int getHabitThird() {
        return habitThird;
    }

    public void setHabitThird(int habitThird) {
        this.habitThird = habitThird;
    }

    public int getHabitFourth() {
        return habitFourth;
    }

    public void setHabitFourth(int habitFourth) {
        this.habitFourth = habitFourth;
    }

    public int getHabitFifth() {
        return habitFifth;
    }

    public void setHabitFifth(int habitFifth) {
        this.habitFifth = habitFifth;
    }

    public int getHabitSixth() {
        return habitSixth;
    }

    public void setHabitSixth(int habitSixth) {
        this.habitSixth = habitSixth;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * Accepts null, so getRemarks can return null even though the field starts as an empty string.
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
