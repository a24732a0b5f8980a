/*
 * Renders the weekly sleep chart as one bar per week range, with each bar's height proportional to
 * that week's total relative to the largest total present when the adapter was built.
 * onCreateViewHolder only inflates and caches the view. Bar size, colours and the week label are
 * applied in onViewSelected, depending on whether the item has focus. getItemView hands back the
 * view inflated most recently.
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

public class SleepWeekListViewAdapter extends RecyclerView.Adapter implements AutoLocateHorizontalView.IAutoLocateHorizontalView {

    /**
     * Per-week totals read by position; they must line up index for index with weekList.
     */
    List<Integer> mSources;
    List<String> weekArr;
    private int maxValue = -1;
    /**
     * Height in pixels given to the week with the largest total.
     */
    private int maxHeight = 320;//最大高度px

    private View itemView;
    private Context context;

    public SleepWeekListViewAdapter(Context context, List<Integer> sources, List<String> weekList) {
        mSources = sources;
        this.weekArr = weekList;
        this.context = context;

        // Scans once for the maximum; maxValue is not recomputed afterwards, so later changes to
        // the source list leave the scale unchanged.
        for (Integer integer : sources) {
            if (integer > maxValue) {
                maxValue = integer;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_bar, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        // The count follows the week list, so the source list needs at least as many entries for
        // every position to have a height.
        return weekArr.size();
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public void onViewSelected(boolean hasFocus, int pos, RecyclerView.ViewHolder holder, int itemWidth) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ViewGroup.LayoutParams layoutParams = viewHolder.bar.getLayoutParams();
        // For example, a week total of 1500 with a largest total of 3000 gives 0.5 * 320 = 160 px.
        layoutParams.height = (int) (mSources.get(pos) * 1.0f / maxValue * maxHeight);
        //按钮的宽度占整个item的5/6
        layoutParams.width = itemWidth * 5 / 6;
        viewHolder.bar.setLayoutParams(layoutParams);

        String week;
        // Focus only changes the colour of the bar and label; the label text is the same either
        // way.
        if (hasFocus) {
            viewHolder.bar.setBackgroundColor(context.getResources().getColor(R.color.sleep_seleted));
            viewHolder.tvAge.setTextColor(context.getResources().getColor(R.color.sleep_seleted));
            week = CalendarUtil.subWeek(context, weekArr.get(pos));
            viewHolder.tvAge.setText(week);
        } else {
            viewHolder.bar.setBackgroundColor(context.getResources().getColor(R.color.sleep_no_seleted));
            viewHolder.tvAge.setTextColor(context.getResources().getColor(R.color.sleep_no_seleted));
            week = CalendarUtil.subWeek(context, weekArr.get(pos));
            viewHolder.tvAge.setText(week);
        }
    }

    //继承的时候注意是 RecyclerView的 .ViewHolder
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
