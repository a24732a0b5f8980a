/*
 * Binds a list of timed-test entries (hour, minute and an on/off status) to rows that show a
 * formatted time and a switch. Taps on a row or its switch go to one registered
 * OnItemClickListener. Each tap checks the stored Bluetooth connection status when it happens, and
 * sends CLICK_DISCONNET instead of the normal code when that status is false. notifyData swaps in
 * a copied list and redraws every row.
 */
package com.yc.pedometer.bpprotocol;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.pedometer.utils.SPUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

/***
 * 定时检测的适配器
 */
public class BpTimedTestRecyclerAdapter extends RecyclerView.Adapter<BpTimedTestRecyclerAdapter.MyViewHolder> {

    private List<BpTimedTestInfo> list;
    /**
     * Click-type codes passed as the third argument of onItemClick: the whole row, the switch, or
     * any tap while disconnected.
     */
    public static final int CLICK_ITEM = 0;
    public static final int CLICK_CHECKBOX = 1;
    public static final int CLICK_DISCONNET = 2;

    /**
     * The list may be null; getItemCount then reports zero rows.
     */
    public BpTimedTestRecyclerAdapter(List<BpTimedTestInfo> list) {
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bp_timed_test_recycle_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final BpTimedTestInfo info = list.get(position);
        // Only status 0x01 shows the on drawable, and every other value shows off; only the
        // background is set here, not the CheckBox checked state.
        if (info.getTimedTestStatus() == 0x01) {
            holder.bp_timed_test_switch.setBackgroundResource(R.drawable.switch_on);
        } else {
            holder.bp_timed_test_switch.setBackgroundResource(R.drawable.switch_off);
        }
        holder.bp_timed_test_time.setText(BpProtocolUtils.getInstance().timeStringFormat(info.getHour(), info.getMinute()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (SPUtil.getInstance().getBleConnectStatus()) {
                        // The position is read when the tap happens rather than taken from the
                        // bind call, so it stays correct after items move; it can be NO_POSITION
                        // (-1) while the row is being removed.
                        listener.onItemClick(holder.itemView, holder.getAdapterPosition(), CLICK_ITEM);
                    } else {
                        listener.onItemClick(holder.itemView, holder.getAdapterPosition(), CLICK_DISCONNET);
                    }
                }
            }
        });


        holder.bp_timed_test_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (SPUtil.getInstance().getBleConnectStatus()) {
                        // The switch has its own listener, so a tap on it is handled here and
                        // reports CLICK_CHECKBOX rather than CLICK_ITEM.
                        listener.onItemClick(holder.itemView, holder.getAdapterPosition(), CLICK_CHECKBOX);
                    } else {
                        listener.onItemClick(holder.itemView, holder.getAdapterPosition(), CLICK_DISCONNET);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public View myView;
        public TextView bp_timed_test_time;
        public CheckBox bp_timed_test_switch;

        public MyViewHolder(View itemView) {
            super(itemView);
            myView = itemView;
            bp_timed_test_time = (TextView) itemView.findViewById(R.id.bp_timed_test_time);
            bp_timed_test_switch = (CheckBox) itemView.findViewById(R.id.bp_timed_test_switch);
        }
    }

    /***
     * 刷新界面
     * @param list
     */
    public void notifyData(List<BpTimedTestInfo> list) {

        // A fresh list replaces the held one (or none) before the new items are added, so later
        // changes to the caller's list do not reach the adapter.
        this.list = new ArrayList<>();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /***
     * 创建一个回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, int clickType);
    }

    /***
     * 在activity里面adapter就是调用的这个方法,将点击事件监听传递给adapter
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Only one listener is kept, and a later call replaces it; with none set, taps do nothing.
        this.listener = listener;
    }

    private OnItemClickListener listener;
}
