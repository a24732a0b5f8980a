/*
 * Binds each OptionBean into the dialog_option row layout, showing the bean's name and copying its
 * selected flag onto the row's radio button.
 */
package com.melvonor.common.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvonor.common.R;
import com.melvonor.common.bean.OptionBean;

public class OptionsAdapter extends BaseQuickAdapter<OptionBean, BaseViewHolder> {


    public OptionsAdapter() {
        super(R.layout.dialog_option);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionBean item) {
        helper.setText(R.id.tv_option, item.getName());
        RadioButton radioButton = helper.getView(R.id.rb_option);
        // The checked state is set on every bind, so a recycled row never keeps a check left over
        // from an earlier item.
        radioButton.setChecked(item.isSelected());
    }


}
