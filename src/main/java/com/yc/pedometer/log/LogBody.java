/*
 * Mirrors each message to logcat under DEBUG and to a dated text file under PRINT, with the two
 * switches independent. Every i, d, v, w and e overload does the optional logcat call and then
 * always passes the same tag and text to printText. printText builds the file path once, from the
 * directory LogShareUtils returns for 12 plus the CalendarUtil value, caches it, and hands each
 * line to LogWrite.
 */
package com.yc.pedometer.log;

import android.text.TextUtils;
import android.util.Log;

import com.yc.pedometer.utils.CalendarUtil;

/**
 * 日志工具类
 */
public class LogBody {
    /**
     * The starting value is copied from LogUtils at class load, so later edits to LogUtils do not
     * reach this class; only setLogEnable changes it afterwards.
     */
    private static boolean DEBUG = LogUtils.DEBUG;           //控制log打印
    private static boolean PRINT = LogUtils.PRINT;           //控制文本打印
    private final static String TAG = "LogBody";
    /**
     * Set on the first file write and then shared by all later calls, so the calendar part of the
     * name does not change afterwards.
     */
    private static String fileName;

    public static void setLogEnable(boolean able) {
        DEBUG = able;
    }

    public static boolean getLogEnable() {
        return DEBUG;
    }

    public static void setPrintEnable(boolean able) {
        PRINT = able;
    }

    public static boolean getPrintEnable() {
        return PRINT;
    }

    /**
     * Overloads without a tag use the class TAG for both logcat and the file line.
     */
    public static void i(Object object) {
        if (DEBUG) {
            // Null objects become the literal text null in both sinks.
            Log.i(TAG, object == null ? "null" : object.toString());
        }
        printText(TAG, object);
    }

    public static void i(String tag, Object object) {
        if (DEBUG) {
            Log.i(tag, object == null ? "null" : object.toString());
        }
        printText(tag, object);
    }

    public static void d(Object object) {
        if (DEBUG) {
            Log.d(TAG, object == null ? "null" : object.toString());
        }
        printText(TAG, object);
    }

    public static void d(String tag, Object object) {
        if (DEBUG) {
            Log.d(tag, object == null ? "null" : object.toString());
        }
        printText(tag, object);
    }

    public static void v(Object object) {
        if (DEBUG) {
            Log.v(TAG, object == null ? "null" : object.toString());
        }
        printText(TAG, object);
    }

    public static void v(String tag, Object object) {
        if (DEBUG) {
            Log.v(tag, object == null ? "null" : object.toString());
        }
        printText(tag, object);
    }

    public static void w(Object object) {
        if (DEBUG) {
            Log.w(TAG, object == null ? "null" : object.toString());
        }
        printText(TAG, object);
    }

    public static void w(String tag, Object object) {
        if (DEBUG) {
            Log.w(tag, object == null ? "null" : object.toString());
        }
        printText(tag, object);
    }

    public static void e(Object object) {
        if (DEBUG) {
            Log.e(TAG, object == null ? "null" : object.toString());
        }
        printText(TAG, object);
    }

    public static void e(String tag, Object object) {
        if (DEBUG) {
            Log.e(tag, object == null ? "null" : object.toString());
        }
        printText(tag, object);
    }

    /**
     * Called even when DEBUG is false, so file logging works with logcat silenced.
     */
    private static void printText(String tag, Object object) {
        if (PRINT) {
            if (TextUtils.isEmpty(fileName)) {
                fileName = LogShareUtils.getInstance().getLogDir(12)+"/" + CalendarUtil.getCalendar() + ".log";
            }
            // The file line is tag, a colon and a space, then the text; for example, tag LogBody
            // and object ok give LogBody: ok.
            String result = tag + ": " + (object == null ? "null" : object.toString());
            if (TextUtils.isEmpty(fileName)) {
                return;
            }
            LogWrite.printText(fileName, result);
        }
    }
}
