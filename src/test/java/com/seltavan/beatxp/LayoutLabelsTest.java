/*
 * Robolectric tests that build the app's screens and dialogs and check what a user would see: rows
 * carry their labels, a tick or mark sits inside its own row, switches show their state through a
 * background resource instead of a tick, hidden rows stay hidden, and dialogs draw their rows on
 * an opaque ground. Each test first writes the SPUtil values its screen reads, then builds the
 * activity with setup(), then taps views. The private click helper idles the main looper after
 * every tap, so a dialog the tap opens is already shown when ShadowDialog.getLatestDialog() is
 * read. The texts helper gathers every shown TextView's text, which lets tests check labels
 * without knowing the layout's depth.
 */
package com.seltavan.beatxp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvonor.common.dialog.BottomDialog;
import com.qd.beatxp.activity.BeatDeviceInfoActivity;
import com.qd.beatxp.activity.BeatDoNotDisturbActivityNew;
import com.qd.beatxp.activity.BeatDoNotDisturbActivityNewAg;
import com.qd.beatxp.activity.BeatNotificationNewActivity;
import com.qd.beatxp.activity.BeatTimeQuantum;
import com.qd.beatxp.activity.BeatUnitSettingActivity;
import com.qd.beatxp.pedometer.ContactsActivity;
import com.qd.beatxp.pedometer.ContactsSelectActivity;
import com.qd.beatxp.pedometer.CreateQRCodeActivity;
import com.qd.beatxp.pedometer.GeneralSettingActivity;
import com.qd.beatxp.pedometer.QQandWxLogin;
import com.qd.beatxp.pedometer.RateMonitorActivity;
import com.qd.beatxp.pedometer.SetUnitActivity;
import com.qd.beatxp.pedometer.SystemSettingsActivity;
import com.qd.beatxp.pedometer.TimeZoneAddActivity;
import com.qd.beatxp.pedometer.TrainCycleSetActivity;
import com.qd.beatxp.pedometer.alarm.AlarmAddActivity;
import com.qd.beatxp.pedometer.ecg.EcgEmptyActivity;
import com.qd.beatxp.pedometer.event.EventAddActivity;
import com.qd.beatxp.pedometer.feedback.FeedbackContentActivityNew;
import com.qd.beatxp.pedometer.sdk.FreshApp;
import com.qd.beatxp.pedometer.sports.activity.HeartAlarmActivity;
import com.qd.beatxp.pedometer.sports.activity.SportSettingActivity;
import com.qd.beatxp.pedometer.sports.widget.LineSwitchItemView;
import com.seltavan.beatxp.hosts.VendorApiServer;
import com.seltavan.beatxp.reminders.ContactsJobTest;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Screens read as a user sees them: each choice is named, its mark shows in its own row, and hidden parts stay hidden. */
@RunWith(RobolectricTestRunner.class)
public class LayoutLabelsTest {
    /**
     * The Robolectric application, used for string resources, the shadow PackageManager, granted
     * permissions and the intents that screens start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every SPUtil value a test writes comes after this reset.
        FreshApp.reset();
    }

    private static void idle() {
        // Runs every task already due on the paused main looper without moving its clock, so a
        // dialog or list posted by a tap appears before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        // performClick runs the click listener at once; the idle that follows lets any work the
        // listener posted finish.
        view.performClick();
        idle();
    }

    /** The label of a settings row: its first child. */
    private static String label(View row) {
        // The row must be a ViewGroup whose first child is a TextView; any other first child
        // throws ClassCastException, and an empty row throws NullPointerException.
        return ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString();
    }

    /** The texts of the shown TextViews under root, as the user reads them. */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // isShown is true only when this view and every ancestor are VISIBLE and attached, so text
        // under a GONE or INVISIBLE parent is left out; CheckBox and Button are TextViews and
        // count too.
        if (root instanceof TextView && root.isShown()) {
            out.add(((TextView) root).getText().toString());
        }
        // The walk is depth first in child order, so the list reads like the screen top to bottom;
        // a hidden group is still walked, but none of its TextViews pass isShown.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void alarmRepeatChoicesAreNamedAndTickedInTheirRows() {
        AlarmAddActivity add = Robolectric.buildActivity(AlarmAddActivity.class,
                new Intent(app, AlarmAddActivity.class).putExtra("alarm_clock_key", 0)).setup().get();
        click(add.findViewById(R.id.rl_alarm_cycle));
        // The repeat choices open in a dialog, which the tap on the cycle row leaves as the latest
        // one.
        Dialog repeat = ShadowDialog.getLatestDialog();
        View everyDay = repeat.findViewById(R.id.rl_mCheckBox2);
        assertEquals(app.getString(R.string.clock_week), label(repeat.findViewById(R.id.rl_mCheckBox0)));
        // A literal text is compared here, so the test relies on the default English resources.
        assertEquals("Every day", label(everyDay));
        CheckBox everyDayBox = repeat.findViewById(R.id.mCheckBox2);
        // assertSame on the parent proves the tick is a direct child of the row it belongs to, not
        // a view placed elsewhere.
        assertSame(everyDay, everyDayBox.getParent());
        assertTrue(everyDayBox.isChecked()); // a new alarm rings every day

        click(repeat.findViewById(R.id.rl_mCheckBox3)); // Custom: the day list
        // Custom opens a second dialog; getLatestDialog now returns the day list, not the repeat
        // dialog.
        Dialog days = ShadowDialog.getLatestDialog();
        View monday = days.findViewById(R.id.rl_mCheckBox1);
        assertEquals("Monday", label(monday));
        assertEquals("Saturday", label(days.findViewById(R.id.rl_mCheckBox6)));
        assertEquals(app.getString(R.string.confirm), ((TextView) days.findViewById(R.id.comfire)).getText().toString());
        // The tap goes to the row, not the box; the box in that row is expected to end up
        // unticked.
        click(monday);
        CheckBox mondayBox = days.findViewById(R.id.mCheckBox1);
        assertSame(monday, mondayBox.getParent());
        assertFalse(mondayBox.isChecked());
    }

    @Test
    public void unitScreensShowTheChosenUnitsMarkInItsRow() {
        BeatUnitSettingActivity units = Robolectric.buildActivity(BeatUnitSettingActivity.class).setup().get();
        assertEquals(app.getString(R.string.celsius_unit), label(units.findViewById(R.id.cl_hour24_system)));
        assertEquals(app.getString(R.string.fahrenheit_unit), label(units.findViewById(R.id.cl_hour12_system)));
        // Choosing pounds must show the pounds mark with a drawable inside its own row and hide
        // the kilograms mark.
        click(units.findViewById(R.id.cl_pounds));
        ImageView pounds = units.findViewById(R.id.iv_pounds);
        assertTrue(pounds.isShown());
        assertNotNull(pounds.getDrawable());
        assertSame(units.findViewById(R.id.cl_pounds), pounds.getParent());
        assertFalse(units.findViewById(R.id.iv_kilograms).isShown());

        SetUnitActivity setUnit = Robolectric.buildActivity(SetUnitActivity.class).setup().get();
        ImageView metric = setUnit.findViewById(R.id.iv_metric_old);
        ImageView inch = setUnit.findViewById(R.id.iv_inch);
        // Whichever mark is shown is checked; if neither is shown, chosen is the inch mark and the
        // next assertion fails, so at least one unit must be marked.
        ImageView chosen = metric.isShown() ? metric : inch;
        assertTrue(chosen.isShown());
        assertNotNull(chosen.getDrawable());
    }

    @Test
    public void socialSignInShowsItsButtonArt() {
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        // Registers a package of that name with the shadow PackageManager, so lookups for it find
        // it when the login screen is built.
        shadowOf(app.getPackageManager()).installPackage(twitter);
        Activity login = Robolectric.buildActivity(QQandWxLogin.class, new Intent(app, QQandWxLogin.class)).setup().get();
        // The agreement dialog is confirmed first; the sign-in buttons are checked only after it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm)); // the user agreement

        ImageView button = login.findViewById(R.id.iv_twitter_login);
        assertTrue(button.isShown());
        assertNotNull(button.getDrawable());
    }

    @Test
    public void progressCardShowsItsMessageWithoutTheFirmwareTip() {
        VendorApiServer.start();
        Robolectric.buildActivity(CreateQRCodeActivity.class, new Intent(app, CreateQRCodeActivity.class)).setup();

        Dialog card = null;
        // Every shown dialog is scanned and the last one holding the progress message is kept,
        // because other dialogs may be shown after the card; if none matches, card stays null and
        // the assertion below fails with its message.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.card_progress_message) != null) {
                card = dialog;
            }
        }
        assertNotNull("the loading card", card);
        assertEquals(app.getString(R.string.Loading), ((TextView) card.findViewById(R.id.card_progress_message)).getText().toString());
        // GONE, not just hidden: the tip also takes no space on the card.
        assertEquals(View.GONE, card.findViewById(R.id.card_progress_tip).getVisibility());
    }

    @Test
    public void appMessagesSwitchCanBeTurnedOn() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);
        // The secure setting Android keeps of enabled notification listeners, here naming the
        // app's own listener component, so the screen finds notification access granted.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.qd.beatxp.pedometer.remind.StatusbarMsgNotificationListener");
        SPUtil.getInstance().setBleConnectStatus(true);
        // A connected watch with the app reminder switch off: the switch is shown and the app list
        // is hidden at the start.
        SPUtil.getInstance().setAppRemindSwitch(false);
        Activity screen = Robolectric.buildActivity(BeatNotificationNewActivity.class).setup().get();
        View appMessages = screen.findViewById(R.id.cb_msg);
        assertTrue(appMessages.isShown());
        assertFalse(screen.findViewById(R.id.lv_notification_push).isShown());

        click(appMessages);

        // The tap must both store the switch as on and show the list of apps.
        assertTrue(SPUtil.getInstance().getAppRemindSwitch());
        ListView apps = screen.findViewById(R.id.lv_notification_push);
        assertTrue(apps.isShown());
        // the switches show their state by their look alone: no tick, and no "On" on an app that is off
        assertNull(((CheckBox) appMessages).getButtonDrawable());
        // Builds the first row directly with no recycled view, so the adapter must hold at least
        // one app.
        View row = apps.getAdapter().getView(0, null, apps);
        // The shadow drawable records the resource it was loaded from, which tells the off image
        // apart from the on image.
        assertEquals(R.drawable.switch_off, shadowOf(row.findViewById(R.id.cb_dizo_notifica_item).getBackground()).getCreatedFromResId());
        assertEquals("", ((TextView) row.findViewById(R.id.cb_dizo_notifica_item)).getText().toString());
    }

    @Test
    public void sleepAssistStatusStaysHiddenOnAWatchWithoutIt() {
        SPUtil.getInstance().setBleConnectStatus(true); // a watch whose feature list lacks sleep assist
        GeneralSettingActivity general = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        View status = general.findViewById(R.id.hr_sleep_assist_status);
        // The status view must sit in the sleep assist row, so it is hidden together with that
        // row.
        assertSame(general.findViewById(R.id.rl_hr_sleep_assist), status.getParent());
        assertFalse(status.isShown());
    }

    @Test
    public void settingValuesShowInTheirLabelsRowsUnderBack() {
        GeneralSettingActivity general = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        // Exactly two shown texts, the label and then the 24-hour value; any extra shown text in
        // the row fails the equality.
        assertEquals(List.of(app.getString(R.string.hour_system_setting), app.getString(R.string.hour_system_24)),
                texts(general.findViewById(R.id.rl_hour_system)));

        // The switch is on, so the time period row with its start and end is shown.
        SPUtil.getInstance().setDoNotDisturbTimeSwitch(true);
        Activity dnd = Robolectric.buildActivity(BeatDoNotDisturbActivityNew.class).setup().get();
        assertEquals(3, texts(dnd.findViewById(R.id.cl_time_period)).size()); // the label, the start and the end
        View back = dnd.findViewById(R.id.back);
        // Back must be the first child of its parent, ahead of the title.
        assertEquals(0, ((ViewGroup) back.getParent()).indexOfChild(back));
    }

    @Test
    public void contactsListShowsEveryContactOnItsOwnLine() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registers ContactsJobTest's provider under the contacts authority, so contact queries
        // read its address book.
        Robolectric.setupContentProvider(ContactsJobTest.PhoneContacts.class, ContactsContract.AUTHORITY);
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        click(contacts.findViewById(R.id.btn_open));
        // Robolectric records the intent but starts nothing, so the select screen is built from
        // the recorded intent.
        ContactsSelectActivity select = Robolectric.buildActivity(ContactsSelectActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = select.findViewById(R.id.mRecyclerView);
        // A real-time deadline of 10 seconds; if it passes with no adapter, the loop ends and the
        // assertions below fail.
        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter() == null && System.currentTimeMillis() < end) { // contacts load off the main thread
            Thread.sleep(10);
            // Each round idles the main looper, so a result posted from the loading thread gets
            // its adapter set.
            idle();
        }

        // RecyclerView creates child views only during layout, so it is laid out by hand in a 480
        // by 800 frame.
        list.layout(0, 0, 480, 800);
        idle();
        assertTrue(list.getChildCount() > 1); // the address book holds more than one contact
        // Each row must be under half the list's height, here under 400 px, so a row does not
        // stretch to fill the list.
        assertTrue(list.getChildAt(0).getHeight() < list.getHeight() / 2);
        List<String> shown = texts(select.getWindow().getDecorView());
        // The list's text in the message shows what was on screen when the check fails.
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.syncWathch)) && shown.contains("Select all"));
    }

    @Test
    public void ecgConfirmTipReadsWithoutItsMarkers() {
        SPUtil.getInstance().setBleConnectStatus(true);
        EcgEmptyActivity empty = Robolectric.buildActivity(EcgEmptyActivity.class, new Intent(app, EcgEmptyActivity.class)).setup().get();
        // With a connected watch, the start button opens the confirm dialog whose tip is checked.
        click(empty.findViewById(R.id.Body_Start));

        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.Body_Test_Tips_1);
        // The expected text is the resource with every # removed, so no marker character may reach
        // the screen.
        assertEquals(app.getString(R.string.Body_Confirm_Tips).replace("#", ""), tip.getText().toString());
    }

    @Test
    public void sportSettingsAndHeartAlarmScreensNameTheirRows() {
        SportSettingActivity settings = Robolectric.buildActivity(SportSettingActivity.class).setup().get();
        List<String> shown = texts(settings.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.settings)));
        assertEquals(app.getString(R.string.home_Distance),
                ((LineSwitchItemView) settings.findViewById(R.id.lineJuli)).getCenterTitle().getText().toString());
        View interval = settings.findViewById(R.id.rlPinlv);
        // The interval row is labelled by its first child and also holds its value text.
        assertEquals("Announcement interval", label(interval));
        assertSame(interval, settings.findViewById(R.id.txtBoBaoValue).getParent());

        HeartAlarmActivity alarm = Robolectric.buildActivity(HeartAlarmActivity.class).setup().get();
        assertTrue(texts(alarm.getWindow().getDecorView()).contains(app.getString(R.string.heart_rate_alarm)));
        // The heart alarm switch must sit in its own row.
        assertSame(alarm.findViewById(R.id.rlHeartYujing), alarm.findViewById(R.id.heartYuSwitch).getParent());
    }

    /** Every tappable image shown under root, by id, that draws nothing. */
    private static List<String> blankTappableImages(View root) {
        List<String> out = new ArrayList<>();
        // Only views that draw nothing are counted: no image and no background; a hidden or
        // non-clickable image is skipped.
        if (root instanceof ImageView && root.isShown() && root.isClickable()
                && ((ImageView) root).getDrawable() == null && root.getBackground() == null) {
            // getResourceEntryName throws Resources.NotFoundException when the view has no id, so
            // any such image must carry one.
            out.add(root.getResources().getResourceEntryName(root.getId()));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(blankTappableImages(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void tappableImagesShowTheirArt() {
        SPUtil.getInstance().setBleConnectStatus(true);
        // All four screens are built with the watch marked as connected.
        List<Activity> screens = Arrays.asList(
                Robolectric.buildActivity(AlarmAddActivity.class,
                        new Intent(app, AlarmAddActivity.class).putExtra("alarm_clock_key", 0)).setup().get(),
                Robolectric.buildActivity(TimeZoneAddActivity.class).setup().get(),
                Robolectric.buildActivity(BeatDeviceInfoActivity.class).setup().get(),
                Robolectric.buildActivity(SystemSettingsActivity.class).setup().get());
        for (Activity screen : screens) {
            // The screen's class name is the message, and an empty list is expected, so the
            // failure names the screen and the blank images' ids.
            assertEquals(screen.getClass().getSimpleName(), List.of(), blankTappableImages(screen.getWindow().getDecorView()));
        }
    }

    @Test
    public void reminderAndPlanScreensNameTheirRowsAndDays() {
        List<String> quantum = texts(Robolectric.buildActivity(BeatTimeQuantum.class).setup().get().getWindow().getDecorView());
        // containsAll ignores order and any extra texts; each named string only has to be shown
        // somewhere.
        assertTrue(quantum.toString(), quantum.containsAll(List.of(app.getString(R.string.sit_remind),
                app.getString(R.string.remind_start_time), app.getString(R.string.remind_end_time))));
        List<String> event = texts(Robolectric.buildActivity(EventAddActivity.class).setup().get().getWindow().getDecorView());
        assertTrue(event.toString(), event.containsAll(List.of(app.getString(R.string.cancel), app.getString(R.string.save))));
        List<String> days = texts(Robolectric.buildActivity(TrainCycleSetActivity.class).setup().get().getWindow().getDecorView());
        assertTrue(days.toString(), days.containsAll(List.of(app.getString(R.string.sunday), app.getString(R.string.saturday))));
    }

    @Test
    public void doNotDisturbSwitchShowsItsStateWithoutATick() {
        SPUtil.getInstance().setDoNotDisturbFromHour(0); // 00:00-23:59: do not disturb is off
        SPUtil.getInstance().setDoNotDisturbFromMinute(0);
        SPUtil.getInstance().setDoNotDisturbToHour(23);
        SPUtil.getInstance().setDoNotDisturbToMinute(59);
        Activity dnd = Robolectric.buildActivity(BeatDoNotDisturbActivityNewAg.class).setup().get();
        CheckBox sw = dnd.findViewById(R.id.do_not_disturb_time_switch_new_ag);
        assertEquals(R.drawable.switch_off, shadowOf(sw.getBackground()).getCreatedFromResId());
        assertNull(sw.getButtonDrawable());
        assertFalse(dnd.findViewById(R.id.tv_start_time_new_ag).isShown()); // hidden with its row
    }

    @Test
    public void residentNotificationStatusStaysInItsHiddenRow() {
        SystemSettingsActivity settings = Robolectric.buildActivity(SystemSettingsActivity.class).setup().get();
        assertFalse(settings.findViewById(R.id.resident_notification).isShown()); // the channel's own switch on API 26+
        assertFalse(settings.findViewById(R.id.resident_notification_status).isShown());
    }

    @Test
    public void problemTypeDialogOffersOnlyNamedTypes() {
        Activity feedback = Robolectric.buildActivity(FeedbackContentActivityNew.class).setup().get();
        click(feedback.findViewById(R.id.tv_problem_type));
        List<String> shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of(app.getString(R.string.fb_title_2),
                app.getString(R.string.feed_and_back), app.getString(R.string.other_login_way))));
        // An entry of " 4 " with its spaces must not be offered among the problem types.
        assertFalse(shown.toString(), shown.contains(" 4 "));
    }

    /** The opaque ground the dialog's rows are drawn on. */
    private static int ground(Dialog dialog) {
        // android.R.id.content is the dialog's content frame; its first child is the root of the
        // layout the dialog sets.
        View rows = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The background must be a ColorDrawable, else ClassCastException; an alpha of 255 means
        // fully opaque.
        return ((ColorDrawable) rows.getBackground()).getAlpha();
    }

    @Test
    public void confirmDialogAndBottomSheetDrawTheirRowsOnAGround() {
        // The login state is set before the settings screen reads it.
        SPUtil.getInstance().setLoginStatus(6);
        SystemSettingsActivity settings = Robolectric.buildActivity(SystemSettingsActivity.class).setup().get();
        click(settings.findViewById(R.id.logout));
        assertEquals(255, ground(ShadowDialog.getLatestDialog()));

        // A BottomDialog built on the settings screen and shown directly, not opened from a row.
        BottomDialog sheet = new BottomDialog(settings);
        sheet.show();
        assertEquals(255, ground(sheet));
    }

    @Test
    public void rateMonitorSwitchShowsItsStateWithoutATickAndItsIntervalDialogAGround() {
        SPUtil.getInstance().setBleConnectStatus(true);
        SPUtil.getInstance().setTimedTestRateSwitch(false);
        RateMonitorActivity monitor = Robolectric.buildActivity(RateMonitorActivity.class).setup().get();
        CheckBox sw = monitor.findViewById(R.id.timed_test_rate_switch);
        // With the timed test switch stored as off, its background must be the switch_off image
        // and no tick may be drawn.
        assertEquals(R.drawable.switch_off, shadowOf(sw.getBackground()).getCreatedFromResId());
        assertNull(sw.getButtonDrawable());

        click(monitor.findViewById(R.id.rl_timed_test_rate));
        // The interval row opens a dialog whose rows must also sit on an opaque ground.
        assertEquals(255, ground(ShadowDialog.getLatestDialog()));
    }
}
