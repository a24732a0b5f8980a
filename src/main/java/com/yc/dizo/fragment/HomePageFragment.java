/*
 * Shows a two-column grid of health cards and adds a heart-rate entry through a view model.
 * onViewCreated first builds the RecyclerView with an empty adapter, then gets the view model and
 * inserts one placeholder item whose values are dashes and whose unit is bpm.
 */
package com.yc.dizo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qd.beatxp.pedometer.MyApplication;
import com.yc.dizo.adapter.HealthCardAdapter;
import com.yc.dizo.datasource.HealthItemBean;
import com.yc.dizo.db.HealthItemViewModel;
import com.yc.pedometer.sports.fragment.BaseFragment;
import com.seltavan.beatxp.R;

public class HomePageFragment extends BaseFragment {
    private HealthItemViewModel viewModel;
    private HealthCardAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_home_main, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findView(view);
        initData();
    }

    private void findView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // A span count of 2 puts two cards on each row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        adapter = new HealthCardAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        // The view model is scoped to this fragment and created by the application-level factory
        // with MyApplication's context. Later get calls in the same scope return the same
        // instance.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.context)).get(HealthItemViewModel.class);
        HealthItemBean bean = new HealthItemBean(0, "心率", "--:--", "--", "bpm", false);
        // Runs on every onViewCreated, so each time the view is recreated the placeholder is
        // inserted again.
        viewModel.insertHealthItem(bean);
    }
}
