package com.yc.dizo.bean;

/**
 * Answer of the account calls: flag (1 success; -9 from issetUser: no such account) and message.
 */
public class ObjBaseBean {
    /**
     * An int, unlike the retcode strings; a missing flag reads as 0.
     */
    private int flag;
    private String msg;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }
}
