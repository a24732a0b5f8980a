/*
 * Holds one notification's texts and package while it waits in the queue, and is read through
 * getters only.
 */
package com.qd.beatxp.pedometer.remind;

/**
 * A notification queued by StatusbarMsgNotificationListener before it is forwarded (WhatsApp/Viber batching).
 */
public class MsgInfo {
    /**
     * Has no getter, so nothing outside this class reads it.
     */
    private int id;
    /**
     * The two message parts are kept apart from the full notificationContent; this class does not
     * join them.
     */
    private String msgContent1;
    private String msgContent2;
    private String notificationContent;
    private String packageName;

    public MsgInfo(int id, String msgContent1, String msgContent2, String notificationContent, String packageName) {
        this.id = id;
        this.msgContent1 = msgContent1;
        this.msgContent2 = msgContent2;
        this.notificationContent = notificationContent;
        this.packageName = packageName;
    }

    public String getMsgContent1() {
        return msgContent1;
    }

    public String getMsgContent2() {
        return msgContent2;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    public String getPackageName() {
        return packageName;
    }
}
