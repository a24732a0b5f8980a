/*
 * Fills a list with one row per entry of a pressure or fatigue interval string array, showing each
 * row's percentage as text and as a colored progress bar. The constructor picks the array, setData
 * swaps in the percentages and refreshes the list, and getView combines the percent, color
 * drawable and range text for each position. Positions 0 to 3 line up with the four colors and the
 * four hard-coded ranges.
 */
package com.qd.beatxp.pedometer.mood;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qd.beatxp.pedometer.customview.SaundProgressBar;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

public class PressureListViewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflator;
    /**
     * Colors indexed by row position, one per interval row.
     */
    public int[] progressbarColor = {R.drawable.pressure_progressbar_color_1, R.drawable.pressure_progressbar_color_2,
            R.drawable.pressure_progressbar_color_3, R.drawable.pressure_progressbar_color_4};
    public int[] statusNameColor = null;
    /**
     * Starts at all zeros, so rows show 0% before setData is called; any array passed in needs a
     * value for every row position.
     */
    public int[] statusPercent = {0, 0, 0,0};
    private String[] statusIntervalArray;

    public PressureListViewAdapter(Context context,boolean isPressure) {
        this.mInflator = LayoutInflater.from(context);
        this.mContext = context;
        if(isPressure)
            statusIntervalArray = StringUtil.getInstance().getStringArray(R.array.pressure_status_interval_array);
        else
            statusIntervalArray = StringUtil.getInstance().getStringArray(R.array.fatigue_status_interval_array);
    }

    /**
     * Keeps the given array itself and redraws the list.
     */
    public void setData(int[] statusPercent) {
        this.statusPercent = statusPercent;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count comes from the chosen string array, not from the percent array.
        return statusIntervalArray.length;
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
        // Returning false for every row makes the rows non-selectable.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // General ListView optimization code.
        if (convertView == null) {
            // The holder keeps the three child views in the tag, so recycled rows skip
            // findViewById.
            convertView = mInflator.inflate(R.layout.pressure_listview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.heart_rate_status_interval = (TextView) convertView.findViewById(R.id.heart_rate_status_interval);
            viewHolder.heart_rate_status_percent = (TextView) convertView.findViewById(R.id.heart_rate_status_percent);
            viewHolder.heart_rate_status_progress = (SaundProgressBar) convertView.findViewById(R.id.heart_rate_status_progress);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //第一步 文字赋值
        viewHolder.heart_rate_status_percent.setText(statusPercent[position] + "%");
        //第二步 ProgressBar 赋值
        viewHolder.heart_rate_status_progress.setProgress(statusPercent[position]);
        //第三步 字符串赋值
        viewHolder.heart_rate_status_interval.setText(StringFormat(position));
        //第四步 ProgressBar 背景颜色
        Drawable draw = mContext.getResources().getDrawable(progressbarColor[position]);
        viewHolder.heart_rate_status_progress.setProgressDrawable(draw);
        return convertView;
    }


    /**
     * Each array entry is used as a format pattern with the range for its position filled in, so
     * position 2 puts "60-79" into the third string; positions past 3 get an empty string.
     */
    private String StringFormat(int position) {
        String durationTitle = "";
        switch (position) {
            case 0:
                durationTitle = "1-29";
                break;
            case 1:
                durationTitle = "30\u201359";
                break;
            case 2:
                durationTitle = "60-79";
                break;
            case 3:
                durationTitle = "80\u2013100";
                break;
            default:
                break;
        }
        return String.format(statusIntervalArray[position], durationTitle);
    }

    private class ViewHolder {
        TextView heart_rate_status_interval;
        TextView heart_rate_status_percent;
        SaundProgressBar heart_rate_status_progress;
    }
}
