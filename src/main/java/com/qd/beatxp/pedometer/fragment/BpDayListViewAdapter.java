/*
 * Lists one day's blood pressure readings with their values and the time in the device's 12- or
 * 24-hour format. Each row also gets one of eight status labels and backgrounds, chosen by ordered
 * range checks in updateBpStatus. Rows are display-only. Four readings show at first; a shorter
 * list lowers that limit, and setCount widens it to the current list size.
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

public class BpDayListViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<BPVOneDayInfo> mList;
    private int count = 4;

    /**
     * Indexed by updateBpStatus: 0 is normal-low, 1 normal, 2 to 5 the four high levels, 6 low and
     * 7 systolic hypertension.
     */
    private int[] btnSatatuscolor = new int[]{
            R.drawable.bp_values_level_low_bg,
            R.drawable.bp_values_level_normal_bg,
            R.drawable.bp_values_level_high0_bg,
            R.drawable.bp_values_level_high1_bg,
            R.drawable.bp_values_level_high2_bg,
            R.drawable.bp_values_level_high3_bg,
            R.drawable.bp_values_level_low0_bg,
            R.drawable.bp_values_level_systolic_hypertension_bg
    };

    public BpDayListViewAdapter(Context mContext, List<BPVOneDayInfo> mList) {
        this.mList = mList;
        this.mContext = mContext;

    }

    /**
     * Shows every entry present at this call; the list must not be null here.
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

        // A list shorter than count lowers count for good; only setCount raises it again.
        if (this.mList.size() < count) {
            count = this.mList.size();
        }
        // With the default of 4, a list of 10 shows 4 rows; after setCount it shows 10, and if the
        // list then drops to 6, count drops to 6.
        return count;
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
            updateBpStatus(holder, bpValueH, bpValueL);
        }

        return convertView;
    }

    /**
     * Shows the blood pressure level text and background for the given values
     */
    private void updateBpStatus(ViewHolder viewHolder, int Systolic, int Diastolic) {
        // The normal-low text and index 0 stand if no branch below matches.
        String statusText = StringUtil.getInstance().getStringResources(R.string.bp_status_normal_low);
        int index = 0;
        // Branches are tested in order and the first match wins; 110/70 is normal.
        if (Systolic >= 100 && Systolic <= 119 && Diastolic >= 65 && Diastolic <= 79) {
            statusText = StringUtil.getInstance().getStringResources(R.string.bp_status_normal);
            index = 1;
        } else if (Systolic >= 140 && Diastolic < 90) {
            statusText = StringUtil.getInstance().getStringResources(R.string.bp_status_systolic_hypertension);
            index = 7;
        } else if ((Systolic >= 120 && Systolic <= 139) || (Diastolic >= 80 && Diastolic <= 89)) {
            statusText = StringUtil.getInstance().getStringResources(R.string.bp_status_high_0);
            index = 2;
        } else if ((Systolic >= 140 && Systolic <= 159) || (Diastolic >= 90 && Diastolic <= 99)) {
            statusText = StringUtil.getInstance().getStringResources(R.string.bp_status_high_1);
            index = 3;
        } else if ((Systolic >= 160 && Systolic <= 179) || (Diastolic >= 100 && Diastolic <= 109)) {
            statusText = StringUtil.getInstance().getStringResources(R.string.bp_status_high_2);
            index = 4;
        } else if (Systolic >= 180 || Diastolic >= 110) {
            statusText = StringUtil.getInstance().getStringResources(R.string.bp_status_high_3);
            index = 5;
        } else if (Systolic < 90 || Diastolic < 60) {
            statusText = StringUtil.getInstance().getStringResources(R.string.bp_status_low);
            index = 6;
        } else if ((Systolic >= 90 && Systolic <= 99) || (Diastolic >= 60 && Diastolic <= 65)) {
            statusText = StringUtil.getInstance().getStringResources(R.string.bp_status_normal_low);
            index = 0;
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
