/*
 * RecyclerView adapter that draws each LogShareInfo's name in a log_share_recycle_item row and
 * reports row clicks to an optional OnItemClickListener. It keeps a reference to the list it is
 * given, not a copy, until notifyData switches to a new list.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.pedometer.log.LogShareInfo;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class LogShareRecyclerAdapter extends RecyclerView.Adapter<LogShareRecyclerAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * A reference to the caller's list, not a copy, so changes the caller makes show up after the
     * next notify.
     */
    private List<LogShareInfo> list;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    private OnItemClickListener listener;


    public LogShareRecyclerAdapter(Context mContext, List<LogShareInfo> mList) {
        this.mContext = mContext;
        this.list = mList;
    }

    @Override
    public LogShareRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.log_share_recycle_item, viewGroup
                , false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int i) {
        String logName = list.get(i).getLogName();
        myViewHolder.tv_log_name.setText(logName);
        // Each bind sets a new listener on the row, replacing the one from the view's previous
        // use.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, clicks are ignored.
                if (listener != null) {
                    // The position is read when the click happens, not taken from the i captured
                    // at bind time, so it reflects the row's current place in the adapter.
                    listener.onItemClick(myViewHolder.itemView,myViewHolder.getAdapterPosition());
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * If a list is already set, the adapter switches to a new list holding mList's items, so later
     * changes to mList are no longer seen; then every row is redrawn.
     */
    public void notifyData(List<LogShareInfo> mList) {
        if (list != null) {
            list = new ArrayList<>();
        }
        list.addAll(mList);
        this.notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public  TextView tv_log_name;
        /**
         * Holds the same view as itemView, the row's root.
         */
        public View myView;

        public MyViewHolder(View v) {
            super(v);
            myView = v;
            tv_log_name = (TextView) v.findViewById(R.id.tv_log_name);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

}
