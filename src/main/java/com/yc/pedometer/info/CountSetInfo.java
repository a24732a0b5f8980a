/*
 * Plain mutable holder for a number picker; the setters do not check count against min and max, or
 * min against max.
 */
package com.yc.pedometer.info;

/**
 * A number picker setting: current count, its range, the step between values and the display
 * format.
 */
public class CountSetInfo {
    private int count;
    private int min;
    private int max;
    /**
     * Step between values; starts at 1 while count, min and max start at 0 and format at null.
     */
    private int scale = 1;
    private String format;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
