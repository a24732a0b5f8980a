/*
 * Writes messages to logcat when DEBUG is on and appends them to a text file when PRINT is on.
 * Each overload calls Log first and then printText, which checks PRINT separately. The
 * three-argument i, w and e variants pass a Throwable to logcat only. printText computes the file
 * path once, from the directory LogShareUtils returns for 6 and the CalendarUtil value, and passes
 * each line to LogWrite.
 */
package com.yc.pedometer.log;

import android.text.TextUtils;
import android.util.Log;

import com.yc.pedometer.utils.CalendarUtil;

/**
 * 日志工具类
 */
public class LogCamera {
    /**
     * Read from LogUtils once during class initialization. It is a copied primitive, so only
     * setLogEnable changes it later.
     */
    private static boolean DEBUG = LogUtils.DEBUG;           //控制log打印
    private static boolean PRINT = LogUtils.PRINT;           //控制文本打印
    private final static String TAG = "LogCamera";
    /**
     * Filled in lazily by printText and kept for the life of the process, so every later line goes
     * to the same file.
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
     * Without a tag, the class TAG is used for logcat and for the file line.
     */
    public static void i(Object object) {
        if (DEBUG) {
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

    /**
     * The Throwable reaches logcat only. The file gets just the message, without the stack trace.
     */
    public static void i(String tag, Object object, Throwable tr) {
        if (DEBUG) {
            // Log formats the message followed by the stack trace of tr.
            Log.i(tag, object == null ? "null" : object.toString(), tr);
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

    public static void w(String tag, Object object, Throwable tr) {
        if (DEBUG) {
            Log.w(tag, object == null ? "null" : object.toString(), tr);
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

    public static void e(String tag, Object object, Throwable tr) {
        if (DEBUG) {
            Log.e(tag, object == null ? "null" : object.toString(), tr);
        }
        printText(tag, object);
    }

    /**
     * Independent of DEBUG: with PRINT on and DEBUG off, messages still reach the file.
     */
    private static void printText(String tag, Object object) {
        if (PRINT) {
            if (TextUtils.isEmpty(fileName)) {
                fileName = LogShareUtils.getInstance().getLogDir(6)+"/" + CalendarUtil.getCalendar() + ".log";
            }
            // Null becomes the text null; for example, tag LogCamera and a null object give
            // LogCamera: null.
            String result = tag + ": " + (object == null ? "null" : object.toString());
            if (TextUtils.isEmpty(fileName)) {
                return;
            }
            LogWrite.printText(fileName, result);
        }
    }
}
