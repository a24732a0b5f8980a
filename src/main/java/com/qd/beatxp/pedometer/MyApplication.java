package com.qd.beatxp.pedometer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogCrashHandler;
import com.yc.pedometer.utils.SPUtil;

/**
 * The app's Application: holds the process-wide context and the signed-in account and keeps
 * GlobalVariable.currentActivity on the resumed screen.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate; null before the Application has been created.
     */
    public static MyApplication context;
    /** The account the user signed in with; workouts are saved under it. */
    public static String account;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Restored from storage at every process start, so the last login survives a restart.
        account = SPUtil.getInstance().getLoginEmailAddress();
        // Crash reports go to the crash log; installed once per process (a second init would chain to itself).
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof LogCrashHandler)) LogCrashHandler.getInstance().init();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Not cleared on pause, so this can still point to a paused screen.
                GlobalVariable.currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only if it is this activity, because a newer screen may already have
                // resumed before the old one is destroyed.
                if (GlobalVariable.currentActivity == activity) {
                    GlobalVariable.currentActivity = null;
                }
            }
        });
    }
}
