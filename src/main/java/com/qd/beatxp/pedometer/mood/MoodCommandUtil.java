/*
 * Builds the byte commands for a device's mood, pressure and fatigue feature: each starts with
 * 0x44, then a command byte, then any parameters. No state is kept between calls, so the one
 * shared instance from getInstance serves every caller. The sync command appends a six-byte
 * timestamp only when the time string has twelve characters and the feature check passes;
 * otherwise it is two bytes.
 */
package com.qd.beatxp.pedometer.mood;

import android.text.TextUtils;

import com.yc.pedometer.column.GetFunctionList;

public class MoodCommandUtil {
    private static MoodCommandUtil Instance;

    public static MoodCommandUtil getInstance() {
        if (Instance == null)
            Instance = new MoodCommandUtil();
        return Instance;
    }

    //停止测试并发送测试结果
    public byte[] getMoodComandStopTest(MoodPressureFatigueInfo info) {
        byte[] queryData = new byte[6];
        queryData[0] = (byte) 0x44;
        queryData[1] = (byte) 0x00;
        // -1 marks a missing value and is sent as 0xFF; other values keep only their low eight
        // bits, so 300 would be sent as 44.
        if (info.getMoodValue() == -1) {
            queryData[2] = (byte) 0xFF;
        } else {
            queryData[2] = (byte) info.getMoodValue();
        }
        if (info.getPressureValue() == -1) {
            queryData[3] = (byte) 0xFF;
        } else {
            queryData[3] = (byte) info.getPressureValue();
        }
        if (info.getFatigueValue() == -1) {
            queryData[4] = (byte) 0xFF;
        } else {
            queryData[4] = (byte) info.getFatigueValue();
        }
        // Status 0 sends 0x00; any other status sends 0xF1.
        if (info.getTestResultStatus() == 0) {
            queryData[5] = (byte) 0x00;
        } else {
            queryData[5] = (byte) 0xF1;
        }

        return queryData;
    }

    //查询测试状态
    public byte[] getMoodComandQueryTestStatus() {
        byte[] queryData = new byte[2];
        queryData[0] = (byte) 0x44;
        queryData[1] = (byte) 0xAA;
        return queryData;
    }

    //设置全天检测时间段
    public byte[] getMoodComandTimePeriod(boolean on_off, int start_time, int end_time) {
        byte[] queryData = new byte[7];
        queryData[0] = (byte) 0x44;
        queryData[1] = (byte) 0x04;

        if (on_off) {
            queryData[2] = (byte) 0x01;
        } else {
            queryData[2] = (byte) 0x00;
        }
        // Minutes of the day are split into hour and minute bytes: 510 gives 8 and 30.
        int start_hour = start_time / 60;
        int start_minute = start_time % 60;
        int end_hour = end_time / 60;
        int end_minute = end_time % 60;
        queryData[3] = (byte) (start_hour & 0xFF);
        queryData[4] = (byte) (start_minute & 0xFF);

        queryData[5] = (byte) (end_hour & 0xFF);
        queryData[6] = (byte) (end_minute & 0xFF);
        return queryData;
    }

    //查询传感器类型
    public byte[] getMoodComandSensorType() {
        byte[] queryData = new byte[2];
        queryData[0] = (byte) 0x44;
        queryData[1] = (byte) 0x0F;
        return queryData;
    }

    //查询算法是否激活
    public byte[] getMoodComandQueryAlgorithmActivated() {
        byte[] queryData = new byte[2];
        queryData[0] = (byte) 0x44;
        queryData[1] = (byte) 0x0D;
        return queryData;
    }

    //请求授权码
    public byte[] getMoodComandRequestCode() {
        byte[] queryData = new byte[3];
        queryData[0] = (byte) 0x44;
        queryData[1] = (byte) 0x0E;
        queryData[2] = (byte) 0x11;
        return queryData;
    }

    //使用激活码
    public byte[] getMoodActivationCode(byte[] code) {
        // Layout is 0x44, 0x0E, the code length, then the code bytes; a code longer than 255 bytes
        // has its length byte truncated.
        int length = 3 + code.length;
        byte[] queryData = new byte[length];
        queryData[0] = (byte) 0x44;
        queryData[1] = (byte) 0x0E;
        queryData[2] = (byte) code.length;
        System.arraycopy(code, 0, queryData, 3, code.length);
        return queryData;
    }

    //删除历史数据
    public byte[] getMoodComandDeleteData() {
        byte[] queryData = new byte[2];
        queryData[0] = (byte) 0x44;
        queryData[1] = (byte) 0x0C;
        return queryData;
    }

    //同步数据
    public byte[] getMoodComandSyncData(String time) {
        byte[] queryData = null;
        byte[] timestamp = getSyncTimestampByte(time);
        // With a timestamp the command is eight bytes, and the timestamp fills positions 2 to 7;
        // otherwise only the two header bytes are sent.
        if (timestamp != null && timestamp.length == 6) {
            queryData = new byte[8];
            System.arraycopy(timestamp, 0, queryData, 2, timestamp.length);
        } else {
            queryData = new byte[2];
        }
        queryData[0] = (byte) 0x44;
        queryData[1] = (byte) 0xFA;
        return queryData;
    }
    /**
     *time = YYYYMMDDHHmm
     */
    private byte[] getSyncTimestampByte(String time) {
        byte[] timestamp;
        byte[] empty = new byte[0];
        // An empty array, never null, is returned when the string is empty or not twelve
        // characters long, or when feature 0x2000 is not supported; non-digit text makes parseInt
        // throw NumberFormatException.
        if (TextUtils.isEmpty(time) || time.length() != 12)
            return empty;
        if (!GetFunctionList.isSupportFunction_Fourth(0x2000))
            return empty;
        int startYear = Integer.parseInt(time.substring(0, 4));
        timestamp = new byte[6];
        // The year is written high byte first, followed by one byte each for month, day, hour and
        // minute.
        timestamp[0] = (byte) ((startYear & 0xFF00) >> 8);
        timestamp[1] = (byte) (startYear & 0xFF);
        timestamp[2] = (byte) (Integer.parseInt(time.substring(4, 6)) & 0xFF);
        timestamp[3] = (byte) (Integer.parseInt(time.substring(6, 8)) & 0xFF);
        timestamp[4] = (byte) (Integer.parseInt(time.substring(8, 10)) & 0xFF);
        timestamp[5] = (byte) (Integer.parseInt(time.substring(10, 12)) & 0xFF);
        return timestamp;
    }

    //全天自动检测
    public byte[] getMoodComandAutoTest(boolean on_off, int interval) {
        byte[] queryData = new byte[5];
        queryData[0] = (byte) 0x44;
        queryData[1] = (byte) 0x03;
        if (on_off) {
            queryData[2] = (byte) 0x01;
        } else {
            queryData[2] = (byte) 0x00;
        }

        // The interval is sent big-endian in two bytes, so 300 becomes 0x01 and 0x2C; bits above
        // the low sixteen are dropped.
        queryData[3] = (byte) ((interval & 0xFF00) >> 8);
        queryData[4] = (byte) (interval & 0xFF);
        return queryData;
    }

    //开始检测
    public byte[] getMoodComandStartTest(int type) {
        byte[] queryData = new byte[3];
        queryData[0] = (byte) 0x44;
        queryData[1] = (byte) 0x11;

        // Any type other than 0, 1 or 2 leaves the third byte at 0, the same as type 0.
        if (type == 0) {
            queryData[2] = (byte) 0x00;
        } else if (type == 1) {
            queryData[2] = (byte) 0x01;
        } else if (type == 2) {
            queryData[2] = (byte) 0x02;
        }
        return queryData;
    }

}
