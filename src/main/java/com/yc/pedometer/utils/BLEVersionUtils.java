/*
 * Lazily created singleton that reformats two values saved in SPUtil: the prefix of the stored
 * image version and the last connected device address.
 */
package com.yc.pedometer.utils;

import android.text.TextUtils;

public class BLEVersionUtils {
    private static BLEVersionUtils instance;

    private BLEVersionUtils() {
    }

    public static BLEVersionUtils getInstance() {
        if (instance == null) {
            instance = new BLEVersionUtils();
        }
        return instance;
    }

    /**
     * @return the part of the stored image version before the first "V", or "" if there is none
     */
    public String getBleVersionName() {
        String imgLocalVersion = SPUtil.getInstance().getImgLocalVersion();
        // For example "ABCV1.2" gives "ABC", and a leading "V" gives "". Strings of two characters
        // or fewer, such as "V1", return "" even when they contain a "V".
        if (imgLocalVersion.contains("V") && imgLocalVersion.length() > 2) {
            return imgLocalVersion.substring(0, imgLocalVersion.indexOf("V"));
        } else {
            return "";
        }
    }

    /**
     * @return MAC地址
     */
    public String getBleMac() {
        String lastConnectDeviceAddress = SPUtil.getInstance().getLastConnectDeviceAddress();
        // For example "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF"; an empty or null value is
        // returned unchanged.
        if (!TextUtils.isEmpty(lastConnectDeviceAddress)) {
            lastConnectDeviceAddress = lastConnectDeviceAddress.replaceAll(":", "");
        }
        return lastConnectDeviceAddress;
    }
}
