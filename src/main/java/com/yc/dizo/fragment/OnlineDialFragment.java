/*
 * Hosts the dial screen: a tab bar and a ViewPager over three child fragments (dial center, custom
 * dial and my watch), plus back and debug buttons. onCreateView inflates the layout and calls
 * initView, which builds the tabs and the pager. initView also keeps references to the three
 * children, so updateConnectStatus and onActivityResult can forward to them. The fragment itself
 * comes from a lazily created static instance, and the child fragment manager is also held in a
 * static field shared across uses of the class.
 */
package com.yc.dizo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.qd.beatxp.pedometer.DebugOnlineDialActivity;
import com.qd.beatxp.pedometer.fragment.SportsDetailsFragAdapter;
import com.qd.beatxp.pedometer.onlinedial.MyWatchFragment;
import com.yc.pedometer.log.LogWeather;
import com.yc.pedometer.sports.fragment.BaseFragment;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 表盘三级页面
 */
public class OnlineDialFragment extends BaseFragment implements View.OnClickListener {

    private View mView;
    private ViewPager mViewPager;

    private Context mContext;
    private CoreWatcheFragment coreWatcheFragment;
    private CustomNewWatchFragment mCustomWatchFragment;
    private MyWatchFragment mFragmentOnlineDialMine;
    public static FragmentTransaction transaction;
    private static FragmentManager fm;
    /**
     * The single object handed out by getInstance.
     */
    private static OnlineDialFragment instance;


    /**
     * Creates the fragment on the first call and returns that same object on every later call.
     */
    public static OnlineDialFragment getInstance() {
        if (instance == null) {
            instance = new OnlineDialFragment();
        }
        return instance;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.activity_online_dial, container, false);
        initView(mView);
        // Set after initView, which is fine because a click cannot arrive before onCreateView
        // returns. onClick uses it only to build the debug activity intent.
        mContext = requireActivity().getApplicationContext();
        return mView;

    }


    /**
     * Passes a connection change to each child that has been created; a child that is still null
     * is skipped.
     */
    public void updateConnectStatus() {
        if (coreWatcheFragment != null) {
            coreWatcheFragment.updateConnectStatus();
        }
        if (mCustomWatchFragment != null) {
            mCustomWatchFragment.updateConnectStatus();
        }
        if (mFragmentOnlineDialMine != null) {
            mFragmentOnlineDialMine.updateConnectStatus();
        }
    }

    private void initView(View view) {
        // fm is static, so every run of initView overwrites it with this fragment's current child
        // manager.
        fm = getChildFragmentManager();
        ImageView backIV = (ImageView) view.findViewById(R.id.back);
        backIV.setOnClickListener(this);
        ImageView back2IV = (ImageView) view.findViewById(R.id.back2);
        back2IV.setOnClickListener(this);

        mViewPager = (ViewPager) view.findViewById(R.id.main_viewpager);

        // Titles and fragments are added in matching order, because the adapter pairs them by
        // position: 0 is dial center, 1 is custom dial, 2 is my watch.
        List<String> list_title = new ArrayList<String>();
        List<Fragment> list_fragment = new ArrayList<>();
        list_title.add(StringUtil.getInstance().getStringResources(R.string.watchCenter));
        list_title.add(StringUtil.getInstance().getStringResources(R.string.dial_custom));
        list_title.add(StringUtil.getInstance().getStringResources(R.string.mywatch));

        // The children come from their own getInstance methods rather than being constructed here.
        coreWatcheFragment = CoreWatcheFragment.getInstance();
        /*自定义*/
        mCustomWatchFragment = CustomNewWatchFragment.getInstance();
        mFragmentOnlineDialMine = MyWatchFragment.getInstance();

        list_fragment.add(coreWatcheFragment);
        list_fragment.add(mCustomWatchFragment);
        list_fragment.add(mFragmentOnlineDialMine);


        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.main_tab);
        for (int i = 0; i < list_title.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(list_title.get(i)));
        }

        int size = list_title.size();
        LogWeather.i("size =  " + list_fragment.size());
        // With three titles, size is 3, so this branch picks mode 1 (fixed).
        if (size > 4) {
            tabLayout.setTabMode(0);
        } else {
            tabLayout.setTabMode(1);
        }
        // This unconditional call then sets mode 0 (scrollable), so the final mode is 0 whatever
        // the count.
        tabLayout.setTabMode(0);

        // Passing the child fragment manager makes the pages belong to this fragment rather than
        // to the activity.
        SportsDetailsFragAdapter myViewpagerAdapter = new SportsDetailsFragAdapter(getChildFragmentManager(), list_fragment, list_title);
        mViewPager.setAdapter(myViewpagerAdapter);
        // setupWithViewPager rebuilds the tab list from the adapter, so the tabs added in the loop
        // above are removed and replaced.
        tabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onClick(View arg0) {
        // Only the two back buttons are registered with this listener; any other id does nothing.
        switch (arg0.getId()) {
            case R.id.back:
                // back finishes the host activity, while back2 opens the debug dial screen.
                requireActivity().finish();
                break;

            case R.id.back2:
                startActivity(new Intent(mContext, DebugOnlineDialActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the custom dial child receives the forwarded result; the other two children do not.
        if (mCustomWatchFragment != null) {
            mCustomWatchFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

}
