/*
 * Builds two target screens directly, with the extras their callers pass, after
 * SportsTestSupport.fresh has cleared the stored targets. The duration test types one digit into
 * each box, saves through the toolbar and checks the seconds stored. The distance test stores 5
 * km, switches to miles, and waits until the centred row is highlighted before checking that the
 * stored kilometres are unchanged.
 */
package com.seltavan.beatxp.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.qd.beatxp.pedometer.sports.activity.SportTargetSetActivity;
import com.qd.beatxp.pedometer.sports.activity.TargetEditActivity;
import com.qd.beatxp.pedometer.sports.widget.AppToolBar;
import com.seltavan.beatxp.R;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A duration target typed on the target screen is stored for the next workout. */
@RunWith(RobolectricTestRunner.class)
public class SportsTargetTest {

    @Test
    public void typedDurationTargetIsStored() {
        SportsTestSupport.fresh();
        // The target page's "modify" opens the edit screen with its page as "type" (1 = duration).
        TargetEditActivity activity = Robolectric.buildActivity(TargetEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TargetEditActivity.class).putExtra("type", 1)).setup().get();
        // Boxes in the order hour tens, hour units, minute tens, minute units, second tens, second
        // units, matching the digit string below.
        int[] ids = {R.id.edtShiChangHour1, R.id.edtShiChangHour2, R.id.edtShichangMin1, R.id.edtShichangMin2,
                R.id.edtShichangSec1, R.id.edtShichangSec2};
        // Read as 01 h, 15 min and 30 s.
        String digits = "011530";
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(digits.substring(i, i + 1));
        }
        // The toolbar's third child is clicked as its save action, so reordering its children
        // would change what is clicked.
        AppToolBar toolbar = activity.findViewById(R.id.toolbar);
        ((ViewGroup) toolbar).getChildAt(2).performClick();

        // 1 h 15 min 30 s is 3600 + 900 + 30 = 4530 seconds.
        assertEquals(3600 + 15 * 60 + 30, SPUtil.getInstance().getShichangTarget());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void distanceTargetShownInMilesStaysStoredInKilometres() throws Exception {
        SportsTestSupport.fresh();
        // Imperial units, so the screen lists distances in miles.
        SPUtil.getInstance().setMetriceUnit(false);
        SPUtil.getInstance().setJuliTarget(5f);
        // PageFragment's llSetTarget opens the target screen, which centres the stored target, 3.11 miles.
        SportTargetSetActivity activity = Robolectric.buildActivity(SportTargetSetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SportTargetSetActivity.class)
                        .putExtra("x", 0).putExtra("y", 0).putExtra("sportType", 0)).setup().get();
        // 5 km divided by about 1.609 km per mile is 3.107, shown as 3.11.
        TextView row = SportsTestSupport.shown(activity.findViewById(R.id.scrollView), "3.11");
        // Waits up to 200 rounds of 10 ms, about 2 s, for the row to take the main colour, which
        // marks it as centred; if that never happens the loop simply ends.
        for (int i = 0; i < 200 && row.getCurrentTextColor() != activity.getColor(R.color.main); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Showing the list in miles must not rewrite the stored target, which stays 5 km.
        assertEquals(5f, SPUtil.getInstance().getJuliTarget(), 0.01f);
    }
}
