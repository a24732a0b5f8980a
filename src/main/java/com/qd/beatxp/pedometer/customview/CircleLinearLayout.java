/*
 * Linear layout that paints a filled, anti-aliased circle under its children, centred at (r, r)
 * with diameter equal to its measured width, in the default paint colour. Only the attribute-set
 * constructor clears willNotDraw, so with the plain constructor onDraw may be skipped.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CircleLinearLayout extends LinearLayout {

    public CircleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        setWillNotDraw(false);
    }

    public CircleLinearLayout(Context context) {
        super(context);

    }

    private void init(Context context, AttributeSet attrs) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // width / 2 is integer division, so a width of 101 gives a radius of 50.
        float radius = width / 2;
        canvas.drawCircle(radius, radius, radius, paint);

        super.onDraw(canvas);
    }
}
