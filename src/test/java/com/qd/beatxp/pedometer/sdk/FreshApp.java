/*
 * Clears app-wide state by reflection between Robolectric tests: in each listed class, every
 * static field typed as that class is nulled, and a database helper held that way is closed first.
 * Then ShowAlphaDialog's two dialog fields are cleared and the sync flag is set back to true.
 */
package com.qd.beatxp.pedometer.sdk;

import com.qd.beatxp.pedometer.fragment.DeviceFragment;
import com.qd.beatxp.pedometer.fragment.FragmentHomePage;
import com.qd.beatxp.pedometer.fragment.FragmentMine;
import com.qd.beatxp.pedometer.remind.AppRemindUtils;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.column.SleepDataProcessingStrategy;
import com.yc.pedometer.sports.db.DataRepo;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.SyncParameterUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Drops the app singletons (and the main screen's tab fragments) a previous test left behind, as a new process would. */
public final class FreshApp {
    private FreshApp() {
    }

    public static void reset() throws Exception {
        for (Class<?> c : new Class<?>[]{SPUtil.class, UTESQLOperate.class, UTESQLiteHelper.class, DataProcessing.class,
                SleepDataProcessingStrategy.class, BLEServiceOperate.class, WriteCommandToBLE.class, SyncParameterUtils.class,
                FragmentHomePage.class, FragmentMine.class, DeviceFragment.class, AppRemindUtils.class, DataRepo.class}) {
            for (Field field : c.getDeclaredFields()) {
                // Matching the exact declared type picks singleton holders, such as a static
                // SPUtil field in SPUtil; other static state is left as it is.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == c) {
                    field.setAccessible(true);
                    if (field.get(null) instanceof UTESQLiteHelper) {
                        ((UTESQLiteHelper) field.get(null)).close();
                    }
                    // Field.set on a static final field throws IllegalAccessException, so each
                    // matched field must be non-final or reset() fails.
                    field.set(null, null);
                }
            }
        }
        // the shared dialogs belong to the ended test's windows
        for (String dialog : new String[]{"noTitleDialog", "progressBuilder"}) {
            Field field = ShowAlphaDialog.class.getDeclaredField(dialog);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Tests read this flag as false while a sync runs, so a test that ended mid-sync would
        // otherwise hand that state to the next one.
        GlobalVariable.SYNC_CLICK_ENABLE = true;
    }
}
