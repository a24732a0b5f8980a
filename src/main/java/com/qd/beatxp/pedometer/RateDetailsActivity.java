/*
 * Shows one day of heart-rate history with the current, average, minimum and maximum values, a
 * six-zone distribution list and a chart, and starts static or dynamic measurements on the
 * connected band. Device callbacks, clicks and broadcasts only store values and post message codes
 * to mHandler, and handleMessage does all view updates. The day shown is
 * GlobalVariable.rateDayPageCount, the number of days before today. UPDATE_UI_MSG turns that
 * number into a date, queries UTESQLOperate for that day's records, computes the zone percentages
 * and redraws either the point chart or the line chart. A static test sends BLE commands, and the
 * device's detect-status callback then starts or stops the animation and a 90-second countdown
 * that sends a stop command when it runs out.
 */
package com.qd.beatxp.pedometer;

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
import android.widget.Toast;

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
import com.qd.beatxp.pedometer.calendar.CalendarDialogCommon;
import com.qd.beatxp.pedometer.customview.CircleSeekBar;
import com.qd.beatxp.pedometer.customview.CustomRateXValueFormatter;
import com.qd.beatxp.pedometer.customview.RateDetailsPointChartView;
import com.qd.beatxp.pedometer.customview.RateMarkerView;
import com.qd.beatxp.pedometer.fragment.Rate24HourDetail;
import com.qd.beatxp.pedometer.sdk.DataProcessing;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.info.RateDataInfo;
import com.yc.pedometer.listener.RateListener;
import com.yc.pedometer.listener.RateOf24HourRealTimeListener;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.CustomShareUtils;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.yc.pedometer.utils2.TimeFormatUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener, so every view registered in mfindViewById is handled by
 * the single switch in onClick.
 */
public class RateDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Uses the same numbering as the private message codes 0 to 3 below, so it must stay different
     * from them or handleMessage would take the wrong case.
     */
    public static final int BLUETOOTH_DISCONNET_MSG = 4;

    private Context mContext;
    private String TAG = "IS";
    private ImageView back;
    private Button static_test, dynamic_test;
    private View midLine;
    private ListView mListView;
    private CircleSeekBar circleBar;
    private RelativeLayout rl_all, layout_start, rl_rate_range, rl_static_dynamic_anim, rl_rate_normal_rate24;
    private LinearLayout layout_test;
    private TextView current_rate, ver_rate, min_rate, max_rate, tv_calendar, title_rate, current_rate_status;
    private TextView tv_map_ver_rate, tv_map_min_rate, tv_map_max_rate, tv_heart_rate_interval;
    private DataProcessing mDataProcessing;
    private UTESQLOperate mySQLOperate;
    private ImageView calendar_back, calendar_ahead;
    private ImageView showDateDialog;
    private WriteCommandToBLE mWriteCommand;
    private IntentFilter mFilter;

    /**
     * Six zone percentages with index 0 as the lowest-intensity zone. The initial numbers never
     * reach the screen, because the UPDATE_UI_MSG posted from onCreate replaces them before an
     * adapter is created.
     */
    public int[] statusPercent = {20, 40, 0, 10, 0, 50};

    /**
     * Read by updateCurrentRateStatus at indexes 0 to 5, so the resource array needs at least six
     * names.
     */
    private String[] statusNameArray;

    /**
     * The rate of the last record of the day on screen, or 0 when that day has no records. It is
     * passed to Rate24HourDetail and reused when the device's 24-hour statistics are redrawn.
     */
    private int currentRateValue = 0;
    /**
     * The display date plus the formatted time of that last record, or empty when the day has no
     * records.
     */
    private String currentRateDate = "";
    private ImageView share;
    private Button testing;
    private RateDetailsPointChartView mRateHomeChartView;
    private LineChart mRateLineChar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_rate);
        // The application context serves toasts, resources and the singletons. Dialogs are given
        // the activity itself, because they need a window.
        mContext = getApplicationContext();
        // Loaded before any message is handled, because updateCurrentRateStatus indexes this array
        // on every redraw.
        statusNameArray = StringUtil.getInstance().getStringArray(R.array.rate_status_name_array);
        // Views must be bound before the UPDATE_UI_MSG at the end of onCreate is handled, because
        // the handler writes to them directly.
        mfindViewById();
        mFilter = new IntentFilter();
        mFilter.addAction("rate_calendar_action_dizo");
        mFilter.addAction("action_gatt_connect_failure_dizo");
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(mReceiver, mFilter);
        mySQLOperate = UTESQLOperate.getInstance(mContext);
        /*从设备接收到*/
        mDataProcessing = DataProcessing.getInstance(mContext);
        // Both listeners only store values and post to mHandler. That handler was created with the
        // activity's looper, so the views are changed only on the main thread.
        mDataProcessing.setOnRateListener(mOnRateListener);
        mDataProcessing.setOnRateOf24HourListenerRateDetailsActivity(mRateOf24HourListener);

        mWriteCommand = WriteCommandToBLE.getInstance(mContext);
        // The page counter is a static global that outlives this screen, so it is reset to make
        // each visit open on today.
        GlobalVariable.rateDayPageCount = 0;
        // First render of today's records and statistics.
        mHandler.sendEmptyMessage(UPDATE_UI_MSG);

    }

    /**
     * Message codes for mHandler. Their values only need to differ from one another and from
     * BLUETOOTH_DISCONNET_MSG.
     */
    private final int UPDATA_REAL_RATE_MSG = 0;
    private final int UPDATA_RATE_STATUS_MSG = 1;
    private final int UPDATE_UI_MSG = 2;
    private final int UPDATE_RATE_MAX_MIN_VER_VALUE_MSG = 3;
    /**
     * The last rate reported by either listener. A zero from the 24-hour listener never overwrites
     * it.
     */
    private int tempRate = 0;

    /**
     * Every view change passes through here, so updates from listeners, clicks and broadcasts are
     * handled one after another on the main thread.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATA_REAL_RATE_MSG:
                    LogUtils.i(TAG, "收到心率回调  UPDATA_REAL_RATE_MSG =" + tempRate);
                    current_rate.setText(tempRate + "");
                    updateCurrentRateStatus(tempRate);
                    break;
                case UPDATA_RATE_STATUS_MSG:
                    // The status arrives boxed in msg.obj from onRateDetectStatus and is unboxed
                    // here.
                    int status = (int) (msg.obj);
                    LogUtils.i(TAG, "收到心率回调  UPDATA_RATE_STATUS_MSG =" + status);
                    if (status == 1) {//检测中,老版静态心率检测
                        startStaticRateTest(true);
                    } else {
                        startStaticRateTest(false);
                        GlobalVariable.rateDayPageCount = 0;
                        mHandler.sendEmptyMessage(UPDATE_UI_MSG);
                    }
                    break;
                case UPDATE_UI_MSG:
                    LogUtils.i(TAG, "UPDATE_UI_MSG  rateDayPageCount =" + GlobalVariable.rateDayPageCount);
                    // Today is page 0, so the forward arrow is disabled there and enabled on any
                    // older day.
                    if (GlobalVariable.rateDayPageCount <= 0) {
                        calendar_ahead.setClickable(false);
                    } else {
                        calendar_ahead.setClickable(true);
                    }
                    // The page count is negated to give a day offset. For example, page 3 asks for
                    // the date three days before today.
                    String calendar = CalendarUtil.getCalendar(-GlobalVariable.rateDayPageCount);
                    updateRateUI(calendar);
                    break;
                case UPDATE_RATE_MAX_MIN_VER_VALUE_MSG:
                    // Refreshes only the four numbers and the status text from the device's stored
                    // 24-hour values. The chart and the zone list are left as they are.
                    int verSp = SPUtil.getInstance().get24HRAverageValue();
                    int maxSp = SPUtil.getInstance().get24HRMaxValue();
                    int minSp = SPUtil.getInstance().get24HRMinValue();
                    LogUtils.i(TAG, "maxSp =" + maxSp + ",minSp=" + minSp + ",verSp=" + verSp);
                    updateRate(currentRateValue, verSp, minSp, maxSp);
                    break;

                // Reached when the band disconnects while the testing indicator is visible. The
                // day is redrawn from the database and alert dialog type 1 is shown.
                case BLUETOOTH_DISCONNET_MSG:
                    if (GlobalVariable.rateDayPageCount <= 0) {
                        calendar_ahead.setClickable(false);
                    } else {
                        calendar_ahead.setClickable(true);
                    }
                    String strDate = CalendarUtil.getCalendar(-GlobalVariable.rateDayPageCount);
                    updateRateUI(strDate);
                    ShowAlphaDialog.show(1, RateDetailsActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }

        ;
    };

    private RateListener mOnRateListener = new RateListener() {

        @Override
        public void onRateChange(int rate) {
            // The value is stored first, because the handler reads tempRate when it handles the
            // message, not when the message is posted.
            tempRate = rate;
            LogUtils.i(TAG, "Rate_tempRate =" + tempRate);
            mHandler.sendEmptyMessage(UPDATA_REAL_RATE_MSG);
            // Device type 1, which mfindViewById relabels with pulse-rate strings, also reloads
            // the day so the new reading shows in the chart and the statistics.
            if (SPUtil.getInstance().getDeviceType() == 1) {
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
            }
        }

        @Override
        public void onRateDetectStatus(int status) {
            // A new Message is built for each call because msg.obj has to carry this call's
            // status.
            Message msg = new Message();
            msg.what = UPDATA_RATE_STATUS_MSG;
            LogUtils.i(TAG, "onRateDetectStatus UPDATA_RATE_STATUS_MSG  status =" + status);
            msg.obj = status;
            mHandler.sendMessage(msg);
        }

    };

    private RateOf24HourRealTimeListener mRateOf24HourListener = new RateOf24HourRealTimeListener() {

        @Override
        public void onRateOf24HourChange(int rate, boolean isRealTimeValue) {
            // A zero rate leaves tempRate unchanged, so the display keeps the last real reading.
            if (rate != 0) {
                tempRate = rate;
            }
            LogUtils.i(TAG, "Rate_tempRate =" + tempRate + ",isRealTimeValue=" + isRealTimeValue);
            // Real-time values only refresh the statistics, and only while today is shown. Other
            // values update the current rate and reload the whole day.
            if (isRealTimeValue) {//更新实时显示的最大，最小，平均值，
                if (GlobalVariable.rateDayPageCount == 0) {
                    mHandler.sendEmptyMessage(UPDATE_RATE_MAX_MIN_VER_VALUE_MSG);
                }
            } else {
                mHandler.sendEmptyMessage(UPDATA_REAL_RATE_MSG);
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
            }

        }
    };

    /**
     * Binds every view and registers the click targets. For device type 1 it also hides the test
     * controls and swaps the titles to pulse-rate strings.
     */
    private void mfindViewById() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        share = (ImageView) findViewById(R.id.share);
        share.setOnClickListener(this);
        rl_all = (RelativeLayout) findViewById(R.id.rl_all);
        rl_rate_range = (RelativeLayout) findViewById(R.id.rl_rate_range);
        rl_rate_range.setOnClickListener(this);

        circleBar = (CircleSeekBar) findViewById(R.id.circleBar);
        layout_start = (RelativeLayout) findViewById(R.id.layout_start);
        layout_test = (LinearLayout) findViewById(R.id.layout_test);
        static_test = (Button) findViewById(R.id.static_test);
        dynamic_test = (Button) findViewById(R.id.dynamic_test);
        static_test.setOnClickListener(this);
        dynamic_test.setOnClickListener(this);
        testing = (Button) findViewById(R.id.testing);
        midLine = findViewById(R.id.midLine);
        animIv = (ImageView) findViewById(R.id.anim);
        rl_static_dynamic_anim = (RelativeLayout) findViewById(R.id.rl_static_dynamic_anim);
        rl_rate_normal_rate24 = (RelativeLayout) findViewById(R.id.rl_rate_normal_rate24);
        mRateHomeChartView = (RateDetailsPointChartView) findViewById(R.id.mRateHomeChartView);
        mRateLineChar = (LineChart) findViewById(R.id.mRateLineChar);
        mListView = (ListView) findViewById(R.id.mListView);
        showDateDialog = (ImageView) findViewById(R.id.showDateDialog);
        showDateDialog.setOnClickListener(this);
        tv_calendar = (TextView) findViewById(R.id.tv_calendar);
        calendar_back = (ImageView) findViewById(R.id.calendar_back);
        calendar_ahead = (ImageView) findViewById(R.id.calendar_ahead);
        calendar_back.setOnClickListener(this);
        calendar_ahead.setOnClickListener(this);
        current_rate = (TextView) findViewById(R.id.current_rate);
        ver_rate = (TextView) findViewById(R.id.ver_rate);
        min_rate = (TextView) findViewById(R.id.min_rate);
        max_rate = (TextView) findViewById(R.id.max_rate);
        current_rate_status = (TextView) findViewById(R.id.current_rate_status);
        title_rate = (TextView) findViewById(R.id.title_rate);
        tv_map_ver_rate = (TextView) findViewById(R.id.tv_map_ver_rate);
        tv_map_min_rate = (TextView) findViewById(R.id.tv_map_min_rate);
        tv_map_max_rate = (TextView) findViewById(R.id.tv_map_max_rate);
        tv_heart_rate_interval = (TextView) findViewById(R.id.tv_heart_rate_interval);
        if (SPUtil.getInstance().getDeviceType() == 1) {
            layout_start.setVisibility(View.GONE);
            layout_test.setVisibility(View.GONE);
            title_rate.setText(StringUtil.getInstance().getStringResources(R.string.pulse_rate));
            tv_map_ver_rate.setText(StringUtil.getInstance().getStringResources(R.string.ver_pulse_rate));
            tv_map_min_rate.setText(StringUtil.getInstance().getStringResources(R.string.min_pulse_rate));
            tv_map_max_rate.setText(StringUtil.getInstance().getStringResources(R.string.max_pulse_rate));
            tv_heart_rate_interval.setText(StringUtil.getInstance().getStringResources(R.string.pulse_rate_interval));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.dynamic_test:
                // The same three guards run in the same order for both test buttons: the band must
                // be connected, no blood-pressure test may be running and no rate test may be
                // running.
                if (!SPUtil.getInstance().getBleConnectStatus()) {
                    Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.please_connect_bracelet), Toast.LENGTH_SHORT).show();
                } else if (!GlobalVariable.BP_CLICK_ENABLE) {
                    Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.bp_detecting), Toast.LENGTH_SHORT).show();
                } else if (!GlobalVariable.RATE_CLICK_ENABLE) {
                    Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.rate_detecting), Toast.LENGTH_SHORT).show();
                } else {
                    // The dynamic flag is saved before the command, because the countdown's
                    // onFinish reads it to decide whether to send the timeout stop.
                    SPUtil.getInstance().setDynamicRateSwith(true);
                    // While a sync is running the command is not written directly. Index 22 is
                    // queued through SyncParameterUtils instead.
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        mWriteCommand.sendKeyOpenDynamicOrStaticRate(2);
                    } else {
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(22);
                    }
                    startActivity(new Intent(this, RateDynamic.class));
                }

                break;
            case R.id.static_test:
                if (!SPUtil.getInstance().getBleConnectStatus()) {
                    Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.please_connect_bracelet), Toast.LENGTH_SHORT).show();
                } else if (!GlobalVariable.BP_CLICK_ENABLE) {
                    Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.bp_detecting), Toast.LENGTH_SHORT).show();
                } else if (!GlobalVariable.RATE_CLICK_ENABLE) {
                    Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.rate_detecting), Toast.LENGTH_SHORT).show();
                } else {
                    // The testing indicator is shown at once, before the device reports status 1.
                    layout_test.setVisibility(View.GONE);
                    testing.setVisibility(View.VISIBLE);
                    SPUtil.getInstance().setDynamicRateSwith(false);
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        // Command 1 is sent first, and command 2 follows after a delay of 500 ms,
                        // or 1500 ms on the RK platform.
                        mWriteCommand.sendKeyOpenDynamicOrStaticRate(1);
                        boolean isRK = SPUtil.getInstance().getRKPlatform();
                        LogUtils.i(TAG, "isRK=" + isRK);
                        int time = 500;
                        if (isRK) {
                            time = 1500;
                        }
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mWriteCommand.sendRateTestCommand(2);
                            }
                        }, time);
                    } else {
                        // During a sync, both steps are queued as indexes 51 and 22 in that order.
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(51);
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(22);
                    }
                }
                break;
            case R.id.calendar_back://只改显示
                LogUtils.i(TAG, "点击了calendar_back");
                // Moves one day further back. There is no upper limit, and the date comes from the
                // counter.
                GlobalVariable.rateDayPageCount = GlobalVariable.rateDayPageCount + 1;
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
                break;
            case R.id.calendar_ahead://更新显示，从数据库拿数据
                LogUtils.i(TAG, "点击了calendar_ahead");
                // Kept as well as the clickable flag, so the counter never goes below 0, which is
                // today.
                if (GlobalVariable.rateDayPageCount <= 0) {
                    return;
                }
                GlobalVariable.rateDayPageCount = GlobalVariable.rateDayPageCount - 1;
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
                break;
            case R.id.showDateDialog:
                showCalendarDialog();
                break;
            case R.id.share:
                // Sharing renders rl_all and needs the network; without it, alert dialog type 2 is
                // shown.
                if (NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                    CustomShareUtils.getInstance(this).shareApk(rl_all);
                } else {
                    ShowAlphaDialog.show(2, this);
                }
                break;
            case R.id.rl_rate_range://跳转心率区间
                Intent mIntent = new Intent();
                mIntent.setClass(mContext, Rate24HourDetail.class);
                // Key names that Rate24HourDetail has to read to get the current value and its
                // time.
                mIntent.putExtra("rate_value_key", currentRateValue);
                mIntent.putExtra("rate_time_key", currentRateDate);
                startActivity(mIntent);
                break;

        }
    }

    /**
     * 显示日历弹窗
     */
    private void showCalendarDialog() {
        // Lists the dates that have heart-rate records, so the calendar dialog can mark them. A
        // date appears once for each of its records.
        List<String> calendar_list = new ArrayList<>();
        if (GetFunctionList.isSupportFunction_Second(16384)) {
            List<RateDataInfo> historyRate24HourList = mySQLOperate.queryHeartRateAllInfo();
            if (historyRate24HourList != null) {
                int size = historyRate24HourList.size();
                for (int i = 0; i < size; i++) {
                    String calendar = historyRate24HourList.get(i).getCalendar();
                    // Skips null dates, the literal text "calendar" and any string that is not 8
                    // characters long.
                    if (calendar != null && !calendar.equals("calendar")) {
                        if (calendar.length() == 8) {
                            calendar_list.add(calendar);
                        }
                    }
                }
            }
        } else {
            List<RateDataInfo> historyRateList = mySQLOperate.queryHeartRateAllInfo();
            if (historyRateList != null) {
                int size = historyRateList.size();
                for (int i = 0; i < size; i++) {
                    String calendar = historyRateList.get(i).getCalendar();
                    if (calendar != null && !calendar.equals("calendar")) {
                        if (calendar.length() == 8) {
                            calendar_list.add(calendar);
                        }
                    }
                }
            }
        }
        // Created with dialog type 2 and the rate background colour. The receiver's
        // rate_calendar_action_dizo branch redraws the page from rateDayPageCount.
        CalendarDialogCommon calendarDialog = new CalendarDialogCommon(mContext, calendar_list, getResources().getColor(R.color.rate_bg_color));
        calendarDialog.setContext(this);
        calendarDialog.setDialogType(2);
        calendarDialog.show(getFragmentManager(), "");
    }

    /**
     * Chooses the renderer. If the feature check passes or the device is type 1, it uses the line
     * chart with the 24-hour statistics; otherwise it uses the point chart with the start-test
     * panel shown.
     */
    private void updateRateUI(String calendar) {
        if (GetFunctionList.isSupportFunction_Second(16384) || SPUtil.getInstance().getDeviceType() == 1) {
            layout_start.setVisibility(View.GONE);
            List<RateDataInfo> rateList = mySQLOperate.queryHeartRateDayInfo(calendar);
            statusPercent = calculationStatusPercentRate24(rateList);
            mRateHomeChartView.setVisibility(View.GONE);
            mRateLineChar.setVisibility(View.VISIBLE);
            initRate24CharView(rateList);
        } else {
            layout_start.setVisibility(View.VISIBLE);
            List<RateDataInfo> rateList = mySQLOperate.queryHeartRateDayInfo(calendar);
            statusPercent = calculationStatusPercentRate(rateList);
            mRateHomeChartView.setVisibility(View.VISIBLE);
            mRateLineChar.setVisibility(View.GONE);
            mRateHomeChartView.setData(rateList, mRateHomeChartView.HISTORY_VIEW);
        }

        // The date label comes from the same page counter as the query, so it always matches the
        // day whose records are shown.
        tv_calendar.setText(CalendarUtil.displayDateFormat(-GlobalVariable.rateDayPageCount));
        // A new adapter is made on each redraw and given the six percentages from the calculation
        // above.
        RateListViewAdapter adapter = new RateListViewAdapter(mContext);
        mListView.setAdapter(adapter);
        adapter.setData(statusPercent);
    }

    /**
     * In a single pass it buckets each reading into intensity zones, tracks the minimum, maximum
     * and sum, and pushes the results to the labels. It returns six percentages with the lowest
     * zone first.
     */
    private int[] calculationStatusPercentRate(List<RateDataInfo> rateList) {
        int[] statusPercent = {0, 0, 0, 0, 0, 0};
        int size = rateList.size();
        if (size > 0) {
            int age = SPUtil.getInstance().getPersonageAge();
            // The zone limits are fractions of 220 minus age. At age 30 the limit is 190, so the
            // cuts fall at 95, 114, 133, 152, 171 and 190.
            int maxIntensity = 220 - age;
            int total = 0;
            int maxRate = 0;
            int minRate = 0;

            int status1 = 0;
            int status2 = 0;
            int status3 = 0;
            int status4 = 0;
            int status5 = 0;
            int status6 = 0;

            for (int i = 0; i < rateList.size(); i++) {
                int value = rateList.get(i).getRate();
                // The first reading seeds both the minimum and the maximum, so the zeros they
                // start with never win the comparison.
                if (i == 0) {
                    maxRate = value;
                    minRate = value;
                }
                // Each zone includes its upper bound. With a limit of 190, a reading of 114 counts
                // in status5 and a reading of 120 counts in status4. A reading above 190 falls in
                // no zone but still counts toward the sum, the minimum and the maximum.
                if (value <= 0.5f * maxIntensity) {
                    status6++;
                } else if (0.5f * maxIntensity < value && value <= 0.6f * maxIntensity) {
                    status5++;
                } else if (0.6f * maxIntensity < value && value <= 0.7f * maxIntensity) {
                    status4++;
                } else if (0.7f * maxIntensity < value && value <= 0.8f * maxIntensity) {
                    status3++;
                } else if (0.8f * maxIntensity < value && value <= 0.9f * maxIntensity) {
                    status2++;
                } else if (0.9f * maxIntensity < value && value <= maxIntensity) {
                    status1++;
                }

                if (value > maxRate) {
                    maxRate = value;
                }
                if (value < minRate) {
                    minRate = value;
                }
                total = total + value;
            }
            LogUtils.i(TAG, "size = " + size + ",总和 = " + total);
            // The average is the sum divided by the count as a float, then rounded with
            // roundingToInt. For readings 70, 80 and 91 that is 241 / 3 = 80.33 before rounding.
            int verRate = (int) TempratureUtils.getInstance().roundingToInt((total / (float) size));
            // The last element of the list is taken as the current reading and the time of the
            // current value.
            currentRateValue = rateList.get(rateList.size() - 1).getRate();
            updateRate(currentRateValue, verRate, minRate, maxRate);
            String calendar = rateList.get(rateList.size() - 1).getCalendar();
            int minuts = rateList.get(rateList.size() - 1).getTime();
            // The stored time is minutes after midnight, formatted by the device's 12- or 24-hour
            // setting.
            String calibrationTime = TimeFormatUtils.getInstance().minuteToTimeString(minuts, CalendarUtil.is24HourFormat(mContext));
            currentRateDate = CalendarUtil.displayDateFormat(calendar) + " " + calibrationTime;
            LogUtils.i(TAG, "当前心率 = " + rateList.get(rateList.size() - 1).getRate()
                    + ",verRate = " + verRate
                    + ",minRate = " + minRate
                    + ",maxRate = " + maxRate);
            LogUtils.i(TAG, "status1 = " + status1
                    + ",status2 = " + status2
                    + ",status3 = " + status3
                    + ",status4 = " + status4
                    + ",status5 = " + status5
                    + ",status6 = " + status6);
            // Each zone's share is its count times 100 divided by the number of readings, then
            // rounded. Three readings in three zones give 33.33 each, so the shares can add up to
            // 99.
            int percent1 = (int) TempratureUtils.getInstance().roundingToInt((status1 * 100) / (float) size);
            int percent2 = (int) TempratureUtils.getInstance().roundingToInt((status2 * 100) / (float) size);
            int percent3 = (int) TempratureUtils.getInstance().roundingToInt((status3 * 100) / (float) size);
            int percent4 = (int) TempratureUtils.getInstance().roundingToInt((status4 * 100) / (float) size);
            int percent5 = (int) TempratureUtils.getInstance().roundingToInt((status5 * 100) / (float) size);
            int percent6 = (int) TempratureUtils.getInstance().roundingToInt((status6 * 100) / (float) size);
            LogUtils.i(TAG, "status1 = " + percent1
                    + ",status2 = " + percent2
                    + ",status3 = " + percent3
                    + ",status4 = " + percent4
                    + ",status5 = " + percent5
                    + ",status6 = " + percent6);
            int percentTotal = percent1 + percent2 + percent3 + percent4 + percent5 + percent6;
            // The zones are reversed so that index 0 is the lowest intensity, status6. The adapter
            // and the initial field follow that order.
            int[] statusSrc = {percent6, percent5, percent4, percent3, percent2, percent1};
            statusPercent = calculatePercent(percentTotal, statusSrc);
        } else {
            currentRateValue = 0;
            currentRateDate = "";
            updateRate(0, 0, 0, 0);
        }
        return statusPercent;
    }

    /**
     * Works the same as calculationStatusPercentRate. The one difference: on today's page, when
     * the feature check at the override passes, any nonzero average, maximum or minimum stored
     * from the device replaces the value computed from the database.
     */
    private int[] calculationStatusPercentRate24(List<RateDataInfo> rateList) {
        int[] statusPercent = {0, 0, 0, 0, 0, 0};
        int size = rateList.size();
        if (size > 0) {
            int age = SPUtil.getInstance().getPersonageAge();
            int maxIntensity = 220 - age;
            int total = 0;
            int maxRate = 0;
            int minRate = 0;

            int status1 = 0;
            int status2 = 0;
            int status3 = 0;
            int status4 = 0;
            int status5 = 0;
            int status6 = 0;

            for (int i = 0; i < rateList.size(); i++) {
                int value = rateList.get(i).getRate();
                if (i == 0) {
                    maxRate = value;
                    minRate = value;
                }
                if (value <= 0.5f * maxIntensity) {
                    status6++;
                } else if (0.5f * maxIntensity < value && value <= 0.6f * maxIntensity) {
                    status5++;
                } else if (0.6f * maxIntensity < value && value <= 0.7f * maxIntensity) {
                    status4++;
                } else if (0.7f * maxIntensity < value && value <= 0.8f * maxIntensity) {
                    status3++;
                } else if (0.8f * maxIntensity < value && value <= 0.9f * maxIntensity) {
                    status2++;
                } else if (0.9f * maxIntensity < value && value <= maxIntensity) {
                    status1++;
                }

                if (value > maxRate) {
                    maxRate = value;
                }
                if (value < minRate) {
                    minRate = value;
                }
                total = total + value;
            }
            LogUtils.i(TAG, "24size = " + size + ",总和 = " + total);
            int verRate = (int) TempratureUtils.getInstance().roundingToInt((total / (float) size));
            currentRateValue = rateList.get(rateList.size() - 1).getRate();

            int verSp = SPUtil.getInstance().get24HRAverageValue();
            int maxSp = SPUtil.getInstance().get24HRMaxValue();
            int minSp = SPUtil.getInstance().get24HRMinValue(); //有这个功能并且是实时界面用sp数据
            boolean isSup_Rate24HRRealTime = GetFunctionList.isSupportFunction_Fourth(524288);
            LogUtils.i(TAG, "24 11 心率 verRate = " + verRate
                    + ",maxRate = " + maxRate
                    + ",minRate = " + minRate
                    + ",verSp = " + verSp
                    + ",maxSp=" + maxSp
                    + ",minRate=" + minRate
                    + ",isSup=" + isSup_Rate24HRRealTime
                    + ",page=" + GlobalVariable.rateDayPageCount);
            // Each override is checked on its own, so the device can replace some of the three
            // values while the others stay computed.
            if (verSp != 0 && isSup_Rate24HRRealTime && GlobalVariable.rateDayPageCount == 0) {
                verRate = verSp;
            }
            if (maxSp != 0 && isSup_Rate24HRRealTime && GlobalVariable.rateDayPageCount == 0) {
                maxRate = maxSp;
            }
            if (minSp != 0 && isSup_Rate24HRRealTime && GlobalVariable.rateDayPageCount == 0) {
                minRate = minSp;
            }

            LogUtils.i(TAG, "24  22 心率 verRate = " + verRate
                    + ",maxRate = " + maxRate
                    + ",minRate = " + minRate
                    + ",verSp = " + verSp
                    + ",maxSp=" + maxSp
                    + ",minRate=" + minRate
                    + ",isSup=" + isSup_Rate24HRRealTime
                    + ",page=" + GlobalVariable.rateDayPageCount);
            updateRate(currentRateValue, verRate, minRate, maxRate);
            String calendar = rateList.get(rateList.size() - 1).getCalendar();
            int minuts = rateList.get(rateList.size() - 1).getTime();
            String calibrationTime = TimeFormatUtils.getInstance().minuteToTimeString(minuts, CalendarUtil.is24HourFormat(mContext));
            currentRateDate = CalendarUtil.displayDateFormat(calendar) + " " + calibrationTime;
            LogUtils.i(TAG, "24当前心率 = " + rateList.get(rateList.size() - 1).getRate()
                    + ",verRate = " + verRate
                    + ",minRate = " + minRate
                    + ",maxRate = " + maxRate);
            LogUtils.i(TAG, "24status1 = " + status1
                    + ",status2 = " + status2
                    + ",status3 = " + status3
                    + ",status4 = " + status4
                    + ",status5 = " + status5
                    + ",status6 = " + status6);
            int percent1 = (int) TempratureUtils.getInstance().roundingToInt((status1 * 100) / (float) size);
            int percent2 = (int) TempratureUtils.getInstance().roundingToInt((status2 * 100) / (float) size);
            int percent3 = (int) TempratureUtils.getInstance().roundingToInt((status3 * 100) / (float) size);
            int percent4 = (int) TempratureUtils.getInstance().roundingToInt((status4 * 100) / (float) size);
            int percent5 = (int) TempratureUtils.getInstance().roundingToInt((status5 * 100) / (float) size);
            int percent6 = (int) TempratureUtils.getInstance().roundingToInt((status6 * 100) / (float) size);
            LogUtils.i(TAG, "24status1 = " + percent1
                    + ",status2 = " + percent2
                    + ",status3 = " + percent3
                    + ",status4 = " + percent4
                    + ",status5 = " + percent5
                    + ",status6 = " + percent6);
            int percentTotal = percent1 + percent2 + percent3 + percent4 + percent5 + percent6;
            int[] statusSrc = {percent6, percent5, percent4, percent3, percent2, percent1};
            statusPercent = calculatePercent(percentTotal, statusSrc);
        } else {
            currentRateValue = 0;
            currentRateDate = "";
            updateRate(0, 0, 0, 0);
        }
        return statusPercent;
    }

    /**
     * 计算百分比
     */
    private int[] calculatePercent(int percentTotal, int[] statusSrc) {
        // Example: {34, 34, 33, 0, 0, 0} adds up to 101, so the first 34 drops to 33. If every
        // share is 0, all entries are equal, so the full 100 goes to index 0.
        if (percentTotal > 100) {
            int offset = percentTotal - 100;
            int maxValue = statusSrc[0];
            for (int i = 0; i < statusSrc.length; i++) {
                if (statusSrc[i] > maxValue) {
                    maxValue = statusSrc[i];
                }
            }
            for (int i = 0; i < statusSrc.length; i++) {
                if (maxValue == statusSrc[i]) {
                    statusSrc[i] = statusSrc[i] - offset;
                    break;
                }
            }
        }

        if (percentTotal < 100) {
            int offset = 100 - percentTotal;
            int maxValue = statusSrc[0];
            for (int i = 0; i < statusSrc.length; i++) {
                if (statusSrc[i] > maxValue) {
                    maxValue = statusSrc[i];
                }
            }
            for (int i = 0; i < statusSrc.length; i++) {
                if (maxValue == statusSrc[i]) {
                    statusSrc[i] = statusSrc[i] + offset;
                    break;
                }
            }
        }
        return statusSrc;
    }

    /**
     * A value of 0 is shown as the gang_gang placeholder string instead of a number. Each of the
     * four labels is checked on its own.
     */
    private void updateRate(int currentRate, int verRate, int minRate, int maxRate) {
        if (currentRate == 0) {
            current_rate.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
        } else {
            current_rate.setText(String.valueOf(currentRate));
        }
        if (verRate == 0) {
            ver_rate.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
        } else {
            ver_rate.setText(String.valueOf(verRate));
        }
        if (minRate == 0) {
            min_rate.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
        } else {
            min_rate.setText(String.valueOf(minRate));
        }
        if (maxRate == 0) {
            max_rate.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
        } else {
            max_rate.setText(String.valueOf(maxRate));
        }
        // The status text always follows the current rate, so clearing the rate to 0 also resets
        // the status to the lowest-zone name.
        updateCurrentRateStatus(currentRate);
    }

    private ImageView animIv;
    private AnimationDrawable animation, animation2;

    /**
     * Hides the normal panel behind the test animation. It plays animation1, then after 1500 ms
     * swaps in animation2 on the same view.
     */
    private void startAnimation() {
        rl_static_dynamic_anim.setVisibility(View.VISIBLE);
        rl_rate_normal_rate24.setVisibility(View.INVISIBLE);
        animIv.setBackground(getResources().getDrawable(R.drawable.animation1));
        animation = (AnimationDrawable) animIv.getBackground();
        animation.start();
        mHandler.postDelayed(new Runnable() {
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

    /**
     * Both animations are null-checked, because this also runs from onDestroy and from a test end
     * that may come before startAnimation ever ran.
     */
    private void stopAnimation() {
        rl_static_dynamic_anim.setVisibility(View.INVISIBLE);
        rl_rate_normal_rate24.setVisibility(View.VISIBLE);
        if (animation != null) {
            if (animation.isRunning()) {
                animation.stop();
            }
        }
        if (animation2 != null) {
            if (animation2.isRunning()) {
                animation2.stop();
            }
        }
    }

    /**
     * Clears the field after cancelling, so the next startStaticRateTest creates and starts a new
     * countdown. Without that, its null check would skip the restart.
     */
    private void cancelTimer() {
        progress = 0;
        if (mc != null) {
            mc.cancel();//取消计时器
            mc = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate; leaving it out would keep the receiver
        // registered after the activity is gone.
        unregisterReceiver(mReceiver);
        stopAnimation();
        cancelTimer();
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("rate_calendar_action_dizo")) {
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
            } else if (action.equals("action_gatt_connect_failure_dizo")) {//检测中手环断开
                // A disconnect only matters while the testing indicator is visible, which is
                // between starting a static test and its end.
                if (testing.getVisibility() == View.VISIBLE) {
                    mHandler.sendEmptyMessage(BLUETOOTH_DISCONNET_MSG);
                }
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // The dynamic-test button and its divider appear only when the stored device capability
        // allows it. The check runs on each resume, so changes made elsewhere are picked up.
        if (SPUtil.getInstance().getSupportDynamicStatic()) {
            midLine.setVisibility(View.VISIBLE);
            dynamic_test.setVisibility(View.VISIBLE);
        } else {
            midLine.setVisibility(View.GONE);
            dynamic_test.setVisibility(View.GONE);
        }
    }

    private MyCount mc;
    private int progress = 0;

    /**
     * A 90-second countdown that ticks every second to drive the progress ring during a static
     * test.
     */
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Acts only in static mode. It resets the UI, then sends stop command 3, or queues
            // index 52 during a sync, and shows a timeout toast.
            if (SPUtil.getInstance().getDynamicRateSwith() == false) {
                startStaticRateTest(false);
                if (GlobalVariable.SYNC_CLICK_ENABLE) {
                    mWriteCommand.sendRateTestCommand(3);
                } else {
                    SyncParameterUtils.getInstance(mContext).addCommandIndex(52);
                }
                Toast.makeText(RateDetailsActivity.this, StringUtil.getInstance().getStringResources(R.string.rate_test_time_out), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks that arrive while the activity is finishing leave the ring untouched.
            if (isFinishing()) {//当前的acivity正在结束
                return;
            } else {//当前的acivity处于正常运行状态中
                LogUtils.i(TAG, "circleBar progress =" + progress);
                // Progress cycles from 1 to 60: when it reaches 60 it resets to 0 and is then
                // raised to 1. Over 90 ticks the ring fills once and then partly again.
                if (progress >= 60) {
                    progress = 0;
                }
                progress = progress + 1;
                circleBar.setProgerss(progress);
            }
        }
    }

    /**
     * Shows or hides the test state. Starting reuses a countdown that is already running, so a
     * repeated status 1 does not restart the 90 seconds. Stopping cancels the countdown and clears
     * the ring.
     */
    private void startStaticRateTest(boolean isTesting) {
        if (isTesting) {
            layout_test.setVisibility(View.GONE);
            testing.setVisibility(View.VISIBLE);
            if (mc == null) {
                mc = new MyCount(90 * 1000, 1000);
                mc.start();
            }
            startAnimation();
        } else {
            layout_test.setVisibility(View.VISIBLE);
            testing.setVisibility(View.GONE);
            stopAnimation();
            cancelTimer();
            circleBar.setProgerss(0);
        }
    }


    /****************************************************************/
    private void initRate24CharView(List<RateDataInfo> listRate) {
        mRateLineChar.setDrawGridBackground(false);
        mRateLineChar.getDescription().setEnabled(false);
        mRateLineChar.setTouchEnabled(true); // 设置是否可以触摸
        mRateLineChar.setDragEnabled(false);// 是否可以拖拽
        mRateLineChar.setScaleEnabled(false);// 是否可以缩放
        mRateLineChar.setPinchZoom(false);
        mRateLineChar.getAxisRight().setEnabled(false);

        List<Entry> values;

        values = new ArrayList<Entry>();
        LogUtils.i(TAG, "listRate =" + listRate);
        // A missing or empty list gets one record with time 0 and rate 0, so the chart always has
        // a data set to draw.
        if (listRate == null) {
            listRate = new ArrayList<RateDataInfo>();
        }
        if (listRate == null || listRate.size() == 0) {
            listRate.add(new RateDataInfo("", "", 0, 0));
        }
        int min = 0;
        // The default range is the whole day, 0 to 1440 minutes. Only the placeholder record keeps
        // it.
        int max = 24 * 60;
        // The y maximum starts at 200 and rises to the highest reading.
        int maxPressure = 200;
        if (listRate != null) {
            LogUtils.i(TAG, "listRate.size() =" + listRate.size());
            for (int i = 0; i < listRate.size(); i++) {
                int minute = listRate.get(i).getTime();
                int heartRate = listRate.get(i).getRate();
                LogUtils.i(TAG, "minute =" + minute + ",heartRate =" + heartRate);
                values.add(new Entry(minute, heartRate));
                if (heartRate > maxPressure) {
                    maxPressure = heartRate;
                }
                if (i == 0) {
                    // The first reading's minute becomes the axis start and the last reading's
                    // minute becomes the axis end, so the list is expected to be in time order.
                    min = minute;
                }
                // 只有空占位点时保持全天范围
                if (i == listRate.size() - 1 && !(minute == 0 && heartRate == 0 && listRate.size() == 1)) {
                    max = minute;
                }
            }
        }
        LogUtils.i(TAG, "minMinute =" + min + ",maxMinute =" + max);


        if ((max - min) < 120) {//时间跨度不足120分钟时向两侧扩展
            // The spread is shared out on both sides. Readings from 600 to 630 give 121 - 30 = 91,
            // so 45 on each side and a range of 555 to 675. An odd gap leaves a span of 121
            // minutes instead of 120.
            int ofset = 121 - (max - min);//相差部分
            int count = ofset / 2;        //单侧偏移量
            min = min - count;
            max = max + count;

            // If the window crosses midnight, it is shifted instead of cut. A range of -35 to 85
            // becomes 0 to 120.
            if (min < 0) {
                max = max - min;
                min = 0;
            } else if (max > 24 * 60) {
                min = min - (max - 24 * 60);
                max = 24 * 60;
            }
        }
        LogUtils.i(TAG, "22minMinute =" + min + ",maxMinute =" + max);


        LineDataSet mLineData = new LineDataSet(values, "");
        mLineData.enableDashedLine(5f, 0f, 0f); // lines - use dashed
        mLineData.enableDashedHighlightLine(5f, 0f, 0f);//cross -- dashed is true
        mLineData.setColor(getResources().getColor(R.color.white));
        mLineData.setCircleColor(getResources().getColor(R.color.white));
        mLineData.setLineWidth(1.5f);
        mLineData.setCircleRadius(3f);
        mLineData.setDrawCircleHole(false);
        mLineData.setValueTextSize(9f);
        mLineData.setDrawFilled(false);
        mLineData.setFormLineWidth(1f);
        mLineData.setFillColor(getResources().getColor(R.color.black));
        mLineData.setDrawValues(false);
        //当只有一个上传的点的时候显示点
        if (listRate.size() == 1 && (listRate.get(0).getRate() > 0)) {
            mLineData.setDrawCircles(true);
        } else {
            mLineData.setDrawCircles(false);
        }

        mLineData.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(mLineData);
        LineData data = new LineData(dataSets);

        Legend mLegend = mRateLineChar.getLegend();
        mLegend.setForm(Legend.LegendForm.CIRCLE);
        mLegend.setFormSize(6f);
        mLegend.setTextColor(getResources().getColor(R.color.white));

        XAxis xAxis = mRateLineChar.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The default x spacing is read only for the log, then replaced.
        float minValue = xAxis.getSpaceMin();
        float maxValue = xAxis.getSpaceMax();
        LogUtils.i(TAG, "xAxis SpaceMin =" + minValue + ",SpaceMax =" + maxValue);
        // The axis limits are fixed to the computed window rather than left to fit the data.
        xAxis.setSpaceMin(100f);
        xAxis.setAxisMinimum(min);
        xAxis.setAxisMaximum(max);
        xAxis.setLabelCount(5, true);//为true时强制使用5个标签
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(false); // 最小刻度竖着的线
        xAxis.setTextColor(getResources().getColor(R.color.white));
        xAxis.setAxisLineColor(getResources().getColor(R.color.white));                    //横线
        xAxis.setGridColor(getResources().getColor(R.color.white));
        xAxis.setValueFormatter(new CustomRateXValueFormatter(true));

        YAxis leftAxis = mRateLineChar.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        float minLeft = leftAxis.getSpaceMin();
        float maxLeft = leftAxis.getSpaceMax();
        LogUtils.i(TAG, "yAxis SpaceMin =" + minLeft + ",SpaceMax =" + maxLeft);
        // The y axis always starts at 0, so the height of a curve compares directly across days.
        leftAxis.setSpaceMin(150f);
        leftAxis.setAxisMinimum(0);
        LogUtils.i(TAG, "max =" + maxPressure);
        if (maxPressure < 1) {
            leftAxis.setAxisMaximum(200);
        } else {
            leftAxis.setAxisMaximum(maxPressure);
        }
        leftAxis.setLabelCount(5, true);// force 5 labels
        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(getResources().getColor(R.color.white));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.white));                    //横线
        leftAxis.setGridColor(getResources().getColor(R.color.white));
        leftAxis.setDrawAxisLine(false);
        leftAxis.removeAllLimitLines();
        leftAxis.enableGridDashedLine(10, 10, 0);
        leftAxis.setDrawLimitLinesBehindData(true);


        // The data is attached after the axes are configured, then the curve is animated in over
        // 1000 ms.
        mRateLineChar.setData(data);

        mRateLineChar.animateX(1000);

        // This replaces the CIRCLE form set above, so no legend marker is drawn.
        mRateLineChar.getLegend().setForm(Legend.LegendForm.EMPTY);

        // The listener is set again on each redraw, replacing the previous one. A new marker is
        // attached on each selection while markers are enabled.
        mRateLineChar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                LogUtils.i(TAG, "onValueSelected e.getY() =" + e.getY() + ",h =" + h + "," + e.getX() + "," + mRateLineChar.isDrawMarkersEnabled());
                if (mRateLineChar.isDrawMarkersEnabled()) {
                    createRateMarkerView();
                }
            }

            @Override
            public void onNothingSelected() {
                LogUtils.i(TAG, "onValueSelected");
            }
        });
    }

    /**
     * Creates a marker from line_chart_marker_view, links it to the line chart and sets it as that
     * chart's marker.
     */
    private void createRateMarkerView() {
        RateMarkerView mv = new RateMarkerView(mContext, R.layout.line_chart_marker_view);
        mv.setChartView(mRateLineChar);
        mRateLineChar.setMarker(mv);
    }

    /**
     * Maps a rate to one of six zone names using the same 220-minus-age limit. With a limit of
     * 190, a rate of 120 is at least 114 and below 133, so it gets index 2. A rate of 0, or any
     * rate at or above 190, keeps index 0.
     */
    private void updateCurrentRateStatus(int value) {
        String status = statusNameArray[0];
        int age = SPUtil.getInstance().getPersonageAge();
        int maxIntensity = 220 - age;
        if (value < 0.5f * maxIntensity) {
            status = statusNameArray[0];
        } else if (0.5f * maxIntensity <= value && value < 0.6f * maxIntensity) {
            status = statusNameArray[1];
        } else if (0.6f * maxIntensity <= value && value < 0.7f * maxIntensity) {
            status = statusNameArray[2];
        } else if (0.7f * maxIntensity <= value && value < 0.8f * maxIntensity) {
            status = statusNameArray[3];
        } else if (0.8f * maxIntensity <= value && value < 0.9f * maxIntensity) {
            status = statusNameArray[4];
        } else if (0.9f * maxIntensity <= value && value < maxIntensity) {
            status = statusNameArray[5];
        }
        current_rate_status.setText(status);
    }
}
