package com.melvonor.common.utils;

import android.content.Context;

/**
 * dp and sp to pixels on the context's screen.
 */
public class Convert {

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float sp2px(Context context, float sp) {
        // scaledDensity includes the user's font scale, so sp sizes grow with that setting.
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
