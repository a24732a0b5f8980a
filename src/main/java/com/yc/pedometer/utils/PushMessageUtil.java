package com.yc.pedometer.utils;

/**
 * Reads the app-push display bits the watch reported (SPUtil push_message_display1/2): a bit set means
 * the watch shows that app's messages.
 */
public class PushMessageUtil {

    public static boolean isPushMessageDisplay1(int bit) {
        // Any one bit of the mask is enough: 0b0101 against 0b0100 gives true.
        return (SPUtil.getInstance().getPushMessageDisplay1() & bit) != 0;
    }

    public static boolean isPushMessageDisplay2(int bit) {
        return (SPUtil.getInstance().getPushMessageDisplay2() & bit) != 0;
    }
}
