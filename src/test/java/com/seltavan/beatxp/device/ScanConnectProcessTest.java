package com.seltavan.beatxp.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.qd.beatxp.pedometer.ScanConnectProcess;
import com.qd.beatxp.pedometer.customview.ScanQRCodeInvalidDialog;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.DataProcessing;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** What a scanned QR code may hold for binding a watch. */
@RunWith(RobolectricTestRunner.class)
public class ScanConnectProcessTest {
    private WatchStandIn watch;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Resets the listed singleton classes through DeviceTestSupport before each test, so
        // connect status and stored addresses from one test cannot leak into the next.
        DeviceTestSupport.freshSingletons(SPUtil.class, StringUtil.class, BLEServiceOperate.class, WriteCommandToBLE.class,
                DataProcessing.class, SyncParameterUtils.class, ScanConnectProcess.class);
        watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        Robolectric.setupService(BluetoothLeService.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void addressWithoutColonsIsConnected() {
        ScanConnectProcess.getInstance(activity).doResult("c0ffee000001", activity);
        // Runs any tasks doResult posted to the main looper before SPUtil is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SPUtil.getInstance().getBleConnectStatus());
        assertEquals(watch.address, SPUtil.getInstance().getLastConnectDeviceAddress());
    }

    @Test
    public void otherCodeIsRejected() {
        ScanConnectProcess.getInstance(activity).doResult("https://example.com/app", activity);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ScanQRCodeInvalidDialog);
        assertEquals(activity.getString(R.string.scan_qrcode_invalid),
                ((TextView) dialog.findViewById(R.id.tv_comment)).getText().toString());
        // A rejected code must neither mark Bluetooth as connected nor send a single command to
        // the watch.
        assertFalse(SPUtil.getInstance().getBleConnectStatus());
        assertTrue(watch.received().isEmpty());
    }
}
