package com.yc.pedometer.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.yc.pedometer.log.LogConnect;

/**
 * Classic Bluetooth discovery used to find the watch's BT 3.0 (call and audio) part. Results come
 * as system broadcasts (ACTION_FOUND, ACTION_DISCOVERY_FINISHED) to whoever registered for them.
 */
public class ScanPairingBtUtil {
    private static ScanPairingBtUtil instance;
    private final Context mContext;

    private ScanPairingBtUtil(Context context) {
        // The application context is kept because this singleton lives as long as the process and
        // must not hold an Activity.
        mContext = context.getApplicationContext();
    }

    public static synchronized ScanPairingBtUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ScanPairingBtUtil(context);
        }
        return instance;
    }

    private BluetoothAdapter getAdapter() {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        // Null when the phone has no Bluetooth service. Both scan methods then do nothing.
        return manager == null ? null : manager.getAdapter();
    }

    /** Restarts discovery; does nothing while Bluetooth is off. */
    public void startScan() {
        BluetoothAdapter adapter = getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return;
        }
        // A running discovery is cancelled first, so every call starts a new round.
        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        boolean started = adapter.startDiscovery();
        // A refused start is only logged. No error reaches the caller.
        LogConnect.d("BT 3.0 startDiscovery " + started);
    }

    public void stopScan() {
        BluetoothAdapter adapter = getAdapter();
        if (adapter != null && adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
    }
}
