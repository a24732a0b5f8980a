/*
 * Shows sleep averages per month for the last twelve months in a horizontal bar strip.
 * onCreateView builds twelve month keys and zero-filled per-month lists, so the strip and its
 * selection listener work at once. It then starts an AsyncTask that reads every stored daily sleep
 * record. For each month, the task sums total, deep and light sleep, counts matching days, and
 * finds the earliest and latest sleep and wake clock times. onPostExecute swaps those lists into
 * the fields and rebuilds the adapter. Selecting a month shows per-day averages as hours and
 * minutes, plus the four extreme times as HH:MM.
 */
package com.qd.beatxp.pedometer.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qd.beatxp.pedometer.customview.AutoLocateHorizontalView;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.umeng.analytics.MobclickAgent;
import com.yc.pedometer.info.SleepDataArrayInfo;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.utils.CalendarUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 优化使用异步加载显示
 */
public class SleepMonthFragment2 extends Fragment {
    /**
     * Fetched inside doInBackground.
     */
    private UTESQLOperate mySQLOperate;
    private SleepMonthListViewAdapter barAdapter;
    private AutoLocateHorizontalView horizontalView;
    private Context mContext;
    private View view;

    /**
     * These lists run parallel to monthArr, one entry per month at the same index. Sleep values
     * are minutes summed over the month, and the earliest/latest values are minutes after
     * midnight.
     */
    private List<Integer> totalSleepTimeArr = new ArrayList<>();
    private List<Integer> deepSleepTimeArr = new ArrayList<>();
    private List<Integer> lightSleepTimeArr = new ArrayList<>();
    private List<Integer> earliestSleepArr = new ArrayList<>();//入睡最早时间(分钟)
    private List<Integer> earliestAwakeArr = new ArrayList<>();//醒来最早时间
    private List<Integer> latestSleepArr = new ArrayList<>();//入睡最晚时间
    private List<Integer> latestAwakeArr = new ArrayList<>();//醒来最晚时间

    /**
     * Count of days with records for each month. It holds 30 as a placeholder until the task
     * finishes, and it is the divisor for the averages.
     */
    private List<Integer> validDayArr = new ArrayList<>();
    /**
     * Month keys whose first six characters are yyyyMM, oldest first.
     */
    private List<String> monthArr = new ArrayList<>();

    private TextView calendar,
            avg_sleep_hour, avg_sleep_minute,//平均睡眠时长-点
            avg_deep_sleep_hour, avg_deep_sleep_minute,//平均深睡时长-点
            avg_light_sleep_hour, avg_light_sleep_minute,//平均浅睡时长-点
            tv_earliest_sleep, tv_latest_sleep, tv_earliest_awake, tv_latest_awake;//入睡的最早时间和最晚时间   醒来的最早时间和最晚时间

    public static SleepMonthFragment2 getInstance() {
        SleepMonthFragment2 sleepDayFragment = new SleepMonthFragment2();
        return sleepDayFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.sleep_month_fragment, container, false);

        // getMonthArr must run before the task starts, because doInBackground reads monthArr.
        init();
        getMonthArr();

        /**
         * 获取 数据
         */
        new asyncTaskInitData().execute();

        /**
         * 填充数据显示适配
         */
        barAdapter = new SleepMonthListViewAdapter(mContext, totalSleepTimeArr, monthArr);
        // Index 11 is the last of the twelve keys built by getMonthArr, the one for offset 0.
        horizontalView.setItemCount(7);//显示7个page
        horizontalView.setInitPos(11);
        horizontalView.setBgColor(true);
        horizontalView.setAdapter(barAdapter);

        // Reads the fields at selection time, so after onPostExecute replaces them the loaded data
        // is shown.
        horizontalView.setOnSelectedPositionChangedListener(position -> {
            // Positions past the last month are clamped to it.
            if (position > monthArr.size() - 1) {
                position = monthArr.size() - 1;
            }
            calendar.setText(CalendarUtil.subMonth(mContext, monthArr.get(position)));

            int tmpDay = validDayArr.get(position);
            // A month with no records would divide by zero, so 30 is used instead; its sums are 0,
            // so it shows 00:00.
            if (tmpDay == 0) {
                tmpDay = 30;
            }
            // Average per day: for example, 12600 minutes over 30 days gives 420, shown as hour 07
            // and minute 00.
            int tmpTotalSleepTime = totalSleepTimeArr.get(position) / tmpDay;
            int tmpDeepSleepTime = deepSleepTimeArr.get(position) / tmpDay;
            int tmpLightSleepTime = lightSleepTimeArr.get(position) / tmpDay;

            avg_sleep_hour.setText(timeFormat((tmpTotalSleepTime) / 60));
            avg_sleep_minute.setText(timeFormat(tmpTotalSleepTime % 60));
            avg_deep_sleep_hour.setText(timeFormat(tmpDeepSleepTime / 60));
            avg_deep_sleep_minute.setText(timeFormat(tmpDeepSleepTime % 60));
            avg_light_sleep_hour.setText(timeFormat(tmpLightSleepTime / 60));
            avg_light_sleep_minute.setText(timeFormat(tmpLightSleepTime % 60));

            // The stored extremes are minutes after midnight; for example, 70 splits into hour 1
            // and minute 10, shown as 01:10.
            int tmpEarliestSleepHour = earliestSleepArr.get(position) / 60;
            int tmpEarliestSleepMinute = earliestSleepArr.get(position) % 60;
            int tmpEarliestAwakeHour = earliestAwakeArr.get(position) / 60;
            int tmpEarliestAwakeMinute = earliestAwakeArr.get(position) % 60;

            int tmpLatestSleepHour = latestSleepArr.get(position) / 60;
            int tmpLatestSleepMinute = latestSleepArr.get(position) % 60;
            int tmpLatestAwakeHour = latestAwakeArr.get(position) / 60;
            int tmpLatestAwakeMinute = latestAwakeArr.get(position) % 60;

            String strEarliestSleepHour = timeFormat(tmpEarliestSleepHour);
            String strEarliestSleepMinute = timeFormat(tmpEarliestSleepMinute);
            String strEarliestAwakeHour = timeFormat(tmpEarliestAwakeHour);
            String strEarliestAwakeMinute = timeFormat(tmpEarliestAwakeMinute);

            String strLatestSleepHour = timeFormat(tmpLatestSleepHour);
            String strLatestSleepMinute = timeFormat(tmpLatestSleepMinute);
            String strLatestAwakeHour = timeFormat(tmpLatestAwakeHour);
            String strLatestAwakeMinute = timeFormat(tmpLatestAwakeMinute);

            tv_earliest_sleep.setText(strEarliestSleepHour + ":" + strEarliestSleepMinute);
            tv_earliest_awake.setText(strEarliestAwakeHour + ":" + strEarliestAwakeMinute);
            tv_latest_sleep.setText(strLatestSleepHour + ":" + strLatestSleepMinute);
            tv_latest_awake.setText(strLatestAwakeHour + ":" + strLatestAwakeMinute);
        });
        horizontalView.setY(0);

        return view;
    }

    private void init() {
        calendar = (TextView) view.findViewById(R.id.calendar);

        avg_sleep_hour = (TextView) view.findViewById(R.id.avg_sleep_hour);
        avg_sleep_minute = (TextView) view.findViewById(R.id.avg_sleep_minute);

        avg_deep_sleep_hour = (TextView) view.findViewById(R.id.avg_deep_sleep_hour);
        avg_deep_sleep_minute = (TextView) view.findViewById(R.id.avg_deep_sleep_minute);

        avg_light_sleep_hour = (TextView) view.findViewById(R.id.avg_light_sleep_hour);
        avg_light_sleep_minute = (TextView) view.findViewById(R.id.avg_light_sleep_minute);

        tv_earliest_sleep = (TextView) view.findViewById(R.id.tv_earliest_sleep);
        tv_latest_sleep = (TextView) view.findViewById(R.id.tv_latest_sleep);
        tv_earliest_awake = (TextView) view.findViewById(R.id.tv_earliest_awake);
        tv_latest_awake = (TextView) view.findViewById(R.id.tv_latest_awake);

        horizontalView = (AutoLocateHorizontalView) view.findViewById(R.id.auto_locate_horizontal_view);
    }

    /**
     * 获取 前一年至当前，所有月份
     */
    private void getMonthArr() {
        // New lists replace the field values, so each call starts from empty lists.
        monthArr = new ArrayList<>();
        totalSleepTimeArr = new ArrayList<>();
        deepSleepTimeArr = new ArrayList<>();
        lightSleepTimeArr = new ArrayList<>();
        earliestSleepArr = new ArrayList<>();
        earliestAwakeArr = new ArrayList<>();
        latestSleepArr = new ArrayList<>();
        latestAwakeArr = new ArrayList<>();
        validDayArr = new ArrayList<>();
        /**
         * 获取前一年月份数
         */
        for (int i = -11; i < 1; i++) {
            // Offsets -11 through 0 passed to CalendarUtil.getMonth give twelve keys, with offset
            // 0 last; the first four characters are parsed as the year and the next two as the
            // month.
            String month = CalendarUtil.getMonth(i);
            int day = CalendarUtil.dayCntOfMonth(Integer.valueOf(month.substring(0, 4)), Integer.valueOf(month.substring(4, 6)));
            monthArr.add(month);
        }

        /**
         * 初始化
         */
        int size = monthArr.size();
        for (int i = 0; i < size; i++) {
            // Zero placeholders let the listener index every position before the data arrives.
            totalSleepTimeArr.add(0);
            deepSleepTimeArr.add(0);
            lightSleepTimeArr.add(0);

            earliestSleepArr.add(0);
            earliestAwakeArr.add(0);
            latestSleepArr.add(0);
            latestAwakeArr.add(0);

            //  30日
            validDayArr.add(30);
        }
    }

    private class asyncTaskInitData extends AsyncTask<Integer, Integer, ArrayList<SleepDataArrayInfo>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<SleepDataArrayInfo> doInBackground(Integer... integers) {

            // Wraps a single SleepDataArrayInfo; onPostExecute reads only index 0.
            ArrayList<SleepDataArrayInfo> sleepDataArrayInfoArrayList = new ArrayList<>();

            List<Integer> tmpTotalSleepTimeArr = new ArrayList<>();
            List<Integer> tmpDeepSleepTimeArr = new ArrayList<>();
            List<Integer> tmpLightSleepTimeArr = new ArrayList<>();

            List<Integer> tmpEarliestSleepArr = new ArrayList<>();//入睡最早时间(分钟)
            List<Integer> tmpEarliestAwakeArr = new ArrayList<>();//醒来最早时间
            List<Integer> tmpLatestSleepArr = new ArrayList<>();//入睡最晚时间
            List<Integer> tmpLatestAwakeArr = new ArrayList<>();//醒来最晚时间

            List<Integer> tmpValidDayArr = new ArrayList<>();

            long startTime1 = System.currentTimeMillis();
            /***
             * 查询
             */
            int size = monthArr.size();
            mySQLOperate = UTESQLOperate.getInstance(mContext);
            List<SleepTimeInfo> sleepTimeInfoList = mySQLOperate.queryAllSleepInfo();

            // A null query result returns null, so onPostExecute leaves the placeholders in place.
            if (sleepTimeInfoList == null) {
                return null;
            }

            int sleepTimeInfoListSize = sleepTimeInfoList.size();
            /**
             * 遍历月
             */
            for (int i = 0; i < size; i++) {
                // Builds an integer yyyyMMdd window for the month: for a 30-day month it runs from
                // its yyyyMM01 to its yyyyMM30, and integer order matches date order. Every month
                // rescans the full record list.
                String month = monthArr.get(i);
                String monthPrefix = month.substring(0, 6);
                int dayCount = CalendarUtil.dayCntOfMonth(month);
                int startCal = Integer.valueOf(monthPrefix + "01");
                int endCal = Integer.valueOf(monthPrefix + String.valueOf(dayCount));

                int tmpTotalValue = 0;
                int tmpDeepValue = 0;
                int tmpLightValue = 0;
                int tmpValidDay = 0;//按天数

                int tmpEarliestSleepValue = 0, tmpEarliestAwakeValue = 0;//24小时格式的分钟数   如：1:10---->70
                int tmpLatestSleepValue = 0, tmpLatestAwakeValue = 0;


                /**
                 * 遍历天，查找睡眠时间
                 */
                for (int i1 = 0; i1 < sleepTimeInfoListSize; i1++) {
                    /**
                     * 获取当前日期相关数据
                     */
                    String curDayStr = sleepTimeInfoList.get(i1).getCalendar();
                    // Skips records whose calendar is null, equals the literal "calendar", or is
                    // not eight characters long, so Integer.valueOf only sees yyyyMMdd strings.
                    if (curDayStr == null || curDayStr.equals("calendar") || curDayStr.length() != 8) {
                        continue;
                    }

                    int tmpSleepTotalTime = sleepTimeInfoList.get(i1).getSleepTotalTime();
                    int tmpDeepTime = sleepTimeInfoList.get(i1).getDeepTime();
                    int tmpLightTime = sleepTimeInfoList.get(i1).getLightTime();
                    int tmpBeginTime = sleepTimeInfoList.get(i1).getBeginTime();
                    int tmpEndTime = sleepTimeInfoList.get(i1).getEndTime();

                    int calendar = Integer.valueOf(curDayStr);
                    // Each record inside the window adds its minutes to the sums and counts as one
                    // valid day.
                    if (calendar >= startCal && calendar <= endCal) {
                        tmpTotalValue += tmpSleepTotalTime;
                        tmpDeepValue += tmpDeepTime;
                        tmpLightValue += tmpLightTime;
                        tmpValidDay++;

                    /**
                     * 判断是否为跨天
                     */
                        if (tmpBeginTime >= 0 && tmpBeginTime < 720) {//24小时格式   在12点之前睡觉   12点以后醒过来     跨天
                            // Begin times before noon (0 to 719) are moved to the next day. For
                            // example, 00:30 = 30 becomes 1470, which ranks later than 23:00 =
                            // 1380 when finding the latest sleep. Begin times from 720 upward stay
                            // unchanged.
                            tmpBeginTime += 1440;
                        }
                        /**
                         * 计算同一个月中，最早入睡、醒来时间和最晚入睡、醒来时间
                         */
                        if (tmpValidDay == 1) {//第一天
                            // The first matching record seeds all four extremes, so the min/max
                            // checks start from real data. Months with no match keep 0.
                            tmpLatestSleepValue = tmpEarliestSleepValue = tmpBeginTime;//默认为最晚入睡时间
                            tmpLatestAwakeValue = tmpEarliestAwakeValue = tmpEndTime;//默认为最晚醒来时间
                        }

                        // Begin times are compared after the noon shift; end times are compared as
                        // stored.
                        if (tmpBeginTime >= tmpLatestSleepValue) {
                            tmpLatestSleepValue = tmpBeginTime;
                        }

                        if (tmpBeginTime <= tmpEarliestSleepValue) {
                            tmpEarliestSleepValue = tmpBeginTime;
                        }

                        if (tmpEndTime >= tmpLatestAwakeValue) {
                            tmpLatestAwakeValue = tmpEndTime;
                        }

                        if (tmpEndTime <= tmpEarliestAwakeValue) {
                            tmpEarliestAwakeValue = tmpEndTime;
                        }
                    }

                    // 有效天数达到当月天数即停止查找
                    if (tmpValidDay >= dayCount) {
                        // Stops reading records once the month has as many matches as it has days;
                        // any later records are not read for this month.
                        break;
                    }
                }

                // Values shifted past a full day are wrapped back: 1470 becomes 30, shown as
                // 00:30.
                if (tmpEarliestSleepValue >= 1440) {
                    tmpEarliestSleepValue -= 1440;
                }
                if (tmpLatestSleepValue >= 1440) {
                    tmpLatestSleepValue -= 1440;
                }
                if (tmpEarliestAwakeValue >= 1440) {
                    tmpEarliestAwakeValue -= 1440;
                }
                if (tmpLatestAwakeValue >= 1440) {
                    tmpLatestAwakeValue -= 1440;
                }

                // Appended in month order, so index i matches monthArr index i.
                tmpTotalSleepTimeArr.add(tmpTotalValue);
                tmpDeepSleepTimeArr.add(tmpDeepValue);
                tmpLightSleepTimeArr.add(tmpLightValue);

                tmpEarliestSleepArr.add(tmpEarliestSleepValue);
                tmpEarliestAwakeArr.add(tmpEarliestAwakeValue);
                tmpLatestSleepArr.add(tmpLatestSleepValue);
                tmpLatestAwakeArr.add(tmpLatestAwakeValue);

                tmpValidDayArr.add(tmpValidDay);

            }

            // monthArr is handed over as the field's own list object.
            sleepDataArrayInfoArrayList.add(new SleepDataArrayInfo(tmpTotalSleepTimeArr, tmpDeepSleepTimeArr, tmpLightSleepTimeArr, tmpEarliestSleepArr, tmpEarliestAwakeArr, tmpLatestSleepArr, tmpLatestAwakeArr, monthArr, tmpValidDayArr));
            return sleepDataArrayInfoArrayList;
        }

        @Override
        protected void onPostExecute(ArrayList<SleepDataArrayInfo> sleepDataArrayInfoArrayList) {
            super.onPostExecute(sleepDataArrayInfoArrayList);

            // A null result keeps the placeholder lists.
            if (sleepDataArrayInfoArrayList == null) {
                return;
            }

            totalSleepTimeArr = new ArrayList<>();
            deepSleepTimeArr = new ArrayList<>();
            lightSleepTimeArr = new ArrayList<>();

            earliestSleepArr = new ArrayList<>();
            earliestAwakeArr = new ArrayList<>();
            latestSleepArr = new ArrayList<>();
            latestAwakeArr = new ArrayList<>();

            // The fields now point to the task's lists, so the selection listener reads loaded
            // values.
            totalSleepTimeArr = sleepDataArrayInfoArrayList.get(0).getTotalSleepTimeArr();
            deepSleepTimeArr = sleepDataArrayInfoArrayList.get(0).getDeepSleepTimeArr();
            lightSleepTimeArr = sleepDataArrayInfoArrayList.get(0).getLightSleepTimeArr();

            earliestSleepArr = sleepDataArrayInfoArrayList.get(0).getEarliestSleepArr();
            earliestAwakeArr = sleepDataArrayInfoArrayList.get(0).getEarliestAwakeArr();
            latestSleepArr = sleepDataArrayInfoArrayList.get(0).getLatestSleepArr();
            latestAwakeArr = sleepDataArrayInfoArrayList.get(0).getLatestAwakeArr();

            validDayArr = sleepDataArrayInfoArrayList.get(0).getValidDayArr();

            // A new adapter is built because the first one received the placeholder list, and the
            // field now refers to a different list.
            barAdapter = new SleepMonthListViewAdapter(mContext, totalSleepTimeArr, monthArr);
            horizontalView.setAdapter(barAdapter);
        }
    }


    /**
     * Pads to two digits: 7 becomes "07" and 45 stays "45".
     */
    private String timeFormat(int value) {
        return value < 10 ? "0" + value : value + "";
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page record that onResume starts; both use the same page name.
        MobclickAgent.onPageEnd("SleepMonthFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SleepMonthFragment");
    }
}
