/*
 * Tests the system settings screen, which open() builds fresh after freshSettings has reset stored
 * values. Logging out goes through a confirm dialog and takes effect only after a one-second delay
 * on the main looper, after which the button reads login. The resident notification row toggles a
 * stored flag and posts or removes a single notification. A zh-rCN configuration checks the row
 * labels, which label() reads from each row's first child.
 */
package com.seltavan.beatxp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.qd.beatxp.pedometer.SystemSettingsActivity;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.seltavan.beatxp.R;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The system settings: log out, the resident notification switch, and its rows on a Chinese phone. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // No server is needed. Only stored settings are reset between tests.
        AccountTestSupport.freshSettings();
    }

    private Activity open() {
        return Robolectric.buildActivity(SystemSettingsActivity.class,
                new Intent(app, SystemSettingsActivity.class)).setup().get();
    }

    @Test
    public void logOutAfterConfirming() {
        SPUtil.getInstance().setLoginStatus(6);
        Activity settings = open();
        // A login status of 6 is shown as an Email login.
        assertEquals("Email", ((TextView) settings.findViewById(R.id.login_type)).getText().toString());

        settings.findViewById(R.id.logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.no_title_positive).performClick();
        // The positive click only schedules the logout, so the state still reads as logged in at
        // this point.
        assertTrue("logged out only after the delay", SPUtil.getInstance().isLogin());
        // Advancing the main looper by one second runs the delayed logout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(SPUtil.getInstance().isLogin());
        assertEquals(settings.getString(R.string.login),
                ((Button) settings.findViewById(R.id.logout)).getText().toString());
    }

    @Test
    public void residentNotificationSwitchShowsAndRemovesTheNotification() {
        // Starts from off, so the first click turns the notification on.
        SPUtil.getInstance().setResidentNotification(false);
        // the app's BLE service, as binding it creates it
        Robolectric.buildService(BluetoothLeService.class).create();
        // The notification is posted through the system NotificationManager, whose shadow lists
        // what is currently showing.
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Activity settings = open();

        // (the row shows below Android 8 only)
        settings.findViewById(R.id.resident_notification).performClick();
        // Idling lets the posted work run before the flag, the status label and the notification
        // count are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SPUtil.getInstance().getResidentNotification());
        assertEquals("On", ((TextView) settings.findViewById(R.id.resident_notification_status)).getText().toString());
        // Exactly one notification shows while the switch is on, and the second click below
        // removes it again.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        settings.findViewById(R.id.resident_notification).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SPUtil.getInstance().getResidentNotification());
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void onAChinesePhoneTheRowsReadChinese() {
        // The zh-rCN qualifier makes resources resolve to their Chinese strings, which the rows
        // are compared against.
        Activity settings = open();
        assertEquals("注销账号", ((TextView) settings.findViewById(R.id.account_tv)).getText().toString());
        assertEquals("单位", label(settings, R.id.rl_unit));
        assertEquals("检查更新", label(settings, R.id.about_update_app));
        assertEquals("隐私政策", label(settings, R.id.rl_privacy_policy));
    }

    /** The label of a settings row: its first child. */
    private static String label(Activity screen, int row) {
        // Assumes the row is a ViewGroup whose first child is a TextView. Any other layout makes
        // the cast throw a ClassCastException.
        return ((TextView) ((ViewGroup) screen.findViewById(row)).getChildAt(0)).getText().toString();
    }
}
