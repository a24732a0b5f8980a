/*
 * Callback that receives a unit string together with an integer height.
 */
package com.melvonor.common.listener;

public interface OnWheelHeightData {
    void onHeightData(String unit,int height);
}
