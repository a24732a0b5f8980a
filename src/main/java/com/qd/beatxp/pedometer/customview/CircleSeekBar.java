package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.seltavan.beatxp.R;

/**
 * Round progress ring shown while a measurement runs: a background circle and an arc that grows
 * with the progress, one of 60 steps per turn (the tests tick it once a second).
 */
public class CircleSeekBar extends View {
    /**
     * 60 steps make one full turn, so progress 15 sweeps 90 degrees and progress 30 sweeps 180.
     * Any value of 60 or more draws a closed ring.
     */
    private static final int MAX = 60;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircleSeekBar(Context context) {
        this(context, null);
    }

    public CircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 6 dp converted to pixels. For example, at density 3.0 it is 18 px.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(stroke);
        bgPaint.setColor(getResources().getColor(R.color.rate_data_circle_color));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(stroke);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(getResources().getColor(R.color.rate_jixian_text_color));
    }

    /** Colour resource of the background circle. */
    public void setBgPaint(int colorRes) {
        bgPaint.setColor(getResources().getColor(colorRes));
        invalidate();
    }

    /** Colour resource of the progress arc. */
    public void setCircleLineColor(int colorRes) {
        linePaint.setColor(getResources().getColor(colorRes));
        invalidate();
    }

    /**
     * Takes a step count out of MAX. The new value shows at the next draw.
     */
    public void setProgerss(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke so the stroke is not clipped at the view's edge.
        float half = bgPaint.getStrokeWidth() / 2;
        // The ring uses the smaller side and is placed from the top-left corner.
        float size = Math.min(getWidth(), getHeight());
        oval.set(half, half, size - half, size - half);
        canvas.drawArc(oval, 0, 360, false, bgPaint);
        // -90 starts the arc at 12 o'clock, and it grows clockwise.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, linePaint);
    }
}
