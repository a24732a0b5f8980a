package com.melvonor.common.wheel;

/**
 * Receives scroll, selection, scroll-state and loop events from a WheelView.
 */
public interface OnWheelChangedListener {

    /**
     * Callback for scrolling.
     * 
     * @param wheel
     *            the WheelView that scrolled.
     * @param newValue
     *            the value reported by the WheelView
     */
    void onWheelScrolled(WheelView wheel, int newValue);

    /**
     * Callback for a selected item.
     *
     * @param wheel the WheelView whose selection has changed.
     * @param position the selected position
     */
    void onWheelSelected(WheelView wheel, int position);

    /**
     * Callback for wheel on state changed.
     * @param wheel the WheelView which scroll changed
     * @param state wheel scroll state
     */
    void onWheelScrollStateChanged(WheelView wheel, int state);

    void onWheelLoopFinished(WheelView wheel);
}
