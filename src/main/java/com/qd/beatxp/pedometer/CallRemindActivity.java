/*
 * Settings screen for the call reminder and its dependent options: ending calls, a
 * delayed-reminder switch and the delay time in seconds. Every switch's state lives in SPUtil.
 * callRemindStatus writes the main switch, then redraws the switch backgrounds and shows or hides
 * the dependent rows from the stored values. The three switches change only while SPUtil reports a
 * connected device, and turning the reminder on needs the call permissions, asked for through a
 * confirm dialog and PermissoinUploadUtil. The end-call change is sent to the device or queued,
 * while the delay switch and delay time are only stored here.
 */
package com.qd.beatxp.pedometer;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qd.beatxp.pedometer.customview.CountSetDialog;
import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.NoTitleDoubleDialog;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.info.CountSetInfo;
import com.yc.pedometer.log.LogHome;
import com.yc.pedometer.utils.PermissoinUploadUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.yc.pedometer.utils.UtePermissionsUtils;
import com.seltavan.beatxp.R;

public class CallRemindActivity extends BaseActivity implements View.OnClickListener {
    protected static final String TAG = "GZ";
    private Context mContext;


    private RelativeLayout rl_call_delayed_remind;
    private RelativeLayout rl_call_delayed_remind_time;


    private CheckBox call_remind_switch;
    private CheckBox end_call_switch;
    private CheckBox call_delayed_remind_switch;
    private TextView call_remind_status;


    private SPUtil mSPUtil;
    private RelativeLayout rl_end_call;
    private WriteCommandToBLE mWriteCommand;
    private TextView call_delayed_remind_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_remind_setting);
        mContext = getApplicationContext();

        mSPUtil = SPUtil.getInstance();
        mWriteCommand = WriteCommandToBLE.getInstance(mContext);
        /**
         * init view
         */
        findViewById(R.id.back).setOnClickListener(this);
        call_remind_status = (TextView) findViewById(R.id.call_remind_status);
        call_remind_switch = (CheckBox) findViewById(R.id.call_remind_switch);
        call_remind_switch.setOnClickListener(this);

        rl_end_call = (RelativeLayout) findViewById(R.id.rl_end_call);
        end_call_switch = (CheckBox) findViewById(R.id.end_call_switch);
        end_call_switch.setOnClickListener(this);

        call_delayed_remind_switch = (CheckBox) findViewById(R.id.call_delayed_remind_switch);
        call_delayed_remind_switch.setOnClickListener(this);

        rl_call_delayed_remind = (RelativeLayout) findViewById(R.id.rl_call_delayed_remind);
        rl_call_delayed_remind_time = (RelativeLayout) findViewById(R.id.rl_call_delayed_remind_time);
        rl_call_delayed_remind_time.setOnClickListener(this);
        /**
         * init data
         */
        call_delayed_remind_time = (TextView) findViewById(R.id.call_delayed_remind_time);


        // Restores the stored switch first. The permission check after it can override that with
        // false, which also writes false back to SPUtil.
        callRemindStatus(mSPUtil.getCallRemindSwitch());

        // the call reminder stays off without the call permissions
        if (!(UtePermissionsUtils.getInstance().checkPermissionCall(this))) {
            callRemindStatus(false);
        }
    }


    /*
     * 点击事件监听
     */
    public void onClick(View v) {
        // Read once per click; when it is false, each switch click only shows the not-connected
        // notice and leaves the stored values alone.
        boolean connect_status = SPUtil.getInstance().getBleConnectStatus();

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.call_remind_switch:
                if (connect_status) {
                    /**
                     * 开启校验权限
                     */
                    boolean granted = UtePermissionsUtils.getInstance().checkPermissionCall(this);
                    // With permission, the stored value is flipped. Without it, the switch is
                    // forced off and the type 67 permission dialog opens; its grant path later
                    // flips that false value to on.
                    if (granted) {
                        boolean status = mSPUtil.getCallRemindSwitch();
                        LogHome.i("老granted" + status);
                        callRemindStatus(!status);
                        showAlphaDismissDialog(28);
                    } else {
                        callRemindStatus(granted);
                        showNormalDialog(StringUtil.getInstance().getStringResources(R.string.custom_permission_call), 67);
                    }
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            case R.id.end_call_switch:
                if (connect_status) {
                    boolean status = mSPUtil.getEndCallSwitch();
                    // The background is set to the opposite of the old value before that opposite
                    // is stored, so the picture and SPUtil end up matching.
                    if (status) {
                        end_call_switch.setBackgroundResource(R.drawable.switch_off);
                    } else {
                        end_call_switch.setBackgroundResource(R.drawable.switch_on);
                    }
                    mSPUtil.setEndCallSwitch(!status);
                    // With click sync enabled, the disturb and end-call settings go to the device
                    // right away; otherwise command index 25 is queued in SyncParameterUtils for a
                    // later sync.
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        mWriteCommand.syncDisturbAndEndCallToBle();
                    } else {
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(25);
                    }
                    showAlphaDismissDialog(28);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            case R.id.call_delayed_remind_switch:
                if (connect_status) {
                    // Unlike the end-call switch, this toggle only updates SPUtil and the switch
                    // background, and sends no command.
                    boolean status = mSPUtil.getCallDelayRemindSwitch();
                    if (status) {
                        call_delayed_remind_switch.setBackgroundResource(R.drawable.switch_off);
                    } else {
                        call_delayed_remind_switch.setBackgroundResource(R.drawable.switch_on);
                    }
                    mSPUtil.setCallDelayRemindSwitch(!status);
                    showAlphaDismissDialog(28);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            // This row is not gated on connection status; it edits only the stored delay time.
            case R.id.rl_call_delayed_remind_time:
                CountSetInfo countInfo = new CountSetInfo();

                int time = mSPUtil.getCallDelayRemindTime();
                countInfo.setCount(time);

                // The dialog offers 1 to 10 in steps of 1, each followed by the seconds label, so
                // a stored 5 opens as "5 " plus that label.
                countInfo.setMin(1);
                countInfo.setMax(10);
                countInfo.setScale(1);
                String format = "%d " + StringUtil.getInstance().getStringResources(R.string.off_screen_time_second);
                countInfo.setFormat(format);

                showCountSetDialog(countInfo);
                break;
        }

    }

    /**
     * Shows a short auto-closing notice picked by type. Type 1 reports no connection, or shows the
     * connecting text when CONNECTION_STATUS is 1. Type 28 shows a check-mark icon with no text.
     * Types 4, 5 and 21 show fixed messages.
     */
    private void showAlphaDismissDialog(int type) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);
        // Only type 28 changes the animation duration, and it is set before create, while message
        // and image are set on the builder after show.
        if (type == 28) {
            builder.setAnimDuration(500);
        }
        builder.create().show();
        switch (type) {
            case 1:
                String strMsg = GlobalVariable.CONNECTION_STATUS == 1 ?
                        StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting) :
                        StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble);
                builder.setMessage(strMsg);
                break;
            case 28:
                builder.setMessageVisible(false);
                builder.setImageRes(R.drawable.icon_gou);
                break;
            case 4:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
                break;
            case 5:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.setting_successful));
                builder.setImageRes(R.drawable.icon_gou);
                break;
            case 21:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.rate_detecting));
                break;

        }
    }

    /**
     * 设备支持来电提醒且来电提醒开启，则支持挂断电话
     *
     */
    private void callRemindStatus(boolean status) {
        // Saves the value together with the background, so every caller both redraws and persists
        // the main switch.
        if (status) {
            call_remind_switch.setBackgroundResource(R.drawable.switch_on);
            mSPUtil.setCallRemindSwitch(true);
        } else {
            call_remind_switch.setBackgroundResource(R.drawable.switch_off);
            mSPUtil.setCallRemindSwitch(false);
        }

        // The end-call row appears only when GetFunctionList reports support for this flag and the
        // reminder is on. Turning the reminder off hides the row but keeps its stored value.
        if (GetFunctionList.isSupportFunction(4194304) && status) {
            rl_end_call.setVisibility(View.VISIBLE);
        } else {
            rl_end_call.setVisibility(View.GONE);
        }


        // The end-call and delay switch backgrounds are refreshed from SPUtil even while their
        // rows are hidden, so they show the right state when the rows reappear.
        if (mSPUtil.getEndCallSwitch()) {
            end_call_switch.setBackgroundResource(R.drawable.switch_on);
        } else {
            end_call_switch.setBackgroundResource(R.drawable.switch_off);
        }

        // The delay switch and delay time rows follow the main switch alone, with no
        // device-support check.
        if (status) {
            rl_call_delayed_remind.setVisibility(View.VISIBLE);
            rl_call_delayed_remind_time.setVisibility(View.VISIBLE);
        } else {
            rl_call_delayed_remind.setVisibility(View.GONE);
            rl_call_delayed_remind_time.setVisibility(View.GONE);
        }

        if (mSPUtil.getCallDelayRemindSwitch()) {
            call_delayed_remind_switch.setBackgroundResource(R.drawable.switch_on);
        } else {
            call_delayed_remind_switch.setBackgroundResource(R.drawable.switch_off);
        }

        int time = mSPUtil.getCallDelayRemindTime();
        // The stored delay count is formatted into call_delayed_remind_comment, the same text the
        // confirm handler writes after a change.
        String strDelayTime = String.format(StringUtil.getInstance().getStringResources(R.string.call_delayed_remind_comment), time);
        call_delayed_remind_time.setText(strDelayTime);
    }

    /**
     * Builds a count dialog whose confirm button stores the chosen count and updates the delay
     * text, and whose cancel button just closes it.
     */
    private void showCountSetDialog(CountSetInfo info) {
        CountSetDialog.Builder builder = new CountSetDialog.Builder(this);
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads the value from the builder at confirm time, so the saved count comes from
                // the wheel and not from the info passed in.
                CountSetInfo info = builder.getCurrentInfo();

                mSPUtil.setCallDelayRemindTime(info.getCount());

                String strDelayTime = String.format(StringUtil.getInstance().getStringResources(R.string.call_delayed_remind_comment), info.getCount());
                call_delayed_remind_time.setText(strDelayTime);
                dialog.dismiss();
            }
        });
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

        String title = StringUtil.getInstance().getStringResources(
                R.string.call_delayed_remind);
        // The wheel's title and starting value are applied only after the dialog has been created
        // and shown.
        builder.initWheelWiew(title, info);
    }


    /**
     * show dialog by code
     */
    private void showNormalDialog(String message, final int type) {
        // Shows a two-button dialog. Only type 67 adds behaviour: the positive button asks for
        // call permissions and the negative one opens PermissionSettingsActivity.
        NoTitleDoubleDialog.Builder builder = new NoTitleDoubleDialog.Builder(this);
        builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type == 67) {
                    // On API 28 and above the request also includes ANSWER_PHONE_CALLS; below
                    // that, the same list is used without it.
                    String[] permissions0 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                            ? new String[]{
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.ANSWER_PHONE_CALLS,
                            Manifest.permission.READ_CALL_LOG,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.CALL_PHONE}
                            :
                            new String[]{
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.READ_CALL_LOG,
                                    Manifest.permission.READ_CONTACTS,
                                    Manifest.permission.CALL_PHONE};
                    PermissoinUploadUtil.getInstance().requestPermission("3,4,5,6", CallRemindActivity.this, permissions0, new PermissoinUploadUtil.PermissionCallback() {
                        @Override
                        public void OnPermissionCallback(boolean granted) {
                            if (granted) {
                                // From Android 12 the BLE service listens to calls only once the
                                // permission is granted, as after the notification screen's grant.
                                if (Build.VERSION.SDK_INT >= 31) { // Android 12
                                    sendBroadcast(new Intent("register_phone_state_listener_action_dizo"));
                                }
                                // The only type 67 caller forces the switch off before opening
                                // this dialog, so flipping the stored value here turns the
                                // reminder on.
                                boolean status = mSPUtil.getCallRemindSwitch();
                                callRemindStatus(!status);
                                showAlphaDismissDialog(28);
                            } else {
                                // A denied request leaves the reminder off and saved as off.
                                callRemindStatus(granted);
                            }
                        }
                    });
                }
                // The dialog closes right after the request is made, whatever the permission
                // outcome; the result is handled in the callback.
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type == 67) {
                    Intent intent = new Intent(mContext, PermissionSettingsActivity.class);
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
        // The message is set after show; for type 67, updateMessage then also sets the confirm and
        // cancel button texts.
        builder.setMessage(message);
        if (type == 67) {
            builder.updateMessage(StringUtil.getInstance().getStringResources(R.string.permission_dialog_confirm), StringUtil.getInstance().getStringResources(R.string.permission_dialog_cancel), message);
        }
    }
}
