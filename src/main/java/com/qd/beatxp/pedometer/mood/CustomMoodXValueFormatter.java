/*
 * Builds chart axis labels: when drawValue is set, each value is truncated to an int and printed
 * as two digits followed by ":00"; otherwise every label is an empty string.
 */
package com.qd.beatxp.pedometer.mood;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class CustomMoodXValueFormatter extends ValueFormatter implements IAxisValueFormatter {

    private boolean drawValue;

    public CustomMoodXValueFormatter(boolean drawValue) {
        this.drawValue = drawValue;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        if (drawValue) {
            return getTimeStringInSecond((int) value);
        } else {
            return "";
        }
    }

    public String getTimeStringInSecond(int value) {
        String temp = "";
        try {
            // The fixed zero fills the second field, so 7 gives "07:00" and 13 gives "13:00";
            // values of three or more digits are printed in full.
            temp = String.format("%1$02d:%2$02d", value, 0);
        } catch (Exception e) {
            temp = value + ":0";
        }
        return temp;
    }
}
