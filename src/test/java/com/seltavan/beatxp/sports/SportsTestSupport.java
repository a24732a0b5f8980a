package com.seltavan.beatxp.sports;

import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.UTESQLUtil;
import com.qd.beatxp.pedometer.sdk.UTESQLiteHelper;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Test helper: drops the app singletons that keep the previous test's Context. */
final class SportsTestSupport {
    private SportsTestSupport() {
    }

    static void fresh() {
        try {
            for (Class<?> c : new Class<?>[]{SPUtil.class, StringUtil.class, UTESQLOperate.class, UTESQLUtil.class, UTESQLiteHelper.class}) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == c) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
