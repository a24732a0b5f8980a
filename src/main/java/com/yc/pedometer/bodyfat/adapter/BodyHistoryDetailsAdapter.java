/*
 * ListView adapter over BodySectionBean items for the body-fat history list. Items of type 1 are
 * month headers that show a formatted year-month and cannot be clicked. Every other item is a
 * measurement row showing time, day of month, body score and body-fat percent, with a background
 * chosen from BodyUtil's status code. getView inflates a fresh layout on every call, and its
 * ViewHolder only carries looked-up views within that call.
 */
package com.yc.pedometer.bodyfat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yc.pedometer.bodyfat.model.BodySectionBean;
import com.yc.pedometer.column.BodyUtil;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils2.TimeFormatUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;

public class BodyHistoryDetailsAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * May be null, in which case getCount reports 0. getItem has no null guard and relies on the
     * list asking only for positions below getCount.
     */
    private ArrayList<BodySectionBean> listData;
    private Context mContext;

    public BodyHistoryDetailsAdapter(Context context, ArrayList<BodySectionBean> listData) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        if (listData == null)
            return 0;
        else
            return listData.size();
    }

    @Override
    public BodySectionBean getItem(int position) {
        return listData.get(position);
    }

    @Override
    public boolean isEnabled(int position) {
        // type 1 is a month header row
        if (getItem(position).type == 1) {
            // Returning false makes header rows neither selectable nor clickable in the list.
            return false;
        } else {
            return super.isEnabled(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new holder and view are created on every call. convertView is overwritten, so recycled
        // views are not reused and the holder is never stored as a tag.
        ViewHolder holder = new ViewHolder();
        if (getItem(position).type == 1) {
            convertView = mInflater.inflate(R.layout.body_history_list_items_tag, null);
            holder.item_date = (TextView) convertView.findViewById(R.id.item_date);

            // Default header text, replaced by the item's year-month value when the list is
            // present.
            String calendar = "201710";

            if (listData != null) {
                calendar = listData.get(position).getMessages().getYearMonth();
                // A six-character year-month such as 201803 gets day 01 appended, so CalendarUtil
                // receives 20180301. A value of any other length is shown unchanged.
                if (calendar != null && calendar.length() == 6) {
                    calendar = CalendarUtil.getYearMonthDisplay(mContext, calendar + "01");
                }
            }
            holder.item_date.setText(calendar);


        } else {
            convertView = mInflater.inflate(R.layout.body_history_list_items, null);
            holder.item_date = (TextView) convertView.findViewById(R.id.item_date);
            holder.tv_the_time = (TextView) convertView.findViewById(R.id.tv_the_time);
            holder.tv_body_index = (TextView) convertView.findViewById(R.id.tv_body_index);
            holder.tv_body_fat_rate = (TextView) convertView.findViewById(R.id.tv_body_fat_rate);
            holder.tv_year_month = (TextView) convertView.findViewById(R.id.tv_year_month);

            String calendar = "";
            int startTime = 0;
            int BodyScoreValue = 0;
            float bodyFat = 0.0f;
            // Starts at 2 so the standard background is used unless BodyUtil returns another
            // status.
            int bodyWeightTypePadding = 2;

            if (listData != null) {
                calendar = listData.get(position).getMessages().getCalendar();
                startTime = listData.get(position).getMessages().getStartTime();
                BodyScoreValue = listData.get(position).getMessages().getBodyScore();
                bodyFat = listData.get(position).getMessages().getBodyFat();
                listData.get(position).getMessages().isBodyGender();
                listData.get(position).getMessages().getBodyAge();
                bodyWeightTypePadding = BodyUtil.getInstance().bodyTypePaddingStatus(0,listData.get(position).getMessages());
            }
            // startTime is passed as minutes, and the device's 12- or 24-hour setting picks the
            // format.
            holder.tv_the_time.setText(TimeFormatUtils.getInstance().minuteToTimeString(startTime, CalendarUtil.is24HourFormat(mContext)));

            // Only an eight-character date is used. Characters 6 and 7 are the day, so 20180315
            // shows 15 plus the daily suffix; otherwise the layout's own text stays.
            if (calendar != null && !calendar.equals("") && calendar.length() == 8) {
                holder.tv_year_month.setText(calendar.substring(6, 8) + StringUtil.getInstance().getStringResources(R.string.daily));
            }

            String result = TempratureUtils.getInstance().roundingToFloatString(1,(float) bodyFat);

            holder.tv_body_index.setText(BodyScoreValue + "");
            holder.tv_body_fat_rate.setText(StringUtil.getInstance().getStringResourcesPercent(result));
            // BodyUtil's code (computed with first argument 0) picks the background: 1 low, 2
            // standard, 3 high, 4 caveat. Any other value leaves the layout's default background.
            switch (bodyWeightTypePadding){
                case 1:
                    holder.tv_body_fat_rate.setBackgroundResource(R.drawable.body_fat_value_bg_low);
                    break;
                case 2:
                    holder.tv_body_fat_rate.setBackgroundResource(R.drawable.body_fat_value_bg_standard);
                    break;
                case 3:
                    holder.tv_body_fat_rate.setBackgroundResource(R.drawable.body_fat_value_bg_hight);
                    break;
                case 4:
                    holder.tv_body_fat_rate.setBackgroundResource(R.drawable.body_fat_value_bg_caveat);
                    break;
                default:
                    break;
            }

        }


        return convertView;
    }

    /**
     * Container for the looked-up TextViews during one getView call; header rows fill only
     * item_date.
     */
    static final class ViewHolder {
        TextView item_date;
        TextView tv_the_time;
        TextView tv_body_index;
        TextView tv_year_month;
        TextView tv_body_fat_rate;
    }

}
