// Small working replacement for MPAndroidChart's Entry.
package com.github.mikephil.charting.data;

/** One data point: an x position and a y value. */
public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
