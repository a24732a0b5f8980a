/*
 * Helpers for alarm clocks synced with a BLE device: turning the weekly repeat bitmask into text
 * or a bit array, choosing the next free alarm id from the local database, and parsing a device's
 * labelled alarm list. parseLabelAlarmClockData() splits a concatenated record buffer into
 * per-alarm byte arrays and decodes each into an AlarmClockInfo. It then compares the newest
 * device timestamp with the newest stored one, either replacing the local alarms or pushing them
 * to the device. Parsing keeps its position and collected records in instance fields across
 * recursive calls, so callers reach it through the single getInstance() object.
 */
package com.qd.beatxp.pedometer.alarm;

import android.content.Context;

import com.google.gson.Gson;
import com.qd.beatxp.pedometer.MyApplication;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.GBUtils;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.yc.pedometer.utils.TrainUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AlarmUtil
{


    public static final int ALARM_DEFAULT_ID = 1;
    public static final int ALARM_DEFAULT_HOUR = 12;
    public static final int ALARM_DEFAULT_MINUTE = 0;
    /**
     * Minutes-of-day form of the default time: 12*60+0 = 720.
     */
    public static final int ALARM_DEFAULT_HOUR_MINUTE = 720;
    public static final int ALARM_DEFAULT_STATUS = AlarmUtil.ALARM_OPEN_STATUS;
    public static final int ALARM_DEFAULT_SHAKE_COUNT = 10;
    public static final String ALARM_DEFAULT_DES = "";
    public static final int ALARM_OPEN_STATUS = 1;
    public static final int ALARM_CLOSE_STATUS = 0;


    //闹钟每周报警状态值
    public static final int ALARM_CYCLE_STATUS_0 = 0; //单次或不重复
    public static final int ALARM_CYCLE_STATUS_1 = 1; //工作日
    public static final int ALARM_CYCLE_STATUS_2 = 2; //每一天
    public static final int ALARM_CYCLE_STATUS_3 = 3; //自定义

    public static final int MAX_LABEL_ALARM_COUNT = 5; //有标签的闹钟

    public static final int MAX_ALARM_COUNT = 3; //无标签的闹钟


    // 摇一摇次数
    public static final int ALARM_SHAKE_COUNT_0 = 10;
    public static final int ALARM_SHAKE_COUNT_1 = 20;
    public static final int ALARM_SHAKE_COUNT_2 = 30;


    /**
     * All seven weekday bits set (binary 1111111); getAlarmCycleStatus() maps this value to the
     * every-day status.
     */
    public static final int ALARM_DEFAULT_CYCLE = 127;//默认每一天
    public static final int ALARM_DEFAULT_CYCLE_STATUS = ALARM_CYCLE_STATUS_2;




    public static final int ALARM_CLOCK_ADD = 0;
    public static final int ALARM_CLOCK_CHANGE = 1;
    public static final String ALARM_CLOCK_KEY = "alarm_clock_key";
    public static final String ALARM_CLOCK_ID_KEY = "alarm_clock_id_key";


    //列表列表在onActivityResult 返回码

    public static final int ALARM_ADD_REQUEST_CODE = 101;
    public static final int ALARM_ADD_CHA = 102; //小叉叉
    public static final int ALARM_ADD_GOU = 103; //对勾

    private static AlarmUtil instance;
    
    private AlarmUtil()
    {
        
    }


    /**
     * Lazily creates one shared instance. Because the parse state lives in its fields, a second
     * instance would not see a partly parsed buffer.
     */
    public static AlarmUtil getInstance()
    {
        if (instance == null)
            instance = new AlarmUtil();
        return instance;
    }


    /*
    * 根据每周循环位获取显示文字
    *
    * */
    public String getCycleString(int cycle, String[] week, String shuzi)
    {
        String str = "";
        // A cycle of 127 uses week[8] and 62 uses week[7], so the week array must hold at least 9
        // entries. For any other non-zero cycle, the entry at each position whose converted byte
        // equals 1 is appended in index order, and 0 yields an empty string.
        byte[] cycleB = TrainUtil.byte2String2(Integer.toBinaryString(cycle));

        if (cycle == 127)
        {
            str = week[8];

        } else if (cycle == 62)
        {
            str = week[7];

        } else
        {
            if (cycle != 0)
            {
                for (int i = 0; i < cycleB.length; i++)
                {
                    if (cycleB[i] == 1)
                    {
                        str += week[i];
                    }
                }
                final String myLocalLanguage = Locale.getDefault().toString();
                // Because "zh" alone is tested too, every locale string containing "zh" gets shuzi
                // placed before the listed days.
                if (myLocalLanguage.contains("zh_CN") || myLocalLanguage.contains("zh_TW") || myLocalLanguage.contains("zh_MO") || myLocalLanguage.contains("zh_HK") || myLocalLanguage.contains("zh"))
                {
                    str = shuzi + str;
                }
            }


        }

        return str;
    }


    public byte[] getCycleByte(int cycle)
    {

        String cycleHTB = Integer.toBinaryString(cycle);
        LogUtils.i("cycleHTB =" + cycleHTB + "cycle =" + cycle);

        byte[] cycleByte = TrainUtil.byte2String2(cycleHTB);


        return cycleByte;


    }


    /**
     * Returns the smallest id from 1 to 10 not yet stored. For example, with ids 1, 2 and 4 stored
     * it returns 3. When all ten are taken, the list is empty and 1 is returned.
     */
    public int generateNextId(Context context)
    {
        int num = 1;
        final ArrayList<Integer> notExistIdList = getNotExistId(context);

        if (notExistIdList.size() > 0)
        {

            num = notExistIdList.get(0);
        }

        return num;
    }


    public int bytes2HexInt(byte[] bytes)
    {
        int addr = 0;
        for (int i = 0; i < bytes.length; i++)
        {
            // Treats each array element as one bit, with index 0 as the least significant. For
            // example, {1,0,1} gives 1*1 + 0*2 + 1*4 = 5.
            addr += bytes[i] * (int) Math.pow(2, i);
        }
        return addr;
    }


    private ArrayList<Integer> getNotExistId(Context context)
    {

        ArrayList<Integer> totalList = new ArrayList<Integer>();
        //数据库中，已经存在的闹钟
        ArrayList<Integer> existIdList = UTESQLOperate.getInstance(context).queryAlarmId();
        ArrayList<Integer> notExistIdList = new ArrayList<>();//数据库中，没有的id

        // Candidate ids are fixed at 1 to 10; an id outside this range in the database has no
        // effect on the result.
        for (int i = 0; i < 10; i++)
        {
            int num = i + 1;
            totalList.add(num);
        }

        for (int i = 0; i < totalList.size(); i++)
        {
            if (!existIdList.contains(totalList.get(i)))
                notExistIdList.add(totalList.get(i));
        }

        notExistIdList = sortAscending(notExistIdList);


        for (int i = 0; i < notExistIdList.size(); i++)
        {
            LogUtils.i("notExistArray[" + i + "] =" + notExistIdList.get(i));
        }

        return notExistIdList;

    }

    //升序
    public ArrayList sortAscending(ArrayList<Integer> arrayList)
    {
        Collections.sort(arrayList);
        return arrayList;
    }

    //降序
    public ArrayList sortDescending(ArrayList<Integer> arrayList)
    {
        Collections.sort(arrayList, Collections.reverseOrder());
        return arrayList;
    }


    private List<AlarmClockInfo> mAlarmClockInfos;

    /**
     * Records split out of the current buffer so far; these persist across recursive calls until
     * the whole buffer has been consumed.
     */
    List<byte[]> mLlist = new ArrayList<>();


    /**
     * startIndex is where the next record begins, and endIndex is where it ends. Both are reset to
     * 0 only after a buffer has been parsed to its exact end.
     */
    private int startIndex = 0;
    private int endIndex = 0;
    private int cmdHeaderLen = 14;//数据包头的长度


    /**
     * Newest record timestamp from the last fully parsed device buffer.
     */
    private long bleLatestTimeStamp = 0;



    public void parseLabelAlarmClockData(StringBuilder mStringBuilder, byte[] totalData)
    {

        int totalLen = totalData.length;

        // A 7-byte buffer carries only a timestamp and no records. A stamp of zero or less makes
        // the app push its own alarms to the device. Otherwise, a device stamp at least as new as
        // the app's deletes every local alarm.
        if (totalLen == 7)
        {
            //表示 全FF 闹钟时间戳 0,请同步闹钟到 BLE
            long alarmTimeStamp = CalendarUtil.dateToStamp(getAlarmCalendar(totalData));
            LogUtils.i("alarmTimeStamp =" + alarmTimeStamp);

            if (alarmTimeStamp <= 0)
            {
                LogUtils.i("时间戳为0 同步闹钟到BLE");
                if (GlobalVariable.SYNC_CLICK_ENABLE)
                {
                    WriteCommandToBLE.getInstance(MyApplication.getContext()).syncLabelAlarmClock();
                } else
                {
                    SyncParameterUtils.getInstance(MyApplication.getContext()).addCommandIndex(149);
                }
                return;
            } else
            {
                long APPAlarmLatestTimeStamp = getAppAlarmLatestTimeStamp();
                if (alarmTimeStamp >= APPAlarmLatestTimeStamp)
                {
                    LogUtils.i("BLE 删除了全部闹钟 APP也要删除");
                    UTESQLOperate.getInstance(MyApplication.getContext()).deleteAllAlarmClock();
                }
                return;
            }
        }


        // At least the 14 header bytes plus the label-length byte must remain from startIndex
        // before that byte can be read.
        if (totalLen < 1 + startIndex + cmdHeaderLen)
        {
            LogUtils.i("数组异常 return");

            return;
        }
        int indexStart = startIndex + cmdHeaderLen;

        //标签的长度
        int swLabelLen = totalData[indexStart] & 0xFF;
        LogUtils.i("标签长度=" + swLabelLen);
        // Record size is the 14-byte header, 1 length byte and the label. For example, labels of 3
        // and 0 bytes give records of 18 and 15 bytes. The first call sets endIndex to 18, the
        // recursive call sees the second length byte at 18+14 = 32 and reaches endIndex 33, which
        // equals a 33-byte buffer, so decoding starts.
        int dataLen = cmdHeaderLen + 1 + swLabelLen;// 总长度=标签的+14 之前的和1 标签长度 的1
        endIndex += dataLen;
        LogUtils.i("Parse totalLen=" + totalLen + ",startIndex=" + startIndex + ",endIndex=" + endIndex + ",dataLen=" + dataLen);
        if (endIndex <= totalLen)
        {
            byte[] appData = new byte[dataLen];
            System.arraycopy(totalData, startIndex, appData, 0, dataLen);
            mLlist.add(appData);
            startIndex = endIndex;
            LogUtils.i("mLlist =" + new Gson().toJson(mLlist));
            // Only a record ending exactly at the buffer end triggers decoding. If more bytes
            // follow, the method calls itself to cut the next record starting at the new
            // startIndex.
            if (endIndex == totalLen)
            {
                int listSize = mLlist.size();
                mAlarmClockInfos = new ArrayList<>();

                LogUtils.i("等于 开始循环 size =" + listSize);
                if (listSize > 0)
                {
                    for (int i = 0; i < listSize; i++)
                    {
                        byte[] onceDataByte = mLlist.get(i);
                        String calendar = getAlarmCalendar(onceDataByte);

                        long alarmTimeStamp = CalendarUtil.dateToStamp(calendar);
                        //闹钟id",          //byte[7]
                        int alarmId = onceDataByte[7] & 0xFF;
                        //闹钟状态",        //byte[8]
                        int alarmStatus = onceDataByte[8] & 0xFF;
                        //闹钟时"          //byte[9]
                        int alarmHour = onceDataByte[9] & 0xFF;
                        //闹钟分钟"          //byte[10]
                        int alarmMinute = onceDataByte[10] & 0xFF;
                        //闹钟每周状态循环方式",    //byte[11]
                        int alarmCycle = onceDataByte[11] & 0xFF;
                        //闹钟摇一摇次数


                        int alarmShakeCount = onceDataByte[12] & 0xFF;

                        //闹钟摇一摇等级


                        int alarmShakeLevel = onceDataByte[13] & 0xFF;

                        //lableLen, //byte[14]
                        int lableLen = onceDataByte[14] & 0xFF;

                        // The label starts right after the length byte at offset 15 and is decoded
                        // by GBUtils as unicode bytes.
                        byte[] waterByte = new byte[lableLen];
                        //label 15
                        System.arraycopy(onceDataByte, 15, waterByte, 0, lableLen);
                        String label = GBUtils.getInstance().unicode2String(waterByte);

                        int alarmHourMinute = alarmHour * 60 + alarmMinute;
                        int alarmCycleStatus = getAlarmCycleStatus(alarmCycle);

                        // The first record seeds the maximum so that later records only need to
                        // compare against it.
                        if (i == 0)
                            bleLatestTimeStamp = alarmTimeStamp;
                        if (bleLatestTimeStamp < alarmTimeStamp)
                        {
                            bleLatestTimeStamp = alarmTimeStamp;
                        }




                        LogUtils.i("Clock alarmId=" + alarmId + ",calendar=" + calendar + ",alarmTimeStamp=" + alarmTimeStamp + ",alarmStatus=" + alarmStatus + ",alarmHour=" + alarmHour + ",alarmMinute=" + alarmMinute + ","
                                + "alarmCycle=" + alarmCycle + ",alarmCycleStatus=" + alarmCycleStatus + ",alarmShakeCount=" + alarmShakeCount + ",alarmShakeLevel=" + alarmShakeLevel + ",lableLen=" + lableLen + "" +
                                ",label=" + label);


                        AlarmClockInfo alarmClockInfo = new AlarmClockInfo(alarmId, alarmStatus, alarmHourMinute, alarmHour, alarmMinute, alarmShakeCount, alarmCycle, alarmCycleStatus, label, alarmTimeStamp);
                        mAlarmClockInfos.add(alarmClockInfo);
                    }

                }


                // Clears the shared parse state before the save or sync decision, so the next
                // buffer starts from offset 0.
                startIndex = 0;
                endIndex = 0;
                mLlist = new ArrayList<>();

                LogUtils.i("bleLatestTimeStamp=" + bleLatestTimeStamp);
                // Both stamps are divided by 1000 with integer division, so values differing only
                // in their last three digits count as equal. On a tie the device list wins: all
                // local alarms are deleted and the parsed ones are saved.
                if (bleLatestTimeStamp / 1000 >= getAppAlarmLatestTimeStamp() / 1000)
                {
                    LogUtils.i("保存BLE的闹钟");
                    //先删除APP 闹钟
                    UTESQLOperate.getInstance(MyApplication.getContext()).deleteAllAlarmClock();
                    int infoSize = mAlarmClockInfos.size();
                    // 保存数据
                    for (int i1 = 0; i1 < infoSize; i1++)
                    {
                        UTESQLOperate.getInstance(MyApplication.getContext()).saveAlarmClock(mAlarmClockInfos.get(i1));
                    }
                } else
                {
                    LogUtils.i("同步闹钟到BLE");
                    // With SYNC_CLICK_ENABLE the alarms are written to the device immediately;
                    // otherwise the sync is queued through SyncParameterUtils.
                    if (GlobalVariable.SYNC_CLICK_ENABLE)
                    {
                        WriteCommandToBLE.getInstance(MyApplication.getContext()).syncLabelAlarmClock();
                    } else
                    {
                        SyncParameterUtils.getInstance(MyApplication.getContext()).addCommandIndex(149);
                    }
                }


            } else
            {
                parseLabelAlarmClockData(mStringBuilder, totalData);
            }

        }

    }


    /**
     * Reads the first 7 bytes as year (big-endian over bytes 0–1), month, day, hour, minute and
     * second, and builds a yyyyMMddHHmmss string. Fields below 10 get a leading zero, so month 3
     * becomes "03".
     */
    private String getAlarmCalendar(byte[] onceDataByte)
    {
        //year=((byte[0] << 8) & 0xFF00)|(byte[1] & 0xFF)
        int year = (onceDataByte[0] << 8) & 0xFF00 | (onceDataByte[1] & 0xFF);
        int month = (onceDataByte[2] & 0xFF);
        int day = (onceDataByte[3] & 0xFF);

        int hour = (onceDataByte[4] & 0xFF);

        int minute = (onceDataByte[5] & 0xFF);
        int second = (onceDataByte[6] & 0xFF);
        LogUtils.i("year=" + year + ",month=" + month + ",day=" + day + ",hour=" + hour + ",minute=" + minute + ",second=" + second);
        String secondS = String.valueOf(second);
        String minuteS = String.valueOf(minute);
        String hourS = String.valueOf(hour);
        String dayS = String.valueOf(day);
        String monthS = String.valueOf(month);
        String yearS = String.valueOf(year);
        String tempS = "0";
        if (second < 10)
            secondS = tempS + second;
        if (minute < 10)
            minuteS = tempS + minute;
        if (hour < 10)
            hourS = tempS + hour;
        if (day < 10)
            dayS = tempS + day;

        if (month < 10)
            monthS = tempS + month;
        String calendar = yearS + monthS + dayS + hourS + minuteS + secondS;
        // A zero year replaces the whole string with 14 zeros, whatever the other fields hold.
        if (year == 0)
        {
            calendar = "00000000000000";
        }
        LogUtils.i("calendar=" + calendar);


        return calendar;

    }


    /**
     * Returns the largest timestamp among the stored alarms, or 0 when the database has none.
     */
    private long getAppAlarmLatestTimeStamp()
    {
        long alarmTimeStamp = 0;
        List<AlarmClockInfo> alarmClockInfos = UTESQLOperate.getInstance(MyApplication.getContext()).queryAlarmClockAll();
        int size = alarmClockInfos.size();
        if (size > 0)
        {
            for (int i = 0; i < size; i++)
            {
                long appTimeStamp = alarmClockInfos.get(i).getAlarmTimeStamp();
                if (i == 0)
                    alarmTimeStamp = appTimeStamp;
                if (alarmTimeStamp < appTimeStamp)
                {
                    alarmTimeStamp = appTimeStamp;
                }
            }
        }
        LogUtils.i("getAppAlarmLatestTimeStamp=" + alarmTimeStamp);

        return alarmTimeStamp;
    }


    /**
     * 62 maps to the workday status and 127 to the every-day status. Every other value, including
     * 0, maps to the custom status, so ALARM_CYCLE_STATUS_0 is never returned here.
     */
    private int getAlarmCycleStatus(int alarmCycle)
    {
        int alarmCycleStatus = AlarmUtil.ALARM_CYCLE_STATUS_3;
        if (alarmCycle == 62)
        {
            alarmCycleStatus = AlarmUtil.ALARM_CYCLE_STATUS_1;//工作日
        } else if (alarmCycle == 127)
        {
            alarmCycleStatus = AlarmUtil.ALARM_CYCLE_STATUS_2;//每天
        } else
        {
            alarmCycleStatus = AlarmUtil.ALARM_CYCLE_STATUS_3; //自定义

        }
        return alarmCycleStatus;
    }


}
