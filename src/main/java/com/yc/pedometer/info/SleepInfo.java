/*
 * Holds one sleep segment as a start value, an end value, a stored difference and a color index,
 * with plain getters and setters.
 */
package com.yc.pedometer.info;

public class SleepInfo {


    private int startTime;
    private int endTime;
    private int diffTime;
    private int colorIndex;                     //颜色索引

    public SleepInfo() {
    }

    /**
     * diffTime is kept exactly as passed and is never worked out from the other two: new
     * SleepInfo(10, 40, 25, 1) stores 25, not 40 - 10 = 30.
     */
    public SleepInfo(int startTime, int endTime, int diffTime, int colorIndex) {
        setStartTime(startTime);
        setEndTime(endTime);
        setDiffTime(diffTime);
        setColorIndex(colorIndex);
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public int getDiffTime() {
        return diffTime;
    }

    public void setDiffTime(int diffTime) {
        this.diffTime = diffTime;
    }
}
