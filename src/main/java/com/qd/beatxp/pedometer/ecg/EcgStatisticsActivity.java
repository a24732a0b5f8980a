/*
 * Shows a titled screen with a back button and a tab strip bound to a ViewPager of statistics
 * fragments, here a single HRV page. initView builds index-paired lists of tab titles and
 * fragments, links the tabs to the pager and hands both lists to the pager adapter.
 */
package com.qd.beatxp.pedometer.ecg;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.fragment.SportsDetailsFragAdapter;
import com.yc.pedometer.log.LogEcg;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class EcgStatisticsActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "BodyStatisticsActivity";

    private Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_statistics);
        mContext = this.getApplicationContext();
        getIntent();

        initView();
    }


    private void initView() {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(StringUtil.getInstance().getStringResources(R.string.Body_Statistics_Title));


        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(this);

        ViewPager viewPage = findViewById(R.id.main_viewpager);
        List<String> titleList = new ArrayList<>();
        ArrayList<Fragment> fragmentList = new ArrayList<>();


        // Each title must be added together with its fragment so both lists keep the same index
        // for the same page.
        titleList.add(StringUtil.getInstance().getStringResources(R.string.HRV_Title));
        fragmentList.add(FragmentEcgHRV.getInstance());


        TabLayout tab = findViewById(R.id.main_tab);
        for (int i = 0; i < titleList.size(); i++) {
            tab.addTab(tab.newTab().setText(titleList.get(i)));
        }

        tab.setupWithViewPager(viewPage);

        LogEcg.i("titleList.size() =" + titleList.size());
        // More than three titles switch the tabs to scrolling; up to three share the strip width.
        if (titleList.size() > 3) {
            tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tab.setTabMode(TabLayout.MODE_FIXED);
        }


        viewPage.setAdapter(new SportsDetailsFragAdapter(getSupportFragmentManager(), fragmentList, titleList));// 适配器

        viewPage.setCurrentItem(0);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow only closes this activity.
            case R.id.back:
                finish();
                break;
        }
    }


}
