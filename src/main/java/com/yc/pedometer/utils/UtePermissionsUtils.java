package com.yc.pedometer.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Which runtime permissions the app's features need on this Android version, and whether they
 * are granted.
 */
public class UtePermissionsUtils {
    private static UtePermissionsUtils instance;

    public static synchronized UtePermissionsUtils getInstance() {
        if (instance == null) {
            instance = new UtePermissionsUtils();
        }
        return instance;
    }

    /**
     * Every listed permission must be granted, and one missing gives false. An empty list gives
     * true.
     */
    private static boolean granted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public String[] locationPermissionsForeground() {
        // Returns a new array on every call, so callers may change it.
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    /** Foreground location plus, from Android 10, background location (workouts on the map). */
    public String[] locationPermissionsBackground() {
        // Q is Android 10. Background location does not exist as a permission before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION};
        }
        return locationPermissionsForeground();
    }

    /** Finding and connecting to the watch: Bluetooth scan/connect from Android 12, else location. */
    public String[] bleConnPermission() {
        // S is Android 12, where scan and connect replace location for Bluetooth.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        }
        return locationPermissionsForeground();
    }

    public boolean checkPermissionLocationForeground(Context context) {
        return granted(context, locationPermissionsForeground());
    }

    /** Scanning for the watch. */
    public boolean checkPermissionBle(Context context) {
        // Only BLUETOOTH_SCAN is checked here, while bleConnPermission asks for both. The connect
        // grant is checked by checkPermissionBleConn.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? granted(context, Manifest.permission.BLUETOOTH_SCAN) : checkPermissionLocationForeground(context);
    }

    /** Connecting to the watch (needs no permission before Android 12). */
    public boolean checkPermissionBleConn(Context context) {
        // Before Android 12 this is always true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || granted(context, Manifest.permission.BLUETOOTH_CONNECT);
    }

    public boolean checkPermissionCamera(Context context) {
        return granted(context, Manifest.permission.CAMERA);
    }

    /** Pictures: media images from Android 13, external storage before. */
    public boolean checkPermissionStorage(Context context) {
        // TIRAMISU is Android 13. Before it, the write-storage grant is the one checked.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? granted(context, Manifest.permission.READ_MEDIA_IMAGES)
                : granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean checkPermissionContacts(Context context) {
        return granted(context, Manifest.permission.READ_CONTACTS);
    }

    /** Incoming-call reminders: the caller's state and number. */
    public boolean checkPermissionCall(Context context) {
        // Both are needed, so a refused call-log grant makes this false even with phone state
        // granted.
        return granted(context, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);
    }

    public boolean checkPermissionSMS(Context context) {
        return granted(context, Manifest.permission.RECEIVE_SMS);
    }

    /** Step counting for Google Fit (a runtime permission from Android 10). */
    public boolean checkPermissionAcitivityRecognition(Context context) {
        // Before Android 10 this is always true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || granted(context, Manifest.permission.ACTIVITY_RECOGNITION);
    }
}
