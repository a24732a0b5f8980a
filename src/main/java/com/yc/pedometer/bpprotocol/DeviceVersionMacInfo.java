/*
 * Holds a data length, an instruction flag, an integer device version and a MAC address string,
 * set through the four-argument constructor or the setters with no validation. The no-argument
 * constructor leaves the numbers at 0 and the address at its colon-separated default text.
 */
package com.yc.pedometer.bpprotocol;

public class DeviceVersionMacInfo {
    public DeviceVersionMacInfo() {
    }

    public DeviceVersionMacInfo(int dataLength, int instructionFlag, int deviceVersion, String deviceMac) {
        this.dataLength = dataLength;
        this.instructionFlag = instructionFlag;
        this.deviceVersion = deviceVersion;
        this.deviceMac = deviceMac;
    }

    /**
     * Package-private fields, so code in this package can bypass the accessors.
     */
    int dataLength = 0;
    int instructionFlag = 0;
    int deviceVersion = 0;
    String deviceMac = "00:00:00:00:00:00";

    public int getDataLength() {
        return dataLength;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    public int getInstructionFlag() {
        return instructionFlag;
    }

    public void setInstructionFlag(int instructionFlag) {
        this.instructionFlag = instructionFlag;
    }

    public int getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(int deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }
}
