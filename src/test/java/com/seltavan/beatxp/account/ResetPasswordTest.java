/*
 * Covers the forgotten-password screen, which asks for a mailed code and a new password typed
 * twice. setUp registers the account with its old password and builds the screen, and type fills a
 * field by id. A correct code changes the password both on the server and in the app's beatxp_sp
 * preferences. A wrong code leaves the old password. Mismatched passwords stop the screen before
 * anything is sent.
 */
package com.seltavan.beatxp.account;

import static com.seltavan.beatxp.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.qd.beatxp.activity.BeatForgetPasswordActivity;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.hosts.AccountApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reset a forgotten password with a mailed code. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    private AccountApiServer server;
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.servers();
        server.accounts.put("ann@example.com", "oldpass1");
        screen = Robolectric.buildActivity(BeatForgetPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BeatForgetPasswordActivity.class)).setup().get();
    }

    /**
     * Replaces the text of a field on the shared screen, looked up by its view id.
     */
    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void newPasswordIsSetOnTheServerAndStored() throws Exception {
        type(R.id.edit_text_mail_address, "ann@example.com");
        screen.findViewById(R.id.bt_captcha_forget).performClick();
        // The countdown means the code request succeeded and server.codes holds the code that the
        // next step types.
        waitFor("the code countdown", () ->
                screen.findViewById(R.id.forget_captcha_count_down).getVisibility() == View.VISIBLE);

        type(R.id.edit_textcaptcha_text, server.codes.get("ann@example.com"));
        type(R.id.edit_text_password2, "newpass2");
        type(R.id.edit_textpassword_again2, "newpass2");
        screen.findViewById(R.id.bt_forget_password_dizo_next).performClick();
        // The reset is asynchronous, and the screen finishing marks that the server accepted it.
        waitFor("the screen to close", screen::isFinishing);

        assertEquals("newpass2", server.accounts.get("ann@example.com"));
        // The new password is also written to the beatxp_sp preferences under
        // login_email_pass_word_sp, which is read here directly rather than through SPUtil.
        assertEquals("newpass2", RuntimeEnvironment.getApplication()
                .getSharedPreferences("beatxp_sp", Context.MODE_PRIVATE)
                .getString("login_email_pass_word_sp", null));
    }

    @Test
    public void aWrongCodeKeepsTheOldPassword() throws Exception {
        type(R.id.edit_text_mail_address, "ann@example.com");
        screen.findViewById(R.id.bt_captcha_forget).performClick();
        waitFor("the code countdown", () ->
                screen.findViewById(R.id.forget_captcha_count_down).getVisibility() == View.VISIBLE);
        // Always differs from the issued code: 000000 becomes 111111, and any other code becomes
        // 000000.
        String wrong = server.codes.get("ann@example.com").equals("000000") ? "111111" : "000000";

        type(R.id.edit_textcaptcha_text, wrong);
        type(R.id.edit_text_password2, "newpass2");
        type(R.id.edit_textpassword_again2, "newpass2");
        screen.findViewById(R.id.bt_forget_password_dizo_next).performClick();
        // check_email_code is the request that carries the typed code. Waiting for the progress
        // bar to hide ensures the failure reply was handled before the assertions.
        waitFor("the answer", () -> !server.received("check_email_code").isEmpty()
                && screen.findViewById(R.id.forget_progress).getVisibility() == View.GONE);

        assertFalse(screen.isFinishing());
        assertEquals("oldpass1", server.accounts.get("ann@example.com"));
    }

    @Test
    public void passwordsThatDifferAreNotSent() {
        type(R.id.edit_text_mail_address, "ann@example.com");
        type(R.id.edit_textcaptcha_text, "123456");
        type(R.id.edit_text_password2, "newpass2");
        type(R.id.edit_textpassword_again2, "newpass3");
        // No code was requested and the passwords differ (newpass2 against newpass3). The mismatch
        // stops the click before any request, so the empty request list is checked without
        // waiting.
        screen.findViewById(R.id.bt_forget_password_dizo_next).performClick();

        assertTrue(server.requests.isEmpty());
        assertFalse(screen.isFinishing());
    }
}
