/*
 * Duplicates log messages to logcat when DEBUG is set and to a text file when PRINT is set. Each
 * level method performs the logcat call conditionally and then always calls printText. printText
 * checks PRINT, builds the file path on first use from the directory LogShareUtils returns for 3
 * and the CalendarUtil value, caches it, and lets LogWrite append the line.
 */
package com.yc.pedometer.log;

import android.text.TextUtils;
import android.util.Log;

import com.yc.pedometer.utils.CalendarUtil;

/**
 * 日志工具类
 */
public class LogConnect {
    /**
     * Initialized by copying LogUtils.DEBUG when the class loads. Later changes to LogUtils have
     * no effect, and setLogEnable is the only way to change it.
     */
    private static boolean DEBUG = LogUtils.DEBUG;           //控制log打印
    private static boolean PRINT = LogUtils.PRINT;           //控制文本打印
    private final static String TAG = "LogConnect";
    /**
     * Computed by the first file write and reused afterwards, so the file keeps the date taken at
     * that moment.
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
     * The one-argument forms tag output with the class TAG.
     */
    public static void i(Object object) {
        if (DEBUG) {
            // A null object is printed as null rather than dereferenced.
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
     * Reached on every call whatever DEBUG is, so file and logcat output can be switched
     * separately.
     */
    private static void printText(String tag, Object object) {
        if (PRINT) {
            if (TextUtils.isEmpty(fileName)) {
                fileName = LogShareUtils.getInstance().getLogDir(3)+"/" + CalendarUtil.getCalendar() + ".log";
            }
            // Line format is tag: text; for example, tag LogConnect with object 5 yields
            // LogConnect: 5.
            String result = tag + ": " + (object == null ? "null" : object.toString());
            if (TextUtils.isEmpty(fileName)) {
                return;
            }
            LogWrite.printText(fileName, result);
        }
    }
}
