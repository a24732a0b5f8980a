/*
 * Keeps one set of per-category log folders under the app's external cache directory, creates them
 * on first use, and zips a folder so it can be sent through the system share sheet. The single
 * instance builds each folder path in createFile and then sweeps the whole logs tree, removing
 * leftover zips and numerically named .log files that fall below a cutoff. Category loggers such
 * as LogSleep and LogSports call getLogDir with a LOG_ constant to find where their text files go,
 * so the first file write from one of them is what constructs this instance. The static setters
 * push one on/off value into the loggers they list, while this class's own i methods write only to
 * logcat.
 */
package com.yc.pedometer.log;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.lxj.xpopup.R;
import com.qd.beatxp.pedometer.MyApplication;
import com.qd.beatxp.pedometer.googleLogin.LogGoogleFit;
import com.qd.beatxp.pedometer.onlinedial.PicUtils;
import com.qd.beatxp.pedometer.onlinedial.ZipUtils;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.CalendarUtil;

import java.io.File;
import java.util.Objects;

/**
 * 分享日志
 */
public class LogShareUtils {
    private static final String TAG = "LogShareUtils";
    /**
     * Created lazily by getInstance; its constructor creates directories on disk and runs the
     * cleanup sweep.
     */
    private static LogShareUtils instance;

    /**
     * Copied from LogUtils when the class is initialised, so it changes later only through
     * setAllLogEnable. It gates this class's own i methods.
     */
    private static boolean DEBUG = LogUtils.DEBUG;
    private static boolean PRINT = LogUtils.PRINT;// 是否开启写入TXT功能

    /**
     * Category ids passed to getLogDir. Each id selects one subfolder of LogAllDir.
     */
    public static final int LOG_WEATHER = 1;//天气日志
    public static final int LOG_SLEEP = 2;//睡眠日志
    public static final int LOG_CONNECT = 3;//连接日志
    public static final int LOG_SYNC = 4;//数据同步日志
    public static final int LOG_HOME = 5;//主页频繁刷新日志
    public static final int LOG_CAMERA = 6;//Camera日志
    public static final int LOG_DIAL = 7;//在线表盘日志
    public static final int LOG_UPDATE = 8;//固件升级日志
    public static final int LOG_UPDOWNLOAD = 9;//更新下载日志
    public static final int LOG_SPORTS = 10;//运动日志
    public static final int LOG_LANGUAGE = 11;//语言日志
    public static final int LOG_BODY = 12;//身体数据
    public static final int LOG_ECG = 13;//心电图
    public static final int LOG_WEB = 14;//Web界面
    public static final int LOG_SQL = 15;//SQL
    public static final int LOG_PUSH = 16;//PUSH
    public static final int LOG_MUSIC = 17;//MUSIC
    public static final int LOG_TRAIN = 18;//TRAIN
    public static final int LOG_LOGIN = 19;//LOGIN
    public static final int LOG_QUICK_SWITCH = 20;//快速开关
    public static final int LOG_BG_RUN = 21;//后台APP运行处理
    public static final int LOG_GOOGLE_FIT = 22;//GOOGLE FIT
    public static final int LOG_MOOD = 23;//情绪
    public static final int LOG_CRASH = 24;//闪退记录
    /**
     * Has no case in getLogDir, so it falls through to LogAllDir, the folder that holds every
     * category subfolder. Zipping it packs the subfolders together.
     */
    public static final int  LOG_ALL =0;//全部
    /**
     * Maps to the LogOther folder. Unlike the others, it is not numbered in sequence after the
     * category ids.
     */
    public static final int  LOG_OTHER =101;//其他


    /**
     * Set in createFile to the external cache dir, then GlobalVariable.APP_NANE, then "logs". The
     * cleanup sweep starts here, so it also covers zips written next to the category folders.
     */
    private String rootPath;//总目录
    private String LogAllDir;//汇总目录
    private String LogWeatherDir;
    private String LogSleepDir;
    private String LogConnectDir;
    private String LogSyncDir;
    private String LogHomeDir;
    private String LogCameraDir;
    private String LogDialDir;
    private String LogUpdateDir;
    private String LogUpDownloadDir;
    private String LogSportsDir;
    private String LogLanguageDir;
    private String LogBodyDir;
    private String LogEcgDir;
    private String LogWebDir;
    private String LogSqlDir;
    private String LogPushDir;
    private String LogMusicDir;
    private String LogTrainDir;
    private String LogLoginDir;
    private String LogQuickSwitchDir;
    private String LogBgRunDir;
    private String LogGoogleFitDir;
    private String LogMoodDir;
    private String LogCrashDir;
    private String LogOther;


    /**
     * There is no locking, so a first call made from two threads at once could run the constructor
     * twice.
     */
    public static LogShareUtils getInstance() {
        if (instance == null) {
            instance = new LogShareUtils();
        }
        return instance;
    }

    /**
     * Needs MyApplication.getContext() to be available, because createFile resolves the external
     * cache directory through it.
     */
    private LogShareUtils() {
        createFile();
    }

    /**
     * 设置日志开关，需要开发人员手动控制
     *
     * @param b
     */
    public static void setAllLogEnable(final boolean b) {
        // Each logger keeps its own flag, so only the classes listed here change; any other logger
        // keeps its previous DEBUG value.
        DEBUG = b;
        LogWeather.setLogEnable(DEBUG);
        LogSleep.setLogEnable(DEBUG);
        LogConnect.setLogEnable(DEBUG);
        LogSync.setLogEnable(DEBUG);
        LogHome.setLogEnable(DEBUG);
        LogCamera.setLogEnable(DEBUG);
        LogDial.setLogEnable(DEBUG);
        LogUpdate.setLogEnable(DEBUG);
        LogUpDownload.setLogEnable(DEBUG);
        LogSports.setLogEnable(DEBUG);
        LogLanguage.setLogEnable(DEBUG);
        LogBody.setLogEnable(DEBUG);
        LogEcg.setLogEnable(DEBUG);
        LogWeb.setLogEnable(DEBUG);
        LogSql.setLogEnable(DEBUG);
        LogPush.setLogEnable(DEBUG);
        LogMusic.setLogEnable(DEBUG);
        LogTrain.setLogEnable(DEBUG);
        LogLogin.setLogEnable(DEBUG);
        LogQuickSwitch.setLogEnable(DEBUG);
        LogBgRun.setLogEnable(DEBUG);
        LogGoogleFit.setLogEnable(DEBUG);

    }

    public static boolean getAllLogEnable() {
        return DEBUG;
    }

    /**
     * @param b 设置是否打印日志到SDCard上的TXT文件中
     */
    public static void setAllPrintEnable(boolean b) {
        // Stored here and passed on to the loggers listed below. Each logger then decides for
        // itself whether to write its text file.
        PRINT = b;
        LogWeather.setPrintEnable(b);
        LogSleep.setPrintEnable(PRINT);
        LogConnect.setPrintEnable(PRINT);
        LogSync.setPrintEnable(PRINT);
        LogHome.setPrintEnable(PRINT);
        LogCamera.setPrintEnable(PRINT);
        LogDial.setPrintEnable(PRINT);
        LogUpdate.setPrintEnable(PRINT);
        LogUpDownload.setPrintEnable(PRINT);
        LogSports.setPrintEnable(PRINT);
        LogLanguage.setPrintEnable(PRINT);
        LogBody.setPrintEnable(PRINT);
        LogEcg.setPrintEnable(PRINT);
        LogWeb.setPrintEnable(PRINT);
        LogSql.setPrintEnable(PRINT);
        LogPush.setPrintEnable(PRINT);
        LogMusic.setPrintEnable(PRINT);
        LogTrain.setPrintEnable(PRINT);
        LogLogin.setPrintEnable(PRINT);
        LogQuickSwitch.setPrintEnable(PRINT);
        LogBgRun.setLogEnable(DEBUG);
        LogGoogleFit.setLogEnable(DEBUG);
    }

    public static boolean getAllPrintEnable() {
        return PRINT;
    }


    /**
     * Writes to logcat only, never to a file, and prints a null message as the text "null".
     */
    public static void i(final Object message) {
        if (DEBUG) {
            Log.i(TAG, (null == message) ? "null" : message.toString());
        }
    }

    /**
     * The TAG parameter shadows the class constant, so callers can pick the logcat tag.
     */
    public static void i(String TAG, final Object message) {
        if (DEBUG) {
            Log.i(TAG, (null == message) ? "null" : message.toString());
        }

    }

    /**
     * 初始化创建对应的目录
     */
    private void createFile() {
        // Only the path strings are set here. The mkdirs calls below create the missing parents,
        // including AllLogs itself, when they make each category folder.
        rootPath = MyApplication.getContext().getExternalCacheDir() + "/" + GlobalVariable.APP_NANE + "/logs";
        LogAllDir = rootPath + "/AllLogs";//汇总路径

        // Each category follows the same pattern: store the path in its field, then create the
        // directory only if it does not exist yet.
        LogWeatherDir = LogAllDir + "/LogWeather";
        File fileLogWeatherDir = new File(LogWeatherDir);
        if (!fileLogWeatherDir.exists()) {
            fileLogWeatherDir.mkdirs();
        }
        LogSleepDir = LogAllDir + "/LogSleep";
        File fileSleep = new File(LogSleepDir);
        if (!fileSleep.exists()) {
            fileSleep.mkdirs();
        }
        LogConnectDir = LogAllDir + "/LogConnect";
        File fileConnect = new File(LogConnectDir);
        if (!fileConnect.exists()) {
            fileConnect.mkdirs();
        }
        LogSyncDir = LogAllDir + "/LogSync";
        File fileSync = new File(LogSyncDir);
        if (!fileSync.exists()) {
            fileSync.mkdirs();
        }

        LogHomeDir = LogAllDir + "/LogHome";
        File fileHome = new File(LogHomeDir);
        if (!fileHome.exists()) {
            fileHome.mkdirs();
        }
        LogCameraDir = LogAllDir + "/LogCamera";
        File fileCamera = new File(LogCameraDir);
        if (!fileCamera.exists()) {
            fileCamera.mkdirs();
        }
        LogDialDir = LogAllDir + "/LogDial";
        File fileDial = new File(LogDialDir);
        if (!fileDial.exists()) {
            fileDial.mkdirs();
        }

        LogUpdateDir = LogAllDir + "/LogUpdate";
        File fileLogUpdateDir = new File(LogUpdateDir);
        if (!fileLogUpdateDir.exists()) {
            fileLogUpdateDir.mkdirs();
        }

        // Backs LOG_OTHER in getLogDir.
        LogOther = LogAllDir + "/LogOther";
        File fileLogOtherDir = new File(LogOther);
        if (!fileLogOtherDir.exists()) {
            fileLogOtherDir.mkdirs();
        }


        LogUpDownloadDir = LogAllDir + "/LogUpDownload";
        File fileLogUpDownloadDir = new File(LogUpDownloadDir);
        if (!fileLogUpDownloadDir.exists()) {
            fileLogUpDownloadDir.mkdirs();
        }

        LogSportsDir = LogAllDir + "/LogSports";
        File fileLogsportsDir = new File(LogSportsDir);
        if (!fileLogsportsDir.exists()) {
            fileLogsportsDir.mkdirs();
        }


        LogLanguageDir = LogAllDir + "/LogLanguage";
        File fileLogLanguageDir = new File(LogLanguageDir);
        if (!fileLogLanguageDir.exists()) {
            fileLogLanguageDir.mkdirs();
        }


        LogBodyDir = LogAllDir + "/LogBody";
        File fileLogBodyDir = new File(LogBodyDir);
        if (!fileLogBodyDir.exists()) {
            fileLogBodyDir.mkdirs();
        }


        LogEcgDir = LogAllDir + "/LogEcg";
        File fileLogEcgDir = new File(LogEcgDir);
        if (!fileLogEcgDir.exists()) {
            fileLogEcgDir.mkdirs();
        }


        LogWebDir = LogAllDir + "/LogWeb";
        File fileLogWebDir = new File(LogWebDir);
        if (!fileLogWebDir.exists()) {
            fileLogWebDir.mkdirs();
        }


        LogSqlDir = LogAllDir + "/LogSql";
        File fileLogSqlDir = new File(LogSqlDir);
        if (!fileLogSqlDir.exists()) {
            fileLogSqlDir.mkdirs();
        }

        LogPushDir = LogAllDir + "/LogPush";
        File fileLogPushDir = new File(LogPushDir);
        if (!fileLogPushDir.exists()) {
            fileLogPushDir.mkdirs();
        }

        LogMusicDir = LogAllDir + "/LogMusic";
        File fileLogMusicDir = new File(LogMusicDir);
        if (!fileLogMusicDir.exists()) {
            fileLogMusicDir.mkdirs();
        }

        LogTrainDir = LogAllDir + "/LogTrain";
        File fileLogTrainDir = new File(LogTrainDir);
        if (!fileLogTrainDir.exists()) {
            fileLogTrainDir.mkdirs();
        }


        LogLoginDir = LogAllDir + "/LogLogin";
        File fileLogLoginDir = new File(LogLoginDir);
        if (!fileLogLoginDir.exists()) {
            fileLogLoginDir.mkdirs();
        }

        LogQuickSwitchDir = LogAllDir + "/LogQuickSwitch";
        File fileLogQuickSwitchDir = new File(LogQuickSwitchDir);
        if (!fileLogQuickSwitchDir.exists()) {
            fileLogQuickSwitchDir.mkdirs();
        }

        LogBgRunDir = LogAllDir + "/LogBgRun";
        File fileLogBgRunDir = new File(LogBgRunDir);
        if (!fileLogBgRunDir.exists()) {
            fileLogBgRunDir.mkdirs();
        }


        LogGoogleFitDir = LogAllDir + "/LogGoogleFit";
        File fileLogGoogleFitDir = new File(LogGoogleFitDir);
        if (!fileLogGoogleFitDir.exists()) {
            fileLogGoogleFitDir.mkdirs();
        }


        LogMoodDir = LogAllDir + "/LogMood";
        File fileLogMoodDir = new File(LogMoodDir);
        if (!fileLogMoodDir.exists()) {
            fileLogMoodDir.mkdirs();
        }

        // After the last folder is created, the cleanup below removes old files from the whole
        // rootPath tree. Because of the singleton it runs once per instance, unless
        // deleteLogFilesByDirectory is called again.
        LogCrashDir = LogAllDir + "/LogCrash";
        File fileLogCrashDir = new File(LogCrashDir);
        if (!fileLogCrashDir.exists()) {
            fileLogCrashDir.mkdirs();
        }


        //用于处理旧的日志文件
        deleteLogFilesByDirectory();

    }

    /**
     * Returns the stored folder path for a category id. A fileType with no matching case,
     * including LOG_ALL and any unknown number, returns LogAllDir. The result is null if
     * createFile has not set that field.
     */
    public String getLogDir(int fileType) {
        switch (fileType) {
            case LOG_WEATHER:
                return LogWeatherDir;
            case LOG_SLEEP:
                return LogSleepDir;
            case LOG_CONNECT:
                return LogConnectDir;
            case LOG_CAMERA:
                return LogCameraDir;
            case LOG_DIAL:
                return LogDialDir;
            case LOG_SYNC:
                return LogSyncDir;
            case LOG_HOME:
                return LogHomeDir;
            case LOG_OTHER:
                return LogOther;
            case LOG_UPDATE:
                return LogUpdateDir;
            case LOG_UPDOWNLOAD:
                return LogUpDownloadDir;
            case LOG_LANGUAGE:
                return LogLanguageDir;
            case LOG_SPORTS:
                return LogSportsDir;
            case LOG_BODY:
                return LogBodyDir;
            case LOG_ECG:
                return LogEcgDir;
            case LOG_WEB:
                return LogWebDir;
            case LOG_SQL:
                return LogSqlDir;
            case LOG_PUSH:
                return LogPushDir;
            case LOG_MUSIC:
                return LogMusicDir;
            case LOG_TRAIN:
                return LogTrainDir;
            case LOG_LOGIN:
                return LogLoginDir;
            case LOG_QUICK_SWITCH:
                return LogQuickSwitchDir;
            case LOG_BG_RUN:
                return LogBgRunDir;
            case LOG_GOOGLE_FIT:
                return LogGoogleFitDir;
            case LOG_MOOD:
                return LogMoodDir;
            case LOG_CRASH:
                return LogCrashDir;
        }
        return LogAllDir;
    }


    /**
     * Zips the chosen folder into a sibling file named after it, for example .../AllLogs/LogSleep
     * becomes .../AllLogs/LogSleep.zip, logs how long that took, and then opens a share chooser
     * for the zip.
     */
    public void shareLog(Activity activity, int fileType) {
        long starTime = System.currentTimeMillis();
        String dir = getLogDir(fileType);
        String dirZip = dir + ".zip";
        // This runs on the calling thread, so a large folder blocks the caller until compression
        // finishes.
        ZipUtils.ZipFolder(dir, dirZip);
        i("压缩耗时" + (System.currentTimeMillis() - starTime) + " 豪秒,dir =" + dir + ",dirZip =" + dirZip);
        shareFile(activity, dirZip);
    }

    /**
     * Does the same compression as shareLog but hands the zip path back instead of sharing it. The
     * cleanup sweep deletes that zip the next time it runs.
     */
    public String getLogZipPath(int fileType) {
        long starTime = System.currentTimeMillis();
        String dir = getLogDir(fileType);
        String dirZip = dir + ".zip";
        ZipUtils.ZipFolder(dir, dirZip);
        i("压缩耗时" + (System.currentTimeMillis() - starTime) + " 豪秒,dir =" + dir + ",dirZip =" + dirZip);
        return dirZip;
    }


    /**
     * Builds an ACTION_SEND intent. An empty path gives a text/plain intent with no attachment. A
     * path that is not an existing regular file is only logged, and the chooser still opens, with
     * neither a type nor a stream set.
     */
    private void shareFile(Activity activity, String filePath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (TextUtils.isEmpty(filePath)) {
            intent.setType("text/plain");
        } else {
            File file = new File(filePath);
            if (!file.exists() || !file.isFile()) {
                i("file不存在");
            } else {
                Uri contentUri = null;
                // On API 24 and above the file goes through FileProvider as a content Uri. The
                // authority is the package name plus ".fileProvider", which must match a provider
                // declared in the manifest, or getUriForFile throws.
                if (Build.VERSION.SDK_INT >= 24) {
                    contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file); //通过FileProvider创建一个content类型的Uri
                } else {
                    contentUri = Uri.fromFile(file);
                }
                String type = "application/x-zip-compressed";
                intent.setType(type);
                i("contentUri=" + contentUri);
                intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            }
        }
        // The chooser title comes from app_name in the imported R class. NEW_TASK is set on both
        // intents so the chooser starts as a new task.
        Intent chooser = Intent.createChooser(intent, activity.getResources().getString(R.string.app_name));//指定分享的title
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(chooser);

    }


    /**
     * 删除老旧日志文件
     */
    public void deleteLogFilesByDirectory() {
        // Sweeps from rootPath, so it covers AllLogs and every category folder beneath it.
        String filePath = this.rootPath;
        deleteLogFilesByDirectory(filePath);
    }

    /**
     * Walks depth-first. Each directory entry is handled by its own recursive call, so an early
     * return on one file does not stop its siblings. Directories are never deleted, and an empty
     * one is only logged. Any exception is printed and stops the walk at that level.
     */
    private void deleteLogFilesByDirectory(String filePath) {
        i("filePath =" + filePath);
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            File file = new File(filePath);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    i("files[" + i + "].getAbsolutePath() =" + files[i].getAbsolutePath());
                    deleteLogFilesByDirectory(files[i].getAbsolutePath());
                }
            }
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files.length == 0) {
                    i("目录下没有文件或者目录 file =" + file);
                }
            } else {
                if (TextUtils.isEmpty(file.getName())) {
                    return;
                }

                String fileName = file.getName();
                // Every zip found anywhere under the tree is deleted without a date check.
                if (fileName.endsWith(".zip")) {
                    boolean isDeleteZip = file.delete();
                    i("isDeleteZip = " + isDeleteZip + ",fileName =" + fileName);
                } else if (fileName.endsWith(".log")) {
                    // The cutoff is the string CalendarUtil.getCalendar(-1) returns. The file stem
                    // is the name with its four-character ".log" suffix removed.
                    String calendar7 = CalendarUtil.getCalendar(-1);
                    String o1Name = fileName.substring(0, fileName.length() - 4);
                    i("o1Name =" + o1Name + ",calendar7 =" + calendar7);
                    // If the stem or the cutoff is not numeric, the file is kept. Files with other
                    // extensions are never touched.
                    if (!PicUtils.getInstance().isNumeric(o1Name) || !PicUtils.getInstance().isNumeric(calendar7)) {
                        return;
                    }

                    // The stem and the cutoff are compared as integers. For example, a stem of 100
                    // against a cutoff of 105 gives -5, so the file is deleted, while a stem equal
                    // to the cutoff gives 0 and the file is kept.
                    int i = Integer.parseInt(o1Name) - Integer.parseInt(calendar7);
                    i("o1Name =" + o1Name + ",calendar7 =" + calendar7 + ",i =" + i);
                    if (i < 0) {
                        boolean isDelete = file.delete();
                        i("isDelete = " + isDelete + ",fileName =" + fileName);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
