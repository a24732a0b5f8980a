package com.seltavan.beatxp.bodyfat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.qd.beatxp.pedometer.bodyfat.BodyEmptyActivity;
import com.qd.beatxp.pedometer.bodyfat.BodyInformationActivity;
import com.qd.beatxp.pedometer.bodyfat.BodyReportActivity;
import com.qd.beatxp.pedometer.bodyfat.BodyTestingActivity;
import com.qd.beatxp.pedometer.bodyfat.view.BodyTestDialog2;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.column.BodyInfo;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.SyncParameterUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** A body composition test on the watch, and the profile it is measured with. */
@RunWith(RobolectricTestRunner.class)
public class BodyCompositionTestTest {
    /**
     * Replaced in every setUp; tests read the packets it got, grouped by the command byte, through
     * received(0xF7).
     */
    private WatchStandIn watch;

    @Before
    public void setUp() throws Exception {
        BodyTestSupport.fresh();
        watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
    }

    @Test
    public void measurementIsStoredAndOpensTheReport() throws Exception {
        // The watch must be connected before any screen opens, because starting the test writes to
        // it.
        BodyTestSupport.connect(watch);
        // The home body-fat card opens this screen while no record is stored.
        BodyEmptyActivity empty = Robolectric.buildActivity(BodyEmptyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BodyEmptyActivity.class)).setup().get();
        // Start only opens a confirm dialog; the testing screen is launched by that dialog's
        // confirm button, and its intent is read back from the shadow.
        empty.findViewById(R.id.Body_Start).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Intent testing = shadowOf(empty).getNextStartedActivity();
        assertEquals(BodyTestingActivity.class.getName(), testing.getComponent().getClassName());

        // Built from the captured intent, so the testing screen gets exactly the extras the empty
        // screen put in it.
        BodyTestingActivity activity = Robolectric.buildActivity(BodyTestingActivity.class, testing).setup().get();
        // Polls until the newest dialog is the result dialog BodyTestDialog2; the timing is left
        // to the helper.
        BodyTestSupport.waitFor("the result", () -> ShadowDialog.getLatestDialog() instanceof BodyTestDialog2);

        // start, man, 30 years, 175 cm, 70.00 kg
        assertArrayEquals(new byte[]{(byte) 0xF7, 1, 1, 30, (byte) 175, 0x1B, 0x58}, watch.received(0xF7).get(0));
        // The " ASC" order string is passed as it stands; exactly one row proves the measurement
        // was stored once.
        List<BodyInfo> all = UTESQLOperate.getInstance(RuntimeEnvironment.getApplication()).queryBodyFatAll(" ASC");
        assertEquals(1, all.size());
        BodyInfo info = all.get(0);
        // fat, water and protein arrive in hundredths of a kg and are stored as percent of the weight
        assertEquals(21.43f, info.getBodyFat(), 0.001f);
        // 55.71 % of 70.00 kg is 39.00 kg, 15.71 % below is 11.00 kg, and 21.43 % above is 15.00
        // kg, that is 1500 of 7000 hundredths.
        assertEquals(55.71f, info.getBodyWater(), 0.001f);
        assertEquals(15.71f, info.getBodyProtein(), 0.001f);
        // Muscle, BMR and weight are compared as stored and are not turned into percentages; BMR
        // is an int, so it is checked exactly.
        assertEquals(52f, info.getBodyMuscle(), 0.001f);
        assertEquals(1500, info.getBodyBMR());
        assertEquals(70f, info.getBodyWeight(), 0.001f);

        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Body_Test_Success),
                ((TextView) result.findViewById(R.id.tv_message)).getText().toString());
        // Confirming the success dialog is what opens the report, and the report's intent is then
        // read from the testing activity's shadow.
        result.findViewById(R.id.confirm).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(BodyReportActivity.class.getName(), report.getComponent().getClassName());
        // The report is tied to the stored row through its calendarTime, and the flag tells it
        // that it was opened straight after a test.
        assertEquals(info.getCalendarTime(), report.getStringExtra("calendarTime"));
        assertTrue(report.getBooleanExtra("from_test_activity", false));
    }

    /** A test opened while the watch's connect sync runs is queued and starts once the sync has moved on. */
    @Test
    public void testOpenedDuringTheSyncStartsAfterIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Here the real service connects, rather than BodyTestSupport.connect, so that the connect
        // sync really runs.
        Robolectric.setupService(BluetoothLeService.class);
        BLEServiceOperate.getInstance(context).getBleService().connect(watch.address, 20);
        // Runs one main-looper task at a time and checks after each one, stopping as soon as the
        // command index shows SYNC_NONE_COMMAND, before the tasks that are still queued run.
        while (!SyncParameterUtils.getInstance(context).getCommandIndex().contains(SyncParameterUtils.SYNC_NONE_COMMAND)) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // the report's "test again" opens the testing screen, which starts the test at once
        Robolectric.buildActivity(BodyTestingActivity.class, new Intent(context, BodyTestingActivity.class)).setup();

        // The queued start still sends the same profile packet and stores one record, the same as
        // a start made with no sync running.
        BodyTestSupport.waitFor("the result", () -> ShadowDialog.getLatestDialog() instanceof BodyTestDialog2);
        assertArrayEquals(new byte[]{(byte) 0xF7, 1, 1, 30, (byte) 175, 0x1B, 0x58}, watch.received(0xF7).get(0));
        assertEquals(1, UTESQLOperate.getInstance(context).queryBodyFatAll(" ASC").size());
        assertEquals(context.getString(R.string.Body_Test_Success),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        // After the sync the static flag reads true again; the third test sets it to false to
        // stand for a sync that is running.
        assertTrue(GlobalVariable.SYNC_CLICK_ENABLE);
    }

    @Test
    public void afterATimeoutTheTestCanBeStartedAgain() {
        BodyTestSupport.connect(watch);
        // While a sync runs the start is queued; the watch then starts a test and sends no result.
        GlobalVariable.SYNC_CLICK_ENABLE = false;
        BodyTestingActivity activity = Robolectric.buildActivity(BodyTestingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BodyTestingActivity.class)).setup().get();
        // The watch answers the start, and the test waits for a result that never comes.
        watch.notifyApp(new byte[]{(byte) 0xF7, 0});
        shadowOf(Looper.getMainLooper()).idle();
        // INVISIBLE, not GONE, while a test is running, so the layout stays as it is.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.Body_Start).getVisibility());

        // Advances the looper's fake clock, so tasks posted with delays of up to 122 s run with no
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(122));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.Body_Start).getVisibility());
        // Both Start and back come back, so the user can start again or leave.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back).getVisibility());
    }

    @Test
    public void changedProfileIsSentWhenTheScreenCloses() {
        BodyTestSupport.connect(watch);
        // The report's person_info icon opens the profile screen with a plain intent.
        ActivityController<BodyInformationActivity> controller = Robolectric.buildActivity(BodyInformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BodyInformationActivity.class)).setup();
        // One tap on the gender row flips it from man to woman with no dialog in between.
        controller.get().findViewById(R.id.rl_personage_gender).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.personage_gender_female),
                ((TextView) controller.get().findViewById(R.id.personage_gender)).getText().toString());

        // The profile is only asserted after the lifecycle is driven to destroy, which is the
        // point at which the test's name says it is sent.
        controller.pause().stop().destroy();

        // false stands for woman, matching the label shown above.
        assertEquals(false, SPUtil.getInstance().getPersonageGender());
        // no test (0), woman (0), 30 years, 175 cm, 70.00 kg
        assertArrayEquals(new byte[]{(byte) 0xF7, 0, 0, 30, (byte) 175, 0x1B, 0x58}, watch.received(0xF7).get(0));
    }
}
