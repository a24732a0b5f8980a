package com.yc.dizo.bean;

/**
 * Body of the "getSport" request: which sports the server offers for this app and watch. Gson
 * writes it by field names.
 */
public class PushRequestBean {
    /**
     * The server action, "getSport" for this body; Gson writes all fields by name.
     */
    private String request;
    private DataBean data;

    public void setRequest(String request) {
        this.request = request;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * id is an int and goes out as a JSON number, while the other fields go out as strings.
         */
        private int id;
        private String appPackage;
        private String appVersion;
        private String watchVersion;

        public void setId(int id) {
            this.id = id;
        }

        public void setAppPackage(String appPackage) {
            this.appPackage = appPackage;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setWatchVersion(String watchVersion) {
            this.watchVersion = watchVersion;
        }
    }
}
