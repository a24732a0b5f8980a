/*
 * Shows the stored home-page function items as a vertical list of checkboxes and lets the user
 * turn each item on or off. The items come from a JSON string in SPUtil, which HomeItemManageUtil
 * parses in onCreate and again in onResume, so the list is rebuilt from storage each time the
 * screen returns to the front. Each toggle writes status 1 or 0 into the shared HomeItemInfo and,
 * when the JSON key already exists, saves the adapter's whole list back as JSON. The last checked
 * item cannot be unchecked, and both back paths finish with RESULT_OK.
 */
package com.qd.beatxp.pedometer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.yc.pedometer.info.HomeItemInfo;
import com.yc.pedometer.log.LogHome;
import com.yc.pedometer.utils.HomeItemManageUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页功能项管理
 */

public class HomeItemManageActivity extends BaseDrawsActivity implements View.OnClickListener {

    private final String TAG = this.getClass().getSimpleName();
    private Context mContext;
    private RecyclerView myRecyclerView;

    private MyAdapter myAdapter;
    /**
     * Replaced on every parse. After onResume the adapter holds its own list built by notifyData,
     * so this field and the adapter's list are different lists that share the same HomeItemInfo
     * objects.
     */
    private List<HomeItemInfo> list = new ArrayList<>();
    private TextView tv_edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_item_manage);
        // The application context is kept for the Toast shown when the user tries to uncheck the
        // last item.
        mContext = getApplicationContext();
        ImageView imageView = (ImageView) findViewById(R.id.back);
        imageView.setOnClickListener(this);
        String jsonString = SPUtil.getInstance().getHomeItemManageJson();
        LogHome.i("onCreate jsonString =" +jsonString);
        list =  HomeItemManageUtil.getInstance().stringToJson(jsonString);

        tv_edit = (TextView) findViewById(R.id.tv_edit);
        tv_edit.setOnClickListener(this);

        myRecyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);
        // The adapter starts with the list parsed here, but onResume runs right after onCreate and
        // refills it from a fresh parse.
        myAdapter = new MyAdapter(list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myRecyclerView.setLayoutManager(linearLayoutManager);
        myRecyclerView.setAdapter(myAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The items are read again on each resume, including on return from the edit screen opened
        // by tv_edit, so the rows match whatever is stored at that moment.
        String jsonString2 = SPUtil.getInstance().getHomeItemManageJson();
        LogHome.i("onResume jsonString =" + jsonString2);
        list =  HomeItemManageUtil.getInstance().stringToJson(jsonString2);
        myAdapter.notifyData(list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // 有结果返回
                Intent intent = new Intent(HomeItemManageActivity.this, MainActivity.class);
                // The back button and the system back key both end the same way: the caller
                // receives RESULT_OK before the screen closes.
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_edit:
                 startActivity(new Intent(HomeItemManageActivity.this, HomeItemEditActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 有结果返回
        Intent intent = new Intent(HomeItemManageActivity.this, MainActivity.class);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        List<HomeItemInfo> itemList = new ArrayList<>();

        public MyAdapter(List<HomeItemInfo> list) {
            itemList = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            //进行布局新建
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_item_manage_recycler_item, viewGroup
                    , false);
            return new MyViewHolder(view);
        }


        @Override
        public void onBindViewHolder(final MyViewHolder viewHolder, final int i) {
            String[] array = StringUtil.getInstance().getStringArray(R.array.function_item);
            // The item id is used as an index into the function_item string array, so every stored
            // id must lie between 0 and the array length minus one, or binding throws
            // ArrayIndexOutOfBoundsException.
            viewHolder.tv_name.setText(array[itemList.get(i).getId()]);
            LogHome.i("onBindViewHolder i="+i + ",tv_name ="+ array[itemList.get(i).getId()]);
            // The old listener is cleared and the box is set before the new listener is attached,
            // so binding does not fire it; the setChecked call below then keeps the same value.
            viewHolder.mCheckBox.setOnCheckedChangeListener(null);
            viewHolder.mCheckBox.setChecked(isTrue(itemList.get(i).getStatus()));
            viewHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The count uses the statuses before this change. For statuses [1,0,0],
                    // unchecking item 0 gives a count of 1, so it is refused. For [1,1,0], the
                    // count is 2, so item 0 becomes 0.
                    boolean isMoreThenOne = isMoreThenOne(itemList);// 是否有多余一个状态为true的数
                    if (!isMoreThenOne && !isChecked) {// 至少要显示一个功能项
                        Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.home_item_at_least_one), Toast.LENGTH_SHORT).show();
                        // Setting the box back to checked runs this listener again with isChecked
                        // true. That call takes the else branch and writes status 1 again, so the
                        // stored state stays unchanged.
                        viewHolder.mCheckBox.setChecked(isTrue(itemList.get(i).getStatus()));
                    } else {
                        if(isChecked){
                            itemList.get(i).setStatus(1);
                        }else{
                            itemList.get(i).setStatus(0);
                        }
                        // Nothing is written unless the key already exists. Without it, the change
                        // lives only in memory and is lost at the next onResume parse.
                        if (SPUtil.getInstance().containsHomeItemManageJson()) {
                            //保存List到对应的json中
                            SPUtil.getInstance().setHomeItemManageJson(new Gson().toJson((itemList)));
                        }
                    }
                }
            });
            viewHolder.mCheckBox.setChecked(isTrue(itemList.get(i).getStatus()));
        }


        @Override
        public int getItemCount() {
            return itemList.size();
        }

        /**
         * Redraws every row from the copied items, which is how onResume refreshes the screen
         * after each parse.
         */
        public void notifyData(List<HomeItemInfo> list) {
            if (itemList != null) {
                itemList = new ArrayList<>();
            }
            itemList.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    /**
     * 是否有多于一个状态为true的数
     *
     * @return
     */
    private boolean isMoreThenOne(List<HomeItemInfo> itemList) {
        // Only a status of exactly 1 is counted, so any other stored value counts as unchecked,
        // the same way isTrue reads it.
        int size = itemList.size();
        int count =0;
        for (int i =0;i<size;i++){
            if(itemList.get(i).getStatus() == 1){
                count ++;
            }
        }
        return count > 1;
    }

    /**
     * int 类型的数字转boolean 类型
     *
     * @param state
     * @return
     */
    private boolean isTrue(int state) {
        // Only 1 maps to true; 0 and every other value show as unchecked.
        boolean isTrue = state == 1 ? true : false;
        return isTrue;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public CheckBox mCheckBox;
        public TextView tv_name;

        public MyViewHolder(View v) {
            super(v);
            mCheckBox = (CheckBox) v.findViewById(R.id.mCheckBox);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
        }
    }

}
