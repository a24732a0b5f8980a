/*
 * Drives the general settings screen for the band. It shows or hides rows by the band's feature
 * flags and the stored connection flag, fills status labels from SPUtil preferences, and routes
 * row taps to sub-screens, direct BLE writes or queued sync commands. onCreate finds the views in
 * init before isSupportFunction sets row visibility once. onResume refreshes the labels through
 * updateSwitchStatus and registers mQuickSwitchListener with DataProcessing, which passes
 * quick-switch events to mHandler as Messages. Each tap reads GlobalVariable.SYNC_CLICK_ENABLE to
 * choose between writing a command at once and queuing it.
 */
package com.qd.beatxp.pedometer;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.CustomCheckBoxScreenDialog;
import com.qd.beatxp.pedometer.customview.NoTitleDoubleDialog;
import com.qd.beatxp.pedometer.sdk.DataProcessing;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.qd.beatxp.ute.camera.BeatCameraActivity;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.listener.QuickSwitchListener;
import com.yc.pedometer.log.LogQuickSwitch;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.PermissoinUploadUtil;
import com.yc.pedometer.utils.QuickSwitchUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.yc.pedometer.utils.UtePermissionsUtils;
import com.seltavan.beatxp.R;

/**
 * DesC      通用设置界面
 */
public class GeneralSettingActivity extends BaseDrawsActivity implements View.OnClickListener {

    /**
     * Log tag for the LogUtils calls in isSupportFunction and updateSwitchStatus.
     */
    private String TAG = "HC";
    /**
     * Application context, used for Intents and singletons; dialogs and permission requests are
     * given GeneralSettingActivity.this instead.
     */
    private Context mContext;
    private RelativeLayout rl_find_phone;
    private RelativeLayout rl_find_band;
    private RelativeLayout rl_off_screen_time;
    private RelativeLayout rl_hour_system;
    private RelativeLayout rl_horizontal_vertical_screen;
    private RelativeLayout rl_bracelet_interface_set;
    private RelativeLayout rl_switch_bracelet_language;
    private RelativeLayout rl_take_picture;
    private TextView tv_screen;
    /**
     * Cached in onCreate and read by updateSwitchStatus for the SMS switch; the rest of the class
     * calls SPUtil.getInstance() directly.
     */
    private SPUtil mSPUtil;
    /**
     * BLE writer for direct sends when SYNC_CLICK_ENABLE is true; the find-band case calls
     * WriteCommandToBLE.getInstance again instead of using this field.
     */
    private WriteCommandToBLE mWriteCommand;
    private RelativeLayout rl_sms_remind;
    private TextView sms_remind_status;
    private TextView off_screen_time_value;
    private TextView hour_system_status;
    private TextView bracelet_language;
    /**
     * This row is only shown or hidden; toggling happens on hr_sleep_assist_status, the text view
     * inside it.
     */
    private RelativeLayout rl_hr_sleep_assist;
    private TextView hr_sleep_assist_status;
    private RelativeLayout rl_unit_settings;
    private ImageView back;

    /**
     * Last list position picked in the orientation dialog: 0 is horizontal and 1 is vertical,
     * while -1 means nothing was picked, so confirm then changes nothing. The value is not reset
     * between openings, so a new dialog starts with the previous pick.
     */
    private int mPosition2 = -1;
    /**
     * Keeps showHorVerScreenDialog from stacking a second dialog; it is set after show and cleared
     * by either button.
     */
    private boolean horVerScreenDialogIsShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before init, because every findViewById there looks it up.
        setContentView(R.layout.activity_general_setting);
        mContext = getApplicationContext();
        mSPUtil = SPUtil.getInstance();
        mWriteCommand = WriteCommandToBLE.getInstance(mContext);
        // init must run before isSupportFunction, which sets visibility on the views init stores;
        // visibility is computed only here, so a later connection change is not reflected until
        // onCreate runs again.
        init();
        isSupportFunction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Labels are refreshed on every resume so values changed in the sub-screens opened by
        // onClick show when the user comes back.
        updateSwitchStatus();
        // The callback is registered again on each resume; it only forwards events to mHandler and
        // does not touch views itself.
        DataProcessing.getInstance(mContext).setOnQuickSwitchListener(mQuickSwitchListener);
    }

    /**
     * 初始化
     */
    private void init() {
        // Rows that open something or send a command get this activity as click listener; label
        // views are only stored for later setText calls.
        back = findViewById(R.id.back);
        rl_find_phone = findViewById(R.id.rl_find_phone);
        rl_off_screen_time = findViewById(R.id.rl_off_screen_time);
        rl_hour_system = findViewById(R.id.rl_hour_system);
        rl_horizontal_vertical_screen = findViewById(R.id.rl_horizontal_vertical_screen);
        rl_bracelet_interface_set = findViewById(R.id.rl_bracelet_interface_set);
        back.setOnClickListener(this);
        rl_find_phone.setOnClickListener(this);
        rl_off_screen_time.setOnClickListener(this);
        rl_hour_system.setOnClickListener(this);
        rl_horizontal_vertical_screen.setOnClickListener(this);
        rl_bracelet_interface_set.setOnClickListener(this);
        tv_screen = findViewById(R.id.tv_screen);

        rl_hr_sleep_assist = findViewById(R.id.rl_hr_sleep_assist);
        hr_sleep_assist_status = findViewById(R.id.hr_sleep_assist_status);
        // The status text, not its row, takes the tap for the sleep assist toggle;
        // isSupportHrSleepAssist sets the same listener again when the feature is supported.
        hr_sleep_assist_status.setOnClickListener(this);

        sms_remind_status = findViewById(R.id.sms_remind_status);

        off_screen_time_value = findViewById(R.id.off_screen_time_value);
        hour_system_status = findViewById(R.id.hour_system_status);
        bracelet_language = findViewById(R.id.bracelet_language);
        rl_switch_bracelet_language = findViewById(R.id.rl_switch_bracelet_language);
        rl_switch_bracelet_language.setOnClickListener(this);
        rl_take_picture = findViewById(R.id.rl_take_picture);
        rl_find_band = findViewById(R.id.rl_find_band);
        rl_sms_remind = findViewById(R.id.rl_sms_remind);
        rl_take_picture.setOnClickListener(this);
        rl_find_band.setOnClickListener(this);
        rl_sms_remind.setOnClickListener(this);
        rl_unit_settings = findViewById(R.id.rl_unit_settings);
        rl_unit_settings.setOnClickListener(this);
    }

    /**
     * 判断是否支持该功能
     */
    private void isSupportFunction() {
        // Connection state comes from the flag stored in SPUtil, not from a live BLE query; when
        // it is false, every device-dependent row below is hidden.
        if (SPUtil.getInstance().getBleConnectStatus()) {
            //寻找手机
            boolean support_call_message = GetFunctionList.isSupportFunction_Second(0x20);
            // A set flag shows the row; a clear flag uses GONE, so the row takes no space and
            // leaves no gap in the list.
            if (support_call_message) {
                rl_find_phone.setVisibility(View.VISIBLE);
            } else {
                rl_find_phone.setVisibility(View.GONE);
            }
            //支持横竖屏切换
            boolean support_hor_ver_screen = GetFunctionList.isSupportFunction(32);
            if (support_hor_ver_screen) {
                rl_horizontal_vertical_screen.setVisibility(View.VISIBLE);
            } else {
                rl_horizontal_vertical_screen.setVisibility(View.GONE);
            }
            //设备界面客制
            boolean bandInterface = GetFunctionList.isSupportFunction_Second(32768);
            // Logs the interface-customisation flag so the row's visibility can be traced.
            LogUtils.i(TAG, "设备界面客制 bandInterface = " + bandInterface);
            if (bandInterface) {
                rl_bracelet_interface_set.setVisibility(View.VISIBLE);
            } else {
                rl_bracelet_interface_set.setVisibility(View.GONE);
            }
            //中英文和语言
            boolean switch_bracelet_language = GetFunctionList.isSupportFunction_Third(0x400);//切换中英文
            boolean switch_bracelet_language_2 = GetFunctionList.isSupportFunction_Second(0x08);//切换语言
            // The row shows if either the Chinese/English-only flag or the multi-language flag is
            // set; onClick and updateSwitchStatus test the same two flags and give the
            // Chinese/English one priority.
            if (switch_bracelet_language || switch_bracelet_language_2) {
                rl_switch_bracelet_language.setVisibility(View.VISIBLE);
            } else {
                rl_switch_bracelet_language.setVisibility(View.GONE);
            }
            //熄屏时间在快捷开关中时隐藏此项
            boolean support_scroff_time = QuickSwitchUtils.isSupportQuickSwitchList(8388608);
            // The test is inverted: when the quick-switch list already holds the screen-off-time
            // entry, this row is hidden, and otherwise it is shown.
            if (support_scroff_time) {
                rl_off_screen_time.setVisibility(View.GONE);
            } else {
                rl_off_screen_time.setVisibility(View.VISIBLE);
            }
        } else {
            // Disconnected: all five flag-driven rows are hidden; the sleep assist row is hidden
            // by the call below.
            rl_find_phone.setVisibility(View.GONE);
            rl_horizontal_vertical_screen.setVisibility(View.GONE);
            rl_bracelet_interface_set.setVisibility(View.GONE);
            rl_switch_bracelet_language.setVisibility(View.GONE);
            rl_off_screen_time.setVisibility(View.GONE);
        }
        // Runs in both branches so the sleep assist row uses the same connection test.
        isSupportHrSleepAssist();
    }

    /**
     * 是否支持心率睡眠辅助
     */
    private void isSupportHrSleepAssist() {
        if (SPUtil.getInstance().getBleConnectStatus()) {
            boolean support = GetFunctionList.isSupportFunction(0x200);
            // When supported, the label is set from the stored switch (true gives the 'open' text)
            // before the row is made visible.
            if (support) {
                hr_sleep_assist_status.setOnClickListener(this);
                if (SPUtil.getInstance().getHrSleepAssistSwitch()) {
                    hr_sleep_assist_status.setText(StringUtil.getInstance().getStringResources(R.string.has_open));
                } else {
                    hr_sleep_assist_status.setText(StringUtil.getInstance().getStringResources(R.string.has_close));
                }
                rl_hr_sleep_assist.setVisibility(View.VISIBLE);
            } else {
                rl_hr_sleep_assist.setVisibility(View.GONE);
            }
        } else {
            rl_hr_sleep_assist.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Read once per tap; the find-band case reads the same stored flag again.
        boolean isConnected = SPUtil.getInstance().getBleConnectStatus();
        // Rows that act on the band's own settings check isConnected first; rows that only
        // navigate do not.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Opens without a connection check; isSupportFunction leaves this row visible only if
            // the band was connected when onCreate ran.
            case R.id.rl_find_phone://寻找手机
                Intent intent4 = new Intent(mContext, FindPhoneActivity.class);
                startActivity(intent4);
                break;
            case R.id.rl_off_screen_time:
                // Without a connection, the auto-closing 'connecting' or 'not connected' notice
                // appears and the tap goes no further.
                if (!isConnected) {
                    showAlphaDismissDialog(1);
                    return;
                }
                startActivity(new Intent(mContext, OffScreenTimeActivity.class));
                break;
            // The hour format, orientation and unit pages open whatever the connection state.
            case R.id.rl_hour_system://24小时制和12小时制
                Intent intent3 = new Intent(mContext, TwentyFourHourSettingActivity.class);
                startActivity(intent3);
                break;
            case R.id.rl_horizontal_vertical_screen://横竖屏切换
                // Orientation is edited in DisplayDirectionActivity; on return, onResume refreshes
                // the label from the stored '02'/'01' value.
                Intent intent = new Intent(mContext, DisplayDirectionActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_bracelet_interface_set://设备客制界面
                if (!isConnected) {
                    showAlphaDismissDialog(1);
                    return;
                }
                intent = new Intent(mContext, BandInterfaceSetActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_unit_settings://单位设置
                intent = new Intent(mContext, SetUnitActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_switch_bracelet_language://手环语言
                // The flags are read again at tap time: the Chinese/English page wins when both
                // are set, and if neither is set the tap does nothing.
                boolean switch_bracelet_language = GetFunctionList.isSupportFunction_Third(0x400);
                boolean switch_bracelet_language_2 = GetFunctionList.isSupportFunction_Second(0x08);
                if (switch_bracelet_language) {
                    intent = new Intent(mContext, SetChineseEnglishActivity.class);
                    startActivity(intent);
                } else if (switch_bracelet_language_2) {
                    intent = new Intent(mContext, BandLanguageSettingActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_take_picture://拍照
                if (!isConnected) {
                    showAlphaDismissDialog(1);
                    return;
                }
                // Because of the && short-circuit, camera permission is checked only once storage
                // is granted; if either is missing, the explanation dialog (type 65) opens instead
                // of the camera.
                boolean storage = UtePermissionsUtils.getInstance().checkPermissionStorage(GeneralSettingActivity.this);
                boolean camera = storage && UtePermissionsUtils.getInstance().checkPermissionCamera(GeneralSettingActivity.this);
                boolean bool = storage && camera;
                if (!bool) {
                    showNormalDialog(StringUtil.getInstance().getStringResources(R.string.custom_permission_take_picture), 65);
                } else {
                    startActivity(new Intent(mContext, BeatCameraActivity.class));
                }
                break;
            case R.id.rl_find_band://寻找手环
                if (!SPUtil.getInstance().getBleConnectStatus()) {
                    showAlphaDismissDialog(1);
                    return;
                }
                // With SYNC_CLICK_ENABLE the find command (argument 2) is written at once;
                // otherwise command index 33 is queued through SyncParameterUtils.addCommandIndex.
                if (GlobalVariable.SYNC_CLICK_ENABLE){
                    WriteCommandToBLE.getInstance(mContext).findBand(2);
                } else {
                    SyncParameterUtils.getInstance(mContext).addCommandIndex(33);
                }
                // The success notice (type 5, check icon) appears as soon as the command is
                // written or queued, without waiting for any reply from the band.
                showAlphaDismissDialog(5);
                break;
            case R.id.rl_sms_remind:
                if (!isConnected) {
                    showAlphaDismissDialog(1);
                    return;
                }
                // SMS remind settings live on their own page; this screen's label follows the
                // stored switch on resume and the quick-switch events handled by mHandler.
                startActivity(new Intent(mContext, SmsRemindActivity.class));
                break;
            case R.id.hr_sleep_assist_status:
                if (!isConnected) {
                    showAlphaDismissDialog(1);
                    return;
                }
                // The preference and the label flip before anything is sent, so SPUtil already
                // holds the new state; for example, a stored true becomes false with the 'closed'
                // label.
                if (SPUtil.getInstance().getHrSleepAssistSwitch()) {
                    hr_sleep_assist_status.setText(StringUtil.getInstance().getStringResources(R.string.has_close));
                    SPUtil.getInstance().setHrSleepAssistSwitch(false);
                } else {
                    hr_sleep_assist_status.setText(StringUtil.getInstance().getStringResources(R.string.has_open));
                    SPUtil.getInstance().setHrSleepAssistSwitch(true);
                }
                // The sleep assist setting is sent with the step length and weight parameters:
                // written directly with true, or queued as index 3 with true when direct sending
                // is off.
                if (GlobalVariable.SYNC_CLICK_ENABLE){
                    mWriteCommand.sendStepLenAndWeightToBLE(true);
                } else {
                    SyncParameterUtils.getInstance(mContext).addCommandIndex(3, true);
                }
                // Type 28 shows only the check icon, with the 500 ms animation set in
                // showAlphaDismissDialog.
                showAlphaDismissDialog(28);
                break;
        }
    }

    /**
     * 显示提示 dialog
     *
     * @param type 1：没有连接到设备 2 网络异常
     */
    private void showAlphaDismissDialog(int type) {
        // Builds and shows an auto-closing notice whose text and icon are chosen by type.
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(GeneralSettingActivity.this);
        // The animation duration is the only option applied before create(); everything
        // type-specific is applied after show.
        if (type == 28) {
            builder.setAnimDuration(500);
        }
        // The dialog is shown first, and the message, image and message visibility are then set
        // through the same builder.
        builder.create().show();

        // Types with no case here, such as 3, get no message or image from this switch.
        switch (type) {
            case 1:
                // Type 1 picks its text from GlobalVariable.CONNECTION_STATUS: 1 gives the
                // 'connecting' text, and any other value gives the 'not connected' text.
                builder.setMessage(GlobalVariable.CONNECTION_STATUS == 1 ? StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting) : StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble));
                break;
            case 2:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.network_disable));
                break;
            case 4:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
                break;
            case 5:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.has_find_band));
                builder.setImageRes(R.drawable.icon_gou);
                break;
            case 28:
                builder.setMessageVisible(false);
                builder.setImageRes(R.drawable.icon_gou);
                break;
        }
    }

    /**
     * 横竖屏选择弹框
     */
    private void showHorVerScreenDialog() {
        // A second call while one dialog is open returns at once.
        if (horVerScreenDialogIsShow) return;
        // Item taps go to mOnItemClickListener2, which only records the position in mPosition2;
        // confirm reads it later.
        CustomCheckBoxScreenDialog.Builder builder = new CustomCheckBoxScreenDialog.Builder(GeneralSettingActivity.this, mOnItemClickListener2);
        builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Position 0 stores '02' and sends 2 (horizontal); position 1 stores '01' and
                // sends 1 (vertical). updateSwitchStatus reads the same '02'/'01' codes back, so
                // the pairs must stay in step.
                if (mPosition2 == 0) {
                    SPUtil.getInstance().setHVScreen("02");
                    tv_screen.setText(R.string.horizontal_screen);
                    if (GlobalVariable.SYNC_CLICK_ENABLE){
                        mWriteCommand.sendToControlHVScreen(2);
                    } else {
                        // The preference is saved before index 26 is queued, and both orientations
                        // queue the same index.
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(26);
                    }
                } else if (mPosition2 == 1) {
                    SPUtil.getInstance().setHVScreen("01");
                    tv_screen.setText(R.string.vertical_screen);
                    if (GlobalVariable.SYNC_CLICK_ENABLE){
                        mWriteCommand.sendToControlHVScreen(1);
                    } else {
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(26);
                    }
                }
                // Cleared before dismissing so the dialog can be opened again.
                horVerScreenDialogIsShow = false;
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                horVerScreenDialogIsShow = false;
                dialog.dismiss();
            }
        });
        builder.create().show();
        // The guard is raised only after show(), and the title is set after that.
        this.horVerScreenDialogIsShow = true;
        builder.setTittle(StringUtil.getInstance().getStringResources(R.string.horizontal_vertical_screen));
    }

    /**
     * 选择监听
     */
    private AdapterView.OnItemClickListener mOnItemClickListener2 = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Overwritten on every item tap, so the last tap before confirm wins.
            mPosition2 = position;
        }
    };

    /**
     * 更新开关状态
     */
    private void updateSwitchStatus() {
        //短信提醒
        if (mSPUtil.getSmsRemindSwitch()) {
            // The label follows the stored SMS remind switch, read through the cached mSPUtil.
            sms_remind_status.setText(StringUtil.getInstance().getStringResources(R.string.has_open));
        } else {
            sms_remind_status.setText(StringUtil.getInstance().getStringResources(R.string.has_close));
        }
        //熄屏时间
        off_screen_time_value.setText(SPUtil.getInstance().getOffScreenTime() + getString(R.string.off_screen_time_second));
        //横竖屏
        String screen = SPUtil.getInstance().getHVScreen();
        // Only '02' and '01' change the label; any other stored value leaves the earlier text. The
        // screen-off time above is the stored number followed by the seconds suffix, so a stored
        // 10 shows as "10" plus that suffix.
        if (screen.equals("02"))
            tv_screen.setText(R.string.horizontal_screen);
        else if (screen.equals("01"))
            tv_screen.setText(R.string.vertical_screen);
        //24小时制和12小时制
        if (SPUtil.getInstance().getTwentyHourSystem()) {
            // True selects the 24-hour label and false the 12-hour label.
            hour_system_status.setText(StringUtil.getInstance().getStringResources(R.string.hour_system_24));
        } else {
            hour_system_status.setText(StringUtil.getInstance().getStringResources(R.string.hour_system_12));
        }
        //手环语言
        boolean switch_bracelet_language = GetFunctionList.isSupportFunction_Third(0x400);
        // Uses the same flag pair and priority as onClick, so the label matches the page the row
        // opens.
        boolean switch_bracelet_language_2 = GetFunctionList.isSupportFunction_Second(0x08);
        if (switch_bracelet_language) {
            // In the Chinese/English-only code, 1 is English and 2 is Chinese, the reverse of the
            // multi-language codes below; any other value leaves the label unchanged.
            int type = SPUtil.getInstance().getBandLanguageTypeOnlyCnEn();
            switch (type) {
                case 1:
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_en));
                    break;
                case 2:
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_cn));
                    break;
            }
        } else if (switch_bracelet_language_2) {
            // Multi-language code, where 0 means follow the phone's system language; a code with
            // no case, such as 11, 30 or anything above 101, leaves the label as it was.
            int type = SPUtil.getInstance().getBandLanguageType();
            LogUtils.i(TAG, "type =" + type);
            switch (type) {
                case 0:
                    //默认
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.language_follow_system));
                    break;
                case 1:
                    //中文
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_cn));
                    break;
                case 2:
                    //英文
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_en));
                    break;
                case 3:
                    //韩语
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ko));
                    break;
                case 4:
                    //日语
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ja));
                    break;
                case 5:
                    //德语
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_de));
                    break;
                case 6:
                    //西班牙
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_es));
                    break;
                case 7:
                    //法语
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_fr));
                    break;
                case 8:
                    //意大利
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_it));
                    break;
                case 9:
                    //葡萄牙
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_pt));
                    break;
                case 10:
                    //阿拉伯
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ar));
                    break;
                case 12:
                    //印地语
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_hi));
                    break;
                case 13:
                    //波兰语
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_pl));
                    break;
                case 14:
                    //俄语
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ru));
                    break;
                case 15:
                    //荷兰
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_nl));
                    break;
                case 16:
                    //土耳其
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_tr));
                    break;
                case 17:
                    //孟加拉
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_bn));
                    break;
                case 18:
                    //乌尔都
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ur));
                    break;
                case 19:
                    //印尼
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_in));
                    break;
                case 20:
                    //旁遮普
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_pa));
                    break;
                case 21:
                    //泰文
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_th));
                    break;
                case 22:
                    //捷克
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_cz));
                    break;
                case 23:
                    //繁体
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_hk));
                    // Each code maps to one fixed string resource, so the label depends on the
                    // number stored by the language page, not on the order of the cases.
                    break;
                case 24:
                    //希伯来语
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_iw));
                    break;
                case 25:
                    //斯洛伐克
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_sk));
                    break;
                case 26:
                    //匈牙利
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_hu));
                    break;
                case 27:
                    //罗马尼亚
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ro));
                    break;
                case 28:
                    //白俄罗斯
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_be));
                    break;
                case 29:
                    //阿尔巴尼亚
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_sq));
                    break;
                case 31:
                    //阿姆哈拉语
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_am));
                    break;
                case 32:
                    //阿塞拜疆
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_az));
                    break;
                case 33:
                    //爱尔兰
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ga));
                    break;
                case 34:
                    //奥西坦语
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_oc));
                    break;
                case 35:
                    //奥里雅
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_or));
                    break;
                case 36:
                    //奥洛莫
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_om));
                    break;
                case 37:
                    //巴斯克
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_eu));
                    break;
                case 38:
                    //保加利亚
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_bg));
                    break;
                case 39:
                    //波斯尼亚
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_bs));
                    break;
                case 40:
                    //波斯语
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_fa));
                    break;
                case 41:
                    //菲律宾
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_fil));
                    break;
                case 42:
                    //高棉
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_km));
                    break;
                case 43:
                    //古加拉提语
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_gu));
                    break;
                case 44:
                    //哈萨克
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_kk));
                    break;
                case 45:
                    //海地克里奥尔语
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ht));
                    break;
                case 46:
                    //豪萨
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ha));
                    break;
                case 48:
                    //加泰隆语
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ca));
                    break;
                case 49:
                    //卡纳达
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_kn));
                    break;
                case 50:
                    //科萨
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_xh));
                    break;
                case 51:
                    //克罗地亚语
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_hr));
                    break;
                case 52:
                    //克丘亚
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_qu));
                    break;
                case 53:
                    //库尔德
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ku));
                    break;
                case 54:
                    //拉丁文
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_la));
                    break;
                case 55:
                    //卢森堡
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_lb));
                    break;
                case 56:
                    //卢旺达
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_rw));
                    break;
                case 57:
                    //丹麦
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_da));
                    break;
                case 59:
                    //罗曼什
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_rm));
                    break;
                case 60:
                    //马拉加斯
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_mg));
                    break;
                case 61:
                    //马拉地
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_mr));
                    break;
                case 63:
                    //马来亚拉姆
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ml));
                    break;
                case 64:
                    //马来语
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ms));
                    break;
                case 65:
                    //马其顿
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_mk));
                    break;
                case 66:
                    //迈蒂利
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_mai));
                    break;
                case 67:
                    //马恩岛语
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_gv));
                    break;
                case 68:
                    //缅甸语
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_my));
                    break;
                case 69:
                    //那不勒斯
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_nap));
                    break;
                case 70:
                    //尼泊尔
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ne));
                    break;
                case 71:
                    //挪威语
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_no));
                    break;
                case 72:
                    //普什语
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ps));
                    break;
                case 73:
                    //齐切瓦
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ny));
                    break;
                case 74:
                    //瑞典语
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_sv));
                    break;
                case 75:
                    //塞尔维亚
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_sr));
                    break;
                case 76:
                    //僧伽罗
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_si));
                    break;
                case 77:
                    //斯洛文尼亚
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_sl));
                    break;
                case 78:
                    //斯瓦西里
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_sw));
                    break;
                case 79:
                    //宿务语
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ceb));
                    break;
                case 80:
                    //索马里
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_so));
                    break;
                case 81:
                    //萨摩亚
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_sm));
                    break;
                case 82:
                    //菲律宾语
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_tl));
                    break;
                case 83:
                    //塔吉克
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_tg));
                    break;
                case 84:
                    //泰卢固
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_te));
                    break;
                case 85:
                    //泰米尔
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ta));
                    break;
                case 86:
                    //提格里尼亚
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ti));
                    break;
                case 87:
                    //土库曼
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_tk));
                    break;
                case 88:
                    //乌克兰语
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_uk));
                    break;
                case 89:
                    //乌兹别克
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_uz));
                    break;
                case 90:
                    //希腊
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_el));
                    break;
                case 91:
                    //信德
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_sd));
                    break;
                case 93:
                    //叙利亚
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_syr));
                    break;
                case 94:
                    //伊博
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ig));
                    break;
                case 95:
                    //伊罗卡诺
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ilo));
                    break;
                // Codes 19 and 96 use different resources, bracelet_language_in and
                // bracelet_language_id, so each code must keep its own resource.
                case 96:
                    //印尼语
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_id));
                    break;
                case 97:
                    //约鲁巴
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_yo));
                    break;
                case 98:
                    //芬兰语
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_fi));
                    break;
                case 99:
                    //越南
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_vi));
                    break;
                case 100:
                    //祖鲁语
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_zu));
                    break;
                case 101:
                    //蒙古语
                    bracelet_language.setText(StringUtil.getInstance().getStringResources(R.string.bracelet_language_mn));
                    break;
            }
        }
    }

    /**
     * 权限设置弹框
     */
    private void showNormalDialog(String msg, final int type) {
        // A two-button dialog; only type 65, the camera permission case from onClick, does more
        // than dismiss.
        NoTitleDoubleDialog.Builder builder = new NoTitleDoubleDialog.Builder(this);
        builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type == 65) {
                    // Requests camera plus the three media-read permissions under tag "0,1"; the
                    // camera opens only from the callback, and only when it reports granted.
                    String[] reqPermission = new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                    };
                    PermissoinUploadUtil.getInstance().requestPermission("0,1", GeneralSettingActivity.this, reqPermission, new PermissoinUploadUtil.PermissionCallback() {
                        @Override
                        public void OnPermissionCallback(boolean isGranted) {
                            if (isGranted) {
                                Intent mIntent = new Intent(mContext, BeatCameraActivity.class);
                                // Starting the camera here means a grant that comes after the
                                // dialog closes still opens the camera without a second tap.
                                startActivity(mIntent);
                            }
                        }
                    });
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // For type 65, cancel sends the user to the permission settings screen instead of
                // only closing.
                if (type == 65) {
                    startActivity(new Intent(mContext, PermissionSettingsActivity.class));
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
        // The message is set after show(); for type 65, updateMessage then replaces the button
        // texts and the message with the permission strings.
        builder.setMessage(msg);
        if (type == 65) {
            builder.updateMessage(StringUtil.getInstance().getStringResources(R.string.permission_dialog_confirm), StringUtil.getInstance().getStringResources(R.string.permission_dialog_cancel), msg);
        }
    }

    /**
     * 快捷开关变化监听
     */
    private QuickSwitchListener mQuickSwitchListener = new QuickSwitchListener() {
        @Override
        public void OnSwitchChange(int functionType, boolean onOff) {
            // DataProcessing may call this off the UI thread, so the function type and state are
            // packed into a Bundle under the key strings mHandler reads back; the two sets of keys
            // must match.
            LogQuickSwitch.i("General functionType=" + functionType + ",isOpen=" + onOff);
            // Events that arrive after finish() are dropped, so nothing is queued for a closing
            // screen.
            if (isFinishing()) return;
            Message message = new Message();
            // what = 1 is the only message code mHandler acts on.
            message.what = 1;
            Bundle bundle = new Bundle();
            bundle.putInt("QuickSwitchFunctionType", functionType);
            bundle.putBoolean("QuickSwitchIsOpen", onOff);
            message.setData(bundle);
            mHandler.sendMessage(message);
        }
    };

    /**
     * 更新
     */
    private Handler mHandler = new Handler() {
        // Created with the no-argument constructor while the activity is being built, so it runs
        // on the main looper and may update views.
        @Override
        public void handleMessage(android.os.Message message) {
            if (message.what == 1) {

                int functionType = message.getData().getInt("QuickSwitchFunctionType");
                boolean isOpen = message.getData().getBoolean("QuickSwitchIsOpen");
                // Only the SMS function type is acted on; other quick-switch types are logged by
                // the listener and otherwise ignored here.
                if (functionType == 2097152) {//短信
                    String[] reqPermission = new String[]{//申请权限
                            Manifest.permission.RECEIVE_SMS,
                            Manifest.permission.READ_CONTACTS
                    };
                    // Receive-SMS and read-contacts permissions are requested under tag "6,7" each
                    // time this switch changes.
                    PermissoinUploadUtil.getInstance().requestPermission("6,7", GeneralSettingActivity.this, reqPermission, new PermissoinUploadUtil.PermissionCallback() {
                        @Override
                        public void OnPermissionCallback(boolean isGranted) {
                            // If granted, the label mirrors the new state; if denied, it shows
                            // closed whatever the band reported, so isOpen true with a denial
                            // still shows closed. isOpen is captured per message, so each callback
                            // uses its own value.
                            if (isGranted) {
                                if (isOpen) {
                                    sms_remind_status.setText(StringUtil.getInstance().getStringResources(R.string.has_open));
                                } else {
                                    sms_remind_status.setText(StringUtil.getInstance().getStringResources(R.string.has_close));
                                }
                            } else {
                                sms_remind_status.setText(StringUtil.getInstance().getStringResources(R.string.has_close));
                            }
                        }
                    });
                }
            }
        }
    };

}
