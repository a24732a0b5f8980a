package com.seltavan.beatxp.reminders;

import static com.seltavan.beatxp.reminders.ReminderTestSupport.connectWatch;
import static com.seltavan.beatxp.reminders.ReminderTestSupport.idle;
import static com.seltavan.beatxp.reminders.ReminderTestSupport.last;
import static org.junit.Assert.assertArrayEquals;

import com.qd.beatxp.activity.BeatMovementToPushActivity;
import com.seltavan.beatxp.watch.WatchStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 60: the sport modes the watch shows. */
@RunWith(RobolectricTestRunner.class)
public class SportPushJobTest {

    @Test
    public void openingTheScreenAsksTheWatchForItsSportList() throws Exception {
        WatchStandIn watch = connectWatch();

        Robolectric.buildActivity(BeatMovementToPushActivity.class).setup();
        idle();

        assertArrayEquals(new byte[]{(byte) 0x9D, 1}, last(watch, 0x9D));
    }
}
