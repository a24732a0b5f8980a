/*
 * Wraps Google sign-in in a lazily created shared instance: init builds the client and stores the
 * listener, signIn launches Google's sign-in screen, and the activity must forward
 * onActivityResult so the result reaches the listener. init must come before signIn, since signIn
 * uses the client init creates.
 */
package com.yc.pedometer.utils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

/**
 * Google sign-in of the login screen: starts Google's sign-in screen and reports its result.
 */
public class GoogleSignInHelper {
    /**
     * Request code tagging the sign-in launch; onActivityResult matches on it to pick out its own
     * result.
     */
    private static final int RC_SIGN_IN = 9001;
    private static GoogleSignInHelper instance;
    private GoogleSignInClient client;
    private OnGoogleSignInListener listener;

    public interface OnGoogleSignInListener {
        void OnGSignSuccess(GoogleSignInAccount acct);

        void OnGSignError(GoogleSignInResult errorMessage);
    }

    public static GoogleSignInHelper getInstance() {
        if (instance == null) {
            instance = new GoogleSignInHelper();
        }
        return instance;
    }

    public void init(Activity activity, OnGoogleSignInListener listener) {
        this.listener = listener;
        // Asks for the account id, basic profile and email on top of the default sign-in.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId()
                .requestProfile()
                .requestEmail()
                .build();
        client = GoogleSignIn.getClient(activity, options);
    }

    public void signIn(Activity activity) {
        activity.startActivityForResult(client.getSignInIntent(), RC_SIGN_IN);
    }

    /** Takes the sign-in result; other request codes are ignored. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_SIGN_IN || listener == null) {
            return;
        }
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        if (result != null && result.isSuccess()) {
            listener.OnGSignSuccess(result.getSignInAccount());
        } else {
            // The result may be null here, as the check above allows, and is handed on as is, so
            // OnGSignError can receive null.
            listener.OnGSignError(result);
        }
    }
}
