/*
 * Connects BluetoothLeService straight to a WatchStandIn, with no screen involved. It checks what
 * the sync leaves in UTESQLOperate and what listeners registered on DataProcessing hear. The first
 * test covers stored history for steps, sleep and heart rate. The second covers live step packets
 * that cross midnight. In both, one main-looper idle after connect is enough for the exchange to
 * finish before the assertions.
 */
package com.qd.beatxp.pedometer.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.info.RateDataInfo;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.utils.CalendarUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The band's history arrives over BLE and lands in SQLite, and the screens' listeners hear
 * of it.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchSyncTest {

    @Before
    public void freshApp() throws Exception {
        FreshApp.reset();
    }

    @Test
    public void syncFromWatchIsStoredAndReported() {
        Context context = RuntimeEnvironment.getApplication();
        String today = CalendarUtil.getCalendar(0);
        String yesterday = CalendarUtil.getCalendar(-1);
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        watch.features[0] = 524288; // heart rate
        // Today's two step entries, 1200 + 800, are expected to add up to the 2000 that is stored
        // and passed to the step listener.
        watch.addSteps(today, 0, 1200);
        watch.addSteps(today, 1, 800);
        // Sleep times are minutes past midnight. The night runs from 23:00 yesterday to minute 120
        // today, so it is 60 + 120 = 180 minutes long. The asserted split of 90 deep, 60 light and
        // 30 awake comes from the app's reading of the state values 0, 5, 20, 80 and 3.
        watch.addSleep(yesterday, 23 * 60, 0);
        watch.addSleep(yesterday, 23 * 60 + 30, 5);
        watch.addSleep(today, 30, 20);
        watch.addSleep(today, 60, 80);
        watch.addSleep(today, 120, 3);
        watch.addRate(yesterday, 600, 72);
        // One-element arrays let the lambdas write results back, since captured locals must be
        // effectively final.
        int[] steps = new int[1];
        boolean[] sleepChanged = new boolean[1];
        DataProcessing.getInstance(context).setOnStepChangeListener((s, distance, calories) -> steps[0] = s);
        DataProcessing.getInstance(context).setOnSleepChangeListener(() -> sleepChanged[0] = true);

        Robolectric.setupService(BluetoothLeService.class);
        BLEServiceOperate.getInstance(context).getBleService().connect(watch.address, 20);
        // All posted BLE callbacks and sync steps run during this idle.
        shadowOf(Looper.getMainLooper()).idle();

        UTESQLOperate sql = UTESQLOperate.getInstance(context);
        assertEquals(2000, sql.queryRunWalkInfo(today).getStep());
        assertEquals(2000, steps[0]);
        SleepTimeInfo night = sql.querySleepInfo(today);
        assertEquals(180, night.getSleepTotalTime());
        assertEquals(90, night.getDeepTime());
        assertEquals(60, night.getLightTime());
        assertEquals(30, night.getAwakeTime());
        assertTrue(sleepChanged[0]);
        // The rate was added under yesterday's date, so it is queried there rather than today.
        List<RateDataInfo> rates = sql.queryHeartRateDayInfo(yesterday);
        assertEquals(1, rates.size());
        assertEquals(72, rates.get(0).getRate());
        // A count of exactly one means this 0xA4 message was sent once during the whole sync, not
        // repeated.
        assertEquals(1, watch.received(0xA4).size());
    }

    @Test
    public void liveStepsPastMidnightStartTheNewDayFromZero() {
        Context context = RuntimeEnvironment.getApplication();
        String today = CalendarUtil.getCalendar(0);
        String yesterday = CalendarUtil.getCalendar(-1);
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        Robolectric.setupService(BluetoothLeService.class);
        BLEServiceOperate.getInstance(context).getBleService().connect(watch.address, 20);
        shadowOf(Looper.getMainLooper()).idle();

        // Live packets of 400 and 500 arrive for hours 22 and 23 of yesterday, followed by 300 for
        // hour 1 of today.
        watch.sendRealTimeSteps(yesterday, 22, 400);
        watch.sendRealTimeSteps(yesterday, 23, 500);
        watch.sendRealTimeSteps(today, 1, 300);
        shadowOf(Looper.getMainLooper()).idle();

        // Today's row holds only the 300 sent after midnight, not 400 + 500 + 300 = 1200. Its hour
        // details list that hour as "60", which is hour 1 times 60 minutes.
        StepOneDayAllInfo day = UTESQLOperate.getInstance(context).queryRunWalkInfo(today);
        assertEquals(300, day.getStep());
        assertEquals("[[\"60\",\"300\"]]", day.getHourDetails());
    }
}
