/*
 * Chart marker that shows, for the highlighted point, two pressure readings in mmHg and a time
 * label, drawn centred above the point. setChartView stores three parallel lists and attaches the
 * chart; refreshContent indexes all of them by the entry's x value, so setChartView must run
 * before any highlight.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;

public class BpMarkerView extends MarkerView {
    private ArrayList<Integer> xValueList;
    private ArrayList<Integer> yValueList;
    private ArrayList<Integer> yValueList2;
    private TextView tvContent = findViewById(R.id.tvContent);

    public void setChartView(Chart chartView, ArrayList<Integer> xValueList, ArrayList<Integer> yValueList, ArrayList<Integer> yValueList2) {
        this.xValueList = xValueList;
        this.yValueList = yValueList;
        this.yValueList2 = yValueList2;
        setChartView(chartView);
    }

    public BpMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // The entry's x is truncated to an int and used as the index into every list, so x = 3.0
        // reads element 3 of each; readings are formatted with zero decimals.
        tvContent.setText(Utils.formatNumber((int) yValueList.get((int) entry.getX()), 0, false) + " / " + Utils.formatNumber((int) yValueList2.get((int) entry.getX()), 0, false) + "mmHg" + " " + new CustomRateXValueFormatter(true).getTimeStringInSecond(xValueList.get((int) entry.getX())));
        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifting left by half the width and up by the full height centres the marker
        // horizontally with its bottom edge on the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());

    }
}
