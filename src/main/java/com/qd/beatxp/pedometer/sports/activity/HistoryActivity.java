/*
 * Builds a tabbed exercise history screen with one HistoryFragment per sport, paged by a ViewPager
 * linked to EnTabLayout. The set of sports depends on the Bluetooth connection status at creation.
 * When offline, a fixed list of indexes into the sportManagementType string array is used. When
 * connected, an "all" entry with id 999 comes first, followed by the supported sports from
 * SportModeSupList. In both paths, titles, tabs and fragments are appended in the same loop, so
 * position n in each list refers to the same sport. The field lists are cleared in onDestroy.
 */
package com.qd.beatxp.pedometer.sports.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.qd.beatxp.pedometer.sports.widget.AppToolBar;
import com.qd.beatxp.pedometer.sports.widget.EnTabLayout;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.sports.adapter.CommunityAdapter;
import com.yc.pedometer.sports.entity.ChannelEntity;
import com.yc.pedometer.sports.fragment.HistoryFragment;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.SportModeSupList;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HistoryActivity extends BaseDrawsActivity {


    @BindView(R.id.toolbar)
    AppToolBar toolbar;
    @BindView(R.id.enhance_tab_layout)
    EnTabLayout mEnhanceTabLayout;
    @BindView(R.id.viewpager_code)
    ViewPager mViewPager;

    private List<ChannelEntity> sports = new ArrayList<>();
    private List<String> selectedTitle = new ArrayList<>();
    private int mpage = 0;

    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The page and fromHistory extras default to 0 and false when absent; both are read only
        // for the log line.
        mpage = intent.getIntExtra("page", 0);
        boolean isFromHistory = getIntent().getBooleanExtra("fromHistory", false);
        LogUtils.i("mpage =" + mpage + ",isFromHistory=" + isFromHistory);

        toolbar.setOnLeftIconClickEvent(v -> {
            finish();
        });
        toolbar.setTitleColor(getResources().getColor(R.color.black));


        ChannelEntity channelEntity = new ChannelEntity();
        // Splitting "34-0-1" on "-" gives ["34", "0", "1"]. Each entry is parsed and used both as
        // an index into the sport name array and as the sport id given to the fragment. For
        // example, "34" yields tab title stringsSportHistory[34] and fragment id 34. An index
        // beyond the array length throws ArrayIndexOutOfBoundsException.
        String sportHistoryList = "34-0-1";
        List<String> mChannelList = Arrays.asList(sportHistoryList.split("-"));

        //离线模式下的菜单设置
        if (!SPUtil.getInstance().getBleConnectStatus()) {
            List<String> spoList;
            spoList = new ArrayList<>();
            String[] stringsSportHistory = StringUtil.getInstance().getStringArray(R.array.sportManagementType);
            // Adds the title, tab and fragment for one index together, so the adapter's titles and
            // pages stay aligned with the tab order.
            for (int i = 0; i < mChannelList.size(); i++) {
                spoList.add(stringsSportHistory[Integer.valueOf(mChannelList.get(i))]);
                mEnhanceTabLayout.addTab(stringsSportHistory[Integer.valueOf(mChannelList.get(i))]);
                fragmentList.add(HistoryFragment.newInstance(Integer.valueOf(mChannelList.get(i)), stringsSportHistory[Integer.valueOf(mChannelList.get(i))]));
            }
            LogUtils.i("selectedTitle =" + new Gson().toJson(spoList));
            CommunityAdapter adapter = new CommunityAdapter(getSupportFragmentManager(), fragmentList, spoList);
            mViewPager.setAdapter(adapter);
            // Swiping moves the selected tab through TabLayoutOnPageChangeListener, and
            // setupWithViewPager links the tab layout back to the pager.
            mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mEnhanceTabLayout.getTabLayout()));
            mEnhanceTabLayout.setupWithViewPager(mViewPager);
        } else {
            getPushData();
        }
    }

    /**
     * Fills the sports and selectedTitle fields and appends to them without clearing first, so it
     * relies on running once per activity, as it does from onCreate. Tab 0 is the synthetic "all"
     * entry with id 999. Each ChannelEntity id is cast to int for the fragment, and the same index
     * drives the title list, the tab and the fragment.
     */
    private void getPushData() {
        String[] stringsSportSupport = StringUtil.getInstance().getSportTypeArray();
        ChannelEntity channelEntity = new ChannelEntity();
        channelEntity.setId(999L);
        channelEntity.setName(StringUtil.getInstance().getStringResources(R.string.sproit_all));
        sports.add(channelEntity);
        sports.addAll(SportModeSupList.getInstance().getSportSupList(false));
        for (int i = 0; i < sports.size(); i++) {
            selectedTitle.add(sports.get(i).getName());
            mEnhanceTabLayout.addTab(sports.get(i).getName());
            fragmentList.add(HistoryFragment.newInstance((int) sports.get(i).getId(), sports.get(i).getName()));
        }
        LogUtils.i("selectedTitle =" + new Gson().toJson(selectedTitle));
        CommunityAdapter adapter = new CommunityAdapter(getSupportFragmentManager(), fragmentList, selectedTitle);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mEnhanceTabLayout.getTabLayout()));
        mEnhanceTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Both lists are created at declaration and never reassigned here, so the null checks always
     * pass; clearing simply empties them when the screen ends.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sports != null)
            sports.clear();
        if (selectedTitle != null)
            selectedTitle.clear();
    }


}
