/*
 * Lets the user reorder the home screen function items by dragging rows in a vertical
 * RecyclerView, then save the new order. onCreate parses the stored JSON into list, which the
 * adapter shares by reference. It also attaches an ItemTouchHelper whose onMove swaps entries in
 * that same list. Save serializes list back to JSON in SPUtil and shows a ShowAlphaDialog; leaving
 * with back calls finish without writing, so the stored order stays as it was.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.yc.pedometer.info.HomeItemInfo;
import com.yc.pedometer.log.LogHome;
import com.yc.pedometer.utils.HomeItemManageUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeItemEditActivity extends BaseDrawsActivity implements View.OnClickListener {
    private final String  TAG = getClass().getSimpleName();
    private Context mContext;
    private RecyclerView myRecyclerView;
    private MyAdapter myAdapter;
    private TextView tv_save;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_item_edit);
        mContext = getApplicationContext();
        tv_save = findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        String jsonStr = SPUtil.getInstance().getHomeItemManageJson();
        // The parsed list replaces the empty default and is the object both the adapter and the
        // drag callback use, so it is assigned before the adapter is built.
        list = HomeItemManageUtil.getInstance().stringToJson(jsonStr);
        myRecyclerView = findViewById(R.id.myRecyclerView);
        myAdapter = new MyAdapter(list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        myRecyclerView.setLayoutManager(manager);
        myRecyclerView.setAdapter(myAdapter);
        itemTouchHelper.attachToRecyclerView(myRecyclerView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tv_save:
                LogHome.i("save="+new Gson().toJson(list));
                // Saves the list in its current dragged order; the log line above records the same
                // JSON.
                SPUtil.getInstance().setHomeItemManageJson(new Gson().toJson(list));
                ShowAlphaDialog.show(28,this);
                break;
        }
    }

    /**
     * Shared by the adapter, as itemList, and by onMove; swapping entries here is what reorders
     * the rows and what gets saved.
     */
    private List<HomeItemInfo> list = new ArrayList<>();
    class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_move;
        public TextView tv_name;
        public MyViewHolder(View itemView) {
            super(itemView);
            iv_move = itemView.findViewById(R.id.iv_move);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        //通过构造方法传递数据
        List<HomeItemInfo> itemList = new ArrayList<>();
        /**
         * Keeps the caller's list rather than a copy, so swaps made in onMove are seen directly by
         * getItemCount and onBindViewHolder.
         */
        public MyAdapter(List<HomeItemInfo> list) {
            itemList=list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.home_item_edit_recycler_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            String[] items = StringUtil.getInstance().getStringArray(R.array.function_item);
            // Each item's id is used as an index into the function_item string array, so ids have
            // to lie within that array's bounds.
            holder.tv_name.setText(items[itemList.get(position).getId()]);
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }
    }

    private ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            //设置能否拖动
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;//上下拖拽。不需要左右拖拽所以不需要设置
            int swipeFlags = 0;//禁止侧滑

            // Only vertical drags are enabled; with swipe flags of 0, rows cannot be swiped away,
            // which is why onSwiped is empty.
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // Adjacent swaps carry the dragged item one step at a time and keep the others in
            // order. Dragging from 1 to 3 swaps (1,2) then (2,3), so the item lands at 3 and the
            // two it passed each move up by one.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(list, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(list, i, i - 1);
                }
            }
            // Tells the adapter the row moved, matching the list swaps above; returning true
            // confirms the move to ItemTouchHelper.
            myAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

            // A row being dragged gets the black_trans_10 background; clearView sets it back to
            // colour 0, fully transparent, when the drag ends.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.black_trans_10));
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(0);
        }
    });
}
