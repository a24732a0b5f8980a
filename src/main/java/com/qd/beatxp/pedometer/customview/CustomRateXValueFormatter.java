/*
 * Formats a chart axis value as two zero-padded fields, the whole number of sixties and the
 * remainder, or returns an empty label when drawing is turned off.
 */
package com.qd.beatxp.pedometer.customview;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

public class CustomRateXValueFormatter extends ValueFormatter implements IAxisValueFormatter {
    private boolean drawValue;

    public CustomRateXValueFormatter(boolean drawValue) {
        this.drawValue = drawValue;
    }

    /**
     * Example: 125 gives "02:05" and 3725 gives "62:05"; the int cast in getFormattedValue drops
     * any fraction first.
     */
    public String getTimeStringInSecond(int time) {
        int sec = time / 60;
        int min = time % 60;

        String min_string;

        try {
            min_string = String.format(Locale.getDefault(), "%1$02d:%2$02d", sec, min);
        } catch (Exception e) {
            // Unpadded fallback, e.g. "2:5" for 125.
            min_string = sec + ":" + min;
        }

        return min_string;
    }

    @Override
    public String getFormattedValue(float value) {
        if (drawValue)
            return getTimeStringInSecond((int) value);
        else
            return "";
    }
}
