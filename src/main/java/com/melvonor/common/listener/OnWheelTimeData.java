/*
 * Callback that receives a chosen time as hour and minute integers.
 */
package com.melvonor.common.listener;

public interface OnWheelTimeData {
    void onTimeData(int hour,int minute);
}
