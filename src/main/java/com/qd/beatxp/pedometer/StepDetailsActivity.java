/*
 * Shows step history in a swipeable pager of three pages (daily, weekly, monthly) tied to a tab
 * strip, with back, share and date-picker buttons in the header. onCreate builds the pager first,
 * then wires the buttons and opens the step database. The database is read only when the date
 * picker is opened, turning the stored day records into a list of dates for a calendar dialog.
 * Page changes drive the date-picker button's visibility, so it is offered only on the daily page.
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
import com.qd.beatxp.pedometer.fragment.FragmentStepDetailsDay;
import com.qd.beatxp.pedometer.fragment.SportsDetailsFragAdapter;
import com.qd.beatxp.pedometer.fragment.StepMonthFragment2;
import com.qd.beatxp.pedometer.fragment.StepWeekFragment2;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.utils.CustomShareUtils;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

// 步数详情界面
public class StepDetailsActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private CustomViewPager vp;
    private ArrayList<Fragment> fragments;
    private ImageView back, share, showDateDialog;
    private Context mContext;
    /**
     * Step database handle, set at the end of onCreate and read only by showCalendarDialog.
     */
    private UTESQLOperate mySQLOperate;
    private TabLayout mTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_step);
        fragments = new ArrayList<>();
        mContext = getApplicationContext();
        vp = (CustomViewPager) findViewById(R.id.vp_statistical);
        vp.setPagingEnabled(true);
        mTab = (TabLayout) findViewById(R.id.tab);
        initViewPage();
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        share = (ImageView) findViewById(R.id.share);
        share.setOnClickListener(this);
        showDateDialog = (ImageView) findViewById(R.id.showDateDialog);
        showDateDialog.setOnClickListener(this);
        //数据库
        mySQLOperate = UTESQLOperate.getInstance(mContext);
    }

    private void initViewPage() {
        FragmentStepDetailsDay fragmentStepDetailsDay = FragmentStepDetailsDay.getInstance();
        StepWeekFragment2 stepWeekFragment2 = StepWeekFragment2.getInstance();
        StepMonthFragment2 stepMonthFragment = StepMonthFragment2.getInstance();
        // The add order fixes the page indexes as 0 day, 1 week, 2 month; the titles below follow
        // the same order, and onPageSelected relies on index 0 being the daily page.
        fragments.add(fragmentStepDetailsDay);
        fragments.add(stepWeekFragment2);
        fragments.add(stepMonthFragment);
        List<String> mTitles = new ArrayList<>();
        mTitles.add(StringUtil.getInstance().getStringResources(R.string.daily));
        mTitles.add(StringUtil.getInstance().getStringResources(R.string.week));
        mTitles.add(StringUtil.getInstance().getStringResources(R.string.month));
        for (int i = 0; i < mTitles.size(); i++) {
            mTab.addTab(mTab.newTab().setText(mTitles.get(i)));
        }
        // setupWithViewPager rebuilds the tabs from the adapter's page titles once the adapter is
        // set, so the titles passed to SportsDetailsFragAdapter are what the tabs end up showing.
        mTab.setupWithViewPager(vp);
        if (mTitles.size() > 4) {
            mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            mTab.setTabMode(TabLayout.MODE_FIXED);
        }
        SportsDetailsFragAdapter mAdapter = new SportsDetailsFragAdapter(getSupportFragmentManager(), fragments, mTitles);
        vp.setAdapter(mAdapter);
        // A limit of 3 covers both neighbours of any of the three pages, so no page fragment is
        // dropped while swiping; the listener is attached after setCurrentItem(0), so that call
        // does not reach onPageSelected.
        vp.setOffscreenPageLimit(3);
        vp.setCurrentItem(0);
        vp.setOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.share:
                // Without a network the share helper is skipped and ShowAlphaDialog type 2 is
                // shown instead.
                if (NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                    CustomShareUtils.getInstance(StepDetailsActivity.this).shareApk(vp);
                } else {
                    ShowAlphaDialog.show(2, this);
                }
                break;
            case R.id.showDateDialog:
                showCalendarDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void showCalendarDialog() {
        List<StepOneDayAllInfo> list = mySQLOperate.queryStepAllDayDetails();
        List<String> listDate = new ArrayList<>();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                String date = list.get(i).getCalendar();
                // Keeps only non-null dates that are exactly 8 characters and not the literal
                // "calendar"; a null query result leaves listDate empty, and the dialog still
                // opens.
                if (date != null && !date.equals("calendar") && date.length() == 8) {
                    listDate.add(date);
                }
            }
        }
        CalendarDialogCommon common = new CalendarDialogCommon(mContext, listDate, getResources().getColor(R.color.step_bg_color));
        common.setContext(this);
        // Dialog type 0 with the step background colour; setCancelable(false) stops back presses
        // and outside touches from dismissing it.
        common.setDialogType(0);
        common.setCancelable(false);
        common.show(getFragmentManager(), "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Only page 0, the daily page, keeps the date-picker button; the week and month pages hide
        // it with GONE.
        if (i == 0) {
            showDateDialog.setVisibility(View.VISIBLE);
        } else {
            showDateDialog.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
