package com.yc.pedometer.bpprotocol;

/**
 *  UTE 的一些设备类型
 */
public class UteDeviceType {
    //只有UTE普通手环或者不管是什么都需要支持的协议
    public static final int NORMAL = 0;
    //血压
    public static final int BLOOD_PRESSURE = 1;
}
