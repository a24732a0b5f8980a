/*
 * Backs a three-row list whose row count comes from statusName, not from the data. getView reads
 * statusPercent at the same index, so setData must pass at least three values in the order
 * positive, calm, negative. Rows are disabled, and a reused convertView has every field set again
 * on each call.
 */
package com.qd.beatxp.pedometer.mood;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

/**
 * The day's mood shares under the chart: positive, calm and negative, each with its percentage
 * and a bar (the order of MoodDetailsActivity's statusPercent).
 */
public class MoodListViewAdapter extends BaseAdapter {
    private final LayoutInflater mInflator;
    private final int[] statusName = {R.string.mood_status_1, R.string.mood_status_2, R.string.mood_status_3};
    /**
     * All zeros until setData runs, so the rows show 0% before data arrives.
     */
    private int[] statusPercent = {0, 0, 0};

    public MoodListViewAdapter(Context context) {
        mInflator = LayoutInflater.from(context);
    }

    public void setData(int[] statusPercent) {
        this.statusPercent = statusPercent;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Always three rows; an array shorter than this from setData fails in getView.
        return statusName.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // No row responds to taps or selection.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the layout params of the item's root element are not
            // applied.
            convertView = mInflator.inflate(R.layout.pressure_listview_item, null);
        }
        ((TextView) convertView.findViewById(R.id.heart_rate_status_interval))
                .setText(StringUtil.getInstance().getStringResources(statusName[position]));
        ((TextView) convertView.findViewById(R.id.heart_rate_status_percent)).setText(statusPercent[position] + "%");
        ((ProgressBar) convertView.findViewById(R.id.heart_rate_status_progress)).setProgress(statusPercent[position]);
        return convertView;
    }
}
