/*
 * Callback that receives a chosen date as year, month, day and weekDay integers.
 */
package com.melvonor.common.listener;

public interface OnWheelCalendarData {
    void onCalendarData(int year,int month,int day,int weekDay);
}
