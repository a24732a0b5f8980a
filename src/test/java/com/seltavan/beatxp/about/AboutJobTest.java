/*
 * Walks from the Me tab into AboutActivity through AboutTestSupport. It checks the version line,
 * the update check answered by a VendorApiServer, and the assist-developers page. The server's
 * version field holds the JSON returned for the version request, so each test chooses whether an
 * update is offered. The answer arrives asynchronously, so tests wait with
 * AboutTestSupport.waitFor until a dialog with a given view appears, rather than idling once.
 */
package com.seltavan.beatxp.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.qd.beatxp.pedometer.AboutActivity;
import com.qd.beatxp.pedometer.AssistDevelopersActivity;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.hosts.VendorApiServer;
import com.yc.pedometer.utils.SPUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** About, opened from the Me tab, shows the version, asks the version service and offers a newer app on Google Play. */
@RunWith(RobolectricTestRunner.class)
public class AboutJobTest {
    /**
     * The shared application is used to read started activities through its shadow and to reach
     * the clipboard.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private VendorApiServer server;

    @Before
    public void setUp() throws Exception {
        AboutTestSupport.freshApp();
        server = VendorApiServer.start();
        // Clears what the server recorded, so each test's received counts start from zero.
        server.reset();
        // Bluetooth LE is declared present before any activity is built.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    @Test
    public void updateCheckOffersTheNewerAppOnGooglePlay() throws Exception {
        // An apk_version of 99 is answered as a newer app, while 11 in the last test is not. The
        // description becomes the dialog's message.
        server.version = new JSONObject().put("flag", 1).put("apk_version", 99).put("apk_description", "Faster sync");
        AboutActivity about = AboutTestSupport.open(AboutTestSupport.tapOnMeTab(R.id.rl_about), AboutActivity.class);

        assertEquals("V1.1.1", ((TextView) about.findViewById(R.id.app_version)).getText().toString());

        about.findViewById(R.id.about_update_app).performClick();
        // Waits for the specific view no_title_message, which tells the update dialog apart from
        // any other dialog shown before the answer.
        AboutTestSupport.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.no_title_message) != null);

        // Exactly one version request reached the server.
        assertEquals(1, server.received("getversion").size());
        assertEquals("Faster sync", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.no_title_message)).getText().toString());
        // The positive button starts the store page. The intent is read from the activity's shadow
        // after the looper drains.
        ShadowDialog.getLatestDialog().findViewById(R.id.no_title_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The data string doubles as the failure message, so a wrong address is shown if the
        // prefix check fails.
        assertTrue(store.getDataString(), store.getDataString().startsWith("https://play.google.com/store/apps/details?id=com.seltavan.beatxp"));
    }

    @Test
    public void assistDevelopersShowsAndCopiesTheDevicesUmid() {
        AboutActivity about = AboutTestSupport.open(AboutTestSupport.tapOnMeTab(R.id.rl_about), AboutActivity.class);

        about.findViewById(R.id.rl_assist_developers).performClick();
        // The row's click starts AssistDevelopersActivity, and open builds that activity from the
        // captured intent.
        Activity assist = AboutTestSupport.open(shadowOf(app).getNextStartedActivity(), AssistDevelopersActivity.class);

        String umid = SPUtil.getInstance().getUMIDStringSp();
        // An empty UMID would make the two text checks below meaningless.
        assertFalse(umid.isEmpty());
        assertEquals("UMID:" + umid, ((TextView) assist.findViewById(R.id.tv_umid)).getText().toString());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The page puts the same "UMID:" text on the clipboard on opening, without a further tap.
        assertEquals("UMID:" + umid, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void updateCheckWithTheNewestAppSaysSo() throws Exception {
        // With apk_version 11 and no description, the app shows a notice built from
        // YC_Dolen_current_version instead of the update dialog.
        server.version = new JSONObject().put("flag", 1).put("apk_version", 11);
        AboutActivity about = AboutTestSupport.open(AboutTestSupport.tapOnMeTab(R.id.rl_about), AboutActivity.class);

        about.findViewById(R.id.about_update_app).performClick();
        AboutTestSupport.waitFor("the notice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.auto_quit_message) != null);

        String notice = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.auto_quit_message)).getText().toString();
        assertTrue(notice, notice.startsWith(about.getString(R.string.YC_Dolen_current_version)));
        // Drains every started intent and checks that none is a VIEW, so no store page was opened.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_VIEW, started.getAction());
        }
    }
}
