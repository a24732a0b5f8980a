package com.yc.pedometer.info;

/**
 * One blood pressure calibration parameter block read from the band: its hex data and size.
 */
public class CSBPBleInfo {
    private String csbpPmData;
    /**
     * Size as given with the block; not checked against the hex data's length.
     */
    private int csbpPmSize;

    public CSBPBleInfo(String csbpPmData, int csbpPmSize) {
        this.csbpPmData = csbpPmData;
        this.csbpPmSize = csbpPmSize;
    }

    public String getCsbpPmData() {
        return csbpPmData;
    }

    public int getCsbpPmSize() {
        return csbpPmSize;
    }
}
