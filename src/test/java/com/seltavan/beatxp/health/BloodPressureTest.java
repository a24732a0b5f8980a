package com.seltavan.beatxp.health;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.qd.beatxp.pedometer.BpCustomDetailsActivity;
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

/** Job 31: the blood-pressure readings the watch synced, on the day history. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureTest {

    @Before
    public void setUp() throws Exception {
        HealthTestSupport.fresh();
    }

    @Test
    public void dayHistoryOfACustomBpDevice() {
        String today = CalendarUtil.getCalendar(0);
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        watch.features[0] = 1048576; // blood pressure
        watch.addBloodPressure(today, 8 * 60, 118, 76);
        watch.addBloodPressure(today, 9 * 60, 125, 82);
        HealthTestSupport.connect(watch);
        // The home BP card opens this screen for a custom BP device (device type 1).
        SPUtil.getInstance().setDeviceType(1);

        BpCustomDetailsActivity activity = Robolectric.buildActivity(BpCustomDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BpCustomDetailsActivity.class)).setup().get();

        // Newest first: the 09:00 reading is the one shown.
        assertEquals("125", HealthTestSupport.text(activity, R.id.bp_high_pressure));
        assertEquals("82", HealthTestSupport.text(activity, R.id.bp_low_pressure));
        ListView list = activity.findViewById(R.id.MyListView);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_more).getVisibility());
    }
}
