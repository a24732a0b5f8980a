/*
 * Shows the faces already installed from this phone in a three-column grid and reinstalls one on a
 * tap. The list is parsed from the JSON string SPUtil keeps. It is reloaded on resume and on each
 * WatchChanged event, and every reload also refreshes the choice between the grid and the no-dial
 * tip. Installing needs a band connection and opens a new WatchTransferDialog, replacing any one
 * still open.
 */
package com.qd.beatxp.pedometer.onlinedial;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qd.beatxp.pedometer.MyApplication;
import com.yc.pedometer.sports.entity.UIFile;
import com.yc.pedometer.sports.entity.WatchChanged;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的表盘: the faces installed from this phone (SPUtil's local watch list); a tap sends one to the
 * watch again. Transfer states reach the screen's OnlineDialListener (the watch center page).
 */
public class MyWatchFragment extends Fragment {
    /**
     * getInstance creates this lazily and then keeps returning the same fragment.
     */
    private static MyWatchFragment instance;
    /**
     * The adapter holds this same list, so loadList refills it in place instead of replacing it.
     */
    private final List<UIFile> mList = new ArrayList<>();
    private BaseQuickAdapter<UIFile, BaseViewHolder> mAdapter;
    private View noDialTip;
    private RecyclerView listView;
    /**
     * The last transfer dialog opened, or null before any install. It is exposed through the
     * getter below.
     */
    private WatchTransferDialog mWatchTransferDialog;

    public static MyWatchFragment getInstance() {
        if (instance == null) {
            instance = new MyWatchFragment();
        }
        return instance;
    }

    public WatchTransferDialog getWatchTransferDialog() {
        return mWatchTransferDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_watch, container, false);
        noDialTip = view.findViewById(R.id.no_dial_tip);
        listView = view.findViewById(R.id.my_watch_list);
        listView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new BaseQuickAdapter<UIFile, BaseViewHolder>(R.layout.xxitemwatch, mList) {
            @Override
            protected void convert(BaseViewHolder helper, UIFile item) {
                helper.setText(R.id.watche_title, item.getTitle());
                // Loads with the application context and shows the default dial drawable until the
                // preview arrives.
                Glide.with(MyApplication.getContext()).load(item.getPreview()).placeholder(R.drawable.default_dial)
                        .into((ImageView) helper.getView(R.id.ivBiaoPan));
            }
        };
        // The position indexes mList, which is the list the adapter shows.
        mAdapter.setOnItemClickListener((adapter, v, position) -> install(mList.get(position)));
        listView.setAdapter(mAdapter);
        // Registered here and unregistered in onDestroyView, so there is one registration per
        // created view.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume shows faces installed while the fragment was not visible.
        loadList();
    }

    public void updateConnectStatus() {
        // Before onCreateView has run there are no views to switch.
        if (noDialTip == null) {
            return;
        }
        // The grid shows only when the band is connected and at least one face is stored.
        // Otherwise the tip shows, even if faces are stored.
        boolean show = SPUtil.getInstance().getBleConnectStatus() && !mList.isEmpty();
        noDialTip.setVisibility(show ? View.GONE : View.VISIBLE);
        listView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** A face was installed (or the connection changed): the list is read again. */
    @Subscribe
    public void wach(WatchChanged watchChanged) {
        // Any WatchChanged event triggers a full reload.
        loadList();
    }

    private void loadList() {
        // Cleared first, so an empty stored string leaves an empty list and the tip.
        mList.clear();
        String json = SPUtil.getInstance().getLocalWatchList();
        if (!TextUtils.isEmpty(json)) {
            mList.addAll(new Gson().fromJson(json, new TypeToken<List<UIFile>>() {
            }.getType()));
        }
        // The adapter exists only once onCreateView has run.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        updateConnectStatus();
    }

    private void install(UIFile file) {
        // Without a connection, ShowAlphaDialog type 1 is shown and no dialog is opened.
        if (!SPUtil.getInstance().getBleConnectStatus()) {
            ShowAlphaDialog.show(1, getActivity());
            return;
        }
        if (mWatchTransferDialog != null && mWatchTransferDialog.isShowing()) {
            // Closes a transfer dialog that is still showing, with 0, so that only one is open at
            // a time.
            mWatchTransferDialog.dismissThisDialog(0);
        }
        // Starts in the NotStart state with the tapped file. The last argument is passed as null.
        mWatchTransferDialog = new WatchTransferDialog(getActivity(), WatchTransferDialog.Status.NotStart, file, null);
        mWatchTransferDialog.show();
    }
}
