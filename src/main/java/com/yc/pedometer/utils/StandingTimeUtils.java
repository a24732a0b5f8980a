/*
 * Builds compact numeric timestamp strings from a device data packet. A date string is first read
 * from the packet bytes, then start and end times are formed by appending zero-padded hours and
 * minutes.
 */
package com.yc.pedometer.utils;

public class StandingTimeUtils {

    private static StandingTimeUtils instance;


    public static StandingTimeUtils getInstance() {
        if (instance == null) {
            instance = new StandingTimeUtils();
        }
        return instance;
    }

    /**
     * 解析step[]中的日期
     */
    public String getCalendar(byte[] step) {
        // The packet needs at least 7 bytes. Masking with 0xff reads bytes above 127 as unsigned
        // values.
        int mDateD = step[6] & 0xff;
        int mDateM = step[5] & 0xff;
        // The year is big-endian across bytes 3 and 4: the high byte times 256, plus the low byte.
        int mDateY = (((step[3] << 8) & 0xff00) | (step[4] & 0xff));

        String mDateDStr = String.valueOf(mDateD);
        String mDateMStr = String.valueOf(mDateM);

        if (mDateD < 10) {
            mDateDStr = "0" + mDateD;
        }

        if (mDateM < 10) {
            mDateMStr = "0" + mDateM;
        }

        // Month and day are padded to two digits, so month 3 and day 9 add "0309" after the year.
        return String.valueOf(mDateY) + mDateMStr + mDateDStr;

    }

    /**
     * 开始时间 拼接
     */
    public String getStartTime(String calendar, int mH, int mM ){
        String mHourS = String.valueOf(mH);
        String mMinS = String.valueOf(mM);

        if (mH < 10) {
            mHourS = "0" + mH;
        }

        if (mM < 10) {
            mMinS = "0" + mM;
        }

        return String.valueOf(calendar) + mHourS + mMinS;
    }

    /**
     * 获取结束时间，拼接
     */
    public String getendTime(String startTime, int mH, int mM, int time ){
        // The time is counted in minutes from midnight plus the duration, and the hour is not
        // wrapped at 24: 23:50 plus 20 minutes gives "2410".
        int allTime = mH * 60 + mM;
        allTime += time;

        int mHEnd = allTime / 60;
        int mMEnd = allTime % 60;
        String mHourEndS = String.valueOf(mHEnd);
        String mMinEndS = String.valueOf(mMEnd);

        if (mHEnd < 10) {
            mHourEndS = "0" + mHEnd;
        }

        if (mMEnd < 10) {
            mMinEndS = "0" + mMEnd;
        }

        return String.valueOf(startTime) + mHourEndS + mMinEndS;
    }


}
