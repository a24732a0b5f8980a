/*
 * Reads the text of accessibility events from other apps and passes it to the rest of this app.
 * The text goes out as a broadcast limited to this app's package, and is also saved through
 * SPUtil. onAccessibilityEvent joins the event text and drops empty or repeated events. It then
 * checks the global settings gates and uses isContinuePush and the GetFunctionList bits to choose
 * between an older per-app routing scheme and a newer all-app scheme that sends a type code from
 * getAppType. Events whose per-app switch is off, or whose app neither scheme routes, fall through
 * to isPackageNameExit2, which forwards them only for packages that UTESQLOperate reports. The
 * repeat-filter and WhatsApp timing fields are shared across events, and mSPUtil and mySQLOperate
 * are only set once onServiceConnected has run.
 */
package com.qd.beatxp.pedometer.remind;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.dizo.utils.PhoneInstallApp;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogPush;
import com.yc.pedometer.utils.EmojiUtil;
import com.yc.pedometer.utils.IsDoNotDisturb;
import com.yc.pedometer.utils.PushMessageUtil;
import com.yc.pedometer.utils.SPUtil;

import java.util.List;

/**
 * Android creates and calls this accessibility service, so every field below lives as long as the
 * service instance and carries state from one event to the next.
 */
public class MessageAccessibilityService extends AccessibilityService {

    /**
     * Holds the result of the latest database lookup in isPackageNameExit2; it is written and read
     * only inside that method, so its value between calls means nothing.
     */
    private boolean otherRemind = false;

    /**
     * Time of the latest WhatsApp event that reached a per-app switch check; it is stamped even
     * when the switch is off.
     */
    private long whatsAppBeginTime = 0;
    /**
     * Time of the last WhatsApp message that passed the one-second throttle, so the window runs
     * from the last forwarded message, not the last received one. Both routing schemes share it.
     */
    private long lastWhatsAppBeginTime = 0;

    /**
     * Arrival time of the current event in milliseconds, compared with lastBeginTime for the 200
     * ms repeat filter.
     */
    private long beginTime = 0;
    /**
     * Time of the last event that passed the repeat filter; events dropped by the filter do not
     * move it.
     */
    private long lastBeginTime = 0;

    /**
     * Joined text of the current event.
     */
    private String content = "";
    /**
     * Text of the last event that passed the repeat filter.
     */
    private String lastContent = "";

    /**
     * Package name of the current event.
     */
    private String packName = "";
    /**
     * Package name of the last event that passed the repeat filter.
     */
    private String lastPackName = "";

    /**
     * Assigned in onServiceConnected; the do-not-disturb check and getSwitchStatus dereference it,
     * so events are handled only after connection has set it.
     */
    private SPUtil mSPUtil;
    /**
     * Assigned in onServiceConnected and used only by isPackageNameExit2 to test whether a package
     * is recorded in the database.
     */
    private UTESQLOperate mySQLOperate;


    /**
     * Runs for each accessibility event: build the body, drop empty and repeated events, apply the
     * global gates, then route through one of two schemes or the fallback lookup.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // The event text may arrive as several pieces, which are joined with no separator, so the
        // pieces "Tom" and "Hi" become "TomHi".
        StringBuilder stringBuilder = new StringBuilder();

        //获取事件的内容
        List<CharSequence> text = event.getText();
        for (int i = 0; i < text.size(); i++) {
            LogPush.i("---> GF text=" + text.get(i) + ",i=" + i);
            stringBuilder.append(text.get(i));
        }

        // 通过AccessibilityEvent获取包名
        String packageName = event.getPackageName().toString();
        String receivedContent = stringBuilder.toString();
        LogPush.i("--->GF  receivedContent:"+receivedContent+",packageName："+packageName);
        // Events with no text end here, so all later code can rely on receivedContent being
        // non-empty when it starts.
        if (TextUtils.isEmpty(receivedContent)){
            LogPush.i("---> GF 收到的消息内容为空:");
            return;
        }
        beginTime = System.currentTimeMillis();
        content = receivedContent;
        packName = packageName;
        /**
         *两次消息时间间隔小于200ms
         */
        boolean isMsgTooFast = (beginTime - lastBeginTime < 200L);
        // Example: identical events from one package at 0, 150 and 300 ms; the one at 150 is
        // dropped (150 < 200), and the one at 300 passes because it is compared with the accepted
        // event at 0.
        boolean isContentSame = receivedContent.equals(lastContent);
        boolean isPackNameSame = packName.equals(lastPackName);
            LogPush.i("--->GF" +" content="+content+",lastContent="+lastContent+",packName="+packName+",lastPackName="
                    +lastPackName+",beginTime="+beginTime+",lastBeginTime="+lastBeginTime);
        LogPush.i("--->GF isMsgTooFast="+isMsgTooFast+",isContentSame="+isContentSame+",isPackNameSame="+isPackNameSame);

        // All three conditions must hold, so the same text from another app, or new text from the
        // same app, passes even inside 200 ms.
        if (isMsgTooFast&&isContentSame&&isPackNameSame){
            LogPush.i("--->GF  Message 同样的消息 短时间内连续来 return");
            return;
        }

        // The last-seen values are updated before the settings gates below, so an event those
        // gates reject still suppresses an identical follow-up within 200 ms.
        lastBeginTime = beginTime;
        lastContent = content;
        lastPackName = packName;

        // When the message do-not-disturb switch is on, nothing is forwarded and the fallback
        // lookup is not tried either.
        if (mSPUtil.getDoNotDisturbMessageSwitch()) {
            return;
        }

        if (IsDoNotDisturb.isDoNotDisturbMode()) {
            return;
        }
        // With no BLE connection the event is discarded rather than kept for later.
        if (!SPUtil.getInstance().getBleConnectStatus()) {
            return;
        }
        // Events that arrive while this global flag is false are returned from, not queued.
        if (!GlobalVariable.IS_MESSAGE_PUSH_FINISH_FLAG){
            return;
        }
        // Bit 11 (value 2048) of the third function list selects the newer all-app scheme in the
        // else branch below; when it is clear, the older per-app scheme runs.
        boolean pushMessageDisplay = GetFunctionList.isSupportFunction_Third((1 << 11));
        LogPush.i( "packageName =" + packageName + ",receivedContent =" + receivedContent);
        // isContinuePush returns true unless the device reports fifth-list bit 11, in which case
        // each app needs its own display bit; a false result skips both schemes and goes to the
        // fallback when the package name is non-empty.
        if (isContinuePush(packageName)){
            // status stays true only when a routed app's switch is on; any branch that sets it
            // false sends the event to isPackageNameExit2 below.
            boolean status = true;

            if (!pushMessageDisplay) {
                // QQ in the older scheme: body stored through setQqContent and sent on its own
                // action, with no app-name prefix.
                if (packageName.equals("com.tencent.mobileqq")) {
                    if (!getSwitchStatus(packageName)) {
                        status = false;
                    } else {
                        LogPush.i("QQ来的信息，内容body=" + receivedContent);
                        if (!TextUtils.isEmpty(receivedContent)) {
                            // The emptiness check runs on the unfiltered text; emoji are removed
                            // just before storing and broadcasting.
                            receivedContent = EmojiUtil.getInstance().filterEmoji(receivedContent);
                            SPUtil.getInstance().setQqContent(receivedContent);
                            Intent intent = new Intent("qq_sms_action_dizo");
                            // setPackage limits delivery to receivers inside this app's own
                            // package.
                            intent.setPackage(getPackageName());
                            intent.putExtra("qq_push_content_dizo", receivedContent);
                            sendBroadcast(intent);
                        }
                    }
                } else if (packageName.equals("com.tencent.mm")) {
                    // WeChat follows the same pattern as QQ, with its own stored value, action and
                    // extra key.
                    if (!getSwitchStatus(packageName)) {
                        status = false;
                    } else {
                        LogPush.i("微信来的信息，内容body=" + receivedContent);
                        if (!TextUtils.isEmpty(receivedContent)) {
                            receivedContent = EmojiUtil.getInstance().filterEmoji(receivedContent);
                            SPUtil.getInstance().setWechatContent(receivedContent);
                            Intent intent = new Intent("wechat_sms_action_dizo");
                            intent.setPackage(getPackageName());
                            intent.putExtra("wechat_push_content_dizo", receivedContent);
                            sendBroadcast(intent);
                        }
                        LogPush.i("packageName =" + packageName + ",body =" + receivedContent);
                        LogPush.i("packageName =" + packageName + ",body =" + receivedContent);
                    }
                } else if (packageName.equals("com.facebook.katana")) {
                    if (!getSwitchStatus(packageName)) {
                        status = false;
                    } else {
                        // The app name is put in front of the body with no separator, so name N
                        // and text T give NT. All apps from here down share the
                        // other_sms_action_dizo action, and this prefix is the only part of the
                        // intent that marks the source app.
                        String sockName = PhoneInstallApp.getInstance().getAppName(packageName);
                        receivedContent = sockName + receivedContent;
                        LogPush.i("facebook来的内容，内容body=" + receivedContent);
                        if (!TextUtils.isEmpty(receivedContent)) {
                            receivedContent = EmojiUtil.getInstance().filterEmoji(receivedContent);
                            SPUtil.getInstance().setOtherAppContent(receivedContent);
                            Intent intent = new Intent("other_sms_action_dizo");
                            intent.setPackage(getPackageName());
                            intent.putExtra("other_push_content_dizo", receivedContent);
                            sendBroadcast(intent);
                        }
                    }
                } else if (packageName.equals("com.facebook.orca")) {  // com.facebook.orca Facebook Messenger
                    // Messenger is handled the same way as Facebook, but under its own switch.
                    if (!getSwitchStatus(packageName)) {
                        status = false;
                    } else {
                        String sockName = PhoneInstallApp.getInstance().getAppName(packageName);
                        receivedContent = sockName + receivedContent;
                        LogPush.i("facebook messenger来的内容，内容body=" + receivedContent);
                        if (!TextUtils.isEmpty(receivedContent)) {
                            receivedContent = EmojiUtil.getInstance().filterEmoji(receivedContent);
                            SPUtil.getInstance().setOtherAppContent(receivedContent);
                            Intent intent = new Intent("other_sms_action_dizo");
                            intent.setPackage(getPackageName());
                            intent.putExtra("other_push_content_dizo", receivedContent);
                            sendBroadcast(intent);
                        }
                    }
                } else if (packageName.equals("com.twitter.android")) {
                    // Twitter uses the same prefix-and-broadcast steps as Facebook.
                    if (!getSwitchStatus(packageName)) {
                        status = false;
                    } else {
                        String sockName = PhoneInstallApp.getInstance().getAppName(packageName);
                        receivedContent = sockName + receivedContent;
                        LogPush.i("twitter来的内容，内容body=" + receivedContent);
                        if (!TextUtils.isEmpty(receivedContent)) {
                            receivedContent = EmojiUtil.getInstance().filterEmoji(receivedContent);
                            SPUtil.getInstance().setOtherAppContent(receivedContent);
                            Intent intent = new Intent("other_sms_action_dizo");
                            intent.setPackage(getPackageName());
                            intent.putExtra("other_push_content_dizo", receivedContent);
                            sendBroadcast(intent);
                        }
                    }
                } else if (packageName.equals("com.whatsapp")) {
                    // Stamped before the switch check, but only the throttle below compares it
                    // with lastWhatsAppBeginTime.
                    whatsAppBeginTime = System.currentTimeMillis();
                    if (!getSwitchStatus(packageName)) {
                        status = false;
                    } else {
                        // Example: one message forwarded at 10000 ms and the next at 10600 ms
                        // gives 600 < 1000, so the second is dropped; returning here also skips
                        // the fallback lookup.
                        if ((whatsAppBeginTime - lastWhatsAppBeginTime < 1000L)) { //两条消息时间间隔小于1秒丢失
                            LogPush.i("两条消息时间间隔小于1秒钟");
                            return;
                        }
                        lastWhatsAppBeginTime = whatsAppBeginTime;
                        String sockName = PhoneInstallApp.getInstance().getAppName(packageName);
                        receivedContent = sockName + receivedContent;
                        // Unlike the other apps, WhatsApp removes emoji before the emptiness
                        // check, so a body that the filter empties is neither stored nor sent.
                        receivedContent = EmojiUtil.getInstance().filterEmoji(receivedContent);
                        LogPush.i("过滤掉Emoji =" + receivedContent);
                        if (!TextUtils.isEmpty(receivedContent)) {
                            SPUtil.getInstance().setOtherAppContent(receivedContent);
                            LogPush.i("发送广播推送");
                            Intent intent = new Intent("other_sms_action_dizo");
                            intent.setPackage(getPackageName());
                            intent.putExtra("other_push_content_dizo", receivedContent);
                            sendBroadcast(intent);
                        }
                    }
                } else if (packageName.equals("jp.naver.line.android")) {
                    // LINE uses the same prefix-and-broadcast steps as Facebook.
                    if (!getSwitchStatus(packageName)) {
                        status = false;
                    } else {
                        String sockName = PhoneInstallApp.getInstance().getAppName(packageName);
                        receivedContent = sockName + receivedContent;
                        LogPush.i("twitter来的内容，内容body=" + receivedContent);
                        if (!TextUtils.isEmpty(receivedContent)) {
                            receivedContent = EmojiUtil.getInstance().filterEmoji(receivedContent);
                            SPUtil.getInstance().setOtherAppContent(receivedContent);
                            Intent intent = new Intent("other_sms_action_dizo");
                            intent.setPackage(getPackageName());
                            intent.putExtra("other_push_content_dizo", receivedContent);
                            sendBroadcast(intent);
                        }
                    }
                } else if (("com.skype.rover || com.skype.raider || com.skype.insiders").contains(packageName)) { // skype
                    if (!getSwitchStatus(packageName)) {
                        status = false;
                    } else {
                        String sockName = PhoneInstallApp.getInstance().getAppName(packageName);
                        receivedContent = sockName + receivedContent;
                        LogPush.i("skype 来的内容，内容body=" + receivedContent);
                        if (!TextUtils.isEmpty(receivedContent)) {
                            receivedContent = EmojiUtil.getInstance().filterEmoji(receivedContent);
                            SPUtil.getInstance().setOtherAppContent(receivedContent);
                            Intent intent = new Intent("other_sms_action_dizo");
                            intent.setPackage(getPackageName());
                            intent.putExtra("other_push_content_dizo", receivedContent);
                            sendBroadcast(intent);
                        }
                    }
                } else if (packageName.equals("com.google.android.talk")) {  // com.google.android.talk Hangouts
                    // Hangouts uses the same prefix-and-broadcast steps as Facebook.
                    if (!getSwitchStatus(packageName)) {
                        status = false;
                    } else {
                        String sockName = PhoneInstallApp.getInstance().getAppName(packageName);
                        receivedContent = sockName + receivedContent;
                        LogPush.i("twitter来的内容，内容body=" + receivedContent);
                        if (!TextUtils.isEmpty(receivedContent)) {
                            receivedContent = EmojiUtil.getInstance().filterEmoji(receivedContent);
                            SPUtil.getInstance().setOtherAppContent(receivedContent);
                            Intent intent = new Intent("other_sms_action_dizo");
                            intent.setPackage(getPackageName());
                            intent.putExtra("other_push_content_dizo", receivedContent);
                            sendBroadcast(intent);
                        }
                    }
                } else {
                    // Any app the older scheme does not name is passed to the fallback lookup.
                    status = false;
                }
            } else {
                // In the newer scheme, QQ and WeChat keep their own actions and get no name
                // prefix.
                if (packageName.equals("com.tencent.mobileqq") || packageName.equals("com.tencent.mm")) {  // 微信 qq
                    if (!getSwitchStatus(packageName)) {
                        status = false;
                    } else {
                        if (!TextUtils.isEmpty(receivedContent)) {
                            receivedContent = EmojiUtil.getInstance().filterEmoji(receivedContent);
                            // One intent is filled in for either app, so the shared setPackage and
                            // sendBroadcast calls below serve both.
                            Intent intent = new Intent();
                            if (packageName.equals("com.tencent.mobileqq")) {
                                SPUtil.getInstance().setQqContent(receivedContent);
                                intent.putExtra("qq_push_content_dizo", receivedContent);
                                intent.setAction("qq_sms_action_dizo");
                            } else {
                                SPUtil.getInstance().setWechatContent(receivedContent);
                                intent.putExtra("wechat_push_content_dizo", receivedContent);
                                intent.setAction("wechat_sms_action_dizo");
                            }
                            intent.setPackage(getPackageName());
                            sendBroadcast(intent);
                        }
                    }
                } else if (packageName.equals("com.facebook.katana") || packageName.equals("com.facebook.orca") ||
                        packageName.equals("com.twitter.android") || packageName.equals("jp.naver.line.android")
                        || ("com.skype.rover || com.skype.raider || com.skype.insiders").contains(packageName) ||
                        packageName.equals("com.google.android.talk") ||

                        packageName.equals("com.linkedin.android") || packageName.equals("com.instagram.android") || packageName.equals("com.viber.voip") ||
                        packageName.equals("com.kakao.talk") || packageName.equals("com.vkontakte.android") || packageName.equals("com.snapchat.android") ||
                        packageName.equals("com.google.android.apps.plus") || packageName.equals("com.google.android.gm") || packageName.equals("com.yahoo.mobile.client.android.flickr") ||
                        packageName.equals("com.tumblr") || packageName.equals("com.pinterest") || packageName.equals("com.google.android.youtube")
                        || (packageName.equals("org.telegram.messenger") && GetFunctionList.isSupportFunction_Fifth(1 << 11))
                        || (packageName.equals("com.truecaller") && GetFunctionList.isSupportFunction_Fifth(1 << 11))
                        || (packageName.equals("net.one97.paytm") && GetFunctionList.isSupportFunction_Fifth(1 << 11))
                        || (packageName.equals("com.zing.zalo") && GetFunctionList.isSupportFunction_Fifth(1 << 11))
                        || (packageName.equals("com.imo.android.imoim") && GetFunctionList.isSupportFunction_Fifth(1 << 11))
                        || (packageName.equals("com.microsoft.teams") && GetFunctionList.isSupportFunction_Fifth(1 << 11))) {

                    // The condition above covers the older-scheme apps and more besides. Its last
                    // six packages, Telegram through Teams, count only when fifth-list bit 11 is
                    // set; otherwise they reach the else and the fallback lookup.
                    if (!getSwitchStatus(packageName)) {
                        status = false;
                    } else {
                        LogPush.i("支持国外更多消息推送开关，内容receivedContent=" + receivedContent);
                        if (!TextUtils.isEmpty(receivedContent)) {
                            receivedContent = EmojiUtil.getInstance().filterEmoji(receivedContent);
                            SPUtil.getInstance().setOtherAppContent(receivedContent);
                            // No name prefix here; the source app travels as an integer from
                            // getAppType under all_app_sms_type_key, so com.instagram.android
                            // sends 13.
                            Intent intent = new Intent("all_app_sms_action_dizo");
                            intent.setPackage(getPackageName());
                            intent.putExtra("all_app_sms_type_key", getAppType(packageName));
                            intent.putExtra("other_push_content_dizo", receivedContent);
                            sendBroadcast(intent);
                        }
                    }
                } else if (packageName.equals("com.whatsapp")) {
                    // Uses the same timing fields as the older scheme, so the one-second throttle
                    // holds across both schemes.
                    whatsAppBeginTime = System.currentTimeMillis();
                    if (!getSwitchStatus(packageName)) {
                        status = false;
                    } else {
                        if ((whatsAppBeginTime - lastWhatsAppBeginTime < 1000L)) { //两条消息时间间隔小于1秒丢失
                            LogPush.i("两条消息时间间隔小于1秒钟");
                            return;
                        }
                        lastWhatsAppBeginTime = whatsAppBeginTime;
                        // Emoji are removed before the emptiness check, as in the older WhatsApp
                        // branch, but no app name is added.
                        receivedContent = EmojiUtil.getInstance().filterEmoji(receivedContent);
                        LogPush.i("过滤掉Emoji =" + receivedContent);
                        if (!TextUtils.isEmpty(receivedContent)) {
                            SPUtil.getInstance().setOtherAppContent(receivedContent);
                            LogPush.i("发送广播推送");
                            Intent intent = new Intent("all_app_sms_action_dizo");
                            intent.setPackage(getPackageName());
                            // For this branch getAppType returns 7.
                            intent.putExtra("all_app_sms_type_key", getAppType(packageName));
                            intent.putExtra("other_push_content_dizo", receivedContent);
                            sendBroadcast(intent);
                        }
                    }
                } else {
                    // Unrouted apps in the newer scheme are also passed to the fallback lookup.
                    status = false;
                }

            }
            // Logs the inverse of status, which tells whether the fallback lookup runs.
            LogPush.i("isContinue =" + !status);
            // 开关关闭或未单独处理的应用，交给第三方应用检测
            if (!status) {
                LogPush.i("isPackageNameExit =" + packageName);
                if (TextUtils.isEmpty(packageName)) {
                    return;
                }
                // receivedContent is still the raw joined text here, because it is only changed in
                // branches where the switch is on and status stays true.
                isPackageNameExit2(packageName, receivedContent);
            }
        } else if (!TextUtils.isEmpty(packageName)) {
            // Reached when isContinuePush refused the package; the body has not been changed by
            // either scheme.
            isPackageNameExit2(packageName, receivedContent);
        }
    }

    @Override
    public void onInterrupt() {
        // Only logs; no state is reset.
        LogPush.i("---> onInterrupt");
    }

    // 服务连接时调用
    @Override
    public void onServiceConnected() {
        // Sets the two singletons that onAccessibilityEvent and its helpers use; until this runs,
        // mSPUtil and mySQLOperate are null.
        LogPush.i("---> onServiceConnected");
        mSPUtil = SPUtil.getInstance();
        mySQLOperate = UTESQLOperate.getInstance(getApplicationContext());
    }

    // 服务断开时调用
    @Override
    public boolean onUnbind(Intent intent) {
        // Logs and returns whatever the superclass returns.
        LogPush.i("---> onUnbind");
        return super.onUnbind(intent);
    }

    // 其他应用采用服务直接判断是否其中一个
    private void isPackageNameExit2(String packageName, String receivedContent) {
        // 如果当前配置允许  消息推送功能
        boolean pushMessageDisplay = GetFunctionList.isSupportFunction_Fifth((1 << 11));
        // Fallback for events neither scheme forwarded. When fifth-list bit 11 is set, the
        // other-apps display bit (bit 4, value 16) must also be on. After that, the package must
        // be found by mySQLOperate before the body is sent.
        LogPush.i("GF pushMessageDispaly =" + pushMessageDisplay);
        if (pushMessageDisplay) {
            boolean pushMessageDisplay1 = PushMessageUtil.isPushMessageDisplay1((1 << 4));
            LogPush.i("GF other =" + pushMessageDisplay1);
            if (!pushMessageDisplay1){
                return;
            }
        }
        // The lookup result is kept in the otherRemind field and read only on the lines just
        // below.
        otherRemind = mySQLOperate.isPackageNameExit(packageName);
        LogPush.i("isPackageNameExit2 otherRemind =" + otherRemind);
        if (otherRemind) {
            String sockName = PhoneInstallApp.getInstance().getAppName(packageName);
            // Same prefix format as the older scheme: name N and text T give NT.
            receivedContent = sockName + receivedContent;
            if (!TextUtils.isEmpty(receivedContent)) {
                receivedContent = EmojiUtil.getInstance().filterEmoji(receivedContent);
                SPUtil.getInstance().setOtherAppContent(receivedContent);
                LogPush.i("有更多推送  body =" + receivedContent);
                // Always sends the older other-app action, even when the newer all-app scheme is
                // active, so no type code is attached.
                Intent intent = new Intent("other_sms_action_dizo");
                intent.setPackage(getPackageName());
                intent.putExtra("other_push_content_dizo", receivedContent);
                sendBroadcast(intent);
            }
        } else {
            // The package is not recorded, so the event is dropped with only a log line.
            LogPush.i("没有更多推送");
        }
    }

    /**
     * 判断包名对应的推送开关是否是开启状态
     */
    private boolean getSwitchStatus(String packageName) {
        // Reads one stored per-app switch through mSPUtil. Any package not listed returns false,
        // which callers treat as switch off and send to the fallback lookup; the Skype test is the
        // same substring match used in onAccessibilityEvent.
        if (packageName.equals("com.linkedin.android"))
            return mSPUtil.getLinkedinRemindSwitch();
        else if (packageName.equals("com.instagram.android"))
            return mSPUtil.getInstagramRemindSwitch();
        else if (packageName.equals("com.viber.voip"))
            return mSPUtil.getViberRemindSwitch();
        else if (packageName.equals("com.kakao.talk"))
            return mSPUtil.getKakaoTalkRemindSwitch();
        else if (packageName.equals("com.vkontakte.android"))
            return mSPUtil.getVkontakteRemindSwitch();
        else if (packageName.equals("com.snapchat.android"))
            return mSPUtil.getSnapchatRemindSwitch();
        else if (packageName.equals("com.google.android.apps.plus"))
            return mSPUtil.getGooglePlusRemindSwitch();
        else if (packageName.equals("com.google.android.gm"))
            return mSPUtil.getGmailRemindSwitch();
        else if (packageName.equals("com.tencent.mobileqq"))
            return mSPUtil.getQQRemindSwitch();
        else if (packageName.equals("com.tencent.mm"))
            return mSPUtil.getWechatRemindSwitch();
        else if (packageName.equals("com.facebook.katana"))
            return mSPUtil.getFacebookRemindSwitch();
        else if (packageName.equals("com.facebook.orca"))
            return mSPUtil.getFacebookMessengerRemindSwitch();
        else if (packageName.equals("com.twitter.android"))
            return mSPUtil.getTwitterRemindSwitch();
        else if (packageName.equals("com.whatsapp"))
            return mSPUtil.getWhatsappRemindSwitch();
        else if (packageName.equals("jp.naver.line.android"))
            return mSPUtil.getLineRemindSwitch();
        else if (("com.skype.rover || com.skype.raider || com.skype.insiders").contains(packageName))
            return mSPUtil.getSkypeRemindSwitch();
        else if (packageName.equals("com.google.android.talk"))
            return mSPUtil.getHangoutsRemindSwitch();
        else if (packageName.equals("com.yahoo.mobile.client.android.flickr"))
            return mSPUtil.getFlickrRemindSwitch();
        else if (packageName.equals("com.tumblr"))
            return mSPUtil.getTumblrRemindSwitch();
        else if (packageName.equals("com.pinterest"))
            return mSPUtil.getPinterestRemindSwitch();
        else if (packageName.equals("com.google.android.youtube"))
            return mSPUtil.getYoutubeRemindSwitch();
        else if (packageName.equals("org.telegram.messenger"))
            return mSPUtil.getTelegramRemindSwitch();
        else if (packageName.equals("com.truecaller"))
            return mSPUtil.getTruecallerRemindSwitch();
        else if (packageName.equals("net.one97.paytm"))
            return mSPUtil.getPaytmRemindSwitch();
        else if (packageName.equals("com.zing.zalo"))
            return mSPUtil.getZaloRemindSwitch();
        else if (packageName.equals("com.imo.android.imoim"))
            return mSPUtil.getImoRemindSwitch();
        else if (packageName.equals("com.microsoft.teams"))
            return mSPUtil.getMicrosoftTeamsRemindSwitch();
        else
            return false;
    }

    /**
     * Maps a package to the integer sent under all_app_sms_type_key. Tests run in order and the
     * first match wins, so com.whatsapp gives 7, com.microsoft.teams gives 29, and any unmatched
     * package gives 4.
     */
    private int getAppType(String packageName) {
        if (packageName.equals("com.tencent.mobileqq")) {
            return 1;   // qq
        } else if (packageName.equals("com.tencent.mm")) {
            return 2;   // wechat
        } else if (packageName.equals("com.facebook.katana")) {
            return 5;
        } else if (packageName.equals("com.twitter.android")) {
            return 6;
        } else if (packageName.equals("com.whatsapp")) {
            return 7;
        } else if (("com.skype.rover || com.skype.raider || com.skype.insiders").contains(packageName)) { // skype
            return 8;
        } else if (packageName.equals("com.facebook.orca")) {  // com.facebook.orca Facebook Messenger
            return 9;
        } else if (packageName.equals("com.google.android.talk")) {  // com.google.android.talk Hangouts
            return 10;
        } else if (packageName.equals("jp.naver.line.android")) {  // LINE
            return 11;
        } else if (packageName.equals("com.linkedin.android")) {  // LinkedIn
            return 12;
        } else if (packageName.equals("com.instagram.android")) {  // Instagram
            return 13;
        } else if (packageName.equals("com.viber.voip")) {  // Viber
            return 14;
        } else if (packageName.equals("com.kakao.talk")) {  // KakaoTalk
            return 15;
        } else if (packageName.equals("com.vkontakte.android")) {  // VKontakte
            return 16;
        } else if (packageName.equals("com.snapchat.android")) {  // Snapchat
            return 17;
        } else if (packageName.equals("com.google.android.apps.plus")) {  // Google+
            return 18;
        } else if (packageName.equals("com.google.android.gm")) {  // Gmail
            return 19;
        } else if (packageName.equals("com.yahoo.mobile.client.android.flickr")) {  // Flickr
            return 20;
        } else if (packageName.equals("com.tumblr")) {  // Tumblr
            return 21;
        } else if (packageName.equals("com.pinterest")) {  // Pinterest
            return 22;
        } else if (packageName.equals("com.google.android.youtube")) {  // Youtube
            return 23;
        } else if (packageName.equals("org.telegram.messenger")) {  // 电报
            return 24;
        } else if (packageName.equals("com.truecaller")) {  // Truecaller
            return 25;
        } else if (packageName.equals("net.one97.paytm")) {  // Paytm
            return 26;
        } else if (packageName.equals("com.zing.zalo")) {  // Zalo
            return 27;
        } else if (packageName.equals("com.imo.android.imoim")) {  // imo
            return 28;
        } else if (packageName.equals("com.microsoft.teams")) {  // microsoft Teams
            return 29;
        } else {    // 其他应用
            // Code for any package not matched above.
            return 4;
        }
    }


    /*
     * 支持第五版功能列表的手环，按各应用的推送开关决定是否继续推送
     */
    private boolean isContinuePush(String packageName) {
        // Defaults to true, so on devices without fifth-list bit 11 every package goes on to the
        // routing schemes.
        boolean isContinue = true;
        // With that bit set, each package is mapped to one display bit. Apps up to YouTube are
        // checked through isPushMessageDisplay1 with bits 1 to 23 (com.whatsapp tests bit 7, value
        // 128), and the six newer apps through isPushMessageDisplay2 starting at bit 0.
        if (GetFunctionList.isSupportFunction_Fifth((1 << 11))) {
            switch (packageName) {
                case "com.tencent.mm":
                    isContinue = PushMessageUtil.isPushMessageDisplay1((1 << 2));
                    break;
                case "com.tencent.mobileqq":
                    isContinue = PushMessageUtil.isPushMessageDisplay1((1 << 1));
                    break;
                case "com.whatsapp":
                    isContinue = PushMessageUtil.isPushMessageDisplay1((1 << 7));
                    break;
                case "com.facebook.katana":
                    isContinue = PushMessageUtil.isPushMessageDisplay1((1 << 5));
                    break;
                case "com.twitter.android":
                    isContinue = PushMessageUtil.isPushMessageDisplay1((1 << 6));
                    break;
                case "com.facebook.orca":
                    isContinue = PushMessageUtil.isPushMessageDisplay1((1 << 8));
                    break;
                case "jp.naver.line.android":
                    isContinue = PushMessageUtil.isPushMessageDisplay1((1 << 9));
                    break;
                case "com.google.android.talk":
                    // Hangouts uses display bit 11, which is separate from the function-list bit
                    // 11 tested above.
                    isContinue = PushMessageUtil.isPushMessageDisplay1((1 << 11));
                    break;
                // The three Skype packages share bit 10; the switch needs an exact match here,
                // unlike the substring test used elsewhere.
                case "com.skype.rover":
                case "com.skype.raider":
                case "com.skype.insiders":
                    isContinue = PushMessageUtil.isPushMessageDisplay1((1 << 10));
                    break;
                case "com.linkedin.android":
                    isContinue = PushMessageUtil.isPushMessageDisplay1((1 << 12));
                    break;
                case "com.instagram.android":
                    isContinue = PushMessageUtil.isPushMessageDisplay1((1 << 13));
                    break;
                case "com.viber.voip":
                    isContinue = PushMessageUtil.isPushMessageDisplay1((1 << 14));
                    break;
                case "com.kakao.talk":
                    isContinue = PushMessageUtil.isPushMessageDisplay1((1 << 15));
                    break;
                case "com.vkontakte.android":
                    isContinue = PushMessageUtil.isPushMessageDisplay1((1 << 16));
                    break;
                case "com.snapchat.android":
                    isContinue = PushMessageUtil.isPushMessageDisplay1((1 << 17));
                    break;
                case "com.google.android.apps.plus":
                    isContinue = PushMessageUtil.isPushMessageDisplay1((1 << 18));
                    break;
                case "com.google.android.gm":
                    isContinue = PushMessageUtil.isPushMessageDisplay1((1 << 19));
                    break;
                case "com.yahoo.mobile.client.android.flickr":
                    isContinue = PushMessageUtil.isPushMessageDisplay1((1 << 20));
                    break;
                case "com.tumblr":
                    isContinue = PushMessageUtil.isPushMessageDisplay1((1 << 21));
                    break;
                case "com.pinterest":
                    isContinue = PushMessageUtil.isPushMessageDisplay1((1 << 22));
                    break;
                case "com.google.android.youtube":
                    isContinue = PushMessageUtil.isPushMessageDisplay1((1 << 23));
                    break;
                case "org.telegram.messenger":
                    // Telegram through Teams use bits 0 to 5 of the second display set, in that
                    // order.
                    isContinue = PushMessageUtil.isPushMessageDisplay2((1 << 0));
                    break;
                case "com.truecaller":
                    isContinue = PushMessageUtil.isPushMessageDisplay2((1 << 1));
                    break;
                case "net.one97.paytm":
                    isContinue = PushMessageUtil.isPushMessageDisplay2((1 << 2));
                    break;
                case "com.zing.zalo":
                    isContinue = PushMessageUtil.isPushMessageDisplay2((1 << 3));
                    break;
                case "com.imo.android.imoim":
                    isContinue = PushMessageUtil.isPushMessageDisplay2((1 << 4));
                    break;
                case "com.microsoft.teams":
                    isContinue = PushMessageUtil.isPushMessageDisplay2((1 << 5));
                    break;
                default:
                    // Unlisted packages return false, which sends them to isPackageNameExit2,
                    // where bit 4 of the first display set and a database match are still
                    // required.
                    isContinue = false;
                    break;
            }
        }
        return isContinue;
    }

}
