package com.yc.server.yc_sdk.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.yc.pedometer.utils.NetworkUtils;

/**
 * App facts the server calls send along: the app key from the manifest, the version name, and
 * whether the phone is online.
 */
public class CommonUtil {
    /** Manifest meta-data that holds the app key. */
    private static final String APP_KEY = "APP_KEY";

    public static String getAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A missing bundle or key gives an empty string; a numeric value in the manifest comes
            // back as its text, 12345 as "12345".
            return metaData == null || metaData.get(APP_KEY) == null ? "" : String.valueOf(metaData.get(APP_KEY));
        } catch (PackageManager.NameNotFoundException e) {
            // Own package not found: an empty key instead of an exception.
            return "";
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            // versionName is null when the manifest sets none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.getInstance(context).isNetworkAvailable();
    }
}
