/*
 * Narrows the generic single-value callback so it delivers one Integer.
 */
package com.melvonor.common.listener;

public interface OnWheelDayData extends OnWheelSingleData<Integer>{
}
