package com.seltavan.beatxp.device;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared set-up of the device-screen tests. */
final class DeviceTestSupport {
    private DeviceTestSupport() {
    }

    /**
     * Drops the app singletons that keep the Context of the test that made them, so this test's
     * application gets its own.
     */
    static void freshSingletons(Class<?>... classes) throws Exception {
        // Only static fields whose type is the class itself are cleared, so other static state
        // stays as it is.
        for (Class<?> c : classes) {
            for (Field field : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getType() == c) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** The next service the app started with this component, skipping others; null if none. */
    static Intent nextStartedService(Application app, Class<?> service) {
        // getNextStartedService consumes each intent it returns, so the intents skipped here are
        // gone for later calls.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (next.getComponent() != null && service.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds (answers
     * arrive on other threads, delayed steps on the main looper).
     */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Fifteen seconds of real time, not looper time, before the test fails.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Advancing looper time runs delayed steps. The sleep gives other threads time to
            // deliver their answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
