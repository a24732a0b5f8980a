/*
 * Backs a list of time zone entries, showing each entry's region and time zone text plus an
 * optional per-row delete checkbox. A caller hands over its list through updateData, which also
 * hides the checkboxes; setVisibleDelete toggles them and remove drops an entry from that same
 * list, and each of these calls notifyDataSetChanged so the list redraws. getView reuses row views
 * through a ViewHolder kept in the view's tag, and initView fills that holder from the entry at
 * the row's position.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.yc.pedometer.info.TimeZoneInfo;
import com.yc.pedometer.log.LogUtils;
import com.seltavan.beatxp.R;

import java.util.List;

public class TimeZoneListViewAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Whether rows show the delete checkbox. Every updateData call resets it to false, so a fresh
     * list always starts with the checkboxes hidden.
     */
    private boolean isVisibleDelete = false;
    /**
     * Held by reference, so remove() also shortens the caller's list, and changes the caller makes
     * appear on the next redraw.
     */
    private List<TimeZoneInfo> mTimeZoneInfoList;

    public TimeZoneListViewAdapter(Context context) {
        mContext = context;
        isVisibleDelete = false;
    }

    public void updateData(List<TimeZoneInfo> timeZoneInfoList) {
        mTimeZoneInfoList = timeZoneInfoList;
        isVisibleDelete = false;
        notifyDataSetChanged();
    }

    public void setVisibleDelete(boolean visibleDelete) {
        isVisibleDelete = visibleDelete;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Before updateData has been called the list is null, and the view shows zero rows.
        if (mTimeZoneInfoList == null) return 0;
        return mTimeZoneInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        if (mTimeZoneInfoList == null) return null;
        return mTimeZoneInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift down by one for every row after a removed
        // entry.
        return position;
    }

    public void remove(int position) {
        if (mTimeZoneInfoList == null) return;
        // The position must be inside the list, or List.remove throws IndexOutOfBoundsException.
        mTimeZoneInfoList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its child views are cached in the tag only when there is no
        // recycled view. Otherwise the cached holder is reused and no findViewById lookup is
        // repeated.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.time_zone_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_region = convertView.findViewById(R.id.tv_region);
            viewHolder.tv_time_zone = convertView.findViewById(R.id.tv_time_zone);
            viewHolder.delete_alarm_status = convertView.findViewById(R.id.delete_alarm_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if(mTimeZoneInfoList != null){
            TimeZoneInfo timeZoneInfo = mTimeZoneInfoList.get(position);
            // A null entry leaves a recycled row showing the values of whatever entry it held
            // before.
            if (timeZoneInfo != null) {
                initView(viewHolder, timeZoneInfo);
            }
        }else{
            LogUtils.i("mTimeZoneInfoList == null");
        }
        return convertView;
    }

    private void initView(ViewHolder viewHolder, TimeZoneInfo timeZoneInfo) {
        if (isVisibleDelete) {
            viewHolder.delete_alarm_status.setVisibility(View.VISIBLE);
            // The checkbox state is set on every bind from the entry's isCheckedDelete flag,
            // because a recycled row may still carry another entry's tick.
            viewHolder.delete_alarm_status.setChecked(false);
            if (timeZoneInfo.isCheckedDelete()) {
                viewHolder.delete_alarm_status.setChecked(true);
            } else {
                viewHolder.delete_alarm_status.setChecked(false);
            }
        } else {
            // GONE rather than INVISIBLE, so the hidden checkbox takes no room in the row.
            viewHolder.delete_alarm_status.setVisibility(View.GONE);
        }
        viewHolder.tv_region.setText(timeZoneInfo.getTimeZoneRegion());
        // Appending "" turns the value into a String, so setText shows it as text whatever type
        // getTimeZone returns.
        viewHolder.tv_time_zone.setText(timeZoneInfo.getTimeZone() + "");
    }

    private class ViewHolder {
        private TextView tv_region,tv_time_zone;
        private CheckBox delete_alarm_status;
    }

}
