/*
 * Shows sleep statistics on three swipeable pages (day, week, month) linked to a tab strip, with
 * back, share and calendar buttons above them. onCreate builds the pager first, then wires the
 * buttons, then gets the database helper that the calendar button later reads for dates that have
 * sleep records. onPageSelected hides the calendar button whenever a page other than the first is
 * selected. Sharing runs only when the network is available; otherwise a notice dialog is shown.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.qd.beatxp.pedometer.calendar.CalendarDialogCommon;
import com.qd.beatxp.pedometer.fragment.CustomViewPager;
import com.qd.beatxp.pedometer.fragment.FragmentSleepDetailsDay;
import com.qd.beatxp.pedometer.fragment.SleepMonthFragment2;
import com.qd.beatxp.pedometer.fragment.SleepWeekFragment2;
import com.qd.beatxp.pedometer.fragment.SportsDetailsFragAdapter;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.utils.CustomShareUtils;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠详情入口
 */
public class SleepDetailsActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
	private TabLayout mTab;
	private CustomViewPager vp;
	/**
	 * Page order is list order: index 0 is the day page, 1 the week page and 2 the month page, and
	 * onPageSelected relies on index 0 being the day page.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private ImageView back, share, showDateDialog;
	private Context mContext;
	private UTESQLOperate mySQLOperate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details_sleep);
		mContext = getApplicationContext();
		vp = (CustomViewPager) this.findViewById(R.id.vp_statistical);
		vp.setPagingEnabled(true);
		mTab = (TabLayout) this.findViewById(R.id.tab);

		initViewPage();

		back = (ImageView) this.findViewById(R.id.back);
		back.setOnClickListener(this);
		share = (ImageView) this.findViewById(R.id.share);
		share.setOnClickListener(this);
		showDateDialog = (ImageView) this.findViewById(R.id.showDateDialog);
		showDateDialog.setOnClickListener(this);

		// Only showCalendarDialog uses this helper, so it must be assigned before the calendar
		// button can be tapped.
		mySQLOperate = UTESQLOperate.getInstance(mContext);

	}

	/**
	 * 初始化viewpage
	 */
	private void initViewPage() {
		fragments.add(FragmentSleepDetailsDay.getInstance());
		fragments.add(SleepWeekFragment2.getInstance());
		fragments.add(SleepMonthFragment2.getInstance());

		List<String> list = new ArrayList<String>();
		list.add(StringUtil.getInstance().getStringResources(R.string.daily));
		list.add(StringUtil.getInstance().getStringResources(R.string.week));
		list.add(StringUtil.getInstance().getStringResources(R.string.month));

		for (int i = 0; i < list.size(); i++) {
			mTab.addTab(mTab.newTab().setText(list.get(i)));
		}
		mTab.setupWithViewPager(vp);

		// With the three titles added above, this test is false and the tabs use MODE_FIXED;
		// scrolling tabs would need five or more titles.
		if (list.size() > 4) {
			mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
		} else {
			mTab.setTabMode(TabLayout.MODE_FIXED);
		}

		// 给viewpage设置适配器
		SportsDetailsFragAdapter adapter = new SportsDetailsFragAdapter(getSupportFragmentManager(), fragments, list);
		vp.setAdapter(adapter);
		// A limit equal to the page count (3) keeps every fragment alive while the user swipes, so
		// pages are not rebuilt on each visit.
		vp.setOffscreenPageLimit(fragments.size());
		vp.setCurrentItem(0);
		// The page listener is attached after setCurrentItem(0); showDateDialog is not yet
		// assigned when onCreate calls this method, so onPageSelected must not run before then.
		vp.setOnPageChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.showDateDialog) {
			showCalendarDialog();
		} else if (id == R.id.share) {
			if (NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
				CustomShareUtils.getInstance(this).shareApk(vp);
			} else {
				ShowAlphaDialog.show(2, this);
			}
		} else if (id == R.id.back) {
			this.finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * 显示dialog
	 */
	private void showCalendarDialog() {
		// Gathers the calendar strings of all stored sleep records for the dialog. Entries that
		// are null, equal to the literal "calendar", or not exactly eight characters long are
		// skipped; a null result from the query gives an empty list.
		List<SleepTimeInfo> list = mySQLOperate.queryAllSleepInfo();
		List<String> calendarList = new ArrayList<String>();
		if (list != null) {
			for (int i = 0, cont = list.size(); i < cont; i++) {
				String calendar = list.get(i).getCalendar();
				if (calendar != null && (!calendar.equals("calendar")) && calendar.length() == 8)
					calendarList.add(calendar);
			}
		}
		CalendarDialogCommon dialog = new CalendarDialogCommon(mContext, calendarList, this.getResources().getColor(R.color.sleep_bg_color));
		dialog.setDialogType(1);
		// The dialog is built with the application context, so the activity itself is passed here
		// as well.
		dialog.setContext(SleepDetailsActivity.this);
		dialog.setCancelable(false);
		dialog.show(getFragmentManager(), "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// arg0 is the index of the newly selected page, and 0 is the day page.
		if (arg0 == 0) {
			showDateDialog.setVisibility(View.VISIBLE);
		} else {
			showDateDialog.setVisibility(View.GONE);

		}
	}
}
