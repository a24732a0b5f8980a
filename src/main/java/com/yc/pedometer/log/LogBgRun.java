/*
 * Sends tagged messages to two sinks that are switched separately: logcat when DEBUG is set, and
 * an appended text file when PRINT is set. Each level method writes to logcat first and then
 * always calls printText, which checks PRINT itself. The file path is built lazily from the
 * directory LogShareUtils returns for 21 plus the CalendarUtil value, and LogWrite does the actual
 * writing.
 */
package com.yc.pedometer.log;

import android.text.TextUtils;
import android.util.Log;

import com.yc.pedometer.utils.CalendarUtil;

public class LogBgRun {

    private final static String TAG = "LogBgRun";
    /**
     * Copied from LogUtils when the class loads. Being a primitive, it ignores later changes there
     * and changes only through setLogEnable.
     */
    private static boolean DEBUG = LogUtils.DEBUG;
    private static boolean PRINT = LogUtils.PRINT;
    /**
     * Null until the first write with PRINT on. After that every call reuses it, so the date part
     * stays the one taken at that first write.
     */
    private static String fileName;

    public static void setLogEnable(boolean enable) {
        DEBUG = enable;
    }

    public static boolean getLogEnable() {
        return DEBUG;
    }

    public static void setPrintEnable(boolean enable) {
        PRINT = enable;
    }

    public static boolean getPrintEnable() {
        return PRINT;
    }

    public static void i(Object object) {
        if (DEBUG) {
            // A null object is logged as the text null instead of causing an exception.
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
     * Runs regardless of DEBUG, so the file can be written while logcat output is off.
     */
    private static void printText(String tag, Object object) {
        if (PRINT) {
            if (TextUtils.isEmpty(fileName)) {
                fileName = LogShareUtils.getInstance().getLogDir(21)+"/" + CalendarUtil.getCalendar() + ".log";
            }
            // Each appended line reads tag: message; for example, tag LogBgRun and object 42 give
            // LogBgRun: 42.
            String result = tag + ": " + (object == null ? "null" : object.toString());
            if (TextUtils.isEmpty(fileName)) {
                return;
            }
            LogWrite.printText(fileName, result);
        }
    }
}
