/*
 * Callback for a change in the current body-fat value and an integer weight.
 */
package com.yc.pedometer.bodyfat.adapter;

public interface BodyCurrentDataListener {
    void onCurrentDataChange(float bodyfat,int weight);
}
