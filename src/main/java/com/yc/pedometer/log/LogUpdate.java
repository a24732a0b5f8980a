/*
 * Sends messages to logcat and a log file under two independent static switches. Level methods
 * replace a null message with "null", log at their priority while DEBUG is set, and always pass
 * the message to printText. printText appends "tag: message" via LogWrite while PRINT is set. On
 * its first write it builds the file path from LogShareUtils' directory for argument 8 and
 * CalendarUtil.getCalendar(), and all later lines use that path.
 */
package com.yc.pedometer.log;

import android.text.TextUtils;
import android.util.Log;

import com.yc.pedometer.utils.CalendarUtil;

public class LogUpdate {
    private static final String TAG = "LogUpdate";
    /**
     * Initialized from LogUtils.DEBUG when this class loads. It is not linked to it afterwards, so
     * use setLogEnable here to change it.
     */
    private static boolean DEBUG = LogUtils.DEBUG;
    private static boolean PRINT = LogUtils.PRINT;
    /**
     * Null until the first write with PRINT on, then fixed.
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

    public static void i(Object message) {
        if (DEBUG) {
            Log.i(TAG, message == null ? "null" : message.toString());
        }
        printText(TAG, message);
    }

    /**
     * The parameter hides the class TAG, so the caller's tag appears in logcat and in the file.
     */
    public static void i(String TAG, Object message) {
        if (DEBUG) {
            Log.i(TAG, message == null ? "null" : message.toString());
        }
        // Called even when DEBUG is false; the file depends only on PRINT.
        printText(TAG, message);
    }

    public static void d(Object message) {
        if (DEBUG) {
            Log.d(TAG, message == null ? "null" : message.toString());
        }
        printText(TAG, message);
    }

    public static void d(String TAG, Object message) {
        if (DEBUG) {
            Log.d(TAG, message == null ? "null" : message.toString());
        }
        printText(TAG, message);
    }

    public static void v(Object message) {
        if (DEBUG) {
            Log.v(TAG, message == null ? "null" : message.toString());
        }
        printText(TAG, message);
    }

    public static void v(String TAG, Object message) {
        if (DEBUG) {
            Log.v(TAG, message == null ? "null" : message.toString());
        }
        printText(TAG, message);
    }

    public static void w(Object message) {
        if (DEBUG) {
            Log.w(TAG, message == null ? "null" : message.toString());
        }
        printText(TAG, message);
    }

    public static void w(String TAG, Object message) {
        if (DEBUG) {
            Log.w(TAG, message == null ? "null" : message.toString());
        }
        printText(TAG, message);
    }

    public static void e(Object message) {
        if (DEBUG) {
            Log.e(TAG, message == null ? "null" : message.toString());
        }
        printText(TAG, message);
    }

    public static void e(String TAG, Object message) {
        if (DEBUG) {
            Log.e(TAG, message == null ? "null" : message.toString());
        }
        printText(TAG, message);
    }

    /**
     * The Throwable goes only to logcat, where Log.e appends its stack trace. The file line
     * receives just the tag and message text.
     */
    public static void e(String TAG, Object message, Throwable tr) {
        if (DEBUG) {
            Log.e(TAG, message == null ? "null" : message.toString(), tr);
        }
        // Only the message reaches the file, so stack traces are not recorded there.
        printText(TAG, message);
    }

    private static void printText(String TAG, Object message) {
        if (PRINT) {
            if (TextUtils.isEmpty(fileName)) {
                // Evaluated once. getCalendar() is read only at that moment, so later lines share
                // the same file.
                fileName = LogShareUtils.getInstance().getLogDir(8) + "/" + CalendarUtil.getCalendar() + ".log";
            }
            String text = TAG + ": " + (message == null ? "null" : message.toString());
            if (TextUtils.isEmpty(fileName)) return;
            LogWrite.printText(fileName, text);
        }
    }
}
