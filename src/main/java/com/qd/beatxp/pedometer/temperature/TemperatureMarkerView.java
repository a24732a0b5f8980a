package com.qd.beatxp.pedometer.temperature;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.yc.pedometer.utils.SPUtil;
import com.seltavan.beatxp.R;

import java.util.Locale;

/**
 * Chart marker for the body temperature day chart (x = minute of the day, y already in the unit
 * the user chose): shows the value with one decimal, the unit and the time, e.g. "36.6°C 08:30".
 */
public class TemperatureMarkerView extends MarkerView {
    /**
     * Field initializers run after super(), which has inflated the layout, so tvContent is found.
     */
    private TextView tvContent = findViewById(R.id.tvContent);

    public TemperatureMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        int minute = (int) entry.getX();
        // Unit status 1 means Fahrenheit; any other value means Celsius.
        String unit = getContext().getString(SPUtil.getInstance().getTemperatureUnitStatus() == 1
                ? R.string.fahrenheit_unit : R.string.celsius_unit);
        tvContent.setText(Utils.formatNumber(entry.getY(), 1, false) + unit + " "
                + String.format(Locale.US, "%02d:%02d", minute / 60, minute % 60));
        // Called after setText so MarkerView measures the new text.
        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker over the point and places it above.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
