package com.qd.beatxp.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.qd.beatxp.pedometer.wheel.WheelView;
import com.seltavan.beatxp.R;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 25: a daily goal picked on the wheel is stored, shown, and announced to the other screens. */
@RunWith(RobolectricTestRunner.class)
public class GoalActivityTest {

    @Test
    public void pickedStepGoalIsStoredAndAnnounced() {
        GoalActivity activity = Robolectric.buildActivity(GoalActivity.class).setup().get();
        activity.findViewById(R.id.rl_step).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Steps run from 2000 in steps of 500: the fifth item is 4000.
        ((WheelView) dialog.findViewById(R.id.passw_1)).setCurrentItem(4);
        dialog.findViewById(R.id.comfire).performClick();

        assertEquals("4000", SPUtil.getInstance().getTodayStepsTarget());
        assertEquals("4000", ((TextView) activity.findViewById(R.id.tv_step_value)).getText().toString());
        boolean announced = false;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            announced |= GlobalVariable.TADAY_TASK_CHANGE_ACTION.equals(intent.getAction());
        }
        assertTrue(announced);
    }
}
