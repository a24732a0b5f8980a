package com.yc.pedometer.listener;

/**
 * Answers of the version server: a status with its data, and whether app or band have a newer version.
 */
public interface OnServerCallbackListener {
    void OnServerCallback(int status, String data);

    /**
     * apkHasNewVersion refers to the app, bleHasNewVersion to the band.
     */
    void OnUpdateCallBack(boolean apkHasNewVersion, boolean bleHasNewVersion, boolean forceUpdate);
}
