/*
 * Shows a fatigue test screen with two jobs: it summarises one chosen day of stored fatigue
 * readings, and it runs a live test on the connected device. For the chosen day it loads the
 * readings from the local database, shows their average, minimum, maximum and share per fatigue
 * band, and plots them on a 24-hour line chart. Tapping the test button sends a fatigue test
 * command. It then switches the page into its testing state, with an animation and a 120-second
 * countdown, and waits for status callbacks that arrive through onMoodTest and are posted to
 * mHandler. The click handler, the broadcast receiver, the countdown and the handler all change
 * the page through updateUiStatus, which keeps UIStatus and the visible layouts in step. The shown
 * day comes from the shared GlobalVariable.rateDayPageCount offset.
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
 * Fatigue test details page
 */
public class FatigueDetailsActivity extends BaseActivity implements View.OnClickListener,
        MoodTestListener {
    /**
     * Application context, used for toasts, singletons and the database; dialogs, sharing and the
     * calendar dialog are given the activity itself instead.
     */
    private Context mContext;
    private IntentFilter mFilter;
    private UTESQLOperate mySQLOperate;

    private ImageView back, share;
    private RelativeLayout rl_all;
    private Button testing;
    private CircleSeekBar circleBar;
    private ImageView animIv;
    /**
     * animation holds the first drawable and animation2 the one that replaces it after 1500 ms.
     * Both stay null until the first test starts, which is why stopAnimation checks them for null.
     */
    private AnimationDrawable animation;
    private AnimationDrawable animation2;
    private RelativeLayout rl_static_dynamic_anim;
    private RelativeLayout rl_rate_normal_rate24;
    private LineChart mRateLineChar;
    private ListView mListView;

    /**
     * Percent of the day's readings in each of the four fatigue bands, handed to the list adapter.
     * These starting values are replaced by the first updateRateUI call, which onCreate triggers.
     */
    public int[] statusPercent = new int[]{30, 40, 30, 0};
    private TextView tv_pressure_average_value, tv_pressure_Minimum, tv_pressure_Max, tv_test_time;

    private ImageView showDateDialog;
    private TextView tv_calendar;
    private ImageView calendar_back, calendar_ahead;


    /**
     * Three alternative areas (idle, testing, result); updateUiStatus decides which one is
     * visible.
     */
    private LinearLayout ll_normal_layout, ll_testting_layout, ll_test_result_layout;
    private RelativeLayout layout_start;
    private TextView tv_Stress_index, tv_test_result_Level, tv_test_result_des;
    HorizontalBarTriangle mHorizontalBarTriangle;//Fatigue level bar
    /**
     * Band boundaries: below 30 is band one, 30 to 59 band two, 60 to 79 band three, and 80 and
     * above band four. The last entry, 100, caps level four in updateTestResult, and all five
     * values go to the bar view.
     */
    int[] mInterval = new int[]{0, 30, 60, 80, 100};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_fatigue);
        mContext = this.getApplicationContext();
        mfindViewById();
        mFilter = new IntentFilter();
        // The receiver is registered before the first refresh is posted so no broadcast is missed
        // while the page is open; onDestroy unregisters it.
        mFilter.addAction("rate_calendar_action_dizo");
        mFilter.addAction("action_gatt_connect_failure_dizo");
        registerReceiver(mReceiver, mFilter);

        mySQLOperate = UTESQLOperate.getInstance(mContext);
        BluetoothLeService bleService = BLEServiceOperate.getInstance(mContext).getBleService();
        // When getBleService returns null no listener is set, and this page then gets no test
        // status callbacks from the service.
        if (bleService != null) {
            bleService.setMoodTestListener(this);
        }
        // Each opening starts on today: offset 0 is today, 1 is yesterday and so on. Message 2 is
        // UPDATE_UI_MSG, which loads that day and shows the idle layout.
        GlobalVariable.rateDayPageCount = 0;
        mHandler.sendEmptyMessage(2);
    }

    private void mfindViewById() {
        back = (ImageView) this.findViewById(R.id.back);
        back.setOnClickListener(this);
        share = (ImageView) this.findViewById(R.id.share);
        share.setOnClickListener(this);
        rl_all = (RelativeLayout) this.findViewById(R.id.rl_all);

        circleBar = (CircleSeekBar) findViewById(R.id.circleBar);

        testing = (Button) this.findViewById(R.id.testing);
        testing.setOnClickListener(this);
        animIv = (ImageView) this.findViewById(R.id.anim);
        rl_static_dynamic_anim = (RelativeLayout) this.findViewById(R.id.rl_static_dynamic_anim);

        rl_rate_normal_rate24 = (RelativeLayout) this.findViewById(R.id.rl_rate_normal_rate24);
        mRateLineChar = (LineChart) findViewById(R.id.mRateLineChar);
        mListView = (ListView) this.findViewById(R.id.mListView);

        showDateDialog = (ImageView) this.findViewById(R.id.showDateDialog);
        showDateDialog.setOnClickListener(this);
        tv_calendar = (TextView) this.findViewById(R.id.tv_calendar);
        calendar_back = (ImageView) this.findViewById(R.id.calendar_back);
        calendar_ahead = (ImageView) this.findViewById(R.id.calendar_ahead);
        calendar_back.setOnClickListener(this);
        calendar_ahead.setOnClickListener(this);
        tv_pressure_average_value = (TextView) this.findViewById(R.id.tv_pressure_average_value);
        tv_pressure_Minimum = (TextView) this.findViewById(R.id.tv_pressure_Minimum);
        tv_pressure_Max = (TextView) this.findViewById(R.id.tv_pressure_Max);

        ll_normal_layout = (LinearLayout) this.findViewById(R.id.ll_normal_layout);
        ll_testting_layout = (LinearLayout) this.findViewById(R.id.ll_testting_layout);
        ll_test_result_layout = (LinearLayout) this.findViewById(R.id.ll_test_result_layout);
        layout_start = (RelativeLayout) this.findViewById(R.id.layout_start);
        tv_test_time = (TextView) this.findViewById(R.id.tv_test_time);
        tv_Stress_index = (TextView) this.findViewById(R.id.tv_Stress_index);
        tv_test_result_Level = (TextView) this.findViewById(R.id.tv_test_result_Level);
        tv_test_result_des = (TextView) this.findViewById(R.id.tv_test_result_des);
        mHorizontalBarTriangle = (HorizontalBarTriangle) this.findViewById(R.id.mHorizontalBarTriangle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                doFinish();
                break;
            case R.id.share:

                // The root layout rl_all goes to the share helper only when a network is
                // available; otherwise the alpha dialog is shown with type 2.
                if (NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                    CustomShareUtils.getInstance(FatigueDetailsActivity.this).shareApk(rl_all);
                } else {
                    ShowAlphaDialog.show(2, FatigueDetailsActivity.this);
                }
                break;

            case R.id.showDateDialog:
                showCalendarDialog();
                break;
            case R.id.calendar_back:
                // Going back a day raises the offset with no upper bound; the handler then reloads
                // the data and the date label for that day.
                GlobalVariable.rateDayPageCount++;
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
                break;
            case R.id.calendar_ahead:
                // The offset never drops below 0, so the page can't move past today; the handler
                // also makes this button unclickable at 0.
                if (GlobalVariable.rateDayPageCount <= 0) {
                    return;
                }
                GlobalVariable.rateDayPageCount--;
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
                break;
            case R.id.testing://Start test
                // A test needs a connected device; without one, dialog type 1 is shown and the
                // page state is left as it is.
                if (!SPUtil.getInstance().getBleConnectStatus()) {
                    ShowAlphaDialog.show(1, FatigueDetailsActivity.this);
                    return;
                }

                // A second tap during a test only shows a wait toast, so no second command is sent
                // and the countdown isn't restarted.
                if (UIStatus == STATUS_TESTING) {
                    Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.body_temperature_testting_wait));
                    return;
                }
                // The page enters the testing state before the command goes out, so a fast status
                // reply already finds UIStatus set to STATUS_TESTING. This also starts the
                // animation and the 120-second timer.
                updateUiStatus(STATUS_TESTING);
                // Test type 2 is fatigue
                if (GlobalVariable.SYNC_CLICK_ENABLE) {
                    // When direct commands are allowed, the request is written now. Otherwise the
                    // test type is saved in preferences and command index 131 is added through
                    // addCommandIndex instead of writing to the device.
                    WriteCommandToBLE.getInstance(mContext).startTestMoodPressureFatigue(2);
                } else {
                    SPUtil.getInstance().setMoodPressureFatigueTestType(2);
                    SyncParameterUtils.getInstance(mContext).addCommandIndex(131);
                }
                break;
        }
    }


    private void showCalendarDialog() {
        List<String> rateDatelist = new ArrayList<String>();
        // Calendar dates come from every stored record, oldest first. Records are skipped when
        // their date is null, equals the literal string "calendar", or is not exactly 8 characters
        // long.
        List<MoodPressureFatigueInfo> rateDatelist1 = mySQLOperate.queryMoodPressureFatigueAll(" ASC");
        if (rateDatelist1 != null) {
            int len = rateDatelist1.size();
            for (int i = 0; i < len; i++) {
                String date = rateDatelist1.get(i).getCalendar();
                if (date != null && (!date.equals("calendar")) && date.length() == 8) {
                    rateDatelist.add(date);
                }

            }
        }
        // The dialog is tinted with the fatigue background color, created with type 2, and shown
        // through the activity's fragment manager.
        CalendarDialogCommon dialogCommon = new CalendarDialogCommon(mContext, rateDatelist, getResources().getColor(R.color.fatigue_bg_color));
        dialogCommon.setContext(FatigueDetailsActivity.this);
        dialogCommon.setDialogType(2);
        dialogCommon.show(getFragmentManager(), "");
    }

    private void updateRateUI(String currentCalendar) {
        // Loads the day's readings in ascending order. The percentages and the average/min/max
        // labels come from calculationStatusPercentRate24, and the chart from initRate24CharView.
        // The date label uses the same negative offset as the query, so both refer to the same
        // day.
        List<MoodPressureFatigueInfo> listRate = mySQLOperate.queryMoodPressureFatigueDate(currentCalendar, " ASC");
        statusPercent = calculationStatusPercentRate24(listRate);
        mRateLineChar.setVisibility(View.VISIBLE);//Make sure it's visible
        initRate24CharView(listRate);
        tv_calendar.setText(CalendarUtil.displayDateFormat(-GlobalVariable.rateDayPageCount));
        // A new adapter is built on every refresh and fed the four percentages.
        PressureListViewAdapter listViewAdapter = new PressureListViewAdapter(mContext, false);
        mListView.setAdapter(listViewAdapter);
        listViewAdapter.setData(statusPercent);
    }

    /***
     * 一天的数据分析
     *
     * @param listRate
     */
    private int[] calculationStatusPercentRate24(List<MoodPressureFatigueInfo> listRate) {
        // listRate must not be null, since size() is called at once. Example: readings 20, 45, 70
        // and 90 give one reading per band, total 225, average 56.25 (passed to roundingToInt),
        // min 20, max 90, and 25 percent for each band. An empty list shows placeholders through
        // updateRate(0, 0, 0) and returns all zeros.
        int size = listRate.size();
        int status1 = 0;
        int status2 = 0;
        int status3 = 0;
        int status4 = 0;
        int value = 0;
        int max = 0;
        int min = 0;
        int total = 0;
        int[] poColors = {0, 0, 0, 0};
        if (size > 0) {
            for (int i = 0; i < listRate.size(); i++) {
                // The stored fatigue value is truncated to an int before it is counted.
                value = (int) listRate.get(i).getFatigueValue();
                // The first reading seeds both min and max, so a day whose values are all above 0
                // doesn't report a minimum of 0.
                if (i == 0) {
                    min = value;
                    max = min;
                }
                // Example: 29 counts in band one, 30 in band two, and any value of 80 or more,
                // including above 100, in band four.
                if (value < mInterval[1]) {
                    ++status1;
                } else if (value < mInterval[2]) {
                    ++status2;
                } else if (value < mInterval[3]) {
                    ++status3;
                } else {
                    ++status4;
                }
                if (value > max) {
                    max = value;
                }

                if (value < min) {
                    min = value;
                }
                total += value;
            }
            LogMood.i("24size = " + size + ",总和 = " + total);
            // Dividing by a float keeps the fraction until roundingToInt is applied; integer
            // division would truncate first.
            int ver = TempratureUtils.getInstance().roundingToInt(total / (float) size);
            updateRate(ver, min, max);

            LogMood.i("24status1 = " + status1 + ",status2 = " + status2 + ",status3 = " + status3 + ",status4 = " + status4);
            int poStatus1 = TempratureUtils.getInstance().roundingToInt(status1 * 100f / size);
            int poStatus2 = TempratureUtils.getInstance().roundingToInt(status2 * 100f / size);
            int poStatus3 = TempratureUtils.getInstance().roundingToInt(status3 * 100f / size);
            int poStatus4 = TempratureUtils.getInstance().roundingToInt(status4 * 100f / size);

            LogMood.i("24status1 = " + poStatus1 + ",status2 = " + poStatus2 + ",status3 = " + poStatus3 + ",status4 = " + poStatus4);
            // Rounded shares need not total 100. For example, three readings spread over the first
            // three bands give about 33.3 each; calculatePercent then moves the difference onto
            // the largest share.
            int sunPo = poStatus1 + poStatus2 + poStatus3 + poStatus4;
            poColors = calculatePercent(sunPo, new int[]{poStatus1, poStatus2, poStatus3, poStatus4});
        } else {
            updateRate(0, 0, 0);
        }
        return poColors;
    }

    /**
     * Adjusts the array in place and returns it. Example: {33, 33, 33, 0} has sum 99, so addNum is
     * -1, and the first entry equal to the largest value (index 0) becomes 34, making 100. With a
     * sum of 101, that entry is lowered by 1 instead. Only one entry is ever changed.
     */
    private int[] calculatePercent(int sum, int[] colorNums) {
        if (sum == 100) {
            return colorNums;
        }
        int maxNum = colorNums[0];
        for (int num : colorNums) {
            if (num > maxNum) {
                maxNum = num;
            }

        }
        int addNum = sum - 100;
        for (int i = 0; i < colorNums.length; i++) {
            if (maxNum == colorNums[i]) {
                colorNums[i] = colorNums[i] - addNum;
                break;
            }
        }
        return colorNums;
    }

    private void updateRate(int value, int min, int max) {
        // Zero means no data here, so the placeholder string is shown; a reading that really is 0
        // also shows the placeholder.
        if (value == 0) {
            tv_pressure_average_value.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
        } else {
            tv_pressure_average_value.setText(value + "");
        }
        if (min == 0) {
            tv_pressure_Minimum.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
        } else {
            tv_pressure_Minimum.setText(min + "");
        }
        if (max == 0) {
            tv_pressure_Max.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
        } else {
            tv_pressure_Max.setText(max + "");
        }
    }

    /***
     * Animation
     */
    private void startAnimation() {
        // startTimer does nothing if a countdown already exists, so calling this again never
        // creates a second timer.
        startTimer();
        animIv.setBackground(getResources().getDrawable(R.drawable.animation1));
        animation = (AnimationDrawable) animIv.getBackground();
        animation.start();
        // After 1500 ms the first animation is stopped and the background is swapped for the
        // second drawable, which is then started. The runnable is posted through mHandler, so it
        // runs on the UI thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (animation.isRunning()) {
                    animation.stop();
                }
                animIv.setBackground(getResources().getDrawable(R.drawable.animation2));
                animation2 = (AnimationDrawable) animIv.getBackground();
                animation2.start();

            }
        }, 1500);

    }

    /***
     * Stop animation
     */
    private void stopAnimation() {
        // cancelTimer also resets progress, so the next test's ring starts again from 1; the ring
        // itself is cleared to 0 here.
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
     * mc is null whenever no countdown is running; startTimer and cancelTimer keep that rule so
     * there is at most one timer.
     */
    private MyCount mc;
    private int progress = 0;

    /**
     * 120 seconds, ticking once per 1000 ms.
     */
    public final int TIME_OUT = 120 * 1000;

    /***
     * Start timer
     */
    private void startTimer() {
        if (mc == null) {
            mc = new MyCount(TIME_OUT, 1000);
            mc.start();
        }
    }

    /***
     * Cancel timer
     */
    private void cancelTimer() {
        progress = 0;
        if (mc != null) {
            mc.cancel();
            mc = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping also cancels the countdown, so neither onTick nor onFinish touches the page
        // after it is destroyed.
        unregisterReceiver(mReceiver);
        stopAnimation();
    }

    public static final int BLUETOOTH_DISCONNET_MSG = 4;
    public static final int MOOD_TEST_STATUS = 5;

    /**
     * A Handler built with no arguments uses the looper of the thread that creates the activity,
     * the main thread. Device callbacks and broadcasts therefore change views here on that thread.
     * Message codes: 2 is refresh, 4 is connection lost during a test, 5 is test status.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case BLUETOOTH_DISCONNET_MSG:
                    // Refreshes the current day like UPDATE_UI_MSG, then shows the connection
                    // dialog with type 1 and ends the test as failed, which stops the animation
                    // and the timer.
                    if (GlobalVariable.rateDayPageCount <= 0) {
                        calendar_ahead.setClickable(false);
                    } else {
                        calendar_ahead.setClickable(true);
                    }
                    updateRateUI(CalendarUtil.getCalendar(-GlobalVariable.rateDayPageCount));
                    ShowAlphaDialog.show(1, FatigueDetailsActivity.this);
                    updateUiStatus(STATUS_TEST_FAIL);
                    break;
                case UPDATE_UI_MSG:
                    if (GlobalVariable.rateDayPageCount <= 0) {
                        calendar_ahead.setClickable(false);
                    } else {
                        calendar_ahead.setClickable(true);
                    }
                    updateRateUI(CalendarUtil.getCalendar(-GlobalVariable.rateDayPageCount));
                    // A refresh during a test keeps the testing layout; in any other state the
                    // page returns to idle, which also hides a shown result.
                    if (UIStatus != STATUS_TESTING) {
                        updateUiStatus(STATUS_NORMAL);
                    }
                    break;
                case MOOD_TEST_STATUS:
                    int status = msg.arg1;
                    // 17: test in progress, 0: normal end with a result, 240-246: end reasons
                    if (status == 17) {
                        LogMood.i("测试情绪压力中");
                        // Entering the testing state only when not already in it avoids restarting
                        // the animation on repeated status 17 messages.
                        if (UIStatus != STATUS_TESTING) {
                            updateUiStatus(STATUS_TESTING);
                        }
                    } else {
                        // The state changes first, so the animation and timer are stopped before
                        // the result or reason is shown.
                        if (status == 0) {
                            updateUiStatus(STATUS_TEST_SUCCESS);
                        } else {
                            updateUiStatus(STATUS_TEST_FAIL);
                        }
                        if (status == 0) {
                            // On status 0, msg.obj must hold a non-null MoodPressureFatigueInfo,
                            // because getFatigueValue is called on it directly.
                            MoodPressureFatigueInfo info = (MoodPressureFatigueInfo) msg.obj;
                            LogMood.i("结束原因,正常出值 info =" + new Gson().toJson(info));
                            // updateTestResult also jumps the page back to today, so the new
                            // reading appears in the chart.
                            updateTestResult(info.getFatigueValue());
                        } else if (status == 240) {
                            LogMood.i("结束原因,服务器网络异常");
                            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.mood_ending_reason_1));
                        } else if (status == 241) {
                            LogMood.i("结束原因,服务器解析异常");
                            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.mood_ending_reason_2));
                        } else if (status == 242) {
                            LogMood.i("结束原因,测试超时");
                            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.mood_ending_reason_3));
                        } else if (status == 243) {
                            LogMood.i("结束原因,脱手");
                            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.mood_ending_reason_4));
                        } else if (status == 244) {
                            LogMood.i("结束原因,运动中");
                            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.mood_ending_reason_5));
                        } else if (status == 245) {
                            LogMood.i("结束原因,设备端主动退出");
                            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.mood_ending_reason_6));
                        } else if (status == 246) {
                            LogMood.i("结束原因,正在测试");
                            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.mood_ending_reason_7));
                        }
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * UPDATE_UI_MSG shares the value 2 with STATUS_TEST_SUCCESS, but one is a message code and the
     * other a page state, so they are never compared with each other.
     */
    private final int UPDATE_UI_MSG = 2;
    private final int STATUS_NORMAL = 0;
    private final int STATUS_TESTING = 1;
    private final int STATUS_TEST_SUCCESS = 2;
    private final int STATUS_TEST_FAIL = 3;
    /**
     * Current page state, read by the click handler, the back handling, the receiver and the
     * handler; it changes only through updateUiStatus.
     */
    private int UIStatus = STATUS_NORMAL;

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A refresh broadcast reloads the current day. A connection failure acts only during a
            // test, so a drop while idle is ignored here.
            if (action.equals("rate_calendar_action_dizo")) {
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
            } else if (action.equals("action_gatt_connect_failure_dizo")) {
                if (UIStatus == STATUS_TESTING) {
                    mHandler.sendEmptyMessage(BLUETOOTH_DISCONNET_MSG);
                }
            }
        }
    };

    /**
     * Test countdown timer
     **/
    private class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The ring counts 1 to 60 and then starts over, one step per second. For example, the
            // 61st tick resets progress to 0 and then shows 1.
            if (!FatigueDetailsActivity.this.isFinishing()) {
                if (progress >= 60) {
                    progress = 0;
                }
                progress++;
                circleBar.setProgerss(progress);
                int second = 0;
                // The cast binds before the division, so the remaining milliseconds are cast and
                // then divided; for example, 119400 ms gives 119 seconds.
                int millisUntil = (int) millisUntilFinished / 1000;
                if (millisUntil >= 0) {
                    second = millisUntil;
                }

                updateTestTime(second);
            }

        }

        @Override
        public void onFinish() {
            // Reaching 120 seconds without a final status ends the test as failed, with the same
            // timeout message as end status 242.
            updateUiStatus(STATUS_TEST_FAIL);
            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.mood_ending_reason_3));
        }
    }

    /***
     * UI status
     *
     * @param status
     */
    private void updateUiStatus(int status) {
        // UIStatus is set first, so anything the switch triggers already sees the new state. Each
        // branch sets the visibility of all six areas. Only the testing state starts the
        // animation; every other state stops it and resets the timer.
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
                ll_normal_layout.setVisibility(View.INVISIBLE);
                ll_testting_layout.setVisibility(View.INVISIBLE);
                ll_test_result_layout.setVisibility(View.VISIBLE);
                rl_static_dynamic_anim.setVisibility(View.VISIBLE);

                rl_rate_normal_rate24.setVisibility(View.INVISIBLE);
                // The success state hides the start button entirely; going back (doFinish) returns
                // to the idle layout to bring it back.
                layout_start.setVisibility(View.GONE);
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

    //Posts the test status to the UI thread
    @Override
    public void onMoodTest(int status, MoodPressureFatigueInfo info) {
        LogMood.i("测试情绪压力 status =" + status);
        // The status travels in arg1 and the info object in obj; the handler casts obj back for
        // status 0.
        Message msg = new Message();
        msg.what = MOOD_TEST_STATUS;
        msg.arg1 = status;
        msg.obj = info;
        mHandler.sendMessage(msg);
    }

    /**
     * Builds the day chart, with the x axis as minute of the day (0 to 1440) and the y axis as
     * fatigue value.
     */
    private void initRate24CharView(List<MoodPressureFatigueInfo> listRate) {
        mRateLineChar.setDrawGridBackground(false);
        mRateLineChar.getDescription().setEnabled(false);
        mRateLineChar.setTouchEnabled(false);
        mRateLineChar.setDragEnabled(false);
        mRateLineChar.setScaleEnabled(false);
        mRateLineChar.setPinchZoom(false);
        mRateLineChar.getAxisRight().setEnabled(false);
        ArrayList<Entry> values = new ArrayList<>();
        // A null or empty list gets one default record so the chart still has a data set. If that
        // record's fatigue value is 0, circles and touch stay off further down.
        if (listRate == null) {
            listRate = new ArrayList<>();
        }
        if (listRate == null || listRate.size() == 0) {
            listRate.add(new MoodPressureFatigueInfo());
        }

        float val;
        int maxLimit = 100;
        int min = 0;
        int max = 1440;//Use 24 hours A day has 1440 minutes.
        if (listRate != null) {
            // min is overwritten by the first entry's time and max by the last entry's time.
            // Because the query returns ascending order, the axis spans the first to the last
            // reading.
            min = 1440;
            for (int i = 0; i < listRate.size(); i++) {
                int time = 0;
                int temperature = 0;
                time = listRate.get(i).getTime();
                temperature = (int) listRate.get(i).getFatigueValue();
                val = temperature;
                values.add(new Entry(time, val));
                // The y-axis top starts at 100 and rises only to fit a value above it.
                if (val > maxLimit) {
                    maxLimit = temperature;
                }
                if (i == 0) {
                    min = time;
                }
                if (i == listRate.size() - 1) {
                    // Only a single entry with time 0 and value 0 keeps max at 1440; with its min
                    // of 0, the whole day is shown.
                    if (time == 0 && temperature == 0 && listRate.size() == 1) {
                        //Nothing to do
                    } else {
                        max = time;
                    }
                }
            }
        }
        LineDataSet lineDataSet;
        int off = max - min;
        //Widen ranges shorter than two hours around their centre
        if (off < 120) {
            // Example: one reading at minute 600 gives off 0 and padding 60, so the axis runs from
            // 540 to 660. At minute 20 the range is -40 to 80, shifted to 0 to 120. At minute 1430
            // it is 1370 to 1490, shifted to 1320 to 1440.
            int padding = (121 - off) / 2;
            min = min - padding;
            max = max + padding;
            if (min < 0) {
                max = max - min;
                min = 0;
            } else if (max > 1440) {
                min = min - (max - 1440);
                max = 1440;
            }
        }
        lineDataSet = new LineDataSet(values, "");
        // A dash length of 5 with a gap of 0 draws the line solid.
        lineDataSet.enableDashedLine(5f, 0, 0);
        lineDataSet.enableDashedHighlightLine(5f, 0, 0);
        lineDataSet.setColor(getResources().getColor(R.color.white));
        lineDataSet.setCircleColor(getResources().getColor(R.color.white));
        lineDataSet.setCircleHoleColor(getResources().getColor(R.color.fatigue_bg_color));
        lineDataSet.setCircleHoleRadius(1.5f);
        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawCircleHole(true);
        lineDataSet.setValueTextSize(9f);
        lineDataSet.setDrawFilled(false);
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFillColor(getResources().getColor(R.color.black));
        lineDataSet.setDrawValues(false);
        // Circles are drawn only for real data; the single zero-value entry draws none, and chart
        // touch then stays disabled.
        if (listRate.size() == 1 && listRate.get(0).getFatigueValue() == 0) {
            lineDataSet.setDrawCircles(false);
        } else {
            lineDataSet.setDrawCircles(true);
        }
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);
        LineData data = new LineData(dataSets);

        Legend mLegend = mRateLineChar.getLegend();
        mLegend.setForm(Legend.LegendForm.CIRCLE);
        mLegend.setFormSize(6f);
        mLegend.setTextColor(getResources().getColor(R.color.white));

        //X axis
        XAxis xAxis = mRateLineChar.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceMin(100f);
        xAxis.setAxisMinimum(min);
        xAxis.setAxisMaximum(max);
        // Five labels are forced evenly across min to max and formatted by
        // CustomRateXValueFormatter.
        xAxis.setLabelCount(5, true);
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(getResources().getColor(R.color.white));
        xAxis.setAxisLineColor(getResources().getColor(R.color.white));
        xAxis.setGridColor(getResources().getColor(R.color.white));
        xAxis.setValueFormatter(new CustomRateXValueFormatter(true));
        //Y axis
        YAxis leftAxis = mRateLineChar.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceMin(150f);
        leftAxis.setAxisMinimum(0);
        if (maxLimit < 1) {
            leftAxis.setAxisMaximum((float) 100);
        } else {
            leftAxis.setAxisMaximum(maxLimit);
        }

        leftAxis.setLabelCount(5, true);
        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(getResources().getColor(R.color.white));
        //Axis line color
        leftAxis.setAxisLineColor(getResources().getColor(R.color.white));
        //Grid line color
        leftAxis.setGridColor(getResources().getColor(R.color.white));
        leftAxis.setDrawAxisLine(false);
        leftAxis.removeAllLimitLines();

        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawLimitLinesBehindData(true);

        mRateLineChar.setData(data);
        mRateLineChar.animateX(1000);
        // Setting the legend form to EMPTY after the earlier legend setup means no legend shape is
        // drawn.
        mRateLineChar.getLegend().setForm(Legend.LegendForm.EMPTY);
        // Touch was turned off at the top and is turned back on only when real points are drawn,
        // so a marker can appear only for tapped readings.
        if (lineDataSet.isDrawCirclesEnabled()) {
            mRateLineChar.setTouchEnabled(true);
            mRateLineChar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    if (mRateLineChar.isDrawMarkersEnabled()) {
                        createRateMarkerView();
                    }
                }

                @Override
                public void onNothingSelected() {

                }
            });
        }
    }

    private void createRateMarkerView() {
        // A new marker view is attached on every selection.
        RateMarkerView mv = new RateMarkerView(mContext, R.layout.line_chart_marker_view);
        mv.setChartView(mRateLineChar); // For bounds control
        mRateLineChar.setMarker(mv); // Set the marker to the chart
    }

    private void updateTestTime(int second) {
        // second is the time still remaining in the countdown, not the time elapsed.
        tv_test_time.setText(CalendarUtil.getMinSecStringInSecond(second));
    }

    private void updateTestResult(int value) {
        // The result is shown against today's data, so the offset is reset and the day reloaded to
        // include the new reading.
        GlobalVariable.rateDayPageCount = 0;
        updateRateUI(CalendarUtil.getCalendar(-GlobalVariable.rateDayPageCount));
        String states[] = StringUtil.getInstance().getStringArray(R.array.array_mood_status);
        int[] fatigueIntColor = StringUtil.getInstance().getColorArray(R.array.array_pressure_interval_color);
        mHorizontalBarTriangle.updateProgress(3, 4, value, mInterval, states, fatigueIntColor);

        String fatigue = "";
        // A negative value leaves the index text unchanged.
        if (value >= 0) {
            fatigue = String.format(StringUtil.getInstance().getStringResources(R.string.fatigue_index), value);
            tv_Stress_index.setText(fatigue);
        }
        // Example: 45 gives level 2, while 80 and 100 give level 4; 101 clears both texts.
        if (value >= 0 && value < mInterval[1]) {
            tv_test_result_Level.setText(StringUtil.getInstance().getStringResources(R.string.fatigue_level_1));
            tv_test_result_des.setText(StringUtil.getInstance().getStringResources(R.string.fatigue_des_1));
        } else if (value < mInterval[2]) {
            tv_test_result_Level.setText(StringUtil.getInstance().getStringResources(R.string.fatigue_level_2));
            tv_test_result_des.setText(StringUtil.getInstance().getStringResources(R.string.fatigue_des_2));
        } else if (value < mInterval[3]) {
            tv_test_result_Level.setText(StringUtil.getInstance().getStringResources(R.string.fatigue_level_3));
            tv_test_result_des.setText(StringUtil.getInstance().getStringResources(R.string.fatigue_des_3));
        } else if (value <= mInterval[4]) {
            tv_test_result_Level.setText(StringUtil.getInstance().getStringResources(R.string.fatigue_level_4));
            tv_test_result_des.setText(StringUtil.getInstance().getStringResources(R.string.fatigue_des_4));
        } else {
            tv_test_result_Level.setText("");
            tv_test_result_des.setText("");
        }
    }

    @Override
    public void onBackPressed() {
        // The back key follows the same rules as the back icon.
        doFinish();
    }

    private void doFinish() {
        if (UIStatus == STATUS_TESTING) {// Test in progress: keep the page open and ask to wait
            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.body_temperature_testting_wait));
        } else if (UIStatus == STATUS_TEST_SUCCESS) {
            updateUiStatus(STATUS_NORMAL);
        } else {
            finish();
        }
    }
}
