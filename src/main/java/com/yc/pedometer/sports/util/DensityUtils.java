package com.yc.pedometer.sports.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixels, rounded, for the given context's screen or, without one, the system's.
 */
public class DensityUtils {

    public static int dip2px(float dp) {
        // Rounded to nearest: 3 dp at density 1.5 gives 4.5, which rounds to 5 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
