package com.seltavan.beatxp.ecg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qd.beatxp.pedometer.ecg.EcgAlgoAnalysis;
import com.qd.beatxp.pedometer.ecg.EcgEmptyActivity;
import com.qd.beatxp.pedometer.ecg.EcgInfo;
import com.qd.beatxp.pedometer.ecg.EcgReportActivity;
import com.qd.beatxp.pedometer.ecg.EcgTestingActivity;
import com.qd.beatxp.pedometer.ecg.EcgUtil;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The rules the ECG jobs rest on: the R-peak analysis, its indexes, and the test's error paths. */
@RunWith(RobolectricTestRunner.class)
public class EcgRulesTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts from fresh singletons so no earlier test's Context, records or
        // listeners carry over.
        EcgTestSupport.fresh();
    }

    /** A trace at 100 samples a second with a narrow upward R peak at each given sample. */
    private static List<Double> trace(int length, int... beats) {
        List<Double> samples = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            double v = 500;
            for (int b : beats) {
                // A Gaussian with a spread of one sample: the value peaks at 1400 on b and is back
                // below 501 four samples away, so each beat is a narrow spike on a flat 500 line.
                v += 900 * Math.exp(-(i - b) * (i - b) / 2.0);
            }
            samples.add(v);
        }
        return samples;
    }

    /** Beats from sample 120 on; the first (within the 2 s the threshold settles in) is not counted. */
    private static int[] beatsEvery(int... rr) {
        int[] beats = new int[rr.length + 1];
        // For beatsEvery(150, 100) the beats are at 120, 270 and 370; at 100 Hz an interval of 100
        // samples is 1000 ms.
        beats[0] = 120;
        for (int i = 0; i < rr.length; i++) {
            beats[i + 1] = beats[i] + rr[i];
        }
        return beats;
    }

    @Test
    public void liveRateFollowsTheLastFourBeats() {
        EcgAlgoAnalysis analysis = new EcgAlgoAnalysis();
        List<Integer> rates = new ArrayList<>();
        analysis.setListener(rates::add);
        // 1000 ms, then 500 ms intervals: the mean of the last four intervals moves from 60 to 120
        analysis.addData(trace(800, beatsEvery(150, 100, 100, 50, 50, 50, 50)));
        // Counted beats start at 270, giving intervals of 1000, 1000, 500, 500, 500 and 500 ms.
        // The means of the last up to four are 1000, 1000, 833, 750, 625 and 500 ms, and 60000 /
        // mean gives 60, 60, 72, 80, 96 and 120.
        assertEquals(List.of(60, 60, 72, 80, 96, 120), rates);
    }

    @Test
    public void irregularRhythmRaisesTheRiskAndNoiseLowersTheStrength() {
        EcgAlgoAnalysis analysis = new EcgAlgoAnalysis();
        // 800 ms beats with one early beat (500 ms) and the pause after it (1100 ms), then a 2.5 s gap
        analysis.addData(trace(1200, beatsEvery(150, 80, 80, 50, 110, 80, 80, 250, 80)));
        EcgInfo info = analysis.toEcgInfo(Calendar.getInstance());
        // valid RR: 800 800 500 1100 800 800 800 (the 2500 ms gap is no beat interval)
        assertEquals(88, info.getEcgStrength());
        assertEquals(29, info.getEcgRiskLevel());
        // The seven valid intervals add up to 5600 ms, a mean of 800 ms, and 60000 / 800 = 75.
        assertEquals(75, info.getEcgAverageRate());
        assertEquals(2, EcgUtil.getInstance().ecgTypePaddingStatus(2, info));
    }

    @Test
    public void flatTraceFindsNoBeats() {
        EcgAlgoAnalysis analysis = new EcgAlgoAnalysis();
        List<Integer> rates = new ArrayList<>();
        analysis.setListener(rates::add);
        analysis.addData(trace(1000));
        EcgInfo info = analysis.toEcgInfo(Calendar.getInstance());
        assertTrue(rates.isEmpty());
        assertEquals(0, info.getEcgAverageRate());
        assertEquals(0, info.getEcgHRV());
        // Even with no beats the raw trace is kept, one comma-separated value per input sample.
        assertEquals(1000, info.getRealEcgValueArray().split(",").length);
    }

    @Test
    public void failedTestStoresNothingAndOffersHelp() throws Exception {
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        watch.ecgSeconds = 5;
        watch.ecgResult = 0;
        EcgTestSupport.connect(watch);
        SPUtil.getInstance().setEcgConfirmNoLongerRemind(true);
        EcgEmptyActivity empty = EcgTestSupport.open(EcgEmptyActivity.class, EcgTestSupport.intent(EcgEmptyActivity.class));
        // the profile was confirmed before: the test starts at once
        empty.findViewById(R.id.Body_Start).performClick();
        EcgTestingActivity testing = EcgTestSupport.open(EcgTestingActivity.class, shadowOf(empty).getNextStartedActivity());
        EcgTestSupport.waitFor("the end", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(testing.getString(R.string.Body_Test_Timeout), EcgTestSupport.text(ShadowDialog.getLatestDialog(), R.id.tv_message));
        // The ascending query over all records returns an empty list, so the failed test saved
        // nothing.
        assertTrue(UTESQLOperate.getInstance(RuntimeEnvironment.getApplication()).queryEcgAll(" ASC").isEmpty());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals("com.qd.beatxp.pedometer.ecg.EcgHelpActivity", shadowOf(testing).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void testNeedsTheWatchAndCannotBeLeftWhileRunning() throws Exception {
        // The report screen is opened with one record already stored and no watch connected, so
        // starting a test only shows the toast.
        EcgTestSupport.record(8, 30, 64, 25);
        EcgReportActivity report = EcgTestSupport.open(EcgReportActivity.class, EcgTestSupport.intent(EcgReportActivity.class));
        report.findViewById(R.id.start_test).performClick();
        assertEquals(report.getString(R.string.please_connect_bracelet), ShadowToast.getTextOfLatestToast());

        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        watch.ecgSeconds = 5;
        EcgTestSupport.connect(watch);
        EcgTestingActivity testing = EcgTestSupport.open(EcgTestingActivity.class, EcgTestSupport.intent(EcgTestingActivity.class));
        // The running state is read from the hidden back button together with exactly one command
        // with header 0xF6 received by the watch.
        EcgTestSupport.waitFor("the start", () -> testing.findViewById(R.id.back).getVisibility() != android.view.View.VISIBLE
                && watch.received(0xF6).size() == 1);
        // One virtual second passes before back is pressed, still inside the 5 s test.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        testing.onBackPressed();
        assertEquals(testing.getString(R.string.Ecg_Test_Unfinish_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(!testing.isFinishing());
    }
}
