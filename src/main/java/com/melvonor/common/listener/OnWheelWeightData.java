/*
 * Callback that receives a unit string together with a float weight.
 */
package com.melvonor.common.listener;

public interface OnWheelWeightData {
    void onWeightData(String unit, float weight);
}
