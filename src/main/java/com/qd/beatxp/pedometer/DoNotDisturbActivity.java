/*
 * Shows and edits the do-not-disturb settings of a connected band: three on/off switches, a timed
 * switch, and a start and end time. Every setting is read from and written to the SPUtil
 * singleton. Each change made while the BLE link is up is then pushed to the device through
 * syncDisturbToBle, either at once or as a queued command. UI refreshes go through mHandler:
 * onCreate posts INIT_UI_MSG, a confirmed time dialog posts UPDATE_UI_MSG, and device-side switch
 * changes reported by DataProcessing arrive through mQuickSwitchListener as message 1.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.TimeSetDialog;
import com.qd.beatxp.pedometer.sdk.DataProcessing;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.umeng.analytics.MobclickAgent;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.info.TimeSetInfo;
import com.yc.pedometer.listener.QuickSwitchListener;
import com.yc.pedometer.log.LogQuickSwitch;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

/**
 * A single onClick routes clicks for the back button, the four switches and both time rows by view
 * id.
 */
public class DoNotDisturbActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Application context, used for colors, the 24-hour check and the SDK singletons; dialogs are
     * built with the activity itself (this) instead.
     */
    private Context mContext;

    private ImageView back;
    private TextView do_not_disturb_status;
    private TextView do_not_disturb_description;

    /**
     * Each switch shows its state with a switch_on or switch_off background, and the stored SPUtil
     * flag, not the CheckBox checked state, decides which one is shown.
     */
    private CheckBox do_not_disturb_screen_switch;

    private CheckBox do_not_disturb_motor_switch;

    private CheckBox do_not_disturb_message_switch;

    private CheckBox do_not_disturb_time_switch;

    /**
     * The time rows are clickable only while the timed switch is on; otherwise they stay
     * unclickable and their texts are gray.
     */
    private RelativeLayout rl_start_time;
    private RelativeLayout rl_end_time;
    private TextView tv_start_time;
    private TextView tv_end_time;
    /**
     * AM/PM labels are visible only when the system is not in 24-hour format, as set in initView.
     */
    private TextView tv_start_time_am_pm;
    private TextView tv_end_time_am_pm;


    /**
     * Cached SPUtil singleton; some branches call SPUtil.getInstance() directly for the same
     * reads.
     */
    private SPUtil mSPUtil;

    /**
     * Message codes for mHandler; code 1 is used by the quick-switch callback, so these two use 3
     * and 2.
     */
    private final int INIT_UI_MSG = 3;
    private final int UPDATE_UI_MSG = 2;
    /**
     * Runs UI work on the handler's thread, so mQuickSwitchListener hands results over as messages
     * instead of touching views itself.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case INIT_UI_MSG:
                    // Only refreshes the time texts; the switch backgrounds were already painted
                    // in mfindViewById.
                    initView();
                    break;
                case UPDATE_UI_MSG:
                    // Reached after a time was confirmed and saved. The new time is sent only if
                    // connected and the timed switch is on: with the switch off it is stored and
                    // shown, but no command or dialog follows.
                    initView();
                    if (SPUtil.getInstance().getBleConnectStatus()) {
                        if (mSPUtil.getDoNotDisturbTimeSwitch()) {
                            syncDisturbToBle();
                            showAlphaDismissDialog(28);
                        }
                    } else {
                        // When disconnected, the time saved by the dialog stays in SPUtil, but the
                        // user sees the not-connected notice.
                        showAlphaDismissDialog(1);
                    }
                    break;
                case 1:
                    // These keys must match the ones mQuickSwitchListener puts into the Bundle.
                    int functionType = message.getData().getInt("QuickSwitchFunctionType");
                    boolean isOpen = message.getData().getBoolean("QuickSwitchIsOpen");
                    // 524288: do-not-disturb time switch changed on the device
                    if (functionType == 524288) {
                        // Mirrors the view changes made for the time switch in onClick, but does
                        // not write the SPUtil flag, so the stored value is left as it was.
                        if(isOpen){
                            do_not_disturb_time_switch.setBackgroundResource(R.drawable.switch_on);
                            rl_start_time.setClickable(true);
                            rl_end_time.setClickable(true);
                            tv_start_time.setTextColor(mContext.getResources().getColor(R.color.text_black));
                            tv_end_time.setTextColor(mContext.getResources().getColor(R.color.text_black));
                            tv_start_time_am_pm.setTextColor(mContext.getResources().getColor(R.color.text_black));
                            tv_end_time_am_pm.setTextColor(mContext.getResources().getColor(R.color.text_black));
                        }else{
                            do_not_disturb_time_switch.setBackgroundResource(R.drawable.switch_off);
                            rl_start_time.setClickable(false);
                            rl_end_time.setClickable(false);
                            tv_start_time.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                            tv_end_time.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                            tv_start_time_am_pm.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                            tv_end_time_am_pm.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                        }
                    }
                    break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_not_disturb);

        mContext = this.getApplicationContext();
        mSPUtil = SPUtil.getInstance();
        // Views must be bound before INIT_UI_MSG is handled; sendEmptyMessage only queues the
        // message, so initView runs after onCreate returns.
        mfindViewById();
        mHandler.sendEmptyMessage(INIT_UI_MSG);
        // Registers for switch changes reported by the device; the listener field is initialized
        // with the instance, so it is already set here.
        DataProcessing.getInstance(mContext).setOnQuickSwitchListener(mQuickSwitchListener);

    }


    /**
     * Binds views, routes their clicks to this activity and paints each switch from its stored
     * flag; the time texts are filled later by initView.
     */
    private void mfindViewById() {
        back = (ImageView) this.findViewById(R.id.back);
        do_not_disturb_status = (TextView) this.findViewById(R.id.do_not_disturb_status);
        do_not_disturb_description = (TextView) this.findViewById(R.id.do_not_disturb_description);
        // Joins three string resources with single spaces into one description line.
        do_not_disturb_description.setText(StringUtil.getInstance().getStringResources(R.string.close_device_vibration) + " " +
                StringUtil.getInstance().getStringResources(R.string.close_the_lift) + " " +
                StringUtil.getInstance().getStringResources(R.string.close_the_information_push));


        do_not_disturb_screen_switch = (CheckBox) this.findViewById(R.id.do_not_disturb_screen_switch);

        do_not_disturb_motor_switch = (CheckBox) this.findViewById(R.id.do_not_disturb_motor_switch);
        do_not_disturb_message_switch = (CheckBox) this.findViewById(R.id.do_not_disturb_message_switch);

        do_not_disturb_time_switch = (CheckBox) this.findViewById(R.id.do_not_disturb_time_switch);

        back.setOnClickListener(this);
        do_not_disturb_screen_switch.setOnClickListener(this);

        do_not_disturb_motor_switch.setOnClickListener(this);
        do_not_disturb_message_switch.setOnClickListener(this);
        do_not_disturb_time_switch.setOnClickListener(this);

        rl_start_time = (RelativeLayout) this.findViewById(R.id.rl_start_time);
        rl_end_time = (RelativeLayout) this.findViewById(R.id.rl_end_time);
        rl_start_time.setOnClickListener(this);
        rl_end_time.setOnClickListener(this);

        tv_start_time = (TextView) this.findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) this.findViewById(R.id.tv_end_time);

        tv_start_time_am_pm = (TextView) this.findViewById(R.id.tv_start_time_am_pm);
        tv_end_time_am_pm = (TextView) this.findViewById(R.id.tv_end_time_am_pm);

        if (mSPUtil.getDoNotDisturbScreenSwitch()) {
            do_not_disturb_screen_switch.setBackgroundResource(R.drawable.switch_on);
        } else {
            do_not_disturb_screen_switch.setBackgroundResource(R.drawable.switch_off);
        }
        if (mSPUtil.getDoNotDisturbMotorSwitch()) {
            do_not_disturb_motor_switch.setBackgroundResource(R.drawable.switch_on);
        } else {
            do_not_disturb_motor_switch.setBackgroundResource(R.drawable.switch_off);
        }
        if (mSPUtil.getDoNotDisturbMessageSwitch()) {
            do_not_disturb_message_switch.setBackgroundResource(R.drawable.switch_on);
        } else {
            do_not_disturb_message_switch.setBackgroundResource(R.drawable.switch_off);
        }
        // The timed switch also controls the time rows: on makes them clickable with black text,
        // off makes them unclickable with gray text.
        if (mSPUtil.getDoNotDisturbTimeSwitch()) {
            do_not_disturb_time_switch.setBackgroundResource(R.drawable.switch_on);
            rl_start_time.setClickable(true);
            rl_end_time.setClickable(true);
            tv_start_time.setTextColor(mContext.getResources().getColor(R.color.text_black));
            tv_end_time.setTextColor(mContext.getResources().getColor(R.color.text_black));
            tv_start_time_am_pm.setTextColor(mContext.getResources().getColor(R.color.text_black));
            tv_end_time_am_pm.setTextColor(mContext.getResources().getColor(R.color.text_black));
        } else {
            do_not_disturb_time_switch.setBackgroundResource(R.drawable.switch_off);
            rl_start_time.setClickable(false);
            rl_end_time.setClickable(false);
            tv_start_time.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            tv_end_time.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            tv_start_time_am_pm.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            tv_end_time_am_pm.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }

    }

    /**
     * Every switch branch keeps one order: log an analytics event, then, only if connected, flip
     * the stored flag and background, sync, and show the check dialog. When disconnected, nothing
     * is stored and the not-connected dialog appears.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.do_not_disturb_screen_switch:
                // The event is logged before the connection check, so taps are counted even when
                // nothing changes.
                MobclickAgent.onEvent(this, "screenSwitch" );
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    // The direction comes from the stored flag: stored true becomes false and the
                    // background goes off, and the reverse for stored false.
                    if (mSPUtil.getDoNotDisturbScreenSwitch()) {
                        do_not_disturb_screen_switch.setBackgroundResource(R.drawable.switch_off);
                        mSPUtil.setDoNotDisturbScreenSwitch(false);
                    } else {
                        do_not_disturb_screen_switch.setBackgroundResource(R.drawable.switch_on);
                        mSPUtil.setDoNotDisturbScreenSwitch(true);
                    }
                    // The preference is written before syncing, so the sync call comes after the
                    // new value is stored.
                    syncDisturbToBle();
                    showAlphaDismissDialog(28);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            case R.id.do_not_disturb_motor_switch:
                MobclickAgent.onEvent(this, "motorSwitch" );
                if (mSPUtil.getBleConnectStatus()) {
                    if (mSPUtil.getDoNotDisturbMotorSwitch()) {
                        do_not_disturb_motor_switch.setBackgroundResource(R.drawable.switch_off);
                        mSPUtil.setDoNotDisturbMotorSwitch(false);
                    } else {
                        do_not_disturb_motor_switch.setBackgroundResource(R.drawable.switch_on);
                        mSPUtil.setDoNotDisturbMotorSwitch(true);
                    }
                    syncDisturbToBle();
                    showAlphaDismissDialog(28);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            case R.id.do_not_disturb_message_switch:
                MobclickAgent.onEvent(this, "messageSwitch" );
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    if (mSPUtil.getDoNotDisturbMessageSwitch()) {
                        do_not_disturb_message_switch.setBackgroundResource(R.drawable.switch_off);
                        mSPUtil.setDoNotDisturbMessageSwitch(false);
                    } else {
                        do_not_disturb_message_switch.setBackgroundResource(R.drawable.switch_on);
                        mSPUtil.setDoNotDisturbMessageSwitch(true);
                    }
                    syncDisturbToBle();
                    showAlphaDismissDialog(28);
                } else {
                    showAlphaDismissDialog(1);
                }

                break;
            case R.id.do_not_disturb_time_switch:
                MobclickAgent.onEvent(this, "disturbTimeSwitch" );
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    // Turning the time switch off also locks and grays the time rows; turning it
                    // on unlocks them and turns them black.
                    if (mSPUtil.getDoNotDisturbTimeSwitch()) {
                        do_not_disturb_time_switch.setBackgroundResource(R.drawable.switch_off);
                        rl_start_time.setClickable(false);
                        rl_end_time.setClickable(false);
                        tv_start_time.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                        tv_end_time.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                        tv_start_time_am_pm.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                        tv_end_time_am_pm.setTextColor(mContext.getResources().getColor(R.color.text_gray));

                        mSPUtil.setDoNotDisturbTimeSwitch(false);
                    } else {
                        do_not_disturb_time_switch.setBackgroundResource(R.drawable.switch_on);
                        rl_start_time.setClickable(true);
                        rl_end_time.setClickable(true);
                        tv_start_time.setTextColor(mContext.getResources().getColor(R.color.text_black));
                        tv_end_time.setTextColor(mContext.getResources().getColor(R.color.text_black));
                        tv_start_time_am_pm.setTextColor(mContext.getResources().getColor(R.color.text_black));
                        tv_end_time_am_pm.setTextColor(mContext.getResources().getColor(R.color.text_black));
                        mSPUtil.setDoNotDisturbTimeSwitch(true);

                    }
                    syncDisturbToBle();
                    showAlphaDismissDialog(28);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            case R.id.rl_start_time:
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    // The dialog opens at the stored start time; nothing is saved unless the user
                    // confirms.
                    int startHour = SPUtil.getInstance().getDoNotDisturbFromHour();
                    int startayMinute = SPUtil.getInstance().getDoNotDisturbFromMinute();


                    // true marks the start (from) time for showTimeSetDialog.
                    showTimeSetDialog(new TimeSetInfo(startHour, startayMinute),true);
                } else {
                    showAlphaDismissDialog(1);
                }

                break;
            case R.id.rl_end_time:
                if (SPUtil.getInstance().getBleConnectStatus()) {

                    // The dialog opens at the stored end time, and false routes the confirmed
                    // value to the "to" fields.
                    int endHour = SPUtil.getInstance().getDoNotDisturbToHour();
                    int endMinute = SPUtil.getInstance().getDoNotDisturbToMinute();
                    showTimeSetDialog(new TimeSetInfo(endHour, endMinute),false);
                } else {
                    showAlphaDismissDialog(1);
                }

                break;

        }
    }

    // 1: not connected, 21: rate detecting, 4: syncing, 5: setting successful, 28: sync successful
    private void showAlphaDismissDialog(int alphaType) {
        // Only type 28 sets an anim duration, 500; other types keep the builder's default.
        CustomAutoQuitDialog.Builder autoQuitDialog = new CustomAutoQuitDialog.Builder(this);
        if (alphaType == 28) {
            autoQuitDialog.setAnimDuration(500);
        }
        autoQuitDialog.create().show();

        switch (alphaType) {
            case 1:
                // Type 1 splits on CONNECTION_STATUS: a value of 1 shows the YC_Dolen_connecting
                // text, and any other value shows have_not_connect_ble.
                if (GlobalVariable.CONNECTION_STATUS == 1) {
                    autoQuitDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting));
                } else {
                    autoQuitDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble));
                }

                break;
            case 21:
                autoQuitDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.rate_detecting));
                break;
            case 4:
                autoQuitDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
                break;
            case 5:
                autoQuitDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.setting_successful));
                // Types 5 and 28 both show the icon_gou image; type 28 hides the message entirely.
                autoQuitDialog.setImageRes(R.drawable.icon_gou);
                break;
            case 28:
                autoQuitDialog.setMessageVisible(false);
                autoQuitDialog.setImageRes(R.drawable.icon_gou);
                break;

        }
    }

    /**
     * Formats the stored from and to times. In 12-hour mode, single-digit hours get two leading
     * spaces; in 24-hour mode they get a leading zero. In both modes, single-digit minutes get a
     * leading zero.
     */
    private void initView() {
        int startHour = SPUtil.getInstance().getDoNotDisturbFromHour();
        int startMinute = SPUtil.getInstance().getDoNotDisturbFromMinute();

        int endHour = SPUtil.getInstance().getDoNotDisturbToHour();
        int endMinute = SPUtil.getInstance().getDoNotDisturbToMinute();

        if(!CalendarUtil.is24HourFormat(mContext)) {
            tv_start_time_am_pm.setVisibility(View.VISIBLE);
            tv_end_time_am_pm.setVisibility(View.VISIBLE);
            // AM/PM is decided from the raw 0–23 hour, before the hour is reduced below.
            if (startHour >= 12) {
                tv_start_time_am_pm.setText(StringUtil.getInstance().getStringResources(R.string.pm));
            } else {
                tv_start_time_am_pm.setText(StringUtil.getInstance().getStringResources(R.string.am));
            }
            if (endHour >= 12) {

                tv_end_time_am_pm.setText(StringUtil.getInstance().getStringResources(R.string.pm));
            } else {
                tv_end_time_am_pm.setText(StringUtil.getInstance().getStringResources(R.string.am));
            }
            // Hours are reduced modulo 12 except 12 itself: 13 becomes 1 with PM, 12 stays 12 with
            // PM, and 0 stays 0 with AM.
            if (startHour != 12) {
                startHour = startHour % 12;
            }
            if (endHour != 12) {
                endHour = endHour % 12;
            }

            String startTime;

            // Four branches cover the padding combinations; for example, hour 9 and minute 7 give
            // "  9:07", and hour 11 and minute 30 give "11:30".
            if(startMinute<10&&startHour<10){
                startTime = "  "+startHour + ":" +"0"+ startMinute;
            }else if(startMinute<10&&startHour>9){
                startTime = startHour + ":" +"0"+ startMinute;
            }else if(startMinute>9&&startHour<10){
                startTime = "  "+startHour + ":" +startMinute;
            }else{
                startTime = startHour + ":" + startMinute;
            }

            tv_start_time.setText(startTime);


            String endTime ;
            // Same padding as for the start time; for example, a stored 22:05 becomes hour 10 with
            // PM and is shown as "10:05".
            if(endMinute<10&&endHour<10){
                endTime = "  "+endHour + ":" +"0"+ endMinute;
            }else if(endMinute<10&&endHour>9){
                endTime = endHour + ":" +"0"+ endMinute;
            }else if(endMinute>9&&endHour<10){
                endTime = "  "+endHour + ":" +endMinute;
            }else{
                endTime = endHour + ":" + endMinute;
            }


            tv_end_time.setText(endTime);
        }else{
            tv_start_time_am_pm.setVisibility(View.GONE);
            tv_end_time_am_pm.setVisibility(View.GONE);
            String startTime;

            // 24-hour padding: 7:05 gives "07:05", 21:30 gives "21:30", and 0:00 gives "00:00".
            if(startMinute<10&&startHour<10){
                startTime = "0"+startHour + ":" +"0"+ startMinute;
            }else if(startMinute<10&&startHour>9){
                startTime = startHour + ":" +"0"+ startMinute;
            }else if(startMinute>9&&startHour<10){
                startTime = "0"+startHour + ":" +startMinute;
            }else{
                startTime = startHour + ":" + startMinute;
            }

            tv_start_time.setText(startTime);


            String endTime ;
            // Same rules as the start time; for example, 9:45 gives "09:45".
            if(endMinute<10&&endHour<10){
                endTime = "0"+endHour + ":" +"0"+ endMinute;
            }else if(endMinute<10&&endHour>9){
                endTime = endHour + ":" +"0"+ endMinute;
            }else if(endMinute>9&&endHour<10){
                endTime = "0"+endHour + ":" +endMinute;
            }else{
                endTime = endHour + ":" + endMinute;
            }


            tv_end_time.setText(endTime);
        }
    }

    /**
     * Sends the disturb settings immediately when GlobalVariable.SYNC_CLICK_ENABLE is true;
     * otherwise hands index 25 to SyncParameterUtils.
     */
    private void syncDisturbToBle(){
        if(GlobalVariable.SYNC_CLICK_ENABLE){
            WriteCommandToBLE.getInstance(mContext).syncDisturbAndEndCallToBle();
        }else{
            // queue the disturb sync command for later
            SyncParameterUtils.getInstance(mContext).addCommandIndex(25);
        }

    }

    /**
     * isFrom chooses which SPUtil pair the confirmed time is written to: true writes the from hour
     * and minute, false the to pair.
     */
    private void showTimeSetDialog(TimeSetInfo currentTimeInfo,final boolean isFrom) {
        TimeSetDialog.Builder builder = new TimeSetDialog.Builder(this);
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                // The wheel value is read before the dialog is dismissed. The save happens only
                // here, so cancelling leaves the stored time unchanged.
                TimeSetInfo timeSetInfo = builder.saveData();
                dialog.dismiss();
                if(isFrom){
                    SPUtil.getInstance().setDoNotDisturbFromHour(timeSetInfo.getHour());
                    SPUtil.getInstance().setDoNotDisturbFromMinute(timeSetInfo.getMinute());
                }else{
                    SPUtil.getInstance().setDoNotDisturbToHour(timeSetInfo.getHour());
                    SPUtil.getInstance().setDoNotDisturbToMinute(timeSetInfo.getMinute());
                }
                // Posting UPDATE_UI_MSG redraws the time texts and, when connected with the timed
                // switch on, syncs the new time and shows the check dialog.
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
            }

        });
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                dialog.dismiss();
            }
        });
        // initWheelWiew is called after show(), with a title chosen by isFrom and the stored time
        // passed in as the starting position.
        builder.create().show();
        builder.initWheelWiew(isFrom ? StringUtil.getInstance().getStringResources(R.string.remind_start_time) : StringUtil.getInstance().getStringResources(R.string.remind_end_time), currentTimeInfo);
    }

    //勿扰模式设置成功监听
    private QuickSwitchListener mQuickSwitchListener = new QuickSwitchListener() {

        @Override
        public void OnSwitchChange(int functionType, boolean isOpen) {
            // Every callback is logged, including ones that arrive after the activity starts
            // finishing.
            LogQuickSwitch.i("勿扰模式 functionType="+functionType+",isOpen="+isOpen);

            // Callbacks that arrive once the activity is finishing are dropped, so no view update
            // is queued for a closing screen.
            if(isFinishing()){
                return;
            }

            // Code 1 is handled in mHandler; the values travel in a Bundle under the keys read
            // back there.
            Message msg = new Message();
            msg.what = 1;
            Bundle bundle = new Bundle();
            bundle.putInt("QuickSwitchFunctionType", functionType);
            bundle.putBoolean("QuickSwitchIsOpen",isOpen);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
    };
}
