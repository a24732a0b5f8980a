// Small working replacement for MPAndroidChart's AxisBase.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

/**
 * An axis: its range (fixed by setAxisMinimum/Maximum, else the data's range widened by
 * spaceMin/spaceMax), where its labels go (labelCount, forced or rounded, granularity) and how its
 * line, grid and labels look. Sizes are in dp.
 */
public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean customMin;
    private boolean customMax;
    private float axisMinimum;
    private float axisMaximum;
    private float spaceMin;
    private float spaceMax;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private boolean drawGridLines = true;
    private int gridColor = Color.LTGRAY;
    private float gridLineWidth = 1f;
    private DashPathEffect gridDashEffect;
    private boolean drawAxisLine = true;
    private int axisLineColor = Color.GRAY;
    private float axisLineWidth = 1f;
    private boolean drawLabels = true;
    private boolean drawLimitLinesBehindData;
    private boolean centerAxisLabels;
    private int decimals;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** With force, exactly count labels spread evenly from the axis minimum to its maximum. */
    public void setLabelCount(int count, boolean force) {
        // Any count is kept here; MPAndroidChart clamps it to 2 through 25. So here a count of 1
        // gives a single label and 0 gives none.
        labelCount = count;
        forceLabels = force;
    }

    public void setAxisMinimum(float min) {
        customMin = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMax = true;
        axisMaximum = max;
    }

    protected void resetAxisMinimum() {
        customMin = false;
    }

    public void setSpaceMin(float space) {
        spaceMin = space;
    }

    public float getSpaceMin() {
        return spaceMin;
    }

    public float getSpaceMax() {
        return spaceMax;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridLineWidth(float width) {
        gridLineWidth = width;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashEffect;
    }

    public void setDrawAxisLine(boolean draw) {
        drawAxisLine = draw;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setDrawLabels(boolean draw) {
        drawLabels = draw;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    /** No limit lines are ever added, so there is nothing to remove. */
    public void removeAllLimitLines() {
    }

    public void setDrawLimitLinesBehindData(boolean behind) {
        drawLimitLinesBehindData = behind;
    }

    /** When set, labels sit midway between the label positions instead of on them. */
    public void setCenterAxisLabels(boolean center) {
        centerAxisLabels = center;
    }

    /** The axis minimum: the fixed one, else the data minimum less spaceMin. */
    public float resolveMinimum(float dataMin) {
        return customMin ? axisMinimum : dataMin - spaceMin;
    }

    /** The axis maximum: the fixed one, else the data maximum plus spaceMax. */
    public float resolveMaximum(float dataMax) {
        return customMax ? axisMaximum : dataMax + spaceMax;
    }

    /** The values that get a label between min and max. */
    public float[] computeLabelValues(float min, float max) {
        int count = labelCount;
        float range = max - min;
        if (count < 1 || range <= 0) {
            decimals = 0;
            return count < 1 ? new float[0] : new float[]{min};
        }
        float interval;
        float[] values;
        if (forceLabels) {
            interval = count == 1 ? range : range / (count - 1);
            values = new float[count];
            for (int i = 0; i < count; i++) values[i] = min + interval * i;
        } else {
            // The step rounds up to 1, 2 or 5 times a power of ten, so 18 over 6 labels gives 3,
            // then 5. MPAndroidChart keeps the single significant digit up to 5, so it would step
            // by 3.
            interval = roundInterval(range / count);
            if (granularityEnabled && interval < granularity) interval = granularity;
            double first = Math.ceil(min / interval) * interval;
            int n = 0;
            for (double v = first; v <= max + interval * 1e-4; v += interval) n++;
            values = new float[n];
            for (int i = 0; i < n; i++) values[i] = (float) (first + interval * i);
        }
        if (centerAxisLabels && values.length > 1) {
            float[] centred = new float[values.length - 1];
            for (int i = 0; i < centred.length; i++) centred[i] = values[i] + interval / 2f;
            values = centred;
        }
        decimals = interval >= 1f ? 0 : (int) Math.ceil(-Math.log10(interval));
        return values;
    }

    private static float roundInterval(float raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double r = raw / magnitude;
        double step = r > 5 ? 10 : r > 2 ? 5 : r > 1 ? 2 : 1;
        return (float) (step * magnitude);
    }

    /** The label text for a value: through the formatter if one is set, else a plain number. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) return valueFormatter.getFormattedValue(value, this);
        return Utils.formatNumber(value, decimals, false);
    }
}
