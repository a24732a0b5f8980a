package com.qd.beatxp.pedometer.sports.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip of the workout history screens.
 */
public class EnTabLayout extends EnhanceTabLayout {
    /**
     * Behaves exactly as EnhanceTabLayout; only the type differs.
     */
    public EnTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
