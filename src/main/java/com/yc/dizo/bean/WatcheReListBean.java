package com.yc.dizo.bean;

import java.util.List;

/**
 * Answer to "getWatchMore": retcode "1000" on success, with one page of a category's faces.
 */
public class WatcheReListBean {
    private String retcode;
    /**
     * The items have the same type as WatcheBean.DataBean.getList().
     */
    private List<WatcheListBean> data;

    public String getRetcode() {
        return retcode;
    }

    public List<WatcheListBean> getData() {
        return data;
    }
}
