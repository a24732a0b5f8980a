package com.yc.dizo.db;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.yc.dizo.datasource.HealthItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the home page's health cards for as long as its fragment lives.
 */
public class HealthItemViewModel extends AndroidViewModel {
    private final List<HealthItemBean> healthItems = new ArrayList<>();

    public HealthItemViewModel(@NonNull Application application) {
        super(application);
    }

    /** Adds the card; one with the same id replaces the stored card in its place. */
    public void insertHealthItem(HealthItemBean bean) {
        // The linear scan keeps each id at most once and keeps a replaced card in its old
        // position. The list order stays the order of first insertion.
        for (int i = 0; i < healthItems.size(); i++) {
            if (healthItems.get(i).getId() == bean.getId()) {
                healthItems.set(i, bean);
                return;
            }
        }
        healthItems.add(bean);
    }
}
