package com.seltavan.beatxp.reminders;

import static com.seltavan.beatxp.reminders.ReminderTestSupport.click;
import static com.seltavan.beatxp.reminders.ReminderTestSupport.connectWatch;
import static com.seltavan.beatxp.reminders.ReminderTestSupport.idle;
import static com.seltavan.beatxp.reminders.ReminderTestSupport.last;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qd.beatxp.pedometer.TimeZoneActivity;
import com.qd.beatxp.pedometer.TimeZoneAddActivity;
import com.qd.beatxp.pedometer.alarm.AlarmAddActivity;
import com.qd.beatxp.pedometer.alarm.AlarmClockActivity;
import com.qd.beatxp.pedometer.alarm.AlarmClockInfo;
import com.qd.beatxp.pedometer.event.EventActivity;
import com.qd.beatxp.pedometer.event.EventAddActivity;
import com.qd.beatxp.pedometer.event.EventInfo;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.info.TimeZoneInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/** Alarms, event reminders and world-clock time zones. */
@RunWith(RobolectricTestRunner.class)
public class ClockJobsTest {

    /** Clicks addId on the list screen and returns the editor it opens, started as the app does. */
    private static <T extends Activity> T openEditor(Activity list, int addId, Class<T> editor) {
        // The list starts the editor for a result, so its intent is taken from the
        // started-for-result queue. The class-name check makes a wrong destination fail here.
        // Building the editor from that same intent keeps any extras the list attached.
        click(list.findViewById(addId));
        ShadowActivity.IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(editor.getName(), next.intent.getComponent().getClassName());
        return Robolectric.buildActivity(editor, next.intent).setup().get();
    }

    /** Hands the editor's result back to the list screen. */
    private static void returnResult(Activity list, Activity editor) {
        // Robolectric does not route one built activity's result to another, so the editor's
        // result code and data are read from its shadow and delivered to the list. idle() follows
        // so the list's response runs before the caller looks at its adapter.
        ShadowActivity result = shadowOf(editor);
        shadowOf(list).receiveResult(new Intent(list, editor.getClass()), result.getResultCode(), result.getResultIntent());
        idle();
    }

    @Test
    public void alarmAddedFromTheListIsStoredAndSent() throws Exception {
        WatchStandIn watch = connectWatch();
        AlarmClockActivity list = Robolectric.buildActivity(AlarmClockActivity.class).setup().get();
        AlarmAddActivity add = openEditor(list, R.id.alarm_add, AlarmAddActivity.class);

        ((EditText) add.findViewById(R.id.alarm_des)).setText("Gym");
        click(add.findViewById(R.id.alarm_edit_gou));

        List<AlarmClockInfo> alarms = UTESQLOperate.getInstance(RuntimeEnvironment.getApplication()).queryAlarmClockAll();
        assertEquals(1, alarms.size());
        assertEquals("Gym", alarms.get(0).getAlarmDes());
        // slot 1, on, 12:00, every day, 10 vibrations
        assertArrayEquals(new byte[]{(byte) 0xC5, 1, 1, 12, 0, 0x7F, 10}, last(watch, 0xC5));
        // The editor finishes with result code 103, and returnResult forwards it unchanged. The
        // row count is checked only after that hand-back.
        assertEquals(103, shadowOf(add).getResultCode());
        returnResult(list, add);
        assertEquals(1, ((ListView) list.findViewById(R.id.mListView)).getAdapter().getCount());
    }

    /**
     * On a watch with labelled alarms the whole list goes in one command, label and "once"
     * included, and a deleted alarm leaves it.
     */
    @Test
    public void labelledAlarmsGoToTheWatchWhole() throws Exception {
        // Compared with the plain connectWatch() in the first alarm test, the only difference is
        // the sixth value, 131072, which makes this the labelled-alarm case.
        WatchStandIn watch = connectWatch(0, 0, 0, 0, 0, 131072);
        AlarmClockActivity list = Robolectric.buildActivity(AlarmClockActivity.class).setup().get();
        AlarmAddActivity add = openEditor(list, R.id.alarm_add, AlarmAddActivity.class);
        ((EditText) add.findViewById(R.id.alarm_des)).setText("Gym");
        // The cycle row opens a dialog, and its first checkbox is the "once" choice. That choice
        // is why the weekday byte below is 0 rather than 0x7F.
        click(add.findViewById(R.id.rl_alarm_cycle));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_mCheckBox0)); // once
        click(add.findViewById(R.id.alarm_edit_gou));

        // {C5, 0x20, changed at (7 bytes), id 1, on, 12:00, no weekdays, 10 vibrations, level, label length, label}
        byte[] c5 = last(watch, 0xC5);
        // Index 0 is the command, 1 is 0x20 and 2..8 the seven-byte change time, so the alarm
        // starts at 9: id 1, on, 12, 0, weekdays 0, 10 vibrations, level 0, label length 6.
        assertArrayEquals(new byte[]{1, 1, 12, 0, 0, 10, 0, 6}, Arrays.copyOfRange(c5, 9, 17));
        // The label is UTF-16BE at two bytes per character, so "Gym" fills exactly the 6 bytes the
        // length byte announced.
        assertEquals("Gym", new String(c5, 17, 6, StandardCharsets.UTF_16BE));
        returnResult(list, add);

        // The first alarm_delete click puts the list into delete mode.
        click(list.findViewById(R.id.alarm_delete));
        ListView rows = list.findViewById(R.id.mListView);
        // Measuring and laying out the list by hand makes getChildAt(0) return a row for the item
        // click.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // The second alarm_delete click removes the alarm picked by the row click.
        click(list.findViewById(R.id.alarm_delete));
        // With no alarm left, the packet is only the command, 0x20 and the seven-byte time: 1 + 1
        // + 7 = 9 bytes.
        assertEquals(9, last(watch, 0xC5).length); // only the time of the change: no alarm left
    }

    @Test
    public void eventAddedFromTheListIsStoredAndSent() throws Exception {
        WatchStandIn watch = connectWatch(0, 0, 1); // third list bit 1: events go to the watch
        EventActivity list = Robolectric.buildActivity(EventActivity.class).setup().get();
        EventAddActivity add = openEditor(list, R.id.event_add, EventAddActivity.class);

        ((EditText) add.findViewById(R.id.event_des)).setText("Dentist");
        click(add.findViewById(R.id.event_edit_gou));

        List<EventInfo> events = UTESQLOperate.getInstance(RuntimeEnvironment.getApplication()).queryEvent(1);
        assertEquals(1, events.size());
        assertEquals("Dentist", events.get(0).getEventDes());
        byte[] c7 = last(watch, 0xC7);
        // Only parts of the packet are checked: its first three bytes, the value 12 at index 7,
        // and the label.
        assertArrayEquals(new byte[]{(byte) 0xC7, 1, 1}, Arrays.copyOf(c7, 3));
        assertEquals(12, c7[7]);
        // Index 11 carries the label's byte length, so "Dentist" is read as 14 UTF-16BE bytes from
        // index 12.
        assertEquals("Dentist", new String(c7, 12, c7[11], StandardCharsets.UTF_16BE));
        returnResult(list, add);
        assertEquals(1, ((ListView) list.findViewById(R.id.mListView)).getAdapter().getCount());
    }

    @Test
    public void eventEditedFromTheListKeepsItsSlotAndTakesTheNewText() throws Exception {
        connectWatch(0, 0, 1);
        // The event goes straight into the database, so the list opens with one row, at position
        // 0, holding the text "Call".
        UTESQLOperate.getInstance(RuntimeEnvironment.getApplication()).saveEvent(new EventInfo(1, 1, "20260105", 600, 10, 0, 10, 0x7F, 2, "Call"));
        EventActivity list = Robolectric.buildActivity(EventActivity.class).setup().get();
        ((ListView) list.findViewById(R.id.mListView)).performItemClick(null, 0, 0);
        // Clicking position 0 starts the editor for a result. Building it from that intent opens
        // the existing event for editing rather than a blank one.
        EventAddActivity edit = Robolectric.buildActivity(EventAddActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();

        ((EditText) edit.findViewById(R.id.event_des)).setText("Call Mum");
        click(edit.findViewById(R.id.event_edit_gou));

        // Reading the same query back shows that saving replaced "Call" with the new text.
        assertEquals("Call Mum", UTESQLOperate.getInstance(RuntimeEnvironment.getApplication()).queryEvent(1).get(0).getEventDes());
    }

    @Test
    public void timeZoneAddedFromTheListIsStoredAndSent() throws Exception {
        WatchStandIn watch = connectWatch();
        TimeZoneActivity list = Robolectric.buildActivity(TimeZoneActivity.class).setup().get();
        // The time-zone list reuses the alarm_add id for its add button.
        TimeZoneAddActivity add = openEditor(list, R.id.alarm_add, TimeZoneAddActivity.class);

        ((EditText) add.findViewById(R.id.ed_region)).setText("Tokyo");
        click(add.findViewById(R.id.alarm_edit_gou));

        List<TimeZoneInfo> zones = UTESQLOperate.getInstance(RuntimeEnvironment.getApplication()).queryTimeZoneAll();
        assertEquals(1, zones.size());
        assertEquals("Tokyo", zones.get(0).getTimeZoneRegion());
        // one clock: id 1, offset 0 and its name
        byte[] d0 = last(watch, 0xD0);
        // The 10 after offset 0 is the name's byte length: five characters of "Tokyo" at two
        // UTF-16BE bytes each.
        assertArrayEquals(new byte[]{(byte) 0xD0, 1, 1, 0, 10}, Arrays.copyOf(d0, 5));
        assertEquals("Tokyo", new String(d0, 5, 10, StandardCharsets.UTF_16BE));
    }

    @Test
    public void timeZoneRowsKeepTheirOwnRegionWhenScrolledInDeleteMode() throws Exception {
        connectWatch();
        UTESQLOperate db = UTESQLOperate.getInstance(RuntimeEnvironment.getApplication());
        // Ids 1..5 are paired with "Zone 1".."Zone 5", so position 4 must show "Zone 5".
        for (int i = 1; i <= 5; i++) {
            db.saveTimeZone(new TimeZoneInfo(i, i, "Zone " + i));
        }
        TimeZoneActivity list = Robolectric.buildActivity(TimeZoneActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.mListView);
        // Delete mode is switched on before scrolling, because the rows under test are the
        // delete-mode rows.
        click(list.findViewById(R.id.alarm_delete));

        // After jumping to position 4, the list is laid out only one row tall. Its last child is
        // then the row bound after the scroll, and it must show its own region.
        rows.setSelection(4);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, rows.getChildAt(0).getHeight());
        idle();

        View last = rows.getChildAt(rows.getChildCount() - 1);
        assertEquals(4, rows.getPositionForView(last));
        assertEquals("Zone 5", ((TextView) last.findViewById(R.id.tv_region)).getText().toString());
    }
}
