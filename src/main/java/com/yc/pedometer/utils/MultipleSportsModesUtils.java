/*
 * Decodes fixed-offset fields from multi-sport byte packets: session records (serial number, mode,
 * start and end time, duration), session totals, "Real" variants at other offsets, and
 * display-list packets. Multi-byte numbers are big-endian; each byte is masked with 0xff and the
 * high byte is shifted and masked again, so a negative byte cannot sign-extend. When the device
 * reports function 262144, end time and duration come from a 40-character hex string instead of
 * the bytes. The methods share no state.
 */
package com.yc.pedometer.utils;

import android.text.TextUtils;

import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MultipleSportsModesUtils {
    private static MultipleSportsModesUtils instance = null;

    public static MultipleSportsModesUtils getInstance(){
        if (instance == null){
            instance = new MultipleSportsModesUtils();
        }
        return instance;
    }

    public static void LLogI(String content){
        LogUtils.i("sendTextKey",content);
    }

    /**
     * 获取当前运动处理流水号
     *
     * @param value
     * @return
     */
    public int sportsModesSerialNumber(byte[] value) {
        // Big-endian 16-bit value from byte 1 (high) and byte 2 (low); e.g. 0x01 and 0x2C give
        // 300.
        return (value[2] & 0xff) | ((value[1] << 8) & 0xff00);
    }

    /**
     * 当前运动模式
     *
     * @param value
     * @return
     */
    public int currentSportsModes(byte[] value) {
        // No 0xff mask, so a byte above 127 comes back negative.
        return value[3];
    }

    /**
     * 当前运动模式次数
     *
     * @param value
     * @return
     */
    public int sportsModesRateCount(byte[] value) {
        return (value[5] & 0xff) | ((value[4] << 8) & 0xff00);
    }

    /**
     * 运动开始日期和时间
     *
     * @param value
     * @return
     */
    public String startDateTime(byte[] value) {
        // Bytes 10, 11 and 12 are hour, minute and second, each zero-padded to two digits; hour 8,
        // minute 5 and second 30 give "080530".
        int sBleSecond = value[12] & 0xff;
        int sBleMinute = value[11] & 0xff;
        int sBleHours = value[10] & 0xff;
        String hd = String.valueOf(sBleHours);
        String mindd = String.valueOf(sBleMinute);
        String secondd = String.valueOf(sBleSecond);

        if (sBleHours < 10) {
            hd = "0" + sBleHours;
        }
        if (sBleMinute < 10) {
            mindd = "0" + sBleMinute;
        }
        if (sBleSecond < 10) {
            secondd = "0" + sBleSecond;
        }
        // Appending to startCalendar gives a 14-character yyyyMMddHHmmss string when the year has
        // four digits.
        String dateTime = startCalendar(value) + hd + mindd + secondd;
        return dateTime;
    }

    public String startCalendar(byte[] value) {
        int sBleDay = value[9] & 0xff;
        int sBleMonth = value[8] & 0xff;
        // Year is big-endian from bytes 6 and 7 and printed without padding; month and day are
        // padded to two digits.
        int sBleYear = (value[7] & 0xff) | ((value[6] << 8) & 0xff00);
        String yeard = String.valueOf(sBleYear);
        String monthd = String.valueOf(sBleMonth);
        String dayd = String.valueOf(sBleDay);
        if (sBleMonth < 10) {
            monthd = "0" + sBleMonth;
        }
        if (sBleDay < 10) {
            dayd = "0" + sBleDay;
        }
        String calendar = yeard + monthd + dayd;
        return calendar;
    }


    public String endDateTime(byte[] value, String valueSession) {
        String endDateTime = "";
        // With this function supported, a string of any length other than 40 leaves the result
        // empty.
        if (GetFunctionList.isSupportFunction_Fifth(262144)) {
            if (valueSession.length() == 40) {
                // Characters 26–33 are an 8-digit hex timestamp that CalendarUtil.timesStampToDate
                // formats.
                endDateTime = CalendarUtil.timesStampToDate(Integer.parseInt(valueSession.substring(26, 34), 16));
            }
        } else {
            // Bytes 13–19 hold year (13 high, 14 low), month, day, hour, minute and second, padded
            // into the same yyyyMMddHHmmss layout as startDateTime.
            int mBleSecond = value[19] & 0xff;
            int mBleMinute = value[18] & 0xff;
            int mBleHours = value[17] & 0xff;
            int mBleDay = value[16] & 0xff;
            int mBleMonth = value[15] & 0xff;
            int mBleYear = (value[14] & 0xff) | ((value[13] << 8) & 0xff00);
            String yeard = String.valueOf(mBleYear);
            String monthd = String.valueOf(mBleMonth);
            String dayd = String.valueOf(mBleDay);
            String hd = String.valueOf(mBleHours);
            String mindd = String.valueOf(mBleMinute);
            String secondd = String.valueOf(mBleSecond);

            if (mBleSecond < 10) {
                secondd = "0" + mBleSecond;
            }
            if (mBleMinute < 10) {
                mindd = "0" + mBleMinute;
            }
            if (mBleHours < 10) {
                hd = "0" + mBleHours;
            }
            if (mBleDay < 10) {
                dayd = "0" + mBleDay;
            }
            if (mBleMonth < 10) {
                monthd = "0" + mBleMonth;
            }
            endDateTime = yeard + monthd + dayd + hd + mindd + secondd;
        }
        return endDateTime;
    }

    /**
     * 有效运动时间长
     *
     * @param value
     * @return
     */
    public int validExerciseTime(byte[] value, String valueSession) {
        int time = 0;
        if (GetFunctionList.isSupportFunction_Fifth(262144)) {
            if (valueSession.length() == 40) {
                // Characters 34–39 are a 6-digit hex duration; e.g. "000E10" gives 3600.
                time = Integer.parseInt(valueSession.substring(34, 40), 16);
            }
        } else {
            // CalendarUtil.getTimeExpend gets the difference from the two formatted strings, so
            // both strings must use the same layout.
            time = CalendarUtil.getTimeExpend(startDateTime(value), endDateTime(value, valueSession));
        }
        return time;
    }

    /**
     * 步数
     *
     * @param value
     * @return
     */
    public int bleStepCount(byte[] value) {

        // Bytes 3, 4 and 5 form a big-endian 24-bit count.
        return (value[5] & 0xff) | ((value[3] << 16) & 0xff0000) | ((value[4] << 8) & 0xff00);
    }

    /**
     * 运动次数(总步/跳绳/卷腹数)
     *
     * @param value
     * @return
     */
    public int bleSportsCount(byte[] value) {
        return (value[7] & 0xff) | ((value[6] << 8) & 0xff00);
    }

    /**
     * 总卡路里数
     *
     * @param value
     * @return
     */
    public int bleSportsCalories(byte[] value) {
        return (value[9] & 0xff) | ((value[8] << 8) & 0xff00);
    }

    /**
     * 运动距离
     *
     * @param value
     * @return
     */
    public float bleSportsDistance(byte[] value) {
        // Byte 10 is the whole part and byte 11 the hundredths, and the sum is multiplied by 1000;
        // e.g. 3 and 25 give 3.25 × 1000 = 3250.
        return (float) (((((value[10] & 0xff) + ((value[11] & 0xff) / (float) 100))) * 1000));
    }


    /**
     * 平均心率
     *
     * @param value
     * @return
     */
    public int bleAverageRate(byte[] value) {
        return (value[12] & 0xff);
    }

    /**
     * 最大心率
     *
     * @param value
     * @return
     */
    public int bleMaxRate(byte[] value) {
        return (value[13] & 0xff);
    }

    /**
     * 最小心率
     *
     * @param value
     * @return
     */
    public int bleMinRate(byte[] value) {
        return (value[14] & 0xff);
    }

    /**
     * 平均配速   s/km
     *
     * @param value
     * @return
     */
    public float bleAveragePace(byte[] value) {
        // Byte 15 is minutes and byte 16 is seconds; they are combined into total seconds and
        // divided by 60, so 5 and 30 give 330 / 60 = 5.5.
        return (float) ((int) ((value[15] & 0xff) * 60 + (value[16] & 0xff)) / 60f);//s/km
    }

    /**
     * 卡路里时间间隔
     *
     * @param value
     * @return
     */
    public int bleTimeInterval(byte[] value) {
        return (value[17] & 0xff);
    }

    /**
     * Joins the entries with no separator, skipping null or empty ones; an empty array gives "".
     */
    public String listToString(String[] list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.length; i++) {
            if (!TextUtils.isEmpty(list[i])) {
                sb.append(list[i]);
            }
        }
        return sb.toString();
    }

    /**
     * In this packet the mode sits at byte 1 and is read signed, like currentSportsModes.
     */
    public int currentSportsModesReal(byte[] value) {
        return value[1];
    }

    /**
     * 平均心率
     *
     * @param value
     * @return
     */
    public int bleRateReal(byte[] value) {
        return (value[2] & 0xff);
    }

    /**
     * 总卡路里数
     *
     * @param value
     * @return
     */
    public int bleSportsCaloriesReal(byte[] value) {
        // Big-endian 16-bit value from bytes 3 and 4.
        return (value[4] & 0xff) | ((value[3] << 8) & 0xff00);
    }

    /**
     * 平均配速   s/km
     *
     * @param value
     * @return
     */
    public float bleAveragePaceReal(byte[] value) {
        return (float) ((int) ((value[5] & 0xff) * 60 + (value[6] & 0xff)) / 60f);//s/km
    }

    /**
     * 步数
     *
     * @param value
     * @return
     */
    public int bleStepCountReal(byte[] value) {

        // Same layout as bleStepCount, shifted by 4 bytes.
        return (value[9] & 0xff) | ((value[7] << 16) & 0xff0000) | ((value[8] << 8) & 0xff00);
    }

    /**
     * 运动次数(总步/跳绳/卷腹数)
     *
     * @param value
     * @return
     */
    public int bleSportsCountReal(byte[] value) {
        return (value[11] & 0xff) | ((value[10] << 8) & 0xff00);
    }


    /**
     * 运动距离
     *
     * @param value
     * @return
     */
    public float bleSportsDistanceReal(byte[] value) {
        // Same formula as bleSportsDistance, using bytes 12 and 13.
        return (float) (((((value[12] & 0xff) + ((value[13] & 0xff) / (float) 100))) * 1000));
    }

    /**
     * 同步运动数据个数
     *
     * @param value
     * @return
     */
    public int syncSportsModesDataCount(byte[] value) {
        // Big-endian count from bytes 8 (high) and 9 (low).
        return (value[9] & 0xff) | ((value[8] << 8) & 0xff00);
    }

    /**
     * 客户端当前默认显示最小的运动模式
     *
     * @param value
     * @return
     */
    public int getDisplayMinSports(byte[] value) {
        return value[3] & 0xff;
    }

    /**
     * 客户端当前默认显示最大的运动模式
     *
     * @param value
     * @return
     */
    public int getDisplayMaxSports(byte[] value) {
        return value[4] & 0xff;
    }

    /**
     * 设备最大支持的运动模式
     *
     * @param value
     * @return
     */
    public int getSupportMaxSports(byte[] value) {
        // Big-endian 16-bit value from bytes 5 (high) and 6 (low).
        return (value[6] & 0xff) | ((value[5] << 8) & 0xff00);
    }


    /**
     * 获取当前显示的运动项目
     *
     * @param value
     * @return
     */
    public List<Integer> getCurrentDisplaySports(byte[] value, boolean isExported) {
        int length = value.length;
        List<Integer> list = new ArrayList<>();
        // Every byte from the start offset to the end becomes an unsigned sport code: offset 3
        // normally, 5 when isExported. A 7-byte packet with isExported false gives 4 entries; a
        // packet no longer than the offset gives an empty list.
        int counter = 3;
        if (isExported == true) {
            counter = 5;
        }
        for (int i = counter; i < length; i++) {
            list.add(value[i] & 0xff);
        }
        return list;
    }

}
