/*
 * Lists every stored body-fat record grouped into sections and opens the details screen for a
 * tapped row. initView loads the data once through setData and shows the empty-state layout when
 * nothing comes back. It then hands the same list to the adapter, so row positions match list
 * indexes in onItemClick.
 */
package com.qd.beatxp.pedometer.bodyfat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.bodyfat.adapter.BodyHistoryDetailsAdapter;
import com.yc.pedometer.bodyfat.model.BodySectionBean;
import com.yc.pedometer.column.BodyInfo;
import com.yc.pedometer.log.LogBody;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class BodyHistoryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    private LinearLayout history_no_data;
    private List<BodyInfo> mData;
    /**
     * Shared by the adapter and onItemClick. It is null when the query returns null.
     */
    ArrayList<BodySectionBean> mDataList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_history);
        mContext = getApplicationContext();
        initView();
    }

    private void initView() {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(StringUtil.getInstance().getStringResources(R.string.Body_History_Title));
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(this);

        ListView MyListView = findViewById(R.id.MyListView);
        MyListView.setOnItemClickListener(this);
        history_no_data = findViewById(R.id.history_no_data);

        mDataList = setData();
        // Null and empty are treated alike. The adapter is still set, with the same possibly null
        // list.
        if (mDataList == null || mDataList.size() == 0) {
            history_no_data.setVisibility(View.VISIBLE);
        } else {
            history_no_data.setVisibility(View.GONE);
        }
        MyListView.setAdapter(new BodyHistoryDetailsAdapter(mContext, mDataList));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Passes the tapped record's calendar time under "calendarTime", the same key BodyAgeActivity
     * reads to load one record.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogBody.i("onItemClick position =" + position + ",CalendarTime =" + mDataList.get(position).getMessages().getCalendarTime());
        Intent intent = new Intent(mContext, BodyDetailsActivity.class);
        intent.putExtra("calendarTime", mDataList.get(position).getMessages().getCalendarTime());
        startActivity(intent);
    }

    /**
     * Queries all records with " DESC" as the ordering argument and groups them with
     * BodySectionBean.getSectionData. Returns null only when the query itself returns null.
     */
    private ArrayList<BodySectionBean> setData() {
        mData = new ArrayList<BodyInfo>();
        mData = UTESQLOperate.getInstance(mContext).queryBodyFatAll(" DESC");
        if (mData != null) {
            ArrayList<BodySectionBean> beans = BodySectionBean.getSectionData(mData);
            return beans;
        }
        return null;
    }
}
