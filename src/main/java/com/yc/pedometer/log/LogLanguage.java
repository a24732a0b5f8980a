package com.yc.pedometer.log;

import android.text.TextUtils;
import android.util.Log;

import com.yc.pedometer.utils.CalendarUtil;

/**
 * Logger for the language area. Console output and file output are switched separately, so either
 * one can be on without the other.
 */
public class LogLanguage {
    private static final String TAG = "LogLanguage";
    /**
     * Copied from LogUtils once, when this class loads. Later changes to LogUtils are not seen
     * here.
     */
    private static boolean DEBUG = LogUtils.DEBUG;
    /**
     * Copied once at class load. Only setPrintEnable changes file output for this class
     * afterwards.
     */
    private static boolean PRINT = LogUtils.PRINT;
    /**
     * Built on the first file write and reused for the rest of the process.
     */
    private static String fileName;

    /**
     * 是否打印
     * @param debug
     */
    public static void setLogEnable(boolean debug) {
        // Affects this class only, since every log class keeps its own copy of the switch.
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
        // Called whether or not console output is on, because file writing depends only on PRINT.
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
        // The path is fixed on the first write, so all messages in this process share one file
        // named after the time of that first write.
        if (TextUtils.isEmpty(fileName)) {//每次开启进入只调用一次，只生成一条文本
            // The getLogDir argument differs from the one used by the other log classes.
            fileName = LogShareUtils.getInstance().getLogDir(11) + "/" + CalendarUtil.getCalendar() + ".log";
        }
        String infoStr = tag + ": " + (object == null ? "null" : object.toString());
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        LogWrite.printText(fileName, infoStr);
    }
}
