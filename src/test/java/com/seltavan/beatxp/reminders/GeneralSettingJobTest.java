/*
 * Checks two actions from the general settings screen against a connected WatchStandIn. Find-band
 * sends one fixed frame. The hour-system row opens TwentyFourHourSettingActivity, where choosing
 * 12-hour stores the setting in SPUtil and sends it. The general screen then shows the new label
 * after it is paused and resumed.
 */
package com.seltavan.beatxp.reminders;

import static com.seltavan.beatxp.reminders.ReminderTestSupport.click;
import static com.seltavan.beatxp.reminders.ReminderTestSupport.connectWatch;
import static com.seltavan.beatxp.reminders.ReminderTestSupport.last;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.qd.beatxp.pedometer.GeneralSettingActivity;
import com.qd.beatxp.pedometer.TwentyFourHourSettingActivity;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The general settings hub and the 12/24-hour screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class GeneralSettingJobTest {

    @Test
    public void findBandFromGeneralSettingsMakesTheWatchVibrate() throws Exception {
        WatchStandIn watch = connectWatch();
        GeneralSettingActivity activity = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();

        click(activity.findViewById(R.id.rl_find_band));

        // The whole frame is pinned, not a prefix: exactly the command and 2.
        assertArrayEquals(new byte[]{(byte) 0xAA, 2}, last(watch, 0xAA));
    }

    @Test
    public void twelveHourTimeChosenFromGeneralSettingsIsStoredSentAndShown() throws Exception {
        WatchStandIn watch = connectWatch();
        // The metric unit flag is set before the screens are built, and the 0xA5 frame below is
        // pinned with it set.
        SPUtil.getInstance().setMetriceUnit(true);
        ActivityController<GeneralSettingActivity> general = Robolectric.buildActivity(GeneralSettingActivity.class).setup();
        click(general.get().findViewById(R.id.rl_hour_system));
        // The hour screen is built from the intent the general screen started, as the app would
        // open it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TwentyFourHourSettingActivity hours = Robolectric.buildActivity(TwentyFourHourSettingActivity.class, intent).setup().get();

        click(hours.findViewById(R.id.rl_hour_system_12));

        assertFalse(SPUtil.getInstance().getTwentyHourSystem());
        // The full frame is compared, so any extra byte would fail the check.
        assertArrayEquals(new byte[]{(byte) 0xA5, 3, 5}, last(watch, 0xA5));
        // The label is read only after a pause and resume, so the general screen is expected to
        // refresh it when it resumes, not while the hour screen is in front.
        general.pause().resume();
        assertEquals(hours.getString(R.string.hour_system_12),
                ((TextView) general.get().findViewById(R.id.hour_system_status)).getText().toString());
    }
}
