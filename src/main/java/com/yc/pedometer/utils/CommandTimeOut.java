package com.yc.pedometer.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * One pending timeout for the command last written to the band: started when a command that
 * expects an answer is written, cancelled when the answer (or a new command sequence) comes.
 */
public class CommandTimeOut {
    /**
     * Created lazily and shared by the whole app, so there is only one pending timeout at a time.
     */
    private static CommandTimeOut instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public static CommandTimeOut getInstance() {
        if (instance == null) {
            instance = new CommandTimeOut();
        }
        return instance;
    }

    /**
     * Replaces any pending timeout; onTimeOut runs on the main thread after delayMillis.
     */
    public void startCommandTimeOut(Runnable onTimeOut, long delayMillis) {
        // Cancelling first keeps at most one timeout pending. Otherwise an older command's timeout
        // could fire after a newer command was written.
        cancelCommandTimeOut();
        pending = onTimeOut;
        handler.postDelayed(onTimeOut, delayMillis);
    }

    public void cancelCommandTimeOut() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
