/*
 * Robolectric tests of the firmware update path. Updates asks VendorApiServer for the latest
 * firmware and FirmwareActivity shows the answer. The update then goes to DfuService, or to the
 * OTA path for the Realtek image that ships with the app. setUp resets SPUtil and Updates and
 * stores a linked watch at MAC with 80% battery, above the 40% the update needs. checkVersion
 * registers a listener on the Updates singleton and waits for OnUpdateCallBack, which tells
 * whether the server's firmware is newer. DFU progress is driven by sending local broadcasts, and
 * the main looper is drained after each so FirmwareActivity's receiver has run.
 */
package com.seltavan.beatxp.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qd.beatxp.pedometer.FirmwareActivity;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.update.CustomUpdate;
import com.qd.beatxp.pedometer.update.DfuService;
import com.qd.beatxp.pedometer.update.Updates;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.hosts.VendorApiServer;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import no.nordicsemi.android.dfu.DfuBaseService;

/** The watch firmware update. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {
    /**
     * Used as the stored last address and checked in the DFU start intent.
     */
    private static final String MAC = "C4:7F:0E:21:9A:35";

    /**
     * Holds the downloadable file; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Application app;
    private VendorApiServer server;

    @Before
    public void setUp() throws Exception {
        DeviceTestSupport.freshSingletons(SPUtil.class, Updates.class);
        app = RuntimeEnvironment.getApplication();
        server = VendorApiServer.start();
        server.reset();
        SPUtil.getInstance().setLastConnectDeviceAddress(MAC);
        SPUtil.getInstance().setBleConnectStatus(true);
        SPUtil.getInstance().setBleBatteryValue(80);
    }

    /** What the Device tab does on resume: asks the version server about the watch's firmware. */
    private boolean checkVersion(String localVersion) throws Exception {
        SPUtil.getInstance().setImgLocalVersion(localVersion);
        // Set from the listener and read by the waiting test, hence atomics.
        AtomicBoolean answered = new AtomicBoolean();
        AtomicBoolean newer = new AtomicBoolean();
        // OnServerCallback is left empty; only the update answer matters here.
        Updates.getInstance(app).setOnServerCallbackListener_smartPlay(new com.yc.pedometer.listener.OnServerCallbackListener() {
            @Override
            public void OnServerCallback(int status, String data) {
            }

            @Override
            public void OnUpdateCallBack(boolean apkHasNewVersion, boolean bleHasNewVersion, boolean forceUpdate) {
                newer.set(bleHasNewVersion);
                answered.set(true);
            }
        });
        Updates.getInstance(app).getBLEVersionStatus(localVersion);
        DeviceTestSupport.waitFor("the version answer", answered::get);
        // Read after answered is set, so it holds the server's verdict rather than the default
        // false.
        return newer.get();
    }

    @Test
    public void newerFirmwareIsDownloadedAndSentByDfu() throws Exception {
        File zip = folder.newFile("rm07.zip");
        // Only the file's length is compared later, so any short content will do.
        Files.write(zip.toPath(), new byte[]{0x50, 0x4b, 3, 4});
        // The server answers with flag 1, a newer version of the same RM07 model, and a file: URL,
        // so the download reads the local file.
        server.version = new JSONObject().put("flag", 1).put("ble_version", "RM07V1.3.0")
                .put("ble_url", zip.toURI().toString()).put("ble_description", "Better sleep tracking");
        assertTrue(checkVersion("RM07V1.2.0"));
        // Exactly one getversion request, so the check asked only once.
        assertEquals(1, server.received("getversion").size());

        ActivityController<FirmwareActivity> controller = Robolectric.buildActivity(FirmwareActivity.class,
                new Intent(app, FirmwareActivity.class)).setup();
        FirmwareActivity activity = controller.get();
        // The activity is opened after checkVersion and shows the version that check found.
        assertEquals("New version: RM07V1.3.0", ((TextView) activity.findViewById(R.id.tv_new_version)).getText().toString());
        activity.findViewById(R.id.btn_update).performClick();

        Intent[] dfuStart = new Intent[1];
        // The download and service start run after the click returns, so the started services are
        // polled; the lambda keeps the intent it finds in the array.
        DeviceTestSupport.waitFor("the DFU service", () -> (dfuStart[0] = DeviceTestSupport.nextStartedService(app, DfuService.class)) != null);
        Intent dfu = dfuStart[0];
        assertEquals(MAC, dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        // The file handed to DFU has the zip's size, so the download copied it whole.
        assertEquals(Files.size(zip.toPath()), new File(dfu.getStringExtra(DfuBaseService.EXTRA_FILE_PATH)).length());

        // the DFU service reports its progress, then the end
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
        // Each broadcast names MAC, the address the update was started for.
        broadcasts.sendBroadcast(new Intent(DfuBaseService.BROADCAST_PROGRESS)
                .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, MAC).putExtra(DfuBaseService.EXTRA_DATA, 42));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Updating: 42%", ((TextView) activity.findViewById(R.id.tv_progress)).getText().toString());
        broadcasts.sendBroadcast(new Intent(DfuBaseService.BROADCAST_PROGRESS)
                .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, MAC).putExtra(DfuBaseService.EXTRA_DATA, DfuBaseService.PROGRESS_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.ble_update_successful), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upToDateWatchOffersNoUpdate() throws Exception {
        // Same version as the watch: not newer.
        server.version = new JSONObject().put("flag", 1).put("ble_version", "RM07V1.2.0").put("ble_url", "file:///none");
        assertFalse(checkVersion("RM07V1.2.0"));
        // firmware of another watch model is no update for this one
        server.version = new JSONObject().put("flag", 1).put("ble_version", "RX09V9.0.0").put("ble_url", "file:///none");
        assertFalse(checkVersion("RM07V1.2.0"));

        // Opened after both checks, it shows the current-version text and hides the update button.
        FirmwareActivity activity = Robolectric.buildActivity(FirmwareActivity.class).setup().get();
        assertEquals(app.getString(R.string.YC_Dolen_current_version),
                ((TextView) activity.findViewById(R.id.tv_new_version)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_update).getVisibility());
    }

    @Test
    public void unreachableServerReportsBusy() throws Exception {
        // The vendor URL comes from a system property; the old value is put back in finally so
        // later tests reach VendorApiServer again.
        String vendor = System.getProperty("beatxp.vendor_url");
        // Nothing is expected to listen on port 1 of this host, so the version request fails.
        System.setProperty("beatxp.vendor_url", "http://127.0.0.1:1/");
        try {
            AtomicBoolean busy = new AtomicBoolean();
            // Updates reports to this main-looper handler instead, so its messages can be watched.
            Updates.getInstance(app).setHandler(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(android.os.Message msg) {
                    // Each message overwrites the flag, so the wait passes once SERVER_BUSY_MSG is
                    // the latest.
                    busy.set(msg.what == Updates.SERVER_BUSY_MSG);
                }
            });
            Updates.getInstance(app).accessServerVersionStatus();
            DeviceTestSupport.waitFor("the busy message", busy::get);
        } finally {
            System.setProperty("beatxp.vendor_url", vendor);
        }
    }

    @Test
    public void failedRealtekOtaIsReportedAndEndsTheUpdate() throws Exception {
        // CustomUpdate is reset only here, the one test that runs its OTA path.
        DeviceTestSupport.freshSingletons(CustomUpdate.class);
        WatchStandIn watch = WatchStandIn.install(MAC);
        Robolectric.setupService(BluetoothLeService.class);
        BLEServiceOperate.getInstance(app).getBleService().connect(watch.address, 20);
        // One wait for both the link and the end of the connect sync.
        DeviceTestSupport.waitFor("the sync", () -> SPUtil.getInstance().getBleConnectStatus() && GlobalVariable.SYNC_CLICK_ENABLE);
        // a Realtek watch gets the firmware image that ships with the app
        SPUtil.getInstance().setImgLocalVersion("RH266FPV000577");
        FirmwareActivity activity = Robolectric.buildActivity(FirmwareActivity.class).setup().get();
        // The offered version comes from that bundled image.
        assertEquals("New version: RH266FPV000682", ((TextView) activity.findViewById(R.id.tv_new_version)).getText().toString());
        activity.findViewById(R.id.btn_update).performClick();
        // the OTA engine cannot reach the watch here
        DeviceTestSupport.waitFor("the failure", () -> app.getString(R.string.ble_fail_update).equals(ShadowToast.getTextOfLatestToast()));
        // The toast count at the failure, to show that no later stage adds another.
        int toasts = ShadowToast.shownToastCount();

        // the watch is reconnected 5 s later; the UI stage does not follow a failed firmware stage
        int connects = connects();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        DeviceTestSupport.waitFor("the reconnect", () -> connects() > connects);
        // Three more seconds give any following stage time to show a toast; the count must not
        // change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    private int connects() {
        // getBroadcastIntents keeps every broadcast sent during the test, so the count only grows.
        return (int) shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> BluetoothLeService.ACTION_GATT_CONNECTED.equals(i.getAction())).count();
    }
}
