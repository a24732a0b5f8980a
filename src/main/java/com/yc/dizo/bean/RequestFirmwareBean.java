/*
 * Mutable holder for a request's top-level fields and a nested group of version strings. Each
 * field has a getter and a setter that store and return values unchanged, with no validation or
 * copying. The class has only the implicit no-argument constructor, so every field, including the
 * nested group, starts null until its setter is called.
 */
package com.yc.dizo.bean;

public class RequestFirmwareBean {
    /**
     * Fields are plain Strings, except datas, which holds a nested BtObject.
     */
    private String appkey;
    private String btname;
    private String platform;
    private String mac;
    private String language;
    /**
     * Nested version group; it stays null unless setDatas supplies one.
     */
    private BtObject datas;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getBtname() {
        return btname;
    }

    public void setBtname(String btname) {
        this.btname = btname;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public BtObject getDatas() {
        return datas;
    }

    /**
     * The reference is stored as given, so later changes to the passed BtObject show through
     * getDatas.
     */
    public void setDatas(BtObject datas) {
        this.datas = datas;
    }

    /**
     * Static nested class, so it can be created without an outer RequestFirmwareBean instance. It
     * holds eight version strings, each with its own getter and setter, and all of them start
     * null.
     */
    public static class BtObject {
        private String btversionname;
        private String patchversioncode;
        private String uiversionname;
        private String m3versionname;
        private String dspversionname;
        private String picversionname;
        private String clk0versionname;
        private String clk1versionname;

        public String getBtversionname() {
            return btversionname;
        }

        public void setBtversionname(String btversionname) {
            this.btversionname = btversionname;
        }

        public String getPatchversioncode() {
            return patchversioncode;
        }

        public void setPatchversioncode(String patchversioncode) {
            this.patchversioncode = patchversioncode;
        }

        public String getUiversionname() {
            return uiversionname;
        }

        public void setUiversionname(String uiversionname) {
            this.uiversionname = uiversionname;
        }

        public String getM3versionname() {
            return m3versionname;
        }

        public void setM3versionname(String m3versionname) {
            this.m3versionname = m3versionname;
        }

        public String getDspversionname() {
            return dspversionname;
        }

        public void setDspversionname(String dspversionname) {
            this.dspversionname = dspversionname;
        }

        public String getPicversionname() {
            return picversionname;
        }

        public void setPicversionname(String picversionname) {
            this.picversionname = picversionname;
        }

        public String getClk0versionname() {
            return clk0versionname;
        }

        public void setClk0versionname(String clk0versionname) {
            this.clk0versionname = clk0versionname;
        }

        public String getClk1versionname() {
            return clk1versionname;
        }

        public void setClk1versionname(String clk1versionname) {
            this.clk1versionname = clk1versionname;
        }
    }
}
