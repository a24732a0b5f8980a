package com.seltavan.beatxp.dials;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.DataProcessing;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.UTESQLiteHelper;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.seltavan.beatxp.hosts.AccountApiServer;
import com.seltavan.beatxp.hosts.WatchFaceServer;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.dizo.http.ConfigureServiceUtils;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SyncParameterUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared set-up of the watch face tests: fresh app singletons and a connected watch. */
final class DialTestSupport {
    private DialTestSupport() {
    }

    /** Drops the singletons that keep an earlier test's Context or state (the named classes too). */
    static void freshApp(String... moreSingletons) throws Exception {
        // Names are loaded with Class.forName; a wrong name throws and fails set-up.
        String[] names = {UTESQLiteHelper.class.getName(), UTESQLOperate.class.getName(), BLEServiceOperate.class.getName(),
                WriteCommandToBLE.class.getName(), SyncParameterUtils.class.getName(), DataProcessing.class.getName(),
                "com.qd.beatxp.pedometer.onlinedial.OnlineDialUtil", "com.qd.beatxp.pedometer.onlinedial.PicUtils",
                "com.qd.beatxp.pedometer.onlinedial.MyWatchFragment", "com.yc.dizo.fragment.CoreWatcheFragment"};
        for (String[] list : new String[][]{names, moreSingletons}) {
            for (String name : list) {
                Class<?> c = Class.forName(name);
                for (Field field : c.getDeclaredFields()) {
                    // Only static fields of the class's own type, the singleton instances, are
                    // cleared; other statics keep their values.
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == c) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        }
        // connectWatch checks this flag to see that the sync has finished.
        GlobalVariable.SYNC_CLICK_ENABLE = true;
    }

    /** The face server, emptied, with the app's data API pointed at it (a class loaded earlier keeps its URL). */
    static WatchFaceServer faceServer() {
        WatchFaceServer server = WatchFaceServer.start();
        // Clears templates an earlier test added.
        server.reset();
        ConfigureServiceUtils.BASE_URL = AccountApiServer.start().url();
        return server;
    }

    /** Connects the app to a watch and lets the connect sync finish. */
    static WatchStandIn connectWatch() {
        Context context = RuntimeEnvironment.getApplication();
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        Robolectric.setupService(BluetoothLeService.class);
        BLEServiceOperate.getInstance(context).getBleService().connect(watch.address, 20);
        shadowOf(Looper.getMainLooper()).idle();
        // The flag is true again only after the connect sync has run to its end.
        assertTrue("connect sync finished", GlobalVariable.SYNC_CLICK_ENABLE);
        return watch;
    }

    /** Runs the main looper (its clock too) until the condition holds; background threads get time. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds: 20 seconds of looper clock and about 4 seconds of real sleep before
        // failing.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            // idleFor runs only the main looper; the sleep gives real time to downloads and image
            // work on other threads.
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** The view under root showing exactly this text, or null. */
    static TextView findText(View root, String text) {
        // contentEquals also matches styled text; the search is depth-first and returns the first
        // match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
