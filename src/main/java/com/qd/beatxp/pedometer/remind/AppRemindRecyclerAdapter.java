/*
 * Binds AppRemindInfo items to RecyclerView rows showing a name, an icon and an on/off switch. The
 * switch image comes from isOpen. A click on the switch is passed, with the holder's current
 * position, to the listener set through setOnItemClickListener. The adapter never changes isOpen
 * itself, so any change of state is left to the listener and a later refresh.
 */
package com.qd.beatxp.pedometer.remind;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class AppRemindRecyclerAdapter extends RecyclerView.Adapter< AppRemindRecyclerAdapter.MyViewHolder> {
    private Context mContext;
    private List<AppRemindInfo> list;
    private OnItemClickListener listener;


    public AppRemindRecyclerAdapter(Context mContext, List<AppRemindInfo> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.app_remind_recycle_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int i) {
        boolean checked = list.get(i).isOpen();
        myViewHolder.ivAppName.setText(list.get(i).getAppName());
        myViewHolder.ivAppIcon.setImageResource(list.get(i).getAppIcon());
        // The on/off look is set through the background drawable, not through setChecked, so the
        // CheckBox's own checked state is not tied to isOpen.
        if(checked){
            myViewHolder.appSwitch.setBackgroundResource(R.drawable.switch_on);
        }else {
            myViewHolder.appSwitch.setBackgroundResource(R.drawable.switch_off);
        }
        myViewHolder.appSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // getAdapterPosition is read at click time instead of capturing i, so the
                    // position stays correct after items move; it can be RecyclerView.NO_POSITION
                    // while a change is pending.
                    listener.onItemClick(myViewHolder.itemView, myViewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        public View myView; //全身布局
        public TextView ivAppName; //应用名字
        public ImageView ivAppIcon; //该运行的应用的icon
        public CheckBox appSwitch;

        public MyViewHolder(View view){
            super(view);
            this.myView=view;
            ivAppName= view.findViewById(R.id.ivAppName);
            ivAppIcon=view.findViewById(R.id.ivAppIcon);
            appSwitch=view.findViewById(R.id.appSwitch);
        }
    }


    /**
     * When a list is already held, it is replaced by a fresh ArrayList before mList is added.
     * After the call the adapter shows only mList's items and no longer shares the list passed to
     * the constructor.
     */
    public void notifyData(List<AppRemindInfo> mList) {
        if (list != null) {
            list = new ArrayList<>();
        }
        list.addAll(mList);
        notifyDataSetChanged();
    }

    //定义item点击事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    //设置item点击事件的监听
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


}
