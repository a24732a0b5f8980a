/*
 * Opens BpTimedAddActivity with intents shaped like those from the device tab, then checks the
 * result code it sets and the rows left in SQLite. Status 0 adds a new entry from the two wheels'
 * positions. Status 1 with an id opens an existing entry, and open builds that intent. The second
 * test fills the table through saveBpTimedTest before opening the screen, so the delete button's
 * visibility reflects the entries present at that moment.
 */
package com.seltavan.beatxp.health;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.qd.beatxp.pedometer.BpTimedAddActivity;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.seltavan.beatxp.R;
import com.yc.pedometer.bpprotocol.BpTimedTestInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** A timed blood-pressure test added from the device tab is stored in SQLite. */
@RunWith(RobolectricTestRunner.class)
public class BpTimedTestTest {

    @Before
    public void setUp() throws Exception {
        HealthTestSupport.fresh();
    }

    @Test
    public void addedTestIsSaved() {
        // DeviceFragment's rl_add_bp_timed_test: status 0 adds a new entry.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BpTimedAddActivity.class);
        intent.putExtra("bp_timed_test_status_key", 0);
        ActivityController<BpTimedAddActivity> controller = Robolectric.buildActivity(BpTimedAddActivity.class, intent).setup();
        BpTimedAddActivity activity = controller.get();
        com.qd.beatxp.pedometer.wheel.WheelView hour = activity.findViewById(R.id.passw_1);
        com.qd.beatxp.pedometer.wheel.WheelView minute = activity.findViewById(R.id.passw_2);
        // The wheel positions map straight to the stored hour and minute, so items 7 and 45 become
        // 07:45.
        hour.setCurrentItem(7);
        minute.setCurrentItem(45);

        activity.findViewById(R.id.btn_bp_timed_save).performClick();

        // 104 is the result code after a save; the delete in the next test ends with 103 instead.
        assertEquals(104, shadowOf(activity).getResultCode());
        List<BpTimedTestInfo> all = UTESQLOperate.getInstance(RuntimeEnvironment.getApplication()).queryBpTimedTestAll();
        assertEquals(1, all.size());
        assertEquals(7, all.get(0).getHour());
        assertEquals(45, all.get(0).getMinute());
        // A newly added entry is stored with status 1.
        assertEquals(1, all.get(0).getTimedTestStatus());
    }

    /** With the 12-entry support flag, delete is offered only while more than four entries exist. */
    @Test
    public void deleteKeepsAtLeastFourEntries() {
        UTESQLOperate sql = UTESQLOperate.getInstance(RuntimeEnvironment.getApplication());
        // Turns on the 12-entry mode that the delete rule applies under.
        com.yc.pedometer.utils.SPUtil.getInstance().setSuportBpTimedTest12(true);
        for (int i = 1; i <= 4; i++) {
            // Four entries, with ids 1 to 4, so that at exactly four the delete must stay hidden.
            sql.saveBpTimedTest(new BpTimedTestInfo(i, 1, 8 + i, 0));
        }
        // Four entries is not more than four, so the delete is gone.
        assertEquals(android.view.View.GONE, open(2).findViewById(R.id.tv_delete).getVisibility());

        // A fifth entry pushes the count past four.
        sql.saveBpTimedTest(new BpTimedTestInfo(5, 1, 20, 0));
        BpTimedAddActivity activity = open(2);
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.tv_delete).getVisibility());
        activity.findViewById(R.id.tv_delete).performClick();

        assertEquals(103, shadowOf(activity).getResultCode());
        // Deleting entry 2 leaves four entries, the minimum kept, and no row with id 2.
        assertEquals(4, sql.queryBpTimedTestAll().size());
        assertEquals(0, sql.queryBpTimedTestById(2).size());
    }

    /** A row tap of the device tab's list: status 1 with the entry's id. */
    private static BpTimedAddActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BpTimedAddActivity.class);
        intent.putExtra("bp_timed_test_status_key", 1);
        intent.putExtra("bp_timed_test_id_key", id);
        return Robolectric.buildActivity(BpTimedAddActivity.class, intent).setup().get();
    }
}
