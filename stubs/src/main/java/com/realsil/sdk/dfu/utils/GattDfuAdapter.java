// Stand-in for Realtek OTA's GattDfuAdapter: there is no Realtek OTA engine here, so every OTA run ends in an error reported through the callback.
package com.realsil.sdk.dfu.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.realsil.sdk.dfu.model.DfuConfig;

public class GattDfuAdapter extends DfuAdapter {

    /** Reported as a failed connection to the target: error type 1, code 1. */
    private static final int ERROR_TYPE_CONNECTION = 1;
    private static final int ERROR_CODE_CONNECT_FAILED = 1;
    /** About as long as a connection attempt takes before it gives up. */
    private static final long CONNECT_ATTEMPT_MS = 1000;

    private static GattDfuAdapter instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private GattDfuAdapter() {
    }

    public static synchronized GattDfuAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new GattDfuAdapter();
        }
        return instance;
    }

    /** @return 0: the run was accepted; its failure arrives later through the callback's onError */
    public int startOtaProcedure(DfuConfig config) {
        handler.postDelayed(() -> {
            if (callback != null) {
                callback.onError(ERROR_TYPE_CONNECTION, ERROR_CODE_CONNECT_FAILED);
            }
        }, CONNECT_ATTEMPT_MS);
        return 0;
    }
}
