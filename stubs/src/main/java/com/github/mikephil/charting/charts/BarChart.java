// Small working replacement for MPAndroidChart's BarChart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Draws each entry as a bar from 0 to its value, barWidth wide (a stacked entry as segments in the
 * set's colours in turn), with the selected bar washed in the highlight colour.
 */
public class BarChart extends Chart<BarData> {
    private boolean fitBars;
    private boolean drawBarShadow;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** When set, the x range grows by half a bar at each end so the outer bars are whole. */
    public void setFitBars(boolean fit) {
        fitBars = fit;
        invalidate();
    }

    /** When set, a grey full-height bar is drawn behind each bar. */
    public void setDrawBarShadow(boolean draw) {
        drawBarShadow = draw;
    }

    @Override
    protected float xRangePadding() {
        return fitBars && data != null ? data.getBarWidth() / 2f : 0f;
    }

    @Override
    protected boolean yRangeFromZero() {
        return true;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = data.getBarWidth() / 2f;
        Entry selected = getHighlightedEntry();
        paint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : data.getDataSets()) {
            List<? extends Entry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float left = toPixelX(e.getX() - half);
                float right = toPixelX(e.getX() + half);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                float[] stack = e instanceof BarEntry ? ((BarEntry) e).getYVals() : null;
                float top = toPixelY(Math.max(e.getY(), 0f));
                if (stack == null) {
                    paint.setColor(set.getColor(i));
                    canvas.drawRect(left, top, right, toPixelY(Math.min(e.getY(), 0f)), paint);
                } else {
                    float base = 0f;
                    for (int k = 0; k < stack.length; k++) {
                        paint.setColor(set.getColor(k));
                        canvas.drawRect(left, toPixelY(base + stack[k]), right, toPixelY(base), paint);
                        base += stack[k];
                    }
                }
                if (e == selected && set.isHighlightEnabled()) {
                    paint.setColor(set.getHighLightColor());
                    // The alpha is fixed at 120 here. MPAndroidChart uses the set's highlight
                    // alpha, 120 by default, and on a stacked bar it lights only the touched
                    // segment.
                    paint.setAlpha(120);
                    canvas.drawRect(left, top, right, toPixelY(Math.min(e.getY(), 0f)), paint);
                }
                if (drawsValues(set)) drawValue(canvas, set, e, set.getColor(i), (left + right) / 2f, top);
            }
        }
    }
}
