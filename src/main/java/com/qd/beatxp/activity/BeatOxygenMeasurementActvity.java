/*
 * Runs one blood-oxygen measurement on a connected band and shows its result. onCreate registers a
 * broadcast receiver, sets itself as the BLE service's oxygen listener and posts UPDATE_UI_MSG;
 * mHandler then switches the layout to its testing look and sends the start command. Device
 * results arrive through onTestResult and broadcasts through mReceiver, and both become messages
 * on mHandler, which is where views and the two state fields, mStatus and UIStatus, change. A
 * 120-second MyCount timer drives the progress ring and clock, and closes the screen if no result
 * comes in time.
 */
package com.qd.beatxp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.customview.CircleSeekBar;
import com.qd.beatxp.pedometer.oxygen.OxygenInfo;
import com.qd.beatxp.pedometer.oxygen.OxygenRealListener;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogMood;
import com.yc.pedometer.sports.device.Utils;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

/**
 * 氧气测量
 */
public class BeatOxygenMeasurementActvity extends BaseActivity implements View.OnClickListener, OxygenRealListener {
    private ImageView back;
    private RelativeLayout rl_all;
    private TextView realValue;
    private ImageView showDateDialog;
    private Context mContext;
    private UTESQLOperate mySQLOperate;
    private IntentFilter mFilter;
    private String TAG = "OxygenDetailsActivity";
    private Button start_test;
    private AnimationDrawable animation;
    private RelativeLayout rl_static_dynamic_anim;
    private TextView tv_stop_test;
    private ImageView animIv;
    private LinearLayout real_layout;
    private TextView suecce_text;
    private CircleSeekBar circleBar;

    private LinearLayout ll_testting_layout;
    private LinearLayout ll_top_real;

    /**
     * Screen states passed to updateUiStatus and kept in UIStatus; doFinish reads UIStatus to
     * decide whether leaving is allowed.
     */
    private final int STATUS_NORMAL = 0;
    private final int STATUS_TESTING = 1;
    private final int STATUS_TEST_SUCCESS = 2;
    private final int STATUS_TEST_FAIL = 3;

    /**
     * Tracks whether a start command has been sent: measureMethod and the start button set it to
     * STATUS_TESTTING when they start a test and back to STATUS_NORMAL when they stop one.
     */
    private int mStatus = STATUS_NORMAL;

    /**
     * Value stored in mStatus while a test runs; it is compared only against mStatus, not against
     * UIStatus.
     */
    private final int STATUS_TESTTING = 2;
    private final int UPDATE_UI_MSG = 10;

    /**
     * Step shown on circleBar, advanced once per MyCount tick and reset to zero by cancelTimer.
     */
    private int progress = 0;
    /**
     * 0:退出
     * 1:测试中
     * 2:Test Success
     * 3:Test Fail
     */
    private int UIStatus = 0;

    /**
     * msg.what codes that onTestResult builds from the device's test value; they share mHandler
     * with UPDATE_UI_MSG, so the numbers must stay distinct.
     */
    public static final int OXYGEN_TEST_STOP_NO_VALUE_MSG = 0;
    public static final int OXYGEN_TEST_STOP_HAS_VALUE_MSG = 1;
    public static final int OXYGEN_TEST_START_NO_VALUE_MSG = 2;
    public static final int OXYGEN_TEST_START_HAS_VALUE_MSG = 3;

    public static final int OXYGEN_TEST_TIME_OUT_MSG = 4;


    public static final int BLUETOOTH_DISCONNET_MSG = 5;
    private TextView tv_test_time;

    /**
     * Registered in onCreate and unregistered in onDestroy; it only forwards both actions to
     * mHandler.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            String action = intent.getAction();
            if (action.equals("oxygen_calendar_action_dizo")) {

                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
            } else if (action.equals("action_gatt_connect_failure_dizo")) {
                // A dropped connection counts as a failure only while the button still shows the
                // testing text, so a drop after success or failure leaves the screen as it is.
                if (start_test.getText().equals(StringUtil.getInstance().getStringResources(R.string.body_temperature_testting))) {
                    //测量过程中蓝牙连接断开
                    mHandler.sendEmptyMessage(BLUETOOTH_DISCONNET_MSG);
                }
            }
        }


    };

    /**
     * Built with the no-argument constructor, so it runs on the thread that created the activity.
     * Codes with no case, and the empty cases, do nothing.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                case UPDATE_UI_MSG: {
                    updateUiStatus(STATUS_TESTING);
                    // measureMethod toggles, so a second UPDATE_UI_MSG while mStatus is
                    // STATUS_TESTTING sends the stop command while the layout is still set to
                    // testing.
                    measureMethod();

                }

                break;
                case OXYGEN_TEST_STOP_NO_VALUE_MSG:

                    break;

                case OXYGEN_TEST_STOP_HAS_VALUE_MSG:
                    //这里获取到了氧气测量结果
                    OxygenInfo oxygenInfo = (OxygenInfo) msg.obj;
                    // A finished test with value 0 counts as no reading: a reason toast is shown
                    // and the screen closes instead of showing success.
                    if (oxygenInfo.getOxygenValue() == 0) {
                        Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.mood_ending_reason_4));
                        finish();
                    } else {
                        updateUiStatus(STATUS_TEST_SUCCESS);
                        //这里把之前的值清零
                        resetRealData();
                        updateRealData(oxygenInfo.getOxygenValue());
                        // mStatus stays at STATUS_TESTTING after success; the button now shows the
                        // success text, so its click closes the screen rather than reaching the
                        // start/stop toggle.
                        mStatus = STATUS_TESTTING;
                    }

                    break;

                case OXYGEN_TEST_START_HAS_VALUE_MSG:

                    break;

                case OXYGEN_TEST_TIME_OUT_MSG:

                    break;

                // Switches to the fail layout, which stops the timer and animations and puts the
                // start text back on the button, and clears mStatus so the next click sends a
                // start.
                case BLUETOOTH_DISCONNET_MSG:
                    updateUiStatus(STATUS_TEST_FAIL);
                    mStatus = STATUS_NORMAL;
                    break;


            }

            super.handleMessage(msg);
        }

        ;
    };


    /**
     * Puts the gang_gang string in place of any earlier reading before a new value is written.
     */
    private void resetRealData() {
        realValue.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
    }


    /**
     * Sends start or stop depending on mStatus, only when SPUtil reports a connected band;
     * otherwise it only shows a toast and leaves mStatus unchanged. When
     * GlobalVariable.SYNC_CLICK_ENABLE is false the command is queued by index through
     * SyncParameterUtils, 96 for start and 97 for stop.
     */
    private void measureMethod() {
        if (SPUtil.getInstance().getBleConnectStatus()) {

            if (mStatus != STATUS_TESTTING) {
                start_test.setText(StringUtil.getInstance().getStringResources(R.string.body_temperature_testting));
                mStatus = STATUS_TESTTING;
                if (GlobalVariable.SYNC_CLICK_ENABLE) {
                    WriteCommandToBLE.getInstance(mContext).startOxygenTest();
                } else {
                    SyncParameterUtils.getInstance(mContext).addCommandIndex(96);
                }
            } else {
                mStatus = STATUS_NORMAL;
                if (GlobalVariable.SYNC_CLICK_ENABLE) {
                    WriteCommandToBLE.getInstance(mContext).stopOxygenTest();
                } else {
                    SyncParameterUtils.getInstance(mContext).addCommandIndex(97);
                }
            }
        } else {
            Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.please_connect_bracelet), Toast.LENGTH_SHORT).show();
        }
    }


    private void updateUiStatus(int STATUS) {
        this.UIStatus = STATUS;
        switch (STATUS) {
            case STATUS_NORMAL:
                finish();
                break;
            case STATUS_TESTING:
                rl_static_dynamic_anim.setVisibility(View.VISIBLE);
                start_test.setVisibility(View.VISIBLE);
                ll_testting_layout.setVisibility(View.VISIBLE);
                real_layout.setVisibility(View.GONE);
                tv_test_time.setVisibility(View.VISIBLE);
                animIv.setVisibility(View.VISIBLE);
                start_test.setText(StringUtil.getInstance().getStringResources(R.string.body_temperature_testting));
                tv_stop_test.setText(getString(R.string.keep_still));
                startAnimation();
                break;
            case STATUS_TEST_SUCCESS:

                rl_static_dynamic_anim.setVisibility(View.VISIBLE);
                animIv.setVisibility(View.GONE);
                real_layout.setVisibility(View.VISIBLE);
                tv_test_time.setVisibility(View.GONE);
                ll_testting_layout.setVisibility(View.VISIBLE);
                suecce_text.setText(StringUtil.getInstance().getStringResources(R.string.Body_Test_Success));
                start_test.setVisibility(View.VISIBLE);
                start_test.setText(StringUtil.getInstance().getStringResources(R.string.Body_Test_Success));
                tv_stop_test.setText("");
                stopAnimation();


                break;
            case STATUS_TEST_FAIL:

                // INVISIBLE, not GONE, keeps the animation area's space so the layout does not
                // shift.
                rl_static_dynamic_anim.setVisibility(View.INVISIBLE);
                start_test.setVisibility(View.VISIBLE);
                start_test.setText(StringUtil.getInstance().getStringResources(R.string.start_test));
                stopAnimation();


                break;


        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oxygen_measurement);
        this.mContext = getApplicationContext();
        mfindViewById();
        mFilter = new IntentFilter();
        mFilter.addAction("oxygen_calendar_action_dizo");
        mFilter.addAction("action_gatt_connect_failure_dizo");
        registerReceiver(mReceiver, mFilter);


        mySQLOperate = UTESQLOperate.getInstance(mContext);
        BluetoothLeService bleService = BLEServiceOperate.getInstance(mContext).getBleService();
        // Without a BLE service no listener is set, so no device result reaches this screen.
        if (bleService != null) {
            bleService.setOxygenListener(this);
        }

        GlobalVariable.rateDayPageCount = 0;
        mStatus = STATUS_NORMAL;
        // Posted rather than handled directly, so the testing layout and start command run on a
        // later pass of the main loop, after onCreate returns.
        mHandler.sendEmptyMessage(UPDATE_UI_MSG);

    }

    private void mfindViewById() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        rl_all = (RelativeLayout) findViewById(R.id.rl_all);
        showDateDialog = (ImageView) findViewById(R.id.showDateDialog);
        showDateDialog.setOnClickListener(this);
        start_test = (Button) findViewById(R.id.start_test);
        start_test.setOnClickListener(this);
        rl_static_dynamic_anim = (RelativeLayout) findViewById(R.id.rl_static_dynamic_anim);

        rl_all = (RelativeLayout) findViewById(R.id.rl_all);
        ll_testting_layout = (LinearLayout) findViewById(R.id.ll_testting_layout);

        tv_test_time = (TextView) findViewById(R.id.tv_test_time);
        circleBar = (CircleSeekBar) findViewById(R.id.circleBar);
        animIv = (ImageView) findViewById(R.id.anim);
        suecce_text = (TextView) findViewById(R.id.suecce_text);
        showDateDialog = (ImageView) findViewById(R.id.showDateDialog);
        real_layout = (LinearLayout) findViewById(R.id.real_layout);
        showDateDialog.setOnClickListener(this);

        circleBar.setBgPaint(R.color.oxygen_line_color);
        circleBar.setCircleLineColor(R.color.oxygen_color);

        realValue = (TextView) findViewById(R.id.real_value);
        tv_stop_test = (TextView) findViewById(R.id.tv_stop_test);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back:
                doFinish();
                break;

            case R.id.showDateDialog:
                doFinish();

                break;
            case R.id.start_test:

                // The button's text doubles as its state: the success text closes, the testing
                // text goes through doFinish, which refuses during a test, and any other text,
                // such as after a failure, runs the start/stop toggle.
                final String btnText = start_test.getText().toString();

                if (btnText.equals(StringUtil.getInstance().getStringResources(R.string.Body_Test_Success))) {
                    finish();
                } else if (btnText.equals(StringUtil.getInstance().getStringResources(R.string.body_temperature_testting))) {
                    doFinish();
                } else {

                    // Same start/stop logic as measureMethod; it changes the button text and sends
                    // the command but does not call updateUiStatus, so layout, timer and
                    // animations stay as the fail state left them.
                    if (SPUtil.getInstance().getBleConnectStatus()) {

                        if (mStatus != STATUS_TESTTING) {
                            start_test.setText(StringUtil.getInstance().getStringResources(R.string.body_temperature_testting));
                            mStatus = STATUS_TESTTING;
                            if (GlobalVariable.SYNC_CLICK_ENABLE) {
                                WriteCommandToBLE.getInstance(mContext).startOxygenTest();
                            } else {
                                SyncParameterUtils.getInstance(mContext).addCommandIndex(96);
                            }
                        } else {
                            mStatus = STATUS_NORMAL;
                            if (GlobalVariable.SYNC_CLICK_ENABLE) {
                                WriteCommandToBLE.getInstance(mContext).stopOxygenTest();
                            } else {
                                SyncParameterUtils.getInstance(mContext).addCommandIndex(97);
                            }
                        }
                    } else {
                        Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.please_connect_bracelet), Toast.LENGTH_SHORT).show();
                    }


                }

                break;
        }
    }

    @Override
    public void onTestResult(int testValue, OxygenInfo oxygenInfo) {
        // A new Message has what 0, so a test value outside 0 to 4 is posted as
        // OXYGEN_TEST_STOP_NO_VALUE_MSG, which the handler ignores.
        Message msg = new Message();

        if (testValue == 3)//测试开始，有值返回
        {
            msg.what = OXYGEN_TEST_START_HAS_VALUE_MSG;
            msg.obj = oxygenInfo;
        } else if (testValue == 2)//测试开始，无值返回
        {
            msg.what = OXYGEN_TEST_START_NO_VALUE_MSG;
        } else if (testValue == 1)//测试结束，有值返回
        {
            msg.what = OXYGEN_TEST_STOP_HAS_VALUE_MSG;
            msg.obj = oxygenInfo;
        } else if (testValue == 0)//测试结束，无值返回
        {
            msg.what = OXYGEN_TEST_STOP_NO_VALUE_MSG;
        } else if (testValue == 4)//测试超时
        {
            msg.what = OXYGEN_TEST_TIME_OUT_MSG;
        }

        mHandler.sendMessage(msg);
    }




    //更新实时血氧数据
    private void updateRealData(int oxygen_value) {
        // Zero or negative values leave the text as it was.
        if (oxygen_value > 0) {
            realValue.setText(String.valueOf(oxygen_value));
        }
    }


    @Override
    public void onBackPressed() {
        doFinish();
    }

    /**
     * UIStatus 1 is STATUS_TESTING: back, the close icon and the testing button then only show a
     * wait toast; every other state closes the screen.
     */
    private void doFinish() {

        if (UIStatus == 1) {
            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.body_temperature_testting_wait));
        } else if (UIStatus == 2) {

            finish();
        } else {
            finish();
        }

    }


    private MyCount mc;

    /**
     * Counts down TIME_OUT in one-second steps; started by startTimer, cancelled and dropped by
     * cancelTimer.
     */
    private class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (!isFinishing()) {


                // Keeps progress in 1 to 60: at 60 it is set to 0 and then incremented, so the
                // tick after 60 shows 1.
                if (progress >= 60) {
                    progress = 0;
                }
                progress++;

                circleBar.setProgerss(progress);

                // The cast applies before the division; with 119,500 ms left this gives 119
                // seconds, which CalendarUtil formats for tv_test_time.
                int second = (int) millisUntilFinished / 1000;
                if (second < 0) {
                    second = 0;
                }


                updateTestTime(second);
            }
        }


        @Override
        public void onFinish() {
            // Reached only if cancelTimer did not run within TIME_OUT, meaning no success, failure
            // or destroy in 120 seconds; the screen closes with the timeout reason.
            finish();
            Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.mood_ending_reason_3));


        }
    }

    /**
     * 120,000 ms; with a 1,000 ms interval the timer ticks about 120 times.
     */
    public final int TIME_OUT = 120 * 1000;


    private void updateTestTime(int second) {
        tv_test_time.setText(CalendarUtil.getMinSecStringInSecond(second));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver in onCreate; stopAnimation also cancels the timer so
        // onFinish cannot fire after the screen is gone.
        unregisterReceiver(mReceiver);
        stopAnimation();

    }

    private AnimationDrawable animation2;

    /**
     * Starts the countdown and plays animation1 as animIv's background, tinted with a
     * LightingColorFilter.
     */
    private void startAnimation() {
        startTimer();
        Drawable drawable = getResources().getDrawable(R.drawable.animation1);
        drawable.setColorFilter(new LightingColorFilter(0xFF0000FF, 0x70DB93));
        animIv.setBackground(drawable);
        animation = (AnimationDrawable) animIv.getBackground();
        animation.start();

        // After 1,500 ms the first animation is stopped and animation2, tinted the same way, takes
        // its place.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (animation.isRunning()) {
                    animation.stop();
                }
                Drawable drawable = getResources().getDrawable(R.drawable.animation2);
                drawable.setColorFilter(new LightingColorFilter(0xFF0000FF, 0x70DB93));
                animIv.setBackground(drawable);
                animation2 = (AnimationDrawable) animIv.getBackground();
                animation2.start();
            }
        }, 1500);


    }


    /**
     * Shared by the success, fail and destroy paths: it cancels the timer, stops whichever of the
     * two animations is running and empties the ring.
     */
    private void stopAnimation() {
        cancelTimer();
        if (animation != null && animation.isRunning()) {
            animation.stop();
            LogMood.i("animation stop");
        }

        if (animation2 != null && animation2.isRunning()) {
            animation2.stop();
            LogMood.i("animation2 stop");
        }
        circleBar.setProgerss(0);

    }


    /**
     * mc doubles as the running flag, so repeated calls keep one countdown instead of restarting
     * it.
     */
    private void startTimer() {
        if (mc == null) {
            mc = new MyCount(TIME_OUT, 1000);
            mc.start();
        }
    }


    /**
     * Setting mc to null lets the next startTimer create a fresh timer from the full TIME_OUT.
     */
    private void cancelTimer() {
        progress = 0;
        if (mc != null) {
            mc.cancel();
            mc = null;
        }
    }


}
