/*
 * Behaves exactly like AppCompatTextView. It keeps only the two constructors used by XML
 * inflation, so layouts can declare it by name.
 */
package com.qd.beatxp.pedometer.sports.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DigitTextView extends androidx.appcompat.widget.AppCompatTextView {

    public DigitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DigitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
