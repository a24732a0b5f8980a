/*
 * Builds the heart-rate settings screen, which covers the 24-hour monitoring switch, the highest
 * and lowest rate alarms, the daily heart alarm and an entry to calibration. Switch states are
 * kept in SPUtil and shown only through each CheckBox background drawable. The device's
 * function-list bits decide which rows are visible. Each click needs a stored BLE connection. It
 * flips the stored flag and redraws the switch, then either writes to the device at once through
 * WriteCommandToBLE or queues a command index with SyncParameterUtils, depending on
 * GlobalVariable.SYNC_CLICK_ENABLE. Quick-switch changes reported by DataProcessing go through a
 * Bundle message to mHandler, which redraws the switches.
 */
package com.qd.beatxp.pedometer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.RateSelectDialog;
import com.qd.beatxp.pedometer.sdk.DataProcessing;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.qd.beatxp.pedometer.sports.widget.HeartAlarmDailySetDialog;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.listener.QuickSwitchListener;
import com.yc.pedometer.log.LogQuickSwitch;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

/**
 * 心率设置
 */

public class Rate24HourSetting extends BaseDrawsActivity implements View.OnClickListener {
    /**
     * These CheckBoxes act as switches, but their checked state is never read. The on/off look
     * comes from setBackgroundResource, and the real state lives in SPUtil.
     */
    private CheckBox rate_24_hour_switch, highest_rate_switch, lowest_rate_switch, heartYuSwitch;
    private RelativeLayout rl_highest_rate, rl_lowest_rate, rlHeartYujing;
    private TextView rl_highest_rate_info, rl_lowest_rate_info, highest_rate_value, lowest_rate_value;
    private ImageView setting_back;
    /**
     * Holds the application context, which is handed to the WriteCommandToBLE, SyncParameterUtils
     * and DataProcessing singletons.
     */
    private Context mContext;
    private RelativeLayout rl_heart_rate_detection_and_calibration;
    private RelativeLayout rl_set_highest_rate, rl_set_lowest_rate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_24_hour_rate_setting);
        // mContext and mWriteCommandToBLE are set before initView, so click handlers and the
        // quick-switch listener find them ready.
        mContext = getApplicationContext();
        mWriteCommandToBLE = WriteCommandToBLE.getInstance(mContext);
        initView();
        // Registers this screen's listener. Callbacks are re-posted to mHandler, so the views are
        // touched from the handler's thread.
        DataProcessing.getInstance(mContext).setOnQuickSwitchListener(mQuickSwitchListener);
    }

    /**
     * Assigned in onCreate and used only when SYNC_CLICK_ENABLE asks for an immediate write.
     * Otherwise the command is queued by index instead.
     */
    private WriteCommandToBLE mWriteCommandToBLE;

    private void initView() {
        rl_heart_rate_detection_and_calibration = (RelativeLayout) findViewById(R.id.rl_heart_rate_detection_and_calibration);
        rl_heart_rate_detection_and_calibration.setOnClickListener(this);
        setting_back = (ImageView) findViewById(R.id.setting_back);
        rate_24_hour_switch = (CheckBox) findViewById(R.id.rate_24_hour_switch);
        setting_back.setOnClickListener(this);
        rate_24_hour_switch.setOnClickListener(this);

        rl_set_highest_rate = (RelativeLayout) findViewById(R.id.rl_set_highest_rate);
        rl_highest_rate = (RelativeLayout) findViewById(R.id.rl_highest_rate);
        rl_set_lowest_rate = (RelativeLayout) findViewById(R.id.rl_set_lowest_rate);
        rl_lowest_rate = (RelativeLayout) findViewById(R.id.rl_lowest_rate);
        rl_highest_rate_info = (TextView) findViewById(R.id.rl_highest_rate_info);
        rl_lowest_rate_info = (TextView) findViewById(R.id.rl_lowest_rate_info);
        highest_rate_switch = (CheckBox) findViewById(R.id.highest_rate_switch);
        lowest_rate_switch = (CheckBox) findViewById(R.id.lowest_rate_switch);
        highest_rate_value = (TextView) findViewById(R.id.highest_rate_value);
        lowest_rate_value = (TextView) findViewById(R.id.lowest_rate_value);

        rlHeartYujing = (RelativeLayout) findViewById(R.id.rlHeartYujing);
        rlHeartYujing.setOnClickListener(this);
        heartYuSwitch = (CheckBox) findViewById(R.id.heartYuSwitch);
        heartYuSwitch.setOnClickListener(this);

        rl_set_highest_rate.setOnClickListener(this);
        highest_rate_switch.setOnClickListener(this);
        rl_set_lowest_rate.setOnClickListener(this);
        lowest_rate_switch.setOnClickListener(this);

        // The 24-hour switch starts from the stored flag. For example, a stored true draws
        // switch_on.
        boolean rate24Switch = SPUtil.getInstance().getRate24HourSwitch();
        if (rate24Switch) {
            rate_24_hour_switch.setBackgroundResource(R.drawable.switch_on);
        } else {
            rate_24_hour_switch.setBackgroundResource(R.drawable.switch_off);
        }

        // Must run after every findViewById above, because it sets visibility and text on the rate
        // rows and switches.
        isSupportHightestRate();
    }

    @Override
    public void onClick(View view) {
        // Read once per click. Every case except back checks it, and when it is false shows the
        // dialog with status 1, a "connecting" or "not connected" message.
        boolean bleConnectStatus = SPUtil.getInstance().getBleConnectStatus();


        switch (view.getId()) {
            case R.id.setting_back:
                finish();
                break;
            // Flips the stored 24-hour flag. For example, stored true draws switch_off, stores
            // false and calls set24HourRate(false), or queues command index 28 when immediate
            // writes are off.
            case R.id.rate_24_hour_switch:
                if (bleConnectStatus) {
                    boolean rate24Switch = SPUtil.getInstance().getRate24HourSwitch();
                    if (rate24Switch) {
                        rate_24_hour_switch.setBackgroundResource(R.drawable.switch_off);
                        SPUtil.getInstance().setRate24HourSwitch(false);
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            mWriteCommandToBLE.set24HourRate(false);
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(28);
                        }

                    } else {
                        rate_24_hour_switch.setBackgroundResource(R.drawable.switch_on);
                        SPUtil.getInstance().setRate24HourSwitch(true);
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            mWriteCommandToBLE.set24HourRate(true);
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(28);
                        }

                    }
                    // Status 28 gives a short 500 ms dialog showing a check-mark image and no
                    // message.
                    showAlphaDismissDialog(28);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;

            // Toggles the daily heart alarm. The dialog opens only when the new value is on.
            // Turning it off just redraws and syncs.
            case R.id.heartYuSwitch:
                if (bleConnectStatus) {
                    boolean dailyHeartAlarm = SPUtil.getInstance().getDailyHeartAlarm();
                    SPUtil.getInstance().setDailyHeartAlarm(!dailyHeartAlarm);
                    updateHeartAlarmStatus();
                    if (SPUtil.getInstance().getDailyHeartAlarm()) {
                        showAlarmDialog();
                    }

                    // Resends through the same command-3 / sendStepLenAndWeightToBLE path used by
                    // the highest and lowest rate settings, either at once or queued.
                    if (SPUtil.getInstance().getBleConnectStatus()) {
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            WriteCommandToBLE.getInstance(getApplicationContext()).sendStepLenAndWeightToBLE(true);
                        } else {
                            SyncParameterUtils.getInstance(getApplicationContext()).addCommandIndex(3, true);
                        }
                    }
                } else {
                    showAlphaDismissDialog(1);
                }
                break;

            // The set rows are visible only while their switch is on, so the picker opens for a
            // limit that is already enabled.
            case R.id.rl_set_highest_rate:
                if (bleConnectStatus) {
                    showRateSelectDialog(HIGH_STATUS);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;

            case R.id.rl_set_lowest_rate:
                if (bleConnectStatus) {
                    showRateSelectDialog(LOW_STATUS);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;

            // Toggling the highest-rate switch shows or hides its set row together with the stored
            // flag. The displayed value text is left as it was.
            case R.id.highest_rate_switch:
                if (bleConnectStatus) {
                    boolean rate24Switch = SPUtil.getInstance().getRate24HightSwitch();
                    if (rate24Switch) {
                        highest_rate_switch.setBackgroundResource(R.drawable.switch_off);
                        SPUtil.getInstance().setRate24HightSwitch(false);
                        rl_set_highest_rate.setVisibility(View.GONE);
                    } else {
                        highest_rate_switch.setBackgroundResource(R.drawable.switch_on);
                        SPUtil.getInstance().setRate24HightSwitch(true);
                        rl_set_highest_rate.setVisibility(View.VISIBLE);
                    }
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        mWriteCommandToBLE.sendStepLenAndWeightToBLE(true);
                    } else {
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(3, true);
                    }
                    showAlphaDismissDialog(28);
                } else {
                    showAlphaDismissDialog(1);
                }

                break;

            // Same as the highest-rate case, applied to the lowest-rate flag, switch and set row.
            // It syncs through the same command 3.
            case R.id.lowest_rate_switch:
                if (bleConnectStatus) {
                    boolean rate24Switch = SPUtil.getInstance().getRate24LowestSwitch();
                    if (rate24Switch) {
                        lowest_rate_switch.setBackgroundResource(R.drawable.switch_off);
                        SPUtil.getInstance().setRate24LowestSwitch(false);
                        rl_set_lowest_rate.setVisibility(View.GONE);
                    } else {
                        lowest_rate_switch.setBackgroundResource(R.drawable.switch_on);
                        SPUtil.getInstance().setRate24LowestSwitch(true);
                        rl_set_lowest_rate.setVisibility(View.VISIBLE);
                    }
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        mWriteCommandToBLE.sendStepLenAndWeightToBLE(true);
                    } else {
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(3, true);
                    }
                    showAlphaDismissDialog(28);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;

            // Opening calibration also needs a live connection, and no flag changes here.
            case R.id.rl_heart_rate_detection_and_calibration:
                // 跳转测量校准界面
                if (bleConnectStatus) {
                    Intent intent = new Intent(this, RateCalibrationActivity.class);
                    startActivity(intent);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            // Opens the alarm dialog without toggling. Confirming it turns the alarm on if it was
            // off.
            case R.id.rlHeartYujing:
                if (bleConnectStatus) {
                    showAlarmDialog();
                } else {
                    showAlphaDismissDialog(1);
                }
                break;


        }
    }

    /**
     * Maps a status code to a self-dismissing dialog: 1 for connection state, 4 for background
     * syncing, 5 for success with a check mark, 21 for detecting, and 28 for a check mark only.
     * Any other code sets nothing.
     */
    private void showAlphaDismissDialog(int status) {
        CustomAutoQuitDialog.Builder aQuitDialog = new CustomAutoQuitDialog.Builder(this);
        switch (status) {
            // The animation duration is the only setting applied before create().show(). The
            // message and image setters below are called on the builder after the dialog is shown.
            case 28:
                aQuitDialog.setAnimDuration(500);
                break;
        }
        aQuitDialog.create().show();

        switch (status) {
            case 1:
                // A CONNECTION_STATUS of 1 picks the "connecting" text. Any other value picks "not
                // connected".
                aQuitDialog.setMessage((GlobalVariable.CONNECTION_STATUS == 1 ? StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting)
                        : StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble)));
                break;
            case 4:// 自动同步
                aQuitDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
                break;
            case 28:
                aQuitDialog.setMessageVisible(false);
                aQuitDialog.setImageRes(R.drawable.icon_gou);
                break;
            case 21:
                aQuitDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.rate_detecting));
                break;
            case 5: //设置成功
                aQuitDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.setting_successful));
                aQuitDialog.setImageRes(R.drawable.icon_gou);
                break;
        }
    }

    /**
     * Sets row visibility from capability bits. When BIT15 is set in the fourth list, the highest
     * and lowest rows are hidden and the daily heart alarm row is shown instead. The highest row
     * needs BIT7 in the first list, and the lowest row needs BIT11 in the fourth list.
     */
    private void isSupportHightestRate() {
        boolean supportFunction_Fourth = GetFunctionList.isSupportFunction_Fourth(GlobalVariable.BIT15);
        if (GetFunctionList.isSupportFunction(GlobalVariable.BIT7) && !supportFunction_Fourth) {
            rl_highest_rate.setVisibility(View.VISIBLE);
            boolean rate24HightSwitch = SPUtil.getInstance().getRate24HightSwitch();
            // Shows the stored value followed by a space and the per-minute string. For example, a
            // stored 150 reads "150 " plus that text.
            highest_rate_value.setText(SPUtil.getInstance().getRate24HightValue() + " " + StringUtil.getInstance().getStringResources(R.string.permin));
            if (rate24HightSwitch) {
                highest_rate_switch.setBackgroundResource(R.drawable.switch_on);
                rl_set_highest_rate.setVisibility(View.VISIBLE);
            } else {
                highest_rate_switch.setBackgroundResource(R.drawable.switch_off);
                rl_set_highest_rate.setVisibility(View.GONE);
            }
            rl_highest_rate_info.setVisibility(View.VISIBLE);
        } else {
            rl_highest_rate.setVisibility(View.GONE);
            rl_set_highest_rate.setVisibility(View.GONE);
            rl_highest_rate_info.setVisibility(View.GONE);
        }
        if (GetFunctionList.isSupportFunction_Fourth(GlobalVariable.BIT11) && !supportFunction_Fourth) {
            rl_lowest_rate.setVisibility(View.VISIBLE);
            boolean rate24LowestSwitch = SPUtil.getInstance().getRate24LowestSwitch();
            // Unlike the highest value, the lowest value is shown as a bare number with no unit.
            lowest_rate_value.setText(SPUtil.getInstance().getRate24LowestValue() + "");
            if (rate24LowestSwitch) {
                lowest_rate_switch.setBackgroundResource(R.drawable.switch_on);
                rl_set_lowest_rate.setVisibility(View.VISIBLE);
            } else {
                lowest_rate_switch.setBackgroundResource(R.drawable.switch_off);
                rl_set_lowest_rate.setVisibility(View.GONE);
            }

            rl_lowest_rate_info.setVisibility(View.VISIBLE);
        } else {
            rl_lowest_rate.setVisibility(View.GONE);
            rl_set_lowest_rate.setVisibility(View.GONE);
            rl_lowest_rate_info.setVisibility(View.GONE);
        }

        // The calibration row depends on the single mask 131072 in the second function list.
        if (GetFunctionList.isSupportFunction_Second(131072)) {
            rl_heart_rate_detection_and_calibration.setVisibility(View.VISIBLE);
        } else {
            rl_heart_rate_detection_and_calibration.setVisibility(View.GONE);
        }

        if (supportFunction_Fourth) {
            rlHeartYujing.setVisibility(View.VISIBLE);
            // The alarm switch is drawn only when its row is shown. Otherwise heartYuSwitch keeps
            // its layout background.
            updateHeartAlarmStatus();
        } else {
            rlHeartYujing.setVisibility(View.GONE);
        }

    }

    /**
     * Passed to showRateSelectDialog and initWheelWiew to choose the limit. These are constant
     * variables, so they also work as case labels.
     */
    private final int HIGH_STATUS = 1;
    private final int LOW_STATUS = 2;

    /**
     * 设置最高/最低心率对话框
     */

    private void showRateSelectDialog(final int status) {
        // Declared final because the confirm listener reads the picked value from the builder
        // through saveData.
        final RateSelectDialog.Builder builder = new RateSelectDialog.Builder(this);
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On confirm, the picked value is shown and the matching limit is switched on both
                // in the drawable and in SPUtil, then synced. The set row stays visible because it
                // can only be clicked while on.
                int saveData = builder.saveData();
                switch (status) {
                    case HIGH_STATUS:// 最高心率
                        highest_rate_switch.setBackgroundResource(R.drawable.switch_on);
                        SPUtil.getInstance().setRate24HightSwitch(true);
                        highest_rate_value.setText(saveData + " " + StringUtil.getInstance().getStringResources(R.string.permin));
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            mWriteCommandToBLE.sendStepLenAndWeightToBLE(true);
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(3, true);
                        }
                        break;
                    case LOW_STATUS:// 最低心率
                        lowest_rate_switch.setBackgroundResource(R.drawable.switch_on);
                        SPUtil.getInstance().setRate24LowestSwitch(true);
                        lowest_rate_value.setText(saveData + "");
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            mWriteCommandToBLE.sendStepLenAndWeightToBLE(true);
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(3, true);
                        }
                        break;
                }
                dialog.dismiss();
            }
        });
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // 横向满屏
        DisplayMetrics dm = new DisplayMetrics();
        // The default display's metrics are filled in before create, which takes them to size the
        // dialog.
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        builder.create(dm).show();


        // The wheel and title are set after show. The status picks both the wheel setup and the
        // title string.
        builder.initWheelWiew(status);
        switch (status) {
            case HIGH_STATUS:// 最高心率
                builder.setTitle(StringUtil.getInstance().getStringResources(R.string.prewarning_value));
                break;
            case LOW_STATUS:// 最低心率
                builder.setTitle(StringUtil.getInstance().getStringResources(R.string.rate_setting_lowest_rate));
                break;
        }

    }

    /**
     * onOk ignores pos. It only makes sure the alarm flag is on, then syncs when connected.
     * onCancel does nothing, so cancelling after switching the alarm on leaves it on.
     */
    private void showAlarmDialog() {
        HeartAlarmDailySetDialog alarmDialog = new HeartAlarmDailySetDialog(this, new HeartAlarmDailySetDialog.OnSelectItemValue() {
            @Override
            public void onOk(int pos) {
                if (!(SPUtil.getInstance().getDailyHeartAlarm())) {
                    SPUtil.getInstance().setDailyHeartAlarm(true);
                    updateHeartAlarmStatus();
                }
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        WriteCommandToBLE.getInstance(getApplicationContext()).sendStepLenAndWeightToBLE(true);
                    } else {
                        SyncParameterUtils.getInstance(getApplicationContext()).addCommandIndex(3, true);
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
        alarmDialog.show();
    }

    /**
     * Mirrors the stored daily-alarm flag onto heartYuSwitch's background. It is called after
     * every change to that flag.
     */
    private void updateHeartAlarmStatus() {
        boolean dailyHeartAlarm = SPUtil.getInstance().getDailyHeartAlarm();
        if (dailyHeartAlarm) {
            heartYuSwitch.setBackgroundResource(R.drawable.switch_on);
        } else {
            heartYuSwitch.setBackgroundResource(R.drawable.switch_off);
        }
    }

    /**
     * Does nothing once the activity is finishing. Otherwise it packs functionType and isOpen into
     * message what=1, so mHandler applies them to the views.
     */
    private QuickSwitchListener mQuickSwitchListener = new QuickSwitchListener() {
        @Override
        public void OnSwitchChange(int functionType, boolean isOpen) {
            LogQuickSwitch.i("24小时心率 functionType=" + functionType + ",isOpen=" + isOpen);
            if (isFinishing()) {
                return;
            }

            Message mHandlerMessage = new Message();
            mHandlerMessage.what = 1;

            Bundle bundle = new Bundle();
            bundle.putInt("QuickSwitchFunctionType", functionType);
            bundle.putBoolean("QuickSwitchIsOpen", isOpen);

            mHandlerMessage.setData(bundle);
            mHandler.sendMessage(mHandlerMessage);
        }
    };
    /**
     * Created on the thread that constructs the activity, so the views are updated on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // BIT22 redraws the 24-hour switch, and BIT12 redraws the highest-rate switch
                    // and its set row. Other types are ignored, and SPUtil is not written here.
                    int functionType = msg.getData().getInt("QuickSwitchFunctionType");
                    boolean isOpen = msg.getData().getBoolean("QuickSwitchIsOpen");
                    // 心率监测
                    if (functionType == GlobalVariable.BIT22) {
                        if (isOpen) {
                            rate_24_hour_switch.setBackgroundResource(R.drawable.switch_on);
                        } else {
                            rate_24_hour_switch.setBackgroundResource(R.drawable.switch_off);
                        }
                    }
                    // 最大心率
                    else if (functionType == GlobalVariable.BIT12) {
                        if (isOpen) {
                            highest_rate_switch.setBackgroundResource(R.drawable.switch_on);
                            rl_set_highest_rate.setVisibility(View.VISIBLE);
                        } else {
                            highest_rate_switch.setBackgroundResource(R.drawable.switch_off);
                            rl_set_highest_rate.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
            }
        }
    };

}
