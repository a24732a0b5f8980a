/*
 * Runs one ECG measurement screen: it starts a test on the connected band, or joins a test the
 * band started, then shows a countdown, a live waveform, a heart-rate value and a result dialog.
 * Band status callbacks, the real-time heart-rate callback, the countdown timer and a
 * connection-failure broadcast all post messages to one Handler, so every screen and state change
 * happens on the main thread. isEcgTesting is set only by the start/stop status message. It blocks
 * leaving the screen, and it gates the disconnect broadcast. Decoded samples pile up in
 * dataArrayInt and are drawn nine at a time by drawingRunnable.
 */
package com.qd.beatxp.pedometer.ecg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.bodyfat.view.BodyTestAnimationView;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogEcg;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Registered as the Bluetooth service's ECG status listener and as the real-time heart-rate
 * listener in onCreate, so band events arrive through OnEcgTestStatusChange and mRTHrCallBack.
 */
public class EcgTestingActivity extends BaseActivity implements View.OnClickListener, EcgTestStatusListener {
    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    private TextView tv_count_down;
    private BodyTestAnimationView mAnimationView;
    private TimeCount mTimeCount;
    private ImageView back;
    private TextView body_help;
    private Button Body_Start;
    private TextView bodyTestTips;
    private EcgTesttingView ecg_view;

    /**
     * Message codes for mHandler; OnEcgTestStatusChange, TimeCount, mReceiver and mRTHrCallBack
     * each post one or more of them.
     */
    private final int ECG_TEST_UPDATE_TIP_MSG = 1;
    private final int ECG_TEST_STATUS_MSG = 2;
    private final int ECG_TEST_RESULTS_MSG = 3;
    private final int ECG_TEST_TIME_OUT = 4;
    private final int BLUETOOTH_DISCONNECT_MSG = 5;
    // 心电图的测试中和佩戴状态的消息
    private final int ECG_TESTING_MSG = 6;
    private final int ECG_UPDATE_RATE_VALUE = 7;
    private final int ECG_TESTING_GET_OFF_MSG = 8;
    private final int ECG_TESTING_WEAR_MSG = 9;

    private String tipArray[];
    private Random mRandom;
    /**
     * Index of the tip now shown, so the next random pick can avoid showing the same tip twice in
     * a row.
     */
    private int mPosition = 0;
    /**
     * True from a start status message until a stop, result, timeout or disconnect message.
     * doFinish and mReceiver both read it.
     */
    private boolean isEcgTesting = false;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ECG_TEST_UPDATE_TIP_MSG:
                    // Picks a new tip. If the roll hits the current index, an immediate message
                    // rolls again. Because of this, the shown tip always changes, and the 8-second
                    // chain goes on through updateTestTip.
                    int position = mRandom.nextInt(tipArray.length);
                    if (position == mPosition) {
                        mHandler.sendEmptyMessage(ECG_TEST_UPDATE_TIP_MSG);
                    } else {
                        mPosition = position;
                        updateTestTip(mPosition);
                    }
                    break;
                case ECG_TEST_STATUS_MSG:
                    int result0 = msg.arg1;
                    // arg1 is 1 when the band reports that a test started, and 0 when it stopped.
                    // The from-band path in onCreate also sends 1.
                    if (result0 == 1) {
                        LogEcg.i("HY startPlay");
                        isEcgTesting = true;
                        // Starts the countdown before the analysis state is reset, so the
                        // 60-second limit covers the whole live test.
                        onStartTimerTask();
                        mAnimationView.startPlay();
                        EcgUtil.getInstance().resetECGAlgoAnalysis();
                    } else {// 停止
                        LogEcg.i("HY stopPlay");
                        isEcgTesting = false;
                        onStopTimerTask();
                        mAnimationView.stopPlay();
                        stopDrawing();
                    }
                    // Clears the collected samples on both start and stop, so a new test never
                    // draws data left over from the last one.
                    dataArrayInt = new ArrayList<>();
                    break;
                case ECG_TEST_RESULTS_MSG:
                    isEcgTesting = false;
                    stopDrawing();
                    onStopTimerTask();
                    mAnimationView.stopPlay();
                    String calendarTime = (String) msg.obj;
                    int result2 = msg.arg1;
                    LogEcg.i("HY 测试结果出来了 result2 =" + result2 + ",calendarTime =" + calendarTime);
                    // arg1 is 1 when the band flags an abnormal result. Only that case gets dialog
                    // type 2, which carries calendarTime so the report screen can be opened.
                    if (result2 == 1) {// 有异常
                        showEcgTestDialog(2, calendarTime);
                    } else {// result2 ==0
                        showEcgTestDialog(1, "");
                    }
                    EcgUtil.getInstance().resetECGAlgoAnalysis();
                    break;
                // Posted by TimeCount.onFinish when no result came in time. It ends the test like
                // a normal result and shows dialog type 1.
                case ECG_TEST_TIME_OUT:
                    LogEcg.i("isTimeOut =" + isTimeOut);
                    isEcgTesting = false;
                    stopDrawing();
                    onStopTimerTask();
                    mAnimationView.stopPlay();
                    showEcgTestDialog(1, "");
                    EcgUtil.getInstance().resetECGAlgoAnalysis();
                    break;
                // Sent only by mReceiver while a test is running. Dialog type 0 has no button
                // action, but it shows the back and start buttons again.
                case BLUETOOTH_DISCONNECT_MSG:
                    isEcgTesting = false;
                    stopDrawing();
                    onStopTimerTask();
                    mAnimationView.stopPlay();
                    showEcgTestDialog(0, "");
                    break;
                case ECG_TESTING_MSG://心电图的测量中消息,定时回调
                    // For status 0x4e, OnEcgTestStatusChange puts the raw sampling string in the
                    // calendarTime argument, so obj holds sample data here and not a time.
                    String ecgSamplingData = (String) msg.obj;
                    if (ecgSamplingData != null && ecgSamplingData.length() > 0) {
                        updateEcgView(ecgSamplingData);
                    }
                    break;
                case ECG_UPDATE_RATE_VALUE:
                    int rateValue = msg.arg1;
                    // Only values from 41 to 199 reach the view. Anything outside that range is
                    // dropped, and the last shown value stays.
                    if (rateValue > 40 && rateValue < 200) {
                        ecg_view.setRateValue(rateValue);
                    }
                    break;
                case ECG_TESTING_GET_OFF_MSG://心电图脱落消息
                    break;
                case ECG_TESTING_WEAR_MSG://心电图佩戴消息
                    break;
            }
        }
    };
    /**
     * Milliseconds per second, used by TimeCount.onTick to turn the remaining time into whole
     * seconds.
     */
    private final int mTimeOutSecond = 1000;
    private boolean isTimeOut = false;
    /**
     * Every decoded sample received in the current test. drawingRunnable reads it in nine-sample
     * chunks, indexed by count.
     */
    private ArrayList<Double> dataArrayInt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_testing);

        // The application context outlives this screen. It is used for toasts, preferences and
        // singletons, while dialogs and report intents use the activity itself.
        mContext = getApplicationContext();
        //广播
        mRegisterReceiver();

        initView();
        //心电测试回调
        BluetoothLeService mBluetoothLeService = BLEServiceOperate.getInstance(mContext).getBleService();
        if (mBluetoothLeService != null) {
            mBluetoothLeService.setEcgTestStatusListener(this);
        } else {
            LogEcg.i("HY mBluetoothLeService==null");
        }
        Intent intent = getIntent();
        // True when the band itself started the test. Then no start command is written; the screen
        // moves straight into the testing state.
        boolean isStartFromBand = intent.getBooleanExtra("ecg_start_test_from_band_key", false);
        LogEcg.i("HY onCreate isStartFromBand=" + isStartFromBand);
        if (!isStartFromBand) {//不是通过手环触发的测试
            testEcg();
        } else {
            // Sets up both sample lists here because testEcg, which would normally create them, is
            // skipped on this path.
            dataArrayInt = new ArrayList<>();
            dataSource = new ArrayList<>();
            back.setVisibility(View.INVISIBLE);
            Body_Start.setVisibility(View.INVISIBLE);
            Message msg = new Message();
            msg.what = ECG_TEST_STATUS_MSG;
            // isStartFromBand is always true in this branch, so arg1 is 1 and the handler runs its
            // start steps.
            msg.arg1 = isStartFromBand ? 1 : 0;
            mHandler.sendMessage(msg);
        }
        EcgAlgoAnalysis mECGAlgoAnalysis = EcgUtil.getInstance().getmEcgRealTimeHrAnalysis();
        if (mECGAlgoAnalysis != null) {
            // Both the analysis object and the Bluetooth service report heart rate to the same
            // callback, so either source updates the view through ECG_UPDATE_RATE_VALUE.
            mECGAlgoAnalysis.setListener(mRTHrCallBack);
        } else {
            LogEcg.i("HY mECGAlgoAnalysis==null");
        }

        if (BLEServiceOperate.getInstance(mContext).getBleService() != null) {
            BLEServiceOperate.getInstance(mContext).getBleService().setEcgRealTimeRateListener(mRTHrCallBack);
        }

    }

    private void initView() {
        // The tip array must be loaded before mPosition is rolled below, because nextInt needs its
        // length.
        tipArray = StringUtil.getInstance().getStringArray(R.array.Ecg_Test_Tips_Array);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(StringUtil.getInstance().getStringResources(R.string.Body_Testing));
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        body_help = (TextView) findViewById(R.id.body_help);
        body_help.setOnClickListener(this);
        Body_Start = (Button) findViewById(R.id.Body_Start);
        Body_Start.setOnClickListener(this);
        bodyTestTips = (TextView) findViewById(R.id.Body_Test_Tips);
        mAnimationView = (BodyTestAnimationView) findViewById(R.id.mAnimationView);

        mAnimationView.setCirclesPaintColor(getResources().getColor(R.color.ecg_normal));

        tv_count_down = (TextView) findViewById(R.id.tv_count_down);
        // Shows the full 60 seconds until TimeCount's first tick takes over.
        tv_count_down.setText("60");
        mRandom = new Random();
        mPosition = mRandom.nextInt(tipArray.length);
        // Shows the first tip and starts the 8-second rotation chain through updateTestTip.
        updateTestTip(mPosition);
        ecg_view = (EcgTesttingView) findViewById(R.id.ecg_view);
        dataArrayInt = new ArrayList<>();
        tv_count_down.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                doFinish();
                break;
            case R.id.body_help:
                Intent intent = new Intent(mContext, EcgHelpActivity.class);
                startActivity(intent);
                break;
            case R.id.Body_Start:
                testEcg();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    /**
     * While a test is running, the screen will not close through back or the back icon; only a
     * toast is shown.
     */
    private void doFinish() {
        if (isEcgTesting) {
            Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.Ecg_Test_Unfinish_tip), Toast.LENGTH_SHORT).show();
        } else {
            finish();
        }
    }

    private void updateTestTip(int mPosition) {
        bodyTestTips.setText(tipArray[mPosition]);
        // Each tip shown schedules the next update in 8 seconds, so the rotation keeps going for
        // as long as the handler accepts messages.
        mHandler.sendEmptyMessageDelayed(ECG_TEST_UPDATE_TIP_MSG, 8 * 1000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnregisterReceiver();
        // Cancels a running countdown so onFinish cannot post a timeout after the screen is gone.
        onStopTimerTask();
        if (mHandler != null) {
            mHandler.removeMessages(ECG_TEST_UPDATE_TIP_MSG);
            if (drawingRunnable != null) {
                mHandler.removeCallbacks(drawingRunnable);
            }
        }

    }

    @Override
    public void OnEcgTestStatusChange(boolean result, int status, String calendarTime) {
        LogEcg.i("HY result = " + result + ",status =" + status);
        switch (status) {
            case 0x4c:
                Message ecgTestStatus2 = new Message();
                ecgTestStatus2.what = ECG_TEST_STATUS_MSG;
                ecgTestStatus2.arg1 = result ? 1 : 0;//result true表示开始测试，false表示停止测试
                mHandler.sendMessage(ecgTestStatus2);
                break;
            case 0x4d:
                Message ecgTestStatus3 = new Message();
                ecgTestStatus3.what = ECG_TEST_RESULTS_MSG;
                ecgTestStatus3.obj = calendarTime;
                ecgTestStatus3.arg1 = result ? 1 : 0;// result == false 无异常，result == true 有异常，
                mHandler.sendMessage(ecgTestStatus3);
                break;
            case 0x4e:
                Message ecgTestStatus4 = new Message();
                ecgTestStatus4.what = ECG_TESTING_MSG;
                ecgTestStatus4.obj = calendarTime;
                ecgTestStatus4.arg1 = result ? 1 : 0;
                mHandler.sendMessage(ecgTestStatus4);
                break;
            case 0x4f:
                Message ecgTestStatus5 = new Message();
                ecgTestStatus5.what = ECG_TESTING_GET_OFF_MSG;
                mHandler.sendMessage(ecgTestStatus5);
                break;
            case 0x50:
                Message ecgTestStatus6 = new Message();
                ecgTestStatus6.what = ECG_TESTING_WEAR_MSG;
                mHandler.sendMessage(ecgTestStatus6);
                break;
        }
    }


    /**
     * Resets the timeout flag and starts a countdown only when none is running, so a repeated
     * start status does not restart the 60 seconds.
     */
    private void onStartTimerTask() {
        LogEcg.i("启动定时器 mTimeCount=" + mTimeCount);
        isTimeOut = false;
        if (mTimeCount == null) {
            // 62.5 seconds with 1-second ticks. The extra time lets the first ticks show 60 after
            // the minus-one and the clamp in onTick.
            mTimeCount = new TimeCount(62500, 1000);
            mTimeCount.start();
        }
    }

    /**
     * 倒计时计时器
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisFuture, long countDownInterval) {
            super(millisFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            if (!isFinishing()) {
                // Converts remaining milliseconds to seconds minus one. For example, a first tick
                // near 62500 gives 62 - 1 = 61, which is clamped to 60, and a tick at 30500 shows
                // 29.
                int time = (int) (l) / mTimeOutSecond - 1;
                if (time < 0) {
                    time = 0;
                }
                if (time > 60) {
                    time = 60;
                }
                tv_count_down.setText("" + time);
            }
        }

        @Override
        public void onFinish() {
            // Only logged elsewhere. The ECG_TEST_TIME_OUT handler calls onStopTimerTask, and that
            // is what sets mTimeCount to null so a later test can start a new timer.
            isTimeOut = true;
            LogEcg.i("60秒钟过去，已超时");
            Message msg = new Message();
            msg.what = ECG_TEST_TIME_OUT;
            mHandler.sendMessage(msg);
            if (mTimeCount != null) {
                mTimeCount.cancel();
            }
        }
    }//TimeCount

    /**
     * Sets mTimeCount to null so onStartTimerTask can create a new timer for the next test.
     */
    private void onStopTimerTask() {
        LogEcg.i("退出定时器");
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
    }

    /**
     * type 0 means disconnected, 1 means no result or a normal result, and 2 means an abnormal
     * result. Nothing is shown if the activity is already finishing.
     */
    private void showEcgTestDialog(final int type, final String calendarTime) {
        if (isFinishing()) {
            return;
        }
        EcgTestDialog.Builder builder = new EcgTestDialog.Builder(this);
        builder.setConfirmButton(new DialogInterface.OnClickListener() {// 确定按钮被点击了
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // For type 1, confirm opens the help screen. For type 2, confirm opens the report
                // for calendarTime and closes this screen.
                if (type == 1) {
                    startActivity(new Intent(mContext, EcgHelpActivity.class));
                } else if (type == 2) {//测试完成跳转到报告
                    Intent intent = new Intent(EcgTestingActivity.this, EcgReportActivity.class);
                    intent.putExtra("calendarTime", calendarTime);
                    intent.putExtra("from_test_activity", true);
                    startActivity(intent);
                    finish();
                }
            }
        });
        builder.setCancelButton(new DialogInterface.OnClickListener() {// 取消按钮被点击了
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // For type 2, cancel first calls changeEcgPerson on the stored record for
                // calendarTime with 1, then opens the same report as confirm.
                if (type == 2) {
                    UTESQLOperate.getInstance(mContext).changeEcgPerson(calendarTime, 1);
                    Intent intent = new Intent(EcgTestingActivity.this, EcgReportActivity.class);
                    intent.putExtra("calendarTime", calendarTime);
                    intent.putExtra("from_test_activity", true);
                    startActivity(intent);
                    finish();
                }
            }
        });
        builder.create().show();
        // Called after the dialog is shown, so the message for the given type is set on a dialog
        // that already exists.
        builder.updateMessage(type);
        // For types other than 2, the back and start buttons come back so the user can leave or
        // test again. A type-2 dialog always leaves the screen.
        if (type != 2) {
            back.setVisibility(View.VISIBLE);
            Body_Start.setVisibility(View.VISIBLE);
        }
    }

    private void testEcg() {
        // Checks the saved connection flag. When the band is not connected, only a toast is shown
        // and the screen state does not change.
        if (SPUtil.getInstance().getBleConnectStatus()) {
            dataArrayInt = new ArrayList<>();
            dataSource = new ArrayList<>();
            // When sync-click is enabled, the start command is written at once. Otherwise index 57
            // is added to SyncParameterUtils' command list.
            if (GlobalVariable.SYNC_CLICK_ENABLE) {
                WriteCommandToBLE.getInstance(mContext).startEcgTest();
            } else {
                SyncParameterUtils.getInstance(mContext).addCommandIndex(57);
            }
            // Hides back and start while the command is pending. They come back only through
            // showEcgTestDialog.
            back.setVisibility(View.INVISIBLE);
            Body_Start.setVisibility(View.INVISIBLE);
        } else {
            Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.please_connect_bracelet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 注册广播
     */
    private void mRegisterReceiver() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_gatt_connect_failure_dizo");
        registerReceiver(mReceiver, intentFilter);
    }

    /**
     * 注销广播
     */
    private void mUnregisterReceiver() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            LogEcg.d(TAG, "action =" + action);

            // 蓝牙连接失败
            if ("action_gatt_connect_failure_dizo".equals(action)) {
                // A connection failure outside a test is only logged, so no dialog appears when
                // the screen is idle.
                if (isEcgTesting) {
                    Message msg = new Message();
                    msg.what = BLUETOOTH_DISCONNECT_MSG;
                    mHandler.sendMessage(msg);
                }
            }
        }
    };

    /**
     * True while the drawing loop is scheduled or running. It stops updateEcgView from starting a
     * second loop.
     */
    private boolean isStart = false;

    /**
     * 追加采样数据，必要时开始绘图
     *
     * @param ecgString
     */
    private void updateEcgView(String ecgString) {
        // Decodes the sampling string into values and adds them to the running list. The first
        // batch after the loop has stopped restarts drawing from the current count.
        ArrayList<Double> dataArrayInt1 = EcgUtil.getInstance().dealEcgSamplingData(ecgString);
        dataArrayInt.addAll(dataArrayInt1);
        if (!isStart) {
            LogEcg.i(TAG, "开始第一次绘图");
            isStart = true;
            startDrawing();
        }
    }

    private void startDrawing() {
        // The first chunk is drawn 100 ms later. drawingRunnable then schedules itself at the same
        // interval.
        mHandler.postDelayed(drawingRunnable, 100);
    }

    /**
     * Resets the chunk index and the shown data, and cancels any pending frame. The next test
     * therefore draws from sample 0 on a cleared view.
     */
    private void stopDrawing() {
        isStart = false;
        count = 0;
        if (drawingRunnable != null) {
            mHandler.removeCallbacks(drawingRunnable);
        }
        dataSource = new ArrayList<>();
    }

    /**
     * Samples handed to the view so far; it grows by nine per frame.
     */
    private ArrayList<Double> dataSource;
    private int count = 0;
    Runnable drawingRunnable = new Runnable() {

        @Override
        public void run() {
            // Draws only when chunk count is full. With 27 samples, size is 3: counts 0 and 1 draw
            // and repost, and count 2 draws samples 18 to 26, moves count to 3 and stops until 36
            // samples exist.
            if (dataArrayInt.size() >= 9 * (count + 1)) {
                int size = dataArrayInt.size() / 9;
                dataSource.addAll(dataArrayInt.subList(count * 9, 9 * (count + 1)));
                ecg_view.setData(dataSource);
                // When the last full chunk is reached, count is advanced past it and isStart is
                // cleared. The next call to updateEcgView then restarts the loop from the next chunk.
                if (count < (size - 1)) {
                    count++;
                    mHandler.postDelayed(this, 100);
                } else {
                    LogEcg.i(TAG, "数据太少 被绘完了 等待下一次");
                    count++;
                    isStart = false;
                }
            } else {
                LogEcg.i(TAG, "数据太少");
                // A partial chunk waits. isStart is cleared so the next updateEcgView restarts the
                // loop once more samples arrive.
                isStart = false;
            }
        }
    };

    /**
     * May be called off the main thread, so the rate is passed to the handler in arg1 instead of
     * being set on the view directly.
     */
    RTHrCallBack mRTHrCallBack = new RTHrCallBack() {
        @Override
        public void sendValue(int rateValue) {
            LogEcg.i(TAG, "心电测试  心率值=" + rateValue);
            Message msg = new Message();
            msg.what = ECG_UPDATE_RATE_VALUE;
            msg.arg1 = rateValue;
            mHandler.sendMessage(msg);
        }
    };
}
