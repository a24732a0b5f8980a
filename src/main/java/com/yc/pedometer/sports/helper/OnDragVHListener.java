/*
 * Callbacks a dragged list item's holder gets when a drag starts and ends.
 */
package com.yc.pedometer.sports.helper;

public interface OnDragVHListener {
    // 在拖拽状态下
    void onItemSelected();
    // 在拖拽结束后
    void onItemFinish();
}
