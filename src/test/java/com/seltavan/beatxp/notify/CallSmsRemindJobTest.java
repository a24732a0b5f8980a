/*
 * Runs the call and SMS reminders end to end. Switches are flipped on their screens, reached from
 * BeatNotificationActivity or opened directly. TelephonyManager call-state changes and encoded SMS
 * broadcasts are then fed in, and what the watch received is compared, by command byte, with the
 * expected C2, C4 and C8 messages. PhoneContacts answers the contact lookup used by the delayed
 * reminder, message builds the expected C4 bytes, and smsArrives encodes and broadcasts an
 * SMS-DELIVER PDU. Permissions are granted at specific points because two tests depend on the
 * order of grant and service start.
 */
package com.seltavan.beatxp.notify;

import static com.seltavan.beatxp.notify.NotifyTestSupport.connect;
import static com.seltavan.beatxp.notify.NotifyTestSupport.idle;
import static com.seltavan.beatxp.notify.NotifyTestSupport.last;
import static com.seltavan.beatxp.notify.NotifyTestSupport.watch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.telephony.TelephonyManager;

import com.qd.beatxp.pedometer.CallRemindActivity;
import com.qd.beatxp.activity.BeatNotificationActivity;
import com.qd.beatxp.pedometer.SmsRemindActivity;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The incoming-call and SMS reminders, opened from the notification menu with the watch connected. */
@RunWith(RobolectricTestRunner.class)
public class CallSmsRemindJobTest {
    /**
     * The Robolectric application shared by every helper: permissions, broadcasts and the
     * telephony service all go through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The phone's address book: Ann at 5550100. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor always has the caller's projection. Only a Phone.CONTENT_URI query whose
            // first selection argument is 5550100 gets a row; every other query gets an empty
            // cursor.
            MatrixCursor c = new MatrixCursor(projection);
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI) && "5550100".equals(args[0])) {
                // The row supplies two values, so the projection must have exactly two columns for
                // MatrixCursor to accept it, and their order decides where Ann and the number
                // land.
                c.addRow(new Object[]{"Ann", "5550100"});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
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

    /** What the watch gets for a call (type 0) or an SMS (type 3): {C4, type, text in UTF-16BE}. */
    private static byte[] message(int type, String text) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(0xC4);
        b.write(type);
        // UTF-16BE gives two bytes per character, so "Ann" adds six bytes after the two header
        // bytes.
        b.writeBytes(text.getBytes(StandardCharsets.UTF_16BE));
        return b.toByteArray();
    }

    /** The system's broadcast of an SMS from a number (one SMS-DELIVER PDU, text in UCS-2) to holders of RECEIVE_SMS. */
    private void smsArrives(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0);                                      // no SMSC
        pdu.write(0x04);                                   // SMS-DELIVER
        // The address length counts digits, not bytes: ten for 5551234567.
        pdu.write(from.length());
        pdu.write(0x81);                                   // unknown numbering
        // Digits go two per byte with the nibbles swapped, and an odd count is padded with F:
        // 5551234567 becomes 0x55, 0x15, 0x32, 0x54, 0x76.
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.writeBytes(new byte[]{0, 0x08, 0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0});   // PID, UCS-2, time stamp
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // The user-data length is the byte count of the UCS-2 text, twice the character count: 24
        // for "Running late".
        pdu.write(body.length);
        pdu.writeBytes(body);
        shadowOf(app).grantPermissions(Manifest.permission.BROADCAST_SMS);    // the sender here stands for the system
        // The broadcast carries the receiver permission RECEIVE_SMS, so it reaches the app only in
        // tests that grant it.
        app.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp"), Manifest.permission.RECEIVE_SMS);
        idle();
    }

    private ShadowTelephonyManager phone() {
        // Calls on the returned shadow, such as setCallState, change the call state reported to
        // the app's listeners.
        return shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
    }

    /** Taps a row of the menu and opens the screen it started. */
    private static <T extends Activity> T openFromMenu(Activity menu, int row, Class<T> screen) {
        menu.findViewById(row).performClick();
        idle();
        // Robolectric records rather than runs the started activity, so the intent is checked for
        // the expected class and then used to build the screen.
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    @Test
    public void callAndSmsSwitchesAreStoredAndSentToTheWatch() throws Exception {
        // Phone, call-log and SMS permissions are granted before the watch connects, unlike in
        // callsReachTheWatchAfterTheGrantOnTheCallReminder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.RECEIVE_SMS);
        WatchStandIn watch = watch();
        watch.features[0] = 4194304;      // hangs up calls
        watch.features[3] = 65536;        // quick switches
        watch.quickSwitchSupport = 2097152; // the SMS quick switch
        connect(watch);
        Activity menu = Robolectric.buildActivity(BeatNotificationActivity.class).setup().get();

        CallRemindActivity call = openFromMenu(menu, R.id.rl_call_remind, CallRemindActivity.class);
        call.findViewById(R.id.call_remind_switch).performClick();
        call.findViewById(R.id.end_call_switch).performClick();
        idle();
        assertTrue(SPUtil.getInstance().getCallRemindSwitch());
        byte[] disturb = last(watch, 0xC8);
        assertEquals("end call on", 1, disturb[disturb.length - 1]);

        // The SMS switch is forced off first, so the single tap below must turn it on.
        SPUtil.getInstance().setSmsRemindSwitch(false);
        SmsRemindActivity sms = openFromMenu(menu, R.id.rl_sms_remind, SmsRemindActivity.class);
        sms.findViewById(R.id.sms_remind_switch).performClick();
        idle();
        assertTrue(SPUtil.getInstance().getSmsRemindSwitch());
        assertArrayEquals(new byte[]{(byte) 0xC2, 1}, last(watch, 0xC2));

        phone().setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234567");
        idle();
        // With no contacts provider set up in this test, the watch gets the bare number as type 0.
        assertArrayEquals(message(0, "5551234567"), last(watch, 0xC4));
        smsArrives("5551234567", "Running late");
        // An SMS is sent as type 3, with the sender and the body joined by a colon.
        assertArrayEquals(message(3, "5551234567:Running late"), last(watch, 0xC4));
    }

    @Test
    public void delayedCallReminderWaitsAndShowsTheContactsName() throws Exception {
        // Registered under the contacts authority, so the number lookup reaches PhoneContacts and
        // finds Ann.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        WatchStandIn watch = watch();
        connect(watch);
        SPUtil.getInstance().setCallRemindSwitch(true);
        SPUtil.getInstance().setCallDelayRemindSwitch(true);
        SPUtil.getInstance().setCallDelayRemindTime(3);
        // the permission comes after the service started: the notification screen's broadcast makes it listen
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        app.sendBroadcast(new Intent("register_phone_state_listener_action_dizo"));
        idle();

        phone().setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        // With a delay of 3, the first call is answered after 2 s, short of the delay, so nothing
        // is sent even 5 s later; the second call rings the full 3 s and is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        phone().setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "5550100");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue("answered within the delay", watch.received(0xC4).isEmpty());

        phone().setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The delayed message carries the contact name from PhoneContacts instead of the number.
        assertArrayEquals(message(0, "Ann"), last(watch, 0xC4));
    }

    @Test
    public void callsReachTheWatchAfterTheGrantOnTheCallReminder() throws Exception {
        WatchStandIn watch = watch();
        connect(watch); // the service starts before the phone permission is granted
        CallRemindActivity call = Robolectric.buildActivity(CallRemindActivity.class).setup().get();
        call.findViewById(R.id.call_remind_switch).performClick();
        // Turning the switch on first shows a dialog; its positive button leads to the permission
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.no_title_positive).performClick();
        idle();

        // the user grants every permission the system dialog asks for
        ShadowActivity.IntentForResult request = shadowOf(call).getNextStartedActivityForResult();
        String[] asked = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(app).grantPermissions(asked);
        // new int[n] is all zeros, and 0 is PERMISSION_GRANTED, so every permission asked for is
        // reported granted to the activity.
        shadowOf(call).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[asked.length]));
        idle();
        assertTrue(SPUtil.getInstance().getCallRemindSwitch());

        phone().setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234567");
        idle();
        assertArrayEquals(message(0, "5551234567"), last(watch, 0xC4));
    }

    @Test
    public void nothingReachesTheWatchWhileTheSwitchesAreOff() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_SMS);
        WatchStandIn watch = watch();
        connect(watch);
        // Permissions are granted and the watch is connected, but no reminder switch is set in
        // this test, so neither the call nor the SMS may produce a C4 message.
        phone().setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234567");
        smsArrives("5551234567", "Hi");
        assertTrue(watch.received(0xC4).isEmpty());
    }
}
