/*
 * Callback that reports an item moving from one list position to another.
 */
package com.yc.pedometer.sports.helper;

public interface OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
