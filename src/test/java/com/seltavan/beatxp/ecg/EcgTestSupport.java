package com.seltavan.beatxp.ecg;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.qd.beatxp.pedometer.ecg.EcgInfo;
import com.qd.beatxp.pedometer.ecg.EcgUtil;
import com.qd.beatxp.pedometer.ecg.JudgeHasEcgAnalyze;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.DataProcessing;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.UTESQLUtil;
import com.qd.beatxp.pedometer.sdk.UTESQLiteHelper;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared set-up of the ECG tests: fresh app singletons, a connected watch, stored records. */
final class EcgTestSupport {
    private EcgTestSupport() {
    }

    /** Drops the app singletons that keep the previous test's Context or listeners. */
    static void fresh() throws Exception {
        // Each class holds its instance in a static field of its own type; nulling every such
        // field makes the next getInstance build a new one with the current application Context.
        for (Class<?> c : new Class<?>[]{SPUtil.class, StringUtil.class, UTESQLOperate.class, UTESQLUtil.class,
                UTESQLiteHelper.class, DataProcessing.class, BLEServiceOperate.class, WriteCommandToBLE.class,
                SyncParameterUtils.class, EcgUtil.class, JudgeHasEcgAnalyze.class}) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == c) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // These flags are static, so without this reset a value left by one test would carry into
        // the next.
        GlobalVariable.SYNC_CLICK_ENABLE = true;
        GlobalVariable.ECG_FROM_ONCLICK = false;
    }

    /** Starts the BLE service and lets the app connect to the watch. */
    static void connect(WatchStandIn watch) {
        Context context = RuntimeEnvironment.getApplication();
        // setupService creates the service; the connect then goes through the instance that
        // BLEServiceOperate hands out.
        Robolectric.setupService(BluetoothLeService.class);
        BLEServiceOperate.getInstance(context).getBleService().connect(watch.address, 20);
        // idle runs the connect work already queued on the main looper without moving its clock;
        // the assertion then needs SPUtil to report a connection.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("watch connected", SPUtil.getInstance().getBleConnectStatus());
    }

    /** Runs the main looper, its clock moving on 100 ms a round, until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The limit is 60 s of wall time, while each round moves the looper clock 100 ms and
        // sleeps only 2 ms, so virtual time runs about fifty times faster than real time. A
        // condition already true returns without running the looper.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(2);
        }
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume before returning it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent intent(Class<?> screen) {
        // An explicit Intent naming the screen class within the test application.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** A stored record at 2026-12-01 hh:mm with these values and a short two-beat trace. */
    static EcgInfo record(int hour, int minute, int rate, int hrv) {
        String day = "20261201";
        // The time key is the day followed by hour and minute as two digits each, and hour * 60 +
        // minute is passed next, for example 510 for 8:30.
        String time = day + String.format("%02d%02d", hour, minute);
        EcgInfo info = new EcgInfo(day, time, hour * 60 + minute, hrv, 100, 0, 60, rate,
                "1200,1190,400,1180,1200,1200,1190,400,1180,1200", "", 0);
        // Saved through UTESQLOperate with the test application's Context and also returned to the
        // caller.
        UTESQLOperate.getInstance(RuntimeEnvironment.getApplication()).saveEcg(info);
        return info;
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is no TextView and NullPointerException if the id
        // is not found.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        // Reads the view from the dialog's own hierarchy, so the dialog must have been shown or
        // built first.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
