package com.seltavan.beatxp.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.qd.beatxp.pedometer.sports.activity.TargetEditActivity;
import com.qd.beatxp.pedometer.sports.widget.AppToolBar;
import com.seltavan.beatxp.R;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 62: a duration target typed on the target screen is stored for the next workout. */
@RunWith(RobolectricTestRunner.class)
public class SportsTargetTest {

    @Test
    public void typedDurationTargetIsStored() {
        // Drops the singletons held from an earlier test, so SPUtil writes through this test's
        // Context.
        SportsTestSupport.fresh();
        // The target page's "modify" opens the edit screen with its page as "type" (1 = duration).
        TargetEditActivity activity = Robolectric.buildActivity(TargetEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TargetEditActivity.class).putExtra("type", 1)).setup().get();
        int[] ids = {R.id.edtShiChangHour1, R.id.edtShiChangHour2, R.id.edtShichangMin1, R.id.edtShichangMin2,
                R.id.edtShichangSec1, R.id.edtShichangSec2};
        // One digit per box, hours, then minutes, then seconds: "01", "15", "30" is 1 h 15 min 30
        // s.
        String digits = "011530";
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(digits.substring(i, i + 1));
        }
        AppToolBar toolbar = activity.findViewById(R.id.toolbar);
        ((ViewGroup) toolbar).getChildAt(2).performClick();

        // 1 h 15 min 30 s is 3600 + 900 + 30 = 4530 seconds.
        assertEquals(3600 + 15 * 60 + 30, SPUtil.getInstance().getShichangTarget());
        assertTrue(activity.isFinishing());
    }
}
