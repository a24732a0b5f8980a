/*
 * Runs a blood-pressure calibration screen. Tapping the start area while a band is connected sends
 * a start command and starts a 60-second countdown, a progress ring and a two-stage animation. The
 * BLE service reports results through onCSBPBleListener, which only stores data and posts codes to
 * mHandler, so screen changes happen in handleMessage. On success the user edits the high and low
 * values in a dialog. Submitting saves them, uploads the last reading's PM data in an AsyncTask
 * and, if that works, writes the stored CO hex bytes to the band, whose reply leads to a success
 * or resubmit dialog. The bp_start label text also serves as the "calibrating" flag that both back
 * paths check.
 */
package com.qd.beatxp.pedometer;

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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qd.beatxp.pedometer.customview.BpCalibrateStatusDialog;
import com.qd.beatxp.pedometer.customview.BpCalibrateValueDialog;
import com.qd.beatxp.pedometer.customview.CircleSeekBar;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.column.PedometerUtils;
import com.yc.pedometer.info.CSBPBleInfo;
import com.yc.pedometer.listener.CSBPBleListener;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.CSUtils;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.GBUtils;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

import java.util.List;

public class BpCalibrateActivity extends BaseActivity implements View.OnClickListener, CSBPBleListener {
    /**
     * Used only as the log tag in MyCount.onFinish.
     */
    private String TAG="IU";
    private Context mContext;
    private CircleSeekBar circleBar;
    private TextView bp_high_pressure;
    private TextView bp_low_pressure;
    private TextView bp_start;
    private ImageView animIv;
    private AnimationDrawable animation;
    private AnimationDrawable animation2;
    /**
     * Non-null only while a countdown exists. startCalibrate checks it so a second start does not
     * create a second timer, and cancelTimer nulls it.
     */
    private MyCount mc;
    private ImageView back;
    private IntentFilter mFilter;
    /**
     * Seconds ticked in the current countdown, kept in 1..60 by MyCount.onTick and drawn onto
     * circleBar.
     */
    private int progress = 0;
    /**
     * Message codes for mHandler. The BLE callback, the countdown and the upload task all post
     * these instead of touching views themselves.
     */
    private final int CALIBRATE_SUCCESS = 1;
    private final int CALIBRATE_FAILED = 2;
    private final int SUBMIT_CALIBRATE_PARAM = 3;
    private final int SEND_CO_PARAM_TO_BLE = 4;
    private final int SEND_CO_PARAM_TO_BLE_SUCCESS = 5;
    private final int SEND_CO_PARAM_TO_BLE_FAILED = 6;
    private final int BLE_STOP_CALIBRATE = 7;
    private RelativeLayout layout_start;
    /**
     * Filled by onCSBPBleListener on success, before CALIBRATE_SUCCESS is posted, and read later
     * by submitCalibrateTask.
     */
    private List<CSBPBleInfo> csBPList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bp_calibrate);
        mContext = getApplicationContext();
        mfindViewById();

        // If the service is null no calibration callbacks arrive, and only the countdown's
        // onFinish can end an attempt, with CALIBRATE_FAILED.
        BluetoothLeService mService = BLEServiceOperate.getInstance(mContext).getBleService();
        if (mService != null) {
            mService.setCSBPBleListener(this);
        }
        registerBroadcastReceiver();

        // Seeds the edit buffers from the saved values so that submitting the dialog without
        // typing reuses the last saved pair, not the "--" field defaults.
        new_editText_1 = SPUtil.getInstance().getBpCalibrateHighPressureValue();
        new_editText_2 = SPUtil.getInstance().getBpCalibrateLowPressureValue();
    }

    private void mfindViewById() {
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        circleBar = findViewById(R.id.circleBar);
        bp_high_pressure = findViewById(R.id.bp_high_pressure);
        bp_low_pressure = findViewById(R.id.bp_low_pressure);
        bp_start = findViewById(R.id.bp_start);
        layout_start = findViewById(R.id.layout_start);
        layout_start.setOnClickListener(this);
        animIv = findViewById(R.id.anim);
        // Shows the last saved calibration values before any new attempt.
        bp_high_pressure.setText(SPUtil.getInstance().getBpCalibrateHighPressureValue());
        bp_low_pressure.setText(SPUtil.getInstance().getBpCalibrateLowPressureValue());
    }

    /**
     * 注册广播接收器
     */
    private void registerBroadcastReceiver() {
        mFilter = new IntentFilter();
        // Paired with unregisterReceiver in onDestroy. unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered, so the two must stay
        // together.
        registerReceiver(mBroadcastReceiver, mFilter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                doFinish();
                break;
            case R.id.layout_start:
                // Connection is checked first. Only then does BP_CLICK_ENABLE choose between
                // starting and showing the bp_detecting toast.
                if(SPUtil.getInstance().getBleConnectStatus()){
                    if (GlobalVariable.BP_CLICK_ENABLE) {
                        // When SYNC_CLICK_ENABLE is false the start command is not written now but
                        // handed to SyncParameterUtils as index 115. Either way the screen enters
                        // the calibrating state at once, without waiting for the band to
                        // acknowledge.
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            WriteCommandToBLE.getInstance(mContext).cSBpStartCalibration();
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(115);
                        }
                        startCalibrate(true);
                    } else {
                        Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.bp_detecting), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.please_connect_bracelet), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 停止当前标定
     */
    private void stopResponsePM() {
        // Same pattern as the start command: a direct write, or index 116 handed to
        // SyncParameterUtils.
        if (GlobalVariable.SYNC_CLICK_ENABLE) {
            WriteCommandToBLE.getInstance(mContext).cSBpStopCalibration();
        } else {
            SyncParameterUtils.getInstance(mContext).addCommandIndex(116);
        }
    }

    @Override
    public void onCSBPBleListener(int status, List<CSBPBleInfo> csBPList) {
        // Maps band status codes to handler messages. 5 succeeds only with at least five entries
        // (a list of 4 gives CALIBRATE_FAILED). 6 and 10 fail. 7 and 8 report the CO write. 9
        // closes the screen. Any other status is ignored.
        if (status == 5) {
            if (csBPList != null && csBPList.size() >= 5) {
                LogUtils.i("标定成功");
                SPUtil.getInstance().setBpCalibrateEndTime(CalendarUtil.getTimeStamp());
                // The list must be stored before the message is posted, because the success path
                // ends in an upload task that reads this field.
                this.csBPList = csBPList;
                mHandler.sendEmptyMessage(CALIBRATE_SUCCESS);
            } else {
                LogUtils.i("返回的PM值不够五组 标定失败");
                mHandler.sendEmptyMessage(CALIBRATE_FAILED);
            }
        } else if (status == 6) {
            LogUtils.i("标定失败");
            mHandler.sendEmptyMessage(CALIBRATE_FAILED);
        } else if (status == 7) {
            LogUtils.i("向BLE发送CO参数成功");
            mHandler.sendEmptyMessage(SEND_CO_PARAM_TO_BLE_SUCCESS);
        } else if (status == 8) {
            LogUtils.i("向BLE发送CO参数失败");
            mHandler.sendEmptyMessage(SEND_CO_PARAM_TO_BLE_FAILED);
        } else if (status == 9) {
            LogUtils.i("BLE在标定过程中退出标定");
            mHandler.sendEmptyMessage(BLE_STOP_CALIBRATE);
        }else if (status == 10) {
            LogUtils.i("标定过程中BLE端测试异常");
            mHandler.sendEmptyMessage(CALIBRATE_FAILED);
        }
    }

    /**
     * true records the start time, switches the label, starts the timer and animation, and
     * disables the start area so it cannot be tapped again. false undoes all of it and resets the
     * ring to 0.
     */
    private void startCalibrate(boolean isStart) {
        if (isStart) {
            SPUtil.getInstance().setBpCalibrateStartTime(CalendarUtil.getTimeStamp());
            bp_start.setText(StringUtil.getInstance().getStringResources(R.string.bp_calibrating));
            // A timer left over from an earlier start is kept rather than replaced, so progress is
            // reset only with a fresh timer.
            if (mc == null) {
                progress = 0;
                // 60000 ms at 1000 ms steps gives about 60 ticks, matching progress's cap of 60.
                // If no result arrives first, onFinish treats the attempt as failed.
                mc = new MyCount(60 * 1000, 1000);
                mc.start();
            }
            startAnimation();
            layout_start.setEnabled(false);
        } else {
            bp_start.setText(StringUtil.getInstance().getStringResources(R.string.bp_start_calibrate));
            // Clearing the background removes the animation frames. stopAnimation then stops
            // whichever AnimationDrawable is still held.
            animIv.setBackground(null);
            stopAnimation();
            cancelTimer();
            circleBar.setProgerss(0);
            layout_start.setEnabled(true);
        }
    }

    /**
     * 开启动画
     */
    private void startAnimation() {
        // animation1 plays for 1.5 s, then the runnable posted on mHandler stops it and installs
        // and starts animation2 as the new background.
        animIv.setBackground(getResources().getDrawable(R.drawable.animation1));
        animation = (AnimationDrawable) animIv.getBackground();
        animation.start();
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

    /**
     * 关闭动画
     */
    private void stopAnimation() {
        // Both fields can be null if no calibration was ever started, for example when onDestroy
        // runs right after opening the screen.
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
        if (animation2 != null && animation2.isRunning()) {
            animation2.stop();
        }
    }

    /**
     * 关闭定时器
     */
    private void cancelTimer() {
        // Resetting progress and nulling mc lets the next startCalibrate(true) build a new timer
        // that starts from 0.
        progress = 0;
        if (mc != null) {
            mc.cancel();
            mc = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer here keeps onFinish from posting CALIBRATE_FAILED, and so showing a
        // dialog, after the activity is gone.
        stopAnimation();
        cancelTimer();//关闭定时器
        unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 物理返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the label reads "calibrating", the key press is consumed (true) and a
        // stop-confirmation dialog appears instead of the default back handling.
        if (bp_start.getText().toString().equals(StringUtil.getInstance().getStringResources(R.string.bp_calibrating))) {
            showNormalDialog(StringUtil.getInstance().getStringResources(R.string.bp_calibrate_stop_tip), DIALOG_TYPE_CANCEL_CALIBRATE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void doFinish() {
        // Toolbar back follows the same rule as the hardware key, so calibration cannot be left
        // without confirming the stop.
        if (bp_start.getText().toString().equals(StringUtil.getInstance().getStringResources(R.string.bp_calibrating))) {
            showNormalDialog(StringUtil.getInstance().getStringResources(R.string.bp_calibrate_stop_tip), DIALOG_TYPE_CANCEL_CALIBRATE);
        } else {
            finish();
        }
    }

    /**
     * 让用户修改血压值
     */
    private TextWatcher mTextWatcher1 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            new_editText_1 = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    private TextWatcher mTextWatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            new_editText_2 = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Replaced in onCreate by the saved values, and then by whatever the user types.
     */
    private String new_editText_1 = "--";
    private String new_editText_2 = "--";

    /**
     * 显示血压标定值,并让用户进行修改
     */
    private void showBpCalibrateValueDialog() {
        // The watchers are passed into the dialog so its two edit fields write straight into
        // new_editText_1 and new_editText_2.
        BpCalibrateValueDialog.Builder builder = new BpCalibrateValueDialog.Builder(this, mTextWatcher1, mTextWatcher2);
        builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.bp_calibrate_submit),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtils.i("new_editText_1=" + new_editText_1 + ",new_editText_2=" + new_editText_2);
                        // The dialog is dismissed only when the values are valid and the network
                        // is up. Otherwise a toast or ShowAlphaDialog type 2 is shown and dismiss
                        // is not called here.
                        if (judgeBpValueValid()) {
                            if (NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                                dialog.dismiss();
                                LogUtils.i("向服务器提交标定参数");
                                mHandler.sendEmptyMessage(SUBMIT_CALIBRATE_PARAM);
                            } else {
                                ShowAlphaDialog.show(2,BpCalibrateActivity.this);
                            }
                        } else {
                            Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.bp_calibrate_value_invalid), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.i("不提交标定参数");
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Selects the buttons and the positive-button action in showNormalDialog.
     */
    private final int DIALOG_TYPE_CALIBRATE_FAILED = 1;
    private final int DIALOG_TYPE_SUBMIT_PARAM_SUCCESS = 2;
    private final int DIALOG_TYPE_SUBMIT_PARAM_FAILED = 3;
    private final int DIALOG_TYPE_CANCEL_CALIBRATE = 4;

    /**
     * 显示普通dialog,根据标识判断是显示哪个dialog
     */
    private void showNormalDialog(String msg, final int type) {
        //activity正在结束时不弹dialog
        if(!getRunningActivityName()){
            return;
        }
        BpCalibrateStatusDialog.Builder builder = new BpCalibrateStatusDialog.Builder(this);
        String positiveButtonStr;
        // Only a failed submit offers a resubmit button. Every other type uses a plain confirm
        // label.
        if (type == DIALOG_TYPE_SUBMIT_PARAM_FAILED) {//提交服务器标定失败
            builder.setNegativeVisibility(true);
            positiveButtonStr = StringUtil.getInstance().getStringResources(R.string.bp_calibrate_resubmit);
        } else {
            builder.setNegativeVisibility(false);
            positiveButtonStr = StringUtil.getInstance().getStringResources(R.string.confirm);
        }
        builder.setPositiveButton(positiveButtonStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Failure and success close the screen. Resubmit reposts SUBMIT_CALIBRATE_PARAM
                // with the same edited values. Cancel-calibrate sends the stop command before
                // finishing.
                switch (type) {
                    case DIALOG_TYPE_CALIBRATE_FAILED:
                        finish();
                        break;
                    case DIALOG_TYPE_SUBMIT_PARAM_SUCCESS:
                        finish();
                        break;
                    case DIALOG_TYPE_SUBMIT_PARAM_FAILED:
                        LogUtils.i("重新提交标定参数");
                        mHandler.sendEmptyMessage(SUBMIT_CALIBRATE_PARAM);
                        break;
                    case DIALOG_TYPE_CANCEL_CALIBRATE:
                        LogUtils.i("主动停止标定");
                        stopResponsePM();
                        finish();
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel closes the screen in every case except the stop-confirmation dialog,
                // where it simply leaves calibration running.
                if (type != DIALOG_TYPE_CANCEL_CALIBRATE) {
                    finish();
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
        // Negative-button visibility is set again after show: hidden for failure and success,
        // shown for cancel-calibrate and submit-failed. The message is set after show as well.
        if (type == DIALOG_TYPE_CALIBRATE_FAILED || type == DIALOG_TYPE_SUBMIT_PARAM_SUCCESS) {
            builder.setNegativeVisibility(false);
        } else {
            builder.setNegativeVisibility(true);
        }
        builder.setMessage(msg);
    }

    /**
     * 判断用户输入的血压值是否合理
     */
    private boolean judgeBpValueValid() {
        // If either string is empty or fails isNumeric, both values stay 0 and the check 0 > 0
        // rejects them. Example: 120/80 passes, 80/120 fails, and 301/80 fails the 300 limit.
        boolean isValid = false;
        int highPressureValue = 0;
        int lowPressureValue = 0;
        if (!TextUtils.isEmpty(new_editText_1) && PedometerUtils.getInstance(mContext).isNumeric(new_editText_1) &&
                !TextUtils.isEmpty(new_editText_2) && PedometerUtils.getInstance(mContext).isNumeric(new_editText_2)) {
            highPressureValue = Integer.valueOf(new_editText_1);
            lowPressureValue = Integer.valueOf(new_editText_2);
        }
        if (highPressureValue >= 0 && highPressureValue <= 300
                && lowPressureValue >= 0 && lowPressureValue <= 300
                && highPressureValue > lowPressureValue) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Drives the progress ring once per second and ends the attempt as failed when time runs out.
     */
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks arriving while the activity is finishing do not update the ring.
            if (!isFinishing()) {
                // Wraps before incrementing, so the value runs 1..60: after 60 the next tick shows
                // 1.
                if (progress >= 60) {
                    progress = 0;
                }
                progress++;
                circleBar.setProgerss(progress);
            }
        }

        @Override
        public void onFinish() {
            LogUtils.i(TAG, "onFinish");
            mHandler.sendEmptyMessage(CALIBRATE_FAILED);
        }

    }

    /**
     * Created on the main thread in the field initializer, so it runs on the main looper. Every
     * screen change driven by the band, the timer or the upload goes through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CALIBRATE_FAILED:
                    // The UI is reset before the failure dialog appears. Both of that dialog's
                    // buttons close the screen.
                    startCalibrate(false);
                    showNormalDialog(StringUtil.getInstance().getStringResources(R.string.bp_calibrate_failed), DIALOG_TYPE_CALIBRATE_FAILED);
                    break;
                case CALIBRATE_SUCCESS:
                    // Stops the timer and animation, then asks the user to confirm or edit the
                    // measured values.
                    startCalibrate(false);
                    showBpCalibrateValueDialog();
                    break;
                case SUBMIT_CALIBRATE_PARAM:
                    // Values are saved and displayed before the upload starts, so they persist
                    // even if the upload fails. Empty strings are skipped and leave the previous
                    // value in place.
                    if (!TextUtils.isEmpty(new_editText_1)) {
                        SPUtil.getInstance().setBpCalibrateHighPressureValue(new_editText_1);
                        bp_high_pressure.setText(new_editText_1);
                    }
                    if (!TextUtils.isEmpty(new_editText_2)) {
                        SPUtil.getInstance().setBpCalibrateLowPressureValue(new_editText_2);
                        bp_low_pressure.setText(new_editText_2);
                    }
                    // This progress dialog stays up until SEND_CO_PARAM_TO_BLE_SUCCESS or _FAILED
                    // dismisses it.
                    ShowAlphaDialog.startProgressDialog("",BpCalibrateActivity.this);
                    new submitCalibrateTask().execute();
                    break;
                //下发CO参数到BLE
                case SEND_CO_PARAM_TO_BLE:
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        // Reads the CO value stored as hex text in SPUtil, converts it to bytes
                        // and writes it. The band answers through status 7 or 8.
                        String co = SPUtil.getInstance().getBpCalibrateCO();
                        byte[] coBytes = GBUtils.getInstance().hexStringToBytes(co);
                        WriteCommandToBLE.getInstance(mContext).cSBpSendCalibrationCO(coBytes);
                    }else{
                        // When direct writes are off, the CO send is handed to SyncParameterUtils
                        // as index 120 instead.
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(120);
                    }
                    break;
                case SEND_CO_PARAM_TO_BLE_SUCCESS:
                    ShowAlphaDialog.dismissProgressDialog();
                    showNormalDialog(StringUtil.getInstance().getStringResources(R.string.bp_calibrate_success), DIALOG_TYPE_SUBMIT_PARAM_SUCCESS);
                    break;
                case SEND_CO_PARAM_TO_BLE_FAILED:
                    ShowAlphaDialog.dismissProgressDialog();
                    showNormalDialog(StringUtil.getInstance().getStringResources(R.string.bp_calibrate_submit_failed), DIALOG_TYPE_SUBMIT_PARAM_FAILED);
                    break;
                case BLE_STOP_CALIBRATE:
                    // The band ended calibration itself, so the screen closes with no dialog.
                    finish();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 线程，向服务器提交标定参数
     */
    private class submitCalibrateTask extends AsyncTask<Integer, Integer, Boolean> {
        /**
         * 第一个执行方法
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Integer... btns) {
            LogUtils.i("向服务器提交标定参数，并弹出弹窗");
            String pm = "";
            int pm_size = 0;
            int size = 0;
            // Only the last entry's PM data and size are sent, with the list count. With no list
            // the call gets "", 0, 0.
            if (csBPList != null && csBPList.size() > 0) {
                size = csBPList.size();
                CSBPBleInfo CSBPBleInfo = csBPList.get(size -1);
                pm = CSBPBleInfo.getCsbpPmData();
                pm_size = CSBPBleInfo.getCsbpPmSize();

            }
            LogUtils.i("标定参数 pm_size="+pm_size+",size="+size+",pm="+pm);
            return CSUtils.getInstance().doPostCalibrateParam(pm, pm_size, size);
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
            // Runs on the main thread. A failed upload reuses SEND_CO_PARAM_TO_BLE_FAILED, which
            // dismisses the progress dialog and offers a resubmit.
            if (isSuccess) {
                LogUtils.i("向服务器提交标定参数成功，拿到PCO系数，把PCO系数发给BLE");
                mHandler.sendEmptyMessage(SEND_CO_PARAM_TO_BLE);
            } else {
                LogUtils.i("向服务器提交标定参数失败，询问用户是否重新标定");
                mHandler.sendEmptyMessage(SEND_CO_PARAM_TO_BLE_FAILED);
            }
        }
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
        }
    };

    /**
     * Returns false only while the activity is finishing, which makes showNormalDialog return
     * without showing anything.
     */
    private boolean getRunningActivityName(){
        boolean isStatus = true;
        if (isFinishing()) {
            isStatus = false;
        }
        return isStatus;
    }
}
