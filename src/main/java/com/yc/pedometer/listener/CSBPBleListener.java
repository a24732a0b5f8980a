package com.yc.pedometer.listener;

import com.yc.pedometer.info.CSBPBleInfo;

import java.util.List;

/**
 * Blood pressure calibration replies from the band, with the calibration parameters collected so far.
 */
public interface CSBPBleListener {
    /**
     * The list holds every block received so far, not only the latest.
     */
    void onCSBPBleListener(int status, List<CSBPBleInfo> csBPList);
}
