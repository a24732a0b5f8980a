/*
 * Builds MainActivity under Robolectric and checks which tagged fragment in its support
 * FragmentManager is visible after each action, finding fragments by the tags "FragmentHomePage",
 * "FragmentMine" and "DeviceFragment". Each step drains the main looper before the assertions,
 * because fragment transactions and broadcast delivery are posted, not run at once. FreshApp.reset
 * runs before every test, so stored preferences and data from one test do not carry into the next.
 */
package com.qd.beatxp.pedometer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.qd.beatxp.pedometer.sdk.FreshApp;
import com.seltavan.beatxp.R;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen opens on Home, its bar switches tabs, and the smart-play broadcast selects Device. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Matches a tab by the text of the second child of each bar item, so each item must be a
     * ViewGroup with a TextView at index 1. Only the first match is clicked. An unknown title
     * fails the test rather than clicking nothing.
     */
    private static void tapTab(ViewGroup bar, String title) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) bar.getChildAt(i);
            if (title.contentEquals(((TextView) item.getChildAt(1)).getText())) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    @Before
    public void freshApp() throws Exception {
        FreshApp.reset();
    }

    @Test
    public void tabsSwitchTheShownFragment() {
        // Every MainActivity test here clears the first-open flag before the activity is built.
        SPUtil.getInstance().setFirstOpenApp(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fm = activity.getSupportFragmentManager();
        assertTrue(fm.findFragmentByTag("FragmentHomePage").isVisible());

        tapTab(activity.findViewById(R.id.tabNavigation), activity.getString(R.string.Me));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fm.findFragmentByTag("FragmentMine").isVisible());
        assertFalse(fm.findFragmentByTag("FragmentHomePage").isVisible());

        // setPackage limits the broadcast to this app's own receivers. It is delivered through the
        // main looper, so the idle that follows is needed before Device can be visible.
        activity.sendBroadcast(new Intent("switch_to_smartplay_action_dizo").setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fm.findFragmentByTag("DeviceFragment").isVisible());
        assertFalse(fm.findFragmentByTag("FragmentMine").isVisible());
    }
}
