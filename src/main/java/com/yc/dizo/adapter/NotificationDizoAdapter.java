/*
 * Shows a list of titles, each with a switch-style button whose on or off look comes from a
 * boolean array at the same index. Rows reuse recycled views through a ViewHolder kept in the
 * view's tag. Every button click goes to one Callback, and the row position is left in the
 * button's tag for the receiver to read.
 */
package com.yc.dizo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.seltavan.beatxp.R;

import java.util.List;

public class NotificationDizoAdapter extends BaseAdapter implements View.OnClickListener {

    private List<String> mList;
    private LayoutInflater mInflater;
    private Callback mCallback;
    /**
     * Indexed by row position, so it must hold at least as many entries as mList.
     */
    private boolean[] mButtonList;
    public NotificationDizoAdapter(Context mContext, List<String > list,boolean[] button,Callback callback){
        mList=list;
        mInflater=LayoutInflater.from(mContext);
        mButtonList=button;
        mCallback=callback;
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public String getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if(view == null){
            view = mInflater.inflate(R.layout.activity_dizonotification_neew_item, null);
            holder = new ViewHolder();

            holder.textView = (TextView) view.findViewById(R.id.tv_title_item);
            holder.button = (Button) view.findViewById(R.id.cb_dizo_notifica_item);

            view.setTag(holder);
        } else{
            holder = (ViewHolder) view.getTag();
        }

        holder.textView.setText(mList.get(i));

        // For list {A, B} and flags {true, false}, row 0 shows switch_on and row 1 shows
        // switch_off.
        if(mButtonList[i]) {
            holder.button.setBackgroundResource(R.drawable.switch_on);
        }else{
            holder.button.setBackgroundResource(R.drawable.switch_off);
        }
        holder.button.setOnClickListener(this);
        // The position goes in the tag so Callback.click can tell which row's button was tapped;
        // it is set again on every bind because recycled views move between rows.
        holder.button.setTag(i);
        return view;
    }
    public class ViewHolder{
        public TextView textView;
        public Button button;
    }

    public interface Callback{
        void click(View view);
    }

    @Override
    public void onClick(View view) {
        mCallback.click(view);
    }
}
