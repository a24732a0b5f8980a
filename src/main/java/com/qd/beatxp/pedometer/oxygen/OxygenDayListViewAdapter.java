/*
 * Feeds a list with one row per OxygenInfo reading, showing its time, its value and a low or
 * normal status badge. The row count is capped at four until setCount() raises the cap to the
 * whole list, and no row can be selected or clicked. Rows are recycled through a ViewHolder kept
 * in each row's tag.
 */
package com.qd.beatxp.pedometer.oxygen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils2.TimeFormatUtils;
import com.seltavan.beatxp.R;

import java.util.List;

public class OxygenDayListViewAdapter extends BaseAdapter {
    private Context mContext ;
    private List<OxygenInfo> mList;
    /**
     * Limits how many rows are shown; it starts at 4 and is changed by setCount() and getCount().
     */
    private int count=4;
    /**
     * Only indexes 0 (low) and 1 (normal) are read by updateOxygenStatus.
     */
    private int[] btnSatatuscolor =new int[]{R.drawable.oxygen_values_level_low_bg, R.drawable.oxygen_values_level_normal_bg, R.drawable.oxygen_values_level_high_bg};//低中高



    public OxygenDayListViewAdapter(Context context, List<OxygenInfo> list) {
        this.mList = list;
        this.mContext = context;
    }

    /**
     * Shows every item; throws NullPointerException if the list is null.
     */
    public void setCount(){
        count=mList.size();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mList == null || mList.size()==0) {
            return 0;
        }else {
            // A list shorter than four lowers count to its size, and count keeps that value; for
            // example, size 2 sets it to 2, and if the list later holds 6 items getCount still
            // returns 2 until setCount() runs.
            if(mList.size()<4)
                count=mList.size();
             return  count;
        }
    }

    @Override
    public Object getItem(int position) {
        // With a non-null list, an out-of-range position throws IndexOutOfBoundsException.
        if (mList == null)
            return null;
            return mList.get(position);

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
        ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.oxygen_day_listview_item, null);
                viewHolder = new ViewHolder();
                viewHolder.oxygen_time=(TextView)convertView.findViewById(R.id.oxygen_time);
                viewHolder.oxygen_value=(TextView)convertView.findViewById(R.id.oxygen_value);
                viewHolder.oxygen_status=(TextView)convertView.findViewById(R.id.oxygen_status);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder)convertView.getTag();
            }


            if (mList != null && mList.size()!=0) {
                int oxygenTime = mList.get(position).getTime();
                int oxygenValue = mList.get(position).getOxygenValue();
                // The time is passed to minuteToTimeString as a minute count, formatted by the
                // device's 24-hour setting.
                viewHolder.oxygen_time.setText(TimeFormatUtils.getInstance().minuteToTimeString(oxygenTime, CalendarUtil.is24HourFormat(mContext)));
                viewHolder.oxygen_value.setText(String.valueOf(oxygenValue));
                updateOxygenStatus(viewHolder,oxygenValue);
            }

            return convertView;
        }


        //低氧（血氧凹陷） < 95%  正常95~100%
        private void updateOxygenStatus(ViewHolder viewHolder,int oxygenValue) {
            // For example, 94 gets the low text and first background, while 95 and anything above
            // it get the normal text and second background.
            String oxygenStatus="";
            if (oxygenValue < 95) {
                oxygenStatus= StringUtil.getInstance().getStringResources(R.string.low_blood_oxygen);
                viewHolder.oxygen_status.setBackgroundResource(btnSatatuscolor[0]);
            } else {
                oxygenStatus= StringUtil.getInstance().getStringResources(R.string.bp_status_normal);
                viewHolder.oxygen_status.setBackgroundResource(btnSatatuscolor[1]);
            }
            viewHolder.oxygen_status.setText(oxygenStatus);
        }


    /**
     * Caches the three TextViews so that recycled rows skip findViewById.
     */
    class ViewHolder {
        private TextView oxygen_time;
        private TextView oxygen_value;
        private TextView oxygen_status;
    }

}
