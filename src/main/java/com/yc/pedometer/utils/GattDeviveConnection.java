package com.yc.pedometer.utils;

import android.content.Context;

import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;

/**
 * Whether the GATT link to the band is really up (the service's own link state), as opposed to
 * the stored connect flag.
 */
public class GattDeviveConnection {

    public static boolean isConnect(Context context) {
        BluetoothLeService service = BLEServiceOperate.getInstance(context).getBleService();
        // A null service means the BLE service is not available yet, which counts as not
        // connected.
        return service != null && service.isGattConnected();
    }
}
