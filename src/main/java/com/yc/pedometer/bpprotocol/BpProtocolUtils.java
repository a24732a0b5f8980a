/*
 * Builds the command frames sent to a blood-pressure band and parses the band's replies.
 * getBpProtocolKey turns most command types into fixed hex strings; it assembles the timed-test
 * frame from stored slots and the time frame from the current clock, and each assembled frame ends
 * in a CRC byte. The parsers check a reply's length field and then pull values out of fixed byte
 * positions. Two parsers also change shared state. getBpHistoryCountInfo rewrites the stored
 * history-sync command, so that command must be built after the count reply is parsed.
 * getDeviceVersionMacInfo sets the preference that picks 4 or 12 timed-test slots, so it should
 * run before the timed-test frame is built.
 */
package com.yc.pedometer.bpprotocol;

import android.content.Context;

import com.qd.beatxp.pedometer.MyApplication;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.log.LogSync;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.GBUtils;
import com.yc.pedometer.utils.SPUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 血压手环协议
 */
public class BpProtocolUtils {
    /**
     * Created lazily by getInstance and shared afterwards, so the mutable key strings keep their
     * values between calls.
     */
    private static BpProtocolUtils instance;
    public static final int BP_BLE_WAKE_TYPE = 0; //唤醒手环key type
    public static final int BP_BLE_START_TEST_BP_TYPE = 1; //启动手环开始检测
    public static final int BP_BLE_STOP_TEST_BP_TYPE = 2; //停止手环矫正检测
    public static final int BP_BLE_GET_BP_HISTORY_COUNT_TYPE = 3; //统计手环血压历史数据总数量
    public static final int BP_BLE_SYNC_BP_HISTORY_DATA_TYPE = 4; //通过ID号码同步手环存储的血压数值信息
    public static final int BP_BLE_SYNC_STEP_HISTORY_DATA_TYPE = 5; //同步步数历史数据
    public static final int BP_BLE_SET_TIMED_TEST_BP_TYPE = 6; //设置定时测量血压的时间点
    public static final int BP_BLE_STATUS_BATTERY_TYPE = 7; //设备状态和电量
    public static final int BP_BLE_VERSION_MAC_TYPE = 8; //设备蓝牙地址和版本号
    public static final int BP_BLE_TIME_TYPE = 9; //设置时间


    /**
     * These constant hex strings are converted to bytes by getBpProtocolKey for the types that
     * need no payload.
     */
    private final String BP_BLE_WAKE_KEY = "BEB001B0CE";
    private final String BP_BLE_START_TEST_BP_KEY = "BEB001C036";
    private final String BP_BLE_STOP_TEST_BP_KEY = "BEB001C168";
    private final String BP_BLE_GET_BP_HISTORY_COUNT_KEY = "BEB001A10D";
    /**
     * 同步血压历史数据
     * D0-D1:固定包头
     * D2:后跟的数据长度
     * D3:命令码
     * D5:历史血压数据的REQUEST_ID
     * D6:检验和
     */
    private String BP_BLE_SYNC_BP_HISTORY_DATA_KEY = "BEB003A301053A";
    private final String BP_BLE_SYNC_STEP_HISTORY_DATA_KEY = "BEB001A68E";
    /**
     * 设置定时测试血压的时间点
     */
    private String BP_BLE_SET_TIMED_TEST_BP_KEY = "BEB00DA5092B000932000A01000A080008";
    private final String BP_BLE_STATUS_BATTERY_KEY = "BEB001A7D0";
    private final String BP_BLE_VERSION_MAC_KEY = "BEB001A891";
    /**
     * Overwritten with each newly built time frame. The bytes returned are rebuilt from this
     * string, so the field only records the most recently sent frame.
     */
    private String BP_BLE_TIME_KEY = "BEB007A4150201101E1A35";


    public static final int BP_TIMED_TEST_ADD = 0;
    public static final int BP_TIMED_TEST_CHANGE = 1;
    public static final int BP_TIMED_TEST_CANCEL = 102;
    public static final int BP_TIMED_TEST_DELETE = 103;
    public static final int BP_TIMED_TEST_SAVE = 104;

    public static final int BP_TIMED_TEST_TIME_ID_1 = 1;
    public static final int BP_TIMED_TEST_TIME_ID_2 = 2;
    public static final int BP_TIMED_TEST_TIME_ID_3 = 3;
    public static final int BP_TIMED_TEST_TIME_ID_4 = 4;

    public static final int BP_TIMED_TEST_STATUS_DEFAULT = 0;
    public static final int BP_TIMED_TEST_STATUS_ON = 1;
    /**
     * OFF has the same value as DEFAULT (0), so a stored status of 0 cannot be told apart from the
     * default.
     */
    public static final int BP_TIMED_TEST_STATUS_OFF =0;

    public static final String BP_TIMED_TEST_STATUS_KEY = "bp_timed_test_status_key";
    public static final String BP_TIMED_TEST_ID_KEY = "bp_timed_test_id_key";

    public static final int BP_TIMED_TEST_DEFAULT_HOUR = 12;
    public static final int BP_TIMED_TEST_DEFAULT_MINUTE = 0;
    public static final int BP_TIMED_TEST_ADD_REQUEST_CODE = 101;
    /**
     * Equal to the two slot counts used when the timed-test frame is built (4, or 12 when the
     * device supports it). MAX also bounds the id range in getNotExistId.
     */
    public static final int MIN_BP_TIMED_TEST_COUNT = 4;
    public static final int MAX_BP_TIMED_TEST_COUNT = 12;

    public static BpProtocolUtils getInstance() {
        if (instance == null) {
            instance = new BpProtocolUtils();
        }
        return instance;
    }

    /**
     * 16进制发送字节byte类型
     *
     * @param type
     * @return
     */
    public byte[] getBpProtocolKey(int type) {
        // An unknown type matches no case and keeps this default, so it returns the wake frame.
        String valualStr = BP_BLE_WAKE_KEY;
        byte[] b = null;
        switch (type) {
            case BP_BLE_WAKE_TYPE:// 唤醒手环
                valualStr = BP_BLE_WAKE_KEY;
                break;
            case BP_BLE_START_TEST_BP_TYPE: // 启动手环开始检测
                valualStr = BP_BLE_START_TEST_BP_KEY;
                break;
            case BP_BLE_STOP_TEST_BP_TYPE: // 停止手环矫正检测
                valualStr = BP_BLE_STOP_TEST_BP_KEY;
                break;
            case BP_BLE_GET_BP_HISTORY_COUNT_TYPE: // 统计手环血压历史数据总数量
                valualStr = BP_BLE_GET_BP_HISTORY_COUNT_KEY;
                break;
            case BP_BLE_SYNC_BP_HISTORY_DATA_TYPE:// 通过ID号码同步手环存储的数据
                valualStr = BP_BLE_SYNC_BP_HISTORY_DATA_KEY;
                break;
            case BP_BLE_SYNC_STEP_HISTORY_DATA_TYPE: // 同步步数历史数据
                valualStr = BP_BLE_SYNC_STEP_HISTORY_DATA_KEY;
                break;
            case BP_BLE_SET_TIMED_TEST_BP_TYPE: // 定时测量血压
                List<BpTimedTestInfo> bpTimedTestInfoList = UTESQLOperate.getInstance(MyApplication.getContext()).queryBpTimedTestAll();
                int count = bpTimedTestInfoList.size();
                byte[] setdata = null;
                int dataLenghts = 0;
                // The length byte counts the command byte plus three bytes per slot, and excludes
                // the two header bytes, the length byte itself and the trailing CRC. With 12 slots
                // that is 1 + 36 = 37, giving a 41-byte frame; with 4 slots it is 1 + 12 = 13,
                // giving a 17-byte frame.
                if (SPUtil.getInstance().getSuportBpTimedTest12()) {
                    dataLenghts = 37;
                } else {
                    dataLenghts = 13;
                }
                setdata = new byte[dataLenghts + 4];
                setdata[0] = (byte) 0xBE;
                setdata[1] = (byte) 0xB0;
                setdata[2] = (byte) (setdata.length - 4);
                setdata[3] = (byte) 0xA5;
                int i = 0;
                if (SPUtil.getInstance().getSuportBpTimedTest12()) {
                    i = 12;
                } else {
                    i = 4;
                }
                // 每个时间点占3字节：小时、分钟、开关
                for (int j = 0; j < i; j++) {
                    // Slots beyond the stored count stay zero, because Java zero-fills new arrays.
                    // Stored entries beyond the slot count are not sent.
                    if (j < count) {
                        int hour = bpTimedTestInfoList.get(j).getHour();
                        int minute = bpTimedTestInfoList.get(j).getMinute();
                        int status = bpTimedTestInfoList.get(j).getTimedTestStatus();
                        // Each value is cast to a byte, so only its low 8 bits are sent.
                        setdata[4 + j * 3] = (byte) hour;
                        setdata[5 + j * 3] = (byte) minute;
                        setdata[6 + j * 3] = (byte) status;
                    }
                }

                // The CRC is computed over the whole frame while its last byte is still zero, and
                // the result is then written into that last byte.
                byte b1 = CRCUtils.calcCrc8ContainsCrc(setdata);
                setdata[setdata.length - 1] = b1;
                valualStr = GBUtils.getInstance().bytes2HexString(setdata);
                BP_BLE_SET_TIMED_TEST_BP_KEY = valualStr;
                // The frame is returned as built; the check at the end skips hex conversion for
                // this type only.
                b = setdata;
                break;
            case BP_BLE_STATUS_BATTERY_TYPE: // 设备状态和电量
                valualStr = BP_BLE_STATUS_BATTERY_KEY;
                break;
            case BP_BLE_VERSION_MAC_TYPE: // 获取mac地址和版本号
                valualStr = BP_BLE_VERSION_MAC_KEY;
                break;
            case BP_BLE_TIME_TYPE: // 设置时间
                Calendar mycalendar = Calendar.getInstance();
                int myyear = mycalendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so 1 is added to get the month number 1 to 12.
                int mymonth = mycalendar.get(Calendar.MONTH) + 1;
                int myday = mycalendar.get(Calendar.DAY_OF_MONTH);
                int myhour = mycalendar.get(Calendar.HOUR_OF_DAY);
                int myminute = mycalendar.get(Calendar.MINUTE);
                int mysecond = mycalendar.get(Calendar.SECOND);
                String yearStr = String.valueOf(myyear);
                byte[] datayear = new byte[11];
                datayear[0] = (byte) 0xBE;
                datayear[1] = (byte) 0xB0;
                datayear[2] = (byte) 0x07;
                datayear[3] = (byte) 0xA4;
                // Only the last two decimal digits of the four-digit year are sent, taken as a
                // substring and parsed back to an int.
                datayear[4] = (byte) (Integer.parseInt(yearStr.substring(2, 4)) & 0xff);
                datayear[5] = (byte) (mymonth & 0xff);
                datayear[6] = (byte) (myday & 0xff);
                datayear[7] = (byte) (myhour & 0xff);
                datayear[8] = (byte) (myminute & 0xff);
                datayear[9] = (byte) (mysecond & 0xff);
                byte b0 = CRCUtils.calcCrc8ContainsCrc(datayear);
                datayear[datayear.length - 1] = b0;

                valualStr = GBUtils.getInstance().bytes2HexString(datayear);
                BP_BLE_TIME_KEY = valualStr;
                b = datayear;
                break;
        }
        // Every other type, including the time frame, is rebuilt from its hex string here.
        if (type != BP_BLE_SET_TIMED_TEST_BP_TYPE) {
            b = GBUtils.getInstance().hexStringToBytes(valualStr);
        }
        return b;
    }


    /**
     * 16进制发送字节byte类型
     *
     * @param type
     * @return
     */
    public byte[] getBpProtocolKey2(int type) {
        // Maps the raw type numbers 0 to 3 to fixed hex strings. Any other type falls back to the
        // wake frame.
        String valualStr = BP_BLE_WAKE_KEY;
        byte[] b = null;
        switch (type) {
            case 0:
                valualStr = BP_BLE_WAKE_KEY;
                break;
            case 1:
                valualStr = "BEB001050D";
                break;
            case 2:
                valualStr = "BEB003A2053A";
                break;
            case 3:
                valualStr = "BEB003A3012c85";
                break;
        }
        b = GBUtils.getInstance().hexStringToBytes(valualStr);
        return b;
    }

    /**
     * 解析血压历史数据返回统计结果
     *
     * @param data
     * @param result
     * @return
     */
    public BpHistoryCountInfo getBpHistoryCountInfo(byte[] data, StringBuilder result) {
        // Reads a big-endian 16-bit length from bytes 2 and 3. Masking after the shift removes
        // Java's sign extension of bytes. For example, 0x00, 0x03 gives 3, so a full reply must be
        // 5 + 3 = 8 bytes long.
        int datalength = data[2] << 8 & 0xff00 | data[3] & 0xff;
        int instructionFlag = 0;
        int user1DataCount = 0;
        int user2DataCount = 0;
        // On a length mismatch the counts stay 0, but an object is still returned.
        if (data.length == 5 + datalength) {
            instructionFlag = data[4] & 0xff;
            user1DataCount = data[5] & 0xff;
            user2DataCount = data[6] & 0xff;
        }

        byte[] b = GBUtils.getInstance().hexStringToBytes(BP_BLE_SYNC_BP_HISTORY_DATA_KEY);
        // Byte 5 of the reply, the same byte read as user1DataCount, is copied into byte 5 of the
        // history-sync command. The CRC is recomputed and the result is stored back, so the next
        // BP_BLE_SYNC_BP_HISTORY_DATA_TYPE frame carries that value. This line runs even when the
        // length check failed, so data must have at least six bytes.
        b[5] = data[5];
        byte b1 = CRCUtils.calcCrc8ContainsCrc(b);
        b[b.length - 1] = b1;
        BP_BLE_SYNC_BP_HISTORY_DATA_KEY = GBUtils.getInstance().bytes2HexString(b);
        LogSync.i("BP_BLE_SYNC_BP_HISTORY_DATA_KEY =" + BP_BLE_SYNC_BP_HISTORY_DATA_KEY);
        LogSync.i("血压历史数据条数"
                + "dataLength =" + datalength
                + ",instructionFlag =" + instructionFlag
                + ",user1DataCount =" + user1DataCount
                + ",user2DataCount =" + user2DataCount
        );
        return new BpHistoryCountInfo(datalength, instructionFlag, user1DataCount, user2DataCount);
    }

    /**
     * 解析设备状态和电量
     *
     * @param data
     * @return
     */
    public DeviceStatusBatteryInfo getDeviceStatusBatteryInfo(byte[] data) {
        int datalength = data[2] << 8 & 0xff00 | data[3] & 0xff;
        int instructionFlag = 0;
        int deviceStatus = 0;
        int deviceBattery = 0;
        // The length rule is the same as for the history count: the reply is used only when it is
        // 5 bytes longer than its length field. Byte 5 holds the status and byte 6 holds the
        // battery value.
        if (data.length == 5 + datalength) {
            instructionFlag = data[4] & 0xff;
            deviceStatus = data[5] & 0xff;
            deviceBattery = data[6] & 0xff;
        }
        LogSync.i("设备状态和电量 "
                + "dataLength =" + datalength
                + ",instructionFlag =" + instructionFlag
                + ",deviceStatus =" + deviceStatus
                + ",deviceBattery =" + deviceBattery
        );
        return new DeviceStatusBatteryInfo(datalength, instructionFlag, deviceStatus, deviceBattery);
    }

    /**
     * 设备蓝牙地址和版本号
     *
     * @param data
     * @return
     */
    public DeviceVersionMacInfo getDeviceVersionMacInfo(byte[] data) {
        int datalength = data[2] << 8 & 0xff00 | data[3] & 0xff;
        int instructionFlag = 0;
        int deviceVersionInt = 0;
        String deviceMac = "00:00:00:00:00:00";
        // The MAC is read from bytes 6 through 11, so a matching reply has at least 12 bytes.
        if (data.length == 5 + datalength) {
            instructionFlag = data[4] & 0xff;
            deviceVersionInt = data[5] & 0xff;
            byte datamacaddress[] = new byte[6];
            System.arraycopy(data, 6, datamacaddress, 0, 6);
            deviceMac = bytes2HexMacString(datamacaddress);
        }

        // A version of 0x0f (15) or higher selects the 12-slot timed-test frame; any lower value
        // selects 4 slots. A failed length check leaves the version at 0 and so switches back to 4
        // slots.
        if (deviceVersionInt >= 0x0f) {
            SPUtil.getInstance().setSuportBpTimedTest12(true);
        } else {
            SPUtil.getInstance().setSuportBpTimedTest12(false);
        }
        // The version is zero-padded to six digits, so 15 becomes "W8V000015".
        String deviceVersion = "W8V" + String.format(Locale.US, "%06d", deviceVersionInt);
        SPUtil.getInstance().setImgLocalVersion(deviceVersion);
        LogSync.i("设备蓝牙地址和版本号 "
                + "dataLength =" + datalength
                + ",instructionFlag =" + instructionFlag
                + ",deviceVersion =" + deviceVersion
                + ",deviceMac =" + deviceMac
        );
        return new DeviceVersionMacInfo(datalength, instructionFlag, deviceVersionInt, deviceMac);
    }

    /**
     * Joins the bytes as two-digit lowercase hex with colons between them, so {0x0A, 0xFF} gives
     * "0a:ff".
     */
    public String bytes2HexMacString(byte[] b) {
        String result = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            if (i < b.length - 1) {
                hex += ":";
            }
            result += hex;
        }
        return result;
    }

    /**
     * histroy历史步数同步数据
     */
    public DeviceStepCountInfo getDeviceStepCountInfo(byte[] data) {
        int datalength = data[2] << 8 & 0xff00 | data[3] & 0xff;
        int instructionFlag = 0;
        int serialNumber = 0;
        int year = 0;
        int month = 0;
        int day = 0;
        String calendar = "";
        int totalStepCount = 0;
        float totalDistance = 0;
        float totalCalories = 0;
        if (data.length == 5 + datalength) {
            instructionFlag = data[4] & 0xff;
            serialNumber = data[5] & 0xff;

            // Byte 6 is the year as an offset from 2000. Month and day get a leading zero below
            // 10, so the calendar string is year, then two-digit month, then two-digit day; month
            // 3 and day 7 append "0307".
            year = data[6] & 0xff;
            year += 2000;
            month = data[7] & 0xff;
            day = data[8] & 0xff;
            String daystr = String.valueOf(day);
            String monthstr = String.valueOf(month);
            if (day < 10) {
                daystr = "0" + day;
            }
            if (month < 10) {
                monthstr = "0" + month;
            }
            calendar = year + monthstr + daystr;

            // Steps are a big-endian 16-bit value in bytes 9 and 10. Distance is a 32-bit value in
            // bytes 11 to 14 divided by 10, so a raw 1234 gives 123.4. Calories are a 32-bit value
            // in bytes 15 to 18, kept unscaled. A matching reply therefore has at least 19 bytes.
            totalStepCount = data[9] << 8 & 0xff00 | data[10] & 0xff;
            totalDistance = (data[11] << 24 & 0xff000000 | data[12] << 16 & 0xff0000
                    | data[13] << 8 & 0xff00 | data[14] & 0xff) / 10F;
            totalCalories = (data[15] << 24 & 0xff000000 | data[16] << 16 & 0xff0000
                    | data[17] << 8 & 0xff00 | data[18] & 0xff);
        }
        LogSync.i("步数历史数据同步 "
                + "dataLength =" + datalength
                + ",instructionFlag =" + instructionFlag
                + ",serialNumber =" + serialNumber
        );
        LogSync.i("步数历史数据同步 "
                + "calendar =" + calendar
                + ",totalStepCount =" + totalStepCount
                + ",totalDistance =" + totalDistance
                + ",totalCalories =" + totalCalories
        );
        return new DeviceStepCountInfo(datalength, instructionFlag, serialNumber, year, month, day, calendar, totalStepCount, totalDistance, totalCalories);
    }

    /**
     * 时间转字符串格式
     *
     * @param hour
     * @param minute
     * @return
     */
    public String timeStringFormat(int hour, int minute) {
        String formatTimeStr = "";
        try {
            // Pads hour and minute to two digits each, so 9 and 5 give "09:05". If formatting
            // throws, the plain values are joined instead, giving "9:5".
            formatTimeStr = String.format(Locale.CHINA, "%1$02d:%2$02d", hour, minute);
        } catch (Exception e) {
            formatTimeStr = hour + ":" + minute;
        }
        return formatTimeStr;
    }

    // 生成下一个新加ID
    public int generateNextId(Context context) {
        // Returns the smallest id from 1 to MAX_BP_TIMED_TEST_COUNT that is not already in the
        // database. When all 12 ids are taken, it returns the default 1.
        int nextId = 1;
        // 1.得到所有不存在的id值
        ArrayList<Integer> notExistId = getNotExistId(context);
        if (notExistId.size() > 0) {
            nextId = notExistId.get(0);
        }
        LogUtils.i("新增加的ID =" + nextId);
        return nextId;
    }


    // 得到不存在id值的集合
    private ArrayList<Integer> getNotExistId(Context context) {
        ArrayList<Integer> allList = new ArrayList<>();
        ArrayList<Integer> existIdList = UTESQLOperate.getInstance(context).queryBpTimedTestId();


        ArrayList<Integer> notExistId = new ArrayList<>();

        // Builds the candidates 1 to 12 in ascending order and keeps those absent from the stored
        // ids, so the list is already sorted before sortAscending runs.
        for (int i = 0; i < MAX_BP_TIMED_TEST_COUNT; i++) {
            allList.add(i + 1);
        }
        for (int i = 0; i < allList.size(); i++) {
            if (!existIdList.contains(allList.get(i))) {
                notExistId.add(allList.get(i));
            }
        }
        return sortAscending(notExistId);
    }

    /**
     * Sorts the given list in place and returns that same list.
     */
    public ArrayList sortAscending(ArrayList<Integer> arrayList) {
        // Collections.sort为JDK提供的默认升序排序方法
        Collections.sort(arrayList);
        return arrayList;
    }
}
