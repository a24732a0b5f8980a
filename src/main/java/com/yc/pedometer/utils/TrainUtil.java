/*
 * Helpers for training plans. They turn binary-digit strings into per-day flag arrays and back,
 * count how many days in a date range fall on flagged weekdays, and collect total, run and walk
 * steps for flagged days from UTESQLOperate. In the counting code, arrBytes[6 - d] is the flag for
 * the weekday d that Date.getDay returns (0 = Sunday), so arrBytes[6] is Sunday and arrBytes[0] is
 * Saturday.
 */
package com.yc.pedometer.utils;

import android.content.Context;

import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.amap.map3d.JsonObjectUntil;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.info.TrainingStepInfo;
import com.yc.pedometer.log.LogTrain;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 跑步部分数据解析
 */
public class TrainUtil {

    //设置计划训练的Key值
    public static final String TRAINING_WEEK_KEY = "training_current_task_key";
    public static final String TRAINING_STEP_GOAL_KEY = "training_step_goal_key";

    /**
     * The first context passed to getInstance is kept; contexts passed in later calls are ignored.
     */
    private static TrainUtil instance;
    private Context mContext;

    public static TrainUtil getInstance(Context context) {
        if (instance == null) {
            instance = new TrainUtil(context);
        }
        return instance;
    }

    /**
     * Public, so callers can also create instances apart from the shared one.
     */
    public TrainUtil(Context context) {
        this.mContext = context;
    }

    //转入二进制数组
    public static byte[] byte2String(String temp) {
        // Right-aligns up to 7 digits, one byte per character. For example, "101" gives
        // [0,0,0,0,1,0,1]. A string longer than 7 makes the start index negative.
        byte[] bytes = new byte[7];
        for (int i = 7 - temp.length(); i < 7; i++) {
            bytes[i] = (byte) parse(temp.substring(i - (7 - temp.length()), i - (7 - temp.length()) + 1));
        }
        return bytes;
    }

    public static int parse(String binaryString) {
        // A 32-digit string whose first digit is 1 gives its two's-complement value. For example,
        // 1 followed by 31 zeros: the sum overflows to Integer.MIN_VALUE, and negating it leaves
        // MIN_VALUE. Other lengths are parsed as plain base 2.
        if (32 == binaryString.length()) {
            return -(Integer.parseInt("-" + binaryString.substring(1), 2) + Integer.MAX_VALUE + 1);
        } else {
            return Integer.parseInt(binaryString, 2);
        }
    }

    //一个byte数据转化为10进制数字
    public final static int bytes2HexString(byte[] b) {
        // Treats each element as one bit, most significant first: [1,0,1] gives 4 + 0 + 1 = 5.
        int ret = 0;
        for (int i = 0; i < b.length; i++) {
            int a = (int) Math.pow(2, b.length - i - 1);
            ret += b[i] * a;
        }
        return ret;
    }

    //倒序
    public static byte[] byte2String2(String temp) {
        // Reverses the digits: "1100" gives [0,0,1,1].
        int len = temp.length();
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bytes[i] = (byte) parse(temp.substring(len - i - 1, len - i));
        }
        return bytes;
    }

    /**
     * Counts the flagged weekdays from startDate to currentDate, both included. It splits the
     * range into the partial first week (start day to Saturday), whole weeks, and the partial last
     * week (Sunday to end day). For example, Wednesday to the Tuesday 13 days later with all flags
     * set: start part 4, end part 3, fullDays = 14 - 4 - 3 = 7, count = 1 × 7 + 3 + 4 = 14.
     */
    public static int cycleDaysCount(String startDate, String currentDate, byte[] arrBytes) throws Exception // 获得连续天数
    {
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMdd", Locale.US);

        Date startdate = sdfDate.parse(startDate);
        Date enddate = sdfDate.parse(currentDate);

        // 获得两个时间的毫秒时间差异
        long diff = enddate.getTime() - startdate.getTime();
        // Whole days between two midnights, rounded so that a daylight-saving change of an hour
        // does not alter the count.
        int days = (int) Math.round(diff / (1000.0 * 24 * 60 * 60));// 计算差天数
        // This starting value is replaced in both branches below before it is used.
        int fullDays = days; // 整个星期的天数

        // Date.getDay uses the default time zone and returns 0 for Sunday through 6 for Saturday.
        int startDay = startdate.getDay(); // 开始那天是星期几
        int endDay = enddate.getDay(); // 最后那天是星期几
        LogTrain.i(" startDay =" + startDay + ",endDay =" + endDay);

        int fullWeeks = 0;
        int startWeeks = 0;
        int endWeeks = 0;
        // Despite the name, fullWeeks is the number of flagged days in one week, which is the
        // count a whole week adds.
        for (int i = 0; i < arrBytes.length; i++) {
            LogTrain.i("cycleByte[" + i + "] =" + arrBytes[i]);

            if (arrBytes[i] == 1) {
                fullWeeks++;
            }
        }
        if (startDay == 0) {
            //周日是开始的第一天
            startWeeks = 0;
        } else {
            for (int i = startDay; i < arrBytes.length; i++) {
                LogTrain.i("cycleByte[" + (6 - i) + "] =" + arrBytes[6 - i]);
                if (arrBytes[6 - i] == 1) {
                    startWeeks++;
                    LogTrain.i("startWeek =" + startWeeks);
                }
            }
        }

        // A Saturday end covers the whole last week, so every flagged day counts, the same total
        // the loop would give.
        if (endDay == 6) {
            //周六是结束的最后一天
            endWeeks = fullWeeks;
        } else {
            for (int i = 0; i <= endDay; i++) {
                LogTrain.i("cycleByte[" + (6 - i) + "] =" + arrBytes[6 - i]);
                if (arrBytes[6 - i] == 1) {
                    endWeeks++;
                    LogTrain.i("endWeek =" + endWeeks);
                }
            }
        }

        LogTrain.i(" startWeek =" + startWeeks + ",endWeek =" + endWeeks);


        int count = 0;
        if (startDay == 0) {
            // A Sunday start makes the first week complete. For example, Sunday to the following
            // Saturday gives days = 6, so fullDays = 7 - 7 = 0 and count = endWeeks.
            fullDays = days + 1 - (endDay + 1); //说明第一个星期刚好选的是周日
            count += (fullDays / 7) * fullWeeks + endWeeks;
            LogTrain.i("完整星期的天数 =" + fullDays);
        } else {
            fullDays = days + 1 - (7 - startDay) - (endDay + 1);
            count += (fullDays / 7) * fullWeeks + endWeeks + startWeeks;

            LogTrain.i("完整星期的天数 =" + fullDays);
        }
        return count;
    }

    //这是计算一个时间段的步数总值的方法 totalSteps + runSteps + walkSteps
    public List<TrainingStepInfo> getTrainingAllStepsData(String calendar, int goal, byte[] arrBytes) {
        // Stays null when the query returns null. Otherwise the method returns a list, which is
        // empty if no day is flagged.
        List<TrainingStepInfo> list = null;


        List<StepOneDayAllInfo> trainingStepInfoList = UTESQLOperate.getInstance(mContext).queryRunWalkTrainingInfo(calendar);

        if (trainingStepInfoList != null) {
            list = new ArrayList<TrainingStepInfo>();
            for (int i = 0; i < trainingStepInfoList.size(); i++) {
                StepOneDayAllInfo stepOneDayAllInfo = trainingStepInfoList.get(i);
                String calendar1 = stepOneDayAllInfo.getCalendar();
                int week = CalendarUtil.getDayOfWeek(calendar1); // 判断星期几

                // The index 7 - week requires week from 1 to 7, and the flag layout is the same
                // one cycleDaysCount uses.
                if (arrBytes[7 - week] == 1) {
                    LogTrain.i("calendar =" + calendar1 + ",属于训练日");
                    String totalSteps = stepOneDayAllInfo.getHourDetails();
                    String runSteps = stepOneDayAllInfo.getRunHourDetails();
                    String walkSteps = stepOneDayAllInfo.getWalkHourDetails();

                    int totalsteps = JsonObjectUntil.jsonStringToTrainingTotalSteps(totalSteps, goal);
                    int runsteps = JsonObjectUntil.jsonStringToTrainingRunWalkSteps(runSteps, goal);
                    int walksteps = JsonObjectUntil.jsonStringToTrainingRunWalkSteps(walkSteps, goal);
                    LogTrain.i("训练的步数 calendar =" + calendar1 + ",totalSteps =" + totalsteps + ",runSteps =" + runsteps + ",walkSteps =" + walksteps);
                    TrainingStepInfo info = new TrainingStepInfo(calendar1, totalsteps, runsteps, walksteps);
                    list.add(info);
                } else {
                    LogTrain.i("calendar =" + calendar1 + ",不属于训练日");
                }
            }
        }

        return list;
    }
}
