/*
 * Three records are stored directly, and then the report is used as the entry point to the
 * history, details and trends screens. Each screen is built from the intent that the previous one
 * started, so the extras really flow from screen to screen. The history list mixes month header
 * rows with record rows, and those header rows count in item positions.
 */
package com.seltavan.beatxp.bodyfat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.qd.beatxp.pedometer.bodyfat.BodyDetailsActivity;
import com.qd.beatxp.pedometer.bodyfat.BodyHistoryActivity;
import com.qd.beatxp.pedometer.bodyfat.BodyReportActivity;
import com.qd.beatxp.pedometer.bodyfat.BodyStatisticsActivity;
import com.seltavan.beatxp.R;
import com.yc.pedometer.bodyfat.model.BodySectionBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The history of all measurements by month, one measurement's details, the trends. */
@RunWith(RobolectricTestRunner.class)
public class BodyHistoryTest {

    @Before
    public void setUp() throws Exception {
        // Clears stored records, so the list holds only the three saved below.
        BodyTestSupport.fresh();
    }

    @Test
    public void historyByMonthDetailsAndTrends() {
        // The first two records have the same fat value so that they differ only in date and
        // month.
        BodyTestSupport.saveMeasurement("202601050900", 21.43f);
        BodyTestSupport.saveMeasurement("202602100830", 21.43f);
        // over 27 % is the over-high band for a man under 40
        BodyTestSupport.saveMeasurement("202602120700", 30f);
        BodyReportActivity report = Robolectric.buildActivity(BodyReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BodyReportActivity.class)).setup().get();

        report.findViewById(R.id.body_history).performClick();
        // Built from the intent the history button started, not from a new one.
        BodyHistoryActivity history = Robolectric.buildActivity(BodyHistoryActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        ListView list = history.findViewById(R.id.MyListView);
        ListAdapter adapter = list.getAdapter();
        // newest month first: February, its two records newest first, then January
        String[] rows = new String[adapter.getCount()];
        for (int i = 0; i < rows.length; i++) {
            BodySectionBean bean = (BodySectionBean) adapter.getItem(i);
            rows[i] = bean.type == BodySectionBean.SECTION ? bean.getMessages().getYearMonth() : bean.getMessages().getCalendarTime();
        }
        assertArrayEquals(new String[]{"202602", "202602120700", "202602100830", "202601", "202601050900"}, rows);

        // Position 1 is the first record under the February header, because the header takes
        // position 0.
        shadowOf(list).performItemClick(1);
        Intent details = shadowOf(history).getNextStartedActivity();
        assertEquals("202602120700", details.getStringExtra("calendarTime"));
        BodyDetailsActivity detailsActivity = Robolectric.buildActivity(BodyDetailsActivity.class, details).setup().get();
        // fat now scores 0.5 instead of 0.9: 91.39 - 5.71 rounds to 86
        assertEquals("86", ((TextView) detailsActivity.findViewById(R.id.tv_body_score_value)).getText().toString());
        // The caveat is shown for this over-high record, while the report test expects it GONE for
        // a standard one.
        assertEquals(View.VISIBLE, detailsActivity.findViewById(R.id.ll_body_caveat).getVisibility());

        report.findViewById(R.id.body_statistics).performClick();
        BodyStatisticsActivity trends = Robolectric.buildActivity(BodyStatisticsActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        ViewPager pager = trends.findViewById(R.id.main_viewpager);
        // Eight trend pages, with BMI as the last one at index 7.
        assertEquals(8, pager.getAdapter().getCount());
        assertEquals(report.getString(R.string.Body_BMI), pager.getAdapter().getPageTitle(7));
    }
}
