/*
 * Wraps a list of SafeBean entries; the list is null until it is set.
 */
package com.yc.dizo.bean;

import java.util.List;

public class SafeListBean {
    private List<SafeBean> safeBeans;

    public List<SafeBean> getSafeBeans() {
        return safeBeans;
    }

    public void setSafeBeans(List<SafeBean> safeBeans) {
        this.safeBeans = safeBeans;
    }

}
