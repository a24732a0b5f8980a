package com.seltavan.beatxp.health;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.DataProcessing;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.UTESQLUtil;
import com.qd.beatxp.pedometer.sdk.UTESQLiteHelper;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.CSUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared set-up of the health screen tests: fresh app singletons and a connected watch. */
final class HealthTestSupport {
    private HealthTestSupport() {
    }

    /**
     * Drops the app singletons that keep the previous test's Context and puts the global test
     * flags back to their start values.
     */
    static void fresh() throws Exception {
        // Only static fields typed as the class itself are cleared, so each getInstance() builds a
        // new object on this test's Context. Other statics keep what the previous test left.
        for (Class<?> c : new Class<?>[]{SPUtil.class, StringUtil.class, UTESQLOperate.class, UTESQLUtil.class,
                UTESQLiteHelper.class, DataProcessing.class, BLEServiceOperate.class, WriteCommandToBLE.class,
                SyncParameterUtils.class, CSUtils.class}) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == c) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // ButterKnife ignores clicks until its re-enable runnable runs on the main looper; one left
        // queued when the previous test ended would swallow this test's first click.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // These click flags are static, so a test that ended mid-measurement would leave them set
        // for the next test.
        GlobalVariable.SYNC_CLICK_ENABLE = true;
        GlobalVariable.RATE_CLICK_ENABLE = true;
        GlobalVariable.BP_CLICK_ENABLE = true;
    }

    /** Starts the BLE service and lets the app connect to the watch (and sync its history). */
    static void connect(WatchStandIn watch) {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupService(BluetoothLeService.class);
        BLEServiceOperate.getInstance(context).getBleService().connect(watch.address, 20);
        // Runs the posted connect and sync work so the connect status is already stored when it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("watch connected", SPUtil.getInstance().getBleConnectStatus());
    }

    /**
     * Runs the main looper, its clock moving on 100 ms a round, until the condition holds (answers
     * arrive through posted and delayed work).
     */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The 15 s limit is real time. The looper's clock moves only through idleFor, so a long
        // delayed answer can still arrive within it.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // fail() throws, so a timeout ends the loop here.
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Gives other threads real time between rounds. The looper's clock is unaffected by
            // the sleep.
            Thread.sleep(10);
        }
    }

    /** Clicks a view and lets the click's work run (ButterKnife ignores a click until then). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if it is not
     * in the layout.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Same as above, but searches a row or dialog view instead of an activity.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
