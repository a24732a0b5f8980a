/*
 * Exercises the profile guide as reached in the first-run flow. openGuide builds the
 * background-running page with the splash flag, presses next, and builds GuideActivity from the
 * Intent that page starts. The tests walk the nickname and gender pages, then check the Intent to
 * MainActivity, the values stored in SPUtil and the setuser upload. Other cases cover the delayed
 * hand-off when a band is connected, refusal of a one-letter nickname, and back returning to the
 * first-run flow.
 */
package com.seltavan.beatxp.account;

import static com.seltavan.beatxp.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.qd.beatxp.pedometer.BackgroundPermissionsActivity;
import com.qd.beatxp.pedometer.GuideActivity;
import com.qd.beatxp.pedometer.MainActivity;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.hosts.StandInServer;
import com.seltavan.beatxp.hosts.VendorApiServer;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The first-run profile guide, reached from the background-running page. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunGuideTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The returned account server is not kept, because no test here reads it.
        AccountTestSupport.servers();
    }

    private Activity openGuide() {
        Activity page = Robolectric.buildActivity(BackgroundPermissionsActivity.class,
                new Intent(app, BackgroundPermissionsActivity.class)
                        .putExtra("start_activity_from_splash_key", true)).setup().get();
        // With the splash flag the page shows next rather than back, and next starts the guide.
        page.findViewById(R.id.tv_next).performClick();
        return Robolectric.buildActivity(GuideActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    @Test
    public void answersAreStoredUploadedAndTheMainScreenOpens() throws Exception {
        SPUtil.getInstance().setLoginStatus(6);
        SPUtil.getInstance().setLoginEmailAddress("dana@example.com");
        Activity guide = openGuide();
        ((EditText) guide.findViewById(R.id.et_nickname)).setText("Dana");
        guide.findViewById(R.id.btn_nickname_next).performClick();
        guide.findViewById(R.id.guide_female).performClick();
        // gender_jump ends the guide here and starts MainActivity with is_visibility_next set.
        guide.findViewById(R.id.gender_jump).performClick();

        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("is_visibility_next", false));
        assertEquals("Dana", SPUtil.getInstance().getPersonageNicks());
        assertFalse(SPUtil.getInstance().getPersonageGender());
        assertFalse(SPUtil.getInstance().getFirstOpenApp());
        // No step target was entered, so the stored target is its default of 8000.
        assertEquals("8000", SPUtil.getInstance().getTodayStepsTarget());

        // Started only after the guide steps. The test then polls until a setuser request arrives,
        // because the upload runs off the main thread.
        VendorApiServer vendor = VendorApiServer.start();
        waitFor("the profile upload", () -> !vendor.received("setuser").isEmpty());
        StandInServer.Received upload = vendor.received("setuser").get(0);
        assertTrue(upload.fields.get("content").length() > 0);
        // The head field carries the avatar as a file part named personage_head_dizo.jpg. Only
        // that prefix is fixed, and the rest varies.
        assertTrue(upload.fields.get("head").startsWith("file:personage_head_dizo.jpg:"));
    }

    @Test
    public void withAW8BandConnectedTheMainScreenOpensAfterTheWait() {
        // a band whose name starts with W8 (device type 1) is connected
        SPUtil.getInstance().setBleConnectStatus(true);
        SPUtil.getInstance().setDeviceType(1);
        Activity guide = openGuide();
        guide.findViewById(R.id.gender_jump).performClick();
        // Nothing opens at once. Idling the main looper for 21 seconds lets the delayed hand-off
        // to MainActivity run, so the delay is at most that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));

        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void aNicknameOfOneLetterIsRefused() {
        Activity guide = openGuide();
        // Set after the guide opens, so the check shows the one-letter name did not overwrite it.
        SPUtil.getInstance().setPersonageNicks("Old");
        ((EditText) guide.findViewById(R.id.et_nickname)).setText("D");
        guide.findViewById(R.id.btn_nickname_next).performClick();

        assertEquals("Old", SPUtil.getInstance().getPersonageNicks());
    }

    @Test
    public void backFromTheFirstPageReturnsToTheFirstRunFlow() {
        Activity guide = openGuide();
        // Back on the first page starts the background-running page again with the splash flag, so
        // that page again shows next.
        guide.findViewById(R.id.iv_nickname_back).performClick();

        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(BackgroundPermissionsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("start_activity_from_splash_key", false));
    }
}
