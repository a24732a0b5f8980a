package com.seltavan.beatxp.ecg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qd.beatxp.pedometer.ecg.EcgInfo;
import com.qd.beatxp.pedometer.ecg.EcgReportActivity;
import com.qd.beatxp.pedometer.ecg.EcgTestingActivity;
import com.qd.beatxp.pedometer.ecg.EcgUtil;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The report of the newest record, its HRV card, and labelling it. */
@RunWith(RobolectricTestRunner.class)
public class EcgReportTest {

    @Before
    public void setUp() throws Exception {
        EcgTestSupport.fresh();
    }

    /**
     * The fixed screen size gives the button checks below a known display height to measure
     * against.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void newestRecordIsShownAndLabelled() throws Exception {
        EcgTestSupport.record(8, 30, 64, 25);
        // Newer than the 08:30 record, so the report shows this one; it is kept so its stored
        // label can be read back.
        EcgInfo newest = EcgTestSupport.record(9, 15, 75, 80);
        // Records exist: the home card opens the report with a plain intent.
        EcgReportActivity report = EcgTestSupport.open(EcgReportActivity.class, EcgTestSupport.intent(EcgReportActivity.class));
        // Lets the report finish work posted at start before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Heart rate 75 bpm", EcgTestSupport.text(report, R.id.ecg_rate_value));
        RecyclerView cards = report.findViewById(R.id.caveat_recycle_view);
        // the HRV card of the newest record (the list opens scrolled to its expanded part)
        cards.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The HRV value of the newest record, 80, read once the list is back at the top.
        assertEquals("80", EcgTestSupport.text(cards, R.id.parent_right_text));
        assertEquals(report.getString(R.string.ECG_Tag_Add), EcgTestSupport.text(report, R.id.Add_label));

        report.findViewById(R.id.Add_label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog labels = ShadowDialog.getLatestDialog();
        // the labels scroll; both buttons stay whole on the screen
        for (int id : new int[]{R.id.cancel, R.id.confirm}) {
            TextView button = labels.findViewById(id);
            int[] at = new int[2];
            button.getLocationOnScreen(at);
            // The failure message names the button and its height. Whole means at least one text
            // line plus top and bottom padding tall, with the bottom edge at or above the
            // display's pixel height.
            assertTrue(button.getText() + " " + button.getHeight(), button.getHeight() >= button.getLineHeight()
                    + button.getPaddingTop() + button.getPaddingBottom()
                    && at[1] + button.getHeight() <= report.getResources().getDisplayMetrics().heightPixels);
        }
        ((CheckBox) labels.findViewById(R.id.CheckBox_1_1)).setChecked(true);
        ((CheckBox) labels.findViewById(R.id.CheckBox_3_1)).setChecked(true);
        ((EditText) labels.findViewById(R.id.ECG_label_et)).setText("stairs");
        // The two ticked boxes and the typed text are joined with "/" into the label shown on the
        // report.
        labels.findViewById(R.id.confirm).performClick();

        assertEquals("Tired/After exercise/stairs", EcgTestSupport.text(report, R.id.Add_label));
        String stored = UTESQLOperate.getInstance(RuntimeEnvironment.getApplication()).queryEcgInfo(newest.getCalendarTime()).getEcgLabel();
        // The stored label is JSON; parsed back through EcgUtil, its first habit field must read
        // 1.
        assertEquals(1, EcgUtil.getInstance().analysisLabelJson(stored).getHabitFirst());
        // The older 08:30 record keeps an empty label, so labelling touches only the record on
        // show.
        assertTrue(UTESQLOperate.getInstance(RuntimeEnvironment.getApplication()).queryEcgInfo("202612010830").getEcgLabel().isEmpty());
    }

    @Test
    public void aTestFromTheReportConfirmsTheProfileUnderTheTip() throws Exception {
        EcgTestSupport.record(9, 15, 75, 80);
        EcgTestSupport.connect(WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS));
        EcgReportActivity report = EcgTestSupport.open(EcgReportActivity.class, EcgTestSupport.intent(EcgReportActivity.class));
        report.findViewById(R.id.start_test).performClick();

        // start_test opens the profile dialog and shows the personal tip on the report beneath it.
        Dialog profile = ShadowDialog.getLatestDialog();
        ViewGroup tip = report.findViewById(R.id.Body_personal_tip);
        String tipText = ((TextView) tip.getChildAt(0)).getText().toString();
        assertTrue(tip.isShown());
        // The tip's first child is its text; it must hold no "#", and the failure message shows
        // the text.
        assertFalse(tipText, tipText.contains("#"));
        assertFalse(profile.findViewById(R.id.tv_personage_goals_kong).isShown());
        profile.findViewById(R.id.confirm).performClick();
        // Confirming the profile starts EcgTestingActivity from the report.
        assertEquals(EcgTestingActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
    }
}
