package com.yc.dizo.bean;

/**
 * Answer of the feed requests (feed_Back): retcode ("1000" is success) and message.
 */
public class FeedBase {
    /**
     * A string, so compare it with "1000", not with a number.
     */
    private String retcode;
    private String msg;

    public String getRetcode() {
        return retcode;
    }

    public String getMsg() {
        return msg;
    }
}
