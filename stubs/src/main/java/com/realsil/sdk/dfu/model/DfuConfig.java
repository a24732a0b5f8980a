// Stand-in for Realtek OTA's DfuConfig: target address, image file, key and work mode of an OTA run.
package com.realsil.sdk.dfu.model;

public class DfuConfig {

    private String address;
    private String filePath;
    private byte[] secretKey;
    private int otaWorkMode;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setSecretKey(byte[] secretKey) {
        this.secretKey = secretKey;
    }

    public void setOtaWorkMode(int otaWorkMode) {
        this.otaWorkMode = otaWorkMode;
    }

    @Override
    public String toString() {
        return "DfuConfig{address=" + address + ", filePath=" + filePath + ", otaWorkMode=" + otaWorkMode + "}";
    }
}
