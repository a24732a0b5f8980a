/*
 * Scanning and binding run as a small state machine on the main thread: startScan clears the
 * scanned rows, starts the LE scan and posts a stop after the period; tapping a row stops the scan
 * and asks the BLE service to connect; the registered receiver then takes the first connected or
 * failed broadcast while mConnecting is set. On success the bind status is saved and the screen
 * closes; on failure only the status text changes. If Bluetooth is off, scanning waits for the
 * enable request's result.
 */
package com.qd.beatxp.pedometer.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.qd.beatxp.pedometer.ScanConnectHelp;
import com.qd.beatxp.pedometer.customview.SearchDeviceAnimationView;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.realsil.ota.ExtendedBluetoothDevice;
import com.yc.pedometer.log.LogConnect;
import com.yc.pedometer.utils.SPUtil;
import com.seltavan.beatxp.R;

/**
 * Searches for watches over Bluetooth LE for SCAN_PERIOD, lists those that advertise a name and
 * binds the tapped one: the BLE service connects to it, and the connect broadcast marks it bound.
 * A name starting with W8 marks a blood-pressure band (device type 1).
 */
public class SearchDeviceActivity extends BaseDrawsActivity implements View.OnClickListener {
    /**
     * In milliseconds: the scan stops itself 10 s after starting.
     */
    private static final long SCAN_PERIOD = 10000;
    private static final int REQUEST_ENABLE_BT = 1;

    private DeviceListAdapter mAdapter;
    private SearchDeviceAnimationView mAnimationView;
    private TextView tv_search_status;
    private BluetoothLeScanner mScanner;
    private boolean mScanning;
    private boolean mConnecting;
    /**
     * Bound to the main looper, so the timed stop runs on the UI thread with the views it updates.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * One fixed instance, so removeCallbacks in stopScan finds the posted stop.
     */
    private final Runnable mStopScanRunnable = this::stopScan;

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            // watches advertise their name; nameless advertisers are other gadgets
            if (device == null || device.getName() == null) {
                return;
            }
            // The adapter folds repeats of an address, and bonded addresses, into existing rows.
            mAdapter.addOrUpdateDevice(new ExtendedBluetoothDevice(device));
        }
    };

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive when this screen has no connect pending are ignored, and the
            // flag is cleared first so only the first result after a tap is acted on.
            if (!mConnecting) {
                return;
            }
            mConnecting = false;
            if (BluetoothLeService.ACTION_GATT_CONNECTED.equals(intent.getAction())) {
                SPUtil.getInstance().setBindDeviceStatus(1);
                Toast.makeText(getApplicationContext(), R.string.bind_device_success, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                tv_search_status.setText(R.string.bind_device_fail);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_device);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.btn_research).setOnClickListener(this);
        findViewById(R.id.tv_scan_help).setOnClickListener(this);
        tv_search_status = findViewById(R.id.tv_search_status);
        mAnimationView = findViewById(R.id.search_animation);
        ListView listView = findViewById(R.id.lv_device);
        mAdapter = new DeviceListAdapter(this);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                connect(((ExtendedBluetoothDevice) mAdapter.getItem(position)).device);
            }
        });

        IntentFilter filter = new IntentFilter(BluetoothLeService.ACTION_GATT_CONNECTED);
        filter.addAction(BluetoothLeService.ACTION_GATT_CONNECT_FAILURE);
        // From Android 13 the receiver is registered as not exported, so only broadcasts from
        // inside the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
        startScan();
    }

    private void startScan() {
        // Repeated starts are ignored while scanning, so the running scan's timer is not doubled.
        if (mScanning) {
            return;
        }
        BluetoothAdapter adapter = BLEServiceOperate.getInstance(this).getBluetoothAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            // The scan is not started here; onActivityResult starts it once the user has turned
            // Bluetooth on.
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
            return;
        }
        // Bonded rows stay; only the previous scan's rows and in-range marks go.
        mAdapter.clearDevices();
        mScanner = adapter.getBluetoothLeScanner();
        mScanner.startScan(mScanCallback);
        mScanning = true;
        mAnimationView.start();
        tv_search_status.setText(R.string.search_device_searching);
        mHandler.postDelayed(mStopScanRunnable, SCAN_PERIOD);
    }

    private void stopScan() {
        // Removing the pending stop first means the timer of an earlier scan cannot end a scan
        // started later.
        mHandler.removeCallbacks(mStopScanRunnable);
        if (!mScanning) {
            return;
        }
        mScanning = false;
        mScanner.stopScan(mScanCallback);
        mAnimationView.stop();
        // While a connect is pending the status text is left as it is.
        if (!mConnecting) {
            tv_search_status.setText(mAdapter.getCount() == 0 ? R.string.search_device_none : R.string.search_device_select);
        }
    }

    private void connect(BluetoothDevice device) {
        stopScan();
        BluetoothLeService service = BLEServiceOperate.getInstance(this).getBleService();
        LogConnect.i("bind " + device.getAddress() + ", service=" + service);
        // a band that speaks BpProtocolUtils' blood-pressure frames advertises its model's name, W8
        // (its version reads W8V...): device type 1, which the connect sync reads
        SPUtil.getInstance().setDeviceType(device.getName().startsWith("W8") ? 1 : 0);
        // A missing service or a return of 0 counts as failure; the device type written above
        // stays saved either way.
        if (service == null || service.connect(device.getAddress(), 22) == 0) {
            tv_search_status.setText(R.string.bind_device_fail);
            return;
        }
        // Set only after the service accepted the request, so the receiver acts only on this
        // attempt's outcome.
        mConnecting = true;
        SPUtil.getInstance().setConnectDeviceName(device.getName());
        tv_search_status.setText(R.string.YC_Dolen_connecting);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a granted enable request restarts the scan; a refusal leaves the screen idle.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK) {
            startScan();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.btn_research) {
            // Rescanning is refused while a bind is in progress.
            if (!mConnecting) {
                startScan();
            }
        } else if (id == R.id.tv_scan_help) {
            startActivity(new Intent(this, ScanConnectHelp.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the scan and its timer before the receiver goes, so no scan result or timed stop
        // reaches a destroyed screen.
        stopScan();
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
