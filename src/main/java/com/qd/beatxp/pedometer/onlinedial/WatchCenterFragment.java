package com.qd.beatxp.pedometer.onlinedial;

import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

/**
 * A watch center grid page: the views its ButterKnife binding fills. Nothing in the app shows it.
 */
public class WatchCenterFragment extends Fragment {
    /**
     * Not private, so the binding can set them.
     */
    GridView xxListView;
    RelativeLayout no_dial_tip;
    PullToRefreshLayout refresh_view;
}
