/*
 * Emits each message to logcat if DEBUG is true and appends it to a text file if PRINT is true,
 * with the two flags independent. Every level method conditionally calls Log, then unconditionally
 * calls printText with the same tag and object. printText builds the file path once, from the
 * directory LogShareUtils returns for 13 and the CalendarUtil value, caches it, and writes through
 * LogWrite.
 */
package com.yc.pedometer.log;

import android.text.TextUtils;
import android.util.Log;

import com.yc.pedometer.utils.CalendarUtil;

/**
 * 日志工具类
 */
public class LogEcg {
    /**
     * Taken from LogUtils when the class is loaded and not linked to it afterwards, so only
     * setLogEnable changes it.
     */
    private static boolean DEBUG = LogUtils.DEBUG;           //控制log打印
    private static boolean PRINT = LogUtils.PRINT;           //控制文本打印
    private final static String TAG = "LogEcg";
    /**
     * Stays null until the first file write and is then reused, so the file name keeps the date
     * from that first write.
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
     * The one-argument versions write under the class TAG.
     */
    public static void i(Object object) {
        if (DEBUG) {
            // A null object is rendered as the text null.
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
     * Runs even when DEBUG is off, so the file can be written without logcat output.
     */
    private static void printText(String tag, Object object) {
        if (PRINT) {
            if (TextUtils.isEmpty(fileName)) {
                fileName = LogShareUtils.getInstance().getLogDir(13)+"/" + CalendarUtil.getCalendar() + ".log";
            }
            // For example, tag LogEcg and object 72 produce the file line LogEcg: 72.
            String result = tag + ": " + (object == null ? "null" : object.toString());
            if (TextUtils.isEmpty(fileName)) {
                return;
            }
            LogWrite.printText(fileName, result);
        }
    }
}
