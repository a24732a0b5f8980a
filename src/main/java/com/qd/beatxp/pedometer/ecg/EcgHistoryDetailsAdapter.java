/*
 * List adapter for an ECG history ListView that mixes date header rows and record rows from one
 * ArrayList<EcgSectionBean>. A bean of type 1 becomes a disabled header showing its record's
 * calendar date. Any other type becomes a row with the start time, the HRV value and an HRV status
 * badge. Each getView call inflates a fresh layout.
 */
package com.qd.beatxp.pedometer.ecg;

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

import java.util.ArrayList;

public class EcgHistoryDetailsAdapter extends BaseAdapter {

    private ArrayList<EcgSectionBean> listData;
    private LayoutInflater mInflater;
    private Context mContext;

    public EcgHistoryDetailsAdapter(Context mContext, ArrayList<EcgSectionBean> listData) {
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        if (listData == null) return 0;
        return listData.size();
    }

    @Override
    public EcgSectionBean getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning false for header rows makes the ListView treat them as not clickable or
     * selectable; other rows keep the BaseAdapter default.
     */
    @Override
    public boolean isEnabled(int position)
    {
        final EcgSectionBean section = getItem( position );

        // type 1 is a date section header
        if (section.type == 1) {
            return false;
        }

        return super.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       View v = null;
       final EcgSectionBean sectionBean = getItem( position );
        ViewHolder holder = new ViewHolder();

       if (sectionBean.type == 1) {
           v = mInflater.inflate(R.layout.body_history_list_items_tag, null);
           holder.item_date = (TextView) v.findViewById(R.id.item_date);
           String date = "20171010";
           if (listData!=null) {
               date = listData.get(position).getMessages().getCalendar();
               // Only 8-character calendar strings are converted by CalendarUtil for display;
               // anything else is shown as stored.
               if(date!=null&&date.length()==8) {
                   date = CalendarUtil.calendarToCalendarDisplay(mContext,date);
               }
           }
           holder.item_date.setText(date);
       } else {
           v = mInflater.inflate(R.layout.ecg_history_list_items, null);
           holder.item_date = (TextView) v.findViewById(R.id.item_date);
           holder.tv_the_time = (TextView) v.findViewById(R.id.tv_the_time);
           holder.tv_HRV_value = (TextView) v.findViewById(R.id.tv_HRV_value);
           holder.tv_ecg_status = (TextView) v.findViewById(R.id.tv_ecg_status);

           int startTime = 0;
           int HRV = 0;
           int ecgStatus = 2;

           if(listData!=null) {
               startTime = listData.get(position).getMessages().getStartTime();
               HRV = listData.get(position).getMessages().getEcgHRV();
               // The badge reflects the status of index type 0, the HRV type.
               ecgStatus = EcgUtil.getInstance().ecgTypePaddingStatus(0,listData.get(position).getMessages());
           }

           // The start time is formatted by TimeFormatUtils per the device's 12/24-hour setting.
           holder.tv_the_time.setText(TimeFormatUtils.getInstance().minuteToTimeString(startTime,CalendarUtil.is24HourFormat(mContext)));
           holder.tv_HRV_value.setText(HRV+"");

           // Statuses 1 to 4 map to the low, middle, high and abnormal backgrounds and labels; any
           // other value leaves the badge as inflated.
           switch(ecgStatus){
               case 1:
                   holder.tv_ecg_status.setBackgroundResource(R.drawable.body_fat_value_bg_low);
                   holder.tv_ecg_status.setText(StringUtil.getInstance().getStringResources(R.string.HRV_Level_Low));
                   break;
               case 2:
                   holder.tv_ecg_status.setBackgroundResource(R.drawable.body_fat_value_bg_standard);
                   holder.tv_ecg_status.setText(StringUtil.getInstance().getStringResources(R.string.HRV_Level_Middle));
                   break;
               case 3:
                   holder.tv_ecg_status.setBackgroundResource(R.drawable.body_fat_value_bg_hight);
                   holder.tv_ecg_status.setText(StringUtil.getInstance().getStringResources(R.string.HRV_Level_High));
                   break;
               case 4:
                   holder.tv_ecg_status.setBackgroundResource(R.drawable.body_fat_value_bg_caveat);
                   holder.tv_ecg_status.setText(StringUtil.getInstance().getStringResources(R.string.HRV_Level_Abnormal));
                   break;
           }
       }
        return v;
    }

    /**
     * Holds the looked-up text views for the row being built; header rows fill only item_date.
     */
    final static class ViewHolder {
        TextView item_date;
        TextView tv_the_time;
        TextView tv_HRV_value;
        TextView tv_ecg_status;
    }
}
