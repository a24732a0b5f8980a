/*
 * Sends phone contacts to the watch through the contact picker. PhoneContacts stands in for the
 * address book under ContactsContract.AUTHORITY and answers from its static people list, which
 * each test sets before openPicker runs. openPicker opens the picker the way the contacts screen
 * does and waits until its contacts have loaded off the main thread. Tests then select contacts,
 * send them, and read the 0xD2 frames as UTF-8. The last test holds the loading back instead, to
 * check the picker while its list is still empty.
 */
package com.seltavan.beatxp.reminders;

import static com.seltavan.beatxp.reminders.ReminderTestSupport.click;
import static com.seltavan.beatxp.reminders.ReminderTestSupport.connectWatch;
import static com.seltavan.beatxp.reminders.ReminderTestSupport.idle;
import static com.seltavan.beatxp.reminders.ReminderTestSupport.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.recyclerview.widget.RecyclerView;

import com.qd.beatxp.pedometer.ContactsActivity;
import com.qd.beatxp.pedometer.ContactsSelectActivity;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Phone contacts sent to the watch. */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobTest {

    /** The phone's address book: these people (ids from 1), one number each. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Static so tests can replace it before the provider is queried; each test that registers
         * the provider sets it first.
         */
        static List<String> people = List.of("Bob", "Ann");

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Contact ids are the 1-based list positions as strings, so "Bob" is "1" and "Ann" is
            // "2" in the default list.
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
                for (int i = 0; i < people.size(); i++) {
                    c.addRow(new Object[]{String.valueOf(i + 1), people.get(i)});
                }
                return c;
            }
            // Any other URI gets an empty cursor that still has the NUMBER column, so a caller
            // reading that column finds no rows rather than a missing column.
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                // The id is taken from the selection text after its '=', so the selection args are
                // never read; for example "contact_id=2" gives id "2".
                String id = selection.substring(selection.indexOf('=') + 1);
                // Id 1 gives "555-01 02", with a dash and a space to strip; id 2 gives "+4930123";
                // any other id gives "555" plus the id, so id 12 gives "55512".
                c.addRow(new Object[]{id.equals("1") ? "555-01 02" : id.equals("2") ? "+4930123" : "555" + id});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining methods exist only to fill out ContentProvider: the provider never
            // reports a type, and it inserts, deletes and updates nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The contact picker as the contacts screen opens it, its list loaded. */
    private static ContactsSelectActivity openPicker() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registering under the real contacts authority routes the app's ContentResolver queries
        // for contacts and phone numbers to PhoneContacts.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        click(contacts.findViewById(R.id.btn_open));
        // The intent is taken from the application's shadow, where activities started from any
        // context in the app are recorded.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ContactsSelectActivity select = Robolectric.buildActivity(ContactsSelectActivity.class, intent).setup().get();
        RecyclerView list = select.findViewById(R.id.mRecyclerView);
        long end = System.currentTimeMillis() + 10000;
        // Sleeping lets the background loader run on its own thread, and idle() then runs what it
        // posted to the main looper; after 10 s the loop gives up and returns a picker with no
        // adapter, so the caller's checks fail.
        while (list.getAdapter() == null && System.currentTimeMillis() < end) { // contacts load off the main thread
            Thread.sleep(10);
            idle();
        }
        return select;
    }

    @Test
    public void selectedContactsAreSentToTheWatch() throws Exception {
        WatchStandIn watch = connectWatch();
        PhoneContacts.people = List.of("Bob", "Ann");
        ContactsSelectActivity select = openPicker();
        RecyclerView list = select.findViewById(R.id.mRecyclerView);

        // Tapping select-all before layout, then laying out and idling, checks that the selection
        // also reaches rows bound after the tap.
        click(select.findViewById(R.id.img_select_layout));
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        idle();
        // This sends the selected contacts to the watch.
        click(select.findViewById(R.id.img_input_layout));

        String sent = new String(last(watch, 0xD2), StandardCharsets.UTF_8);
        // The byte after the command is 0x01 here, so both contacts fit in the one frame that
        // last() returns.
        assertEquals(0x01, last(watch, 0xD2)[1]); // one step holds both
        assertTrue(sent, sent.contains("Ann") && sent.contains("+4930123"));
        // Bob's number was "555-01 02"; it reaches the watch as "5550102", with the dash and the
        // space removed.
        assertTrue(sent, sent.contains("Bob") && sent.contains("5550102"));
    }

    @Test
    public void selectAllAfterTickingTheShownContactsSendsThoseBelowToo() throws Exception {
        WatchStandIn watch = connectWatch();
        List<String> people = new ArrayList<>();
        // The names run P10 to P39, all two digits, so no name is contained in another; with "P1"
        // present, a search would also find it in "P10".
        for (int i = 10; i < 40; i++) {
            people.add("P" + i);
        }
        PhoneContacts.people = people;
        ContactsSelectActivity select = openPicker();
        RecyclerView list = select.findViewById(R.id.mRecyclerView);
        idle();
        // RecyclerView binds only the rows that fit in its laid-out height, so this counts the
        // visible rows, not all 30.
        int shown = list.getChildCount();
        assertTrue(shown > 0 && shown < people.size()); // the rest lie below the screen
        for (int i = 0; i < shown; i++) {
            click(list.getChildAt(i).findViewById(R.id.mCheckbox));
        }

        // Select-all comes after the visible rows were ticked one by one, which is the order this
        // test checks.
        click(select.findViewById(R.id.img_select_layout));
        click(select.findViewById(R.id.img_input_layout));

        StringBuilder sent = new StringBuilder();
        // The contacts may be split across several 0xD2 frames, so every frame received is joined
        // before searching for each name.
        for (byte[] step : watch.received(0xD2)) {
            sent.append(new String(step, StandardCharsets.UTF_8));
        }
        for (String name : people) {
            assertTrue(name, sent.indexOf(name) >= 0);
        }
    }

    @Test
    public void selectAllTappedWhileTheContactsLoadLeavesThePickerOpen() throws Exception {
        List<Runnable> loading = new ArrayList<>();
        // Tasks handed to the AsyncTask executor are only collected and never run, so the contacts
        // never finish loading and the list stays empty.
        ShadowPausedAsyncTask.overrideExecutor(loading::add); // the address book is still being read
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        click(contacts.findViewById(R.id.btn_open));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ContactsSelectActivity select = Robolectric.buildActivity(ContactsSelectActivity.class, intent).setup().get();

        click(select.findViewById(R.id.img_select_layout));

        // Tapping select-all with nothing loaded must leave the picker open.
        assertFalse(select.isFinishing());
    }
}
