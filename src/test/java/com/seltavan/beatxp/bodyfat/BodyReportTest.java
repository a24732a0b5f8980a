/*
 * Tests the report screen on the newest of two stored records. It checks the score and its
 * comment, the body type, the body age, and how the indices are split into low, standard and high
 * lists. It also checks that a row expands to show its comment, that the body-type screen opens
 * for the same record, and that sharing sends a PNG through the chooser.
 */
package com.seltavan.beatxp.bodyfat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qd.beatxp.pedometer.bodyfat.BodyReportActivity;
import com.qd.beatxp.pedometer.bodyfat.BodyTypeActivity;
import com.seltavan.beatxp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The report of the latest measurement, its body type, and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class BodyReportTest {

    @Before
    public void setUp() throws Exception {
        BodyTestSupport.fresh();
    }

    /**
     * Casts the found view to TextView, so it throws if the id belongs to another kind of view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void reportOfTheLatestMeasurement() {
        BodyTestSupport.saveMeasurement("202601050900", 30f);
        BodyTestSupport.saveMeasurement("202602100830", 21.43f);
        // The home body-fat card opens the report with a plain intent once a record exists.
        BodyReportActivity activity = Robolectric.buildActivity(BodyReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BodyReportActivity.class)).setup().get();

        // Fat, water, BMR, bone salt and muscle in their upper-middle thirds (0.9 or 1 of 14.28
        // each), protein just under standard (0.8), BMI 22.9 (0.9): 91 points.
        assertEquals("91", text(activity, R.id.tv_body_score_value));
        assertEquals(activity.getString(R.string.Body_Score_comment_1), text(activity, R.id.tv_body_score_details));
        // standard muscle and standard fat
        assertEquals(activity.getString(R.string.Body_Type_5), text(activity, R.id.Body_Type));
        // 30 + round((70 / 52 - 1.4) / 0.03)
        assertEquals("28", text(activity, R.id.tv_body_age_value));
        // protein is low, the seven others standard
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.low_recycle_view)).getAdapter().getItemCount());
        // Low and standard together hold all eight indices, so the high section stays hidden.
        assertEquals(7, ((RecyclerView) activity.findViewById(R.id.standard_recycle_view)).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_body_hight).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_body_caveat).getVisibility());
        // tapping the protein row opens its comment under it
        RecyclerView low = activity.findViewById(R.id.low_recycle_view);
        // Tapping inserts a child row under the protein row, which takes the count from 1 to 2;
        // the idle lets the RecyclerView lay out the new child before getChildAt(1).
        low.getChildAt(0).findViewById(R.id.container).performClick();
        assertEquals(2, low.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        // Protein's comment is entry 2 of the body_index_comment array.
        assertEquals(activity.getResources().getStringArray(R.array.body_index_comment)[2],
                ((TextView) low.getChildAt(1).findViewById(R.id.child_left_text)).getText().toString());

        activity.findViewById(R.id.rl_body_type).performClick();
        Intent type = shadowOf(activity).getNextStartedActivity();
        // The body-type screen gets the calendarTime of the record being shown, the newer one.
        assertEquals("202602100830", type.getStringExtra("calendarTime"));
        BodyTypeActivity typeActivity = Robolectric.buildActivity(BodyTypeActivity.class, type).setup().get();
        assertEquals(activity.getString(R.string.Body_Type_5_comment), text(typeActivity, R.id.Body_Type_comment));

        // The settings button shares: a chooser that wraps ACTION_SEND of a PNG whose content Uri
        // comes from the app's own FileProvider authority.
        activity.findViewById(R.id.settings).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals("com.seltavan.beatxp.fileProvider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }
}
