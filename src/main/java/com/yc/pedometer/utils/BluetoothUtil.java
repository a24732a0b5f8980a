/*
 * Turns the phone's default Bluetooth adapter on, off, or off and then on again, returning what
 * the adapter call reports, or false when getDefaultAdapter() gives null. For a restart,
 * reBootBluetooth stores a main-looper Handler in the static mHandler and posts mTrunOnRunnable
 * one second after a successful disable. The runnable re-enables the adapter, then removes its own
 * pending posts from mHandler.
 */
package com.yc.pedometer.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;

import com.yc.pedometer.log.LogConnect;

public class BluetoothUtil {


    private static Handler mHandler;
    private static Runnable mTrunOnRunnable = new Runnable() {
        @Override
        public void run() {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null)
                bluetoothAdapter.enable();
            if (mHandler != null)
                mHandler.removeCallbacks(mTrunOnRunnable);
        }
    };

    public static boolean turnOnBluetooth() {
        boolean enable = false;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            enable = bluetoothAdapter.enable();
            LogConnect.d("AboutActivity", "enable" + enable+",bluetoothAdapter="+bluetoothAdapter);
        }
        return enable;
    }

    public static boolean turnOffBluetooth() {
        boolean disable = false;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null)
            disable = bluetoothAdapter.disable();
        return disable;
    }

    public static boolean reBootBluetooth(Context context) {
        boolean disable = false;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            disable = bluetoothAdapter.disable();
            if (disable) {
                // The context is touched only after a successful disable. The return value reports
                // only that disable, not the re-enable that runs a second later.
                mHandler = new Handler(context.getMainLooper());
                //蓝牙断开，开始计时，打开蓝牙
                if (mHandler != null)
                    mHandler.postDelayed(mTrunOnRunnable, 1000);
            }
        }
        return disable;
    }

}
