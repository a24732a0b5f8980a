package com.seltavan.beatxp.reminders;

import static com.seltavan.beatxp.reminders.ReminderTestSupport.click;
import static com.seltavan.beatxp.reminders.ReminderTestSupport.connectWatch;
import static com.seltavan.beatxp.reminders.ReminderTestSupport.idle;
import static com.seltavan.beatxp.reminders.ReminderTestSupport.last;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.qd.beatxp.activity.BeatDrinkWaterReminderAgActivity;
import com.qd.beatxp.activity.BeatTimeQuantum;
import com.qd.beatxp.pedometer.BandLanguageSettingActivity;
import com.qd.beatxp.pedometer.DrinkWaterReminderActivity;
import com.qd.beatxp.pedometer.SitReminderActivity;
import com.qd.beatxp.pedometer.WashHandsReminderActivity;
import com.qd.beatxp.pedometer.alarm.AlarmClockActivity;
import com.qd.beatxp.pedometer.alarm.AlarmClockInfo;
import com.qd.beatxp.pedometer.event.EventActivity;
import com.qd.beatxp.pedometer.event.EventInfo;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.info.ContactsInfo;
import com.yc.pedometer.listener.OnContactsListener;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.SyncParameterUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rules the reminder and setting jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ReminderRulesTest {

    @Test
    public void reminderIsNeitherStoredNorSentWithoutAWatch() throws Exception {
        // freshApp clears the singletons but installs and connects no watch, so the switch click
        // has nothing to reach and the stored switch must stay false.
        ReminderTestSupport.freshApp();
        SitReminderActivity activity = Robolectric.buildActivity(SitReminderActivity.class).setup().get();

        click(activity.findViewById(R.id.sitting_remind_switch));

        assertFalse(SPUtil.getInstance().getSittingRemindSwitch());
    }

    @Test
    public void lunchBreakToggleLeavesTheRemindersOn() throws Exception {
        // Called with no feature lists, connectWatch copies nothing, so the watch keeps its
        // default features.
        WatchStandIn watch = connectWatch();
        // Both reminders are switched on before their screens are built, so each lunch-break click
        // toggles an active reminder. Byte 1 of the resent command must still be 1.
        SPUtil.getInstance().setDrinkWaterRemindSwitch(true);
        SPUtil.getInstance().setWashHandsRemindSwitch(true);
        DrinkWaterReminderActivity drink = Robolectric.buildActivity(DrinkWaterReminderActivity.class).setup().get();
        click(drink.findViewById(R.id.lunch_break_switch));
        WashHandsReminderActivity wash = Robolectric.buildActivity(WashHandsReminderActivity.class).setup().get();
        click(wash.findViewById(R.id.lunch_break_switch));

        assertTrue(SPUtil.getInstance().getDrinkWaterRemindLunchBreakSwitch());
        assertEquals(1, last(watch, 0xC9)[1]);
        assertTrue(SPUtil.getInstance().getWashHandsRemindLunchBreakSwitch());
        assertEquals(1, last(watch, 0xCD)[1]);
    }

    @Test
    public void windowSetOnThePeriodScreenIsSentOnReturn() throws Exception {
        WatchStandIn watch = connectWatch();
        SPUtil.getInstance().setSittingRemindSwitch(true);
        SPUtil.getInstance().setSittingRemindTime(60);
        SitReminderActivity sit = Robolectric.buildActivity(SitReminderActivity.class).setup().get();
        // The period screen is started for a result. The test builds it from the captured intent,
        // sets all day and backs out. It then hands the screen's result code and intent back to
        // the reminder screen itself.
        click(sit.findViewById(R.id.rl_time_quantum));
        Intent period = shadowOf(sit).getNextStartedActivityForResult().intent;
        BeatTimeQuantum quantum = Robolectric.buildActivity(BeatTimeQuantum.class, period).setup().get();
        click(quantum.findViewById(R.id.sitting_remind_switch_quantum)); // all day
        click(quantum.findViewById(R.id.setting_back));
        shadowOf(sit).receiveResult(period, shadowOf(quantum).getResultCode(), shadowOf(quantum).getResultIntent());
        // Idling lets the reminder screen's result handling send the new window to the watch
        // before the command is read.
        idle();
        // Only the first seven bytes are compared: header 0xC3, 1 for on, the 60-minute interval
        // set above, then the all-day window 0:00 to 23:59.
        assertArrayEquals(new byte[]{(byte) 0xC3, 1, 60, 0, 0, 23, 59}, Arrays.copyOf(last(watch, 0xC3), 7));

        SPUtil.getInstance().setDrinkWaterRemindSwitch(true);
        SPUtil.getInstance().setDrinkWaterRemindTime(90);
        DrinkWaterReminderActivity drink = Robolectric.buildActivity(DrinkWaterReminderActivity.class).setup().get();
        // The same round trip as for sitting, this time through the drinking-water period screen.
        click(drink.findViewById(R.id.cl_drink_water_reminder_period));
        period = shadowOf(drink).getNextStartedActivityForResult().intent;
        BeatDrinkWaterReminderAgActivity window = Robolectric.buildActivity(BeatDrinkWaterReminderAgActivity.class, period).setup().get();
        click(window.findViewById(R.id.drinking_remind_switch_ag)); // all day
        click(window.findViewById(R.id.iv_drink_water_back_ag));
        shadowOf(drink).receiveResult(period, shadowOf(window).getResultCode(), shadowOf(window).getResultIntent());
        idle();
        // Here the interval byte is 90, the drinking-water interval stored before the screen was
        // built.
        assertArrayEquals(new byte[]{(byte) 0xC9, 1, 90, 0, 0, 23, 59}, Arrays.copyOf(last(watch, 0xC9), 7));
    }

    @Test
    public void watchLanguagePickedDuringASyncIsSentAfterIt() throws Exception {
        WatchStandIn watch = connectWatch();
        BandLanguageSettingActivity activity = Robolectric.buildActivity(BandLanguageSettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // The RecyclerView is measured and laid out by hand so that its rows exist. Without this,
        // findViewHolderForAdapterPosition would find no holder.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2400);
        // The count of 0xCC commands already received is kept, so the next assertion can prove the
        // click added none.
        int sent = watch.received(0xCC).size();

        // A false SYNC_CLICK_ENABLE makes the screen behave as if a sync were running, so the
        // picked language must not go out yet.
        GlobalVariable.SYNC_CLICK_ENABLE = false; // a sync is running
        click(list.findViewHolderForAdapterPosition(3).itemView); // the built-in list: English is row 3
        assertEquals(sent, watch.received(0xCC).size());

        // Advancing the sync queue is what releases the pending language. It is then stored as
        // type 2 and sent as 0xCC, 1, 2.
        SyncParameterUtils.getInstance(activity).writeNextCommand(); // the sync moves on to the queue
        idle();
        assertEquals(2, SPUtil.getInstance().getBandLanguageType());
        assertArrayEquals(new byte[]{(byte) 0xCC, 1, 2}, last(watch, 0xCC));
    }

    @Test
    public void alarmListOffersAddOnlyBelowTheWatchsLimit() throws Exception {
        connectWatch();
        Context context = RuntimeEnvironment.getApplication();
        // Three alarms are saved with ids 1 to 3.
        for (int id = 1; id <= 3; id++) {
            UTESQLOperate.getInstance(context).saveAlarmClock(new AlarmClockInfo(id, 1, 480, 8, 0, 10, 0x7F, 2, "a" + id, 0));
        }
        AlarmClockActivity three = Robolectric.buildActivity(AlarmClockActivity.class).setup().get();
        // With three alarms and no labelled-alarm feature, the add button is hidden.
        assertEquals(View.GONE, three.findViewById(R.id.alarm_add).getVisibility());

        // A new screen is built after the feature list changes, and it shows add because three
        // alarms are below the limit of five.
        SPUtil.getInstance().setFunctionList(6, 131072); // labelled alarms: five allowed
        AlarmClockActivity five = Robolectric.buildActivity(AlarmClockActivity.class).setup().get();
        assertEquals(View.VISIBLE, five.findViewById(R.id.alarm_add).getVisibility());
    }

    @Test
    public void deletedEventIsRemovedAndItsSlotTurnedOff() throws Exception {
        WatchStandIn watch = connectWatch();
        Context context = RuntimeEnvironment.getApplication();
        // The event is saved under id 2, the id that queryEvent and the 0xC7 command check below.
        UTESQLOperate.getInstance(context).saveEvent(new EventInfo(2, 1, "20260105", 600, 10, 0, 10, 0x7F, 2, "Call"));
        EventActivity activity = Robolectric.buildActivity(EventActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.mListView);

        // Deleting takes three steps: a first delete click, a click on row 0, then a second delete
        // click. After that the row, the stored event and the watch slot must all be gone.
        click(activity.findViewById(R.id.event_delete));
        list.performItemClick(null, 0, 0);
        click(activity.findViewById(R.id.event_delete));

        assertTrue(UTESQLOperate.getInstance(context).queryEvent(2).isEmpty());
        // 0xC7, 2, 0 sends slot 2 with 0, turning it off on the watch.
        assertArrayEquals(new byte[]{(byte) 0xC7, 2, 0}, last(watch, 0xC7));
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void contactsGoSixToAStepAndTheLastConfirmationEndsTheTransfer() throws Exception {
        WatchStandIn watch = connectWatch();
        Context context = RuntimeEnvironment.getApplication();
        List<ContactsInfo> contacts = new ArrayList<>();
        // Eight contacts at six per step make two 0xD2 commands. Each contact is named N0 to N7
        // with a six-digit phone.
        for (int i = 0; i < 8; i++) {
            ContactsInfo c = new ContactsInfo();
            c.name = "N" + i;
            c.phone = "12345" + i;
            contacts.add(c);
        }
        List<String> heard = new ArrayList<>();
        // The listener is set before the transfer starts so that every status callback lands in
        // heard. The contact-select callback is left empty.
        BLEServiceOperate.getInstance(context).getBleService().setOnContactSelectListener(new OnContactsListener() {
            @Override
            public void onContactSelectListener(List<ContactsInfo> contactsList) {
            }

            @Override
            public void onContactsStatusListener(int status, int step) {
                heard.add(status + "/" + step);
            }
        });

        WriteCommandToBLE.getInstance(context).sendContactStart(contacts);
        idle();

        List<byte[]> steps = watch.received(0xD2);
        assertEquals(2, steps.size());
        // In the first step, each contact is a length-prefixed name then a length-prefixed phone.
        // For N0 and 123450 that is 2, 'N', '0', 6 and six digits, ten bytes in all.
        assertArrayEquals(new byte[]{(byte) 0xD2, 1, 2, 2, 'N', '0', 6, '1', '2', '3', '4', '5', '0'},
                java.util.Arrays.copyOf(steps.get(0), 13));
        // The second step carries the last two contacts: 3 leading bytes plus 2 contacts of 10
        // bytes, 23 in all.
        assertEquals(3 + 2 * 10, steps.get(1).length); // the last two contacts
        // Callbacks arrive as status/step: 2/1 after the first step, then 1/2 after the last
        // confirmation.
        assertEquals(List.of("2/1", "1/2"), heard);
    }
}
