package com.qd.beatxp.pedometer.wheel;

/**
 * Told when the user starts turning a WheelView and when it has come to rest.
 */
public interface OnWheelScrollListener {

    /**
     * Called when the scroll state becomes dragging; the finished call comes when the state is
     * idle again.
     */
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
