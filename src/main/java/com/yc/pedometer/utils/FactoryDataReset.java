/*
 * Deletes today's locally stored records of one data type when a flag says the band sent none of
 * its data. setHasBleData(false) must be called before isHasBleData(type), because the flag starts
 * true and nothing is deleted while it stays true. When the band supports timestamp sync, only
 * steps, sleep and multiple-sports records are cleared.
 */
package com.yc.pedometer.utils;

import android.content.Context;

import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.log.LogUtils;

public class FactoryDataReset {

    /**
     * Type codes passed to isHasBleData and forwarded unchanged to deleteTodayDayData.
     */
    public static final int STEPS_DATA = 1;
    public static final int SLEEP_DATA = 2;
    public static final int RATE_DATA = 3;
    public static final int RATE24_DATA = 4;
    public static final int BP_DATA = 5;
    public static final int SWIM_DATA = 6;
    public static final int SKIP_DATA = 7;
    public static final int RIDE_DATA = 8;
    public static final int GPS_DATA = 9;
    public static final int BALL_DATA = 10;
    public static final int BODYFAT_DATA = 11;
    public static final int ECG_DATA = 12;
    public static final int OXYGEN_DATA = 13;
    public static final int STANDING_TIME_DATA = 14;
    public static final int MULTIPLE_SPORTS_DATA = 15;
    private static FactoryDataReset instance;
    private Context mContext;

    public static FactoryDataReset getInstance(Context context) {
        if (instance == null)
            instance = new FactoryDataReset(context);
        return instance;
    }

    private FactoryDataReset(Context context) {
        mContext = context;
    }

    private boolean isHasBleData = true;

    public void setHasBleData(boolean hasBleData) {
        isHasBleData = hasBleData;
    }

    /**
     * Returns nothing despite its name; it performs the cleanup whenever the flag is false.
     */
    public void isHasBleData(int dataType) {
        LogUtils.d("FactoryDataReset", "isHasBleData isHasBleData =" + isHasBleData + ",type =" + dataType);
        if (!isHasBleData) {

            if (dataType == STEPS_DATA) {
                // For steps, the "all data synced" preference is also reset so a later sync does
                // not count as complete.
                SPUtil.getInstance().setHasSyncAllData(false);
            }

            if (!SyncDateUtils.getInstance().isSupportSyncTimestamp()) {//不支持时间戳同步
                UTESQLOperate.getInstance(mContext).deleteTodayDayData(dataType);
            } else {
                // With timestamp sync, other types keep today's rows; for example RATE_DATA (3) is
                // not deleted.
                if (dataType == STEPS_DATA || dataType == SLEEP_DATA || dataType == MULTIPLE_SPORTS_DATA) {
                    UTESQLOperate.getInstance(mContext).deleteTodayDayData(dataType);
                }
            }

        }


    }
}
