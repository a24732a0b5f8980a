package com.seltavan.beatxp.health;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.qd.beatxp.pedometer.mood.FatigueDetailsActivity;
import com.qd.beatxp.pedometer.mood.MoodDetailsActivity;
import com.qd.beatxp.pedometer.mood.MoodPressureFatigueInfo;
import com.qd.beatxp.pedometer.mood.MoodSettingsActivity;
import com.qd.beatxp.pedometer.mood.MoodTimePeriodActivity;
import com.qd.beatxp.pedometer.mood.PressureDetailsActivity;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Mood, pressure and fatigue tests on the watch, their day history and the automatic window. */
@RunWith(RobolectricTestRunner.class)
public class MoodTest {
    private WatchStandIn watch;

    @Before
    public void setUp() throws Exception {
        HealthTestSupport.fresh();
        watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
    }

    /**
     * Builds any screen with a bare intent through the full setup() lifecycle and returns the
     * resumed activity.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen) {
        // The home cards open these screens with a plain intent.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void moodTestResultIsStoredAndShown() throws Exception {
        watch.testMood = 2; // positive
        HealthTestSupport.connect(watch);
        MoodDetailsActivity activity = open(MoodDetailsActivity.class);
        // Before any result exists the value shows the gang_gang placeholder string.
        assertEquals(activity.getString(R.string.gang_gang), HealthTestSupport.text(activity, R.id.tv_pressure_average_value));

        activity.findViewById(R.id.testing).performClick();
        // A single reading is the whole day, so its share shows as 100.
        HealthTestSupport.waitFor("the result", () -> "100".equals(HealthTestSupport.text(activity, R.id.tv_pressure_average_value)));

        // The mood test sends 0xF5 with second byte 0x00, while the pressure test below sends 0x01
        // under the same header.
        assertArrayEquals(new byte[]{(byte) 0xF5, 0x00}, watch.received(0xF5).get(0));
        assertEquals(activity.getString(R.string.mood_status_1), HealthTestSupport.text(activity, R.id.tv_test_result_Level));
        // Once the result is in, the button returns to its start label.
        assertEquals(activity.getString(R.string.start_test), HealthTestSupport.text(activity, R.id.testing));
        // The database holds the raw mood value 2 for today, the first row in ascending order.
        assertEquals(2, UTESQLOperate.getInstance(activity).queryMoodPressureFatigueDate(CalendarUtil.getCalendar(0), " ASC").get(0).getMoodValue());
    }

    @Test
    public void dayShareIsRoundedToHundredPercent() throws Exception {
        String today = CalendarUtil.getCalendar(0);
        UTESQLOperate sql = UTESQLOperate.getInstance(RuntimeEnvironment.getApplication());
        for (int mood = 0; mood < 3; mood++) {
            // Three records for today with moods 0, 1 and 2, and times built as today plus 0000,
            // 0100 and 0200. Equal counts make each share 1/3.
            sql.saveMoodPressureFatigue(new MoodPressureFatigueInfo(today, today + "0" + mood + "00", 60 * mood, mood, 40, 30));
        }
        MoodDetailsActivity activity = open(MoodDetailsActivity.class);
        // 33 + 33 + 33 = 99: the first of the largest shares takes the missing point.
        assertEquals("34", HealthTestSupport.text(activity, R.id.tv_pressure_average_value));
        assertEquals("33", HealthTestSupport.text(activity, R.id.tv_pressure_Minimum));
        assertEquals("33", HealthTestSupport.text(activity, R.id.tv_pressure_Max));
    }

    @Test
    public void stoppedTestShowsTheReasonAndReturnsToStart() throws Exception {
        // Connected, but no test is started from the app; the watch starts it below.
        HealthTestSupport.connect(watch);
        PressureDetailsActivity activity = open(PressureDetailsActivity.class);
        // a test started on the watch ...
        watch.notifyApp(new byte[]{(byte) 0xF5, 17});
        // While the watch-side test runs, the button shows the testing label.
        HealthTestSupport.waitFor("the test", () -> activity.getString(R.string.body_temperature_testting).equals(
                HealthTestSupport.text(activity, R.id.testing)));
        // ... ends when the wearer takes the watch off
        watch.notifyApp(new byte[]{(byte) 0xF5, (byte) 243});
        // The reason arrives as a toast, read through ShadowToast once it has been posted.
        HealthTestSupport.waitFor("the stop", () -> activity.getString(R.string.mood_ending_reason_4).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(R.string.start_test), HealthTestSupport.text(activity, R.id.testing));
    }

    @Test
    public void pressureLevelFollowsTheBands() throws Exception {
        // 65 lands in the band whose label is Pressure_Level_3.
        watch.testPressure = 65;
        HealthTestSupport.connect(watch);
        PressureDetailsActivity activity = open(PressureDetailsActivity.class);
        activity.findViewById(R.id.testing).performClick();
        HealthTestSupport.waitFor("the result", () -> activity.getString(R.string.Pressure_Level_3).equals(
                HealthTestSupport.text(activity, R.id.tv_test_result_Level)));
        assertArrayEquals(new byte[]{(byte) 0xF5, 0x01}, watch.received(0xF5).get(0));
        // Both the level label and the bar marker are shown only once a result has arrived.
        assertTrue(activity.findViewById(R.id.tv_test_result_Level).isShown());
        assertTrue(activity.findViewById(R.id.mHorizontalBarTriangle).isShown());
    }

    @Test
    public void fatigueTestResultIsShown() throws Exception {
        watch.testFatigue = 30;
        HealthTestSupport.connect(watch);
        FatigueDetailsActivity activity = open(FatigueDetailsActivity.class);
        activity.findViewById(R.id.testing).performClick();
        // fatigue_index is a format string, so the expected text is the value 30 run through it.
        String index = String.format(activity.getString(R.string.fatigue_index), 30);
        HealthTestSupport.waitFor("the result", () -> index.equals(HealthTestSupport.text(activity, R.id.tv_Stress_index)));
        assertTrue(activity.findViewById(R.id.tv_Stress_index).isShown());
        assertTrue(activity.findViewById(R.id.tv_test_result_des).isShown());
    }

    @Test
    public void automaticTestAndWindowAreSentToTheWatch() throws Exception {
        HealthTestSupport.connect(watch);
        // The device page's mood row opens the settings.
        ActivityController<MoodSettingsActivity> settings = Robolectric.buildActivity(MoodSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoodSettingsActivity.class)).setup();
        // Switching on automatic tests stores the switch and sends one 0x99 message; waitFor holds
        // until exactly one has arrived.
        settings.get().findViewById(R.id.mood_auto_test_switch).performClick();
        HealthTestSupport.waitFor("the switch", () -> watch.received(0x99).size() == 1);
        assertEquals(true, SPUtil.getInstance().getMoodAutoSwitch());
        assertArrayEquals(new byte[]{(byte) 0x99, 0x01}, watch.received(0x99).get(0));

        settings.get().findViewById(R.id.rl_time_period).performClick();
        // The window screen is opened for a result, so its intent comes from
        // getNextStartedActivityForResult.
        Intent window = shadowOf(settings.get()).getNextStartedActivityForResult().intent;
        MoodTimePeriodActivity period = Robolectric.buildActivity(MoodTimePeriodActivity.class, window).setup().get();
        period.findViewById(R.id.time_period_switch).performClick();
        // Turning the window on sends one 0x9F message carrying the switch and both times.
        HealthTestSupport.waitFor("the window", () -> watch.received(0x9F).size() == 1);
        // on, 08:00 (480 = 0x01E0) to 22:00 (1320 = 0x0528)
        assertArrayEquals(new byte[]{(byte) 0x9F, 0x01, 0x01, (byte) 0xE0, 0x05, 0x28}, watch.received(0x9F).get(0));
        // The window switch is stored as well as sent.
        assertEquals(true, SPUtil.getInstance().getMoodTimePeriodSwitch());
    }
}
