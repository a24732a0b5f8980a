package com.yc.pedometer.listener;

/**
 * Told by the ECG trace views when the part shown moves (its first sample index), when the
 * largest such index changes, and (detail view) the full trace width, the grid height and the
 * width of one page strip once the view knows its size.
 */
public interface ECGViewChangeListener {
    /**
     * percent holds the first shown sample index; percentMax the largest such index.
     */
    void onECGViewChange(int percent);

    void onSetMax(int percentMax);

    void onGetInitViewData(float allDataWidth, int gridViewHeight, int onePageWidth);
}
