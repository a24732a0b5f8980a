/*
 * Tests gender editing on the profile screen and the upload that follows when the screen closes.
 * The screen is driven through an ActivityController so the test can pause, stop and destroy it.
 * The upload to the account server happens during that teardown and is keyed by the stored login
 * email. When logged out, the same edit stays local, the logout button opens the login screen, and
 * nothing reaches the server.
 */
package com.seltavan.beatxp.account;

import static com.seltavan.beatxp.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.qd.beatxp.activity.BeatLoginDizoActivity;
import com.qd.beatxp.pedometer.PersonageActivity;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.hosts.AccountApiServer;
import com.yc.pedometer.utils.SPUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Edit the profile (here the gender) and upload it when the screen closes; log in/out. */
@RunWith(RobolectricTestRunner.class)
public class PersonalProfileTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AccountApiServer server;

    @Before
    public void setUp() throws Exception {
        // The seeded gender is true, and the tests pick the second option to change it to false.
        server = AccountTestSupport.servers();
        SPUtil.getInstance().setLoginEmailAddress("eve@example.com");
        SPUtil.getInstance().setPersonageNicks("Eve");
        SPUtil.getInstance().setPersonageGender(true);
    }

    @Test
    public void genderChangeIsStoredAndUploadedOnClose() throws Exception {
        SPUtil.getInstance().setLoginStatus(6);
        // The controller is kept, not just the activity, because the upload is triggered only by
        // the teardown below.
        ActivityController<PersonageActivity> controller = Robolectric.buildActivity(PersonageActivity.class,
                new Intent(app, PersonageActivity.class)).setup();
        Activity profile = controller.get();

        profile.findViewById(R.id.rl_personage_gender).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        // The second option is female: the dialog closes, the SPUtil gender becomes false and the
        // row shows the female string.
        choice.findViewById(R.id.tv_second_option).performClick();
        assertFalse(choice.isShowing());
        assertFalse(SPUtil.getInstance().getPersonageGender());
        assertEquals(profile.getString(R.string.personage_gender_female),
                ((TextView) profile.findViewById(R.id.personage_gender)).getText().toString());

        // Closing the screen starts the upload asynchronously, so the server is polled until the
        // profile appears under the login email.
        controller.pause().stop().destroy();
        waitFor("the profile upload", () -> server.profiles.containsKey("eve@example.com"));
        JSONObject uploaded = server.profiles.get("eve@example.com");
        // The stored gender false is sent as "2", and the stored nickname goes along as name.
        assertEquals("2", uploaded.getString("gender"));
        assertEquals("Eve", uploaded.getString("name"));
    }

    @Test
    public void loggedOutProfileOffersLoginAndUploadsNothing() throws Exception {
        // With status -1 the user is not logged in, so the logout button acts as a login button.
        SPUtil.getInstance().setLoginStatus(-1);
        ActivityController<PersonageActivity> controller = Robolectric.buildActivity(PersonageActivity.class,
                new Intent(app, PersonageActivity.class)).setup();
        Activity profile = controller.get();
        profile.findViewById(R.id.rl_personage_gender).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_second_option).performClick();

        profile.findViewById(R.id.btn_exit_logout).performClick();
        Intent login = shadowOf(profile).getNextStartedActivity();
        assertEquals(BeatLoginDizoActivity.class.getName(), login.getComponent().getClassName());

        controller.pause().stop().destroy();
        // Idling after teardown gives any posted upload a chance to run, so an empty request list
        // shows that none was sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.requests.isEmpty());
    }
}
