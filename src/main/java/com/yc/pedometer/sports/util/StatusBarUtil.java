package com.yc.pedometer.sports.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status bar styling for the screens: a transparent bar with the content drawn behind it, dark
 * or light bar icons, and a plain bar colour.
 */
public class StatusBarUtil {

    /** Transparent status bar; the screen's content is laid out behind it. */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // While FLAG_TRANSLUCENT_STATUS is set, setStatusBarColor has no effect; drawing the bar
        // background needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // OR keeps the existing flags. LAYOUT_FULLSCREEN puts content under the bar; LAYOUT_STABLE
        // keeps the insets from changing when bars hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Dark status bar icons (for a light background) when dark is true, light icons otherwise.
     * Returns false where the system cannot draw dark icons (before Android 6).
     */
    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        // Read-modify-write keeps the other flags, such as the layout ones from
        // setTranslucentStatus.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        return true;
    }

    /** Paints the status bar with a colour resource. */
    public static void setStatusBarColor(Activity activity, int colorId) {
        // colorId is a colour resource id, not a colour value.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }
}
