/*
 * Serves a caller-supplied list of fragments to a ViewPager, one page for each fragment, with
 * titles read from a parallel list at the same position.
 */
package com.qd.beatxp.pedometer.customview;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the weekly training plan, one fragment per tab, with the tab titles.
 */
public class TrainPlanFragAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public TrainPlanFragAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // Only the page on screen is resumed; the other pages stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as fragments, or this throws for the extra pages.
        return titles.get(position);
    }
}
