// Small working replacement for FloatWindowPermission's FloatWindowManager: opens the settings page where the user allows drawing over other apps.
package com.floatview.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class FloatWindowManager {
    private static final FloatWindowManager INSTANCE = new FloatWindowManager();

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    /** Does nothing when the permission is already there; otherwise sends the user to the settings page for it. */
    public void applyOrShowFloatWindow2(Context context) {
        if (Build.VERSION.SDK_INT >= 23 && Settings.canDrawOverlays(context)) return;
        String action = Build.VERSION.SDK_INT >= 23 ? Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                : Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        Intent intent = new Intent(action, Uri.parse("package:" + context.getPackageName()));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
