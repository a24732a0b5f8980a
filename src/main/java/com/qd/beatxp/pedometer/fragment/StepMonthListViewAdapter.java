/*
 * Supplies bars for the monthly AutoLocateHorizontalView chart. The constructor records the
 * largest step total, and each bar's height is scaled against it. Sizing, colour and the month
 * label are set in onViewSelected, which the horizontal view calls for each item; onBindViewHolder
 * does nothing. The item count comes from the label list, so the step list must be at least as
 * long.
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
public class StepMonthListViewAdapter extends RecyclerView.Adapter implements AutoLocateHorizontalView.IAutoLocateHorizontalView {  //实现接口

    private View itemView;
    /**
     * Stays -1 when the source list is empty or holds only values below -1.
     */
    private int maxValue = -1;
    /**
     * The maximum bar height, in pixels, reached by the month with the highest total.
     */
    private int maxHeight = 350;//柱形最大高度
    List<Integer> mSources;
    List<String> monthArr;
    private Context mContext;

    public StepMonthListViewAdapter(Context mContext, List<Integer> sources, List<String> weekArr) {
        this.mSources = sources;//步数
        this.monthArr = weekArr;
        this.mContext = mContext;

        for (Integer source : sources) {
            if (source > maxValue) {
                maxValue = source;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps the most recently inflated item view, which getItemView hands back to the
        // horizontal view.
        itemView = LayoutInflater.from(mContext).inflate(R.layout.item_bar, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return monthArr.size();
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
        // Scales the height linearly, for example 150000 steps against a maximum of 300000 gives
        // 0.5 * 350 = 175 px. The width is five sixths of the slot, so a 120 px slot gives a 100
        // px bar.
        lp.height = (int) ((mSources.get(pos) * 1.0f / maxValue) * maxHeight);
        lp.width = itemWidth * 5 / 6;
        holder1.bar.setLayoutParams(lp);

        //根据是否获得焦点来高亮显示
        if (hasFocus) {
            holder1.bar.setBackgroundColor(mContext.getResources().getColor(R.color.step_column_selected_color));
            holder1.tvAge.setTextColor(mContext.getResources().getColor(R.color.step_column_selected_color));
            holder1.tvAge.setText(CalendarUtil.subMonth(mContext, monthArr.get(pos)));
        } else {
            holder1.bar.setBackgroundColor(mContext.getResources().getColor(R.color.step_column_color));
            holder1.tvAge.setTextColor(mContext.getResources().getColor(R.color.white));
            holder1.tvAge.setText(CalendarUtil.subMonth(mContext, monthArr.get(pos)));
        }
    }

    /**
     * Looks up the bar view and its label once per inflated item.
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
