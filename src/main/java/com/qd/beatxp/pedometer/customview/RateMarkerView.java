package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.seltavan.beatxp.R;

import java.util.Locale;

/**
 * Chart marker for the day line charts whose x is the minute of the day (heart rate, pressure,
 * fatigue): shows the value and its time, e.g. "72 08:30".
 */
public class RateMarkerView extends MarkerView {
    private TextView tvContent = findViewById(R.id.tvContent);

    public RateMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // x is the minute of the day. For example, 510 gives "08:30".
        int minute = (int) entry.getX();
        // The value is shown with no decimals. Locale.US keeps the digits ASCII whatever the
        // device language.
        tvContent.setText(Utils.formatNumber(entry.getY(), 0, false) + " "
                + String.format(Locale.US, "%02d:%02d", minute / 60, minute % 60));
        // The text is set first, so the marker measures the new content.
        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centred above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
