/*
 * Feeds a ListView with one row per blood-pressure reading, newest first. getView reverses the
 * index, alternates row backgrounds, and picks a status icon and status text from the systolic
 * value. The list is held by reference as given, and refresh swaps it. Rows are reused through a
 * ViewHolder stored as the view's tag.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils2.TimeFormatUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;

public class BPHistoryListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Holds the last index of the list; it is rewritten on every getView call made with a
     * non-empty list.
     */
    private int mPosition = 0;

    /**
     * Read once in the constructor, so a later change of the system time format shows only in a
     * new adapter.
     */
    private boolean is24Hour = true;

    private ArrayList<BPVOneDayInfo> mList;

    public BPHistoryListAdapter(ArrayList<BPVOneDayInfo> list, Context context) {
        this.mList = list;
        mContext = context;
        is24Hour = CalendarUtil.is24HourFormat(context);
    }

    /**
     * Only replaces the reference; the caller must call notifyDataSetChanged for the ListView to
     * redraw with the new list.
     */
    public void refresh(ArrayList<BPVOneDayInfo> list) {
        this.mList = list;
    }


    @Override
    public int getCount() {
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the element at the raw position, without the reversal that getView applies.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        private TextView time;
        private TextView status;
        private TextView value;
        private ImageView circle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its four child views are looked up once; recycled rows take
        // them back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bp_histoty_listview_item, null);
            holder = new ViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.bp_time);
            holder.status = (TextView) convertView.findViewById(R.id.bp_status_tv);
            holder.value = (TextView) convertView.findViewById(R.id.bp_value);
            holder.circle = (ImageView) convertView.findViewById(R.id.bp_status_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Alternates by row position, so even rows get bp_list_bg and odd rows white, whichever
        // reading they show.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.bp_list_bg));
        } else {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // 列表倒序显示，最新的记录在最上面
        int curValue = 0, curValueL = 0, timeValue = 0;
        if (mList != null) {
            int size = mList.size();
            if (size > 0) {
                size = size - 1;
                mPosition = size;
                // Row position p shows element size-1-p; with 5 readings, row 0 shows index 4 and
                // row 4 shows index 0.
                curValue = mList.get(mPosition - position).getBPV_H();
                curValueL = mList.get(mPosition - position).getBPV_L();
                timeValue = mList.get(mPosition - position).getBPV_time();
            } else {
                curValue = mList.get(mPosition - position).getBPV_H();
                curValueL = mList.get(mPosition - position).getBPV_L();
                timeValue = mList.get(mPosition - position).getBPV_time();
            }
        }
        // Uses the same bands as the chart colouring: below 110 low, 110–129 normal, 130–138
        // high_0, 139–158 high_1, 159–178 high_2, and 179 up high_3. With a null list curValue
        // stays 0, so the row shows the low status and "0/0".
        if (curValue < 110) {
            holder.circle.setBackground(mContext.getResources().getDrawable(R.drawable.blood_value_low));
            holder.status.setText(StringUtil.getInstance().getStringResources(R.string.bp_status_low));
        } else if ((110 <= curValue) && (curValue < 130)) {
            holder.circle.setBackground(mContext.getResources().getDrawable(R.drawable.blood_value_normal));
            holder.status.setText(StringUtil.getInstance().getStringResources(R.string.bp_status_normal));
        } else if ((130 <= curValue) && (curValue < 139)) {
            holder.circle.setBackground(mContext.getResources().getDrawable(R.drawable.blood_value_high_0));
            holder.status.setText(StringUtil.getInstance().getStringResources(R.string.bp_status_high_0));
        } else if ((139 <= curValue) && (curValue < 159)) {
            holder.circle.setBackground(mContext.getResources().getDrawable(R.drawable.blood_value_high_1));
            holder.status.setText(StringUtil.getInstance().getStringResources(R.string.bp_status_high_1));
        } else if ((159 <= curValue) && (curValue < 179)) {
            holder.circle.setBackground(mContext.getResources().getDrawable(R.drawable.blood_value_high_2));
            holder.status.setText(StringUtil.getInstance().getStringResources(R.string.bp_status_high_2));
        } else if (179 <= curValue) {
            holder.circle.setBackground(mContext.getResources().getDrawable(R.drawable.blood_value_high_3));
            holder.status.setText(StringUtil.getInstance().getStringResources(R.string.bp_status_high_3));
        }
        // Shown as systolic/diastolic, for example "120/80".
        holder.value.setText(curValue + "/" + curValueL );

        // Calls minuteToTimeString here, whereas the chart time labels call
        // minuteToTimeStringNoAMPM.
        holder.time.setText(TimeFormatUtils.getInstance().minuteToTimeString(timeValue, is24Hour));
        return convertView;
    }


}
