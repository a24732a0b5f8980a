/*
 * Robolectric tests drive MainActivity's Home tab by seeding SPUtil preferences, UTESQLOperate
 * rows or a WatchStandIn, then reading the cards out of the rv_home_items RecyclerView. Each test
 * builds the activity after seeding and runs the main looper so posted work lands before any view
 * is checked. The two sync tests start BluetoothLeService and mark the watch as the bound device,
 * then poll the looper until the app reports a connection, the watch has received a 0xF1 command,
 * and GlobalVariable.SYNC_CLICK_ENABLE is set. shownCards turns adapter view types into the card
 * ids that the order checks compare.
 */
package com.qd.beatxp.pedometer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qd.beatxp.pedometer.MainActivity;
import com.qd.beatxp.pedometer.mood.MoodPressureFatigueInfo;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.temperature.TemperatureDetailsActivity;
import com.qd.beatxp.pedometer.temperature.TemperatureInfo;
import com.qd.beatxp.pedometer.sdk.FreshApp;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.info.HomeItemInfo;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.HomeItemManageUtil;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The Home tab shows today's last stored reading on its card, and the card opens the
 * details; a sync with the bound watch fills the cards and adds those of the watch's features.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentHomePageTest {

    @Before
    public void freshApp() throws Exception {
        // JUnit runs this before every test, so each test's seeding starts from whatever
        // FreshApp.reset leaves.
        FreshApp.reset();
    }

    @Test
    public void temperatureCardShowsTodaysReading() {
        // Every test here clears the first-open flag before building MainActivity.
        SPUtil.getInstance().setFirstOpenApp(false);
        // Only card 6 is listed and shown, so the temperature card is child 0 of the list.
        SPUtil.getInstance().setHomeItemManageJson("[{\"id\":6,\"status\":1}]");
        String today = CalendarUtil.getCalendar(0);
        // One reading at 08:30 today, given both as the date plus "0830" and as 8*3600 + 30*60 =
        // 30600 seconds.
        UTESQLOperate.getInstance(RuntimeEnvironment.getApplication())
                .saveTemperature(new TemperatureInfo(0, today, today + "0830", 8 * 3600 + 30 * 60, 36.6f));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks posted during setup so the adapter has bound its cards before the views
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cards = activity.findViewById(R.id.rv_home_items);
        TextView value = cards.getChildAt(0).findViewById(R.id.tv_temperature_item);
        assertEquals("36.6", value.getText().toString());

        // Robolectric records the started intent instead of launching it, and
        // getNextStartedActivity reads that record.
        cards.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TemperatureDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A slow sideways drag over the blood-pressure chart of a BP band scrolls it and opens nothing. */
    @Test
    public void slowDragOnTheBpChartOpensNothing() {
        SPUtil.getInstance().setFirstOpenApp(false);
        // Device type 1 is the BP band named in the doc comment above.
        SPUtil.getInstance().setDeviceType(1);
        SPUtil.getInstance().setHomeItemManageJson("[{\"id\":3,\"status\":1}]");
        String today = CalendarUtil.getCalendar(0);
        // Twelve hourly readings of 110/70, at minutes 480 (08:00) through 1140 (19:00).
        for (int hour = 8; hour < 20; hour++) {
            UTESQLOperate.getInstance(RuntimeEnvironment.getApplication()).saveAllBloodPressure(today, hour * 60, 110, 70);
        }

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View chart = activity.findViewById(R.id.mBpCustomChartView);
        // Drops any intent started during setup, so the null check below can only see one started
        // by the drag.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The drag starts at 80% of the chart's width and moves left, staying inside the chart.
        float x = chart.getWidth() * 0.8f;
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        // Twenty moves of 5 px each, ending at x - 100, where the up event lands too.
        for (int step = 1; step <= 20; step++) {
            chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x - 5 * step, 1, 0));
        }
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x - 100, 1, 0));

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The ids of the cards the Home tab shows, in order. */
    private static List<Integer> shownCards(RecyclerView cards) {
        // Each position's view type is taken as its card id, which is what the assertions compare.
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            ids.add(cards.getAdapter().getItemViewType(i));
        }
        return ids;
    }

    /**
     * The tall h1600dp screen lets the RecyclerView lay out the cards that getChildAt reads below.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void syncWithTheBoundWatchFillsAndAddsCards() throws Exception {
        String today = CalendarUtil.getCalendar(0);
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        watch.features[0] = 1048576; // blood pressure
        watch.features[4] = 64; // SpO2
        // Minute 8*60 = 480 is 08:00, and the pressure reading at 490 is 08:10.
        watch.addRate(today, 8 * 60, 66);
        watch.addBloodPressure(today, 8 * 60 + 10, 118, 76);
        Robolectric.setupService(BluetoothLeService.class);
        // the watch was bound on an earlier run, so the main screen reconnects to it
        SPUtil.getInstance().setFirstOpenApp(false);
        SPUtil.getInstance().setLastConnectDeviceAddress(watch.address);
        SPUtil.getInstance().setBindDeviceStatus(1);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView cards = activity.findViewById(R.id.rv_home_items);
        // No home-item list was stored, so before the sync the tab shows cards 1, 2 and 3.
        assertEquals(List.of(1, 2, 3), shownCards(cards));
        // Polls for up to 15 s of wall time, advancing the looper 100 ms per pass, until all three
        // sync conditions hold; on timeout it simply falls through to the asserts.
        long end = System.currentTimeMillis() + 15000;
        while (!(SPUtil.getInstance().getBleConnectStatus() && watch.received(0xF1).size() > 0 && GlobalVariable.SYNC_CLICK_ENABLE)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // One more second lets the cards refresh from what the sync stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The sync appends card 4 after the three already shown.
        assertEquals(List.of(1, 2, 3, 4), shownCards(cards));
        // Child 0 shows the 08:00 rate and child 2 shows the 08:10 pressure written as
        // systolic/diastolic.
        assertEquals("66", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_rate_item)).getText().toString());
        assertEquals("118/76", ((TextView) cards.getChildAt(2).findViewById(R.id.tv_blood_item)).getText().toString());
    }

    @Test
    public void aHiddenCardStaysHiddenAndTheUnsupportedStayOff() throws Exception {
        // The user hid the heart-rate card; the watch has ECG and body fat but no SpO2.
        SPUtil.getInstance().setFirstOpenApp(false);
        // Card 1 is stored with status 0 and cards 2 and 3 with status 1.
        SPUtil.getInstance().setHomeItemManageJson("[{\"id\":1,\"status\":0},{\"id\":2,\"status\":1},{\"id\":3,\"status\":1}]");
        // The feature bits 64 | 8192 = 8256 are stored as function list 3.
        SPUtil.getInstance().setFunctionList(3, 64 | 8192);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Hidden card 1 is left out, and cards 0 and 5 are appended after the two kept ones.
        assertEquals(List.of(2, 3, 0, 5), shownCards(activity.findViewById(R.id.rv_home_items)));
        // The stored list grows to five entries, and card 1 stays first with status 0, so its
        // hidden state survives the merge.
        List<HomeItemInfo> stored = HomeItemManageUtil.getInstance().stringToJson(SPUtil.getInstance().getHomeItemManageJson());
        assertEquals(5, stored.size());
        assertEquals(0, stored.get(0).getStatus());
        assertTrue(stored.get(4).getId() == 5 && stored.get(4).getStatus() == 1);
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void fatigueCardNamesItsBandAndAnEmptyHeartRateCardHasNoData() throws Exception {
        String today = CalendarUtil.getCalendar(0);
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        Robolectric.setupService(BluetoothLeService.class);
        SPUtil.getInstance().setFirstOpenApp(false);
        SPUtil.getInstance().setLastConnectDeviceAddress(watch.address);
        SPUtil.getInstance().setBindDeviceStatus(1);
        // Only the heart-rate card 1 and card 8 are listed, so card 8 is child 1.
        SPUtil.getInstance().setHomeItemManageJson("[{\"id\":1,\"status\":1},{\"id\":8,\"status\":1}]");
        // One record at 09:00 (minute 540); the card below shows its last value, 45.
        UTESQLOperate.getInstance(RuntimeEnvironment.getApplication())
                .saveMoodPressureFatigue(new MoodPressureFatigueInfo(today, today + "0900", 9 * 60, 1, 40, 45));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long end = System.currentTimeMillis() + 15000;
        while (!(SPUtil.getInstance().getBleConnectStatus() && watch.received(0xF1).size() > 0 && GlobalVariable.SYNC_CLICK_ENABLE)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        RecyclerView cards = activity.findViewById(R.id.rv_home_items);
        // No heart-rate reading was stored or put on the watch, so the rate card shows its empty
        // text.
        assertEquals("No data yet", ((TextView) cards.getChildAt(0).findViewById(R.id.rate_nodata)).getText().toString());
        assertEquals("45", ((TextView) cards.getChildAt(1).findViewById(R.id.tv_fatigue_item)).getText().toString());
        // A value of 45 falls in the band labelled "Mildly high".
        assertEquals("Mildly high", ((TextView) cards.getChildAt(1).findViewById(R.id.fatigue_stastu_type)).getText().toString());
    }
}
