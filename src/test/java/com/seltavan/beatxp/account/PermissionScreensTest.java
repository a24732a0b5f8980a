/*
 * Checks the permission settings screen and the background-running page. The first test grants
 * location only, reads the status rows, and follows the camera row to the system app-details page
 * and the background row to the background-running page. The splash flag on that page's Intent
 * sets its layout: with the flag it shows next, leads on to the guide and finishes; without it, it
 * shows back. The last test walks the brand picker, where choosing a brand shows its guide and
 * hides the others.
 */
package com.seltavan.beatxp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.qd.beatxp.pedometer.BackgroundPermissionsActivity;
import com.qd.beatxp.pedometer.GuideActivity;
import com.qd.beatxp.pedometer.PermissionSettingsActivity;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.seltavan.beatxp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The permission rows and the background-running page. */
@RunWith(RobolectricTestRunner.class)
public class PermissionScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // freshSettings is used rather than servers(), since no test here reads a server.
        AccountTestSupport.freshSettings();
        // the app's BLE service, as binding it creates it (with its notification channel)
        Robolectric.buildService(BluetoothLeService.class).create();
    }

    @Test
    public void rowsShowGrantsAndOpenTheAppSettings() {
        // Only location is granted, so the location row must read On and the camera row Off.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity screen = Robolectric.buildActivity(PermissionSettingsActivity.class,
                new Intent(app, PermissionSettingsActivity.class)).setup().get();

        assertEquals("On", ((TextView) screen.findViewById(R.id.permission_location_status)).getText().toString());
        assertEquals("Off", ((TextView) screen.findViewById(R.id.permission_camera_status)).getText().toString());

        screen.findViewById(R.id.rl_permission_camera).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        // The camera row does not request the permission in place. It opens the system details
        // page for this package.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        screen.findViewById(R.id.rl_permission_background_activity).performClick();
        Intent background = shadowOf(screen).getNextStartedActivity();
        // The page is built from the Intent the row started, which carries no splash flag.
        Activity page = Robolectric.buildActivity(BackgroundPermissionsActivity.class, background).setup().get();
        // Opened from the settings (not the first-run flow): back instead of next.
        assertEquals(View.VISIBLE, page.findViewById(R.id.back).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_next).getVisibility());
    }

    @Test
    public void firstRunPageLeadsOnToTheGuide() {
        // This is the same extra the login flow sets. Without it the page shows back instead of
        // next, as the first test shows.
        Intent fromLogin = new Intent(app, BackgroundPermissionsActivity.class)
                .putExtra("start_activity_from_splash_key", true);
        Activity page = Robolectric.buildActivity(BackgroundPermissionsActivity.class, fromLogin).setup().get();
        page.findViewById(R.id.tv_next).performClick();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("start_activity_from_splash_key", false));
        // The page finishes as it hands over. The guide's back button starts a new page instead of
        // returning to this one.
        assertTrue(page.isFinishing());
    }

    @Test
    public void choosingABrandShowsItsGuide() {
        // Built from a default Intent without the splash flag, so the page uses its settings
        // layout.
        Activity page = Robolectric.buildActivity(BackgroundPermissionsActivity.class).setup().get();
        // The current-phone row opens the brand list.
        page.findViewById(R.id.rl_current_phone).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.background_select_brand).getVisibility());

        // Picking a brand swaps the list for that brand's comment and picture, and keeps the
        // generic comment hidden.
        page.findViewById(R.id.rl_huawei).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.background_huawei_comment).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.background_others_Brand_comment).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_huawei).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.background_select_brand).getVisibility());
    }
}
