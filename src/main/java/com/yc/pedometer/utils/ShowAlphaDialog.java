/*
 * Holds the app's shared prompts: self-closing notices chosen by type, one progress card with a
 * percent, and a question that opens the app's system settings. The notices and the settings
 * question share the static noTitleDialog, so dismissNoTitleNormalDialog closes whichever of them
 * was shown last. The progress card is tracked through its builder in progressBuilder, and that
 * builder is what later updates and closes it. All state is static, so the methods are meant to be
 * called on the main thread; showDelay posts to the main looper so that it can be called from any
 * thread.
 */
package com.yc.pedometer.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.CustomCardProgressDialog;
import com.qd.beatxp.pedometer.customview.NoTitleDoubleDialog;
import com.seltavan.beatxp.R;
import com.yc.pedometer.column.GlobalVariable;

/**
 * The app's shared prompts: short self-closing notices by type, one progress card, and the
 * "open the permission settings" question. Only one of each is kept.
 */
public class ShowAlphaDialog {
    /** Notice types. */
    public static final int NOT_CONNECTED = 1;
    /**
     * Type values are not contiguous. A value not listed here matches no case in show, so its
     * notice appears with no message or image set by this code.
     */
    public static final int NO_NETWORK = 2;
    public static final int SYNCING = 4;
    public static final int SET_SUCCESS = 28;
    public static final int NOT_LOGGED_IN = 60;

    private static Dialog noTitleDialog;
    private static CustomCardProgressDialog.Builder progressBuilder;

    /** Shows the self-closing notice of the given type. */
    public static void show(int type, Context context) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(context);
        // Only SET_SUCCESS sets a 500 ms animation duration, and it does so before create(). Other
        // types keep the builder's default.
        if (type == SET_SUCCESS) {
            builder.setAnimDuration(500);
        }
        CustomAutoQuitDialog dialog = builder.create();
        switch (type) {
            case NOT_CONNECTED:
                // The text depends on GlobalVariable.CONNECTION_STATUS. For example, a status of 1
                // shows the "connecting" text, and 0 or any other value shows the "not connected"
                // text.
                builder.setMessage(context.getString(GlobalVariable.CONNECTION_STATUS == 1
                        ? R.string.YC_Dolen_connecting : R.string.have_not_connect_ble));
                break;
            case NO_NETWORK:
                builder.setMessage(context.getString(R.string.network_disable));
                break;
            case SYNCING:
                builder.setMessage(context.getString(R.string.syncing_in_background));
                break;
            case SET_SUCCESS:
                builder.setMessageVisible(false);
                builder.setImageRes(R.drawable.icon_gou);
                break;
            case NOT_LOGGED_IN:
                builder.setMessage(context.getString(R.string.bp_calibrate_login_tip));
                builder.setImageRes(R.drawable.icon_cha);
                break;
        }
        dialog.show();
        // Only the latest notice is remembered. An earlier notice that is still on screen can no
        // longer be closed through dismissNoTitleNormalDialog.
        noTitleDialog = dialog;
    }

    /** The notice, delayMillis later on the main thread. */
    public static void showDelay(final int type, final Context context, long delayMillis) {
        // The context is held until the delay runs. Each call posts its own notice, so two quick
        // calls show two notices.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                show(type, context);
            }
        }, delayMillis);
    }

    /** Closes the notice or the permission question that is still shown. */
    public static void dismissNoTitleNormalDialog() {
        if (noTitleDialog != null && noTitleDialog.isShowing()) {
            noTitleDialog.dismiss();
        }
        // Cleared even when the dialog was already gone, so a closed dialog and its context are
        // not kept.
        noTitleDialog = null;
    }

    /** Asks to open the app's system settings to grant a refused permission. */
    public static void showGotoPermissionSettingDialog(final Activity activity, String message) {
        NoTitleDoubleDialog.Builder builder = new NoTitleDoubleDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(activity.getString(R.string.permission_dialog_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }
        });
        builder.setNegativeButton(activity.getString(R.string.permission_dialog_cancel), null);
        // Takes the same slot as the notices, replacing the reference to any notice still shown.
        noTitleDialog = builder.create();
        noTitleDialog.show();
    }

    /** Shows the progress card (replacing one still shown). */
    public static void startProgressDialog(String message, Context context) {
        // Closes any card still shown first, so only one builder is ever tracked.
        dismissProgressDialog();
        progressBuilder = new CustomCardProgressDialog.Builder(context);
        progressBuilder.create().show();
        progressBuilder.setMessage(message);
        progressBuilder.setTipVisible(false);
    }

    public static void setProgressDialogSchedule(int percent) {
        // Does nothing while no card is shown.
        if (progressBuilder != null) {
            progressBuilder.setSchedule(percent);
        }
    }

    public static void dismissProgressDialog() {
        if (progressBuilder != null) {
            progressBuilder.dismissDialog();
            // Cleared after closing, so a second dismiss or a later setProgressDialogSchedule call
            // does nothing.
            progressBuilder = null;
        }
    }
}
