package com.yc.pedometer.bodyfat.adapter;

import android.content.Context;

import com.yc.pedometer.bodyfat.model.BodyDataBean;

import java.util.List;

/**
 * The high group of the body report: indicator rows that expand into their comment and bar, the
 * same rows as RecyclerAdapterLow.
 */
public class RecyclerAdapterHigh extends RecyclerAdapterLow {

    public RecyclerAdapterHigh(Context context, List<BodyDataBean> dataBeanList) {
        // Only the list passed in differs from RecyclerAdapterLow. Rows and expansion are
        // inherited.
        super(context, dataBeanList);
    }
}
