/*
 * Gives DiffUtil its comparison rules for HealthItemBean rows: identity comes from the id, and a
 * visible change is decided by title, time, data and label.
 */
package com.yc.dizo.diff;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.yc.dizo.datasource.HealthItemBean;

public class HealthItemDiffCallback extends DiffUtil.ItemCallback<HealthItemBean>{
    @Override
    public boolean areItemsTheSame(@NonNull HealthItemBean oldItem, @NonNull HealthItemBean newItem) {
     // Equal ids mark the same row, so DiffUtil can move or rebind it instead of removing and
     // inserting it.
     return   oldItem.getId()==newItem.getId();

    }

    @Override
    public boolean areContentsTheSame(@NonNull HealthItemBean oldItem, @NonNull HealthItemBean newItem) {
        // TextUtils.equals treats two nulls as equal, so a field that is null in both items does
        // not count as a change.
        return TextUtils.equals(oldItem.getTitle(),newItem.getTitle())&&
               TextUtils.equals(oldItem.getTime(),newItem.getTime())&&
               TextUtils.equals(oldItem.getData(),newItem.getData())&&
                TextUtils.equals(oldItem.getLabel(),newItem.getLabel());

    }
}
