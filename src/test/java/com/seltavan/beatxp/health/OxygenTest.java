package com.seltavan.beatxp.health;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.qd.beatxp.activity.BeatOxygenMeasurementActvity;
import com.qd.beatxp.pedometer.oxygen.OxygenDetailsActivity;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.CalendarUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A blood-oxygen test started on the screen; the watch's reading is stored and listed. */
@RunWith(RobolectricTestRunner.class)
public class OxygenTest {

    @Before
    public void setUp() throws Exception {
        HealthTestSupport.fresh();
    }

    @Test
    public void measurementIsStoredAndShown() throws Exception {
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        watch.testOxygen = 96;
        HealthTestSupport.connect(watch);
        // The home SpO2 card opens the screen with a plain intent.
        OxygenDetailsActivity activity = Robolectric.buildActivity(OxygenDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OxygenDetailsActivity.class)).setup().get();
        // Before any reading the maximum shows the gang_gang placeholder string.
        assertEquals(activity.getString(R.string.gang_gang), HealthTestSupport.text(activity, R.id.maximum_oxygen));

        activity.findViewById(R.id.start_test).performClick();
        // With one reading, the maximum is that reading.
        HealthTestSupport.waitFor("the reading", () -> "96".equals(HealthTestSupport.text(activity, R.id.maximum_oxygen)));

        // The start click sends a 0xF3 message whose second byte is 0x11.
        assertArrayEquals(new byte[]{(byte) 0xF3, 0x11}, watch.received(0xF3).get(0));
        // The reading is also stored as the first of today's rows in ascending order.
        assertEquals(96, UTESQLOperate.getInstance(activity).queryOxygenDate(CalendarUtil.getCalendar(0), " ASC").get(0).getOxygenValue());
        assertEquals(activity.getString(R.string.start_test), HealthTestSupport.text(activity, R.id.start_test));
    }

    /** The link to the watch breaks during a test: the screen leaves the test and can be closed again. */
    @Test
    public void lostLinkEndsTheTest() throws Exception {
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        HealthTestSupport.connect(watch);
        OxygenDetailsActivity activity = Robolectric.buildActivity(OxygenDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OxygenDetailsActivity.class)).setup().get();
        // A test started from the watch also puts the screen into its running state, shown by the
        // stop label.
        watch.notifyApp(new byte[]{(byte) 0xF3, 0x01, 0}); // a test started on the watch
        HealthTestSupport.waitFor("the test", () -> activity.getString(R.string.stop_test).equals(HealthTestSupport.text(activity, R.id.start_test)));

        watch.disconnect();
        // The disconnect alone ends the test on screen; the app sends no stop.
        HealthTestSupport.waitFor("the stop", () -> activity.getString(R.string.start_test).equals(HealthTestSupport.text(activity, R.id.start_test)));
        activity.onBackPressed();
        // Back is honoured once no test is running, so the activity finishes.
        assertTrue(activity.isFinishing());
    }

    /** The web page's measurement screen measures at once and ends on the watch's finished reading. */
    @Test
    public void measurementScreenShowsTheFinishedReading() throws Exception {
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        watch.testOxygen = 95;
        HealthTestSupport.connect(watch);
        BeatOxygenMeasurementActvity activity = Robolectric.buildActivity(BeatOxygenMeasurementActvity.class,
                new Intent(RuntimeEnvironment.getApplication(), BeatOxygenMeasurementActvity.class)).setup().get();
        HealthTestSupport.waitFor("the reading", () -> "95".equals(HealthTestSupport.text(activity, R.id.real_value)));

        // On a finished reading the button shows the success label.
        assertEquals(activity.getString(R.string.Body_Test_Success), HealthTestSupport.text(activity, R.id.start_test));
    }

    /** The watch drops out while the measurement screen measures: the test ends and back leaves. */
    @Test
    public void measurementScreenEndsTheTestWhenTheWatchDropsOut() throws Exception {
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        HealthTestSupport.connect(watch);
        // This is a static flag, so it stays false for the rest of this test. The start it delays
        // is why the screen sits in its testing state below.
        GlobalVariable.SYNC_CLICK_ENABLE = false; // a sync is running: the start waits in its queue
        BeatOxygenMeasurementActvity activity = Robolectric.buildActivity(BeatOxygenMeasurementActvity.class,
                new Intent(RuntimeEnvironment.getApplication(), BeatOxygenMeasurementActvity.class)).setup().get();
        // Right after opening, the button already shows the testing label even though the start is
        // still queued.
        assertEquals(activity.getString(R.string.body_temperature_testting), HealthTestSupport.text(activity, R.id.start_test));

        watch.disconnect();
        HealthTestSupport.waitFor("the test to end", () -> activity.getString(R.string.start_test).equals(HealthTestSupport.text(activity, R.id.start_test)));
        activity.onBackPressed();

        // Back finishes the screen once the dropped link has ended the test.
        assertTrue(activity.isFinishing());
    }
}
