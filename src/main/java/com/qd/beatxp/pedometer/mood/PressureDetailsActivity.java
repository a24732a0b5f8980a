/*
 * Shows a stress screen with two parts: a chart, average, minimum and maximum, and a four-band
 * percentage list built from one day's stored readings in UTESQLOperate, and a live test run on a
 * connected band. Day browsing changes the static GlobalVariable.rateDayPageCount (0 is today,
 * larger is further back), and every redraw goes through mHandler's UPDATE_UI_MSG, which reads
 * that counter. Test reports come in through onMoodTest, and connection failures come in through
 * mReceiver. Both post messages to mHandler, so all view changes run on the main thread.
 * updateUiStatus is the one switch between the normal, testing, success and failure layouts, and
 * it starts or stops the animation and the two-minute countdown. UIStatus is read by click
 * handling, back handling, the receiver and the handler, and it blocks a second test or leaving
 * the screen while a test runs.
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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.calendar.CalendarDialogCommon;
import com.qd.beatxp.pedometer.customview.CircleSeekBar;
import com.qd.beatxp.pedometer.customview.CustomRateXValueFormatter;
import com.qd.beatxp.pedometer.customview.RateMarkerView;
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
 * Is its own click listener for every button wired in mfindViewById, and the MoodTestListener
 * handed to the Bluetooth service in onCreate.
 */
public class PressureDetailsActivity extends BaseActivity implements View.OnClickListener, MoodTestListener {

    /**
     * Posted only by mReceiver, and only while UIStatus is STATUS_TESTING, so a connection failure
     * outside a test changes nothing on screen.
     */
    public static final int BLUETOOTH_DISCONNET_MSG = 4;    //蓝牙断开 还在测试
    /**
     * Carries one device report: arg1 holds the status code and obj the MoodPressureFatigueInfo,
     * both copied unchanged by onMoodTest.
     */
    public static final int MOOD_TEST_STATUS = 5;   //情绪测试状态

    private ImageView back, share, showDateDialog;
    /**
     * updateUiStatus keeps exactly one of these visible: the animation area during testing and
     * success, the chart area in the normal and failure states.
     */
    private RelativeLayout rl_static_dynamic_anim, rl_rate_normal_rate24; //静态图片 ， 动画， 日历，数据图表

    private LineChart mRateLineChar;
    private ListView mListView;
    private CircleSeekBar circleBar;
    private Button testing;
    private TextView tv_calendar, tv_pressure_average_value, tv_pressure_Minimum, tv_pressure_Max, tv_test_time, tv_test_result_Level,
            tv_test_result_des,tv_Stress_index;
    private ImageView calendar_back, calendar_ahead, animIv;

    private IntentFilter mFilter;

    private UTESQLOperate mySQLOperate;

    private Context mContext;
    private AnimationDrawable animation;
    private AnimationDrawable animation2;
    private RelativeLayout rl_all,layout_start;
    /**
     * Exactly one of these three panels is visible at a time: normal for the normal and failure
     * states, testing while measuring, result after success.
     */
    private LinearLayout ll_normal_layout, ll_testting_layout, ll_test_result_layout; //初始化， 测试中，测试结果

    /**
     * Percent of the day's readings in each of the four mInterval bands; within this class
     * updateRateUI replaces it before handing it to the list adapter.
     */
    public int[] statusPercent = new int[]{30, 40, 30, 0};

    HorizontalBarTriangle mHorizontalBarTriangle;
    //压力值分四个档位
    int[] mInterval = new int[]{0, 30, 60, 80, 100}; //4个分布区间,5个点

    public PressureDetailsActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_pressure);
        // The application context outlives the activity, so it goes to the singletons and toasts;
        // the calendar dialog's setContext and the share helper receive the activity itself.
        mContext = getApplicationContext();
        mfindViewById();
        // These action strings must match what the broadcasters send: the first asks for a chart
        // refresh, the second reports a failed connection.
        mFilter = new IntentFilter();
        mFilter.addAction("rate_calendar_action_dizo");   // 24小时数据
        mFilter.addAction("action_gatt_connect_failure_dizo"); //连接错误

        // Paired with unregisterReceiver in onDestroy, so the registration lasts exactly as long
        // as the activity.
        registerReceiver(mReceiver, mFilter);

        mySQLOperate = UTESQLOperate.getInstance(mContext);
        // The listener is set only if the service exists at this moment; nothing later in this
        // class registers it again.
        BluetoothLeService mBluetoothLeService = BLEServiceOperate.getInstance(mContext).getBleService();
        if (mBluetoothLeService != null) {
            mBluetoothLeService.setMoodTestListener(this);//设置测试情绪压力回调
        }

        // The counter is static, so a value left from an earlier visit would otherwise carry over;
        // resetting it makes each opening start on today.
        GlobalVariable.rateDayPageCount = 0;
        // The first draw uses the same handler path as later refreshes; because UIStatus starts as
        // STATUS_NORMAL, this also applies the normal layout and stops any timer.
        mHandler.sendEmptyMessage(UPDATE_UI_MSG);
    }

    /**
     * Must run before anything reads the view fields; it attaches this activity as click listener
     * to back, share, testing, showDateDialog and both calendar arrows.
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

        mRateLineChar = (LineChart) findViewById(R.id.mRateLineChar);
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

        layout_start = (RelativeLayout) findViewById(R.id.layout_start);

        tv_test_time = (TextView) findViewById(R.id.tv_test_time);
        tv_Stress_index = (TextView) findViewById(R.id.tv_Stress_index);
        tv_test_result_Level = (TextView) findViewById(R.id.tv_test_result_Level);
        tv_test_result_des = (TextView) findViewById(R.id.tv_test_result_des);
        mHorizontalBarTriangle = (HorizontalBarTriangle) findViewById(R.id.mHorizontalBarTriangle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:     //退出
                doFinish();
                break;
            case R.id.showDateDialog:   // 显示日历
                showCalendarDialog();
                break;
            case R.id.calendar_back:    // 加号
                // A larger rateDayPageCount means an older day, because the shown date is computed
                // from its negation, so this arrow steps one day back.
                GlobalVariable.rateDayPageCount++;
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
                break;
            case R.id.calendar_ahead:   // 减号
                // Stops at 0, which is today; the handler also makes this arrow unclickable at 0,
                // and this check covers any click that still arrives.
                if (GlobalVariable.rateDayPageCount <= 0) {
                    return;
                }

                GlobalVariable.rateDayPageCount--;
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
                break;
            case R.id.share://分享到社交
                // 检测是否有网络
                boolean isOpenNetwork = NetworkUtils.getInstance(mContext).isNetworkAvailable();
                if (isOpenNetwork) {
                    // Shares a capture of rl_all, the whole screen; without a network only a
                    // notice dialog is shown.
                    CustomShareUtils.getInstance(PressureDetailsActivity.this).shareApk(rl_all);
                } else {
                    ShowAlphaDialog.show(2, this);
                }
                break;
            case R.id.testing:
                // A test can start only while SPUtil reports the band as connected; otherwise the
                // dialog appears and UIStatus stays as it was.
                if (!SPUtil.getInstance().getBleConnectStatus()) {
                    ShowAlphaDialog.show(1, this);//蓝牙未连接
                    return;
                }

                // Extra presses during a test only show a wait message, so only one test runs at a
                // time.
                if (UIStatus == STATUS_TESTING) {
                    Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.body_temperature_testting_wait));
                    return;
                }
                // The layout switches before the command is sent or queued, so the animation and
                // the two-minute countdown start in both branches below.
                updateUiStatus(STATUS_TESTING);
                if (GlobalVariable.SYNC_CLICK_ENABLE) {//只有在数据同步完后才能点击开始测试
                    WriteCommandToBLE.getInstance(mContext).startTestMoodPressureFatigue(1); //开始测试情绪
                } else {// 同步数据未完成，先保存一个状态值到本地
                    // While a sync is still running, the request is stored: the test type is saved
                    // and index 131 is queued with SyncParameterUtils instead of writing to the
                    // band now.
                    SPUtil.getInstance().setMoodPressureFatigueTestType(1);
                    SyncParameterUtils.getInstance(mContext).addCommandIndex(131);    //压力

                }
                break;
        }
    }

    /**
     * 日历相同界面
     */
    private void showCalendarDialog() {
        // Gathers the dates that have stored readings, in ascending order, so the calendar dialog
        // can mark them. It skips null dates, the literal "calendar" and any string not 8
        // characters long. One entry is added per reading, so a day with several readings appears
        // several times.
        List<String> listDate = new ArrayList<>();
        List<MoodPressureFatigueInfo> listRateAll = mySQLOperate.queryMoodPressureFatigueAll(" ASC");
        if (listRateAll != null) {
            int size = listRateAll.size();
            for (int i = 0; i < size; i++) {
                String date = listRateAll.get(i).getCalendar();
                if (date != null && !date.equals("calendar") && date.length() == 8) {
                    listDate.add(date);
                }
            }
        }
        // Tinted with the screen's pressure colour; the dialog type and the activity context are
        // passed straight to CalendarDialogCommon.
        CalendarDialogCommon calendarDialog = new CalendarDialogCommon(mContext, listDate, getResources().getColor(R.color.pressure_bg_color));
        calendarDialog.setContext(PressureDetailsActivity.this);
        calendarDialog.setDialogType(2);
        calendarDialog.show(getFragmentManager(), "");
    }

    /**
     * Rebuilds everything tied to one day: the statistics and the three text values, the chart,
     * the date label and a fresh list adapter fed with the band percentages. The label comes from
     * -rateDayPageCount, so callers pass the calendar for the same offset.
     */
    private void updateRateUI(String calendar) {
        List<MoodPressureFatigueInfo> listRate24 = mySQLOperate.queryMoodPressureFatigueDate(calendar, " ASC");
        // Runs first because it also writes the average, minimum and maximum text; the percentages
        // it returns then fill the adapter below.
        statusPercent = calculationStatusPercentRate24(listRate24);

        mRateLineChar.setVisibility(View.VISIBLE);
        initRate24CharView(listRate24);
        tv_calendar.setText(CalendarUtil.displayDateFormat(-GlobalVariable.rateDayPageCount));
        PressureListViewAdapter mPressureListViewAdapter = new PressureListViewAdapter(mContext, true);
        mListView.setAdapter(mPressureListViewAdapter);
        mPressureListViewAdapter.setData(statusPercent);
    }

    /**
     * 统计4个状态的百分比
     *
     * @return
     */
    private int[] calculationStatusPercentRate24(List<MoodPressureFatigueInfo> listRate24) {

        // One pass over the readings collects the band counts, min, max and sum. An empty day
        // shows dashes and returns four zeros.
        int size = listRate24.size();
        int[] status = new int[]{0, 0, 0, 0};
        if (size > 0) {
            float max = 0; //最大值
            float min = 0;  //最小值
            float average = 0;
            int status1 = 0;
            int status2 = 0;
            int status3 = 0;
            int status4 = 0;
            int totalStatus = 0;
            for (int i = 0; i < listRate24.size(); i++) {
                int position = listRate24.get(i).getPressureValue();
                if (i == 0) {
                    // The first reading seeds both min and max, so a day whose values are all
                    // above zero does not report a minimum of 0.
                    max = min = position;
                }
                if (position < mInterval[1]) {
                    status1++;
                } else if (position < mInterval[2]) {
                    status2++;
                } else if (position < mInterval[3]) {
                    status3++;
                } else {
                    status4++;
                }
                if (position > max) {
                    max = position;
                }
                if (position < min) {
                    min = position;
                }
                totalStatus += position;
            }
            LogMood.i("24size = " + size + ",\u603b\u548c = " + totalStatus);
            // If roundingToInt rounds to the nearest integer, readings 20, 45 and 85 sum to 150
            // over 3 and the average is 50.
            average = TempratureUtils.getInstance().roundingToInt(totalStatus / (float) size);
            // These are cast to int for display; updateRate treats 0 as no data, so a real minimum
            // of 0 also shows as dashes.
            updateRate((int) average, (int) min, (int) max);
            LogMood.i("24status1 = " + status1 + ",status2 = " + status2 + ",status3 = " + status3 + ",status4 = " + status4);
            // Counts become rounded percentages. With the readings 20, 45 and 85, each band
            // holding one reading gives 33, which yields {33, 33, 0, 33} and totals 99, hence the
            // correction below.
            status1 = TempratureUtils.getInstance().roundingToInt(status1 * 100.0f / size);
            status2 = TempratureUtils.getInstance().roundingToInt(status2 * 100.0f / size);
            status3 = TempratureUtils.getInstance().roundingToInt(status3 * 100.0f / size);
            status4 = TempratureUtils.getInstance().roundingToInt(status4 * 100.0f / size);
            LogMood.i("24status1 = " + status1 + ",status2 = " + status2 + ",status3 = " + status3 + ",status4 = " + status4);

            int percent = status1 + status2 + status3 + status4;
            status = new int[]{status1, status2, status3, status4};
            // Adjusts the total to exactly 100 so the list percentages add up.
            status = calculatePercent(percent, status);
        } else {
            updateRate(0, 0, 0);
        }
        return status;
    }

    /**
     * 计算百分比 和不等于100时修正处理
     *
     * @param percent
     * @param status
     * @return
     */
    private int[] calculatePercent(int percent, int[] status) {
        // Moves the whole rounding difference onto the largest band. When several bands tie for
        // largest, only the first of them changes, because the loop returns at the first match.
        if (percent == 100) {
            return status;
        }
        int max = status[0];

        for (int i : status) {
            if (i > max) {
                max = i;
            }
        }
        // Example: {33, 33, 0, 33} sums to 99, so subtractNumber is -1 and the first 33 becomes
        // 34; a sum of 101 would instead lower the largest band by one.
        int subtractNumber = percent - 100;
        for (int i = 0; i < status.length; i++) {
            if (max == status[i]) {
                status[i] = status[i] - subtractNumber;
                return status;
            }
        }
        return status;
    }


    /**
     * 更新平均值、最小值、最大值的文字显示
     *
     * @param verRate
     * @param minRate
     * @param maxRate
     */
    private void updateRate(int verRate, int minRate, int maxRate) {
        // Each of the three values is judged on its own: 0 shows the gang_gang placeholder string,
        // anything else shows the number.
        if (verRate == 0) {
            tv_pressure_average_value.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
        } else {
            tv_pressure_average_value.setText(String.valueOf(verRate));
        }
        if (minRate == 0) {
            tv_pressure_Minimum.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
        } else {
            tv_pressure_Minimum.setText(String.valueOf(minRate));
        }

        if (maxRate == 0) {
            tv_pressure_Max.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
        } else {
            tv_pressure_Max.setText(String.valueOf(maxRate));
        }
    }

    /**
     * 开始动画
     */
    private void startAnimation() {
        // Starts the countdown with the first frame animation; after 1.5 seconds a posted runnable
        // stops it and installs the second animation from animIv's new background.
        startTimer();
        animIv.setBackground(getResources().getDrawable(R.drawable.animation1));
        animation = (AnimationDrawable) animIv.getBackground();//获取资源
        animation.start();
        // Posted on mHandler, so the background swap runs on the main thread like every other view
        // change here.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (animation.isRunning()) {
                    animation.stop();
                }
                animIv.setBackground(getResources().getDrawable(R.drawable.animation2));
                animation2 = (AnimationDrawable) animIv.getBackground();//获取资源
                animation2.start();
            }
        }, 1500);

    }

    /**
     * 停止动画
     */
    private void stopAnimation() {
        // Works even when no test ran: both animations are null-checked, cancelTimer ignores a
        // missing timer, and the progress ring is put back to 0.
        cancelTimer();
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
        if (animation2 != null && animation2.isRunning()) {
            animation2.stop();
        }
        circleBar.setProgerss(0);

    }

    /**
     * Receiver
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered without a handler, so this runs on the main thread, but it still hands
            // off to mHandler to keep a single path for screen changes.
            String action = intent.getAction();
            if (action.equals("rate_calendar_action_dizo")) {
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
            } else if (action.equals("action_gatt_connect_failure_dizo") && UIStatus == STATUS_TESTING) {
                mHandler.sendEmptyMessage(BLUETOOTH_DISCONNET_MSG);
            }
        }
    };

    /**
     * The UI states; UIStatus holds the current one and is assigned only inside updateUiStatus.
     */
    private final int STATUS_NORMAL = 0;    //普通状态
    private final int STATUS_TESTING = 1;   //测试中
    private final int STATUS_TEST_SUCCESS = 2;  // 测试成功，有结果
    private final int STATUS_TEST_FAIL = 3; //测试失败
    private int UIStatus = STATUS_NORMAL;
    private final int UPDATE_UI_MSG = 2;
    /**
     * Two minutes in milliseconds: the countdown length after which MyCount treats a running test
     * as timed out.
     */
    public final int TIME_OUT = 2 * 60 * 1000;
    /**
     * A Handler created without a looper binds to the thread building the activity, the main
     * thread, so every branch below may touch views.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Handles startup, day changes and new-data broadcasts. The layout is reset to
                // normal only if no test is running, so browsing days does not cut a test short.
                case UPDATE_UI_MSG:
                    if (GlobalVariable.rateDayPageCount <= 0) {
                        calendar_ahead.setClickable(false);
                    } else {
                        calendar_ahead.setClickable(true);
                    }
                    updateRateUI(CalendarUtil.getCalendar(-GlobalVariable.rateDayPageCount));

                    if (UIStatus != STATUS_TESTING) {
                        updateUiStatus(STATUS_NORMAL);
                    }
                    break;
                case BLUETOOTH_DISCONNET_MSG://意外断开蓝牙则展示测试失败页面，且弹出提醒框

                    // Redraws the current day, shows the not-connected dialog, then switches to
                    // the failure layout, which also cancels the countdown and animations.
                    if (GlobalVariable.rateDayPageCount <= 0) {
                        calendar_ahead.setClickable(false);
                    } else {
                        calendar_ahead.setClickable(true);
                    }
                    updateRateUI(CalendarUtil.getCalendar(-GlobalVariable.rateDayPageCount));
                    ShowAlphaDialog.show(1, PressureDetailsActivity.this);
                    updateUiStatus(STATUS_TEST_FAIL);
                    break;
                case MOOD_TEST_STATUS:
                    // arg1 is the device status: 0x11 keeps or enters testing, 0x00 ends with a
                    // result, and any other value ends as a failure. Codes 0xf0 to 0xf6 also show
                    // a reason toast, and other codes fail without a message.
                    int status = msg.arg1;
                    if (status == 0x11) {//测试中
                        LogMood.i("\u6d4b\u8bd5\u60c5\u7eea\u538b\u529b\u4e2d");
                        // A testing report that arrives while the screen is in another state moves
                        // it to testing, which starts the animation and the countdown.
                        if (UIStatus != STATUS_TESTING) {
                            updateUiStatus(STATUS_TESTING);
                        }
                    } else {
                        if (status == 0x00) {//测试结束,且获取有效值
                            // The layout changes before the result is drawn, so the countdown is
                            // cancelled first and cannot later mark this finished test as failed.
                            updateUiStatus(STATUS_TEST_SUCCESS);
                        } else {    //其他测试异常
                            updateUiStatus(STATUS_TEST_FAIL);
                        }
                        if (status == 0x00) {//测试完成 正常出值
                            MoodPressureFatigueInfo info = (MoodPressureFatigueInfo) msg.obj;
                            LogMood.i("\u7ed3\u675f\u539f\u56e0,\u6b63\u5e38\u51fa\u503c info =" + new Gson().toJson(info));
                            // The reported pressure value is passed on, and updateTestResult also
                            // jumps the chart back to today.
                            updateTestResult(info.getPressureValue());
                        } else if (status == 0xf0) {  //结束原因 服务器网络异常
                            LogMood.i("\u7ed3\u675f\u539f\u56e0,\u670d\u52a1\u5668\u7f51\u7edc\u5f02\u5e38");
                            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.mood_ending_reason_1));
                        } else if (status == 0xf1) {  //结束原因 服务器解析异常
                            LogMood.i("\u7ed3\u675f\u539f\u56e0,\u670d\u52a1\u5668\u89e3\u6790\u5f02\u5e38");
                            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.mood_ending_reason_2));
                        } else if (status == 0xf2) {  //结束原因 测试超时
                            LogMood.i("\u7ed3\u675f\u539f\u56e0,\u6d4b\u8bd5\u8d85\u65f6");
                            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.mood_ending_reason_3));
                        } else if (status == 0xf3) {  //结束原因 脱手
                            LogMood.i("\u7ed3\u675f\u539f\u56e0,\u8131\u624b");
                            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.mood_ending_reason_4));
                        } else if (status == 0xf4) {  //结束原因 运动中
                            LogMood.i("\u7ed3\u675f\u539f\u56e0,\u8fd0\u52a8\u4e2d");
                            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.mood_ending_reason_5));
                        } else if (status == 0xf5) {  //结束原因 设备端主动退出
                            LogMood.i("\u7ed3\u675f\u539f\u56e0,\u8bbe\u5907\u7aef\u4e3b\u52a8\u9000\u51fa");
                            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.mood_ending_reason_6));
                        } else if (status == 0xf6) {  //结束原因 正在测试
                            LogMood.i("\u7ed3\u675f\u539f\u56e0,\u6b63\u5728\u6d4b\u8bd5");
                            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.mood_ending_reason_7));
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onMoodTest(int status, MoodPressureFatigueInfo info) {
        LogMood.i("\u6d4b\u8bd5\u60c5\u7eea\u538b\u529b status =" + status);
        Message msg = new Message();
        msg.what = MOOD_TEST_STATUS;
        msg.arg1 = status;
        msg.obj = info;
        mHandler.sendMessage(msg);
    }

    /**
     * 初始化24小时压力折线图的数据
     */
    private void initRate24CharView(List<MoodPressureFatigueInfo> listRate) {
        // no description text
        mRateLineChar.setDrawGridBackground(false);
        Description description = mRateLineChar.getDescription();
        description.setEnabled(false);

        // disable touch gestures
        mRateLineChar.setTouchEnabled(false);

        // disable scaling and dragging
        mRateLineChar.setDragEnabled(false);
        mRateLineChar.setScaleEnabled(false);
        mRateLineChar.setPinchZoom(false);
        mRateLineChar.getAxisRight().setEnabled(false);
        // Each entry uses the reading's time as x, on the same 0 to 24*60 scale as the axis
        // bounds, and its pressure value as y.
        List<Entry> values = new ArrayList<Entry>();
        if (listRate == null) {
            listRate = new ArrayList<>();
        }

        // An empty day gets one default MoodPressureFatigueInfo so the chart still has a data set;
        // later, size 1 with value 0 marks it as a placeholder and hides the circles.
        if ((listRate == null || listRate.size() == 0)) {
            listRate.add(new MoodPressureFatigueInfo());
        }
        // The y axis tops out at 100 unless some reading is higher, in which case it tops out at
        // the highest reading.
        int max = 100;
        int minTime = 0;
        int maxTime = 24 * 60;

        if (listRate != null) {
            for (int i = 0; i < listRate.size(); i++) {
                int time = listRate.get(i).getTime();
                int pressureValue = listRate.get(i).getPressureValue();
                values.add(new Entry(time, pressureValue));
                if (pressureValue > max) {
                    max = pressureValue;
                }
                if (i == 0) {
                    minTime = time;
                }
                // maxTime takes the last reading's time, except when the only entry has time 0 and
                // value 0; then the full 24*60 span is kept.
                if (i == listRate.size() - 1) {
                    if (!(time == 0 && pressureValue == 0 && listRate.size() == 1)) {
                        maxTime = time;
                    }
                }

            }
        }
        // Spans under two hours are widened to about 120 minutes around the data, then slid back
        // inside 0 to 24*60. For example, one reading at 600 gives offset 60 and an axis of 540 to
        // 660, while a reading at 30 gives -30 to 90, which shifts to 0 to 120.
        if ((maxTime - minTime) < 120) {
            // 时间跨度不足两小时时，向两侧扩展
            int offset = (121 - (maxTime - minTime)) / 2;
            minTime = minTime - offset;
            maxTime = maxTime + offset;
            if (minTime < 0) {
                maxTime = maxTime - minTime;
                minTime = 0;
            } else if (maxTime > 24 * 60) {
                minTime = minTime - (maxTime - 24 * 60);
                maxTime = 24 * 60;
            }
        }

        LineDataSet set1 = new LineDataSet(values, "");
        /**
         * 设置虚线样式
         */
        set1.enableDashedLine(5f, 0f, 0f);
        set1.enableDashedHighlightLine(5f, 0f, 0f);
        /**
         * 设置折线颜色样式
         */
        set1.setColor(getResources().getColor(R.color.white));
        /**
         * 设置折点的颜色和样式和大小
         */
        set1.setCircleColor(getResources().getColor(R.color.white));
        // The hole takes the screen's background colour, so each point appears as a ring.
        set1.setCircleHoleColor(getResources().getColor(R.color.pressure_bg_color));
        set1.setCircleHoleRadius(1.5f);
        /**
         * 设置折线的尺寸
         */
        set1.setLineWidth(1.5f);
        /**
         * 设置折点的尺寸
         */
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(true);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(false);
        set1.setFormLineWidth(1f);
        set1.setFillColor(getResources().getColor(R.color.black));
        set1.setDrawValues(false);
        // Circles are hidden only for the empty-day placeholder; the same flag decides below
        // whether touch and the marker are turned on.
        if (listRate.size() == 1 && listRate.get(0).getPressureValue() == 0) {
            set1.setDrawCircles(false);
        } else {
            set1.setDrawCircles(true);
        }
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1); // add the data sets
        // create a data object with the datasets
        LineData data = new LineData(dataSets);

        Legend l = mRateLineChar.getLegend();
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setFormSize(6f);
        l.setTextColor(getResources().getColor(R.color.white));

        XAxis xAxis = mRateLineChar.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceMin(100f);
        // The bounds come from the widened span computed above, so a short span fills the chart
        // width instead of sitting in a corner of the day.
        xAxis.setAxisMinimum(minTime);
        xAxis.setAxisMaximum(maxTime);
        xAxis.setLabelCount(5, true);
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(getResources().getColor(R.color.white));
        xAxis.setAxisLineColor(getResources().getColor(R.color.white));
        xAxis.setGridColor(getResources().getColor(R.color.white));
        xAxis.setValueFormatter(new CustomRateXValueFormatter(true));
        YAxis yAxisLeft = mRateLineChar.getAxisLeft();
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxisLeft.setSpaceMin(150f);
        yAxisLeft.setAxisMinimum(0f);
        if (max < 1) {
            yAxisLeft.setAxisMaximum(100);
        } else {
            yAxisLeft.setAxisMaximum(max);
        }
        yAxisLeft.setLabelCount(5, true);
        yAxisLeft.setEnabled(true);
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.setTextColor(getResources().getColor(R.color.white));
        yAxisLeft.setAxisLineColor(getResources().getColor(R.color.white));
        yAxisLeft.setGridColor(getResources().getColor(R.color.white));
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.removeAllLimitLines(); // reset all limit lines to avoid
        // overlapping lines
        yAxisLeft.enableGridDashedLine(10f, 10f, 0f);
        yAxisLeft.setDrawLimitLinesBehindData(true);
        mRateLineChar.setData(data);
        mRateLineChar.animateX(1000);
        // Runs after setData and replaces the circle form set above, so the legend draws no form.
        mRateLineChar.getLegend().setForm(Legend.LegendForm.EMPTY);
        // Touch was turned off at the top of this method, so each redraw enables it again only
        // when real readings exist; tapping a point then installs the marker, if markers are
        // drawn.
        if (set1.isDrawCirclesEnabled()) {
            mRateLineChar.setTouchEnabled(true);
            mRateLineChar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onNothingSelected() {

                }

                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    //选中，弹出详情框
                    if (mRateLineChar.isDrawMarkersEnabled())
                        createRateMarkerView();
                }


            });
        }
    }

    /**
     * Creates a new RateMarkerView on each selection and sets it on the chart, replacing the
     * previous marker.
     */
    private void createRateMarkerView() {
        RateMarkerView mv = new RateMarkerView(mContext, R.layout.line_chart_marker_view);
        mv.setChartView(mRateLineChar);
        mRateLineChar.setMarker(mv);
    }

    /**
     * Drives the ring and the remaining-time text during a test; if it runs out before a result or
     * failure cancels it, the test counts as timed out.
     */
    private class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (!isFinishing()) {
                // progress cycles through 1 to 60, one step per one-second tick, and each loop
                // restarts the ring.
                if (progress >= 60) {
                    progress = 0;
                }
                progress++;
                circleBar.setProgerss(progress);
                // Whole seconds remaining; for example, 119500 ms shows 119.
                int time = (int) millisUntilFinished / 1000;
                if (time < 0) {
                    time = 0;
                }
                updateTestTime(time);
            }
        }

        @Override
        public void onFinish() {
            // Switching to failure goes through stopAnimation, which cancels this timer and clears
            // mc, so the next test creates a fresh one.
            updateUiStatus(STATUS_TEST_FAIL);
            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.mood_ending_reason_3));
        }
    }

    // 圆环进度
    private int progress = 0;
    /**
     * Holds at most one countdown: startTimer creates one only when mc is null, and cancelTimer
     * clears it.
     */
    private MyCount mc = null;

    private void startTimer() {

        if (mc == null) {
            mc = new MyCount(TIME_OUT, 1 * 1000);
            mc.start();
        }
    }

    private void cancelTimer() {
        progress = 0;
        if (mc != null) {
            mc.cancel();
            mc = null;
        }

    }

    private void updateTestTime(int second) {
        tv_test_time.setText(CalendarUtil.getMinSecStringInSecond(second));
    }

    /**
     * The parameter is the measured pressure value. The method jumps back to today and redraws,
     * then sets the bar and the level text using the same mInterval bands; values above 100 leave
     * both texts empty.
     */
    private void updateTestResult(int status) {
        GlobalVariable.rateDayPageCount = 0;
        updateRateUI(CalendarUtil.getCalendar(-GlobalVariable.rateDayPageCount));
        String[] pressures = StringUtil.getInstance().getStringArray(R.array.array_mood_status);
        int[] pressureColor = StringUtil.getInstance().getColorArray(R.array.array_pressure_interval_color);

        mHorizontalBarTriangle.updateProgress(2, 4, status, mInterval, pressures, pressureColor);

        if (status >= 0) {
            String tvStress_index = StringUtil.getInstance().getStringResources(R.string.Pressure_index);
            // Pressure_index is a format string that receives the measured value.
            tv_Stress_index.setText(String.format(tvStress_index,status));

        }
        // Example: 45 is not below mInterval[1] but is below mInterval[2], which is 60, so it
        // shows level 2; 100 still counts as level 4 because the last check uses <=.
        if (status >= 0 && status < mInterval[1]) {
            tv_test_result_Level.setText(StringUtil.getInstance().getStringResources(R.string.Pressure_Level_1));
            tv_test_result_des.setText(StringUtil.getInstance().getStringResources(R.string.pressure_des_1));
        } else if (status < mInterval[2]) {
            tv_test_result_Level.setText(StringUtil.getInstance().getStringResources(R.string.Pressure_Level_2));
            tv_test_result_des.setText(StringUtil.getInstance().getStringResources(R.string.pressure_des_2));
        } else if (status < mInterval[3]) {
            tv_test_result_Level.setText(StringUtil.getInstance().getStringResources(R.string.Pressure_Level_3));
            tv_test_result_des.setText(StringUtil.getInstance().getStringResources(R.string.pressure_des_3));
        } else if (status <= mInterval[4]) {
            tv_test_result_Level.setText(StringUtil.getInstance().getStringResources(R.string.Pressure_Level_4));
            tv_test_result_des.setText(StringUtil.getInstance().getStringResources(R.string.pressure_des_4));
        } else {
            tv_test_result_Level.setText("");
            tv_test_result_des.setText("");
        }
    }

    /**
     * 更新UI
     *
     * @param status 0:普通状态，相当于显示左边的图表； 1：测试中，显示初始动画； 2：测试完成，显示测完的界面； 3：测试失败
     */
    private void updateUiStatus(int status) {
        // UIStatus is set first, so any message handled afterwards sees the new state. Normal and
        // failure apply identical layouts, success removes layout_start with GONE, and only
        // testing starts the animation and countdown.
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
            case STATUS_TESTING:    //测试中
                ll_normal_layout.setVisibility(View.INVISIBLE);
                ll_testting_layout.setVisibility(View.VISIBLE);
                ll_test_result_layout.setVisibility(View.INVISIBLE);

                rl_static_dynamic_anim.setVisibility(View.VISIBLE);
                rl_rate_normal_rate24.setVisibility(View.INVISIBLE);
                layout_start.setVisibility(View.VISIBLE);
                testing.setText(StringUtil.getInstance().getStringResources(R.string.body_temperature_testting));

                // startTimer creates a countdown only when none exists, so entering testing again
                // keeps the running timer and its remaining time.
                startAnimation();
                break;
            case STATUS_TEST_SUCCESS: //成功
                ll_normal_layout.setVisibility(View.INVISIBLE);
                ll_testting_layout.setVisibility(View.INVISIBLE);
                ll_test_result_layout.setVisibility(View.VISIBLE);

                rl_static_dynamic_anim.setVisibility(View.VISIBLE);
                rl_rate_normal_rate24.setVisibility(View.INVISIBLE);
                layout_start.setVisibility(View.GONE);

                testing.setText(StringUtil.getInstance().getStringResources(R.string.start_test));
                stopAnimation();
                break;
            case STATUS_TEST_FAIL://测试失败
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


    @Override
    public void onBackPressed() {
        // Back goes through the same rules as the on-screen back button.
        doFinish();
    }

    private void doFinish() {
        // Back during a test is refused with a wait message, back from a result returns to the
        // chart, and in any other state the activity closes.
        if (UIStatus == STATUS_TESTING) {
            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.body_temperature_testting_wait));
        } else if (UIStatus == STATUS_TEST_SUCCESS) {
            updateUiStatus(STATUS_NORMAL);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate and cancels the countdown and both
        // animations.
        unregisterReceiver(mReceiver);
        stopAnimation();
    }
}
