package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.util.AttributeSet;

/** A head picture cut to a circle (the scanned friend's picture); draws like the track's one. */
public class CircleImageView extends com.qd.beatxp.pedometer.sports.widget.CircleImageView {
    /**
     * Only the attribute constructor exists, so the view is created with attributes, as from a
     * layout.
     */
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
