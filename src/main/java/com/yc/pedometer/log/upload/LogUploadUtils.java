package com.yc.pedometer.log.upload;

import android.os.Build;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names and stamps for the log files that are dumped and uploaded, and their removal afterwards.
 */
public class LogUploadUtils {

    /** Now as yyyyMMddHHmmss: the start of a dumped log file's name. */
    public static String getTimestamp() {
        // Fields run from largest to smallest, so these names sort in time order as plain text.
        return format("yyyyMMddHHmmss");
    }

    /** Now as yyyy-MM-dd HH:mm:ss.SSS: the stamp before each dumped log line. */
    public static String getDateEN() {
        return format("yyyy-MM-dd HH:mm:ss.SSS");
    }

    /** Today as yyyyMMdd: the date folder of an uploaded log. */
    public static String getCalendar() {
        return format("yyyyMMdd");
    }

    /** Now as HHmmss: the name of an uploaded log. */
    public static String getTime() {
        return format("HHmmss");
    }

    /** The phone's model and Android version, e.g. "Pixel 7 Android14". */
    public static String getPhoneVersion() {
        return Build.MODEL + " Android" + Build.VERSION.RELEASE;
    }

    /** Deletes the file at path; false when there was none or it could not be deleted. */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        // isFile comes first, so a folder or a missing path returns false without trying to
        // delete.
        return file.isFile() && file.delete();
    }

    /**
     * A new formatter per call, since SimpleDateFormat is not thread-safe; Locale.ENGLISH keeps
     * the digits ASCII whatever the phone's language.
     */
    private static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }
}
