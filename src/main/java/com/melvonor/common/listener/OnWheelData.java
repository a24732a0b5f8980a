/*
 * Callback that reports three selected wheel values as untyped objects.
 */
package com.melvonor.common.listener;

public interface OnWheelData {
    void onSelected(Object first,Object second,Object third);
}
