/*
 * Drives the health-data upload threads under Robolectric against a VendorApiServer, then checks
 * what reached the server and what ended up in SPUtil. Each test first clears the cached
 * self-typed helper instances, starts the server and stores an openid and token. It then either
 * seeds the band database through UTESQLOperate or connects a WatchStandIn over
 * BluetoothLeService. Chains started with start() are awaited through waitFor, which idles the
 * main looper between polls; run() and the JSON builders such as getSleepOneDayInfo execute on the
 * test thread and are checked at once.
 */
package com.seltavan.beatxp.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.UTESQLUtil;
import com.qd.beatxp.pedometer.sdk.UTESQLiteHelper;
import com.seltavan.beatxp.hosts.StandInServer;
import com.seltavan.beatxp.hosts.VendorApiServer;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.sports.entity.ExerciseData;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.wechat.SleepUpdateData;
import com.yc.pedometer.wechat.StepUploadData;
import com.yc.pedometer.wechat.UploadOxygenData;
import com.yc.pedometer.wechat.UploadRunStepData;
import com.yc.pedometer.wechat.UploadTrackData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The chains of threads that upload health data to the vendor API after a sync and end in the download. */
@RunWith(RobolectricTestRunner.class)
public class HealthDataUploadTest {
    private Application app;
    private VendorApiServer server;

    @Before
    public void setUp() throws Exception {
        // Nulls every static field whose type is its own class in these helpers. A getInstance
        // call made in this test then builds a fresh object on this test's Application instead of
        // reusing one from an earlier test, so this loop must run before the first SPUtil call
        // below.
        for (Class<?> c : new Class<?>[]{SPUtil.class, StringUtil.class, UTESQLOperate.class, UTESQLUtil.class, UTESQLiteHelper.class}) {
            for (Field field : c.getDeclaredFields()) {
                // The static check is needed because field.set(null, …) only works on static
                // fields; setAccessible lets private fields be written too.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == c) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        app = RuntimeEnvironment.getApplication();
        // reset comes before anything is uploaded, so the received(...) counts asserted below
        // cover only this test's requests.
        server = VendorApiServer.start();
        server.reset();
        SPUtil.getInstance().setOpenID("openid-7");
        SPUtil.getInstance().setToken("token-7");
    }

    /** A 30-minute band run of 3 km on the day, as DataProcessing stores it. */
    private void saveBandTrack(String calendar) {
        // The calendar argument fixes the run's day, and calendar + "0930" puts its start on that
        // day; tests pass today or yesterday to land on either side of the saved upload date.
        UTESQLOperate.getInstance(app).saveTrackData(calendar, calendar + "0930", 570, 600, 1800, 2400, 3000, 180f,
                300, 420, 360, "[[\"22.54\",\"113.95\"],[\"22.55\",\"113.96\"]]", 1, 1, 1, "[]");
    }

    @Test
    public void aSecondSyncSendsOnlyWhatChangedSinceTheFirstUpload() throws Exception {
        SPUtil.getInstance().setLoginStatus(6);
        String today = CalendarUtil.getCalendar();
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        watch.features[0] = 524288; // heart rate
        watch.addSteps(today, 8, 1500);
        watch.addRate(today, 540, 70);
        // setupService creates BluetoothLeService so getBleService() returns it, and the connect
        // starts the sync that the upload chain follows.
        Robolectric.setupService(BluetoothLeService.class);
        BLEServiceOperate.getInstance(app).getBleService().connect(watch.address, 20);
        // Only the heart-rate count is awaited, yet steps and the upload step date are asserted
        // right after it, so the steps upload must already be done when the heart rates arrive.
        waitFor("the heart rates", () -> server.received("upload_bpm_data").size() == 1);
        assertEquals(1, server.received("upload_steps_data").size());
        assertEquals(today, SPUtil.getInstance().getUploadStepDate());

        // One new reading, then a disconnect; idling the main looper lets the disconnect be
        // handled before the second connect starts another sync.
        watch.addRate(today, 600, 75);
        watch.disconnect();
        shadowOf(Looper.getMainLooper()).idle();
        BLEServiceOperate.getInstance(app).getBleService().connect(watch.address, 20);

        // The added reading makes the second sync send heart rates again, while the steps count
        // stays at 1 because the step data did not change after the first upload.
        waitFor("the new heart rate", () -> server.received("upload_bpm_data").size() == 2);
        assertEquals(1, server.received("upload_steps_data").size());
    }

    @Test
    public void runChainUploadsTheBandTrackThroughItsLastLink() throws Exception {
        saveBandTrack(CalendarUtil.getCalendar());

        // start() runs the chain on its own thread, so the result is polled rather than read right
        // away.
        new UploadRunStepData(app).start();

        // Waiting for any gps upload and then asserting exactly one checks that the track is sent
        // once, with a non-empty content field.
        waitFor("the track upload", () -> !server.received("upload_gps_data").isEmpty());
        List<StandInServer.Received> tracks = server.received("upload_gps_data");
        assertEquals(1, tracks.size());
        assertFalse(tracks.get(0).fields.get("content").isEmpty());
    }

    @Test
    public void oxygenChainEndsByStoringTheProfileTheServerKeeps() throws Exception {
        // All values are strings, while SPUtil's getters return a float, a boolean and ints, so
        // the chain converts them: "61.5" becomes 61.5f, sex "0" reads back as false, "34" as 34.
        server.profile = new JSONObject().put("nick", "Mara").put("sex", "0").put("age", "34")
                .put("stature", "168").put("weight", "61.5").put("headurl", "");

        new UploadOxygenData(app).start();

        // Exact float equality holds because 61.5 is exactly representable in binary; the other
        // fields are read only once the weight shows up.
        waitFor("the downloaded weight", () -> SPUtil.getInstance().getPersonageWeight() == 61.5f);
        assertEquals(1, server.received("getsingleuser").size());
        assertEquals("Mara", SPUtil.getInstance().getPersonageNicks());
        assertFalse(SPUtil.getInstance().getPersonageGender());
        assertEquals(34, SPUtil.getInstance().getPersonageAge());
        assertEquals(168, SPUtil.getInstance().getPersonageHeight());
    }

    @Test
    public void trackBeforeTheLastUploadDateIsNotSentAgain() {
        // Yesterday's track with today as the last upload date, so the track falls before the
        // cut-off.
        saveBandTrack(CalendarUtil.getCalendar(-1));
        SPUtil.getInstance().setUploadTrackDate(CalendarUtil.getCalendar());

        // run() executes UploadTrackData on the test thread, so the check below needs no waiting.
        new UploadTrackData(app).run();

        assertTrue(server.received("upload_gps_data").isEmpty());
    }

    @Test
    public void sleepSendsTheMinutesSleptAcrossMidnightAndAGap() throws Exception {
        // Deep sleep 22:00-22:30, the band off until 23:00, then deep sleep to 01:00.
        UTESQLOperate.getInstance(app).saveSleepData(CalendarUtil.getCalendar(), 150, "[[1320,1350,0],[1380,60,0]]");

        // Worked from the segments: 1320 to 1350 is 30 minutes, the gap from 1350 to 1380 is not
        // counted, and 1380 to 60 wraps past midnight as 1440 - 1380 + 60 = 120, giving 30 + 120 =
        // 150.
        JSONObject night = new JSONObject(new SleepUpdateData(app).getSleepOneDayInfo()).getJSONArray("datas").getJSONObject(0);

        assertEquals(150, night.getInt("s_deep"));
    }

    @Test
    public void aBandRideSendsItsHeartRatesAsAList() throws Exception {
        SPUtil.getInstance().setFunctionList(3, 1);
        ExerciseData ride = new ExerciseData();
        ride.sportsType = 1;
        // Start and end are the day's calendar with a time appended, half an hour apart.
        ride.startDate = CalendarUtil.getCalendar() + "073000";
        ride.endDate = CalendarUtil.getCalendar() + "080000";
        // The heart values sit as objects nested two arrays deep inside gpsDataList.
        ride.gpsDataList = "[[{\"heart\":120},{\"heart\":130}]]";
        UTESQLOperate.getInstance(app).insertOrUpdateExcise(ride);

        JSONObject sent = new JSONObject(new StepUploadData(app).getRideOneDayInfo()).getJSONArray("datas").getJSONObject(0);

        // Compared as a string so both order and form are fixed: a flat list of plain numbers
        // [120,130], not objects.
        assertEquals("[120,130]", sent.getJSONArray("dataArray").getJSONObject(0).getJSONArray("hrmArray").toString());
    }

    /**
     * Polls up to 200 times with 50 ms sleeps, about ten seconds in all. Each round idles the main
     * looper first, so work the upload threads posted there runs before the condition is read;
     * after the last round it fails naming what was awaited.
     */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }
}
