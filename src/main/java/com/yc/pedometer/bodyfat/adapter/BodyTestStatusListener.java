/*
 * Callback reporting whether a body test is running, with an integer progress and a type string.
 */
package com.yc.pedometer.bodyfat.adapter;

public interface BodyTestStatusListener {
    void OnBodyTestStatusChange(boolean isTesting,int process,String type);
}
