/*
 * Checks two notification settings screens against the watch-connection flag in SPUtil. On
 * BeatNotificationNewActivity the call switch changes the stored setting only once SPUtil reports
 * a Bluetooth connection. On BeatNotificationActivity a bound row starts CallRemindActivity only
 * after that flag is set. Each test starts from FreshApp.reset() with phone permissions granted.
 */
package com.seltavan.beatxp.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.qd.beatxp.activity.BeatNotificationActivity;
import com.qd.beatxp.activity.BeatNotificationNewActivity;
import com.qd.beatxp.pedometer.CallRemindActivity;
import com.qd.beatxp.pedometer.sdk.FreshApp;
import com.seltavan.beatxp.R;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notification settings: the call switch, and the data-bound menu that opens each reminder. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // This runs before every test, so the SPUtil flags set by one test are not read by the
        // next one as its starting point.
        FreshApp.reset();
        // Both permissions are granted ahead of time so that phone-state and call-log permission
        // checks on these screens pass.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);
    }

    @Test
    public void callSwitchIsStoredOnlyWithTheWatchConnected() {
        Activity screen = Robolectric.buildActivity(BeatNotificationNewActivity.class).setup().get();
        // The stored value is forced to false first, so a click that got through would show up as
        // true.
        SPUtil.getInstance().setCallRemindSwitch(false);
        screen.findViewById(R.id.cb_call).performClick();
        // With the watch disconnected the click must leave the stored switch as it was.
        assertFalse(SPUtil.getInstance().getCallRemindSwitch());

        SPUtil.getInstance().setBleConnectStatus(true);
        screen.findViewById(R.id.cb_call).performClick();
        // The same click, now with the connection flag true, stores the switch.
        assertTrue(SPUtil.getInstance().getCallRemindSwitch());
    }

    @Test
    public void boundRowsOpenTheirReminderWhenConnected() {
        Activity menu = Robolectric.buildActivity(BeatNotificationActivity.class).setup().get();
        menu.findViewById(R.id.rl_call_remind).performClick();
        // Click handling for these rows may be posted to the main looper, so the queue is drained
        // before checking whether anything was started.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity also takes the intent it returns off the queue, so the later
        // check only sees a start caused by the second click.
        assertNull(shadowOf(menu).getNextStartedActivity());

        SPUtil.getInstance().setBleConnectStatus(true);
        menu.findViewById(R.id.rl_call_remind).performClick();
        // After the flag is set the row opens CallRemindActivity and no other screen.
        assertEquals(CallRemindActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
