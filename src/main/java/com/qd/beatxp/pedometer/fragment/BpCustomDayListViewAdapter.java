/*
 * Lists one day's blood pressure readings. Each row shows the systolic and diastolic values and
 * the reading time in the device's 12- or 24-hour format. It also shows a status label and
 * background chosen by a three-level rule in updateBpStatus. Rows are display-only, and at most
 * four readings appear until setCount widens the list to every entry present at that moment.
 */
package com.qd.beatxp.pedometer.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils2.TimeFormatUtils;
import com.seltavan.beatxp.R;

import java.util.List;

public class BpCustomDayListViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<BPVOneDayInfo> mList;
    private int count = 4;

    /**
     * Indexed by updateBpStatus: index 0 (low) and index 1 (normal) share the normal background,
     * and index 2 uses the high one.
     */
    private int[] btnSatatuscolor = new int[]{
            R.drawable.bp_custom_values_level_normal_bg,
            R.drawable.bp_custom_values_level_normal_bg,
            R.drawable.bp_custom_values_level_high_bg
    };

    public BpCustomDayListViewAdapter(Context mContext, List<BPVOneDayInfo> mList) {
        this.mList = mList;
        this.mContext = mContext;

    }

    /**
     * Limits rows to the list size at the moment of this call, so entries added later stay hidden
     * until it is called again; the list must not be null here.
     */
    public void setCount() {
        count = mList.size();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (this.mList == null) {
            return 0;
        }

        // A short list lowers count for good: with 2 readings count becomes 2, and if the list
        // later grows to 6, still only 2 rows show until setCount.
        if (this.mList.size() < 4) {
            count = this.mList.size();
        }
        // The min keeps the row count within the list if it shrinks after setCount; for example,
        // count 10 with 7 entries gives 7.
        return Math.min(count, this.mList.size());
    }

    @Override
    public Object getItem(int position) {
        if (this.mList == null) {
            return null;
        }
        return this.mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning false for every position makes the rows non-clickable.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bp_day_listview_item, null);
            holder = new ViewHolder();
            holder.bp_status = convertView.findViewById(R.id.bp_status);
            holder.bp_time = convertView.findViewById(R.id.bp_time);
            holder.bp_high_pressure = convertView.findViewById(R.id.bp_high_pressure);
            holder.bp_low_pressure = convertView.findViewById(R.id.bp_low_pressure);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mList != null && mList.size() != 0) {
            int time = mList.get(position).getBPV_time();
            int bpValueH = mList.get(position).getBPV_H();
            int bpValueL = mList.get(position).getBPV_L();
            holder.bp_high_pressure.setText(String.valueOf(bpValueH));
            holder.bp_low_pressure.setText(String.valueOf(bpValueL));
            holder.bp_time.setText(TimeFormatUtils.getInstance().minuteToTimeString(time, CalendarUtil.is24HourFormat(mContext)));
            // The high value goes in as systolic and the low value as diastolic.
            updateBpStatus(holder, bpValueH, bpValueL);
        }

        return convertView;
    }

    /**
     * Shows the blood pressure level text and background for the given values
     */
    private void updateBpStatus(ViewHolder viewHolder, int Systolic, int Diastolic) {
        String statusText = StringUtil.getInstance().getStringResources(R.string.bp_status_normal);
        int index = 1;
        // Low needs both values under their limits: 85/55 is low, but 85/65 falls through to the
        // normal branch.
        if (Diastolic < 60 && Systolic < 90) {
            statusText = StringUtil.getInstance().getStringResources(R.string.bp_status_low);
            index = 0;
        } else if (Diastolic < 90 && Systolic < 140) {
            statusText = StringUtil.getInstance().getStringResources(R.string.bp_status_normal);
            index = 1;
        } else if (Diastolic < 110 && Systolic < 180) {
            statusText = StringUtil.getInstance().getStringResources(R.string.Body_Degree_3);
            index = 2;
        } else if (Diastolic >= 90 || Systolic >= 140) {
            statusText = StringUtil.getInstance().getStringResources(R.string.Body_Degree_3);
            index = 2;
        }
        viewHolder.bp_status.setText(statusText);
        viewHolder.bp_status.setBackgroundResource(btnSatatuscolor[index]);
    }

    class ViewHolder {
        private TextView bp_high_pressure;
        private TextView bp_low_pressure;
        private TextView bp_status;
        private TextView bp_time;
    }
}
