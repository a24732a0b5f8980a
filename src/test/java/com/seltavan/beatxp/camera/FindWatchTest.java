/*
 * Find my watch is pressed while a sync runs and must reach the watch only once the sync gets to
 * it, as a 0xAA packet.
 */
package com.seltavan.beatxp.camera;

import static com.seltavan.beatxp.camera.CameraTestSupport.connectWatch;
import static com.seltavan.beatxp.camera.CameraTestSupport.idle;
import static com.seltavan.beatxp.camera.CameraTestSupport.last;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.qd.beatxp.pedometer.GeneralSettingActivity;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.utils.SyncParameterUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Find my watch, pressed while a sync runs. */
@RunWith(RobolectricTestRunner.class)
public class FindWatchTest {

    @Test
    public void findWatchPressedDuringASyncRingsTheWatchWhenTheSyncGetsToIt() throws Exception {
        WatchStandIn watch = connectWatch();
        GeneralSettingActivity activity = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        SyncParameterUtils.getInstance(RuntimeEnvironment.getApplication()).syncCommandIndex();

        activity.findViewById(R.id.rl_find_band).performClick();
        // No 0xAA packet yet, checked before any looper task has run.
        assertTrue(watch.received(0xAA).isEmpty());
        idle();

        // Idling runs the sync through to the queued find command.
        assertArrayEquals(new byte[]{(byte) 0xAA, 2}, last(watch, 0xAA));
    }
}
