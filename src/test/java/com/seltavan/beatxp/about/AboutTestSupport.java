package com.seltavan.beatxp.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.qd.beatxp.pedometer.MainActivity;
import com.qd.beatxp.pedometer.fragment.FragmentMine;
import com.qd.beatxp.pedometer.sdk.FreshApp;
import com.qd.beatxp.pedometer.update.Updates;
import com.qd.beatxp.view.TabNavigationZhong;
import com.seltavan.beatxp.R;
import com.yc.pedometer.log.LogShareUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Shared set-up of the About, log-share, help and feedback tests. */
final class AboutTestSupport {
    private AboutTestSupport() {
    }

    /** A fresh process: no singletons of an earlier test (their Context and folders are gone). */
    static void freshApp() throws Exception {
        FreshApp.reset();
        // Only static fields typed as their own class, the singleton holders, are set to null.
        // Other statics keep their values.
        for (Class<?> c : new Class<?>[]{Updates.class, LogShareUtils.class, StringUtil.class}) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == c) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // FileProvider keeps the folders of the first test that used it
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Written on every set-up, before any screen is built.
        SPUtil.getInstance().setFirstOpenApp(false);
    }

    /** Taps a row of the Me tab and returns the screen it starts (null if none). */
    static Intent tapOnMeTab(int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabNavigationZhong) main.findViewById(R.id.tabNavigation)).setColorLing(3);
        // Runs the tab switch so FragmentMine has a view to search.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes each start it returns. Draining here means the call below
        // returns only what the tap started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the main screen's own starts (permission requests) are not the tap's
        }
        FragmentMine.getInstance().getView().findViewById(id).performClick();
        // Returns null when the tap starts nothing, for example when it shows a dialog instead.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the screen the Intent names, as the caller's startActivity would. */
    static <T extends Activity> T open(Intent intent, Class<T> screen) {
        // Fails with a clear message when the tap opened another screen. A null Intent throws here
        // instead.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper with real time until the condition holds (answers come on other threads). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The limit is 15000 ms, that is 15 s of real time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // idleFor moves the looper clock 10 ms per pass so delayed messages come due. The
            // sleep gives worker threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
