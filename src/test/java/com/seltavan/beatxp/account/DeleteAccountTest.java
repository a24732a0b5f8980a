/*
 * Drives account deletion end to end. Each test seeds the account server and the stored profile,
 * opens the account screen the way the settings row does, presses bu_account and then, if a
 * confirm dialog appears, its positive button. The checks then read both sides: the server's
 * accounts and recorded removerUser requests, and what SPUtil reports for login state, nickname
 * and age. Deletion is answered off the main thread, so the tests poll with waitFor instead of
 * asserting straight after the click.
 */
package com.seltavan.beatxp.account;

import static com.seltavan.beatxp.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.qd.beatxp.activity.AccountActivity;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.hosts.AccountApiServer;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Delete the logged-in account from the system settings. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {
    /**
     * Kept as a field so the tests can read the accounts map and the recorded requests after the
     * screen has acted.
     */
    private AccountApiServer server;

    @Before
    public void setUp() throws Exception {
        // The account must exist on the server for a confirmed deletion to remove it. The SPUtil
        // values below are the starting profile that each test checks against.
        server = AccountTestSupport.servers();
        server.accounts.put("bob@example.com", "bobpass1");
        SPUtil.getInstance().setLoginEmailAddress("bob@example.com");
        SPUtil.getInstance().setPersonageNicks("Bob");
        SPUtil.getInstance().setPersonageAge(44);
    }

    /** As the settings row account_tv does: AccountActivity.openActivity(the settings screen). */
    private Activity openFromSettings() {
        // openActivity is called from a bare host activity. Robolectric records the Intent it
        // starts without launching it, and the account screen is then built from that same Intent.
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        AccountActivity.openActivity(settings);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
    }

    @Test
    public void confirmedDeletionLogsOutAndResetsTheProfile() throws Exception {
        // With a login status of 6, isLogin() reports logged in. The later assertFalse relies on
        // this to show that the logout happened.
        SPUtil.getInstance().setLoginStatus(6);
        Activity account = openFromSettings();
        account.findViewById(R.id.bu_account).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.no_title_positive).performClick();
        // The deletion completes asynchronously. The screen finishing is the signal that the
        // server answered and local state was reset.
        waitFor("the screen to close", account::isFinishing);

        assertFalse(server.accounts.containsKey("bob@example.com"));
        assertEquals("bob@example.com", server.received("removerUser").get(0).fields.get("email"));
        assertFalse(SPUtil.getInstance().isLogin());
        // After logout the profile falls back to its defaults, the nickname 姓名 and age 18, rather
        // than the seeded values.
        assertEquals("姓名", SPUtil.getInstance().getPersonageNicks());
        assertEquals(18, SPUtil.getInstance().getPersonageAge());
    }

    @Test
    public void loggedOutUserIsNotAskedAndNothingIsSent() {
        // With status -1 the click neither opens a dialog nor sends anything, so no wait is needed
        // and every check runs straight away.
        SPUtil.getInstance().setLoginStatus(-1);
        Activity account = openFromSettings();
        account.findViewById(R.id.bu_account).performClick();

        assertTrue(server.requests.isEmpty());
        assertFalse(account.isFinishing());
        assertEquals("Bob", SPUtil.getInstance().getPersonageNicks());
    }

    @Test
    public void anAccountTheServerDoesNotKnowStaysLoggedIn() throws Exception {
        // Emptying the accounts map means the server does not know the seeded email, so
        // removerUser takes its error path.
        server.accounts.clear();
        SPUtil.getInstance().setLoginStatus(6);
        Activity account = openFromSettings();
        account.findViewById(R.id.bu_account).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.no_title_positive).performClick();
        // Waiting for the request is not enough, because the reply is handled on the main looper.
        // Idling the looper lets that handler run before the assertions.
        waitFor("the answer", () -> !server.received("removerUser").isEmpty());
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(SPUtil.getInstance().isLogin());
        assertEquals("Bob", SPUtil.getInstance().getPersonageNicks());
        assertFalse(account.isFinishing());
        assertTrue("the confirm dialog stays for a retry", confirm.isShowing());
    }
}
