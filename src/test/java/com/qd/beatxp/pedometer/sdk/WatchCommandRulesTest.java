package com.qd.beatxp.pedometer.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.info.HeartRateHeadsetSportModeInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.SyncParameterUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Rules of the band link that many screens rely on: a setting changed during a sync is queued and
 * written once the sync has moved on, and a sleep history with a wrong checksum is asked for
 * again, at most three times.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchCommandRulesTest {

    @Before
    public void freshApp() throws Exception {
        FreshApp.reset();
    }

    private WatchStandIn connect(Context context) {
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        Robolectric.setupService(BluetoothLeService.class);
        BLEServiceOperate.getInstance(context).getBleService().connect(watch.address, 20);
        return watch;
    }

    @Test
    public void settingQueuedDuringSyncIsWrittenLater() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtil.getInstance().setSittingRemindSwitch(true);
        SPUtil.getInstance().setSittingRemindTime(45);
        WriteCommandToBLE.getInstance(context).setICallback(new ICallback() {
            @Override
            public void OnResult(boolean isSuccess, int status) {
                // what a reminder screen does when the user changes it while a sync runs
                if (status == ICallbackStatus.OFFLINE_STEP_SYNC_OK && !GlobalVariable.SYNC_CLICK_ENABLE) {
                    SyncParameterUtils.getInstance(context).addCommandIndex(SyncParameterUtils.SYNC_SIT_REMIND_COMMAND);
                }
            }

            @Override
            public void OnResultSportsModes(boolean isSuccess, int status, int state, int sportsMode, SportsModesInfo info) {
            }

            @Override
            public void OnResultHeartRateHeadset(boolean isSuccess, int status, int state, int value, HeartRateHeadsetSportModeInfo info) {
            }

            @Override
            public void OnResultForBandLanguage(boolean isSuccess, int status) {
            }
        });
        WatchStandIn watch = connect(context);
        shadowOf(Looper.getMainLooper()).idle();

        List<byte[]> sit = watch.received(0xC3);
        assertEquals(1, sit.size());
        assertEquals(1, sit.get(0)[1]);
        assertEquals(45, sit.get(0)[2]);
        assertTrue(GlobalVariable.SYNC_CLICK_ENABLE);
    }

    @Test
    public void wrongSleepChecksumIsAskedForAgainThenAccepted() {
        Context context = RuntimeEnvironment.getApplication();
        String today = CalendarUtil.getCalendar(0);
        WatchStandIn watch = connect(context);
        watch.addSleep(today, 60, 2);
        watch.addSleep(today, 90, 30);
        watch.sleepChecksumError = 0x55;
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, watch.received(0xB3).size());
        assertArrayEquals(new byte[]{(byte) 0xB3, (byte) 0xFA}, watch.received(0xB3).get(2));
        assertEquals(30, UTESQLOperate.getInstance(context).querySleepInfo(today).getSleepTotalTime());
    }
}
