/*
 * Walks the ECG screens from the report to the full trace, with two records seeded by
 * EcgTestSupport.record from hour, minute, heart rate and HRV. Each screen is opened from the
 * intent the previous one started: report to history list, list row to record details, details to
 * EcgDetailActivity. On the trace, the test waits for the strip cutting to finish, changes the
 * paper speed and checks that the first share strip was written as a JPEG.
 */
package com.seltavan.beatxp.ecg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.qd.beatxp.pedometer.ecg.EcgDetailActivity;
import com.qd.beatxp.pedometer.ecg.EcgHistoryActivity;
import com.qd.beatxp.pedometer.ecg.EcgHistoryDetailsActivity;
import com.qd.beatxp.pedometer.ecg.EcgReportActivity;
import com.seltavan.beatxp.R;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The history list, a record's details, its full trace with speed options and the share strips. */
@RunWith(RobolectricTestRunner.class)
public class EcgHistoryTest {

    @Before
    public void setUp() throws Exception {
        EcgTestSupport.fresh();
    }

    @Test
    public void historyRecordOpensItsTraceAndCutsTheShareStrips() throws Exception {
        // The 08:30 record has heart rate 64 and HRV 25; the 09:15 one, with heart rate 75 and HRV
        // 80, is newer and is the one followed through the screens.
        EcgTestSupport.record(8, 30, 64, 25);
        EcgTestSupport.record(9, 15, 75, 80);
        EcgReportActivity report = EcgTestSupport.open(EcgReportActivity.class, EcgTestSupport.intent(EcgReportActivity.class));
        report.findViewById(R.id.body_history).performClick();
        EcgHistoryActivity history = EcgTestSupport.open(EcgHistoryActivity.class, shadowOf(report).getNextStartedActivity());

        // one day header, then the records newest first: 09:15 with HRV 80 rated high
        ListView list = history.findViewById(R.id.MyListView);
        // Lays out the list's rows so getChildAt returns real views; without it the list has no
        // children to read.
        shadowOf(list).populateItems();
        // One header row plus the two records.
        assertEquals(3, list.getCount());
        assertEquals("80", EcgTestSupport.text(list.getChildAt(1), R.id.tv_HRV_value));
        assertEquals(history.getString(R.string.HRV_Level_High), EcgTestSupport.text(list.getChildAt(1), R.id.tv_ecg_status));
        shadowOf(list).performItemClick(1);
        Intent details = shadowOf(history).getNextStartedActivity();
        // The details screen is keyed by the record's calendar time, a string ending in the
        // record's hour and minute, 0915.
        assertEquals("202612010915", details.getStringExtra("calendarTime"));

        EcgHistoryDetailsActivity detailsScreen = EcgTestSupport.open(EcgHistoryDetailsActivity.class, details);
        assertEquals("Heart rate 75 bpm", EcgTestSupport.text(detailsScreen, R.id.ecg_rate_value));
        detailsScreen.findViewById(R.id.ll_see_detail).performClick();
        EcgDetailActivity trace = EcgTestSupport.open(EcgDetailActivity.class, shadowOf(detailsScreen).getNextStartedActivity());
        assertEquals("75", EcgTestSupport.text(trace, R.id.ecg_rate_value));

        // the page strips are cut (behind a progress dialog) once the trace is laid out
        Dialog cutting = ShadowDialog.getLatestDialog();
        // The dialog was grabbed right after the trace opened, so the wait ends when this progress
        // dialog closes, not any later one.
        EcgTestSupport.waitFor("the strips", () -> !cutting.isShowing());
        trace.findViewById(R.id.ll_speed).performClick();
        Dialog speeds = ShadowDialog.getLatestDialog();
        // Row 2 of the speed list sets speed type 2, which the trace labels 50mm/s.
        shadowOf((ListView) speeds.findViewById(R.id.lock_listxiew)).performItemClick(2);
        assertEquals(2, SPUtil.getInstance().getEcgSpeedType());
        assertEquals("50mm/s", EcgTestSupport.text(trace, R.id.speed));

        // the strip the PDF share is built from: the ten samples fit on one page
        assertTrue(new java.io.File(trace.getExternalFilesDir("dns/tbs/pic"), "dizo_ecg_pic_0.jpg").isFile());
    }
}
