/*
 * A plain AppCompatTextView subclass with no behaviour of its own; both constructors pass their
 * arguments straight to the superclass.
 */
package com.qd.beatxp.pedometer.sports.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyboldTextView extends AppCompatTextView {
    public MyboldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyboldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
