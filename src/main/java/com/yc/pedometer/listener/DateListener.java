package com.yc.pedometer.listener;

/** Told the day picked in a calendar dialog (month 1-12). */
public interface DateListener {
    /**
     * month runs 1 to 12, not Calendar's 0 to 11.
     */
    void onDateChange(int year, int month, int day);
}
