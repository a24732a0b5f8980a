/*
 * Robolectric tests of the Device tab inside MainActivity, run against a WatchStandIn watch and a
 * VendorApiServer that records the requests the app makes. setUp resets the SDK and fragment
 * singletons and the static flags the tab reads. Tests that need a linked watch call
 * boundAndConnected before openDeviceTab, so the tab finds the link already stored in SPUtil when
 * it is shown. openDeviceTab keeps its ActivityController in mainScreen so a test can pause and
 * resume the screen later. The helpers reach views through DeviceFragment.getInstance().getView(),
 * and click and confirmDialog drain the main looper after each tap so posted UI work has run
 * before the assertions.
 */
package com.seltavan.beatxp.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.LocationManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qd.beatxp.activity.BeatDeviceInfoActivity;
import com.qd.beatxp.pedometer.FirmwareActivity;
import com.qd.beatxp.pedometer.MainActivity;
import com.qd.beatxp.pedometer.ScanConnectProcess;
import com.qd.beatxp.pedometer.fragment.DeviceFragment;
import com.qd.beatxp.pedometer.fragment.FragmentHomePage;
import com.qd.beatxp.pedometer.fragment.FragmentMine;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.DataProcessing;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.qd.beatxp.pedometer.update.Updates;
import com.qd.beatxp.zxinglibrary.android.BeatCaptureActivity;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.hosts.VendorApiServer;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.yc.pedometer.utils.SystemUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The Device tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest {
    private Application app;
    private WatchStandIn watch;
    private VendorApiServer server;
    /**
     * Set by openDeviceTab; it stays null in tests that never open the tab.
     */
    private ActivityController<MainActivity> mainScreen;

    @Before
    public void setUp() throws Exception {
        DeviceTestSupport.freshSingletons(SPUtil.class, StringUtil.class, BLEServiceOperate.class, WriteCommandToBLE.class,
                DataProcessing.class, SyncParameterUtils.class, UTESQLOperate.class, Updates.class, ScanConnectProcess.class,
                DeviceFragment.class, FragmentHomePage.class, FragmentMine.class);
        GlobalVariable.SYNC_CLICK_ENABLE = true;
        // Also static: unbindWaitsWhileTheCallPartPairs sets it true, and a leftover true would
        // hold up unbind in the next test.
        GlobalVariable.IS_BT3_PAIRING = false;
        // the tap guard's last tap is from an earlier test, on a clock Robolectric has set back since
        ReflectionHelpers.setStaticField(SystemUtils.class, "lastClickTime", -500L);
        app = RuntimeEnvironment.getApplication();
        server = VendorApiServer.start();
        // Reset so received() lists only the requests made during this test.
        server.reset();
        watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        Robolectric.setupService(BluetoothLeService.class);
    }

    /** The app bound to the watch earlier and connects to it again. */
    private void boundAndConnected() throws Exception {
        // 1 marks the watch as bound; unbinding sets it back to 0, as unbindForgetsTheWatch
        // checks.
        SPUtil.getInstance().setBindDeviceStatus(1);
        BLEServiceOperate.getInstance(app).getBleService().connect(watch.address, 20);
        DeviceTestSupport.waitFor("the watch", () -> SPUtil.getInstance().getBleConnectStatus());
        DeviceTestSupport.waitFor("the sync", () -> GlobalVariable.SYNC_CLICK_ENABLE);
    }

    /** The main screen with its Device tab selected. */
    private MainActivity openDeviceTab() {
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        // Item 2 is the Device tab; idling lets the fragment transaction commit so tab() finds its
        // view.
        main.onItemListenter(2);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static View tab() {
        // Null until the fragment has a view, so every helper below works only after
        // openDeviceTab.
        return DeviceFragment.getInstance().getView();
    }

    private static String text(int id) {
        return ((TextView) tab().findViewById(id)).getText().toString();
    }

    private static void click(int id) {
        tab().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.no_title_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheConnectedWatchAndItsFeatures() throws Exception {
        // Set before connecting so the connect sync carries these values to the phone.
        watch.battery = 76;
        watch.features[4] = 8; // fifth list: temperature
        boundAndConnected();
        MainActivity main = openDeviceTab();

        assertEquals(watch.address, text(R.id.tv_mac_value));
        assertEquals("76%", text(R.id.tv_battery_val));
        // The version label wraps the watch's version in parentheses.
        assertEquals("(" + watch.version + ")", text(R.id.ble_version));
        // Only temperature was switched on in the feature lists, so its row shows while the oxygen
        // row stays hidden.
        assertEquals(View.VISIBLE, tab().findViewById(R.id.rl_temperature_setting).getVisibility());
        assertEquals(View.GONE, tab().findViewById(R.id.rl_oxygen_setting).getVisibility());
        // A bound watch shows unbind and hides bind; unbinding swaps the two.
        assertEquals(View.VISIBLE, tab().findViewById(R.id.btn_mine_unbind).getVisibility());
        assertEquals(View.GONE, tab().findViewById(R.id.btn_mine_bind).getVisibility());

        // The status row opens the device-info screen that DeviceInfoTest covers.
        click(R.id.rl_connect_status);
        assertEquals(BeatDeviceInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A blood-pressure band (device type 1): its battery icon takes a level of 1 to 6 from each sync. */
    @Test
    public void bpBandBatteryIconFollowsItsBattery() throws Exception {
        // A second watch, with its own address and the name "W8 BP", replaces the one installed in
        // setUp.
        watch = WatchStandIn.install("C0:FF:EE:00:00:02", "W8 BP");
        watch.battery = 20;
        // Set before connecting so the tab picks the blood-pressure battery icons from the start.
        SPUtil.getInstance().setDeviceType(1);
        boundAndConnected();
        openDeviceTab();
        assertEquals(R.drawable.custom_blood_battery_2, batteryIcon());

        // charged, it syncs again; the user comes back to the app
        watch.battery = 95;
        // Dropping and relinking makes the watch sync again, which is how 95 reaches the phone;
        // idling first lets the disconnect be handled before the new connect.
        watch.disconnect();
        shadowOf(Looper.getMainLooper()).idle();
        boundAndConnected();
        // The icon is checked again after a pause and resume of the main screen, as when the user
        // returns.
        mainScreen.pause().resume();
        assertEquals(R.drawable.custom_blood_battery_6, batteryIcon());
    }

    private static int batteryIcon() {
        // getCreatedFromResId gives the drawable resource the icon was set from, so icons are
        // compared by id rather than by pixels.
        return shadowOf(((ImageView) tab().findViewById(R.id.iv_battery_level)).getDrawable()).getCreatedFromResId();
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void readsChineseOnAChinesePhone() throws Exception {
        boundAndConnected();
        openDeviceTab();

        assertEquals("解除绑定", text(R.id.btn_mine_unbind));
        assertEquals("通用设置", label(R.id.rl_general_settings));
        assertEquals("来电提醒", label(R.id.rl_call_remind));
        assertEquals("查找手表", label(R.id.rl_mine_find_device));
    }

    /** The label of a row: its first child. */
    private static String label(int row) {
        // Throws ClassCastException if a row's first child is not a TextView.
        return ((TextView) ((ViewGroup) tab().findViewById(row)).getChildAt(0)).getText().toString();
    }

    @Test
    public void unbindForgetsTheWatch() throws Exception {
        // The test runs with login status 5 stored and expects the unbind to reach the server as
        // an unbinddevice request.
        SPUtil.getInstance().setLoginStatus(5);
        boundAndConnected();
        openDeviceTab();

        click(R.id.btn_mine_unbind);
        confirmDialog();
        assertEquals(0, SPUtil.getInstance().getBindDeviceStatus());
        assertEquals("00:00:00:00:00:00", SPUtil.getInstance().getLastConnectDeviceAddress());
        assertFalse(SPUtil.getInstance().getBleConnectStatus());
        // The stored function list 5 drops to 0 along with the bind.
        assertEquals(0, SPUtil.getInstance().getFunctionList(5));
        // The server request need not finish within the click, so it is awaited rather than
        // asserted at once.
        DeviceTestSupport.waitFor("the server unbind", () -> !server.received("unbinddevice").isEmpty());

        // The buttons swap after a delay, so the looper clock is moved on 500 ms before they are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, tab().findViewById(R.id.btn_mine_bind).getVisibility());
        assertEquals(View.GONE, tab().findViewById(R.id.btn_mine_unbind).getVisibility());
    }

    @Test
    public void unbindWaitsWhileTheCallPartPairs() throws Exception {
        boundAndConnected();
        openDeviceTab();
        // Set only after connecting, so the connect sync runs as usual and only the unbind tap
        // sees the flag.
        GlobalVariable.IS_BT3_PAIRING = true;
        // Kept to show that the tap opens no new confirm dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        click(R.id.btn_mine_unbind);
        assertEquals(app.getString(R.string.bt3_pairing_hold_on), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == before);
        assertEquals(1, SPUtil.getInstance().getBindDeviceStatus());
    }

    @Test
    public void factoryResetClearsWatchAndPhone() throws Exception {
        // A nonzero step count gives the reset something to clear.
        SPUtil.getInstance().setYcPedSteps(5000);
        boundAndConnected();
        openDeviceTab();

        click(R.id.rl_clear_data);
        confirmDialog();
        // The reset sends at least one 0xA8 command, clears the stored steps and drops the link.
        assertFalse(watch.received(0xA8).isEmpty());
        assertEquals(0, SPUtil.getInstance().getYcPedSteps());
        assertFalse(SPUtil.getInstance().getBleConnectStatus());
    }

    @Test
    public void firmwareUpdateNeedsFortyPercent() throws Exception {
        boundAndConnected();
        MainActivity main = openDeviceTab();
        // Set after the tab opens, so a battery value stored by the sync cannot overwrite it.
        SPUtil.getInstance().setBleBatteryValue(39);
        click(R.id.rl_ble_update);
        // 39 starts nothing while 40 opens FirmwareActivity, so the limit sits at 40.
        assertNull(shadowOf(main).getNextStartedActivity());
        SPUtil.getInstance().setBleBatteryValue(40);
        click(R.id.rl_ble_update);
        assertEquals(FirmwareActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void watchQrCodeBindsTheWatch() throws Exception {
        // Every permission the scan asks for is granted and GPS is on, so no prompt stands between
        // the tap and the scanner.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // No watch is bound here; the QR code is how it gets bound.
        MainActivity main = openDeviceTab();

        click(R.id.iv_qrcode);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BeatCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertTrue(scan.intent.getBooleanExtra("QRCodeScanScanType", false));

        // the scanner covers the main screen and reads the code printed on the watch
        mainScreen.pause();
        // The scanner is built from the very intent the main screen started.
        ActivityController<BeatCaptureActivity> scanner = Robolectric.buildActivity(BeatCaptureActivity.class, scan.intent).setup();
        SurfaceView preview = scanner.get().findViewById(R.id.preview_view);
        // Robolectric never creates the preview surface itself, so each holder callback is told by
        // hand; only then does the scanner have a camera to read.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        Camera camera = ReflectionHelpers.getField(scanner.get(), "camera");
        // QrScannerTest.frameShowing builds a preview frame that encodes the watch address, and
        // the preview callback receives it as if the camera had seen the code.
        shadowOf(camera).invokePreviewCallback(QrScannerTest.frameShowing(watch.address, camera));
        scanner.pause();
        // The scanner's result intent goes back to MainActivity as the result of the scan it
        // started, while the main screen is still paused.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner.get()).getResultIntent());
        mainScreen.resume(); // the code is acted on once the main screen is in front again

        // Binding links over BLE in the background, so it is polled.
        DeviceTestSupport.waitFor("the bound watch", () -> SPUtil.getInstance().getBindDeviceStatus() == 1);
        assertEquals(watch.address, SPUtil.getInstance().getLastConnectDeviceAddress());
        assertTrue(SPUtil.getInstance().getBleConnectStatus());
    }
}
