/*
 * Lists the stored ECG records grouped into sections, and shows a no-data layout when there are
 * none. The records are loaded once in onCreate through setData. The same list feeds the adapter
 * and the click handler, so a tapped position opens EcgHistoryDetailsActivity for that entry's
 * calendar time.
 */
package com.qd.beatxp.pedometer.ecg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.log.LogEcg;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class EcgHistoryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private final String TAG = getClass().getSimpleName();
	private List<EcgInfo> mData;
	private Context mContext;
	/**
	 * Shared by the adapter and onItemClick, so list positions index the same entries.
	 */
	ArrayList<EcgSectionBean> mDataList = null;
	private LinearLayout history_no_data;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ecg_history);
		mContext = getApplicationContext();

		initView();
	}

	private void initView() {
		((TextView) findViewById(R.id.tv_title)).setText(StringUtil.getInstance().getStringResources(R.string.Body_History_Title));
		findViewById(R.id.back).setOnClickListener(this);
		ListView mListView = findViewById(R.id.MyListView);
		mListView.setOnItemClickListener(this);
		history_no_data = findViewById(R.id.history_no_data);

		mDataList = setData();
		// A null or empty result shows the placeholder. The adapter is still created with that
		// list.
		if (mDataList == null || mDataList.size() == 0) {
			history_no_data.setVisibility(View.VISIBLE);
		} else {
			history_no_data.setVisibility(View.GONE);
		}
		EcgHistoryDetailsAdapter ecgHistoryDetailsAdapter = new EcgHistoryDetailsAdapter(mContext, mDataList);
		mListView.setAdapter(ecgHistoryDetailsAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * @return all stored ECG records grouped into sections, or null if the query returned none
	 */
	private ArrayList<EcgSectionBean> setData() {
		mData = new ArrayList<EcgInfo>();
		// The query is given a descending sort order, and its result replaces the empty list
		// created above.
		mData = UTESQLOperate.getInstance(mContext).queryEcgAll(" DESC");
		if (null != mData) {
			return EcgSectionBean.getSectionData(mData);
		} else
			return null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes mDataList directly. The record's calendar time is passed to the
		// details screen under the key calendarTime.
		LogEcg.i("onItemClick position =" + position + ",CalendarTime =" + mDataList.get(position).getMessages().getCalendarTime());
		Intent intent = new Intent(mContext, EcgHistoryDetailsActivity.class);
		intent.putExtra("calendarTime", mDataList.get(position).getMessages().getCalendarTime());
		startActivity(intent);
	}
}
