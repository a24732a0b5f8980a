package com.seltavan.beatxp.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.qd.beatxp.pedometer.MainActivity;
import com.qd.beatxp.pedometer.fragment.DeviceFragment;
import com.qd.beatxp.pedometer.fragment.FragmentHomePage;
import com.qd.beatxp.pedometer.fragment.FragmentMine;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.DataProcessing;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ScanPairingBtUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.yc.pedometer.utils.SystemUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Pairing the Bluetooth-classic call and audio part of a "TM" watch. */
@RunWith(RobolectricTestRunner.class)
public class CallPartPairingTest {
    private Application app;
    private BluetoothAdapter adapter;
    private BluetoothHeadset headset;
    private WatchStandIn watch;

    @Before
    public void setUp() throws Exception {
        // Drops the cached instances of these classes so no state from an earlier test stays
        // behind.
        DeviceTestSupport.freshSingletons(SPUtil.class, StringUtil.class, BLEServiceOperate.class, WriteCommandToBLE.class,
                DataProcessing.class, SyncParameterUtils.class, ScanPairingBtUtil.class, DeviceFragment.class,
                FragmentHomePage.class, FragmentMine.class);
        // Static flags that freshSingletons does not cover are reset by hand.
        GlobalVariable.IS_BT3_PAIRING = false;
        MainActivity.mBluetoothDeviceBt_3 = null;
        app = RuntimeEnvironment.getApplication();
        watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        watch.features[5] = 262144; // a Bluetooth-classic part
        adapter = BluetoothAdapter.getDefaultAdapter();
        headset = Shadow.newInstanceOf(BluetoothHeadset.class);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headset);
        Robolectric.setupService(BluetoothLeService.class);
        // A stored bound watch, with its name and last address, is what makes MainActivity
        // reconnect on start.
        SPUtil.getInstance().setBindDeviceStatus(1);
        SPUtil.getInstance().setConnectDeviceName("Test Watch");
        SPUtil.getInstance().setLastConnectDeviceAddress(watch.address);
    }

    private void broadcast(Intent intent) {
        // Receivers run on the main looper, so it is idled before anything is asserted.
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callPartIsFoundBondedAndConnected() {
        // the main screen reconnects the bound watch, whose answer to the BT 3.0 query starts the search
        Robolectric.buildActivity(MainActivity.class).setup();
        // Two seconds of fake time let the reconnect and the watch's answer to the query finish.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(watch.classicAddress, SPUtil.getInstance().getLastConnectDeviceAddressBt3());
        assertTrue(adapter.isDiscovering());

        // discovery finds a stranger first, then the watch's call part
        BluetoothDevice stranger = adapter.getRemoteDevice("11:22:33:44:55:66");
        shadowOf(stranger).setName("Speaker");
        // A found device that is not the call part leaves the pairing flag off.
        broadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, stranger));
        assertFalse(GlobalVariable.IS_BT3_PAIRING);

        BluetoothDevice callPart = adapter.getRemoteDevice(watch.classicAddress);
        shadowOf(callPart).setName(watch.classicName);
        // Makes a bond request on this device succeed in the shadow.
        shadowOf(callPart).setCreatedBond(true);
        // Finding the call part sets the pairing flag, stops discovery and keeps the device in the
        // static field.
        broadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, callPart));
        assertTrue(GlobalVariable.IS_BT3_PAIRING);
        assertFalse(adapter.isDiscovering());
        assertEquals(callPart, MainActivity.mBluetoothDeviceBt_3);

        // The bond-state broadcast carries no bond-state extra; on it the flag clears and the
        // headset connects the call part.
        broadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, callPart));
        assertFalse(GlobalVariable.IS_BT3_PAIRING);
        assertTrue(headset.getConnectedDevices().contains(callPart));

        // unbinding the watch removes the bond again
        broadcast(new Intent("start_remove_bond_bt3_action_dizo"));
        assertEquals(null, MainActivity.mBluetoothDeviceBt_3);
    }

    @Test
    public void unbindingTheCallPartRefreshesTheHomeTab() {
        // the phone kept the bond with the watch's call part from an earlier run
        BluetoothDevice callPart = adapter.getRemoteDevice(watch.classicAddress);
        shadowOf(callPart).setName(watch.classicName);
        // The call part is already in the bonded set before the main screen starts.
        shadowOf(adapter).setBondedDevices(java.util.Set.of(callPart));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        TextView status = FragmentHomePage.getInstance().getView().findViewById(R.id.tv_home_connect_status);
        assertEquals(app.getString(R.string.connected), status.getText().toString());

        // Switches to the tab at index 2, the one holding DeviceFragment's unbind button.
        main.onItemListenter(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Sets the static lastClickTime that SystemUtils keeps between clicks to -500 before the
        // unbind click.
        ReflectionHelpers.setStaticField(SystemUtils.class, "lastClickTime", -500L);
        DeviceFragment.getInstance().getView().findViewById(R.id.btn_mine_unbind).performClick();
        // Unbinding goes through a confirm dialog, and its positive button does the work.
        ShadowDialog.getLatestDialog().findViewById(R.id.no_title_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The same TextView reference is read again, so the check is on the live home tab after it
        // refreshed.
        assertEquals(app.getString(R.string.disconnect), status.getText().toString());
    }
}
