/*
 * Draws one ring made of six equal arcs, one for each colour resource in ZONE_COLORS, starting at
 * 12 o'clock and running clockwise. The ring is 10 dp thick unless setRingWidth changes it.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.seltavan.beatxp.R;

/**
 * Ring split into the six heart-rate zones, from resting to extreme, each in its zone colour.
 */
public class SportsRingView extends View {
    private static final int[] ZONE_COLORS = {
            R.color.rate_jingxi_text_color,
            R.color.rate_jianya_text_color,
            R.color.rate_ranzhi_text_color,
            R.color.rate_xinfei_text_color,
            R.color.rate_wuyang_text_color,
            R.color.rate_jixian_text_color};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public SportsRingView(Context context) {
        this(context, null);
    }

    public SportsRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        setRingWidth(10);
    }

    /** Ring thickness in dp. */
    public void setRingWidth(int dp) {
        // Converts dp to pixels with the screen density, e.g. 10 dp at density 3 gives a 30 px
        // stroke.
        paint.setStrokeWidth(dp * getResources().getDisplayMetrics().density);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // The stroke is centred on the oval's edge, so insetting by half its width keeps the whole
        // ring inside the square of the shorter side.
        oval.set(half, half, size - half, size - half);
        // Six colours give 60 degrees each, so zone i starts at -90 + 60i degrees.
        float sweep = 360f / ZONE_COLORS.length;
        for (int i = 0; i < ZONE_COLORS.length; i++) {
            paint.setColor(getResources().getColor(ZONE_COLORS[i]));
            canvas.drawArc(oval, -90 + i * sweep, sweep, false, paint);
        }
    }
}
