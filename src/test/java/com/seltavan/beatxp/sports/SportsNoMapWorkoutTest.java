/*
 * Runs the workout screen that has no map against a connected watch. RxJava's computation
 * scheduler is replaced by a TestScheduler, so workout seconds pass only when advance is called.
 * connectWatch resets the app, installs the watch with the chosen feature bits, connects it
 * through the BLE service and requires the connect sync to finish; startBasketball then opens the
 * workout from the basketball page's Go button. Assertions read the commands the watch received
 * under 0x9B, the workout stored in the database, and the sound sources handed to the media
 * player. tearDown restores RxJava's schedulers so the frozen clock cannot reach other tests.
 */
package com.seltavan.beatxp.sports;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.FreshApp;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sports.activity.SportNoMapActivity;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.sports.device.Utils;
import com.yc.pedometer.sports.entity.ExerciseData;
import com.yc.pedometer.sports.fragment.PageFragment;
import com.yc.pedometer.utils.SPUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * A basketball workout started from the Sports tab runs on the watch's live readings, is
 * mirrored to the watch each second, locked, paused and finished by touch, and saved; the watch can
 * end it; the heart-rate alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class SportsNoMapWorkoutTest {
    /**
     * One clock per test instance, reused by every startBasketball call in that test; it moves
     * only through advance.
     */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void tearDown() {
        // Removes the scheduler handler that startBasketball installs; without this, later tests
        // would run on a clock that never moves.
        RxJavaPlugins.reset();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void basketballFromGoIsMirroredAndSaved() throws Exception {
        // Third feature list bit 1: the watch runs multi-sport sessions.
        WatchStandIn watch = connectWatch(0, 0, 1);
        // The connect sync has asked for the multi-sport history (0x9B 0xFA) already.
        int synced = watch.received(0x9B).size();
        ActivityController<SportNoMapActivity> workout = startBasketball();
        // The watch is told a multi-sport session of its type 10 (the app's 9 + 1) starts.
        assertArrayEquals(new byte[]{(byte) 0x9B, 1, 10}, watch.received(0x9B).get(synced));
        // What the watch measures during the session.
        watch.sportCalories = 42;
        watch.sportHeart = 118;
        watch.sportSteps = 900;

        // The first tick comes at 3 s, then one a second: 75 ticks by 77 s.
        advance(77);
        // Each second the watch got the workout: running (44), type 10, no GPS, 75 s, 0 m, 42 kcal, 900 steps, 118 bpm.
        List<byte[]> modes = watch.received(0x9B);
        // Only the last command received is checked, so it carries the totals after the 75th tick.
        assertArrayEquals(new byte[]{(byte) 0x9B, 44, 10, 0, 0, 0, 75, 0, 0, 0, 0, 42, 0, 3, (byte) 0x84, 118},
                modes.get(modes.size() - 1));

        // Locked, the screen hides its buttons until the unlock button is held for its second.
        SportNoMapActivity activity = workout.get();
        SportsTestSupport.touch(activity.findViewById(R.id.rlLock), 50);
        // While locked, the centre buttons are not shown.
        assertFalse(activity.findViewById(R.id.llCenter).isShown());
        SportsTestSupport.touch(activity.findViewById(R.id.customUnLock), 1200);
        // Pause, hold the finish button for its second, and confirm saving.
        SportsTestSupport.touch(activity.findViewById(R.id.llCenter), 50);
        SportsTestSupport.touch(activity.findViewById(R.id.longPress), 1200);
        ShadowDialog.getLatestDialog().findViewById(R.id.no_title_positive).performClick();
        // Lets the delayed work after the confirmation, saving and closing the screen, run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);

        // The watch is told the session ended, and the workout is stored with the watch's readings.
        modes = watch.received(0x9B);
        assertArrayEquals(new byte[]{(byte) 0x9B, 0, 10}, modes.get(modes.size() - 1));
        // Reads the latest stored workout of sport type 9, the same type the basketball page
        // passed in its intent.
        ExerciseData saved = UTESQLOperate.getInstance(RuntimeEnvironment.getApplication()).getLatestExerciseData(9);
        assertEquals(75, saved.duration);
        assertEquals(42f, saved.calories, 0.01f);
        assertEquals(900, saved.step);
        assertEquals(118, saved.heart);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void endedOnTheWatchIsSavedOnceLongEnough() throws Exception {
        WatchStandIn watch = connectWatch(0, 0, 1);
        // Ended on the watch after 20 s: the screen closes without keeping it.
        ActivityController<SportNoMapActivity> workout = startBasketball();
        watch.sportCalories = 30;
        // 22 seconds give ticks at 3 through 22, which is 20 ticks, so the workout lasts 20 s.
        advance(22);
        watch.endSportOnWatch(10);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(workout.get().isFinishing());
        // When nothing was stored, the lookup returns a record whose startDate is null, not a null
        // record.
        assertNull(UTESQLOperate.getInstance(RuntimeEnvironment.getApplication()).getLatestExerciseData(9).startDate);
        // Takes the first screen through the rest of its lifecycle so it is not still running when
        // the second workout starts.
        workout.pause().stop().destroy();

        // After 70 s the watch's end saves the workout too, with what it measured in this session.
        workout = startBasketball();
        // The watch's calorie count keeps rising from 30 to 42; only the 12 gained in this session
        // should be saved.
        watch.sportCalories += 12;
        // 72 seconds give ticks at 3 through 72, which is 70 ticks, matching the saved duration of
        // 70.
        advance(72);
        watch.endSportOnWatch(10);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        ExerciseData saved = UTESQLOperate.getInstance(RuntimeEnvironment.getApplication()).getLatestExerciseData(9);
        assertEquals(70, saved.duration);
        assertEquals(12f, saved.calories, 0.01f);
        assertTrue(workout.get().isFinishing());
    }

    @Test
    public void heartOverTheAlarmValueIsSaid() throws Exception {
        WatchStandIn watch = connectWatch(0, 0, 1);
        SPUtil.getInstance().setEnableHeartYuJing(true);
        SPUtil.getInstance().setHeartYuJingValue(150);
        Context app = RuntimeEnvironment.getApplication();
        List<DataSource> said = new ArrayList<>();
        // Records every DataSource the media player is asked about and reports a 500 ms clip, so
        // playback can go ahead.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            said.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        // Built from the same raw clip the app plays, so contains matches it through DataSource
        // equality.
        DataSource alarm = DataSource.toDataSource(app, Utils.getUriByRawId(app, R.raw.heartrate_en));

        // Below the alarm value nothing is said; at it, the heart-rate clip is.
        watch.sportHeart = 149;
        startBasketball();
        // 10 seconds give ticks at 3 through 10, all with a heart rate of 149, one below the alarm
        // value.
        advance(10);
        assertFalse(said.contains(alarm));
        watch.sportHeart = 150;
        // Two more ticks at 150, exactly the alarm value, are enough, so the alarm fires at the
        // value and not only above it.
        advance(2);
        assertTrue(said.contains(alarm));
    }

    /** The basketball page (9) of the Sports tab: Go opens the workout without a map. */
    private ActivityController<SportNoMapActivity> startBasketball() {
        // Installed before the screen is built, so timers the screen creates on the computation
        // scheduler use the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, PageFragment.newInstance(9)).commitNow();
        host.findViewById(R.id.txtGo2).performClick();
        Intent go = shadowOf(host).getNextStartedActivity();
        assertEquals(SportNoMapActivity.class.getName(), go.getComponent().getClassName());
        // The page passes its sport type as the sportType extra; -1 here would mean the extra is
        // missing.
        assertEquals(9, go.getIntExtra("sportType", -1));
        ActivityController<SportNoMapActivity> workout = Robolectric.buildActivity(SportNoMapActivity.class, go).setup();
        idle();
        return workout;
    }

    private void advance(int seconds) {
        for (int i = 0; i < seconds; i++) {
            // Moves one second at a time and idles after each, so every tick's main-thread work
            // finishes before the next tick.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            idle();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Connects a watch with these feature lists through the app's BLE service. */
    private static WatchStandIn connectWatch(int... features) throws Exception {
        FreshApp.reset();
        Context context = RuntimeEnvironment.getApplication();
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        // Copies the given lists into the start of watch.features; the arguments 0, 0, 1 set only
        // the third list.
        System.arraycopy(features, 0, watch.features, 0, features.length);
        Robolectric.setupService(BluetoothLeService.class);
        BLEServiceOperate.getInstance(context).getBleService().connect(watch.address, 20);
        idle();
        // Fails here if the connect sync did not finish during the idle above.
        assertTrue("connect sync finished", GlobalVariable.SYNC_CLICK_ENABLE);
        return watch;
    }
}
