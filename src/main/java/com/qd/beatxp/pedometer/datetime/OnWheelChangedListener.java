package com.qd.beatxp.pedometer.datetime;

/**
 * Told when a datetime WheelView's selected item changes.
 */
public interface OnWheelChangedListener {

    /** oldValue and newValue are item indexes. */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
