package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that takes the height of all its rows, for lists placed inside a scrolling page.
 */
public class StepDayCustomListView extends ListView {

    public StepDayCustomListView(Context context) {
        super(context);
    }

    public StepDayCustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits the 30-bit size field of a
        // MeasureSpec. With AT_MOST, ListView measures every row and so takes their full height
        // instead of scrolling.
        int expanded = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expanded);
    }
}
