// Small working replacement for MPAndroidChart's ChartData.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** The data sets one chart draws. */
public abstract class ChartData<S extends IDataSet> {
    private final List<S> dataSets;

    /**
     * Keeps the list without the library's min and max calculation.
     */
    protected ChartData(List<S> dataSets) {
        this.dataSets = dataSets;
    }

    protected ChartData() {
        this(new ArrayList<S>());
    }

    public List<S> getDataSets() {
        return dataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (S set : dataSets) count += set.getEntries().size();
        return count;
    }
}
