/*
 * Shows one day's stored oxygen readings as a list, a minimum and maximum, and a line chart, and
 * lets the user start or stop a live test on the connected band. The day comes from
 * GlobalVariable.rateDayPageCount, which counts days back from today; the arrow buttons, the
 * calendar dialog's broadcast and finished tests all change it or redraw from it through
 * UPDATE_UI_MSG. Test events arrive through onTestResult, which turns them into Handler messages,
 * so every view change runs in handleMessage. mStatus is the state shared by the click handler,
 * the handler, the receiver and the back handling.
 */
package com.qd.beatxp.pedometer.oxygen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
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
import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.calendar.CalendarDialogCommon;
import com.qd.beatxp.pedometer.customview.CustomRateXValueFormatter;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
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
 * Implements OxygenRealListener so the BLE service can hand test events to onTestResult, and
 * View.OnClickListener so one onClick method serves every button wired up in mfindViewById.
 */
public class OxygenDetailsActivity extends BaseActivity implements View.OnClickListener, OxygenRealListener {

    private Context mContext;
    private String TAG = "OxygenDetailsActivity";
    private UTESQLOperate mySQLOperate;
    private IntentFilter mFilter;
    private ImageView calendar_back, calendar_ahead, back, showDateDialog, share;
    private RelativeLayout rl_all;
    private TextView tv_calendar, minimum_oxygen, maximum_oxygen, realValue;
    private LinearLayout ll_top_chart, ll_top_real;
    private Button start_test;
    private TextView today_dynamic;
    private RelativeLayout rl_more;
    private OxygenDayListViewAdapter mOxygenDayListViewAdapter;
    private LineChart mOxygenLineChar;
    public ListView mListView;
    /**
     * These five message codes have the same numbers as the status codes that onTestResult
     * receives. For example, status 1 maps to OXYGEN_TEST_STOP_HAS_VALUE_MSG, which is also 1.
     */
    public static final int OXYGEN_TEST_STOP_NO_VALUE_MSG = 0;
    public static final int OXYGEN_TEST_STOP_HAS_VALUE_MSG = 1;
    public static final int OXYGEN_TEST_START_NO_VALUE_MSG = 2;
    public static final int OXYGEN_TEST_START_HAS_VALUE_MSG = 3;
    public static final int OXYGEN_TEST_TIME_OUT_MSG = 4;
    public static final int BLUETOOTH_DISCONNET_MSG = 5;
    /**
     * Screen states held in mStatus. Only STATUS_TESTTING changes behaviour: it flips the start
     * button into a stop button, blocks leaving the screen, and lets a link failure be reported.
     * Success and fail otherwise act like normal.
     */
    private final int STATUS_NORMAL = 1;
    private final int STATUS_TESTTING = 2;
    private final int STATUS_TEST_SUCESS = 3;
    private final int STATUS_TEST_FAIL = 4;
    private int mStatus = STATUS_NORMAL;
    /**
     * Kept at 10, outside the 0 to 5 range used by the test and disconnect messages, so a redraw
     * request can never be mistaken for a test event.
     */
    private final int UPDATE_UI_MSG = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_oxygen);
        mContext = getApplicationContext();
        mfindViewById();
        mFilter = new IntentFilter();
        mFilter.addAction("oxygen_calendar_action_dizo");
        mFilter.addAction("action_gatt_connect_failure_dizo");
        // Registered here and unregistered in onDestroy. The two calls must stay paired, or the
        // receiver outlives the activity.
        registerReceiver(mReceiver, mFilter);
        mySQLOperate = UTESQLOperate.getInstance(mContext);

        BluetoothLeService blueS = BLEServiceOperate.getInstance(mContext).getBleService();
        // The listener is attached only if the service already exists. If it does not, no test
        // events reach this screen, though the start button can still send commands.
        if (blueS != null) blueS.setOxygenListener(this);

        // Each time the screen opens it starts on today, whatever day another screen left in the
        // shared counter.
        GlobalVariable.rateDayPageCount = 0;
        mStatus = STATUS_NORMAL;
        // The first draw is queued rather than called directly, so it runs after onCreate returns
        // and all views are bound.
        mHandler.sendEmptyMessage(UPDATE_UI_MSG);
    }

    private void mfindViewById() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        share = (ImageView) findViewById(R.id.share);
        share.setOnClickListener(this);
        rl_all = (RelativeLayout) findViewById(R.id.rl_all);

        mOxygenLineChar = (LineChart) findViewById(R.id.mOxygenLineChar);

        showDateDialog = (ImageView) findViewById(R.id.showDateDialog);
        showDateDialog.setOnClickListener(this);
        tv_calendar = (TextView) findViewById(R.id.tv_calendar);
        calendar_back = (ImageView) findViewById(R.id.calendar_back);
        calendar_ahead = (ImageView) findViewById(R.id.calendar_ahead);
        calendar_back.setOnClickListener(this);
        calendar_ahead.setOnClickListener(this);

        minimum_oxygen = (TextView) findViewById(R.id.minimum_oxygen);
        maximum_oxygen = (TextView) findViewById(R.id.maximum_oxygen);
        realValue = (TextView) findViewById(R.id.real_value);
        ll_top_chart = (LinearLayout) findViewById(R.id.ll_top_chart);
        ll_top_real = (LinearLayout) findViewById(R.id.ll_top_real);

        today_dynamic = (TextView) findViewById(R.id.today_dynamic);
        mListView = (ListView) findViewById(R.id.MyListView);
        rl_more = (RelativeLayout) findViewById(R.id.rl_more);
        rl_more.setOnClickListener(this);

        start_test = (Button) findViewById(R.id.start_test);
        start_test.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                doFinish();
                break;

            case R.id.calendar_back:
                // A higher count means an older day. There is no upper limit, so the user can keep
                // paging back through empty days.
                GlobalVariable.rateDayPageCount = GlobalVariable.rateDayPageCount + 1;
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
                break;
            case R.id.calendar_ahead:
                // The count never goes below 0, so the user cannot page past today. The handler
                // also disables this button at 0.
                if (GlobalVariable.rateDayPageCount <= 0) {
                    return;
                }
                GlobalVariable.rateDayPageCount = GlobalVariable.rateDayPageCount - 1;
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
                break;

            case R.id.rl_more:
                // The list first shows a shortened count and the row is shown only when there are
                // more than 4 readings. After the adapter is told to expand with setCount, the row
                // is hidden because it has done its job.
                mOxygenDayListViewAdapter.setCount();
                rl_more.setVisibility(View.GONE);
                break;

            case R.id.share:
                if (NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                    CustomShareUtils.getInstance(this).shareApk(rl_all);
                } else {
                    ShowAlphaDialog.show(2, this);
                }
                break;
            case R.id.showDateDialog:
                showCalendarDialog();
                break;

            case R.id.start_test:
                // Nothing is sent unless the stored link status says the band is connected.
                // Without that, only a toast appears.
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    if (mStatus != STATUS_TESTTING) {
                        start_test.setText(StringUtil.getInstance().getStringResources(R.string.stop_test));
                        ll_top_chart.setVisibility(View.INVISIBLE);
                        resetRealData();
                        ll_top_real.setVisibility(View.VISIBLE);
                        mStatus = STATUS_TESTTING;

                        // The screen switches to the live view at once, before the band confirms
                        // anything. Confirmation arrives later as status 2 or 3, which
                        // onTestResult maps to START_NO_VALUE_MSG or START_HAS_VALUE_MSG, and the
                        // START cases skip their UI changes while already testing.
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            WriteCommandToBLE.getInstance(mContext).startOxygenTest();
                        } else {
                            // queue the start-test command until sync finishes
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(96);
                        }
                    } else {
                        start_test.setText(StringUtil.getInstance().getStringResources(R.string.start_test));
                        ll_top_chart.setVisibility(View.VISIBLE);
                        ll_top_real.setVisibility(View.INVISIBLE);
                        mStatus = STATUS_NORMAL;

                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            WriteCommandToBLE.getInstance(mContext).stopOxygenTest();
                        } else {
                            // queue the stop-test command until sync finishes
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(97);
                        }
                    }
                } else {
                    Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.please_connect_bracelet), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void showCalendarDialog() {
        List<OxygenInfo> oxygenInfoList = null;

        List<String> able = new ArrayList<>();
        // Collects one date string per stored reading, oldest first, so the dialog can mark the
        // days that have data. A day with several readings is added several times.
        oxygenInfoList = mySQLOperate.queryOxygenAll(" ASC");
        if (oxygenInfoList != null) {
            int allHistotySize = oxygenInfoList.size();
            for (int i = 0; i < allHistotySize; i++) {
                String calender = oxygenInfoList.get(i).getCalendar();
                // Skips null dates, the literal text "calendar", and any string that is not
                // exactly 8 characters long, so only well-formed date strings reach the dialog.
                if (calender == null || calender.equals("calendar") || calender.length() != 8) {
                    continue;
                }
                able.add(calender);
            }
        }
        // The dialog is tinted with the oxygen background colour and given type 5. When a day is
        // picked, this screen only hears the oxygen_calendar_action_dizo broadcast, which redraws
        // from the current page count.
        CalendarDialogCommon calendarDialog = new CalendarDialogCommon(mContext, able, getResources().getColor(R.color.oxygen_bg_color));
        calendarDialog.setContext(OxygenDetailsActivity.this);
        calendarDialog.setDialogType(5);
        calendarDialog.show(getFragmentManager(), "");
    }

    /**
     * Created with no Looper argument, so it binds to the thread that builds the activity, the
     * main thread. Messages sent from onTestResult or the receiver therefore touch views on that
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_UI_MSG:
                    // Keeps the forward arrow disabled on today, matching the guard in onClick.
                    if (GlobalVariable.rateDayPageCount <= 0) {
                        calendar_ahead.setClickable(false);
                    } else {
                        calendar_ahead.setClickable(true);
                    }
                    // The count is negated before being passed to CalendarUtil. A count of 2 asks
                    // for the offset -2, two days before today.
                    updateOxygenUI(CalendarUtil.getCalendar(-GlobalVariable.rateDayPageCount));
                    break;

                case OXYGEN_TEST_START_NO_VALUE_MSG:

                    // A start reported by the band also switches the screen into the live view,
                    // even if the button here was never pressed. If the button already did this,
                    // nothing changes.
                    if (mStatus != STATUS_TESTTING) {
                        start_test.setText(StringUtil.getInstance().getStringResources(R.string.stop_test));
                        ll_top_chart.setVisibility(View.INVISIBLE);
                        resetRealData();
                        ll_top_real.setVisibility(View.VISIBLE);
                        mStatus = STATUS_TESTTING;
                    }

                    break;
                case OXYGEN_TEST_START_HAS_VALUE_MSG:

                    if (mStatus != STATUS_TESTTING) {
                        start_test.setText(StringUtil.getInstance().getStringResources(R.string.stop_test));
                        ll_top_chart.setVisibility(View.INVISIBLE);
                        resetRealData();
                        ll_top_real.setVisibility(View.VISIBLE);
                        mStatus = STATUS_TESTTING;
                    }

                    // Only a positive value replaces the live text. A null payload or a value of 0
                    // or less leaves the placeholder set by resetRealData.
                    OxygenInfo oxygenInfo = (OxygenInfo) msg.obj;
                    if (oxygenInfo != null) {
                        updateRealData(oxygenInfo.getOxygenValue());
                    }

                    break;
                case OXYGEN_TEST_STOP_NO_VALUE_MSG:
                    // After a finished test the view jumps back to today, where the new reading is
                    // stored, and the list, extremes and chart are rebuilt.
                    mStatus = STATUS_TEST_SUCESS;
                    GlobalVariable.rateDayPageCount = 0;
                    updateOxygenUI(CalendarUtil.getCalendar(-GlobalVariable.rateDayPageCount));
                    start_test.setText(StringUtil.getInstance().getStringResources(R.string.start_test));
                    ll_top_chart.setVisibility(View.VISIBLE);
                    ll_top_real.setVisibility(View.INVISIBLE);
                    resetRealData();
                    break;
                case OXYGEN_TEST_STOP_HAS_VALUE_MSG:
                    mStatus = STATUS_TEST_SUCESS;
                    GlobalVariable.rateDayPageCount = 0;
                    OxygenInfo oxygenTestResult = (OxygenInfo) msg.obj;
                    // Rebuilds the same views as the single-argument overload, for today's date.
                    updateOxygenUI(CalendarUtil.getCalendar(-GlobalVariable.rateDayPageCount), oxygenTestResult);
                    start_test.setText(StringUtil.getInstance().getStringResources(R.string.start_test));
                    ll_top_chart.setVisibility(View.VISIBLE);
                    ll_top_real.setVisibility(View.INVISIBLE);
                    resetRealData();
                    break;

                case OXYGEN_TEST_TIME_OUT_MSG:
                    // A timeout sets the fail state rather than normal. The start button still
                    // works, because it only checks for the testing state.
                    mStatus = STATUS_TEST_FAIL;
                    start_test.setText(StringUtil.getInstance().getStringResources(R.string.start_test));
                    ll_top_chart.setVisibility(View.VISIBLE);
                    ll_top_real.setVisibility(View.INVISIBLE);
                    resetRealData();
                    break;
                case BLUETOOTH_DISCONNET_MSG:
                    // Reached only from the receiver, and only while a test was running. It also
                    // shows alert dialog type 1 on top of the reset views.
                    mStatus = STATUS_TEST_FAIL;
                    start_test.setText(StringUtil.getInstance().getStringResources(R.string.start_test));
                    ll_top_chart.setVisibility(View.VISIBLE);
                    ll_top_real.setVisibility(View.INVISIBLE);
                    resetRealData();
                    ShowAlphaDialog.show(1, OxygenDetailsActivity.this);
                    break;

            }
            super.handleMessage(msg);
        }
    };

    /**
     * Queries the day twice. Newest-first rows feed the list and its count text; oldest-first rows
     * feed the extremes and the chart.
     */
    private void updateOxygenUI(String calendar) {

        List<OxygenInfo> desList = mySQLOperate.queryOxygenDate(calendar, " DESC");
        mOxygenDayListViewAdapter = new OxygenDayListViewAdapter(mContext, desList);
        mListView.setAdapter(mOxygenDayListViewAdapter);

        // The count shown in the heading is the number of readings stored for the selected day,
        // not only today, despite the string name.
        String todayDynamicValues = String.format(StringUtil.getInstance().getStringResources(R.string.today_dynamic), desList.size());
        today_dynamic.setText(todayDynamicValues);

        List<OxygenInfo> ascList = mySQLOperate.queryOxygenDate(calendar, " ASC");
        calculationOxygen(ascList);
        initOxygenCharView(ascList);
        tv_calendar.setText(CalendarUtil.displayDateFormat(-GlobalVariable.rateDayPageCount));

        // The more row appears only when the day has more than 4 readings. For an empty day the
        // chart adds one placeholder entry first, so the size seen here is then 1.
        if (ascList.size() > 4) {
            rl_more.setVisibility(View.VISIBLE);
        } else {
            rl_more.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same steps as the single-argument overload for the given day.
     */
    private void updateOxygenUI(String calendar, OxygenInfo testResult) {

        List<OxygenInfo> desList = mySQLOperate.queryOxygenDate(calendar, " DESC");
        mOxygenDayListViewAdapter = new OxygenDayListViewAdapter(mContext, desList);
        mListView.setAdapter(mOxygenDayListViewAdapter);

        String todayDynamicValues = String.format(StringUtil.getInstance().getStringResources(R.string.today_dynamic), desList.size());
        today_dynamic.setText(todayDynamicValues);

        List<OxygenInfo> ascList = mySQLOperate.queryOxygenDate(calendar, " ASC");
        calculationOxygen(ascList);
        initOxygenCharView(ascList);
        tv_calendar.setText(CalendarUtil.displayDateFormat(-GlobalVariable.rateDayPageCount));

        if (ascList.size() > 4) {
            rl_more.setVisibility(View.VISIBLE);
        } else {
            rl_more.setVisibility(View.GONE);
        }
    }


    private void calculationOxygen(List<OxygenInfo> oxygenInfoList) {
        // An empty day shows placeholder text for both extremes through updateOxygen(0, 0, 0).
        if (oxygenInfoList.size() > 0) {
            int maxOxygenValues = 0;
            int minOxygenValues = 0;
            int currentOxygenValues = 0;
            for (int i = 0; i < oxygenInfoList.size(); i++) {
                int value = oxygenInfoList.get(i).getOxygenValue();
                // The first value seeds both the minimum and the maximum, so the results are
                // correct even when every value is below the starting 0. For example, 96, 92 and
                // 98 give a minimum of 92 and a maximum of 98.
                if (i == 0) {
                    maxOxygenValues = value;
                    minOxygenValues = value;
                }
                if (value > maxOxygenValues) {
                    maxOxygenValues = value;
                }
                if (value < minOxygenValues) {
                    minOxygenValues = value;
                }

            }

            currentOxygenValues = oxygenInfoList.get(oxygenInfoList.size() - 1).getOxygenValue();//取最新
            updateOxygen(currentOxygenValues, minOxygenValues, maxOxygenValues);

        } else {
            updateOxygen(0, 0, 0);
        }
    }


    private void updateOxygen(int currentValue, int minValue, int maxValue) {
        // A value of 0 means no data and shows the gang_gang text instead of a number. A real
        // reading of 0 would display the same way.
        if (minValue == 0) {
            minimum_oxygen.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
        } else {
            minimum_oxygen.setText(String.valueOf(minValue));
        }

        if (maxValue == 0) {
            maximum_oxygen.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
        } else {
            maximum_oxygen.setText(String.valueOf(maxValue));
        }
    }

    /**
     * Sends messages to mHandler rather than touching views directly.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // This broadcast follows a date pick in the calendar dialog. The receiver only
            // triggers a redraw from the current rateDayPageCount.
            if (action.equals("oxygen_calendar_action_dizo")) {
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);

            } else if (action.equals("action_gatt_connect_failure_dizo")) {
                // The disconnect message is only sent while a test is running;
                // in any other state a link failure leaves the screen unchanged.
                if (mStatus == STATUS_TESTTING) {
                    mHandler.sendEmptyMessage(BLUETOOTH_DISCONNET_MSG);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy. It must run on every exit path, because registerReceiver
        // was called unconditionally in onCreate.
        unregisterReceiver(mReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initOxygenCharView(List<OxygenInfo> xList) {
        mOxygenLineChar.setDrawGridBackground(false);
        mOxygenLineChar.getDescription().setEnabled(false);
        mOxygenLineChar.setTouchEnabled(true);
        mOxygenLineChar.setDragEnabled(false);
        mOxygenLineChar.setScaleEnabled(false);
        mOxygenLineChar.setPinchZoom(false);
        YAxis rightAxis = mOxygenLineChar.getAxisRight();
        rightAxis.setEnabled(false);

        ArrayList<Entry> yValues = new ArrayList<Entry>();
        // A null list becomes a new local list. An empty non-null list gets the placeholder added
        // to the caller's own list, so the caller sees its size grow to 1.
        List<OxygenInfo> dataList = xList == null ? new ArrayList<OxygenInfo>() : xList;
        // The placeholder keeps the data set non-empty, so the chart still draws axes when the day
        // has no readings.
        if (dataList == null || dataList.size() == 0) {
            dataList.add(new OxygenInfo());
        }
        int leftXValues = 0;
        // The x axis is minutes of the day, 0 to 1440. The y axis starts at 88 to 100 and only
        // widens when a value falls outside that band.
        int rightXValues = 24 * 60;
        int maxValues = 100;
        int minValues = 88;
        if (dataList != null) {

            for (int i = 0; i < dataList.size(); i++) {
                int dayMinutes = dataList.get(i).getTime();
                int currentValue = dataList.get(i).getOxygenValue();
                yValues.add(new Entry((float) dayMinutes, (float) currentValue));

                if (currentValue > maxValues) {
                    maxValues = currentValue;
                }
                if (currentValue < minValues) {
                    minValues = currentValue;
                }

                // The list is in ascending time order, so the first entry sets the left edge and
                // the last sets the right edge.
                if (i == 0) {
                    leftXValues = dayMinutes;
                }
                if (i == dataList.size() - 1) {
                    // When the only entry has time 0 and value 0, the right edge stays at 1440, so
                    // an empty day shows the whole day.
                    boolean isZero = dayMinutes == 0 && currentValue == 0 && dataList.size() == 1;
                    if (!isZero) {
                        rightXValues = dayMinutes;
                    }
                }
            }
        }
        // Widens any span under 120 minutes to about two hours. For example, one reading at minute
        // 600: the gap is 0, (120 + 1) / 2 gives 60, and the axis runs from 540 to 660. At minute
        // 30 the left edge would be -30, so 30 moves to the right, giving 0 to 120. At minute
        // 1430, 50 moves to the left, giving 1320 to 1440.
        if (rightXValues - leftXValues < 120) {
            //左边和右边填充
            int rValues = (120 - (rightXValues - leftXValues) + 1) / 2;
            leftXValues = leftXValues - rValues;
            rightXValues = rightXValues + rValues;
            if (leftXValues < 0) {
                //如果左边的值小于0,则右边增加等距
                int initValues = 0 - leftXValues;
                rightXValues = rightXValues + initValues;
                leftXValues = 0;
            } else if (rightXValues > 24 * 60) {
                // right edge past end of day: shift the overflow to the left
                int initValues = rightXValues - 24 * 60;
                leftXValues = leftXValues - initValues;
                rightXValues = 24 * 60;
            }
        }

        LineDataSet set1 = new LineDataSet(yValues, "");
        set1.enableDashedLine(5f, 0f, 0f);
        set1.enableDashedHighlightLine(5f, 0f, 0f);
        set1.setColor(getResources().getColor(R.color.white));
        set1.setCircleColor(Color.WHITE);
        set1.setCircleHoleColor(getResources().getColor(R.color.oxygen_bg_color));
        set1.setCircleHoleRadius(2f);
        set1.setLineWidth(1.5f);
        set1.setCircleRadius(4f);
        set1.setDrawCircleHole(true);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(false);
        set1.setFormLineWidth(1f);
        set1.setFillColor(getResources().getColor(R.color.black));
        set1.setDrawValues(false);
        set1.setDrawCircles(true);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        LineData data = new LineData(dataSets);
        Legend l = mOxygenLineChar.getLegend();
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setFormSize(6f);
        l.setTextColor(getResources().getColor(R.color.white));

        XAxis xAxis = mOxygenLineChar.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum((float) leftXValues);
        xAxis.setAxisMaximum((float) rightXValues);
        // Forces exactly 5 evenly spaced labels between the computed edges. The formatter turns
        // those minute values into label text.
        xAxis.setLabelCount(5, true);
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(getResources().getColor(R.color.white));
        xAxis.setAxisLineColor(getResources().getColor(R.color.white));
        xAxis.setGridColor(getResources().getColor(R.color.white));
        xAxis.setValueFormatter(new CustomRateXValueFormatter(true));

        YAxis leftAxis = mOxygenLineChar.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisMinimum(0f);

        // maxValues starts at 100 and only rises, so the maximum is at least 100.
        if (maxValues < 1) {
            leftAxis.setAxisMaximum((float) 100);
        } else {
            leftAxis.setAxisMaximum((float) maxValues);
        }

        // A value of 0 or less pulls minValues below 1. The placeholder entry is an example. In
        // that case the floor falls back to 88 instead of 0.
        if (minValues < 1) {
            leftAxis.setAxisMinimum((float) 88);
        } else {
            leftAxis.setAxisMinimum((float) minValues);
        }
        leftAxis.setLabelCount(5, true);

        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(getResources().getColor(R.color.white));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.white));
        leftAxis.setGridColor(getResources().getColor(R.color.white));

        leftAxis.setDrawAxisLine(false);
        leftAxis.removeAllLimitLines();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawLimitLinesBehindData(true);

        mOxygenLineChar.setData(data);


        mOxygenLineChar.animateX(1000);
        Legend b = mOxygenLineChar.getLegend();
        b.setForm(Legend.LegendForm.EMPTY);
        // The listener is replaced on every redraw. A new marker view is built and attached on
        // each selection, but only while the chart has markers enabled.
        mOxygenLineChar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (mOxygenLineChar.isDrawMarkersEnabled()) {
                    createOxygenMarkerView();
                }

            }

            @Override
            public void onNothingSelected() {
            }

        });


    }

    private void createOxygenMarkerView() {

        // The marker uses the chart itself to keep its popup inside the chart bounds.
        OxygenMarkerView markerView = new OxygenMarkerView(mContext, R.layout.line_chart_marker_view);
        markerView.setChartView(mOxygenLineChar); // For bounds control
        mOxygenLineChar.setMarker(markerView); // Set the marker to the chart

    }

    @Override
    public void onTestResult(int statues, OxygenInfo info) {
        // A status outside 0 to 4 leaves what at its default of 0. It is then handled as
        // OXYGEN_TEST_STOP_NO_VALUE_MSG and ends the live view.
        Message message = new Message();
        if (statues == 3) {
            message.what = OXYGEN_TEST_START_HAS_VALUE_MSG;
            message.obj = info;
        } else if (statues == 2) {
            message.what = OXYGEN_TEST_START_NO_VALUE_MSG;
        } else if (statues == 1) {
            message.what = OXYGEN_TEST_STOP_HAS_VALUE_MSG;
            message.obj = info;
        } else if (statues == 0) {
            message.what = OXYGEN_TEST_STOP_NO_VALUE_MSG;
        } else if (statues == 4) {
            message.what = OXYGEN_TEST_TIME_OUT_MSG;
        }
        // Posting to mHandler moves all view work onto the handler's thread, whatever thread the
        // BLE service calls from.
        mHandler.sendMessage(message);
    }

    private void updateRealData(int currentValue) {
        // Readings of 0 or less are ignored, so an intermediate empty value does not overwrite the
        // last shown number.
        if (currentValue > 0) {
            realValue.setText(String.valueOf(currentValue));
        }
    }

    private void resetRealData() {
        realValue.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    private void doFinish() {
        // Both the back icon and the system back key come here. While a test runs the screen
        // refuses to close and shows a wait toast, so the user must stop the test or wait for it
        // to finish.
        if (mStatus == STATUS_TESTTING) {
            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.body_temperature_testting_wait));
        } else {
            finish();
        }
    }
}
