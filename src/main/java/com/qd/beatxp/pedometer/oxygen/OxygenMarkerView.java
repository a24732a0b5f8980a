/*
 * Draws the tooltip that MPAndroidChart shows over a highlighted point. refreshContent turns the
 * entry's x, a minute of the day, into hh:mm and its y into a whole percentage. getOffset then
 * places the view centred above the point.
 */
package com.qd.beatxp.pedometer.oxygen;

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
 * Chart marker for the blood oxygen day chart (x = minute of the day): shows the value in percent
 * and its time, e.g. "98% 08:30".
 */
public class OxygenMarkerView extends MarkerView {
    /**
     * A field initializer runs after super() has inflated the layout, so the view can be found
     * here.
     */
    private TextView tvContent = findViewById(R.id.tvContent);

    public OxygenMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // The fraction is dropped, so x = 510.7 gives 510, which is 510 / 60 = 8 and 510 % 60 =
        // 30, shown as "08:30".
        int minute = (int) entry.getX();
        tvContent.setText(Utils.formatNumber(entry.getY(), 0, false) + "% "
                + String.format(Locale.US, "%02d:%02d", minute / 60, minute % 60));
        // The superclass measures and lays out the view again after the text changes.
        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moves the marker half its width left and its full height up, so it sits centred above
        // the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
