package com.yc.dizo.bean;

/**
 * Answer of removerUser: flag (1 or 2 when the account is gone) and message.
 */
public class VertuBaseBean {
    /**
     * Both 1 and 2 mean the account is gone, so check for both values.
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
