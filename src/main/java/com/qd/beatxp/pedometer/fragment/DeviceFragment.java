/*
 * Drives the device settings screen: it shows whether a wearable is bound and connected, its
 * battery, firmware version and name, and a list of feature rows whose visibility follows the
 * function flags that GetFunctionList reports. Clicks on those rows go through one onClick switch
 * that checks connection, permissions, Bluetooth and GPS before starting other activities or
 * confirmation dialogs. Both dialog helpers, showNormalDialog and showAlphaDismissDialog, are
 * keyed by integer flags. Callbacks from the BLE layer, quick switches, the update checker and
 * activity results are funnelled into mHandler, which refreshes the views on its looper. State is
 * shared with the rest of the app through the SPUtil and GlobalVariable singletons; onCreateView
 * must run before the refresh methods, and its EventBus registration is undone in onDestroyView.
 */
package com.qd.beatxp.pedometer.fragment;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.qd.beatxp.activity.BeatDeviceInfoActivity;
import com.qd.beatxp.activity.BeatDoNotDisturbActivityNew;
import com.qd.beatxp.activity.BeatMineHealthSetActivity;
import com.qd.beatxp.activity.BeatMovementToPushActivity;
import com.qd.beatxp.pedometer.AboutActivity;
import com.qd.beatxp.pedometer.AppRemindActivity;
import com.qd.beatxp.pedometer.BpTimedAddActivity;
import com.qd.beatxp.pedometer.CallRemindActivity;
import com.qd.beatxp.pedometer.ConnectHelp;
import com.qd.beatxp.pedometer.ContactsActivity;
import com.qd.beatxp.pedometer.DoNotDisturbActivity;
import com.qd.beatxp.pedometer.DrinkWaterReminderActivity;
import com.qd.beatxp.pedometer.FirmwareActivity;
import com.qd.beatxp.pedometer.GeneralSettingActivity;
import com.qd.beatxp.pedometer.HelpActivity;
import com.qd.beatxp.pedometer.MainActivity;
import com.qd.beatxp.pedometer.MyApplication;
import com.qd.beatxp.pedometer.PermissionSettingsActivity;
import com.qd.beatxp.pedometer.PersonageActivity;
import com.qd.beatxp.pedometer.Rate24HourSetting;
import com.qd.beatxp.pedometer.RateMonitorActivity;
import com.qd.beatxp.pedometer.ScanConnectProcess;
import com.qd.beatxp.pedometer.ScanHeadsetGuiActivity;
import com.qd.beatxp.pedometer.SetChineseEnglishActivity;
import com.qd.beatxp.pedometer.SitReminderActivity;
import com.qd.beatxp.pedometer.SmsRemindActivity;
import com.qd.beatxp.pedometer.TimeZoneActivity;
import com.qd.beatxp.pedometer.TurnWristActivity;
import com.qd.beatxp.pedometer.WashHandsReminderActivity;
import com.qd.beatxp.pedometer.WristDetectionSwitchActivity;
import com.qd.beatxp.pedometer.alarm.AlarmClockActivity;
import com.qd.beatxp.pedometer.ble.SearchDeviceActivity;
import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.NoTitleDoubleDialog;
import com.qd.beatxp.pedometer.event.EventActivity;
import com.qd.beatxp.pedometer.feedback.FeedbackContentActivityNew;
import com.qd.beatxp.pedometer.mood.MoodSettingsActivity;
import com.qd.beatxp.pedometer.onlinedial.OnlineDialActivity;
import com.qd.beatxp.pedometer.oxygen.OxygenSettingActivity;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.DataProcessing;
import com.qd.beatxp.pedometer.sdk.ICallback;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.qd.beatxp.pedometer.temperature.TemperatureSettingActivity;
import com.qd.beatxp.pedometer.update.Updates;
import com.qd.beatxp.ute.camera.BeatCameraActivity;
import com.qd.beatxp.zxinglibrary.android.BeatCaptureActivity;
import com.ruffian.library.widget.RLinearLayout;
import com.yc.pedometer.Friends.FriendsHttpPostUtils;
import com.yc.pedometer.bpprotocol.BpTimedTestInfo;
import com.yc.pedometer.bpprotocol.BpTimedTestRecyclerAdapter;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.info.HeartRateHeadsetSportModeInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.listener.OnServerCallbackListener;
import com.yc.pedometer.listener.QuickSwitchListener;
import com.yc.pedometer.log.LogConnect;
import com.yc.pedometer.log.LogHome;
import com.yc.pedometer.log.LogQuickSwitch;
import com.yc.pedometer.log.LogSync;
import com.yc.pedometer.log.LogUpdate;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.log.LogWeb;
import com.yc.pedometer.sports.device.Utils;
import com.yc.pedometer.sports.entity.MessageEvent;
import com.yc.pedometer.sports.entity.SportItemChanged;
import com.yc.pedometer.utils.CommandTimeOut;
import com.yc.pedometer.utils.DataSyncStatus;
import com.yc.pedometer.utils.GattDeviveConnection;
import com.yc.pedometer.utils.GetBitmapFromFile;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.PermissoinUploadUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncDateUtils;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.yc.pedometer.utils.SystemUtils;
import com.yc.pedometer.utils.UtePermissionsUtils;
import com.yc.server.yc_sdk.common.CommonUtil;
import com.seltavan.beatxp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment is its own View.OnClickListener, so every row registered in mfindViewById and
 * initTimedTest goes through the single onClick dispatcher, which branches on the view id.
 */
public class DeviceFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "DizoFragmentSmartPlay";
    /**
     * Created lazily by getInstance and never reset in this class, so it outlives the fragment's
     * view; external callers reach the same object whether or not its views exist.
     */
    private static DeviceFragment instance;
    private Context mContext;
    private View view;
    private ImageView iv_qrcode;
    private Button btn_bind_status;
    /**
     * Cached copy of the stored bind flag, where 1 means a device is bound. It is refreshed in
     * mfindViewById, onResume and the unbind message, and the firmware-update click reads it
     * instead of asking SPUtil again.
     */
    private int bindStatus = 0;
    // 未绑定设备页面
    private LinearLayout layout_unbind;
    private ViewGroup layout_bind;
    // GPS设置页请求码
    private final int GPS_RE = 2;

    /**
     * Feature rows of the device page. isSupportFunction sets their visibility, and mfindViewById
     * routes their clicks to onClick.
     */
    private RelativeLayout rl_band, rl_connect_help, rl_call_remind, rl_sms_remind, rl_app_remind, rl_alarm_remind, rl_sit_remind, rl_raise_hand_bright_screen,
            rl_do_not_disturb, rl_event_remind, rl_heart_rate_monitoring, rl_dial_setting, rl_connect_status,
            rl_mine_sport_push, rl_mine_health_set, rl_wrist_detection_switch,
            rl_mine_camera, rl_mine_notification, rl_general_settings, rl_headset;
    private RLinearLayout rl_mine_event_reminder;
    private RelativeLayout rl_clear_data, rl_app_language_set,
            rl_mine_faq, rl_mine_feedback, rl_mine_about,
            rl_contacts, rl_address_book_set, rl_time_zone;
    private FrameLayout device_xia_layout;
    private Button btn_mine_unbind, btn_mine_bind, btn_add_dd;
    private TextView tv_login, ble_version, ble_version_des;

    //个人设置逻辑需要
    private ImageView person_head;

    private LinearLayout device_layout;
    // 设备基本信息
    private TextView tv_mac, tv_device_value, tv_mac_value;
    private Updates mUpdates;

    private SPUtil mSPUtil;

    /**
     * Message codes for mHandler. The handler also handles the literal codes 1, for quick-switch
     * echoes, and 107, for the end of an unbind.
     */
    private final int UPDATE_HAS_NEW_VERSION_INFO_MSG = 200;
    private final int UPDATE_NO_NEW_VERSION_INFO_MSG = 201;
    private final int UPDATE_NEW_VERSION_INFO_MSG = 202;
    private final int SHOW_SCAN_CALLBACK_MSG = 203;
    private final int UPDATE_BP_TIMED_TEST_MSG = 2;
    private final int ENABLE_BT = 1;
    // 二维码扫描得到的地址
    private String scanMac = "";
    // 版本升级的接口回调
    private OnServerCallbackListener serverCallbackListener = new OnServerCallbackListener() {
        @Override
        public void OnServerCallback(int status, String forceupdate) {
            LogUpdate.i("SMARTPALY 收到服务器请求成功回调--status" + status);
        }

        @Override
        public void OnUpdateCallBack(boolean apkHasNewVersion, boolean bleHasNewVersion, boolean forceupdate) {
            // 是否有手机APK的新版本
            LogUpdate.i("SMARTPALY 收到回调 " +
                    "apkHasNewVersion=" + apkHasNewVersion + "," +
                    "bleHasNewVersion=" + bleHasNewVersion + "," +
                    "ble_connected=" + SPUtil.getInstance().getBleConnectStatus());
            // Each if/else stores the boolean exactly as received, so a false result clears a flag
            // that an earlier check left true.
            if (apkHasNewVersion) {
                GlobalVariable.IS_APK_HAS_NEW_VERSION = true;
            } else {
                GlobalVariable.IS_APK_HAS_NEW_VERSION = false;
            }
            // 是否有手环的新版本
            if (bleHasNewVersion) {
                GlobalVariable.IS_BLE_HAS_NEW_VERSION = true;
            } else {
                GlobalVariable.IS_BLE_HAS_NEW_VERSION = false;
            }
            mHandler.sendEmptyMessage(UPDATE_NEW_VERSION_INFO_MSG);
        }
    };

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that creates the fragment, normally the main thread; every view update routed through it
     * runs there. It dispatches on what: 1 for quick-switch echoes, UPDATE_BP_TIMED_TEST_MSG for
     * the timed-test list, 107 after an unbind and SHOW_SCAN_CALLBACK_MSG after a QR scan.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // 快速开关状态回显
                case 1:
                    // These keys must match the ones mQuickSwitchListener puts into the Bundle. A
                    // mismatched key would read back as the Bundle defaults, 0 and false.
                    int functionType = msg.getData().getInt("QuickSwitchFunctionType");
                    boolean isOpen = msg.getData().getBoolean("QuickSwitchIsOpen");
                    updateQuickSwitchStatus(functionType, isOpen);
                    break;
                case UPDATE_BP_TIMED_TEST_MSG:
                    // msg.obj carries a boxed Boolean. onActivityResult sends true after an add or
                    // edit, so the new schedule is also sent to the device. updateConnectStatus
                    // sends false, which only redraws the list.
                    boolean isSendComand = (boolean) msg.obj;
                    updateTimedTest(isSendComand);
                    break;
                // 解绑成功
                case 107:
                    // Posted 500 ms after doUnbind has reset SPUtil, so bindStatus re-reads as 0
                    // and isSupportFunction and updateConnectStatus redraw the unbound layout.
                    // Because the connection flag is now false, updateConnectStatus stores battery
                    // 0, so the battery read here shows "--". The home page and sport listeners
                    // are then refreshed, and a broadcast is sent.
                    showAlphaDismissDialog(31);
                    bindStatus = SPUtil.getInstance().getBindDeviceStatus();
                    isSupportFunction();
                    updateConnectStatus();
                    int battery_variable = SPUtil.getInstance().getBleBatteryValue();
                    updateBattery(battery_variable);
                    FragmentHomePage.getInstance().updateConnectStatus();
                    FragmentHomePage.getInstance().setItemVisible();
                    EventBus.getDefault().post(new SportItemChanged(0));
                    mContext.sendBroadcast(new Intent("start_remove_bond_bt3_action_dizo"));
                    break;
                // 处理二维码行为
                case SHOW_SCAN_CALLBACK_MSG:
                    Log.i(TAG, "GlobalVariable.currentActivity=" + GlobalVariable.currentActivity + ",instance=" +
                            (GlobalVariable.currentActivity instanceof MainActivity));
                    // isAdded guards getActivity, which returns null once the fragment is
                    // detached. The scan is only processed while MainActivity is the current
                    // activity. Any exception from ScanConnectProcess is caught and dropped so
                    // that the handler keeps running.
                    if (isAdded()) {
                        try {
                            if (GlobalVariable.currentActivity instanceof MainActivity) {
                                ScanConnectProcess.getInstance(GlobalVariable.currentActivity).doResult(scanMac, getActivity());
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
            }
        }
    };
    // 快速开关监听
    private QuickSwitchListener mQuickSwitchListener = new QuickSwitchListener() {
        @Override
        public void OnSwitchChange(int functionType, boolean isOpen) {
            LogQuickSwitch.i("smart " + "functionType=" + functionType + "," + "isOpen=" + isOpen);
            android.os.Message message = new android.os.Message();
            message.what = 1;
            Bundle data = new Bundle();
            data.putInt("QuickSwitchFunctionType", functionType);
            data.putBoolean("QuickSwitchIsOpen", isOpen);
            message.setData(data);
            mHandler.sendMessage(message);
        }
    };

    /**
     * Returns the shared instance, creating it on the first call. Later calls return that same
     * object even after its view has been destroyed. This is why isSupportFunction, updateBattery
     * and updateConnectStatus check for null views or isAdded before drawing.
     */
    public static DeviceFragment getInstance() {
        if (instance == null) {
            instance = new DeviceFragment();
        }
        return instance;
    }

    /**
     * Status labels set to the open or closed string by updateSwitchStatus and, for four of them,
     * by updateQuickSwitchStatus.
     */
    private TextView tv_battery, call_remind_status, sms_remind_status, app_remind_status, version_update_status,
            alarm_remind_status, event_remind_status, sit_remind_status, raise_hand_bright_status, do_not_disturb_status, heart_rate_monitoring_status;

    private TextView temperature_setting_status, oxygen_setting_status, mood_setting_status, drinking_status, wash_hands_status;
    private ImageView iv_battery_level, iv_connect_device_type, icon_disconnection_band;
    private TextView tv_battery_val;
    private View thick_dividing_line1, thick_dividing_line2;
    private RelativeLayout rl_temperature_setting, rl_oxygen_setting, rl_mood_setting, rl_drinking_remind, rl_wash_hands_remind;
    private BpTimedTestRecyclerAdapter mBpTimedTestRecyclerAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Backing list for the blood-pressure timed tests. updateTimedTest replaces it with a fresh
     * query and hands the new list to the adapter, so item click positions index this field and
     * not the list passed to the adapter's constructor.
     */
    private List<BpTimedTestInfo> mBpTimedTestInfoList = new ArrayList<>();
    private WriteCommandToBLE mWriteCommand;

    /**
     * Installed on WriteCommandToBLE in onCreateView. Only sentCommand 10, the battery result, is
     * acted on. The level is not part of the callback, so it is re-read from SPUtil.
     */
    public ICallback iCallback = new ICallback() {
        @Override
        public void OnResult(boolean status, int sentCommand) {
            // 电量回调
            if (sentCommand == 10) {
                int bleBatteryValue = SPUtil.getInstance().getBleBatteryValue();
                updateBattery(bleBatteryValue);
            }
        }

        // The remaining interface callbacks carry headset, sport-mode and language results and are
        // left empty.
        @Override
        public void OnResultHeartRateHeadset(boolean status, int sportMode, int dataType, int clearType, HeartRateHeadsetSportModeInfo info) {

        }

        @Override
        public void OnResultSportsModes(boolean status, int startOrEnd, int sportMode, int clearType, SportsModesInfo info) {

        }

        @Override
        public void OnResultForBandLanguage(boolean status, int sentCommand) {

        }
    };

    private LinearLayout layout_device_function;
    private LinearLayout layout_custom_blood_pressure;
    /**
     * Full-size overlay built in onCreateView. updateConnectStatus adds it over device_xia_layout
     * while no device is bound and removes it once one is.
     */
    private LinearLayout linearLayout;

    /**
     * mContext is assigned before mfindViewById because that method already calls GetFunctionList
     * with it, and view is assigned before initTimedTest, which looks its rows up through that
     * field. The EventBus registration here is balanced by the unregister in onDestroyView;
     * EventBus throws if the same subscriber registers twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_smartplay_main, container, false);
        mContext = getActivity();
        mSPUtil = SPUtil.getInstance();
        mfindViewById(view);
        Updates.getInstance(mContext).setOnServerCallbackListener_smartPlay(serverCallbackListener);

        initTimedTest();
        mWriteCommand = WriteCommandToBLE.getInstance(mContext);
        mWriteCommand.setICallback(iCallback);

        LogHome.d("FragmentSmartPlay onCreateView");

        EventBus.getDefault().register(this);

        // 未绑定设备时覆盖在设备区域上的遮罩层
        linearLayout = new LinearLayout(getContext());
        // -1 is LayoutParams.MATCH_PARENT for both width and height, so the overlay covers the
        // whole container it is added to.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        linearLayout.setBackgroundColor(getResources().getColor(R.color.zhezhaoceng));
        linearLayout.setLayoutParams(params);
        return view;
    }


    /**
     * Refreshes everything that can change while another screen is in front: the bind flag, and
     * feature visibility plus the connection header, since isSupportFunction ends in
     * updateConnectStatus. It also refreshes the firmware version check, the switch labels, the
     * quick-switch listener and the avatar.
     */
    @Override
    public void onResume() {
        super.onResume();

        bindStatus = SPUtil.getInstance().getBindDeviceStatus();
        isSupportFunction();

        if (GetFunctionList.isSupportFunction_Sixth(mContext, 8192)) {
            rl_mine_sport_push.setVisibility(View.GONE);
        } else {
            rl_mine_sport_push.setVisibility(View.GONE);
        }

        updateHasVersionInfo();
        updateSwitchStatus();
        // 注册快速开关监听
        DataProcessing.getInstance(mContext).setOnQuickSwitchListener(mQuickSwitchListener);
        upDateHeadPortrait();
    }

    // 更新头像
    private void upDateHeadPortrait() {
        //个人设置界面显示头像
        File filesDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String uriPath = filesDir + "/" + "personage_head_dizo.jpg";
        File picture = new File(uriPath);
        Bitmap bitmap;
        LogUtils.i(TAG, "个人界面--头像存在=" + picture.exists());
        // Picture type 1 means a saved photo is used: the file is decoded at 200 by 200 and shown.
        // A null bitmap or any exception falls back to the male or female default chosen by the
        // stored gender, and any other type goes straight to that default.
        if (SPUtil.getInstance().getPicTypeProfile() == 1) {
            try {
                bitmap = GetBitmapFromFile.getBitmapFromFile(picture, 200, 200, mContext);
                if (bitmap == null) {
                    if (SPUtil.getInstance().getPersonageGender()) {
                        person_head.setImageResource(R.drawable.head_portrait_default_male);
                    } else {
                        person_head.setImageResource(R.drawable.head_portrait_default_female);
                    }
                } else {
                    person_head.setImageBitmap(bitmap);
                }
            } catch (Exception e) {
                if (SPUtil.getInstance().getPersonageGender()) {
                    person_head.setImageResource(R.drawable.head_portrait_default_male);
                } else {
                    person_head.setImageResource(R.drawable.head_portrait_default_female);
                }
            }
        } else {
            if (SPUtil.getInstance().getPersonageGender()) {
                person_head.setImageResource(R.drawable.head_portrait_default_male);
            } else {
                person_head.setImageResource(R.drawable.head_portrait_default_female);
            }
        }
    }

    /**
     * Looks up every view this fragment uses and makes this fragment the click listener of the
     * interactive ones. It must run before any refresh method, because most of them dereference
     * these fields without null checks.
     */
    private void mfindViewById(View view) {
        rl_raise_hand_bright_screen = (RelativeLayout) view.findViewById(R.id.rl_raise_hand_bright_screen);
        rl_raise_hand_bright_screen.setOnClickListener(this);
        rl_general_settings = view.findViewById(R.id.rl_general_settings);
        rl_general_settings.setOnClickListener(this);

        iv_battery_level = view.findViewById(R.id.iv_battery_level);
        iv_connect_device_type = view.findViewById(R.id.iv_connect_status);

        icon_disconnection_band = view.findViewById(R.id.icon_disconnection_band);

        tv_mac = (TextView) view.findViewById(R.id.tv_mac);
        tv_battery = (TextView) view.findViewById(R.id.tv_battery);
        ble_version = view.findViewById(R.id.ble_version);
        ble_version_des = view.findViewById(R.id.ble_version_des);

        tv_device_value = view.findViewById(R.id.tv_device_value);
        tv_mac_value = view.findViewById(R.id.tv_mac_value);

        // Read here as well as in onResume, so bindStatus is already current before the first
        // resume.
        bindStatus = SPUtil.getInstance().getBindDeviceStatus();
        // 未绑定设备
        layout_unbind = (LinearLayout) view.findViewById(R.id.layout_unbind);
        // 绑定
        layout_bind = (ViewGroup) view.findViewById(R.id.layout_bind);

        rl_connect_help = view.findViewById(R.id.rl_connect_help);
        rl_connect_help.setOnClickListener(this);
        rl_band = (RelativeLayout) view.findViewById(R.id.rl_band);
        rl_band.setOnClickListener(this);
        rl_headset = (RelativeLayout) view.findViewById(R.id.rl_headset);
        rl_headset.setOnClickListener(this);
        rl_call_remind = (RelativeLayout) view.findViewById(R.id.rl_call_remind);
        rl_call_remind.setOnClickListener(this);
        rl_sms_remind = (RelativeLayout) view.findViewById(R.id.rl_sms_remind);
        rl_sms_remind.setOnClickListener(this);
        rl_app_remind = (RelativeLayout) view.findViewById(R.id.rl_app_remind);
        rl_app_remind.setOnClickListener(this);
        rl_alarm_remind = (RelativeLayout) view.findViewById(R.id.rl_alarm_remind);
        rl_alarm_remind.setOnClickListener(this);
        rl_sit_remind = (RelativeLayout) view.findViewById(R.id.rl_sit_remind);
        rl_sit_remind.setOnClickListener(this);
        // 绑定 或 解绑按钮 事件
        btn_bind_status = (Button) view.findViewById(R.id.btn_bind_status);
        btn_bind_status.setOnClickListener(this);
        btn_add_dd = (Button) view.findViewById(R.id.btn_add_dd);
        btn_add_dd.setOnClickListener(this);

        call_remind_status = (TextView) view.findViewById(R.id.call_remind_status);
        sms_remind_status = (TextView) view.findViewById(R.id.sms_remind_status);
        app_remind_status = (TextView) view.findViewById(R.id.app_remind_status);
        alarm_remind_status = (TextView) view.findViewById(R.id.alarm_remind_status);
        event_remind_status = (TextView) view.findViewById(R.id.event_remind_status);
        sit_remind_status = (TextView) view.findViewById(R.id.sit_remind_status);
        raise_hand_bright_status = (TextView) view.findViewById(R.id.raise_hand_bright_status);

        version_update_status = (TextView) view.findViewById(R.id.version_update_status);
        do_not_disturb_status = (TextView) view.findViewById(R.id.do_not_disturb_status);
        heart_rate_monitoring_status = (TextView) view.findViewById(R.id.heart_rate_monitoring_status);

        rl_dial_setting = (RelativeLayout) view.findViewById(R.id.rl_dial_setting);
        rl_heart_rate_monitoring = (RelativeLayout) view.findViewById(R.id.rl_heart_rate_monitoring);
        rl_do_not_disturb = (RelativeLayout) view.findViewById(R.id.rl_do_not_disturb);
        rl_event_remind = (RelativeLayout) view.findViewById(R.id.rl_event_remind);
        rl_mine_event_reminder = view.findViewById(R.id.rl_mine_event_reminder);
        rl_ble_update = (RelativeLayout) view.findViewById(R.id.rl_ble_update);
        rl_clear_data = (RelativeLayout) view.findViewById(R.id.rl_clear_data);

        rl_dial_setting.setOnClickListener(this);
        rl_heart_rate_monitoring.setOnClickListener(this);
        rl_do_not_disturb.setOnClickListener(this);
        rl_event_remind.setOnClickListener(this);
        rl_mine_event_reminder.setOnClickListener(this);
        rl_ble_update.setOnClickListener(this);
        rl_clear_data.setOnClickListener(this);

        thick_dividing_line1 = view.findViewById(R.id.thick_dividing_line1);
        thick_dividing_line2 = view.findViewById(R.id.thick_dividing_line2);

        rl_temperature_setting = view.findViewById(R.id.rl_temperature_setting);
        rl_temperature_setting.setOnClickListener(this);
        temperature_setting_status = view.findViewById(R.id.temperature_setting_status);

        iv_qrcode = (ImageView) view.findViewById(R.id.iv_qrcode);
        iv_qrcode.setOnClickListener(this);
        rl_oxygen_setting = view.findViewById(R.id.rl_oxygen_setting);
        rl_oxygen_setting.setOnClickListener(this);
        oxygen_setting_status = view.findViewById(R.id.oxygen_setting_status);

        rl_contacts = (RelativeLayout) view.findViewById(R.id.rl_contacts);
        rl_contacts.setOnClickListener(this);

        rl_wrist_detection_switch = (RelativeLayout) view.findViewById(R.id.rl_wrist_detection_switch);
        rl_wrist_detection_switch.setOnClickListener(this);

        layout_device_function = (LinearLayout) view.findViewById(R.id.layout_device_function);
        layout_custom_blood_pressure = (LinearLayout) view.findViewById(R.id.layout_custom_blood_pressure);
        rl_mood_setting = (RelativeLayout) view.findViewById(R.id.rl_mood_setting);
        rl_mood_setting.setOnClickListener(this);
        mood_setting_status = view.findViewById(R.id.mood_setting_status);

        rl_drinking_remind = (RelativeLayout) view.findViewById(R.id.rl_drinking_remind);
        rl_drinking_remind.setOnClickListener(this);
        rl_wash_hands_remind = (RelativeLayout) view.findViewById(R.id.rl_wash_hands_remind);
        rl_wash_hands_remind.setOnClickListener(this);
        drinking_status = view.findViewById(R.id.drinking_status);
        wash_hands_status = view.findViewById(R.id.wash_hands_status);

        rl_time_zone = (RelativeLayout) view.findViewById(R.id.rl_time_zone);
        rl_time_zone.setOnClickListener(this);

        // 电量显示
        tv_battery_val = view.findViewById(R.id.tv_battery_val);

        person_head = view.findViewById(R.id.person_head_out);
        person_head.setOnClickListener(this);

        rl_mine_notification = view.findViewById(R.id.rl_mine_notification);
        rl_mine_notification.setOnClickListener(this);

        rl_address_book_set = view.findViewById(R.id.rl_address_book_set);
        rl_address_book_set.setOnClickListener(this);

        rl_mine_health_set = view.findViewById(R.id.rl_mine_health_set);
        rl_mine_health_set.setOnClickListener(this);
        rl_mine_camera = view.findViewById(R.id.rl_mine_camera);
        rl_mine_camera.setOnClickListener(this);
        rl_mine_find_device = view.findViewById(R.id.rl_mine_find_device);
        rl_mine_find_device.setOnClickListener(this);
        rl_mine_event_reminder = view.findViewById(R.id.rl_mine_event_reminder);
        rl_mine_event_reminder.setOnClickListener(this);
        rl_mine_sport_push = view.findViewById(R.id.rl_mine_sport_push);
        rl_mine_sport_push.setOnClickListener(this);
        rl_do_not_disturbs = view.findViewById(R.id.rl_do_not_disturbs);
        rl_do_not_disturbs.setOnClickListener(this);

        if (GetFunctionList.isSupportFunction_Sixth(mContext, 8192)) {
            rl_mine_sport_push.setVisibility(View.GONE);
        } else {
            rl_mine_sport_push.setVisibility(View.GONE);
        }

        rl_app_language_set = view.findViewById(R.id.rl_app_language_set);
        rl_app_language_set.setOnClickListener(this);
        rl_mine_faq = view.findViewById(R.id.rl_mine_faq);
        rl_mine_faq.setOnClickListener(this);
        rl_mine_feedback = view.findViewById(R.id.rl_mine_feedback);
        rl_mine_feedback.setOnClickListener(this);
        rl_mine_about = view.findViewById(R.id.rl_mine_about);
        rl_mine_about.setOnClickListener(this);

        btn_mine_unbind = view.findViewById(R.id.btn_mine_unbind);
        btn_mine_unbind.setOnClickListener(this);
        btn_mine_bind = view.findViewById(R.id.btn_mine_bind);
        btn_mine_bind.setOnClickListener(this);

        rl_connect_status = view.findViewById(R.id.rl_connect_status);
        rl_connect_status.setOnClickListener(this);
        device_layout = view.findViewById(R.id.device_layout);
        device_xia_layout = view.findViewById(R.id.device_xia_layout);

        tv_login = view.findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this);
    }

    /**
     * rl_add_bp_timed_test is bound in initTimedTest, not in mfindViewById.
     */
    private RelativeLayout rl_ble_update, rl_do_not_disturbs, rl_mine_find_device, rl_add_bp_timed_test;

    /**
     * IS_CONNECTED is read once from SPUtil when the click arrives. Many branches open their
     * screen only when it is true and otherwise call showAlphaDismissDialog(1), whose text depends
     * on whether a connection attempt is in progress. Views registered with this listener but
     * without a case here do nothing.
     */
    @Override
    public void onClick(View v) {
        // 是否已连接蓝牙
        boolean IS_CONNECTED = SPUtil.getInstance().getBleConnectStatus();
        switch (v.getId()) {
            // 通用设置
            case R.id.rl_general_settings:
                startActivity(new Intent(mContext, GeneralSettingActivity.class));
                break;
            // 手动添加设备
            case R.id.btn_add_dd:
            case R.id.btn_mine_bind:
                startActivity(new Intent(requireActivity(), SearchDeviceActivity.class));
                break;
            // 手动解绑设备
            case R.id.btn_bind_status:
            case R.id.btn_mine_unbind:
                // isFastClick drops rapid repeat taps before any dialog opens. While
                // GlobalVariable.IS_BT3_PAIRING is true only a wait toast appears. Otherwise the
                // confirm dialog with flag 30 leads to the unbind branch of showNormalDialog.
                if (SystemUtils.isFastClick()) {
                    LogConnect.d("isFastClick");
                    return;
                }
                LogConnect.d("准备解绑2" +
                        " GlobalVariable.IS_BT3_PAIRING =" + GlobalVariable.IS_BT3_PAIRING);
                if (GlobalVariable.IS_BT3_PAIRING) {
                    Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.bt3_pairing_hold_on));
                } else {
                    showNormalDialog(StringUtil.getInstance().getStringResources(R.string.unbundled_tip), 30);
                }
                break;
            case R.id.iv_qrcode:
                boolean checkPermission;
                // Both foreground location and camera permission must be granted, otherwise dialog
                // 64 asks for them. With both granted, scanning starts only when Bluetooth is
                // already on and, from Android 6, GPS is also on. If Bluetooth is off,
                // isOpenBluetooth launches the enable request and onActivityResult continues the
                // flow; if GPS is off, isGpsOpen shows dialog 52.
                if (UtePermissionsUtils.getInstance().checkPermissionLocationForeground(getActivity()) &&
                        UtePermissionsUtils.getInstance().checkPermissionCamera(getActivity())) {
                    checkPermission = true;
                } else {
                    checkPermission = false;
                }
                if (!checkPermission) {
                    showNormalDialog(StringUtil.getInstance().getStringResources(R.string.custom_permission_scan_bind), 64);
                } else {
                    if (isOpenBluetooth()) {
                        if (isAndroid_6()) {
                            if (isGpsOpen()) {
                                startScanActivity();
                            }
                        } else {
                            startScanActivity();
                        }
                    }
                }
                break;
            // 表盘功能
            case R.id.rl_dial_setting:
                if (IS_CONNECTED) {
                    startActivity(new Intent(mContext, OnlineDialActivity.class));
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            case R.id.rl_temperature_setting:
                mContext.startActivity(new Intent(getActivity(), TemperatureSettingActivity.class));
                break;
            case R.id.rl_oxygen_setting:
                mContext.startActivity(new Intent(getActivity(), OxygenSettingActivity.class));
                break;
            case R.id.rl_wrist_detection_switch:
                mContext.startActivity(new Intent(mContext, WristDetectionSwitchActivity.class));
                break;
            case R.id.rl_drinking_remind:
                startActivity(new Intent(mContext, DrinkWaterReminderActivity.class));
                break;
            case R.id.rl_wash_hands_remind:
                startActivity(new Intent(mContext, WashHandsReminderActivity.class));
                break;
            // 设备信息
            case R.id.rl_connect_status:
                if (IS_CONNECTED) {
                    startActivity(new Intent(mContext, BeatDeviceInfoActivity.class));
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            case R.id.rl_connect_help:
                mContext.startActivity(new Intent(getActivity(), ConnectHelp.class));
                break;
            // 绑定手环
            case R.id.rl_band:
                // Returns early when the fragment is detached, because the permission check below
                // needs an Activity.
                if (getActivity() == null) {
                    return;
                }
                // With foreground location permission the bind type is set to 0 and
                // SearchDeviceActivity opens. Without it, dialog 56 requests the permission and,
                // when it is granted, performs the same two steps.
                if (UtePermissionsUtils.getInstance().checkPermissionLocationForeground(getActivity())) {
                    SPUtil.getInstance().setBindDeviceType(0);
                    startActivity(new Intent(mContext, SearchDeviceActivity.class));
                } else {
                    showNormalDialog(StringUtil.getInstance().getStringResources(R.string.permission_location_for_bind), 56);
                }
                break;
            // 绑定心率耳机设备
            case R.id.rl_headset:
                startActivity(new Intent(new Intent(mContext, ScanHeadsetGuiActivity.class)));
                break;
            // 设备勿扰模式
            case R.id.rl_do_not_disturb:
                startActivity(new Intent(mContext, DoNotDisturbActivity.class));
                break;
            // 设备勿扰模式（新）
            case R.id.rl_do_not_disturbs:
                if (IS_CONNECTED) {
                    startActivity(new Intent(mContext, BeatDoNotDisturbActivityNew.class));
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            // 恢复出厂设置
            case R.id.rl_clear_data:
                // Offered only while connected, because resetAPP sends a delete command to the
                // device. The confirmation comes back to showNormalDialog as flag 11.
                if (IS_CONNECTED) {
                    showNormalDialog(StringUtil.getInstance().getStringResources(R.string.factory_data_reset_tip), 11);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            // 健康监测
            case R.id.rl_heart_rate_monitoring:
                // RateMonitorActivity is used only when neither 24-hour heart rate nor Fourth flag
                // 32768 is supported. That flag is the one isSupportFunction treats as a headset,
                // so a headset also opens Rate24HourSetting.
                boolean isSupport24HourRate = GetFunctionList.isSupportFunction_Second(16384);
                LogHome.i(TAG, "isSupport24HourRate=" + isSupport24HourRate);
                if (!isSupport24HourRate && !GetFunctionList.isSupportFunction_Fourth(32768)) {
                    startActivity(new Intent(mContext, RateMonitorActivity.class));
                } else {
                    startActivity(new Intent(mContext, Rate24HourSetting.class));
                }
                break;
            // 闹钟提醒
            case R.id.rl_alarm_remind:
                if (IS_CONNECTED) {
                    startActivity(new Intent(mContext, AlarmClockActivity.class));
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            // 心情设置
            case R.id.rl_mood_setting:
                mContext.startActivity(new Intent(getActivity(), MoodSettingsActivity.class));
                break;
            // 来电提醒
            case R.id.rl_call_remind:
                if (IS_CONNECTED) {
                    startActivity(new Intent(mContext, CallRemindActivity.class));
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            // 短信提醒
            case R.id.rl_sms_remind:
                if (IS_CONNECTED) {
                    startActivity(new Intent(mContext, SmsRemindActivity.class));
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            // 软件提醒
            case R.id.rl_app_remind:
                startActivity(new Intent(mContext, AppRemindActivity.class));
                break;
            // 事件提醒
            case R.id.rl_mine_event_reminder:
                if (IS_CONNECTED) {
                    // Flag 262144 is the value isSupportFunction checks for event-reminder
                    // support. When connected but the flag is absent, a toast is shown and the
                    // click ends without opening EventActivity.
                    if (!GetFunctionList.isSupportFunction(262144)) {
                        ToastUtils.showShort(getString(R.string.alarm_clock));
                        return;
                    }
                    startActivity(new Intent(mContext, EventActivity.class));
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            // 久坐提醒
            case R.id.rl_sit_remind:
                startActivity(new Intent(mContext, SitReminderActivity.class));
                break;
            // 抬手亮屏
            case R.id.rl_raise_hand_bright_screen:
                if (IS_CONNECTED) {
                    startActivity(new Intent(mContext, TurnWristActivity.class));
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            // 固件升级
            case R.id.rl_ble_update:
                // 电量提示
                CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(mContext);
                CustomAutoQuitDialog dialogs = builder.create();
                builder.setAnimDuration(500);
                builder.setMessage(getText(R.string.power_pool).toString());
                // The stored battery level picks the path. A level of 0 or less shows the
                // connecting toast, and 1 to 39 shows the low-power dialog. At 40 or more
                // FirmwareActivity opens, but only when bindStatus is 1. For example, 39 shows the
                // dialog while 40 proceeds.
                int battery = SPUtil.getInstance().getBleBatteryValue();
                if (battery <= 0) {
                    Toast.makeText(mContext, getText(R.string.YC_Dolen_connecting), Toast.LENGTH_SHORT).show();
                } else if (battery < 40) {
                    dialogs.show();
                } else {
                    if (bindStatus == 1) {
                        startActivity(new Intent(getActivity(), FirmwareActivity.class));
                    }
                }
                break;
            // 拍照
            case R.id.rl_mine_camera:
                if (IS_CONNECTED) {
                    // The camera screen needs both storage and camera permission. Otherwise dialog
                    // 65 requests camera and media permissions and opens the same screen once they
                    // are granted.
                    if ((UtePermissionsUtils.getInstance().checkPermissionStorage(getActivity()) && UtePermissionsUtils.getInstance().checkPermissionCamera(getActivity()))) {
                        startActivity(new Intent(mContext, BeatCameraActivity.class));
                    } else {
                        showNormalDialog(StringUtil.getInstance().getStringResources(R.string.custom_permission_take_picture), 65);
                    }
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            // 查找设备
            case R.id.rl_mine_find_device:
                if (IS_CONNECTED) {
                    // Fifth flag 4 gates this feature. When it is set, findBand(2) is sent and
                    // flag 5 shows a popup that closes after 3 seconds or when its stop button is
                    // tapped.
                    if (!GetFunctionList.isSupportFunction_Fifth(4)) {
                        ToastUtils.showShort(getString(R.string.finding_devices));
                        return;
                    }
                    WriteCommandToBLE.getInstance(mContext).findBand(2);
                    showAlphaDismissDialog(5);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            // 软件语言切换
            case R.id.rl_app_language_set:
                startActivity(new Intent(mContext, SetChineseEnglishActivity.class));
                break;
            // 常用联系人
            case R.id.rl_contacts:
                mContext.startActivity(new Intent(getActivity(), ContactsActivity.class));
                break;
            // 通讯录设置
            case R.id.rl_address_book_set:
                if (IS_CONNECTED) {
                    // Uses Fifth flag 8192, the same flag isSupportFunction checks for the
                    // contacts row. Without it, a toast built from four string resources is shown.
                    if (GetFunctionList.isSupportFunction_Fifth(8192)) {
                        startActivity(new Intent(mContext, ContactsActivity.class));
                    } else {
                        Toast.makeText(mContext, getString(R.string.GPSSourceBand) + getString(R.string.effect_none) +
                                getString(R.string.contacts) + getString(R.string.bracelet_interface_features), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            // 时区设置
            case R.id.rl_time_zone:
                startActivity(new Intent(mContext, TimeZoneActivity.class));
                break;
            // 健康设置
            case R.id.rl_mine_health_set:
                if (IS_CONNECTED) {
                    startActivity(new Intent(getActivity(), BeatMineHealthSetActivity.class));
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            // 添加血压定时测试
            case R.id.rl_add_bp_timed_test:
                // Opens the editor in add mode, status key 0, under request code 101.
                // onActivityResult refreshes the list and sends the schedule when the editor
                // returns 103 or 104.
                if (IS_CONNECTED) {
                    Intent addIntent = new Intent(mContext, BpTimedAddActivity.class);
                    addIntent.putExtra("bp_timed_test_status_key", 0);
                    startActivityForResult(addIntent, 101);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            // 个人中心
            case R.id.person_head_out:
                startActivity(new Intent(getActivity(), PersonageActivity.class));
                break;
            // 软件推送
            case R.id.rl_mine_notification:
                if (IS_CONNECTED) {
                    startActivity(new Intent(mContext, AppRemindActivity.class));
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            // 运动推送
            case R.id.rl_mine_sport_push:
                // Network is checked before the connection, so a phone without network gets the
                // network toast even when no device is connected.
                if (!CommonUtil.isNetworkAvailable(mContext)) {
                    Toast.makeText(mContext, getString(R.string.confire_is_network_available), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (IS_CONNECTED) {
                    if (GetFunctionList.isSupportFunction_Sixth(mContext, 8192)) {
                        startActivity(new Intent(mContext, BeatMovementToPushActivity.class));
                    } else {
                        Toast.makeText(mContext, getString(R.string.support_100), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            // 常见问题
            case R.id.rl_mine_faq:
                // HelpActivity receives the Type extra "1". Without network,
                // showAlphaDismissDialog(2) shows the network-disabled message instead.
                if (NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                    Intent mIntent = new Intent(mContext, HelpActivity.class);
                    mIntent.putExtra("Type", "1");
                    startActivity(mIntent);
                } else {
                    showAlphaDismissDialog(2);
                }
                break;
            // 意见反馈
            case R.id.rl_mine_feedback:
                // Login is checked before network, so a logged-out user gets dialog 42 whatever
                // the network state.
                if (SPUtil.getInstance().isLogin()) {
                    if (NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                        startActivity(new Intent(mContext, FeedbackContentActivityNew.class));
                    } else {
                        showAlphaDismissDialog(2);
                    }
                } else {
                    showAlphaDismissDialog(42);
                }
                break;
            // 关于
            case R.id.rl_mine_about:
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
        }
    }

    // 查找设备弹窗
    private static class FindDeviceDialog extends BasePopupView {
        /**
         * Static nested popup, so it holds no reference to the fragment. Its stop button,
         * tv_stop_find, dismisses it early; otherwise showAlphaDismissDialog(5) closes it after
         * 3000 ms.
         */
        public FindDeviceDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            findViewById(R.id.tv_stop_find).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        @Override
        protected int getInnerLayoutId() {
            return R.layout.dialog_find_device;
        }
    }

    // 根据设备支持的功能显示或隐藏条目
    public void isSupportFunction() {
        // Visibility is decided in passes, and each later pass overwrites the earlier one. First
        // comes a headset or band default chosen by Fourth flag 32768. Then, while connected, one
        // support flag per row applies; when disconnected, a fixed set applies instead. For a
        // connected headset, a row hidden in the first pass reappears when its own flag is set.
        // updateConnectStatus runs at the end so the header reflects the same state.
        boolean isSupportHeadset = GetFunctionList.isSupportFunction_Fourth(32768);
        LogHome.d("headSet", "headSet =" + isSupportHeadset);
        // Returns before any row is touched when the views have not been bound yet. This method is
        // public and is also reached from the unbind message and resetAPP.
        if (iv_connect_device_type == null) {
            return;
        }
        if (isSupportHeadset) {
            iv_connect_device_type.setImageResource(R.drawable.device_top_headset_icon_disabled);
            // 表盘功能
            rl_dial_setting.setVisibility(View.VISIBLE);
            // 健康监测
            rl_heart_rate_monitoring.setVisibility(View.GONE);
            //来电提醒
            rl_call_remind.setVisibility(View.GONE);
            //软件提醒
            rl_app_remind.setVisibility(View.GONE);
            //久坐提醒
            rl_sit_remind.setVisibility(View.GONE);
            //事件提醒
            rl_event_remind.setVisibility(View.GONE);
            //闹钟提醒
            rl_alarm_remind.setVisibility(View.GONE);
            //抬手亮屏
            rl_raise_hand_bright_screen.setVisibility(View.GONE);
            //勿扰模式
            rl_do_not_disturb.setVisibility(View.GONE);
            // 常见设置
            rl_general_settings.setVisibility(View.GONE);
            // 两个线
            thick_dividing_line1.setVisibility(View.GONE);
            thick_dividing_line2.setVisibility(View.GONE);
            // 体温设置
            rl_temperature_setting.setVisibility(View.GONE);
            // 血氧设置
            rl_oxygen_setting.setVisibility(View.GONE);
            //通讯录设置
            rl_contacts.setVisibility(View.GONE);
            //腕部检测开关设置
            rl_wrist_detection_switch.setVisibility(View.GONE);
            //心情设置
            rl_mood_setting.setVisibility(View.GONE);
            //喝水提醒
            rl_drinking_remind.setVisibility(View.GONE);
            //勤洗手提醒
            rl_wash_hands_remind.setVisibility(View.GONE);
            // 时区设置
            rl_time_zone.setVisibility(View.GONE);
            // 健康设置
            rl_mine_health_set.setVisibility(View.GONE);
        } else {
            iv_connect_device_type.setImageResource(R.drawable.ic_bracelet_dizo);
            // 表盘功能
            rl_dial_setting.setVisibility(View.VISIBLE);
            // 健康监测
            rl_heart_rate_monitoring.setVisibility(View.VISIBLE);
            //来电提醒
            rl_call_remind.setVisibility(View.VISIBLE);
            //软件提醒
            rl_app_remind.setVisibility(View.VISIBLE);
            //久坐提醒
            rl_sit_remind.setVisibility(View.VISIBLE);
            //事件提醒
            rl_event_remind.setVisibility(View.VISIBLE);
            rl_mine_event_reminder.setVisibility(View.VISIBLE);
            //闹钟提醒
            rl_alarm_remind.setVisibility(View.VISIBLE);
            //抬手亮屏
            rl_raise_hand_bright_screen.setVisibility(View.VISIBLE);
            //勿扰模式
            rl_do_not_disturb.setVisibility(View.VISIBLE);
            // 常见功能
            rl_general_settings.setVisibility(View.VISIBLE);
            // 两个线
            thick_dividing_line1.setVisibility(View.VISIBLE);
            thick_dividing_line2.setVisibility(View.VISIBLE);
            // 体温设置
            rl_temperature_setting.setVisibility(View.VISIBLE);
            // 血氧设置
            rl_oxygen_setting.setVisibility(View.VISIBLE);
            //通讯录设置
            rl_contacts.setVisibility(View.VISIBLE);
            //腕部检测开关设置
            rl_wrist_detection_switch.setVisibility(View.VISIBLE);
            //心情设置
            rl_mood_setting.setVisibility(View.VISIBLE);
            //喝水提醒
            rl_drinking_remind.setVisibility(View.VISIBLE);
            //勤洗手提醒
            rl_wash_hands_remind.setVisibility(View.VISIBLE);
            // 时区设置
            rl_time_zone.setVisibility(View.VISIBLE);
            // 健康设置
            rl_mine_health_set.setVisibility(View.GONE);
        }
        //判断是否连接蓝牙
        if (SPUtil.getInstance().getBleConnectStatus()) {
            // 设备是否支持抬手亮屏
            boolean isSupportRaiseHand = GetFunctionList.isSupportFunction(64);
            // From here each row follows its own support flag and replaces whatever the first pass
            // set. Rows not checked here, such as general settings, app reminders and sit
            // reminders, keep the first-pass value.
            if (isSupportRaiseHand) {
                rl_raise_hand_bright_screen.setVisibility(View.VISIBLE);
            } else {
                rl_raise_hand_bright_screen.setVisibility(View.GONE);
            }
            // 设备是否支持心率动静态
            boolean IS_SUPPORT_HEART_RATE = SPUtil.getInstance().getSupportDynamicStatic();
            // 设备是否支持24小时心率
            boolean isSupport24HourRate = GetFunctionList.isSupportFunction_Second(16384);
            // The heart-rate row needs either the dynamic/static heart-rate support stored in
            // SPUtil or the 24-hour flag.
            if (IS_SUPPORT_HEART_RATE || isSupport24HourRate) {
                // 健康监测显示开
                rl_heart_rate_monitoring.setVisibility(View.VISIBLE);
            } else {
                rl_heart_rate_monitoring.setVisibility(View.GONE);
            }
            //设备是否支持勿扰模式
            boolean supportDoNotDisturb = GetFunctionList.isSupportFunction(8);
            if (supportDoNotDisturb) {
                //勿扰模式显示开
                rl_do_not_disturb.setVisibility(View.VISIBLE);
            } else {
                rl_do_not_disturb.setVisibility(View.GONE);
            }
            //设备是否支持事件提醒
            boolean supportEventNotification = GetFunctionList.isSupportFunction(262144);
            if (supportEventNotification) {
                //事件提醒显示开
                rl_event_remind.setVisibility(View.VISIBLE);
                rl_mine_event_reminder.setVisibility(View.VISIBLE);
            } else {
                rl_event_remind.setVisibility(View.GONE);
                // The second event row becomes INVISIBLE rather than GONE, so it keeps its space
                // in the layout while hidden.
                rl_mine_event_reminder.setVisibility(View.INVISIBLE);
            }
            //设备是否支持表盘功能
            boolean supportDial = GetFunctionList.isSupportFunction_Third(256);
            if (supportDial) {
                // 表盘功能
                rl_dial_setting.setVisibility(View.VISIBLE);
            } else {
                rl_dial_setting.setVisibility(View.GONE);
            }
            // 是否支持测量体温
            boolean supportTemperature = GetFunctionList.isSupportFunction_Fifth(8);
            if (supportTemperature) {
                // 显示
                rl_temperature_setting.setVisibility(View.VISIBLE);
            } else {
                rl_temperature_setting.setVisibility(View.GONE);
            }
            //是否支持测量血氧
            boolean supportOxygen = GetFunctionList.isSupportFunction_Fifth(64);
            if (supportOxygen) {
                // 显示
                rl_oxygen_setting.setVisibility(View.VISIBLE);
            } else {
                rl_oxygen_setting.setVisibility(View.GONE);
            }
            //是否支持常用联系人
            boolean supportContacts = GetFunctionList.isSupportFunction_Fifth(8192);
            if (supportContacts) {
                // 显示
                rl_contacts.setVisibility(View.VISIBLE);
            } else {
                rl_contacts.setVisibility(View.GONE);
            }
            //是否支持腕部检测开关
            boolean supportMeasureSelling = GetFunctionList.isSupportFunction_Fifth(65536);
            if (supportMeasureSelling) {
                // 显示
                rl_wrist_detection_switch.setVisibility(View.VISIBLE);
            } else {
                rl_wrist_detection_switch.setVisibility(View.GONE);
            }
            //闹钟提醒条目的显示
            boolean supportAlarmClock = GetFunctionList.isSupportFunction_Sixth(1)
                    && !GetFunctionList.isSupportFunction_Sixth(131072);
            if (supportAlarmClock) {
                // 隐藏
                rl_alarm_remind.setVisibility(View.GONE);
            } else {
                rl_alarm_remind.setVisibility(View.VISIBLE);
            }
            //是否支持心情设置
            boolean supportMood = GetFunctionList.isSupportFunction_Sixth(32);
            if (supportMood) {
                // 显示
                rl_mood_setting.setVisibility(View.VISIBLE);
            } else {
                rl_mood_setting.setVisibility(View.GONE);
            }
            //是否支持喝水提醒
            boolean supportDrinkWaterRemind = GetFunctionList.isSupportFunction_Fifth(524288);
            if (supportDrinkWaterRemind) {
                // 显示
                rl_drinking_remind.setVisibility(View.VISIBLE);
            } else {
                rl_drinking_remind.setVisibility(View.GONE);
            }
            //是否支持勤洗手提醒
            boolean supportHealthyWashingInstructions = GetFunctionList.isSupportFunction_Sixth(4);
            if (supportHealthyWashingInstructions) {
                // 显示
                rl_wash_hands_remind.setVisibility(View.VISIBLE);
            } else {
                rl_wash_hands_remind.setVisibility(View.GONE);
            }
            //是否支持固定时区
            boolean supportTimeZone = GetFunctionList.isSupportFunction_Sixth(16);
            if (supportTimeZone) {
                // 显示
                rl_time_zone.setVisibility(View.VISIBLE);
            } else {
                rl_time_zone.setVisibility(View.GONE);
            }
        } else {
            //抬手亮屏显示开
            rl_raise_hand_bright_screen.setVisibility(View.VISIBLE);
            //健康监测
            rl_heart_rate_monitoring.setVisibility(View.GONE);
            //勿扰模式
            rl_do_not_disturb.setVisibility(View.GONE);
            //表盘功能显示开
            rl_dial_setting.setVisibility(View.VISIBLE);
            // 体温设置
            rl_temperature_setting.setVisibility(View.GONE);
            // 血氧设置
            rl_oxygen_setting.setVisibility(View.GONE);
            //通讯录设置
            rl_contacts.setVisibility(View.GONE);
            //腕部检测开关设置
            rl_wrist_detection_switch.setVisibility(View.GONE);
            //闹钟提醒显示开
            rl_alarm_remind.setVisibility(View.VISIBLE);
            //心情设置
            rl_mood_setting.setVisibility(View.GONE);
            //喝水提醒
            rl_drinking_remind.setVisibility(View.GONE);
            //勤洗手提醒
            rl_wash_hands_remind.setVisibility(View.GONE);
            // 时区设置
            rl_time_zone.setVisibility(View.GONE);
        }
        // 更新连接显示信息
        updateConnectStatus();
    }

    /**
     * Maps a flag to a self-closing message dialog: the builder is configured for that flag and
     * the dialog created from it is shown. Flag 28 is the only one with an animation duration, set
     * before create. Flag 5 shows a separate popup and leaves the created dialog unshown. Unknown
     * flags show the dialog with no message set.
     */
    private void showAlphaDismissDialog(int flag) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(mContext);
        if (flag == 28) {
            builder.setAnimDuration(500);
        }
        CustomAutoQuitDialog dialog = builder.create();
        switch (flag) {
            case 1:
                // CONNECTION_STATUS 1 selects the connecting text; any other value selects the
                // not-connected text.
                String tips = (GlobalVariable.CONNECTION_STATUS == 1)
                        ? StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting)
                        : StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble);
                builder.setMessage(tips);
                dialog.show();
                break;
            case 5:
                // dismissOnTouchOutside and dismissOnBackPressed are both off, so the popup closes
                // only through its stop button or the 3000 ms delayDismiss.
                new XPopup.Builder(mContext).popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                        .dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(new FindDeviceDialog(mContext)).show().delayDismiss(3000);
                break;
            case 31:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.unbundled_success));
                builder.setImageRes(R.drawable.icon_gou);
                dialog.show();
                break;
            case 2:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.network_disable));
                dialog.show();
                break;
            case 4:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
                dialog.show();
                break;
            case 32:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.rate_detecting));
                builder.setImageRes(R.drawable.icon_cha);
                dialog.show();
                break;
            case 33:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.bp_detecting));
                builder.setImageRes(R.drawable.icon_cha);
                dialog.show();
                break;
            case 18:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.no_apps_installed));
                builder.setImageRes(R.drawable.icon_cha);
                dialog.show();
                break;
            case 28:
                builder.setMessageVisible(false);
                builder.setImageRes(R.drawable.icon_gou);
                dialog.show();
                break;
            case 42:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.please_login));
                dialog.show();
                break;
            default:
                dialog.show();
                break;
        }
    }

    // 更新电量显示
    public void updateBattery(int battery) {
        // The text and the icon are guarded separately because this public method can run before
        // the views are bound. Any value above 1 is shown as a percentage, so 2 shows "2%" while 0
        // or 1 shows "--".
        if (tv_battery_val != null) {
            if (battery > 1) {
                // 有电量
                tv_battery_val.setText(String.format(Locale.getDefault(), "%d%%", battery));
            } else {
                // 没电量
                tv_battery_val.setText("--");
            }
        }
        if (iv_battery_level != null) {
            // The icon shows only while SPUtil reports a connection. Otherwise it becomes
            // INVISIBLE, keeping its place in the row.
            if (SPUtil.getInstance().getBleConnectStatus()) {
                iv_battery_level.setVisibility(View.VISIBLE);
                // Device type 1 ignores the battery argument and shows one of six stored levels, 1
                // to 6. Any other stored level leaves the previous image in place.
                if (SPUtil.getInstance().getDeviceType() == 1) {
                    switch (SPUtil.getInstance().getBleCustomBloodBbattery()) {
                        case 1:
                            iv_battery_level.setImageResource(R.drawable.custom_blood_battery_1);
                            break;
                        case 2:
                            iv_battery_level.setImageResource(R.drawable.custom_blood_battery_2);
                            break;
                        case 3:
                            iv_battery_level.setImageResource(R.drawable.custom_blood_battery_3);
                            break;
                        case 4:
                            iv_battery_level.setImageResource(R.drawable.custom_blood_battery_4);
                            break;
                        case 5:
                            iv_battery_level.setImageResource(R.drawable.custom_blood_battery_5);
                            break;
                        case 6:
                            iv_battery_level.setImageResource(R.drawable.custom_blood_battery_6);
                            break;
                    }
                } else {
                    // Thresholds are strict: 76 to 100 gives b_04, 51 to 75 b_03, 26 to 50 b_02,
                    // 13 to 25 b_01, and 12 or less b_00. For example, 50 maps to b_02 and 51 to
                    // b_03.
                    if (battery > 75) {
                        iv_battery_level.setImageResource(R.drawable.b_04);
                    } else if (battery > 50) {
                        iv_battery_level.setImageResource(R.drawable.b_03);
                    } else if (battery > 25) {
                        iv_battery_level.setImageResource(R.drawable.b_02);
                    } else if (battery > 12) {
                        iv_battery_level.setImageResource(R.drawable.b_01);
                    } else {
                        iv_battery_level.setImageResource(R.drawable.b_00);
                    }
                }
            } else {
                iv_battery_level.setVisibility(View.INVISIBLE);
            }
        }
    }

    // 更新设备绑定与连接状态显示
    public void updateConnectStatus() {
        // Shows layout_bind and hides layout_unbind before any early return, so those two are set
        // even when the detail views are missing. The rest depends on the stored bind flag: bound
        // shows device details and connection state, while unbound shows the bind entry and the
        // overlay. Both paths end by syncing the battery with the connection flag.
        if (layout_bind != null) {
            layout_bind.setVisibility(View.VISIBLE);
        }
        if (layout_unbind != null) {
            layout_unbind.setVisibility(View.GONE);
        }
        if (tv_device_value == null || tv_mac == null) {
            return;
        }
        // Returns while the fragment is detached, since the work below reads string resources and
        // may start the timed-test refresh.
        if (!isAdded()) {
            return;
        }
        if (SPUtil.getInstance().getBindDeviceStatus() == 1) {

            // removeView does nothing when the overlay is not a child, so this clears it whether
            // or not an earlier unbound refresh added it.
            device_xia_layout.removeView(linearLayout);

            //已绑定设备
            device_layout.setVisibility(View.VISIBLE);
            //添加设备显示隐藏
            btn_add_dd.setVisibility(View.GONE);
            //设备名字显示
            tv_device_value.setVisibility(View.VISIBLE);
            //设备mac地址显示
            tv_mac_value.setVisibility(View.VISIBLE);
            boolean bleConnectStatus = SPUtil.getInstance().getBleConnectStatus();
            // MAC地址
            String customName = SPUtil.getInstance().getLastConnectDeviceAddress();
            // The MAC row shows the stored last-connected address even while disconnected. The
            // same value serves below as the key for the renamed-device check when the live device
            // is not marked.
            tv_mac_value.setText(customName);
            //显示版本信息
            ble_version_des.setText(StringUtil.getInstance().getStringResources(R.string.version_information) + ":");

            // A stored version of "0" is shown as "(null)"; any other value is shown in
            // parentheses.
            String value = SPUtil.getInstance().getImgLocalVersion();
            if (value.equals("0")) {
                ble_version.setText("(null)");
            } else {
                ble_version.setText("(" + SPUtil.getInstance().getImgLocalVersion() + ")");
            }
            //Gatt是否连接
            boolean isGattConnected = false;
            if (GattDeviveConnection.isConnect(mContext)) {
                isGattConnected = true;
            }
            // The device counts as connected only when the SPUtil flag and GattDeviveConnection
            // agree. If either one is false, the disconnected branch runs.
            if (bleConnectStatus && isGattConnected) {
                // 设备名称
                String deviceName = StringUtil.getInstance().getStringResources(com.lxj.xpopup.R.string.app_name);
                BluetoothGatt mBluetoothGatt = null;
                if (BLEServiceOperate.getInstance(mContext).getBleService() != null) {
                    mBluetoothGatt = BLEServiceOperate.getInstance(mContext).getBleService().mBluetoothGatt;
                }
                // If the live device's address is marked as renamed, its advertised name is used
                // only when it equals the address itself; otherwise the name stored in SPUtil is
                // used. If the live address is not marked, the stored last-connected address is
                // checked instead, and a match also selects the stored name.
                boolean isCustomDeviceName = false;
                if (mBluetoothGatt != null) {
                    isCustomDeviceName = SPUtil.getInstance().getCustomDeviceNameStatus(
                            mBluetoothGatt.getDevice().getAddress());
                }
                if (isCustomDeviceName) {
                    if (mBluetoothGatt != null) {
                        if (mBluetoothGatt.getDevice().getName() != null &&
                                mBluetoothGatt.getDevice().getName().equals(mBluetoothGatt.getDevice().getAddress())) {
                            deviceName = mBluetoothGatt.getDevice().getName();
                        } else {
                            deviceName = SPUtil.getInstance().getConnectDeviceName(deviceName);
                        }
                    }
                } else {
                    boolean hasChangeName = SPUtil.getInstance().getCustomDeviceNameStatus(customName);
                    if (hasChangeName) {
                        deviceName = SPUtil.getInstance().getConnectDeviceName(deviceName);
                    }
                }
                tv_device_value.setText(deviceName);
                updateBattery(SPUtil.getInstance().getBleBatteryValue());

                icon_disconnection_band.setVisibility(View.GONE);//设备已连接，断开图标隐藏
                rl_connect_help.setVisibility(View.GONE);//设备已连接，连接帮助隐藏
                iv_connect_device_type.setImageResource(R.drawable.ic_bracelet_dizo);
            } else {
                BLEServiceOperate instance = BLEServiceOperate.getInstance(mContext);
                // A disabled Bluetooth adapter gets its own string resource. An enabled or
                // unavailable adapter shows the plain disconnect text.
                if (instance != null && instance.getBluetoothAdapter() != null && !instance.getBluetoothAdapter().isEnabled()) {
                    tv_device_value.setText(StringUtil.getInstance().getStringResources(R.string.AddressBookExplanation));
                } else {
                    tv_device_value.setText(StringUtil.getInstance().getStringResources(R.string.disconnect));
                }
                iv_connect_device_type.setImageResource(R.drawable.ic_bracelet);
                icon_disconnection_band.setVisibility(View.VISIBLE);//设备未连接，断开图标显示
                rl_connect_help.setVisibility(View.VISIBLE);//设备未连接，连接帮助显示
            }

            //自定义血压设备的布局不一样
            if (SPUtil.getInstance().getDeviceType() == 1) {
                layout_device_function.setVisibility(View.GONE);
                layout_custom_blood_pressure.setVisibility(View.VISIBLE);
                Message msg = new Message();
                msg.what = UPDATE_BP_TIMED_TEST_MSG;
                msg.obj = false;
                mHandler.sendMessage(msg);
            } else {
                layout_device_function.setVisibility(View.VISIBLE);
                layout_custom_blood_pressure.setVisibility(View.GONE);
            }

            btn_mine_unbind.setVisibility(View.VISIBLE);
            btn_mine_bind.setVisibility(View.GONE);
        } else {
            updateBattery(0);
            iv_connect_device_type.setImageResource(R.drawable.ic_bracelet);
            tv_device_value.setVisibility(View.GONE);
            tv_mac_value.setVisibility(View.GONE);

            btn_mine_unbind.setVisibility(View.GONE);
            btn_mine_bind.setVisibility(View.VISIBLE);

            device_layout.setVisibility(View.GONE);
            btn_add_dd.setVisibility(View.VISIBLE);

            // The overlay is removed before being added because addView throws
            // IllegalStateException for a child that already has a parent. That would happen on
            // the second refresh while unbound.
            device_xia_layout.removeView(linearLayout);
            device_xia_layout.addView(linearLayout);

        }

        // When not connected, the stored battery is also reset to 0, so later readers of SPUtil do
        // not see the last connected level.
        if (SPUtil.getInstance().getBleConnectStatus()) {
            updateBattery(SPUtil.getInstance().getBleBatteryValue());
        } else {
            // 更新电量0
            SPUtil.getInstance().setBleBatteryValue(0);
            updateBattery(0);
        }
    }

    // ------------------------蓝牙开启代码----------------------------------------------
    private boolean isOpenBluetooth() {
        // 检测系统是否支持蓝牙
        final BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        // Returns true only when an adapter exists and is enabled. A missing adapter returns false
        // without any prompt. A disabled adapter launches the system enable request under request
        // code 1 and returns false, and onActivityResult continues the scan once the user agrees.
        BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
        if (mBluetoothAdapter != null) {
            if (!mBluetoothAdapter.isEnabled()) {
                int REQUEST_ENABLE_BT = 1;
                Log.i("BluetoothLeService", "在FragmentSmartPlay开启蓝牙");
                // 请求开启蓝牙
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Each request code is checked on its own: 101 for the timed-test editor, 1 and GPS_RE for the
     * Bluetooth and GPS prompts of the QR flow, and REQUEST_CODE_BIND_SCAN for the scanner result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogHome.i("DizoFragmentSmartPlay", "DizoFragmentSmartPlay--onActivityResult,requestCode=" + requestCode +
                ",resultCode=" + resultCode);
        // 定时测试添加或修改后刷新列表并发送指令
        if (requestCode == 101 && (resultCode == 103 || resultCode == 104)) {
            Message msg = new Message();
            msg.what = UPDATE_BP_TIMED_TEST_MSG;
            msg.obj = true;
            mHandler.sendMessage(msg);
        }

        // 开启蓝牙返回
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // 蓝牙已开启，再判断是否开启了gps
            if (isAndroid_6()) {
                // On Android 6 and later isGpsOpen both checks GPS and, when it is off, shows
                // dialog 52. A further round trip through GPS_RE may therefore happen before
                // scanning starts.
                if (isGpsOpen()) {
                    startScanActivity();
                }
            } else {
                startScanActivity();
            }
        } else if (requestCode == GPS_RE && resultCode == Activity.RESULT_OK) {// GPS设置返回
            if (isAndroid_6()) {
                if (isGpsOpen()) {
                    startScanActivity();
                }
            } else {
                startScanActivity();
            }
        }
        // 二维码扫描返回
        if (requestCode == REQUEST_CODE_BIND_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String scanresult = data.getStringExtra(BIND_CONTENT_KEY);
                LogConnect.i("解码结果 =" + scanresult);
                scanMac = scanresult;
                // The scanned text is stored in scanMac and handled 200 ms later by mHandler
                // rather than here. A null data Intent skips the whole step.
                mHandler.sendEmptyMessageDelayed(SHOW_SCAN_CALLBACK_MSG, 200);
            }
        }
    }

    // 固件版本信息
    private void updateHasVersionInfo() {
        // Fetches the Updates instance on first use and passes it the firmware version stored
        // locally. No result is returned to this method.
        if (mUpdates == null) {
            mUpdates = Updates.getInstance(mContext);
        }
        SPUtil.getInstance().getBleConnectStatus();
        // 获取本地手环版本
        String localVersion = SPUtil.getInstance().getImgLocalVersion();
        mUpdates.getBLEVersionStatus(localVersion);
    }

    // 各开关状态回显
    private void updateSwitchStatus() {
        // 来电提醒开关标志
        if (mSPUtil.getCallRemindSwitch()) {
            call_remind_status.setText(StringUtil.getInstance().getStringResources(R.string.has_open));
        } else {
            call_remind_status.setText(StringUtil.getInstance().getStringResources(R.string.has_close));
        }
        // 短信提醒开关标志
        if (mSPUtil.getSmsRemindSwitch()) {
            sms_remind_status.setText(StringUtil.getInstance().getStringResources(R.string.has_open));
        } else {
            sms_remind_status.setText(StringUtil.getInstance().getStringResources(R.string.has_close));
        }
        // app提醒开关标志
        boolean app_switch = getAPPSwitchStatus();
        if (app_switch) {
            app_remind_status.setText(StringUtil.getInstance().getStringResources(R.string.has_open));
        } else {
            app_remind_status.setText(StringUtil.getInstance().getStringResources(R.string.has_close));
        }
        // 闹钟提醒开关标志
        boolean alarm_switch = UTESQLOperate.getInstance(mContext).isAlarmClockOpen();
        if (alarm_switch) {
            alarm_remind_status.setText(StringUtil.getInstance().getStringResources(R.string.has_open));
        } else {
            alarm_remind_status.setText(StringUtil.getInstance().getStringResources(R.string.has_close));
        }
        // 事件提醒开关标志
        boolean event_switch = UTESQLOperate.getInstance(mContext).isEventOpen();
        if (event_switch) {
            event_remind_status.setText(StringUtil.getInstance().getStringResources(R.string.has_open));
        } else {
            event_remind_status.setText(StringUtil.getInstance().getStringResources(R.string.has_close));
        }
        // 久坐提醒开关标志
        if (mSPUtil.getSittingRemindSwitch()) {
            sit_remind_status.setText(StringUtil.getInstance().getStringResources(R.string.has_open));
        } else {
            sit_remind_status.setText(StringUtil.getInstance().getStringResources(R.string.has_close));
        }
        // 抬手亮屏开关标志
        if (mSPUtil.getRaiseHandBrightScreenSwitch()) {
            raise_hand_bright_status.setText(StringUtil.getInstance().getStringResources(R.string.has_open));
        } else {
            raise_hand_bright_status.setText(StringUtil.getInstance().getStringResources(R.string.has_close));
        }
        // 勿扰模式开关标志
        if (mSPUtil.getDoNotDisturbTimeSwitch() || mSPUtil.getDoNotDisturbMotorSwitch() || mSPUtil.getDoNotDisturbMessageSwitch()) {
            // Do-not-disturb shows as open when any one of its three switches, time, motor or
            // message, is on.
            do_not_disturb_status.setText(StringUtil.getInstance().getStringResources(R.string.has_open));
        } else {
            do_not_disturb_status.setText(StringUtil.getInstance().getStringResources(R.string.has_close));
        }
        // The heart-rate label is shown only when 24-hour heart rate is supported. Otherwise it is
        // GONE and its stored switch is not read.
        boolean isSupport24HourRate = GetFunctionList.isSupportFunction_Second(16384);

        LogHome.i(TAG, "isSupport24HourRate=" + isSupport24HourRate);
        if (isSupport24HourRate) {
            heart_rate_monitoring_status.setVisibility(View.VISIBLE);
            // 24小时心率开关
            if (mSPUtil.getRate24HourSwitch()) {
                heart_rate_monitoring_status.setText(StringUtil.getInstance().getStringResources(R.string.has_open));
            } else {
                heart_rate_monitoring_status.setText(StringUtil.getInstance().getStringResources(R.string.has_close));
            }
        } else {
            heart_rate_monitoring_status.setVisibility(View.GONE);
        }

        //自动测量体温开关
        if (mSPUtil.getTemperatureAutoSwitch()) {
            temperature_setting_status.setText(StringUtil.getInstance().getStringResources(R.string.has_open));
        } else {
            temperature_setting_status.setText(StringUtil.getInstance().getStringResources(R.string.has_close));
        }
        //自动测量血氧开关
        if (mSPUtil.getOxygenAutoSwitch()) {
            oxygen_setting_status.setText(StringUtil.getInstance().getStringResources(R.string.has_open));
        } else {
            oxygen_setting_status.setText(StringUtil.getInstance().getStringResources(R.string.has_close));
        }
        //心情定时测量开关
        if (mSPUtil.getMoodAutoSwitch()) {
            mood_setting_status.setText(StringUtil.getInstance().getStringResources(R.string.has_open));
        } else {
            mood_setting_status.setText(StringUtil.getInstance().getStringResources(R.string.has_close));
        }
        //喝水提醒
        if (mSPUtil.getDrinkWaterRemindSwitch()) {
            drinking_status.setText(StringUtil.getInstance().getStringResources(R.string.has_open));
        } else {
            drinking_status.setText(StringUtil.getInstance().getStringResources(R.string.has_close));
        }
        //勤洗手提醒
        if (mSPUtil.getWashHandsRemindSwitch()) {
            wash_hands_status.setText(StringUtil.getInstance().getStringResources(R.string.has_open));
        } else {
            wash_hands_status.setText(StringUtil.getInstance().getStringResources(R.string.has_close));
        }
    }

    // 任一应用的消息提醒开关打开即返回true
    private boolean getAPPSwitchStatus() {
        // Reads the per-app reminder switches one at a time in a fixed order and returns true at
        // the first one that is on, so later switches are not read. Each check re-tests the
        // switches read so far, which are all false at that point. Reaching the final expression
        // means all 26 are off, so it evaluates to false.
        boolean isLinkedinSwitch = false;
        isLinkedinSwitch = mSPUtil.getLinkedinRemindSwitch();
        if (isLinkedinSwitch) {
            return isLinkedinSwitch;
        }
        boolean isInstagramSwitch = false;
        isInstagramSwitch = mSPUtil.getInstagramRemindSwitch();
        if (isLinkedinSwitch || isInstagramSwitch) {
            return true;
        }
        boolean isViberSwitch = false;
        isViberSwitch = mSPUtil.getViberRemindSwitch();
        if (isLinkedinSwitch || isInstagramSwitch || isViberSwitch) {
            return true;
        }
        boolean isKakaoTalkSwitch = false;
        isKakaoTalkSwitch = mSPUtil.getKakaoTalkRemindSwitch();
        if (isLinkedinSwitch || isInstagramSwitch || isViberSwitch || isKakaoTalkSwitch) {
            return true;
        }
        boolean isVkontakteSwitch = false;
        isVkontakteSwitch = mSPUtil.getVkontakteRemindSwitch();
        if (isLinkedinSwitch || isInstagramSwitch || isViberSwitch || isKakaoTalkSwitch || isVkontakteSwitch) {
            return true;
        }
        boolean isSnapchatSwitch = false;
        isSnapchatSwitch = mSPUtil.getSnapchatRemindSwitch();
        if (isLinkedinSwitch || isInstagramSwitch || isViberSwitch || isKakaoTalkSwitch || isVkontakteSwitch || isSnapchatSwitch) {
            return true;
        }
        boolean isGooglePlusSwitch = false;
        isGooglePlusSwitch = mSPUtil.getGooglePlusRemindSwitch();
        if (isLinkedinSwitch || isInstagramSwitch || isViberSwitch || isKakaoTalkSwitch ||
                isVkontakteSwitch || isSnapchatSwitch || isGooglePlusSwitch) {
            return true;
        }
        boolean isGmailSwitch = false;
        isGmailSwitch = mSPUtil.getGmailRemindSwitch();
        if (isLinkedinSwitch || isInstagramSwitch || isViberSwitch || isKakaoTalkSwitch || isVkontakteSwitch || isSnapchatSwitch ||
                isGooglePlusSwitch || isGmailSwitch) {
            return true;
        }
        boolean isQQSwitch = false;
        isQQSwitch = mSPUtil.getQQRemindSwitch();
        if (isLinkedinSwitch || isInstagramSwitch || isViberSwitch || isKakaoTalkSwitch || isVkontakteSwitch ||
                isSnapchatSwitch || isGooglePlusSwitch || isGmailSwitch || isQQSwitch) {
            return true;
        }
        boolean isWechatSwitch = false;
        isWechatSwitch = mSPUtil.getWechatRemindSwitch();
        if (isLinkedinSwitch || isInstagramSwitch || isViberSwitch || isKakaoTalkSwitch || isVkontakteSwitch ||
                isSnapchatSwitch || isGooglePlusSwitch || isGmailSwitch || isQQSwitch || isWechatSwitch) {
            return true;
        }
        boolean isFacebookSwitch = false;
        isFacebookSwitch = mSPUtil.getFacebookRemindSwitch();
        if (isLinkedinSwitch || isInstagramSwitch || isViberSwitch || isKakaoTalkSwitch || isVkontakteSwitch ||
                isSnapchatSwitch || isGooglePlusSwitch || isGmailSwitch || isQQSwitch || isWechatSwitch || isFacebookSwitch) {
            return true;
        }
        boolean isFacebookMessengerSwitch = false;
        isFacebookMessengerSwitch = mSPUtil.getFacebookMessengerRemindSwitch();
        if (isLinkedinSwitch || isInstagramSwitch || isViberSwitch || isKakaoTalkSwitch || isVkontakteSwitch ||
                isSnapchatSwitch || isGooglePlusSwitch || isGmailSwitch || isQQSwitch || isWechatSwitch ||
                isFacebookSwitch || isFacebookMessengerSwitch) {
            return true;
        }
        boolean isTwitterSwitch = false;
        isTwitterSwitch = mSPUtil.getTwitterRemindSwitch();
        if (isLinkedinSwitch || isInstagramSwitch || isViberSwitch || isKakaoTalkSwitch || isVkontakteSwitch ||
                isSnapchatSwitch || isGooglePlusSwitch || isGmailSwitch || isQQSwitch || isWechatSwitch ||
                isFacebookSwitch || isFacebookMessengerSwitch || isTwitterSwitch) {
            return true;
        }
        boolean isWhatsappSwitch = false;
        isWhatsappSwitch = mSPUtil.getWhatsappRemindSwitch();
        if (isLinkedinSwitch || isInstagramSwitch || isViberSwitch || isKakaoTalkSwitch || isVkontakteSwitch ||
                isSnapchatSwitch || isGooglePlusSwitch || isGmailSwitch || isQQSwitch || isWechatSwitch ||
                isFacebookSwitch || isFacebookMessengerSwitch || isTwitterSwitch || isWhatsappSwitch) {
            return true;
        }
        boolean isLineSwitch = false;
        isLineSwitch = mSPUtil.getLineRemindSwitch();
        if (isLinkedinSwitch || isInstagramSwitch || isViberSwitch || isKakaoTalkSwitch || isVkontakteSwitch ||
                isSnapchatSwitch || isGooglePlusSwitch || isGmailSwitch || isQQSwitch || isWechatSwitch ||
                isFacebookSwitch || isFacebookMessengerSwitch || isTwitterSwitch || isWhatsappSwitch || isLineSwitch) {
            return true;
        }
        boolean isSkypeSwitch = false;
        isSkypeSwitch = mSPUtil.getSkypeRemindSwitch();
        if (isLinkedinSwitch || isInstagramSwitch || isViberSwitch || isKakaoTalkSwitch || isVkontakteSwitch ||
                isSnapchatSwitch || isGooglePlusSwitch || isGmailSwitch || isQQSwitch || isWechatSwitch ||
                isFacebookSwitch || isFacebookMessengerSwitch || isTwitterSwitch || isWhatsappSwitch ||
                isLineSwitch || isSkypeSwitch) {
            return true;
        }
        boolean isHangoutsSwitch = false;
        isHangoutsSwitch = mSPUtil.getHangoutsRemindSwitch();
        if (isLinkedinSwitch || isInstagramSwitch || isViberSwitch || isKakaoTalkSwitch || isVkontakteSwitch ||
                isSnapchatSwitch || isGooglePlusSwitch || isGmailSwitch || isQQSwitch || isWechatSwitch ||
                isFacebookSwitch || isFacebookMessengerSwitch || isTwitterSwitch || isWhatsappSwitch ||
                isLineSwitch || isSkypeSwitch || isHangoutsSwitch) {
            return true;
        }
        boolean isFlickrSwitch = false;
        isFlickrSwitch = mSPUtil.getFlickrRemindSwitch();
        if (isLinkedinSwitch || isInstagramSwitch || isViberSwitch || isKakaoTalkSwitch || isVkontakteSwitch ||
                isSnapchatSwitch || isGooglePlusSwitch || isGmailSwitch || isQQSwitch || isWechatSwitch ||
                isFacebookSwitch || isFacebookMessengerSwitch || isTwitterSwitch || isWhatsappSwitch ||
                isLineSwitch || isSkypeSwitch || isHangoutsSwitch || isFlickrSwitch) {
            return true;
        }
        boolean isTumblrSwitch = false;
        isTumblrSwitch = mSPUtil.getTumblrRemindSwitch();
        if (isLinkedinSwitch || isInstagramSwitch || isViberSwitch || isKakaoTalkSwitch || isVkontakteSwitch ||
                isSnapchatSwitch || isGooglePlusSwitch || isGmailSwitch || isQQSwitch || isWechatSwitch ||
                isFacebookSwitch || isFacebookMessengerSwitch || isTwitterSwitch || isWhatsappSwitch ||
                isLineSwitch || isSkypeSwitch || isHangoutsSwitch || isFlickrSwitch || isTumblrSwitch) {
            return true;
        }
        boolean isPinterestSwitch = false;
        isPinterestSwitch = mSPUtil.getPinterestRemindSwitch();
        if (isLinkedinSwitch || isInstagramSwitch || isViberSwitch || isKakaoTalkSwitch || isVkontakteSwitch ||
                isSnapchatSwitch || isGooglePlusSwitch || isGmailSwitch || isQQSwitch || isWechatSwitch ||
                isFacebookSwitch || isFacebookMessengerSwitch || isTwitterSwitch || isWhatsappSwitch ||
                isLineSwitch || isSkypeSwitch || isHangoutsSwitch || isFlickrSwitch || isTumblrSwitch || isPinterestSwitch) {
            return true;
        }
        boolean isYoutubeSwitch = false;
        isYoutubeSwitch = mSPUtil.getYoutubeRemindSwitch();
        if (isLinkedinSwitch || isInstagramSwitch || isViberSwitch || isKakaoTalkSwitch || isVkontakteSwitch ||
                isSnapchatSwitch || isGooglePlusSwitch || isGmailSwitch || isQQSwitch || isWechatSwitch ||
                isFacebookSwitch || isFacebookMessengerSwitch || isTwitterSwitch || isWhatsappSwitch ||
                isLineSwitch || isSkypeSwitch || isHangoutsSwitch || isFlickrSwitch || isTumblrSwitch ||
                isPinterestSwitch || isYoutubeSwitch) {
            return true;
        }
        boolean isTelegramSwitch = false;
        isTelegramSwitch = mSPUtil.getTelegramRemindSwitch();
        if (isLinkedinSwitch || isInstagramSwitch || isViberSwitch || isKakaoTalkSwitch || isVkontakteSwitch ||
                isSnapchatSwitch || isGooglePlusSwitch || isGmailSwitch || isQQSwitch || isWechatSwitch ||
                isFacebookSwitch || isFacebookMessengerSwitch || isTwitterSwitch || isWhatsappSwitch ||
                isLineSwitch || isSkypeSwitch || isHangoutsSwitch || isFlickrSwitch || isTumblrSwitch ||
                isPinterestSwitch || isYoutubeSwitch || isTelegramSwitch) {
            return true;
        }
        boolean isTruecallerSwitch = false;
        isTruecallerSwitch = mSPUtil.getTruecallerRemindSwitch();
        if (isLinkedinSwitch || isInstagramSwitch || isViberSwitch || isKakaoTalkSwitch || isVkontakteSwitch ||
                isSnapchatSwitch || isGooglePlusSwitch || isGmailSwitch || isQQSwitch || isWechatSwitch ||
                isFacebookSwitch || isFacebookMessengerSwitch || isTwitterSwitch || isWhatsappSwitch ||
                isLineSwitch || isSkypeSwitch || isHangoutsSwitch || isFlickrSwitch || isTumblrSwitch ||
                isPinterestSwitch || isYoutubeSwitch || isTelegramSwitch || isTruecallerSwitch) {
            return true;
        }
        boolean isPaytmSwitch = false;
        isPaytmSwitch = mSPUtil.getPaytmRemindSwitch();
        if (isLinkedinSwitch || isInstagramSwitch || isViberSwitch || isKakaoTalkSwitch || isVkontakteSwitch ||
                isSnapchatSwitch || isGooglePlusSwitch || isGmailSwitch || isQQSwitch || isWechatSwitch ||
                isFacebookSwitch || isFacebookMessengerSwitch || isTwitterSwitch || isWhatsappSwitch ||
                isLineSwitch || isSkypeSwitch || isHangoutsSwitch || isFlickrSwitch || isTumblrSwitch ||
                isPinterestSwitch || isYoutubeSwitch || isTelegramSwitch || isTruecallerSwitch || isPaytmSwitch) {
            return true;
        }
        boolean isZaloSwitch = false;
        isZaloSwitch = mSPUtil.getZaloRemindSwitch();
        if (isLinkedinSwitch || isInstagramSwitch || isViberSwitch || isKakaoTalkSwitch || isVkontakteSwitch ||
                isSnapchatSwitch || isGooglePlusSwitch || isGmailSwitch || isQQSwitch || isWechatSwitch ||
                isFacebookSwitch || isFacebookMessengerSwitch || isTwitterSwitch || isWhatsappSwitch ||
                isLineSwitch || isSkypeSwitch || isHangoutsSwitch || isFlickrSwitch || isTumblrSwitch ||
                isPinterestSwitch || isYoutubeSwitch || isTelegramSwitch || isTruecallerSwitch || isPaytmSwitch ||
                isZaloSwitch) {
            return true;
        }
        boolean isMicrosoftTeamsSwitch = false;
        isMicrosoftTeamsSwitch = mSPUtil.getMicrosoftTeamsRemindSwitch();
        if (isLinkedinSwitch || isInstagramSwitch || isViberSwitch || isKakaoTalkSwitch || isVkontakteSwitch ||
                isSnapchatSwitch || isGooglePlusSwitch || isGmailSwitch || isQQSwitch || isWechatSwitch ||
                isFacebookSwitch || isFacebookMessengerSwitch || isTwitterSwitch || isWhatsappSwitch ||
                isLineSwitch || isSkypeSwitch || isHangoutsSwitch || isFlickrSwitch || isTumblrSwitch ||
                isPinterestSwitch || isYoutubeSwitch || isTelegramSwitch || isTruecallerSwitch || isPaytmSwitch ||
                isZaloSwitch || isMicrosoftTeamsSwitch) {
            return true;
        }
        boolean result = isLinkedinSwitch || isInstagramSwitch || isViberSwitch || isKakaoTalkSwitch || isVkontakteSwitch ||
                isSnapchatSwitch || isGooglePlusSwitch || isGmailSwitch || isQQSwitch || isWechatSwitch ||
                isFacebookSwitch || isFacebookMessengerSwitch || isTwitterSwitch || isWhatsappSwitch ||
                isLineSwitch || isSkypeSwitch || isHangoutsSwitch || isFlickrSwitch || isTumblrSwitch ||
                isPinterestSwitch || isYoutubeSwitch || isTelegramSwitch || isTruecallerSwitch || isPaytmSwitch ||
                isZaloSwitch || isMicrosoftTeamsSwitch;
        return result;
    }

    // 确认/取消弹窗，flag区分不同的操作
    private void showNormalDialog(String message, final int flag) {
        // Builds a two-button dialog whose confirm action is chosen by flag; the dialog is
        // dismissed after every confirm action. Cancel acts only for flag 13, which clears the
        // update settings, and for the permission flags 56 and 64, which open
        // PermissionSettingsActivity.
        NoTitleDoubleDialog.Builder builder = new NoTitleDoubleDialog.Builder(mContext);
        builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm), (dialog, which) -> {
            switch (flag) {
                case 30:
                    // 解绑
                    if (GlobalVariable.IS_BT3_PAIRING) {
                        Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.bt3_pairing_hold_on));
                    } else if (SPUtil.getInstance().getBleConnectStatus() && MainActivity.mBluetoothDeviceBt_3 != null) {
                        WriteCommandToBLE.getInstance(mContext).openDeviceBt3(false);
                        SPUtil.getInstance().setBleBatteryValue(0);
                        updateBattery(0);
                        SPUtil.getInstance().setBleConnectStatus(false);
                        //刷新首页滑动列表
                        EventBus.getDefault().post(new MessageEvent("HomeRefresh"));
                        SPUtil.getInstance().setMovementDatafaFirst(false);
                        SPUtil.getInstance().setFirstOpenPhysiological(false);
                    } else {
                        doUnbind();
                    }
                    break;
                // Flag 52 has no break. After initGPS opens location settings, execution falls
                // into case 56 and requests location permission as well.
                case 52:
                    initGPS();
                    // 继续申请定位权限
                case 56:
                    if (getActivity() != null) {
                        String[] permissions = UtePermissionsUtils.getInstance().locationPermissionsForeground();
                        // When granted, the bind type is set to 0 and the device search opens, as
                        // in the rl_band click. A refusal does nothing here.
                        PermissoinUploadUtil.getInstance().requestPermission("2", getActivity(), permissions, new PermissoinUploadUtil.PermissionCallback() {
                            @Override
                            public void OnPermissionCallback(boolean granted) {
                                if (granted) {
                                    SPUtil.getInstance().setBindDeviceType(0);
                                    startActivity(new Intent(mContext, SearchDeviceActivity.class));
                                }
                            }
                        });
                    }
                    break;
                case 64:
                    // 扫码绑定所需权限
                    if (getActivity() != null) {
                        String[] permissions2 = new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                        };
                        // When granted, it repeats the Bluetooth and GPS checks of the QR click
                        // before starting the scanner.
                        PermissoinUploadUtil.getInstance().requestPermission("1,2", getActivity(), permissions2, new PermissoinUploadUtil.PermissionCallback() {
                            @Override
                            public void OnPermissionCallback(boolean granted) {
                                if (granted) {
                                    if (isOpenBluetooth()) {
                                        if (isAndroid_6()) {
                                            if (isGpsOpen()) {
                                                startScanActivity();
                                            }
                                        } else {
                                            startScanActivity();
                                        }
                                    }
                                }
                            }
                        });
                    }
                    break;
                case 65:
                    // 拍照所需权限
                    String[] permission2;
                    // The READ_MEDIA permissions are API 33 constants. They are requested together
                    // with CAMERA whatever Android version is running.
                    permission2 = new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO
                    };
                    PermissoinUploadUtil.getInstance().requestPermission("0,1", getActivity(), permission2,
                            new PermissoinUploadUtil.PermissionCallback() {
                                @Override
                                public void OnPermissionCallback(boolean granted) {
                                    if (granted) {
                                        Intent it = new Intent(mContext, BeatCameraActivity.class);
                                        startActivity(it);
                                    }
                                }
                            });
                    break;
                case 67:
                    String[] permission;
                    // ANSWER_PHONE_CALLS is added only from Android 9 (P) onward. Earlier versions
                    // request the other five permissions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        permission = new String[]{
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.ANSWER_PHONE_CALLS,
                                Manifest.permission.READ_CALL_LOG,
                                Manifest.permission.READ_CONTACTS,
                                Manifest.permission.CALL_PHONE,
                                Manifest.permission.SEND_SMS};
                    } else {
                        permission = new String[]{
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.READ_CALL_LOG,
                                Manifest.permission.READ_CONTACTS,
                                Manifest.permission.CALL_PHONE,
                                Manifest.permission.SEND_SMS};
                    }
                    PermissoinUploadUtil.getInstance().requestPermission("3,4,5,6", getActivity(), permission,
                            new PermissoinUploadUtil.PermissionCallback() {
                                @Override
                                public void OnPermissionCallback(boolean granted) {
                                    if (granted) {
                                        // From Android 12 the BLE service listens to calls only
                                        // once the permission is granted.
                                        if (Build.VERSION.SDK_INT >= 31) { // Android 12
                                            mContext.sendBroadcast(new Intent("register_phone_state_listener_action_dizo"));
                                        }
                                        // The call and SMS reminder switches both follow the grant
                                        // result. A refusal is recorded once, so
                                        // requestCallPermission later shows the settings dialog
                                        // instead of asking again.
                                        SPUtil.getInstance().setCallRemindSwitch(true);
                                        SPUtil.getInstance().setSmsRemindSwitch(true);
                                    } else {
                                        SPUtil.getInstance().setCallRemindSwitch(false);
                                        SPUtil.getInstance().setSmsRemindSwitch(false);
                                        if (!mSPUtil.getRequestCallPermissionDenied()) {//记录权限已被拒绝
                                            mSPUtil.setRequestCallPermissionDenied(true);
                                        }
                                    }
                                }
                            });
                    break;
                case 11:
                    // 恢复出厂设置
                    resetAPP();
                    break;
                default:
                    break;
            }
            dialog.dismiss();
        });

        builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel), (dialog, which) -> {
            if (flag == 13) {
                mUpdates.clearUpdateSetting();
            } else if (flag == 56 || flag == 64) {
                startActivity(new Intent(mContext, PermissionSettingsActivity.class));
            }
            dialog.dismiss();
        });
        builder.create().show();
        builder.setMessage(message);
        // For the permission flags 56 and 64, updateMessage also swaps in permission-specific
        // button labels along with the message.
        if (flag == 56 || flag == 64) {
            builder.updateMessage(StringUtil.getInstance().getStringResources(R.string.permission_dialog_confirm),
                    StringUtil.getInstance().getStringResources(R.string.permission_dialog_cancel), message);
        }
    }

    /**
     * Resets the locally stored device state, drops the BLE link and asks the server to unbind.
     * Message 107 then redraws the screen 500 ms later. It runs directly from confirm flag 30 when
     * the other branches there do not apply.
     */
    public void doUnbind() {
        // Stored alarm clocks are deleted only when Sixth flag 131072 is set. This check runs
        // before clearFunctionList and setDeviceType(0) reset the stored device state.
        if (GetFunctionList.isSupportFunction_Sixth(131072)) {
            UTESQLOperate.getInstance(MyApplication.getContext()).deleteAllAlarmClock();
        }
        SyncDateUtils.getInstance().removeAllSyncDate();
        SPUtil.getInstance().clearFunctionList();
        SPUtil.getInstance().setBandLanguageDisplay1(0);
        SPUtil.getInstance().setBandLanguageDisplay2(0);
        SPUtil.getInstance().setBandLanguageDisplay3(0);
        SPUtil.getInstance().setBandLanguageDisplay4(0);
        SPUtil.getInstance().setBandLanguageDisplay5(0);
        SPUtil.getInstance().setPushMessageDisplay1(0);
        SPUtil.getInstance().setPushMessageDisplay2(0);
        SPUtil.getInstance().setSupSport("");
        SPUtil.getInstance().setSelectedSport("");
        SPUtil.getInstance().setSportManagementSelectedSports("");
        SPUtil.getInstance().setSportManagementSupLists("");
        SPUtil.getInstance().removeBodyConfirmNoLongerRemind();
        SPUtil.getInstance().setLastPassWord("1234");
        // Bind status 0 is the value that updateConnectStatus, the 107 handler and bindStatus read
        // as unbound.
        SPUtil.getInstance().setBindDeviceStatus(0);
        SPUtil.getInstance().setShowPhysiological(true);
        SPUtil.getInstance().setFirstOpenPhysiological(true);
        SPUtil.getInstance().setPhysiologicalSwitch(false);
        SPUtil.getInstance().removeHomeItemManageJson();
        SPUtil.getInstance().setDeviceType(0);
        SPUtil.getInstance().setBpHasSetPersonalInfo(false);
        SPUtil.getInstance().setAccountID(-1);
        // The connection flag is cleared before disConnect, so any view refreshed in between
        // already reads the device as disconnected.
        mSPUtil.setBleConnectStatus(false);
        BLEServiceOperate.getInstance(mContext).disConnect();
        if (BLEServiceOperate.getInstance(mContext).getBleService() != null) {
            BLEServiceOperate.getInstance(mContext).getBleService().resetBluetoothGatt(18);
        }
        mContext.sendBroadcast(new Intent("action_gatt_connect_failure_dizo"));
        // Server unbinding runs on an AsyncTask and is not awaited. The local unbind proceeds
        // whatever the server reports.
        new aysncTaskUnbindDeviceOnUser().execute();
        CommandTimeOut.getInstance().cancelCommandTimeOut();
        // Pending commands and their timeout are dropped, so nothing queued for the old device is
        // sent afterwards.
        SyncParameterUtils.getInstance(mContext).removeCommandAll();
        SPUtil.getInstance().setLastConnectDeviceAddress("00:00:00:00:00:00");
        LogConnect.i("设备已解绑");
        // The 500 ms delay lets the 107 refresh run after all the steps above have been issued.
        mHandler.sendEmptyMessageDelayed(107, 500);
    }

    // 在服务器上解除用户与设备的绑定
    private class aysncTaskUnbindDeviceOnUser extends AsyncTask<Integer, Integer, Integer> {
        /**
         * The server call runs in doInBackground and only when the network is available; otherwise
         * flag stays 0. The result is only logged in onPostExecute. As an inner class, the task
         * keeps the fragment reachable until it finishes.
         */
        int flag = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Integer... btns) {
            long delTime = System.currentTimeMillis();
            if (NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                flag = FriendsHttpPostUtils.getInstance(mContext).unbindDeviceOnUser();
                LogWeb.i("unbindDeviceOnUser flag =" + flag);
            } else {
                LogWeb.i("没网络，不需要绑定设备到用户");
            }
            LogWeb.i(" 耗时" + (System.currentTimeMillis() - delTime) + " 豪秒");
            return flag;
        }

        @Override
        protected void onPostExecute(Integer flag) {
            super.onPostExecute(flag);
            LogWeb.i("onPostExecute flag =" + flag);
        }
    }

    /**
     * Runs on confirmation flag 11. It sends the delete-all command to the device, drops the local
     * tables, zeroes the stored steps, distance and calories, and marks the device as disconnected
     * before redrawing this screen and the home page. The bind flag is untouched, so the screen
     * keeps the bound layout in its disconnected state.
     */
    private void resetAPP() {
        // 清除设备所有数据
        WriteCommandToBLE.getInstance(mContext).deleteDevicesAllData();
        UTESQLOperate.getInstance(mContext).isDeleteAllSQLTable();
        // 清除SPF中的内容
        SPUtil.getInstance().setYcPedSteps(0);
        SPUtil.getInstance().setYcPedDistance(0);
        SPUtil.getInstance().setYcPedCalories(0);
        DataProcessing.getInstance(mContext).reSetSteps();
        //更新首页界面的显示
        FragmentHomePage.getInstance().updateSteps(0, 0, 0);
        SPUtil.getInstance().setBleConnectStatus(false);
        isSupportFunction();
        updateConnectStatus();
        updateBattery(0);
        FragmentHomePage.getInstance().updateConnectStatus();
    }

    /**
     * Request code for the QR scanner started by startScanActivity. onActivityResult reads the
     * scanned text under BIND_CONTENT_KEY.
     */
    public static final int REQUEST_CODE_BIND_SCAN = 5;
    public static final String BIND_CONTENT_KEY = "QRCodeScanBindBandKey";

    //开始扫描二维码
    public void startScanActivity() {
        //使用fragment的启动方式
        Intent intent = new Intent(getActivity(), BeatCaptureActivity.class);
        // Started from the fragment, so the result is delivered to this fragment's
        // onActivityResult rather than only to the host activity.
        intent.putExtra("QRCodeScanScanType", true);
        startActivityForResult(intent, REQUEST_CODE_BIND_SCAN);
    }

    // ======================== 跟据系统进行GPS的权限判断 start ===========================
    private boolean isGpsOpen() {
        // Returns whether the GPS provider is enabled. When it is off, the method also shows
        // dialog 52, so callers only need to stop on false. A failure while querying
        // LocationManager is logged and reported as false.
        boolean isOpen = false;
        try {
            LocationManager mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            isOpen = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!isOpen) {
                showNormalDialog(getResources().getString(R.string.open_gps_tip), 52);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpen;
    }

    private void initGPS() {
        // Opens the location source settings under GPS_RE only when GPS is still off.
        // onActivityResult continues the scan if that screen returns RESULT_OK.
        LocationManager mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean isOpen = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isOpen) {
            Intent enableBtIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(enableBtIntent, GPS_RE);
        }
    }

    private boolean isAndroid_6() {
        boolean isAndroid_6 = false;
        // Build.VERSION_CODES.M is Android 6, API 23. From that level this flow requires GPS to be
        // on before scanning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isAndroid_6 = true;
        }
        return isAndroid_6;
    }
    // ======================== 跟据系统进行GPS的权限判断 end ===========================

    // 快速开关回显
    private void updateQuickSwitchStatus(int functionType, boolean isOpen) {
        // Only four function types change a label; any other value leaves the screen unchanged.
        // For example, type 262144 with isOpen true sets the sit-reminder label to the open text.
        String info;
        // 通用开关设置
        if (isOpen) {
            info = StringUtil.getInstance().getStringResources(R.string.has_open);
        } else {
            info = StringUtil.getInstance().getStringResources(R.string.has_close);
        }
        if (functionType == 131072) {
            //抬手亮屏状态更新
            raise_hand_bright_status.setText(info);
        } else if (functionType == 262144) {
            //久坐提醒状态更新
            sit_remind_status.setText(info);
        } else if (functionType == 524288) {
            //勿扰模式状态更新
            do_not_disturb_status.setText(info);
        } else if (functionType == 4194304) {
            //健康监测状态更新
            heart_rate_monitoring_status.setText(info);
        }
        if (functionType == 2097152) {
            getActivity();
        }
    }

    // 初始化血压定时测试列表
    private void initTimedTest() {
        // Reads rows through the view field, so onCreateView must assign it before calling this.
        rl_add_bp_timed_test = view.findViewById(R.id.rl_add_bp_timed_test);
        rl_add_bp_timed_test.setOnClickListener(this);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mBpTimedTestRecyclerAdapter = new BpTimedTestRecyclerAdapter(mBpTimedTestInfoList);
        // 单列纵向列表
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mBpTimedTestRecyclerAdapter);
        mBpTimedTestRecyclerAdapter.setOnItemClickListener(new BpTimedTestRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int which) {
                // which tells the part that was clicked. 1 toggles the status between 1 and 0,
                // saves it, refreshes that row with a payload and sends the schedule. 0 opens the
                // editor in edit mode with the item's id under request code 101, and any other
                // value shows the not-connected dialog.
                BpTimedTestInfo info = mBpTimedTestInfoList.get(position);
                if (which == 1) {
                    // 开关
                    info.setTimedTestStatus((info.getTimedTestStatus() == 1) ? 0 : 1);
                    // 保存在数据库
                    UTESQLOperate.getInstance(mContext).saveBpTimedTest(info);
                    // 局部刷新
                    mBpTimedTestRecyclerAdapter.notifyItemChanged(position, "UTE");
                    // 发送蓝牙指令
                    sendBpTmedCommand();
                } else if (which == 0) {
                    // 跳转编辑
                    Intent intent = new Intent(mContext, BpTimedAddActivity.class);
                    intent.putExtra("bp_timed_test_status_key", 1);
                    intent.putExtra("bp_timed_test_id_key", info.getTimedTestId());
                    startActivityForResult(intent, 101);
                } else {
                    showAlphaDismissDialog(1);
                }
            }
        });
    }

    // 更新血压定时测试列表，不足4条时补充默认项
    private void updateTimedTest(boolean isSendComand) {
        // With fewer than four stored entries, four fixed default entries are appended, saved, and
        // the list is re-read. For example, an empty table ends with four entries, and one stored
        // entry makes a list of five before saving. The adapter then gets the new list and the add
        // row is updated. The command is sent only when isSendComand is true.
        mBpTimedTestInfoList = UTESQLOperate.getInstance(mContext).queryBpTimedTestAll();
        if (mBpTimedTestInfoList.size() < 4) {
            BpTimedTestInfo bloodPressure99Info1 = new BpTimedTestInfo(1, 0, 10, 0);
            mBpTimedTestInfoList.add(bloodPressure99Info1);
            BpTimedTestInfo bloodPressure99Info2 = new BpTimedTestInfo(2, 0, 12, 0);
            mBpTimedTestInfoList.add(bloodPressure99Info2);
            BpTimedTestInfo bloodPressure99Info3 = new BpTimedTestInfo(3, 0, 16, 0);
            mBpTimedTestInfoList.add(bloodPressure99Info3);
            BpTimedTestInfo bloodPressure99Info4 = new BpTimedTestInfo(4, 0, 18, 0);
            mBpTimedTestInfoList.add(bloodPressure99Info4);
            UTESQLOperate.getInstance(mContext).saveBpTimedTest(mBpTimedTestInfoList);
            mBpTimedTestInfoList = UTESQLOperate.getInstance(mContext).queryBpTimedTestAll();
        }
        mBpTimedTestRecyclerAdapter.notifyData(mBpTimedTestInfoList);
        setVisibilityTimedTestAdd();
        if (isSendComand) {
            LogSync.i("发送定时测试指令");
            sendBpTmedCommand();
        }
    }

    // 最多12条时隐藏添加入口
    private void setVisibilityTimedTestAdd() {
        // The add row appears only when the device supports 12 timed tests and fewer than 12
        // exist, so 11 entries show it and 12 hide it.
        if (SPUtil.getInstance().getSuportBpTimedTest12()) {
            if (mBpTimedTestInfoList.size() >= 12) {
                rl_add_bp_timed_test.setVisibility(View.GONE);
            } else {
                rl_add_bp_timed_test.setVisibility(View.VISIBLE);
            }
        } else {
            rl_add_bp_timed_test.setVisibility(View.GONE);
        }
    }

    // 发送血压定时测试指令
    private void sendBpTmedCommand() {
        // When SYNC_CLICK_ENABLE is true, the protocol command is sent now and index 111 is added.
        // Otherwise indices 105 and 111 are appended to the command queue for later. Both paths
        // show the check-mark confirmation through flag 28.
        if (GlobalVariable.SYNC_CLICK_ENABLE) {
            WriteCommandToBLE.getInstance(mContext).syncBpProtocol(0);
            SyncParameterUtils.getInstance(mContext).addCommandIndex(111);
        } else {
            // 正在同步时加入指令队列
            SyncParameterUtils.getInstance(mContext).getCommandIndex().add(105);
            SyncParameterUtils.getInstance(mContext).getCommandIndex().add(111);
        }
        showAlphaDismissDialog(28);
    }

    @Subscribe
    public void dataSyncFinish(DataSyncStatus dataSyncStatus) {
        // EventBus subscriber. Only a non-null event with status FINISH triggers the
        // call-permission check. With the default thread mode it runs on the thread that posted
        // the event.
        LogUtils.i("dataSyncFinish");
        if (dataSyncStatus != null) {
            if (dataSyncStatus.status == DataSyncStatus.FINISH) {
                LogUtils.i("dataSyncFinish status =" + dataSyncStatus.status);
                //申请权限
                requestCallPermission();
            }
        }
    }

    private void requestCallPermission() {
        // Runs only when Sixth flag 262144 is set. If call or SMS permission is missing, a user
        // who refused before gets the system-settings dialog; anyone else gets confirm dialog 67,
        // whose handler requests the permissions and records a refusal.
        if (GetFunctionList.isSupportFunction_Sixth(262144)) {
            boolean callPermission = false;
            if (UtePermissionsUtils.getInstance().checkPermissionCall(getActivity()) &&
                    UtePermissionsUtils.getInstance().checkPermissionSMS(getActivity())) {
                callPermission = true;
            } else {
                callPermission = false;
            }
            LogUtils.i("设备界面申请权限 granted=" + callPermission + "," + mSPUtil.getRequestCallPermissionDenied());
            if (!callPermission) {
                if (mSPUtil.getRequestCallPermissionDenied()) {//权限曾被拒绝
                    ShowAlphaDialog.showGotoPermissionSettingDialog(getActivity(),
                            StringUtil.getInstance().getStringResources(R.string.permission_call_tip));
                } else {
                    showNormalDialog(StringUtil.getInstance().getStringResources(R.string.custom_permission_call), 67);
                }
            } else {
                mSPUtil.setRequestCallPermissionDenied(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so the shared EventBus drops its reference
        // to this fragment once the view is gone.
        EventBus.getDefault().unregister(this);
    }
}
