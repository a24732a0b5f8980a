package com.seltavan.beatxp.health;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.qd.beatxp.pedometer.RateMonitorActivity;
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

/** The timed heart-rate test interval picked in the monitoring settings goes to the watch. */
@RunWith(RobolectricTestRunner.class)
public class RateMonitorSettingsTest {

    @Before
    public void setUp() throws Exception {
        HealthTestSupport.fresh();
    }

    @Test
    public void timedTestIntervalIsSavedAndSent() {
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        HealthTestSupport.connect(watch);
        // The device tab opens this screen when the watch has no 24-hour heart rate.
        RateMonitorActivity activity = Robolectric.buildActivity(RateMonitorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RateMonitorActivity.class)).setup().get();

        activity.findViewById(R.id.rl_timed_test_rate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView rows = dialog.findViewById(R.id.timed_test_list);
        // Clicks the list row at position 2, which stands for 6 hours; the view, position and id
        // all refer to that row.
        rows.performItemClick(rows.getChildAt(2), 2, 2); // 6 hours
        dialog.findViewById(R.id.timed_test_positive).performClick();
        // Idling the main looper runs work the confirm posted before the stored values are read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(6, SPUtil.getInstance().getTimedTestRateValue());
        // Picking an interval also turns the timed test on.
        assertTrue(SPUtil.getInstance().getTimedTestRateSwitch());
        assertEquals("6" + activity.getString(R.string.xhour), HealthTestSupport.text(activity, R.id.timed_test_rate_value));
        // The 0xEA message carries the on flag 1 and the interval in hours.
        assertArrayEquals(new byte[]{(byte) 0xEA, 1, 6}, watch.received(0xEA).get(0));
    }

    /** Without 24-hour heart rate, confirming the high-rate picker unchanged keeps the stored limit. */
    @Test
    public void highRateLimitIsKeptWhenConfirmedUnchanged() {
        HealthTestSupport.connect(WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS));
        RateMonitorActivity activity = Robolectric.buildActivity(RateMonitorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RateMonitorActivity.class)).setup().get();

        activity.findViewById(R.id.highest_rate_switch).performClick();
        activity.findViewById(R.id.rl_set_highest_rate).performClick();
        // Confirming without turning the wheel keeps the value it opened with.
        ShadowDialog.getLatestDialog().findViewById(R.id.comfire).performClick();

        // 120 is the limit this test expects to remain after an unchanged confirm.
        assertEquals(120, SPUtil.getInstance().getHighestRateValue());
        assertEquals("120", HealthTestSupport.text(activity, R.id.highest_rate_value));
    }

    /** Without a connected watch the interval dialog does not open and nothing is sent. */
    @Test
    public void disconnectedWatchGetsNothing() {
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        RateMonitorActivity activity = Robolectric.buildActivity(RateMonitorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RateMonitorActivity.class)).setup().get();

        // Without a connection, the switch click neither stores the switch nor opens the dialog.
        activity.findViewById(R.id.timed_test_rate_switch).performClick();

        org.junit.Assert.assertFalse(SPUtil.getInstance().getTimedTestRateSwitch());
        // received() with no header lists every message, so zero means nothing of any kind was
        // sent.
        assertEquals(0, watch.received().size());
    }

    /** Health settings (device tab) -> 24-hour heart rate: the switch is stored and sent. */
    @Test
    public void twentyFourHourSwitchFromHealthSettings() {
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        com.qd.beatxp.activity.BeatRate24HourSettingNew rate24 = rate24FromHealthSettings(watch);
        // The switch state is read first, so the test holds whichever way it starts.
        boolean before = SPUtil.getInstance().getRate24HourSwitch();

        rate24.findViewById(R.id.cb_rate_24_hour_switch_new).performClick();

        assertEquals(!before, SPUtil.getInstance().getRate24HourSwitch());
        // The 0xEC message carries the new state: 0 if the switch was on before, 1 if it was off.
        assertArrayEquals(new byte[]{(byte) 0xEC, (byte) (before ? 0 : 1)}, watch.received(0xEC).get(0));
    }

    /** 24-hour heart rate settings: the high-rate alarm switched on and off again is stored and sent as off. */
    @Test
    public void highRateAlarmSwitchedOffIsSentOff() {
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        com.qd.beatxp.activity.BeatRate24HourSettingNew rate24 = rate24FromHealthSettings(watch);

        rate24.findViewById(R.id.rate_24_hour_switch_new).performClick(); // on
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // Byte 8 of the latest 0xA9 message is the alarm switch, 1 after the first click.
        assertEquals(1, last(watch, 0xA9)[8]); // the alarm switch
        rate24.findViewById(R.id.rate_24_hour_switch_new).performClick(); // off
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(0, last(watch, 0xA9)[8]);
        // Switching off is both sent as 0 and stored as off.
        org.junit.Assert.assertFalse(SPUtil.getInstance().getHighestRateSwitch());
    }

    /**
     * Returns the latest message with this header. With none, List.get(-1) throws
     * IndexOutOfBoundsException, failing the test.
     */
    private static byte[] last(WatchStandIn watch, int header) {
        java.util.List<byte[]> got = watch.received(header);
        return got.get(got.size() - 1);
    }

    /** Health settings (device tab) -> 24-hour heart rate, with the watch connected. */
    private static com.qd.beatxp.activity.BeatRate24HourSettingNew rate24FromHealthSettings(WatchStandIn watch) {
        // Connects first, since the tests using this helper check what the watch receives.
        HealthTestSupport.connect(watch);
        com.qd.beatxp.activity.BeatMineHealthSetActivity hub = Robolectric.buildActivity(
                com.qd.beatxp.activity.BeatMineHealthSetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.qd.beatxp.activity.BeatMineHealthSetActivity.class)).setup().get();
        hub.findViewById(R.id.rl_health_set_rate).performClick();
        // The row click only records the intent; the 24-hour screen is built from it by hand so it
        // starts as the app would start it.
        Intent next = org.robolectric.Shadows.shadowOf(hub).getNextStartedActivity();
        return Robolectric.buildActivity(com.qd.beatxp.activity.BeatRate24HourSettingNew.class, next).setup().get();
    }
}
