package com.qd.beatxp.pedometer.datetime;

import android.content.Context;

/**
 * The numbers from min to max, written with a format ("%02d") and followed by a label, in one
 * text colour. The numbers themselves come from the app's wheel adapter.
 */
public class NumericWheelAdapter extends com.qd.beatxp.pedometer.wheel.NumericWheelAdapter {
    private String label = "";
    private int textColor;
    private boolean hasTextColor;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        // Step 1: every whole number from minValue to maxValue is an item.
        super(minValue, maxValue, 1, format, null, null, context);
    }

    /** Written after every number, e.g. " : 00" after the hour. */
    public void setLabel(String label) {
        // A null label is stored as "", so getItem never appends "null".
        this.label = label == null ? "" : label;
    }

    public void setTextColor(int color) {
        textColor = color;
        // A separate flag is needed, since every int, 0 included, is a valid colour.
        hasTextColor = true;
    }

    boolean hasTextColor() {
        return hasTextColor;
    }

    int getTextColor() {
        return textColor;
    }

    @Override
    public String getItem(int index) {
        String item = super.getItem(index);
        // A null item stays null rather than becoming the bare label.
        return item == null ? null : item + label;
    }
}
