/*
 * Adapter for TestBean rows on the item_test layout; convert binds no data, so each row shows the
 * layout as it was inflated.
 */
package com.yc.dizo.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.dizo.bean.TestBean;
import com.seltavan.beatxp.R;

import java.util.List;

public class TestAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    private Context context;
    public TestAdapter(int layoutResId, Context context , @Nullable List<TestBean> data) {
        super(layoutResId, data);
    }

    /**
     * Delegates to the three-argument constructor first and then stores the context; the other
     * constructor leaves context null.
     */
    public TestAdapter(Context context , List<TestBean> data) {
        this(R.layout.item_test, context , data);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, final TestBean item) {

    }
}
