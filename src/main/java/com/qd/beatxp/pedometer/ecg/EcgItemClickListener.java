/*
 * Callbacks for expanding or hiding an entry's children, each given the BodyDataBean and a notify
 * flag.
 */
package com.qd.beatxp.pedometer.ecg;

import com.yc.pedometer.bodyfat.model.BodyDataBean;

public interface EcgItemClickListener {
    void onExpandChildren(BodyDataBean expandableListView, boolean isNotify);
    void onHideChildren(BodyDataBean bodyDataBean, boolean isNotify);
}
