package com.qd.beatxp.view.dialog;

import android.app.Dialog;

/**
 * Result listener of the app's choice dialogs; callers override what they need.
 */
public class BaseListener {

    /** The user picked the option with this title. */
    public void onSuccess(Dialog dialog, String s) {
    }
}
