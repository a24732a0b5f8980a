package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view whose text the user can select and copy (AssistDevelopersActivity shows the UMID in it).
 */
public class CopyTextViewControl extends TextView {

    /**
     * Both constructors only pass through. The two-argument one lets layouts inflate this view.
     */
    public CopyTextViewControl(Context context) {
        super(context);
    }

    public CopyTextViewControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
