/*
 * Stores a heart-rate alarm threshold that is not on the picker's grid, opens the alarm screen
 * from the tennis page's settings link, switches the alarm on and accepts the dialog. It then
 * checks that the alarm is enabled and that the stored threshold has become the grid's lowest
 * value. Each screen is built from the intent the previous click queued, so it receives exactly
 * the extras the app passes.
 */
package com.seltavan.beatxp.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.qd.beatxp.pedometer.sdk.FreshApp;
import com.qd.beatxp.pedometer.sports.activity.HeartAlarmActivity;
import com.seltavan.beatxp.R;
import com.yc.pedometer.sports.fragment.PageFragment;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The heart-rate alarm of a ball sport is switched on from the Sports tab with its threshold. */
@RunWith(RobolectricTestRunner.class)
public class SportsHeartAlarmTest {

    @Test
    public void alarmSwitchedOnStoresThreshold() throws Exception {
        // Clears stored settings so the alarm starts out disabled and only the value set below is
        // stored.
        FreshApp.reset();
        // A threshold off the 100..180 grid of 5s: the dialog offers the lowest, 100.
        SPUtil.getInstance().setHeartYuJingValue(152);

        // The settings link of the tennis page (6) opens the heart-rate alarm screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, PageFragment.newInstance(6)).commitNow();
        // The click only queues an intent; the alarm screen is built from it below.
        host.findViewById(R.id.llSet).performClick();
        Intent set = shadowOf(host).getNextStartedActivity();
        assertEquals(HeartAlarmActivity.class.getName(), set.getComponent().getClassName());

        HeartAlarmActivity activity = Robolectric.buildActivity(HeartAlarmActivity.class, set).setup().get();
        activity.findViewById(R.id.heartYuSwitch).performClick();
        // OK is pressed without moving the picker, so the value the dialog opened on is the one
        // saved.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOk).performClick();

        assertTrue(SPUtil.getInstance().enableHeartYujing());
        // 152 is not a step of 5 between 100 and 180, so the dialog falls back to 100 instead of
        // the nearer 150.
        assertEquals(100, SPUtil.getInstance().getHeartYuJingValue());
    }
}
