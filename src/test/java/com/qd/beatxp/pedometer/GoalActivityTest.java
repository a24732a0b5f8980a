package com.qd.beatxp.pedometer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.FreshApp;
import com.qd.beatxp.pedometer.wheel.WheelView;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A daily goal picked on the wheel is stored, shown, and announced to the other screens. */
@RunWith(RobolectricTestRunner.class)
public class GoalActivityTest {

    @Before
    public void freshApp() throws Exception {
        // Each test starts from the reset state, so the standing goal checked later is not one
        // left behind by the other test.
        FreshApp.reset();
    }

    @Test
    public void pickedStepGoalIsStoredAndAnnounced() {
        GoalActivity activity = Robolectric.buildActivity(GoalActivity.class).setup().get();
        activity.findViewById(R.id.rl_step).performClick();
        // The latest dialog is the one the click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Steps run from 2000 in steps of 500: the fifth item is 4000.
        ((WheelView) dialog.findViewById(R.id.passw_1)).setCurrentItem(4);
        dialog.findViewById(R.id.comfire).performClick();

        assertEquals("4000", SPUtil.getInstance().getTodayStepsTarget());
        assertEquals("4000", ((TextView) activity.findViewById(R.id.tv_step_value)).getText().toString());
        boolean announced = false;
        // Any broadcast with this action is enough; its extras and its position among other
        // broadcasts are not checked.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            announced |= GlobalVariable.TADAY_TASK_CHANGE_ACTION.equals(intent.getAction());
        }
        assertTrue(announced);
    }

    @Test
    public void pickedDistanceGoalReachesTheWatch() {
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        // The service must exist before BLEServiceOperate can hand it out for the connect call.
        Robolectric.setupService(BluetoothLeService.class);
        BLEServiceOperate.getInstance(RuntimeEnvironment.getApplication()).getBleService().connect(watch.address, 20);
        // Lets the connection complete before the goal screen is opened.
        shadowOf(Looper.getMainLooper()).idle();
        GoalActivity activity = Robolectric.buildActivity(GoalActivity.class).setup().get();
        activity.findViewById(R.id.rl_distance).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Distance runs from 1 km in steps of 1: the eighth item is 8 km.
        ((WheelView) dialog.findViewById(R.id.passw_1)).setCurrentItem(7);
        dialog.findViewById(R.id.comfire).performClick();
        // Runs the queued main-thread work so the command reaches the watch before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Only the last command is checked, so earlier ones sent while connecting do not matter.
        List<byte[]> sent = watch.received(0xCE);
        // The whole command is compared byte for byte, so any change in its layout fails the test.
        assertArrayEquals(new byte[]{(byte) 0xCE, 5, 1, 0, 0, 0, 8}, sent.get(sent.size() - 1));
        assertEquals(12, SPUtil.getInstance().getTodayStandingTimeTarget()); // the standing goal stays
        // A freshly built screen reads the value back from storage, which proves it was saved and
        // not only shown.
        assertEquals("8", ((TextView) Robolectric.buildActivity(GoalActivity.class).setup().get()
                .findViewById(R.id.tv_distance_value)).getText().toString());
    }
}
