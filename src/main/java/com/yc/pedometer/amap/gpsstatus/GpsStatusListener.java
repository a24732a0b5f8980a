package com.yc.pedometer.amap.gpsstatus;

/**
 * What GpsStatusProxy reports: the GPS engine starting and stopping, gaining or losing a fix, and
 * how many satellites are used in the fix and how many are seen but not used.
 */
public interface GpsStatusListener {
    void onStart();

    void onStop();

    /**
     * GpsStatusProxy calls this only on a change from unfixed to fixed, never twice in a row.
     */
    void onFixed();

    void onUnFixed();

    /**
     * effectiveSignalCount is the satellites used in the fix and unEffectiveSignalCount is those
     * seen but not used.
     */
    void onSignalStrength(int effectiveSignalCount, int unEffectiveSignalCount);
}
