/*
 * Callback pair for a body info dialog being cancelled or dismissed.
 */
package com.yc.pedometer.bodyfat.adapter;

public interface OnBodyInfoDialogListener {
    void onDialogCancel();
    void onDialogDismiss();
}
