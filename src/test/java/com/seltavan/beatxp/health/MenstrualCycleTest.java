/*
 * Covers menstrual-cycle setup, from the first-time setting screen to the message the watch
 * receives and the calendar screen it leads to. Later edits must send the stored start date, not
 * today. A start date picked more than a year back is refused. The shared-preferences prediction
 * feeds the home card. Dialogs are reached through ShadowDialog.getLatestDialog(), and the main
 * looper is idled after each confirm so that posted work runs before the asserts.
 */
package com.seltavan.beatxp.health;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qd.beatxp.pedometer.Physiological;
import com.qd.beatxp.pedometer.PhysiologicalSetting;
import com.qd.beatxp.pedometer.mood.FuncsafeInfo;
import com.qd.beatxp.pedometer.wheel.WheelView;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.dizo.utils.FemalehealthUtils;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The menstrual cycle is set up, sent to the watch, and its days predicted. */
@RunWith(RobolectricTestRunner.class)
public class MenstrualCycleTest {

    @Before
    public void setUp() throws Exception {
        HealthTestSupport.fresh();
    }

    /**
     * No start date is stored beforehand, so the screen opens as a first-time setup.
     */
    private static PhysiologicalSetting openSetting() {
        // The Me page opens the set-up the first time.
        return Robolectric.buildActivity(PhysiologicalSetting.class,
                new Intent(RuntimeEnvironment.getApplication(), PhysiologicalSetting.class)).setup().get();
    }

    /** The year, month and day wheels of the date picker, in that order. */
    private static List<NumberPicker> wheels(View view, List<NumberPicker> found) {
        // Depth-first search collecting NumberPickers in layout order; the date picker's first
        // wheel is taken as the year.
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            // Recurses into every child of a ViewGroup. Views that are neither pickers nor groups
            // are skipped.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
        // Returns the same list it was given, so callers can pass a new list and index the result
        // straight away.
        return found;
    }

    @Test
    public void cycleIsSavedSentAndPredicted() throws Exception {
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        // Connected before the screen opens, so the confirm at the end has a watch to send to.
        HealthTestSupport.connect(watch);
        PhysiologicalSetting setting = openSetting();
        String today = CalendarUtil.displayDateFormat(0);

        // Duration wheel index 4 of 3..7 days picks 7.
        setting.findViewById(R.id.rl_duration).performClick();
        Dialog durations = ShadowDialog.getLatestDialog();
        ((WheelView) durations.findViewById(R.id.passw_1)).setCurrentItem(4); // 3, 4, 5, 6, 7 days
        durations.findViewById(R.id.comfire).performClick();
        setting.findViewById(R.id.rl_start_time).performClick();
        // Confirming the date picker without turning a wheel keeps its initial value, today.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick(); // today
        shadowOf(Looper.getMainLooper()).idle();
        // The start button saves the setup, sends it to the watch, and opens the calendar screen
        // read below.
        setting.findViewById(R.id.btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("7", SPUtil.getInstance().getMenstruationDuration());
        assertEquals(today, SPUtil.getInstance().getMenstruationStartTime(""));
        assertFalse(SPUtil.getInstance().getFirstOpenPhysiological());
        assertTrue(SPUtil.getInstance().getPhysiologicalSwitch());
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // start day, cycle 28 days, period 7 days
        assertArrayEquals(new byte[]{(byte) 0xCF, (byte) (year >> 8), (byte) year, (byte) (now.get(Calendar.MONTH) + 1),
                (byte) now.get(Calendar.DAY_OF_MONTH), 28, 7}, watch.received(0xCF).get(0));

        // The setting screen handed the calendar screen its intent, which is built here by hand
        // because Robolectric only records it.
        Intent calendar = shadowOf(setting).getNextStartedActivity();
        assertEquals(Physiological.class.getName(), calendar.getComponent().getClassName());
        Physiological physiological = Robolectric.buildActivity(Physiological.class, calendar).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With the period starting today, the calendar screen's label reads the prediction prefix
        // followed by the quoted menstruation word.
        assertEquals(physiological.getString(R.string.PhysiologicalPredictionOn) + "'" + physiological.getString(R.string.PhysiologicalMenstruation) + "'",
                HealthTestSupport.text(physiological, R.id.tv_selete_menstrual));
    }

    @Test
    public void aLaterEditSendsTheStoredStart() throws Exception {
        // The cycle was set up ten days after it started.
        SPUtil.getInstance().setMenstruationStartTime(CalendarUtil.displayDateFormat(-10));
        // Marking setup as done makes the screen open as an edit of the stored cycle.
        SPUtil.getInstance().setFirstOpenPhysiological(false);
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        HealthTestSupport.connect(watch);
        ActivityController<PhysiologicalSetting> setting = Robolectric.buildActivity(PhysiologicalSetting.class,
                new Intent(RuntimeEnvironment.getApplication(), PhysiologicalSetting.class)).setup();

        // Period wheel index 6 of 24..30 picks 30.
        setting.get().findViewById(R.id.rl_period).performClick();
        Dialog periods = ShadowDialog.getLatestDialog();
        ((WheelView) periods.findViewById(R.id.passw_1)).setCurrentItem(6); // 24, 25, ... 30 days
        periods.findViewById(R.id.comfire).performClick();
        // The message is expected only after the screen pauses and the looper idles, so both steps
        // come before the check.
        setting.pause();
        shadowOf(Looper.getMainLooper()).idle();

        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -10);
        int year = start.get(Calendar.YEAR);
        // The start is the stored date ten days back, not today. The period stays 5 because no
        // duration was picked in this test.
        assertArrayEquals(new byte[]{(byte) 0xCF, (byte) (year >> 8), (byte) year, (byte) (start.get(Calendar.MONTH) + 1),
                (byte) start.get(Calendar.DAY_OF_MONTH), 30, 5}, watch.received(0xCF).get(0));
    }

    @Test
    public void startMoreThanAYearBackIsNotTaken() {
        // A start date many years back is stored first, so a refused pick leaves something to
        // compare against.
        SPUtil.getInstance().setMenstruationStartTime("2000-01-01");
        PhysiologicalSetting setting = openSetting();
        setting.findViewById(R.id.rl_start_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = wheels(picker.getWindow().getDecorView(), new ArrayList<>()).get(0);
        // Moves the year wheel two years back from its current value, more than a year before
        // today.
        year.setValue(year.getValue() - 2);
        picker.findViewById(R.id.tv_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The refused date is neither saved nor shown; both the preference and the label still
        // hold the old value.
        assertEquals("2000-01-01", SPUtil.getInstance().getMenstruationStartTime(""));
        assertEquals("2000-01-01", HealthTestSupport.text(setting, R.id.start_time));
    }

    @Test
    public void predictedPeriodIsSavedForTheHomeCard() {
        // A period of four days starting today.
        SPUtil.getInstance().setMenstruationStartTime(CalendarUtil.displayDateFormat(0));
        SPUtil.getInstance().setMenstruationDuration("4");
        // Runs the prediction, which leaves its days as JSON in the home-card preference read
        // next.
        FemalehealthUtils.femaleData();

        // The JSON is a list of days, each a list of FuncsafeInfo; the TypeToken keeps the nested
        // generic type for Gson.
        List<List<FuncsafeInfo>> days = new Gson().fromJson(SPUtil.getInstance().getHomeFunckJson(),
                new TypeToken<List<List<FuncsafeInfo>>>() { }.getType());
        // this cycle's period: its first day (0), then the others (1)
        for (int i = 0; i < 4; i++) {
            // Day i of the period is list i, whose first entry is dated i days from today.
            FuncsafeInfo day = days.get(i).get(0);
            assertEquals(CalendarUtil.displayDateFormat(i), day.getStartDate());
            assertEquals(i == 0 ? 0 : 1, day.getStastr());
        }
    }
}
