package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.seltavan.beatxp.R;

import java.util.Locale;

/**
 * Marker for the day step bar chart, whose bars sit at x = hour + 1: shows the hour's steps and
 * the hour, e.g. "1200 09:00-10:00".
 */
public class StepMarkerView extends MarkerView {
    private TextView tvContent = findViewById(R.id.tvContent);

    public StepMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // Bars sit at hour + 1. For example, x = 10 gives hour 9 and "09:00-10:00", and x = 24
        // gives "23:00-24:00".
        int hour = (int) entry.getX() - 1;
        // The step count is truncated to a whole number.
        tvContent.setText((int) entry.getY() + " "
                + String.format(Locale.US, "%02d:00-%02d:00", hour, hour + 1));
        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centred above the bar.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
