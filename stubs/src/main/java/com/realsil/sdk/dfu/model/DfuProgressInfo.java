// Stand-in for Realtek OTA's DfuProgressInfo: how far an image transfer is, in percent.
package com.realsil.sdk.dfu.model;

public class DfuProgressInfo {

    private final int progress;

    public DfuProgressInfo(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
