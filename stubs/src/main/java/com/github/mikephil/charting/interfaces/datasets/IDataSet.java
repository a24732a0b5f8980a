// Small working replacement for MPAndroidChart's IDataSet.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/** What a chart reads from any data set to scale, draw and pick its entries. Sizes are in dp. */
public interface IDataSet {
    List<? extends Entry> getEntries();

    String getLabel();

    /** The colour of the entry at index (colours repeat when there are fewer than entries). */
    int getColor(int index);

    boolean isDrawValuesEnabled();

    float getValueTextSize();

    boolean isHighlightEnabled();

    int getHighLightColor();
}
