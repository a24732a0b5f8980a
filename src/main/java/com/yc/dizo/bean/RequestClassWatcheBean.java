/*
 * Callers set a request name and one DataBean whose fields they fill as needed for that request.
 * The rest stay null. The class is write-only: it has setters and no getters.
 */
package com.yc.dizo.bean;

/**
 * Body of the watch face requests ("getWatch", "getWatchMore", "getWatchzip"): the request name
 * and its fields, all sent as strings.
 */
public class RequestClassWatcheBean {
    /**
     * Names the call; the same body type serves all three requests.
     */
    private String request;
    private DataBean data;

    public void setRequest(String request) {
        this.request = request;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Fields never set stay null, so one type fits requests that use different subsets.
     */
    public static class DataBean {
        /**
         * dpi and shape pick faces matching the watch's resolution and shape.
         */
        private String dpi;
        private String shape;
        private String length;
        /**
         * Every value, numeric ones included, is a String, so callers convert numbers, e.g. with
         * String.valueOf, before setting.
         */
        private String number;
        private String page;
        private String watchType;
        private String appPackage;
        private String appVersion;
        private String watchVersion;

        public void setDpi(String dpi) {
            this.dpi = dpi;
        }

        public void setShape(String shape) {
            this.shape = shape;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setWatchType(String watchType) {
            this.watchType = watchType;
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
