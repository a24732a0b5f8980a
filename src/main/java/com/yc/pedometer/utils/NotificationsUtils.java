/*
 * Checks and opens notification settings for this app. isNotificationEnabled requires both
 * NotificationManagerCompat.areNotificationsEnabled and a reflective AppOpsManager.checkOpNoThrow
 * call for the post-notification op. isChannelEnabled checks one fixed notification channel on
 * Android O and later. openAppNotice and openChannleNotice start the system settings screen for
 * this package as a new task, and all logging goes through LLod, gated by DEBUG.
 */
package com.yc.pedometer.utils;

import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.yc.pedometer.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotificationsUtils {
    /**
     * When true, LLod forwards messages to LogUtils.d; when false, they are dropped.
     */
    private static final boolean DEBUG = true;
    public static final String TAG = "NotificationsUtils";
    /**
     * Names looked up by reflection on AppOpsManager: a method here, a static field below.
     */
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    public static void LLod(String log) {
        if (DEBUG) {
            LogUtils.d(TAG, log);
        }
    }

    /**
     * 同时通过兼容包和 AppOpsManager 反射判断应用通知是否打开
     * @param context
     * @return
     * @throws InvocationTargetException
     */
    public boolean isNotificationEnabled(Context context) throws InvocationTargetException {

        final NotificationManagerCompat notificationCompat = NotificationManagerCompat.from(context);
        boolean isEnabled = notificationCompat.areNotificationsEnabled(); //判断通知权限有有没被关闭

        AppOpsManager mAppOps = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        }
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class<?> appOpsClass = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                appOpsClass = Class.forName(AppOpsManager.class.getName());
            }
            // Looks up checkOpNoThrow(int op, int uid, String packageName) with two int parameters
            // and a String.
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
                    String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // For a static field the argument passed to get is ignored, so this reads the op code.
            int value = (int) opPostNotificationValue.get(Integer.class);

            // A result of 0 equals AppOpsManager.MODE_ALLOWED; any other mode counts as disabled.
            boolean isEnabled2 = (int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == 0;

            LLod("isEnabled=" + isEnabled + ",isEnabled2=" + isEnabled2 + ",all=" + (isEnabled || isEnabled2));
            LLod("应用通知是否打开=" + (isEnabled && isEnabled2));
            // Both checks must pass; the log line above also prints their OR for comparison.
            return isEnabled && isEnabled2;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LLod("ClassNotFoundException =" + e);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            LLod("NoSuchMethodException =" + e);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            LLod("NoSuchFieldException =" + e);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            LLod("InvocationTargetException =" + e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            LLod("IllegalAccessException =" + e);
        }
        LLod("应用通知没打开");
        return false;
    }

    public boolean isChannelEnabled(Context mContext) {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is looked up by a fixed ID. IMPORTANCE_NONE means it is blocked and any
            // other importance counts as on; below O there are no channels and the method returns
            // true.
            NotificationChannel channel = notificationManager.getNotificationChannel("dizo_function_notice");
            LLod("channel.getImportance()=" + channel.getImportance());
            if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                LLod("通道通知没打开");
                return false;
            }
        }
        LLod("通道通知已经打开");
        return true;
    }

    public void openAppNotice(Context context){
            Intent localIntent = new Intent();
            // FLAG_ACTIVITY_NEW_TASK lets startActivity be called from a non-Activity context.
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //直接跳转到应用通知设置的代码：
            if (Build.VERSION.SDK_INT >= 9) {
                LLod("打开应用通知>=9");
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= 8) {
                LLod("打开应用通知<=8");
                localIntent.setAction(Intent.ACTION_VIEW);
                localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
            context.startActivity(localIntent);
    }

    /**
     * Opens the same app details screen that openAppNotice uses on API 9 and later.
     */
    public void openChannleNotice(Context mContext) {
        LogUtils.i("Android8 打开通知中心");
        goToSystemPermission(mContext);
    }

    private void goToSystemPermission(Context mContext) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
        intent.setData(uri);
        mContext.startActivity(intent);
    }

}
