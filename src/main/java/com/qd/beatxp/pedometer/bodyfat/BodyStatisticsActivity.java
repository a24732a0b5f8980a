/*
 * Builds a scrollable tab strip over a ViewPager: the titles come from a string array and the
 * pages from eight fragment singletons, handed together to SportsDetailsFragAdapter. Back closes
 * the screen.
 */
package com.qd.beatxp.pedometer.bodyfat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.fragment.SportsDetailsFragAdapter;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The trends of all stored measurements: one tab per measure (fat, water, protein, BMR, bone salt,
 * muscle, weight, BMI), each a FragmentBody* curve with its banded bar.
 */
public class BodyStatisticsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_statistics);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(StringUtil.getInstance().getStringResources(R.string.Body_Statistics_Title));
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(this);

        // in the order of body_index_name
        List<String> titleList = Arrays.asList(StringUtil.getInstance().getStringArray(R.array.body_index_name));
        // The fragments must be added in the same order as the titles, since the two lists are
        // passed side by side; moving one list without the other mislabels tabs.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(FragmentBodyFat.getInstance());
        fragmentList.add(FragmentBodyWater.getInstance());
        fragmentList.add(FragmentBodyProtein.getInstance());
        fragmentList.add(FragmentBodyBMR.getInstance());
        fragmentList.add(FragmentBodyBoneSalt.getInstance());
        fragmentList.add(FragmentBodyMuscle.getInstance());
        fragmentList.add(FragmentBodyWeight.getInstance());
        fragmentList.add(FragmentBodyBMI.getInstance());

        ViewPager viewPage = findViewById(R.id.main_viewpager);
        TabLayout tab = findViewById(R.id.main_tab);
        // Scrollable mode lets the eight titles keep their width instead of being squeezed into
        // the screen.
        tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPage.setAdapter(new SportsDetailsFragAdapter(getSupportFragmentManager(), fragmentList, titleList));
        // setupWithViewPager takes its tabs from the adapter's page titles, so it must come after
        // setAdapter; the tabs and pages then follow each other on swipe and tap.
        tab.setupWithViewPager(viewPage);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}
