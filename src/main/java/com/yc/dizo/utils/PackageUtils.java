package com.yc.dizo.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What the app's servers are told about the app: which app (its package name) and its version.
 */
public class PackageUtils {

    /**
     * The package name is the app identifier sent to the servers.
     */
    public static String getAppName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to an empty string, so callers send an empty version instead of failing.
            return "";
        }
    }
}
