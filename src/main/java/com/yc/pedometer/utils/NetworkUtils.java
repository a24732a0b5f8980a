/*
 * Reports whether the phone has a connected active network. A single shared instance keeps the
 * application context and asks the system ConnectivityManager on every call, so getInstance must
 * have run before isNetworkAvailable.
 */
package com.yc.pedometer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the phone has a network connection now.
 */
public class NetworkUtils {
    private static NetworkUtils instance;
    private Context context;

    public static synchronized NetworkUtils getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkUtils();
        }
        // Reset on every getInstance call to the application context, so the shared instance never
        // holds an activity.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
