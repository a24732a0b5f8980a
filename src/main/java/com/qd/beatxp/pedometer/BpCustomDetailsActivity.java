/*
 * Shows one day of stored blood-pressure readings as a list, headline values and one of two
 * charts, and starts or stops a measurement on a connected band. Clicks, the broadcast receiver,
 * the device callback iCallback and the pressure listener do not change views themselves; they
 * post message codes to mHandler, and handleMessage updates the views on the main thread. The day
 * shown is the shared static GlobalVariable.bpDayPageCount: 0 is the newest page and each step
 * back adds one. UPDATE_UI_MSG reloads that day through updateRateUI. A measurement runs from
 * startStaticRateTest(true) to startStaticRateTest(false), which swap the layout and own the
 * MyCount timer.
 */
package com.qd.beatxp.pedometer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.qd.beatxp.pedometer.customview.BpCustomChartView;
import com.qd.beatxp.pedometer.customview.BpMarkerView;
import com.qd.beatxp.pedometer.customview.StepDayCustomListView;
import com.qd.beatxp.pedometer.fragment.BpCustomDayListViewAdapter;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.DataProcessing;
import com.qd.beatxp.pedometer.sdk.ICallback;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.bpprotocol.CustomBpXValueFormatter;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.info.HeartRateHeadsetSportModeInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.listener.BloodPressureChangeListener;
import com.yc.pedometer.log.LogUtils;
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
 * Click handling for every clickable view goes through onClick below, keyed by view id.
 */
public class BpCustomDetailsActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "KE";
    private Context mContext;

    private ImageView back, share, calendar_back, calendar_ahead, showDateDialog, icon_button_curve;
    /**
     * Timer of the running measurement, null when none runs; startStaticRateTest or
     * BLOOD_PRESSURE_TEST_START_MSG creates it, and cancelTimer cancels it and sets it back to
     * null.
     */
    private MyCount mc;
    /**
     * Counts MyCount ticks from 1 to 60 and then wraps; it is set to 0 whenever a timer starts or
     * is cancelled.
     */
    private int progress = 0;
    private TextView bp_high_pressure, bp_low_pressure, bp_start, tv_calendar, today_dynamic, tv_title;
    private RelativeLayout layout_start, rl_more, rl_all;
    private StepDayCustomListView mListView;
    /**
     * Registered on DataProcessing in onCreate. It only stores the two values in fields and passes
     * status in arg1, so views are touched only inside handleMessage.
     */
    private BloodPressureChangeListener mOnBloodPressureListener = new BloodPressureChangeListener() {
        @Override
        public void onBloodPressureChange(int hightPressure, int lowPressure, int status) {
            LogUtils.i(TAG, "血压界面 mOnBloodPressureListener high_pressure =" + hightPressure
                    + ",low_pressure =" + lowPressure + ",status =" + status);
            // The fields are written before the message is sent so the handler reads these values;
            // a second callback before the message is handled overwrites them.
            high_pressure = hightPressure;
            low_pressure = lowPressure;
            Message message = new Message();
            message.what = UPDATA_REAL_BLOOD_PRESSURE_MSG;
            message.arg1 = status;
            mHandler.sendMessage(message);
        }
    };
    private BpCustomDayListViewAdapter mAdapter;
    private UTESQLOperate mySQLOperate;
    private BpCustomChartView mBpChartView;
    private LineChart mLineChart;
    private DataProcessing mDataProcessing;

    /**
     * Latest live readings from mOnBloodPressureListener, read by the handler for any status other
     * than 4.
     */
    private int high_pressure, low_pressure;

    private BluetoothLeService mBluetoothLeService;
    private BLEServiceOperate mBLEServiceOperate;
    private WriteCommandToBLE mWriteCommand;

    private RelativeLayout rl_calendar, rl_bp_protocol_testing, rl_bp_label;
    private LinearLayout ll_bp_testing_des, ll_bp_data;

    /**
     * True shows mLineChart, false shows mBpChartView; icon_button_curve toggles it and
     * changeCurve applies it.
     */
    private boolean isCurveVisibile = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_bp_custom);
        mContext = getApplicationContext();
        mfindViewById();
        // The receiver registered here is unregistered in onDestroy; the two calls must stay
        // paired.
        mFilter = new IntentFilter();
        mFilter.addAction("Bp_calendar_action_dizo");
        mFilter.addAction("action_gatt_connect_failure_dizo");
        registerReceiver(mReceiver, mFilter);
        mySQLOperate = UTESQLOperate.getInstance(mContext);
        mDataProcessing = DataProcessing.getInstance(mContext);
        mWriteCommand = WriteCommandToBLE.getInstance(mContext);
        //更新UI数据
        GlobalVariable.bpDayPageCount = 0;
        // Posted rather than calling updateRateUI directly, so the first load runs after onCreate
        // returns, with every view already bound by mfindViewById.
        mHandler.sendEmptyMessage(UPDATE_UI_MSG);
        mBLEServiceOperate = BLEServiceOperate.getInstance(mContext);
        mBluetoothLeService = mBLEServiceOperate.getBleService();
        // With the BLE service present, the callbacks are hooked now; otherwise one retry runs
        // after 2000 ms. In the retry the pressure listener is set either way, but iCallback only
        // if the service exists by then, and there is no further retry.
        if(mBluetoothLeService!=null) {
            mBluetoothLeService.setBpICallback(iCallback);
            mDataProcessing = DataProcessing.getInstance(mContext);
            mDataProcessing.setOnBpListener(mOnBloodPressureListener);
        }else{
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBLEServiceOperate = BLEServiceOperate.getInstance(mContext);
                    mBluetoothLeService = mBLEServiceOperate.getBleService();
                    mDataProcessing = DataProcessing.getInstance(mContext);
                    mDataProcessing.setOnBpListener(mOnBloodPressureListener);
                    if(mBluetoothLeService!=null) {
                        mBluetoothLeService.setBpICallback(iCallback);
                    }
                }
            },1000*2);
        }
    }

    /**
     * Binds views and click listeners. icon_button_curve, mLineChart and mBpChartView must be
     * bound before changeCurve runs, because changeCurve uses all three.
     */
    private void mfindViewById() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        share = (ImageView) findViewById(R.id.share);
        share.setOnClickListener(this);
        rl_all = (RelativeLayout) findViewById(R.id.rl_all);
        mBpChartView = (BpCustomChartView) findViewById(R.id.mBpChartView);
        bp_high_pressure = (TextView) findViewById(R.id.bp_high_pressure);
        bp_low_pressure = (TextView) findViewById(R.id.bp_low_pressure);
        bp_start = (TextView) findViewById(R.id.bp_start);
        layout_start = (RelativeLayout) findViewById(R.id.layout_start);
        layout_start.setOnClickListener(this);
        mListView = (StepDayCustomListView) findViewById(R.id.MyListView);
        showDateDialog = (ImageView) findViewById(R.id.showDateDialog);
        showDateDialog.setOnClickListener(this);
        tv_calendar = (TextView) findViewById(R.id.tv_calendar);
        calendar_back = (ImageView) findViewById(R.id.calendar_back);
        calendar_ahead = (ImageView) findViewById(R.id.calendar_ahead);
        calendar_back.setOnClickListener(this);
        calendar_ahead.setOnClickListener(this);
        rl_more = (RelativeLayout) findViewById(R.id.rl_more);
        rl_more.setOnClickListener(this);
        today_dynamic = (TextView) findViewById(R.id.today_dynamic);
        rl_calendar = (RelativeLayout) findViewById(R.id.rl_calendar);
        rl_bp_protocol_testing = (RelativeLayout) findViewById(R.id.rl_bp_protocol_testing);
        ll_bp_testing_des = (LinearLayout) findViewById(R.id.ll_bp_testing_des);
        ll_bp_data = (LinearLayout) findViewById(R.id.ll_bp_data);
        tv_title = (TextView) findViewById(R.id.tv_title);

        icon_button_curve = (ImageView) findViewById(R.id.icon_button_curve);
        rl_bp_label = (RelativeLayout) findViewById(R.id.rl_bp_label);
        // The label row starts visible; startAnimation hides it during a measurement and
        // stopAnimation shows it again.
        rl_bp_label.setVisibility(View.VISIBLE);

        mLineChart = (LineChart) findViewById(R.id.mLineChart);
        changeCurve();

        icon_button_curve.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // BP_CLICK_ENABLE false means a measurement is in progress; leaving is refused
                // with a toast, the same rule onKeyDown applies to key presses.
                if (GlobalVariable.BP_CLICK_ENABLE) {
                    finish();
                } else {
                    Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.bp_detecting), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_start:
                // Without a band connection the toast is shown and nothing is sent.
                if (!SPUtil.getInstance().getBleConnectStatus()) {
                    Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.please_connect_bracelet), Toast.LENGTH_SHORT).show();
                    break;
                }

                //当前未在测量
                if (GlobalVariable.BP_CLICK_ENABLE) {
                    // When SYNC_CLICK_ENABLE is true, the command is written now and code 106 is
                    // queued. Otherwise codes 105 and 106 are both appended to the shared command
                    // index list. The start message is posted at once, so the layout switches
                    // before the device confirms; a later device callback 48 posts the same
                    // message, which restarts the timer.
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        mWriteCommand.syncBpProtocol(0);
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(106);
                    } else {
                        SyncParameterUtils.getInstance(mContext).getCommandIndex().add(105);
                        SyncParameterUtils.getInstance(mContext).getCommandIndex().add(106);
                    }
                    mHandler.sendEmptyMessage(BLOOD_PRESSURE_TEST_START_MSG);
                }
                //正在测量
                else {
                    // This is the stop path: the same write with code 107 instead of 106. The
                    // layout is not changed here; it waits for the listener's status 4 or a
                    // timeout callback.
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        mWriteCommand.syncBpProtocol(0);
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(107);
                    } else {
                        SyncParameterUtils.getInstance(mContext).getCommandIndex().add(105);
                        SyncParameterUtils.getInstance(mContext).getCommandIndex().add(107);
                    }
                }
                break;
            case R.id.rl_more:
                // rl_more is shown only when updateRateUI finds more than four rows. Once used it
                // stays hidden until the next reload decides again.
                mAdapter.setCount();
                rl_more.setVisibility(View.GONE);
                break;
            case R.id.share:
                // Without a network, alpha dialog type 2 is shown and the method returns before
                // sharing.
                if (!NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                    //无网络
                    ShowAlphaDialog.show(2, this);
                    return;
                }
                CustomShareUtils.getInstance(this).shareApk(rl_all);
                break;
            case R.id.showDateDialog:
                showCalendarDialog();
                break;
            case R.id.calendar_back:
                LogUtils.i(TAG, "点击了calendar_back");
                // Moves one day earlier; there is no lower limit on how far back it goes.
                GlobalVariable.bpDayPageCount++;
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
                break;
            case R.id.calendar_ahead:
                LogUtils.i(TAG, "点击了calendar_ahead");
                // At page 0, the newest day, the tap is ignored, so the page count never goes
                // negative.
                if (GlobalVariable.bpDayPageCount <= 0) {
                    return;
                } else {
                    GlobalVariable.bpDayPageCount--;
                    mHandler.sendEmptyMessage(UPDATE_UI_MSG);
                }
                break;
            case R.id.icon_button_curve:
                isCurveVisibile = !isCurveVisibile;
                changeCurve();
                break;
        }
    }

    /**
     * Builds the list of dates that have readings for the calendar dialog. It keeps only calendar
     * strings that are non-null, not the literal "calendar", and exactly 8 characters long.
     * Duplicates stay in the order the query returns them.
     */
    private void showCalendarDialog() {
        List<String> list = new ArrayList<String>();
        List<BPVOneDayInfo> mArrayList = mySQLOperate.queryAllBloodPressureInfo();
        int size = 0;
        if (mArrayList != null) {
            size = mArrayList.size();
            for (int i = 0; i < size; i++) {
                BPVOneDayInfo mv = mArrayList.get(i);
                String calendar = mv.getCalendar();
                if (calendar != null && !calendar.equals("calendar") && calendar.length() == 8) {
                    list.add(calendar);
                }
            }
        }
        // The dialog gets the application context in its constructor and the activity through
        // setContext, and is opened as dialog type 3 in the blood-pressure colour.
        CalendarDialogCommon common = new CalendarDialogCommon(mContext, list, getResources().getColor(R.color.bp_bg_color));
        common.setContext(BpCustomDetailsActivity.this);
        common.setDialogType(3);
        common.show(getFragmentManager(), "");
    }

    /**
     * Message codes for mHandler; BLUETOOTH_DISCONNET_MSG (5), declared further down, shares the
     * same switch, so all five values must stay distinct.
     */
    private final int UPDATE_UI_MSG = 4;
    private final int BLOOD_PRESSURE_TEST_TIME_OUT_MSG = 1;
    private final int BLOOD_PRESSURE_TEST_START_MSG = 2;
    private final int UPDATA_REAL_BLOOD_PRESSURE_MSG = 3;
    /**
     * Created without a Looper argument while the activity is constructed, so its messages are
     * handled on the main thread, where views may be changed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BLOOD_PRESSURE_TEST_TIME_OUT_MSG:
                    LogUtils.i(TAG, "血压界面OnResult 血压检测超时或错误---收到");
                    startStaticRateTest(false);
                    break;
                case BLOOD_PRESSURE_TEST_START_MSG:
                    LogUtils.i(TAG, "血压界面OnResult 血压设备端开始测试--收到");
                    startStaticRateTest(true);
                    bp_start.setText(StringUtil.getInstance().getStringResources(R.string.stop_test));
                    // A timer is made only if none exists. Then progress is reset and the timer
                    // restarted. startStaticRateTest just above may already have created and
                    // started it, so the timer is cancelled here before it is started again.
                    if (mc == null) {
                        mc = new MyCount(1000 * 61, 1000);
                    }
                    progress = 0;
                    mc.cancel();
                    mc.start();
                    break;
                case UPDATA_REAL_BLOOD_PRESSURE_MSG:
                    // Status 4 ends the measurement: the layout is restored, the timer cancelled,
                    // and the newest day reloaded so the new reading shows. Any other status only
                    // shows the live values stored by the listener.
                    if (msg.arg1 == 4) {
                        startStaticRateTest(false);
                        //切换到最新的一天
                        GlobalVariable.bpDayPageCount = 0;
                        mHandler.sendEmptyMessage(UPDATE_UI_MSG);
                    } else {
                        updateBp(high_pressure, low_pressure);
                    }
                    break;
                case UPDATE_UI_MSG:
                    // Disabling calendar_ahead at page 0 matches the guard in onClick.
                    if (GlobalVariable.bpDayPageCount <= 0) {
                        calendar_ahead.setClickable(false);
                    } else {
                        calendar_ahead.setClickable(true);
                    }
                    // The page count is negated, so page 2 passes -2 and page 0 passes 0.
                    String mCal = CalendarUtil.getCalendar(-GlobalVariable.bpDayPageCount);
                    updateRateUI(mCal);
                    break;
                // Sent by mReceiver only while bp_start shows the stop text, that is during a
                // measurement.
                case BLUETOOTH_DISCONNET_MSG:
                    // 手环血压测量时断开连接, 停止测试
                    startStaticRateTest(false);
                    ShowAlphaDialog.show(1, BpCustomDetailsActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }

        ;
    };

    /**
     * A 61000 ms timer with 1000 ms ticks gives about 60 ticks. If no result arrives before it
     * ends, onFinish ends the measurement the same way a timeout does.
     */
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            LogUtils.i(TAG, "onFinish");
            startStaticRateTest(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks are skipped once the activity is finishing.
            if (!isFinishing()) {
                // Wraps the count: after 60 it goes to 0 and then to 1, so it stays between 1 and
                // 60.
                if (progress >= 60) {
                    progress = 0;
                }
                progress++;
            }
        }
    }

    /**
     * The day is queried in descending order for the list and headline. If it has rows, it is
     * queried again in ascending order for both charts; an empty day passes the empty result on.
     * Example: 6 rows means the first descending row fills the headline, the text is formatted
     * with 6, and rl_more is shown since 6 > 4.
     */
    private void updateRateUI(String mCal) {
        List<BPVOneDayInfo> list = mySQLOperate.queryBloodPressureOneDayInfo(mCal, " DESC");
        tv_calendar.setText(CalendarUtil.displayDateFormat(-GlobalVariable.bpDayPageCount));
        mAdapter = new BpCustomDayListViewAdapter(mContext, list);
        mListView.setAdapter(mAdapter);

        int size = list.size();
        if (size > 0) {
            // The headline shows the first row of the descending query.
            updateBp(list.get(0).getBPV_H(), list.get(0).getBPV_L());
            String noStepTips = String.format(StringUtil.getInstance().
                    getStringResources(R.string.today_dynamic), size);
            today_dynamic.setText(noStepTips);
            // The ascending re-query replaces list, so everything below draws the day in the
            // opposite order to the list view.
            list = mySQLOperate.queryBloodPressureOneDayInfo(mCal, " ASC");
        } else {
            updateBp(0, 0);
            String noStepTips = String.format(StringUtil.getInstance().
                    getStringResources(R.string.today_dynamic), 0);
            today_dynamic.setText(noStepTips);
        }

        if (size > 4) {
            rl_more.setVisibility(View.VISIBLE);
        } else {
            rl_more.setVisibility(View.GONE);
        }

        // Both charts get the same data even though changeCurve shows only one of them.
        initChart(list);
        mBpChartView.setData(list, mBpChartView.HISTORY_VIEW);
    }

    /**
     * method desc ：更新血压值
     */
    private void updateBp(int high, int low) {
        // A 0 in either value shows the no-data text for both; updateRateUI passes 0,0 for an
        // empty day.
        if (high == 0 || low == 0) {
            bp_high_pressure.setText(StringUtil.getInstance().getStringResources(R.string.no_rate_data));
            bp_low_pressure.setText(StringUtil.getInstance().getStringResources(R.string.no_rate_data));
        } else {
            bp_high_pressure.setText(String.valueOf(high));
            bp_low_pressure.setText(String.valueOf(low));
        }
    }

    /**
     * Can be called repeatedly. On start, a timer is created and started only if none exists, so a
     * second start keeps the running timer. On stop, the text and layout are restored and the
     * timer cancelled and cleared.
     */
    private void startStaticRateTest(boolean start) {
        if (start) {
            bp_start.setText(StringUtil.getInstance().getStringResources(R.string.stop_test));
            if (mc == null) {
                progress = 0;
                mc = new MyCount(1000 * 61, 1000);
                mc.start();
            }
            startAnimation();
        } else {
            bp_start.setText(StringUtil.getInstance().getStringResources(R.string.start_test));
            stopAnimation();
            cancelTimer();
        }
    }

    //开始测试血压的动画
    private void startAnimation() {
        // Both charts are hidden here whatever isCurveVisibile says; stopAnimation brings back the
        // right one through changeCurve.
        rl_calendar.setVisibility(View.INVISIBLE);
        tv_title.setText(StringUtil.getInstance().getStringResources(R.string.body_temperature_testting));
        rl_bp_protocol_testing.setVisibility(View.VISIBLE);
        ll_bp_testing_des.setVisibility(View.VISIBLE);
        mBpChartView.setVisibility(View.GONE);
        mLineChart.setVisibility(View.GONE);
        ll_bp_data.setVisibility(View.GONE);
        rl_bp_label.setVisibility(View.GONE);
    }

    //停止测试血压的动画
    private void stopAnimation() {
        rl_calendar.setVisibility(View.VISIBLE);
        tv_title.setText(StringUtil.getInstance().getStringResources(R.string.blood_pressure));
        rl_bp_protocol_testing.setVisibility(View.GONE);
        ll_bp_testing_des.setVisibility(View.GONE);
        ll_bp_data.setVisibility(View.VISIBLE);
        changeCurve();
        rl_bp_label.setVisibility(View.VISIBLE);
    }

    private void cancelTimer() {
        // mc is set to null after cancel, so the next startStaticRateTest builds a fresh timer
        // with progress at 0.
        progress = 0;
        if (mc != null) {
            mc.cancel();
            mc = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On leaving, one more command is written at once or queued as code 54, with the same
        // SYNC_CLICK_ENABLE choice as the start and stop paths.
        if (GlobalVariable.SYNC_CLICK_ENABLE) {
            mWriteCommand.sendBloodPressureTestCommand(0);
        } else {
            SyncParameterUtils.getInstance(mContext).addCommandIndex(54);
        }
        unregisterReceiver(mReceiver);

        // Restoring the layout and cancelling the timer here stops MyCount.onFinish from firing
        // after the activity is gone.
        stopAnimation();
        cancelTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While measuring, every key press is consumed, not only back: true is returned after the
        // toast.
        if (GlobalVariable.BP_CLICK_ENABLE) {//表示没有测量
            return super.onKeyDown(keyCode, event);
        } else {
            Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.bp_detecting), Toast.LENGTH_SHORT).show();
            return true;
        }
    }

    /**
     * initData runs first because it sets the chart data the later steps depend on, and it returns
     * the x list the X axis labels need; the legend is read only after data is set.
     */
    private void initChart(List<BPVOneDayInfo> list) {
        ArrayList<Integer> xValueList = initData(list);
        setChartProperties();//设置图表一些属性
        setChartXAxis(xValueList);//设置X轴样式
        setChartYAxis();//设置Y轴样式
        setChartLegend();//设置图例样式
    }

    /**
     * 初始化图表数据
     *
     * @param list
     * @return
     */
    private ArrayList<Integer> initData(List<BPVOneDayInfo> list) {
        ArrayList<Integer> xValueList = new ArrayList<Integer>();
        ArrayList<Integer> yValueList = new ArrayList<Integer>();
        ArrayList<Integer> yValueList2 = new ArrayList<Integer>();

        ArrayList<Integer> yValueListTrue = new ArrayList<Integer>();
        ArrayList<Integer> yValueListTrue2 = new ArrayList<Integer>();


        // An empty day still gets one zero entry in every list, so the chart has one point and one
        // x value.
        if (list == null || list.size() == 0) {
            xValueList.add(0);
            yValueList.add(0);
            yValueList2.add(0);
            yValueListTrue.add(0);
            yValueListTrue2.add(0);
        } else {
            //最低值为50
            //最高值为130
            //数据库中存储的是正常的血压值
            //传给MarkView的也是正常的血压值

            for (int i = 0; i < list.size(); i++) {
                // The x list keeps each row's time value. Entries are placed at index i in
                // setData, and the X axis formatter receives this list.
                xValueList.add(list.get(i).getBPV_time());
                int Hight = list.get(i).getBPV_H();
                int Low = list.get(i).getBPV_L();
                yValueListTrue.add(Hight);
                yValueListTrue2.add(Low);
                // Plotted values are clamped to 50..130 to match the Y axis, while the true values
                // go to the marker. Example: 145/45 is drawn at 130/50, but the marker shows 145
                // and 45.
                Hight = Hight > 130 ? 130 : Hight;
                Hight = Hight < 50 ? 50 : Hight;
                Low = Low > 130 ? 130 : Low;
                Low = Low < 50 ? 50 : Low;
                yValueList.add(Hight);
                yValueList2.add(Low);
            }
        }

        setData(xValueList, yValueList, yValueList2, yValueListTrue, yValueListTrue2);
        Matrix m = new Matrix();
        // The X scale is point count / 10, so about ten points fill the view and the rest are
        // reached by dragging. Example: 25 points give a scale of 2.5; fewer than 10 give less
        // than 1.
        m.postScale(xValueList.size() / 10f, 1f);
        mLineChart.getViewPortHandler().refresh(m, mLineChart, false);
        return xValueList;
    }

    /**
     * 设置chart的属性
     */
    private void setChartProperties() {
        // no description text
        mLineChart.getDescription().setEnabled(false);

        mLineChart.setDrawGridBackground(true);
        // enable touch gestures
        mLineChart.setTouchEnabled(true);

        // enable scaling and dragging
        mLineChart.setDragDecelerationFrictionCoef(0.9f);
        mLineChart.setDragEnabled(true);
        // User scaling is off; only dragging moves the viewport that initData set.
        mLineChart.setScaleEnabled(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setHighlightPerDragEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        mLineChart.setPinchZoom(true);

        // The 1000 ms animation replays on every reload, because updateRateUI calls initChart each
        // time.
        mLineChart.animateX(1000);
    }

    private void setChartLegend() {
        // get the legend (only possible after setting data)
        Legend l = mLineChart.getLegend();

        // modify the legend ...
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setFormSize(8f);//图例形状大小
        l.setFormLineWidth(2f);
        l.setTextColor(getResources().getColor(R.color.white));

        // The legend is styled but then disabled, so none is drawn.
        l.setEnabled(false);
    }

    private void setChartXAxis(final ArrayList<Integer> xValueList) {
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextSize(10f);
        xAxis.setTextColor(getResources().getColor(R.color.white));
        xAxis.setDrawGridLines(false);
        xAxis.setGridLineWidth(1f);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Forced label count: above 10 points uses 10 labels, exactly 1 point uses 3, and any
        // other count uses the point count. Example: 7 points give 7 labels.
        if (xValueList.size() > 10) {
            xAxis.setLabelCount(10, true);
        } else if (xValueList.size() == 1) {
            xAxis.setLabelCount(3, true);
        } else {
            xAxis.setLabelCount(xValueList.size(), true);
        }

        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(false);
        xAxis.setAxisLineColor(getResources().getColor(R.color.white));
        xAxis.setAxisLineWidth(1f);
        xAxis.setEnabled(true);
        // The formatter gets the x list of row times to label the index-based x values.
        xAxis.setValueFormatter(new CustomBpXValueFormatter(true, xValueList));
        mLineChart.invalidate();
    }

    private void setChartYAxis() {
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setGridLineWidth(1f);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setGranularity(1f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawZeroLine(false);//设置是否画出零线 画原点数据
        leftAxis.setTextSize(10f);
        leftAxis.setTextColor(getResources().getColor(R.color.white));
        leftAxis.setEnabled(true);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.white));
        leftAxis.setAxisLineWidth(1f);

        // 右边Y轴不显示
        mLineChart.getAxisRight().setEnabled(false);


        //最低值为50
        //最高值为130
        leftAxis.setAxisMinimum(50);
        leftAxis.setAxisMaximum(130);
        leftAxis.setLabelCount(3, true);//Y轴 显示的个数
    }

    /**
     * Builds two data sets over the same index x values: high pressure with a 5/0 dash, which
     * draws as a solid line with filled circles, and low pressure dashed 10/10 with hollow circles
     * in the background colour. yValueListTrue and yValueListTrue2 are kept only for the marker.
     */
    private void setData(final ArrayList<Integer> xValueList, final ArrayList<Integer> yValueList, final ArrayList<Integer> yValueList2,
                         final ArrayList<Integer> yValueListTrue, final ArrayList<Integer> yValueListTrue2) {
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<Entry> yVals2 = new ArrayList<Entry>();

        for (int i = 0; i < xValueList.size(); i++) {
            yVals1.add(new Entry(i, yValueList.get(i)));
            yVals2.add(new Entry(i, yValueList2.get(i)));
        }

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(yVals1, StringUtil.getInstance().getStringResources(R.string.bp_high_pressure));
        set1.enableDashedLine(5f, 0f, 0f);
        set1.enableDashedHighlightLine(5f, 0f, 0f);
        //线条颜色
        set1.setColor(getResources().getColor(R.color.white));
        //圆圈，也是图表点上的小圆点
        set1.setCircleColor(getResources().getColor(R.color.white));
        set1.setLineWidth(1.5f);
        //圆圈的半径
        set1.setCircleRadius(4f);
        //是否绘制圆点上的空心
        set1.setDrawCircleHole(false);
        //圆点上的字体大小
        set1.setValueTextSize(9f);
        //是否填充颜色
        set1.setDrawFilled(false);
        set1.setFormLineWidth(1f);
        set1.setFillColor(getResources().getColor(R.color.black));
        //设置数据显示
        set1.setDrawValues(false);
        set1.setDrawCircles(true);
        set1.setMode(LineDataSet.Mode.LINEAR);

        LineDataSet set2 = new LineDataSet(yVals2, StringUtil.getInstance().getStringResources(R.string.bp_low_pressure));
        set2.enableDashedLine(10f, 10f, 0f);
        set2.enableDashedHighlightLine(10f, 10f, 0f);
        //线条颜色
        set2.setColor(getResources().getColor(R.color.white));
        //圆圈的颜色
        set2.setCircleColor(getResources().getColor(R.color.white));

        set2.setCircleHoleColor(mContext.getResources().getColor(R.color.bp_bg_color));
        //圆圈的心，也就是中间的小点的半径
        set2.setCircleHoleRadius(3f);
        set2.setLineWidth(1.5f);
        set2.setCircleRadius(4f);
        set2.setDrawCircleHole(true);
        set2.setValueTextSize(9f);
        set2.setDrawFilled(false);
        set2.setFormLineWidth(1f);
        set2.setFillColor(getResources().getColor(R.color.black));
        //设置数据显示
        set2.setDrawValues(false);
        set2.setDrawCircles(true);
        set2.setMode(LineDataSet.Mode.LINEAR);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1); // add the datasets
        dataSets.add(set2); // add the datasets

        // create a data object with the datasets
        LineData data = new LineData(dataSets);

        // set data
        mLineChart.setData(data);
        // Markers start off on each new data load. The first selected value turns them on and
        // builds the marker, and they stay on until the next setData.
        mLineChart.setDrawMarkers(false);
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                mLineChart.setDrawMarkers(true);
                // This check is true right after the line above, so a new marker is built on every
                // selection.
                if (mLineChart.isDrawMarkersEnabled()) {
                    createBpMarkerView(xValueList, yValueListTrue, yValueListTrue2);
                }
            }

            @Override
            public void onNothingSelected() {
                LogUtils.i(TAG, "onValueSelected");
            }
        });
        mLineChart.invalidate();
    }

    private void createBpMarkerView(final ArrayList<Integer> xValueList, final ArrayList<Integer> yValueList, final ArrayList<Integer> yValueList2) {
        // The marker receives the unclamped values and the row times, so it shows real readings
        // rather than the clamped plot.
        BpMarkerView mv = new BpMarkerView(mContext, R.layout.line_chart_marker_view);
        mv.setChartView(mLineChart, xValueList, yValueList, yValueList2);
        mLineChart.setMarker(mv);
    }

    /**
     * Also swaps the toggle icon so it shows the other view's icon.
     */
    private void changeCurve() {
        if (isCurveVisibile) {
            mLineChart.setVisibility(View.VISIBLE);
            mBpChartView.setVisibility(View.GONE);
            icon_button_curve.setImageResource(R.drawable.icon_button_vertical_line);
        } else {
            mLineChart.setVisibility(View.GONE);
            mBpChartView.setVisibility(View.VISIBLE);
            icon_button_curve.setImageResource(R.drawable.icon_button_curve);
        }
    }
    //--------------------------------------蓝牙注册广播开始----------------------------------------

    private IntentFilter mFilter;
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The calendar action reloads the current page. The disconnect action is acted on only
            // when bp_start shows the stop text, so a disconnect outside a measurement is ignored.
            if (action.equals("Bp_calendar_action_dizo")) {
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
            } else if (action.equals("action_gatt_connect_failure_dizo")
                    && bp_start.getText().equals(StringUtil.getInstance().getStringResources(R.string.stop_test))) {
                // 手环血压测量时断开连接
                mHandler.sendEmptyMessage(BLUETOOTH_DISCONNET_MSG);
            }
        }
    };
    public static final int BLUETOOTH_DISCONNET_MSG = 0x05;

    /**
     * Registered on the BLE service in onCreate. Only CMD 46, 47 and 48 are handled: 46 and 47 end
     * the measurement, and 48 switches to the measuring layout. The success flag is not read, and
     * the other callbacks do nothing.
     */
    public ICallback iCallback = new ICallback() {
        @Override
        public void OnResult(boolean success, int CMD) {
            switch (CMD) {
                case 46:
                case 47:
                    LogUtils.i(TAG, "血压界面OnResult 血压检测超时或错误");
                    mHandler.sendEmptyMessage(BLOOD_PRESSURE_TEST_TIME_OUT_MSG);
                    break;
                case 48:
                    LogUtils.i(TAG, "血压界面OnResult 血压设备端开始测试");
                    mHandler.sendEmptyMessage(BLOOD_PRESSURE_TEST_START_MSG);
                    break;
            }
        }

        @Override
        public void OnResultHeartRateHeadset(boolean success, int heartRateHeadsetSwitchStatus, int heartRateHeadsetStatus, int paramValue, HeartRateHeadsetSportModeInfo paramInfo) {

        }

        @Override
        public void OnResultForBandLanguage(boolean success, int CMD) {

        }

        @Override
        public void OnResultSportsModes(boolean isSuccess, int sportStatus, int sportTime, int sportType, SportsModesInfo sportsModesInfo) {

        }
    };
}
