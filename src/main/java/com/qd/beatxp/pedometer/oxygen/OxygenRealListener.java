/*
 * Callback interface that delivers an integer oxygen test value together with its OxygenInfo.
 */
package com.qd.beatxp.pedometer.oxygen;

public interface OxygenRealListener {
    void onTestResult(int testValue, OxygenInfo info);
}
