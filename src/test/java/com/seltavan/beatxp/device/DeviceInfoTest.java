/*
 * Robolectric tests of BeatDeviceInfoActivity, run against a WatchStandIn watch that the real
 * BluetoothLeService links to before each test. setUp calls DeviceTestSupport.freshSingletons on
 * the SDK singletons the tests touch. It then waits until the link is up and the connect sync has
 * let go of SYNC_CLICK_ENABLE. Each test opens the activity through open() and taps a row. It then
 * drains the main looper so posted work has run, and checks what SPUtil stored and what 0xA5
 * commands the watch received.
 */
package com.seltavan.beatxp.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qd.beatxp.activity.BeatDeviceInfoActivity;
import com.qd.beatxp.pedometer.FirmwareActivity;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.DataProcessing;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The device-info screen and its basic band settings. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private Application app;
    private WatchStandIn watch;

    @Before
    public void setUp() throws Exception {
        DeviceTestSupport.freshSingletons(SPUtil.class, StringUtil.class, BLEServiceOperate.class, WriteCommandToBLE.class,
                DataProcessing.class, SyncParameterUtils.class);
        // SYNC_CLICK_ENABLE is static and outlives a test, and hourSettingWaitsForARunningSync
        // sets it false, so it is put back to true here.
        GlobalVariable.SYNC_CLICK_ENABLE = true;
        app = RuntimeEnvironment.getApplication();
        watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        Robolectric.setupService(BluetoothLeService.class);
        // connect returns before the link is up, which is why the two waits follow.
        BLEServiceOperate.getInstance(app).getBleService().connect(watch.address, 20);
        // The first wait passes once SPUtil records the link. The second holds until
        // SYNC_CLICK_ENABLE is true again, so a test does not race the connect sync's own
        // commands.
        DeviceTestSupport.waitFor("the watch", () -> SPUtil.getInstance().getBleConnectStatus());
        DeviceTestSupport.waitFor("the sync", () -> GlobalVariable.SYNC_CLICK_ENABLE);
    }

    /** Opened from the Device tab's status row while the watch is connected. */
    private static BeatDeviceInfoActivity open() {
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners exist when the caller taps them.
        return Robolectric.buildActivity(BeatDeviceInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BeatDeviceInfoActivity.class)).setup().get();
    }

    @Test
    public void twentyFourHourTimeIsSentToTheWatch() {
        // Starting from 12-hour gives the dialog a change to make and fixes which option should be
        // highlighted.
        SPUtil.getInstance().setTwentyHourSystem(false);
        BeatDeviceInfoActivity activity = open();
        activity.findViewById(R.id.rl_hour_system).performClick();
        // Showing the dialog may be posted to the main looper, so it is idled before
        // getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the option that is set (12-hour) is the one highlighted
        assertEquals(ContextCompat.getColor(app, R.color.blue), ((TextView) dialog.findViewById(R.id.tv_first_option)).getCurrentTextColor());
        // The second option is 24-hour, which the preference check below expects.
        dialog.findViewById(R.id.tv_second_option).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SPUtil.getInstance().getTwentyHourSystem());
        // received(0xA5) lists every 0xA5 command, including any from the connect sync, so only
        // the last one is checked; its third byte must be 6.
        List<byte[]> units = watch.received(0xA5);
        assertEquals(6, units.get(units.size() - 1)[2]);
        // The dialog closes itself once a choice is made.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void hourSettingWaitsForARunningSync() {
        // Marking a sync as running means the choice must not reach the watch now.
        GlobalVariable.SYNC_CLICK_ENABLE = false;
        // Counted before the tap, so 0xA5 commands from setUp's sync do not count against the
        // test.
        int sent = watch.received(0xA5).size();
        BeatDeviceInfoActivity activity = open();
        activity.findViewById(R.id.rl_hour_system).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_first_option).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The first option, 12-hour, is still stored on the phone.
        assertFalse(SPUtil.getInstance().getTwentyHourSystem());
        assertEquals(sent, watch.received(0xA5).size());
        // Instead of being sent, the setting waits in SyncParameterUtils's command index as 18.
        assertTrue(SyncParameterUtils.getInstance(app).getCommandIndex().contains(18));
    }

    @Test
    public void firmwareUpdateOpensWithEnoughBattery() {
        // 40 is the lowest level accepted; DeviceTabTest shows 39 is refused.
        SPUtil.getInstance().setBleBatteryValue(40);
        BeatDeviceInfoActivity activity = open();
        activity.findViewById(R.id.rl_firmware_upgrade).performClick();
        // getNextStartedActivity returns the intent that was started, so no FirmwareActivity is
        // actually built.
        assertEquals(FirmwareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
