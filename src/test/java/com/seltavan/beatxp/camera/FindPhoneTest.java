package com.seltavan.beatxp.camera;

import static com.seltavan.beatxp.camera.CameraTestSupport.connectWatch;
import static com.seltavan.beatxp.camera.CameraTestSupport.idle;
import static com.seltavan.beatxp.camera.CameraTestSupport.last;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.widget.TextView;

import com.qd.beatxp.pedometer.FindPhoneActivity;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.SyncParameterUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The find-phone switch, and the watch ringing the phone. */
@RunWith(RobolectricTestRunner.class)
public class FindPhoneTest {

    private static Vibrator vibrator() {
        // Robolectric's shadow of this service records whether it is vibrating, which is what the
        // tests read.
        return (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Test
    public void switchOnThenTheWatchRingsThePhone() throws Exception {
        WatchStandIn watch = connectWatch();
        // Starts from off, so the single click turns it on.
        SPUtil.getInstance().setFindPhoneSwitch(false);
        FindPhoneActivity activity = Robolectric.buildActivity(FindPhoneActivity.class).setup().get();

        activity.findViewById(R.id.switch_status).performClick();
        idle();
        assertTrue(SPUtil.getInstance().getFindPhoneSwitch());
        assertEquals(activity.getString(R.string.has_open), ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());
        assertArrayEquals(new byte[]{(byte) 0xAB, 1}, last(watch, 0xAB));

        watch.findPhone(true);
        idle();
        assertTrue(shadowOf(vibrator()).isVibrating());

        watch.findPhone(false);
        idle();
        assertFalse(shadowOf(vibrator()).isVibrating());
    }

    @Test
    public void withTheSwitchOffTheWatchCannotRingThePhone() throws Exception {
        WatchStandIn watch = connectWatch();
        // With the switch stored as off, the same ring request leaves the vibrator still.
        SPUtil.getInstance().setFindPhoneSwitch(false);

        watch.findPhone(true);
        idle();

        assertFalse(shadowOf(vibrator()).isVibrating());
    }

    @Test
    public void switchDoesNotChangeWhileDisconnected() throws Exception {
        WatchStandIn watch = connectWatch();
        SPUtil.getInstance().setFindPhoneSwitch(false);
        // A baseline count taken before disconnecting, so the final check shows that the click
        // sent nothing.
        int sent = watch.received(0xAB).size();
        watch.disconnect();
        idle();
        FindPhoneActivity activity = Robolectric.buildActivity(FindPhoneActivity.class).setup().get();

        activity.findViewById(R.id.switch_status).performClick();
        idle();

        // The stored switch stays off after the click.
        assertFalse(SPUtil.getInstance().getFindPhoneSwitch());
        assertEquals(sent, watch.received(0xAB).size());
    }

    @Test
    public void switchTurnedOffDuringASyncIsSentWhenTheSyncReachesIt() throws Exception {
        WatchStandIn watch = connectWatch();
        SPUtil.getInstance().setFindPhoneSwitch(true);
        FindPhoneActivity activity = Robolectric.buildActivity(FindPhoneActivity.class).setup().get();
        // Starts a sync so the click that follows is queued and not sent at once.
        SyncParameterUtils.getInstance(RuntimeEnvironment.getApplication()).syncCommandIndex();
        int sent = watch.received(0xAB).size();

        activity.findViewById(R.id.switch_status).performClick();
        // Right after the click nothing new has gone out; only the idle lets the sync reach the
        // queued command.
        assertEquals(sent, watch.received(0xAB).size());
        idle();

        assertFalse(SPUtil.getInstance().getFindPhoneSwitch());
        assertArrayEquals(new byte[]{(byte) 0xAB, 0}, last(watch, 0xAB));
    }
}
