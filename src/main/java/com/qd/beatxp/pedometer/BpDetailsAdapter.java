/*
 * Feeds a list view from a flat list of BpSectionBean entries, where type 1 entries are date
 * headers and every other entry is a reading row. getView inflates a new header or content layout
 * for each position. A header shows its calendar string; a reading row shows its time, a high/low
 * pair, and a status chosen from the high value. Header rows are disabled so they cannot be
 * clicked, and refresh swaps the whole list and asks the view to redraw.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yc.pedometer.utils.BpSectionBean;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils2.TimeFormatUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;

public class BpDetailsAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<BpSectionBean> listData;
    private Context mContext;

    public BpDetailsAdapter(Context context, ArrayList<BpSectionBean> listData) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = listData;
    }

    public int getCount() {
        // A null list counts as empty, so the view asks for no rows and getItem is never reached.
        if (listData == null) {
            return 0;
        }
        return listData.size();
    }

    public BpSectionBean getItem(int position) {
        return listData.get(position);
    }

    @Override
    public boolean isEnabled(int position) {
        // Header entries (type 1) return false, so the list does not treat a date title as a
        // selectable row.
        if (getItem(position).type == 1) {
            return false;
        }
        return super.isEnabled(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View convertView1 = null;
        ViewHolder holder = new ViewHolder();
        if (getItem(position).type == 1) {
            convertView1 = mInflater.inflate(R.layout.bp_title_item, null);
            holder.tv_calendar = (TextView) convertView1.findViewById(R.id.item_date);
            String date = "20171010";
            if (listData != null) {
                date = listData.get(position).getMessages().getCalendar();
                // Only an eight-character calendar string is passed through
                // CalendarUtil.displayDateFormat; any other value is set as it is.
                if (date != null && date.length() == 8) {
                    date = CalendarUtil.displayDateFormat(date);
                }
            }
            holder.tv_calendar.setText(date);
        } else {
            convertView1 = mInflater.inflate(R.layout.bp_content_item, null);
            holder.tv_time = (TextView) convertView1.findViewById(R.id.bp_time);
            holder.tv_bp_value = (TextView) convertView1.findViewById(R.id.tv_bp_value);
            holder.tv_bp_status = (TextView) convertView1.findViewById(R.id.bp_status);
            int time = 0;
            int calories = 0;
            int ppgNo = 0;
            String ppg = StringUtil.getInstance().getStringResources(R.string.gang_gang);
            if (listData != null) {
                time = listData.get(position).getMessages().getBPV_time();
                calories = listData.get(position).getMessages().getBPV_H();
                ppgNo = listData.get(position).getMessages().getBPV_L();
                // The displayed value is the high and low numbers joined by a slash, so 120 and 80
                // give "120/80". The gang_gang resource text is kept only when listData is null.
                ppg = calories + "/" + ppgNo;
            }

            String status = "正常高";
            holder.tv_time.setText(
                    TimeFormatUtils.getInstance().minuteToTimeString(time, CalendarUtil.is24HourFormat(mContext)));
            holder.tv_bp_value.setText(ppg);
            // The status depends only on the high value held in calories. Each band includes its
            // lower bound and excludes its upper bound, so 135 falls in the band from 130 to below
            // 139 and gets bp_status_high_0. A value of exactly 139 moves up to bp_status_high_1.
            if (calories < 110) {
                status = StringUtil.getInstance().getStringResources(R.string.bp_status_low);
            } else if (110 <= calories && calories < 130) {
                status = StringUtil.getInstance().getStringResources(R.string.bp_status_normal);
            } else if (130 <= calories && calories < 139) {
                status = StringUtil.getInstance().getStringResources(R.string.bp_status_high_0);
            } else if (139 <= calories && calories < 159) {
                status = StringUtil.getInstance().getStringResources(R.string.bp_status_high_1);
            } else if (159 <= calories && calories < 179) {
                status = StringUtil.getInstance().getStringResources(R.string.bp_status_high_2);
            } else if (179 <= calories) {
                status = StringUtil.getInstance().getStringResources(R.string.bp_status_high_3);
            }
            holder.tv_bp_status.setText(status);
        }


        return convertView1;
    }

    public void refresh(ArrayList<BpSectionBean> listData) {
        // The list reference is replaced, not copied, and notifyDataSetChanged makes the view call
        // getCount and getView again.
        this.listData = listData;
        notifyDataSetChanged();
    }

    /**
     * Holds the text views found in one inflated row; a header row fills only tv_calendar and a
     * content row fills only the other three.
     */
    static final class ViewHolder {
        TextView tv_calendar;
        TextView tv_time;
        TextView tv_bp_value;
        TextView tv_bp_status;
    }
}
