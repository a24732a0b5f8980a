/*
 * A ViewPager that reports every touch event passed to its own onTouchEvent as unhandled by
 * returning false; both constructors pass straight to ViewPager.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * view page
 */
public class GuideViewPage extends ViewPager {
    public GuideViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public GuideViewPage(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        return false;
    }
}
