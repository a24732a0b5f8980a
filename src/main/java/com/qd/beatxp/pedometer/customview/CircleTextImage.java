/*
 * setText4CircleImage derives the letter and the colour from the name and invalidates. onDraw then
 * fills a circle whose radius is half the smaller side, centred in the view, and writes the letter
 * on it in white. The letter's size equals that radius.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * A contact's avatar: a filled circle with the first character of the name in the middle. The
 * circle's colour follows the name, so one contact always gets the same colour.
 */
public class CircleTextImage extends View {
    private static final int[] COLORS = {0xFF5AB4E8, 0xFF8BC34A, 0xFFFFA726, 0xFFEF5350, 0xFFAB47BC, 0xFF26A69A};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private int mColor = COLORS[0];

    public CircleTextImage(Context context) {
        super(context);
    }

    public CircleTextImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText4CircleImage(String name) {
        // offsetByCodePoints(0, 1) ends the substring after the first code point, so a character
        // stored as a surrogate pair is kept whole; null or empty gives an empty letter.
        mText = TextUtils.isEmpty(name) ? "" : name.substring(0, name.offsetByCodePoints(0, 1)).toUpperCase();
        // hashCode can be negative, so the remainder runs from -5 to 5 and abs maps it into 0–5: a
        // hash of -7 gives -1, which becomes colour 1.
        mColor = TextUtils.isEmpty(name) ? COLORS[0] : COLORS[Math.abs(name.hashCode() % COLORS.length)];
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = Math.min(getWidth(), getHeight()) / 2f;
        mPaint.setColor(mColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, mPaint);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(r);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of (descent + ascent) puts the letter's vertical centre on the circle's
        // centre, as in the weekday header.
        canvas.drawText(mText, getWidth() / 2f, getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
