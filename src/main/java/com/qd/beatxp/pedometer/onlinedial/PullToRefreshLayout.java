package com.qd.beatxp.pedometer.onlinedial;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The container of the watch center grid (WatchCenterFragment); pulling is not offered.
 */
public class PullToRefreshLayout extends RelativeLayout {

    /**
     * Only the constructor used by layout inflation exists.
     */
    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
