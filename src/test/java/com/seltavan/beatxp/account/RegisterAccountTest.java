/*
 * Walks email registration across its two screens. Step one requests a code, reads the issued code
 * from the account server and passes email and code to step two as Intent extras. Step two takes
 * the password twice and creates the account. The second test uses an already registered email:
 * the issetUser check stops the code request, so no verifLogin request is sent and step one will
 * not move on.
 */
package com.seltavan.beatxp.account;

import static com.seltavan.beatxp.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.qd.beatxp.activity.BeatRegisterDizoActivity;
import com.qd.beatxp.activity.BeatRegisterDizoAgActivity;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.hosts.AccountApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Register an email account with a mailed code and a password (two screens). */
@RunWith(RobolectricTestRunner.class)
public class RegisterAccountTest {
    private AccountApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.servers();
    }

    @Test
    public void codeThenPasswordCreatesTheAccount() throws Exception {
        Activity step1 = Robolectric.buildActivity(BeatRegisterDizoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BeatRegisterDizoActivity.class)).setup().get();
        ((EditText) step1.findViewById(R.id.editEmailAddressRegister)).setText("new.user@example.com");
        step1.findViewById(R.id.bt_reg_captcha_forget).performClick();
        // The countdown shows once the code request has been accepted and server.codes holds the
        // code.
        waitFor("the code countdown", () ->
                step1.findViewById(R.id.regus_captcha_count_down).getVisibility() == View.VISIBLE);
        String code = server.codes.get("new.user@example.com");
        // The issued code has six characters.
        assertEquals(6, code.length());

        ((EditText) step1.findViewById(R.id.editTextPhone)).setText(code);
        step1.findViewById(R.id.bt_forget_password_dizo).performClick();
        // The next button starts step two synchronously, so its Intent can be read at once.
        Intent next = shadowOf(step1).getNextStartedActivity();
        assertEquals(BeatRegisterDizoAgActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("new.user@example.com", next.getStringExtra("email"));
        assertEquals(code, next.getStringExtra("code"));

        // Built from the captured Intent so that step two receives the email and code extras.
        Activity step2 = Robolectric.buildActivity(BeatRegisterDizoAgActivity.class, next).setup().get();
        ((EditText) step2.findViewById(R.id.edit_register_password)).setText("secret77");
        ((EditText) step2.findViewById(R.id.edit_register_password_ag)).setText("secret77");
        step2.findViewById(R.id.bt_register_dizo_ag).performClick();
        // The account is created off the main thread, and the screen finishing marks success.
        waitFor("the screen to close", step2::isFinishing);

        assertEquals("secret77", server.accounts.get("new.user@example.com"));
        // Registration uses up the code, so it is removed from server.codes.
        assertNull("the code is used up", server.codes.get("new.user@example.com"));
    }

    @Test
    public void anExistingEmailGetsNoCode() throws Exception {
        // Registered before the screen asks, so issetUser reports the email as taken.
        server.accounts.put("taken@example.com", "pw1234");
        Activity step1 = Robolectric.buildActivity(BeatRegisterDizoActivity.class).setup().get();
        ((EditText) step1.findViewById(R.id.editEmailAddressRegister)).setText("taken@example.com");
        step1.findViewById(R.id.bt_reg_captcha_forget).performClick();
        // Waits for both the existence check and the hidden progress bar, which together mark the
        // point where the screen has handled the answer.
        waitFor("the existence check", () -> !server.received("issetUser").isEmpty()
                && step1.findViewById(R.id.code_progress).getVisibility() == View.GONE);

        assertTrue(server.received("verifLogin").isEmpty());
        // The code button stays visible and does not turn into a countdown.
        assertEquals(View.VISIBLE, step1.findViewById(R.id.bt_reg_captcha_forget).getVisibility());
        // Without a requested code the next step stays closed.
        ((EditText) step1.findViewById(R.id.editTextPhone)).setText("123456");
        // A six-digit code is typed anyway. Next must still start nothing, because no code was
        // requested.
        step1.findViewById(R.id.bt_forget_password_dizo).performClick();
        assertNull(shadowOf(step1).getNextStartedActivity());
    }
}
