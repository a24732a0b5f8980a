package com.yc.server.yc_sdk.common;

import com.yc.pedometer.wechat.MD5Sig;

/**
 * Request signing for the server SDK: the same lower-case hex MD5 that MD5Sig gives.
 */
public class MD5Utility {

    /**
     * Delegates so both signers give the same 32-character lower-case hex for the same text.
     */
    public static String md5Encode(String text) {
        return MD5Sig.md5(text);
    }
}
