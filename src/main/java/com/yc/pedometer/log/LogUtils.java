/*
 * Base logger of the log package. Its public DEBUG and PRINT flags start true and supply the
 * initial values that each sibling logger copies when it loads. Level methods write to logcat
 * while DEBUG is true and pass the message to printText. printText appends it to a file through
 * LogWrite while PRINT is true, using a path built once from LogShareUtils' directory for argument
 * 101 and CalendarUtil.getCalendar(). The two-argument e also splits long text into
 * LOG_MAXLENGTH-sized logcat entries.
 */
package com.yc.pedometer.log;

import android.text.TextUtils;
import android.util.Log;

import com.yc.pedometer.utils.CalendarUtil;

public class LogUtils {
    private static final String TAG = "LogUtils";
    /**
     * log输出等级开关 ，故通过此开关总控制每个等级是否输出
     */
    public static boolean DEBUG = true;
    /**
     * Gates printText and is independent of DEBUG, so file writing can stay on while logcat is
     * off.
     */
    public static boolean PRINT = true;
    /**
     * Chunk size in characters for the two-argument e. Longer strings are logged as numbered
     * pieces.
     */
    private static final int LOG_MAXLENGTH = 2000;
    private static String fileName;

    /**
     * 设置是否显示Debug
     *
     * @param enable
     */
    public static void setLogEnable(boolean enable) {
        // Affects this class and any sibling logger not yet initialized. Siblings that have
        // already loaded keep the copy they took.
        DEBUG = enable;
    }

    /**
     * 获取Debug是否显示
     */
    public static boolean getLogEnable() {
        return DEBUG;
    }

    /**
     * 设置是否写入文件
     *
     * @param enable
     */
    public static void setPrintEnable(boolean enable) {
        PRINT = enable;
    }

    /**
     * 获取是否写入文件
     */
    public static boolean getPrintEnable() {
        return PRINT;
    }

    public static void i(Object message) {
        if (DEBUG) {
            Log.i(TAG, message == null ? "null" : message.toString());
        }
        printText(TAG, message);
    }

    public static void i(String TAG, Object message) {
        if (DEBUG) {
            Log.i(TAG, message == null ? "null" : message.toString());
        }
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

    /**
     * Unlike the other level methods, the whole body sits inside the DEBUG check, so with DEBUG
     * false nothing reaches logcat or the file.
     */
    public static void e(String TAG, Object message) {
        if (DEBUG) {
            // A null message is logged as "null", and the method returns before any length is
            // taken.
            if (message == null) {
                Log.e(TAG, "null");
                printText(TAG, message);
                return;
            }
            // 打印的字节数大于logcat的限制字节数，这时我们需要对打印的字符串做分割处理
            int strLength = message.toString().length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            // Bounded to 100 rounds, so at most 100 numbered pieces of 2000 characters are
            // emitted. Beyond 200000 characters the loop ends without reaching the else branch.
            for (int i = 0; i < 100; i++) {
                // 剩下的文本还是大于规定长度则继续重复截取并输出
                if (strLength > end) {
                    Log.e(TAG + " " + i, message.toString().substring(start, end));
                    printText(TAG, message);
                    // Moves the window forward by one chunk. start always equals the previous end,
                    // so the pieces neither overlap nor skip characters.
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    Log.e(TAG, message.toString());
                    printText(TAG, message);
                    break;
                }
            }
        }
    }

    private static void printText(String TAG, Object message) {
        if (PRINT) {
            if (TextUtils.isEmpty(fileName)) {
                // Built on the first write only; the cached path is reused afterwards.
                fileName = LogShareUtils.getInstance().getLogDir(101) + "/" + CalendarUtil.getCalendar() + ".log";
            }
            String text = TAG + ": " + (message == null ? "null" : message.toString());
            if (TextUtils.isEmpty(fileName)) return;
            LogWrite.printText(fileName, text);
        }
    }
}
