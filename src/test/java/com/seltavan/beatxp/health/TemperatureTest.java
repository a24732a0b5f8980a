/*
 * Exercises the temperature screens against a WatchStandIn installed in setUp. The tests cover a
 * live reading requested from the details screen, and a past day's stored readings shown in
 * Fahrenheit after the day is picked in a month grid. They also cover settings whose switches and
 * wheel dialogs persist through SPUtil and send F4 messages, which the test reads back from the
 * watch. The helpers open an activity from a plain intent, tap a view and drain the main looper,
 * or touch the centre of a day's cell.
 */
package com.seltavan.beatxp.health;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.qd.beatxp.pedometer.calendar.MonthDateView;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.temperature.TemperatureDetailsActivity;
import com.qd.beatxp.pedometer.temperature.TemperatureInfo;
import com.qd.beatxp.pedometer.temperature.TemperatureSettingActivity;
import com.qd.beatxp.pedometer.temperature.TimePeriodActivity;
import com.qd.beatxp.pedometer.wheel.WheelView;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;

/** Body temperature readings from the watch, the day history and the settings. */
@RunWith(RobolectricTestRunner.class)
public class TemperatureTest {
    private WatchStandIn watch;

    @Before
    public void setUp() throws Exception {
        HealthTestSupport.fresh();
        watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
    }

    /**
     * Runs the activity through create, start and resume with setup and returns the instance.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        // The home temperature card and the device page's temperature row use plain intents.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap per frame). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the day's cell of the month grid (6 rows of 7 days, Sunday first). */
    private static void tap(MonthDateView month, Calendar day) {
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The cell index counts the blank cells before the 1st (DAY_OF_WEEK is 1 for Sunday) plus
        // the day's offset. A month starting on Wednesday (4) puts the 10th at 3 + 9 = 12, which
        // is column 5, row 1.
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + day.get(Calendar.DAY_OF_MONTH) - 1;
        // Adding 0.5 aims at the middle of the cell: for the 10th above, x = 5.5 * width / 7 and y
        // = 1.5 * height / 6.
        float x = (cell % 7 + 0.5f) * month.getWidth() / 7f;
        float y = (cell / 7 + 0.5f) * month.getHeight() / 6f;
        // A down then an up at the same point form the tap; the looper is drained afterwards so
        // the grid's callbacks run.
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void currentReadingIsStoredAndShown() throws Exception {
        // The screen is expected to show 366 as 36.6, one decimal place.
        watch.testTemperature = 366;
        HealthTestSupport.connect(watch);
        TemperatureDetailsActivity activity = open(TemperatureDetailsActivity.class);
        assertEquals(activity.getString(R.string.gang_gang), HealthTestSupport.text(activity, R.id.recent_or_ver_temperature));

        click(activity, R.id.start_test);
        HealthTestSupport.waitFor("the reading", () -> "36.6".equals(HealthTestSupport.text(activity, R.id.recent_or_ver_temperature)));

        assertArrayEquals(new byte[]{(byte) 0xF4}, watch.received(0xF4).get(0));
        assertEquals(activity.getString(R.string.test_results_temperature), HealthTestSupport.text(activity, R.id.temperature_status_des));
        // The reading is also stored under today's date; the first row's value must be 36.6 within
        // 0.01.
        assertEquals(36.6f, UTESQLOperate.getInstance(activity).queryTemperatureDate(CalendarUtil.getCalendar(0)).get(0).getBodyTemperature(), 0.01f);
    }

    @Test
    public void pastDayShowsItsAverageInTheChosenUnit() throws Exception {
        String yesterday = CalendarUtil.getCalendar(-1);
        UTESQLOperate sql = UTESQLOperate.getInstance(RuntimeEnvironment.getApplication());
        // Three readings for yesterday average (36.0 + 37.0 + 36.8) / 3 = 36.6.
        sql.saveTemperature(new TemperatureInfo(1, yesterday, yesterday + "0800", 8 * 3600, 36.0f));
        sql.saveTemperature(new TemperatureInfo(1, yesterday, yesterday + "1200", 12 * 3600, 37.0f));
        sql.saveTemperature(new TemperatureInfo(1, yesterday, yesterday + "1800", 18 * 3600, 36.8f));
        SPUtil.getInstance().setTemperatureUnitStatus(1); // Fahrenheit
        TemperatureDetailsActivity activity = open(TemperatureDetailsActivity.class);

        // the day is picked in the calendar
        click(activity, R.id.showDateDialog);
        Dialog calendar = ShadowDialog.getLatestDialog();
        MonthDateView month = calendar.findViewById(R.id.monthDateView);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        // When yesterday falls in the previous month, such as a run on the 1st, the grid is moved
        // back one month before tapping.
        if (day.get(Calendar.MONTH) != month.getmSelMonth()) {
            calendar.findViewById(R.id.iv_left).performClick();
        }
        tap(month, day);
        // The status line changing to ver_temperature shows the screen has loaded the picked day.
        HealthTestSupport.waitFor("yesterday", () -> activity.getString(R.string.ver_temperature).equals(
                HealthTestSupport.text(activity, R.id.temperature_status_des)));
        // average 36.6 °C, lowest 36.0 °C, highest 37.0 °C
        assertEquals("97.8", HealthTestSupport.text(activity, R.id.recent_or_ver_temperature)); // 97.88, cut to one decimal
        // Each value is converted as C * 9 / 5 + 32: 36.0 gives 96.8 and 37.0 gives 98.6, as the
        // average 36.6 gives the 97.88 checked above.
        assertEquals("96.8", HealthTestSupport.text(activity, R.id.minimum_temperature));
        assertEquals("98.6", HealthTestSupport.text(activity, R.id.maximum_temperature));
        assertEquals(activity.getString(R.string.fahrenheit_unit), HealthTestSupport.text(activity, R.id.recent_or_ver_temperature_unit));
    }

    @Test
    public void automaticTestAndWindowAreSentToTheWatch() throws Exception {
        HealthTestSupport.connect(watch);
        TemperatureSettingActivity settings = open(TemperatureSettingActivity.class);
        click(settings, R.id.temperature_auto_test_switch);
        // Waits until exactly one F4 message has reached the watch, so the bytes checked come from
        // the switch alone.
        HealthTestSupport.waitFor("the switch", () -> watch.received(0xF4).size() == 1);
        assertTrue(SPUtil.getInstance().getTemperatureAutoSwitch());
        // on, every 60 minutes
        assertArrayEquals(new byte[]{(byte) 0xF4, 0x20, 0x01, 0x00, 0x3C}, watch.received(0xF4).get(0));

        click(settings, R.id.rl_time_period);
        // The time-window screen is not launched by Robolectric; it is built from the intent the
        // settings screen started for a result.
        Intent window = shadowOf(settings).getNextStartedActivityForResult().intent;
        TimePeriodActivity period = Robolectric.buildActivity(TimePeriodActivity.class, window).setup().get();
        click(period, R.id.time_period_switch);
        // The window is the second F4 message; the first is still the auto-test switch from above.
        HealthTestSupport.waitFor("the window", () -> watch.received(0xF4).size() == 2);
        // on, 08:00 (480 = 0x01E0) to 22:00 (1320 = 0x0528)
        assertArrayEquals(new byte[]{(byte) 0xF4, 0x21, 0x01, 0x01, (byte) 0xE0, 0x05, 0x28}, watch.received(0xF4).get(1));
        click(period, R.id.back);
        assertEquals(102, shadowOf(period).getResultCode());
    }

    @Test
    public void intervalWheelPositionIsSavedAsMinutes() throws Exception {
        HealthTestSupport.connect(watch);
        TemperatureSettingActivity settings = open(TemperatureSettingActivity.class);
        // The auto-test switch is turned on first, which is why the interval change arrives as the
        // second F4 message.
        click(settings, R.id.temperature_auto_test_switch);
        click(settings, R.id.rl_test_circle);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // positions 10, 30, 60, 120, 180, 240, 360 minutes
        ((WheelView) dialog.findViewById(R.id.passw_1)).setCurrentItem(4);
        dialog.findViewById(R.id.comfire).performClick();

        assertEquals(180, SPUtil.getInstance().getTemperatureAutoInterval());
        assertEquals(String.format(settings.getString(R.string.every_n_hour), 3), HealthTestSupport.text(settings, R.id.cycle_value));
        HealthTestSupport.waitFor("the interval", () -> watch.received(0xF4).size() == 2);
        // Same layout as the switch message, with 180 = 0xB4 in place of 60 in the last byte.
        assertArrayEquals(new byte[]{(byte) 0xF4, 0x20, 0x01, 0x00, (byte) 0xB4}, watch.received(0xF4).get(1));
    }

    @Test
    public void highAlarmSetInFahrenheitIsKeptInCelsius() throws Exception {
        HealthTestSupport.connect(watch);
        // Fahrenheit is chosen and the high alarm turned on before the screen opens, so the alarm
        // is shown in °F from the start.
        SPUtil.getInstance().setTemperatureUnitStatus(1);
        SPUtil.getInstance().setTemperatureHighAlarmSwitch(true);
        TemperatureSettingActivity settings = open(TemperatureSettingActivity.class);
        assertEquals("99.1" + settings.getString(R.string.fahrenheit_unit), HealthTestSupport.text(settings, R.id.body_temperature_high_alarm));

        click(settings, R.id.rl_body_temperature_high_value);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = dialog.findViewById(R.id.passw_1);
        wheel.setCurrentItem(wheel.getCurrentPosition() + 9); // 99.1 °F + 0.9 = 100.0 °F
        dialog.findViewById(R.id.comfire).performClick();

        // The chosen 100.0 °F is stored in Celsius: (100.0 - 32) * 5 / 9 = 37.777..., checked as
        // 37.78 within 0.001.
        assertEquals(37.78f, SPUtil.getInstance().getTemperatureHighAlarm(), 0.001f);
        HealthTestSupport.waitFor("the alarm", () -> watch.received(0xF4).size() == 1);
        // on, 37.78 °C sent as 378 (0x017A), low limit 35.0 °C (350 = 0x015E)
        assertArrayEquals(new byte[]{(byte) 0xF4, 0x10, 0x01, 0x01, 0x7A, 0x01, 0x5E}, watch.received(0xF4).get(0));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void settingsReadChineseOnAChinesePhone() {
        TemperatureSettingActivity settings = open(TemperatureSettingActivity.class);
        assertEquals("测量间隔", HealthTestSupport.text(settings, R.id.test_cycle));
        assertEquals("测量时段", HealthTestSupport.text(settings, R.id.time_period));
        // These three labels are searched for across the window's view tree rather than by id;
        // findViewsWithText matches views whose text contains the label, ignoring case.
        for (String label : new String[]{"自动测量", "预警阈值", "单位"}) {
            ArrayList<View> shown = new ArrayList<>();
            settings.getWindow().getDecorView().findViewsWithText(shown, label, View.FIND_VIEWS_WITH_TEXT);
            assertFalse(label, shown.isEmpty());
        }
    }
}
