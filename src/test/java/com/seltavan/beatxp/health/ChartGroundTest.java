/*
 * Renders health detail screens with native graphics and measures their pixels, to check that
 * charts stand out from the ground they are drawn on. whiteShare draws the whole window once and
 * counts near-white pixels inside one view's rectangle. A share above zero and below a half means
 * white marks on a coloured ground. halfShareFill draws the progress bar of a list row at 50% and
 * counts how much of its middle line differs from the rightmost pixel. The week-bar test compares
 * colour drawables instead of pixels.
 */
package com.seltavan.beatxp.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.qd.beatxp.pedometer.BpDetailsActivity;
import com.qd.beatxp.pedometer.RateDetailsActivity;
import com.qd.beatxp.pedometer.StepDetailsActivity;
import com.qd.beatxp.pedometer.fragment.StepWeekFragment2;
import com.qd.beatxp.pedometer.mood.FatigueDetailsActivity;
import com.qd.beatxp.pedometer.mood.MoodDetailsActivity;
import com.qd.beatxp.pedometer.mood.MoodPressureFatigueInfo;
import com.qd.beatxp.pedometer.mood.PressureDetailsActivity;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.temperature.TemperatureDetailsActivity;
import com.qd.beatxp.pedometer.temperature.TemperatureInfo;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.utils.CalendarUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The day charts and the week bars stand out from the ground they are drawn on; a share bar fills its share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartGroundTest {
    /**
     * Today's date string from CalendarUtil, used for every reading and record the tests add.
     */
    private final String today = CalendarUtil.getCalendar(0);
    private WatchStandIn watch;

    @Before
    public void setUp() throws Exception {
        HealthTestSupport.fresh();
        // The default watch is installed for every test; only some tests add data to it and
        // connect it.
        watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The share of the view's pixels on the screen that are (near) white. */
    private static float whiteShare(Activity activity, int id) {
        // The whole decor view is drawn, so whatever the parents paint behind the view is part of
        // the count.
        View root = activity.getWindow().getDecorView();
        View view = activity.findViewById(id);
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        int[] at = new int[2];
        // The view's offset in the window picks its rectangle out of the full-window bitmap.
        view.getLocationInWindow(at);
        int white = 0;
        int all = 0;
        // Both loops stop at the bitmap edge, so a view partly off screen counts only its visible
        // pixels.
        for (int x = at[0]; x < Math.min(at[0] + view.getWidth(), screen.getWidth()); x++) {
            for (int y = at[1]; y < Math.min(at[1] + view.getHeight(), screen.getHeight()); y++) {
                int c = screen.getPixel(x, y);
                all++;
                // A pixel counts as white only when red, green and blue are all above 0xF0, that
                // is, at least 241 of 255.
                if (Color.red(c) > 0xF0 && Color.green(c) > 0xF0 && Color.blue(c) > 0xF0) {
                    white++;
                }
            }
        }
        // If none of the view's pixels lie on the bitmap, all is 0 and the float division gives
        // NaN, which fails the callers' range checks.
        return white / (float) all;
    }

    /** The share of its width that the bar of a row at 50% fills, drawn as on the screen. */
    private static float halfShareFill(Activity activity) {
        ListView rows = activity.findViewById(R.id.mListView);
        // Only rows already laid out as children are searched, and the first one at 50 is used.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ProgressBar bar = rows.getChildAt(i).findViewById(R.id.heart_rate_status_progress);
            if (bar.getProgress() == 50) {
                Bitmap drawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
                bar.draw(new Canvas(drawn));
                // Only the middle row of pixels is sampled.
                int y = drawn.getHeight() / 2;
                int filled = 0;
                for (int x = 0; x < drawn.getWidth(); x++) {
                    // A pixel counts as filled when it differs from the rightmost pixel, which
                    // stands for the unfilled track; a half-full bar 200 pixels wide gives about
                    // 100 filled, so 0.5.
                    filled += drawn.getPixel(x, y) != drawn.getPixel(drawn.getWidth() - 1, y) ? 1 : 0;
                }
                return filled / (float) drawn.getWidth();
            }
        }
        // Returns zero when no row is at 50, which fails the 0.5 check.
        return 0;
    }

    @Test
    public void ratePointsShowOnTheirGround() {
        watch.features[0] = 524288; // heart rate
        watch.addRate(today, 8 * 60, 64);
        watch.addRate(today, 9 * 60, 92);
        HealthTestSupport.connect(watch);
        float white = whiteShare(open(RateDetailsActivity.class), R.id.mRateHomeChartView);
        // White points on a coloured ground give a share above 0 and below 0.5; a fully white
        // chart, or one with no white at all, fails.
        assertTrue("white points on a coloured ground: " + white, white > 0 && white < 0.5f);
    }

    @Test
    public void bloodPressurePointsShowOnTheirGround() {
        watch.features[0] = 1048576; // blood pressure
        watch.addBloodPressure(today, 8 * 60, 121, 79);
        watch.addBloodPressure(today, 9 * 60, 132, 85);
        HealthTestSupport.connect(watch);
        float white = whiteShare(open(BpDetailsActivity.class), R.id.mBpChartView);
        assertTrue("white points on a coloured ground: " + white, white > 0 && white < 0.5f);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void temperatureAndMoodChartsAndButtonsShow() {
        UTESQLOperate sql = UTESQLOperate.getInstance(RuntimeEnvironment.getApplication());
        // Temperatures at 08:00 and 12:00, with their time in seconds of the day: 8 * 3600 =
        // 28800.
        sql.saveTemperature(new TemperatureInfo(1, today, today + "0800", 8 * 3600, 36.4f));
        sql.saveTemperature(new TemperatureInfo(1, today, today + "1200", 12 * 3600, 37.1f));
        // Mood, pressure and fatigue at the same hours, here with their time in minutes: 8 * 60 =
        // 480.
        sql.saveMoodPressureFatigue(new MoodPressureFatigueInfo(today, today + "0800", 8 * 60, 1, 40, 30));
        sql.saveMoodPressureFatigue(new MoodPressureFatigueInfo(today, today + "1200", 12 * 60, 2, 70, 60));
        Activity temperature = open(TemperatureDetailsActivity.class);
        float white = whiteShare(temperature, R.id.mTemperatureLineChar);
        assertTrue("temperature: white lines on a coloured ground: " + white, white > 0 && white < 0.5f);
        // The three screens share the rl_rate_normal_rate24 chart id and the list of share rows,
        // so one loop checks each of them.
        for (Class<? extends Activity> screen : List.of(PressureDetailsActivity.class, FatigueDetailsActivity.class, MoodDetailsActivity.class)) {
            Activity details = open(screen);
            white = whiteShare(details, R.id.rl_rate_normal_rate24);
            assertTrue(screen.getSimpleName() + ": chart on a coloured ground: " + white, white > 0 && white < 0.5f);
            // The tolerance is 0.02, so a fill from 0.48 to 0.52 of the width passes.
            assertEquals(screen.getSimpleName() + ": a 50% share fills half its bar", 0.5f, halfShareFill(details), 0.02f);
        }
        // the tappable images of the title and date rows show
        for (int id : new int[]{R.id.back, R.id.share, R.id.calendar_back, R.id.showDateDialog, R.id.calendar_ahead}) {
            // Each image must be mostly coloured, under half white; the assertion message is the
            // resource's entry name.
            assertTrue(temperature.getResources().getResourceEntryName(id), whiteShare(temperature, id) < 0.5f);
        }
    }

    @Test
    public void everyWeekBarShowsOnThePage() throws Exception {
        watch.addSteps(today, 9, 3000);
        HealthTestSupport.connect(watch);
        StepDetailsActivity activity = open(StepDetailsActivity.class);
        View page = null;
        // The week page is the view of whichever StepWeekFragment2 the fragment manager holds.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof StepWeekFragment2) {
                page = f.getView();
            }
        }
        ViewGroup weeks = page.findViewById(R.id.auto_locate_horizontal_view);
        // The bars are added after the screen opens, so the test waits for the first child.
        HealthTestSupport.waitFor("the week bars", () -> weeks.getChildCount() > 0);
        // The page background and each bar's background are cast to ColorDrawable, so plain
        // colours are expected there.
        int ground = ((ColorDrawable) page.getBackground()).getColor();
        for (int i = 0; i < weeks.getChildCount(); i++) {
            ColorDrawable bar = (ColorDrawable) weeks.getChildAt(i).findViewById(R.id.view_bar).getBackground();
            // Every bar's colour must differ from the page's colour.
            assertNotEquals(ground, bar.getColor());
        }
    }
}
