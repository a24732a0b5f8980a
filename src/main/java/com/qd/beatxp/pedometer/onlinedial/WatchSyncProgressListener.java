package com.qd.beatxp.pedometer.onlinedial;

/**
 * 同步表盘数据的回调
 */
public interface WatchSyncProgressListener {
    //完成额百分比
    public void WatchSyncProgress(int position);

}
