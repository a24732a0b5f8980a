package com.qd.beatxp.pedometer.ecg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.seltavan.beatxp.R;

import java.util.ArrayList;

/**
 * Small ECG trace for the home card: the samples as one line, scaled to the view's height. With
 * fitWidth the whole record is squeezed into the width; otherwise samples are 2 dp apart and
 * the trace is cut at the right edge.
 */
public class ECGViewHome extends View {
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<Double> data = new ArrayList<>();
    private boolean fitWidth;

    public ECGViewHome(Context context) {
        this(context, null);
    }

    public ECGViewHome(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(ContextCompat.getColor(context, R.color.ecg_wave_line));
        wavePaint.setStrokeWidth(2f);
        wavePaint.setStyle(Paint.Style.STROKE);
    }

    public void setData(ArrayList<Double> data, boolean fitWidth) {
        this.data = data == null ? new ArrayList<Double>() : data;
        this.fitWidth = fitWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A line needs two points; with fewer, nothing is drawn.
        if (data.size() < 2) {
            return;
        }
        double min = data.get(0);
        double max = data.get(0);
        for (double value : data) {
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        // For a flat trace the range is taken as 1 to avoid dividing by zero; every point is then
        // drawn at the top padding.
        double range = max - min == 0 ? 1 : max - min;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // With fitWidth the first sample is at the left edge and the last at the right, e.g. 201
        // samples in 400 px give a 2 px gap.
        float gap = fitWidth ? (float) getWidth() / (data.size() - 1) : 2f * getResources().getDisplayMetrics().density;
        // Stops once a segment would start at or past the right edge.
        for (int i = 0; i < data.size() - 1 && i * gap < getWidth(); i++) {
            // Inverted: the largest sample is at the top padding, the smallest at the bottom.
            float y1 = getPaddingTop() + (float) ((max - data.get(i)) / range) * height;
            float y2 = getPaddingTop() + (float) ((max - data.get(i + 1)) / range) * height;
            canvas.drawLine(i * gap, y1, (i + 1) * gap, y2, wavePaint);
        }
    }
}
