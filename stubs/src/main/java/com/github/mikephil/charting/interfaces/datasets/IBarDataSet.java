// Small working replacement for MPAndroidChart's IBarDataSet.
package com.github.mikephil.charting.interfaces.datasets;

/** A data set drawn as bars. */
public interface IBarDataSet extends IDataSet {
}
