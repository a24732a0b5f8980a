package com.seltavan.beatxp.bodyfat;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.DataProcessing;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.UTESQLUtil;
import com.qd.beatxp.pedometer.sdk.UTESQLiteHelper;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.column.BodyUtil;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared set-up of the body composition tests: fresh app singletons, a profile, a connected watch. */
final class BodyTestSupport {
    private BodyTestSupport() {
    }

    /** Drops the singletons that keep the previous test's Context and resets the global flags. */
    static void fresh() throws Exception {
        // Each listed class holds its single instance in a static field of its own type. Nulling
        // it makes getInstance build a new one on this test's application. Other static fields are
        // left as they are.
        for (Class<?> c : new Class<?>[]{SPUtil.class, StringUtil.class, UTESQLOperate.class, UTESQLUtil.class,
                UTESQLiteHelper.class, DataProcessing.class, BLEServiceOperate.class, WriteCommandToBLE.class,
                SyncParameterUtils.class}) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == c) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // These global flags outlive a test, so each is reset to a known value here.
        GlobalVariable.SYNC_CLICK_ENABLE = true;
        GlobalVariable.RATE_CLICK_ENABLE = true;
        GlobalVariable.BP_CLICK_ENABLE = true;
        // Cleared so a change flag from the previous test cannot leak into this one.
        BodyUtil.isBodyInfoChange = false;
        // a man of 30, 175 cm, 70 kg
        SPUtil.getInstance().setPersonageGender(true);
        SPUtil.getInstance().setPersonageAge(30);
        SPUtil.getInstance().setPersonageHeight(175);
        SPUtil.getInstance().setPersonageWeight(70f);
    }

    /** Starts the BLE service and lets the app connect to the watch. */
    static void connect(WatchStandIn watch) {
        Context context = RuntimeEnvironment.getApplication();
        // Creates the service first, so getBleService() returns the running instance.
        Robolectric.setupService(BluetoothLeService.class);
        BLEServiceOperate.getInstance(context).getBleService().connect(watch.address, 20);
        // The connect callbacks are posted to the main looper and only run when it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("watch connected", SPUtil.getInstance().getBleConnectStatus());
    }

    /**
     * Stores a record as BodyUtil does for a measurement of the watch stand-in's default values
     * (fat, water and protein already divided by the weight), for the profile of fresh().
     */
    static void saveMeasurement(String calendarTime, float bodyFat) {
        // calendarTime is yyyyMMddHHmm. The first 8 characters are the day and the first 6 the
        // month. startTime is minutes since midnight: 08:30 gives 8 * 60 + 30 = 510.
        String calendar = calendarTime.substring(0, 8);
        int startTime = Integer.parseInt(calendarTime.substring(8, 10)) * 60 + Integer.parseInt(calendarTime.substring(10));
        UTESQLOperate.getInstance(RuntimeEnvironment.getApplication()).saveBodyFat(calendar, calendarTime,
                calendarTime.substring(0, 6), startTime, bodyFat, 55.71f, 15.71f, 1500, 3f, 52f, true, 30, 175, 70f);
    }

    /** Runs the main looper, its clock moving on 100 ms a round, until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // A 15 s real-time limit, separate from the looper clock, which jumps 100 ms each round.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Gives threads other than main time to do their work between rounds.
            Thread.sleep(10);
        }
    }
}
