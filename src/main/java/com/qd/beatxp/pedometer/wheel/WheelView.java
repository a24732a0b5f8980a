package com.qd.beatxp.pedometer.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's number wheel: shows a WheelAdapter's items on the common wheel, with an optional unit
 * after each value, and reports selection changes (old and new index) and the start and end of
 * scrolling.
 */
public class WheelView extends com.melvonor.common.wheel.WheelView {
    /** Text size of the items in dp, scaled to the screen by setCurrentPixel. */
    private static final float TEXT_SIZE_DP = 20f;
    private WheelAdapter adapter;
    private String unit = "";

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The item texts are copied once. Later changes in the adapter are not shown until setAdapter
     * is called again.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            items.add(adapter.getItem(i));
        }
        setData(items);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /** Selects the item; an index past the last item selects the last one. */
    public void setCurrentItem(int index) {
        setSelectedPosition(index);
    }

    public void setVisibleItems(int count) {
        setVisibleItemCount(count);
    }

    /** Sizes the item text for the screen the metrics describe. */
    public void setCurrentPixel(DisplayMetrics metrics) {
        setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_DP, metrics));
    }

    /** Colour of the selected value. */
    public void setValueTextColor(int color) {
        setSelectedTextColor(color);
    }

    public void setWheelBackgroundResource(int resId) {
        setBackgroundResource(resId);
    }

    /** A unit written after every value when show is true. */
    public void SetTimeUnit(String unit, boolean show) {
        // A null unit, or show false, clears the unit. invalidate redraws the items with the new
        // suffix.
        this.unit = show && unit != null ? unit : "";
        invalidate();
    }

    @Override
    protected String formatItem(Object item) {
        // The unit is appended to every item, the remind item included.
        return item + unit;
    }

    public void addChangingListener(final OnWheelChangedListener listener) {
        addOnWheelChangedListener(new Bridge() {
            // Each bridge tracks its own last index, starting at the selection when the listener
            // is added. The first callback's old value is that position.
            private int last = getCurrentPosition();

            @Override
            public void onWheelSelected(com.melvonor.common.wheel.WheelView wheel, int position) {
                // The common wheel reports only the new position; the old one is the position this
                // bridge saw last.
                int old = last;
                last = position;
                listener.onChanged(WheelView.this, old, position);
            }
        });
    }

    public void addScrollingListener(final OnWheelScrollListener listener) {
        addOnWheelChangedListener(new Bridge() {
            @Override
            public void onWheelScrollStateChanged(com.melvonor.common.wheel.WheelView wheel, int state) {
                // Only the dragging and idle states are passed on; the others are dropped.
                if (state == SCROLL_STATE_DRAGGING) {
                    listener.onScrollingStarted(WheelView.this);
                } else if (state == SCROLL_STATE_IDLE) {
                    listener.onScrollingFinished(WheelView.this);
                }
            }
        });
    }

    /**
     * This gives empty bodies for every common-wheel callback, so each bridge overrides only the
     * one it forwards.
     */
    private abstract static class Bridge implements com.melvonor.common.wheel.OnWheelChangedListener {
        @Override
        public void onWheelScrolled(com.melvonor.common.wheel.WheelView wheel, int newValue) {
        }

        @Override
        public void onWheelSelected(com.melvonor.common.wheel.WheelView wheel, int position) {
        }

        @Override
        public void onWheelScrollStateChanged(com.melvonor.common.wheel.WheelView wheel, int state) {
        }

        @Override
        public void onWheelLoopFinished(com.melvonor.common.wheel.WheelView wheel) {
        }
    }
}
