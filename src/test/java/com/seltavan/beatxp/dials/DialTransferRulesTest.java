package com.seltavan.beatxp.dials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.qd.beatxp.pedometer.DebugOnlineDialActivity;
import com.qd.beatxp.pedometer.onlinedial.OnlineDialUtil;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The watch face transfer rules: the band's answers as statuses, progress, checksum and size. */
@RunWith(RobolectricTestRunner.class)
public class DialTransferRulesTest {
    /**
     * Filled by the listeners set in setUp; those are registered after the connect, so nothing
     * from the connect sync lands in these lists.
     */
    private final List<Integer> statuses = new ArrayList<>();
    private final List<Integer> progress = new ArrayList<>();
    private WatchStandIn watch;
    private WriteCommandToBLE ble;

    @Before
    public void setUp() throws Exception {
        // Singletons are dropped before connecting so the connect builds them with this test's
        // application Context.
        DialTestSupport.freshApp();
        watch = DialTestSupport.connectWatch();
        Context context = RuntimeEnvironment.getApplication();
        BLEServiceOperate.getInstance(context).getBleService().setOnlineDialListener(statuses::add);
        ble = WriteCommandToBLE.getInstance(context);
        ble.setWatchSyncProgressListener(progress::add);
    }

    @After
    public void tearDown() {
        // The delay is a static field that the last test sets to 300 through the debug page;
        // putting it back to 0 keeps later tests from waiting on it.
        OnlineDialUtil.DELAY_SEND_ONLINE_DIAL_TIME = 0;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void configurationAnswerStoresResolutionAndShape() {
        watch.dialWidth = 360;
        watch.dialHeight = 400;
        watch.dialShape = 1;
        ble.readDeviceOnlineDialConfiguration();
        idle();
        // A single status 0 for the configuration answer, while the reported 360 by 400 size and
        // shape 1 end up in SPUtil.
        assertEquals(Arrays.asList(0), statuses);
        assertEquals("360*400", SPUtil.getInstance().getResolutionWidthHeight());
        assertEquals(400, SPUtil.getInstance().getResolutionHeight());
        assertEquals(1, SPUtil.getInstance().getDialScreenType());
    }

    @Test
    public void progressIsTheShareOfConfirmedPacketsAndReaches100WithTheEndAnswer() {
        ble.sendOnlineDialData(new byte[36]); // two packets of 18 bytes, then the end packet
        idle();
        // Progress is confirmed packets over all packets, truncated: 1/3 gives 33, 2/3 gives 66,
        // and the end answer gives 100.
        assertEquals(Arrays.asList(33, 66, 100), progress);
        assertEquals(Arrays.asList(2), statuses);
        assertEquals(36, watch.dialFile().length);
    }

    @Test
    public void checksumTheWatchDisagreesWithIsStatus3() {
        watch.dialChecksumError = 0x5A;
        ble.sendOnlineDialData(new byte[]{1, 2, 3, 4});
        idle();
        assertEquals(Arrays.asList(3), statuses);
        // Four bytes make one data packet plus the end packet, so the data confirmation gives 50;
        // the disputed checksum then yields status 3 with no 100 and no stored file.
        assertEquals(Arrays.asList(50), progress);
        assertNull(watch.dialFile());
    }

    @Test
    public void faceLargerThanTheWatchTakesIsStatus4() {
        watch.dialCapacity = 50;
        ble.sendOnlineDialData(new byte[100]);
        idle();
        // With a capacity of 50 the 100-byte face is refused: status 4 and nothing stored.
        assertEquals(Arrays.asList(4), statuses);
        assertNull(watch.dialFile());
    }

    @Test
    public void delayTypedOnTheDebugPageHoldsBackTheReadyStatus() {
        ActivityController<DebugOnlineDialActivity> debug = Robolectric.buildActivity(DebugOnlineDialActivity.class).setup();
        ((EditText) debug.get().findViewById(R.id.interval)).setText("300");
        debug.get().findViewById(R.id.back).performClick();
        assertEquals(300, OnlineDialUtil.DELAY_SEND_ONLINE_DIAL_TIME);

        ble.prepareSendOnlineDialData();
        idle();
        // idle runs only work already due, so the ready status is still held back; moving the
        // clock 300 ms releases it.
        assertEquals(Arrays.asList(), statuses);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(Arrays.asList(1), statuses);
    }
}
