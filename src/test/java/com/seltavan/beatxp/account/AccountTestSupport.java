package com.seltavan.beatxp.account;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.seltavan.beatxp.hosts.AccountApiServer;
import com.seltavan.beatxp.hosts.VendorApiServer;
import com.yc.dizo.http.ConfigureServiceUtils;
import com.yc.pedometer.utils.SPUtil;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Shared set-up of the account tests: the two server stand-ins and a fresh settings store. */
final class AccountTestSupport {
    private AccountTestSupport() {
    }

    /** Starts (once) and empties both stand-ins and points the app's API setting at the first. */
    static AccountApiServer servers() throws Exception {
        AccountApiServer account = AccountApiServer.start();
        account.reset();
        // The vendor server is emptied too, so no earlier test's requests are counted.
        VendorApiServer.start().reset();
        // Set before any request goes out, so account calls reach the local server.
        ConfigureServiceUtils.BASE_URL = account.url();
        // Done last, so the next SPUtil.getInstance() binds to this test's application.
        freshSettings();
        return account;
    }

    /** Binds SPUtil to this test's application (its singleton outlives one test's app). */
    static void freshSettings() throws Exception {
        Field instance = SPUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // idle() runs only work already due and does not move the clock, so delayed messages
            // keep waiting.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
