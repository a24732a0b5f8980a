package com.seltavan.beatxp.social;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.seltavan.beatxp.hosts.VendorApiServer;
import com.yc.pedometer.utils.SPUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

/** Shared set-up of the social tests: the vendor API stand-in, the web pages' address, fresh settings. */
final class SocialTestSupport {
    private SocialTestSupport() {
    }

    /** Starts (once) and empties the vendor stand-in, points the web pages at it, binds SPUtil to this test's app. */
    static VendorApiServer vendor() throws Exception {
        VendorApiServer vendor = VendorApiServer.start();
        // Clears the requests of earlier tests, so received() counts only this test's.
        vendor.reset();
        // Must be set before any page builds its URL, which the tests expect to start with
        // vendor.url().
        System.setProperty("beatxp.web_url", vendor.url() + "webview/");
        forget(SPUtil.class.getName(), "com.qd.beatxp.pedometer.sdk.BLEServiceOperate",
                "com.qd.beatxp.pedometer.sdk.UTESQLOperate", "com.qd.beatxp.pedometer.sdk.UTESQLiteHelper",
                "com.qd.beatxp.pedometer.googleLogin.GoogleFitUtils");
        return vendor;
    }

    /** Drops the singletons an earlier test left holding its Context, as a new process would. */
    private static void forget(String... classNames) throws Exception {
        for (String name : classNames) {
            Class<?> c = Class.forName(name);
            for (Field field : c.getDeclaredFields()) {
                // Only fields of the class's own type, the held instance, are cleared; other
                // statics stay.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == c) {
                    // Needed because these fields may be private.
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** A logged-in user with a bound watch, the state the friends and weekly pages need. */
    static void loggedInAndBound() {
        SPUtil.getInstance().setLoginStatus(6);
        SPUtil.getInstance().setBindDeviceStatus(1);
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // A 15-second limit, so a missing answer fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Runs callbacks posted from other threads, then gives those threads time before
            // checking again.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
