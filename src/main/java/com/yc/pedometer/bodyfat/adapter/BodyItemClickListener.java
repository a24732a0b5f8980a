/*
 * Callbacks fired by BodyParentViewHolder when a parent row is tapped to expand or collapse its
 * children.
 */
package com.yc.pedometer.bodyfat.adapter;

import com.yc.pedometer.bodyfat.model.BodyDataBean;

public interface BodyItemClickListener {
    void onExpandChildren(BodyDataBean bodyDataBean);

    void onHideChildren(BodyDataBean bodyDataBean);
}
