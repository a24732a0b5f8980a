/*
 * Builds the app list for the reminder screen from the package manager. It marks each app by
 * checking its package against the reminder apps stored in the database.
 */
package com.qd.beatxp.pedometer.remind;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.qd.beatxp.pedometer.MyApplication;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's apps (AppInfoProvider.filterApp), each checked when its package is stored as a reminder app.
 */
public class TaskInfoProvider {
    private static TaskInfoProvider instance;

    public static synchronized TaskInfoProvider getInstance() {
        if (instance == null) {
            instance = new TaskInfoProvider();
        }
        return instance;
    }

    /**
     * Builds a new list on each call, so later changes to installed apps or stored packages show
     * up.
     */
    public List<TaskInfo> getTaskInfoList() {
        Context context = MyApplication.getContext();
        PackageManager pm = context.getPackageManager();
        UTESQLOperate sql = UTESQLOperate.getInstance(context);
        List<TaskInfo> list = new ArrayList<>();
        // Flag 0 asks only for the basic ApplicationInfo of each installed package.
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // Drops apps rejected by filterApp and this app itself, which is never listed.
            if (!AppInfoProvider.filterApp(info) || context.getPackageName().equals(info.packageName)) {
                continue;
            }
            list.add(new TaskInfo(String.valueOf(info.loadLabel(pm)), info.packageName, info.loadIcon(pm),
                    sql.isPackageNameExit(info.packageName)));
        }
        return list;
    }
}
