/*
 * Captures this app's logcat output for one tag into a new text file under the app's external
 * files folder. getInstance builds one shared helper that creates the logcat folder and records
 * the process id, and start(tag) stops any running capture and launches a LogDumper thread. That
 * thread runs the logcat command, keeps the output lines that contain the process id, prefixes
 * each with a date and writes it to a file named from a timestamp and the app version. stop()
 * flags the thread to end and drops the reference, and the thread releases the process and streams
 * once its loop exits.
 */
package com.yc.pedometer.log.upload;

import android.content.Context;
import android.content.pm.PackageManager;

import com.qd.beatxp.pedometer.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class LogcatHelper {

    private static LogcatHelper instance = null;
    private LogDumper mLogDumper = null;
    private int mPId;

    private Context mContext;
    /**
     * Set by each LogDumper constructor, so it holds the name of the most recent capture file.
     */
    private String fileName;
    private String folder;

    public void init(Context context) {
        mContext = context;
        folder = MyApplication.getContext().getExternalFilesDir(null) + "/logcat";
        File file = new File(folder);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static LogcatHelper getInstance(Context context) {
        // Only the first caller's context is kept, and later calls get the same helper whatever
        // context they pass.
        if (instance == null) {
            instance = new LogcatHelper(context);
        }
        return instance;
    }

    private LogcatHelper(Context context) {
        init(context);
        mPId = android.os.Process.myPid();
    }

    public void start(String tag) {
        // Stopping first leaves mLogDumper null, so every start builds a fresh dumper and a new
        // capture file.
        stop();
        if (mLogDumper == null)
            mLogDumper = new LogDumper(String.valueOf(mPId), folder, tag);
        mLogDumper.start();
    }

    public void stop() {
        if (mLogDumper != null) {
            mLogDumper.stopLogs();
            mLogDumper = null;
        }
    }

    private class LogDumper extends Thread {

        private Process logcatProc;
        private BufferedReader mReader = null;
        private boolean mRunning = true;
        String cmds = null;
        private String mPID;
        private FileOutputStream out = null;

        public LogDumper(String pid, String dir, String tag) {
            mPID = pid;
            try {
                // The file is opened on the calling thread; if it cannot be opened, out stays null
                // and the thread reads lines but writes nothing.
                fileName = LogUploadUtils.getTimestamp() + " apk" + getApkVersionName() + ".txt";
                File file = new File(dir, fileName);
                out = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            cmds = "logcat -s " + tag + " | step_data";
        }

        public void stopLogs() {
            mRunning = false;
        }

        @Override
        public void run() {
            try {
                logcatProc = Runtime.getRuntime().exec(cmds);
                mReader = new BufferedReader(new InputStreamReader(logcatProc.getInputStream()), 1024);
                String line;
                // readLine blocks, so a stopLogs call takes effect only after the next line
                // arrives or logcat ends its output.
                while (mRunning && (line = mReader.readLine()) != null) {
                    if (!mRunning) {
                        break;
                    }
                    if (line.length() == 0) {
                        continue;
                    }
                    // A plain substring test, so a line is kept whenever the process id digits
                    // appear anywhere in it.
                    if (out != null && line.contains(mPID)) {
                        out.write((LogUploadUtils.getDateEN() + " " + line + "\n").getBytes());
                    }
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            } finally {
                // The logcat process is destroyed before the reader and the output file are
                // closed.
                if (logcatProc != null) {
                    logcatProc.destroy();
                    logcatProc = null;
                }
                if (mReader != null) {
                    try {
                        mReader.close();
                        mReader = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    out = null;
                }
            }
        }
    }

    /**
     * 获取App版本号
     */
    private String getApkVersionName() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returned when the package lookup fails, so the file name still has a version part.
        return "1.0";
    }
}
