/*
 * Shows one day's step totals, an hourly bar chart and a list of walk and run segments for a day
 * picked by the shared offset GlobalVariable.stepDayPageCount, where 0 is today and each step up
 * is one day earlier. Every refresh goes through mHandler: onCreateView, the calendar arrows and
 * the broadcast receiver each post UPDATE_UI_MSG. The handler turns the offset into a date and
 * calls updateStepUI. updateStepUI reads the database, fills the text views and list adapter, and
 * calls initViewBarChart, which sets up the axes and then setData. The receiver is registered in
 * onCreateView and unregistered in onDestroy through the same mContext.
 */
package com.qd.beatxp.pedometer.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.qd.beatxp.pedometer.customview.CustomStepXValueFormatter;
import com.qd.beatxp.pedometer.customview.StepMarkerView;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sports.activity.HistoryActivity;
import com.umeng.analytics.MobclickAgent;
import com.yc.pedometer.amap.map3d.JsonObjectUntil;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.column.PedometerUtils;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.info.StepDayListViewInfo;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.info.StepOneHourInfo;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.DistanceUtils;
import com.yc.pedometer.utils.MetriceUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.UnitUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentStepDetailsDay extends Fragment implements View.OnClickListener {
    private final String TAG = "QZ";
    private Context mContext;
    /**
     * Read once in onCreateView and used only to decide whether updateStepUI converts distance to
     * miles; the unit label text is chosen separately from PedometerUtils in mFindViewById.
     */
    private boolean isMetriceUnit;//Metric or English units: kilometers, kg/cm
    //日步数总计
    public TextView totalStep;
    //总距离
    public TextView totalDistance;

    //总热量
    public TextView totalCalories;
    public TextView totalDistance_unit;
    private ImageView calendar_back, calendar_ahead;
    public TextView tv_calendar;
    public TextView today_dynamic;
    private RelativeLayout rl_more;

    //无数据时所有小时的步数都为0
    private int[] oneHourStepZero = new int[24];

    private BarChart mBarChart;//柱形图

    private LinearLayout layout_listview;

    //listView步数详情适配器
    public StepDayListViewAdapter mStepDayListViewAdapter;
    //步数详情
    public ListView mListView;
    private TextView other_data_sources;
    //更新UI消息
    private final int UPDATE_UI_MSG = 1;
    /**
     * Shown for total steps, and for calories when the rounded value is negative.
     */
    private String zeroValue = "0";

    /**
     * Returns a new fragment on each call; no instance is cached.
     */
    public static FragmentStepDetailsDay getInstance() {
        FragmentStepDetailsDay sSleepDayFragment = new FragmentStepDetailsDay();
        LogUtils.i("StepDay4 getInstance");
        return sSleepDayFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume so the analytics page
        // time pairs up.
        MobclickAgent.onPageEnd("StepDay4");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("StepDay4");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is the host activity; the receiver registered on it below must be unregistered
        // on the same context in onDestroy.
        View view=inflater.inflate(R.layout.fragment_step_details_day, container, false);
        mContext = getActivity();

        final IntentFilter filter = new IntentFilter();
        filter.addAction("step_calendar_action_dizo");
        mContext.registerReceiver(mReceiver, filter);


        isMetriceUnit = MetriceUtils.getInstance().getMetrice();

        mFindViewById(view);
        mBarChart = (BarChart) view.findViewById(R.id.mBarChart);

        mBarChart.setNoDataTextColor(getContext().getColor(R.color.step_bg_color));

        //首先第一个参数传入要显示的日期
        GlobalVariable.stepDayPageCount = 0;
        // The offset is reset just above so the screen always opens on today; the update runs
        // later from the queue, after onCreateView has returned the view.
        mHandler.sendEmptyMessage(UPDATE_UI_MSG);

        layout_listview = (LinearLayout) view.findViewById(R.id.layout_listview);

        // For device type 1 the list and chart are hidden, but the data is still loaded into them
        // on each refresh.
        if (SPUtil.getInstance().getDeviceType() == 1) {
            layout_listview.setVisibility(View.GONE);
            mBarChart.setVisibility(View.INVISIBLE);
        }
        return  view;
    }

    /**
     * Builds a 24-slot array of steps per hour; each entry's time is in minutes since midnight, so
     * time 780 gives index 13. Entries whose hour index is 24 or more are dropped, a later entry
     * for the same hour overwrites an earlier one, and a null or empty list yields 24 zeros.
     */
    private int[] hourListToIntArray(List<StepOneHourInfo> stepOneHourInfoList) {
        int[] hourData = new int[24];
        if (stepOneHourInfoList != null && stepOneHourInfoList.size() > 0) {
            for (int i = 0; i < stepOneHourInfoList.size(); i++) {
                int index = stepOneHourInfoList.get(i).getTime() / 60;
                if (index < 24) {
                    hourData[index] = stepOneHourInfoList.get(i).getStep();
                }
            }
            return hourData;
        }
        return hourData;
    }

    /**
     * Binds the views and click listeners that updateStepUI and onClick rely on, so it must run
     * before the first UI message is handled.
     */
    private void mFindViewById(View view) {

        totalStep = (TextView) view.findViewById(R.id.totalStep);
        totalDistance = (TextView) view.findViewById(R.id.totalDistance);
        totalCalories = (TextView) view.findViewById(R.id.totalCalories);
        totalDistance_unit = (TextView) view.findViewById(R.id.totalDistance_unit);

        rl_more = (RelativeLayout) view.findViewById(R.id.rl_more);
        rl_more.setOnClickListener(this);


        today_dynamic = (TextView) view.findViewById(R.id.today_dynamic);

        tv_calendar = (TextView) view.findViewById(R.id.tv_calendar);
        calendar_back = (ImageView) view.findViewById(R.id.calendar_back);
        calendar_ahead = (ImageView) view.findViewById(R.id.calendar_ahead);

        calendar_back.setOnClickListener(this);
        calendar_ahead.setOnClickListener(this);

        if (PedometerUtils.getInstance(mContext).isMetrice()) {//这里只做将本地的计算单位显示出来
            String kmStr = StringUtil.getInstance().getStringResources(R.string.kilometers);
            totalDistance_unit.setText(kmStr);
        } else {
            String milesStr = StringUtil.getInstance().getStringResources(R.string.units_imperial);
            totalDistance_unit.setText(milesStr);
        }
        mListView = (ListView) view.findViewById(R.id.MyListView);

        other_data_sources = (TextView) view.findViewById(R.id.other_data_sources);
        other_data_sources.setOnClickListener(this);
        if (GetFunctionList.isSupportFunction_Fourth(0x400000)) {//支持三方数据接入
            other_data_sources.setVisibility(View.VISIBLE);
        } else {
            other_data_sources.setVisibility(View.GONE);
        }

    }

    /**
     * Zero state used when a day has no steps: the chart gets the all-zero array, so maxValue
     * stays at its 250 floor and the Y axis tops out at 300, and the list adapter gets a null
     * list.
     */
    private void resetToZero() {
        initViewBarChart(oneHourStepZero);
        mStepDayListViewAdapter = new StepDayListViewAdapter(mContext, null);
        mListView.setAdapter(mStepDayListViewAdapter);
        totalStep.setText(zeroValue);
        totalDistance.setText(DistanceUtils.getInstance().distanceToDisplay(0.0f));
        totalCalories.setText(TempratureUtils.getInstance().roundingToFloat(1, 0.0) + "");
    }

    /**
     * queryDate comes from CalendarUtil.getCalendar with the negated offset, and the header uses
     * displayDateFormat with the same value, so the title and the data always describe the same
     * day.
     */
    private void updateStepUI(String queryDate) {
        //今天时不能再向后翻页
        if (GlobalVariable.stepDayPageCount <= 0) {
            // Disabling clicks alone is not relied on: onClick also refuses to move the offset
            // below 0.
            calendar_ahead.setClickable(false);
        } else {
            calendar_ahead.setClickable(true);
        }


        // The offset is negated for CalendarUtil, so an offset of 3 shows the date three days
        // before today.
        tv_calendar.setText(CalendarUtil.displayDateFormat(-GlobalVariable.stepDayPageCount));

        // The query may return null when the database has no row for the day; that case is handled
        // below.
        StepOneDayAllInfo stepOneDayAllInfo = UTESQLOperate.getInstance(mContext).queryRunWalkInfo(queryDate);
        int totalStepValue = 0;
        if (stepOneDayAllInfo != null) {
            totalStepValue = stepOneDayAllInfo.getStep();

        }


        // A missing row and a row with zero or negative steps are treated the same way: the header
        // shows 0 items, everything is reset and the "more" row is hidden.
        if (stepOneDayAllInfo == null || totalStepValue <= 0) {
            LogUtils.d(TAG, "空");
            String stepDynamicStr = StringUtil.getInstance().getStringResources(R.string.today_dynamic);
            stepDynamicStr = String.format(stepDynamicStr, 0);
            today_dynamic.setText(stepDynamicStr);

            resetToZero();

            rl_more.setVisibility(View.GONE);
        } else {


            float calories = stepOneDayAllInfo.getCalories();
            // Calories are rounded to one decimal place before display.
            float roundingCalories = TempratureUtils.getInstance().roundingToFloat(1, calories);

            float distance = stepOneDayAllInfo.getDistance();

            String hourDetailsRun = stepOneDayAllInfo.getRunHourDetails();
            String hourDetailsWalk = stepOneDayAllInfo.getWalkHourDetails();
            String hourDetails = stepOneDayAllInfo.getHourDetails();
            LogUtils.d(TAG, "hourDetails " + hourDetails + ",walkHourDetails  =" + hourDetailsWalk + ",runHourDetails  =" + hourDetailsRun);


            // The combined hour details drive the bar chart, while the separate walk and run
            // details are merged into the segment list.
            List<StepOneHourInfo> stepOneHourInfoList = JsonObjectUntil.jsonStringToOneHourList(hourDetails);
            int[] stepOneHoursInts = hourListToIntArray(stepOneHourInfoList);
            ArrayList<StepDayListViewInfo> stepDayListViewInfoArrayList = JsonObjectUntil.jsonStringToStepDayList(hourDetailsWalk, hourDetailsRun);
            int itemCount = 0;
            // Holds kilometres as stored, and is overwritten with miles only when the metric
            // setting is off.
            float miles = distance;
            if (stepDayListViewInfoArrayList != null) {
                itemCount = stepDayListViewInfoArrayList.size();
            }

            if (!isMetriceUnit) {//切换为英里单位
                miles = UnitUtils.kmToMale(distance);
            }
            //更新UI
            totalStep.setText(totalStepValue + "");

            totalDistance.setText(DistanceUtils.getInstance().distanceToDisplay(miles));

            // A negative rounded value is shown as "0" rather than as a negative number.
            if (roundingCalories < 0) {
                totalCalories.setText(zeroValue);
            } else {
                totalCalories.setText(roundingCalories + "");
            }

            //更新MyListView
            mStepDayListViewAdapter = new StepDayListViewAdapter(mContext, stepDayListViewInfoArrayList);

            mListView.setAdapter(mStepDayListViewAdapter);

            // The "more" row is offered only when there are more than four segments; with four or
            // fewer it stays hidden.
            if (itemCount > 4) {
                rl_more.setVisibility(View.VISIBLE);
            } else {
                rl_more.setVisibility(View.GONE);
            }

            String stepDynamicStr = StringUtil.getInstance().getStringResources(R.string.today_dynamic);
            // The header's format string receives the segment count, not the step total.
            stepDynamicStr = String.format(stepDynamicStr, itemCount);
            today_dynamic.setText(stepDynamicStr);
            //更新柱形图
            initViewBarChart(stepOneHoursInts);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.calendar_back:
                // Moving back raises the offset by one day; there is no upper limit on how far
                // back it can go.
                GlobalVariable.stepDayPageCount = GlobalVariable.stepDayPageCount + 1;
                //更新UI
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);

                break;
            case R.id.calendar_ahead:
                // At today (offset 0) a forward click does nothing, which keeps the offset from
                // going negative.
                if (GlobalVariable.stepDayPageCount <= 0) {
                    return;
                }
                GlobalVariable.stepDayPageCount = GlobalVariable.stepDayPageCount - 1;

                //更新UI
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);

                break;

            case R.id.rl_more:
                // Tells the current adapter to change its count, then hides the row so it cannot
                // be clicked again for this day.
                mStepDayListViewAdapter.setCount();
                rl_more.setVisibility(View.GONE);
                break;

            case R.id.other_data_sources:
                Intent intent = new Intent(getContext(), HistoryActivity.class);
                intent.putExtra("page", 8);//第3方接入页面跳转
                intent.putExtra("fromHistory", true);
                startActivity(intent);
                break;

        }

    }

    /**
     * Sets up the chart and draws the given 24 hourly values. The Y maximum is the largest value
     * but at least 250, plus one fifth of it using integer division. For example, a peak of 1234
     * gives 1234 + 246 = 1480, and a day whose hours are all under 250 gets 300.
     */
    private void initViewBarChart(int[] data) {
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setPinchZoom(false); /// scaling can now only be done on x- and y-axis separately
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawGridBackground(false);

        //设置手势
        mBarChart.setTouchEnabled(true);
        mBarChart.setDragEnabled(true);
        mBarChart.setScaleEnabled(false);
        int maxValue = 250;//如果最大值小于这个值或者没有数据，就显示最大值对应的Y轴坐标
        for (int i = 0; i < data.length; i++) {
            if (data[i] > maxValue) {
                maxValue = data[i];
            }
        }


        XAxis xAxis = mBarChart.getXAxis();//X坐标轴

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setDrawGridLines(false);//x轴网格线
        xAxis.setDrawAxisLine(false);//x轴

        xAxis.setDrawLimitLinesBehindData(false);
        // Forcing exactly five labels spreads them evenly across the 24 bars, whatever the data.
        xAxis.setLabelCount(5, true);
        xAxis.setCenterAxisLabels(false);

        xAxis.setEnabled(true);


        xAxis.setTextColor(getResources().getColor(R.color.white));
        xAxis.setAxisLineColor(getResources().getColor(R.color.white));

        xAxis.setYOffset(2.0f);
        // Bars sit at x values 1 to 24 (see setData), so the formatter receives those positions
        // rather than hour indexes from 0.
        xAxis.setValueFormatter(new CustomStepXValueFormatter(true));


        //Y轴
        YAxis mLeftAxis;
        YAxis mRightAxis;
        mBarChart.getAxisLeft().setDrawGridLines(false);

        // The Y animation replays on every refresh, including day changes.
        mBarChart.animateY(500);
        mBarChart.getLegend().setEnabled(false);

        mLeftAxis = mBarChart.getAxisLeft();
        mLeftAxis.setDrawGridLines(false);//y轴网格线


        mLeftAxis.setDrawAxisLine(false);//y轴

        mLeftAxis.setTextColor(getResources().getColor(R.color.white));
        mLeftAxis.setAxisLineColor(getResources().getColor(R.color.white));
        mLeftAxis.setDrawLimitLinesBehindData(false);
        mLeftAxis.setDrawLabels(true);

        mLeftAxis.setLabelCount(5);
        mLeftAxis.setDrawTopYLabelEntry(false);

        mLeftAxis.setZeroLineColor(getResources().getColor(R.color.white));//0线颜色
        mLeftAxis.setDrawZeroLine(true);

        // The maximum is set by hand below, so the automatic range does not decide the top of the
        // axis.
        mLeftAxis.setStartAtZero(false);
        LogUtils.d(TAG, "max =" + maxValue);
        // Because maxValue starts at 250 it cannot be below 1 here, so the else branch sets the
        // top of the axis for every input.
        if (maxValue < 1) {
            mLeftAxis.setAxisMaximum(250);
        } else {
            //最大值上方留出五分之一的空间
            mLeftAxis.setAxisMaximum(maxValue + maxValue / 5);
        }

        mRightAxis = mBarChart.getAxisRight();
        //右侧y轴
        mRightAxis.setEnabled(false);


        // The axes are configured before the data is attached, so the new maximum applies to the
        // bars drawn by setData.
        setData(data);
    }


    /**
     * @param dataEntries 用这组数据去设置柱形图的柱子
     */
    private void setData(int[] dataEntries) {
        // Each bar's x value is its index plus one, so the bar for midnight to 1 AM sits at x=1
        // and the last hour at x=24.
        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        for (int i = 0; i < dataEntries.length; i++) {
            values.add(new BarEntry(i + 1, dataEntries[i]));
        }
        BarDataSet set1;
        int mLineColor = getResources().getColor(R.color.white);
        set1 = new BarDataSet(values, "");
        set1.setColor(mLineColor);

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1); // add the datasets

        // create a data object with the datasets
        BarData data = new BarData(dataSets);
        mBarChart.setData(data);
        // Adds half a bar's width at each end of the X axis so the first and last bars are not
        // clipped.
        mBarChart.setFitBars(true);

        set1.setDrawValues(false);

        //设置高亮图形颜色和是否启用
        set1.setHighLightColor(getResources().getColor(R.color.blue));
        set1.setHighlightEnabled(true);

        // A fresh marker is created and attached on every redraw; it shows the touched bar in the
        // highlight color set above.
        createRateMarkerView();

        //刷新
        mBarChart.invalidate();


    }

    private void createRateMarkerView() {
        StepMarkerView markerView = new StepMarkerView(mContext, R.layout.line_chart_marker_view);
        markerView.setChartView(mBarChart);
        mBarChart.setMarker(markerView);
    }

    /**
     * Created with the no-argument constructor when the fragment is constructed, so it posts to
     * the looper of that thread. Updates therefore run one after another and never inside the
     * click or broadcast callback that asked for them.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The offset is read when the message is handled, not when it is posted, so several
            // quick clicks all show the final day.
            if (msg.what == UPDATE_UI_MSG) {
                //首先第一个参数传入要显示的日期
                updateStepUI(CalendarUtil.getCalendar(-GlobalVariable.stepDayPageCount));

            }

            super.handleMessage(msg);
        }
    };


    /**
     * Any broadcast with the step calendar action triggers a redraw of the current offset, for
     * example after step data changes elsewhere.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals("step_calendar_action_dizo")) {
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
            }
        }
    };

    /**
     * Pairs with the registerReceiver call in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //删除广播
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
        }

    }


}
