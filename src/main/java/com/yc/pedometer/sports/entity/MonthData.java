package com.yc.pedometer.sports.entity;

/**
 * Totals of one sport's workouts in a month, shown on its Sports-tab page.
 */
public class MonthData {
    /**
     * All zero until filled; count is the number of workouts.
     */
    public float distance;
    public int count;
    public float calories;
}
