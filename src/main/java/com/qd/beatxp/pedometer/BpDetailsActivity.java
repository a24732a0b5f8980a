/*
 * Shows a blood-pressure detail screen: it reads stored readings for a chosen day from the local
 * database into a list, a chart and the two large values, and starts or stops a live measurement
 * on a connected band. Device status arrives through iCallback and readings through
 * mOnBloodPressureListener. Neither touches views itself. Both post messages to mHandler, which
 * switches between the testing and idle states, runs a 61-second countdown ring and plays a
 * two-stage animation. The static GlobalVariable.bpDayPageCount picks the shown day, where 0 is
 * today and n is n days back. The arrows, onCreate and the test-complete path write it, and
 * UPDATE_UI_MSG reads it. When the device reports the calibration capability, it adds a
 * personal-info dialog, a background login task and a task that clears calibration parameters.
 * Device commands are written directly when GlobalVariable.SYNC_CLICK_ENABLE is true, and are
 * otherwise queued as numbered indices in SyncParameterUtils.
 */
package com.qd.beatxp.pedometer;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qd.beatxp.activity.BeatLoginDizoActivity;
import com.qd.beatxp.pedometer.bodyfat.view.BodyInformationSelectDialog;
import com.qd.beatxp.pedometer.calendar.CalendarDialogCommon;
import com.qd.beatxp.pedometer.customview.BpCalibrateStatusDialog;
import com.qd.beatxp.pedometer.customview.BpChartView;
import com.qd.beatxp.pedometer.customview.CSBPPersonalInfoConfirmDialog;
import com.qd.beatxp.pedometer.customview.CircleSeekBar;
import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.StepDayCustomListView;
import com.qd.beatxp.pedometer.fragment.BpDayListViewAdapter;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.DataProcessing;
import com.qd.beatxp.pedometer.sdk.ICallback;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.bodyfat.adapter.OnBodyInfoDialogListener;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.info.HeartRateHeadsetSportModeInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.listener.BloodPressureChangeListener;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.CSUtils;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.CommandTimeOut;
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
 * 血压
 */
public class BpDetailsActivity extends BaseActivity implements View.OnClickListener ,OnBodyInfoDialogListener{
    private String TAG = "IT";
    /**
     * Application context used for toasts and singletons; dialogs that need an activity window get
     * BpDetailsActivity.this instead.
     */
    private Context mContext;
    private ImageView back;
    private ImageView share;
    private RelativeLayout rl_all;

    private BpChartView mBpChartView;//历史血压曲线图

    private CircleSeekBar circleBar;
    private TextView bp_high_pressure;
    private TextView bp_low_pressure;
    private TextView bp_start;
    /**
     * Seconds shown on the ring during a test: MyCount.onTick increments it, and cancelTimer and
     * the test-start message reset it to 0.
     */
    private int progress = 0;

    private RelativeLayout layout_start;

    private ImageView animIv;
    private RelativeLayout rl_static_dynamic_anim;
    /**
     * Countdown for the running test, or null when none is timing; startStaticRateTest creates one
     * only while this is null, and cancelTimer cancels and nulls it, so this field holds at most
     * one timer.
     */
    private MyCount mc;

    private StepDayCustomListView mListView;
    private BpDayListViewAdapter mAdapter;
    private ImageView showDateDialog;
    private TextView tv_calendar;
    private ImageView calendar_back;
    private ImageView calendar_ahead;
    private RelativeLayout rl_more;
    private TextView today_dynamic;
    private TextView calibrate_start;//血压标定按钮
    private View line_interval;
    private ImageView showInfoDialog;

    private UTESQLOperate mySQLOperate;

    private BLEServiceOperate mBLEServiceOperate;
    /**
     * May still be null in onCreate, in which case the callback registration is retried once after
     * a delay.
     */
    private BluetoothLeService mBluetoothLeService;
    private WriteCommandToBLE mWriteCommand;
    private DataProcessing mDataProcessing;

    /**
     * Decides what loginTask does after a successful login: true opens the calibration screen,
     * false re-sends RESET_CALIBRATE_PARAM_MSG so the clear-calibration flow continues; it is set
     * just before each loginTask is started.
     */
    private boolean isReadyCalibrate = true;//是否准备标定

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_bp);
        mContext = getApplicationContext();
        mfindViewById();

        // Registered here and unregistered in onDestroy; the first action refreshes the day view,
        // the second ends a running test when the connection fails.
        mFilter = new IntentFilter();
        mFilter.addAction("Bp_calendar_action_dizo");
        mFilter.addAction("action_gatt_connect_failure_dizo");
        registerReceiver(mReceiver, mFilter);
        mySQLOperate = UTESQLOperate.getInstance(mContext);//数据库的操作类
        mDataProcessing = DataProcessing.getInstance(mContext);//解析
        mWriteCommand = WriteCommandToBLE.getInstance(mContext);
        // The page counter is static and may still hold a page from an earlier visit, so it is
        // reset before the first refresh.
        GlobalVariable.bpDayPageCount = 0;//默认情况下显示的是当天的数据
        // The refresh is queued on the handler rather than run inline, so it runs after onCreate
        // returns and the views are already bound.
        mHandler.sendEmptyMessage(UPDATE_UI_MSG);//更新血压界面
        mBLEServiceOperate = BLEServiceOperate.getInstance(mContext);
        mBluetoothLeService = mBLEServiceOperate.getBleService();
        if (mBluetoothLeService != null){
            // Registering the callback and the listener is what routes device status and readings
            // into mHandler; without them the start button sends commands but the screen never
            // changes.
            mBluetoothLeService.setBpICallback(iCallback);
            mDataProcessing = DataProcessing.getInstance(mContext);
            mDataProcessing.setOnBpListener(mOnBloodPressureListener);
        } else {
            //服务为空时，等待2s钟再取值
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    mBLEServiceOperate = BLEServiceOperate.getInstance(mContext);
                    mBluetoothLeService = mBLEServiceOperate.getBleService();
                    mDataProcessing = DataProcessing.getInstance(mContext);
                    mDataProcessing.setOnBpListener(mOnBloodPressureListener);
                    if (mBluetoothLeService != null){
                        mBluetoothLeService.setBpICallback(iCallback);
                    }
                }
            }, 2000);
        }

        // The same capability flag is checked in onResume and in the start button path; here it
        // only shows or hides the calibration button, its divider and the info icon.
        boolean isSupportCalibrate = GetFunctionList.isSupportFunction_Fifth(1048576);
        LogUtils.i("支持真血压="+isSupportCalibrate);
        if (isSupportCalibrate){
            calibrate_start.setVisibility(View.VISIBLE);
            line_interval.setVisibility(View.VISIBLE);
            showInfoDialog.setVisibility(View.VISIBLE);
        } else {
            calibrate_start.setVisibility(View.GONE);
            line_interval.setVisibility(View.GONE);
            showInfoDialog.setVisibility(View.GONE);
        }
    }
    private IntentFilter mFilter;
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("Bp_calendar_action_dizo")){
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);//更新血压界面
            } else if (action.equals("action_gatt_connect_failure_dizo")) {
                // A running test is detected by comparing the button label with the stop_test
                // string that startStaticRateTest sets, so this check depends on that label text.
                if (bp_start.getText().equals(StringUtil.getInstance().getStringResources(R.string.stop_test))){
                    mHandler.sendEmptyMessage(BLUETOOTH_DISCONNET_MSG);
                }
            }
        }
    };

    /**
     * Must run right after setContentView, because every later step reads these view fields; every
     * clickable view here reports to onClick.
     */
    private void mfindViewById() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        share = (ImageView) findViewById(R.id.share);
        share.setOnClickListener(this);
        rl_all = (RelativeLayout) findViewById(R.id.rl_all);

        mBpChartView = (BpChartView) findViewById(R.id.mBpChartView);
        circleBar = (CircleSeekBar) findViewById(R.id.circleBar);
        bp_high_pressure = (TextView) findViewById(R.id.bp_high_pressure);
        bp_low_pressure = (TextView) findViewById(R.id.bp_low_pressure);
        bp_start = (TextView) findViewById(R.id.bp_start);
        bp_start.setOnClickListener(this);
        layout_start = (RelativeLayout) findViewById(R.id.layout_start);
        layout_start.setOnClickListener(this);
        animIv = (ImageView) findViewById(R.id.anim);
        rl_static_dynamic_anim = (RelativeLayout) findViewById(R.id.rl_static_dynamic_anim);
        mListView = (StepDayCustomListView) findViewById(R.id.MyListView);
        showDateDialog = (ImageView) findViewById(R.id.showDateDialog);//显示日历dialog
        showDateDialog.setOnClickListener(this);
        tv_calendar = (TextView) findViewById(R.id.tv_calendar);
        calendar_back = (ImageView) findViewById(R.id.calendar_back);
        calendar_ahead = (ImageView) findViewById(R.id.calendar_ahead);
        calendar_back.setOnClickListener(this);
        calendar_ahead.setOnClickListener(this);
        rl_more = (RelativeLayout) findViewById(R.id.rl_more);
        rl_more.setOnClickListener(this);
        today_dynamic = (TextView) findViewById(R.id.today_dynamic);
        calibrate_start = (TextView) findViewById(R.id.calibrate_start);
        calibrate_start.setOnClickListener(this);
        line_interval = findViewById(R.id.line_interval);
        showInfoDialog = (ImageView) findViewById(R.id.showInfoDialog);
        showInfoDialog.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            // BP_CLICK_ENABLE is treated as "no blood-pressure test running": while it is false,
            // back, calibration and hardware keys are refused with the bp_detecting toast.
            if (GlobalVariable.BP_CLICK_ENABLE) {
                finish();
            } else {
                Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.bp_detecting), Toast.LENGTH_SHORT).show();
            }
            break;
        case R.id.bp_start:
            // The start button needs a connected band and RATE_CLICK_ENABLE; then BP_CLICK_ENABLE
            // true sends a start (argument 1) and false sends a stop (argument 0). Example:
            // connected, rate idle, no test running, calibration supported but not done → the
            // not-calibrated dialog of type 58, which shows only a confirm button.
            boolean b = SPUtil.getInstance().getBleConnectStatus();
            boolean isCalibrate = SPUtil.getInstance().getBpHasCalibrate();
            boolean isSupportCalibrate = GetFunctionList.isSupportFunction_Fifth(1048576);
            if (b) {
                if (GlobalVariable.RATE_CLICK_ENABLE) {
                    if (GlobalVariable.BP_CLICK_ENABLE) {
                        if (isSupportCalibrate){//如果设备支持真血压
                            if (isCalibrate) {
                                if (GlobalVariable.SYNC_CLICK_ENABLE){
                                    // The button label does not change here; it switches only when
                                    // the device answers through iCallback with the start status.
                                    mWriteCommand.sendBloodPressureTestCommand(1);
                                } else {
                                    // When direct writing is disabled, the start is queued as
                                    // index 53 in SyncParameterUtils instead of written.
                                    SyncParameterUtils.getInstance(mContext).addCommandIndex(53);
                                }
                            } else {
                                showNormalDialog(StringUtil.getInstance().getStringResources(R.string.bp_no_calibrate_tip), 58);
                            }
                        }else {
                            if (GlobalVariable.SYNC_CLICK_ENABLE){
                                mWriteCommand.sendBloodPressureTestCommand(1);
                            } else {
                                SyncParameterUtils.getInstance(mContext).addCommandIndex(53);
                            }
                        }

                    } else {
                        if (GlobalVariable.SYNC_CLICK_ENABLE){
                            // The stop branch only sends the command, or queues index 54; the
                            // screen state is not changed here.
                            mWriteCommand.sendBloodPressureTestCommand(0);
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(54);
                        }
                    }
                } else {
                    Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.rate_detecting), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.please_connect_bracelet), Toast.LENGTH_SHORT).show();
            }
            break;
        case R.id.calendar_ahead://显示后一天
            LogUtils.i(TAG, "点击了calendar_ahead");
            // Page 0 is today, the newest page, so going ahead from 0 is ignored.
            if (GlobalVariable.bpDayPageCount > 0) {
                GlobalVariable.bpDayPageCount = GlobalVariable.bpDayPageCount - 1;
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);//更新血压界面
            } else {
                return;
            }
            break;
        case R.id.calendar_back://显示前一天
            LogUtils.i(TAG, "点击了calendar_back");
            // Going back has no upper bound; from 0, three presses give 3, and the refresh then
            // queries the day for offset -3.
            GlobalVariable.bpDayPageCount = GlobalVariable.bpDayPageCount + 1;
            mHandler.sendEmptyMessage(UPDATE_UI_MSG);//更新血压界面
            break;
        case R.id.showDateDialog:
            showCalendarDialog();
            break;
        case R.id.rl_more:
            // Shows the full list and hides the "more" row; updateRateUI builds a new adapter and
            // shows the row again when it finds more than four entries, so the full list lasts
            // only until the next refresh.
            mAdapter.setCount();
            rl_more.setVisibility(View.GONE);
            break;
        case R.id.calibrate_start://开始标定
            if (GlobalVariable.BP_CLICK_ENABLE) {
                // The token is read here only for logging; the emptiness check below reads it
                // again from SPUtil.
                String token = SPUtil.getInstance().getBpCalibrateToken();
                CSUtils csUtils = CSUtils.getInstance();
                boolean isExpiration = csUtils.bpTokenExpiration();//判断token是否过期
                LogUtils.i("token =" + token + ",是否过期=" + isExpiration);
                boolean b2 = SPUtil.getInstance().isLogin();//是否已经登录
                if (b2) {
                    boolean isConnection = NetworkUtils.getInstance(mContext).isNetworkAvailable();
                    if (isConnection) {//网络连接正常
                        // An empty or expired token needs a login first; with isReadyCalibrate
                        // true, a successful loginTask then opens BpCalibrateActivity itself.
                        if (TextUtils.isEmpty(SPUtil.getInstance().getBpCalibrateToken()) || isExpiration) {//token为空或者已过期。再次登录
                            ShowAlphaDialog.startProgressDialog("", BpDetailsActivity.this);
                            isReadyCalibrate = true;
                            new loginTask().execute();
                        } else {
                            Intent startIntent = new Intent(BpDetailsActivity.this,BpCalibrateActivity.class);
                            startActivity(startIntent);
                        }
                    } else {
                        ShowAlphaDialog.show(2, BpDetailsActivity.this);
                    }
                } else {
                    String tip = StringUtil.getInstance().getStringResources(R.string.bp_calibrate_login_tip);
                    // Type 42 shows a cancel button, and its confirm opens the login screen.
                    showNormalDialog(tip, 42);
                }
            } else {
                Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.bp_detecting), Toast.LENGTH_SHORT).show();
            }
            break;
        case R.id.share://分享
            // Sharing captures the rl_all layout and requires the network; without it the same
            // alpha dialog type 2 as the calibration path is shown.
            boolean isConnection = NetworkUtils.getInstance(mContext).isNetworkAvailable();
            if (isConnection){//网络连接正常
                CustomShareUtils.getInstance(BpDetailsActivity.this).shareApk(rl_all);
            } else {
                ShowAlphaDialog.show(2, BpDetailsActivity.this);
            }
            break;
        case R.id.showInfoDialog:
            showBodyInformationConfirmDialog();
            break;
        }

    }

    // 显示日历对话框dialog
    private void showCalendarDialog() {
        // Builds the list of days that have data, for the calendar; a row is kept only if its
        // calendar string is non-null, is not the literal "calendar" and is exactly 8 characters
        // long.
        ArrayList<String> arrayList = new ArrayList<String>();
        List<BPVOneDayInfo> mDailyActivityOneDayInfoList = mySQLOperate.queryAllBloodPressureInfo();
        if (mDailyActivityOneDayInfoList != null) {
            int listSize = mDailyActivityOneDayInfoList.size();
            for (int i = 0; i < listSize; i++) {
                BPVOneDayInfo mOneDayStepInfo = mDailyActivityOneDayInfoList.get(i);
                String calendar = mOneDayStepInfo.getCalendar();
                if (calendar != null && !calendar.equals("calendar") && calendar.length() == 8) {
                    arrayList.add(calendar);
                }
            }
        }
        // The dialog is built with the application context and also given the activity through
        // setContext, with the blood-pressure color and type 3.
        CalendarDialogCommon dialog = new CalendarDialogCommon(mContext, arrayList, getResources().getColor(R.color.bp_bg_color));
        dialog.setContext(BpDetailsActivity.this);//把上下文传过去
        dialog.setDialogType(3);
        dialog.show(getFragmentManager(), "");
    }

    /**
     * Message codes only need to be distinct inside mHandler; BLUETOOTH_DISCONNET_MSG and
     * RESET_CALIBRATE_PARAM_MSG are public, the rest private.
     */
    private static final int UPDATE_UI_MSG = 4;//更新界面
    private static final int BLOOD_PRESSURE_TEST_TIME_OUT_MSG = 1;// 血压检测超时或错误
    private static final int BLOOD_PRESSURE_TEST_START_MSG = 2;//血压设备端开始测试
    private static final int UPDATA_REAL_BLOOD_PRESSURE_MSG = 3;//实时血压更新
    public static final int BLUETOOTH_DISCONNET_MSG = 5;//手环断开连接
    public static final int RESET_CALIBRATE_PARAM_MSG = 6;//清除标定参数
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_UI_MSG:
                    // Disabling calendar_ahead at page 0 or below matches the guard in onClick, so
                    // the view never moves past today.
                    if (GlobalVariable.bpDayPageCount <= 0) {
                        calendar_ahead.setClickable(false);
                    } else {
                        calendar_ahead.setClickable(true);
                    }
                    // The page is negated: page 2 passes -2 to CalendarUtil.getCalendar, and the
                    // returned day string keys the database query in updateRateUI.
                    String day = CalendarUtil.getCalendar(-GlobalVariable.bpDayPageCount);
                    updateRateUI(day);
                    break;
                case BLUETOOTH_DISCONNET_MSG:
                    // A disconnect during a test resets the button, animation, timer and ring,
                    // then shows alpha dialog type 1.
                    startStaticRateTest(false);
                    ShowAlphaDialog.show(1, BpDetailsActivity.this);
                    break;
                case BLOOD_PRESSURE_TEST_START_MSG:
                    LogUtils.i(TAG, "血压界面OnResult 血压设备端开始测试--收到");
                    // Switches to the testing state; the label is set again on the next line, and
                    // the timer handling below follows the existing note.
                    startStaticRateTest(true);
                    bp_start.setText(StringUtil.getInstance().getStringResources(R.string.stop_test));
                    // The timer is reused if it already exists, and progress is reset before start
                    // so the ring begins from zero. startStaticRateTest(true) above creates and
                    // starts a timer only when mc is null, so the timer is cancelled here before
                    // it is started again.
                    if (mc == null) {
                        mc = new MyCount(61 * 1000, 1000);
                    }
                    progress = 0;
                    mc.cancel();
                    mc.start();
                    break;
                case BLOOD_PRESSURE_TEST_TIME_OUT_MSG:
                    LogUtils.i(TAG, "血压界面OnResult 血压检测超时或错误---收到");
                    startStaticRateTest(false);
                    break;
                case UPDATA_REAL_BLOOD_PRESSURE_MSG:
                    // Status 0x04 is treated as completion: the test state ends, the page returns
                    // to today and the list is read again so the new reading shows. Any other
                    // status shows the interim pair stored by the listener.
                    if (msg.arg1 == 0x04){//测试完成
                        startStaticRateTest(false);
                        GlobalVariable.bpDayPageCount = 0;//默认情况下显示的是当天的数据
                        mHandler.sendEmptyMessage(UPDATE_UI_MSG);//更新血压界面
                    } else {//测试中
                        updateBp(high_pressure, low_pressure);
                    }
                    break;
                case RESET_CALIBRATE_PARAM_MSG://清除标定
                    // Repeats the login, network and token checks of calibrate_start, but sets
                    // isReadyCalibrate to false so that a successful login posts this message
                    // again.
                    boolean b = SPUtil.getInstance().isLogin();//是否已经登录
                    if (b) {
                        boolean isConnection = NetworkUtils.getInstance(mContext).isNetworkAvailable();
                        if (isConnection) {//网络连接正常
                            if (TextUtils.isEmpty(SPUtil.getInstance().getBpCalibrateToken()) || CSUtils.getInstance().bpTokenExpiration()) {//token为空或者已过期。再次登录
                                ShowAlphaDialog.startProgressDialog("", BpDetailsActivity.this);
                                isReadyCalibrate = false;
                                new loginTask().execute();
                            } else {
                                ShowAlphaDialog.startProgressDialog("", BpDetailsActivity.this);
                                // The server clear and the device command start together; the
                                // device command does not wait for the server result, and index
                                // 121 is queued instead when direct writing is disabled.
                                new resetCalibrateParamTask().execute();
                                if (GlobalVariable.SYNC_CLICK_ENABLE){
                                    WriteCommandToBLE.getInstance(mContext).cSBpResetCalibrateParam();
                                } else {
                                    SyncParameterUtils.getInstance(mContext).addCommandIndex(121);
                                }
                            }
                        } else {
                            ShowAlphaDialog.show(2, BpDetailsActivity.this);
                        }
                    } else {
                        String tip = StringUtil.getInstance().getStringResources(R.string.bp_calibrate_login_tip);
                        showNormalDialog(tip, 42);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Latest pair written by the listener before it posts a message; only the newest pair is kept,
     * so the handler shows whatever values are current when it runs.
     */
    private int high_pressure;
    private int low_pressure;
    //血压监听
    private BloodPressureChangeListener mOnBloodPressureListener = new BloodPressureChangeListener() {
        public void onBloodPressureChange(int high, int low, int status) {
            LogUtils.i(TAG, "血压界面 mOnBloodPressureListener high_pressure =" + high + ",low_pressure =" + low + ",status =" + status);
            high_pressure = high;
            low_pressure = low;
            Message msg = new Message();
            msg.what = UPDATA_REAL_BLOOD_PRESSURE_MSG;
            msg.arg1 = status;
            mHandler.sendMessage(msg);
        }

    };
    public ICallback iCallback = new ICallback() {
        @Override
        public void OnResult(boolean result, int status) {
            // Only statuses 48, 46 and 47 reach the handler; 48 starts the testing state, 46 and
            // 47 both end it. Other statuses and the other callback methods are ignored here.
            switch (status) {
                case 48:// 设备正在血压测试
                    LogUtils.i(TAG, "血压界面OnResult 血压设备端开始测试");
                    mHandler.sendEmptyMessage(BLOOD_PRESSURE_TEST_START_MSG);
                    break;
                case 46:
                case 47:
                    LogUtils.i(TAG, "血压界面OnResult 血压检测超时或错误");
                    mHandler.sendEmptyMessage(BLOOD_PRESSURE_TEST_TIME_OUT_MSG);
                    break;

            }
        }

        @Override
        public void OnResultForBandLanguage(boolean result, int status) {
        }

        @Override
        public void OnResultSportsModes(boolean isSuccess, int device, int state, int mode, SportsModesInfo info) {

        }

        @Override
        public void OnResultHeartRateHeadset(final boolean isSuccess, int device, int state, int mode, HeartRateHeadsetSportModeInfo info) {

        }
    };

    /**
     * Countdown of 61000 ms in 1000 ms ticks, so about 61 ticks: each tick moves the ring one
     * step, and onFinish returns the screen to idle.
     */
    private class MyCount extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Once the activity is finishing, the ring is no longer updated.
            if (isFinishing()) {
                return;
            }
            // Wraps the ring: at 60 the value resets to 0 and the increment below makes it 1, so a
            // 61st tick shows 1 instead of 61.
            if (progress >= 60) {
                progress = 0;
            }
            progress++;
            circleBar.setProgerss(progress);
        }

        @Override
        public void onFinish() {
            LogUtils.i(TAG, "onFinish");
            // startStaticRateTest(false) also cancels and nulls mc through cancelTimer, so the
            // next test creates a fresh timer.
            startStaticRateTest(false);
        }

    }

    private void updateRateUI(String day) {
        // The " DESC" suffix, with its leading space, is passed to the query as the ordering, so
        // element 0 is the newest reading of that day.
        List<BPVOneDayInfo> AllOneDayInfoList_day_des = mySQLOperate.queryBloodPressureOneDayInfo(day, " DESC");//从数据库中获取点击日期的history
        tv_calendar.setText(CalendarUtil.displayDateFormat(-GlobalVariable.bpDayPageCount));
        mAdapter = new BpDayListViewAdapter(mContext, AllOneDayInfoList_day_des);
        mListView.setAdapter(mAdapter);
        int listSize = AllOneDayInfoList_day_des.size();
        // With no rows, chartList stays the same empty list. Otherwise it is queried again in
        // ascending order, because the chart needs readings sorted by time ascending.
        List<BPVOneDayInfo> chartList = AllOneDayInfoList_day_des;
        if (listSize > 0) {
            // The large numbers show the newest reading of the selected day.
            updateBp(AllOneDayInfoList_day_des.get(0).getBPV_H(), AllOneDayInfoList_day_des.get(0).getBPV_L());
            //更新文字
            String text = String.format(StringUtil.getInstance().getStringResources(R.string.today_dynamic), listSize);
            today_dynamic.setText(text);
            chartList = mySQLOperate.queryBloodPressureOneDayInfo(day, " ASC");//绘制图标需要根据时间升序排列
        } else {
            updateBp(0, 0);
            String text = String.format(StringUtil.getInstance().getStringResources(R.string.today_dynamic), 0);
            today_dynamic.setText(text);
        }
        mBpChartView.setData(chartList, mBpChartView.HISTORY_VIEW);
        // More than four readings show the "more" row; with four or fewer it is hidden.
        if (listSize > 4) {
            rl_more.setVisibility(View.VISIBLE);
        } else {
            rl_more.setVisibility(View.GONE);
        }
    }

    // 更新血压数值
    private void updateBp(int high, int low) {
        // A zero in either value means no data, so both fields show no_rate_data. Example:
        // updateBp(0, 0) from an empty day, or a live pair of (120, 0), shows the text in both
        // fields.
        if (high == 0 || low == 0) {
            bp_high_pressure.setText(StringUtil.getInstance().getStringResources(R.string.no_rate_data));
            bp_low_pressure.setText(StringUtil.getInstance().getStringResources(R.string.no_rate_data));
        } else {
            bp_high_pressure.setText(String.valueOf(high));
            bp_low_pressure.setText(String.valueOf(low));
        }
    }

    private AnimationDrawable animation;
    private AnimationDrawable animation2;

    /**
     * Single switch between the testing and idle states. Calling it with true twice keeps the
     * existing timer but restarts the animation; calling it with false resets the label,
     * animation, timer and ring.
     */
    private void startStaticRateTest(boolean b) {
        if (b) {
            bp_start.setText(StringUtil.getInstance().getStringResources(R.string.stop_test));
            if (mc == null) {
                progress = 0;
                mc = new MyCount(61 * 1000, 1000);
                mc.start();// 开始计时
            }
            startAnimation();
        } else {
            bp_start.setText(StringUtil.getInstance().getStringResources(R.string.start_test));//退出动画状态
            stopAnimation();
            cancelTimer();
            circleBar.setProgerss(0);
        }
    }

    /**
     * Hides the chart, plays animation1, and 1500 ms later swaps in animation2; the delayed swap
     * is posted on mHandler.
     */
    private void startAnimation() {
        rl_static_dynamic_anim.setVisibility(View.VISIBLE);
        mBpChartView.setVisibility(View.GONE);
        animIv.setBackground(getResources().getDrawable(R.drawable.animation1));
        animation = (AnimationDrawable) animIv.getBackground();
        animation.start();
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {

                // The first drawable is stopped before the background is replaced, so its frames
                // stop.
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
     * The null checks matter because onDestroy and the timeout and disconnect paths call this even
     * when startAnimation never ran.
     */
    private void stopAnimation() {
        rl_static_dynamic_anim.setVisibility(View.GONE);
        mBpChartView.setVisibility(View.VISIBLE);
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
        if (animation2 != null && animation2.isRunning()) {
            animation2.stop();
        }
    }

    /**
     * Nulling mc after cancel is what allows startStaticRateTest(true) to create a new timer.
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
        // Leaving the screen sends the same stop as the start button's stop branch, or queues
        // index 54; the receiver is then unregistered to match onCreate.
        if (GlobalVariable.SYNC_CLICK_ENABLE){
            mWriteCommand.sendBloodPressureTestCommand(0);//关闭血压检测
        } else {
            SyncParameterUtils.getInstance(mContext).addCommandIndex(54);
        }
        unregisterReceiver(mReceiver);
        stopAnimation();
        cancelTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With calibration support, every resume queries the device's calibration state, and
        // reopens the personal-info dialog until its confirm button has set the stored flag.
        boolean isSupportCalibrate = GetFunctionList.isSupportFunction_Fifth(1048576);
        if (isSupportCalibrate){//如果设备支持真血压
            queryCalibration();
            boolean hasSetPersonalInfo = SPUtil.getInstance().getBpHasSetPersonalInfo();
            if (!hasSetPersonalInfo) {
                showBodyInformationConfirmDialog();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//在测量的时候，界面上不能有任何的移动
        if (GlobalVariable.BP_CLICK_ENABLE) {
            return super.onKeyDown(keyCode, event);
        } else {
            Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.bp_detecting), Toast.LENGTH_SHORT).show();
            return true;
        }
    }

    /**
     * 提示dialog
     */
    private void showNormalDialog(String msg, final int type) {
        // Type 42 is the login prompt: confirm opens the login screen and cancel is visible. Any
        // other type, such as 58, gets a confirm that only dismisses, with cancel hidden.
        final BpCalibrateStatusDialog.Builder builder = new BpCalibrateStatusDialog.Builder(this);
        builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type == 42) {//去登录
                    Intent mIntent = new Intent(BpDetailsActivity.this, BeatLoginDizoActivity.class);
                    startActivity(mIntent);
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        builder.setMessage(msg);
        if (type != 42) {
            builder.setNegativeVisibility(false);
        } else {
            builder.setNegativeVisibility(true);
        }
    }

    /**
     * 查询是否标定
     */
    private void queryCalibration() {
        // Asks the device for its calibration state, or queues index 114 when direct writing is
        // disabled.
        if (GlobalVariable.SYNC_CLICK_ENABLE){
            WriteCommandToBLE.getInstance(mContext).cSBpQueryWhetherCalibration();
        } else {
            SyncParameterUtils.getInstance(mContext).addCommandIndex(114);
        }
    }

    /**
     * Kept as a field so the select dialog's confirm handler can call initUI on it and refresh the
     * shown values after saving.
     */
    private CSBPPersonalInfoConfirmDialog.Builder informationConfirmBuilder = null;

    /**
     * Each call builds a new builder and replaces the field. Gender, hypertension and medicine
     * toggles mark isDataChange directly; age, height and weight go through the select dialog,
     * which compares the stored values. Reset posts RESET_CALIBRATE_PARAM_MSG.
     */
    private void showBodyInformationConfirmDialog() {
        informationConfirmBuilder = new CSBPPersonalInfoConfirmDialog.Builder(this);
        informationConfirmBuilder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The stored flag is set even when nothing changed, so onResume stops reopening
                // the dialog although sendCalibratePersonalInfo may send nothing.
                SPUtil.getInstance().setBpHasSetPersonalInfo(true);
                sendCalibratePersonalInfo();
            }
        });
        informationConfirmBuilder.setGenderButton(new DialogInterface.OnClickListener() {//更改性别
            @Override
            public void onClick(DialogInterface dialog, int which) {
                informationConfirmBuilder.changeGender();
                isDataChange = true;
            }
        });

        informationConfirmBuilder.setAgeButton(new DialogInterface.OnClickListener() {//更改年龄
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showBodyInformationSelectDialog(AGE_STATUS);
            }
        });

        informationConfirmBuilder.setHeightButton(new DialogInterface.OnClickListener() {//更改身高
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showBodyInformationSelectDialog(HEIGHT_STATUS);
            }
        });

        informationConfirmBuilder.setWeightButton(new DialogInterface.OnClickListener() {//更改体重
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showBodyInformationSelectDialog(WEIGHT_STATUS);
            }
        });
        // This button opens the same height selector as setHeightButton.
        informationConfirmBuilder.setGoalsKongButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                showBodyInformationSelectDialog(HEIGHT_STATUS);
            }
        });
        informationConfirmBuilder.setHypertensionButton(new DialogInterface.OnClickListener() {//是否高血压
            @Override
            public void onClick(DialogInterface dialog, int which) {
                informationConfirmBuilder.changeHypertension();
                isDataChange = true;
            }
        });

        informationConfirmBuilder.setMedicineButton(new DialogInterface.OnClickListener() {//是否用药
            @Override
            public void onClick(DialogInterface dialog, int which) {
                informationConfirmBuilder.changeMedicine();
                isDataChange = true;
            }
        });

        informationConfirmBuilder.setResetButton(new DialogInterface.OnClickListener() {//清除标定参数
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mHandler.sendEmptyMessage(RESET_CALIBRATE_PARAM_MSG);
            }
        });

        if (informationConfirmBuilder != null) {
            informationConfirmBuilder.setOnBodyInfoDialogListener(this);
        }

        CSBPPersonalInfoConfirmDialog mDialog = informationConfirmBuilder.create();
        mDialog.show();
    }

    /**
     * Passed to initWheelWiew to pick which value the select dialog edits.
     */
    private static final int AGE_STATUS = 1;//年龄
    private static final int HEIGHT_STATUS = 2;//身高
    private static final int WEIGHT_STATUS = 3;//体重

    private void showBodyInformationSelectDialog(final int status) {
        final BodyInformationSelectDialog.Builder selectBuilder = new BodyInformationSelectDialog.Builder(BpDetailsActivity.this);
        selectBuilder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Values are read before saveData so an edit can be detected by comparing them
                // afterwards.
                float weightBefor = SPUtil.getInstance().getPersonageWeight();
                int heightBefor = SPUtil.getInstance().getPersonageHeight();
                int ageBefor = SPUtil.getInstance().getPersonageAge();

                selectBuilder.saveData();

                float weightAfter = SPUtil.getInstance().getPersonageWeight();
                int heightAfter = SPUtil.getInstance().getPersonageHeight();
                int ageAfter = SPUtil.getInstance().getPersonageAge();
                // An earlier toggle keeps the flag true. Example: weight 70.0 before and 72.5
                // after sets it true; with no change and no earlier toggle it becomes false.
                if (isDataChange || ageBefor != ageAfter || heightAfter != heightBefor || weightAfter != weightBefor) {
                    isDataChange = true;
                } else {
                    isDataChange = false;
                }
                if (informationConfirmBuilder != null) {
                    informationConfirmBuilder.initUI();
                }
                dialog.dismiss();
            }
        });

        selectBuilder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        selectBuilder.create().show();
        selectBuilder.initWheelWiew(status);
    }

    /**
     * Read by sendCalibratePersonalInfo, which sends only while this is true.
     */
    private boolean isDataChange = false;//个人信息是否改变

    @Override
    public void onDialogDismiss() {
        isFinishing();
    }

    @Override
    public void onDialogCancel() {
        // Cancelling the confirm dialog still sends any changed info unless the activity is
        // finishing.
        if (!isFinishing()) {
            sendCalibratePersonalInfo();
        }
    }

    /**
     * Sends nothing unless isDataChange is true. The direct path cancels the pending command
     * timeout before syncing; the queued path adds index 3 and then 119, in that order.
     */
    private void sendCalibratePersonalInfo() {
        LogUtils.i("发送标定个人信息 " + isDataChange);
        if (isDataChange) {
            if (GlobalVariable.SYNC_CLICK_ENABLE){
                CommandTimeOut.getInstance().cancelCommandTimeOut();
                SyncParameterUtils.getInstance(mContext).syncCSBPPersonalInfo();
            } else {
                SyncParameterUtils.getInstance(mContext).addCommandIndex(3);
                SyncParameterUtils.getInstance(mContext).addCommandIndex(119);
            }
        }
    }

    /**
     * Runs CSUtils.doLogin on the background thread and handles the result on the UI thread, as
     * AsyncTask does; the outcome depends on isReadyCalibrate.
     */
    private class loginTask extends AsyncTask<Integer, Integer, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Integer... btns) {
            CSUtils csUtils = CSUtils.getInstance();
            boolean b = csUtils.doLogin();
            return b;
        }

        @Override
        protected void onPostExecute(Boolean code) {
            super.onPostExecute(code);
            // With isReadyCalibrate false the progress dialog is left open, and the handler checks
            // the token again; in the resetCalibrateParamTask branch that task dismisses the
            // dialog when it ends.
            if (code) {
                if (isReadyCalibrate) {
                    ShowAlphaDialog.dismissProgressDialog();
                    Intent mIntent = new Intent(BpDetailsActivity.this, BpCalibrateActivity.class);
                    startActivity(mIntent);
                } else {
                    mHandler.sendEmptyMessage(RESET_CALIBRATE_PARAM_MSG);
                }
            } else {//登录失败，弹出登录失败
                // A failed login closes the progress dialog and shows alpha dialog type 60, for
                // both calibrate and reset flows.
                ShowAlphaDialog.dismissProgressDialog();
                ShowAlphaDialog.show(60, BpDetailsActivity.this);
            }
        }
    }

    /**
     * Clears calibration parameters on the server in the background; the result code picks the
     * dialog shown.
     */
    private class resetCalibrateParamTask extends AsyncTask<Integer, Integer, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Integer... btns) {
            CSUtils csUtils = CSUtils.getInstance();
            int code = csUtils.doResetCalibrateParam();
            LogUtils.i("清除标定 返回 code ="+code);
            return code;
        }

        @Override
        protected void onPostExecute(Integer code) {
            super.onPostExecute(code);
            ShowAlphaDialog.dismissProgressDialog();
            // Codes 0x00, 0x05 and 0x91 count as success: the local calibrated flag and stored
            // calibration pressure are removed, so the start button again asks for calibration on
            // supported devices.
            if (code == 0x00 || code == 0x05 || code == 0x91) {//清除成功
                SPUtil.getInstance().setBpHasCalibrate(false);
                SPUtil.getInstance().removeBpCalibratePressureValue();
                showAlphaDialog(61, code);
            } else {//清除失败
                showAlphaDialog(62, code);
            }
        }
    }

    /**
     * The dialog is created and shown first, then its message is set; type 61 adds the check icon,
     * type 62 appends the code, e.g. code 3 gives the failure text followed by "3", and any other
     * type leaves it blank.
     */
    private void showAlphaDialog(final int type, int reponseCode) {
        final CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);
        builder.create().show();
        switch (type) {
            case 61://清除标定成功
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.bp_reset_calibrate_success));
                builder.setImageRes(R.drawable.icon_gou);
                break;
            case 62://清除标定失败
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.bp_reset_calibrate_failed) + reponseCode);
                break;
        }
    }

}
