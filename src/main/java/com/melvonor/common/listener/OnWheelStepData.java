/*
 * Fixes the generic single-value callback to deliver exactly one Integer.
 */
package com.melvonor.common.listener;

public interface OnWheelStepData extends OnWheelSingleData<Integer> {
}
