/*
 * Sports-category logger. Each call writes to logcat when DEBUG is on and, separately, hands a
 * "tag: message" line to LogWrite for the sports folder's text file when PRINT is on. Both flags
 * start from LogUtils and change through the setters here or the bulk setters in LogShareUtils.
 */
package com.yc.pedometer.log;

import android.text.TextUtils;
import android.util.Log;

import com.yc.pedometer.utils.CalendarUtil;

/**
 * 运动日志
 */
public class LogSports {

    private static final String TAG = "LogSports";

    /**
     * Controls logcat output only; it does not affect file writing.
     */
    private static boolean DEBUG = LogUtils.DEBUG;

    public static void setLogEnable(boolean b) {
        DEBUG = b;
    }

    public static boolean getLogEnable() {
        return DEBUG;
    }

    /**
     * Controls file writing only. It is checked in printText on every call, so turning it off
     * stops writes at once.
     */
    private static boolean PRINT = LogUtils.PRINT;// 是否开启写入TXT功能

    public static void setPrintEnable(boolean b) {
        PRINT = b;
    }

    public static boolean getPrintEnable() {
        return PRINT;
    }

    public static void i(final Object message) {
        if (DEBUG) {
            Log.i(TAG, (null == message) ? "null" : message.toString());
        }
        printText(TAG, message);
    }

    /**
     * The TAG parameter replaces the class tag both in logcat and at the start of the file line.
     */
    public static void i(String TAG, final Object message) {
        if (DEBUG) {
            Log.i(TAG, (null == message) ? "null" : message.toString());
        }
        printText(TAG, message);
    }

    public static void d(final Object message) {
        if (DEBUG) {
            Log.d(TAG, (null == message) ? "null" : message.toString());
        }
        printText(TAG, message);
    }

    public static void d(String TAG, final Object message) {
        if (DEBUG) {
            Log.d(TAG, (null == message) ? "null" : message.toString());
        }
        printText(TAG, message);
    }

    public static void v(final Object message) {
        if (DEBUG) {
            Log.v(TAG, (null == message) ? "null" : message.toString());
        }
        printText(TAG, message);
    }

    public static void v(String TAG, final Object message) {
        if (DEBUG) {
            Log.v(TAG, (null == message) ? "null" : message.toString());
        }
        printText(TAG, message);
    }

    public static void w(final Object message) {
        if (DEBUG) {
            Log.w(TAG, (null == message) ? "null" : message.toString());
        }
        printText(TAG, message);
    }

    public static void w(String TAG, final Object message) {
        if (DEBUG) {
            Log.w(TAG, (null == message) ? "null" : message.toString());
        }
        printText(TAG, message);
    }

    public static void e(final Object message) {
        if (DEBUG) {
            Log.e(TAG, (null == message) ? "null" : message.toString());
        }
        printText(TAG, message);
    }

    public static void e(String TAG, final Object message) {
        if (DEBUG) {
            Log.e(TAG, (null == message) ? "null" : message.toString());
        }
        printText(TAG, message);
    }

    /**
     * Set on the first write while PRINT is on and not recomputed afterwards. Later writes in the
     * same process reuse that file name even if CalendarUtil.getCalendar() would now return a
     * different value.
     */
    private static String fileName;

    private static void printText(String TAG, final Object message) {
        if (!PRINT) {
            return;
        }
        if (TextUtils.isEmpty(fileName)) {
            // Calling getInstance here constructs LogShareUtils on first use, which creates the
            // folders and runs its cleanup before the path is returned.
            fileName = LogShareUtils.getInstance().getLogDir(LogShareUtils.LOG_SPORTS) + "/" + CalendarUtil.getCalendar() + ".log";
        }
        // A null message is written as "null", the same way the logcat branch handles it.
        String tempLog = TAG + ": " + (null == message ? "null" : message.toString());
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        LogWrite.printText(fileName, tempLog);
    }
}
