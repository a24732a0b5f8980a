/*
 * Seeds two visible cards in the stored json, opens the manage screen and unticks the second row's
 * checkbox. It then reads the json back to see that card's status turn to 0. Pressing back must
 * end the screen with RESULT_OK.
 */
package com.qd.beatxp.pedometer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.seltavan.beatxp.R;
import com.yc.pedometer.utils.HomeItemManageUtil;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Unticking a card stores it hidden, and leaving the screen tells the main screen to reload. */
@RunWith(RobolectricTestRunner.class)
public class HomeItemManageActivityTest {

    @Test
    public void untickedCardIsStoredHidden() {
        SPUtil.getInstance().setHomeItemManageJson("[{\"id\":1,\"status\":1},{\"id\":2,\"status\":1}]");
        HomeItemManageActivity activity = Robolectric.buildActivity(HomeItemManageActivity.class).setup().get();
        // Lets the list lay out its rows so that getChildAt can find the second one.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.myRecyclerView);
        ((CheckBox) list.getChildAt(1).findViewById(R.id.mCheckBox)).performClick();

        // Index 1 is the second stored card; the test relies on the rows following the stored
        // order.
        assertEquals(0, HomeItemManageUtil.getInstance().stringToJson(SPUtil.getInstance().getHomeItemManageJson()).get(1).getStatus());
        activity.onBackPressed();
        // RESULT_OK is the signal the main screen uses to reload its cards.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
