package com.yc.pedometer.listener;

/**
 * Watch face transfer states from the band: 0 dial configuration read, 1 ready for the face data,
 * 2 sent, 3 checksum failed, 4 face too large.
 */
public interface OnlineDialListener {
    /**
     * Statuses 3 and 4 are failures; 2 is the only success after sending.
     */
    void onlineDialStatus(int status);
}
