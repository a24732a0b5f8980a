package com.qd.beatxp.pedometer.wheel;

/**
 * The items a WheelView shows.
 */
public interface WheelAdapter {

    /**
     * Indexes 0 to count - 1 are valid for getItem.
     */
    int getItemsCount();

    /** The text of the item, or null for an index outside the items. */
    String getItem(int index);

    /** The length of the longest item text. */
    int getMaximumLength();
}
