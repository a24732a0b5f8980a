// Small working replacement for MPAndroidChart's DataSet.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

/** Entries with a label, colours and value-text settings shared by line and bar data sets. */
public abstract class DataSet<T extends Entry> implements IDataSet {
    private final List<T> entries;
    private final String label;
    private int[] colors = {Color.rgb(140, 234, 255)};
    private boolean drawValues = true;
    /**
     * Defaults to 9, where the library's data sets default to 17.
     */
    private float valueTextSize = 9f;
    private boolean highlightEnabled = true;
    private int highLightColor = Color.rgb(255, 187, 115);
    private float formLineWidth = 3f;

    /**
     * Keeps the list as given, without the library's null check or its min and max calculation.
     */
    protected DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    @Override
    public List<T> getEntries() {
        return entries;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        colors = new int[]{color};
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    @Override
    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public void setDrawValues(boolean draw) {
        drawValues = draw;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    @Override
    public int getHighLightColor() {
        return highLightColor;
    }

    /** Width of the legend form's line; the legend here draws no line forms, so it is only kept. */
    public void setFormLineWidth(float width) {
        formLineWidth = width;
    }
}
