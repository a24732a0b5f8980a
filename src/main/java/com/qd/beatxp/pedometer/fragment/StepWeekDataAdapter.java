/*
 * Supplies bars for the weekly AutoLocateHorizontalView chart, using one step total per week
 * label. The constructor records the largest total, and every bar height is scaled against it.
 * Bars are sized, coloured and labelled in onViewSelected, which the horizontal view calls for
 * each item; onBindViewHolder is empty. getItemCount follows the week label list, so the step list
 * needs at least as many entries.
 */
package com.qd.beatxp.pedometer.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qd.beatxp.pedometer.customview.AutoLocateHorizontalView;
import com.yc.pedometer.utils.CalendarUtil;
import com.seltavan.beatxp.R;

import java.util.List;

/**
 *自定义Adapter
 */
public class StepWeekDataAdapter extends RecyclerView.Adapter implements AutoLocateHorizontalView.IAutoLocateHorizontalView {  //实现接口

    private View itemView;
    /**
     * Stays -1 for an empty source list, because no value is ever compared against it.
     */
    private int maxValue = -1;
    /**
     * The tallest bar, for the highest weekly total, is 320 pixels high.
     */
    private int maxHeight = 320;//柱形最大高度
    List<Integer> mSources;
    List<String> weekArr;
    private Context mContext;

    public StepWeekDataAdapter(Context mContext, List<Integer> sources, List<String> weekArr) {
        this.mSources = sources;
        this.weekArr = weekArr;
        this.mContext = mContext;

        for (Integer source : sources) {
            if (source > maxValue) {
                maxValue = source;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each inflation replaces the stored view, so getItemView always returns the most recent
        // one.
        itemView = LayoutInflater.from(mContext).inflate(R.layout.item_bar, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return weekArr.size();
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public void onViewSelected(boolean hasFocus, int pos, RecyclerView.ViewHolder holder, int itemWidth) {
        //RecyclerView对应View的宽高仍然修改LayoutParams
        ViewHolder holder1 = (ViewHolder) holder;
        ViewGroup.LayoutParams lp = holder1.bar.getLayoutParams();
        // Scales linearly, for example 20000 steps against a maximum of 80000 gives 0.25 * 320 =
        // 80 px.
        lp.height = (int) ((mSources.get(pos) * 1.0f / maxValue) * maxHeight);//单个view的高度
        // Integer math keeps five sixths of the slot width, so a 100 px slot gives 83 px, leaving
        // a gap between bars.
        lp.width = itemWidth * 5 / 6;//单个view的宽度
        holder1.bar.setLayoutParams(lp);

        //根据是否获得焦点来高亮显示
        if (hasFocus) {
            holder1.bar.setBackgroundColor(mContext.getResources().getColor(R.color.step_column_selected_color));
            holder1.tvAge.setTextColor(mContext.getResources().getColor(R.color.step_column_selected_color));
            holder1.tvAge.setText(CalendarUtil.subWeek(mContext, weekArr.get(pos)));
        } else {
            holder1.bar.setBackgroundColor(mContext.getResources().getColor(R.color.step_column_color));
            holder1.tvAge.setTextColor(mContext.getResources().getColor(R.color.white));
            holder1.tvAge.setText(CalendarUtil.subWeek(mContext, weekArr.get(pos)));
        }
    }

    /**
     * Caches the bar and its label view so that onViewSelected can restyle them without looking
     * them up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public View bar;
        public TextView tvAge;

        public ViewHolder(View itemView) {
            super(itemView);
            bar = itemView.findViewById(R.id.view_bar);
            tvAge = (TextView) itemView.findViewById(R.id.tv_bar);
        }
    }

}
