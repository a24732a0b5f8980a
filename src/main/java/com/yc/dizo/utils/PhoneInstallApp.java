/*
 * Answers whether a package is installed and what its display label is, using the application
 * context's PackageManager through a lazily created singleton.
 */
package com.yc.dizo.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.qd.beatxp.pedometer.MyApplication;
import com.yc.pedometer.log.LogPush;

public class PhoneInstallApp {
    private PhoneInstallApp() {
    }

    private static PhoneInstallApp instance;

    /**
     * This is not synchronized, so concurrent first calls can each build an instance; the instance
     * holds no state.
     */
    public static PhoneInstallApp getInstance() {
        if (instance == null) {
            instance = new PhoneInstallApp();
        }
        return instance;
    }

    public boolean isAppInstalled(String packagename) {
        try
        {
            // Flags 0 request only basic package info. NameNotFoundException is the only signal
            // that the package is absent, and it maps to false.
            MyApplication.getContext().getPackageManager().getPackageInfo(packagename, 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    public String getAppName(String packagename) {
        String appname = "";
        try {
            PackageManager pm = MyApplication.getContext().getPackageManager();
            PackageInfo packageinfo = pm.getPackageInfo(packagename, 0);
            // A colon is appended to the label; a package that is not found yields an empty string
            // instead.
            appname = packageinfo.applicationInfo.loadLabel(pm).toString() + ":";
            LogPush.d("测试 packname ="+packagename+",appName ="+appname);
        } catch (PackageManager.NameNotFoundException e) {
            LogPush.d("测试 packname ="+packagename+",appName"+"为空");
        }
        return appname;
    }
}
