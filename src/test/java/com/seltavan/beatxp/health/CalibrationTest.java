/*
 * Runs the heart-rate and blood-pressure calibrations against a WatchStandIn. Each test sets up
 * the watch's feature or calibration state before connecting it, then opens a screen with a plain
 * intent through open(). The tests check the commands the watch received and the dialogs the
 * screens show. The blood-pressure tests share calibrate(), which also asserts that the latest
 * 0x9A command was {0x9A, 2}. One test closes the heart-rate screen first and then has the watch
 * send a status, checking that nothing reacts.
 */
package com.seltavan.beatxp.health;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.qd.beatxp.pedometer.BpCalibrateActivity;
import com.qd.beatxp.pedometer.BpDetailsActivity;
import com.qd.beatxp.pedometer.RateCalibrationActivity;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Heart rate and blood pressure calibration run on the watch and end on the screen. */
@RunWith(RobolectricTestRunner.class)
public class CalibrationTest {

    @Before
    public void setUp() throws Exception {
        HealthTestSupport.fresh();
    }

    /**
     * setup() takes the screen through create, start and resume before the activity is returned.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen) {
        // The monitoring and blood pressure screens open these with a plain intent.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void heartRateCalibrationCompletes() {
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        HealthTestSupport.connect(watch);
        RateCalibrationActivity activity = open(RateCalibrationActivity.class);

        HealthTestSupport.click(activity.findViewById(R.id.btn_detection_calibration));

        // The first 0xED command the watch got must be {0xED, 1}, and the progress dialog must
        // show the completed text.
        assertArrayEquals(new byte[]{(byte) 0xED, 1}, watch.received(0xED).get(0));
        assertEquals(activity.getString(R.string.calibration_completed),
                HealthTestSupport.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.card_progress_message));
        // the finished dialog closes itself, which also stops its time-out timer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aClosedHeartRateCalibrationScreenGetsNoMoreWatchStatus() {
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        HealthTestSupport.connect(watch);
        ActivityController<RateCalibrationActivity> screen = Robolectric.buildActivity(RateCalibrationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RateCalibrationActivity.class)).setup();
        // Back is tapped and the screen destroyed before the watch sends anything.
        HealthTestSupport.click(screen.get().findViewById(R.id.back));
        screen.pause().stop().destroy();

        // A 0xED notification that arrives after destroy must not open a dialog.
        watch.notifyApp(new byte[]{(byte) 0xED, (byte) 253});
        shadowOf(Looper.getMainLooper()).idle();

        // The latest dialog is null, so no dialog was shown at any point in this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    private BpCalibrateActivity calibrate(WatchStandIn watch) {
        watch.features[4] = 1048576; // cuffless blood pressure (calibration)
        HealthTestSupport.connect(watch);
        BpCalibrateActivity activity = open(BpCalibrateActivity.class);
        // Tapping start must make {0x9A, 2} the latest 0x9A command; other 0x9A commands may come
        // before it.
        HealthTestSupport.click(activity.findViewById(R.id.layout_start));
        List<byte[]> sent = watch.received(0x9A);
        assertArrayEquals(new byte[]{(byte) 0x9A, 2}, sent.get(sent.size() - 1));
        return activity;
    }

    @Test
    public void bloodPressureCalibrationEndsWithTheValuesToConfirm() {
        BpCalibrateActivity activity = calibrate(WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS));

        // After a successful run, the button is back to the start label and the dialog for
        // entering values is open.
        assertEquals(activity.getString(R.string.bp_start_calibrate), HealthTestSupport.text(activity, R.id.bp_start));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.et_bp_calibrate_high));
    }

    /** Fewer than five measured blocks are not enough: the calibration fails. */
    @Test
    public void tooFewBlocksFail() {
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        // Three blocks, fewer than the five a calibration needs.
        watch.bpCalibrationBlocks = 3;
        BpCalibrateActivity activity = calibrate(watch);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.bp_calibrate_failed), HealthTestSupport.text(dialog.getWindow().getDecorView(), R.id.no_title_message));
    }

    /** The screen asks whether the watch holds a calibration; one that does measures. */
    @Test
    public void calibratedWatchMeasures() {
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        watch.features[4] = 1048576;
        // The watch reports a stored calibration, so tapping start must measure instead of
        // calibrating.
        watch.bpCalibrated = true;
        HealthTestSupport.connect(watch);
        BpDetailsActivity activity = open(BpDetailsActivity.class);
        HealthTestSupport.click(activity.findViewById(R.id.bp_start));

        assertTrue(SPUtil.getInstance().getBpHasCalibrate());
        // The first 0xF2 command must be {0xF2, 0x11}, and the stored flag must record the
        // calibration.
        assertArrayEquals(new byte[]{(byte) 0xF2, 0x11}, watch.received(0xF2).get(0));
    }
}
