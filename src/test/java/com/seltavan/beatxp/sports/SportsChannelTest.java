/*
 * Drives the sport chooser end to end. The Sports tab fragment sits in a bare host activity, its
 * add button must start ChannelActivity, and that activity is built from the captured intent so it
 * gets the same extras. Every tap in the chooser's grid goes through tap, which lays the grid out
 * so its rows exist, finds the row by its text with find, and then drains the main looper. The
 * stored selection and the tab strip of the same fragment instance are checked last, so that
 * fragment must pick up the change without being rebuilt.
 */
package com.seltavan.beatxp.sports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.FreshApp;
import com.qd.beatxp.pedometer.sports.activity.ChannelActivity;
import com.qd.beatxp.pedometer.sports.widget.EnhanceTabLayout;
import com.seltavan.beatxp.R;
import com.yc.pedometer.sports.fragment.HomepageFragment;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The sport chooser: from the Sports tab's add button, a shown sport is swapped for another
 * within the limit of four, and the tab strip follows.
 */
@RunWith(RobolectricTestRunner.class)
public class SportsChannelTest {

    @Test
    public void swappedSportBecomesATab() throws Exception {
        // Clears app-wide state so a selection stored by an earlier test does not decide which
        // sports start in the chooser.
        FreshApp.reset();
        // The app's BLE service runs, as the main screen starts it.
        Robolectric.setupService(BluetoothLeService.class);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomepageFragment sports = new HomepageFragment();
        // commitNow creates the fragment's views at once, so the add button exists for the click
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sports).commitNow();
        host.findViewById(R.id.txtAdd).performClick();
        // The click only queues an intent; Robolectric does not start the chooser, so it is built
        // by hand from that intent on the next lines.
        Intent add = shadowOf(host).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), add.getComponent().getClassName());
        ViewGroup grid = Robolectric.buildActivity(ChannelActivity.class, add).setup().get().findViewById(R.id.recyclerView);

        // The four default sports fill the chooser: a fifth is refused.
        tap(grid, "Basketball");
        // The refusal shows only as a toast; nothing is stored until Done is tapped.
        assertEquals("You can show up to 4 sports", ShadowToast.getTextOfLatestToast());
        // Hiking goes, basketball comes, and Done stores the new list.
        tap(grid, "Hiking");
        tap(grid, "Basketball");
        tap(grid, "Done");
        // The stored selection is sport ids joined by hyphens and is compared only as a whole
        // string.
        assertEquals("0-20-7-9", SPUtil.getInstance().getSelectedSport());

        TabLayout tabs = ((EnhanceTabLayout) sports.getView().findViewById(R.id.tab_code)).getTabLayout();
        // Still four tabs, because one sport went and one came; Treadmill stays second and
        // basketball is last.
        assertEquals(4, tabs.getTabCount());
        assertEquals("Treadmill", tabs.getTabAt(1).getText().toString());
        assertEquals("Basketball", tabs.getTabAt(3).getText().toString());
    }

    /** Lays the grid out on a phone screen and taps the row showing text. */
    private static void tap(ViewGroup grid, String text) {
        // A RecyclerView creates no child rows until it is measured and laid out, so without this
        // pass find would return null; the grid gets an exact 1080 by 1920 pixel size.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        View row = find(grid, text);
        (row.hasOnClickListeners() ? row : (View) row.getParent()).performClick();
        // Idling the main looper for a second runs work the click posted with a delay, such as
        // toasts or list updates.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /**
     * Searches depth first in child order, descending into a nested group before later siblings;
     * it returns the first TextView whose whole text equals text, or null if none matches.
     */
    private static View find(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = find((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
