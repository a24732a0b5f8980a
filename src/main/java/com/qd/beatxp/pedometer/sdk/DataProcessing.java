/*
 * Turns response packets from a wrist band (raw bytes, plus their hex text where given) into step,
 * sleep, heart-rate, blood-pressure, sport and GPS-track records. It writes them through
 * UTESQLOperate, mirrors current values into SPUtil and pushes them to whichever listeners are
 * registered. One shared instance, built by getInstance(Context), keeps all parsing state in
 * fields, so the packets of a sync must arrive in order. Offline step and sleep packets build up
 * until their B2FD or B3FD end marker flushes them, and the offline step pass leaves the baselines
 * that the realtime step path then adds to.
 */
package com.qd.beatxp.pedometer.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.yc.pedometer.amap.map3d.SpeedAltitudeInfo;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.column.OneDaySleepStateInfo;
import com.yc.pedometer.column.PedometerUtils;
import com.yc.pedometer.column.SleepDataProcessingStrategy;
import com.yc.pedometer.column.SleepStateInfo;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.info.StepOneHourInfo;
import com.yc.pedometer.info.StepRunHourInfo;
import com.yc.pedometer.info.StepWalkHourInfo;
import com.yc.pedometer.listener.BloodPressureChangeListener;
import com.yc.pedometer.listener.DynamicRateListener;
import com.yc.pedometer.listener.GPSBandRealListener;
import com.yc.pedometer.listener.MapRateListener;
import com.yc.pedometer.listener.MapStepChangeListener;
import com.yc.pedometer.listener.QuickSwitchListener;
import com.yc.pedometer.listener.RateListener;
import com.yc.pedometer.listener.RateOf24HourRealTimeListener;
import com.yc.pedometer.listener.SleepChangeListener;
import com.yc.pedometer.listener.StepChangeListener;
import com.yc.pedometer.log.LogQuickSwitch;
import com.yc.pedometer.log.LogSleep;
import com.yc.pedometer.log.LogSports;
import com.yc.pedometer.log.LogSync;
import com.yc.pedometer.sports.db.DataRepo;
import com.yc.pedometer.sports.device.Utils;
import com.yc.pedometer.sports.entity.ExerciseData;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.FactoryDataReset;
import com.yc.pedometer.utils.GBUtils;
import com.yc.pedometer.utils.GPSUtils;
import com.yc.pedometer.utils.QuickSwitchUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.SyncDateUtils;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataProcessing {

    /**
     * Shared instance, created by the first getInstance(Context) call and never cleared in this
     * class; it is public, so callers can also read it directly and will see null before that
     * first call.
     */
    public static DataProcessing Instance;
    private final String TAG = "DataProcessing";
    private final String SLEEP_DATA = "sleep_data";
    private final String STEP_DATA = "step_data";

    /**
     * Context from the first getInstance(Context) call, kept for as long as this instance lives; a
     * context passed on a later call does not replace it.
     */
    private Context mContext;
    /**
     * Helper singletons are looked up once in the constructor; every save in this class goes
     * through mySQLOperate and every command back to the band through mWriteChara.
     */
    private UTESQLOperate mySQLOperate;//数据库
    private WriteCommandToBLE mWriteChara;//发送命令
    /**
     * Turns step counts and sport durations into distance and calories; throughout this class the
     * second argument of calculateDistance/calculateCalories is 2 with run steps and 1 with walk
     * or plain steps.
     */
    private PedometerUtils mPedometerSettings;
    /**
     * Receives each sleep sample in order and later returns the merged per-day sleep lists that
     * saveALLSleepDataToSqlAfterOrder writes.
     */
    private SleepDataProcessingStrategy mSleepDataProcessingStrategy;

    /**
     * Only target of GPSRealDataOperate and of the GPS start/finish relays; with no listener set,
     * those packets are dropped.
     */
    private GPSBandRealListener mGpsBandRealListener;



    /**
     * Steps of the current GPS track: the band's step counter at the end marker minus the one at
     * the start marker. Zeroed by initVariousParameters.
     */
    private int mTotalSteps;//GPS跑步一共多少步数

    /**
     * Today's step total as last reported to the UI: tempSteps plus the current hour on the
     * realtime path, or the day total so far when an offline packet is dated today.
     */
    private int mStepCount = 0;



    /**
     * Sleep segment colour codes; saveALLSleepDataToSqlAfterOrder only picks entries 0 to 2, by
     * roll count.
     */
    private int[] colorIndex = new int[]{0, 1, 2, 3, 4};

    /**
     * Figures from the previous realtime packet for its hour. When a packet with a different hour
     * arrives on the same day they are added into tempSteps and the run/walk temps, so each hour
     * is counted once, at its last value.
     */
    private int lastHourStep = 0;//上一个采集的步数
    private int lastHourRunSteps = 0;
    private int lastHourRunDurationTime = 0;
    private int lastHourWalkSteps = 0;
    private int lastHourWalkDurationTime = 0;

    /**
     * Date of the previous realtime step packet. It is empty until the first one, which makes
     * stepRealTimeDataOperate seed its baselines from the current totals instead of folding in
     * lastHourStep.
     */
    private String lastCalendarB1 = "";//上一次采集的日期
    /**
     * Date of the previous offline step packet; a different date closes the day being built, and
     * B2FD uses it as the date of the final day before clearing it.
     */
    private String lastCalendarB2 = "";//上次采集B2FD的日期
    private String lastCalendarRate = "";//上次采集心率的日期
    /**
     * Time (minutes of day) and date of the previous sleep sample; both are handed to the sleep
     * strategy with each new sample and then replaced by it.
     */
    private int lastTimeB3 = 0;//上一个采集的时间_睡眠B3
    /**
     * Hour of the previous offline step packet; on the same date, a packet carrying this hour
     * again is ignored.
     */
    private int lastHourB2 = 25;//上一次采集B2FD的小时

    private String lastCalendarB3 = "";//上一次采集的日子_睡眠

    /**
     * Totals of the offline day being built: set from the first hour of a new date, increased by
     * each later distinct hour, and zeroed after the B2FD flush.
     */
    private int offLineOneDayTotalstep = 0;//注意，每次算完后需要归零
    private int offLineOneDayRunSteps = 0;//注意，每次算完后需要归零
    private int offLineOneDayRunDurationTime = 0;//注意，每次算完后需要归零
    private int offLineOneDayWalkSteps = 0;//注意，每次算完后需要归零
    private int offLineOneDayWalkDurationTime = 0;//注意，每次算完后需要归零


    private String B2FDcalendar = "";
    /**
     * Hex text of the last packet handled by the sleep and offline step paths. A sleep packet
     * whose text equals it is not XORed into tempSleepCRC again, and an end marker equal to it is
     * handled as a repeat.
     */
    private String CRC_LAST_CHECK = "";//上一次同步的校验码
    /**
     * Steps of today's hours that are already finished; the realtime total is this plus the
     * current hour's count. Set from the offline totals when a packet dated today arrives, cleared
     * on a new date and by reSetSteps.
     */
    private int tempSteps = 0;

    /**
     * Run/walk counterparts of tempSteps, kept by the same rules.
     */
    private int offLineOneDayRunStepsTemp = 0;
    private int offLineOneDayRunDurationTimeTemp = 0;
    private int offLineOneDayWalkStepsTemp = 0;
    private int offLineOneDayWalkDurationTimeTemp = 0;

    /**
     * Today's run/walk running totals: the temps plus the current hour on the realtime path, or
     * the offline day totals when the packet is dated today. They seed the temps on the first
     * realtime packet of a new hour.
     */
    private int currentRunSteps = 0;
    private int currentRunDurationTime = 0;
    private int currentWalkSteps = 0;
    private int currentWalkDurationTime = 0;

    /**
     * XOR of the sleep payload bytes received since the last end marker; only its low 8 bits are
     * compared with byte 2 of the B3FD packet, and it is reset to 0 after every comparison.
     */
    private int tempSleepCRC = 0;//同步所有数据时。睡眠累计异或校验值

    /**
     * Public flag that stepRealTimeDataOperate logs and sets to false after each realtime packet.
     */
    public boolean just_sync = false;


    /**
     * Count of B3FD end markers since the last successful checksum; the third one takes the
     * timeout path, and both that path and a successful check reset it to 0.
     */
    private int syncCount = 0;
    private final int time1080 = 1080;
    private final int LargestSleepAwakeRollCount = 150;


    /**
     * Selectors for getStartOrEndTime, naming which minute byte of a step packet to read.
     */
    private final int TYPE_START_RUN_TIME = 0;
    private final int TYPE_END_RUN_TIME = 1;
    private final int TYPE_START_WALK_TIME = 2;
    private final int TYPE_END_WALK_TIME = 3;


    /**
     * Private, so getInstance is the only way in; the helper singletons are looked up once here
     * with the same context.
     */
    private DataProcessing(Context context) {
        mContext = context;
        mySQLOperate = UTESQLOperate.getInstance(context);
        mWriteChara = WriteCommandToBLE.getInstance(mContext);
        mPedometerSettings = PedometerUtils.getInstance(mContext);
        mSleepDataProcessingStrategy = SleepDataProcessingStrategy.getInstance(mContext);
    }


    /*------------------------------------实时计步控制参数------------------------------------*/


    public int getStepCount() {
        // Total kept by the realtime and offline step paths; see mStepCount.
        return mStepCount;
    }

    /**
     * Overwrites the running total. The realtime path reads it back only when it seeds tempSteps
     * on its first packet for a new hour, so a value set here becomes that baseline.
     */
    public void setStepCount(int mStepCount) {
        this.mStepCount = mStepCount;
    }


    /*------------------------------------血压实时数据处理回调------------------------------------*/


    private BloodPressureChangeListener mBloodPressureListener;
    /**
     * Second blood pressure listener; every blood pressure callback goes to both, with the same
     * values and status.
     */
    private BloodPressureChangeListener mBpListener;

    /**
     * Each listener field holds one callback: setting another replaces it, and null stops the
     * calls, since each use is null-checked.
     */
    public void setOnBloodPressureListener(BloodPressureChangeListener bloodPressureListener) {
        mBloodPressureListener = bloodPressureListener;
    }

    public void setOnBpListener(BloodPressureChangeListener bpListener) {
        mBpListener = bpListener;
    }



    /*------------------------------------实时计步数据处理回调------------------------------------*/

    private StepChangeListener mStepChangeListener;
    /**
     * Receives only the realtime step total, right after mStepChangeListener.
     */
    private MapStepChangeListener mMapStepChangeListener;
    /**
     * Receives each in-progress reading of a manual heart-rate test.
     */
    private MapRateListener mMapRateListener;

    public void setOnStepChangeListener(StepChangeListener stepChangeListener) {
        mStepChangeListener = stepChangeListener;
    }

    public void setOnMapStepChangeListener(MapStepChangeListener mMapStepChangeListener) {
        this.mMapStepChangeListener = mMapStepChangeListener;
    }

    public void setOnMapRateListener(MapRateListener mMapRateListener) {
        this.mMapRateListener = mMapRateListener;
    }

    /*------------------------------------实时睡眠数据处理回调------------------------------------*/
    private SleepChangeListener mSleepChangeListener;

    public void setOnSleepChangeListener(SleepChangeListener onSleepChangeListener) {
        mSleepChangeListener = onSleepChangeListener;
    }

    /**
     * Builds the shared instance on the first call and returns it afterwards; the context passed
     * on later calls is ignored.
     */
    public static DataProcessing getInstance(Context context) {
        if (Instance == null) {
            Instance = new DataProcessing(context);
        }

        return Instance;
    }

    /**
     * Returns null until getInstance(Context) has run once.
     */
    public static DataProcessing getInstance() {
        return Instance;
    }


    /**
     * 获取实时数据，或离线数据的时间，单位是分钟，例如 12:32，返回结果就是  12*60+32 = 752
     *
     * @return
     */
    private int getBleTime(byte[] mBleRspData) {
        // Minutes since midnight from a packet: byte 5 is the hour and byte 6 the minute, each
        // read unsigned; hour 23 and minute 59 give 1439.
        return (mBleRspData[6] & 0xff) + (mBleRspData[5] & 0xff) * 60;
    }


    /*------------------------------------获取时间、步数、步数日期------------------------------------*/

    /**
     * 获取离线和实时的小时数（24小时制），返回的结果是  0 ~ 23
     *
     * @return
     */
    private int getBleCurrentHour( byte[] mBleRspData) {
        // Reads byte 5 unsigned; the same byte is the hour in getBleTime and getStartOrEndTime.
        int currentHour = mBleRspData[5] & 0xff;
        return currentHour;
    }

    /**
     * 返回离线或实时的小时对应的总步数
     *
     * @return
     */
    private int getBleCurrentHourStep( byte[] mBleRspData) {
        // Big-endian 16-bit count: byte 6 is the high byte and byte 7 the low one. The 0xff00 mask
        // drops the sign bits that a negative byte spreads when shifted. Bytes 0x01 and 0x2C give
        // 256 + 44 = 300.
        int totalStep = (mBleRspData[7] & 0xff) + ((mBleRspData[6] << 8) & 0xff00);
        return totalStep;
    }




    /*------------------------------------获取手环步数记录状态------------------------------------*/

    /**
     * 日期，格式 yyyyMMdd
     *
     * @return
     */
    private String getBleDate( byte[] mBleRspData) {
        // Bytes 1-2 hold the year big-endian, byte 3 the month and byte 4 the day. Month and day
        // are zero-padded to two digits but the year is not, so year 0 with month 0 yields text
        // starting "000", which the step and sleep handlers treat as a packet to skip.
        int day = mBleRspData[4] & 0xff;
        int month = mBleRspData[3] & 0xff;
        int year = (mBleRspData[2] & 0xff) + ((mBleRspData[1] << 8) & 0xff00);

        String strDay = String.valueOf(day);
        String strMonth = String.valueOf(month);

        if (day < 10) {
            strDay = "0" + day;
        }

        if (month < 10) {
            strMonth = "0" + month;
        }
        return String.valueOf(year) + strMonth + strDay;
    }


    /**
     * 处理手环端步数记录状态，16 表示正在记录步数
     */
    public void getBleStepAndSleepStatus( byte[] mBleRspData) {
        // Two packet shapes are handled. With 2 bytes, 16 sets the recording flag, 2 clears it and
        // any other value leaves the stored flag as it was; with 3 bytes, 16 sets it and anything
        // else clears it. Other lengths change nothing.
        int datalen = mBleRspData.length;
        if (datalen == 2) {
            int step_status = mBleRspData[1] & 0xff;
            if (step_status == 16) {
                SPUtil.getInstance().setBleStepStatus(true);
            } else if (step_status == 2) {
                SPUtil.getInstance().setBleStepStatus(false);
            }
        } else if (datalen == 3) {
            if ((mBleRspData[1] & 0xff) == 16) {
                SPUtil.getInstance().setBleStepStatus(true);
            } else {
                SPUtil.getInstance().setBleStepStatus(false);
            }
        }


    }

    /*------------------------------------电池电量处理------------------------------------*/

    /**
     * 获取手环电池电量
     *
     * @return
     */
    public int getBleBattery( byte[] mBleRspData) {
        // Byte 1 read unsigned, so 0..255 before the cap below.
        int battery = mBleRspData[1] & 0xff;
        int currentBattery = Math.min(battery, 100);//超过100 显示100 处理非法值(电池电量超过100)
        return currentBattery;
    }


    /*------------------------------------跑步、走路结束或开始时间------------------------------------*/


    private int getStartOrEndTime( byte[] mBleRspData, int type) {
        // The hour comes from byte 5 for all four selectors; the minute byte depends on the type,
        // and an unknown type leaves the minute at 0. Hour 9 with a run start minute of 15 gives
        // 555.
        int hour = mBleRspData[5] & 0xff;
        int minute = 0;
        switch (type) {
            case TYPE_START_RUN_TIME://跑步开始时间
                minute = mBleRspData[8] & 0xff;
                break;
            case TYPE_END_RUN_TIME://跑步结束时间
                minute = mBleRspData[9] & 0xff;
                break;
            case TYPE_START_WALK_TIME://走路开始时间
                minute = mBleRspData[13] & 0xff;
                break;
            case TYPE_END_WALK_TIME://走路结束时间
                minute = mBleRspData[14] & 0xff;
                break;
        }

        return hour * 60 + minute;
    }


    /*------------------------------------跑步、走路时长控制------------------------------------*/

    /**
     * 跑步时长（分钟）
     *
     * @return
     */
    private int getRunDurationTime( byte[] mBleRspData) {
        // Single unsigned byte, so durations range 0..255 minutes.
        return mBleRspData[10] & 0xff;
    }

    /**
     * 走路时长（分钟）
     *
     * @return
     */
    private int getWalkDurationTime( byte[] mBleRspData) {
        // Same one-byte rule as the run duration, at byte 15.
        return mBleRspData[15] & 0xff;
    }


    /*------------------------------------跑步、走路总步数------------------------------------*/

    /**
     * 跑步总步数
     *
     * @return
     */
    private int getRunSteps( byte[] mBleRspData) {
        // Big-endian 16-bit value at bytes 11 (high) and 12 (low), masked as in
        // getBleCurrentHourStep.
        return (mBleRspData[12] & 0xff) + ((mBleRspData[11] << 8) & 0xff00);
    }

    /**
     * 走路总步数
     *
     * @return
     */
    private int getWalkSteps( byte[] mBleRspData) {
        // Same layout at bytes 16 and 17.
        return (mBleRspData[17] & 0xff) + ((mBleRspData[16] << 8) & 0xff00);
    }



    /*------------------------------------手环版本处理------------------------------------*/

    /**
     * 版本号
     *
     * @return
     */
    public String getBleVersion( String mBimapString) {
        // Input is hex text: the first two characters are dropped and the rest is decoded two hex
        // digits per character. The result is stored with setImgLocalVersion before the series
        // flag is worked out and READ_BLE_VERSION_ACTION is broadcast.
        String bleVersion = mBimapString.substring(2, mBimapString.length());
        bleVersion = AsciiStringToString(bleVersion);
        SPUtil.getInstance().setImgLocalVersion(bleVersion);
        // Cleared first so that a value from an earlier version string cannot survive when the new
        // one has no "V" or no matching prefix.
        GlobalVariable.isDBseries = false;


        String subBleV = null;
        // Only the part before the first "V" is tested, and only when the text is longer than two
        // characters; that prefix sets the flag when it contains DB, DH or DM.
        if (bleVersion.contains("V") && bleVersion.length() > 2) {
            subBleV = bleVersion.substring(0, bleVersion.indexOf("V"));
        }
        if (subBleV != null && subBleV.length() > 0) {
            GlobalVariable.isDBseries = (subBleV.contains("DB") || subBleV.contains("DH") || subBleV.contains("DM")) ? true : false;
        }
        LogSync.i("bleVersion", "version =" + bleVersion + ",GlobalVariable.isDBseries =" + GlobalVariable.isDBseries);

        // The broadcast carries no extras; the version text is only returned and stored through
        // setImgLocalVersion.
        Intent mIntent = new Intent(GlobalVariable.READ_BLE_VERSION_ACTION);
        mContext.sendBroadcast(mIntent);
        return bleVersion;
    }

    /**
     * Ascll 转字符
     *
     * @return
     */
    private String AsciiStringToString(String content) {
        // Decodes pairs of hex digits into one character each, so "4142" becomes "AB"; with an odd
        // length the last digit is ignored because length / 2 truncates.
        String result = "";
        int length = content.length() / 2;
        for (int i = 0; i < length; i++) {
            String c = content.substring(i * 2, i * 2 + 2);
            int a = hexStringToAlgorism(c);
            char b = (char) a;
            result = result + b;
        }
        return result;
    }


    /**
     * 十六进制转十进制
     *
     * @return
     */
    private int hexStringToAlgorism(String hex) {
        // Reads the string from its last character, weighting each digit by a power of 16. After
        // upper-casing, any non-digit takes the c - 55 branch, which maps A..F to 10..15. "3F"
        // gives 3 × 16 + 15 = 63; the double sum is narrowed back to int by +=.
        hex = hex.toUpperCase();
        int max = hex.length();
        int result = 0;
        for (int i = max; i > 0; i--) {
            char c = hex.charAt(i - 1);
            int algorism = 0;
            if (c >= '0' && c <= '9') {
                algorism = c - '0';
            } else {
                algorism = c - 55;
            }
            result += Math.pow(16, max - i) * algorism;
        }
        return result;
    }



    /*------------------------------------同步睡眠之CRC校对 ------------------------------------*/


    private ArrayList<StepOneHourInfo> mStepOneHourArrayInfo = new ArrayList<>();
    /**
     * Hour lists of the day being built, kept index-aligned because every add or set touches all
     * three together. clearStepList swaps in new lists instead of clearing these, so lists already
     * handed to a StepOneDayAllInfo are not emptied by it.
     */
    private ArrayList<StepRunHourInfo> mStepRunHourArrayInfo = new ArrayList<>();
    private ArrayList<StepWalkHourInfo> mStepWalkHourArrayInfo = new ArrayList<>();

    /**
     * Runs on a B3FD end marker before the third attempt. On a match the sync flag is set (false
     * when isSleepTime() is true), syncCount is reset, data is saved and listeners are told; on a
     * mismatch the full sleep sync is requested again. A repeated end marker saves and reports
     * finished without notifying the sleep listener.
     */
    private void crcJudgeSleep(StringBuilder stringBuilder, byte[] mBleRspData){

        // Only the low 8 bits take part in the comparison. Since a byte sign-extends when XORed
        // into the int, the mask keeps, for example, 0x12 ^ 0x34 = 0x26 comparable to an unsigned
        // 0x26 in byte 2.
        if (stringBuilder.toString().equals(CRC_LAST_CHECK) == false) {
            //通过预先累计得到的CRC校验和，和手环端返回的CRC校验和作比较，如果通过，则刷新同步状态，存储数据。
            if ((mBleRspData[2] & 0xff) == (tempSleepCRC & 0xff)) {
                if (SyncParameterUtils.getInstance(mContext).isSleepTime()) {
                    SPUtil.getInstance().setHasSyncAllData(false);
                } else {
                    SPUtil.getInstance().setHasSyncAllData(true);
                }

                LogSync.i("CRC", "sync sleep data is OK");
                SyncDateUtils.getInstance().setLastSyncDate("last_sync_sleep_date");

                syncCount = 0;//清除同步次数
                //回调是否同步完成
                mIsSleepSyncFinish.isSyncFinish(true);


                //数据，存储到SQL
                saveALLSleepDataToSqlAfterOrder();

                if (mSleepChangeListener != null) {
                    mSleepChangeListener.onSleepChange();
                }
            } else {
                LogSync.i("CRC", "sync sleep data is faile，try again");
                // SYNC_CLICK_ENABLE is cleared and the sleep sync requested again. syncCount is
                // left as it is, so the third end marker in a row goes to crcJudgeSyncCount3.
                GlobalVariable.SYNC_CLICK_ENABLE = false;
                SPUtil.getInstance().setHasSyncAllData(false);
                mWriteChara.syncAllSleepData();
            }
        } else {//重复的数据包，也要保存一次数据到SQL
            //保存数据，存储到SQL
            saveALLSleepDataToSqlAfterOrder();
            SPUtil.getInstance().setHasSyncAllData(false);
            mIsSleepSyncFinish.isSyncFinish(true);
            LogSync.i("CRC", "sync sleep data is ok，but not callback");
        }

        /*
          不管CRC校验通过与否，都把相关的参数清除
         */
        tempSleepCRC = 0;
        // Recorded after the check, so a resend of this same end marker is seen as a repeat.
        CRC_LAST_CHECK = stringBuilder.toString();
    }



    /*------------------------------------同步睡眠之CRC校对 ------------------------------------*/

    private void crcJudgeSyncCount3(StringBuilder stringBuilder, byte[] mBleRspData){
        if (stringBuilder.toString().equals(CRC_LAST_CHECK) == false) {
            //通过预先累计得到的CRC校验和，和手环端返回的CRC校验和作比较，如果通过，则刷新同步状态。
            if ((mBleRspData[2] & 0xff) == (tempSleepCRC & 0xff)) {
                if (SyncParameterUtils.getInstance(mContext).isSleepTime()) {
                    SPUtil.getInstance().setHasSyncAllData(false);
                } else {
                    SPUtil.getInstance().setHasSyncAllData(true);
                }
                mIsSleepSyncFinish.isSyncFinish(true);//回调是否同步完成
                SyncDateUtils.getInstance().setLastSyncDate("last_sync_sleep_date");//记录下同步睡眠成功时间
            } else {
                SPUtil.getInstance().setHasSyncAllData(false);
                mIsSleepSyncFinish.isSyncFinish(false);
            }
        } else {
            SPUtil.getInstance().setHasSyncAllData(false);
            mIsSleepSyncFinish.isSyncFinish(true);
        }
        /*
          不管CRC校验通过与否，都把相关的参数清除
         */
        tempSleepCRC = 0;
        CRC_LAST_CHECK = stringBuilder.toString();
    }


    /*------------------------------------计步处理------------------------------------*/


    /**
     * 得到指定日期的后一天
     */
    private String getCalendarFront1(String calendar) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Date time = null;
        try {
            time = sdf.parse(calendar);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(time);
        c.add(Calendar.DATE, +1);
        return sdf.format(c.getTime());
    }

    /**
     * 得到指定日期的前一天
     */
    private String getCalendarBefore1(String calendar) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Date time = null;
        try {
            time = sdf.parse(calendar);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(time);
        c.add(Calendar.DATE, -1);
        return sdf.format(c.getTime());
    }


    /**
     * Finished days collected during an offline step sync; B2FD saves them all and then replaces
     * the list.
     */
    private ArrayList<StepOneDayAllInfo> mStepOneDayAllArrayInfo = new ArrayList<>();
    /**
     * Day kept for the realtime step path. It holds at most one entry, since B2FD rebuilds it with
     * only today (or nothing) and the realtime path either replaces its last entry or adds the
     * first.
     */
    private ArrayList<StepOneDayAllInfo> mStepOneDayAllArrayInfoTemp = new ArrayList<>();

    /**
     * 获取手机当前的小时（24小时制）
     *
     * @return
     */
    private int getPhoneCurrentHour() {
        // Phone's local hour 0..23, compared with the hour of offline packets dated today.
        Calendar c = Calendar.getInstance();
        int phoneHour = c.get(Calendar.HOUR_OF_DAY);//手机当前的小时
        return phoneHour;
    }

    /**
     * 实时步数
     * <p></>
     * 按小时累加步数，跨小时时把上一个小时的步数加到 tempSteps 中，并把当天的数据存储到SQL。
     *
     * @param versionNumberIsRunning 是否支持跑走
     */
    public void stepRealTimeDataOperate( byte[] mBleRspData
            , boolean versionNumberIsRunning) {
        // This check and the matching ones in the sleep and offline step paths drop packets whose
        // date text starts with "000", which only happens for year 0 with month 0.
        String currentCalendar = getBleDate(mBleRspData);
        if (currentCalendar.length() > 2 && currentCalendar.substring(0, 3).equals("000")) {
            return;
        }


        LogSync.i(STEP_DATA, "实时mStepCount =" + mStepCount + ",tempSteps =" + tempSteps);
        int currentHour = getBleCurrentHour( mBleRspData);//获取手环当前小时
        int currentHourStep = getBleCurrentHourStep( mBleRspData);//获取手环当前小时步数
        // Hour of the previous step packet, shared with the offline path through SPUtil, so the
        // first realtime packet after a sync compares against the last offline hour.
        int lastHour = SPUtil.getInstance().getRealStepHour();//上一次的小时

        //手环小时为0或者当前小时步数为0时不处理
        if (currentHour == 0 || currentHourStep == 0) {
            // Packets for hour 0 or with zero steps return here before any list, total or stored
            // hour changes.
            return;
        }
        int runSteps = 0;
        int startRunTime = 0;
        int endRunTime = 0;
        int runDurationTime = 0;
        int walkSteps = 0;
        int startWalkTime = 0;
        int endWalkTime = 0;
        int walkDurationTime = 0;
        // Without run/walk support all eight values stay 0, so the hour records still exist but
        // carry zeros.
        if (versionNumberIsRunning) {
            startRunTime = getStartOrEndTime( mBleRspData, TYPE_START_RUN_TIME);
            endRunTime = getStartOrEndTime( mBleRspData, TYPE_END_RUN_TIME);
            runDurationTime = getRunDurationTime( mBleRspData);
            runSteps = getRunSteps( mBleRspData);

            startWalkTime = getStartOrEndTime( mBleRspData, TYPE_START_WALK_TIME);
            endWalkTime = getStartOrEndTime( mBleRspData, TYPE_END_WALK_TIME);
            walkDurationTime = getWalkDurationTime( mBleRspData);
            walkSteps = getWalkSteps( mBleRspData);
        }

        // Hour start in minutes, used as the time key of each hour entry; hour 14 gives 840.
        int currentHourTime = currentHour * 60;


        StepOneHourInfo mStepOneHourInfo = new StepOneHourInfo(currentHourTime, currentHourStep);

        StepRunHourInfo mStepRunHourInfo = new StepRunHourInfo(currentHourTime, startRunTime, endRunTime, runDurationTime, runSteps);
        StepWalkHourInfo mStepWalkHourInfo = new StepWalkHourInfo(currentHourTime, startWalkTime, endWalkTime, walkDurationTime, walkSteps);
        //始终是取出最后一个日期是当前的数据

        if (mStepOneDayAllArrayInfoTemp == null) {
            mStepOneDayAllArrayInfoTemp = new ArrayList<>();
        }
        // When a retained day exists (today after an offline sync, or this path's own earlier
        // record), its lists become the working lists, so realtime hours land in the same lists as
        // the synced ones.
        if (mStepOneDayAllArrayInfoTemp.size() > 0) {
            int index = mStepOneDayAllArrayInfoTemp.size() - 1;
            mStepOneHourArrayInfo = mStepOneDayAllArrayInfoTemp.get(index).getStepOneHourArrayInfo();
            mStepRunHourArrayInfo = mStepOneDayAllArrayInfoTemp.get(index).getStepRunHourArrayInfo();
            mStepWalkHourArrayInfo = mStepOneDayAllArrayInfoTemp.get(index).getStepWalkHourArrayInfo();

            // A repeat of the stored hour replaces the last entry of each list, and a new hour
            // appends. The three lists can share one index because they are always changed
            // together.
            if (mStepOneHourArrayInfo.size() > 0 && currentHour == lastHour) {
                index = mStepOneHourArrayInfo.size() - 1;
                mStepOneHourArrayInfo.set(index, mStepOneHourInfo);
                mStepRunHourArrayInfo.set(index, mStepRunHourInfo);
                mStepWalkHourArrayInfo.set(index, mStepWalkHourInfo);
            } else {
                mStepOneHourArrayInfo.add(mStepOneHourInfo);
                mStepRunHourArrayInfo.add(mStepRunHourInfo);
                mStepWalkHourArrayInfo.add(mStepWalkHourInfo);
            }

        } else {
            // No retained day yet, so the entries are appended to the working lists as they are.
            mStepOneHourArrayInfo.add(mStepOneHourInfo);
            mStepRunHourArrayInfo.add(mStepRunHourInfo);
            mStepWalkHourArrayInfo.add(mStepWalkHourInfo);
        }


        LogSync.i(STEP_DATA, "实时步数 just_sync=" + just_sync + ",calendar =" + currentCalendar + ",lastCalendarB1 =" + lastCalendarB1 + ",currentHour =" + currentHour + ",lastHour =" + lastHour + "，mStepCount =" + mStepCount
                + "，tempSteps =" + tempSteps + ",currentHourStep =" + currentHourStep + ",runSteps =" + runSteps
                + ",runSteps =" + runSteps + ",currentRunSteps =" + currentRunSteps + ",offLineOneDayRunStepsTemp =" + offLineOneDayRunStepsTemp
                + ",walkSteps =" + walkSteps + ",currentWalkSteps =" + currentWalkSteps + ",offLineOneDayWalkStepsTemp =" + offLineOneDayWalkStepsTemp);


        //如果上次的日期记录为空，应该是同步睡眠

        if (lastCalendarB1.equals("") == false) {
            // On the same date, only a change of hour moves the previous packet's hour into the
            // baselines. For example, tempSteps 1000, a previous packet for hour 9 with 300, then
            // a packet for hour 10 with 50 gives tempSteps 1300 and mStepCount 1350.
            if (currentCalendar.equals(lastCalendarB1)) {
                if (currentHour != lastHour) {//小时不相等，表示是新的小时数据到来，把上一个小时的步数累加到tempSteps
                    tempSteps += lastHourStep;
                    offLineOneDayRunStepsTemp += lastHourRunSteps;
                    offLineOneDayRunDurationTimeTemp += lastHourRunDurationTime;
                    offLineOneDayWalkStepsTemp += lastHourWalkSteps;
                    offLineOneDayWalkDurationTimeTemp += lastHourWalkDurationTime;
                }
            } else {
                LogSync.i(STEP_DATA, "实时步数 just_sync=" + just_sync + ",不同一天。,tempSteps =" + tempSteps + ",offLineOneDayRunStepsTemp =" + offLineOneDayRunStepsTemp
                        + ",offLineOneDayWalkStepsTemp =" + offLineOneDayWalkStepsTemp + ",lastHourRunSteps =" + lastHourRunSteps + ",lastHourRunSteps =" + lastHourRunSteps + ",lastHourWalkSteps =" + lastHourWalkSteps);
                // On a new date the baselines restart at zero and the lists restart with this hour
                // alone. The record built below then replaces the retained day, so the old day
                // remains only as already saved to SQL.
                tempSteps = 0;
                offLineOneDayRunStepsTemp = 0;
                offLineOneDayRunDurationTimeTemp = 0;
                offLineOneDayWalkStepsTemp = 0;
                offLineOneDayWalkDurationTimeTemp = 0;
                clearStepList();
                mStepOneHourArrayInfo.add(mStepOneHourInfo);
                mStepRunHourArrayInfo.add(mStepRunHourInfo);
                mStepWalkHourArrayInfo.add(mStepWalkHourInfo);
            }
        } else if (lastHour != currentHour) {

            // First realtime packet since this instance was built, for an hour other than the
            // stored one: the current totals, possibly set by an offline sync, become the
            // baselines. When the hour matches, the baselines left by the offline path are used as
            // they are.
            tempSteps = mStepCount;
            offLineOneDayRunStepsTemp = currentRunSteps;
            offLineOneDayRunDurationTimeTemp = currentRunDurationTime;
            offLineOneDayWalkStepsTemp = currentWalkSteps;
            offLineOneDayWalkDurationTimeTemp = currentWalkDurationTime;
        }


        // Remembered so the next hour change can add them; the hour is also stored in SPUtil,
        // where both step paths read it.
        lastHourStep = currentHourStep;
        lastHourRunSteps = runSteps;
        lastHourRunDurationTime = runDurationTime;
        lastHourWalkSteps = walkSteps;
        lastHourWalkDurationTime = walkDurationTime;
        SPUtil.getInstance().setRealStepHour(currentHour);

        LogSync.i(STEP_DATA, "tempSteps =" + tempSteps + ",currentHourStep =" + currentHourStep);

        // Totals are always rebuilt from baseline plus this packet's hour, never added to, so a
        // repeated packet for the same hour does not double-count.
        mStepCount = tempSteps + currentHourStep;
        currentRunSteps = offLineOneDayRunStepsTemp + runSteps;
        currentRunDurationTime = offLineOneDayRunDurationTimeTemp + runDurationTime;
        currentWalkSteps = offLineOneDayWalkStepsTemp + walkSteps;
        currentWalkDurationTime = offLineOneDayWalkDurationTimeTemp + walkDurationTime;


        float tempDistance = 0;
        float tempCalories = 0;
        float tempDistanceRun = 0;
        float tempCaloriesRun = 0;
        float tempDistanceWalk = 0;
        float tempCaloriesWalk = 0;
        // With run/walk support, distance and calories are the sums of the run and walk values,
        // with calories rounded to one decimal; otherwise both come from the total with the walk
        // mode.
        if (versionNumberIsRunning) {
            tempDistanceRun = mPedometerSettings.calculateDistance(currentRunSteps, 2);
            tempCaloriesRun = mPedometerSettings.calculateCalories(currentRunSteps, 2);
            tempDistanceWalk = mPedometerSettings.calculateDistance(currentWalkSteps, 1);
            tempCaloriesWalk = mPedometerSettings.calculateCalories(currentWalkSteps, 1);
            tempDistance = tempDistanceRun + tempDistanceWalk;
            tempCalories = tempCaloriesRun + tempCaloriesWalk;
            tempCalories = TempratureUtils.getInstance().roundingToFloat(1, tempCalories);//保留一个小数点
        } else {
            tempDistance = mPedometerSettings.calculateDistance(mStepCount, 1);
            tempCalories = mPedometerSettings.calculateCalories(mStepCount, 1);
        }


        // A packet for hour 0 is filed under lastCalendarB1, the previous packet's date; any other
        // hour is filed under its own date.
        StepOneDayAllInfo stepOneDayAllInfo;
        //如果是0点，肯定是上一天的，不是是今天
        if (currentHour == 0) {
            stepOneDayAllInfo = new StepOneDayAllInfo(lastCalendarB1, mStepCount, tempCalories, tempDistance, currentRunSteps, tempCaloriesRun, tempDistanceRun,
                    currentRunDurationTime, currentWalkSteps, tempCaloriesWalk, tempDistanceWalk, currentWalkDurationTime, mStepOneHourArrayInfo, mStepRunHourArrayInfo, mStepWalkHourArrayInfo);
        } else {
            stepOneDayAllInfo = new StepOneDayAllInfo(currentCalendar, mStepCount, tempCalories, tempDistance, currentRunSteps, tempCaloriesRun, tempDistanceRun,
                    currentRunDurationTime, currentWalkSteps, tempCaloriesWalk, tempDistanceWalk, currentWalkDurationTime, mStepOneHourArrayInfo, mStepRunHourArrayInfo, mStepWalkHourArrayInfo);
        }

        // Replacing the last entry keeps the retained day at a single entry.
        if (mStepOneDayAllArrayInfoTemp.size() > 0) {
            mStepOneDayAllArrayInfoTemp.set(mStepOneDayAllArrayInfoTemp.size() - 1, stepOneDayAllInfo);
        } else {
            mStepOneDayAllArrayInfoTemp.add(stepOneDayAllInfo);
        }

        // Each realtime packet rewrites the retained day's row in SQL.
        saveALLStepDataToSql(mStepOneDayAllArrayInfoTemp);
        lastCalendarB1 = currentCalendar;

        just_sync = false;

        // The latest total, distance and calories are mirrored into preferences before the
        // listeners are called.
        SPUtil.getInstance().setYcPedSteps(mStepCount);
        SPUtil.getInstance().setYcPedDistance(tempDistance);
        SPUtil.getInstance().setYcPedCalories(tempCalories);

        //更新步数数据到UI
        if (mStepChangeListener != null) {
            mStepChangeListener.onStepChange(mStepCount, tempDistance, tempCalories);
        }

        if (mMapStepChangeListener != null) {
            mMapStepChangeListener.onMapStepChange(mStepCount);
        }
    }

    /**
     * @param mBleRspData
     * @param dataType                   B3FD 表示睡眠同步结束
     * @param stringBuilder
     * @param isSupportSleepOneHourMerge 是否支持一包多笔睡眠数据
     */

    public void sleepOffLineDataOperate(byte[] mBleRspData
            , String dataType, StringBuilder stringBuilder
            , boolean isSupportSleepOneHourMerge) {
        // B3FD marks the end of a sleep sync; any other type is a sleep data packet.
        if (dataType.equals("B3FD")) {


            FactoryDataReset.getInstance(mContext).isHasBleData(2);

            //保存上一笔数据
            mSleepDataProcessingStrategy.saveTheLastSleepData();

            // Counts end markers. The third in a row without a successful check takes the timeout
            // path, which saves whatever was gathered, tells the sleep listener and returns.
            syncCount++;
            LogSync.i("CRC", "syncCount =" + syncCount);
            if (syncCount == 3) {
                syncCount = 0;
                LogSync.i("CRC", "sync sleep data is faile，time out");
                crcJudgeSyncCount3( stringBuilder,  mBleRspData);

                //保存数据，存储到SQL
                saveALLSleepDataToSqlAfterOrder();

                //需要刷新数据了
                if (mSleepChangeListener != null) {
                    mSleepChangeListener.onSleepChange();
                }
                return;
            } else {
                // Earlier end markers go through the checksum check, which saves on a match or
                // asks the band to send again.
                crcJudgeSleep( stringBuilder,  mBleRspData);
            }
        } else {

            String currentCalendar = getBleDate(mBleRspData);
            LogSync.i(TAG, "data.length=" + mBleRspData.length + ",isSupportSleepOneHourMerge =" + isSupportSleepOneHourMerge);

            // Merged packets are exactly 14 bytes; other lengths, or no merge support, carry one
            // sample.
            if (isSupportSleepOneHourMerge && mBleRspData.length == 14) {
                // Bytes 1..13 are XORed in once per distinct packet; a packet whose hex text
                // equals the previous one is treated as a resend and left out.
                if (stringBuilder.toString().equals(CRC_LAST_CHECK) == false) {
                    tempSleepCRC ^= mBleRspData[1];
                    tempSleepCRC ^= mBleRspData[2];
                    tempSleepCRC ^= mBleRspData[3];
                    tempSleepCRC ^= mBleRspData[4];
                    tempSleepCRC ^= mBleRspData[5];
                    tempSleepCRC ^= mBleRspData[6];
                    tempSleepCRC ^= mBleRspData[7];
                    tempSleepCRC ^= mBleRspData[8];
                    tempSleepCRC ^= mBleRspData[9];
                    tempSleepCRC ^= mBleRspData[10];
                    tempSleepCRC ^= mBleRspData[11];
                    tempSleepCRC ^= mBleRspData[12];
                    tempSleepCRC ^= mBleRspData[13];
                }
                // Recorded before the date check, so even a skipped packet counts for repeat
                // detection and has already entered the checksum.
                CRC_LAST_CHECK = stringBuilder.toString();
                if (currentCalendar.length() > 2 && currentCalendar.substring(0, 3).equals("000")) {
                    return;
                }

                //一包最多4笔数据，分钟和转身次数都为255表示无效
                for (int i = 0; i < 4; i++) {
                    // Up to four minute/roll-count pairs sit at bytes 6/7, 8/9, 10/11 and 12/13,
                    // all for the hour in byte 5; with hour 23 and minute 40 the sample time is
                    // 1420.
                    int mSleepRollCountSection = mBleRspData[7 + i * 2] & 0xff;//周期内的转身次数
                    int mSleepTimeSection = mBleRspData[6 + i * 2] & 0xff;//分钟
                    if (mSleepTimeSection == 255 && mSleepRollCountSection == 255) {
                        continue;
                    }
                    int currentHour = mBleRspData[5] & 0xff;//得到小时
                    int currentTime = mSleepTimeSection + currentHour * 60;
                    LogSleep.i(SLEEP_DATA, "calendar =" + currentCalendar + ",lastCalendarB3 =" + lastCalendarB3 +
                            ",time=" + currentTime + "," + currentHour + ":" + mSleepTimeSection +
                            ",mSleepRollCountSection =" + mSleepRollCountSection + ",lastTimeB3 =" + lastTimeB3);
                    // The strategy gets the previous sample's date and time along with the new
                    // one; this sample then becomes the previous one for the next slot or packet.
                    mSleepDataProcessingStrategy.dataProcessing(
                            currentCalendar, currentTime, mSleepRollCountSection, lastCalendarB3, lastTimeB3);
                    lastTimeB3 = currentTime;
                    lastCalendarB3 = currentCalendar;
                }
            } else {
                // Single-sample packet: time from bytes 5-6 and a 16-bit roll count from bytes 7
                // (high) and 8 (low), so 0x01 and 0x02 give 258.
                int currentTime = getBleTime( mBleRspData);
                int mSleepRollCountSection = (mBleRspData[8] & 0xff) + ((mBleRspData[7] << 8) & 0xff00);//周期内的转身次数
                int currentHour = currentTime / 60;
                int minute = currentTime % 60;

                LogSleep.i(SLEEP_DATA, "calendar =" + currentCalendar + ",lastCalendarB3 =" + lastCalendarB3 +
                        ",time=" + currentTime + "," + currentHour + ":" + minute +
                        ",mSleepRollCountSection =" + mSleepRollCountSection + ",lastTimeB3 =" + lastTimeB3);
                // Only the two roll-count bytes enter the checksum for this packet shape.
                if (stringBuilder.toString().equals(CRC_LAST_CHECK) == false) {
                    tempSleepCRC ^= mBleRspData[7];
                    tempSleepCRC ^= mBleRspData[8];
                }
                CRC_LAST_CHECK = stringBuilder.toString();
                if (currentCalendar.length() > 2 && currentCalendar.substring(0, 3).equals("000")) {
                    return;
                }
                mSleepDataProcessingStrategy.dataProcessing(
                        currentCalendar, currentTime, mSleepRollCountSection, lastCalendarB3, lastTimeB3);
                lastTimeB3 = currentTime;
                lastCalendarB3 = currentCalendar;
            }

        }
    }

    /**
     * @param mBleRspData
     * @param dataType               B2FD 表示离线步数同步结束
     * @param stringBuilder
     * @param versionNumberIsRunning 是否支持跑走
     */

    public void stepOffLineDataOperate(byte[] mBleRspData
            , String dataType,StringBuilder stringBuilder,boolean versionNumberIsRunning) {
        // B2FD ends an offline step sync. The day still being built is closed under
        // lastCalendarB2, shown to the UI when it is today, and saved with the earlier days; then
        // all offline accumulators are cleared.
        if (dataType.equals("B2FD")) {
            float tempDistance2 = 0;
            float tempCalories2 = 0;
            // Run and walk figures are computed either way and stored per mode; only the day
            // totals depend on run/walk support.
            float tempCaloriesRun2 = mPedometerSettings.calculateCalories(offLineOneDayRunSteps, 2);
            float tempDistanceRun2 = mPedometerSettings.calculateDistance(offLineOneDayRunSteps, 2);
            float tempCaloriesWalk2 = mPedometerSettings.calculateCalories(offLineOneDayWalkSteps, 1);
            float tempDistanceWalk2 = mPedometerSettings.calculateDistance(offLineOneDayWalkSteps, 1);
            if (versionNumberIsRunning) {
                tempDistance2 = tempDistanceRun2 + tempDistanceWalk2;
                tempCalories2 = tempCaloriesRun2 + tempCaloriesWalk2;
                tempCalories2 = TempratureUtils.getInstance().roundingToFloat(1, tempCalories2);//保留一个小数点
            } else {
                tempDistance2 = mPedometerSettings.calculateDistance(offLineOneDayTotalstep, 1);
                tempCalories2 = mPedometerSettings.calculateCalories(offLineOneDayTotalstep, 1);
            }
            // Only a final day equal to CalendarUtil.getCalendar(0) updates preferences and the
            // step listener.
            if (lastCalendarB2.equals(CalendarUtil.getCalendar(0))) {
                SPUtil.getInstance().setYcPedSteps(offLineOneDayTotalstep);
                SPUtil.getInstance().setYcPedDistance(tempDistance2);
                SPUtil.getInstance().setYcPedCalories(tempCalories2);
                //更新步数数据到UI
                if (mStepChangeListener != null) {
                    mStepChangeListener.onStepChange(offLineOneDayTotalstep, tempDistance2, tempCalories2);
                }
            }

            // If no packet arrived in this sync, this record has an empty date and 0 steps, and
            // saveALLStepDataToSql skips it.
            StepOneDayAllInfo stepOneDayAllInfo = new StepOneDayAllInfo(lastCalendarB2, offLineOneDayTotalstep, tempCalories2, tempDistance2, offLineOneDayRunSteps, tempCaloriesRun2, tempDistanceRun2
                    , offLineOneDayRunDurationTime, offLineOneDayWalkSteps, tempCaloriesWalk2, tempDistanceWalk2, offLineOneDayWalkDurationTime, mStepOneHourArrayInfo, mStepRunHourArrayInfo, mStepWalkHourArrayInfo);
            mStepOneDayAllArrayInfo.add(stepOneDayAllInfo);

            // The realtime path continues from this fresh list, which holds the final day only
            // when it is today; otherwise the realtime path starts from the empty lists set up
            // below.
            mStepOneDayAllArrayInfoTemp = new ArrayList<>();
            //如果最后一天是今天，保留下来，供实时步数继续累加
            if (lastCalendarB2.equals(CalendarUtil.getCalendar(0)))
                mStepOneDayAllArrayInfoTemp.add(stepOneDayAllInfo);

            // The field lists are replaced before saving; the save reads the lists held in each
            // record, not the fields.
            clearStepList();
            //把之前收集到的数据存储到SQL
            saveALLStepDataToSql(mStepOneDayAllArrayInfo);

            //把收集的所有数据清空
            clearStepTotalList();
            //把相关变量清空
            offLineOneDayTotalstep = 0;
            offLineOneDayRunSteps = 0;
            offLineOneDayRunDurationTime = 0;
            offLineOneDayWalkSteps = 0;
            offLineOneDayWalkDurationTime = 0;
            // Cleared so that the first packet of the next sync always opens a new day.
            lastCalendarB2 = "";
        } else {

            String natural_day = getBleDate(mBleRspData);
            int currentHour = getBleCurrentHour( mBleRspData);
            int currentHourStep = getBleCurrentHourStep( mBleRspData);

            int runSteps = 0;
            int startRunTime = 0;
            int endRunTime = 0;
            int runDurationTime = 0;
            int walkSteps = 0;
            int startWalkTime = 0;
            int endWalkTime = 0;
            int walkDurationTime = 0;
            if (versionNumberIsRunning) {
                startRunTime = getStartOrEndTime( mBleRspData, TYPE_START_RUN_TIME);
                endRunTime = getStartOrEndTime( mBleRspData, TYPE_END_RUN_TIME);
                runDurationTime = getRunDurationTime( mBleRspData);
                runSteps = getRunSteps( mBleRspData);

                startWalkTime = getStartOrEndTime( mBleRspData, TYPE_START_WALK_TIME);
                endWalkTime = getStartOrEndTime( mBleRspData, TYPE_END_WALK_TIME);
                walkDurationTime = getWalkDurationTime( mBleRspData);
                walkSteps = getWalkSteps( mBleRspData);
            }

            LogSync.i("step_data", "离线calendar = " + natural_day + ",currentHour =" + currentHour + ",currentHourStep =" + currentHourStep + ",tempSteps =" + tempSteps
                    + ",startRunTime =" + startRunTime / 60 + "：" + startRunTime % 60 + ",endRunTime =" + endRunTime / 60 + "：" + endRunTime % 60
                    + ",runDurationTime =" + runDurationTime + ",runSteps =" + runSteps
                    + ",startWalkTime =" + startWalkTime / 60 + "：" + startWalkTime % 60 + ",endWalkTime =" + endWalkTime / 60 + "：" + endWalkTime % 60
                    + ",walkDurationTime =" + walkDurationTime + ",walkSteps =" + walkSteps);

            // This shared field is also the sleep path's repeat marker, so a step packet arriving
            // between sleep packets changes what counts as a repeat there.
            CRC_LAST_CHECK = stringBuilder.toString();
            if (natural_day.length() > 2 && natural_day.substring(0, 3).equals("000")) {
                return;
            }

            B2FDcalendar = natural_day;

            //同一天的数据按小时累加，日期变化时把上一天的数据保存
            int currentHourTime = currentHour * 60;

            StepOneHourInfo mStepOneHourInfo = new StepOneHourInfo(currentHourTime, currentHourStep);
            StepRunHourInfo mStepRunHourInfo = new StepRunHourInfo(currentHourTime, startRunTime, endRunTime, runDurationTime, runSteps);
            StepWalkHourInfo mStepWalkHourInfo = new StepWalkHourInfo(currentHourTime, startWalkTime, endWalkTime, walkDurationTime, walkSteps);
            // On the same date a new hour is added to the day totals and appended, while a packet
            // repeating the previous hour is ignored, so the first copy of an hour is kept. Hour 8
            // with 300 followed by hour 9 with 200 gives a total of 500.
            if (natural_day.equals(lastCalendarB2) == true) {
                if (lastHourB2 != currentHour) {
                    offLineOneDayTotalstep += currentHourStep;
                    offLineOneDayRunSteps += runSteps;
                    offLineOneDayRunDurationTime += runDurationTime;
                    offLineOneDayWalkSteps += walkSteps;
                    offLineOneDayWalkDurationTime += walkDurationTime;

                    mStepOneHourArrayInfo.add(mStepOneHourInfo);
                    mStepRunHourArrayInfo.add(mStepRunHourInfo);
                    mStepWalkHourArrayInfo.add(mStepWalkHourInfo);
                }
            } else {
                // On a new date, a non-empty day being built is closed into
                // mStepOneDayAllArrayInfo under the old date, then the lists and totals restart
                // from this packet's hour. Unlike the B2FD path, calories here are not rounded.
                if (mStepOneHourArrayInfo.size() != 0) {
                    float tempCalories2 = 0;
                    float tempDistance2 = 0;
                    float tempDistanceRun2 = 0;
                    float tempCaloriesRun2 = 0;
                    float tempDistanceWalk2 = 0;
                    float tempCaloriesWalk2 = 0;
                    tempCaloriesRun2 = mPedometerSettings.calculateCalories(offLineOneDayRunSteps, 2);
                    tempDistanceRun2 = mPedometerSettings.calculateDistance(offLineOneDayRunSteps, 2);

                    tempCaloriesWalk2 = mPedometerSettings.calculateCalories(offLineOneDayWalkSteps, 1);
                    tempDistanceWalk2 = mPedometerSettings.calculateDistance(offLineOneDayWalkSteps, 1);

                    if (versionNumberIsRunning) {
                        tempDistance2 = tempDistanceRun2 + tempDistanceWalk2;
                        tempCalories2 = tempCaloriesRun2 + tempCaloriesWalk2;
                    } else {
                        tempDistance2 = mPedometerSettings.calculateDistance(offLineOneDayTotalstep, 1);
                        tempCalories2 = mPedometerSettings.calculateCalories(offLineOneDayTotalstep, 1);
                    }
                    //日期变化了就把上一笔保存
                    StepOneDayAllInfo stepOneDayAllInfo = new StepOneDayAllInfo(lastCalendarB2, offLineOneDayTotalstep, tempCalories2, tempDistance2, offLineOneDayRunSteps, tempCaloriesRun2, tempDistanceRun2,
                            offLineOneDayRunDurationTime, offLineOneDayWalkSteps, tempCaloriesWalk2, tempDistanceWalk2,
                            offLineOneDayWalkDurationTime, mStepOneHourArrayInfo, mStepRunHourArrayInfo, mStepWalkHourArrayInfo);
                    mStepOneDayAllArrayInfo.add(stepOneDayAllInfo);
                    //把B2FD的收集的所有数据清空
                    clearStepList();
                }
                mStepOneHourArrayInfo.add(mStepOneHourInfo);
                mStepRunHourArrayInfo.add(mStepRunHourInfo);
                mStepWalkHourArrayInfo.add(mStepWalkHourInfo);


                offLineOneDayTotalstep = currentHourStep;
                offLineOneDayRunSteps = runSteps;
                offLineOneDayRunDurationTime = runDurationTime;
                offLineOneDayWalkSteps = walkSteps;
                offLineOneDayWalkDurationTime = walkDurationTime;
            }
            // For a packet dated today the realtime baselines are set. If its hour is at or past
            // the phone's hour it is the running hour, so the baselines exclude it and the
            // realtime path adds its live count; otherwise the whole day so far is the baseline.
            // Phone hour 14, packet hour 14 with 120 steps and a day total of 3120 give tempSteps
            // 3000.
            if (natural_day.equals(CalendarUtil.getCalendar(0))) {
                if (currentHour >= getPhoneCurrentHour()) {
                    tempSteps = offLineOneDayTotalstep - currentHourStep;
                    offLineOneDayRunStepsTemp = offLineOneDayRunSteps - runSteps;
                    offLineOneDayRunDurationTimeTemp = offLineOneDayRunDurationTime - runDurationTime;
                    offLineOneDayWalkStepsTemp = offLineOneDayWalkSteps - walkSteps;
                    offLineOneDayWalkDurationTimeTemp = offLineOneDayWalkDurationTime - walkDurationTime;
                } else {
                    tempSteps = offLineOneDayTotalstep;
                    offLineOneDayRunStepsTemp = offLineOneDayRunSteps;
                    offLineOneDayRunDurationTimeTemp = offLineOneDayRunDurationTime;
                    offLineOneDayWalkStepsTemp = offLineOneDayWalkSteps;
                    offLineOneDayWalkDurationTimeTemp = offLineOneDayWalkDurationTime;
                }
                // The displayed total is the day so far, including the latest hour, in both cases.
                mStepCount = offLineOneDayTotalstep;
                currentRunSteps = offLineOneDayRunSteps;
                currentRunDurationTime = offLineOneDayRunDurationTime;
                currentWalkSteps = offLineOneDayWalkSteps;
                currentWalkDurationTime = offLineOneDayWalkDurationTime;
            }
            // The hour also goes to SPUtil, where the realtime path reads it as its previous hour.
            lastCalendarB2 = natural_day;
            lastHourB2 = currentHour;
            SPUtil.getInstance().setRealStepHour(currentHour);
        }
    }

    /**
     * Points of the GPS track between the start and end markers, with one speed entry per kept
     * point; both are replaced by initVariousParameters.
     */
    private ArrayList<LatLng> latlngList = new ArrayList<>();
    private ArrayList<SpeedAltitudeInfo> speedAltitudeList = new ArrayList<>();


    /*------------------------------------心率实时处理监听器------------------------------------*/
    private DynamicRateListener mDynamicRateListener;
    /**
     * Second dynamic rate listener; it gets the same status and reading calls as
     * mDynamicRateListener, but not the per-second test time.
     */
    private DynamicRateListener mDynamicRateHomeListener;

    public void setOnDynamicRateListener(DynamicRateListener dynamicRateListener) {
        mDynamicRateListener = dynamicRateListener;
    }

    public void setOnDynamicRateHomeListener(DynamicRateListener dynamicRateListener) {
        mDynamicRateHomeListener = dynamicRateListener;
    }


    /**
     * Two manual heart-rate listeners; both get each reading and each detect status.
     */
    private RateListener mRateListener;
    private RateListener mRateHomeListener;

    public void setOnRateListener(RateListener rateListener) {
        mRateListener = rateListener;
    }

    public void setOnRateHomeListener(RateListener rateListener) {
        mRateHomeListener = rateListener;
    }

    /**
     * The first two listeners get readings from rateOf24HourRealTimeDataOperate and
     * rate24HourRealTimeDataOperate. The third gets only the latter's readings plus the max/min
     * refresh signal.
     */
    private RateOf24HourRealTimeListener mRateOf24HourListener;
    private RateOf24HourRealTimeListener mRateOf24HourListenerS;
    private RateOf24HourRealTimeListener mRateOf24HourListenerRateDetailsActivity;

    public void setOnRateOf24HourListener(RateOf24HourRealTimeListener rateListener) {
        mRateOf24HourListener = rateListener;
    }

    public void setOnRateOf24HourListenerS(RateOf24HourRealTimeListener rateListener) {
        mRateOf24HourListenerS = rateListener;
    }

    public void setOnRateOf24HourListenerRateDetailsActivity(RateOf24HourRealTimeListener rateListener) {
        mRateOf24HourListenerRateDetailsActivity = rateListener;
    }

    /**
     * Switches the manual heart-rate test between idle (true) and running (false). Idle stops the
     * timer, which may save the test, and sends status 0 to the four listeners; running restarts
     * the timer and sends status 1.
     */
    public void SetRateDetectClickEnable(boolean enable) {
        // Set before stopCalculateRateTestTime runs, because saveRate only saves while this flag
        // is true.
        GlobalVariable.RATE_CLICK_ENABLE = enable;

        if (enable) {
            stopCalculateRateTestTime();


            if (mRateHomeListener != null) {
                mRateHomeListener.onRateDetectStatus(0);
            }

            if (mRateListener != null) {
                mRateListener.onRateDetectStatus(0);
            }

            if (mDynamicRateListener != null) {
                mDynamicRateListener.onDynamicRateDetectStatus(0);
            }


            if (mDynamicRateHomeListener != null) {
                mDynamicRateHomeListener.onDynamicRateDetectStatus(0);
            }


        } else {
            // Each call with false restarts the timer; second is not reset by the restart, only
            // when the timer stops.
            startCalculateRateTestTime();

            if (mRateListener != null) {
                mRateListener.onRateDetectStatus(1);
            }

            if (mRateHomeListener != null) {
                mRateHomeListener.onRateDetectStatus(1);
            }

            if (mDynamicRateListener != null) {
                mDynamicRateListener.onDynamicRateDetectStatus(1);
            }


            if (mDynamicRateHomeListener != null) {
                mDynamicRateHomeListener.onDynamicRateDetectStatus(1);
            }


        }


    }



    /*------------------------------------快捷开关监听器------------------------------------*/

    private QuickSwitchListener mQuickSwitchListener;



    /*------------------------------------心率测试参数------------------------------------*/

    private int curentRate = 0;
    /**
     * Running statistics of the current manual test. minRate starts at 500, above any one-byte
     * reading, so the first reading always becomes the minimum, and saveRate treats a remaining
     * 500 as no reading.
     */
    private int rateCount = 0;
    private int sumRate = 0;
    private int maxRate = 0;
    private int minRate = 500;
    private int averageRate = 0;
    /**
     * Readings of the current test with their time in seconds since midnight; they are put into
     * rateValueObj only when saveRate runs with the dynamic switch on.
     */
    private JSONObject rateValueObj = new JSONObject();
    private JSONArray rateValueJsonarray = new JSONArray();
    /**
     * Set by the start packet so that the first in-progress reading sends the running status
     * again, even if the flag is already false.
     */
    private boolean isStartFirst = false;
    /**
     * Seconds elapsed in the current test; incremented on the Timer thread, then reported and
     * reset by stopCalculateRateTestTime.
     */
    int second = 0;//心率测试已用秒数
    private String rateTime = "RateTestTime";
    /**
     * Date and minute of the test start, replaced when the timer starts; saveRate stores the final
     * reading under them.
     */
    private String startTestCalendar = "20160810";
    private int startTestTimeMinute = getPhoneCurrentMinute();
    private TimerTask rateTestTimeTask;
    private Timer rateTestTimer;

    /**
     * Handles manual heart-rate packets. The E5FD type ends the test and hex text E511 starts it;
     * anything else is a reading with its status in byte 2 (0 is valid), value in byte 3 and
     * finish flag in byte 1 (0 is finished).
     */
    public void rateRealTimeDataOperate(StringBuilder stringBuilder, byte[] mBleRspData,
                                        String dataType) {
        if (dataType.equals("E5FD")) {
            //检测结束
            SetRateDetectClickEnable(true);
            // When GlobalVariable.SYNC_CLICK_ENABLE is true the stop command is written at once;
            // otherwise it is queued through addCommandIndex(52).
            if (GlobalVariable.SYNC_CLICK_ENABLE) {
                mWriteChara.sendRateTestCommand(3);//停止检测
            } else {
                SyncParameterUtils.getInstance(mContext).addCommandIndex(52);
            }

        } else if (stringBuilder.toString().equals("E511")) {//开始测
            isStartFirst = true;
            SetRateDetectClickEnable(false);
        } else {//不是开始

            boolean isRate;
            int rateValue = 0;
            isRate = false;
            isRate = isEffectiveRate( mBleRspData);
            LogSync.i(TAG, "isRate=" + isRate);
            if (isRate) {//状态 0x00:正常返回
                rateValue = getRate( mBleRspData);
                //是否检测完成
                boolean isFinish = false;
                isFinish = isRateDeceteFinish( mBleRspData);
                LogSync.i(TAG, "isRate=" + isRate + ",rateValue=" + rateValue + ",isFinish=" + isFinish);
                // A zero reading is never shown or saved; it only ends the test when the finish
                // flag is set.
                if (rateValue == 0) {
                    if (isFinish) {
                        //正常中断
                        SetRateDetectClickEnable(true);
                        // Any exception from the toast is swallowed so that it cannot interrupt
                        // packet handling.
                        try {
                            Toast.makeText(mContext, R.string.rate_detect_success, Toast.LENGTH_SHORT).show();

                        } catch (Exception e) {

                        }
                    }
                    //返回值为0，不处理
                    return;
                }

                // A finished reading is saved under the phone's date and minute only while the
                // dynamic rate switch is off; with it on, saveRate is the path that stores the
                // test.
                if (isFinish) {
                    //正常结束
                    if (SPUtil.getInstance().getDynamicRateSwith() == false) {
                        mySQLOperate.saveHeartRateData(CalendarUtil.getCalendar(0), getPhoneCurrentMinute(), rateValue);
                    }
                    DataRepo.getInstance().setCurrentHeart(rateValue);
                    if (mRateListener != null) {
                        mRateListener.onRateChange(rateValue);
                    }


                    if (mRateHomeListener != null) {
                        mRateHomeListener.onRateChange(rateValue);
                    }


                    SetRateDetectClickEnable(true);
                    try {
                        Toast.makeText(mContext, R.string.rate_detect_success, Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {

                    }
                } else {

                    // For an in-progress reading, statistics are updated with integer division:
                    // readings 70, 80 and 90 give count 3, sum 240, average 80, max 90 and min 70.
                    curentRate = rateValue;
                    rateCount++;
                    if (maxRate < rateValue) {
                        maxRate = rateValue;
                    }
                    if (minRate > rateValue) {
                        minRate = rateValue;
                    }
                    sumRate += rateValue;
                    averageRate = sumRate / rateCount;
                    LogSync.i(TAG, "maxRate=" + maxRate + ",minRate=" + minRate + ",averageRate=" + averageRate);

                    // Each reading is logged with the phone's seconds since midnight for the saved
                    // sample array.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("heartTime", getPhoneCurrentSecond());//心率时间
                        jsonObject.put("heartCount", rateValue);//心率测得的值
                        rateValueJsonarray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //检测中
                    if (GlobalVariable.RATE_CLICK_ENABLE || isStartFirst) {
                        // Puts the UI back into the running state when it shows idle, or when this
                        // is the first reading after E511.
                        SetRateDetectClickEnable(false);
                        isStartFirst = false;
                    }
                    if (mRateListener != null) {
                        mRateListener.onRateChange(rateValue);
                    }
                    if (mRateHomeListener != null) {
                        mRateHomeListener.onRateChange(rateValue);
                    }

                    if (mDynamicRateListener != null) {
                        mDynamicRateListener.onDynamicRateChange(rateValue, maxRate, minRate, averageRate);
                    }
                    if (mDynamicRateHomeListener != null) {
                        mDynamicRateHomeListener.onDynamicRateChange(rateValue, maxRate, minRate, averageRate);
                    }

                    DataRepo.getInstance().setCurrentHeart(rateValue);
                    if (mMapRateListener != null) {
                        mMapRateListener.onRateChange(rateValue);
                    }
                }
            } else {//检测失败
                //是否检测完成
                boolean isFinish = false;
                // With an invalid status only the finish flag matters; it returns the test to
                // idle.
                isFinish = isRateDeceteFinish( mBleRspData);
                if (isFinish) {
                    SetRateDetectClickEnable(true);
                    try {
                        Toast.makeText(mContext, R.string.rate_detect_success, Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {

                    }
                }
            }
        }
    }


    /**
     * 24-hour heart-rate packets; returns the reading from byte 3, or 0 for control packets. E5FD
     * and E500 re-enable the test button and E511 disables it. Eight-character text starting E500
     * carries a reading only if it starts E50000. Other packets are readings whose value is
     * returned even when the status marks it invalid.
     */
    public int rateOf24HourRealTimeDataOperate(StringBuilder stringBuilder, byte[] mBleRspData,
                                               String dataType) {
        int rateValue = 0;
        if (dataType.equals("E5FD")) {
            GlobalVariable.RATE_CLICK_ENABLE = true;
        } else if (stringBuilder.toString().equals("E511")) {
            GlobalVariable.RATE_CLICK_ENABLE = false;
        } else if (stringBuilder.toString().equals("E500")) {
            GlobalVariable.RATE_CLICK_ENABLE = true;
        } else if (stringBuilder.toString().length() == 8 && stringBuilder.toString().startsWith("E500")) {
            if (stringBuilder.toString().startsWith("E50000")) {
                rateValue = getRate( mBleRspData);
                // Only 41..199 passes; the same bounds filter every 24-hour save and notification
                // in this class.
                if (rateValue > 40 && rateValue < 200) {
                    if (mRateOf24HourListener != null) {
                        mRateOf24HourListener.onRateOf24HourChange(rateValue, true);
                    }
                    if (mRateOf24HourListenerS != null) {
                        mRateOf24HourListenerS.onRateOf24HourChange(rateValue, true);
                    }
                    DataRepo.getInstance().setCurrentHeart(rateValue);
                }
            }

            // The button is enabled after any eight-character E500 packet, whether or not it
            // carried a reading.
            GlobalVariable.RATE_CLICK_ENABLE = true;

        } else {//不是开始

            boolean isRate;
            isRate = false;
            isRate = isEffectiveRate( mBleRspData);
            rateValue = getRate( mBleRspData);
            //是否检测完成
            boolean isFinish = false;
            isFinish = isRateDeceteFinish( mBleRspData);
            // A valid, unfinished, non-zero reading is pushed live; a finished packet only
            // re-enables the button.
            if (isRate) {//状态 0x00:正常返回
                if (!isFinish && rateValue != 0) {
                    if (mRateOf24HourListener != null) {
                        mRateOf24HourListener.onRateOf24HourChange(rateValue, true);
                    }
                    if (mRateOf24HourListenerS != null) {
                        mRateOf24HourListenerS.onRateOf24HourChange(rateValue, true);
                    }
                    DataRepo.getInstance().setCurrentHeart(rateValue);
                }
            }

            if (isFinish) {
                GlobalVariable.RATE_CLICK_ENABLE = true;

            }
        }
        return rateValue;
    }



    /*------------------------------------心率数据解析------------------------------------*/


    //是否有效 0为有效，其他都无效
    private boolean isEffectiveRate( byte[] mBleRspData) {
        // Status in byte 2; only 0 marks a valid reading.
        return (mBleRspData[2] & 0xff) == 0;
    }

    //获取心率值
    private int getRate( byte[] mBleRspData) {
        // Byte 3 read unsigned, so 0..255.
        int rate = mBleRspData[3] & 0xff;
        return rate;
    }

    //心率是否检测完成
    private boolean isRateDeceteFinish( byte[] mBleRspData) {
        // A byte 1 of 0 means the test has finished.
        return (mBleRspData[1] & 0xff) == 0;
    }

    //当前分钟数
    private int getPhoneCurrentMinute() {
        // Minutes since midnight on the phone; 13:05 gives 785.
        Calendar c = Calendar.getInstance();
        int minute = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        return minute;
    }

    //当前秒数
    private int getPhoneCurrentSecond() {
        // Seconds since midnight on the phone; 01:00:30 gives 3630.
        Calendar c = Calendar.getInstance();
        int second = c.get(Calendar.HOUR_OF_DAY) * 60 * 60 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);
        return second;
    }


    /**
     * Offline manual heart-rate record: band date and minute, with the value in byte 7. Zero
     * values are not saved, but the packet's date is stored in SPUtil either way.
     */
    public void rateOffLineDataOperate(byte[] mBleRspData) {
        String natural_day = getBleDate(mBleRspData);//得到日历
        int minute = getBleTime( mBleRspData);
        int value = mBleRspData[7] & 0xff;//心率值
        lastCalendarRate = SPUtil.getInstance().getOffLineRateCalendar();
        if (value > 0) {
            mySQLOperate.saveHeartRateData(natural_day, minute, value);
        }
        lastCalendarRate = natural_day;//上一次的日期
        SPUtil.getInstance().setOffLineRateCalendar(natural_day);
    }


    /**
     * Offline 24-hour record: byte 5 is the hour the values end at, and each byte from 6 on is one
     * value, 10 minutes apart, at minute hour × 60 − (17 − i) × 10. Hour 10 puts byte 6 at 490 and
     * byte 17 at 600.
     */
    public void rate24HourOffLineDataOperate(byte[] mBleRspData) {
        String natural_day = getBleDate(mBleRspData);//得到日历
        int currentDoorHour = mBleRspData[5] & 0xff;
        // Hour 0 is read as 24:00 of the previous day, so the last values of a day stay on that
        // day.
        if (currentDoorHour == 0) {
            currentDoorHour = 24;
            natural_day = getSpecifiedDayBefore(natural_day);
        }
        int currentDoorHourMinute = currentDoorHour * 60;
        for (int i = 6; i < mBleRspData.length; i++) {
            int minute = currentDoorHourMinute - (12 - i + 5) * 10;//每个值间隔10分钟
            int value = mBleRspData[i] & 0xff;
            if (value > 40 && value < 200) {
                // Minutes outside 0..1440 are dropped; for example, hour 1 puts byte 6 at 60 − 110
                // = −50.
                if (minute >= 0 && minute <= 1440) {
                    mySQLOperate.saveHeartRateData(natural_day, minute, value);
                }
            }
        }
    }


    //日历、实时心率
    public void rate24HourRealTimeDataOperate(byte[] mBleRspData) {
        // The date here starts one byte later than in getBleDate: year in bytes 2-3, month in 4,
        // day in 5. Hour, minute and value follow in bytes 6, 7 and 8.
        int day = mBleRspData[5] & 0xff;
        int month = mBleRspData[4] & 0xff;
        int year = (mBleRspData[3] & 0xff) + ((mBleRspData[2] << 8) & 0xff00);

        String strDay = String.valueOf(day);
        String strMonth = String.valueOf(month);

        if (day < 10) {
            strDay = "0" + day;
        }

        if (month < 10) {
            strMonth = "0" + month;
        }
        String natural_day = String.valueOf(year) + strMonth + strDay;

        //小时
        int currentDoorHour = mBleRspData[6] & 0xff;
        // Hour 0 becomes 24 of the previous day, so minute = 1440 + minute byte, and the ≤ 1440
        // check below lets only minute 0 through.
        if (currentDoorHour == 0) {
            currentDoorHour = 24;
            natural_day = getSpecifiedDayBefore(natural_day);
        }
        int currentDoorHourMinute = currentDoorHour * 60;
        int minute = currentDoorHourMinute + (mBleRspData[7] & 0xff);
        int value = mBleRspData[8] & 0xff;
        // A reading in range is saved, sent to all three 24-hour listeners with false and stored
        // as the current heart rate.
        if (value > 40 && value < 200) {
            if (minute >= 0 && minute <= 1440) {
                mySQLOperate.saveHeartRateData(natural_day, minute, value);
                if (mRateOf24HourListener
                        != null) {
                    mRateOf24HourListener.onRateOf24HourChange(value, false);
                }
                if (mRateOf24HourListenerS != null) {
                    mRateOf24HourListenerS.onRateOf24HourChange(value, false);
                }
                if (mRateOf24HourListenerRateDetailsActivity != null) {
                    mRateOf24HourListenerRateDetailsActivity.onRateOf24HourChange(value, false);
                }
                DataRepo.getInstance().setCurrentHeart(value);
            }
        }
    }

    //最大值、最小值、平均值
    private int lastMaxRateValue = 255;
    private int lastMinRateValue = 0;
    private int lastAverageRateValue = 0;

    /**
     * Bytes 8, 9 and 10 hold max, min and average, each read unsigned.
     */
    public void rate24HourMaxMinAverageOperate(byte[] mBleRspData) {
        int max = mBleRspData[8] & 0xff;
        int min = mBleRspData[9] & 0xff;
        int average = mBleRspData[10] & 0xff;
        boolean isChange = false;
        if (max != lastMaxRateValue) {
            isChange = true;
            lastMaxRateValue = max;
            SPUtil.getInstance().set24HRMaxValue(lastMaxRateValue);
        }
        if (min != lastMinRateValue) {
            isChange = true;
            lastMinRateValue = min;
            SPUtil.getInstance().set24HRMinValue(lastMinRateValue);
        }
        if (average != lastAverageRateValue) {
            isChange = true;
            lastAverageRateValue = average;
            SPUtil.getInstance().set24HRAverageValue(lastAverageRateValue);
        }
        LogSync.i("max=" + max + ",min=" + min + ",average=" + average + ",isChange=" + isChange);
        // The details listener is called with 0 and true as a refresh signal, and only when max is
        // in 41..199.
        if (mRateOf24HourListenerRateDetailsActivity != null) {
            //通知界面最大值、最小值已更新
            if (max > 40 && max < 200) {
                mRateOf24HourListenerRateDetailsActivity.onRateOf24HourChange(0, true);
            }

        }
    }

    /**
     * Returns the day before a yyyyMMdd date. A parse failure leaves date at now, giving
     * yesterday. Setting day 1 to 0 rolls back to the last day of the previous month because
     * Calendar is lenient by default.
     */
    private String getSpecifiedDayBefore(String specifiedDay) {
        Calendar c = Calendar.getInstance();
        Date date = new Date();
        try {
            date = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(specifiedDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        c.set(Calendar.DATE, day - 1);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime());
    }

    /**
     * Phone's date as yyyyMMdd, used as the test start date.
     */
    private String getCurrentCalendar() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return sdf.format(new Date(System.currentTimeMillis())).toString();
    }

    //开始计算心率测试时长，每秒回调一次
    private void startCalculateRateTestTime() {
        // Starts timing a manual test: records the start date and minute, cancels any earlier
        // timer, then ticks every 1000 ms starting now. The task runs on the Timer's own thread,
        // so onDynamicRateDetectTime(1, ...) is not called on the caller's thread.
        startTestCalendar = getCurrentCalendar();
        startTestTimeMinute = getPhoneCurrentMinute();
        if (rateTestTimeTask != null) {
            rateTestTimeTask.cancel();
            rateTestTimeTask = null;
        }
        if (rateTestTimer != null) {
            rateTestTimer.cancel();
            rateTestTimer = null;
        }
        rateTestTimeTask = new TimerTask() {
            @Override
            public void run() {
                second++;
                if (mDynamicRateListener != null) {
                    mDynamicRateListener.onDynamicRateDetectTime(1, second);
                }
            }
        };
        rateTestTimer = new Timer();
        rateTestTimer.schedule(rateTestTimeTask, 0, 1000);
    }

    /**
     * The final time report and the save happen only when a timer exists, so a second stop in a
     * row saves nothing; second is reset either way.
     */
    private void stopCalculateRateTestTime() {
        if (rateTestTimer != null) {
            rateTestTimer.cancel();
            rateTestTimer = null;
            if (mDynamicRateListener != null) {
                mDynamicRateListener.onDynamicRateDetectTime(0, second);
            }
            saveRate(second, startTestCalendar, startTestTimeMinute);
        }
        if (rateTestTimeTask != null) {
            rateTestTimeTask.cancel();
            rateTestTimeTask = null;
        }
        second = 0;
    }

    //测试时长不少于60秒才保存
    private void saveRate(int timeUsedInsec, String calendar, int startTestTime) {
        // Tests shorter than 60 seconds are never saved.
        if (timeUsedInsec >= 60) {
            if (GlobalVariable.RATE_CLICK_ENABLE) {
                // A leftover 500 means no reading came in; it becomes 0 so that the all-zero check
                // can catch it.
                if (minRate == 500) {
                    minRate = 0;
                }
                if (curentRate == 0 && averageRate == 0 && maxRate == 0 && minRate == 0) {
                    curentRate = 0;
                    rateCount = 0;
                    maxRate = 0;
                    minRate = 500;
                    averageRate = 0;
                    sumRate = 0;
                    return;
                }
                // With the dynamic switch on, the last reading is saved under the test's start
                // date and minute, and the sample holders are replaced.
                if (SPUtil.getInstance().getDynamicRateSwith()) {
                    try {
                        rateValueObj.put("valueArray", rateValueJsonarray);
                        mySQLOperate.saveHeartRateData(calendar, startTestTime, curentRate);
                        rateValueObj = new JSONObject();
                        rateValueJsonarray = new JSONArray();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            LogSync.i(rateTime, second + "小于60秒，不保存");
        }
        // Statistics are reset after every call, whether or not anything was saved.
        curentRate = 0;
        rateCount = 0;
        maxRate = 0;
        minRate = 500;
        averageRate = 0;
        sumRate = 0;
    }


    /*------------------------------------血压实时数据 处理---------------------------------*/

    public void bloodPressureRealTimeDataOperate(byte[] mBleRspData) {
        // Manual blood pressure packet: byte 1 of 0 means finished, byte 2 of 0 means valid, and
        // bytes 3 and 4 are the high and low values. A finished packet re-enables the button,
        // saves when valid and sends status 4 even when invalid; an unfinished one sends status 3
        // only when valid.
        boolean isFinish = isBpDeceteFinish(mBleRspData);
        boolean isEffective = isEffectiveBpv(mBleRspData);
        int hValue = getBpv_high(mBleRspData);
        int lValue = getBpv_low(mBleRspData);
        if (isFinish) {
            GlobalVariable.BP_CLICK_ENABLE = true;
            if (isEffective) {
                mySQLOperate.saveAllBloodPressure(CalendarUtil.getCalendar(0), getPhoneCurrentMinute(), hValue, lValue);
            }
            if (mBloodPressureListener != null) {
                mBloodPressureListener.onBloodPressureChange(hValue, lValue, 4);
            }
            if (mBpListener != null) {
                mBpListener.onBloodPressureChange(hValue, lValue, 4);
            }
        } else {
            GlobalVariable.BP_CLICK_ENABLE = false;
            if (isEffective) {
                if (mBloodPressureListener != null) {
                    mBloodPressureListener.onBloodPressureChange(hValue, lValue, 3);
                }
                if (mBpListener != null) {
                    mBpListener.onBloodPressureChange(hValue, lValue, 3);
                }
            }
        }
    }

    //血压和心率一起返回
    public void bloodPressureRealTimeDataOperate2( byte[] mBleRspData) {
        // Combined packet with high, low and heart rate in bytes 5, 6 and 7; any non-zero byte
        // among 6, 7 and 8 enables the saves. Blood pressure is saved only if both values are
        // non-zero, and heart rate only if in 41..199, both under phone time. Listeners always get
        // status 4.
        int highValue = mBleRspData[5] & 0xff;
        int lowValue = mBleRspData[6] & 0xff;
        int rateValue = mBleRspData[7] & 0xff;
        boolean isRate = false;
        if ((mBleRspData[6] & 0xff) != 0 || (mBleRspData[7] & 0xff) != 0 || (mBleRspData[8] & 0xff) != 0) {
            isRate = true;
        }
        if (isRate) {
            if (highValue > 0 && lowValue > 0) {//保存血压值
                mySQLOperate.saveAllBloodPressure(CalendarUtil.getCalendar(0), getPhoneCurrentMinute(), highValue, lowValue);
            }
            if (rateValue > 40 && rateValue < 200) {//保存心率
                mySQLOperate.saveHeartRateData(CalendarUtil.getCalendar(0), getPhoneCurrentMinute(), rateValue);
                DataRepo.getInstance().setCurrentHeart(rateValue);
                if (mRateListener != null) {
                    mRateListener.onRateChange(rateValue);
                }

                if (mRateHomeListener != null) {
                    mRateHomeListener.onRateChange(rateValue);
                }
            }
        }
        if (mBloodPressureListener != null) {//只需要高和低压值
            mBloodPressureListener.onBloodPressureChange(highValue, lowValue, 4);
        }
        if (mBpListener != null) {//只需要高和低压值
            mBpListener.onBloodPressureChange(highValue, lowValue, 4);
        }
    }


    //血压测量中途停止
    public void bloodPressureStopMidway() {
        // Reports zeros with status 4 to both listeners, the same status a finished measurement
        // sends.
        if (mBloodPressureListener != null) {
            mBloodPressureListener.onBloodPressureChange(0, 0, 4);
        }
        if (mBpListener != null) {
            mBpListener.onBloodPressureChange(0, 0, 4);
        }
    }

    /**
     * Bytes 3 and 4 carry the high and low values, each read unsigned.
     */
    private int getBpv_high(byte[] mBleRspData) {
        return mBleRspData[3] & 0xff;
    }

    private int getBpv_low(byte[] mBleRspData) {
        return mBleRspData[4] & 0xff;
    }

    private boolean isEffectiveBpv(byte[] mBleRspData) {
        return (mBleRspData[2] & 0xff) == 0;
    }

    private boolean isBpDeceteFinish(byte[] mBleRspData) {
        return (mBleRspData[1] & 0xff) == 0;
    }



    /*------------------------------------GPS运动 对接---------------------------------*/


    private int startTime;//开始时间
    /**
     * Track start and end in minutes of the day, and the total seconds between them.
     */
    private int useTimetotalSecond;//轨迹总时间
    private int endTime;//结束时间

    /**
     * Date and full time text of the current track, set from the start marker; the initial values
     * come from CalendarUtil when the instance is built.
     */
    private String currentTrackCalendarAndTime = CalendarUtil.getCalendarAndTime();
    private String currentTrackCalendar = CalendarUtil.getCalendar();

    /**
     * Sentinels meaning no speed has been recorded yet; saving replaces them with 0.
     */
    private int minSecondOnSpeed = Integer.MAX_VALUE;
    private int maxSecondOnSpeed = Integer.MIN_VALUE;
    /**
     * Last point kept on the track; distances are measured from it, not from the last point
     * received.
     */
    private LatLng oldLatLng;


    /**
     * Band step counter at track start and end; their difference is the track's steps.
     */
    private int startGpsStep = 0;//GPS开始步数
    private int endGpsStep = 0;//GPS结束步数


    //记录速度（分秒）
    private void updateSpeed(int second) {
        // Tracks the lowest and highest non-zero values of the speed-derived seconds; 0 is
        // skipped, so it never becomes the minimum.
        if (second == 0) {
            return;
        }
        if (second > maxSecondOnSpeed) {
            maxSecondOnSpeed = second;
        }
        if (second < minSecondOnSpeed) {
            minSecondOnSpeed = second;
        }
    }

    //拼出数据LatLng全部转成json字符串
    private String latlngToJsonString() {
        // Builds [["lat","lon"],...] with every number quoted; an empty track gives "[]".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < latlngList.size(); i++) {
            if (i != 0) {
                buffer.append(",");
            }
            buffer.append("[");
            buffer.append("\"" + latlngList.get(i).latitude + "\"");
            buffer.append(",");
            buffer.append("\"" + latlngList.get(i).longitude + "\"");
            buffer.append("]");
        }
        String latlngJsonString = "[" + buffer.toString() + "]";
        return latlngJsonString;
    }

    //拼出数据SpeedAltitudeInfo全部转成json字符串
    private String speedAltitudeToJsonString() {
        // Builds [["second","speed","altitude","heartRate"],...] in the same quoted style.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < speedAltitudeList.size(); i++) {
            if (i != 0) {
                buffer.append(",");
            }
            buffer.append("[");
            buffer.append("\"" + speedAltitudeList.get(i).getSecond() + "\"");
            buffer.append(",");
            buffer.append("\"" + speedAltitudeList.get(i).getSpeed() + "\"");
            buffer.append(",");
            buffer.append("\"" + speedAltitudeList.get(i).getAltitude() + "\"");
            buffer.append(",");
            buffer.append("\"" + speedAltitudeList.get(i).getHeartRate() + "\"");
            buffer.append("]");
        }
        String speedAltitudeJsonString = "[" + buffer.toString() + "]";
        LogSports.d("DataProcessing", "拼出的数据 speedAltitudeToJsonString=" + speedAltitudeJsonString);
        return speedAltitudeJsonString;
    }

    private final int mapSignalLevel1 = 0;
    private final int mapSignalLevel2 = 50;
    private final int mapSignalLevel3 = 30;
    private final int mapSignalLevel4 = 20;


    /**
     * Metres summed over kept segments, as returned by AMapUtils.calculateLineDistance; a track is
     * saved only when this reaches 200.
     */
    private float totalDistance;


    /**
     * Sport type from the latest track point, saved with the track.
     */
    private int GPSSportsType;


    /**
     * Relays track start and finish to the GPS listener only.
     */
    public void GPSRealDataStart() {
        if (mGpsBandRealListener != null) {
            mGpsBandRealListener.onGPSRealStart();
        }
    }

    public void GPSRealDataFinish() {
        if (mGpsBandRealListener != null) {
            mGpsBandRealListener.onGPSRealFinish();
        }
    }

    public void setOnGPSBandRealListener(GPSBandRealListener mGPSBandRealListener) {
        this.mGpsBandRealListener = mGPSBandRealListener;
    }

    /**
     * Sleep sync result callback: true on a good or repeated end marker, false when the third
     * attempt still fails its check.
     */
    public interface IsSleepSyncFinish {
        public void isSyncFinish(boolean isFinish);
    }

    /**
     * Called without a null check by both checksum methods, so it has to be set before a sleep
     * sync ends.
     */
    private IsSleepSyncFinish mIsSleepSyncFinish;

    public void setOnIsSleepSyncFinish(IsSleepSyncFinish mIsSleepSyncFinish) {
        this.mIsSleepSyncFinish = mIsSleepSyncFinish;
    }


    /*------------------------------------血压离线数据 处理---------------------------------*/


    public void bloodPressureOffLineDataOperate(byte[] mBleRspData) {
        // Offline blood pressure: band date and minute, with high and low in bytes 7 and 8, saved
        // without any range check.
        String natural_day = getBleDate( mBleRspData);//得到日历
        int minute = getBleTime( mBleRspData);
        int hValue = mBleRspData[7] & 0xff;//高压
        int lValue = mBleRspData[8] & 0xff;//低压
        mySQLOperate.saveAllBloodPressure(natural_day, minute, hValue, lValue);
    }


    /*------------------------------------对手环的设置---------------------------------*/

    public void reSetSteps() {
        // Clears the realtime step baselines and the remembered hour figures, so the next realtime
        // packet rebuilds the total from its own hour. lastCalendarB1, the duration fields and the
        // current run/walk totals are left unchanged.
        tempSteps = 0;
        lastHourStep = 0;
        mStepCount = 0;
        lastHourRunSteps = 0;
        lastHourWalkSteps = 0;
        offLineOneDayRunStepsTemp = 0;
        offLineOneDayRunDurationTimeTemp = 0;
        offLineOneDayWalkStepsTemp = 0;
        offLineOneDayWalkDurationTimeTemp = 0;
    }


    private String minuteToTime(int startTime, String cale) {

        int hour1 = startTime / 60;
        int minute1 = startTime % 60;
        String strHour1 = String.valueOf(hour1);
        String strMinute1 = String.valueOf(minute1);
        if (hour1 < 10) {
            strHour1 = "0" + hour1;
        }
        if (minute1 < 10) {
            strMinute1 = "0" + minute1;
        }
        cale += strHour1;
        cale += strMinute1;
        cale += "00";

        return cale;
    }


    /**
     * Writes every day the sleep strategy has merged. For each day it sums segment lengths and
     * builds [["start","end","colour"],...], then saves under the date of the day's last non-null
     * entry; days with no entries are skipped.
     */
    private void saveALLSleepDataToSqlAfterOrder() {
        ArrayList<OneDaySleepStateInfo> mSleepDataAfterOrder = mSleepDataProcessingStrategy.getAllSleepArrayInfoAfterOrder();

        LogSleep.i("sleep_data", "mSleepDataAfterOrder.size()=" + mSleepDataAfterOrder.size());
        if (mSleepDataAfterOrder.size() != 0) {
            String calendar = "";
            for (int i = 0; i < mSleepDataAfterOrder.size(); i++) {
                ArrayList<SleepStateInfo> sleepList = mSleepDataAfterOrder.get(i).getOneDaySleepDataAfterOrder();
                if (sleepList.size() == 0) {
                    continue;
                }
                StringBuffer buffer = new StringBuffer();
                int nightSleepTime = 0;
                int colorValue = 0;
                for (int j = 0; j < sleepList.size(); j++) {
                    SleepStateInfo mSleepDataInfo = sleepList.get(j);
                    if (mSleepDataInfo == null) {
                        continue;
                    }
                    calendar = mSleepDataInfo.getCalendar();
                    int startSleepTime = mSleepDataInfo.getStartTime();
                    int endSleepTime = mSleepDataInfo.getEndTime();
                    int sleepRollCount = mSleepDataInfo.getRollCount();
                    int sleepTime;
                    // A segment that starts after it ends crosses midnight: start 1380 and end 420
                    // give 420 + 1440 − 1380 = 480 minutes.
                    if (startSleepTime > endSleepTime) {
                        sleepTime = endSleepTime + 1440 - startSleepTime;
                    } else {
                        sleepTime = endSleepTime - startSleepTime;
                    }
                    if (sleepTime >= 0) {
                        nightSleepTime += sleepTime;
                    }
                    //按转身次数划分颜色
                    if (sleepRollCount <= 13) {
                        // A roll count up to 13 takes colour 0, 14 to 62 colour 1, and anything
                        // higher colour 2.
                        colorValue = colorIndex[0];
                    } else if (sleepRollCount <= 62) {
                        colorValue = colorIndex[1];
                    } else if (sleepRollCount > 62) {
                        colorValue = colorIndex[2];
                    }

                    if (j != 0) {
                        buffer.append(",");
                    }

                        buffer.append("[");
                        buffer.append("\"" + startSleepTime + "\"");
                        buffer.append(",");
                        buffer.append("\"" + endSleepTime + "\"");
                        buffer.append(",");
                        buffer.append("\"" + colorValue + "\"");
                        buffer.append("]");
                }
                String sleepMessage = "[" + buffer.toString() + "]";

                LogSleep.d("sleep_data", "统一保存睡眠数据 calendar =" + calendar + ",sleepTotalTime =" + nightSleepTime);
                mySQLOperate.saveSleepData(calendar, nightSleepTime, sleepMessage);
            }
        }


    }


    /**
     * Swaps in new hour lists; records that already hold the old lists keep them.
     */
    public void clearStepList() {
        mStepOneHourArrayInfo = new ArrayList<>();
        mStepRunHourArrayInfo = new ArrayList<>();
        mStepWalkHourArrayInfo = new ArrayList<>();
    }

    public void clearStepTotalList() {
        mStepOneDayAllArrayInfo = new ArrayList<>();
    }

    /**
     * Turns each day's three hour lists into quoted JSON-style arrays and saves the day only when
     * its total is above 0. An hour entry with time 480 and 300 steps becomes [["480","300"]]; run
     * and walk entries carry time, start, end, duration and steps. Empty lists are saved as empty
     * strings, not "[]".
     */
    private void saveALLStepDataToSql(ArrayList<StepOneDayAllInfo> mStepOneDayAllArrayInfo) {
        if (mStepOneDayAllArrayInfo.size() == 0) {
            return;
        }
        for (int i = 0; i < mStepOneDayAllArrayInfo.size(); i++) {
            StepOneDayAllInfo stepOneDayAllInfo = mStepOneDayAllArrayInfo.get(i);
            ArrayList<StepOneHourInfo> StepOneHourArrayInfo = stepOneDayAllInfo.getStepOneHourArrayInfo();
            ArrayList<StepRunHourInfo> StepRunHourArrayInfo = stepOneDayAllInfo.getStepRunHourArrayInfo();
            ArrayList<StepWalkHourInfo> StepWalkHourArrayInfo = stepOneDayAllInfo.getStepWalkHourArrayInfo();
            String calendar = stepOneDayAllInfo.getCalendar();
            int stepOneDay = stepOneDayAllInfo.getStep();
            float calories = stepOneDayAllInfo.getCalories();
            float distance = stepOneDayAllInfo.getDistance();
            int runSteps = stepOneDayAllInfo.getRunSteps();
            float calorieRun = stepOneDayAllInfo.getRunCalories();
            float distanceRun = stepOneDayAllInfo.getRunDistance();
            int runDurationTime = stepOneDayAllInfo.getRunDurationTime();
            int walkSteps = stepOneDayAllInfo.getWalkSteps();
            float calorieWalk = stepOneDayAllInfo.getWalkCalories();
            float distanceWalk = stepOneDayAllInfo.getWalkDistance();
            int walkDurationTime = stepOneDayAllInfo.getWalkDurationTime();



            String stepOneHour = "";
            String stepRunHour = "";
            String stepWalkHour = "";


            if (StepOneHourArrayInfo.size() != 0) {
                StringBuffer buffer = new StringBuffer();
                for (int j = 0; j < StepOneHourArrayInfo.size(); j++) {
                    StepOneHourInfo StepOneHourInfo = StepOneHourArrayInfo.get(j);
                    if (StepOneHourInfo == null) {
                        continue;
                    }
                    int step = StepOneHourInfo.getStep();
                    int time = StepOneHourInfo.getTime();//得到小时


                    if (j != 0) {
                        buffer.append(",");
                    }
                    buffer.append("[");
                    buffer.append("\"" + time + "\"");
                    buffer.append(",");
                    buffer.append("\"" + step + "\"");
                    buffer.append("]");
                }
                stepOneHour = "[" + buffer.toString() + "]";
            }

            if (StepRunHourArrayInfo.size() != 0) {
                StringBuffer buffer = new StringBuffer();
                for (int j = 0; j < StepRunHourArrayInfo.size(); j++) {
                    StepRunHourInfo StepRunHourInfo = StepRunHourArrayInfo.get(j);
                    if (StepRunHourInfo == null) {
                        continue;
                    }
                    int time = StepRunHourInfo.getTime();//得到小时
                    int RunSteps = StepRunHourInfo.getRunSteps();
                    int startTime = StepRunHourInfo.getStartRunTime();
                    int endTime = StepRunHourInfo.getEndRunTime();
                    int runDurationTimeHour = StepRunHourInfo.getRunDurationTime();

                    if (j != 0) {
                        buffer.append(",");
                    }
                    buffer.append("[");
                    buffer.append("\"" + time + "\"");
                    buffer.append(",");
                    buffer.append("\"" + startTime + "\"");
                    buffer.append(",");
                    buffer.append("\"" + endTime + "\"");
                    buffer.append(",");
                    buffer.append("\"" + runDurationTimeHour + "\"");
                    buffer.append(",");
                    buffer.append("\"" + RunSteps + "\"");
                    buffer.append("]");
                }

                stepRunHour = "[" + buffer.toString() + "]";
            }


            if (StepWalkHourArrayInfo.size() != 0) {
                StringBuffer buffer = new StringBuffer();
                for (int k = 0; k < StepWalkHourArrayInfo.size(); k++) {
                    StepWalkHourInfo StepWalkHourInfo = StepWalkHourArrayInfo.get(k);
                    if (StepWalkHourInfo == null) {
                        continue;
                    }
                    int time = StepWalkHourInfo.getTime();//得到小时
                    int walkStepsHour = StepWalkHourInfo.getWalkSteps();
                    int startWalkTime = StepWalkHourInfo.getStartWalkTime();
                    int endWalkTime = StepWalkHourInfo.getEndWalkTime();
                    int walkDurationTimeHour = StepWalkHourInfo.getWalkDurationTime();

                    if (k != 0) {
                        buffer.append(",");
                    }
                    buffer.append("[");
                    buffer.append("\"" + time + "\"");
                    buffer.append(",");
                    buffer.append("\"" + startWalkTime + "\"");
                    buffer.append(",");
                    buffer.append("\"" + endWalkTime + "\"");
                    buffer.append(",");
                    buffer.append("\"" + walkDurationTimeHour + "\"");
                    buffer.append(",");
                    buffer.append("\"" + walkStepsHour + "\"");
                    buffer.append("]");
                }

                stepWalkHour = "[" + buffer.toString() + "]";
            }

            if (stepOneDay > 0) {
                mySQLOperate.saveStepData(calendar, stepOneDay, calories, distance,
                        stepOneHour,
                        runSteps, calorieRun, distanceRun, runDurationTime, stepRunHour,
                        walkSteps, calorieWalk, distanceWalk, walkDurationTime, stepWalkHour);
            }
        }
    }


    /*------------------------------------离线运动数据：游泳、跳绳、骑车------------------------------------*/

    //游泳离线数据
    public void swimOffLineDataOperate( byte[] mBleRspData, String dataType) {
        // Swim record: start and end minutes, use time in seconds and lap count, read from the
        // layout shared with skip; it is saved as sport type 3 whatever the count.
        String natural_day = getBleDate( mBleRspData);//得到日历
        int startTime = getSwimAndSkipStartTime( mBleRspData);//游泳或者跳绳 开始时间
        int endTime = getSwimAndSkipEndTime( mBleRspData);//游泳或者跳绳 结束时间
        int useTime = getSwimAndSkipUseTime( mBleRspData);//游泳或者跳绳使用总时间
        int circle = getSwimAndSkipCount( mBleRspData);//分别是圈数 和 转数


        float calories = mPedometerSettings.calculateSwimCalories(useTime, circle);

        ExerciseData exerciseData = new ExerciseData();
        exerciseData.setCalendar(natural_day);//保存对应信息
        // Start and end text are the band date followed by Utils.getTimeStringInMinute of the
        // minute value.
        String startTimeDate = natural_day + Utils.getTimeStringInMinute(startTime);
        String endTimeDate = natural_day + Utils.getTimeStringInMinute(endTime);
        exerciseData.setStartDate(startTimeDate);
        exerciseData.setEndDate(endTimeDate);
        exerciseData.setDuration(useTime);
        exerciseData.setCalories(calories);
        exerciseData.setCount(circle);
        exerciseData.setSportsType(3);//游泳
        exerciseData.setSportsDataFrom(1);
        exerciseData.setSportsDataIsFromBand(1);
        mySQLOperate.insertOrUpdateExcise(exerciseData);// 直接保存当前的对应运动数据等
    }

    //跳绳离线数据
    public void skipOffLineDataOperate( byte[] mBleRspData, String dataType) {
        // Skip record with the same layout, saved as type 2 only when the count is above 0.
        String natural_day = getBleDate( mBleRspData);//得到日历
        int startTime = getSwimAndSkipStartTime( mBleRspData);//游泳或者跳绳 开始时间
        int endTime = getSwimAndSkipEndTime( mBleRspData);//游泳或者跳绳 结束时间
        int useTime = getSwimAndSkipUseTime( mBleRspData);//游泳或者跳绳使用总时间
        int circle = getSwimAndSkipCount( mBleRspData);//分别是圈数 和 转数
        float calories = mPedometerSettings.calculateSkipCalories(useTime, circle);
        if (circle > 0) {
            ExerciseData exerciseData = new ExerciseData();
            exerciseData.setCalendar(natural_day);//保存对应信息
            String startTimeDate = natural_day + Utils.getTimeStringInMinute(startTime);
            String endTimeDate = natural_day + Utils.getTimeStringInMinute(endTime);
            exerciseData.setStartDate(startTimeDate);
            exerciseData.setEndDate(endTimeDate);
            exerciseData.setDuration(useTime);
            exerciseData.setCalories(calories);
            exerciseData.setCount(circle);
            exerciseData.setSportsType(2);//跳绳
            exerciseData.setSportsDataFrom(1);
            exerciseData.setSportsDataIsFromBand(1);
            mySQLOperate.insertOrUpdateExcise(exerciseData);// 直接保存当前的对应运动数据等
        }
    }

    //获取游泳或者跳绳 的相关
    private int getSwimAndSkipStartTime( byte[] mBleRspData) {
        // Start minute from hour byte 5 and minute byte 6; 8 and 30 give 510.
        int swimStartTime = (mBleRspData[5] & 0xff) * 60 + (mBleRspData[6] & 0xff);
        return swimStartTime;
    }//游泳或者跳绳 开始时间

    private int getSwimAndSkipEndTime( byte[] mBleRspData) {
        // End minute from bytes 7 and 8, by the same rule.
        int swimEndTime = (mBleRspData[7] & 0xff) * 60 + (mBleRspData[8] & 0xff);
        return swimEndTime;
    }//游泳或者跳绳 结束时间

    private int getSwimAndSkipUseTime( byte[] mBleRspData) {
        // Hours, minutes and seconds in bytes 9, 10 and 11 combined into seconds; 1, 2 and 3 give
        // 3723.
        int swimUsedTime = (mBleRspData[9] & 0xff) * 60 * 60 + (mBleRspData[10] & 0xff) * 60 + (mBleRspData[11] & 0xff);
        return swimUsedTime;
    }//游泳或者跳绳使用总时间

    private int getSwimAndSkipCount( byte[] mBleRspData) {
        // Big-endian 16-bit count in bytes 12 and 13.
        int swimCount = (mBleRspData[12] & 0xff) * 256 + (mBleRspData[13] & 0xff);
        return swimCount;
    }//获得游泳的圈数 和 跳绳的转数


    /**
     * Live GPS point: position is decoded from the hex text, and speed, signal and sport type from
     * the bytes. They go straight to the GPS listener without being stored.
     */
    public void GPSRealDataOperate( byte[] mBleRspData, StringBuilder stringBuilder) {
        GPSUtils mGPSUtils2 = GPSUtils.getInstance();

        double[] value = mGPSUtils2.getLatitudeLongitudeReal(stringBuilder);
        double latitude = value[0];
        double longitude = value[1];
        float speed = mGPSUtils2.getGPSSpeed( mBleRspData);
        int second = mGPSUtils2.getSpeedToSecond(speed);
        int signalLevel = mGPSUtils2.getSignal( mBleRspData);
        int mGpsSportsType = mGPSUtils2.getGPSSportsType( mBleRspData);
        LogSports.d("getLatitudeReal", "latitude =" + latitude + ",longitude =" + longitude);
        if (mGpsBandRealListener != null) {
            mGpsBandRealListener.onGPSRealChange(latitude, longitude, second, signalLevel, mGpsSportsType);
        }
    }

    /**
     * GPS离线数据，第3字节 115 表示轨迹开始，101 表示轨迹结束，其他为轨迹点
     */
    public void GPSOffLineDataOperate(byte[] mBleRspData, StringBuilder stringBuilder) {
        // In byte 2, 115 opens a track and 101 closes it; anything else with 28 hex characters or
        // 14 bytes is a point.
        int flag = mBleRspData[2] & 0xff;
        if (flag == 115) {
            // A start marker discards anything left over from an unfinished track.
            initVariousParameters();
            currentTrackCalendar = getGPSDate(mBleRspData);
            startTime = getGPSTime(mBleRspData);
            useTimetotalSecond = 0;
            currentTrackCalendarAndTime = getGPSCalendarAndTime(mBleRspData);
            startGpsStep = GPSUtils.getInstance().getGPSSteps(mBleRspData);
            LogSports.d("DataProcessing", "gps离线currentTrackCalendar =" + currentTrackCalendar + ",startTime =" + startTime
                    + ",currentTrackCalendarAndTime =" + currentTrackCalendarAndTime + ",startGpsStep =" + startGpsStep);
        } else if (flag == 101) {
            String endCalendar = getGPSDate(mBleRspData);
            int gpsTime = getGPSTime(mBleRspData);
            endTime = gpsTime;
            // An end before the start means the track crossed midnight: start 1430 and end 10 give
            // 10 + 1440 − 1430 = 20 minutes, or 1200 seconds.
            if (startTime > gpsTime) {//跨天
                gpsTime += 1440;
            }
            useTimetotalSecond = (gpsTime - startTime) * 60;
            endGpsStep = GPSUtils.getInstance().getGPSSteps(mBleRspData);
            mTotalSteps = endGpsStep - startGpsStep;
            LogSports.d("DataProcessing", "gps离线endCalendar =" + endCalendar + ",endTime =" + endTime + ",useTimetotalSecond ="
                    + useTimetotalSecond + ",totalDistance =" + totalDistance + ",endGpsStep =" + endGpsStep
                    + ",mTotalSteps =" + mTotalSteps);
            // Tracks under 200 m are dropped. Distance is saved rounded to the nearest metre, and
            // the integer after the speeds is useTimetotalSecond × 1000 / totalDistance, so 1200 s
            // over 3000 m gives 400.
            if (totalDistance >= 200) {
                float calories = PedometerUtils.getInstance(mContext).calculateCaloriesForDistance((int) totalDistance, GPSSportsType);
                if (minSecondOnSpeed == Integer.MAX_VALUE) {
                    minSecondOnSpeed = 0;
                }
                if (maxSecondOnSpeed == Integer.MIN_VALUE) {
                    maxSecondOnSpeed = 0;
                }
                mySQLOperate.saveTrackData(currentTrackCalendar, currentTrackCalendarAndTime, startTime, endTime,
                        useTimetotalSecond, mTotalSteps, (int) (totalDistance + 0.5), calories,
                        minSecondOnSpeed, maxSecondOnSpeed, (int) (useTimetotalSecond * 1000 / totalDistance),
                        latlngToJsonString(), GPSSportsType, 1, 1, speedAltitudeToJsonString());
            } else {
                LogSports.d("DataProcessing", "gps离线  totalDistance小于200米  totalDistance =" + totalDistance);
            }
            // Cleared after every end marker, whether the track was saved or not.
            initVariousParameters();
        } else if (stringBuilder.length() == 28 || mBleRspData.length == 14) {
            GPSUtils mGPSUtils = GPSUtils.getInstance();
            double[] value = mGPSUtils.getLatitudeLongitudeReal(stringBuilder);
            if (value != null && value.length == 2) {
                double latitude = value[0];
                double longitude = value[1];
                float speed = mGPSUtils.getGPSSpeed(mBleRspData);
                int second = mGPSUtils.getSpeedToSecond(speed);
                int signalLevel = mGPSUtils.getSignal(mBleRspData);
                GPSSportsType = mGPSUtils.getGPSSportsType(mBleRspData);
                LogSports.d("DataProcessing", "gps离线latitude =" + latitude + ",longitude =" + longitude + ",speedToSecond =" + second
                        + ",signal =" + signalLevel + ",GPSSportsType =" + GPSSportsType);
                LatLng latLng = new LatLng(latitude, longitude);
                // While no point has been kept, a point with signalLevel above 50 is dropped.
                if (latlngList.size() == 0 && signalLevel > 50) {
                    LogSports.i("DataProcessing", "-------第一次定位，信号必须强 30 ,直接返回");
                    return;
                }
                if (latlngList.size() != 0) {
                    // Distance is taken from the last kept point. Jumps of 50 m or more are
                    // dropped when signalLevel is 50 or more, and moves under 10 m are not added,
                    // so small moves build up until one reaches 10 m from the kept point.
                    float distance = AMapUtils.calculateLineDistance(oldLatLng, latLng);
                    LogSports.i("DataProcessing", "两个点的距离 =" + distance);
                    if (distance >= 50 && signalLevel >= 50) {
                        LogSports.i("DataProcessing", "位置移动超过50米或者小于10米------直接舍弃");
                        return;
                    }
                    if (distance >= 10) {
                        totalDistance += distance;
                        latlngList.add(latLng);
                        // Only speed is known here; second, altitude and heart rate are stored as
                        // 0.
                        speedAltitudeList.add(new SpeedAltitudeInfo(0, speed, 0.0, 0));
                        oldLatLng = latLng;
                        updateSpeed(second);
                    }
                } else {
                    // The first point is kept without a speed update, so updateSpeed only sees
                    // later points.
                    latlngList.add(latLng);
                    speedAltitudeList.add(new SpeedAltitudeInfo(0, speed, 0.0, 0));
                    oldLatLng = latLng;
                }
            }
        }
    }

    /**
     * Resets track totals and lists. startTime, endTime, the step counters, GPSSportsType and
     * oldLatLng are left as they are, and the start marker sets the ones it needs.
     */
    private void initVariousParameters() {//初始化一些参数
        totalDistance = 0;//好了之后，一定要清除这些参数
        mTotalSteps = 0;
        maxSecondOnSpeed = Integer.MIN_VALUE;
        minSecondOnSpeed = Integer.MAX_VALUE;
        useTimetotalSecond = 0;
        latlngList.clear();
        latlngList = new ArrayList<>();//经度、纬度

        speedAltitudeList.clear();
        speedAltitudeList = new ArrayList<>();//速度、海拔
    }

    //GPS日期，格式 yyyyMMdd
    private String getGPSDate(byte[] mBleRspData) {
        // The track date sits one byte later than in getBleDate: year in bytes 3-4, month in 5,
        // day in 6.
        int day = mBleRspData[6] & 0xff;
        int month = mBleRspData[5] & 0xff;
        int year = (mBleRspData[4] & 0xff) + ((mBleRspData[3] << 8) & 0xff00);

        String strDay = String.valueOf(day);
        String strMonth = String.valueOf(month);

        if (day < 10) {
            strDay = "0" + day;
        }

        if (month < 10) {
            strMonth = "0" + month;
        }
        return String.valueOf(year) + strMonth + strDay;
    }

    //GPS时间（分钟）
    private int getGPSTime(byte[] mBleRspData) {
        // Hour byte 7 and minute byte 8 as minutes of the day.
        return (mBleRspData[7] & 0xff) * 60 + (mBleRspData[8] & 0xff);
    }

    //GPS日期和时间，格式 yyyyMMddHHmmss
    private String getGPSCalendarAndTime(byte[] mBleRspData) {
        // Date followed by HHmm and "00" for seconds; the catch builds the same text by hand.
        String calendar = getGPSDate(mBleRspData);
        int hour = mBleRspData[7] & 0xff;
        int minute = mBleRspData[8] & 0xff;
        String time;
        try {
            time = String.format("%1$02d%2$02d%3$02d", hour, minute, 0);
        } catch (Exception e) {
            String strHour = String.valueOf(hour);
            String strMinute = String.valueOf(minute);
            if (hour < 10) {
                strHour = "0" + hour;
            }
            if (minute < 10) {
                strMinute = "0" + minute;
            }
            time = strHour + strMinute + "00";
            e.printStackTrace();
        }
        return calendar + time;
    }


    //骑行离线数据
    public void rideOffLineDataOperate( byte[] mBleRspData, String dataType) {
        // Ride record: start and end as in swim/skip, with use time as a 32-bit value in bytes
        // 9-12; it is saved as type 1 only when calories come out above 0.
        String natural_day = getBleDate( mBleRspData);//得到日历
        int startTime = getSwimAndSkipStartTime( mBleRspData);//骑行 开始时间
        int endTime = getSwimAndSkipEndTime( mBleRspData);//骑行 结束时间
        int useTime = getRideUseTime( mBleRspData);//骑行使用总时间
        float calories = mPedometerSettings.calculateRideCalories(useTime);
        minuteToTime(startTime, natural_day);
        if (calories > 0) {
            ExerciseData exerciseData = new ExerciseData();
            exerciseData.setCalendar(natural_day);//保存对应信息
            String startTimeDate = natural_day + Utils.getTimeStringInMinute(startTime);
            String endTimeDate = natural_day + Utils.getTimeStringInMinute(endTime);
            exerciseData.setStartDate(startTimeDate);
            exerciseData.setEndDate(endTimeDate);
            exerciseData.setDuration(useTime);
            exerciseData.setCalories(calories);
            exerciseData.setSportsType(1);//骑行
            exerciseData.setSportsDataFrom(1);
            exerciseData.setSportsDataIsFromBand(1);
            mySQLOperate.insertOrUpdateExcise(exerciseData);// 直接保存当前的对应运动数据等
        }
    }

    //获取 骑行相关
    private int getRideUseTime( byte[] mBleRspData) {
        // Big-endian 32-bit value: bytes 9, 10, 11 and 12 from high to low, so 0, 0, 0x0E and 0x10
        // give 3600.
        int rideUsedTime = ((mBleRspData[12] & 0xff) & 0xff) + (((mBleRspData[11] << 8) & 0xff00) & 0xff00) + (((mBleRspData[10] << 16) & 0xff0000) & 0xff0000) + (((mBleRspData[9] << 24) & 0xff000000) & 0xff000000);
        return rideUsedTime;
    }//骑行时间


    //运动模式离线数据
    public void sportsModeOffLineDataOperate( byte[] mBleRspData) {
        // Sport-mode record: time layout as for the ride, calories from bytes 13-14 and mode from
        // byte 15; it is saved only when calories are above 0.
        String natural_day = getBleDate( mBleRspData);//得到日历
        int startTime = getSwimAndSkipStartTime( mBleRspData);//开始时间
        int endTime = getSwimAndSkipEndTime( mBleRspData);//结束时间
        int useTime = getRideUseTime( mBleRspData);//使用总时间
        int calories = getSportsModeCalories( mBleRspData);//消耗卡路里
        int sportsMode = getSportsMode( mBleRspData);
        LogSports.d("stringBuilder", "球类calendar =" + natural_day + ",startTime =" + startTime + ",endTime =" + endTime + ",useTime =" + useTime + ",calories =" + calories + ",sportsMode =" + sportsMode);
        if (calories > 0) {
            ExerciseData exerciseData = new ExerciseData();
            exerciseData.setCalendar(natural_day);//保存对应信息
            String startTimeDate = natural_day + Utils.getTimeStringInMinute(startTime);
            String endTimeDate = natural_day + Utils.getTimeStringInMinute(endTime);
            exerciseData.setStartDate(startTimeDate);
            exerciseData.setEndDate(endTimeDate);
            exerciseData.setDuration(useTime);
            exerciseData.setCalories(calories);

            // Mode 1 maps to type 5, mode 3 to type 6, and every other mode to 4.
            int sportsType = 4;
            if (sportsMode == 1) {
                sportsType = 5;
            } else if (sportsMode == 3) {
                sportsType = 6;
            }
            exerciseData.setSportsType(sportsType);
            exerciseData.setSportsDataFrom(1);
            exerciseData.setSportsDataIsFromBand(1);
            mySQLOperate.insertOrUpdateExcise(exerciseData);// 直接保存当前的对应运动数据等
        }
    }


    private int getSportsModeCalories( byte[] mBleRspData) {
        // Big-endian 16-bit value in bytes 13 (high) and 14 (low).
        int calories = (mBleRspData[14] & 0xff) + ((mBleRspData[13] << 8) & 0xff00);
        return calories;
    }//消耗卡路里


    private int getSportsMode( byte[] mBleRspData) {
        return mBleRspData[15] & 0xff;
    }//运动模式


    /*------------------------------------快捷开关------------------------------------*/

    //手环支持的快捷开关列表
    public void processQuickSwtichData(String data) {
        // Only 40-character text is used: characters 4 to 9 (six hex digits) are turned into a
        // number and stored as the supported-switch set.
        if (!TextUtils.isEmpty(data) && data.length() == 40) {
            String value = data.substring(4, 10);
            int supportList = GBUtils.getInstance().hexStringToAlgorism(value);
            SPUtil.getInstance().setQuickSwitchSupportList(supportList);
        }
    }

    public void setOnQuickSwitchListener(QuickSwitchListener listener) {
        this.mQuickSwitchListener = listener;
    }

    //手环快捷开关的状态
    public void processQuickSwtichStatus(String data) {
        // Same 40-character rule for the on/off states; after they are stored, each of the seven
        // switch codes below is checked and relayed.
        if (!TextUtils.isEmpty(data) && data.length() == 40) {
            String value = data.substring(4, 10);
            int status = GBUtils.getInstance().hexStringToAlgorism(value);
            SPUtil.getInstance().setQuickSwitchStatus(status);
            checkQuickSwitchStatus(131072);
            checkQuickSwitchStatus(262144);
            checkQuickSwitchStatus(524288);
            checkQuickSwitchStatus(2097152);
            checkQuickSwitchStatus(4194304);
            checkQuickSwitchStatus(2048);
            checkQuickSwitchStatus(4096);
        }
    }

    private void checkQuickSwitchStatus(int functionType) {
        // Unsupported codes are skipped, with no preference change or callback.
        if (QuickSwitchUtils.isSupportQuickSwitchList(functionType)) {
            boolean isOpen = QuickSwitchUtils.isQuickSwitchStatus(functionType);
            // spKey only goes to the log; codes 2048, 4096 and 4194304 keep this default text.
            String spKey = "rate_24_hour_test_switch_sp";
            switch (functionType) {
                case 2048:
                    SPUtil.getInstance().setDrinkWaterRemindSwitch(isOpen);
                    break;
                case 4096:
                    SPUtil.getInstance().setRate24HightSwitch(isOpen);
                    break;
                case 131072:
                    SPUtil.getInstance().setRaiseHandBrightScreenSwitch(isOpen);
                    spKey = "raise_hand_bright_screen_switch_sp";
                    break;
                case 262144:
                    SPUtil.getInstance().setSittingRemindSwitch(isOpen);
                    spKey = "sitting_remind_switch_sp";
                    break;
                case 524288:
                    SPUtil.getInstance().setDoNotDisturbTimeSwitch(isOpen);
                    spKey = "do_not_disturb_time_switch_sp";
                    break;
                case 2097152:
                    SPUtil.getInstance().setSmsRemindSwitch(isOpen);
                    spKey = "sms_remind_switch_sp";
                    break;
                case 4194304:
                    SPUtil.getInstance().setRate24HourSwitch(isOpen);
                    break;
            }
            LogQuickSwitch.i("快捷开关 type=" + functionType + ",isOpen=" + isOpen + ",spKey=" + spKey);
            // The listener gets the code and its state after the preference has been updated.
            if (mQuickSwitchListener != null) {
                mQuickSwitchListener.OnSwitchChange(functionType, isOpen);
            }
        }
    }

}
