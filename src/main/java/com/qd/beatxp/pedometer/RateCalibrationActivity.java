/*
 * Runs the screen that asks the connected band to calibrate its heart-rate reading, or to go back
 * to its default calibration. The screen registers itself as the BLE service's calibration
 * listener. Each status the service reports is posted to mHandler, which does all dialog work on
 * the main thread. A progress status opens a dialog and starts a 10-second timer. Success, or a
 * timeout raised by the timer, shows a result and closes the dialog 500 ms later. Neither button
 * sends anything while the band is disconnected; if SYNC_CLICK_ENABLE is false, the command is
 * queued by index instead of sent at once.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.CustomCardProgressDialog;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.listener.RateCalibrationListener;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

import java.util.Timer;
import java.util.TimerTask;

public class RateCalibrationActivity extends BaseActivity implements
        View.OnClickListener, RateCalibrationListener {

    private Context mContext = null;

    private final String TAG = "RateCalibration";
    /**
     * onRateCalibrationStatus posts the reported state unchanged as msg.what, so these values are
     * compared directly with the service's status codes. CALIBRATION_TIME_OUT is also posted by
     * the local timer, and DISMISS_DIALOG_PROGRESS_MSG is only posted by this handler.
     */
    private final int CALIBRATION_OK = 0;
    private final int SHOW_DIALOG_PROGRESS_MSG = 1;
    private final int DISMISS_DIALOG_PROGRESS_MSG = 2;
    private final int CALIBRATION_TIME_OUT = 3;
    private final int CALIBRATION_DEFAULT = 253;
    private CustomCardProgressDialog.Builder mCustomCardProgressDialog = null;
    /**
     * Created in a field initializer, so it binds to the thread that builds the activity, which is
     * the main thread; timer and service callbacks reach the UI only through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LogUtils.i(TAG, "msg.what =" + msg.what);
            switch (msg.what) {
                case CALIBRATION_OK:
                    LogUtils.i(TAG, "0000isTimeOut =" + isTimeOut);
                    // The completed text is shown only if the timer has not already fired. Either
                    // way a dismiss is scheduled 500 ms later, so the final text stays visible
                    // briefly.
                    if (!isTimeOut && mCustomCardProgressDialog != null) {
                        mCustomCardProgressDialog.stopAmin();
                        mCustomCardProgressDialog.setMessage(StringUtil.getInstance().
                                getStringResources(R.string.calibration_completed));
                        mCustomCardProgressDialog.setIcon(true);
                    }
                    Message message0 = new Message();
                    message0.what = DISMISS_DIALOG_PROGRESS_MSG;
                    mHandler.sendMessageDelayed(message0, 500);
                    break;
                case SHOW_DIALOG_PROGRESS_MSG:
                    startProgressDialog();
                    break;
                case DISMISS_DIALOG_PROGRESS_MSG:
                    LogUtils.i(TAG, "对话框消失");
                    dismissProgressDialog();
                    break;
                case CALIBRATION_TIME_OUT:
                    LogUtils.i(TAG, "3333isTimeOut =" + isTimeOut);
                    if (mCustomCardProgressDialog != null) {
                        mCustomCardProgressDialog.stopAmin();
                        // The timed-out text is written only when isTimeOut is set, which only the
                        // timer task does before it posts this message.
                        if (isTimeOut) {
                            mCustomCardProgressDialog.setMessage(StringUtil.getInstance().
                                    getStringResources(R.string.calibration_timed_out));
                            mCustomCardProgressDialog.setIcon(false);
                        }
                    }
                    Message message3 = new Message();
                    message3.what = DISMISS_DIALOG_PROGRESS_MSG;
                    mHandler.sendMessageDelayed(message3, 500);
                    break;
                // Acknowledges a default-calibration reset with a brief check-mark dialog, using
                // state 28.
                case CALIBRATION_DEFAULT:
                    showAlphaDismissDialog(28);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Written on the Timer's background thread and read on the main thread in handleMessage.
     */
    private boolean isTimeOut = false;// 超时
    private Timer mTimer = null;// 定时器，超时未收到响应则提示
    /**
     * Milliseconds, so 10000 is 10 s; a value of 0 or less makes onStartTimerTask schedule
     * nothing.
     */
    private int mTimeOut = 10000;// 定时器时间基准

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_calibration);
        init();
        initView();
    }

    private void init() {
        mContext = getApplicationContext();
    }

    //初始化定义布局
    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).
                setText(StringUtil.getInstance().getStringResources(R.string.heart_rate_detection_and_calibration));
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.btn_detection_calibration).setOnClickListener(this);
        findViewById(R.id.calibration_default).setOnClickListener(this);

        // The listener is only attached if the service already exists here; if it is null, no
        // calibration status ever reaches this screen.
        BluetoothLeService mBluetoothLeService = BLEServiceOperate.getInstance(mContext).getBleService();
        if (mBluetoothLeService != null) {
            mBluetoothLeService.setRateCalibrationListener(this);
        } else {
            LogUtils.i(TAG, "GT mBluetoothLeService==null");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared so the service stops calling back into this closed screen.
        BluetoothLeService mBluetoothLeService = BLEServiceOperate.getInstance(mContext).getBleService();
        if (mBluetoothLeService != null) {
            mBluetoothLeService.setRateCalibrationListener(null);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_detection_calibration:
                // Calibration is queued as index 43 and the default reset as index 45 when
                // SYNC_CLICK_ENABLE is false.
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    // 生理指标校准帧
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        WriteCommandToBLE.getInstance(mContext)
                                .startRateCalibration();
                    } else {
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(43);
                    }

                } else {
                    // State 1 tells the user the band is still connecting or not connected.
                    showAlphaDismissDialog(1);
                }
                break;
            case R.id.calibration_default:
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        WriteCommandToBLE.getInstance(mContext)
                                .defaultRateCalibration();
                    } else {
                        SyncParameterUtils.getInstance(mContext)
                                .addCommandIndex(45);
                    }
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
        }
    }

    /**
     * The state code chooses the message and icon. State 28 also shortens the animation to 500 ms,
     * which has to be set before create(). The dialog is shown first and its content filled in
     * afterward.
     */
    private void showAlphaDismissDialog(int state) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);
        if (state == 28) {
            builder.setAnimDuration(500);
        }
        builder.create().show();
        switch (state) {
            case 4:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
                break;
            case 1:
                builder.setMessage(GlobalVariable.CONNECTION_STATUS == 1 ? StringUtil.getInstance()
                        .getStringResources(R.string.YC_Dolen_connecting) :
                        StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble));
                break;
            case 21:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.rate_detecting));
                break;
            case 5:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.setting_successful));
                builder.setImageRes(R.drawable.icon_gou);
                break;
            case 28:
                builder.setMessageVisible(false);
                builder.setImageRes(R.drawable.icon_gou);
                break;
        }

    }

    @Override
    public void onRateCalibrationStatus(int state) {
        LogUtils.i(TAG, "onRateCalibrationStatus status=" + state);

        // Called by the BLE service; states with no matching case in the handler are only logged.
        Message msg = new Message();
        msg.what = state;
        mHandler.sendMessage(msg);
    }

    // 显示校准进度对话框
    private void startProgressDialog() {
        if (mCustomCardProgressDialog == null) {
            // Built only while no dialog exists, so repeated progress statuses do not stack
            // dialogs.
            mCustomCardProgressDialog = new CustomCardProgressDialog.Builder(RateCalibrationActivity.this);
            mCustomCardProgressDialog.create().show();
            mCustomCardProgressDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.aligning));
        }
        // Each call cancels the old mTimer before replacing it, so a second progress status
        // leaves only the new timer pending.
        onStartTimerTask();
    }

    // 隐藏对话框
    private void dismissProgressDialog() {
        if (mCustomCardProgressDialog != null) {
            mCustomCardProgressDialog.dismissDialog();
            // Clearing the reference lets the next progress status build a fresh dialog. Stopping
            // the timer keeps a late timeout from firing against a closed dialog.
            mCustomCardProgressDialog = null;
        }
        onStopTimerTask();
    }

    private void onStartTimerTask() {
        LogUtils.i(TAG, "启动定时器");
        // Reset before scheduling, so a timeout from an earlier run cannot suppress the completed
        // text of this one.
        isTimeOut = false;

        if (mTimeOut > 0) {
            onStopTimerTask();
            mTimer = new Timer();
            // Runs on the Timer thread. It sets the flag, sends the stop command to the band, and
            // posts CALIBRATION_TIME_OUT, which the handler turns into the timed-out text and a
            // dismiss 500 ms later.
            TimerTask mTimerTask = new TimerTask() {
                public void run() {
                    isTimeOut = true;
                    WriteCommandToBLE.getInstance(mContext).stopRateCalibration();
                    LogUtils.i(TAG, "10秒钟过去，已超时，应用端主动发送停止校准指令");
                    Message msg = new Message();
                    msg.what = CALIBRATION_TIME_OUT;
                    mHandler.sendMessage(msg);
                }
            };

            mTimer.schedule(mTimerTask, mTimeOut);
        }
    }

    private void onStopTimerTask() {
        LogUtils.i(TAG, "退出定时器");
        if (mTimer != null) {
            // A cancelled Timer cannot be rescheduled, which is why each start creates a new
            // Timer.
            mTimer.cancel();
            mTimer = null;
        }
    }
}
