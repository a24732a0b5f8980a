// Stand-in for Twitter Kit's CommonUtils: a misuse is thrown as IllegalStateException when the kit runs in debug mode, else logged.
package com.twitter.sdk.android.core.internal;

import android.util.Log;

import com.twitter.sdk.android.core.Twitter;

public class CommonUtils {

    private CommonUtils() {
    }

    public static void logOrThrowIllegalStateException(String logTag, String errorText) {
        if (Twitter.isDebug()) {
            throw new IllegalStateException(errorText);
        }
        Log.w(logTag, errorText);
    }
}
