/*
 * Drives one ECG record from the report screen into the statistics screen under Robolectric and
 * checks what that screen shows. The record is stored before the report opens. The statistics tap
 * only records an intent, which is then handed to EcgTestSupport.open. The main looper is idled
 * after each step so that queued work runs before the assertions. The bar's level appears only
 * once the curve has been drawn, so the test draws the curve onto an offscreen bitmap itself.
 */
package com.seltavan.beatxp.ecg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.qd.beatxp.pedometer.ecg.EcgReportActivity;
import com.qd.beatxp.pedometer.ecg.EcgSlideCurveView;
import com.qd.beatxp.pedometer.ecg.EcgStatisticsActivity;
import com.seltavan.beatxp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The HRV trend over all records, with the chosen record's level on the bar. */
@RunWith(RobolectricTestRunner.class)
public class EcgStatisticsTest {

    @Before
    public void setUp() throws Exception {
        EcgTestSupport.fresh();
    }

    @Test
    public void hrvTrendShowsTheRecordsAndTheirLevel() throws Exception {
        // The last argument, 25, is the HRV that later appears as "25 Low" on the bar.
        EcgTestSupport.record(8, 30, 64, 25);
        EcgReportActivity report = EcgTestSupport.open(EcgReportActivity.class, EcgTestSupport.intent(EcgReportActivity.class));
        report.findViewById(R.id.body_statistics).performClick();
        // The report's click does not open the screen; the started intent is read from the
        // report's shadow and opened here.
        EcgStatisticsActivity statistics = EcgTestSupport.open(EcgStatisticsActivity.class, shadowOf(report).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = statistics.findViewById(R.id.main_tab);
        // Only the HRV tab is expected, so the count is exactly one.
        assertEquals(1, tabs.getTabCount());
        assertEquals(statistics.getString(R.string.HRV_Title), tabs.getTabAt(0).getText().toString());
        assertEquals(statistics.getString(R.string.HRV_Des), EcgTestSupport.text(statistics, R.id.tv_body_statistics_details_01));
        // drawing the curve selects the record: HRV 25 ms is below 30, the low level
        EcgSlideCurveView curve = statistics.findViewById(R.id.slide_curve);
        // The bitmap takes the curve's laid-out size; drawing into it is what triggers the
        // selection the bar depends on.
        curve.draw(new Canvas(Bitmap.createBitmap(curve.getWidth(), curve.getHeight(), Bitmap.Config.ARGB_8888)));
        // Idled again so anything the draw queued on the main looper runs before the bar is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The content description joins the HRV value and the level word with a single space.
        assertEquals("25 Low", statistics.findViewById(R.id.mEcgHorizontalBar).getContentDescription().toString());
    }
}
