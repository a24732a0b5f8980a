/*
 * Shows detail pages for one recorded exercise, found by the "exercise" and "sportType" extras
 * through UTESQLOperate. A track map page comes first only for sport types 0, 1 and 34 when the
 * record's sportsDataFrom is 0. A details page and a chart page always follow, and every page
 * receives the sport type and the record's start date. A page listener keeps selectedPage current.
 * The share button uses selectedPage and the number of tabs to decide whether to take a map
 * screenshot before sharing or to share the pager directly. Sharing needs a network; without one,
 * ShowAlphaDialog shows code 2.
 */
package com.qd.beatxp.pedometer.sports.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.google.android.material.tabs.TabLayout;
import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sports.widget.AppToolBar;
import com.qd.beatxp.pedometer.sports.widget.EnTabLayout;
import com.yc.pedometer.log.LogSports;
import com.yc.pedometer.sports.adapter.CommunityAdapter;
import com.yc.pedometer.sports.entity.ExerciseData;
import com.yc.pedometer.sports.fragment.HistoryDetailFragment;
import com.yc.pedometer.sports.fragment.HistoryGoogleMapFragment;
import com.yc.pedometer.sports.fragment.HistoryMapFragment;
import com.yc.pedometer.sports.fragment.TuAnFragment;
import com.yc.pedometer.sports.util.StatusBarUtil;
import com.yc.pedometer.utils.CustomShareUtils;
import com.yc.pedometer.utils.MapScreenShotUtil;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HistoryDetailActivity extends BaseDrawsActivity {

    @BindView(R.id.toolbar)
    AppToolBar toolbar;
    @BindView(R.id.enhance_tab_layout)
    EnTabLayout mEnhanceTabLayout;
    @BindView(R.id.viewpager_code)
    ViewPager mViewPager;
    @BindView(R.id.rl_history_main)
    RelativeLayout rl_history_main;
    @BindView(R.id.iv_share_new)
    ImageView iv_share_new;
    HistoryMapFragment mFragmentTrackRecord;
    HistoryGoogleMapFragment mFragmentTrackRecordGoogleMap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historydetail);
        StatusBarUtil.setTranslucentStatus(this);
        BarUtils.setStatusBarLightMode(this, true); // 状态栏黑色字体
        ButterKnife.bind(this);
        List<Fragment> fragments = new ArrayList<>();

        toolbar.setOnLeftIconClickEvent(v -> {
            finish();
        });
        toolbar.setTitleColor(getResources().getColor(R.color.text_black));
        // Defaults to 8 when the extra is missing. The value indexes the title array below, so a
        // type beyond that array's length throws.
        int sportType = getIntent().getIntExtra("sportType", 8);

        String[] stringSportTypes;
        //离线模式下的菜单设置
        if (!SPUtil.getInstance().getBleConnectStatus()) {
            stringSportTypes = StringUtil.getInstance().getStringArray(R.array.sportManagementType);
        } else {
            stringSportTypes = StringUtil.getInstance().getSportTypeArray();
        }
        toolbar.setTitle(stringSportTypes[sportType] + " " + getString(R.string.second_details));

        String exercise = getIntent().getStringExtra("exercise");

        String[] stringArray;

        // The result is dereferenced at once by toString, so this screen needs a stored record for
        // the given date and type.
        ExerciseData exerciseData = UTESQLOperate.getInstance(getApplicationContext()).getExciseDataByDate(exercise, sportType);
        LogSports.i("exerciseData -- " + exerciseData.toString());

        List sports;
        // A map tab is possible only for these three types, and only when sportsDataFrom is 0. In
        // every other case the screen has two tabs, details and chart.
        if (sportType == 1 || sportType == 0 || sportType == 34) {  //免费运动里只需要跑步和走路地图

            if (exerciseData.getSportsDataFrom() == 0) {
                stringArray = new String[]{getString(R.string.track), getString(R.string.second_details), getString(R.string.chart)};
                for (int i = 0; i < stringArray.length; i++) {
                    mEnhanceTabLayout.addTab(stringArray[i]);
                }
                sports = Arrays.asList(stringArray);
                // Exactly one of the two map fields is set, and the other stays null. The share
                // handler tries mFragmentTrackRecord first and then the Google map fragment.
                if (SPUtil.getInstance().getEnableUseAdmap()) {
                    fragments.add(mFragmentTrackRecord = HistoryMapFragment.newInstance(sportType, exerciseData.getStartDate()));
                } else {
                    fragments.add(mFragmentTrackRecordGoogleMap = HistoryGoogleMapFragment.newInstance(sportType, exerciseData.getStartDate()));
                }
            } else {
                stringArray = new String[]{getString(R.string.second_details), getString(R.string.chart)};
                for (int i = 0; i < stringArray.length; i++) {
                    mEnhanceTabLayout.addTab(stringArray[i]);
                }
                sports = Arrays.asList(stringArray);
            }
        } else {
            stringArray = new String[]{getString(R.string.second_details), getString(R.string.chart)};
            for (int i = 0; i < stringArray.length; i++) {
                mEnhanceTabLayout.addTab(stringArray[i]);
            }
            sports = Arrays.asList(stringArray);
        }

        // Details and chart are appended after the optional map, so fragments follow the title
        // order: [track, details, chart] or [details, chart].
        fragments.add(HistoryDetailFragment.newInstance(sportType, exerciseData.getStartDate()));
        fragments.add(TuAnFragment.newInstance(sportType, exerciseData.getStartDate()));


        CommunityAdapter adapter = new CommunityAdapter(getSupportFragmentManager(), fragments, sports);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mEnhanceTabLayout.getTabLayout()));
        // With at most three pages, a limit of 3 keeps every created page alive, so the map
        // fragment is still there when sharing from another tab.
        mViewPager.setOffscreenPageLimit(3);
        mEnhanceTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // selectedPage starts at the int default 0, which matches the pager's first page
                // before any swipe.
                selectedPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        iv_share_new.setOnClickListener(v -> {
            // A map screenshot is taken only when page 0 is selected and three tabs exist, meaning
            // page 0 is the map. In the two-tab layout, page 0 is details and goes straight to
            // sharing. The finish listener is registered before the screenshot is requested, so
            // the completion callback reaches this activity.
            if (selectedPage == 0 && sports.size() == 3) {
                if (mFragmentTrackRecord != null) {
                    mFragmentTrackRecord.mMapScreenShotUtil.setOnMapScreenShotFinishListener(mapScreenShotFinishListener);
                    mFragmentTrackRecord.getMapScreenShot();
                } else if (mFragmentTrackRecordGoogleMap != null) {
                    mFragmentTrackRecordGoogleMap.mMapScreenShotUtil.setOnMapScreenShotFinishListener(mapScreenShotFinishListener);
                    mFragmentTrackRecordGoogleMap.getMapScreenShot();
                }
            } else {
                // Non-map pages share the pager view directly when the network is available;
                // otherwise the dialog with code 2 is shown.
                if (NetworkUtils.getInstance(getApplicationContext()).isNetworkAvailable()) {
                    CustomShareUtils.getInstance(this).shareApk(mViewPager);
                } else {
                    ShowAlphaDialog.show(2, HistoryDetailActivity.this);
                }
            }
        });
    }

    /**
     * Index of the currently selected pager page, written only by the page change listener.
     */
    int selectedPage;


    private MapScreenShotUtil.OnMapScreenShotFinishListener mapScreenShotFinishListener = new MapScreenShotUtil.OnMapScreenShotFinishListener() {
        @Override
        public void onMapScreenShotFinish(boolean isOK, Bitmap mBitmap) {
            if (isOK) {
                if (NetworkUtils.getInstance(getApplicationContext()).isNetworkAvailable()) {
                    CustomShareUtils.getInstance(HistoryDetailActivity.this).shareApk(mViewPager);
                } else {
                    ShowAlphaDialog.show(2, HistoryDetailActivity.this);
                }
            }
        }
    };
}
