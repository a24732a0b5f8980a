/*
 * Catches exceptions no other code handled and appends a crash report to a dated file, then passes
 * the crash on to the handler that was installed before. init must be called to take effect: it
 * saves the current default handler and installs the singleton in its place. The report holds a
 * timestamp, fixed app labels, Build device fields, two SPUtil values, the exception message and
 * the stack traces of the exception and each of its causes.
 */
package com.yc.pedometer.log;

import android.os.Build;
import android.text.TextUtils;

import com.yc.pedometer.utils.SPUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogCrashHandler implements Thread.UncaughtExceptionHandler {

    private static LogCrashHandler instance;            //单例引用
    /**
     * The default handler present when init ran. Forwarding to it after the report keeps the
     * platform's normal crash handling.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    /**
     * Built on the first crash in the process and reused if another crash is reported later.
     */
    private String mFileName;

    private LogCrashHandler() {
    }

    /**
     * Creates the instance lazily, and checks again inside the lock so that two first callers
     * cannot each create one.
     */
    public static LogCrashHandler getInstance() {
        if (instance == null) {
            synchronized (LogCrashHandler.class) {
                if (instance == null) {
                    instance = new LogCrashHandler();
                }
            }
        }
        return instance;
    }

    /**
     * The handler saved here is whichever one is default at the moment of the call, so init must
     * run before any crash it should cover.
     */
    public void init() {
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();  //获取系统默认的UncaughtException处理器
        Thread.setDefaultUncaughtExceptionHandler(this);                //设置该CrashHandler为程序的默认处理 
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The report is written before forwarding. With no saved handler, the method just returns
        // after writing.
        handleException(ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 自定义错误处理
     *
     * @param ex 异常信息
     */
    private void handleException(Throwable ex) {
        // Nothing is written for a null throwable, but forwarding to the saved handler still
        // happens.
        if (ex == null) {
            return;
        }
        saveCrashInfoToFile(ex);
    }

    private void saveCrashInfoToFile(Throwable ex) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        ex.printStackTrace(printWriter);
        // Walks getCause until it returns null, appending each cause's full trace after the
        // top-level trace.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        String result = stringWriter.toString();
        printWriter.close();
        StringBuilder sb = new StringBuilder();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String time = sdf.format(new Date());
        sb.append("==========================================================");
        sb.append("\nTime:").append(time);
        sb.append("\nPackage name:").append("com.example.fitband");
        sb.append("\nVersion code:").append(11);
        sb.append("\nVersion name:").append("V1.1.1");
        sb.append("\nBuild type:").append("release");
        sb.append("\nManufacturer:").append(Build.MANUFACTURER);
        sb.append("\nModel:").append(Build.MODEL);
        sb.append("\nAndroid:").append(Build.VERSION.RELEASE);
        sb.append("\nSdk:").append(Build.VERSION.SDK_INT);
        sb.append("\nBle:").append(SPUtil.getInstance().getImgLocalVersion());
        sb.append("\nBleConnect:").append(SPUtil.getInstance().getBleConnectStatus());
        // getLocalizedMessage can return null; StringBuilder then appends the text null.
        sb.append("\nException:").append(ex.getLocalizedMessage());
        sb.append("\nStack trace:").append(result);
        // Files are named with the yyyy-MM-dd date of the first crash in the process, so reports
        // from the same day share one file.
        if (TextUtils.isEmpty(mFileName)) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String date = formatter.format(new Date());
            mFileName = getCrashFilePath() + "/" + date + ".log";
        }
        // Written on this thread: the default handler ends the process right after this returns.
        writeText(mFileName, sb.toString());
    }

    private String getCrashFilePath(){
        // Creates the directory when it is missing. If creation fails, FileWriter fails later and
        // writeText drops the report.
        String fileDir=LogShareUtils.getInstance().getLogDir(24);
        File file=new File(fileDir);
        if(!file.exists()){
            file.mkdirs();
        }
        return fileDir;
    }

    private void writeText(String fileName, String text) {
        try {
            // Append mode, so each report is added after earlier ones and ends with a line break.
            FileWriter fileWriter = new FileWriter(fileName, true);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(text);
            bufferedWriter.newLine();
            bufferedWriter.flush();
            bufferedWriter.close();
            fileWriter.close();
        } catch (IOException e) {
            // ignore
        }
    }
}
