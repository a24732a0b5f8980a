/*
 * Runs the legacy login screen against an account server and a vendor server. Each test first
 * answers the agreement dialog, then requests an email code, types it and logs in. It then checks
 * which screen was started next and what SPUtil stored. The helpers wait on visible state rather
 * than on fixed delays. The code to type is read from the account server's record of what it sent,
 * so no test needs to know it in advance.
 */
package com.seltavan.beatxp.account;

import static com.seltavan.beatxp.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.qd.beatxp.pedometer.BackgroundPermissionsActivity;
import com.qd.beatxp.pedometer.QQandWxLogin;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.hosts.AccountApiServer;
import com.seltavan.beatxp.hosts.VendorApiServer;
import com.yc.pedometer.utils.SPUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The legacy login screen, email code path, ending in the background-running page. */
@RunWith(RobolectricTestRunner.class)
public class EmailCodeLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AccountApiServer server;
    private VendorApiServer vendor;
    private Activity login;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.servers();
        vendor = VendorApiServer.start();
        // The screen is created fresh for each test and opens with the agreement dialog, so every
        // test begins by answering it.
        login = Robolectric.buildActivity(QQandWxLogin.class, new Intent(app, QQandWxLogin.class)).setup().get();
    }

    /** Answers the agreement dialog the screen opens with. */
    private void agreement(int button) {
        // Clicks in the most recently shown dialog, then idles the main looper so that what the
        // click causes, closing or finishing, has run before the test goes on.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The email is typed into the et_phone_num field; the countdown view turning VISIBLE is taken
     * as the sign that the code request was answered.
     */
    private void requestCode(String email) throws InterruptedException {
        ((EditText) login.findViewById(R.id.et_phone_num)).setText(email);
        login.findViewById(R.id.get_captcha).performClick();
        waitFor("the code countdown", () ->
                login.findViewById(R.id.captcha_count_down).getVisibility() == View.VISIBLE);
    }

    /** Asks for a code, enters the one the server sent and logs in, up to the next screen. */
    private void logInWithCode(String email) throws InterruptedException {
        // Once the request is answered, the server holds the code for this email in server.codes.
        requestCode(email);
        ((EditText) login.findViewById(R.id.et_captcha)).setText(server.codes.get(email));
        login.findViewById(R.id.login).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so the test can still take it
        // afterwards with getNextStartedActivity.
        waitFor("the next screen", () -> shadowOf(login).peekNextStartedActivity() != null);
    }

    @Test
    public void codeLoginFetchesTheProfileAndMovesOn() throws Exception {
        agreement(R.id.confirm);
        // Every profile value is a string; sex "0" must end up as a false gender flag, and "31"
        // and "165" as the ints 31 and 165.
        vendor.profile = new JSONObject().put("nick", "Cara").put("sex", "0").put("age", "31")
                .put("stature", "165").put("weight", "55.5").put("headurl", "");
        logInWithCode("cara@example.com");

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BackgroundPermissionsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("start_activity_from_splash_key", false));
        assertEquals(6, SPUtil.getInstance().getLoginStatus());
        assertEquals("cara@example.com", SPUtil.getInstance().getLoginEmailAddress());
        assertEquals("Cara", SPUtil.getInstance().getPersonageNicks());
        assertFalse(SPUtil.getInstance().getPersonageGender());
        assertEquals(31, SPUtil.getInstance().getPersonageAge());
        assertEquals(165, SPUtil.getInstance().getPersonageHeight());
        // Exactly one getuserkey request must reach the vendor server during the login.
        assertEquals(1, vendor.received("getuserkey").size());
        // Confirming the agreement dialog at the start is what sets this privacy flag.
        assertTrue(SPUtil.getInstance().getAgreePrivacyPolicy());
    }

    @Test
    public void aProfileWithoutHeightOrWeightStillLogsIn() throws Exception {
        agreement(R.id.confirm);
        // Stores a height before login; with empty stature and weight in the profile, the login
        // must still complete and this height must survive.
        SPUtil.getInstance().setPersonageHeight(172);
        vendor.profile = new JSONObject().put("nick", "Eve").put("sex", "1").put("age", "40")
                .put("stature", "").put("weight", "").put("headurl", "");
        logInWithCode("eve@example.com");

        assertEquals("Eve", SPUtil.getInstance().getPersonageNicks());
        assertEquals(172, SPUtil.getInstance().getPersonageHeight());
    }

    @Test
    public void aWrongCodeKeepsTheUserOnTheScreen() throws Exception {
        agreement(R.id.confirm);
        requestCode("dan@example.com");
        // Picks a code that always differs from the one sent: "111111" if the server sent
        // "000000", otherwise "000000".
        String wrong = server.codes.get("dan@example.com").equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.et_captcha)).setText(wrong);
        login.findViewById(R.id.login).performClick();
        // Waits until the server has seen two verifLogin requests and the progress view is hidden
        // again, so the rejected answer has been handled before the assertions run.
        waitFor("the answer", () -> server.received("verifLogin").size() == 2
                && login.findViewById(R.id.login_progress).getVisibility() == View.GONE);

        // No screen was started, and the user is not logged in.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(SPUtil.getInstance().isLogin());
    }

    @Test
    public void theFacebookButtonOpensFacebooksSignIn() {
        agreement(R.id.confirm);
        login.findViewById(R.id.iv_facebook_login).performClick();

        // The button must directly start the sign-in activity with this class name.
        assertEquals("com.facebook.FacebookActivity", shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingTheAgreementClosesTheScreen() {
        // Cancel must finish the login screen and leave the privacy flag unset.
        agreement(R.id.cancel);

        assertTrue(login.isFinishing());
        assertFalse(SPUtil.getInstance().getAgreePrivacyPolicy());
    }
}
