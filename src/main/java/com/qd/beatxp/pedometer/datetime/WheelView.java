/*
 * Wraps the app's number wheel in a FrameLayout that it fills, forwards setup and selection calls
 * to it, and rewraps change events so listeners receive this outer view.
 */
package com.qd.beatxp.pedometer.datetime;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The date-time wheel: the app's number wheel (pedometer.wheel.WheelView) with an int current
 * item and change listeners that are given this view.
 */
public class WheelView extends FrameLayout {
    private final com.qd.beatxp.pedometer.wheel.WheelView wheel;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = new com.qd.beatxp.pedometer.wheel.WheelView(context);
        addView(wheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        wheel.setAdapter(adapter);
        // Colours are applied only if setTextColor was called on the adapter; then both the item
        // text and the value text take that colour.
        if (adapter.hasTextColor()) {
            wheel.setTextColor(adapter.getTextColor());
            wheel.setValueTextColor(adapter.getTextColor());
        }
    }

    public void setCyclic(boolean cyclic) {
        wheel.setCyclic(cyclic);
    }

    public void setVisibleItems(int count) {
        wheel.setVisibleItems(count);
    }

    public void setCurrentItem(int index) {
        wheel.setCurrentItem(index);
    }

    /** The index of the selected item. */
    public int getCurrentItem() {
        return wheel.getCurrentPosition();
    }

    public void addChangingListener(final OnWheelChangedListener listener) {
        // The lambda swaps the inner wheel for this view, so listeners in this package never see
        // the inner wheel.
        wheel.addChangingListener((w, oldValue, newValue) -> listener.onChanged(WheelView.this, oldValue, newValue));
    }
}
