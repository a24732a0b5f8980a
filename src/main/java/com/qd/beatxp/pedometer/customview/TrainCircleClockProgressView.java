/*
 * Draws a ring track, an arc over it that is the hour's share of 24, and the hour as HH:00 centred
 * in the square of the view's shorter side. setProgress stores the hour and redraws.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * A clock ring for the training start hour: the arc runs from 12 o'clock round a 24-hour day to
 * the hour, which is written in the middle ("09:00").
 */
public class TrainCircleClockProgressView extends View {
    private static final int HOURS = 24;
    /**
     * Stroke width in pixels, not dp; the oval is inset by half of it so the ring stays inside the
     * view.
     */
    private static final int STROKE = 8;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRectF = new RectF();
    private int mProgress;

    public TrainCircleClockProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The hour of the day, 0 to 23. */
    public void setProgress(int hour) {
        mProgress = hour;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int side = Math.min(getWidth(), getHeight());
        mRectF.set(STROKE / 2f, STROKE / 2f, side - STROKE / 2f, side - STROKE / 2f);
        // Style and width are set again on every draw because the text step at the end leaves the
        // paint in FILL.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(STROKE);
        mPaint.setColor(Color.rgb(255, 241, 215));
        canvas.drawArc(mRectF, -90, 360, false, mPaint);
        mPaint.setColor(Color.rgb(253, 183, 45));
        // The sweep is hour/24 of a full turn, clockwise from 12 o'clock: hour 6 gives 90 degrees,
        // and hour 0 draws no arc.
        canvas.drawArc(mRectF, -90, 360f * mProgress / HOURS, false, mPaint);
        String text = String.format(Locale.US, "%02d:00", mProgress);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(2);
        mPaint.setTextSize(side / 5f);
        // The text size is side/5, so a baseline side/10 below the centre puts the digits near
        // mid-height; x subtracts half the measured width to centre them.
        canvas.drawText(text, side / 2f - mPaint.measureText(text) / 2, side / 2f + side / 10f, mPaint);
    }
}
