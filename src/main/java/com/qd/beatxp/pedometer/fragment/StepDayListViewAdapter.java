/*
 * Fills a ListView with one row per activity segment of a day, each showing a walk or run icon and
 * label, the time span, steps, distance with its unit, and calories. Distance and calories are
 * computed from the step count with a mode that depends on the segment type. At most four rows are
 * reported until setCount is called, after which every list entry is shown. The distance unit is
 * fixed when the adapter is built, and rows are display-only because isEnabled returns false.
 */
package com.qd.beatxp.pedometer.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.pedometer.column.PedometerUtils;
import com.yc.pedometer.info.StepDayListViewInfo;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.MetriceUtils;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.UnitUtils;
import com.yc.pedometer.utils2.TimeFormatUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;

public class StepDayListViewAdapter extends BaseAdapter {
    private ArrayList<StepDayListViewInfo> mList;
    private Context mContext;
    /**
     * Row cap used by getCount: with ten entries the list shows 4 rows until setCount sets it to
     * 10; lists shorter than four overwrite it with their own size.
     */
    private int count = 4;
    /**
     * Read once in the constructor, so a unit change made later only shows up in a newly built
     * adapter.
     */
    private boolean isMetriceUnit = true;//要被显示的单位
    public StepDayListViewAdapter(Context context,ArrayList<StepDayListViewInfo> list) {
        this.mList = list;
        this.mContext = context;
        isMetriceUnit = MetriceUtils.getInstance().getMetrice();
    }
    /**
     * Lifts the four-row cap to the current list size, and notifyDataSetChanged makes the ListView
     * ask getCount again and redraw; mList must be non-null here.
     */
    public void setCount() {
        this.count = mList.size();
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        if(mList == null){
            return 0;
        }else if(mList.size() < 4 ){
            count = mList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int posotion) {
        if(mList == null){
            return null;
        }
        // The position must lie inside mList, or ArrayList.get throws.
        return mList.get(posotion);
    }

    @Override
    public long getItemId(int posotion) {
        return posotion;
    }

    @Override
    public View getView(int position,  View contentView, ViewGroup arg2) {
        ViewHolder holder;
        // The ViewHolder is stored as the row's tag, so recycled rows skip the findViewById
        // lookups and only have their contents rewritten below.
        if (contentView == null) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.step_day_listview_item, null);
            holder = new ViewHolder();
            holder.img = (ImageView) contentView.findViewById(R.id.iv_sport_type);
            holder.type = (TextView) contentView.findViewById(R.id.tv_sport_type);
            holder.time = (TextView) contentView.findViewById(R.id.time);
            holder.step = (TextView) contentView.findViewById(R.id.step);
            holder.distance = (TextView) contentView.findViewById(R.id.distance);
            holder.tv_distance_unit = (TextView) contentView.findViewById(R.id.tv_distance_unit);
            holder.calories = (TextView) contentView.findViewById(R.id.calories);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        // With no data a recycled row is returned as it is, so it still shows whatever it held
        // before.
        if(mList == null || mList.size() == 0){
            return contentView;
        }
        int type = mList.get(position).getType();
        int time = mList.get(position).getTime();
        int duration = mList.get(position).getDuration();
        int startTime = mList.get(position).getStartTime();
        int endTime = mList.get(position).getEndTime();
        int step = mList.get(position).getStep();
        LogUtils.i("type="+type+",time="+time+",duration="+duration+",startTime="+startTime+",endTime="+endTime+",step="+step);
        float distance ;
        // Type 0 is drawn as walking and any other value as running; the same type picks mode 1 or
        // 2 for the distance and calorie calculations.
        if(type == 0){
            holder.img.setImageResource(R.drawable.icon_step_frg_walk);
            holder.type.setText(StringUtil.getInstance().getStringResources(R.string.walk));
            distance = PedometerUtils.getInstance(mContext).calculateDistance(step,1);
            holder.calories.setText(""+PedometerUtils.getInstance(mContext).calculateCalories(step,1));
        }else{
            holder.img.setImageResource(R.drawable.icon_step_frg_run);
            holder.type.setText(StringUtil.getInstance().getStringResources(R.string.run));
            distance = PedometerUtils.getInstance(mContext).calculateDistance(step,2);
            holder.calories.setText(""+PedometerUtils.getInstance(mContext).calculateCalories(step,2));
        }
        // The distance is computed in kilometres and converted with UnitUtils.kmToMale only when
        // the saved unit setting is not metric, so the unit label matches.
        if(!isMetriceUnit){
            distance = UnitUtils.kmToMale(distance);
            holder.tv_distance_unit.setText(StringUtil.getInstance().getStringResources(R.string.units_imperial));
        }else{
            holder.tv_distance_unit.setText(StringUtil.getInstance().getStringResources(R.string.kilometers));
        }
        // Start and end times are given in minutes and formatted in 12- or 24-hour style to match
        // the device setting, then joined with "~".
        holder.time.setText(  TimeFormatUtils.getInstance().minuteToTimeString(startTime,CalendarUtil.is24HourFormat(mContext)) +"~"+ TimeFormatUtils.getInstance().minuteToTimeString(endTime,CalendarUtil.is24HourFormat(mContext)));
        holder.step.setText(""+step);
        holder.distance.setText(""+distance);
        return contentView;
    }


    class ViewHolder {
        private ImageView img;
        private TextView  type;//运动类型
        private TextView time;//时间
        private TextView step;//步数
        private TextView distance;//距离
        private TextView tv_distance_unit;//距离单位
        private TextView calories;//卡路里
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}
