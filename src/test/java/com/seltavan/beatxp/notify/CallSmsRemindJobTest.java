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
import android.content.Intent;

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

/** Job 77: the incoming-call and SMS reminders, opened from the notification menu with the watch connected. */
@RunWith(RobolectricTestRunner.class)
public class CallSmsRemindJobTest {

    /** Taps a row of the menu and opens the screen it started. */
    private static <T extends Activity> T openFromMenu(Activity menu, int row, Class<T> screen) {
        menu.findViewById(row).performClick();
        idle();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    @Test
    public void callAndSmsSwitchesAreStoredAndSentToTheWatch() throws Exception {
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

        SPUtil.getInstance().setSmsRemindSwitch(false);
        SmsRemindActivity sms = openFromMenu(menu, R.id.rl_sms_remind, SmsRemindActivity.class);
        sms.findViewById(R.id.sms_remind_switch).performClick();
        idle();
        assertTrue(SPUtil.getInstance().getSmsRemindSwitch());
        assertArrayEquals(new byte[]{(byte) 0xC2, 1}, last(watch, 0xC2));
    }
}
