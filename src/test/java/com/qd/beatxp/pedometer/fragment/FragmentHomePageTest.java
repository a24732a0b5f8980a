package com.qd.beatxp.pedometer.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qd.beatxp.pedometer.MainActivity;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.temperature.TemperatureDetailsActivity;
import com.qd.beatxp.pedometer.temperature.TemperatureInfo;
import com.qd.beatxp.pedometer.sdk.FreshApp;
import com.seltavan.beatxp.R;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 23: the Home tab shows today's last stored reading on its card, and the card opens the details. */
@RunWith(RobolectricTestRunner.class)
public class FragmentHomePageTest {

    @Before
    public void freshApp() throws Exception {
        FreshApp.reset();
    }

    @Test
    public void temperatureCardShowsTodaysReading() {
        SPUtil.getInstance().setFirstOpenApp(false);
        SPUtil.getInstance().setHomeItemManageJson("[{\"id\":6,\"status\":1}]");
        String today = CalendarUtil.getCalendar(0);
        UTESQLOperate.getInstance(RuntimeEnvironment.getApplication())
                .saveTemperature(new TemperatureInfo(0, today, today + "0830", 8 * 3600 + 30 * 60, 36.6f));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cards = activity.findViewById(R.id.rv_home_items);
        TextView value = cards.getChildAt(0).findViewById(R.id.tv_temperature_item);
        assertEquals("36.6", value.getText().toString());

        cards.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TemperatureDetailsActivity.class.getName(), next.getComponent().getClassName());
    }
}
