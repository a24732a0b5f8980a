/*
 * Binds a list of HealthItemBean records into rows of the health_card_item layout, one item per
 * row, using the BaseQuickAdapter library.
 */
package com.yc.dizo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.dizo.datasource.HealthItemBean;
import com.seltavan.beatxp.R;

public class HealthCardAdapter extends BaseQuickAdapter<HealthItemBean, BaseViewHolder> {

    public HealthCardAdapter() {
        super(R.layout.health_card_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthItemBean item) {
        // Title, time, data value and label each go into their own TextView; the setText calls
        // chain because each one returns the holder.
        helper
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getTime())
                .setText(R.id.tv_value, item.getData())
                .setText(R.id.tv_label, item.getLabel())
        ;
        item.getId();
    }
}
