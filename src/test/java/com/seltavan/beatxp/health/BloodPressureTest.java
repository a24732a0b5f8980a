/*
 * Checks blood-pressure data from two kinds of device. Two tests build a day history from a
 * default watch whose readings sync on connect, then set device type 1 and open
 * BpCustomDetailsActivity. The other two bind a band named W8 BP through the device search. They
 * check what the sync leaves in SQLite and SPUtil, then either start a measurement or show a
 * stored reading. The band must be installed before bind builds the search screen, so that it is
 * among the devices listed.
 */
package com.seltavan.beatxp.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.qd.beatxp.pedometer.BpCustomDetailsActivity;
import com.qd.beatxp.pedometer.ble.SearchDeviceActivity;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.realsil.ota.ExtendedBluetoothDevice;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The blood-pressure readings the watch synced, on the day history; a blood-pressure band. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureTest {

    @Before
    public void setUp() throws Exception {
        HealthTestSupport.fresh();
    }

    @Test
    public void dayHistoryOfACustomBpDevice() {
        BpCustomDetailsActivity activity = dayHistoryOfTwoReadings();

        // Newest first: the 09:00 reading is the one shown.
        assertEquals("125", HealthTestSupport.text(activity, R.id.bp_high_pressure));
        assertEquals("82", HealthTestSupport.text(activity, R.id.bp_low_pressure));
        ListView list = activity.findViewById(R.id.MyListView);
        // Both synced readings appear as rows of the list.
        assertEquals(2, list.getAdapter().getCount());
        // For this two-reading day the more row is expected to be gone.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_more).getVisibility());
    }

    /** On the bar view of the day history a tapped reading is drawn with its value box. */
    @Test
    public void tappedReadingShowsItsValue() {
        BpCustomDetailsActivity activity = dayHistoryOfTwoReadings();
        // Switches the day history to its bar view, whose chart is mBpChartView.
        HealthTestSupport.click(activity.findViewById(R.id.icon_button_curve));

        View chart = activity.findViewById(R.id.mBpChartView);
        // the 09:00 bar stands a tenth of the width right of the first one, next to the y axis
        long now = SystemClock.uptimeMillis();
        // The tap lands a tenth of the width plus 10 pixels from the left, halfway down; on a
        // chart 1000 pixels wide that is x = 110.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, chart.getWidth() / 10f + 10, chart.getHeight() / 2f, 0));
        // A DOWN and an UP at the same spot and time make a tap rather than a drag.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, chart.getWidth() / 10f + 10, chart.getHeight() / 2f, 0));
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        // The value box is drawn last, so its text is the newest text event on the canvas.
        int last = shadowOf(canvas).getTextHistoryCount() - 1;
        // The expected text is systolic/diastolic, the unit string, a space and the reading's
        // time, giving 125/82, the units, then 09:00.
        assertEquals("125/82" + activity.getString(R.string.bp_value_units) + " 09:00", shadowOf(canvas).getDrawnTextEvent(last).text);
    }

    /**
     * A blood-pressure band found by the search (its name starts with W8) is bound as one: its sync
     * of version, battery, steps and timed tests runs through at once, and it measures.
     */
    @Test
    public void boundBpBandSyncsAndMeasures() {
        String today = CalendarUtil.getCalendar(0);
        WatchStandIn band = WatchStandIn.install("C0:FF:EE:00:00:02", "W8 BP");
        band.battery = 64;
        // 1200 steps are added for today and are expected back in the run-walk record after the
        // sync.
        band.addSteps(today, 9, 1200);
        // These are the values the band reports when it measures, checked on the screen at the
        // end.
        band.testHigh = 131;
        band.testLow = 87;
        bind(band);

        // Binding alone sets device type 1, the same type that dayHistoryOfTwoReadings sets by
        // hand for a custom BP device.
        assertEquals(1, SPUtil.getInstance().getDeviceType());
        // The sync-click flag being true is taken as the sign that the whole sync has ended.
        assertTrue("the sync ended", GlobalVariable.SYNC_CLICK_ENABLE);
        assertEquals(64, SPUtil.getInstance().getBleBatteryValue());
        // The version the band reported, as it is stored locally after the sync.
        assertEquals("W8V000015", SPUtil.getInstance().getImgLocalVersion());
        assertEquals(1200, UTESQLOperate.getInstance(RuntimeEnvironment.getApplication()).queryRunWalkInfo(today).getStep());
        // version 15 takes 12 timed tests (hour, minute, on)
        assertEquals(36, band.bpTimedTests().length);

        BpCustomDetailsActivity activity = Robolectric.buildActivity(BpCustomDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BpCustomDetailsActivity.class)).setup().get();
        // Starting a measurement makes the band answer with testHigh and testLow, which become the
        // shown values.
        HealthTestSupport.click(activity.findViewById(R.id.layout_start));
        assertEquals("131", HealthTestSupport.text(activity, R.id.bp_high_pressure));
        assertEquals("87", HealthTestSupport.text(activity, R.id.bp_low_pressure));
    }

    /**
     * The band's reading of the day (its A1 count asks for it by number in the A3 frame) comes with
     * the sync: stored, and on the BP screen.
     */
    @Test
    public void boundBpBandSyncsItsStoredReading() {
        String today = CalendarUtil.getCalendar(0);
        WatchStandIn band = WatchStandIn.install("C0:FF:EE:00:00:02", "W8 BP");
        // One reading at minute 60 of today (01:00, in the same minutes-of-day units as 8 * 60 for
        // 08:00), 121 over 79.
        band.addBloodPressure(today, 60, 121, 79);
        bind(band);

        // The first of today's stored readings in ascending order; only one is expected.
        BPVOneDayInfo stored = UTESQLOperate.getInstance(RuntimeEnvironment.getApplication()).queryBloodPressureOneDayInfo(today, " ASC").get(0);
        // Time is stored as minutes of the day, the same 60 the band was given.
        assertEquals(60, stored.getBPV_time());
        BpCustomDetailsActivity activity = Robolectric.buildActivity(BpCustomDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BpCustomDetailsActivity.class)).setup().get();
        // The screen shows the stored reading as soon as it opens, with no new measurement.
        assertEquals("121", HealthTestSupport.text(activity, R.id.bp_high_pressure));
        assertEquals("79", HealthTestSupport.text(activity, R.id.bp_low_pressure));
    }

    /** Device → Add device: the search lists the watch and the band, and the band is tapped. */
    private static void bind(WatchStandIn band) {
        // The default watch is installed too, so the search lists both devices, as the method's
        // comment says.
        WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        // Creates BluetoothLeService under Robolectric before the search screen is built.
        Robolectric.setupService(BluetoothLeService.class);
        SearchDeviceActivity search = Robolectric.buildActivity(SearchDeviceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchDeviceActivity.class)).setup().get();
        ListView found = search.findViewById(R.id.lv_device);
        // Walks the found list and taps every row whose device address matches the band's; other
        // rows, such as the default watch, are left alone.
        for (int i = 0; i < found.getAdapter().getCount(); i++) {
            if (((ExtendedBluetoothDevice) found.getAdapter().getItem(i)).device.getAddress().equals(band.address)) {
                // performItemClick needs a row view, so one is built from the adapter for row i,
                // and i is passed as both position and id.
                found.performItemClick(found.getAdapter().getView(i, null, found), i, i);
            }
        }
        // Idles the main looper so the bind and its whole sync run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The day history of a custom BP device whose watch synced readings at 08:00 and 09:00. */
    private static BpCustomDetailsActivity dayHistoryOfTwoReadings() {
        String today = CalendarUtil.getCalendar(0);
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        watch.features[0] = 1048576; // blood pressure
        // 8 * 60 = 480 and 9 * 60 = 540 are the minutes of the day for 08:00 and 09:00.
        watch.addBloodPressure(today, 8 * 60, 118, 76);
        watch.addBloodPressure(today, 9 * 60, 125, 82);
        // Connecting is what syncs the two readings before the screen opens.
        HealthTestSupport.connect(watch);
        // The home BP card opens this screen for a custom BP device (device type 1).
        SPUtil.getInstance().setDeviceType(1);
        return Robolectric.buildActivity(BpCustomDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BpCustomDetailsActivity.class)).setup().get();
    }
}
