package com.seltavan.beatxp.notify;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.FreshApp;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.column.GlobalVariable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Shared set-up of the reminder tests: fresh singletons and a watch the BLE service connected to. */
final class NotifyTestSupport {
    private NotifyTestSupport() {
    }

    /** A watch at the default address, not yet connected: fill in its features first. */
    static WatchStandIn watch() throws Exception {
        FreshApp.reset();
        // These are set after the reset so the reset cannot undo them before the connect sync
        // reads them.
        GlobalVariable.IS_MESSAGE_PUSH_FINISH_FLAG = true;
        GlobalVariable.IS_LANGUAGE_PUSH_FINISH_FLAG = true;
        GlobalVariable.IS_MUSIC_NAME_PUSH_FINISH_FLAG = true;
        return WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
    }

    /** Creates the BLE service as the app binding it does, connects it to the watch and lets the connect sync end. */
    static void connect(WatchStandIn watch) {
        Context context = RuntimeEnvironment.getApplication();
        // The service must exist before getBleService() is asked for it in the next line.
        Robolectric.buildService(BluetoothLeService.class).create();
        BLEServiceOperate.getInstance(context).getBleService().connect(watch.address, 20);
        idle();
        // Fails here, and not in a later assertion, if the connect sync never ended.
        assertTrue("connect sync finished", GlobalVariable.SYNC_CLICK_ENABLE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last command with this header the watch received. */
    static byte[] last(WatchStandIn watch, int header) {
        List<byte[]> list = watch.received(header);
        // Fails with the header in hex, e.g. "no command c4", instead of an index error.
        assertTrue("no command " + Integer.toHexString(header), !list.isEmpty());
        // The newest one: earlier commands with the same header may come from the connect sync.
        return list.get(list.size() - 1);
    }
}
