/*
 * Reports whether a running process, as listed by ActivityManager, has a name exactly equal to the
 * app's package name, which is the app's default process.
 */
package com.qd.beatxp.pedometer.keepalive;

import android.app.ActivityManager;
import android.content.Context;

import com.yc.pedometer.log.LogBgRun;

import java.util.List;

/**
 * 判断App进程是否在运行
 */
public class SystemUtils {

    public static boolean	isAPPALive(Context mContext) {

        ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = mActivityManager.getRunningAppProcesses();

        // A null process list is treated as not running and returns false.
        if (appProcessInfos != null) {

            String packageName = mContext.getPackageName();

            for (ActivityManager.RunningAppProcessInfo appInfo : appProcessInfos) {

                // Exact match only, so a process named like "package:service" doesn't count.
                if (packageName.equals(appInfo.processName)) {

                    LogBgRun.i("keepServiceLive", "packageName ="+packageName+",appInfo.processName ="+appInfo.processName);
                    return true;
                }
            }
        }
        return false;
    }
}
