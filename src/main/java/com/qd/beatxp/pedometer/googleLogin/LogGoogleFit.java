/*
 * Mirrors log messages to Android logcat and appends them to a text file. Each of the i, d, v, w
 * and e methods writes to logcat only while DEBUG is set, then always passes the same tag and
 * message to printText. printText writes only while PRINT is set, so the two switches work
 * independently. The file path is built on the first print and kept in a static field for the rest
 * of the process. A null message appears as the text "null" in both outputs.
 */
package com.qd.beatxp.pedometer.googleLogin;

import android.text.TextUtils;
import android.util.Log;

import com.yc.pedometer.log.LogShareUtils;
import com.yc.pedometer.utils.CalendarUtil;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogGoogleFit {
    private static final String TAG = "BBJ";
    /**
     * Controls logcat output only; file output is controlled separately by PRINT.
     */
    private static boolean DEBUG = true;
    /**
     * Controls file output only; set through setPrintEnable.
     */
    private static boolean PRINT = true;

    /**
     * Cached log file path, shared by every call; it stays empty until the first successful build
     * in printText.
     */
    private static String fileName;

    public LogGoogleFit() {
    }

    /**
     * Overloads without a tag log under the fixed TAG.
     */
    public static void i(Object msg) {
        if (DEBUG) {
            Log.i(TAG, msg == null ? "null" : msg.toString());
        }
        printText(TAG, msg);
    }

    public static void i(String tag, Object msg) {
        if (DEBUG) {
            Log.i(tag, msg == null ? "null" : msg.toString());
        }
        printText(tag, msg);
    }

    public static void d(Object msg) {
        if (DEBUG) {
            Log.d(TAG, msg == null ? "null" : msg.toString());
        }
        printText(TAG, msg);
    }

    public static void setLogEnable(boolean logEnble) {
        DEBUG = logEnble;
    }

    public static boolean getLogEnable() {
        return DEBUG;
    }

    public static void setPrintEnable(boolean logEnble) {
        PRINT = logEnble;
    }

    public static boolean getPrintEnable() {
        return PRINT;
    }

    public static void d(String tag, Object msg) {
        if (DEBUG) {
            Log.d(tag, msg == null ? "null" : msg.toString());
        }
        printText(tag, msg);
    }

    public static void v(Object msg) {
        if (DEBUG) {
            Log.v(TAG, msg == null ? "null" : msg.toString());
        }
        printText(TAG, msg);
    }

    public static void v(String tag, Object msg) {
        if (DEBUG) {
            Log.v(tag, msg == null ? "null" : msg.toString());
        }
        printText(tag, msg);
    }

    public static void w(Object msg) {
        if (DEBUG) {
            Log.w(TAG, msg == null ? "null" : msg.toString());
        }
        printText(TAG, msg);
    }

    public static void w(String tag, Object msg) {
        if (DEBUG) {
            Log.w(tag, msg == null ? "null" : msg.toString());
        }
        printText(tag, msg);
    }


    public static void e(Object msg) {
        if (DEBUG) {
            Log.e(TAG, msg == null ? "null" : msg.toString());
        }
        printText(TAG, msg);
    }


    public static void e(String tag, Object msg) {
        if (DEBUG) {
            Log.e(tag, msg == null ? "null" : msg.toString());
        }
        printText(tag, msg);
    }

    /**
     * Appends one line per call as "time tag: message", opening and closing the file each time so
     * no writer is held between calls.
     */
    private static void printText(String tag, Object msg) {
        if (PRINT) {
            // The path is built only while the cache is empty, so an empty result is retried on
            // the next call.
            if (TextUtils.isEmpty(fileName)) {
                fileName = LogShareUtils.getInstance().getLogDir(22) + "/" + CalendarUtil.getCalendar() + ".log";
            }

            String log = (tag + ": " + (msg == null ? "null" : msg.toString()));

            // If no path could be built, the message is dropped from the file but has already gone
            // to logcat when DEBUG is set.
            if (TextUtils.isEmpty(fileName)) {
                return;
            }

            // I/O failures are swallowed so a failed write doesn't reach the logging caller.
            try {
                // Uses Locale.US so digits are always ASCII, with milliseconds after a colon
                // rather than a dot.
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.US).format(new Date());
                FileWriter fw = new FileWriter(fileName, true);//如果文件存在，则追加内容；如果文件不存在，则创建文件
                BufferedWriter writer = new BufferedWriter(fw);
                writer.write(time + " " + log);
                writer.newLine();//换行
                writer.flush();
                writer.close();
                fw.close();
            } catch (IOException e) {
            }
        }
    }

}
