package com.yc.dizo.bean;

import java.util.List;

/**
 * Answer to "getWatchzip": retcode "1000" on success, with the custom face templates (zip URLs)
 * for the watch's resolution.
 */
public class CustomWaBean {
    /**
     * retcode is text, so compare it with "1000". Gson leaves data null when the answer has no
     * data, so check retcode before reading it.
     */
    private String retcode;
    private List<DataDTO> data;

    public String getRetcode() {
        return retcode;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private int id;
        private String dpi;
        private String createtime;
        /**
         * The template's zip URL.
         */
        private String file;

        public int getId() {
            return id;
        }

        public String getDpi() {
            return dpi;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getFile() {
            return file;
        }
    }
}
