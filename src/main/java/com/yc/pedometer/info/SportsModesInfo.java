/*
 * Holds the figures of one sport-mode session, such as steps, calories, distance, heart-rate
 * summary, pace and start and end strings, and can carry a SportsModesInfo110 object. One
 * constructor fills the summary fields and the other fills a smaller set that includes the live
 * heart rate, so fields left out by the constructor stay 0 or null until a setter writes them. The
 * ordering from compareTo sorts sessions by start string, latest first.
 */
package com.yc.pedometer.info;

public class SportsModesInfo implements Comparable<SportsModesInfo> {
    /**
     * No constructor sets this field, so it stays null until setSportsModesInfo110 is called.
     */
    private SportsModesInfo110 sportsModesInfo110;
    private int currentSportsModes; // 当前运动模式
    private int bleRateReal;        // 实时心率值

    private int bleStepCount;       // 运动步数
    private int bleSportsCount;
    private int bleSportsCalories;  // 运动卡路里
    private float bleSportsDistance; //运动距离
    private int bleAverageRate;     // 平均心率
    private int bleMaxRate;         // 最大心率
    private int bleMinRate;         // 最小心率
    private float bleAveragePace;   // 平均配速
    private int bleTimeInterval;    // 心率间隔
    /**
     * The rate string is stored as given and never parsed here, and sportsModesRateCount is stored
     * separately, not counted from it.
     */
    private String bleAllRate;      // 全部心率值
    private int sportsModesRateCount; // 运动模式心率个数
    private String calendar;        // 运动的时间
    private String startDateTime;   // 开始日期时间
    private String endDateTime;     // 结束日期时间
    /**
     * No constructor, getter or setter touches this public field, so it stays 0 unless code writes
     * to it directly.
     */
    public int duration;

    public SportsModesInfo110 getSportsModesInfo110() {
        return sportsModesInfo110;
    }

    public void setSportsModesInfo110(SportsModesInfo110 sportsModesInfo110) {
        this.sportsModesInfo110 = sportsModesInfo110;
    }

    public SportsModesInfo() {
    }

    /**
     * Fills every field except bleRateReal, which stays 0, and sportsModesInfo110, which stays
     * null.
     */
    public SportsModesInfo(int currentSportsModes, int sportsModesRateCount, String calendar, String startDateTime, String endDateTime, int bleStepCount,
                           int bleSportsCount, int bleSportsCalories, float bleSportsDistance, int bleAverageRate, int bleMaxRate,
                           int bleMinRate, float bleAveragePace, int bleTimeInterval, String bleAllRate) {
        this.currentSportsModes = currentSportsModes;
        this.sportsModesRateCount = sportsModesRateCount;
        this.calendar = calendar;
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
        this.bleStepCount = bleStepCount;
        this.bleSportsCount = bleSportsCount;
        this.bleSportsCalories = bleSportsCalories;
        this.bleSportsDistance = bleSportsDistance;
        this.bleAverageRate = bleAverageRate;
        this.bleMaxRate = bleMaxRate;
        this.bleMinRate = bleMinRate;
        this.bleAveragePace = bleAveragePace;
        this.bleTimeInterval = bleTimeInterval;
        this.bleAllRate = bleAllRate;
    }

    /**
     * Fills only the live set of fields: calendar, startDateTime, endDateTime and bleAllRate stay
     * null, and the average, max and min rates, the interval and the rate count stay 0.
     */
    public SportsModesInfo(int currentSportsModes, int bleRateReal, int bleSportsCalories, float bleAveragePace, int bleStepCount,
                           int bleSportsCount, float bleSportsDistance) {
        this.currentSportsModes = currentSportsModes;
        this.bleRateReal = bleRateReal;
        this.bleSportsCalories = bleSportsCalories;
        this.bleAveragePace = bleAveragePace;
        this.bleStepCount = bleStepCount;
        this.bleSportsCount = bleSportsCount;
        this.bleSportsDistance = bleSportsDistance;
    }

    public int getCurrentSportsModes() {
        return currentSportsModes;
    }

    public void setCurrentSportsModes(int currentSportsModes) {
        this.currentSportsModes = currentSportsModes;
    }

    public int getSportsModesRateCount() {
        return sportsModesRateCount;
    }

    public void setSportsModesRateCount(int sportsModesRateCount) {
        this.sportsModesRateCount = sportsModesRateCount;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public int getBleStepCount() {
        return bleStepCount;
    }

    public void setBleStepCount(int bleStepCount) {
        this.bleStepCount = bleStepCount;
    }

    public int getBleSportsCount() {
        return bleSportsCount;
    }

    public void setBleSportsCount(int bleSportsCount) {
        this.bleSportsCount = bleSportsCount;
    }

    public int getBleSportsCalories() {
        return bleSportsCalories;
    }

    public void setBleSportsCalories(int bleSportsCalories) {
        this.bleSportsCalories = bleSportsCalories;
    }

    public float getBleSportsDistance() {
        return bleSportsDistance;
    }

    public void setBleSportsDistance(float bleSportsDistance) {
        this.bleSportsDistance = bleSportsDistance;
    }

    public int getBleAverageRate() {
        return bleAverageRate;
    }

    public void setBleAverageRate(int bleAverageRate) {
        this.bleAverageRate = bleAverageRate;
    }

    public int getBleMaxRate() {
        return bleMaxRate;
    }

    public void setBleMaxRate(int bleMaxRate) {
        this.bleMaxRate = bleMaxRate;
    }

    public int getBleMinRate() {
        return bleMinRate;
    }

    public void setBleMinRate(int bleMinRate) {
        this.bleMinRate = bleMinRate;
    }

    public float getBleAveragePace() {
        return bleAveragePace;
    }

    public void setBleAveragePace(float bleAveragePace) {
        this.bleAveragePace = bleAveragePace;
    }

    public int getBleTimeInterval() {
        return bleTimeInterval;
    }

    public void setBleTimeInterval(int bleTimeInterval) {
        this.bleTimeInterval = bleTimeInterval;
    }

    public String getBleAllRate() {
        return bleAllRate;
    }

    public void setBleAllRate(String bleAllRate) {
        this.bleAllRate = bleAllRate;
    }

    public int getBleRateReal() {
        return bleRateReal;
    }

    public void setBleRateReal(int bleRateReal) {
        this.bleRateReal = bleRateReal;
    }

    /**
     * Compares the other object's start string with this one's, which reverses the natural order,
     * so an ascending sort puts the latest start first. For example, if this is "09:30" and o is
     * "10:05", then "10:05".compareTo("09:30") is positive and this sorts after o. The comparison
     * is by String characters, so start strings give time order only when they share one
     * fixed-width format. A null startDateTime, which the live constructor leaves, throws
     * NullPointerException here.
     */
    @Override
    public int compareTo(SportsModesInfo o) {
        return o.getStartDateTime().compareTo(this.getStartDateTime());
    }
}
