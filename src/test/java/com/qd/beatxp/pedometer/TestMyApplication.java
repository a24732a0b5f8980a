package com.qd.beatxp.pedometer;

import android.os.StrictMode;

import com.qd.beatxp.pedometer.sdk.FreshApp;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

/**
 * The app's Application in the tests (robolectric.properties). After each test it closes the app's
 * database and drops the singletons, as the end of a process would: the upload classes set a VM
 * policy that ends the process on a leaked SQLite object, and a later test must not collect one.
 */
public class TestMyApplication extends MyApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        // The policy is relaxed first, so a SQLite object leaked while the singletons are dropped
        // cannot end the process.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        try {
            FreshApp.reset();
        } catch (Exception e) {
            // afterTest cannot throw checked exceptions, so a failed reset is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
