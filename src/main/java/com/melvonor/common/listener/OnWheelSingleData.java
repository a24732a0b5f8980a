/*
 * Generic callback that hands a single selected value of type T to its listener.
 */
package com.melvonor.common.listener;

public interface OnWheelSingleData<T> {
    void onSingleData(T data);
}
