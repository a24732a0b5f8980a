package com.yc.pedometer.column;

import android.content.Context;

import com.yc.pedometer.utils.SPUtil;

/**
 * Answers whether the connected watch supports a feature. The watch reports its features as six
 * 32-bit lists (stored by SPUtil.setFunctionList); a feature is one bit, or a mask of bits that
 * must all be set, in one of the lists. Nothing is supported before a watch has reported.
 */
public class GetFunctionList {

    public static boolean isSupportFunction(int bit) {
        return isSupport(1, bit);
    }

    public static boolean isSupportFunction_Second(int bit) {
        return isSupport(2, bit);
    }

    public static boolean isSupportFunction_Third(int bit) {
        return isSupport(3, bit);
    }

    public static boolean isSupportFunction_Fourth(int bit) {
        return isSupport(4, bit);
    }

    public static boolean isSupportFunction_Fifth(int bit) {
        return isSupport(5, bit);
    }

    public static boolean isSupportFunction_Sixth(int bit) {
        return isSupport(6, bit);
    }

    /**
     * context is not used. This gives the same answer as the one-argument overload.
     */
    public static boolean isSupportFunction_Sixth(Context context, int bit) {
        return isSupport(6, bit);
    }

    private static boolean isSupport(int list, int bit) {
        // A mask passes only if all its bits are set, so BIT11|BIT12 fails when only BIT11 is
        // reported. A bit of 0 always passes.
        return (SPUtil.getInstance().getFunctionList(list) & bit) == bit;
    }
}
