/*
 * Callback that receives a chosen date as year, month and day integers.
 */
package com.melvonor.common.listener;

public interface OnWheelDateData {
    void onDateData(int year,int month,int day);
}
