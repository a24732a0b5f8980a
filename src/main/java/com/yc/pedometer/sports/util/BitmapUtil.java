package com.yc.pedometer.sports.util;

import android.app.Activity;

public class BitmapUtil {

    /** True when the activity is gone or going, so a dialog on it must not be dismissed. */
    public static boolean isActivityDestroy(Activity activity) {
        // A null activity counts as gone.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
