/*
 * Turns chart x-axis positions into "hh:mm" labels, using one integer time per position, or a
 * single time shown only at position 0.
 */
package com.yc.pedometer.bpprotocol;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;

public class CustomBpXValueFormatter extends ValueFormatter
        implements IAxisValueFormatter {

    private boolean drawValue = true;

    ArrayList<Integer> xValueList;

    public CustomBpXValueFormatter(boolean drawValue, ArrayList<Integer> xValueList) {
        this.drawValue = drawValue;
        this.xValueList = xValueList;
    }


    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Negative or NaN positions, or drawValue false, give an empty label.
        if (!drawValue || !(value >= 0)) return "";
        if (xValueList.size() == 1) {
            int time = xValueList.get(0);
            // With a single entry, a zero time gets no label.
            if (time != 0 && ((int) value < 1)) {
                return getTimeStringInSecond(time);
            }
        } else {
            if ((int) value < xValueList.size()) {
                return getTimeStringInSecond(xValueList.get((int) value));
            }
        }
        return "";
    }


    /**
     * Splits the total into quotient and remainder by 60, so 125 gives "02:05"; the fallback text
     * has no zero padding.
     */
    public String getTimeStringInSecond(int totalSecond) {
        int hour = totalSecond / 60;
        int min = totalSecond % 60;
        String time;
        try {
            time = String.format("%1$02d:%2$02d", hour, min);
        } catch (Exception e) {
            time = hour + ":" + min;
        }

        return time;
    }

}
