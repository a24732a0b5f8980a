// Small working replacement for BaseRecyclerViewAdapterHelper 2.x's BaseViewHolder: the old package name over the served 3.x holder, plus the 2.x setBackgroundRes.
package com.chad.library.adapter.base;

import android.view.View;

public class BaseViewHolder extends com.chad.library.adapter.base.viewholder.BaseViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }
}
