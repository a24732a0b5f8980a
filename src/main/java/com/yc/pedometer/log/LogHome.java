package com.yc.pedometer.log;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.qd.beatxp.pedometer.MyApplication;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.CalendarUtil;

/**
 * Logger for one feature area. Console output and file output are switched separately, so a
 * message can go to logcat, to the log file, to both or to neither.
 */
public class LogHome {  //主页
    private static final String TAG = "LogHome";
    /**
     * Copied from LogUtils once, when this class loads. Later changes to LogUtils do not reach
     * this class; use setLogEnable instead.
     */
    private static boolean DEBUG = LogUtils.DEBUG;//是否打印，打印总开关
    /**
     * Also copied once at class load, so only setPrintEnable changes file output for this class
     * afterwards.
     */
    private static boolean PRINT = LogUtils.PRINT;//是否把日志信息写入文件中
    /**
     * Log file path, built on the first file write and then reused for every later write in this
     * process.
     */
    private static String fileName;

    /**
     * 是否打印
     * @param debug
     */
    public static void setLogEnable(boolean debug) {
        // Affects only this class, because each log class keeps its own copy of the switch.
        DEBUG = debug;
    }

    public static boolean getLogEnable() {
        return DEBUG;
    }

    /**
     * 是否把日志信息写入文件中
     * @param debug
     */
    public static void setPrintEnable(boolean debug) {
        // Turning this off stops file writes but keeps the cached file name, so turning it back on
        // appends to the same file.
        PRINT = debug;
    }

    public static boolean getPrintEnable() {
        return PRINT;
    }

    /**
     * The I log.
     *
     * @param object the object
     */
    public static void i(Object object) {
        // A null message prints as the text "null" instead of throwing.
        if (DEBUG) {
            Log.i(TAG, object == null ? "null" : object.toString());
        }
        // Runs even when console output is off, because file writing checks only PRINT.
        printText(TAG, object);
    }

    /**
     * The I log.
     *
     * @param tag    the tag
     * @param object the object
     */
    public static void i(String tag, Object object) {
        if (DEBUG) {
            Log.i(tag, object == null ? "null" : object.toString());
        }
        printText(tag, object);
    }

    /**
     * The D log.
     *
     * @param object the object
     */
    public static void d(Object object) {
        if (DEBUG) {
            Log.d(TAG, object == null ? "null" : object.toString());
        }
        printText(TAG, object);
    }

    /**
     * The D log.
     *
     * @param tag    the tag
     * @param object the object
     */
    public static void d(String tag, Object object) {
        if (DEBUG) {
            Log.d(tag, object == null ? "null" : object.toString());
        }
        printText(tag, object);
    }

    /**
     * The V log.
     *
     * @param object the object
     */
    public static void v(Object object) {
        if (DEBUG) {
            Log.v(TAG, object == null ? "null" : object.toString());
        }
        printText(TAG, object);
    }

    /**
     * The V log.
     *
     * @param tag    the tag
     * @param object the object
     */
    public static void v(String tag, Object object) {
        if (DEBUG) {
            Log.v(tag, object == null ? "null" : object.toString());
        }
        printText(tag, object);
    }

    /**
     * The W log.
     *
     * @param object the object
     */
    public static void w(Object object) {
        if (DEBUG) {
            Log.w(TAG, object == null ? "null" : object.toString());
        }
        printText(TAG, object);
    }
    /**
     * The W log.
     *
     * @param tag    the tag
     * @param object the object
     */
    public static void w(String tag, Object object) {
        if (DEBUG) {
            Log.w(tag, object == null ? "null" : object.toString());
        }
        printText(tag, object);
    }


    /**
     * The Error log.
     *
     * @param object the object
     */
    public static void e(Object object) {
        if (DEBUG) {
            Log.e(TAG, object == null ? "null" : object.toString());
        }
        printText(TAG, object);
    }

    /**
     * The Error log.
     *
     * @param tag    the tag
     * @param object the object
     */
    public static void e(String tag, Object object) {
        if (DEBUG) {
            Log.e(tag, object == null ? "null" : object.toString());
        }
        printText(tag, object);
    }


    /**
     * Writes "tag: message" to this class's log file. It does nothing unless PRINT is on.
     */
    private static void printText(String tag, Object object) {
        if (!PRINT) return;

        // The path is fixed on the first write, so every message in this process goes to one file
        // named after the time of that first write.
        if (TextUtils.isEmpty(fileName)) {//每次开启进入只调用一次，只生成一条文本
            // The argument to getLogDir differs from the one used by each of the other log classes
            // here.
            fileName = LogShareUtils.getInstance().getLogDir(5) + "/" + CalendarUtil.getCalendar() + ".log";
        }
        String infoStr = tag + ": " + (object == null ? "null" : object.toString());
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        LogWrite.printText(fileName, infoStr);
    }

    /**
     * 打印APP信息
     */
    public static void printAppPhoneMessage() {
        String appVersons;
        PackageManager packageManager = MyApplication.getContext().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(
                    MyApplication.getContext().getPackageName(), 0
            );
            //版本名
            appVersons = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package lookup fails, the reported version is "1.0" rather than nothing.
            appVersons = "1.0";
        }

        // Gives, for example, "<maker> <model> Android 10,SDK:29".
        String phoneMessage = Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE + ",SDK:" + Build.VERSION.SDK_INT;
        // The result looks like "<appname>_V2.1,<maker> <model> Android 10,SDK:29".
        String deviceBaseMessage = GlobalVariable.APP_NANE + "_V" + appVersons + "," + phoneMessage;
        // Goes through i(), so whether it reaches logcat or the file depends on DEBUG and PRINT.
        i("baseMessage", deviceBaseMessage);
    }

}
