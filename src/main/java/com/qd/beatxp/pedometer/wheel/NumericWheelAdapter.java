package com.qd.beatxp.pedometer.wheel;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Numbers counted from min in steps of scale, written with an optional format ("%02d"); max is
 * min plus the number of steps, as the callers pass it (2000..2028 with scale 1000 gives 2000,
 * 3000, ..., 30000). The variant with a remind text adds one more item after the numbers that
 * shows that text.
 */
public class NumericWheelAdapter implements WheelAdapter {
    private final int minValue;
    private final int maxValue;
    private final int scale;
    private final String format;
    private final String remind;

    public NumericWheelAdapter(int minValue, int maxValue, int scale) {
        this(minValue, maxValue, scale, null, null, null, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, int scale, String format) {
        this(minValue, maxValue, scale, format, null, null, null);
    }

    /**
     * @param currentTip not shown by this adapter
     * @param remind     the text of the item after the numbers
     */
    public NumericWheelAdapter(int minValue, int maxValue, int scale, String format, String currentTip,
                               String remind, Context context) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        // A scale of zero or less is treated as 1, so values never repeat or run backwards.
        this.scale = Math.max(1, scale);
        this.format = format;
        this.remind = remind;
    }

    /**
     * There is one number per step from min to max inclusive; max equal to min gives one item.
     */
    private int numberCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int getItemsCount() {
        return numberCount() + (remind == null ? 0 : 1);
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // The index just past the numbers holds remind. Without remind, that index has already
        // failed the range check above.
        if (index == numberCount()) {
            return remind;
        }
        // The item is a value, not an index: index 3 with min 2000 and scale 1000 gives 5000.
        int value = minValue + index * scale;
        return TextUtils.isEmpty(format) ? String.valueOf(value) : String.format(Locale.getDefault(), format, value);
    }

    @Override
    public int getMaximumLength() {
        int length = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            // Every index here is in range, so getItem is non-null; the remind text is measured
            // too.
            length = Math.max(length, getItem(i).length());
        }
        return length;
    }
}
