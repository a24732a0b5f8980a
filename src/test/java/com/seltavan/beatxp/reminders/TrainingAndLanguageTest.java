/*
 * Covers the in-app language switch, the local training plan and the plan's reminder rule. The
 * helpers next() and nextMain() take the intents the app started from Robolectric's queue and
 * build the named screen with them, so that extras such as languageChange reach it. nextMain()
 * skips intents until it finds a MainActivity one. The language tests change the JVM default
 * locale, and restoreLocale() puts it back after every test. The training tests walk the goal,
 * cycle and start-time screens in order and read the saved plan back from UTESQLOperate.
 */
package com.seltavan.beatxp.reminders;

import static com.seltavan.beatxp.reminders.ReminderTestSupport.click;
import static com.seltavan.beatxp.reminders.ReminderTestSupport.freshApp;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.qd.beatxp.pedometer.MainActivity;
import com.qd.beatxp.pedometer.SetChineseEnglishActivity;
import com.qd.beatxp.pedometer.TrainCycleSetActivity;
import com.qd.beatxp.pedometer.TrainStartTimeSetActivity;
import com.qd.beatxp.pedometer.TrainingGoalActivity;
import com.qd.beatxp.pedometer.TrainingPlanActivity;
import com.qd.beatxp.pedometer.customview.BottomAnimDialog;
import com.qd.beatxp.pedometer.sdk.FreshApp;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.seltavan.beatxp.R;
import com.yc.pedometer.info.TrainingSetInfo;
import com.yc.pedometer.utils.SPUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/** The app language, and its Chinese resources; the local step-goal training plan; and the plan's reminder rule. */
@RunWith(RobolectricTestRunner.class)
public class TrainingAndLanguageTest {
    /**
     * Captured when the test instance is built, before any test changes the default, so that
     * restoreLocale has the original to put back.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /** The screen the app started last, built from the Intent it used. */
    private static <T extends Activity> T next(Class<T> type) {
        // Removes the intent from the queue, so each call sees the next screen the app started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next main screen the app started, as the system starts it; the earlier one is destroyed only after it. */
    private static MainActivity nextMain(ActivityController<MainActivity> earlier) {
        // Intents with no component or for another screen are discarded, because starting the app
        // may queue more than one intent before the wanted main screen.
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent.getComponent() == null || !MainActivity.class.getName().equals(intent.getComponent().getClassName()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The earlier screen is destroyed only after the new one is set up, which is the order in
        // which the system replaces them.
        earlier.pause().stop().destroy();
        return main;
    }

    /** The titles of the main screen's tab bar. */
    private static String[] tabTitles(MainActivity main) {
        ViewGroup tabs = main.findViewById(R.id.tabNavigation);
        String[] shown = new String[tabs.getChildCount()];
        for (int i = 0; i < shown.length; i++) {
            // Each tab is a ViewGroup whose second child is the title TextView; a different tab
            // layout would break this cast.
            shown[i] = ((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(1)).getText().toString();
        }
        return shown;
    }

    @Test
    public void chineseIsStoredAndTheAppRestartsInIt() throws Exception {
        // Clears the app-wide state first, so the stored language starts unset.
        FreshApp.reset();
        Locale.setDefault(Locale.US);
        // The phone is declared to have Bluetooth LE before any MainActivity is built.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // The controller is kept rather than the activity, so that this first main screen can be
        // paused, stopped and destroyed later.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        SetChineseEnglishActivity activity = Robolectric.buildActivity(SetChineseEnglishActivity.class).setup().get();

        // In this screen rl_metric is the row that stores language type 1 and restarts the app, as
        // the asserts below show.
        click(activity.findViewById(R.id.rl_metric));

        // Both the app's stored language and the stored language used for commands must read 1.
        assertEquals(1, SPUtil.getInstance().getAppBandLanguageType());
        assertEquals(1, SPUtil.getInstance().getAppBandLanguageTypeOnlyUseOnCommand());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart intent carries languageChange 3, and that is what the new MainActivity is
        // built with.
        assertEquals(3, restart.getIntExtra("languageChange", 0));
        first.pause().stop().destroy(); // the restart clears the task first
        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertFalse(main.isFinishing()); // no switch back to the phone's English
        // The first tab title is read from the rebuilt screen, so it proves the Chinese resources
        // are applied even though the default locale is still US.
        assertEquals("首页", tabTitles(main)[0]);

        // the app starts again, on the English phone: the choice holds and one main screen shows it
        FreshApp.reset();
        Locale.setDefault(Locale.US);
        // Resources are now forced to US English as well, so Chinese tab titles can only come from
        // the stored choice.
        RuntimeEnvironment.setQualifiers("en-rUS");
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        // Building the launcher MainActivity makes it start another main screen; nextMain finds
        // that one and destroys the launcher.
        main = nextMain(again);
        assertFalse(main.isFinishing());
        assertArrayEquals(new String[]{"首页", "运动", "设备", "我的"}, tabTitles(main));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void chineseChosenAgainOnAChinesePhoneShowsTheMainScreenInChinese() throws Exception {
        // Under the zh-rCN qualifiers the phone itself is Chinese.
        freshApp();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        SetChineseEnglishActivity activity = Robolectric.buildActivity(SetChineseEnglishActivity.class).setup().get();
        // Choosing rl_inch first also restarts into MainActivity; that intent is consumed here so
        // that next() below sees only the restart from the second choice.
        click(activity.findViewById(R.id.rl_inch));
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        click(activity.findViewById(R.id.rl_metric));
        MainActivity main = next(MainActivity.class);

        assertFalse(main.isFinishing()); // the phone's language is Chinese too: no switch back
        assertArrayEquals(new String[]{"首页", "运动", "设备", "我的"}, tabTitles(main));
    }

    @Test
    public void trainingPlanSetUpStepByStepIsSaved() throws Exception {
        freshApp();
        TrainingGoalActivity goal = Robolectric.buildActivity(TrainingGoalActivity.class).setup().get();
        // The goal screen is left at its default, which is the 5000 steps checked below.
        click(goal.findViewById(R.id.next_step));
        TrainCycleSetActivity cycle = next(TrainCycleSetActivity.class);
        ((CheckBox) cycle.findViewById(R.id.checkMon)).setChecked(true);
        ((CheckBox) cycle.findViewById(R.id.checkWed)).setChecked(true);
        // The two days are ticked directly on the check boxes before moving on, so the weekday
        // mask holds exactly Monday and Wednesday.
        click(cycle.findViewById(R.id.next_step));
        TrainStartTimeSetActivity start = next(TrainStartTimeSetActivity.class);

        // The start and reminder times are left at their defaults and saved as they are.
        click(start.findViewById(R.id.btn_done));

        TrainingSetInfo plan = UTESQLOperate.getInstance(RuntimeEnvironment.getApplication()).queryTrainingSetting();
        assertEquals(5000, plan.getTrainingStepGoal());
        assertEquals(2 + 8, plan.getTrainingWeek()); // one bit a day from Sunday (1): Monday 2, Wednesday 8
        // Times are minutes from midnight: 9 times 60 is 540, and 8 times 60 plus 30 is 510,
        // thirty minutes before the start.
        assertEquals(540, plan.getTrainingStartTime()); // 9:00
        assertEquals(510, plan.getTrainingRemindTime()); // 8:30
        // Saving the plan opens the training plan screen.
        assertEquals(TrainingPlanActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void trainingReminderMustComeBeforeTheStartTime() throws Exception {
        freshApp();
        TrainStartTimeSetActivity start = Robolectric.buildActivity(TrainStartTimeSetActivity.class).setup().get();
        TextView reminder = start.findViewById(R.id.reminder_time);
        // The text is kept so that a refused pick can be shown to leave it unchanged.
        String shown = reminder.getText().toString();
        click(start.findViewById(R.id.rl_reminder_time));
        BottomAnimDialog dialog = (BottomAnimDialog) ShadowDialog.getLatestDialog();

        // The item index is the hour and the minute stays at 30, so index 10 gives 10:30.
        dialog.hour.setCurrentItem(10); // 10:30, after the 9:00 start: refused
        click(dialog.findViewById(R.id.btn_confirm));
        assertEquals(shown, reminder.getText().toString());
        click(start.findViewById(R.id.rl_reminder_time));
        // A new dialog is shown for each click, so the latest one is fetched again.
        dialog = (BottomAnimDialog) ShadowDialog.getLatestDialog();
        dialog.hour.setCurrentItem(7); // 7:30: taken
        click(dialog.findViewById(R.id.btn_confirm));
        click(start.findViewById(R.id.btn_done));

        // 7 times 60 plus 30 is 450, so the accepted 7:30 pick is what was saved.
        assertEquals(450, UTESQLOperate.getInstance(RuntimeEnvironment.getApplication()).queryTrainingSetting().getTrainingRemindTime());
    }
}
