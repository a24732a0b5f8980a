/*
 * Exercises the two ways an ECG test can start, against a WatchStandIn that setUp installs at the
 * default address and connects. The first test begins on the empty screen and confirms the profile
 * dialog. It then waits until the stored records are not empty before checking the values and the
 * start frame the watch received. The second test starts on the watch and checks that no start
 * frame was sent. Both tests end on the report screen, reached through the intent the testing
 * activity starts once its result dialog is answered.
 */
package com.seltavan.beatxp.ecg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.qd.beatxp.pedometer.ecg.EcgEmptyActivity;
import com.qd.beatxp.pedometer.ecg.EcgInfo;
import com.qd.beatxp.pedometer.ecg.EcgReportActivity;
import com.qd.beatxp.pedometer.ecg.EcgTestingActivity;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Taking an ECG on the watch, from the home card's empty screen or from the watch itself. */
@RunWith(RobolectricTestRunner.class)
public class TakeEcgTest {
    private WatchStandIn watch;

    @Before
    public void setUp() throws Exception {
        EcgTestSupport.fresh();
        watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        EcgTestSupport.connect(watch);
    }

    /**
     * Reads every stored ECG record through the SQLite helper, ordered by the " ASC" argument. It
     * serves both as the wait condition and as the way to fetch the stored record.
     */
    private static List<EcgInfo> records() {
        return UTESQLOperate.getInstance(RuntimeEnvironment.getApplication()).queryEcgAll(" ASC");
    }

    @Test
    public void testIsStoredWithItsIndexesAndOpensTheReport() throws Exception {
        // No record yet: the home card opens the empty screen; the first test confirms the profile.
        EcgEmptyActivity empty = EcgTestSupport.open(EcgEmptyActivity.class, EcgTestSupport.intent(EcgEmptyActivity.class));
        empty.findViewById(R.id.Body_Start).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Confirming the dialog starts the testing activity; its intent is taken from the empty
        // screen and opened here.
        EcgTestingActivity testing = EcgTestSupport.open(EcgTestingActivity.class, shadowOf(empty).getNextStartedActivity());

        // Polls until the first record is stored, because the result arrives only after the watch
        // has sent its data.
        EcgTestSupport.waitFor("the result", () -> !records().isEmpty());
        // The first 0xF6 frame the watch received must be exactly these two bytes.
        assertArrayEquals(new byte[]{(byte) 0xF6, 0x11}, watch.received(0xF6).get(0));
        // 75 beats a minute, RR intervals alternating 840 and 760 ms
        EcgInfo record = records().get(0);
        // The mean RR interval is (840 + 760) / 2 = 800 ms, and 60000 / 800 = 75 beats a minute.
        assertEquals(75, record.getEcgAverageRate());
        // The alternating 840 and 760 ms intervals differ by 80 ms each time, which matches the
        // expected HRV of 80.
        assertEquals(80, record.getEcgHRV());
        assertEquals(0, record.getEcgRiskLevel());
        // Person 0 is the user, because the profile was confirmed rather than declined; the report
        // later shows ECG_Person_Me for it.
        assertEquals(0, record.getWhichPerson());
        // The raw samples are kept as one comma-separated string, and 333 * 9 = 2997 values are
        // expected.
        assertEquals(333 * 9, record.getRealEcgValueArray().split(",").length);

        shadowOf(Looper.getMainLooper()).idle();
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(testing.getString(R.string.Body_Test_Success), EcgTestSupport.text(done, R.id.tv_message));
        done.findViewById(R.id.confirm).performClick();
        Intent report = shadowOf(testing).getNextStartedActivity();
        // The report is opened for this very record, matched by the calendarTime extra.
        assertEquals(record.getCalendarTime(), report.getStringExtra("calendarTime"));
        EcgReportActivity activity = EcgTestSupport.open(EcgReportActivity.class, report);
        assertEquals("Heart rate 75 bpm", EcgTestSupport.text(activity, R.id.ecg_rate_value));
        assertEquals(activity.getString(R.string.ECG_Person_Me), EcgTestSupport.text(activity, R.id.ecg_who));
        // The testing screen finishes itself once it has handed over to the report.
        assertTrue(testing.isFinishing());
    }

    @Test
    public void testStartedOnTheWatchForSomeoneElse() throws Exception {
        watch.ecgSeconds = 10;
        watch.startEcgOnWatch();
        // A short idle lets the app react to the watch starting a test and launch the testing
        // screen from the application context.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // This extra marks a test that began on the band; the first test's intent from the empty
        // screen does not set it.
        assertTrue(opened.getBooleanExtra("ecg_start_test_from_band_key", false));
        EcgTestingActivity testing = EcgTestSupport.open(EcgTestingActivity.class, opened);

        EcgTestSupport.waitFor("the result", () -> !records().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // no start command went to the watch; "No" marks the test as someone else's
        assertEquals(0, watch.received(0xF6).size());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        // The stored record is switched to person 1 by that answer, before the report opens.
        assertEquals(1, records().get(0).getWhichPerson());
        EcgReportActivity report = EcgTestSupport.open(EcgReportActivity.class, shadowOf(testing).getNextStartedActivity());
        assertEquals(report.getString(R.string.ECG_Person_Other), EcgTestSupport.text(report, R.id.ecg_who));
    }
}
