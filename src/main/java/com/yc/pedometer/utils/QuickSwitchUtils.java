package com.yc.pedometer.utils;

/**
 * Quick switches are single feature bits: the band reports which it supports and which are on.
 */
public class QuickSwitchUtils {

    public static boolean isSupportQuickSwitchList(int functionType) {
        // Every bit of the mask must be set, unlike PushMessageUtil: 0b0101 against 0b0110 gives
        // false.
        return (SPUtil.getInstance().getQuickSwitchSupportList() & functionType) == functionType;
    }

    public static boolean isQuickSwitchStatus(int functionType) {
        return (SPUtil.getInstance().getQuickSwitchStatus() & functionType) == functionType;
    }
}
