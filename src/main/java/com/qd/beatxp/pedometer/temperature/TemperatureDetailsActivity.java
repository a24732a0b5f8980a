/*
 * Shows body-temperature readings stored in the local database for one day at a time, chosen by
 * the shared offset GlobalVariable.rateDayPageCount, where 0 is today and each step back adds one
 * day. For that day it derives the latest, mean, minimum and maximum values, fills the text views
 * and the BodyTemperature gauge, and draws the readings on a line chart whose x values are minutes
 * of the day. Starting a test sends a query to the band and starts a 60 second timeout. The result
 * arrives through the TemperatureListener callback; calendar and connection-failure broadcasts
 * also arrive. These inputs, and the screen's own redraws, reach the views by posting messages to
 * mHandler, which then re-reads the database and updates the status fields.
 */
package com.qd.beatxp.pedometer.temperature;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.calendar.CalendarDialogCommon;
import com.qd.beatxp.pedometer.customview.CustomRateXValueFormatter;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogPush;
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

//温度测量
public class TemperatureDetailsActivity extends BaseActivity implements View.OnClickListener , TemperatureListener {
    private ImageView back,calendar_back,calendar_ahead,share;
    private TextView tv_calendar,maximum_temperature,temperature_status_des;
    private TextView recent_or_ver_temperature,recent_or_ver_temperature_unit,maximum_temperature_unit, minimum_temperature_unit;
    private TextView minimum_temperature;
    private LineChart mTemperatureLineChar;
    private Button start_test;
    private BodyTemperature mBodyTemperature;
    private ImageView showDateDialog;
    private Context mContext;
    private UTESQLOperate mySQLOperate;
    private String TAG="JH";
    private IntentFilter mFilter;
    /**
     * Test states. onClick compares only against STATUS_TESTTING, to refuse a second test; the
     * success and fail values are recorded but not read elsewhere here.
     */
    private final int STATUS_NORMAL=1,STATUS_TESTTING=2,STATUS_TEST_SUCESS=3,STATUS_TEST_FAIL=4;
    private int mStatus=STATUS_NORMAL;
    /**
     * Message codes for mHandler; BLUETOOTH_DISCONNET_MSG (5), declared at the end of the class,
     * continues the same sequence and must stay distinct from these.
     */
    private final int UPDATE_UI_MSG=2,UPDATE_TEST_MSG=3,UPDATE_TEST_FAIL_MSG=4;
    /**
     * Created lazily by startlTimer and set back to null by cancelTimer, so each new test after a
     * finished one gets a fresh countdown.
     */
    private MyCount mc;
    private RelativeLayout rl_all;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_temperature);
        // The application context is used for the database, the BLE singletons and toasts; dialogs
        // are given the activity itself because they need a window.
        mContext=getApplicationContext();
        mfindViewById();
        mFilter=new IntentFilter();
        mFilter.addAction("temperature_calendar_action_dizo");
        mFilter.addAction("action_gatt_connect_failure_dizo");
        // Registered here and unregistered in onDestroy; the two calls must stay paired or the
        // receiver leaks or unregistering throws.
        registerReceiver(mReceiver,mFilter);
        mySQLOperate = UTESQLOperate.getInstance(mContext);
        BluetoothLeService mBluetoothLeService = BLEServiceOperate.getInstance(mContext).getBleService();
        if(mBluetoothLeService != null){
            // Without this registration onTestResult is never called, so a started test can only
            // end by the 60 second timeout.
            mBluetoothLeService.setTemperatureListener(this);
        }else{
            LogUtils.d(TAG,"RateCalibrationActivity mBluetoothLeService==null");
        }
        // The page offset is a static global, so it is reset here to make the screen always open
        // on today instead of a day left from an earlier use.
        GlobalVariable.rateDayPageCount = 0;
        mStatus=STATUS_NORMAL;
        // The first draw goes through the handler, so it runs after onCreate returns rather than
        // inline.
        mHandler.sendEmptyMessage(UPDATE_UI_MSG);
    }
    private void mfindViewById() {
        back= (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        share= (ImageView) findViewById(R.id.share);
        share.setOnClickListener(this);
        rl_all = findViewById(R.id.rl_all);
        mTemperatureLineChar= (LineChart) findViewById(R.id.mTemperatureLineChar);
        showDateDialog = (ImageView) findViewById(R.id.showDateDialog);
        showDateDialog.setOnClickListener(this);
        tv_calendar= (TextView) findViewById(R.id.tv_calendar);
        calendar_back= (ImageView) findViewById(R.id.calendar_back);
        calendar_ahead= (ImageView) findViewById(R.id.calendar_ahead);
        calendar_back.setOnClickListener(this);
        calendar_ahead.setOnClickListener(this);
        minimum_temperature= (TextView) findViewById(R.id.minimum_temperature);
        maximum_temperature= (TextView) findViewById(R.id.maximum_temperature);
        recent_or_ver_temperature= (TextView) findViewById(R.id.recent_or_ver_temperature);
        start_test= (Button) findViewById(R.id.start_test);
        start_test.setOnClickListener(this);
        mBodyTemperature= (BodyTemperature) findViewById(R.id.mBodyTemperature);
        temperature_status_des= (TextView) findViewById(R.id.temperature_status_des);
        minimum_temperature_unit=findViewById(R.id.minimum_temperature_unit);
        maximum_temperature_unit=findViewById(R.id.maximum_temperature_unit);
        recent_or_ver_temperature_unit=findViewById(R.id.recent_or_ver_temperature_unit);
        // A unit status of 1 means Fahrenheit; any other value falls back to Celsius. The same
        // test decides conversion in calculationTemperature, updateTemperature and the chart, so
        // labels and values stay consistent.
        if(SPUtil.getInstance().getTemperatureUnitStatus()== 1){
            minimum_temperature_unit.setText(StringUtil.getInstance().getStringResources(R.string.fahrenheit_unit));
            maximum_temperature_unit.setText(StringUtil.getInstance().getStringResources(R.string.fahrenheit_unit));
            recent_or_ver_temperature_unit.setText(StringUtil.getInstance().getStringResources(R.string.fahrenheit_unit));
        }else{
            minimum_temperature_unit.setText(StringUtil.getInstance().getStringResources(R.string.celsius_unit));
            maximum_temperature_unit.setText(StringUtil.getInstance().getStringResources(R.string.celsius_unit));
            recent_or_ver_temperature_unit.setText(StringUtil.getInstance().getStringResources(R.string.celsius_unit));
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.share:
                // Sharing needs a network connection; without one, dialog type 2 is shown instead.
                if(NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                    CustomShareUtils.getInstance(this).shareApk(rl_all);
                }else{
                    ShowAlphaDialog.show(2,this);
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.start_test:
                // A test starts only when the stored connection flag is set and no test is already
                // running. Otherwise the user gets a toast and nothing is sent.
                if(SPUtil.getInstance().getBleConnectStatus()){
                    if(mStatus!=STATUS_TESTTING) {
                        // The timeout starts before the command is sent, so a band that never
                        // answers still turns the screen back to its idle state after 60 seconds.
                        startlTimer();
                        start_test.setText(StringUtil.getInstance().getStringResources(R.string.body_temperature_testting));
                        start_test.setTextColor(getResources().getColor(R.color.temperature_bg_color));
                        recent_or_ver_temperature.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
                        temperature_status_des.setText(StringUtil.getInstance().getStringResources(R.string.body_temperature_testting));
                        mStatus=STATUS_TESTTING;
                        // The gauge is cleared while waiting so an old value isn't mistaken for
                        // the new measurement.
                        mBodyTemperature.setTemperature(0);
                        // When direct sync clicks are disabled, the query is not written now;
                        // command index 88 is handed to SyncParameterUtils instead.
                        if(GlobalVariable.SYNC_CLICK_ENABLE) {
                            WriteCommandToBLE.getInstance(mContext).queryCurrentTemperatureData();
                        }else{
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(88);
                        }
                    }else{
                        Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.body_temperature_testting_wait),Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.please_connect_bracelet),Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.calendar_back:
                // Raising the offset moves one day earlier, because the day is computed as
                // CalendarUtil.getCalendar(-rateDayPageCount).
                GlobalVariable.rateDayPageCount ++ ;
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
                break;
            case R.id.calendar_ahead:
                // Today is the newest page; this guard keeps the offset from going negative even
                // if the button's clickable state was not yet updated.
                if(GlobalVariable.rateDayPageCount <= 0){
                    return;
                }
                GlobalVariable.rateDayPageCount -- ;
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
                break;
            case R.id.showDateDialog:
                showCalendarDialog();
                break;
            default:
                break;
        }
    }
    private void showCalendarDialog() {
        // Collects the date of every stored record for the calendar dialog, skipping nulls, the
        // literal "calendar" and any string not exactly 8 characters long; repeated dates are
        // added once per record.
        List<String> calendarListDate = new ArrayList<String>();
        List<TemperatureInfo> calendarDataList = mySQLOperate.queryTemperatureAll();
        if(calendarDataList != null){
            int totalIndex = calendarDataList.size();
            for(int j = 0; j < totalIndex; j++){
                String date = calendarDataList.get(j).getCalendar();
                if(date != null && !date.equals("calendar") && date.length() == 8){
                    calendarListDate.add(date);
                }
            }
        }
        CalendarDialogCommon calendarDialog = new CalendarDialogCommon(mContext, calendarListDate,getResources().getColor(R.color.temperature_bg_color));
        calendarDialog.setContext(this);
        // Dialog type 4 selects the temperature calendar, coloured with the temperature background
        // colour passed above.
        calendarDialog.setDialogType(4);//温度日历
        calendarDialog.show(getFragmentManager(), "");
    }
    /**
     * Every view update from clicks, broadcasts, the BLE callback and the timer goes through this
     * handler. It is built with the no-argument constructor during activity construction, so
     * messages are handled on the main thread.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case UPDATE_UI_MSG:
                    // The forward arrow is disabled on today (offset 0) and enabled on any earlier
                    // day.
                    if(GlobalVariable.rateDayPageCount <= 0){
                        calendar_ahead.setClickable(false);
                    }else{
                        calendar_ahead.setClickable(true);
                    }
                    updateTemperatureUI(CalendarUtil.getCalendar(-GlobalVariable.rateDayPageCount));
                    break;
                case UPDATE_TEST_MSG:
                    // On success the timer is stopped and the page jumps back to today. The result
                    // object is not passed along; the new reading is shown by re-reading today's
                    // records from the database.
                    cancelTimer();
                    mStatus=STATUS_TEST_SUCESS;
                    GlobalVariable.rateDayPageCount=0;
                    updateTemperatureUI(CalendarUtil.getCalendar(-GlobalVariable.rateDayPageCount));
                    start_test.setText(StringUtil.getInstance().getStringResources(R.string.start_test));
                    start_test.setTextColor(getResources().getColor(R.color.alarm_text_add));
                    temperature_status_des.setText(StringUtil.getInstance().getStringResources(R.string.test_results_temperature));
                    break;
                case UPDATE_TEST_FAIL_MSG:
                    // A null result or the 60 second timeout ends here: the readout returns to the
                    // placeholder and the button to its start label, but the chart and min/max of
                    // the current page are left as they were.
                    cancelTimer();
                    mStatus=STATUS_TEST_FAIL;
                    recent_or_ver_temperature.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
                    mBodyTemperature.setTemperature(0);
                    start_test.setText(StringUtil.getInstance().getStringResources(R.string.start_test));
                    start_test.setTextColor(getResources().getColor(R.color.alarm_text_add));
                    temperature_status_des.setText(StringUtil.getInstance().getStringResources(R.string.test_results_temperature));
                    break;
                // Same reset as a failed test, plus dialog type 1 to report the lost connection.
                case BLUETOOTH_DISCONNET_MSG://连接失败
                    cancelTimer();
                    mStatus=STATUS_TEST_FAIL;
                    recent_or_ver_temperature.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
                    mBodyTemperature.setTemperature(0);
                    start_test.setText(StringUtil.getInstance().getStringResources(R.string.start_test));
                    start_test.setTextColor(getResources().getColor(R.color.alarm_text_add));
                    temperature_status_des.setText(StringUtil.getInstance().getStringResources(R.string.test_results_temperature));
                    ShowAlphaDialog.show(1,TemperatureDetailsActivity.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Loads the records for one calendar day, fills the numbers and gauge, redraws the chart and
     * sets the date label from the same offset, so all four always describe the same day.
     */
    private void updateTemperatureUI(String calendar) {
        List<TemperatureInfo> temperatureList = mySQLOperate.queryTemperatureDate(calendar);
        calculationTemperature(temperatureList);
        initTemperatureCharView(temperatureList);
        tv_calendar.setText(CalendarUtil.displayDateFormat(-GlobalVariable.rateDayPageCount));
    }
    /**
     * Walks the day's records once. The first value seeds min and max, and every value adds to the
     * total. The mean is rounded to one decimal, and the last element of the list is taken as the
     * current reading. Example: 36.5, 37.1, 36.8 gives total 110.4, mean 36.8, min 36.5, max 37.1,
     * current 36.8. An empty list passes all zeros, which later shows placeholders. The returned
     * array stays all zeros.
     */
    private int[] calculationTemperature(List<TemperatureInfo> dateList) {
        int size = dateList.size();
        int[] result = {0, 0, 0, 0, 0, 0};
        float total = 0;
        float meantTemperature = 0;
        float max=0,min=0;
        if (size > 0) {
            for (int i = 0; i < dateList.size(); i++) {
                float bodyTemperature_i =dateList.get(i).getBodyTemperature();
                LogPush.i(TAG, "bodyTemperature[" + i + "] = " + bodyTemperature_i);
                if(i==0){
                    max=bodyTemperature_i;
                    min=bodyTemperature_i;
                }
                if (bodyTemperature_i > max){
                    max=bodyTemperature_i;
                }
                if (bodyTemperature_i < min){
                    min=bodyTemperature_i;
                }
                total = total + bodyTemperature_i;
            }
            LogPush.i(TAG, "24size = " + size + ",总和 = " + total);
            meantTemperature = total / size;//平均体温
            //数据显示取一位小数
            meantTemperature=TemperatureUtil.getInstance().roundingToFloatDisplay(1,meantTemperature);
            float body=dateList.get(dateList.size()-1).getBodyTemperature();
            // Stored values are Celsius; the four displayed values are converted only after the
            // mean is computed, so the average is taken in Celsius.
            if(SPUtil.getInstance().getTemperatureUnitStatus()==1){
                body=TemperatureUtil.getInstance().celsiusToFahrenheitF(body);
                meantTemperature=TemperatureUtil.getInstance().celsiusToFahrenheitF(meantTemperature);
                max=TemperatureUtil.getInstance().celsiusToFahrenheitF(max);
                min=TemperatureUtil.getInstance().celsiusToFahrenheitF(min);
            }
            updateTemperature(body,meantTemperature,min,max);
        } else {
            updateTemperature(0,0,0,0);
        }
        return result;
    }
    /**
     * On a past day (offset not 0) the big readout shows the day's mean and is labelled as an
     * average; on today it shows the latest reading. A value of exactly 0 in any field is treated
     * as no data and shown as the placeholder.
     */
    private void updateTemperature(float body,float meantTemperature,float min,float max){
        if(GlobalVariable.rateDayPageCount!=0){
            temperature_status_des.setText(StringUtil.getInstance().getStringResources(R.string.ver_temperature));
            body=meantTemperature;
        }else{
            temperature_status_des.setText(StringUtil.getInstance().getStringResources(R.string.recent_temperature));
        }
        if(body==0){
            recent_or_ver_temperature.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
            mBodyTemperature.setTemperature(0);
        }else{
            //数据显示取一位小数
            body=TemperatureUtil.getInstance().roundingToFloatDisplay(1,body);
            recent_or_ver_temperature.setText(String.valueOf(body));
            //计算BodyTem取值
            float interval=30,dw=15;
            if(SPUtil.getInstance().getTemperatureUnitStatus()==1){
                //华氏度
                interval=86;
                dw=27;
            }
            if(body<=interval){
                mBodyTemperature.setTemperature(0);
            }else{
                float body_t=(body-interval)/dw;
                mBodyTemperature.setTemperature(body_t);
            }

        }
        if(min==0){
            minimum_temperature.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
        }else{
            minimum_temperature.setText(String.valueOf(TemperatureUtil.getInstance().roundingToFloatDisplay(1,min)));
        }
        if(max==0){
            maximum_temperature.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
        }else{
            maximum_temperature.setText(String.valueOf(TemperatureUtil.getInstance().roundingToFloatDisplay(1,max)));
        }
    }
    /**
     * The calendar action just redraws the current offset. The connection-failure action counts
     * only while the start button shows its testing label, which this code uses as the in-progress
     * marker instead of mStatus.
     */
    private BroadcastReceiver mReceiver =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals("temperature_calendar_action_dizo")) {
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
            }else if(action.equals("action_gatt_connect_failure_dizo")){
                if(start_test.getText().equals(StringUtil.getInstance().getStringResources(R.string.body_temperature_testting))){
                    mHandler.sendEmptyMessage(BLUETOOTH_DISCONNET_MSG);
                }
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Configures the chart and plots one entry per record, with x in minutes of the day
     * (seconds/60) and y in the display unit. It derives the axis ranges from the data; when there
     * is no data, it uses fixed defaults of 34–42 °C, or the same bounds converted to Fahrenheit.
     */
    private void initTemperatureCharView(List<TemperatureInfo> listTemperature) {
        mTemperatureLineChar.setDrawGridBackground(false);
        mTemperatureLineChar.getDescription().setEnabled(false);
        mTemperatureLineChar.setTouchEnabled(true);
        //x,y是否可拖拽缩放
        mTemperatureLineChar.setDragEnabled(false);
        mTemperatureLineChar.setScaleEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        //是否启用双指缩放
        mTemperatureLineChar.setPinchZoom(false);
        YAxis rightAxis = mTemperatureLineChar.getAxisRight();
        rightAxis.setEnabled(false);
        List<Entry> entries = new ArrayList<>();
        float maxHeight = 42;
        float minHeight = 34;
        //当是华氏度
        if(SPUtil.getInstance().getTemperatureUnitStatus()==1){
            maxHeight = TemperatureUtil.getInstance().celsiusToFahrenheitF(42);
            minHeight = TemperatureUtil.getInstance().celsiusToFahrenheitF(34);
        }
        // min starts at the largest float and max at the smallest positive float, so the first
        // real reading replaces both; this works because body temperatures are positive.
        float min = Float.MAX_VALUE;//(Float.MAX_VALUE=3.4E38)最大值
        float max = Float.MIN_VALUE;//(Float.MIN_VALUE=1.4E-45)最小值
        int xminutes = 0;//刻度值
        int minMinute = 0;
        int maxMinute = 24 * 60;
        LogPush.d(TAG,"listTemperature ="+listTemperature);
        if (listTemperature == null) {
            listTemperature = new ArrayList<>();
        }
        // An empty day gets one blank placeholder record so the chart still has a data set to
        // draw; it is kept out of the x range by the check below.
        if(listTemperature == null || listTemperature.size() == 0){
            listTemperature.add(new TemperatureInfo());
        }
        if (listTemperature != null) {
            LogPush.d(TAG,"listTemperature.size() ="+listTemperature.size());
            for (int i = 0; i < listTemperature.size(); i++) {
                xminutes = listTemperature.get(i).getSecondTime() / 60;
                float bodyTemperature =listTemperature.get(i).getBodyTemperature();
                if(SPUtil.getInstance().getTemperatureUnitStatus()==1){
                    bodyTemperature = TemperatureUtil.getInstance().celsiusToFahrenheitF(bodyTemperature);
                }
                Entry entry = new Entry(xminutes, bodyTemperature);
                entries.add(entry);
                if (bodyTemperature >max) {
                    max =bodyTemperature;
                }
                if (bodyTemperature < min) {
                    min = bodyTemperature;
                }
                // The first and last entries define the x range, so the list is expected to be in
                // time order; the last entry's minute becomes maxMinute.
                if(i==0){
                    minMinute=xminutes;
                }
                if (i == listTemperature.size() - 1) {
                    //只有一条且温度为0的空数据时，保留默认的最大分钟
                    if(xminutes==0&&bodyTemperature==0&&listTemperature.size()==1){
                        break;
                    }
                    maxMinute = xminutes;
                }
            }
            // Narrow y spreads get headroom. A spread below 3 gets ±0.5 and one below 5 gets ±0.2;
            // wider spreads are left as they are. Example: 36.5–37.1 (spread 0.6) becomes an axis
            // of 36.0–37.6.
            float valuesForVaccination = max - min;
            if (valuesForVaccination < 3) {
                max = max + 0.5f;
                min = min - 0.5f;
            } else if (valuesForVaccination < 5) {
                max = max + 0.2f;
                min = min - 0.2f;
            }
        }
        LogPush.d(TAG, "minMinute =" + minMinute + ",maxMinute =" + maxMinute);
        int xMinute = maxMinute - minMinute;
        //不足两小时时扩展显示范围
        if (xMinute < 2 * 60) {
            int difference = (2 * 60 + 1 - xMinute) / 2;
            minMinute = minMinute - difference;
            maxMinute = maxMinute + difference;
            if (minMinute < 0) {
                maxMinute = maxMinute - minMinute;
                minMinute = 0;
            } else if (maxMinute > 24 * 60) {
                minMinute = minMinute - (maxMinute - 24 * 60);
                maxMinute = 24 * 60;
            }
        }
        LineDataSet lineDataSet = new LineDataSet(entries, "");
        // A dash length of 5 with a gap of 0 draws the line solid.
        lineDataSet.enableDashedLine(5, 0, 0);
        lineDataSet.enableDashedHighlightLine(5, 0, 0);
        //设置折线图颜色
        lineDataSet.setColor(getResources().getColor(R.color.white));
        //设置圆点颜色
        lineDataSet.setCircleColor(Color.BLACK);
        //设置折线宽度
        lineDataSet.setLineWidth(1.5f);
        //圆点的大小
        lineDataSet.setCircleRadius(3f);
        //折线上的点是否是空心的
        lineDataSet.setDrawCircleHole(false);
        //改变顶部每个点的显示值的尺寸大小。
        lineDataSet.setValueTextSize(9f);
        //设置折线图填充
        /**设置是否绘制填充区域的。
         如果为true，则绘制显示的区域。
         如果设置为false，则填充区域将不被渲染。
         */
        lineDataSet.setDrawFilled(false);
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFillColor(getResources().getColor(R.color.black));
        //不显示顶部数值
        lineDataSet.setDrawValues(false);
        //判断是否有一个数据，有则设置圆点
        if(listTemperature.size()==1&&listTemperature.get(0).getBodyTemperature()>0){
            lineDataSet.setDrawCircles(true);
            lineDataSet.setCircleColor( getResources().getColor(R.color.white) );
        }else{
            lineDataSet.setDrawCircles(false);
        }

        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        List<ILineDataSet> iLineDataSets = new ArrayList<>();
        iLineDataSets.add(lineDataSet);
        LineData mLineData = new LineData(iLineDataSets);
        //图标下方文字说明，空布局
        Legend mLegend = mTemperatureLineChar.getLegend();
        //设置说明样式
        mLegend.setForm(Legend.LegendForm.CIRCLE);
        //图例形状大小
        mLegend.setFormSize(6f);
        //说明文字的颜色
        mLegend.setTextColor(getResources().getColor(R.color.white));

        XAxis xAxis = mTemperatureLineChar.getXAxis();
        //让x轴在下面
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //x轴的最小值
        xAxis.setAxisMinimum(minMinute);
        xAxis.setAxisMaximum(maxMinute);
        // Forcing exactly 5 labels spreads ticks evenly across the computed minute range, whatever
        // its width.
        xAxis.setLabelCount(5,true);//刻度
        //是否显示X轴
        xAxis.setEnabled(true);
        //网格
        xAxis.setDrawGridLines(false);
        //字体颜色

        xAxis.setTextColor(getResources().getColor(R.color.white));
        xAxis.setAxisLineColor(getResources().getColor(R.color.white));
        xAxis.setGridColor(getResources().getColor(R.color.white));
        xAxis.setValueFormatter(new CustomRateXValueFormatter(true));
        YAxis leftAxis = mTemperatureLineChar.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisMinimum(0);
        // A max or min below 1 means there is no usable reading, for example the blank placeholder
        // after ±0.5 padding, so the fixed default bound is used. Otherwise the padded data bounds
        // replace the minimum of 0 set above.
        if(max<1){
            leftAxis.setAxisMaximum(maxHeight);
        }else{
            leftAxis.setAxisMaximum(max);//最大值
        }
        if(min<1){
            leftAxis.setAxisMinimum(minHeight);
        }else{
            leftAxis.setAxisMinimum(min);//最小值
        }
        leftAxis.setLabelCount(5,true);//刻度
        //是否显示Y轴
        leftAxis.setEnabled(true);
        //网格
        leftAxis.setDrawGridLines(true);
        //数值颜色
        leftAxis.setTextColor(getResources().getColor(R.color.white));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.white));
        //网格的颜色
        leftAxis.setGridColor(getResources().getColor(R.color.white));
        //y轴的左侧数值线是否显示
        leftAxis.setDrawAxisLine(false);
        leftAxis.removeAllLimitLines();//上下虚线
        //网格用虚线
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        leftAxis.setDrawLimitLinesBehindData(true);

        mTemperatureLineChar.setData(mLineData);
        mTemperatureLineChar.animateX(1000);
        //隐藏图例上的文字说明，需要放到setData后面才能起到隐藏作用
        mTemperatureLineChar.getLegend().setForm(Legend.LegendForm.EMPTY);

        //点击显示文字
        mTemperatureLineChar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                LogPush.d(TAG, "onValueSelected e.getY() =" + e.getY()+",h ="+h+","+e.getX()+","+mTemperatureLineChar.isDrawMarkersEnabled());
                // A new marker view is built and attached on every selection, but only when the
                // chart has markers enabled.
                if (mTemperatureLineChar.isDrawMarkersEnabled()){
                    createTemperatureMarkerView();
                }
            }
            @Override
            public void onNothingSelected() {
                LogPush.d(TAG, "onValueSelected");
            }
        });
    }
    private void createTemperatureMarkerView() {
        TemperatureMarkerView mv = new TemperatureMarkerView(mContext, R.layout.line_chart_marker_view);
        mv.setChartView(mTemperatureLineChar); // For bounds control
        mTemperatureLineChar.setMarker(mv); // Set the marker to the chart
    }

    /**
     * 测试的回调，结果
     * @param temperatureInfo
     */
    @Override
    public void onTestResult(TemperatureInfo temperatureInfo) {
        if(temperatureInfo==null){
            mHandler.sendEmptyMessage(UPDATE_TEST_FAIL_MSG);
        }else{
            mHandler.sendEmptyMessage(UPDATE_TEST_MSG);
        }
    }

    /**
     * 采样回调
     * @param temperatureInfo
     */
    @Override
    public void onSamplingResult(TemperatureInfo temperatureInfo) {
    }

    //开始计时
    private void startlTimer(){
        // With the 60 second limit and 1 second ticks, an existing timer is reused, and calling
        // start again restarts its countdown from the full minute.
        if(mc==null){
            mc = new MyCount(60000, 1000);
        }
        mc.start();
    }
    /**
     * 体温测试超时定时器
     * 到时间还没有结果，按测试失败处理
     */
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            isFinishing();
        }
        @Override
        public void onFinish() {
            LogPush.d(TAG, "体温测试超时了");
            // Reaching the end without a result is handled exactly like a null result from the
            // band.
            mHandler.sendEmptyMessage(UPDATE_TEST_FAIL_MSG);
        }
    }

    /**
     * 关闭定时器
     */
    private void cancelTimer(){
        // Nulling the field after cancelling makes the next startlTimer build a new countdown;
        // calling this when no timer exists does nothing.
        if(mc!=null){
            mc.cancel();
            mc=null;
        }
    }
    /**
     * Posted by the receiver when the GATT connection fails during a test; it is public static, so
     * its value can be read from outside this class.
     */
    public static final int BLUETOOTH_DISCONNET_MSG = 5;//软件已断开蓝牙
}
