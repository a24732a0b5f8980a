package com.qd.beatxp.pedometer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The blank last page of the weekly training plan, so that Sunday and Saturday can scroll to the
 * middle. Like the day pages, one instance is shared.
 */
public class FragmentPlanEighth extends Fragment {
    private static FragmentPlanEighth instance;

    /**
     * Every call after the first returns the same fragment, so it can fill only one pager slot at
     * a time, since a Fragment cannot be added twice.
     */
    public static FragmentPlanEighth getInstance() {
        if (instance == null) {
            instance = new FragmentPlanEighth();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An empty View from the inflater's context: the page only takes up the last slot of the
        // pager and keeps no state.
        return new View(inflater.getContext());
    }
}
