/*
 * Shows a settings screen where the user turns notification relaying on or off for each messaging
 * app. Each on/off state is stored through SPUtil and drawn as a switch_on or switch_off
 * background. onCreate picks a layout from two device-capability flags, binds the views, and hides
 * the rows that the capability masks rule out. onResume refreshes the two permission labels and
 * redraws every bound switch from storage. A toggle takes effect only while notification-listener
 * access or the accessibility service is on; otherwise the tap opens system settings, and if both
 * are off onResume resets all stored switches to false.
 */
package com.qd.beatxp.pedometer;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qd.beatxp.pedometer.customview.NoTitleDoubleDialog;
import com.qd.beatxp.pedometer.remind.AppManagerActivity;
import com.umeng.analytics.MobclickAgent;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.log.LogPush;
import com.yc.pedometer.utils.NotificationEnabledUtils;
import com.yc.pedometer.utils.PushMessageUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

/**
 * The activity is its own click listener, so every view given this listener in mfindViewById ends
 * up in onClick, which dispatches on the view id.
 */
public class PushMessageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Application context taken in onCreate and passed to every NotificationEnabledUtils check in
     * this class.
     */
    private Context mContext;
    /**
     * Shared SPUtil instance that holds the persisted per-app switch states. onClick flips single
     * flags in it, and updateSwitchStatus either reads every flag or resets them all to false.
     */
    private SPUtil mSPUtil;
    private ImageView back;
    /**
     * The switches for qq, wechat, facebook, facebook messenger, twitter, whatsapp, line, skype
     * and hangouts are bound and wired in either layout. The thirteen from LinkedIn through
     * telegram are looked up only when moreForeign is true and stay null otherwise.
     */
    private CheckBox settings_qq_remind_switch;
    private CheckBox settings_wechat_remind_switch;
    private CheckBox settings_facebook_remind_switch;
    private CheckBox settings_facebook_messenger_remind_switch;
    private CheckBox settings_twitter_remind_switch;
    private CheckBox settings_whatsapp_remind_switch;
    private CheckBox settings_line_remind_switch;
    private CheckBox settings_skype_remind_switch;
    private CheckBox settings_hangouts_remind_switch;
    private CheckBox settings_LinkedIn_remind_switch;
    private CheckBox settings_Instagram_remind_switch;
    private CheckBox settings_Viber_remind_switch;
    private CheckBox settings_KakaoTalk_remind_switch;
    private CheckBox settings_VKontakte_remind_switch;
    private CheckBox settings_Snapchat_remind_switch;
    private CheckBox settings_GooglePlus_remind_switch;
    private CheckBox settings_Gmail_remind_switch;
    private CheckBox settings_Flickr_remind_switch;
    private CheckBox settings_Tumblr_remind_switch;
    private CheckBox settings_Pinterest_remind_switch;
    private CheckBox settings_YouTube_remind_switch;
    private CheckBox settings_telegram_remind_switch;
    /**
     * Bound to the view with id R.id.title, not to an id matching its name. onResume writes the
     * notification-listener label with its open or closed suffix into it.
     */
    private TextView manually_open_notification;
    /**
     * Label that onResume fills with the accessibility text followed by a parenthesized has_open
     * or has_close string.
     */
    private TextView to_accessibility;
    /**
     * Rows that open the notification-listener settings and the accessibility settings. Both get
     * this activity as click listener and exist in either layout.
     */
    private RelativeLayout manually_open_notification_permissions, rl_to_accessibility;
    /**
     * Row containers around each switch. isPushMessageDisplay shows or hides them by capability
     * mask, while the switches inside them are the click targets.
     */
    private RelativeLayout rl_settings_wechat_remind;
    private RelativeLayout rl_settings_qq_remind;
    private RelativeLayout rl_settings_facebook_remind;
    private RelativeLayout rl_settings_facebook_messenger_remind;
    private RelativeLayout rl_settings_twitter_remind;
    private RelativeLayout rl_settings_whatsapp_remind;
    private RelativeLayout rl_settings_line_remind;
    private RelativeLayout rl_settings_skype_remind;
    private RelativeLayout rl_settings_hangouts_remind;
    private RelativeLayout rl_settings_LinkedIn_remind;
    private RelativeLayout rl_settings_Instagram_remind;
    private RelativeLayout rl_settings_Viber_remind;
    private RelativeLayout rl_settings_KakaoTalk_remind;
    private RelativeLayout rl_settings_VKontakte_remind;
    private RelativeLayout rl_settings_Snapchat_remind;
    private RelativeLayout rl_settings_GooglePlus_remind;
    private RelativeLayout rl_settings_Gmail_remind;
    private RelativeLayout rl_settings_Flickr_remind;
    private RelativeLayout rl_settings_Tumblr_remind;
    private RelativeLayout rl_settings_Pinterest_remind;
    private RelativeLayout rl_settings_YouTube_remind;
    private RelativeLayout rl_settings_telegram_remind;
    /**
     * Set in onCreate from GetFunctionList.isSupportFunction_Fifth(2048). When true, the full
     * layout is used, moreForeign is forced true, and isPushMessageDisplay filters the rows one by
     * one. This field is package-private, unlike the others.
     */
    boolean pushMessageDispaly = false;
    /**
     * True when isSupportFunction_Third(2048) or pushMessageDispaly holds. It decides whether the
     * thirteen extra switches are bound, wired, reset and redrawn, so it must be set before
     * mfindViewById runs.
     */
    private boolean moreForeign = false;
    /**
     * Row leading to AppManagerActivity. It opens that screen when a permission is on; when
     * pushMessageDispaly is true, its visibility follows mask 16.
     */
    private RelativeLayout other_app_push_message;

    /**
     * The order of steps matters. pushMessageDispaly is read before isSupportMoreForeignApp, which
     * ORs it into moreForeign. Both happen before setContentView and mfindViewById, because the
     * chosen layout must contain every view that moreForeign tells mfindViewById to look up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first because isSupportMoreForeignApp, called on the next line, folds this value
        // into moreForeign; swapping the two lines would leave that term false.
        pushMessageDispaly = GetFunctionList.isSupportFunction_Fifth(2048);
        LogPush.i("pushMessageDispaly =" + pushMessageDispaly);
        // isSupportMoreForeignApp sits on the left of || so it is always evaluated and moreForeign
        // is always assigned. Since moreForeign already includes pushMessageDispaly, the full
        // layout is picked exactly when moreForeign is true. Example: Third flag false and Fifth
        // flag true give moreForeign true and activity_push_messages_all.
        if (isSupportMoreForeignApp() || pushMessageDispaly) {
            setContentView(R.layout.activity_push_messages_all);
        } else {
            // The section layout is chosen only when moreForeign is false, so the lookups guarded
            // by moreForeign never run against it.
            setContentView(R.layout.activity_push_messages_section);
        }
        // The application context is used for permission checks, while dialogs and startActivity
        // calls use the activity itself.
        mContext = getApplicationContext();
        mSPUtil = SPUtil.getInstance();
        mfindViewById();
        // Prompts on each creation when neither notification-listener access nor the accessibility
        // service is on; confirming opens the notification-listener settings. With either one on,
        // no dialog appears.
        if (!NotificationEnabledUtils.getInstance().isEnabled(mContext)
                && !NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
            showNormalDialog(StringUtil.getInstance().getStringResources(R.string.manually_open_notification_permissions));
        }
    }


    /**
     * Binds views and registers this activity as their click listener. It must run after
     * setContentView and after moreForeign is set, because the extra-app fields are dereferenced
     * under that flag. onCreate keeps the two in step by choosing the full layout whenever
     * moreForeign is true.
     */
    private void mfindViewById() {
        settings_qq_remind_switch = findViewById(R.id.settings_qq_remind_switch);
        settings_wechat_remind_switch = findViewById(R.id.settings_wechat_remind_switch);
        settings_facebook_remind_switch = findViewById(R.id.settings_facebook_remind_switch);
        settings_facebook_messenger_remind_switch = findViewById(R.id.settings_facebook_messenger_remind_switch);
        settings_twitter_remind_switch = findViewById(R.id.settings_twitter_remind_switch);
        settings_whatsapp_remind_switch = findViewById(R.id.settings_whatsapp_remind_switch);
        settings_line_remind_switch = findViewById(R.id.settings_line_remind_switch);
        settings_skype_remind_switch = findViewById(R.id.settings_skype_remind_switch);
        settings_hangouts_remind_switch = findViewById(R.id.settings_hangouts_remind_switch);

        // Containers for the nine base apps are looked up in either layout; isPushMessageDisplay
        // may later hide some of them.
        rl_settings_qq_remind = findViewById(R.id.rl_settings_qq_remind);
        rl_settings_wechat_remind = findViewById(R.id.rl_settings_wechat_remind);
        rl_settings_facebook_remind = findViewById(R.id.rl_settings_facebook_remind);
        rl_settings_facebook_messenger_remind = findViewById(R.id.rl_settings_facebook_messenger_remind);
        rl_settings_twitter_remind = findViewById(R.id.rl_settings_twitter_remind);
        rl_settings_whatsapp_remind = findViewById(R.id.rl_settings_whatsapp_remind);
        rl_settings_line_remind = findViewById(R.id.rl_settings_line_remind);
        rl_settings_skype_remind = findViewById(R.id.rl_settings_skype_remind);
        rl_settings_hangouts_remind = findViewById(R.id.rl_settings_hangouts_remind);

        // The extra-app lookups run only under moreForeign. When it is false these fields stay
        // null, so every later use in onClick wiring, updateSwitchStatus and isPushMessageDisplay
        // sits behind the same flag or behind pushMessageDispaly, which implies it.
        if (moreForeign) {
            settings_LinkedIn_remind_switch = findViewById(R.id.settings_LinkedIn_remind_switch);
            settings_Instagram_remind_switch = findViewById(R.id.settings_Instagram_remind_switch);
            settings_Viber_remind_switch = findViewById(R.id.settings_Viber_remind_switch);
            settings_KakaoTalk_remind_switch = findViewById(R.id.settings_KakaoTalk_remind_switch);
            settings_VKontakte_remind_switch = findViewById(R.id.settings_VKontakte_remind_switch);
            settings_Snapchat_remind_switch = findViewById(R.id.settings_Snapchat_remind_switch);
            settings_GooglePlus_remind_switch = findViewById(R.id.settings_GooglePlus_remind_switch);
            settings_Gmail_remind_switch = findViewById(R.id.settings_Gmail_remind_switch);
            settings_Flickr_remind_switch = findViewById(R.id.settings_Flickr_remind_switch);
            settings_Tumblr_remind_switch = findViewById(R.id.settings_Tumblr_remind_switch);
            settings_Pinterest_remind_switch = findViewById(R.id.settings_Pinterest_remind_switch);
            settings_YouTube_remind_switch = findViewById(R.id.settings_YouTube_remind_switch);


            rl_settings_LinkedIn_remind = findViewById(R.id.rl_settings_LinkedIn_remind);
            rl_settings_Instagram_remind = findViewById(R.id.rl_settings_Instagram_remind);
            rl_settings_Viber_remind = findViewById(R.id.rl_settings_Viber_remind);
            rl_settings_KakaoTalk_remind = findViewById(R.id.rl_settings_KakaoTalk_remind);
            rl_settings_VKontakte_remind = findViewById(R.id.rl_settings_VKontakte_remind);
            rl_settings_Snapchat_remind = findViewById(R.id.rl_settings_Snapchat_remind);
            rl_settings_GooglePlus_remind = findViewById(R.id.rl_settings_GooglePlus_remind);
            rl_settings_Gmail_remind = findViewById(R.id.rl_settings_Gmail_remind);
            rl_settings_Flickr_remind = findViewById(R.id.rl_settings_Flickr_remind);
            rl_settings_Tumblr_remind = findViewById(R.id.rl_settings_Tumblr_remind);
            rl_settings_Pinterest_remind = findViewById(R.id.rl_settings_Pinterest_remind);
            rl_settings_YouTube_remind = findViewById(R.id.rl_settings_YouTube_remind);

            // telegram is bound with the extra apps, but isPushMessageDisplay checks its
            // visibility through isPushMessageDisplay2 instead of isPushMessageDisplay1.
            rl_settings_telegram_remind = findViewById(R.id.rl_settings_telegram_remind);
            settings_telegram_remind_switch = findViewById(R.id.settings_telegram_remind_switch);

        }
        // back, other_app_push_message and the two permission rows are dereferenced right after
        // lookup with no flag guard, so both layouts must define these ids or setOnClickListener
        // throws a NullPointerException.
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        other_app_push_message = findViewById(R.id.other_app_push_message);
        other_app_push_message.setOnClickListener(this);
        // Listeners go on the switch views themselves; the row containers get no listener here, so
        // onClick sees switch ids and never row ids.
        settings_qq_remind_switch.setOnClickListener(this);
        settings_wechat_remind_switch.setOnClickListener(this);
        settings_facebook_remind_switch.setOnClickListener(this);
        settings_facebook_messenger_remind_switch.setOnClickListener(this);
        settings_twitter_remind_switch.setOnClickListener(this);
        settings_whatsapp_remind_switch.setOnClickListener(this);
        settings_line_remind_switch.setOnClickListener(this);
        settings_skype_remind_switch.setOnClickListener(this);
        settings_hangouts_remind_switch.setOnClickListener(this);
        // Wiring the extra switches only under moreForeign means their onClick cases can fire only
        // on the full layout.
        if (moreForeign) {
            settings_LinkedIn_remind_switch.setOnClickListener(this);
            settings_Instagram_remind_switch.setOnClickListener(this);
            settings_Viber_remind_switch.setOnClickListener(this);
            settings_KakaoTalk_remind_switch.setOnClickListener(this);
            settings_VKontakte_remind_switch.setOnClickListener(this);
            settings_Snapchat_remind_switch.setOnClickListener(this);
            settings_GooglePlus_remind_switch.setOnClickListener(this);
            settings_Gmail_remind_switch.setOnClickListener(this);
            settings_Flickr_remind_switch.setOnClickListener(this);
            settings_Tumblr_remind_switch.setOnClickListener(this);
            settings_Pinterest_remind_switch.setOnClickListener(this);
            settings_YouTube_remind_switch.setOnClickListener(this);

            settings_telegram_remind_switch.setOnClickListener(this);
        }

        // The permission rows are bound after the switches, but in either layout, since both
        // onClick and onResume rely on them.
        manually_open_notification_permissions = findViewById(R.id.manually_open_notification_permissions);
        manually_open_notification_permissions.setOnClickListener(this);
        rl_to_accessibility = findViewById(R.id.rl_to_accessibility);
        rl_to_accessibility.setOnClickListener(this);
        // The notification label is found under R.id.title. onResume rewrites its text on every
        // resume, so the layout's own text is never what the user ends up seeing.
        manually_open_notification = findViewById(R.id.title);
        to_accessibility = findViewById(R.id.to_accessibility);


        // Row visibility is decided once here, not on resume. The extra rows are touched only when
        // pushMessageDispaly is true, which forces moreForeign true, so those fields were bound
        // above.
        isPushMessageDisplay();
    }

    /**
     * Every switch case follows one pattern. If either permission is on, it reads the stored flag,
     * sets the opposite background, then stores the negated flag; otherwise it opens
     * notification-listener settings and changes nothing. Example: whatsapp stored true with
     * listener access on becomes switch_off and stores false.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing the screen saves nothing extra, because each toggle was already written to
            // SPUtil when tapped.
            case R.id.back:
                finish();
                break;
            // Opens accessibility settings. When the user comes back, onResume refreshes the open
            // or closed label and the switches.
            case R.id.rl_to_accessibility:
                gotoNotificationAccessibility();
                break;
            // Opens notification-listener settings whatever the current state, so the user can
            // also turn access off from here.
            case R.id.manually_open_notification_permissions:
                gotoNotificationAccessSetting();
                break;
            // The other-apps screen is reachable only while a permission is on; otherwise the tap
            // takes the same settings redirect as the switches.
            case R.id.other_app_push_message:

                if (NotificationEnabledUtils.getInstance().isEnabled(mContext)
                        || NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
                    Intent intent = new Intent(this, AppManagerActivity.class);
                    startActivity(intent);
                } else {
                    gotoNotificationAccessSetting();
                }
                break;
            // The background and the stored flag change together, so the drawn state matches
            // storage until onResume redraws it from storage.
            case R.id.settings_whatsapp_remind_switch:
                if (NotificationEnabledUtils.getInstance().isEnabled(mContext)
                        || NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
                    // The stored SPUtil value is the source of the current state; the CheckBox's
                    // own checked state is never consulted anywhere in this class.
                    if (mSPUtil.getWhatsappRemindSwitch()) {
                        settings_whatsapp_remind_switch.setBackgroundResource(R.drawable.switch_off);
                        mSPUtil.setWhatsappRemindSwitch(false);
                    } else {
                        settings_whatsapp_remind_switch.setBackgroundResource(R.drawable.switch_on);
                        mSPUtil.setWhatsappRemindSwitch(true);
                    }
                } else {
                    // Without either permission the stored flag is left untouched; on return,
                    // onResume calls updateSwitchStatus, which resets all flags if access is still
                    // off.
                    gotoNotificationAccessSetting();
                }
                break;
            // Same toggle pattern as the whatsapp case, applied to the wechat flag and switch.
            case R.id.settings_wechat_remind_switch:
                if (NotificationEnabledUtils.getInstance().isEnabled(mContext)
                        || NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
                    if (mSPUtil.getWechatRemindSwitch()) {
                        settings_wechat_remind_switch.setBackgroundResource(R.drawable.switch_off);
                        mSPUtil.setWechatRemindSwitch(false);
                    } else {
                        settings_wechat_remind_switch.setBackgroundResource(R.drawable.switch_on);
                        mSPUtil.setWechatRemindSwitch(true);
                    }
                } else {
                    gotoNotificationAccessSetting();
                }
                break;
            // Same pattern for qq; its row may be hidden through mask 2, but the case stays
            // reachable whenever the switch is bound.
            case R.id.settings_qq_remind_switch:
                if (NotificationEnabledUtils.getInstance().isEnabled(mContext)
                        || NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
                    if (mSPUtil.getQQRemindSwitch()) {
                        settings_qq_remind_switch.setBackgroundResource(R.drawable.switch_off);
                        mSPUtil.setQQRemindSwitch(false);
                    } else {
                        settings_qq_remind_switch.setBackgroundResource(R.drawable.switch_on);
                        mSPUtil.setQQRemindSwitch(true);
                    }
                } else {
                    gotoNotificationAccessSetting();
                }
                break;
            // Same pattern for facebook, whose row visibility follows mask 32.
            case R.id.settings_facebook_remind_switch:
                if (NotificationEnabledUtils.getInstance().isEnabled(mContext)
                        || NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
                    if (mSPUtil.getFacebookRemindSwitch()) {
                        settings_facebook_remind_switch.setBackgroundResource(R.drawable.switch_off);
                        mSPUtil.setFacebookRemindSwitch(false);
                    } else {
                        settings_facebook_remind_switch.setBackgroundResource(R.drawable.switch_on);
                        mSPUtil.setFacebookRemindSwitch(true);
                    }
                } else {
                    gotoNotificationAccessSetting();
                }
                break;
            // Same pattern for facebook messenger, controlled by its own flag, separate from the
            // facebook flag.
            case R.id.settings_facebook_messenger_remind_switch:
                if (NotificationEnabledUtils.getInstance().isEnabled(mContext)
                        || NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
                    if (mSPUtil.getFacebookMessengerRemindSwitch()) {
                        settings_facebook_messenger_remind_switch.setBackgroundResource(R.drawable.switch_off);
                        mSPUtil.setFacebookMessengerRemindSwitch(false);
                    } else {
                        settings_facebook_messenger_remind_switch.setBackgroundResource(R.drawable.switch_on);
                        mSPUtil.setFacebookMessengerRemindSwitch(true);
                    }
                } else {
                    gotoNotificationAccessSetting();
                }
                break;
            // Same pattern for twitter, whose row visibility follows mask 64.
            case R.id.settings_twitter_remind_switch:
                if (NotificationEnabledUtils.getInstance().isEnabled(mContext)
                        || NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
                    if (mSPUtil.getTwitterRemindSwitch()) {
                        settings_twitter_remind_switch.setBackgroundResource(R.drawable.switch_off);
                        mSPUtil.setTwitterRemindSwitch(false);
                    } else {
                        settings_twitter_remind_switch.setBackgroundResource(R.drawable.switch_on);
                        mSPUtil.setTwitterRemindSwitch(true);
                    }
                } else {
                    gotoNotificationAccessSetting();
                }
                break;
            // Same pattern for line, whose row visibility follows mask 512.
            case R.id.settings_line_remind_switch:
                if (NotificationEnabledUtils.getInstance().isEnabled(mContext)
                        || NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
                    if (mSPUtil.getLineRemindSwitch()) {
                        settings_line_remind_switch.setBackgroundResource(R.drawable.switch_off);
                        mSPUtil.setLineRemindSwitch(false);
                    } else {
                        settings_line_remind_switch.setBackgroundResource(R.drawable.switch_on);
                        mSPUtil.setLineRemindSwitch(true);
                    }
                } else {
                    gotoNotificationAccessSetting();
                }
                break;
            // Same pattern for skype, whose row visibility follows mask 1024.
            case R.id.settings_skype_remind_switch:
                if (NotificationEnabledUtils.getInstance().isEnabled(mContext)
                        || NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
                    if (mSPUtil.getSkypeRemindSwitch()) {
                        settings_skype_remind_switch.setBackgroundResource(R.drawable.switch_off);
                        mSPUtil.setSkypeRemindSwitch(false);
                    } else {
                        settings_skype_remind_switch.setBackgroundResource(R.drawable.switch_on);
                        mSPUtil.setSkypeRemindSwitch(true);
                    }
                } else {
                    gotoNotificationAccessSetting();
                }
                break;
            // hangouts is the last of the nine base cases; it is reachable in either layout.
            case R.id.settings_hangouts_remind_switch:
                if (NotificationEnabledUtils.getInstance().isEnabled(mContext)
                        || NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
                    if (mSPUtil.getHangoutsRemindSwitch()) {
                        settings_hangouts_remind_switch.setBackgroundResource(R.drawable.switch_off);
                        mSPUtil.setHangoutsRemindSwitch(false);
                    } else {
                        settings_hangouts_remind_switch.setBackgroundResource(R.drawable.switch_on);
                        mSPUtil.setHangoutsRemindSwitch(true);
                    }
                } else {
                    gotoNotificationAccessSetting();
                }
                break;
            // Cases from LinkedIn onward can fire only when moreForeign is true, because only then
            // are these switches bound and given this listener.
            case R.id.settings_LinkedIn_remind_switch:
                if (NotificationEnabledUtils.getInstance().isEnabled(mContext)
                        || NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
                    if (mSPUtil.getLinkedinRemindSwitch()) {
                        settings_LinkedIn_remind_switch.setBackgroundResource(R.drawable.switch_off);
                        mSPUtil.setLinkedinRemindSwitch(false);
                    } else {
                        settings_LinkedIn_remind_switch.setBackgroundResource(R.drawable.switch_on);
                        mSPUtil.setLinkedinRemindSwitch(true);
                    }
                } else {
                    gotoNotificationAccessSetting();
                }
                break;
            // Same pattern for Instagram, whose row visibility follows mask 8192.
            case R.id.settings_Instagram_remind_switch:
                if (NotificationEnabledUtils.getInstance().isEnabled(mContext)
                        || NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
                    if (mSPUtil.getInstagramRemindSwitch()) {
                        settings_Instagram_remind_switch.setBackgroundResource(R.drawable.switch_off);
                        mSPUtil.setInstagramRemindSwitch(false);
                    } else {
                        settings_Instagram_remind_switch.setBackgroundResource(R.drawable.switch_on);
                        mSPUtil.setInstagramRemindSwitch(true);
                    }
                } else {
                    gotoNotificationAccessSetting();
                }
                break;
            // Same pattern for Viber, whose row visibility follows mask 16384.
            case R.id.settings_Viber_remind_switch:
                if (NotificationEnabledUtils.getInstance().isEnabled(mContext)
                        || NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
                    if (mSPUtil.getViberRemindSwitch()) {
                        settings_Viber_remind_switch.setBackgroundResource(R.drawable.switch_off);
                        mSPUtil.setViberRemindSwitch(false);
                    } else {
                        settings_Viber_remind_switch.setBackgroundResource(R.drawable.switch_on);
                        mSPUtil.setViberRemindSwitch(true);
                    }
                } else {
                    gotoNotificationAccessSetting();
                }
                break;
            // Same pattern for KakaoTalk, whose row visibility follows mask 32768.
            case R.id.settings_KakaoTalk_remind_switch:
                if (NotificationEnabledUtils.getInstance().isEnabled(mContext)
                        || NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
                    if (mSPUtil.getKakaoTalkRemindSwitch()) {
                        settings_KakaoTalk_remind_switch.setBackgroundResource(R.drawable.switch_off);
                        mSPUtil.setKakaoTalkRemindSwitch(false);
                    } else {
                        settings_KakaoTalk_remind_switch.setBackgroundResource(R.drawable.switch_on);
                        mSPUtil.setKakaoTalkRemindSwitch(true);
                    }
                } else {
                    gotoNotificationAccessSetting();
                }
                break;
            // Same pattern for VKontakte, whose row visibility follows mask 65536.
            case R.id.settings_VKontakte_remind_switch:
                if (NotificationEnabledUtils.getInstance().isEnabled(mContext)
                        || NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
                    if (mSPUtil.getVkontakteRemindSwitch()) {
                        settings_VKontakte_remind_switch.setBackgroundResource(R.drawable.switch_off);
                        mSPUtil.setVkontakteRemindSwitch(false);
                    } else {
                        settings_VKontakte_remind_switch.setBackgroundResource(R.drawable.switch_on);
                        mSPUtil.setVkontakteRemindSwitch(true);
                    }
                } else {
                    gotoNotificationAccessSetting();
                }
                break;
            // Same pattern for Snapchat, whose row visibility follows mask 131072.
            case R.id.settings_Snapchat_remind_switch:
                if (NotificationEnabledUtils.getInstance().isEnabled(mContext)
                        || NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
                    if (mSPUtil.getSnapchatRemindSwitch()) {
                        settings_Snapchat_remind_switch.setBackgroundResource(R.drawable.switch_off);
                        mSPUtil.setSnapchatRemindSwitch(false);
                    } else {
                        settings_Snapchat_remind_switch.setBackgroundResource(R.drawable.switch_on);
                        mSPUtil.setSnapchatRemindSwitch(true);
                    }
                } else {
                    gotoNotificationAccessSetting();
                }
                break;
            // Same toggle pattern for GooglePlus, using its own stored flag.
            case R.id.settings_GooglePlus_remind_switch:
                if (NotificationEnabledUtils.getInstance().isEnabled(mContext)
                        || NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
                    if (mSPUtil.getGooglePlusRemindSwitch()) {
                        settings_GooglePlus_remind_switch.setBackgroundResource(R.drawable.switch_off);
                        mSPUtil.setGooglePlusRemindSwitch(false);
                    } else {
                        settings_GooglePlus_remind_switch.setBackgroundResource(R.drawable.switch_on);
                        mSPUtil.setGooglePlusRemindSwitch(true);
                    }
                } else {
                    gotoNotificationAccessSetting();
                }
                break;
            // Same pattern for Gmail, whose row visibility follows mask 524288.
            case R.id.settings_Gmail_remind_switch:
                if (NotificationEnabledUtils.getInstance().isEnabled(mContext)
                        || NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
                    if (mSPUtil.getGmailRemindSwitch()) {
                        settings_Gmail_remind_switch.setBackgroundResource(R.drawable.switch_off);
                        mSPUtil.setGmailRemindSwitch(false);
                    } else {
                        settings_Gmail_remind_switch.setBackgroundResource(R.drawable.switch_on);
                        mSPUtil.setGmailRemindSwitch(true);
                    }
                } else {
                    gotoNotificationAccessSetting();
                }
                break;
            // Same pattern for Flickr, whose row visibility follows mask 1048576.
            case R.id.settings_Flickr_remind_switch:
                if (NotificationEnabledUtils.getInstance().isEnabled(mContext)
                        || NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
                    if (mSPUtil.getFlickrRemindSwitch()) {
                        settings_Flickr_remind_switch.setBackgroundResource(R.drawable.switch_off);
                        mSPUtil.setFlickrRemindSwitch(false);
                    } else {
                        settings_Flickr_remind_switch.setBackgroundResource(R.drawable.switch_on);
                        mSPUtil.setFlickrRemindSwitch(true);
                    }
                } else {
                    gotoNotificationAccessSetting();
                }
                break;
            // Same pattern for Tumblr, whose row visibility follows mask 2097152.
            case R.id.settings_Tumblr_remind_switch:
                if (NotificationEnabledUtils.getInstance().isEnabled(mContext)
                        || NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
                    if (mSPUtil.getTumblrRemindSwitch()) {
                        settings_Tumblr_remind_switch.setBackgroundResource(R.drawable.switch_off);
                        mSPUtil.setTumblrRemindSwitch(false);
                    } else {
                        settings_Tumblr_remind_switch.setBackgroundResource(R.drawable.switch_on);
                        mSPUtil.setTumblrRemindSwitch(true);
                    }
                } else {
                    gotoNotificationAccessSetting();
                }
                break;
            // Same pattern for Pinterest, whose row visibility follows mask 4194304.
            case R.id.settings_Pinterest_remind_switch:
                if (NotificationEnabledUtils.getInstance().isEnabled(mContext)
                        || NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
                    if (mSPUtil.getPinterestRemindSwitch()) {
                        settings_Pinterest_remind_switch.setBackgroundResource(R.drawable.switch_off);
                        mSPUtil.setPinterestRemindSwitch(false);
                    } else {
                        settings_Pinterest_remind_switch.setBackgroundResource(R.drawable.switch_on);
                        mSPUtil.setPinterestRemindSwitch(true);
                    }
                } else {
                    gotoNotificationAccessSetting();
                }
                break;
            // Same pattern for YouTube, whose row visibility follows mask 8388608.
            case R.id.settings_YouTube_remind_switch:
                if (NotificationEnabledUtils.getInstance().isEnabled(mContext)
                        || NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
                    if (mSPUtil.getYoutubeRemindSwitch()) {
                        settings_YouTube_remind_switch.setBackgroundResource(R.drawable.switch_off);
                        mSPUtil.setYoutubeRemindSwitch(false);
                    } else {
                        settings_YouTube_remind_switch.setBackgroundResource(R.drawable.switch_on);
                        mSPUtil.setYoutubeRemindSwitch(true);
                    }
                } else {
                    gotoNotificationAccessSetting();
                }
                break;
            // telegram's stored flag is reset in updateSwitchStatus only under moreForeign, like
            // the other extra apps.
            case R.id.settings_telegram_remind_switch:
                if (NotificationEnabledUtils.getInstance().isEnabled(mContext)
                        || NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
                    if (mSPUtil.getTelegramRemindSwitch()) {
                        settings_telegram_remind_switch.setBackgroundResource(R.drawable.switch_off);
                        mSPUtil.setTelegramRemindSwitch(false);
                    } else {
                        settings_telegram_remind_switch.setBackgroundResource(R.drawable.switch_on);
                        mSPUtil.setTelegramRemindSwitch(true);
                    }
                } else {
                    gotoNotificationAccessSetting();
                }
                break;
            // Any id without a case, including the row containers if they were ever given this
            // listener, is ignored.
            default:
                break;
        }
    }

    /**
     * Runs after onCreate and after every return, including from the settings screens this
     * activity opens. That keeps the labels and switches in line with the permission state at each
     * resume, and the analytics calls here pair with those in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // This page name must match the one passed to onPageEnd in onPause for the page to be
        // closed in the analytics.
        MobclickAgent.onPageStart("PushMessage");
        MobclickAgent.onResume(this);

        // Each label is a base string plus a parenthesized status string. Example: with the
        // accessibility service on, the text becomes the to_accessibility text followed by the
        // has_open text in parentheses.
        String stringResources = StringUtil.getInstance().getStringResources(R.string.to_accessibility);
        String accessibility = "";
        if (NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
            accessibility = stringResources + "(" + StringUtil.getInstance().getStringResources(R.string.has_open) + ")";
        } else {
            accessibility = stringResources + "(" + StringUtil.getInstance().getStringResources(R.string.has_close) + ")";
        }
        to_accessibility.setText(accessibility);


        // The same composition is repeated for the notification-listener label, reusing the
        // stringResources variable.
        stringResources = StringUtil.getInstance().getStringResources(R.string.manually_open_notification_permissions);

        String permissions = "";
        if (NotificationEnabledUtils.getInstance().isEnabled(mContext)) {
            permissions = stringResources + "(" + StringUtil.getInstance().getStringResources(R.string.has_open) + ")";
        } else {
            permissions = stringResources + "(" + StringUtil.getInstance().getStringResources(R.string.has_close) + ")";
        }
        manually_open_notification.setText(permissions);
        // Switches are redrawn after the labels; this call may also clear every stored switch when
        // both permissions are off.
        updateSwitchStatus();
    }


    /**
     * Closes the analytics page opened in onResume under the same name.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PushMessage");
        MobclickAgent.onPause(this);
    }

    /**
     * Opens the system notification-listener settings. It returns true once an activity has
     * started and false only when both attempts failed; both intents carry FLAG_ACTIVITY_NEW_TASK.
     */
    private boolean gotoNotificationAccessSetting() {
        try {
            // Standard settings action. If no activity handles it, startActivity throws
            // ActivityNotFoundException, which sends control to the fallback below.
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {//普通情况下找不到的时候需要再特殊处理找一次
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The fallback names the settings component by class and adds a fragment extra.
                // Any exception here, not only not-found, is printed and the method yields false.
                ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity");
                intent.setComponent(cn);
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                startActivity(intent);
                return true;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // Reached only when both the action intent and the explicit component failed to start.
            return false;
        }
    }

    /**
     * Opens the system accessibility settings. It has no fallback, so a missing handler just
     * returns false and nothing visible happens on the tap.
     */
    private boolean gotoNotificationAccessibility() {
        try {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
        }
        return false;
    }

    /**
     * Assigns moreForeign as a side effect and also returns it, which is why onCreate calls it
     * before binding views. Example: Third flag false and pushMessageDispaly true give true; both
     * false give false and the section layout.
     */
    private boolean isSupportMoreForeignApp() {
        moreForeign = GetFunctionList.isSupportFunction_Third(2048);
        // The compound OR means any device with the pushMessageDispaly capability also gets the
        // thirteen extra switches.
        moreForeign |= pushMessageDispaly;
        LogPush.i("moreForeign =" + moreForeign);
        return moreForeign;
    }

    /**
     * Builds a two-button dialog on the activity itself, since a dialog needs an activity window
     * rather than mContext. Confirm dismisses and opens listener settings; cancel only dismisses,
     * leaving a screen whose switch taps redirect to settings.
     */
    private void showNormalDialog(String message) {
        NoTitleDoubleDialog.Builder normalDialog =
                new NoTitleDoubleDialog.Builder(PushMessageActivity.this);
        normalDialog.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The result is not checked here; the dialog is already dismissed whether
                        // or not a settings screen opens.
                        gotoNotificationAccessSetting();
                    }
                });
        normalDialog.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // 显示
        normalDialog.create().show();
        normalDialog.setMessage(message);
    }

    /**
     * Acts only when pushMessageDispaly is true; otherwise every row keeps the visibility from the
     * layout. Each row is decided by one power-of-two mask passed to
     * PushMessageUtil.isPushMessageDisplay1, from 2 up to 8388608, with 1 and 8 not used here.
     * Example: mask 128 governs whatsapp.
     */
    private void isPushMessageDisplay() {
        if (pushMessageDispaly) {
            // Mask 2 governs the qq row; the result is logged before it is applied, which helps
            // trace which masks a device reports.
            boolean qq = PushMessageUtil.isPushMessageDisplay1(2);
            LogPush.i("qq =" + qq);
            if (qq) {
                rl_settings_qq_remind.setVisibility(View.VISIBLE);
            } else {
                rl_settings_qq_remind.setVisibility(View.GONE);
            }
            boolean wechat = PushMessageUtil.isPushMessageDisplay1(4);
            LogPush.i("wechat =" + wechat);
            if (wechat) {
                rl_settings_wechat_remind.setVisibility(View.VISIBLE);
            } else {
                rl_settings_wechat_remind.setVisibility(View.GONE);
            }
            // Mask 16 governs the other-apps entry row rather than a single app's switch.
            boolean other = PushMessageUtil.isPushMessageDisplay1(16);
            LogPush.i("other =" + other);
            if (other) {
                other_app_push_message.setVisibility(View.VISIBLE);
            } else {
                other_app_push_message.setVisibility(View.GONE);
            }

            boolean facebook = PushMessageUtil.isPushMessageDisplay1(32);
            LogPush.i("facebook =" + facebook);
            if (facebook) {
                rl_settings_facebook_remind.setVisibility(View.VISIBLE);
            } else {
                rl_settings_facebook_remind.setVisibility(View.GONE);
            }

            boolean twitter = PushMessageUtil.isPushMessageDisplay1(64);
            LogPush.i("twitter =" + twitter);
            if (twitter) {
                rl_settings_twitter_remind.setVisibility(View.VISIBLE);
            } else {
                rl_settings_twitter_remind.setVisibility(View.GONE);
            }

            boolean whatsapp = PushMessageUtil.isPushMessageDisplay1(128);
            LogPush.i("whatsapp =" + whatsapp);
            if (whatsapp) {
                rl_settings_whatsapp_remind.setVisibility(View.VISIBLE);
            } else {
                rl_settings_whatsapp_remind.setVisibility(View.GONE);
            }

            // Mask 256 governs facebook messenger, separate from facebook's mask 32.
            boolean facebook_messenger = PushMessageUtil.isPushMessageDisplay1(256);
            LogPush.i("facebook_messenger =" + facebook_messenger);
            if (facebook_messenger) {
                rl_settings_facebook_messenger_remind.setVisibility(View.VISIBLE);
            } else {
                rl_settings_facebook_messenger_remind.setVisibility(View.GONE);
            }

            boolean line = PushMessageUtil.isPushMessageDisplay1(512);
            LogPush.i("line =" + line);
            if (line) {
                rl_settings_line_remind.setVisibility(View.VISIBLE);
            } else {
                rl_settings_line_remind.setVisibility(View.GONE);
            }

            boolean skype = PushMessageUtil.isPushMessageDisplay1(1024);
            LogPush.i("skype =" + skype);
            if (skype) {
                rl_settings_skype_remind.setVisibility(View.VISIBLE);
            } else {
                rl_settings_skype_remind.setVisibility(View.GONE);
            }

            // Mask 2048 governs hangouts here, and that same number is also the value passed to
            // GetFunctionList in onCreate and isSupportMoreForeignApp; they are separate lookups.
            boolean hangouts = PushMessageUtil.isPushMessageDisplay1(2048);
            LogPush.i("hangouts =" + hangouts);
            if (hangouts) {
                rl_settings_hangouts_remind.setVisibility(View.VISIBLE);
            } else {
                rl_settings_hangouts_remind.setVisibility(View.GONE);
            }

            // From here on the rows exist only in the full layout. They can be touched because
            // pushMessageDispaly being true forces moreForeign true, so they were bound.
            boolean linkedIn = PushMessageUtil.isPushMessageDisplay1(4096);
            LogPush.i("LinkedIn =" + linkedIn);
            if (linkedIn) {
                rl_settings_LinkedIn_remind.setVisibility(View.VISIBLE);
            } else {
                rl_settings_LinkedIn_remind.setVisibility(View.GONE);
            }

            boolean instagram = PushMessageUtil.isPushMessageDisplay1(8192);
            LogPush.i("Instagram =" + instagram);
            if (instagram) {
                rl_settings_Instagram_remind.setVisibility(View.VISIBLE);
            } else {
                rl_settings_Instagram_remind.setVisibility(View.GONE);
            }

            boolean viber = PushMessageUtil.isPushMessageDisplay1(16384);
            LogPush.i("Viber =" + viber);
            if (viber) {
                rl_settings_Viber_remind.setVisibility(View.VISIBLE);
            } else {
                rl_settings_Viber_remind.setVisibility(View.GONE);
            }

            boolean kakaoTalk = PushMessageUtil.isPushMessageDisplay1(32768);
            LogPush.i("KakaoTalk =" + kakaoTalk);
            if (kakaoTalk) {
                rl_settings_KakaoTalk_remind.setVisibility(View.VISIBLE);
            } else {
                rl_settings_KakaoTalk_remind.setVisibility(View.GONE);
            }

            boolean vkontakte = PushMessageUtil.isPushMessageDisplay1(65536);
            LogPush.i("VKontakte =" + vkontakte);
            if (vkontakte) {
                rl_settings_VKontakte_remind.setVisibility(View.VISIBLE);
            } else {
                rl_settings_VKontakte_remind.setVisibility(View.GONE);
            }

            boolean snapchat = PushMessageUtil.isPushMessageDisplay1(131072);
            LogPush.i("Snapchat =" + snapchat);
            if (snapchat) {
                rl_settings_Snapchat_remind.setVisibility(View.VISIBLE);
            } else {
                rl_settings_Snapchat_remind.setVisibility(View.GONE);
            }

            // The GooglePlus result is read with mask 262144 and logged like the other masks.
            boolean googlePlus = PushMessageUtil.isPushMessageDisplay1(262144);
            LogPush.i("GooglePlus =" + googlePlus);
            if (googlePlus) {
                rl_settings_GooglePlus_remind.setVisibility(View.GONE);
            } else {
                rl_settings_GooglePlus_remind.setVisibility(View.GONE);
            }

            boolean gmail = PushMessageUtil.isPushMessageDisplay1(524288);
            LogPush.i("Gmail =" + gmail);
            if (gmail) {
                rl_settings_Gmail_remind.setVisibility(View.VISIBLE);
            } else {
                rl_settings_Gmail_remind.setVisibility(View.GONE);
            }

            boolean flickr = PushMessageUtil.isPushMessageDisplay1(1048576);
            LogPush.i("Flickr =" + flickr);
            if (flickr) {
                rl_settings_Flickr_remind.setVisibility(View.VISIBLE);
            } else {
                rl_settings_Flickr_remind.setVisibility(View.GONE);
            }

            boolean tumblr = PushMessageUtil.isPushMessageDisplay1(2097152);
            LogPush.i("Tumblr =" + tumblr);
            if (tumblr) {
                rl_settings_Tumblr_remind.setVisibility(View.VISIBLE);
            } else {
                rl_settings_Tumblr_remind.setVisibility(View.GONE);
            }

            boolean pinterest = PushMessageUtil.isPushMessageDisplay1(4194304);
            LogPush.i("Pinterest =" + pinterest);
            if (pinterest) {
                rl_settings_Pinterest_remind.setVisibility(View.VISIBLE);
            } else {
                rl_settings_Pinterest_remind.setVisibility(View.GONE);
            }

            boolean youTube = PushMessageUtil.isPushMessageDisplay1(8388608);
            LogPush.i("YouTube =" + youTube);
            if (youTube) {
                rl_settings_YouTube_remind.setVisibility(View.VISIBLE);
            } else {
                rl_settings_YouTube_remind.setVisibility(View.GONE);
            }


            // Unlike every row above, telegram is checked through isPushMessageDisplay2 with mask
            // 1 instead of through isPushMessageDisplay1.
            boolean telegram = PushMessageUtil.isPushMessageDisplay2(1);
            LogPush.i("telegram =" + telegram);
            if (telegram) {
                rl_settings_telegram_remind.setVisibility(View.VISIBLE);
            } else {
                rl_settings_telegram_remind.setVisibility(View.GONE);
            }

        }
    }

    /**
     * With either permission on, draws each switch from its stored flag. With both off, it sets
     * every stored flag to false, draws all switches off, and returns early. The extra thirteen
     * are handled only under moreForeign because their fields are null otherwise.
     */
    private void updateSwitchStatus() {
        // The empty then-branch lets the permitted case fall through to the redraw after this if.
        if (NotificationEnabledUtils.getInstance().isEnabled(mContext)
                || NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {

        } else {
            // Storage is cleared, not only the view, so turning a permission back on later shows
            // these apps off until the user taps each one again.
            mSPUtil.setQQRemindSwitch(false);
            mSPUtil.setWechatRemindSwitch(false);
            mSPUtil.setFacebookRemindSwitch(false);
            mSPUtil.setFacebookMessengerRemindSwitch(false);
            mSPUtil.setTwitterRemindSwitch(false);
            mSPUtil.setWhatsappRemindSwitch(false);
            mSPUtil.setLineRemindSwitch(false);
            mSPUtil.setSkypeRemindSwitch(false);
            mSPUtil.setHangoutsRemindSwitch(false);
            // Only the flags of the switches bound on this layout are cleared, so on the section
            // layout the thirteen extra flags keep their stored values.
            if (moreForeign) {
                mSPUtil.setLinkedinRemindSwitch(false);
                mSPUtil.setInstagramRemindSwitch(false);
                mSPUtil.setViberRemindSwitch(false);
                mSPUtil.setKakaoTalkRemindSwitch(false);
                mSPUtil.setVkontakteRemindSwitch(false);
                mSPUtil.setSnapchatRemindSwitch(false);
                mSPUtil.setGooglePlusRemindSwitch(false);
                mSPUtil.setGmailRemindSwitch(false);
                mSPUtil.setFlickrRemindSwitch(false);
                mSPUtil.setTumblrRemindSwitch(false);
                mSPUtil.setPinterestRemindSwitch(false);
                mSPUtil.setYoutubeRemindSwitch(false);
                mSPUtil.setTelegramRemindSwitch(false);
            }
            // The views are redrawn to match the cleared storage; on the section layout only the
            // nine base switches exist to draw.
            settings_qq_remind_switch.setBackgroundResource(R.drawable.switch_off);
            settings_wechat_remind_switch.setBackgroundResource(R.drawable.switch_off);
            settings_facebook_remind_switch.setBackgroundResource(R.drawable.switch_off);
            settings_facebook_messenger_remind_switch.setBackgroundResource(R.drawable.switch_off);
            settings_twitter_remind_switch.setBackgroundResource(R.drawable.switch_off);
            settings_whatsapp_remind_switch.setBackgroundResource(R.drawable.switch_off);
            settings_line_remind_switch.setBackgroundResource(R.drawable.switch_off);
            settings_skype_remind_switch.setBackgroundResource(R.drawable.switch_off);
            settings_hangouts_remind_switch.setBackgroundResource(R.drawable.switch_off);
            if (moreForeign) {
                settings_LinkedIn_remind_switch.setBackgroundResource(R.drawable.switch_off);
                settings_Instagram_remind_switch.setBackgroundResource(R.drawable.switch_off);
                settings_Viber_remind_switch.setBackgroundResource(R.drawable.switch_off);
                settings_KakaoTalk_remind_switch.setBackgroundResource(R.drawable.switch_off);
                settings_VKontakte_remind_switch.setBackgroundResource(R.drawable.switch_off);
                settings_Snapchat_remind_switch.setBackgroundResource(R.drawable.switch_off);
                settings_GooglePlus_remind_switch.setBackgroundResource(R.drawable.switch_off);
                settings_Gmail_remind_switch.setBackgroundResource(R.drawable.switch_off);
                settings_Flickr_remind_switch.setBackgroundResource(R.drawable.switch_off);
                settings_Tumblr_remind_switch.setBackgroundResource(R.drawable.switch_off);
                settings_Pinterest_remind_switch.setBackgroundResource(R.drawable.switch_off);
                settings_YouTube_remind_switch.setBackgroundResource(R.drawable.switch_off);
                settings_telegram_remind_switch.setBackgroundResource(R.drawable.switch_off);
            }
            // The early return skips the redraw below, which would only repeat the switch_off
            // backgrounds just set.
            return;
        }

        // Each stored flag maps to one background: true to switch_on, false to switch_off.
        if (mSPUtil.getQQRemindSwitch()) {
            settings_qq_remind_switch.setBackgroundResource(R.drawable.switch_on);
        } else {
            settings_qq_remind_switch.setBackgroundResource(R.drawable.switch_off);
        }
        if (mSPUtil.getWechatRemindSwitch()) {
            settings_wechat_remind_switch.setBackgroundResource(R.drawable.switch_on);
        } else {
            settings_wechat_remind_switch.setBackgroundResource(R.drawable.switch_off);
        }
        if (mSPUtil.getFacebookRemindSwitch()) {
            settings_facebook_remind_switch.setBackgroundResource(R.drawable.switch_on);
        } else {
            settings_facebook_remind_switch.setBackgroundResource(R.drawable.switch_off);
        }
        if (mSPUtil.getFacebookMessengerRemindSwitch()) {
            settings_facebook_messenger_remind_switch.setBackgroundResource(R.drawable.switch_on);
        } else {
            settings_facebook_messenger_remind_switch.setBackgroundResource(R.drawable.switch_off);
        }
        if (mSPUtil.getTwitterRemindSwitch()) {
            settings_twitter_remind_switch.setBackgroundResource(R.drawable.switch_on);
        } else {
            settings_twitter_remind_switch.setBackgroundResource(R.drawable.switch_off);
        }
        if (mSPUtil.getWhatsappRemindSwitch()) {
            settings_whatsapp_remind_switch.setBackgroundResource(R.drawable.switch_on);
        } else {
            settings_whatsapp_remind_switch.setBackgroundResource(R.drawable.switch_off);
        }
        if (mSPUtil.getLineRemindSwitch()) {
            settings_line_remind_switch.setBackgroundResource(R.drawable.switch_on);
        } else {
            settings_line_remind_switch.setBackgroundResource(R.drawable.switch_off);
        }
        if (mSPUtil.getSkypeRemindSwitch()) {
            settings_skype_remind_switch.setBackgroundResource(R.drawable.switch_on);
        } else {
            settings_skype_remind_switch.setBackgroundResource(R.drawable.switch_off);
        }
        if (mSPUtil.getHangoutsRemindSwitch()) {
            settings_hangouts_remind_switch.setBackgroundResource(R.drawable.switch_on);
        } else {
            settings_hangouts_remind_switch.setBackgroundResource(R.drawable.switch_off);
        }
        // The extra switches are null unless moreForeign is true, hence the same guard as in
        // mfindViewById.
        if (moreForeign) {
            if (mSPUtil.getLinkedinRemindSwitch()) {
                settings_LinkedIn_remind_switch.setBackgroundResource(R.drawable.switch_on);
            } else {
                settings_LinkedIn_remind_switch.setBackgroundResource(R.drawable.switch_off);
            }
            if (mSPUtil.getInstagramRemindSwitch()) {
                settings_Instagram_remind_switch.setBackgroundResource(R.drawable.switch_on);
            } else {
                settings_Instagram_remind_switch.setBackgroundResource(R.drawable.switch_off);
            }
            if (mSPUtil.getViberRemindSwitch()) {
                settings_Viber_remind_switch.setBackgroundResource(R.drawable.switch_on);
            } else {
                settings_Viber_remind_switch.setBackgroundResource(R.drawable.switch_off);
            }
            if (mSPUtil.getKakaoTalkRemindSwitch()) {
                settings_KakaoTalk_remind_switch.setBackgroundResource(R.drawable.switch_on);
            } else {
                settings_KakaoTalk_remind_switch.setBackgroundResource(R.drawable.switch_off);
            }
            if (mSPUtil.getVkontakteRemindSwitch()) {
                settings_VKontakte_remind_switch.setBackgroundResource(R.drawable.switch_on);
            } else {
                settings_VKontakte_remind_switch.setBackgroundResource(R.drawable.switch_off);
            }
            if (mSPUtil.getSnapchatRemindSwitch()) {
                settings_Snapchat_remind_switch.setBackgroundResource(R.drawable.switch_on);
            } else {
                settings_Snapchat_remind_switch.setBackgroundResource(R.drawable.switch_off);
            }
            if (mSPUtil.getGooglePlusRemindSwitch()) {
                settings_GooglePlus_remind_switch.setBackgroundResource(R.drawable.switch_on);
            } else {
                settings_GooglePlus_remind_switch.setBackgroundResource(R.drawable.switch_off);
            }
            if (mSPUtil.getGmailRemindSwitch()) {
                settings_Gmail_remind_switch.setBackgroundResource(R.drawable.switch_on);
            } else {
                settings_Gmail_remind_switch.setBackgroundResource(R.drawable.switch_off);
            }
            if (mSPUtil.getFlickrRemindSwitch()) {
                settings_Flickr_remind_switch.setBackgroundResource(R.drawable.switch_on);
            } else {
                settings_Flickr_remind_switch.setBackgroundResource(R.drawable.switch_off);
            }
            if (mSPUtil.getTumblrRemindSwitch()) {
                settings_Tumblr_remind_switch.setBackgroundResource(R.drawable.switch_on);
            } else {
                settings_Tumblr_remind_switch.setBackgroundResource(R.drawable.switch_off);
            }
            if (mSPUtil.getPinterestRemindSwitch()) {
                settings_Pinterest_remind_switch.setBackgroundResource(R.drawable.switch_on);
            } else {
                settings_Pinterest_remind_switch.setBackgroundResource(R.drawable.switch_off);
            }
            if (mSPUtil.getYoutubeRemindSwitch()) {
                settings_YouTube_remind_switch.setBackgroundResource(R.drawable.switch_on);
            } else {
                settings_YouTube_remind_switch.setBackgroundResource(R.drawable.switch_off);
            }
            // telegram is redrawn last, matching its place at the end of the extra-app group in
            // the reset branch above.
            if (mSPUtil.getTelegramRemindSwitch()) {
                settings_telegram_remind_switch.setBackgroundResource(R.drawable.switch_on);
            } else {
                settings_telegram_remind_switch.setBackgroundResource(R.drawable.switch_off);
            }
        }
    }
}
