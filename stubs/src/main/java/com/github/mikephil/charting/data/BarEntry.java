// Small working replacement for MPAndroidChart's BarEntry.
package com.github.mikephil.charting.data;

/** One bar: its x position and its height, or a stack of values whose sum is the height. */
public class BarEntry extends Entry {
    private final float[] yVals;

    public BarEntry(float x, float y) {
        super(x, y);
        yVals = null;
    }

    public BarEntry(float x, float[] yVals) {
        // Null throws; MPAndroidChart gives 0.
        super(x, sum(yVals));
        this.yVals = yVals;
    }

    private static float sum(float[] values) {
        float total = 0f;
        for (float v : values) total += v;
        return total;
    }

    /** The stacked values bottom to top, or null for a single bar. */
    public float[] getYVals() {
        return yVals;
    }
}
