/*
 * Opens the picker for a workout tile directly with the extras the workout screen passes, then
 * lays out its grid and picks the second item. It checks that the choice is stored for the sport
 * and that the picker closes. RxJava's computation scheduler is replaced by a TestScheduler, so
 * the work that follows a pick runs only when the test moves the clock 300 ms; tearDown restores
 * the default schedulers.
 */
package com.seltavan.beatxp.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qd.beatxp.pedometer.sdk.FreshApp;
import com.qd.beatxp.pedometer.sports.activity.SportItemSelectActivity;
import com.seltavan.beatxp.R;
import com.yc.pedometer.utils.SPUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Workout tiles: the item picked for a workout tile is stored for that tile and sport. */
@RunWith(RobolectricTestRunner.class)
public class SportsShownItemTest {
    private final TestScheduler clock = new TestScheduler();

    @After
    public void tearDown() {
        // Removes the scheduler handler installed in the test so other tests get RxJava's normal
        // schedulers.
        RxJavaPlugins.reset();
    }

    @Test
    public void pickedItemIsStoredForItsTile() throws Exception {
        FreshApp.reset();
        // Installed before the activity is built, so anything it schedules uses the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // The basketball workout's main tile (slot 0) shows its duration (item 1).
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), SportItemSelectActivity.class)
                .putExtra("value", "00:05:00").putExtra("type", "1_0").putExtra("sportType", 9);
        SportItemSelectActivity activity = Robolectric.buildActivity(SportItemSelectActivity.class, tile).setup().get();

        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // Rows exist only after a measure and layout pass, so this comes before
        // findViewByPosition.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // A ball sport offers duration and calories: calories is item 7.
        grid.getLayoutManager().findViewByPosition(1).performClick();
        // The work that follows the pick runs on the computation scheduler, so it happens only
        // once the test clock moves.
        clock.advanceTimeBy(300, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        // Read back with sport type 9, the value the intent carried.
        assertEquals(7, SPUtil.getInstance().getMainItem(9, 9));
        assertTrue(activity.isFinishing());
    }
}
