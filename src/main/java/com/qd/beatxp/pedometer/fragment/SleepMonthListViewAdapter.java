/*
 * Draws one vertical bar per month entry, scaling each bar's height against the largest source
 * value and showing the focused bar and its label in the selected colour. The constructor finds
 * that maximum once, so heights are always measured against the values present at construction.
 * Views are only inflated in onCreateViewHolder. Bar size, colour and label text are all applied
 * in onViewSelected, and getItemView returns the view inflated most recently.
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

public class SleepMonthListViewAdapter extends RecyclerView.Adapter implements AutoLocateHorizontalView.IAutoLocateHorizontalView {

    List<Integer> mSources;
    List<String> monthArr;
    private int maxValue = -1;
    /**
     * Height given to the bar holding the largest value; every other bar scales linearly below it.
     */
    private int maxHeight = 350;//最大高度px
    private View itemView;
    private Context mContext;

    public SleepMonthListViewAdapter(Context context, List<Integer> sources, List<String> monthArr) {
        mSources = sources;
        this.monthArr = monthArr;
        mContext = context;

        // maxValue starts at -1 and ends as the largest source value, the denominator for every
        // bar height.
        for (Integer integer : sources) {
            if (integer > maxValue) {
                maxValue = integer;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        itemView = LayoutInflater.from(mContext).inflate(R.layout.item_bar, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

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
        ViewHolder viewHolder = (ViewHolder) holder;
        ViewGroup.LayoutParams layoutParams = viewHolder.bar.getLayoutParams();
        // Height is value / maxValue * maxHeight, e.g. 240 with a maximum of 480 gives 0.5 * 350 =
        // 175 px.
        layoutParams.height = (int) (mSources.get(pos) * 1.0f / maxValue * maxHeight);
        //按钮的宽度占整个item的5/6
        layoutParams.width = itemWidth * 5 / 6;
        viewHolder.bar.setLayoutParams(layoutParams);

        String month;
        // Both branches set the same label text; only the bar and text colours differ between
        // focused and unfocused items.
        if (hasFocus) {
            viewHolder.bar.setBackgroundColor(mContext.getResources().getColor(R.color.sleep_seleted));
            viewHolder.tvAge.setTextColor(mContext.getResources().getColor(R.color.sleep_seleted));
            month = CalendarUtil.subMonth(mContext,monthArr.get(pos));
            viewHolder.tvAge.setText(month);
        } else {
            viewHolder.bar.setBackgroundColor(mContext.getResources().getColor(R.color.sleep_no_seleted));
            viewHolder.tvAge.setTextColor(mContext.getResources().getColor(R.color.sleep_no_seleted));
            month = CalendarUtil.subMonth(mContext,monthArr.get(pos));
            viewHolder.tvAge.setText(month);
        }

    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        public View bar;
        public TextView tvAge;

        public ViewHolder(View view) {
            super(view);
            bar = view.findViewById(R.id.view_bar);
            tvAge = view.findViewById(R.id.tv_bar);
        }
    }
}
