/*
 * An AppCompatEditText that adds no behaviour of its own: its three constructors pass straight to
 * the parent, so it can be created in code or inflated from layouts, with or without a style
 * attribute.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field for email, code and password input.
 */
public class SuperEditText extends AppCompatEditText {

    public SuperEditText(Context context) {
        super(context);
    }

    public SuperEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
