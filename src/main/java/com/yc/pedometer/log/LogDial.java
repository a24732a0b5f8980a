/*
 * Forwards tagged messages to logcat when DEBUG is true and to a text file when PRINT is true, and
 * each flag can be toggled on its own. After the optional Log call, every overload hands its tag
 * and text to printText. printText lazily builds one cached path from the directory LogShareUtils
 * returns for 7 plus the CalendarUtil value, and LogWrite appends the line there.
 */
package com.yc.pedometer.log;

import android.text.TextUtils;
import android.util.Log;

import com.yc.pedometer.utils.CalendarUtil;

/**
 * 日志工具类
 */
public class LogDial {
    /**
     * A snapshot of LogUtils.DEBUG taken at class load. After that, only setLogEnable affects it.
     */
    private static boolean DEBUG = LogUtils.DEBUG;           //控制log打印
    private static boolean PRINT = LogUtils.PRINT;           //控制文本打印
    private final static String TAG = "LogDial";
    /**
     * Assigned on the first file write while PRINT is on. All later calls share it, so the date in
     * the name stays fixed from then on.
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
     * Untagged overloads fall back to the class TAG.
     */
    public static void i(Object object) {
        if (DEBUG) {
            // Passing null logs the word null instead of failing.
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
     * Always called, even with DEBUG off, because the file switch is separate.
     */
    private static void printText(String tag, Object object) {
        if (PRINT) {
            if (TextUtils.isEmpty(fileName)) {
                fileName = LogShareUtils.getInstance().getLogDir(7)+"/" + CalendarUtil.getCalendar() + ".log";
            }
            // File lines take the form tag: text; for example, tag LogDial and object done give
            // LogDial: done.
            String result = tag + ": " + (object == null ? "null" : object.toString());
            if (TextUtils.isEmpty(fileName)) {
                return;
            }
            LogWrite.printText(fileName, result);
        }
    }
}
