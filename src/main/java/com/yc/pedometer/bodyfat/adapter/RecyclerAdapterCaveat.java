package com.yc.pedometer.bodyfat.adapter;

import android.content.Context;

import com.yc.pedometer.bodyfat.model.BodyDataBean;

import java.util.List;

/**
 * The over-high (caveat) group of the body report: indicator rows that expand into their comment and bar, the
 * same rows as RecyclerAdapterLow.
 */
public class RecyclerAdapterCaveat extends RecyclerAdapterLow {

    public RecyclerAdapterCaveat(Context context, List<BodyDataBean> dataBeanList) {
        // Adds no behaviour. The caveat group differs from the low group only in the list it is
        // given.
        super(context, dataBeanList);
    }
}
