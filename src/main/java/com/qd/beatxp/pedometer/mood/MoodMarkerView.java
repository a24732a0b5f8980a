package com.qd.beatxp.pedometer.mood;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.seltavan.beatxp.R;

import java.util.Locale;

/**
 * Marker of the mood day chart: one stacked bar per hour (x = hour + 1) holding the positive, calm
 * and negative shares; shows the hour and the three shares, e.g. "08:00 Happy 50% Calm 25% Low 25%".
 */
public class MoodMarkerView extends MarkerView {
    private final TextView tvContent = findViewById(R.id.tvContent);

    public MoodMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // x is hour + 1, so 1 is subtracted: x 9 shows "08:00". Locale.US keeps the digits ASCII
        // whatever the device language.
        StringBuilder text = new StringBuilder(String.format(Locale.US, "%02d:00", (int) e.getX() - 1));
        // Only a BarEntry carries the stacked shares; any other entry shows the hour alone. Shares
        // are cut to whole percent.
        float[] shares = e instanceof BarEntry ? ((BarEntry) e).getYVals() : null;
        int[] names = {R.string.mood_status_1, R.string.mood_status_2, R.string.mood_status_3};
        for (int i = 0; shares != null && i < shares.length && i < names.length; i++) {
            text.append(' ').append(getContext().getString(names[i])).append(' ').append((int) shares[i]).append('%');
        }
        tvContent.setText(text);
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker over the touched point and places it just above.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
