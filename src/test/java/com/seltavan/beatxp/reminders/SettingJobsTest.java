/*
 * Drives three settings screens against a connected WatchStandIn: units, the watch language and
 * wrist detection. Each test connects the watch before building its activity, clicks one control,
 * and then checks two things: the preference stored in SPUtil, and the last frame the watch
 * received for that setting. In each test the expected array begins with the same byte that is
 * passed to last(), and the whole frame must match, not just that leading byte.
 */
package com.seltavan.beatxp.reminders;

import static com.seltavan.beatxp.reminders.ReminderTestSupport.click;
import static com.seltavan.beatxp.reminders.ReminderTestSupport.connectWatch;
import static com.seltavan.beatxp.reminders.ReminderTestSupport.idle;
import static com.seltavan.beatxp.reminders.ReminderTestSupport.last;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qd.beatxp.pedometer.BandLanguageSettingActivity;
import com.qd.beatxp.pedometer.SetUnitActivity;
import com.qd.beatxp.pedometer.WristDetectionSwitchActivity;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.utils.BandLanguagePage;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Units, the watch language and wrist detection. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    @Test
    public void imperialUnitsAreStoredAndSent() throws Exception {
        WatchStandIn watch = connectWatch();
        // The hour-format preference is set before the screen is built, so the expected 0xA5 frame
        // below is compared with that preference already in place.
        SPUtil.getInstance().setTwentyHourSystem(true);
        SetUnitActivity activity = Robolectric.buildActivity(SetUnitActivity.class).setup().get();

        // Picking the inch row must flip the stored unit away from kilometres and send a new unit
        // frame in the same click.
        click(activity.findViewById(R.id.rl_inch));

        assertFalse(SPUtil.getInstance().isKmType());
        assertArrayEquals(new byte[]{(byte) 0xA5, 4, 6}, last(watch, 0xA5));
    }

    @Test
    public void watchLanguageListComesFromTheWatchAndThePickIsSent() throws Exception {
        // fifth list bit 256: the watch reports which languages it can show
        WatchStandIn watch = connectWatch(0, 0, 0, 0, 256);
        // The two display flags are ORed into one mask, so the watch offers exactly Chinese and
        // English, and the list below has three rows.
        watch.languageDisplay1 = BandLanguagePage.IS_DISPLAY_BAND_LANGUAGE_CN | BandLanguagePage.IS_DISPLAY_BAND_LANGUAGE_EN;
        BandLanguageSettingActivity activity = Robolectric.buildActivity(BandLanguageSettingActivity.class).setup().get();
        // Runs the work posted after setup before the list is inspected, so the adapter reflects
        // what the watch reported.
        idle();

        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // A RecyclerView creates no view holders until it is measured and laid out; the 480 by
        // 1600 box is tall enough to bind all three rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals(3, list.getAdapter().getItemCount()); // follow system, Chinese, English
        // Position 2 is English because position 0 is the follow-system row and position 1 is
        // Chinese.
        RecyclerView.ViewHolder english = list.findViewHolderForAdapterPosition(2);
        assertEquals(activity.getString(R.string.bracelet_language_en),
                ((TextView) english.itemView.findViewById(R.id.tv_language_name)).getText().toString());
        click(english.itemView);

        assertEquals(BandLanguagePage.BAND_LANGUAGE_EN, SPUtil.getInstance().getBandLanguageType());
        assertArrayEquals(new byte[]{(byte) 0xCC, 1, 2}, last(watch, 0xCC));
    }

    @Test
    public void wristDetectionSwitchIsStoredAndSent() throws Exception {
        WatchStandIn watch = connectWatch();
        WristDetectionSwitchActivity activity = Robolectric.buildActivity(WristDetectionSwitchActivity.class).setup().get();

        // One click must leave the switch on, as the true read below requires, so the switch has
        // to start off on a freshly built screen.
        click(activity.findViewById(R.id.wrist_detection_switch_status));

        assertTrue(SPUtil.getInstance().getWristDetectionSwitch());
        assertArrayEquals(new byte[]{(byte) 0xAD, 1}, last(watch, 0xAD));
    }
}
