package com.yc.dizo.bean;

/**
 * One safe-period day of the home card's stored list (read with Gson); time is the day as
 * yyyy-MM-dd.
 */
public class SafeBean {
    /**
     * The yyyy-MM-dd text sorts in date order even when compared as strings.
     */
    private String time;

    public String getTime() {
        return time;
    }
}
