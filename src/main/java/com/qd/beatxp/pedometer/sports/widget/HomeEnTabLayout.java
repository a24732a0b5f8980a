package com.qd.beatxp.pedometer.sports.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sport tabs of the Sports tab, rebuilt when the chosen sports change.
 */
public class HomeEnTabLayout extends EnhanceTabLayout {
    public HomeEnTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Removes every tab, so addTab can rebuild the strip from scratch.
     */
    public void clearTab() {
        getTabLayout().removeAllTabs();
    }
}
