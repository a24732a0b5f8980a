/*
 * Shows and edits the phone-side switches for incoming calls, SMS, app notifications overall and a
 * fixed list of 21 apps. Each switch is stored through SPUtil by the same helper that sets its
 * button background, so what the screen shows and what is stored change together. Call and SMS
 * switches need runtime permissions and the app switch needs notification listener access, so a
 * tap without them opens a request dialog or a settings page instead of toggling. A
 * QuickSwitchListener registered with DataProcessing passes state changes reported by the band to
 * a main-looper Handler, which updates the SMS button.
 */
package com.qd.beatxp.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.qd.beatxp.pedometer.PermissionSettingsActivity;
import com.qd.beatxp.pedometer.customview.NoTitleDoubleDialog;
import com.qd.beatxp.pedometer.remind.AppManagerActivity;
import com.qd.beatxp.pedometer.sdk.DataProcessing;
import com.yc.dizo.adapter.NotificationDizoAdapter;
import com.yc.pedometer.listener.QuickSwitchListener;
import com.yc.pedometer.log.LogPush;
import com.yc.pedometer.log.LogQuickSwitch;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.NotificationEnabledUtils;
import com.yc.pedometer.utils.PermissoinUploadUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.UtePermissionsUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as click listener for the top switches and the back view, as item click listener for the
 * app list, and as NotificationDizoAdapter.Callback for the per-row switch buttons, which arrive
 * in click().
 */
public class BeatNotificationNewActivity extends BaseDrawsActivity
                implements View.OnClickListener, javax.security.auth.callback.Callback, AdapterView.OnItemClickListener, NotificationDizoAdapter.Callback{

    /**
     * These CheckBoxes work as plain tap targets: their on/off look comes from the switch_on or
     * switch_off background set in callRemindStatus, smsSwitchStatus and doAppRemindSwitch, not
     * from a checked state.
     */
    private CheckBox cb_call,cb_sms,cb_msg;

    private ListView listView ;
    private String[] appList;
    /**
     * appSwitchList[i] holds the stored switch for appList[i]; the adapter is given this same
     * array, and click() writes both the array entry and the stored value so the two stay in step.
     */
    private boolean[] appSwitchList;
    /**
     * Copy of appList as a List, which is the form NotificationDizoAdapter takes.
     */
    private List<String> contentList;
    /**
     * cl_app_remind holds the per-app list and is shown only while the overall app switch is on;
     * cl_other_app_remind opens AppManagerActivity.
     */
    private ConstraintLayout cl_app_remind,cl_other_app_remind;

    /**
     * Application context, used for notification-access checks and for the Intent to
     * PermissionSettingsActivity.
     */
    Context mContext ;
    SPUtil mSPUtil ;
    /**
     * Binds views and listeners; it must run after setContentView, and before initAppList, which
     * uses listView.
     */
    private void init(){
        cb_call = findViewById(R.id.cb_call);
        cb_sms = findViewById(R.id.cb_sms);
        cb_msg = findViewById(R.id.cb_msg);
        listView = findViewById(R.id.lv_notification_push);
        cl_app_remind = findViewById(R.id.cl_app_remind);
        cl_other_app_remind = findViewById(R.id.cl_other_app_remind);
        cl_other_app_remind.setOnClickListener(this);
        cb_call.setOnClickListener(this);
        cb_sms.setOnClickListener(this);
        cb_msg.setOnClickListener(this);
        findViewById(R.id.back_notificat_new).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dizonotification_new);
        mSPUtil = SPUtil.getInstance() ;
        mContext = getApplicationContext();
        init();
        // initAppList reads stored switches through mSPUtil, so mSPUtil has to be assigned before
        // this call.
        initAppList();
        // 来电
        boolean callRemindSwitch = mSPUtil.getCallRemindSwitch() ;
        // The stored call switch is shown as on only while the call permission is still granted;
        // otherwise callRemindStatus(false) also writes false back, so a revoked permission leaves
        // the switch off until the user turns it on again.
        if (UtePermissionsUtils.getInstance().checkPermissionCall(BeatNotificationNewActivity.this)) {
            callRemindStatus(callRemindSwitch);
        }else {
            callRemindStatus(false);
        }
        // 短信提醒
        boolean smsRemindSwitch = mSPUtil.getSmsRemindSwitch() ;
        // Same rule as for calls: without the SMS permission the stored SMS switch is overwritten
        // with false.
        if (UtePermissionsUtils.getInstance().checkPermissionSMS(BeatNotificationNewActivity.this)) {
            smsSwitchStatus(smsRemindSwitch);
        }else {
            smsSwitchStatus(false);
        }
        // 监听手环 设备端状态改变后传过来的主控变化
        DataProcessing.getInstance(mContext).setOnQuickSwitchListener(mQuickSwitchListener);
    }

    @Override
    protected void onResume() {
        // The app switch is rechecked on every resume because the user may be coming back from the
        // notification access page opened by gotoNotificationAccessSetting. Without access it is
        // forced off; when the band is not connected, doAppRemindSwitch changes nothing and shows
        // dialog 1 instead.
        super.onResume();

        // 消息提醒
        LogPush.i("通知使用权 ="+NotificationEnabledUtils.getInstance().isEnabled(mContext) );
        if (!NotificationEnabledUtils.getInstance().isEnabled(mContext)) {
            doAppRemindSwitch(false);
        } else {
            boolean appRemindSwitch = SPUtil.getInstance().getAppRemindSwitch();
            LogPush.i("通知使用权 appRemindSwitch="+appRemindSwitch );
            doAppRemindSwitch(appRemindSwitch);
        }
    }

    // 回设备 通知状态回调
    private QuickSwitchListener mQuickSwitchListener = new QuickSwitchListener() {
        @Override
        public void OnSwitchChange(int functionType, boolean isOpen) {
            LogQuickSwitch.i("短信提醒 functionType="+functionType +",isOpen="+isOpen);
            // Packs the function type and state into a Bundle under the keys the Handler reads;
            // what = 1 selects the Handler's only case.
            Message msg = new Message();
            msg.what = 1;
            Bundle bundle = new Bundle();
            bundle.putInt("QuickSwitchFunctionType", functionType);
            bundle.putBoolean("QuickSwitchIsOpen", isOpen);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Bound to the main looper, so handleMessage can touch views even when the message comes from
     * a background thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int functionType = msg.getData().getInt("QuickSwitchFunctionType");
                    boolean isOpen = msg.getData().getBoolean("QuickSwitchIsOpen");
                    // Only function type 0x00200000 is acted on; any other value is dropped. For
                    // it, the SMS and contacts permissions are requested before the SMS button is
                    // redrawn.
                    if (functionType == 0x00200000) {
                        String[] permissions = new String[]{
                                "android.permission.RECEIVE_SMS",
                                "android.permission.READ_CONTACTS"
                        };
                        PermissoinUploadUtil.getInstance().requestPermission("6,7",
                                BeatNotificationNewActivity.this
                                , permissions, new PermissoinUploadUtil.PermissionCallback() {

                                    @Override
                                    public void OnPermissionCallback(boolean granted) {
                                        LogUtils.i("短信权限 granted ="+granted);
                                        // The button look follows isOpen from the band once the
                                        // permission callback returns; granted is only logged, and
                                        // the stored SMS switch is not written here.
                                        if (isOpen) {
                                            cb_sms.setBackgroundResource(R.drawable.switch_on);
                                        } else {
                                            cb_sms.setBackgroundResource(R.drawable.switch_off);
                                        }
                                    }
                                });
                    }
                    break;
            }
        }
    };

    // 电话
    private void callRemindStatus(boolean remind){
        if (remind) {
            cb_call.setBackgroundResource(R.drawable.switch_on);
        } else {
            cb_call.setBackgroundResource(R.drawable.switch_off);
        }
        mSPUtil.setCallRemindSwitch(remind);
    }

    // 短信
    private void smsSwitchStatus(boolean switchStatus){
        if (switchStatus) {
            cb_sms.setBackgroundResource(R.drawable.switch_on);
        } else {
            cb_sms.setBackgroundResource(R.drawable.switch_off);
        }
        mSPUtil.setSmsRemindSwitch(switchStatus);
    }

    @Override
    public void onClick(View v) {
        // Read once per click; the call and SMS cases need a band connection, while the app switch
        // case relies on the check inside doAppRemindSwitch.
        boolean bleConnectStatus = SPUtil.getInstance().getBleConnectStatus() ;
        switch (v.getId()) {
            case R.id.back_notificat_new:
                finish();
                break;
            case R.id.cb_call:

                if (bleConnectStatus) {
                    // 是否有来电权限
                    boolean granted = UtePermissionsUtils.getInstance().checkPermissionCall(BeatNotificationNewActivity.this);
                    // With the permission, the stored value is inverted and saved: stored true
                    // becomes false, and the button turns off.
                    if (granted) {
                        callRemindStatus(!mSPUtil.getCallRemindSwitch());
                        ShowAlphaDialog.show(28,BeatNotificationNewActivity.this);
                    } else {
                        // If an earlier request was denied, a dialog pointing to the system
                        // permission settings is shown; otherwise showNormalDialog type 67 offers
                        // the in-app request.
                        if (mSPUtil.getRequestCallPermissionDenied()){
                            ShowAlphaDialog.showGotoPermissionSettingDialog(this,StringUtil.getInstance().getStringResources(R.string.permission_call_tip));
                        } else {
                            showNormalDialog(StringUtil.getInstance().getStringResources(R.string.custom_permission_call), 67);
                        }
                        // granted is false here, so the switch is stored as off before the dialog
                        // is answered. The dialog callback then inverts this stored false, so
                        // granting the permission turns the switch on.
                        callRemindStatus(granted);
                    }
                }else {
                    ShowAlphaDialog.show(1,BeatNotificationNewActivity.this);
                }
                break;
            case R.id.cb_sms:

                if (bleConnectStatus) {
                    // 是否有短信权限
                    boolean granted = UtePermissionsUtils.getInstance().checkPermissionSMS(BeatNotificationNewActivity.this);
                    LogUtils.i("短信权限 granted =" + granted);
                    if (granted) {
                        smsSwitchStatus(!mSPUtil.getSmsRemindSwitch());
                        ShowAlphaDialog.show(28,BeatNotificationNewActivity.this);
                    } else {
                        if (mSPUtil.getRequestCallPermissionDenied()){
                            ShowAlphaDialog.showGotoPermissionSettingDialog(this,StringUtil.getInstance().getStringResources(R.string.permission_call_tip));
                        } else {
                            showNormalDialog(StringUtil.getInstance().getStringResources(R.string.custom_permission_sms), 68);
                        }
                        smsSwitchStatus(granted);
                    }
                }else {
                    ShowAlphaDialog.show(1,BeatNotificationNewActivity.this);
                }
                break;
            case R.id.cb_msg:

                // Without notification listener access, the settings page is opened and the switch
                // is left alone; onResume rereads the state when the user returns.
                if (!NotificationEnabledUtils.getInstance().isEnabled(mContext)) {
                    gotoNotificationAccessSetting();  // 去设置打开通知权限
                } else {
                    doAppRemindSwitch(!SPUtil.getInstance().getAppRemindSwitch());
                    ShowAlphaDialog.show(28,BeatNotificationNewActivity.this);
                }

                break;

            // The app manager screen is reachable only once notification listener access is
            // granted.
            case R.id.cl_other_app_remind:
                if (!NotificationEnabledUtils.getInstance().isEnabled(mContext)) {
                    gotoNotificationAccessSetting();  // 去设置打开通知权限
                } else {
                    startActivity(new Intent(BeatNotificationNewActivity.this, AppManagerActivity.class));
                }
                break;
            default:
                break;

        }
    }

    /**
     * The index of each name is a contract: getAppSwitch and setAppSwitch must map the same
     * position to the same SPUtil key. A new app needs an entry here and a case in both switches;
     * a position above 20 reads as false and its writes are dropped.
     */
    private void initAppList(){
        appList = new String[]{
                getString(R.string.twitter)  // 0
                ,"Facebook"          // 1
                ,"Messenger"        // 2
                ,"Instagram"        // 3
                ,"Telegram"          // 4
                ,"WeChat"           // 5
                ,"QQ"               // 6
                ,"Kakao"            // 7
                ,"Linkedin"         // 8
                ,"Line"             // 9
                ,"Gmail"            // 10
                ,"WhatsApp"         // 11
                ,"Snapchat"         // 12
                ,"VK"               // 13
                ,"YouTube"          // 14
                ,"Skype"            // 15
                ,"Viber"            // 16
                ,"Hangouts"         // 17
                ,"Flicker"          // 18
                ,"Tumblr"           // 19
                ,"Pinterest"        // 20
        } ;
        // Reads every stored app switch once when the screen is built; later changes go through
        // click(), which updates this array in place.
        appSwitchList = getAppSwitchList(appList.length) ;
        contentList = new ArrayList<>();
        for (int i = 0; i < appList.length; i++) {
            contentList.add(appList[i]);
        }
        listView.setAdapter(new NotificationDizoAdapter(this,contentList,appSwitchList, this));
        // Item clicks only show a toast; toggling is done by the row button through the adapter
        // callback click().
        listView.setOnItemClickListener(this);
    }

    /**
     * Builds a fresh array of the given length; each index i is filled from getAppSwitch(i).
     */
    private boolean[] getAppSwitchList(int length){
        boolean[] appSwitchList = new boolean[length] ;
        for (int i = 0; i < appSwitchList.length; i++) {
            appSwitchList[i] = getAppSwitch(i);
        }
        return appSwitchList ;
    }

    /**
     * Returns false for any position without a case, which is also the starting value of
     * appSwitch.
     */
    private boolean getAppSwitch(int position){
        boolean appSwitch = false ;
        switch (position) {
            case 0:  //"Twitter",
                appSwitch = mSPUtil.getTwitterRemindSwitch();
                break;
            case 1 :  //"Facebook",
                appSwitch = mSPUtil.getFacebookRemindSwitch();
                break;
            case 2 :  //"Messenger",
                appSwitch = mSPUtil.getFacebookMessengerRemindSwitch();
                break;
            case 3 :  //"Instagram",
                appSwitch = mSPUtil.getInstagramRemindSwitch();
                break;
            case 4 :  //"Telegram",
                appSwitch = mSPUtil.getTelegramRemindSwitch();
                break;
            case 5 :  //"WeChat",
                appSwitch = mSPUtil.getWechatRemindSwitch();
                break;
            case 6 :  //"QQ",
                appSwitch = mSPUtil.getQQRemindSwitch();
                break;
            case 7 :  //"Kakao",
                appSwitch = mSPUtil.getKakaoTalkRemindSwitch();
                break;
            case 8 :  //"Linkedin",
                appSwitch = mSPUtil.getLinkedinRemindSwitch();
                break;
            case 9 :  //"Line",
                appSwitch = mSPUtil.getLineRemindSwitch();
                break;
            case 10 :  //"Gmail",
                appSwitch = mSPUtil.getGmailRemindSwitch();
                break;
            case 11 :  //"WhatsApp",
                appSwitch = mSPUtil.getWhatsappRemindSwitch();
                break;
            case 12 :  //"Snapchat",
                appSwitch = mSPUtil.getSnapchatRemindSwitch();
                break;
            case 13 :  //"Vkontakte",
                appSwitch = mSPUtil.getVkontakteRemindSwitch();
                break;
            case 14 :   //"Youtube",
                appSwitch = mSPUtil.getYoutubeRemindSwitch();
                break;
            case 15 :   //"Skype",
                appSwitch = mSPUtil.getSkypeRemindSwitch();
                break;
            case 16 :   //"Viber",
                appSwitch = mSPUtil.getViberRemindSwitch();
                break;
            case 17 :  //"Hangouts",
                appSwitch = mSPUtil.getHangoutsRemindSwitch();
                break;
            case 18 :  //"Flickr",
                appSwitch = mSPUtil.getFlickrRemindSwitch();
                break;
            case 19 :  //"Tumblr",
                appSwitch = mSPUtil.getTumblrRemindSwitch();
                break;
            case 20 :  //"Pinterest",
                appSwitch = mSPUtil.getPinterestRemindSwitch();
                break;
            default:
                break;
        }
        return appSwitch ;
    }

    /**
     * Write side of getAppSwitch with the same position-to-key mapping; an unknown position writes
     * nothing.
     */
    private void setAppSwitch(int position, boolean switchStatus){
        switch (position) {
            case 0:  //"Twitter",
                mSPUtil.setTwitterRemindSwitch(switchStatus);
                break;
            case 1 :  //"Facebook",
                mSPUtil.setFacebookRemindSwitch(switchStatus);
                break;
            case 2 :  //"Messenger",
                mSPUtil.setFacebookMessengerRemindSwitch(switchStatus);
                break;
            case 3 :  //"Instagram",
                mSPUtil.setInstagramRemindSwitch(switchStatus);
                break;
            case 4 :  //"Telegram",
                mSPUtil.setTelegramRemindSwitch(switchStatus);
                break;
            case 5 :  //"WeChat",
                mSPUtil.setWechatRemindSwitch(switchStatus);
                break;
            case 6 :  //"QQ",
                mSPUtil.setQQRemindSwitch(switchStatus);
                break;
            case 7 :  //"Kakao",
                mSPUtil.setKakaoTalkRemindSwitch(switchStatus);
                break;
            case 8 :  //"Linkedin",
                mSPUtil.setLinkedinRemindSwitch(switchStatus);
                break;
            case 9 :  //"Line",
                mSPUtil.setLineRemindSwitch(switchStatus);
                break;
            case 10 :  //"Gmail",
                mSPUtil.setGmailRemindSwitch(switchStatus);
                break;
            case 11 :  //"WhatsApp",
                mSPUtil.setWhatsappRemindSwitch(switchStatus);
                break;
            case 12 :  //"Snapchat",
                mSPUtil.setSnapchatRemindSwitch(switchStatus);
                break;
            case 13 :  //"Vkontakte",
                mSPUtil.setVkontakteRemindSwitch(switchStatus);
                break;
            case 14 :   //"Youtube",
                mSPUtil.setYoutubeRemindSwitch(switchStatus);
                break;
            case 15 :   //"Skype",
                mSPUtil.setSkypeRemindSwitch(switchStatus);
                break;
            case 16 :   //"Viber",
                mSPUtil.setViberRemindSwitch(switchStatus);
                break;
            case 17 :  //"Hangouts",
                mSPUtil.setHangoutsRemindSwitch(switchStatus);
                break;
            case 18 :  //"Flickr",
                mSPUtil.setFlickrRemindSwitch(switchStatus);
                break;
            case 19 :  //"Tumblr",
                mSPUtil.setTumblrRemindSwitch(switchStatus);
                break;
            case 20 :  //"Pinterest",
                mSPUtil.setPinterestRemindSwitch(switchStatus);
                break;
            default:
                break;
        }
    }

    @Override
    public void click(View v) {
        // The adapter must set the row position as an Integer tag on v; the cast unboxes it, so a
        // missing tag throws. Example: tag 11 selects WhatsApp.
        int position = (int) v.getTag();
        // findViewById returns v itself when v carries that id, so v may be either the row or the
        // button.
        Button buttonView = (Button) v.findViewById(R.id.cb_dizo_notifica_item);
        // Flips in-memory state, storage and button look together. Example: position 11 stored
        // false becomes true, setWhatsappRemindSwitch(true) is called and the button shows
        // switch_on.
        if (appSwitchList[position]) {
            appSwitchList[position] =false ;
            setAppSwitch(position,false);
            buttonView.setBackgroundResource(R.drawable.switch_off);
        } else {
            appSwitchList[position] =true ;
            setAppSwitch(position,true);
            buttonView.setBackgroundResource(R.drawable.switch_on);
        }
        ShowAlphaDialog.show(28,BeatNotificationNewActivity.this);
    }



    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Concatenating with "" turns the name into a String for the toast.
        Toast.makeText(this.mContext, "" + appList[position], Toast.LENGTH_SHORT).show();
    }

    /**
     * Only acts while the band is connected: the button look, the visibility of cl_app_remind and
     * the stored switch change together. When disconnected, nothing is stored and dialog 1 is
     * shown.
     */
    private void doAppRemindSwitch(boolean isSwitchOpen){
        if (SPUtil.getInstance().getBleConnectStatus()){
            if (isSwitchOpen) {
                cb_msg.setBackgroundResource(R.drawable.switch_on);
                cl_app_remind.setVisibility(View.VISIBLE);
                SPUtil.getInstance().setAppRemindSwitch(true);
            } else {
                cb_msg.setBackgroundResource(R.drawable.switch_off);
                cl_app_remind.setVisibility(View.GONE);
                SPUtil.getInstance().setAppRemindSwitch(false);
            }
        } else {
            ShowAlphaDialog.show(1,BeatNotificationNewActivity.this);
        }
    }

    // 打开通知使用权设置页面
    private boolean gotoNotificationAccessSetting() {
        try {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity");
                intent.setComponent(cn);
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                startActivity(intent);
                return true;
            } catch (Exception e1) {
                e1.printStackTrace();

            }
        }
        return false;
    }

    /**
     * type 67 drives the call permission flow and type 68 the SMS flow. Confirm requests the
     * permissions and toggles the switch on grant; cancel opens PermissionSettingsActivity.
     */
    private void showNormalDialog(String msg, final int type){
        NoTitleDoubleDialog.Builder builder = new NoTitleDoubleDialog.Builder(this);
        builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type == 67) {
                    String[] permissions = null ;
                    // On API 28 and above, ANSWER_PHONE_CALLS is added to the call permission set.
                    if (Build.VERSION.SDK_INT>=28){
                        permissions = new String[]{
                                "android.permission.READ_PHONE_STATE",
                                "android.permission.ANSWER_PHONE_CALLS",
                                "android.permission.READ_CALL_LOG",
                                "android.permission.READ_CONTACTS",
                                "android.permission.CALL_PHONE"
                        };
                    } else {
                        permissions = new String[]{
                                "android.permission.READ_PHONE_STATE",
                                "android.permission.READ_CALL_LOG",
                                "android.permission.READ_CONTACTS",
                                "android.permission.CALL_PHONE"
                        };
                    }
                    // The first argument is a code string passed to PermissoinUploadUtil along
                    // with the permissions; the callback reports whether they were granted.
                    PermissoinUploadUtil.getInstance().requestPermission("3,4,5,6", BeatNotificationNewActivity.this, permissions, new PermissoinUploadUtil.PermissionCallback() {

                        @Override
                        public void OnPermissionCallback(boolean granted) {
                            if (granted) {
                                // On API 31 and above, a broadcast with this action string is sent
                                // once call permissions are granted.
                                if (Build.VERSION.SDK_INT >= 31) { // Android 12
                                    sendBroadcast(new Intent("register_phone_state_listener_action_dizo"));
                                }
                                // onClick stored false just before this dialog, so the inversion
                                // here normally turns the call switch on.
                                boolean callRemindSwitch = mSPUtil.getCallRemindSwitch();
                                callRemindStatus(!callRemindSwitch);
                                ShowAlphaDialog.show(28,BeatNotificationNewActivity.this);
                            } else {
                                // On denial the switch stays stored as off.
                                callRemindStatus(granted);
                            }
                        }
                    });
                } else if (type == 68) {
                    String[] permissions = new String[]{
                            "android.permission.RECEIVE_SMS",
                            "android.permission.READ_CONTACTS"
                    };
                    PermissoinUploadUtil.getInstance().requestPermission("6,7", BeatNotificationNewActivity.this, permissions, new PermissoinUploadUtil.PermissionCallback() {

                        @Override
                        public void OnPermissionCallback(boolean granted) {
                            LogUtils.i("短信权限 granted ="+granted);
                            if(granted){
                                boolean switchStatus;
                                // Same inversion as the call flow: the false stored by onClick
                                // becomes true when the permission is granted.
                                switchStatus = mSPUtil.getSmsRemindSwitch() ;
                                switchStatus = !switchStatus;
                                smsSwitchStatus(switchStatus);
                                ShowAlphaDialog.show(28,BeatNotificationNewActivity.this);
                            }else{
                                smsSwitchStatus(granted);
                            }
                        }
                    });
                }
                dialog.dismiss();

            }
        } );
        builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling a permission dialog opens the in-app permission settings screen
                // rather than just closing.
                if (type == 67 || type == 68) { // 跳转到权限设置页面
                    Intent intent = new Intent(mContext, PermissionSettingsActivity.class);
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });
        // 显示
        builder.create().show();
        builder.setMessage(msg);
        // For the permission dialogs, updateMessage is passed the permission_dialog_confirm and
        // permission_dialog_cancel strings together with msg.
        if (type == 67 || type == 68) {
            builder.updateMessage(StringUtil.getInstance().getStringResources(R.string.permission_dialog_confirm), StringUtil.getInstance().getStringResources(R.string.permission_dialog_cancel), msg);
        }
    }
}
