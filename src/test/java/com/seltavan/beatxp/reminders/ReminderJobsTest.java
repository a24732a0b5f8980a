package com.seltavan.beatxp.reminders;

import static com.seltavan.beatxp.reminders.ReminderTestSupport.click;
import static com.seltavan.beatxp.reminders.ReminderTestSupport.connectWatch;
import static com.seltavan.beatxp.reminders.ReminderTestSupport.last;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.qd.beatxp.pedometer.DoNotDisturbActivity;
import com.qd.beatxp.pedometer.DrinkWaterReminderActivity;
import com.qd.beatxp.pedometer.MoreRemindActivity;
import com.qd.beatxp.pedometer.SitReminderActivity;
import com.qd.beatxp.pedometer.WashHandsReminderActivity;
import com.qd.beatxp.pedometer.alarm.AlarmClockActivity;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The sedentary, drink-water and wash-hands reminders and do-not-disturb. */
@RunWith(RobolectricTestRunner.class)
public class ReminderJobsTest {

    @Test
    public void sedentaryReminderSwitchIsStoredAndSent() throws Exception {
        WatchStandIn watch = connectWatch();
        // This is set before the activity is built, so the 60 can be looked for in the packet the
        // switch sends.
        SPUtil.getInstance().setSittingRemindTime(60);
        SitReminderActivity activity = Robolectric.buildActivity(SitReminderActivity.class).setup().get();

        click(activity.findViewById(R.id.sitting_remind_switch));

        assertTrue(SPUtil.getInstance().getSittingRemindSwitch());
        // Only three bytes are compared: the command, 1 for the switch now on, and the 60 stored
        // above. Anything after them is not checked.
        assertArrayEquals(new byte[]{(byte) 0xC3, 1, 60}, Arrays.copyOf(last(watch, 0xC3), 3));
    }

    @Test
    public void drinkWaterReminderSwitchIsStoredAndSent() throws Exception {
        WatchStandIn watch = connectWatch();
        SPUtil.getInstance().setDrinkWaterRemindTime(90);
        SPUtil.getInstance().setDrinkWaterReminderFromHour(9);
        DrinkWaterReminderActivity activity = Robolectric.buildActivity(DrinkWaterReminderActivity.class).setup().get();

        click(activity.findViewById(R.id.drinking_remind_switch));

        assertTrue(SPUtil.getInstance().getDrinkWaterRemindSwitch());
        // The same shape with one more field: 90 is the interval and 9 the from-hour set above.
        assertArrayEquals(new byte[]{(byte) 0xC9, 1, 90, 9}, Arrays.copyOf(last(watch, 0xC9), 4));
    }

    @Test
    public void washHandsReminderSwitchIsStoredAndSent() throws Exception {
        WatchStandIn watch = connectWatch();
        SPUtil.getInstance().setWashHandsRemindTime(120);
        WashHandsReminderActivity activity = Robolectric.buildActivity(WashHandsReminderActivity.class).setup().get();

        click(activity.findViewById(R.id.wash_hands_remind_switch));

        assertTrue(SPUtil.getInstance().getWashHandsRemindSwitch());
        // A plain 120 is allowed in the byte array because it is within Java's signed byte range
        // of -128..127. A value above 127 would need a (byte) cast, as 0xCD has.
        assertArrayEquals(new byte[]{(byte) 0xCD, 1, 120}, Arrays.copyOf(last(watch, 0xCD), 3));
    }

    @Test
    public void doNotDisturbWindowIsStoredAndSent() throws Exception {
        WatchStandIn watch = connectWatch();
        SPUtil.getInstance().setDoNotDisturbFromHour(22);
        SPUtil.getInstance().setDoNotDisturbToHour(7);
        DoNotDisturbActivity activity = Robolectric.buildActivity(DoNotDisturbActivity.class).setup().get();

        click(activity.findViewById(R.id.do_not_disturb_time_switch));

        assertTrue(SPUtil.getInstance().getDoNotDisturbTimeSwitch());
        byte[] c8 = last(watch, 0xC8);
        // The bytes are checked one by one: index 1 is the switch, 2 the from-hour 22 and 4 the
        // to-hour 7. Index 3 and the rest are not checked.
        assertEquals(1, c8[1]);
        assertEquals(22, c8[2]);
        assertEquals(7, c8[4]);
    }

    @Test
    public void smartAlarmRowOpensTheAlarmsWhenConnected() throws Exception {
        // A watch is connected first because this test covers the connected case only.
        connectWatch();
        MoreRemindActivity activity = Robolectric.buildActivity(MoreRemindActivity.class).setup().get();

        click(activity.findViewById(R.id.rl_smart_alarm_clock));

        assertEquals(AlarmClockActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
