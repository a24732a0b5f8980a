// Stand-in for Twitter Kit's TwitterAuthClient: there is no Twitter sign-in here, so authorize reports failure to the callback on the main thread.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    private static final int REQUEST_CODE = 140;

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.failure(new TwitterException("Authorization failed: Twitter sign-in is not available")));
    }

    public int getRequestCode() {
        return REQUEST_CODE;
    }

    /** No sign-in screen is ever started, so no result is pending. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
