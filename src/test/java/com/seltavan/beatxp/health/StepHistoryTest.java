/*
 * Drives the step details screen in two ways. One test feeds the watch two step records for today,
 * connects it, and checks the day totals and the week average against the stored day. The other
 * opens the day picker and recreates the activity with the picker still shown. It then checks that
 * choosing today still resets the page counter, broadcasts the calendar action and dismisses the
 * dialog.
 */
package com.seltavan.beatxp.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.qd.beatxp.pedometer.StepDetailsActivity;
import com.qd.beatxp.pedometer.fragment.StepWeekFragment2;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Locale;

/** The steps the watch synced, on the day page and as the current week's average. */
@RunWith(RobolectricTestRunner.class)
public class StepHistoryTest {

    @Before
    public void setUp() throws Exception {
        HealthTestSupport.fresh();
    }

    @Test
    public void dayAndWeekPagesShowTheSyncedSteps() throws Exception {
        String today = CalendarUtil.getCalendar(0);
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        // 1200 + 800 = 2000, the total expected on the day page.
        watch.addSteps(today, 0, 1200);
        watch.addSteps(today, 1, 800);
        HealthTestSupport.connect(watch);
        // The stored day is read back, so the distance check compares against whatever the
        // database holds rather than a fixed figure.
        StepOneDayAllInfo day = UTESQLOperate.getInstance(RuntimeEnvironment.getApplication()).queryRunWalkInfo(today);

        StepDetailsActivity activity = Robolectric.buildActivity(StepDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StepDetailsActivity.class)).setup().get();

        assertEquals("2000", HealthTestSupport.text(activity, R.id.totalStep));
        // Locale.ENGLISH formats the expected value with a dot as decimal separator whatever the
        // default locale.
        assertEquals(String.format(Locale.ENGLISH, "%.2f", day.getDistance()), HealthTestSupport.text(activity, R.id.totalDistance));

        View week = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof StepWeekFragment2) {
                week = f.getView();
            }
        }
        View page = week;
        // One day with steps this week: its average is the day's count.
        HealthTestSupport.waitFor("the week average", () -> "2000".equals(HealthTestSupport.text(page, R.id.tv_step)));
        // The goal percentage is rounded half up. With a target of 8000, 2000 * 100 / 8000 = 25.0,
        // plus 0.5, casts to 25. The shown text has its percent sign removed before comparing.
        int goal = (int) (2000 * 100f / SPUtil.getInstance().getTodayStepsTargetInt() + 0.5f);
        assertEquals(String.valueOf(goal), HealthTestSupport.text(page, R.id.tv_goal).replace(activity.getString(R.string.Percent_sign), ""));
    }

    /** The day picker, still open when the screen turns, takes "today" and closes. */
    @Test
    public void dayPickerWorksAfterTheScreenTurns() {
        ActivityController<StepDetailsActivity> screen = Robolectric.buildActivity(StepDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StepDetailsActivity.class)).setup();
        HealthTestSupport.click(screen.get().findViewById(R.id.showDateDialog));
        // Set while the picker is open, so the 0 asserted later can only come from the today tap.
        GlobalVariable.stepDayPageCount = 3;
        screen.recreate();

        // The picker is an android.app.DialogFragment, so it is looked up through the recreated
        // activity's framework fragment manager, not the support one.
        DialogFragment picker = (DialogFragment) screen.get().getFragmentManager().findFragmentByTag("");
        HealthTestSupport.click(picker.getDialog().findViewById(R.id.tv_today));
        // Runs main-looper tasks scheduled up to 200 ms ahead, letting posted work from the tap
        // finish before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0, GlobalVariable.stepDayPageCount);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "step_calendar_action_dizo".equals(i.getAction())));
        assertFalse(picker.isAdded());
    }
}
