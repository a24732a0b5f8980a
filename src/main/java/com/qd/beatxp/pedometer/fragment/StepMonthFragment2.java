/*
 * Shows step statistics for the last twelve months as a scrollable bar chart with a summary panel.
 * getMonthArr first builds twelve month labels, oldest first, along with zero-filled placeholder
 * lists. The chart is shown immediately with these placeholders while an AsyncTask loads every
 * daily record from the database and totals steps, calories, distance and the number of recorded
 * days for each month. On the UI thread, onPostExecute then replaces the field lists and the chart
 * adapter. The selection listener reads these shared lists to show the average daily steps, the
 * percentage of the daily goal, the distance and the calories for the centred month.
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
import com.yc.pedometer.column.PedometerUtils;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.info.StepDataArrayInfo;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.UnitUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class StepMonthFragment2 extends Fragment {
    /**
     * Used only as the log prefix in getInstance.
     */
    private final String TAG = "StepWeekFragment";
    private List<Integer> stepArr = new ArrayList<>();
    private List<Float> caloriesArr = new ArrayList<>();
    private List<Float> distanceArr = new ArrayList<>();
    /**
     * Holds, for each month, the number of daily records found. It starts at 30 for every month so
     * the placeholder averages divide by a non-zero count.
     */
    private List<Integer>  validDayArr = new ArrayList<>();//每月多少天有效数据
    private List<String> monthArr = new ArrayList<>();
    private Context mContext;
    private UTESQLOperate mySQLOperate;
    private View view;
    private TextView calendar, tv_step, tv_goal, tv_distance,tv_calories,distance_unit;
    private AutoLocateHorizontalView horizontalView;
    private StepMonthListViewAdapter barAdapter;

    public static StepMonthFragment2 getInstance() {
        StepMonthFragment2 instance = new StepMonthFragment2();
        LogUtils.i(instance.TAG + " getInstance");
        return instance;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity serves as the context for the views, the database and the unit
        // helpers used by the later callbacks.
        mContext = this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initView must run before any view field is used, and getMonthArr must
        // fill monthArr before both the background task and the adapter read it.
        view = inflater.inflate(R.layout.month_stati_fragemt, container, false);
        initView();
        getMonthArr();

        // The task runs while the chart is built with zero placeholders; onPostExecute later swaps
        // in an adapter holding the real totals.
        new aysncTaskInitData().execute();
        /**
         *可滚动的条形统计图
         */
        barAdapter = new StepMonthListViewAdapter(mContext, stepArr, monthArr);
        // Seven bars are visible at once, and an odd count lets one bar sit in the centre as the
        // selection. Position 11 is the last of the twelve months, the current one.
        horizontalView.setItemCount(7);// 奇数
        horizontalView.setInitPos(11);
        horizontalView.setBgColor(false);
        horizontalView.setAdapter(barAdapter);
        horizontalView.setOnSelectedPositionChangedListener(new AutoLocateHorizontalView.OnSelectedPositionChangedListener() {//每次滑动控件会实时调用
            @Override
            public void selectedPositionChanged(int pos) {
                int tempPos = pos;
                // Clamps the position to the last month index so the list lookups below stay in
                // range.
                if (pos > monthArr.size() - 1){
                    tempPos = monthArr.size() - 1;
                }
                int step = stepArr.get(tempPos);    //当月步数
                String week = monthArr.get(tempPos); //当月日期
                int validDay = validDayArr.get(tempPos);//有效天数
                // A month with no recorded days also has zero totals, so dividing by 30 still
                // gives an average of 0 instead of a division by zero.
                if(validDay == 0) validDay = 30;//防止除0
                // Rounds half up, for example 100000 steps over 30 days gives 3333.33 + 0.5, which
                // truncates to 3333.
                int averageStep = (int)((step / (float)validDay) + 0.5f);    //平均步数
                // Gives the average as a rounded percentage of the daily target, for example 3333
                // * 100 / 6000 = 55.55, plus 0.5, which truncates to 56 percent.
                int progress = (int)(((averageStep * 100/ (float)SPUtil.getInstance().getTodayStepsTargetInt())) + 0.5f);
                calendar.setText(CalendarUtil.subMonth(mContext, monthArr.get(tempPos)));
                tv_step.setText(averageStep + "");
                tv_goal.setText(StringUtil.getInstance().getStringResourcesPercent(progress));
                float setDistance = distanceArr.get(tempPos);
                // Distances are totalled in kilometres and converted only for display. The
                // distance is rounded to two decimals and calories to one.
                if (!PedometerUtils.getInstance(mContext).isMetrice()) {
                    setDistance = UnitUtils.kmToMale(setDistance);
                }
                tv_distance.setText(TempratureUtils.getInstance().roundingToFloat(2,setDistance)+"");
                tv_calories.setText(TempratureUtils.getInstance().roundingToFloat(1,caloriesArr.get(tempPos))+"");
            }
        });
        horizontalView.setY(0);
        return view;
    }

    private void initView() {
        calendar = view.findViewById(R.id.calendar);
        tv_step = view.findViewById(R.id.tv_step);
        tv_goal = view.findViewById(R.id.tv_goal);
        tv_distance = view.findViewById(R.id.tv_distance);
        tv_calories = view.findViewById(R.id.tv_calories);
        distance_unit = view.findViewById(R.id.distance_unit);
        horizontalView = view.findViewById(R.id.auto_locate_horizontal_view);

        // The unit label is set once here and must agree with the conversion check made in the
        // selection listener.
        if( PedometerUtils.getInstance(mContext).isMetrice()){
            String distanceName = StringUtil.getInstance().getStringResources(R.string.kilometers);
            distance_unit.setText(distanceName);
        }else{
            String distanceName = StringUtil.getInstance().getStringResources(R.string.units_imperial);
            distance_unit.setText(distanceName);
        }
    }


    /**
     * Offsets -11 to 0 give the twelve months oldest first, so the current month is index 11. All
     * five lists are recreated so that their indexes line up one to one.
     */
    private void getMonthArr() {
        monthArr = new ArrayList<>();
        stepArr = new ArrayList<>();
        caloriesArr = new ArrayList<>();
        distanceArr = new ArrayList<>();
        validDayArr = new ArrayList<>();
        for(int i = (-11);i < 1;i++){
            String month =  CalendarUtil.getMonth(i);
            monthArr.add(month);
        }
        int size = monthArr.size();
        for (int i = 0; i  < size; i++){
            stepArr.add(0);
            caloriesArr.add(0f);
            distanceArr.add(0f);
            validDayArr.add(30);
        }
    }

    /**
     * The task returns a one-element list wrapping a single StepDataArrayInfo that holds all the
     * per-month lists, or null if the query fails.
     */
    private class aysncTaskInitData extends AsyncTask<Integer, Integer, ArrayList<StepDataArrayInfo>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<StepDataArrayInfo> doInBackground(Integer... btns) {
            //新建集合
            ArrayList<StepDataArrayInfo> list = new ArrayList<>();
            // These locals shadow the fields of the same name, so the lists the selection listener
            // reads stay unchanged until onPostExecute assigns the new ones.
            List<Integer> stepArr = new ArrayList<>();
            List<Float> caloriesArr = new ArrayList<>();
            List<Float> distanceArr = new ArrayList<>();
            List<Integer>  validDayArr = new ArrayList<>();//每月（天）有效数据数量
            long starTime = System.currentTimeMillis();

            int size = monthArr.size();
            mySQLOperate = UTESQLOperate.getInstance(mContext);
            List<StepOneDayAllInfo> stepSqlInfoList = mySQLOperate.queryStepAllDayDetails();
            // A null query result yields null, and onPostExecute then leaves the placeholder zeros
            // in place.
            if(stepSqlInfoList == null) return null;
            int sqlSize = stepSqlInfoList.size();
            for(int position = 0; position < size; position ++) {//最近12月判断每天数据
                String dateTime = monthArr.get(position);
                // Treats the first six characters as year and month. For example, "202403" with 31
                // days gives the integer range 20240301 to 20240331.
                String subStr = dateTime.substring(0,6);//获取年月过滤掉日数据
                int daysOfMonth = CalendarUtil.dayCntOfMonth(dateTime);
                int itemStartTime = Integer.valueOf( subStr + "01");//获取每月1号
                int itemEndTime = Integer.valueOf( subStr + daysOfMonth);//获取每月最后一天
                int totalStep = 0;
                float totalCalories = 0f;
                float totalDistance= 0f;
                int totalValidDay = 0;
                // Every month scans the whole record list, so twelve full passes are made in
                // total.
                for (int sqlPosition = 0; sqlPosition < sqlSize; sqlPosition++) {//查询当月数据
                    //时间
                     String day = stepSqlInfoList.get(sqlPosition).getCalendar();
                    if (day == null || day.equals("calendar")) {
                        continue;
                    }
                    // Only eight-character dates are parsed, since the integer range comparison
                    // below depends on the yyyyMMdd shape.
                    if (day.length() != 8) {//判断异常时间
                        continue;
                    }
                    int step = stepSqlInfoList.get(sqlPosition).getStep();
                    float calories = stepSqlInfoList.get(sqlPosition).getCalories();
                    float distance = stepSqlInfoList.get(sqlPosition).getDistance();
                    int allDay = Integer.valueOf(day);
                    // Eight-digit yyyyMMdd integers sort in date order, so an inclusive range
                    // check selects the days of one month.
                    if (allDay >= itemStartTime && allDay <=itemEndTime){
                        totalStep += step;
                        totalCalories += calories;
                        totalDistance += distance;
                        totalValidDay  += 1;//有效数据 + 1
                        LogUtils.i("合适的日期= " + allDay + ",步数=" + totalStep + ",热量=" + totalCalories + ",距离=" + totalDistance+",validDay="+totalValidDay);
                    }
                    // Scanning for this month stops once it has as many matching records as the
                    // month has days. Each matching record counts as one day, even if two share a
                    // date.
                    if (totalValidDay >= daysOfMonth){//防止多余数据进入
                        break;
                    }
                }
                stepArr.add(totalStep);
                caloriesArr.add(totalCalories);
                distanceArr.add(totalDistance);
                validDayArr.add(totalValidDay);
            }
            long endTime = System.currentTimeMillis();
            LogUtils.i("整理数据耗时=" + (endTime - starTime));
            // monthArr is passed along as the same field list, so labels and totals keep matching
            // indexes.
            list.add(new StepDataArrayInfo(stepArr,caloriesArr,distanceArr, monthArr, validDayArr));
            return list;
        }

        @Override
        protected void onPostExecute(ArrayList<StepDataArrayInfo> stepInfoList) {
            super.onPostExecute(stepInfoList);
            if (stepInfoList == null) return;
            stepArr = new ArrayList<>();
            caloriesArr = new ArrayList<>();
            distanceArr = new ArrayList<>();

            stepArr = stepInfoList.get(0).getStepArr();
            caloriesArr = stepInfoList.get(0).getCaloriesArr();
            distanceArr = stepInfoList.get(0).getDistanceArr();
            validDayArr = stepInfoList.get(0).getValidDayArr();
            // A new adapter is needed because bar heights are scaled to the maximum, which is
            // computed only in the adapter's constructor.
            barAdapter = new StepMonthListViewAdapter(mContext, stepArr, monthArr);
            horizontalView.setAdapter(barAdapter);
        }
    }

}
