package com.yc.pedometer.log;

import android.text.TextUtils;
import android.util.Log;

import com.yc.pedometer.utils.CalendarUtil;

/**
 * Logger for the mood area. Console and file output are switched separately and can be used
 * together or alone.
 */
public class LogMood {
    private static final String TAG = "LogMood";
    /**
     * Copied from LogUtils once at class load. Later changes to LogUtils are not seen here.
     */
    private static boolean DEBUG = LogUtils.DEBUG;//是否打印，打印总开关
    /**
     * Copied once at class load. Only setPrintEnable changes file output for this class
     * afterwards.
     */
    private static boolean PRINT = LogUtils.PRINT;//是否把日志信息写入文件中
    /**
     * Built on the first file write and reused for every later write in this process.
     */
    private static String fileName;

    /**
     * 是否打印
     * @param debug
     */
    public static void setLogEnable(boolean debug) {
        // Changes only this class, because each logger keeps its own copy of the switch.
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
        if (DEBUG) {
            // A null message is printed as "null" rather than throwing.
            Log.i(TAG, object == null ? "null" : object.toString());
        }
        // Called whatever DEBUG is, because file output is gated only by PRINT.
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
     * Writes "tag: message" to this class's file, and does nothing while PRINT is off.
     */
    private static void printText(String tag, Object object) {
        if (!PRINT) return;
        // The path is cached on the first write, so the whole process logs to one file named after
        // the time of that first write.
        if (TextUtils.isEmpty(fileName)) {//每次开启进入只调用一次，只生成一条文本
            // The getLogDir argument differs from the one used by the other log classes.
            fileName = LogShareUtils.getInstance().getLogDir(23) + "/" + CalendarUtil.getCalendar() + ".log";
        }
        String infoStr = tag + ": " + (object == null ? "null" : object.toString());
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        LogWrite.printText(fileName, infoStr);
    }
}
