/*
 * Fills the watch with sleep entries spanning last night, connects it, opens the sleep details
 * screen and checks both the day page totals and the current week's averages. The day figures are
 * read right after setup. The week page is found among the activity's support fragments and polled
 * through waitFor before its remaining fields are asserted.
 */
package com.seltavan.beatxp.health;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.qd.beatxp.pedometer.SleepDetailsActivity;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The night the watch synced shows on the sleep history's day page. */
@RunWith(RobolectricTestRunner.class)
public class SleepHistoryTest {

    @Before
    public void setUp() throws Exception {
        HealthTestSupport.fresh();
    }

    @Test
    public void dayPageShowsTheSyncedNight() throws Exception {
        String today = CalendarUtil.getCalendar(0);
        String yesterday = CalendarUtil.getCalendar(-1);
        SPUtil.getInstance().setHasSyncAllData(false);
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        // The first entry sits at minute 23 * 60 of yesterday and the last at minute 120 of today;
        // 23:00 to 02:00 is 180 minutes, the 3 h 0 min total asserted below.
        watch.addSleep(yesterday, 23 * 60, 0);
        watch.addSleep(yesterday, 23 * 60 + 30, 5);
        watch.addSleep(today, 30, 20);
        watch.addSleep(today, 60, 80);
        watch.addSleep(today, 120, 3);
        HealthTestSupport.connect(watch);

        // The home sleep card opens the screen with a plain intent.
        SleepDetailsActivity activity = Robolectric.buildActivity(SleepDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SleepDetailsActivity.class)).setup().get();

        assertEquals("3", HealthTestSupport.text(activity, R.id.total_sleep_hour));
        assertEquals("0", HealthTestSupport.text(activity, R.id.total_sleep_minute));
        assertEquals("1", HealthTestSupport.text(activity, R.id.deep_sleep_hour));
        assertEquals("30", HealthTestSupport.text(activity, R.id.deep_sleep_minute));
        assertEquals("1", HealthTestSupport.text(activity, R.id.light_sleep_hour));
        assertEquals("0", HealthTestSupport.text(activity, R.id.light_sleep_minute));

        // The week page opens on the current week: one night of 3 h, so its average is 03:00.
        android.view.View week = null;
        // If several SleepWeekFragment2 instances are attached, the last one's view is kept; with
        // none, week stays null and the reads below cannot succeed.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.qd.beatxp.pedometer.fragment.SleepWeekFragment2) {
                week = f.getView();
            }
        }
        // A lambda may only capture an effectively final local, and week is reassigned in the
        // loop, so it is copied here.
        android.view.View page = week;
        HealthTestSupport.waitFor("the week average", () -> "03".equals(HealthTestSupport.text(page, R.id.avg_sleep_hour)));
        assertEquals("00", HealthTestSupport.text(page, R.id.avg_sleep_minute));
        assertEquals("01", HealthTestSupport.text(page, R.id.avg_deep_sleep_hour));
        assertEquals("30", HealthTestSupport.text(page, R.id.avg_deep_sleep_minute));
    }
}
