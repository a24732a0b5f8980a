package com.yc.pedometer.log;

/**
 * One row of the log-share list: the name shown and the LogShareUtils.LOG_* type it shares.
 */
public class LogShareInfo {
    private final String logName;
    /**
     * One of LogShareUtils.LOG_*; not checked here, so any int is kept.
     */
    private final int logType;

    public LogShareInfo(String logName, int logType) {
        this.logName = logName;
        this.logType = logType;
    }

    public String getLogName() {
        return logName;
    }

    public int getLogType() {
        return logType;
    }
}
