package com.qd.beatxp.pedometer.sdk;

import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.column.SleepDataProcessingStrategy;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.SyncParameterUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Drops the app singletons a previous test left holding its Context, as a new process would. */
final class FreshApp {
    private FreshApp() {
    }

    static void reset() throws Exception {
        for (Class<?> c : new Class<?>[]{SPUtil.class, UTESQLOperate.class, UTESQLiteHelper.class, DataProcessing.class,
                SleepDataProcessingStrategy.class, BLEServiceOperate.class, WriteCommandToBLE.class, SyncParameterUtils.class}) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == c) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        GlobalVariable.SYNC_CLICK_ENABLE = true;
    }
}
