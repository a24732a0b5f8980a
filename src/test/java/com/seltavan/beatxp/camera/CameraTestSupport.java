package com.seltavan.beatxp.camera;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.DataProcessing;
import com.qd.beatxp.pedometer.sdk.MusicControl;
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
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared set-up of the camera, find-phone and music tests: a connected watch, fresh singletons. */
final class CameraTestSupport {
    private CameraTestSupport() {
    }

    /** Creates the BLE service as the app binding it does, connects it to a watch and lets the connect sync end. */
    static WatchStandIn connectWatch(int... features) throws Exception {
        // Each listed class keeps its instance in a static field of its own type; nulling every
        // such field makes the next getInstance build a fresh one with this test's application
        // Context.
        for (Class<?> c : new Class<?>[]{UTESQLiteHelper.class, UTESQLOperate.class, BLEServiceOperate.class,
                WriteCommandToBLE.class, SyncParameterUtils.class, DataProcessing.class, MusicControl.class}) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == c) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // Set before connecting; the assertion after idle reads SYNC_CLICK_ENABLE again and
        // expects the connect sync to have left it true.
        GlobalVariable.SYNC_CLICK_ENABLE = true;
        GlobalVariable.IS_MESSAGE_PUSH_FINISH_FLAG = true;
        GlobalVariable.IS_LANGUAGE_PUSH_FINISH_FLAG = true;
        GlobalVariable.IS_MUSIC_NAME_PUSH_FINISH_FLAG = true;
        Context context = RuntimeEnvironment.getApplication();
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        // Copies the wanted values over the start of watch.features; more values than the array
        // holds throw ArrayIndexOutOfBoundsException, fewer leave the rest as they were.
        System.arraycopy(features, 0, watch.features, 0, features.length);
        // Only onCreate runs, and it runs before the connect below, which reaches the service
        // through BLEServiceOperate.
        Robolectric.buildService(BluetoothLeService.class).create();
        BLEServiceOperate.getInstance(context).getBleService().connect(watch.address, 20);
        idle();
        assertTrue("connect sync finished", GlobalVariable.SYNC_CLICK_ENABLE);
        return watch;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last command with this header the watch received. */
    static byte[] last(WatchStandIn watch, int header) {
        List<byte[]> list = watch.received(header);
        // The message names the header in hex, so a header of 0xF6 gives "no command f6".
        assertTrue("no command " + Integer.toHexString(header), !list.isEmpty());
        return list.get(list.size() - 1);
    }

    /** Runs the main looper with real time until the condition holds (work done on other threads). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The limit is 15 s of wall time; each round moves the looper clock 10 ms and sleeps 10
        // ms, so the virtual clock roughly keeps pace with real time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
