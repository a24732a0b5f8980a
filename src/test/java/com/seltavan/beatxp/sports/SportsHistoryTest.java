/*
 * Exercises the workout history, from the Sports tab down to one run's detail screen, on a fixed
 * 360 by 640 dp screen so that sizes and visibility are predictable. Runs built by run are stored
 * through UTESQLOperate before any screen is built. history opens the history screen from a link
 * on the Sports tab, rows finds the list of the history page that is currently resumed, and
 * detailsOfRunWithTrack stores one run with a GPS track and opens its details. Assertions read
 * item labels through label and check visibility with global visible rectangles after the main
 * looper has been idled.
 */
package com.seltavan.beatxp.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.FreshApp;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sports.activity.HistoryActivity;
import com.qd.beatxp.pedometer.sports.activity.HistoryDetailActivity;
import com.seltavan.beatxp.R;
import com.yc.pedometer.sports.entity.ExerciseData;
import com.yc.pedometer.sports.fragment.HistoryDetailFragment;
import com.yc.pedometer.sports.fragment.HistoryFragment;
import com.yc.pedometer.sports.fragment.HomepageFragment;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The stored outdoor runs show as rows of the workout history the Sports tab opens, and a
 * row's details show its labelled values and its track.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SportsHistoryTest {

    @Test
    public void storedRunsShowAsHistoryRows() throws Exception {
        // Both resets come before any insert, so the history holds only the runs stored here.
        FreshApp.reset();
        SportsTestSupport.fresh();
        // Metric units, so distances are shown in kilometres with the Kilometer string appended.
        SPUtil.getInstance().setMetriceUnit(true);
        UTESQLOperate db = UTESQLOperate.getInstance(RuntimeEnvironment.getApplication());
        // 2500 m in 900 s, then 5250 m in 1800 s with a later start time.
        db.insertOrUpdateExcise(run("20240503073000", 2500, 900));
        db.insertOrUpdateExcise(run("20240504073000", 5250, 1800));

        // The Sports tab's records row opens the history, which shows both runs at once.
        HistoryActivity activity = history("All records");
        RecyclerView list = rows(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 holds the later run, 5250 m, so the list is ordered newest first.
        View first = list.getLayoutManager().findViewByPosition(0);
        // 5250 m divided by 1000 is 5.25, shown with two decimals.
        assertEquals("5.25" + activity.getString(R.string.Kilometer), ((TextView) first.findViewById(R.id.txtDistance)).getText().toString());
        View second = list.getLayoutManager().findViewByPosition(1);
        Rect shown = new Rect();
        // A visible rectangle exactly as tall as the row means the second row is not clipped, so
        // both runs fit on the 640 dp screen.
        assertTrue(second.getGlobalVisibleRect(shown));
        assertEquals(second.getHeight(), shown.height());
        assertEquals("2.50" + activity.getString(R.string.Kilometer), ((TextView) second.findViewById(R.id.txtDistance)).getText().toString());
    }

    @Test
    public void detailsAreLabelledAndTheTrackPageScrollsToItsMap() throws Exception {
        FreshApp.reset();
        SportsTestSupport.fresh();
        // A run the phone recorded with its GPS track.
        HistoryDetailActivity screen = detailsOfRunWithTrack("[[{\"latitude\":22.5,\"longitude\":113.9,\"speed\":9},{\"latitude\":22.52,\"longitude\":113.9,\"speed\":9}]]");

        // The title names the sport and the screen; the track and details pages label their values.
        assertNotNull(SportsTestSupport.shown(screen.findViewById(R.id.toolbar), "Cycling Details"));
        // Duration is looked up in the whole window, while Calories is looked up only inside the
        // details fragment's own view, so a view with the same id elsewhere cannot match.
        assertEquals("Duration", label(screen.getWindow().getDecorView(), R.id.itemDuration));
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof HistoryDetailFragment) {
                assertEquals("Calories", label(f.getView(), R.id.itemalo));
            }
        }

        // The page takes the screen below the tabs; scrolled down, it shows its whole map.
        View map = screen.findViewById(R.id.map);
        // The map's grandparent is taken to be the scrolling page; the cast fails if the layout
        // nests the map differently.
        ScrollView page = (ScrollView) map.getParent().getParent();
        // The page must be more than twice the map's height, so it fills the screen below the tabs
        // rather than wrapping the map.
        assertTrue(page.getHeight() > 2 * map.getHeight());
        page.fullScroll(View.FOCUS_DOWN);
        // Idling lets the scroll take effect before the map's visible rectangle is measured.
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        assertTrue(map.getGlobalVisibleRect(shown));
        // The whole map height being visible means the bottom of the page is not cut off.
        assertEquals(map.getHeight(), shown.height());
    }

    @Test
    public void aTrackWhoseLastStretchHasNoFixStillOpens() throws Exception {
        FreshApp.reset();
        SportsTestSupport.fresh();
        // Paused, then resumed and stopped before the phone had a new fix: the last stretch is empty.
        HistoryDetailActivity screen = detailsOfRunWithTrack("[[{\"latitude\":22.5,\"longitude\":113.9,\"speed\":9},{\"latitude\":22.52,\"longitude\":113.9,\"speed\":9}],[]]");

        // The track page, the first, shows the run's duration.
        assertEquals("00:30:00", ((TextView) screen.findViewById(R.id.itemDuration).findViewById(R.id.txtValue)).getText().toString());
    }

    /** The history screen as the Sports tab opens it from the row showing link. */
    private static HistoryActivity history(String link) {
        // The app's BLE service runs, as the main screen starts it.
        Robolectric.setupService(BluetoothLeService.class);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomepageFragment()).commitNow();
        // Runs the fragment's posted work so the link row is present before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // A short 50 ms touch, unlike the 1200 ms holds used in other tests.
        SportsTestSupport.touch(SportsTestSupport.shown(host.getWindow().getDecorView(), link), 50);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), open.getComponent().getClassName());
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The label of the history item on the page. */
    /**
     * Stores a 30-minute run the phone recorded with this GPS track; its row, in the history the
     * Sports page's History row opens, opens its details, the track page first.
     */
    private static HistoryDetailActivity detailsOfRunWithTrack(String gpsDataList) {
        ExerciseData run = run("20240504073000", 5250, 1800);
        // Set after run returns, so only this run carries the origin and track that the detail
        // tests need.
        run.sportsDataFrom = 0;
        run.gpsDataList = gpsDataList;
        UTESQLOperate.getInstance(RuntimeEnvironment.getApplication()).insertOrUpdateExcise(run);

        // The detail tests reach the history through the History row rather than All records.
        HistoryActivity activity = history("History");
        // Only one run is stored, so row 0 is that run.
        rows(activity).getLayoutManager().findViewByPosition(0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryDetailActivity.class.getName(), details.getComponent().getClassName());
        // visible() attaches the window, which getGlobalVisibleRect and isShown need to report
        // on-screen state.
        HistoryDetailActivity screen = Robolectric.buildActivity(HistoryDetailActivity.class, details).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static String label(View page, int item) {
        // Each item view holds a txtLabel child; a missing item or label throws a
        // NullPointerException here.
        return ((TextView) page.findViewById(item).findViewById(R.id.txtLabel)).getText().toString();
    }

    /** The rows of its first tab, the outdoor run (type 34) without a watch, newest first. */
    private static RecyclerView rows(HistoryActivity activity) {
        // Stays null when no HistoryFragment is resumed; if several are resumed, the last one
        // found wins.
        RecyclerView list = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The fragment manager may hold other HistoryFragment instances, so only the resumed
            // one, the page on screen, is used.
            if (f instanceof HistoryFragment && f.isResumed()) {
                list = f.getView().findViewById(R.id.recyclerView);
            }
        }
        return list;
    }

    private static ExerciseData run(String start, float metres, int seconds) {
        ExerciseData e = new ExerciseData();
        e.startDate = start;
        // Every stored run gets type 34, so all of them land on the same history page.
        e.sportsType = 34;
        e.distance = metres;
        e.duration = seconds;
        // An empty track by default; detailsOfRunWithTrack overwrites it with a real track.
        e.gpsDataList = "[]";
        return e;
    }
}
