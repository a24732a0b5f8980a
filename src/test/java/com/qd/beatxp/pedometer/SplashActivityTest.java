/*
 * Runs SplashActivity to the end of its delay and reads the next started activity from the
 * application shadow. The stored first-open flag decides between login and MainActivity, and in
 * both cases the splash must be finishing.
 */
package com.qd.beatxp.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.qd.beatxp.activity.BeatLoginDizoActivity;
import com.yc.pedometer.utils.SPUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher fades in for 4 s, then opens the login screen on the first run, else the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Hands the activity back through a one-element array because the method already returns the
     * started intent. Advancing the main looper's clock by 5 s covers the 4 s delay. With a
     * shorter idle, getNextStartedActivity would return null and the caller would throw on
     * getComponent.
     */
    private Intent launchSplash(SplashActivity[] out) {
        out[0] = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensLogin() {
        SplashActivity[] splash = new SplashActivity[1];
        Intent next = launchSplash(splash);
        assertEquals(BeatLoginDizoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash[0].isFinishing());
    }

    @Test
    public void afterTheFirstRunOpensMain() {
        SPUtil.getInstance().setFirstOpenApp(false);
        SplashActivity[] splash = new SplashActivity[1];
        Intent next = launchSplash(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash[0].isFinishing());
    }
}
