/*
 * A firmware update screen. It compares the watch's stored version with the newest available one,
 * shows whether an update exists, and runs the update on a button tap. onCreate picks the path
 * once (isRtkUpdate) from the version prefix. onClick then either starts the two-stage OTA, whose
 * second stage mReceiver triggers on the next GATT connect, or downloads the zip on a worker
 * thread and hands it to the DFU service. DFU progress and the result come back through
 * mDfuProgressListener, where dfuEnded clears the update flag and reconnects. Both listeners live
 * from onCreate to onDestroy.
 */
package com.qd.beatxp.pedometer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.update.CustomUpdate;
import com.qd.beatxp.pedometer.update.DfuService;
import com.qd.beatxp.pedometer.update.Updates;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogUpdate;
import com.yc.pedometer.utils.SPUtil;
import com.seltavan.beatxp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

/**
 * Watch firmware update. A Realtek watch (firmware RH266FP...) gets the image that ships with the
 * app through CustomUpdate's two stages; the UI stage starts when the watch reconnects after the
 * firmware stage. Any other watch gets the firmware the version server announced (Updates),
 * downloaded and sent by the Nordic DFU service.
 */
public class FirmwareActivity extends BaseDrawsActivity implements View.OnClickListener {
    /**
     * Everything before the first "V" of the bundled image's version, e.g. "ABC" from "ABCV1.2". A
     * watch version starting with this prefix takes the bundled-image path.
     */
    private static final String RTK_PRODUCT = CustomUpdate.updateBLEVersion.substring(0, CustomUpdate.updateBLEVersion.indexOf("V"));

    private TextView tv_new_version, tv_update_description, tv_progress;
    private View btn_update;
    /**
     * Set once in onCreate and read by onClick to choose the update path.
     */
    private boolean isRtkUpdate;

    private final DfuProgressListener mDfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            // percent runs from 0 to 100 and is shown in the progress text.
            tv_progress.setText(getString(R.string.firmware_progress, percent));
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            // dfuEnded runs first, so the flag is cleared and the reconnect requested before the
            // screen closes.
            dfuEnded(R.string.ble_update_successful);
            finish();
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            LogUpdate.i("DFU error " + error + " " + message);
            dfuEnded(R.string.ble_fail_update);
            // The button is re-enabled only on error, so the user can retry; on success the screen
            // finishes instead.
            btn_update.setEnabled(true);
        }
    };

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // the watch restarts after the firmware stage; once it is back, the UI image follows
            if (CustomUpdate.updateBLEUI) {
                // The flag is cleared before starting, so a later connect broadcast does not start
                // the UI stage a second time.
                CustomUpdate.updateBLEUI = false;
                CustomUpdate.getInstance(getApplicationContext()).startOTA(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firmware);
        findViewById(R.id.back).setOnClickListener(this);
        btn_update = findViewById(R.id.btn_update);
        btn_update.setOnClickListener(this);
        tv_new_version = findViewById(R.id.tv_new_version);
        tv_update_description = findViewById(R.id.tv_update_description);
        tv_progress = findViewById(R.id.tv_progress);

        String localVersion = SPUtil.getInstance().getImgLocalVersion();
        ((TextView) findViewById(R.id.tv_current_version)).setText(getString(R.string.firmware_current_version, localVersion));
        isRtkUpdate = localVersion.startsWith(RTK_PRODUCT);
        Updates updates = Updates.getInstance(this);
        if (isRtkUpdate) {
            // On this path the test is equality: the bundled version is offered whenever the watch
            // reports a different one.
            showNewVersion(localVersion.equals(CustomUpdate.updateBLEVersion) ? null : CustomUpdate.updateBLEVersion, "");
        } else {
            // On this path the version server's comparison decides, and the server's description
            // is shown with the offer.
            showNewVersion(updates.isBLENewer(localVersion) ? updates.getBLEVersion() : null, updates.getBLEDescription());
        }

        IntentFilter filter = new IntentFilter(BluetoothLeService.ACTION_GATT_CONNECTED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 the receiver is registered as not exported, so only the system and
            // this app can deliver ACTION_GATT_CONNECTED to it.
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener);
    }

    /** newVersion null: the watch is up to date. */
    private void showNewVersion(String newVersion, String description) {
        if (newVersion == null) {
            tv_new_version.setText(R.string.YC_Dolen_current_version);
            btn_update.setVisibility(View.GONE);
        } else {
            tv_new_version.setText(getString(R.string.firmware_new_version, newVersion));
            tv_update_description.setText(description);
            btn_update.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.btn_update) {
            // Disabled at once so a second tap cannot start a parallel update; both failure paths
            // re-enable it.
            btn_update.setEnabled(false);
            if (isRtkUpdate) {
                CustomUpdate.getInstance(getApplicationContext()).startOTA(true);
            } else {
                downloadAndStartDfu(Updates.getInstance(this).getBLEUrl());
            }
        }
    }

    private void downloadAndStartDfu(final String url) {
        // A fixed cache path, so each download overwrites the previous zip.
        final File zip = new File(getCacheDir(), "firmware.zip");
        // Network I/O must stay off the main thread, so the copy runs on a plain thread and its
        // result is posted back with runOnUiThread.
        new Thread(() -> {
            boolean ok;
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(zip)) {
                byte[] buffer = new byte[4096];
                // Copies in 4 KB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                ok = true;
            } catch (Exception e) {
                LogUpdate.i("firmware download failed: " + e);
                ok = false;
            }
            // The UI lambda needs an effectively final value, hence this copy of ok.
            final boolean downloaded = ok;
            runOnUiThread(() -> {
                if (downloaded) {
                    startDfu(zip.getPath());
                } else {
                    Toast.makeText(getApplicationContext(), R.string.updata_failing_string, Toast.LENGTH_SHORT).show();
                    btn_update.setEnabled(true);
                }
            });
        }).start();
    }

    private void startDfu(String zipPath) {
        // Stays true until dfuEnded clears it, on success or on error.
        GlobalVariable.BLE_UPDATE = true;
        // the DFU service opens its own link to the watch
        BLEServiceOperate.getInstance(this).disConnect();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8 and later the DFU service's notification needs its channel, so it is
            // created before the service starts.
            DfuServiceInitiator.createDfuNotificationChannel(this);
        }
        // Targets the last connected watch's address; setKeepBond(true) asks the DFU service to
        // keep the existing bond through the update.
        new DfuServiceInitiator(SPUtil.getInstance().getLastConnectDeviceAddress())
                .setDeviceName(SPUtil.getInstance().getConnectDeviceName(""))
                .setKeepBond(true)
                .setZip(zipPath)
                .start(this, DfuService.class);
    }

    private void dfuEnded(int messageRes) {
        GlobalVariable.BLE_UPDATE = false;
        Toast.makeText(getApplicationContext(), messageRes, Toast.LENGTH_SHORT).show();
        BluetoothLeService service = BLEServiceOperate.getInstance(this).getBleService();
        // The reconnect is attempted only if the BLE service exists.
        if (service != null) {
            service.connect(SPUtil.getInstance().getLastConnectDeviceAddress(), 26);
        }
    }

    @Override
    protected void onDestroy() {
        // Both are removed here to match their registration in onCreate; otherwise they would keep
        // this activity alive.
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener);
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
