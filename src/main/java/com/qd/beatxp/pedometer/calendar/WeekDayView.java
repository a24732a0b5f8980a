/*
 * Draws the seven short weekday names, Sunday first, in equal-width columns across the view, each
 * centred in its column. Names come from the default locale's DateFormatSymbols on every draw. The
 * first and last columns use the weekend colour and the rest use the weekday colour. Both colour
 * setters store the value and invalidate, so the next onDraw picks it up.
 */
package com.qd.beatxp.pedometer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.text.DateFormatSymbols;

/**
 * The weekday header over a month grid: short day names Sunday to Saturday, weekend days in their
 * own colour.
 */
public class WeekDayView extends View {
    private int mWeedayColor = Color.BLACK;
    private int mWeekendColor = Color.RED;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WeekDayView(Context context) {
        this(context, null);
    }

    public WeekDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // getShortWeekdays is indexed by the Calendar day constants, so index 0 is unused and
        // SUNDAY (1) to SATURDAY (7) follow, which is why the loop reads names[i + 1].
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        float cellW = getWidth() / 7f;
        // Ascent is negative, so subtracting half of (descent + ascent) moves the baseline down to
        // centre the glyphs: height 40, ascent -13, descent 3 gives y = 20 + 5 = 25.
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < 7; i++) {
            // Columns 0 and 6 hold Sunday and Saturday.
            paint.setColor(i == 0 || i == 6 ? mWeekendColor : mWeedayColor);
            // Column i is centred at (i + 0.5) * cellW; at width 700 column 2 sits at x = 250.
            canvas.drawText(names[i + 1], (i + 0.5f) * cellW, y, paint);
        }
    }

    public void setmWeedayColor(int mWeedayColor) {
        this.mWeedayColor = mWeedayColor;
        invalidate();
    }

    public void setmWeekendColor(int mWeekendColor) {
        this.mWeekendColor = mWeekendColor;
        invalidate();
    }
}
