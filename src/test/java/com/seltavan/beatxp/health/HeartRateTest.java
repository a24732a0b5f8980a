package com.seltavan.beatxp.health;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.qd.beatxp.pedometer.RateDetailsActivity;
import com.qd.beatxp.pedometer.RateStatusDescriptionActivity;
import com.qd.beatxp.pedometer.customview.Rate24HourLineChartView;
import com.qd.beatxp.pedometer.customview.RateHomeChartView;
import com.qd.beatxp.pedometer.customview.RateSeekBarView;
import com.qd.beatxp.pedometer.fragment.Rate24HourDetail;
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
import org.robolectric.annotation.GraphicsMode;

/**
 * The day's heart rates the watch synced, the dynamic test offered for a watch that has it,
 * a static test on the watch, the zone detail.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartRateTest {

    @Before
    public void setUp() throws Exception {
        HealthTestSupport.fresh();
    }

    @Test
    public void dayHistoryAndStaticTest() throws Exception {
        String today = CalendarUtil.getCalendar(0);
        SPUtil.getInstance().setPersonageAge(30);
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        watch.features[0] = 524288; // heart rate
        watch.features[5] = 128; // sixth list: the dynamic heart-rate test
        watch.addRate(today, 1, 60);
        watch.addRate(today, 2, 80);
        watch.testRate = 75;
        HealthTestSupport.connect(watch);

        // The home heart-rate card opens the screen with a plain intent.
        RateDetailsActivity activity = Robolectric.buildActivity(RateDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RateDetailsActivity.class)).setup().get();
        assertEquals("80", HealthTestSupport.text(activity, R.id.current_rate));
        assertEquals("70", HealthTestSupport.text(activity, R.id.ver_rate));
        assertEquals("60", HealthTestSupport.text(activity, R.id.min_rate));
        assertEquals("80", HealthTestSupport.text(activity, R.id.max_rate));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dynamic_test).getVisibility());
        // Age 30: 60 is below 95 (resting), 80 too; the zone rows start with the resting one.
        ListView zones = activity.findViewById(R.id.mListView);
        assertEquals(6, zones.getAdapter().getCount());

        activity.findViewById(R.id.static_test).performClick();
        // The reading is stored with the day's others: the average of 60, 80 and 75 is 72.
        HealthTestSupport.waitFor("the static test's result", () -> "72".equals(HealthTestSupport.text(activity, R.id.ver_rate)));
        assertArrayEquals(new byte[]{(byte) 0xE9, 1}, watch.received(0xE9).get(0));
        assertArrayEquals(new byte[]{(byte) 0xE5, 0x11}, watch.received(0xE5).get(0));
        assertFalse(SPUtil.getInstance().getDynamicRateSwith());

        // The zone row opens the zone detail with the newest reading.
        activity.findViewById(R.id.rl_rate_range).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Rate24HourDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(75, detail.getIntExtra("rate_value_key", 0));
    }

    /** The zone rows' intervals follow the user's age: borders at 50..90 % of 220 minus age. */
    @Test
    public void zoneIntervalsFollowAge() {
        SPUtil.getInstance().setPersonageAge(30);
        RateDetailsActivity activity = Robolectric.buildActivity(RateDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RateDetailsActivity.class)).setup().get();
        ListView zones = activity.findViewById(R.id.mListView);
        String[] expected = {"\u2264" + "95", "96~114", "115~133", "134~152", "153~171", "\u2265" + "172"};
        for (int i = 0; i < expected.length; i++) {
            android.view.View row = zones.getAdapter().getView(i, null, zones);
            assertEquals(activity.getString(R.string.heart_rate_interval_1, expected[i]),
                    HealthTestSupport.text(row, R.id.heart_rate_status_interval));
        }
    }

    /** A finger on the 24-hour chart brings its marker line up at once (no screen hosts the chart yet). */
    @Test
    public void twentyFourHourChartRedrawsUnderTheFinger() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Rate24HourLineChartView chart = new Rate24HourLineChartView(host);
        host.setContentView(chart);
        chart.SetInfo(new int[]{64, 92}, new int[]{8 * 60, 9 * 60});
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(chart).clearWasInvalidated();
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 540, 200, 0));
        assertTrue(shadowOf(chart).wasInvalidated());
    }

    /** A finger on the home heart-rate chart brings its touch line up at once (no screen hosts the chart yet). */
    @Test
    public void homeChartRedrawsUnderTheFinger() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RateHomeChartView chart = new RateHomeChartView(host);
        host.setContentView(chart);
        chart.SetInfo(new int[]{64, 92}, new int[]{8 * 60, 9 * 60});
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(chart).clearWasInvalidated();
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 540, 100, 0));
        assertTrue(shadowOf(chart).wasInvalidated());
    }

    /** Dragging from one reading to the next shows only the new reading, as a fresh touch on it does. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void twentyFourHourChartShowsOneReadingAtATime() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Rate24HourLineChartView chart = new Rate24HourLineChartView(host);
        host.setContentView(chart);
        // At 1080 px the readings at 08:00, 09:00 and 10:00 sit at x 108, 540 and 972.
        chart.SetInfo(new int[]{64, 78, 92}, new int[]{8 * 60, 9 * 60, 10 * 60});
        Bitmap frame = Bitmap.createBitmap(1080, 515, Bitmap.Config.ARGB_8888);
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 108, 200, 0));
        chart.draw(new Canvas(frame));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 540, 200, 0));
        Bitmap dragged = Bitmap.createBitmap(1080, 515, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(dragged));
        Bitmap again = Bitmap.createBitmap(1080, 515, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(again));
        assertTrue(dragged.sameAs(again));
    }

    /** A rate set on the zone bar after it is shown moves the cursor to where that rate opens it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void zoneBarCursorFollowsANewRate() {
        SPUtil.getInstance().setPersonageAge(30);
        RateSeekBarView bar = zoneBar(100);
        bar.setRateValue(150);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawn(bar).sameAs(drawn(zoneBar(150))));
    }

    private static RateSeekBarView zoneBar(int rate) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RateStatusDescriptionActivity.class)
                .putExtra("rate_value_key", rate).putExtra("rate_time_key", "08:00");
        return Robolectric.buildActivity(RateStatusDescriptionActivity.class, intent).setup().get().findViewById(R.id.rateSeekBar);
    }

    private static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
