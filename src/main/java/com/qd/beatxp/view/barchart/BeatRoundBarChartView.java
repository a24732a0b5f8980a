package com.qd.beatxp.view.barchart;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a home card's small bar chart: one bar per value (x = its index), coloured from the
 * colour list in turn, with no axes, labels, legend or touch.
 */
public class BeatRoundBarChartView {
    private final BarChart chart;
    private int[] colors = new int[0];

    public BeatRoundBarChartView(BarChart chart) {
        this.chart = chart;
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setTouchEnabled(false);
        chart.setDrawGridBackground(false);
        chart.getXAxis().setEnabled(false);
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        // Bars start at 0, so their heights compare against zero rather than against the smallest
        // value.
        chart.getAxisLeft().setAxisMinimum(0f);
    }

    /** Bar colours, used in turn from the first bar on. */
    public void setBarColor(List<Integer> colorList) {
        // The colours are copied here and take effect at the next setBarData.
        colors = new int[colorList.size()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = colorList.get(i);
        }
    }

    /** Shows one bar per value. */
    public void setBarData(List<Integer> values) {
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            // x is the list index: 24 hourly values give bars at 0 to 23.
            entries.add(new BarEntry(i, values.get(i)));
        }
        BarDataSet set = new BarDataSet(entries, "");
        // With no colours set, the data set keeps the chart library's default colour.
        if (colors.length > 0) {
            set.setColors(colors);
        }
        set.setDrawValues(false);
        set.setHighlightEnabled(false);
        List<IBarDataSet> sets = new ArrayList<>();
        sets.add(set);
        BarData barData = new BarData(sets);
        // Each bar takes half of its x unit, so bars are as wide as the gaps between them.
        barData.setBarWidth(0.5f);
        chart.setData(barData);
        chart.invalidate();
    }
}
