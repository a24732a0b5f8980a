package com.yc.pedometer.info;

/**
 * A day (yyyyMMdd) that has sleep data.
 */
public class SleepDateInfo {
    private String date;

    /**
     * Null until setDate is called.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
