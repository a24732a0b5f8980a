/*
 * A process-wide singleton that turns scanned text into a MAC address and starts the connection.
 * doResult normalizes the text with toMacAddress. On failure it shows the invalid-code dialog;
 * otherwise it asks the BLE service to connect and reports the outcome by toast.
 */
package com.qd.beatxp.pedometer;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.qd.beatxp.pedometer.customview.ScanQRCodeInvalidDialog;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.yc.pedometer.log.LogConnect;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

/**
 * Binds the watch whose MAC address a scanned QR code holds: a valid address is handed to the BLE
 * service to connect (the connect broadcast then marks the watch bound), anything else gets the
 * invalid-code dialog.
 */
public class ScanConnectProcess {
    private static ScanConnectProcess instance;
    private final Context mContext;

    private ScanConnectProcess(Context context) {
        // Only the application context is kept, so the singleton does not hold on to the first
        // caller's activity.
        mContext = context.getApplicationContext();
    }

    public static synchronized ScanConnectProcess getInstance(Context context) {
        if (instance == null) {
            instance = new ScanConnectProcess(context);
        }
        return instance;
    }

    /** Accepts "AA:BB:CC:DD:EE:FF" and "aabbccddeeff"; returns null for anything else. */
    static String toMacAddress(String content) {
        if (content == null) {
            return null;
        }
        // Trimming and upper-casing come first, so " aabbccddeeff " and "aa:bb:cc:dd:ee:ff" both
        // pass.
        String mac = content.trim().toUpperCase();
        if (mac.matches("[0-9A-F]{12}")) {
            // Adds a colon after every pair except the last: "AABBCCDDEEFF" becomes
            // "AA:BB:CC:DD:EE:FF".
            mac = mac.replaceAll("(..)(?!$)", "$1:");
        }
        // checkBluetoothAddress accepts only upper-case hex pairs joined by colons, so any other
        // length or separator gives null.
        return BluetoothAdapter.checkBluetoothAddress(mac) ? mac : null;
    }

    public void doResult(String content, Activity activity) {
        String mac = toMacAddress(content);
        LogConnect.i("scan result " + content + " -> " + mac);
        if (mac == null) {
            showInvalidDialog(activity);
            return;
        }
        BluetoothLeService service = BLEServiceOperate.getInstance(mContext).getBleService();
        // A missing service or a connect result of 0 counts as failure, and the bind type is then
        // left unchanged.
        if (service == null || service.connect(mac, 24) == 0) {
            Toast.makeText(mContext, R.string.bind_device_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        // Bind type 0 is the watch (the headset guide sets 1), and it is set only after the
        // connect request is accepted.
        SPUtil.getInstance().setBindDeviceType(0);
        Toast.makeText(mContext, R.string.YC_Dolen_connecting, Toast.LENGTH_SHORT).show();
    }

    private void showInvalidDialog(Activity activity) {
        // The dialog needs a live activity window; without one, an invalid code is only logged.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final ScanQRCodeInvalidDialog.Builder builder = new ScanQRCodeInvalidDialog.Builder(activity);
        builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        builder.setMessage(StringUtil.getInstance().getStringResources(R.string.scan_qrcode_invalid));
    }
}
