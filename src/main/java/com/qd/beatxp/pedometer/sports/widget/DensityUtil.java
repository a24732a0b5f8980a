/*
 * Each conversion reads the context's display density and rounds to the nearest whole pixel or dp
 * by adding 0.5 before the int cast. dip2px is the same as dp2px.
 */
package com.qd.beatxp.pedometer.sports.widget;

import android.content.Context;

/**
 * Conversions between dp and pixels on the context's screen.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        // For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
