/*
 * Shows the user's mood test history for one chosen day and runs a live mood test through the
 * connected band. onCreate registers a broadcast receiver, sets this screen as the Bluetooth
 * service's MoodTestListener and posts UPDATE_UI_MSG. The handler then reads that day's records
 * from UTESQLOperate and fills the percentage texts, the hourly stacked bar chart and the list.
 * Button clicks, device callbacks, countdown ticks and broadcasts all pass through mHandler or
 * updateUiStatus, which share UIStatus and GlobalVariable.rateDayPageCount. rateDayPageCount is
 * the number of days back from today, so 0 means today.
 */
package com.qd.beatxp.pedometer.mood;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.calendar.CalendarDialogCommon;
import com.qd.beatxp.pedometer.customview.CircleSeekBar;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.log.LogMood;
import com.yc.pedometer.sports.device.Utils;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.CustomShareUtils;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen acts as its own click listener and mood test listener; onMoodTest only posts a
 * message, so all view work runs in mHandler on the thread that created the activity.
 */
public class MoodDetailsActivity extends BaseActivity implements View.OnClickListener, MoodTestListener {
    private Context mContext;
    private UTESQLOperate mySQLOperate;
    private IntentFilter mFilter;
    private ImageView back, share;
    private RelativeLayout rl_all;

    private CircleSeekBar circleBar;
    private Button testing;
    private ImageView animIv;
    private AnimationDrawable animation, animation2;
    private RelativeLayout rl_static_dynamic_anim, layout_start;
    private LinearLayout ll_testting_layout, ll_test_result_layout, ll_normal_layout;
    private BarChart mBarChart;
    private ListView mListView;

    private ImageView showDateDialog;
    private TextView tv_calendar;
    private ImageView calendar_back, calendar_ahead;


    private TextView tv_pressure_average_value, tv_pressure_Minimum, tv_pressure_Max;

    private RelativeLayout rl_rate_normal_rate24;

    /**
     * Slots are ordered positive, calm, negative. This starting value is replaced by the
     * three-element result of calculationStatusPercentRate24 on the first UPDATE_UI_MSG that
     * onCreate posts.
     */
    public int[] statusPercent = new int[]{30, 40, 30,0};
    /**
     * Position of the progress ring during a test; MyCount.onTick keeps it in the range 1 to 60,
     * and cancelTimer resets it to 0.
     */
    private int progress = 0;
    /**
     * Countdown for the running test; null whenever no test is timing, which lets startTimer tell
     * whether one is already running.
     */
    private MyCount mc;
    private TextView tv_test_time;

    private TextView tv_Stress_index, tv_test_result_Level, tv_test_result_des;
    HorizontalBarTriangle mHorizontalBarTriangle;

    private final int STATUS_NORMAL = 0;//正常状态
    private final int STATUS_TESTING = 1;//开始测试中状态
    private final int STATUS_TEST_SUCCESS = 2;//测试成功状态
    private final int STATUS_TEST_FAIL = 3;//测试失败状态

    /**
     * Current screen state, written only by updateUiStatus; click handling, back handling, the
     * broadcast receiver and the handler all read it to decide what to do.
     */
    private int UIStatus = STATUS_NORMAL;

    /**
     * Message code for device test results: arg1 carries the device status code and obj carries
     * the MoodPressureFatigueInfo.
     */
    public static final int MOOD_TEST_STATUS = 5;

    /**
     * 1000 * 60 * 2 = 120000 ms, so a test that gets no final status from the device fails after
     * two minutes.
     */
    public final int TIME_OUT = 1000 * 60 * 2;
    public static final int BLUETOOTH_DISCONNET_MSG = 4;

    /**
     * The receiver is registered before the first refresh is queued, and the refresh runs from the
     * message queue after onCreate returns, once all views are bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_mood);
        mContext = getApplicationContext();
        mfindViewById();
        mFilter = new IntentFilter();
        mFilter.addAction("rate_calendar_action_dizo");
        mFilter.addAction("action_gatt_connect_failure_dizo");
        registerReceiver(mReceiver, mFilter);
        mySQLOperate = UTESQLOperate.getInstance(mContext);
        // If the service instance is not there yet, no test callbacks reach this screen; the test
        // button still sends the command.
        BluetoothLeService bluetoothLeService =  BLEServiceOperate.getInstance(mContext).getBleService();
        if(bluetoothLeService != null){
            bluetoothLeService.setMoodTestListener(this);
        }
        // Resets the shared day offset so that the screen always opens on today.
        GlobalVariable.rateDayPageCount = 0;
        mHandler.sendEmptyMessage(UPDATE_UI_MSG);
    }

    /**
     * Binds every view field and attaches click listeners; any code that touches these fields must
     * run after this method.
     */
    private void mfindViewById() {

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        share = (ImageView) findViewById(R.id.share);
        share.setOnClickListener(this);

        rl_all = (RelativeLayout) findViewById(R.id.rl_all);
        circleBar = (CircleSeekBar) findViewById(R.id.circleBar);
        testing = (Button) findViewById(R.id.testing);
        testing.setOnClickListener(this);
        animIv = (ImageView) findViewById(R.id.anim);
        rl_static_dynamic_anim = (RelativeLayout) findViewById(R.id.rl_static_dynamic_anim);
        rl_rate_normal_rate24 = (RelativeLayout) findViewById(R.id.rl_rate_normal_rate24);


        mBarChart = (BarChart) findViewById(R.id.mBarChart);

        mListView = (ListView) findViewById(R.id.mListView);

        showDateDialog = (ImageView) findViewById(R.id.showDateDialog);
        showDateDialog.setOnClickListener(this);
        tv_calendar = (TextView) findViewById(R.id.tv_calendar);
        calendar_back = (ImageView) findViewById(R.id.calendar_back);
        calendar_ahead = (ImageView) findViewById(R.id.calendar_ahead);
        calendar_back.setOnClickListener(this);
        calendar_ahead.setOnClickListener(this);


        tv_pressure_average_value = (TextView) findViewById(R.id.tv_pressure_average_value);
        tv_pressure_Minimum = (TextView) findViewById(R.id.tv_pressure_Minimum);
        tv_pressure_Max = (TextView) findViewById(R.id.tv_pressure_Max);


        ll_normal_layout = (LinearLayout) findViewById(R.id.ll_normal_layout);
        ll_testting_layout = (LinearLayout) findViewById(R.id.ll_testting_layout);
        ll_test_result_layout = (LinearLayout) findViewById(R.id.ll_test_result_layout);

        layout_start = findViewById(R.id.layout_start);
        tv_test_time = (TextView) findViewById(R.id.tv_test_time);
        tv_Stress_index = findViewById(R.id.tv_Stress_index);
        tv_test_result_Level = findViewById(R.id.tv_test_result_Level);
        tv_test_result_des = findViewById(R.id.tv_test_result_des);
        mHorizontalBarTriangle = (HorizontalBarTriangle) findViewById(R.id.mHorizontalBarTriangle);

    }

    @Override
    public void onClick(View v) {
        // Clicks on the previous and next day controls change the shared day offset and then
        // redraw through the handler, the same path the calendar broadcast uses.
        switch (v.getId()) {
            case R.id.back:
                doFinish();
                break;
            case R.id.share:// 分享
                // Sharing needs a network connection; without one, dialog type 1 or 2 from
                // ShowAlphaDialog is shown instead, here type 2.
                if (NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                    CustomShareUtils.getInstance(this).shareApk(rl_all);
                } else {
                    ShowAlphaDialog.show(2, this);
                }
                break;
            case R.id.showDateDialog:
                showCalendarDialog();
                break;
            case R.id.calendar_back:
                // Moves one day further into the past; this branch sets no lower bound on the
                // date.
                GlobalVariable.rateDayPageCount++;
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
                break;
            case R.id.calendar_ahead:
                // An offset of 0 is today, so the forward control cannot move into the future;
                // UPDATE_UI_MSG also makes it unclickable at 0.
                if (GlobalVariable.rateDayPageCount <= 0) {
                    return;
                }
                GlobalVariable.rateDayPageCount--;
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
                break;
            case R.id.testing: //开始检测
                // The test needs a connected band, which is read from the stored connection flag;
                // otherwise dialog type 1 is shown.
                if(!SPUtil.getInstance().getBleConnectStatus()){
                    ShowAlphaDialog.show(1, this);
                    return ;
                }
                // A second press during a test only repeats the wait toast, so a test is never
                // started twice.
                if(UIStatus ==  STATUS_TESTING){
                    Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.body_temperature_testting_wait));
                    return ;
                }
                // The UI is switched first, so the animation and the two-minute countdown start
                // before the command goes out.
                updateUiStatus(STATUS_TESTING);
                // When direct sending is enabled, the test command is written at once. Otherwise
                // test type 0 is saved and command index 131 is queued for the sync queue to send
                // later.
                if (GlobalVariable.SYNC_CLICK_ENABLE) {
                    WriteCommandToBLE.getInstance(mContext).startTestMoodPressureFatigue(0);
                } else {
                    SPUtil.getInstance().setMoodPressureFatigueTestType(0);
                    SyncParameterUtils.getInstance(mContext).addCommandIndex(131);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds the list of dates for the calendar dialog from every stored record in ascending
     * order. Only 8-character calendar strings that are not the literal "calendar" are kept, and
     * each record adds one entry, so a date with several records appears several times.
     */
    private void showCalendarDialog() {
        List<String> calendarList = new ArrayList<>();
        List<MoodPressureFatigueInfo> datas = mySQLOperate.queryMoodPressureFatigueAll(" ASC");
        if (datas != null) {
            int size = datas.size();
            for (int i = 0; i < size; i++) {
                String calendar = datas.get(i).getCalendar();
                if (calendar != null && !calendar.equals("calendar")  && calendar.length() == 8) {
                    calendarList.add(calendar);
                }
            }
        }
        CalendarDialogCommon shareDialog = new CalendarDialogCommon(mContext,calendarList, getResources().getColor(R.color.mood_bg_color));
        shareDialog.setContext(this);
        shareDialog.setDialogType(2);
        shareDialog.show(getFragmentManager(), "");
    }

    /**
     * 更新界面
     *
     * @param yyyyMMdd
     */
    private void updateRateUI(String yyyyMMdd) {
        // Refreshes the whole history area for one yyyyMMdd day. It computes the day's
        // percentages, shows them in the three text views, redraws the hourly chart and labels the
        // date. Each call creates a new list adapter.
        List<MoodPressureFatigueInfo> rateDatas = mySQLOperate.queryMoodPressureFatigueDate(yyyyMMdd, " ASC");
        statusPercent = calculationStatusPercentRate24(rateDatas);

        updateRate(statusPercent);

        mBarChart.setVisibility(View.VISIBLE);
        List<List<MoodPressureFatigueInfo>> data = mySQLOperate.queryMoodPressureFatigueDateGroupByHour(yyyyMMdd, " ASC");
        initViewBarChart(data);
        // The date label and the query date both come from the negated day offset, so offset 2
        // shows the day two days before today.
        tv_calendar.setText(CalendarUtil.displayDateFormat(-GlobalVariable.rateDayPageCount));

        MoodListViewAdapter mAdapter = new MoodListViewAdapter(mContext);
        mListView.setAdapter(mAdapter);
        mAdapter.setData(statusPercent);
    }

    /**
     * 计算天的状态百分比
     *
     * @param bodyTemperatureDatas
     * @return
     */
    private int[] calculationStatusPercentRate24(List<MoodPressureFatigueInfo> bodyTemperatureDatas) {
        int tempEffectiveLength = bodyTemperatureDatas.size();
        int[] statusPercent = {0,0,0};
        if (tempEffectiveLength > 0) {
            int positiveCount = 0, calmCount = 0, negativeCount = 0;
            for (int j = 0; j < bodyTemperatureDatas.size(); j++) {
                int status = bodyTemperatureDatas.get(j).getMoodValue();
                //2:积极 1:平静 0:消极
                if(status == 2){
                    positiveCount ++;
                }else if(status == 1){
                    calmCount ++;
                }else if(status == 0){
                    negativeCount ++;
                }
            }
            // Only records with a known mood value form the total, so the three shares are
            // fractions of counted records only.
            int allCount = positiveCount+calmCount+negativeCount;
            int positivePercent = 0,calmPercent = 0,negativePercent = 0;
            LogMood.i("positiveCount = " + positiveCount+",calmCount = " + calmCount+",negativeCount = " + negativeCount);
            if (allCount > 0) {
                positivePercent = TempratureUtils.getInstance().roundingToInt(100f * positiveCount / allCount);
                calmPercent = TempratureUtils.getInstance().roundingToInt(100f * calmCount / allCount);
                negativePercent = TempratureUtils.getInstance().roundingToInt(100f * negativeCount / allCount);

            }
            LogMood.i("positivePercent = " + positivePercent+",calmPercent = " + calmPercent+",negativePercent = " + negativePercent);
            // Rounding each share separately can leave a total of 99 or 101, which
            // calculatePercent fixes.
            int sum = positivePercent+calmPercent+negativePercent;
            statusPercent = new int[]{positivePercent, calmPercent, negativePercent};
            statusPercent = calculatePercent(sum, statusPercent);


        }
        return statusPercent;
    }


    //计算百分比是否正常
    private int[] calculatePercent(int sum, int[] data) {
        if (sum == 100) {
            return data;
        } else {
            //找出最大的
            int maxValue = data[0];
            // The loop variable holds values, not indexes; the loop only finds the largest value.
            for (int maxIndex : data) {
                if (maxIndex > maxValue) {
                    maxValue = maxIndex;
                }
            }
            int isMore = sum-100;
            // The break makes sure that only the first entry equal to the maximum absorbs the
            // difference when several entries tie.
            for (int i = 0; i < data.length; i++) {
                if (maxValue == data[i]) {
                    data[i] -= isMore;
                    break;
                }
            }
        }
        return data;
    }

    /**
     * 更新界面
     *
     * @param data
     */
    private void updateRate(int[] data) {
        int average = data[0];
        int minimum = data[1];
        int max = data[2];

        if (average == 0) {
            tv_pressure_average_value.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
        } else {
            tv_pressure_average_value.setText(String.valueOf(average));
        }

        if (minimum == 0) {
            tv_pressure_Minimum.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
        } else {
            tv_pressure_Minimum.setText(String.valueOf(minimum));
        }

        if (max == 0) {
            tv_pressure_Max.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
        } else {
            tv_pressure_Max.setText(String.valueOf(max));
        }

    }

    /**
     * Starts the countdown, then plays the animation1 drawable. After 1500 ms a posted runnable
     * swaps the background to animation2 and plays that one.
     */
    private void startAnimation() {
        startTimer();
        animIv.setBackground(getResources().getDrawable(R.drawable.animation1));
        animation = (AnimationDrawable) animIv.getBackground(); // 执行动画
        animation.start();

        //模拟执行动画效果时长
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The first drawable is stopped before the background is replaced, so the two
                // animations do not both run.
                if (animation.isRunning()) {
                    animation.stop();
                }
                animIv.setBackground(getResources().getDrawable(R.drawable.animation2));
                animation2 = (AnimationDrawable) animIv.getBackground(); // 执行动画
                animation2.start();
            }
        }, 1500);

    }

    /**
     * Ends every test visual: the countdown and ring position through cancelTimer, both drawables
     * if running, and the ring drawn at 0. Each non-testing state and onDestroy call it.
     */
    private void stopAnimation() {
        cancelTimer();
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
        if (animation2 != null && animation2.isRunning()) {
            animation2.stop();
        }
        circleBar.setProgerss(0);
    }

    //define a test detection timer
    private void startTimer() {
        // Creates a countdown only when none exists, so entering the testing state again, for
        // example after a device status 17, does not restart the two minutes.
        if (mc == null) {
            mc = new MyCount(TIME_OUT, 1000);
            mc.start();
        }
    }

    /**
     * Clearing mc after cancel lets the next startTimer create a new countdown.
     */
    private void cancelTimer() {
        progress = 0;
        if (mc != null) {
            mc.cancel();
            mc = null;
        }
    }

    /**
     * Ticks once per second for TIME_OUT ms. Each tick advances the ring and shows the remaining
     * time. If the time runs out, onFinish marks the test as failed and shows the same timeout
     * text as device code 242.
     */
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks that arrive while the activity is finishing do not touch the views.
            if (!isFinishing()) {
                // Wraps the ring: at 60 the value resets to 0 and the increment makes it 1, so
                // about one full turn per minute.
                if (progress >= 60) {
                    progress = 0;
                }
                progress++;
                circleBar.setProgerss(progress);
                // The cast applies to millisUntilFinished before the division, so 119500 ms gives
                // 119 seconds; negative values are shown as 0.
                int countDownSecond = (int) millisUntilFinished / 1000;
                if (countDownSecond >= 0) {
                    updateTestTime(countDownSecond);
                } else {
                    countDownSecond = 0;
                    updateTestTime(countDownSecond);
                }
            }
        }

        @Override
        public void onFinish() {
            updateUiStatus(STATUS_TEST_FAIL);
            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.mood_ending_reason_3));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
        stopAnimation();
    }

    /**
     * Records the new state, then sets which panels are visible and the button text. Normal,
     * success and fail all stop the animation and countdown; testing starts them. Any other value
     * is stored without changing views.
     */
    private void updateUiStatus(int status) {
        UIStatus = status;
        switch (status) {
            case STATUS_NORMAL:
                ll_normal_layout.setVisibility(View.VISIBLE);
                ll_testting_layout.setVisibility(View.INVISIBLE);
                ll_test_result_layout.setVisibility(View.INVISIBLE);
                rl_static_dynamic_anim.setVisibility(View.INVISIBLE);
                rl_rate_normal_rate24.setVisibility(View.VISIBLE);

                layout_start.setVisibility(View.VISIBLE);
                testing.setText(StringUtil.getInstance().getStringResources(R.string.start_test));
                stopAnimation();
                break;
            case STATUS_TESTING:
                ll_normal_layout.setVisibility(View.INVISIBLE);
                ll_testting_layout.setVisibility(View.VISIBLE);
                ll_test_result_layout.setVisibility(View.INVISIBLE);
                rl_static_dynamic_anim.setVisibility(View.VISIBLE);
                rl_rate_normal_rate24.setVisibility(View.INVISIBLE);

                layout_start.setVisibility(View.VISIBLE);
                testing.setText(StringUtil.getInstance().getStringResources(R.string.body_temperature_testting));
                startAnimation();

                break;
            case STATUS_TEST_SUCCESS:
                ll_normal_layout.setVisibility(View.VISIBLE);
                ll_testting_layout.setVisibility(View.INVISIBLE);
                // Unlike the fail and normal states, success uses GONE for the result panel and
                // animation area, so they take up no space in the layout.
                ll_test_result_layout.setVisibility(View.GONE);
                rl_static_dynamic_anim.setVisibility(View.GONE);
                rl_rate_normal_rate24.setVisibility(View.VISIBLE);

                layout_start.setVisibility(View.VISIBLE);
                testing.setText(StringUtil.getInstance().getStringResources(R.string.start_test));
                stopAnimation();
                break;
            case STATUS_TEST_FAIL:
                ll_normal_layout.setVisibility(View.VISIBLE);
                ll_testting_layout.setVisibility(View.INVISIBLE);
                ll_test_result_layout.setVisibility(View.INVISIBLE);
                rl_static_dynamic_anim.setVisibility(View.INVISIBLE);
                rl_rate_normal_rate24.setVisibility(View.VISIBLE);

                layout_start.setVisibility(View.VISIBLE);
                testing.setText(StringUtil.getInstance().getStringResources(R.string.start_test));
                stopAnimation();
                break;
            default:
                break;
        }

    }


    /**
     * Device callback: the status code and the record go into one message, so all UI handling
     * stays in mHandler.
     */
    @Override
    public void onMoodTest(int status, MoodPressureFatigueInfo moodPressureFatigueInfo) {
        LogMood.i("测试情绪压力 status ="+status);
        Message msg = new Message();
        msg.what = MOOD_TEST_STATUS;
        msg.arg1 = status;
        msg.obj = moodPressureFatigueInfo;
        mHandler.sendMessage(msg);
    }


    private final int UPDATE_UI_MSG = 2;
    /**
     * Central dispatcher for test results, date refreshes and disconnects; the same UI updates run
     * whether they come from a click, a broadcast or a device callback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MOOD_TEST_STATUS://测试情绪压力
                    int state = msg.arg1;

                    // Status 17 means the test is running. If the test was started from the band
                    // and not from this screen, the testing UI and countdown are switched on here.
                    if (state == 17) {//正在测试中
                        LogMood.i("测试情绪压力中");
                        if (UIStatus != STATUS_TESTING) {
                            updateUiStatus(STATUS_TESTING);
                        }
                    } else {
                        // Any status other than 17 ends the test: 0 is success and every other
                        // code is failure. Codes 240 to 246 each show one matching reason text, 1
                        // to 7; other failure codes show no text.
                        if(state == 0){
                            updateUiStatus(STATUS_TEST_SUCCESS);
                        }else{
                            updateUiStatus(STATUS_TEST_FAIL);
                        }
                        if(state == 0){//正常返回数据
                            // A status 0 message must carry a record, because its mood value is
                            // read directly.
                            MoodPressureFatigueInfo moodPressureFatigueInfo = (MoodPressureFatigueInfo) msg.obj;
                            LogMood.i("结束原因,正常出值 info =" + new Gson().toJson(moodPressureFatigueInfo));
                            updateTestResult(moodPressureFatigueInfo.getMoodValue());
                        }else if(state == 240){
                            LogMood.i("结束原因,服务器网络异常");
                            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.mood_ending_reason_1));
                        }else if(state == 241){
                            LogMood.i("结束原因,服务器解析异常");
                            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.mood_ending_reason_2));
                        }else if(state == 242){
                            LogMood.i("结束原因,测试超时");
                            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.mood_ending_reason_3));
                        }else if(state == 243){
                            LogMood.i("结束原因,脱手");
                            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.mood_ending_reason_4));
                        }else if(state == 244){
                            LogMood.i("结束原因,运动中");
                            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.mood_ending_reason_5));
                        }else if(state == 245){
                            LogMood.i("结束原因,设备端主动退出");
                            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.mood_ending_reason_6));
                        }else if(state == 246){
                            LogMood.i("结束原因,正在测试");
                            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.mood_ending_reason_7));
                        }
                    }
                    break;
                case UPDATE_UI_MSG:
                    // Keeps the forward control disabled on today, matching the offset check in
                    // onClick.
                    if (GlobalVariable.rateDayPageCount <= 0) {
                        calendar_ahead.setClickable(false);
                    } else {
                        calendar_ahead.setClickable(true);
                    }
                    updateRateUI(CalendarUtil.getCalendar(-GlobalVariable.rateDayPageCount));
                    // A date change during a running test refreshes the history but keeps the
                    // testing UI and its countdown.
                    if(UIStatus != STATUS_TESTING){
                        updateUiStatus(STATUS_NORMAL);
                    }
                    break;
                // Sent by the receiver only while testing: it refreshes the current day, shows the
                // not-connected dialog and ends the test as failed.
                case BLUETOOTH_DISCONNET_MSG://测试情绪压力被断开
                    if (GlobalVariable.rateDayPageCount <= 0) {
                        calendar_ahead.setClickable(false);
                    } else {
                        calendar_ahead.setClickable(true);
                    }
                    updateRateUI(CalendarUtil.getCalendar(-GlobalVariable.rateDayPageCount));
                    ShowAlphaDialog.show(1, MoodDetailsActivity.this);
                    updateUiStatus(STATUS_TEST_FAIL);//结束测试
                    break;
            }
            super.handleMessage(msg);
        }
    };





    /**
     * Data is set first, then chart options and axes. setChartYAxis ends with
     * notifyDataSetChanged, so it should stay the last step.
     */
    private void initViewBarChart(List<List<MoodPressureFatigueInfo>> data) {


        setData(data);

        setChartProperties();

        setChartXAxis();

        setChartYAxis();

    }

    /**
     * Builds one stacked bar per hour group, in the order the query returns the groups. Each bar
     * holds the positive, calm and negative percentages of that group's records. These bars are
     * not passed through calculatePercent, so a bar may total 99 or 101, and an empty group gives
     * a bar of zeros.
     */
    private void setData(List<List<MoodPressureFatigueInfo>> data) {
        List<Integer> xShowPositions = new ArrayList<>();
        List<BarEntry> values = new ArrayList<BarEntry>();
        int positiveCount,calmCount,negativeCount,allCount;
        int positivePercent,calmPercent,negativePercent;
        for (int i = 0; i < data.size(); i++) {
            positiveCount= 0; calmCount= 0; negativeCount= 0; allCount= 0;
            positivePercent = 0;calmPercent = 0;negativePercent = 0;

            List<MoodPressureFatigueInfo> tempList = data.get(i);
            for(int j=0;j< tempList.size();j++){
                int status =tempList.get(j).getMoodValue();
                String startDate = tempList.get(j).getStartDate();
                if(status == 2){
                    positiveCount ++;
                }else if(status == 1){
                    calmCount ++;
                }else if(status == 0){
                    negativeCount ++;
                }

                // The total and percentages are recomputed after every record, so after the inner
                // loop they describe the whole group. Example: values 2, 2, 1 give counts 2/1/0
                // and shares of about 66.7, 33.3 and 0 before rounding.
                allCount = positiveCount+calmCount+negativeCount;
                LogMood.i("startDate = " +startDate+",positiveCount = " + positiveCount+",calmCount = " + calmCount+",negativeCount = " + negativeCount);

                if(allCount > 0){
                    positivePercent = TempratureUtils.getInstance().roundingToInt(100f * positiveCount / allCount);
                    calmPercent = TempratureUtils.getInstance().roundingToInt(100f * calmCount / allCount);
                    negativePercent = TempratureUtils.getInstance().roundingToInt(100f * negativeCount / allCount);
                }
                LogMood.i("startDate = " +startDate+",positivePercent = " + positivePercent+",calmPercent = " + calmPercent+",negativePercent = " + negativePercent);
            }

            //积极,平静,消极
            float[] value={ positivePercent,calmPercent,negativePercent};
            xShowPositions.add(i);
            // Bars start at x = 1, so the group at index 0 sits at position 1.
            values.add(new BarEntry(i+1, value));

        }
        BarDataSet set1 = new BarDataSet(values, "");
        set1.setColors(StringUtil.getInstance().getColorArray(R.array.array_mood_bar_color));
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);
        BarData mBarData = new BarData(dataSets);
        mBarChart.setData(mBarData);
        mBarChart.setFitBars(true);
        // Bar values are hidden; tapping a bar highlights it in blue and shows the marker view
        // created below.
        set1.setDrawValues(false);
        set1.setHighLightColor(getResources().getColor(R.color.blue));
        set1.setHighlightEnabled(true);
        mBarData.setBarWidth(0.5f);
        createRateMarkerView();

    }

    /**
     * Touch stays on only for highlighting and the marker: drag, scale and pinch zoom are off. At
     * most 24 values are drawn, and bars grow in over 500 ms.
     */
    private void setChartProperties() {
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setTouchEnabled(true);
        mBarChart.setDragEnabled(false);
        mBarChart.setScaleEnabled(false);
        mBarChart.setScaleXEnabled(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setHighlightPerDragEnabled(true);
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.getAxisLeft().setDrawGridLines(false);
        mBarChart.getLegend().setEnabled(false);//底部显示文字集合
        mBarChart.getAxisRight().setEnabled(false);//隐藏右边 的坐标轴
        mBarChart.setMaxVisibleValueCount(24);
        mBarChart.animateY(500);
    }

    private void setChartXAxis() {
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLimitLinesBehindData(false);
        // Forces exactly five X labels, whose text comes from CustomMoodXValueFormatter.
        xAxis.setLabelCount(5, true);
        xAxis.setCenterAxisLabels(false);
        xAxis.setEnabled(true);
        xAxis.setTextColor(getResources().getColor(R.color.white));
        xAxis.setAxisLineColor(getResources().getColor(R.color.white));
        xAxis.setYOffset(2f);
        xAxis.setValueFormatter(new CustomMoodXValueFormatter(true));
    }

    private void setChartYAxis() {
        YAxis yAxis = mBarChart.getAxisLeft();

        yAxis.setDrawGridLines(false);
        yAxis.setDrawAxisLine(false);
        yAxis.setTextColor(getResources().getColor(R.color.white));
        yAxis.setAxisLineColor(getResources().getColor(R.color.white));

        yAxis.setDrawLimitLinesBehindData(false);
        yAxis.setDrawLabels(false);
        yAxis.setLabelCount(5);
        yAxis.setDrawTopYLabelEntry(false);
        yAxis.setZeroLineColor(getResources().getColor(R.color.white));
        yAxis.setDrawZeroLine(false);
        yAxis.setStartAtZero(false);
        // Percentages never exceed 100, so a fixed 0 to 100 scale keeps bars from different days
        // comparable; the Y labels are hidden.
        yAxis.setAxisMaximum(100);
        mBarChart.notifyDataSetChanged();
    }

    /**
     * Attaches the tap marker; setChartView lets the marker stay within the chart bounds.
     */
    private void createRateMarkerView() {
        MoodMarkerView mv = new MoodMarkerView(mContext, R.layout.line_chart_marker_view);
        mv.setChartView(mBarChart);// For bounds control
        mBarChart.setMarker(mv); // Set the marker to the chart
    }

    /**
     * Shows the remaining seconds as minutes and seconds text.
     */
    private void updateTestTime(int second) {
        tv_test_time.setText(CalendarUtil.getMinSecStringInSecond(second));
    }

    /**
     * After a successful test, jumps back to today and reloads, so the new record appears in the
     * history. It then places the result on the triangle bar and sets the level and description
     * texts for mood value 2, 1 or 0; any other value leaves those texts unchanged.
     */
    private void updateTestResult(int status) {
        GlobalVariable.rateDayPageCount =0;
        updateRateUI(CalendarUtil.getCalendar(-GlobalVariable.rateDayPageCount));
        int[] range = new int[]{0, 40,60,80,100};

        String[] content_text = StringUtil.getInstance().getStringArray(R.array.array_mood_status);
        int[] select_color_array = StringUtil.getInstance().getColorArray(R.array.array_mood_interval_color);
        mHorizontalBarTriangle.updateProgress(1, 3, status, range, content_text, select_color_array);

        if(status == 2){
            tv_test_result_Level.setText(StringUtil.getInstance().getStringResources(R.string.mood_status_1));
            tv_test_result_des.setText(StringUtil.getInstance().getStringResources(R.string.mood_des_1));
        }else if(status == 1){
            tv_test_result_Level.setText(StringUtil.getInstance().getStringResources(R.string.mood_status_2));
            tv_test_result_des.setText(StringUtil.getInstance().getStringResources(R.string.mood_des_2));
        }else if(status == 0){
            tv_test_result_Level.setText(StringUtil.getInstance().getStringResources(R.string.mood_status_3));
            tv_test_result_des.setText(StringUtil.getInstance().getStringResources(R.string.mood_des_3));
        }

    }

    @Override
    public void onBackPressed() {
        doFinish();
    }


    /**
     * During a test, only the wait toast is shown. In the success state, the first back press
     * returns to the normal view. In any other state the activity closes.
     */
    private void doFinish() {
        if (UIStatus == STATUS_TESTING) {
            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.body_temperature_testting_wait));
        }else if (UIStatus == STATUS_TEST_SUCCESS) {
            updateUiStatus(STATUS_NORMAL);
        } else {
            finish();
        }
    }

    /**
     * Handles two broadcast actions: the date-picked action refreshes the history, and the
     * connection-failure action is ignored unless a test is running.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("rate_calendar_action_dizo")) {//日历选择日期后刷新界面
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
            } else if (action.equals("action_gatt_connect_failure_dizo")) {
                if (UIStatus != STATUS_TESTING) {
                    return;
                }
                mHandler.sendEmptyMessage(BLUETOOTH_DISCONNET_MSG);
            }
        }
    };

}
