/*
 * Fills a list of heart-rate zones, one row for each name in the rate_status_name_array resource.
 * Each row shows the zone name in its own color, its bpm interval text, a percentage and a
 * progress bar drawn with that row's drawable. The percentages come from setData, which replaces
 * the whole array and redraws; until then every row shows 0%. Zone bounds are read from
 * RateRangeUtil each time a row is bound, so a changed range shows on the next refresh.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qd.beatxp.pedometer.customview.SaundProgressBar;
import com.yc.pedometer.utils.RateRangeUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

public class RateListViewAdapter extends BaseAdapter {

    private LayoutInflater mInflator;
    private Context mContext;
    private String[] statusNameArray;
    /**
     * The drawables are indexed by row and listed from 6 down to 1, so row 0 uses
     * rate_progressbar_color_6.
     */
    public int[] progressbarColor = new int[]{
            R.drawable.rate_progressbar_color_6,
            R.drawable.rate_progressbar_color_5,
            R.drawable.rate_progressbar_color_4,
            R.drawable.rate_progressbar_color_3,
            R.drawable.rate_progressbar_color_2,
            R.drawable.rate_progressbar_color_1,};
    /**
     * getView indexes this array by row position, so it needs at least as many entries as there
     * are status names.
     */
    public int[] statusPercent = new int[]{0, 0, 0, 0, 0, 0};
    /**
     * This is filled in the constructor in the same order as statusNameArray.
     */
    public int[] statusNameColor = null;

    public RateListViewAdapter(Context context) {
        mInflator = LayoutInflater.from(context);
        mContext = context;
        statusNameArray = StringUtil.getInstance().getStringArray(R.array.rate_status_name_array);
        statusNameColor = new int[]{
                context.getResources().getColor(R.color.rate_jingxi_text_color),
                context.getResources().getColor(R.color.rate_jianya_text_color),
                context.getResources().getColor(R.color.rate_ranzhi_text_color),
                context.getResources().getColor(R.color.rate_xinfei_text_color),
                context.getResources().getColor(R.color.rate_wuyang_text_color),
                context.getResources().getColor(R.color.rate_jixian_text_color),};
    }

    /**
     * The caller's array itself is kept rather than copied, so later writes to it appear at the
     * next redraw.
     */
    public void setData(int[] _statusPercent) {
        statusPercent = _statusPercent;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count follows the string-array resource, not the length of the percent or color
        // arrays.
        return statusNameArray.length;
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
        // Every row reports itself as disabled, so rows cannot be selected or clicked.
        return false;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A recycled row keeps its ViewHolder in the view tag, so findViewById runs only when a
        // row is first inflated.
        if (view == null) {
            view = mInflator.inflate(R.layout.rate_listview_item, null);
            holder = new ViewHolder();
            holder.heart_rate_status_name = (TextView) view.findViewById(R.id.heart_rate_status_name);
            holder.heart_rate_status_interval = (TextView) view.findViewById(R.id.heart_rate_status_interval);
            holder.heart_rate_status_percent = (TextView) view.findViewById(R.id.heart_rate_status_percent);
            holder.heart_rate_status_progress = (SaundProgressBar) view.findViewById(R.id.heart_rate_status_progress);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.heart_rate_status_percent.setText(statusPercent[i] + "%");//状态所占百分比
        holder.heart_rate_status_progress.setProgress(statusPercent[i]);//进度条
        holder.heart_rate_status_name.setText(statusNameArray[i]);
        holder.heart_rate_status_name.setTextColor(statusNameColor[i]);
        holder.heart_rate_status_interval.setText(StringFormat(i));
        // The drawable is set on every bind because a recycled row may still carry another zone's
        // bar color.
        Drawable progressDrawable = mContext.getResources().getDrawable(progressbarColor[i]);
        holder.heart_rate_status_progress.setProgressDrawable(progressDrawable);
        return view;
    }

    /**
     * Adjacent zones share a boundary, and each lower bound is the previous zone's upper bound
     * plus one, so no bpm value falls in two rows.
     */
    private String StringFormat(int i) {
        String span = "";
        switch (i) {
        case 0:
            span = "≤" + RateRangeUtil.getInstance().getStressReliever();
            break;
        case 1:
            // The two ints are added before any string joins them, so bounds of 100 and 120 read
            // "101~120".
            span = RateRangeUtil.getInstance().getStressReliever() + 1 + "~" + RateRangeUtil.getInstance().getFatBurning();
            break;
        case 2:
            span = RateRangeUtil.getInstance().getFatBurning() + 1 + "~" + RateRangeUtil.getInstance().getCardio();
            break;
        case 3:
            span = RateRangeUtil.getInstance().getCardio() + 1 + "~" + RateRangeUtil.getInstance().getAnaerobicSpeed();
            break;
        case 4:
            span = RateRangeUtil.getInstance().getAnaerobicSpeed() + 1 + "~" + RateRangeUtil.getInstance().getExtremeSport();
            break;
        case 5:
            // The parentheses force numeric addition; without them, a bound of 180 would read
            // "≥1801" instead of "≥181".
            span = "≥" + (RateRangeUtil.getInstance().getExtremeSport() + 1);
            break;
        }
        // The span is put into the heart_rate_interval_1 format; a position outside 0 to 5 leaves
        // it empty.
        return String.format(StringUtil.getInstance().getStringResources(R.string.heart_rate_interval_1), span);
    }

    private class ViewHolder {
        TextView heart_rate_status_interval;
        TextView heart_rate_status_name;
        TextView heart_rate_status_percent;
        SaundProgressBar heart_rate_status_progress;
    }
}
