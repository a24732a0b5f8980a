package com.qd.beatxp.pedometer.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qd.beatxp.pedometer.AppRemindActivity;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.bpprotocol.BpProtocolUtils;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.SyncParameterUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Answers of the watch that the screens wait for, and frames that must end the command run. */
@RunWith(RobolectricTestRunner.class)
public class WatchAnswersTest {

    @Before
    public void freshApp() throws Exception {
        FreshApp.reset();
    }

    /**
     * Connects through the app's own BLE service. The idle runs the connect sync, so the watch's
     * answers are stored before any screen reads them.
     */
    private static WatchStandIn connect(WatchStandIn watch) {
        Robolectric.setupService(BluetoothLeService.class);
        BLEServiceOperate.getInstance(RuntimeEnvironment.getApplication()).getBleService().connect(watch.address, 20);
        shadowOf(Looper.getMainLooper()).idle();
        return watch;
    }

    /** A watch that lists the notification kinds it shows gets just those apps offered. */
    @Test
    public void appListFollowsTheKindsTheWatchShows() {
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        watch.features[4] = 2048;
        watch.pushDisplay1 = 8192 | 16; // Instagram and other apps
        connect(watch);

        AppRemindActivity activity = Robolectric.buildActivity(AppRemindActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);

        // The display word the watch sent is stored unchanged.
        assertEquals(8192 | 16, SPUtil.getInstance().getPushMessageDisplay1());
        // Of the two bits, only Instagram gets a row. The other brings up the other-apps entry
        // checked next.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.other_app_push_message).getVisibility());
    }

    /**
     * The timed blood pressure settings, written as the device tab does outside a sync: the wake
     * frame's answer brings the queued settings frame, whose answer ends the run.
     */
    @Test
    public void timedBloodPressureFramesEndTheRun() {
        Context context = RuntimeEnvironment.getApplication();
        WatchStandIn watch = connect(WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS));
        // A timed test at 09:30. The settings frame carries 9, 30 and 1 after its 0xA5 code.
        UTESQLOperate.getInstance(context).saveBpTimedTest(new com.yc.pedometer.bpprotocol.BpTimedTestInfo(1, 1, 9, 30));

        // Only the wake frame goes out now. The settings command is queued and written when the
        // watch answers the wake frame.
        WriteCommandToBLE.getInstance(context).syncBpProtocol(BpProtocolUtils.BP_BLE_WAKE_TYPE);
        SyncParameterUtils.getInstance(context).addCommandIndex(SyncParameterUtils.BP_BLE_SET_TIMED_TEST_BP_COMMAND);
        shadowOf(Looper.getMainLooper()).idle();

        // Both frames share the 0xBE header, and their kind is at byte 3.
        List<byte[]> frames = watch.received(0xBE);
        assertEquals(2, frames.size());
        assertEquals((byte) 0xB0, frames.get(0)[3]);
        assertArrayEquals(new byte[]{(byte) 0xA5, 9, 30, 1}, java.util.Arrays.copyOfRange(frames.get(1), 3, 7));
        // The answer to the settings frame ends the run, so the gate is open again.
        assertTrue(GlobalVariable.SYNC_CLICK_ENABLE);
    }
}
