/*
 * Covers automatic SpO2 measurement settings. Switching it on stores the switch, shows the window
 * row and sends one 0xF3 message. The window screen reached from that row then sends another 0xF3
 * message once its start time is picked. The system clock is set to 24-hour format first, so the
 * time label can be compared as 07:30.
 */
package com.seltavan.beatxp.health;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.qd.beatxp.pedometer.oxygen.OxygenSettingActivity;
import com.qd.beatxp.pedometer.oxygen.OxygenTimePeriodActivity;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Automatic SpO2 measurement switched on, and its daily window set, reach the watch. */
@RunWith(RobolectricTestRunner.class)
public class OxygenSettingsTest {

    @Before
    public void setUp() throws Exception {
        HealthTestSupport.fresh();
    }

    @Test
    public void autoSwitchAndWindowAreSent() {
        // Forces 24-hour display so the start time is formatted as "07:30" rather than with a
        // day-period marker.
        android.provider.Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.System.TIME_12_24, "24");
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        HealthTestSupport.connect(watch);
        OxygenSettingActivity settings = Robolectric.buildActivity(OxygenSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OxygenSettingActivity.class)).setup().get();

        // Shows the window row, which the next step clicks.
        HealthTestSupport.click(settings.findViewById(R.id.oxygen_auto_test_switch));
        assertTrue(SPUtil.getInstance().getOxygenAutoSwitch());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_time_period).getVisibility());
        int interval = SPUtil.getInstance().getOxygenAutoInterval();
        // The interval travels as two bytes, high then low, after the 0x20 sub-header and the on
        // flag 1.
        assertArrayEquals(new byte[]{(byte) 0xF3, 0x20, 1, (byte) (interval >> 8), (byte) interval}, watch.received(0xF3).get(0));

        HealthTestSupport.click(settings.findViewById(R.id.rl_time_period));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(OxygenTimePeriodActivity.class.getName(), next.getComponent().getClassName());
        OxygenTimePeriodActivity period = Robolectric.buildActivity(OxygenTimePeriodActivity.class, next).setup().get();
        HealthTestSupport.click(period.findViewById(R.id.time_period_switch));
        HealthTestSupport.click(period.findViewById(R.id.rl_start_time));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((com.qd.beatxp.pedometer.wheel.WheelView) dialog.findViewById(R.id.passw_1)).setCurrentItem(7);
        ((com.qd.beatxp.pedometer.wheel.WheelView) dialog.findViewById(R.id.passw_2)).setCurrentItem(30);
        HealthTestSupport.click(dialog.findViewById(R.id.comfire));

        assertTrue(SPUtil.getInstance().getOxygenTimePeriodSwitch());
        assertEquals(7 * 60 + 30, SPUtil.getInstance().getOxygenAutoStartTime());
        assertEquals("07:30", HealthTestSupport.text(period, R.id.tv_start_time));
        List<byte[]> sent = watch.received(0xF3);
        // The start-time message is the last 0xF3 one; the earlier switch messages come before it
        // in the list.
        byte[] last = sent.get(sent.size() - 1);
        // 0x21 is the sub-header of the window message, unlike 0x20 for the switch.
        assertEquals(0x21, last[1]);
        assertEquals(1, last[2]);
        // 450 goes as 0x01 then 0xC2. As a Java byte, 0xC2 is negative, so both bytes are masked
        // with 0xff before (1 << 8) | 194 rebuilds 450.
        assertEquals(7 * 60 + 30, ((last[3] & 0xff) << 8) | (last[4] & 0xff));
    }
}
