package com.yc.pedometer.sports.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The sport pages of the Sports tab with their titles; the pages are rebuilt when the chosen
 * sports change, so old pages are not kept.
 */
public class CommunityPageAdapter extends FragmentStatePagerAdapter {
    /**
     * Both lists are indexed by the same position, so titles needs at least as many entries as
     * fragments.
     */
    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public CommunityPageAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        // Only the page on screen is resumed; the pages beside it are created but stay at STARTED.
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
    public int getItemPosition(Object object) {
        // Every page counts as removed on notifyDataSetChanged, so the pager rebuilds all pages
        // from the new list.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
