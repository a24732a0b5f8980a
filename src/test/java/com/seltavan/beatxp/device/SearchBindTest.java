package com.seltavan.beatxp.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.qd.beatxp.pedometer.ble.SearchDeviceActivity;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.DataProcessing;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.SyncParameterUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Binding a watch found by a Bluetooth search. */
@RunWith(RobolectricTestRunner.class)
public class SearchBindTest {

    @Before
    public void setUp() throws Exception {
        // Resets these singletons through DeviceTestSupport before each test so bind status and
        // connect state start over.
        DeviceTestSupport.freshSingletons(SPUtil.class, BLEServiceOperate.class, WriteCommandToBLE.class,
                DataProcessing.class, SyncParameterUtils.class);
    }

    /** The search screen as the Device tab opens it (bind type 0 stored first). */
    private static ActivityController<SearchDeviceActivity> openSearch() {
        SPUtil.getInstance().setBindDeviceType(0);
        // setup() takes the screen through create, start and resume, so the search, or the enable
        // request, has already begun when the controller is returned.
        return Robolectric.buildActivity(SearchDeviceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchDeviceActivity.class)).setup();
    }

    private static String status(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_search_status)).getText().toString();
    }

    @Test
    public void tappedWatchIsConnectedAndBound() {
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        Robolectric.setupService(BluetoothLeService.class);
        SearchDeviceActivity activity = openSearch().get();

        ListView list = activity.findViewById(R.id.lv_device);
        assertEquals(1, list.getAdapter().getCount());
        // Clicks the first row with the adapter's own view; the bind and connect then finish on
        // the main looper, which is drained next.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, SPUtil.getInstance().getBindDeviceStatus());
        assertEquals(watch.address, SPUtil.getInstance().getLastConnectDeviceAddress());
        assertEquals("Test Watch", SPUtil.getInstance().getConnectDeviceName(""));
        assertTrue(SPUtil.getInstance().getBleConnectStatus());
        assertEquals(activity.getString(R.string.bind_device_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchEndsWithNothingFound() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SearchDeviceActivity activity = openSearch().get();
        assertEquals(activity.getString(R.string.search_device_searching), status(activity));
        // Advances the main looper's clock by ten seconds; the screen is expected to have given up
        // the search within that time and switched its status line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(activity.getString(R.string.search_device_none), status(activity));
        // An empty search must leave the bind status at 0.
        assertEquals(0, SPUtil.getInstance().getBindDeviceStatus());
    }

    @Test
    public void bluetoothOffIsTurnedOnBeforeTheSearch() {
        // With Bluetooth off, opening the screen starts an ACTION_REQUEST_ENABLE activity for
        // result instead of searching, so the status line must not yet say searching.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ActivityController<SearchDeviceActivity> controller = openSearch();
        Intent request = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.getAction());
        assertFalse(status(controller.get()).equals(controller.get().getString(R.string.search_device_searching)));

        WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(1, ((ListView) controller.get().findViewById(R.id.lv_device)).getAdapter().getCount());
    }
}
