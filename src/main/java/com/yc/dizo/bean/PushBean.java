package com.yc.dizo.bean;

import java.util.List;

/**
 * Answer to "getSport": retcode "1000" on success, with the sports the server offers.
 */
public class PushBean {
    private String retcode;
    private List<DataBean> data;

    public String getRetcode() {
        return retcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Filled by Gson by name; an absent sportid reads as 0.
         */
        private int sportid;

        public int getSportid() {
            return sportid;
        }
    }
}
