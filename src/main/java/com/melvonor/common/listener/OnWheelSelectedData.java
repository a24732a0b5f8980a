/*
 * Callback that receives the list of OptionBean entries after a selection.
 */
package com.melvonor.common.listener;

import com.melvonor.common.bean.OptionBean;

import java.util.List;

public interface OnWheelSelectedData {
    void onSelectedData(List<OptionBean> optionBeans);
}
