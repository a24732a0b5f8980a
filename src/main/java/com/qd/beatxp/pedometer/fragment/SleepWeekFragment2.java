/*
 * Shows a year of weekly sleep statistics as a horizontally scrolling bar chart, with a summary
 * panel for the selected week. onCreateView builds 52 week ranges and zero-filled parallel lists,
 * attaches an adapter over them at once, and starts a background task that reads every stored
 * sleep record and totals it per week. When that task finishes, it swaps the field lists for the
 * computed ones and installs a fresh adapter, so bar heights are rescaled to the real totals. The
 * selection listener reads the same index from every parallel list to fill in averages and the
 * earliest and latest sleep and wake times.
 */
package com.qd.beatxp.pedometer.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qd.beatxp.pedometer.customview.AutoLocateHorizontalView;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.info.SleepDataArrayInfo;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.CalendarUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class SleepWeekFragment2 extends Fragment {
    private final String TAG = "SleepWeekFragment2";
    /**
     * Parallel per-week lists: index i in each refers to the same range as weekArr.get(i), and all
     * are replaced together when background loading completes.
     */
    private List<Integer> totalSleepTimeArr = new ArrayList<>();
    private List<Integer> deepSleepTimeArr = new ArrayList<>();
    private List<Integer> lightSleepTimeArr = new ArrayList<>();
    private List<Integer> earliestSleepArr = new ArrayList<>();
    private List<Integer> earliestAwakeArr = new ArrayList<>();
    private List<Integer> latestSleepArr = new ArrayList<>();
    private List<Integer> latestAwakeArr = new ArrayList<>();
    /**
     * Count of days with matching records for each week; the placeholders start at 7.
     */
    private List<Integer> validDayArr = new ArrayList<>();
    /**
     * Week ranges, oldest first, each made of an 8-character start, a tilde and an 8-character
     * end, which is the layout the substring calls rely on.
     */
    private List<String> weekArr = new ArrayList<>();
    private UTESQLOperate mySQLOperate;
    private View view;
    private Context mContext;
    private TextView calendar, avg_sleep_hour, avg_sleep_minute, avg_deep_sleep_hour, avg_deep_sleep_minute;
    private TextView avg_light_sleep_hour, avg_light_sleep_minute, tv_earliest_sleep, tv_latest_sleep;
    private TextView tv_earliest_awake, tv_latest_awake;
    private AutoLocateHorizontalView horizontalView;
    private SleepWeekListViewAdapter barAdapter;
    private int itemCount = 7;//展示在屏幕上item个数，最好是奇数

    public SleepWeekFragment2() {
    }

    public static SleepWeekFragment2 getInstance() {
        SleepWeekFragment2 fragment = new SleepWeekFragment2();
        LogUtils.i("SleepWeekFragment2 getInstance");
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is captured here, before onCreateView, because both adapters and the
        // database query use it.
        this.mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.sleep_week_fragment, container, false);
        // Views must be looked up before the listener below writes to them. weekArr must be filled
        // before the adapter is created, because the adapter's item count is weekArr.size().
        initView();
        getWeekArr();
        // The task runs while the chart is first shown over the zero placeholders; its result
        // replaces the adapter later.
        new asyncTaskInitData().execute();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidthPx = dm.widthPixels;
        int screenHighPx = dm.heightPixels;
        //根据屏幕分辨率动态适配一屏显示的条目数
        if (screenWidthPx < 720) {
            // Screens narrower than 720 px show five bars instead of seven.
            itemCount = 5;
        }
        barAdapter = new SleepWeekListViewAdapter(mContext, totalSleepTimeArr, weekArr);
        // 设置屏幕默认显示的item个数
        horizontalView.setItemCount(itemCount);
        // 52 weeks are built, indices 0 to 51, with the current week last, so position 51 opens
        // the chart on the current week.
        horizontalView.setInitPos(51);
        horizontalView.setBgColor(true);
        horizontalView.setAdapter(barAdapter);
        horizontalView.setOnSelectedPositionChangedListener(new AutoLocateHorizontalView.OnSelectedPositionChangedListener() {
            @Override
            public void selectedPositionChanged(int pos) {
                String start, end;
                // Clamps pos to the last index; with 52 weeks, any pos above 51 becomes 51.
                if (pos > (weekArr.size() - 1)) {
                    pos = weekArr.size() - 1;
                }
                // Characters 0 to 7 are the start date and 9 to 16 the end date; index 8 is the
                // tilde.
                start = weekArr.get(pos).substring(0, 8);
                end = weekArr.get(pos).substring(9, 17);
                calendar.setText(CalendarUtil.displayDateFormat(start)
                        + "~" + CalendarUtil.displayDateFormat(end));

                int days = validDayArr.get(pos);
                int avgTotal, avgDeep, avgLight;
                // A week with no records would divide by zero. Its totals are 0, so using 7 still
                // shows averages of 0.
                if (days == 0) {
                    days = 7;
                }
                // Averages are minutes per recorded day, split into hours and minutes: 2520
                // minutes over 6 days gives 420, shown as 07 and 00.
                avgTotal = totalSleepTimeArr.get(pos) / days;
                avgDeep = deepSleepTimeArr.get(pos) / days;
                avgLight = lightSleepTimeArr.get(pos) / days;
                avg_sleep_hour.setText(timeFormat(avgTotal / 60));
                avg_sleep_minute.setText(timeFormat(avgTotal % 60));
                avg_deep_sleep_hour.setText(timeFormat(avgDeep / 60));
                avg_deep_sleep_minute.setText(timeFormat(avgDeep % 60));
                avg_light_sleep_hour.setText(timeFormat(avgLight / 60));
                avg_light_sleep_minute.setText(timeFormat(avgLight % 60));

                int earliestSleepHour, earliestSleepMin, earliestAwakeHour, earliestAwakeMin,
                        latestSleepHour, latestSleepMin, latestAwakeHour, latestAwakeMin;
                // Each value is minutes after midnight, already reduced by the loader if it
                // reached 1440; for example, 1410 is shown as 23:30.
                earliestSleepHour = earliestSleepArr.get(pos) / 60;
                earliestSleepMin = earliestSleepArr.get(pos) % 60;

                earliestAwakeHour = earliestAwakeArr.get(pos) / 60;
                earliestAwakeMin = earliestAwakeArr.get(pos) % 60;

                latestSleepHour = latestSleepArr.get(pos) / 60;
                latestSleepMin = latestSleepArr.get(pos) % 60;

                latestAwakeHour = latestAwakeArr.get(pos) / 60;
                latestAwakeMin = latestAwakeArr.get(pos) % 60;

                String hour1, min1, hour2, min2, hour3, min3, hour4, min4;
                hour1 = timeFormat(earliestSleepHour);
                min1 = timeFormat(earliestSleepMin);
                hour2 = timeFormat(earliestAwakeHour);
                min2 = timeFormat(earliestAwakeMin);
                hour3 = timeFormat(latestSleepHour);
                min3 = timeFormat(latestSleepMin);
                hour4 = timeFormat(latestAwakeHour);
                min4 = timeFormat(latestAwakeMin);
                tv_earliest_sleep.setText(hour1 + ":" + min1);
                tv_earliest_awake.setText(hour2 + ":" + min2);
                tv_latest_sleep.setText(hour3 + ":" + min3);
                tv_latest_awake.setText(hour4 + ":" + min4);

                LogUtils.i("总睡眠=" + totalSleepTimeArr.get(pos) + ",deep=" + deepSleepTimeArr.get(pos) + ",light=" + lightSleepTimeArr.get(pos));
            }
        });
        horizontalView.setY(0);
        return view;
    }

    private void initView() {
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
     * Builds the 52 week ranges ending with the current week, then pads every statistics list to
     * the same length. For i from currenWeek - 51 to currenWeek, each_week runs from -357 to 0 in
     * steps of 7. Each range spans the offsets 1 - currentWeekNum through 7 - currentWeekNum,
     * shifted by each_week; with currentWeekNum 3, the last range uses offsets -2 to 4.
     */
    private void getWeekArr() {
        String currentDay = CalendarUtil.getMonth(0);
        int currenWeek = CalendarUtil.getWeekOfMonth(currentDay);//当前周数
        int currentWeekNum = CalendarUtil.getDayOfWeek(currentDay);//当前周几
        String date;
        for (int i = (currenWeek + 1) - 52; i < (currenWeek + 1); i++) {//最近52周
            int each_week = (i - currenWeek) * 7;//加减天数
            date = CalendarUtil.getCalendar(1 - currentWeekNum + each_week) + "~" + CalendarUtil.getCalendar(7 - currentWeekNum + each_week);
            weekArr.add(date);
        }

        int weekSize = weekArr.size();
        // Placeholders keep every list the size of weekArr, so the listener can index all of them
        // before the task delivers data; validDayArr starts at 7 rather than 0.
        for (int i = 0; i < weekSize; i++) {
            totalSleepTimeArr.add(0);
            deepSleepTimeArr.add(0);
            lightSleepTimeArr.add(0);
            earliestSleepArr.add(0);
            earliestAwakeArr.add(0);
            latestSleepArr.add(0);
            latestAwakeArr.add(0);
            validDayArr.add(7);
        }
    }

    /**
     * Pads to two digits: 7 becomes "07", while 12 stays "12".
     */
    private String timeFormat(int time) {
        String stringTime = "";
        if (time < 10) {
            stringTime = "0" + time;
        } else {
            stringTime = time + "";
        }
        return stringTime;
    }

    /**
     * Loads the weekly totals off the main thread and hands them to onPostExecute in a one-element
     * list; it returns null only when the database query returns null.
     */
    private class asyncTaskInitData extends AsyncTask<Integer, Integer, ArrayList<SleepDataArrayInfo>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<SleepDataArrayInfo> doInBackground(Integer... params) {
            ArrayList<SleepDataArrayInfo> list = new ArrayList<>();
            List<Integer> tempTotalArr = new ArrayList<>();
            List<Integer> tempDeepArr = new ArrayList<>();
            List<Integer> tempLightArr = new ArrayList<>();
            List<Integer> tempEarliestSleepArr = new ArrayList<>();
            List<Integer> tempEarliestAwakeArr = new ArrayList<>();
            List<Integer> tempLatestSleepArr = new ArrayList<>();
            List<Integer> tempLatestAwakeArr = new ArrayList<>();
            List<Integer> tempValidDayArr = new ArrayList<>();

            long l1 = System.currentTimeMillis();
            int weekSize = weekArr.size();
            int days = 0;
            int totalTime, deepTime, lightTime, startTime, endTime, calendarTime;
            mySQLOperate = UTESQLOperate.getInstance(mContext);
            // The whole table is fetched once and then rescanned for each of the 52 weeks.
            List<SleepTimeInfo> listSleep = mySQLOperate.queryAllSleepInfo();//返回的是所有睡眠数据列表
            if (listSleep == null) {
                return null;
            }
            int sizeSleep = listSleep.size();

            LogUtils.i("kade数据库list的size=" + listSleep.size() + ",weekSize=" + weekSize);
            for (int i = 0; i < weekSize; i++) {
                String week = weekArr.get(i);
                // Week bounds become integers so record dates can be range-checked numerically,
                // inclusive at both ends.
                int startWeek = Integer.valueOf(week.substring(0, 8));
                int endWeek = Integer.valueOf(week.substring(9, 17));
                totalTime = 0;
                deepTime = 0;
                lightTime = 0;

                days = 0;
                int earliestSleepTime = 0;
                int latestSleepTime = 0;
                int earliestAwakeTime = 0;
                int latestAwakeTime = 0;

                for (int j = 0; j < sizeSleep; j++) {
                    String sleepCalendar = listSleep.get(j).getCalendar();
                    // Records with a missing date, the literal "calendar", or a date that is not 8
                    // characters long are skipped before Integer.valueOf runs on them.
                    if (sleepCalendar == null || sleepCalendar.equals("calendar") || sleepCalendar.length() != 8) {
                        continue;
                    }
                    int total = listSleep.get(j).getSleepTotalTime();
                    int deep = listSleep.get(j).getDeepTime();
                    int ligth = listSleep.get(j).getLightTime();
                    startTime = listSleep.get(j).getBeginTime();
                    endTime = listSleep.get(j).getEndTime();
                    calendarTime = Integer.valueOf(sleepCalendar);
                    if (calendarTime >= startWeek && calendarTime <= endWeek) {
                        totalTime += total;
                        deepTime += deep;
                        lightTime += ligth;
                        days++;
                        // Bedtimes before noon are moved into the next day so they sort after
                        // evening ones: 23:00 is 1380 and 00:30 becomes 1470, which makes 00:30
                        // the latest bedtime.
                        if (startTime >= 0 && startTime < 12 * 60) {//加一天
                            startTime += 24 * 60;
                        }
                        // The first matching record seeds all four extremes, so later comparisons
                        // never measure against the initial 0.
                        if (days == 1) {
                            earliestSleepTime = startTime;
                            latestSleepTime = earliestSleepTime;
                            earliestAwakeTime = endTime;
                            latestAwakeTime = earliestAwakeTime;
                        }
                        if (startTime >= latestSleepTime) {
                            latestSleepTime = startTime;
                        }
                        if (startTime <= earliestSleepTime) {
                            earliestSleepTime = startTime;
                        }
                        if (endTime >= latestAwakeTime) {
                            latestAwakeTime = endTime;
                        }
                        if (endTime <= earliestAwakeTime) {
                            earliestAwakeTime = endTime;
                        }
                    }
                    // A week's scan ends as soon as seven matching records have been counted, so
                    // days never exceeds 7.
                    if (days >= 7) {
                        break;
                    }
                }

                // Undoes the next-day shift so values read as minutes after midnight again; for
                // example, 1470 goes back to 30.
                if (earliestSleepTime >= 24 * 60) {
                    earliestSleepTime -= 24 * 60;
                }
                if (latestSleepTime >= 24 * 60) {
                    latestSleepTime -= 24 * 60;
                }
                if (earliestAwakeTime >= 24 * 60) {
                    earliestAwakeTime -= 24 * 60;
                }
                if (latestAwakeTime >= 24 * 60) {
                    latestAwakeTime -= 24 * 60;
                }
                tempTotalArr.add(totalTime);
                tempDeepArr.add(deepTime);
                tempLightArr.add(lightTime);
                tempEarliestSleepArr.add(earliestSleepTime);
                tempEarliestAwakeArr.add(earliestAwakeTime);
                tempLatestSleepArr.add(latestSleepTime);
                tempLatestAwakeArr.add(latestAwakeTime);
                tempValidDayArr.add(days);
            }
            long l2 = System.currentTimeMillis();
            LogUtils.i("整理数据耗时=" + (l2 - l1));
            // The result carries weekArr itself, together with the new per-week lists in the same
            // order.
            list.add(new SleepDataArrayInfo(tempTotalArr, tempDeepArr, tempLightArr,
                    tempEarliestSleepArr, tempEarliestAwakeArr, tempLatestSleepArr,
                    tempLatestAwakeArr, weekArr, tempValidDayArr));
            return list;
        }

        @Override
        protected void onPostExecute(ArrayList<SleepDataArrayInfo> list) {
            super.onPostExecute(list);
            // With no query result, the placeholders and the first adapter stay in place.
            if (list == null) {
                return;
            }
            totalSleepTimeArr = new ArrayList<>();
            deepSleepTimeArr = new ArrayList<>();
            lightSleepTimeArr = new ArrayList<>();
            earliestSleepArr = new ArrayList<>();
            earliestAwakeArr = new ArrayList<>();
            latestSleepArr = new ArrayList<>();
            latestAwakeArr = new ArrayList<>();
            // The field lists are swapped for the computed ones so the selection listener reads
            // real data from now on.
            totalSleepTimeArr = list.get(0).getTotalSleepTimeArr();
            deepSleepTimeArr = list.get(0).getDeepSleepTimeArr();
            lightSleepTimeArr = list.get(0).getLightSleepTimeArr();
            earliestSleepArr = list.get(0).getEarliestSleepArr();
            earliestAwakeArr = list.get(0).getEarliestAwakeArr();
            latestSleepArr = list.get(0).getLatestSleepArr();
            latestAwakeArr = list.get(0).getLatestAwakeArr();
            validDayArr = list.get(0).getValidDayArr();
            // A new adapter is needed because the bar-scale maximum is computed only in the
            // adapter constructor.
            barAdapter = new SleepWeekListViewAdapter(mContext, totalSleepTimeArr, weekArr);
            horizontalView.setAdapter(barAdapter);
        }
    }

}
