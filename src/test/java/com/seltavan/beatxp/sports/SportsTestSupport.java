/*
 * Helpers for the sports tests. fresh clears the static self-typed fields of five app classes, so
 * those singletons no longer hold the previous test's objects. touch presses the middle of a view
 * through its root for a set time. shown searches a view tree for a visible TextView by its text.
 * touch idles the main looper before and after, so layout and posted work have run.
 */
package com.seltavan.beatxp.sports;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.UTESQLUtil;
import com.qd.beatxp.pedometer.sdk.UTESQLiteHelper;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;

/** Test helpers: drop the app singletons that keep the previous test's Context; touch the screen. */
final class SportsTestSupport {
    private SportsTestSupport() {
    }

    static void fresh() {
        try {
            for (Class<?> c : new Class<?>[]{SPUtil.class, StringUtil.class, UTESQLOperate.class, UTESQLUtil.class, UTESQLiteHelper.class}) {
                for (Field field : c.getDeclaredFields()) {
                    // Only static fields whose type is the class itself are nulled. Constants and
                    // statics of other types keep their values across tests.
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == c) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            // A static final field of the class's own type makes set throw IllegalAccessException
            // even after setAccessible, and that fails the test here.
            throw new AssertionError(e);
        }
    }

    /** A finger on the window at the middle of the view for this long, then lifted. */
    static void touch(View view, long millis) {
        // Idling first lets pending layout run, so the location and size read next are current.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The point is the view's centre in window coordinates: a 100×40 view at (20, 300) gives
        // (70, 320).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Sending the events to the root lets normal dispatch pick the target by hit-testing,
        // including any parent that intercepts.
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves the looper clock on by millis while the finger is down, so timers posted on the
        // down, such as a long press, fire once their delay has passed.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        // The up keeps the down time and takes the advanced uptime as its event time.
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown TextView with this text under root, or null. */
    static TextView shown(View root, String text) {
        // The search is depth-first, with children in index order, and the first match wins.
        // isShown also needs every ancestor to be visible and the view to be attached.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
