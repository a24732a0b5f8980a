package com.qd.beatxp.pedometer.customview;

import android.content.Context;

/**
 * dp to pixels on the context's screen, for the chart views.
 */
public class ScreenUtils {

    public static float dp2px(Context context, float dp) {
        // Not rounded. For example, 10 dp at density 2.0 is 20.0 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
