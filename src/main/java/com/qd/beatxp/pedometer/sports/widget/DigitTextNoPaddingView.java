/*
 * A text view that trims the empty space above and below its glyphs. At construction it measures
 * its own unconstrained height, compares it with the text size, and sets negative vertical padding
 * from the difference.
 */
package com.qd.beatxp.pedometer.sports.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class DigitTextNoPaddingView extends AppCompatTextView {

    public DigitTextNoPaddingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public DigitTextNoPaddingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont();
    }

    public void setFont() {
        setGravity(Gravity.CENTER_VERTICAL);
        setIncludeFontPadding(false);
        int viewHeight = getViewHeight(this);
        int textViewHeight = (int) getTextSize();
        int offset = (int) (viewHeight - getTextSize());
        // The first branch runs only when viewHeight / 2 is zero and the text size is even.
        // Otherwise, with a height of 60 and a size of 48, the offset is 12, the top padding is
        // -11, and the bottom padding is -11 + 4 = -7.
        if (viewHeight / 2 == 0 && textViewHeight % 2 == 0)//偶数
        {
            int padding = -(offset);
            setPadding(0, padding, 0, padding);
        } else {
            int padding = -(offset - 1);
            setPadding(0, padding, 0, padding + textViewHeight / 10);
        }
    }

    /**
     * Both measure specs are UNSPECIFIED, so this returns the view's natural height. It is called
     * from the constructor, so it reflects the text size from the XML attributes.
     */
    public static int getViewHeight(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return (view.getMeasuredHeight());
    }
}
