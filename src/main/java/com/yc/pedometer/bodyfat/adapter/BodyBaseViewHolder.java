/*
 * Shared RecyclerView.ViewHolder base that BodyParentViewHolder and BodyChildViewHolder extend; it
 * adds nothing of its own.
 */
package com.yc.pedometer.bodyfat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BodyBaseViewHolder extends RecyclerView.ViewHolder {

    public BodyBaseViewHolder(View itemView) {
        super(itemView);
    }

}
