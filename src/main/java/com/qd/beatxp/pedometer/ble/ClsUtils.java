package com.qd.beatxp.pedometer.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.yc.pedometer.log.LogConnect;

import java.lang.reflect.Method;

/**
 * Bonding and profile connection of the watch's Bluetooth-classic (BT 3.0) part. Bonding goes
 * through the hidden BluetoothDevice methods, reached by reflection on the device's class.
 */
public class ClsUtils {

    /** Calls the hidden createBond(int transport) of the device. */
    public static boolean createBond(Class<?> btClass, BluetoothDevice btDevice, int transport) throws Exception {
        // getMethod finds public methods only, hidden ones included. A platform without this
        // method throws NoSuchMethodException to the caller.
        Method createBondMethod = btClass.getMethod("createBond", int.class);
        // The result is unboxed from Boolean. An exception thrown inside the call arrives wrapped
        // in InvocationTargetException.
        return (Boolean) createBondMethod.invoke(btDevice, transport);
    }

    /** Calls the hidden removeBond() of the device. */
    public static boolean removeBond(Class<?> btClass, BluetoothDevice btDevice) throws Exception {
        Method removeBondMethod = btClass.getMethod("removeBond");
        return (Boolean) removeBondMethod.invoke(btDevice);
    }

    /** Connects the bonded device's hands-free (call) profile. */
    public static void connectBondDeviceProfileProxyHeadset(Context context, BluetoothDevice device, BluetoothAdapter adapter) {
        connectProfile(context, device, adapter, BluetoothProfile.HEADSET);
    }

    /** Connects the bonded device's A2DP (audio) profile. */
    public static void connectBondDeviceProfileProxy(Context context, BluetoothDevice device, BluetoothAdapter adapter) {
        connectProfile(context, device, adapter, BluetoothProfile.A2DP);
    }

    /**
     * With a null device or adapter nothing happens and no callback follows.
     */
    private static void connectProfile(Context context, final BluetoothDevice device, final BluetoothAdapter adapter, final int profile) {
        if (device == null || adapter == null) {
            return;
        }
        // getProfileProxy answers asynchronously, so the connect runs in onServiceConnected after
        // this method has returned.
        adapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profileType, BluetoothProfile proxy) {
                try {
                    // connect(BluetoothDevice) is hidden on BluetoothHeadset and BluetoothA2dp
                    Method connect = proxy.getClass().getMethod("connect", BluetoothDevice.class);
                    boolean result = (Boolean) connect.invoke(proxy, device);
                    LogConnect.d("profile " + profileType + " connect " + device.getAddress() + " = " + result);
                } catch (Exception e) {
                    LogConnect.d("profile " + profileType + " connect failed " + e);
                }
                // The proxy is closed after every attempt, successful or not, so each call binds
                // and releases its own proxy.
                adapter.closeProfileProxy(profileType, proxy);
            }

            @Override
            public void onServiceDisconnected(int profileType) {
            }
        }, profile);
    }
}
