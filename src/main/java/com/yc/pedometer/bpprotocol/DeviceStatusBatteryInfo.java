/*
 * Holds four integers for a device: data length, instruction flag, device status and battery
 * level. They are filled by the four-argument constructor or by the setters, and no range is
 * checked. An instance made with the no-argument constructor keeps 0 in every field.
 */
package com.yc.pedometer.bpprotocol;

public class DeviceStatusBatteryInfo {
    public DeviceStatusBatteryInfo() {

    }

    public DeviceStatusBatteryInfo(int dataLength, int instructionFlag, int deviceStatus, int deviceBattery) {
        this.dataLength = dataLength;
        this.instructionFlag = instructionFlag;
        this.deviceStatus = deviceStatus;
        this.deviceBattery = deviceBattery;
    }

    /**
     * Package-private, so classes in this package can read and write these fields without the
     * accessors.
     */
    int dataLength = 0;
    int instructionFlag = 0;
    int deviceStatus = 0;
    int deviceBattery = 0;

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

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public int getDeviceBattery() {
        return deviceBattery;
    }

    public void setDeviceBattery(int deviceBattery) {
        this.deviceBattery = deviceBattery;
    }
}
