/*
 * Checks the UV screen's status and level texts for an index stored through SPUtil, and what
 * tapping update_uv does. With a connected watch that reports 8, an EB request goes out, and the
 * screen, the stored value and the description move to the next band. Without a connection, a
 * dialog with the have_not_connect_ble message appears instead. One helper opens the screen
 * directly, the other through the Home tab's UV row.
 */
package com.seltavan.beatxp.health;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.qd.beatxp.pedometer.UVActivity;
import com.qd.beatxp.pedometer.fragment.FragmentHomePage;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The UV index the watch measured, and a new measurement asked for on the screen. */
@RunWith(RobolectricTestRunner.class)
public class UvTest {

    @Before
    public void setUp() throws Exception {
        HealthTestSupport.fresh();
    }

    private static UVActivity open() {
        return Robolectric.buildActivity(UVActivity.class, new Intent(RuntimeEnvironment.getApplication(), UVActivity.class)).setup().get();
    }

    /** As the app opens it: the UV row of the Home tab. */
    private static UVActivity openFromHome() throws Exception {
        // FragmentHomePage is hosted in a bare FragmentActivity; commitNow attaches it
        // synchronously so its views exist for the click below.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentHomePage()).commitNow();
        home.findViewById(R.id.tv_home_uv).performClick();
        // The tap only records the start intent. The test checks that it targets UVActivity, then
        // builds that activity from the very same intent, extras included.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UVActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(UVActivity.class, opened).setup().get();
    }

    @Test
    public void newMeasurementIsShown() throws Exception {
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        watch.uv = 8;
        HealthTestSupport.connect(watch);
        // Before any measurement, the stored index 5 is shown as uv_hight_status and uv_level_03.
        SPUtil.getInstance().setBleUvValue(5);
        UVActivity activity = openFromHome();
        assertEquals(activity.getString(R.string.uv_hight_status), HealthTestSupport.text(activity, R.id.uv_status));
        assertEquals(activity.getString(R.string.uv_level_03), HealthTestSupport.text(activity, R.id.uv_value));

        activity.findViewById(R.id.update_uv).performClick();
        // The status changing to uv_highter_status shows the watch's 8 has arrived; the stored
        // value and the other texts are asserted only after that.
        HealthTestSupport.waitFor("the new index", () -> activity.getString(R.string.uv_highter_status).equals(
                HealthTestSupport.text(activity, R.id.uv_status)));

        assertArrayEquals(new byte[]{(byte) 0xEB}, watch.received(0xEB).get(0));
        assertEquals(8, SPUtil.getInstance().getBleUvValue());
        assertEquals(activity.getString(R.string.uv_level_04), HealthTestSupport.text(activity, R.id.uv_value));
        assertEquals(activity.getString(R.string.uv_highter_description), HealthTestSupport.text(activity, R.id.uv_current_level_description));
    }

    @Test
    public void withoutTheWatchNothingIsAskedAndTheUserIsTold() {
        // No watch is installed or connected in this test; the stored 11 gives the
        // uv_hightest_status text.
        SPUtil.getInstance().setBleUvValue(11);
        UVActivity activity = open();
        assertEquals(activity.getString(R.string.uv_hightest_status), HealthTestSupport.text(activity, R.id.uv_status));

        activity.findViewById(R.id.update_uv).performClick();

        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.have_not_connect_ble), HealthTestSupport.text(dialog.getWindow().getDecorView(), R.id.auto_quit_message));
    }
}
