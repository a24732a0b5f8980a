package com.qd.beatxp.pedometer.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.qd.beatxp.activity.BeatMovementToPushActivity;
import com.qd.beatxp.activity.BeatUnitSettingActivity;
import com.qd.beatxp.pedometer.GeneralSettingActivity;
import com.qd.beatxp.pedometer.RateMonitorActivity;
import com.qd.beatxp.pedometer.SitReminderActivity;
import com.qd.beatxp.pedometer.WristDetectionSwitchActivity;
import com.qd.beatxp.pedometer.bodyfat.BodyInformationActivity;
import com.qd.beatxp.pedometer.ecg.EcgTestingActivity;
import com.qd.beatxp.pedometer.mood.MoodPressureFatigueInfo;
import com.qd.beatxp.pedometer.oxygen.OxygenSettingActivity;
import com.qd.beatxp.pedometer.temperature.TemperatureInfo;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.hosts.AccountApiServer;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.dizo.http.ConfigureServiceUtils;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.util.Arrays;

import java.util.List;

/**
 * Rules of the band link that many screens rely on: a setting changed during a sync is queued and
 * written once the sync has moved on, a command carries what its screens set, and a sleep history
 * with a wrong checksum is asked for again, at most three times.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchCommandRulesTest {

    @Before
    public void freshApp() throws Exception {
        // Runs before every test so that singletons and prefs objects from an earlier test are not
        // reused.
        FreshApp.reset();
    }

    private WatchStandIn connect(Context context) {
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        Robolectric.setupService(BluetoothLeService.class);
        BLEServiceOperate.getInstance(context).getBleService().connect(watch.address, 20);
        return watch;
    }

    /**
     * The prefs set below are what the queued frame must carry: with the switch on and 45 minutes,
     * the single 0xC3 frame reads byte 1 = 1 and byte 2 = 45.
     */
    @Test
    public void settingQueuedDuringSyncIsWrittenLater() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtil.getInstance().setSittingRemindSwitch(true);
        SPUtil.getInstance().setSittingRemindTime(45);
        // Registered before connecting, so the step-sync result of the connect sync reaches it.
        WriteCommandToBLE.getInstance(context).setICallback(new ICallback() {
            @Override
            public void OnResult(boolean isSuccess, int status) {
                // what a reminder screen does when the user changes it while a sync runs
                if (status == ICallbackStatus.OFFLINE_STEP_SYNC_OK && !GlobalVariable.SYNC_CLICK_ENABLE) {
                    SyncParameterUtils.getInstance(context).addCommandIndex(SyncParameterUtils.SYNC_SIT_REMIND_COMMAND);
                }
            }

            // Only OnResult matters here; the other callbacks are left empty.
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
        // Idling runs the whole connect sync, including the command queued from the callback.
        shadowOf(Looper.getMainLooper()).idle();

        List<byte[]> sit = watch.received(0xC3);
        // Exactly one frame shows the queued command was written once, not repeated.
        assertEquals(1, sit.size());
        assertEquals(1, sit.get(0)[1]);
        assertEquals(45, sit.get(0)[2]);
        assertTrue(GlobalVariable.SYNC_CLICK_ENABLE);
    }

    /** Settings changed on their screens while the connect sync runs are sent once it has moved on. */
    @Test
    public void screenSettingsChangedDuringTheSyncFollowIt() {
        Context context = RuntimeEnvironment.getApplication();
        // A ButterKnife click turns this static flag off until a posted task turns it back on, so
        // it is set here for the first click to reach its handler.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        OxygenSettingActivity oxygen = Robolectric.buildActivity(OxygenSettingActivity.class).setup().get();
        WristDetectionSwitchActivity wrist = Robolectric.buildActivity(WristDetectionSwitchActivity.class).setup().get();
        WatchStandIn watch = connect(context);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // the full sync after the feature list has begun
        while (!SyncParameterUtils.getInstance(context).getCommandIndex().contains(SyncParameterUtils.SYNC_NONE_COMMAND)) {
            looper.runOneTask();
        }
        // The sync is still running here, so both clicks below happen during it.
        assertTrue(!GlobalVariable.SYNC_CLICK_ENABLE);
        oxygen.findViewById(R.id.oxygen_auto_test_switch).performClick();
        // ButterKnife takes the next click once the looper has run; the sync must not run on yet
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        wrist.findViewById(R.id.wrist_detection_switch_status).performClick();
        // No wrist frame yet: the setting is held until the looper lets the sync move on.
        assertTrue(watch.received(0xAD).isEmpty());
        looper.idle();

        byte[] oxygenAuto = watch.received(0xF3).get(0);
        // Only the first three bytes of the oxygen frame are compared; the wrist frame below is
        // compared whole, as two bytes.
        assertArrayEquals(new byte[]{(byte) 0xF3, 0x20, 1}, Arrays.copyOf(oxygenAuto, 3));
        assertArrayEquals(new byte[]{(byte) 0xAD, 1}, watch.received(0xAD).get(0));
        assertTrue(GlobalVariable.SYNC_CLICK_ENABLE);
    }

    /** A9 carries the temperature unit, the heart rate alarm and the sleep assist their screens set. */
    @Test
    public void personalParametersCarryTheirScreensSettings() {
        Context context = RuntimeEnvironment.getApplication();
        WatchStandIn watch = connect(context);
        // The connect sync is finished before any screen is opened, so each click writes its A9
        // frame directly.
        shadowOf(Looper.getMainLooper()).idle();

        Robolectric.buildActivity(BeatUnitSettingActivity.class).setup().get().findViewById(R.id.cl_hour12_system).performClick();
        // last() takes the newest A9 frame, so each assertion sees the frame the latest click
        // produced.
        assertEquals(1, last(watch, 0xA9)[7]); // Fahrenheit
        Robolectric.buildActivity(RateMonitorActivity.class).setup().get().findViewById(R.id.highest_rate_switch).performClick();
        // Both sides cast to byte, so a highest rate above 127 still compares equal even though it
        // reads as negative.
        assertArrayEquals(new byte[]{1, (byte) SPUtil.getInstance().getHighestRateValue()}, Arrays.copyOfRange(last(watch, 0xA9), 8, 10));
        Robolectric.buildActivity(GeneralSettingActivity.class).setup().get().findViewById(R.id.hr_sleep_assist_status).performClick();
        assertEquals(1, last(watch, 0xA9)[13]);
    }

    /** The sedentary reminder carries its lunch break: switch and window. */
    @Test
    public void sedentaryReminderCarriesItsLunchBreak() {
        Context context = RuntimeEnvironment.getApplication();
        WatchStandIn watch = connect(context);
        shadowOf(Looper.getMainLooper()).idle();
        // Set before the screen is built, so the 0xC3 frame that the lunch-break click sends has
        // the reminder switched on.
        SPUtil.getInstance().setSittingRemindSwitch(true);

        SitReminderActivity sit = Robolectric.buildActivity(SitReminderActivity.class).setup().get();
        sit.findViewById(R.id.lunch_break_switch_sed).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Bytes 7 to 11: lunch break switch 1, then a window of 12:00 to 14:00 as hour and minute
        // pairs.
        assertArrayEquals(new byte[]{1, 12, 0, 14, 0}, Arrays.copyOfRange(last(watch, 0xC3), 7, 12));
    }

    @Test
    public void wrongSleepChecksumIsAskedForAgainThenAccepted() {
        Context context = RuntimeEnvironment.getApplication();
        String today = CalendarUtil.getCalendar(0);
        WatchStandIn watch = connect(context);
        // Added after connect but before the looper runs, so the sync reads these records and the
        // checksum setting.
        watch.addSleep(today, 60, 2);
        watch.addSleep(today, 90, 30);
        watch.sleepChecksumError = 0x55;
        shadowOf(Looper.getMainLooper()).idle();

        // Three 0xB3 frames in all; the third is the two-byte frame ending 0xFA.
        assertEquals(3, watch.received(0xB3).size());
        assertArrayEquals(new byte[]{(byte) 0xB3, (byte) 0xFA}, watch.received(0xB3).get(2));
        assertEquals(30, UTESQLOperate.getInstance(context).querySleepInfo(today).getSleepTotalTime());
    }

    /** The histories the full sync asks for by feature: each is requested, its records stored, and the sync goes on to its end. */
    @Test
    public void historiesOfTheFullSyncAreAskedForAndStored() {
        Context context = RuntimeEnvironment.getApplication();
        String today = CalendarUtil.getCalendar(0);
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        watch.features[2] = 1 | 8192; // multi-sport, ECG
        watch.features[4] = 8; // temperature
        watch.features[5] = 32; // mood
        // 9 * 3600 + 30 * 60 + 15 = 34215 seconds, that is 09:30:15, with 366 as the reading.
        watch.addTemperature(today, 9 * 3600 + 30 * 60 + 15, 366);
        watch.addMood(today, 10 * 60, 70, 30, 20);
        Robolectric.setupService(BluetoothLeService.class);
        BLEServiceOperate.getInstance(context).getBleService().connect(watch.address, 20);
        shadowOf(Looper.getMainLooper()).idle();

        // The first frame sent with each of the four headers is the two-byte request ending 0xFA.
        for (int header : new int[]{0xF6, 0xF4, 0xF5, 0x9B}) {
            assertArrayEquals(new byte[]{(byte) header, (byte) 0xFA}, watch.received(header).get(0));
        }
        TemperatureInfo temperature = UTESQLOperate.getInstance(context).queryTemperatureAll().get(0);
        // The stored start keeps hour and minute only: 09:30:15 becomes today + "0930".
        assertEquals(today + "0930", temperature.getStartDate());
        // The raw 366 is stored as 36.6 degrees.
        assertEquals(36.6f, temperature.getBodyTemperature(), 0.001f);
        MoodPressureFatigueInfo mood = UTESQLOperate.getInstance(context).queryMoodPressureFatigueDate(today, " ASC").get(0);
        assertEquals(600, mood.getTime());
        assertEquals(Arrays.asList(70, 30, 20), Arrays.asList(mood.getMoodValue(), mood.getPressureValue(), mood.getFatigueValue()));
        assertTrue(GlobalVariable.SYNC_CLICK_ENABLE);
    }

    /**
     * Tests started on their screens while the connect sync runs are queued and started once it
     * has moved on: the body profile (BodyInformationActivity, 56) and the ECG (EcgTestingActivity, 57).
     */
    @Test
    public void testsStartedDuringTheSyncFollowIt() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtil.getInstance().setPersonageGender(true);
        SPUtil.getInstance().setPersonageAge(30);
        SPUtil.getInstance().setPersonageHeight(175);
        // 70.04 kg ends up in the frame as 0x1B58 = 7000, that is 70.0 × 100, so the second
        // decimal does not reach the watch.
        SPUtil.getInstance().setPersonageWeight(70.04f);
        ActivityController<BodyInformationActivity> profile = Robolectric.buildActivity(BodyInformationActivity.class).setup();
        EcgTestingActivity ecg = Robolectric.buildActivity(EcgTestingActivity.class).setup().get();
        WatchStandIn watch = connect(context);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (!SyncParameterUtils.getInstance(context).getCommandIndex().contains(SyncParameterUtils.SYNC_NONE_COMMAND)) {
            looper.runOneTask();
        }
        profile.get().findViewById(R.id.rl_personage_gender).performClick();
        // The profile screen is destroyed before the looper runs, which shows the queued F7 frame
        // is still sent after its screen has gone.
        profile.pause().stop().destroy();
        ecg.findViewById(R.id.Body_Start).performClick();
        // Neither test frame has been written yet; both wait for the sync to move on.
        assertTrue(watch.received(0xF7).isEmpty());
        assertTrue(watch.received(0xF6).isEmpty());
        looper.idle();

        // no test, a woman of 30, 175 cm, 70.0 kg
        assertArrayEquals(new byte[]{(byte) 0xF7, 0, 0, 30, (byte) 175, 0x1B, 0x58}, watch.received(0xF7).get(0));
        // Byte 175 is -81 as a Java byte, but both sides use the same cast, so the comparison
        // holds.
        assertArrayEquals(new byte[]{(byte) 0xF6, 0x11}, watch.received(0xF6).get(0));
        assertTrue(GlobalVariable.SYNC_CLICK_ENABLE);
    }

    /** A command a screen appends behind the sync's end marker (the sport list query, 0x92) is written after the sync. */
    @Test
    public void commandQueuedBehindTheEndMarkerFollowsTheSync() {
        Context context = RuntimeEnvironment.getApplication();
        ConfigureServiceUtils.BASE_URL = AccountApiServer.start().url();
        WatchStandIn watch = connect(context);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (!SyncParameterUtils.getInstance(context).getCommandIndex().contains(SyncParameterUtils.SYNC_NONE_COMMAND)) {
            looper.runOneTask();
        }
        // The screen is built only after the end marker is queued, so its command lands behind it.
        Robolectric.buildActivity(BeatMovementToPushActivity.class).setup();
        looper.idle();

        // The asserted frame is [0x9D, 1], and it arrives only once the looper has been idled.
        assertArrayEquals(new byte[]{(byte) 0x9D, 1}, watch.received(0x9D).get(0));
        assertTrue(GlobalVariable.SYNC_CLICK_ENABLE);
    }

    /**
     * Throws IndexOutOfBoundsException when no frame with that header was received, because
     * get(-1) is called on an empty list.
     */
    private static byte[] last(WatchStandIn watch, int header) {
        List<byte[]> list = watch.received(header);
        return list.get(list.size() - 1);
    }
}
