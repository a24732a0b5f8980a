package com.seltavan.beatxp.reminders;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.DataProcessing;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.UTESQLiteHelper;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SyncParameterUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/** Shared set-up of the reminder and setting tests: a connected watch, fresh app singletons. */
final class ReminderTestSupport {
    private ReminderTestSupport() {
    }

    /** Connects the app to a watch with these feature lists and lets the connect sync finish. */
    static WatchStandIn connectWatch(int... features) throws Exception {
        freshApp();
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        // Copies the given values into the first feature lists, from index 0. Later lists keep
        // what install set. This must happen before connect, because the connect sync reads them.
        // Passing more values than the watch has lists throws ArrayIndexOutOfBoundsException.
        System.arraycopy(features, 0, watch.features, 0, features.length);
        return connect(watch);
    }

    /** Connects the app to this installed watch and lets the connect sync finish. */
    static WatchStandIn connect(WatchStandIn watch) {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupService(BluetoothLeService.class);
        BLEServiceOperate.getInstance(context).getBleService().connect(watch.address, 20);
        // Runs the queued main-looper work so the connect sync has finished before the flag is
        // checked.
        idle();
        assertTrue("connect sync finished", GlobalVariable.SYNC_CLICK_ENABLE);
        return watch;
    }

    /** Drops the app singletons that keep an earlier test's Context; no sync is running. */
    static void freshApp() throws Exception {
        for (Class<?> c : new Class<?>[]{UTESQLiteHelper.class, UTESQLOperate.class, BLEServiceOperate.class, WriteCommandToBLE.class,
                SyncParameterUtils.class, DataProcessing.class}) {
            for (Field field : c.getDeclaredFields()) {
                // Clears only static fields whose type is the class itself, the instance each
                // class hands out. Other static state is left as it is.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == c) {
                    // Required when the field is private.
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // Starts every test as if no sync is running. connect then asserts the flag is still true
        // after its sync.
        GlobalVariable.SYNC_CLICK_ENABLE = true;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** The last command with this header the watch received. */
    static byte[] last(WatchStandIn watch, int header) {
        List<byte[]> list = watch.received(header);
        // Fails with the header in hex instead of an IndexOutOfBoundsException from get(-1).
        assertTrue("no command " + Integer.toHexString(header), !list.isEmpty());
        return list.get(list.size() - 1);
    }
}
