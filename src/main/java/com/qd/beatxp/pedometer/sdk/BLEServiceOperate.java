/*
 * Binds the app to BluetoothLeService once and hands out the running service. getInstance binds on
 * first use; the connection callback or the service itself then fills sService, and getBleService
 * returns it. The adapter queries read the system BluetoothManager and do not need the service.
 * unBindService undoes the bind once.
 */
package com.qd.beatxp.pedometer.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;

/**
 * The app's handle on the BLE service: getInstance binds BluetoothLeService (started with
 * BluetoothLeService.ACTION_START_SERVICE), getBleService returns it once it runs.
 */
public class BLEServiceOperate {
    private static BLEServiceOperate instance;
    /**
     * The running service, set by its onCreate and cleared by its onDestroy.
     */
    static BluetoothLeService sService;
    private final Context mContext;
    /**
     * What bindService returned; unbinding a connection that was never bound throws, so
     * unBindService checks it.
     */
    private boolean bound;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Keeps sService unchanged for a binder of any other type.
            if (binder instanceof BluetoothLeService.LocalBinder) {
                sService = ((BluetoothLeService.LocalBinder) binder).getService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            sService = null;
        }
    };

    private BLEServiceOperate(Context context) {
        // The application context keeps the singleton from holding an activity; the given context
        // is used if there is none.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Setting the app's own package makes the intent explicit, which service binding requires
        // on newer Android versions.
        Intent intent = new Intent(BluetoothLeService.ACTION_START_SERVICE).setPackage(mContext.getPackageName());
        // BIND_AUTO_CREATE starts the service if it is not running yet.
        bound = mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Only the first caller's context is used; later contexts are ignored.
     */
    public static synchronized BLEServiceOperate getInstance(Context context) {
        if (instance == null) {
            instance = new BLEServiceOperate(context);
        }
        return instance;
    }

    /**
     * Null until the service runs.
     */
    public BluetoothLeService getBleService() {
        return sService;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        // Falls back to the default adapter when the system service is missing.
        return manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Needs both the BLE feature and an adapter to report support.
     */
    public boolean isSupportBle4_0() {
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                && getBluetoothAdapter() != null;
    }

    public boolean isBleEnabled() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void disConnect() {
        if (sService != null) {
            sService.disconnect();
        }
    }

    public void unBindService() {
        if (bound) {
            // Cleared before unbinding, so repeated calls do nothing.
            bound = false;
            mContext.unbindService(mConnection);
        }
    }
}
