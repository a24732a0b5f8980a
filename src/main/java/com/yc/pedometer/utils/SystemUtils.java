package com.yc.pedometer.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.qd.beatxp.pedometer.MyApplication;

/**
 * Facts about the phone and the app, and a guard against double taps.
 */
public class SystemUtils {
    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * Starting at -500 lets the first call pass even when elapsedRealtime is still below 500 just
     * after boot.
     */
    private static long lastClickTime = -FAST_CLICK_INTERVAL;

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDPI(Context context) {
        return String.valueOf(context.getResources().getDisplayMetrics().densityDpi);
    }

    /** The app's version name, or "" when it cannot be read. */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** True when called again within 500 ms of the last call that passed. */
    public static boolean isFastClick() {
        // elapsedRealtime counts from boot, so changing the phone's clock has no effect on the
        // interval.
        long now = SystemClock.elapsedRealtime();
        // Example: the last call passed at 1000 and now is 1400. The gap of 400 is under 500, so
        // this counts as a fast click. A blocked call does not move lastClickTime.
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Whether usable Google Play services are on the phone (needed for Google sign-in). */
    public static boolean onCheckGooglePlayServices() {
        // Uses the application context, so this works without an Activity.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(MyApplication.getContext())
                == ConnectionResult.SUCCESS;
    }
}
