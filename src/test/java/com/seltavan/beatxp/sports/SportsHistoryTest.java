package com.seltavan.beatxp.sports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sports.activity.HistoryActivity;
import com.seltavan.beatxp.R;
import com.yc.pedometer.sports.entity.ExerciseData;
import com.yc.pedometer.sports.fragment.HistoryFragment;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 66: the stored outdoor runs show as rows of the workout history. */
@RunWith(RobolectricTestRunner.class)
public class SportsHistoryTest {

    @Test
    public void storedRunsShowAsHistoryRows() {
        SportsTestSupport.fresh();
        SPUtil.getInstance().setMetriceUnit(true);
        UTESQLOperate db = UTESQLOperate.getInstance(RuntimeEnvironment.getApplication());
        db.insertOrUpdateExcise(run("20240503073000", 2500, 900));
        db.insertOrUpdateExcise(run("20240504073000", 5250, 1800));

        // The Sports tab's history link opens the screen with page 999.
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class).putExtra("page", 999)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Without a watch the first tab is the outdoor run (type 34), newest first.
        RecyclerView list = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HistoryFragment && f.isResumed()) {
                list = f.getView().findViewById(R.id.recyclerView);
            }
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("5.25" + activity.getString(R.string.Kilometer), ((TextView) first.findViewById(R.id.txtDistance)).getText().toString());
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("2.50" + activity.getString(R.string.Kilometer), ((TextView) second.findViewById(R.id.txtDistance)).getText().toString());
    }

    private static ExerciseData run(String start, float metres, int seconds) {
        ExerciseData e = new ExerciseData();
        e.startDate = start;
        e.sportsType = 34;
        e.distance = metres;
        e.duration = seconds;
        e.gpsDataList = "[]";
        return e;
    }
}
