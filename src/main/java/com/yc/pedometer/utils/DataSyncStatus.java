package com.yc.pedometer.utils;

/**
 * EventBus event posted by the BLE service when a data sync with the band has ended.
 */
public class DataSyncStatus {
    /**
     * The only status defined here; subscribers compare status with it.
     */
    public static final int FINISH = 1;
    public int status;

    public DataSyncStatus(int status) {
        this.status = status;
    }
}
