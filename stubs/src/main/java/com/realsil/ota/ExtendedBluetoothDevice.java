// Stand-in for Realtek OTA's ExtendedBluetoothDevice: a scanned Bluetooth device as the device list holds it.
package com.realsil.ota;

import android.bluetooth.BluetoothDevice;

public class ExtendedBluetoothDevice {

    public final BluetoothDevice device;

    public ExtendedBluetoothDevice(BluetoothDevice device) {
        this.device = device;
    }
}
