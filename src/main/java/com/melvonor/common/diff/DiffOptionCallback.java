/*
 * Tells DiffUtil how to compare OptionBean lists: two beans count as the same item when their
 * names are equal, and as unchanged when their selected flags are equal, whatever else differs.
 */
package com.melvonor.common.diff;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.melvonor.common.bean.OptionBean;

public class DiffOptionCallback extends DiffUtil.ItemCallback<OptionBean> {
    @Override
    public boolean areItemsTheSame(@NonNull OptionBean oldItem, @NonNull OptionBean newItem) {
        return oldItem.getName().equals(newItem.getName());
    }

    @Override
    public boolean areContentsTheSame(@NonNull OptionBean oldItem, @NonNull OptionBean newItem) {
        return oldItem.isSelected() == newItem.isSelected();
    }
}
