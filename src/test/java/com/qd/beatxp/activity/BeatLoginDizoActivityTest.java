/*
 * Drives the login screen against local account and vendor servers. It resets app state, points
 * the account client at the local server, types an address and asks for a code. It waits until the
 * server has recorded that code and the button is disabled, then types the code and logs in. After
 * the activity finishes, it checks the stored login, the next screen and its splash extra, and the
 * open id. Finally it waits for the single user-key request and a non-empty web token.
 */
package com.qd.beatxp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.qd.beatxp.pedometer.BackgroundPermissionsActivity;
import com.qd.beatxp.pedometer.sdk.FreshApp;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.hosts.AccountApiServer;
import com.seltavan.beatxp.hosts.VendorApiServer;
import com.yc.dizo.http.ConfigureServiceUtils;
import com.yc.pedometer.utils.SPUtil;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * First run: the login screen logs in with the code the account API mails, then leads on to the first-run guide;
 * the address becomes the open id of the vendor calls, which give the user key and the web pages' token.
 */
@RunWith(RobolectricTestRunner.class)
public class BeatLoginDizoActivityTest {
    private static final String EMAIL = "walker@example.com";

    /** Runs the main looper until the condition holds (the API answers on its own thread). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about five seconds; if the condition still fails after that,
        // the final assertion fails the test.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void codeLoginStoresTheAccountAndOpensTheGuide() throws Exception {
        FreshApp.reset();
        AccountApiServer server = AccountApiServer.start();
        // Empties anything an earlier test left on the server, such as codes recorded for the same
        // address.
        server.reset();
        ConfigureServiceUtils.BASE_URL = server.url(); // read once, maybe before the stand-in set its property
        VendorApiServer vendor = VendorApiServer.start();
        vendor.reset();
        BeatLoginDizoActivity activity = Robolectric.buildActivity(BeatLoginDizoActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_email)).setText(EMAIL);
        activity.findViewById(R.id.bt_login_get_code).performClick();
        // The disabled button shows that the screen has handled the code request, not merely that
        // the server received it.
        await(() -> server.codes.containsKey(EMAIL) && !activity.findViewById(R.id.bt_login_get_code).isEnabled());

        ((EditText) activity.findViewById(R.id.et_login_code)).setText(server.codes.get(EMAIL));
        activity.findViewById(R.id.bt_login).performClick();
        await(activity::isFinishing);

        assertTrue(SPUtil.getInstance().isLogin());
        assertEquals(EMAIL, SPUtil.getInstance().getLoginEmailAddress());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BackgroundPermissionsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("start_activity_from_splash_key", false));
        assertEquals(EMAIL, SPUtil.getInstance().getOpenID());
        // The key and token arrive after the activity has already finished, so they are awaited
        // separately; exactly one getuserkey request is expected.
        await(() -> !SPUtil.getInstance().getWebToken().isEmpty() && vendor.received("getuserkey").size() == 1);
    }
}
