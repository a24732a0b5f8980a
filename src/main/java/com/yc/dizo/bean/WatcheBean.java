package com.yc.dizo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to "getWatch": retcode "1000" on success, with the watch face categories for the watch's
 * resolution and shape, each with its faces.
 */
public class WatcheBean {
    /**
     * retcode is text, so compare it with "1000". data stays null when the answer has none.
     */
    private String retcode;
    private List<DataBean> data;

    public String getRetcode() {
        return retcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** One category; passed to the category screen as an Intent extra. */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private String enname;
        private List<WatcheListBean> list;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getEnname() {
            return enname;
        }

        public List<WatcheListBean> getList() {
            return list;
        }
    }
}
