/*
 * Checks how the blood-pressure screens use CsHealthCloudServer, with a WatchStandIn that reports
 * the cuffless feature. openWithCalibration connects the watch and stores a login status and the
 * id u42, then opens the details screen. Tapping calibrate there logs in to the cloud with that
 * id, stores a PID and starts the calibration screen, where cuffValuesEntered types 128/84. The
 * tests then follow the coefficients to the watch, a lost network, a refused login, and two resets
 * that share one login's token. The server is started for each test and stopped after it.
 */
package com.seltavan.beatxp.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.qd.beatxp.pedometer.BpCalibrateActivity;
import com.qd.beatxp.pedometer.BpDetailsActivity;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.hosts.CsHealthCloudServer;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.utils.GBUtils;
import com.yc.pedometer.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Starting a blood-pressure calibration logs the user in to the calibration cloud; clearing
 * it resets the cloud's calibration with the token of that one login.
 */
@RunWith(RobolectricTestRunner.class)
public class BpCalibrationCloudTest {
    private CsHealthCloudServer cloud;
    private WatchStandIn watch;

    @Before
    public void setUp() throws Exception {
        HealthTestSupport.fresh();
        cloud = CsHealthCloudServer.start();
    }

    @After
    public void tearDown() {
        // Stops the server that setUp started for this test.
        cloud.stop();
    }

    private BpDetailsActivity openWithCalibration() {
        // The field keeps the watch, so tests can read the commands it received.
        watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        watch.features[4] = 1048576; // cuffless blood pressure (calibration)
        HealthTestSupport.connect(watch);
        // The stored id u42 is what the cloud login below must send as its login name.
        SPUtil.getInstance().setLoginStatus(6);
        SPUtil.getInstance().setTmallGenieID("u42");
        // The home BP card opens this screen for a watch (device type 0).
        return Robolectric.buildActivity(BpDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BpDetailsActivity.class)).setup().get();
    }

    /** Then the calibration: the cuff's values go to the cloud, whose coefficients go on to the watch. */
    @Test
    public void loginThenCalibrationScreen() throws Exception {
        Intent next = calibrationScreen(openWithCalibration());

        assertEquals(BpCalibrateActivity.class.getName(), next.getComponent().getClassName());
        CsHealthCloudServer.Received login = cloud.received("/gromit/entry/enterpriselogin").get(0);
        assertEquals("u42", login.fields.get("thridloginname"));
        // The password is the MD5 of "ute" followed by the id, as 32 hex digits.
        assertEquals(md5("uteu42"), login.fields.get("password"));
        assertEquals("Email", login.fields.get("surname"));
        // The PID is "p" followed by the id's String.hashCode in hex: "u42".hashCode() = 117 * 961
        // + 52 * 31 + 50 = 114099 = 0x1bdb3, which gives "p1bdb3".
        assertEquals("p" + Integer.toHexString("u42".hashCode()), SPUtil.getInstance().getBpCalibratePID());

        View values = cuffValuesEntered(next);
        values.findViewById(R.id.bp_calibrate_value_positive).performClick();
        // Waits for the flag that records the calibration as done.
        HealthTestSupport.waitFor("the calibration on the watch", () -> SPUtil.getInstance().getBpHasCalibrate());
        // 9A 05 and the cloud's coefficients: 128, 84, then the watch's last measured block (4: 120/80, 75 bpm)
        byte[] co = watch.received(0x9A).get(watch.received(0x9A).size() - 1);
        // In hex, 128 is 80 and 84 is 54, and 4, 120, 80 and 75 are 04, 78, 50 and 4B.
        assertEquals("9A0580540478504B", GBUtils.getInstance().bytes2HexString(co));
    }

    /** The network drops while the watch calibrates: the screen says the upload failed and offers another go. */
    @Test
    public void cloudLostDuringCalibrationAsksAgain() throws Exception {
        Intent next = calibrationScreen(openWithCalibration());
        View values = cuffValuesEntered(next);
        // nothing listens there any more
        System.setProperty("beatxp.vendor_url", "http://127.0.0.1:9/");
        values.findViewById(R.id.bp_calibrate_value_positive).performClick();

        String failed = RuntimeEnvironment.getApplication().getString(R.string.bp_calibrate_submit_failed);
        // The message view can be missing while another dialog is the latest, so its presence is
        // checked before its text is compared.
        HealthTestSupport.waitFor("the upload failure", () -> ShadowDialog.getLatestDialog().findViewById(R.id.no_title_message) != null
                && failed.equals(HealthTestSupport.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.no_title_message)));
        // The failed upload must leave the calibration flag unset.
        assertFalse(SPUtil.getInstance().getBpHasCalibrate());
    }

    @Test
    public void refusedLoginStaysOnTheScreen() throws Exception {
        BpDetailsActivity activity = openWithCalibration();
        // The cloud knows this id with another password.
        cloud.register("u42", md5("other"));
        activity.findViewById(R.id.calibrate_start).performClick();
        // Exactly one login request reaches the server before the checks run.
        HealthTestSupport.waitFor("the login answer", () -> cloud.received("enterpriselogin").size() == 1);
        HealthTestSupport.waitFor("the dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);

        // A refused login must start no screen and store no PID.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", SPUtil.getInstance().getBpCalibratePID());
    }

    @Test
    public void clearCalibrationLogsInOnceAndResets() throws Exception {
        BpDetailsActivity activity = openWithCalibration();
        SPUtil.getInstance().setBpHasCalibrate(true);
        // Gives the cloud a stored calibration, which the resets must clear.
        cloud.calibration = "78500478504B";
        activity.findViewById(R.id.showInfoDialog).performClick();
        View reset = ShadowDialog.getLatestDialog().findViewById(R.id.reset_calibrate);

        // The first tap clears the local flag, and the second tap must send a reset to the server
        // again.
        reset.performClick();
        HealthTestSupport.waitFor("the reset", () -> !SPUtil.getInstance().getBpHasCalibrate());
        reset.performClick();
        HealthTestSupport.waitFor("the second reset", () -> cloud.received("/mulit/resetmc/v2/s2").size() == 2);

        assertNull(cloud.calibration);
        // Both resets share one login: the server sees only one login request, and the second
        // reset's vtoken header equals the vtoken in that login's reply.
        assertEquals(1, cloud.received("/gromit/entry/enterpriselogin").size());
        String token = cloud.received("/gromit/entry/enterpriselogin").get(0).reply.get("vtoken");
        assertEquals(token, cloud.received("/mulit/resetmc/v2/s2").get(1).headers.getFirst("vtoken"));
        assertFalse(SPUtil.getInstance().getBpHasCalibrate());
    }

    private static String md5(String text) throws Exception {
        // Hashes the UTF-8 bytes. BigInteger with signum 1 reads the digest as positive, and %032x
        // pads it to 32 lowercase hex digits, keeping leading zeros.
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /** Taps calibrate on the details screen and returns the screen it opens. */
    private static Intent calibrationScreen(BpDetailsActivity activity) throws Exception {
        activity.findViewById(R.id.calibrate_start).performClick();
        // One-element array, because the lambda may only capture effectively final locals; it
        // keeps the intent that getNextStartedActivity removes from the queue.
        Intent[] next = new Intent[1];
        HealthTestSupport.waitFor("the calibration screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the calibration screen, starts it and enters the cuff's 128/84; returns the values dialog. */
    private static View cuffValuesEntered(Intent calibrationScreen) {
        BpCalibrateActivity calibrate = Robolectric.buildActivity(BpCalibrateActivity.class, calibrationScreen).setup().get();
        // Starting the calibration opens the values dialog, which is taken as the latest dialog's
        // decor view.
        HealthTestSupport.click(calibrate.findViewById(R.id.layout_start));
        View values = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) values.findViewById(R.id.et_bp_calibrate_high)).setText("128");
        ((EditText) values.findViewById(R.id.et_bp_calibrate_low)).setText("84");
        return values;
    }
}
