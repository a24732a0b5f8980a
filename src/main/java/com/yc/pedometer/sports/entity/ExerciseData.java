/*
 * Serializable record of one exercise session: start and end times, sport type, account, step,
 * distance and calorie totals, heart-rate average and extremes, pace and speed figures,
 * data-source flags and the GPS track as text. Every field is public and also has a plain getter
 * and setter, and HistoryDetailFragment reads both ways. mapType, sportsDataFrom and
 * sportsDataIsFromBand start at 1; the other numbers start at zero and the strings at null until
 * set.
 */
package com.yc.pedometer.sports.entity;

import java.io.Serializable;

public class ExerciseData implements Serializable {
    public String startDate;
    public String endDate;
    public String calendar;
    public int sportsType;
    public String account;
    public int step;
    /**
     * HistoryDetailFragment divides this by 1000 before showing kilometres and when it works out
     * average pace, so it holds metres there.
     */
    public float distance;
    public float calories;
    public int heart;
    /**
     * HistoryDetailFragment shows maxHeart and minHeart as stored, together with heart, whenever
     * at least one GPS point has a positive heart rate.
     */
    public int maxHeart;
    public int minHeart;
    /**
     * HistoryDetailFragment shows this as the headline value, with a count unit, for page indexes
     * 2 and 3.
     */
    public int count;
    /**
     * HistoryDetailFragment formats this with secToDetailHMS and divides it by 60 to get minutes
     * for the average pace.
     */
    public int duration;

    /**
     * HistoryDetailFragment seeds its pace range at pace / 1.8 and pace * 1.8, and compares this
     * value against the range only when it lies between 0 and 100, both excluded.
     */
    public float pace;//kmPace 配速
    public float realSpeed;
    public float verSpeed;
    public float maxSpeed;
    public float minSpeed;
    public int  mapType =1;
    /**
     * HistoryDetailFragment shows the altitude and pace sections for indexes 0, 1 and 8 only when
     * this is 0. With the default of 1, those sections stay hidden, except that pace can still
     * appear for 0 and 8 through a feature check.
     */
    public int  sportsDataFrom = 1;
    public int  sportsDataIsFromBand = 1;
    /**
     * JSON text that HistoryDetailFragment parses with Gson as a list of lists of GPSData, so it
     * must keep that nested-array shape.
     */
    public String gpsDataList;

    public ExerciseData() {
    }

    /**
     * Sets only the start time, duration and sport type; every other field keeps its default.
     */
    public ExerciseData(String processStartTime, int duration, int Type) {
        this.startDate = processStartTime;
        this.duration = duration;
        this.sportsType = Type;
    }


    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public int getSportsType() {
        return sportsType;
    }

    public void setSportsType(int sportsType) {
        this.sportsType = sportsType;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getHeart() {
        return heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    

    public float getPace() {
        return pace;
    }

    public void setPace(float pace) {
        this.pace = pace;
    }

    public float getRealSpeed() {
        return realSpeed;
    }

    public void setRealSpeed(float realSpeed) {
        this.realSpeed = realSpeed;
    }

    public float getVerSpeed() {
        return verSpeed;
    }

    public void setVerSpeed(float verSpeed) {
        this.verSpeed = verSpeed;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getGpsDataList() {
        return gpsDataList;
    }

    public void setGpsDataList(String gpsDataList) {
        this.gpsDataList = gpsDataList;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public float getMinSpeed() {
        return minSpeed;
    }

    public void setMinSpeed(float minSpeed) {
        this.minSpeed = minSpeed;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getSportsDataFrom() {
        return sportsDataFrom;
    }

    public void setSportsDataFrom(int sportsDataFrom) {
        this.sportsDataFrom = sportsDataFrom;
    }

    public int getSportsDataIsFromBand() {
        return sportsDataIsFromBand;
    }

    public void setSportsDataIsFromBand(int sportsDataIsFromBand) {
        this.sportsDataIsFromBand = sportsDataIsFromBand;
    }

    public int getMaxHeart() {
        return maxHeart;
    }

    public void setMaxHeart(int maxHeart) {
        this.maxHeart = maxHeart;
    }

    public int getMinHeart() {
        return minHeart;
    }

    public void setMinHeart(int minHeart) {
        this.minHeart = minHeart;
    }

    /**
     * Lists every field except gpsDataList, so logging a record does not print the GPS track.
     */
    @Override
    public String toString() {
        return "ExerciseData{" +
                "startDate=" + startDate + ", endDate=" + endDate + "，calendar=" + calendar +
                ", sportsType=" + sportsType +
                ", account=" + account +
                ", step=" + step +
                ", distance=" + distance +
                ", calories=" + calories +
                ", heart=" + heart +
                ", maxHeart=" + maxHeart +
                ", minHeart=" + minHeart +
                ", count=" + count +
                ", duration=" + duration +
                ", pace=" + pace +
                ", realSpeed=" + realSpeed +
                ", verSpeed=" + verSpeed +
                ", maxSpeed=" + maxSpeed +
                ", minSpeed=" + minSpeed +
                ", mapType=" + mapType +
                ", sportsDataFrom=" + sportsDataFrom +
                ", sportsDataIsFromBand=" + sportsDataIsFromBand +
                '}';
    }
}
