// Small working replacement for MPAndroidChart's YAxis.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** A vertical axis, left or right of the plot, with an optional line at zero. */
public class YAxis extends AxisBase {
    public enum YAxisLabelPosition {OUTSIDE_CHART}

    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean drawTopYLabelEntry = true;
    private boolean drawZeroLine;
    private int zeroLineColor = Color.GRAY;

    public void setPosition(YAxisLabelPosition position) {
        // Never read here; MPAndroidChart places labels by it.
        this.position = position;
    }

    public void setDrawTopYLabelEntry(boolean draw) {
        drawTopYLabelEntry = draw;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return drawTopYLabelEntry;
    }

    public void setDrawZeroLine(boolean draw) {
        drawZeroLine = draw;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    public void setZeroLineColor(int color) {
        zeroLineColor = color;
    }

    public int getZeroLineColor() {
        return zeroLineColor;
    }

    /** true fixes the minimum at 0; false lets the data decide it again. */
    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) setAxisMinimum(0f);
        else resetAxisMinimum();
    }
}
