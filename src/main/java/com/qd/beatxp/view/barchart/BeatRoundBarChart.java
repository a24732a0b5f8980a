/*
 * Draws every bar of every data set itself, as a rectangle whose corner radius is half its pixel
 * width, so bars taller than they are wide end in semicircles. Each bar is filled with its data
 * set's colour for its index, and negative values hang below zero.
 */
package com.qd.beatxp.view.barchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Bar chart whose bars are drawn as rounded pills (corner radius half the bar width), as on the
 * home cards' hourly charts.
 */
public class BeatRoundBarChart extends BarChart {
    /**
     * One rectangle, reused for each bar so no object is made per bar per frame.
     */
    private final RectF bar = new RectF();

    public BeatRoundBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        // A bar spans half the bar width either side of its x; with width 0.5 and x = 3, that is
        // 2.75 to 3.25.
        float half = data.getBarWidth() / 2f;
        paint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : data.getDataSets()) {
            List<? extends Entry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                // The max/min pair puts the top at the larger of y and 0 and the bottom at the
                // smaller, so y = 5 spans 0..5 and y = -2 spans -2..0.
                bar.set(toPixelX(e.getX() - half), toPixelY(Math.max(e.getY(), 0f)),
                        toPixelX(e.getX() + half), toPixelY(Math.min(e.getY(), 0f)));
                float radius = bar.width() / 2f;
                paint.setColor(set.getColor(i));
                canvas.drawRoundRect(bar, radius, radius, paint);
            }
        }
    }
}
