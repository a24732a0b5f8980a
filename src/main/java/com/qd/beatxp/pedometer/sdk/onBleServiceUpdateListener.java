/*
 * Callbacks for Bluetooth GATT events: connection and service readiness as booleans, write status
 * codes, read and SUOTA characteristics, and remote RSSI values.
 */
package com.qd.beatxp.pedometer.sdk;

import android.bluetooth.BluetoothGattCharacteristic;

public interface onBleServiceUpdateListener {
    void onConnectionStateChange(boolean status);

    void onServicesReady(boolean status);

    void onCharacteristicWriteStatus(int status);

    void onCharacteristicRead(BluetoothGattCharacteristic characteristic);

    void onSuotaServiceStatusChange(BluetoothGattCharacteristic charac);

    void onReadRemoteRssi(int rssi);
}
