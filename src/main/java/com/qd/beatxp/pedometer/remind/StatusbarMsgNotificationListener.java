/*
 * Listens for posted status-bar notifications and rebroadcasts a cleaned message body inside this
 * app as one of several *_sms_action_dizo intents. It only does so when message do-not-disturb is
 * off, system do-not-disturb is off, the stored BLE connection status is true and
 * GlobalVariable.IS_MESSAGE_PUSH_FINISH_FLAG is set. onNotificationPosted drops quick repeats and
 * routes com.tencent.mobileqq, com.tencent.mm and a fixed list of other packages through their
 * per-app switches in getSwitchStatus and the feature checks in isContinuePush. Packages that no
 * switch accepts go to isPackageNameExit2, which consults a per-package lookup in UTESQLOperate.
 * Notifications from com.whatsapp and com.viber.voip are queued in msgInfoList and handled 300 ms
 * after the newest one by whatsAppRunnable or viberRunnable on mHandler. onCreate must run before
 * any callback because it sets mSPUtil and mySQLOperate, and onBind creates mHandler.
 */
package com.qd.beatxp.pedometer.remind;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.qd.beatxp.pedometer.sdk.MusicControl;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.dizo.utils.PhoneInstallApp;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogMusic;
import com.yc.pedometer.log.LogPush;
import com.yc.pedometer.utils.EmojiUtil;
import com.yc.pedometer.utils.IsDoNotDisturb;
import com.yc.pedometer.utils.NotificationEnabledUtils;
import com.yc.pedometer.utils.PushMessageUtil;
import com.yc.pedometer.utils.SPUtil;

import java.util.ArrayList;

/**
 * As a NotificationListenerService it is bound by the system and receives onNotificationPosted
 * only once the user has granted notification access, so every field below lives as long as that
 * bound instance.
 */
public class StatusbarMsgNotificationListener extends NotificationListenerService {
    /**
     * whatsAppBeginTime and lastWhatsAppBeginTime form a 1000 ms throttle shared by every
     * com.whatsapp forwarding path, including isPackageNameExit2 and whatsAppRunnable; beginTime
     * and lastBeginTime feed the 200 ms repeat check in onNotificationPosted.
     */
    private long whatsAppBeginTime = 0, lastWhatsAppBeginTime = 0, beginTime = 0, lastBeginTime = 0;
    /**
     * content and packName hold the current notification's joined title:text string and package;
     * the last* copies move forward only after a notification passes the repeat check, so they
     * describe the last accepted notification outside the two queued packages.
     */
    private String content = "", lastContent = "", packName = "", lastPackName = "";
    /**
     * Assigned in onBind rather than onCreate; the com.whatsapp and com.viber.voip branches post
     * to it, so they depend on the service having been bound first.
     */
    private Handler mHandler;
    /**
     * Sequence number stamped on each queued MsgInfo; it starts at 0, grows by one per queued
     * entry and is set back to 0 by whichever runnable finishes a batch.
     */
    private int id = 0;
    /**
     * Entries gathered during one 300 ms burst; the runnables read from it and then replace it
     * with a new list instead of clearing it.
     */
    private ArrayList<MsgInfo> msgInfoList = new ArrayList<>();
    private SPUtil mSPUtil;
    /**
     * Used only in isPackageNameExit2, where isPackageNameExit on this object decides whether a
     * package that no switch accepted still gets the other_sms_action_dizo broadcast.
     */
    private UTESQLOperate mySQLOperate;

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        // mSPUtil is set in onCreate, so this read relies on onCreate having run; the value only
        // matters past the two queued-package branches, which return before using it.
        boolean isMessageDoNotDisturb = mSPUtil.getDoNotDisturbMessageSwitch();
        LogPush.i(("onNotificationPosted notification =" + notification) + ",PackageName=" + sbn.getPackageName());
        Bundle bundle = notification.extras;
        LogPush.i("onNotificationPosted bundle1=" + bundle);
        // These keys are the platform values behind Notification.EXTRA_TITLE and
        // Notification.EXTRA_TEXT; either may be absent, and the null checks just below turn a
        // missing value into an empty string.
        CharSequence msgTitle = bundle.getCharSequence("android.title");
        CharSequence msgText = bundle.getCharSequence("android.text");
        LogPush.i(("msgTitle=" + msgTitle) + ",msgText=" + msgText);

        String title = msgTitle != null ? msgTitle.toString() : "";
        String text = msgText != null ? msgText.toString() : "";
        // content1 is the ticker text and content2 joins title and text with a colon. Example:
        // title "Bob" and text "hi" give "Bob:hi"; text alone gives ":hi"; both empty give "" even
        // when a ticker exists.
        String content1 = !TextUtils.isEmpty(notification.tickerText) ? notification.tickerText.toString() : "";
        String content2 = (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) ? "" : (title + ":") + text;
        LogPush.i(((("onNotificationPosted EXTRA_TITLE=" + title) + ",EXTRA_TEXT=") + text) + ",PackageName=" + sbn.getPackageName());
        LogPush.i(("onNotificationPosted content1=" + content1) + ",content2=" + content2);

        // The current time, content2 and package go into fields before any filtering so the
        // comparisons below can use them; they are copied into the last* fields only once the
        // notification is accepted.
        beginTime = System.currentTimeMillis();
        this.content = content2;
        packName = sbn.getPackageName();

        // A notification is dropped only when all three checks match the last accepted one.
        // Example: "Bob:hi" from one package at t=1000 is accepted; the same at t=1150 gives 150 <
        // 200 and is dropped without moving lastBeginTime, so a third copy at t=1300 is 300 ms
        // after 1000 and passes.
        boolean isMsgTooFast = beginTime - lastBeginTime < 200;  //短时间内连续来的
        boolean isContentSame = this.content.equals(lastContent);
        boolean isPackNameSame = packName.equals(lastPackName);
        LogPush.i(((((("content=" + this.content) + ",lastContent=") + lastContent) + ",packName=") + packName) + ",lastPackName=" + lastPackName + ",beginTime=" + beginTime + ",lastBeginTime=" + lastBeginTime);
        LogPush.i(("isMsgTooFast=" + isMsgTooFast) + ",isContentSame=" + isContentSame + ",isPackNameSame=" + isPackNameSame);
        //WhatsApp单独处理
        if (packName.equals("com.whatsapp")) {
            // A com.whatsapp notification whose ticker equals exactly this literal is discarded
            // here, before it is queued, so whatsAppRunnable never sees it.
            if (!TextUtils.isEmpty(content1) && content1.equals("WhatsApp")) {
                LogPush.i("whatsApp消息 过滤掉这条消息。onNotificationPosted EXTRA_TITLE=WhatsApp,EXTRA_TEXT=检查新消息,PackageName=com.whatsapp");
                return;
            }
            // Each com.whatsapp notification is queued with both content variants, its toString()
            // text, which the runnable later searches for channel names, and the package. This
            // branch returns before the repeat check and never updates the last* fields.
            MsgInfo msgInfo = new MsgInfo(id, content1, this.content, notification.toString(), packName);
            id++;
            msgInfoList.add(msgInfo);

            //300毫秒内连续来的消息合并处理
            if (whatsAppRunnable != null) {
                // Debounce: cancelling and reposting keeps a single pending run 300 ms past the
                // newest notification. Example: posts at t=0, 100 and 250 lead to one run at t=550
                // that sees three entries. The runnable field is filled when the instance is
                // built, so this block runs on every call.
                mHandler.removeCallbacks(whatsAppRunnable);
                mHandler.postDelayed(whatsAppRunnable, 300);
                LogPush.i("whatsApp消息 放到其他地方处理");
            }
            return;
        } else if (packName.equals("com.viber.voip")) {
            // Filtering happens before queuing. getChannelId exists only from API 26, so on API 26
            // and above a notification on channel "system_1" is dropped, and on older releases one
            // with the legacy priority 0 is dropped.
            int priority = notification.priority;
            String channelId = "";
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                channelId = notification.getChannelId();
            }

            LogPush.i("priority =" + priority + ",channelId=" + channelId);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                if (!TextUtils.isEmpty(channelId) && channelId.equals("system_1")) {
                    LogPush.i("VIBER  return 1");
                    return;
                }
            } else {
                if (priority == 0) {
                    LogPush.i("VIBER  return 0");
                    return;
                }
            }
            // Accepted com.viber.voip notifications are queued the same way and debounced onto
            // viberRunnable; like the com.whatsapp branch, this one skips the repeat check.
            MsgInfo msgInfo = new MsgInfo(id, content1, this.content, notification.toString(), packName);
            id++;
            msgInfoList.add(msgInfo);
            //300毫秒内连续来的消息合并处理
            if (viberRunnable != null) {
                mHandler.removeCallbacks(viberRunnable);
                mHandler.postDelayed(viberRunnable, 300);
                LogPush.i("Viber消息 放到其他地方处理");
            }
            return;
        }

        if (isMsgTooFast && isContentSame && isPackNameSame) {
            LogPush.i("---> Notification 同样的消息 短时间内连续来 return");
            return;
        }
        // Only notifications that got past the repeat check move the baseline forward, which is
        // what lets the third copy in the example above through.
        lastBeginTime = beginTime;
        lastContent = content;
        lastPackName = packName;

        LogPush.i("---> isMessageDoNotDisturb = " + isMessageDoNotDisturb + "  IsDoNotDisturbisDoNotDisturbMode = " + IsDoNotDisturb.isDoNotDisturbMode() + "  bleConnectStatus = " + SPUtil.getInstance().getBleConnectStatus() + "  IS_MESSAGE_PUSH_FINISH_FLAG = " + GlobalVariable.IS_MESSAGE_PUSH_FINISH_FLAG);
        // All four conditions must hold or the notification is ignored without any fallback:
        // message do-not-disturb off, system do-not-disturb off, stored BLE connection status true
        // and the push-finished flag set.
        if (notification != null && !isMessageDoNotDisturb && !IsDoNotDisturb.isDoNotDisturbMode() && SPUtil.getInstance().getBleConnectStatus() && GlobalVariable.IS_MESSAGE_PUSH_FINISH_FLAG) {
            // At least one of ticker, title or text must be non-empty; a notification with all
            // three empty only produces a log line.
            if (!TextUtils.isEmpty(content1) || !TextUtils.isEmpty(title) || !TextUtils.isEmpty(text)) {
                String packageName = sbn.getPackageName();
                //适合推送更多应用推送消息类型
                boolean isSupportToMorePush = GetFunctionList.isSupportFunction_Third(2048);
                boolean other = false;
                // body prefers the joined title:text and uses the ticker only when title and text
                // are both empty. Example: empty title and text with ticker "New message" give
                // "New message"; title "Bob" and text "hi" give "Bob:hi" whatever the ticker says.
                String body = (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) ? !TextUtils.isEmpty(content1) ? content1 : "" : content2;
                // isContinuePush returns true for every package when isSupportFunction_Fifth(2048)
                // is false; when it is true only packages whose display bit is set pass. A package
                // that fails skips the switch-based routing and goes straight to
                // isPackageNameExit2.
                boolean isContinue = isContinuePush(packageName);
                if (!isContinue) {
                    LogPush.i("isContinuePush(packageName) =" + isContinuePush(packageName));
                    if (!TextUtils.isEmpty(packageName)) {
                        isPackageNameExit2(packageName, body);
                    }
                    return;
                }

                if (isSupportToMorePush) {
                    // com.tencent.mobileqq and com.tencent.mm take the priority-based path in the
                    // else branch; every other package is compared against the fixed list below.
                    if (!(packageName.equals("com.tencent.mobileqq") || packageName.equals("com.tencent.mm"))) {
                        if (packageName.equals("com.whatsapp")) {  //whatsApp单独处理
                            whatsAppBeginTime = System.currentTimeMillis();
                            other = getSwitchStatus(packageName);
                            if (other) {
                                if (whatsAppBeginTime - lastWhatsAppBeginTime < 1000) {
                                    LogPush.i("两条消息时间间隔小于1秒钟");
                                    return;
                                } else {
                                    lastWhatsAppBeginTime = whatsAppBeginTime;
                                }

                                if (notification.toString().contains("channel=chat_history_backup")) {
                                    LogPush.i("notification 正在备份-过滤");
                                    return;
                                }
                                LogPush.i("whatsapp来的内容，内容body=" + body);

                                if (!TextUtils.isEmpty(body)) {
                                    body = EmojiUtil.getInstance().filterEmoji(body);
                                    LogPush.i("过滤掉Emoji =" + body);
                                    SPUtil.getInstance().setOtherAppContent(body);
                                    LogPush.i("发送广播推送");
                                    Intent intent = new Intent("all_app_sms_action_dizo");
                                    intent.putExtra("all_app_sms_type_key", getAppType(packageName));
                                    intent.putExtra("other_push_content_dizo", body);
                                    sendAppBroadcast(intent);
                                }
                            }
                        } else if (packageName.equals("com.facebook.katana") || packageName.equals("com.google.android.apps.messaging") || packageName.equals("com.facebook.orca") || packageName.equals("com.twitter.android") || packageName.equals("jp.naver.line.android") || ("com.skype.rover || com.skype.raider || com.skype.insiders".contains(packageName)) || packageName.equals("com.google.android.talk") || packageName.equals("com.linkedin.android") || packageName.equals("com.instagram.android") || packageName.equals("com.viber.voip") || packageName.equals("com.kakao.talk") || packageName.equals("com.vkontakte.android") || packageName.equals("com.snapchat.android") || packageName.equals("com.google.android.apps.plus") || packageName.equals("com.google.android.gm") || packageName.equals("com.yahoo.mobile.client.android.flickr") || packageName.equals("com.tumblr") || packageName.equals("com.pinterest") || packageName.equals("com.google.android.youtube") || (packageName.equals("org.telegram.messenger") && GetFunctionList.isSupportFunction_Fifth(2048)) || (packageName.equals("com.truecaller") && GetFunctionList.isSupportFunction_Fifth(2048)) || (packageName.equals("net.one97.paytm") && GetFunctionList.isSupportFunction_Fifth(2048)) || (packageName.equals("com.zing.zalo") && GetFunctionList.isSupportFunction_Fifth(2048)) || (packageName.equals("com.imo.android.imoim") && GetFunctionList.isSupportFunction_Fifth(2048))  || (packageName.equals("com.microsoft.teams") && GetFunctionList.isSupportFunction_Fifth(2048))) {
                            // Six of the listed packages are accepted only when
                            // isSupportFunction_Fifth(2048) is also true. A package outside the
                            // list leaves other false, so it falls through to the fallback at the
                            // end. The priority and channel filters below run before the switch is
                            // read.
                            int priority = notification.priority;
                            String channelId = "";
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                channelId = notification.getChannelId();
                            }
                            LogPush.i("priority =" + priority + ",channelId=" + channelId);

                            if (packageName.equals("com.viber.voip")) {
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                    if (!TextUtils.isEmpty(channelId) && channelId.equals("system_1")) {
                                        LogPush.i("VIBER  return 1");
                                        return;
                                    }
                                } else {
                                    if (priority == 0) {
                                        LogPush.i("VIBER  return 0");
                                        return;
                                    }
                                }
                            }

                            // com.facebook.orca notifications at priority -2, the platform's
                            // PRIORITY_MIN, are dropped here before their switch is consulted.
                            if (packageName.equals("com.facebook.orca")) {
                                if (priority == -2) {
                                    LogPush.i("MESSENGER  return -2");
                                    return;
                                }
                            }

                            // com.snapchat.android needs a priority of at least 1, and on API 26
                            // and above a priority-1 notification on channel general_group_silent
                            // is dropped too. Example: priority 0 is dropped, priority 1 on
                            // another channel passes, and priority 2 passes on any channel.
                            if (packageName.equals("com.snapchat.android")) {
                                if (priority < 1) {
                                    LogPush.i("SNAPCHAT  return <1");
                                    return;
                                } else {
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                        if (!TextUtils.isEmpty(channelId) && channelId.equals("general_group_silent") && priority == 1) {
                                            LogPush.i(" SNAPCHAT return 1");
                                            return;
                                        }
                                    }
                                }
                            }

                            // other records whether the per-app switch accepted the package; it
                            // stays true even when body is empty and nothing is broadcast, which
                            // also keeps the fallback below from running.
                            other = getSwitchStatus(packageName);
                            if (other) {
                                LogPush.i("支持国外更多消息推送开关，内容body=" + body);

                                if (!TextUtils.isEmpty(body)) {
                                    // Emoji are stripped before the body is stored with
                                    // setOtherAppContent and broadcast; the intent carries the
                                    // body in other_push_content_dizo and the package code in
                                    // all_app_sms_type_key.
                                    body = EmojiUtil.getInstance().filterEmoji(body);
                                    SPUtil.getInstance().setOtherAppContent(body);
                                    Intent intent = new Intent("all_app_sms_action_dizo");
                                    intent.putExtra("all_app_sms_type_key", getAppType(packageName));
                                    intent.putExtra("other_push_content_dizo", body);
                                    sendAppBroadcast(intent);
                                }
                            }
                        }
                    } else {
                        // other is true when the switch is on or the priority lies outside 0..1,
                        // but a broadcast also needs priority 0 or 1. Example: priority 1 with the
                        // switch on broadcasts; priority 1 with the switch off leaves other false,
                        // so isPackageNameExit2 runs; priority 2 makes other true, so neither
                        // happens.
                        int priority = notification.priority;
                        //只有开关关闭且优先级为0或1的消息才转到其他推送
                        other = getSwitchStatus(packageName) || !(priority == 0 || priority == 1);
                        if (other && (priority == 0 || priority == 1)) {
                            LogPush.i("支持国外更多消息推送开关，内容body=" + body);

                            if (!TextUtils.isEmpty(body)) {
                                body = EmojiUtil.getInstance().filterEmoji(body);
                                // The wechat_push_content_dizo extra is added before the package
                                // test, so a com.tencent.mobileqq broadcast carries both that key
                                // and qq_push_content_dizo with the same body.
                                Intent intent = new Intent();
                                intent.putExtra("wechat_push_content_dizo", body);
                                if (packageName.equals("com.tencent.mobileqq")) {
                                    SPUtil.getInstance().setQqContent(body);
                                    intent.putExtra("qq_push_content_dizo", body);
                                    intent.setAction("qq_sms_action_dizo");
                                } else {
                                    SPUtil.getInstance().setWechatContent(body);
                                    intent.putExtra("wechat_push_content_dizo", body);
                                    intent.setAction("wechat_sms_action_dizo");
                                }
                                sendAppBroadcast(intent);
                            }
                        }
                    }
                } else {
                    // Without wider push support each package has its own branch:
                    // com.tencent.mobileqq and com.tencent.mm use the same priority rule as above
                    // with their own actions, and the rest send other_sms_action_dizo once their
                    // switch reads true.
                    if (packageName.equals("com.tencent.mobileqq")) {  //qq的单独处理
                        int priority = notification.priority;
                        //只有开关关闭且优先级为0或1的消息才转到其他推送
                        other = getSwitchStatus(packageName) || !(priority == 0 || priority == 1);
                        if (other) {
                            if (priority == 0 || priority == 1) {
                                LogPush.i("QQ来的信息，内容body=" + body);

                                if (!TextUtils.isEmpty(body)) {
                                    body = EmojiUtil.getInstance().filterEmoji(body);
                                    SPUtil.getInstance().setQqContent(body);
                                    Intent intent = new Intent("qq_sms_action_dizo");
                                    intent.putExtra("qq_push_content_dizo", body);
                                    sendAppBroadcast(intent);
                                }
                            }
                        }
                    } else if (packageName.equals("com.tencent.mm")) {
                        int priority = notification.priority;
                        //只有开关关闭且优先级为0或1的消息才转到其他推送
                        other = getSwitchStatus(packageName) || !(priority == 0 || priority == 1);
                        if (other) {
                            if (priority == 0 || priority == 1) {
                                LogPush.i("微信来的信息，内容body=" + body);

                                if (!TextUtils.isEmpty(body)) {
                                    body = EmojiUtil.getInstance().filterEmoji(body);
                                    SPUtil.getInstance().setWechatContent(body);
                                    Intent intent = new Intent("wechat_sms_action_dizo");
                                    intent.putExtra("wechat_push_content_dizo", body);
                                    sendAppBroadcast(intent);
                                }
                            }
                        }
                    } else if (packageName.equals("com.facebook.katana")) {
                        other = getSwitchStatus(packageName);
                        if (other) {
                            // The label from PhoneInstallApp is joined to the body with no
                            // separator added here, so a label "App" and body "Bob:hi" become
                            // "AppBob:hi" before emoji filtering.
                            body = PhoneInstallApp.getInstance().getAppName(packageName) + body;
                            LogPush.i("facebook来的内容，内容body=" + body);

                            if (!TextUtils.isEmpty(body)) {
                                body = EmojiUtil.getInstance().filterEmoji(body);
                                SPUtil.getInstance().setOtherAppContent(body);
                                Intent intent = new Intent("other_sms_action_dizo");
                                intent.putExtra("other_push_content_dizo", body);
                                sendAppBroadcast(intent);
                            }
                        }
                    } else if (packageName.equals("com.facebook.orca")) {
                        // Unlike the neighbouring branches, com.facebook.orca sends the body
                        // without the app label, and its priority -2 check only runs after its
                        // switch has read true.
                        other = getSwitchStatus(packageName);
                        if (other) {
                            LogPush.i("facebook messenger来的内容，内容body=" + body);
                            if (notification.priority == -2) {
                                LogPush.i("MESSENGER  return -2");
                                return;
                            }

                            if (!TextUtils.isEmpty(body)) {
                                body = EmojiUtil.getInstance().filterEmoji(body);
                                LogPush.i("facebook messenger来的内容，过滤后的body2=" + body);
                                SPUtil.getInstance().setOtherAppContent(body);
                                Intent intent = new Intent("other_sms_action_dizo");
                                intent.putExtra("other_push_content_dizo", body);
                                sendAppBroadcast(intent);
                            }
                        }
                    } else if (packageName.equals("com.twitter.android")) {
                        other = getSwitchStatus(packageName);
                        if (other) {
                            body = PhoneInstallApp.getInstance().getAppName(packageName) + body;
                            LogPush.i("twitter来的内容，内容body=" + body);

                            if (!TextUtils.isEmpty(body)) {
                                body = EmojiUtil.getInstance().filterEmoji(body);
                                SPUtil.getInstance().setOtherAppContent(body);
                                Intent intent = new Intent("other_sms_action_dizo");
                                intent.putExtra("other_push_content_dizo", body);
                                sendAppBroadcast(intent);
                            }
                        }
                    } else if (packageName.equals("com.whatsapp")) {  //whatsApp单独处理
                        whatsAppBeginTime = System.currentTimeMillis();
                        other = getSwitchStatus(packageName);
                        if (other) {
                            if (whatsAppBeginTime - lastWhatsAppBeginTime < 1000) {
                                LogPush.i("两条消息时间间隔小于1秒钟");
                                return;
                            } else {
                                lastWhatsAppBeginTime = whatsAppBeginTime;
                            }

                            LogPush.i("notification =" + notification.toString());
                            if (notification.toString().contains("channel=chat_history_backup")) {
                                LogPush.i("notification 正在备份-过滤");
                                return;
                            }
                            body = PhoneInstallApp.getInstance().getAppName(packageName) + body;
                            LogPush.i("whatsapp来的内容，内容body=" + body);

                            if (!TextUtils.isEmpty(body)) {
                                body = EmojiUtil.getInstance().filterEmoji(body);
                                LogPush.i("过滤掉Emoji =" + body);
                                SPUtil.getInstance().setOtherAppContent(body);
                                LogPush.i("发送广播推送");
                                Intent intent = new Intent("other_sms_action_dizo");
                                intent.putExtra("other_push_content_dizo", body);
                                sendAppBroadcast(intent);
                            }
                        }
                    } else if (packageName.equals("jp.naver.line.android")) {
                        other = getSwitchStatus(packageName);
                        if (other) {
                            body = PhoneInstallApp.getInstance().getAppName(packageName) + body;
                            LogPush.i("twitter来的内容，内容body=" + body);

                            if (!TextUtils.isEmpty(body)) {
                                body = EmojiUtil.getInstance().filterEmoji(body);
                                SPUtil.getInstance().setOtherAppContent(body);
                                Intent intent = new Intent("other_sms_action_dizo");
                                intent.putExtra("other_push_content_dizo", body);
                                sendAppBroadcast(intent);
                            }
                        }
                    } else if ("com.skype.rover || com.skype.raider || com.skype.insiders".contains(packageName)) {
                        // The three com.skype.* names are matched by searching one combined string
                        // with contains; the prepend, filter and broadcast steps are the same as
                        // in the branches above.
                        other = getSwitchStatus(packageName);
                        if (other) {
                            body = PhoneInstallApp.getInstance().getAppName(packageName) + body;
                            LogPush.i("skype 来的内容，内容body=" + body);

                            if (!TextUtils.isEmpty(body)) {
                                body = EmojiUtil.getInstance().filterEmoji(body);
                                SPUtil.getInstance().setOtherAppContent(body);
                                Intent intent = new Intent("other_sms_action_dizo");
                                intent.putExtra("other_push_content_dizo", body);
                                sendAppBroadcast(intent);
                            }
                        }
                    } else if (packageName.equals("com.google.android.talk")) {
                        other = getSwitchStatus(packageName);
                        if (other) {
                            body = PhoneInstallApp.getInstance().getAppName(packageName) + body;
                            LogPush.i("twitter来的内容，内容body=" + body);

                            if (!TextUtils.isEmpty(body)) {
                                body = EmojiUtil.getInstance().filterEmoji(body);
                                SPUtil.getInstance().setOtherAppContent(body);
                                Intent intent = new Intent("other_sms_action_dizo");
                                intent.putExtra("other_push_content_dizo", body);
                                sendAppBroadcast(intent);
                            }
                        }
                    }
                }
                // Whenever other stayed false, because no switch covers the package or its switch
                // is off, isPackageNameExit2 gets the final say; a return inside any branch above
                // skips this step.
                boolean isPackageNameExit = !other;
                LogPush.i("isContinue =" + isPackageNameExit);
                if (isPackageNameExit) {
                    LogPush.i("isPackageNameExit =" + packageName);
                    if (TextUtils.isEmpty(packageName)) {
                        return;
                    }
                    isPackageNameExit2(packageName, body);
                }
            } else {
                LogPush.i("---> GE 收到的消息内容为空");
            }
        }
    }

    /**
     * Fallback forwarder for packages no per-app switch accepted. When
     * isSupportFunction_Fifth(2048) is true, display bit 16 from PushMessageUtil must be set
     * first; then mySQLOperate must report the package. On success the app label is prepended to
     * body2, emoji are removed and the text is sent as other_sms_action_dizo; otherwise only a log
     * line is written.
     */
    private void isPackageNameExit2(String packageName, String body2) {
        boolean pushMessageDisplay = GetFunctionList.isSupportFunction_Fifth(2048);
        LogPush.i("GE pushMessageDispaly =" + pushMessageDisplay);
        if (pushMessageDisplay) {
            boolean other = PushMessageUtil.isPushMessageDisplay1(16);
            LogPush.i("GE other =" + other);
            if (!other) {
                return;
            }
        }
        boolean otherRemind = mySQLOperate.isPackageNameExit(packageName);
        LogPush.i("isPackageNameExit2 otherRemind =" + otherRemind);
        this.otherRemind = otherRemind;
        if (this.otherRemind) {
            String body = "";
            // com.whatsapp shares the 1000 ms throttle with the other paths through
            // lastWhatsAppBeginTime. Example: a fallback at t=5000 after a forward at t=4500 gives
            // 500 < 1000 and is dropped; at t=5600 it passes and becomes the new baseline.
            if (packageName.equals("com.whatsapp")) {  //whatsApp单独处理
                long currentTime = System.currentTimeMillis();
                whatsAppBeginTime = currentTime;
                if (currentTime - lastWhatsAppBeginTime < 1000) {
                    LogPush.i("两条消息时间间隔小于1秒钟");
                    return;
                } else {
                    lastWhatsAppBeginTime = currentTime;
                }
                body = PhoneInstallApp.getInstance().getAppName(packageName) + body2;
                body = EmojiUtil.getInstance().filterEmoji(body);
                LogPush.i("过滤掉Emoji =" + body);
            } else {
                body = PhoneInstallApp.getInstance().getAppName(packageName) + body2;
            }

            //过滤掉Emoji
            if (!TextUtils.isEmpty(body)) {
                body = EmojiUtil.getInstance().filterEmoji(body);
                SPUtil.getInstance().setOtherAppContent(body);
                LogPush.i("有更多推送  body =" + body);
                Intent intent = new Intent("other_sms_action_dizo");
                intent.putExtra("other_push_content_dizo", body);
                sendAppBroadcast(intent);
            }
        } else {
            LogPush.i("没有更多推送");
        }
    }

    /**
     * Removals are ignored: nothing already broadcast is withdrawn and nothing queued in
     * msgInfoList is touched.
     */
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }

    @Override
    public void onCreate() {
        LogPush.i("信息服务onCreate");
        mSPUtil = SPUtil.getInstance();
        mySQLOperate = UTESQLOperate.getInstance(getApplicationContext());
        super.onCreate();
    }

    /**
     * Maps a package to its stored per-app reminder switch from SPUtil; a package matching none of
     * the checks gets false, which sends callers to the fallback path.
     */
    private boolean getSwitchStatus(String packageName) {
        boolean status = false;
        if (packageName.equals("com.linkedin.android")) {
            status = mSPUtil.getLinkedinRemindSwitch();
        } else if (packageName.equals("com.instagram.android")) {
            status = mSPUtil.getInstagramRemindSwitch();
        } else if (packageName.equals("com.viber.voip")) {
            status = mSPUtil.getViberRemindSwitch();
        } else if (packageName.equals("com.kakao.talk")) {
            status = mSPUtil.getKakaoTalkRemindSwitch();
        } else if (packageName.equals("com.vkontakte.android")) {
            status = mSPUtil.getVkontakteRemindSwitch();
        } else if (packageName.equals("com.snapchat.android")) {
            status = mSPUtil.getSnapchatRemindSwitch();
        } else if (packageName.equals("com.google.android.apps.plus")) {
            status = mSPUtil.getGooglePlusRemindSwitch();
        } else if (packageName.equals("com.google.android.gm")) {
            status = mSPUtil.getGmailRemindSwitch();
        } else if (packageName.equals("com.tencent.mobileqq")) {
            status = mSPUtil.getQQRemindSwitch();
        } else if (packageName.equals("com.tencent.mm")) {
            status = mSPUtil.getWechatRemindSwitch();
        } else if (packageName.equals("com.facebook.katana")) {
            status = mSPUtil.getFacebookRemindSwitch();
        } else if (packageName.equals("com.facebook.orca")) {
            status = mSPUtil.getFacebookMessengerRemindSwitch();
        } else if (packageName.equals("com.twitter.android")) {
            status = mSPUtil.getTwitterRemindSwitch();
        } else if (packageName.equals("com.whatsapp")) {
            status = mSPUtil.getWhatsappRemindSwitch();
        } else if (packageName.equals("jp.naver.line.android")) {
            status = mSPUtil.getLineRemindSwitch();
        } else if ("com.skype.rover || com.skype.raider || com.skype.insiders".contains(packageName)) {
            status = mSPUtil.getSkypeRemindSwitch();
        } else if (packageName.equals("com.google.android.talk")) {
            status = mSPUtil.getHangoutsRemindSwitch();
        } else if (packageName.equals("com.yahoo.mobile.client.android.flickr")) {
            status = mSPUtil.getFlickrRemindSwitch();
        } else if (packageName.equals("com.tumblr")) {
            status = mSPUtil.getTumblrRemindSwitch();
        } else if (packageName.equals("com.pinterest")) {
            status = mSPUtil.getPinterestRemindSwitch();
        } else if (packageName.equals("com.google.android.youtube")) {
            status = mSPUtil.getYoutubeRemindSwitch();
        } else if (packageName.equals("org.telegram.messenger")) {
            status = mSPUtil.getTelegramRemindSwitch();
        } else if (packageName.equals("com.truecaller")) {
            status = mSPUtil.getTruecallerRemindSwitch();
        } else if (packageName.equals("net.one97.paytm")) {
            status = mSPUtil.getPaytmRemindSwitch();
        } else if (packageName.equals("com.zing.zalo")) {
            status = mSPUtil.getZaloRemindSwitch();
        } else if (packageName.equals("com.imo.android.imoim")) {
            status = mSPUtil.getImoRemindSwitch();
        } else if (packageName.equals("com.microsoft.teams")) {
            status = mSPUtil.getMicrosoftTeamsRemindSwitch();
        }
        return status;
    }

    /**
     * Converts a package to the integer code placed in all_app_sms_type_key: the listed packages
     * get 1, 2 and 5 to 29, for example 14 for com.viber.voip, and a package matching none of the
     * checks gets 4.
     */
    private int getAppType(String packageName) {
        int status;
        if (packageName.equals("com.linkedin.android")) {
            status = 12;
        } else if (packageName.equals("com.instagram.android")) {
            status = 13;
        } else if (packageName.equals("com.viber.voip")) {
            status = 14;
        } else if (packageName.equals("com.kakao.talk")) {
            status = 15;
        } else if (packageName.equals("com.vkontakte.android")) {
            status = 16;
        } else if (packageName.equals("com.snapchat.android")) {
            status = 17;
        } else if (packageName.equals("com.google.android.apps.plus")) {
            status = 18;
        } else if (packageName.equals("com.google.android.gm")) {
            status = 19;
        } else if (packageName.equals("com.tencent.mobileqq")) {
            status = 1;
        } else if (packageName.equals("com.tencent.mm")) {
            status = 2;
        } else if (packageName.equals("com.facebook.katana")) {
            status = 5;
        } else if (packageName.equals("com.twitter.android")) {
            status = 6;
        } else if (packageName.equals("com.whatsapp")) {
            status = 7;
        } else if ("com.skype.rover || com.skype.raider || com.skype.insiders".contains(packageName)) {
            status = 8;
        } else if (packageName.equals("com.facebook.orca")) {
            status = 9;
        } else if (packageName.equals("com.google.android.talk")) {
            status = 10;
        } else if (packageName.equals("jp.naver.line.android")) {
            status = 11;
        } else if (packageName.equals("com.yahoo.mobile.client.android.flickr")) {
            status = 20;
        } else if (packageName.equals("com.tumblr")) {
            status = 21;
        } else if (packageName.equals("com.pinterest")) {
            status = 22;
        } else if (packageName.equals("com.google.android.youtube")) {
            status = 23;
        } else if (packageName.equals("org.telegram.messenger")) {
            status = 24;
        } else if (packageName.equals("com.truecaller")) {
            status = 25;
        } else if (packageName.equals("net.one97.paytm")) {
            status = 26;
        } else if (packageName.equals("com.zing.zalo")) {
            status = 27;
        } else if (packageName.equals("com.imo.android.imoim")) {
            status = 28;
        } else if (packageName.equals("com.microsoft.teams")) {
            status = 29;
        } else {
            status = 4;
        }
        return status;
    }

    /**
     * Releases the media controller that onBind's delayed task may have set up; the call is
     * limited to API 21 and above, matching the set-up side.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        LogPush.i("NOTIFY_LISTENER_SERVICE  onUnbind");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            MusicControl.getInstance(getApplicationContext()).removeMediaController();
        }
        return super.onUnbind(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogPush.i("NOTIFY_LISTENER_SERVICE  onBind");
        boolean isEnabled = NotificationEnabledUtils.getInstance().isEnabled(getApplicationContext());
        LogPush.i("NOTIFY_LISTENER_SERVICE  isEnabled()=" + isEnabled);
        // Each bind replaces mHandler; removeCallbacks on the new handler does not cancel tasks
        // that were posted through an earlier one.
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isEnabled = NotificationEnabledUtils.getInstance().isEnabled(getApplicationContext());
                LogMusic.i("延迟1秒 NOTIFY_LISTENER_SERVICE  isEnabled()=" + isEnabled);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    if (isEnabled) {
                        LogPush.i("NOTIFY_LISTENER_SERVICE  onBind initMediaController");
                        MusicControl.getInstance(getApplicationContext()).initMediaController();
                    }
                }
            }
        }, 1000);
        return super.onBind(intent);
    }

    /**
     * Only logs; the start mode returned is whatever the base Service class returns.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogPush.i("NOTIFY_LISTENER_SERVICE  onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private boolean otherRemind = false;
    /**
     * Runs 300 ms after the newest queued com.whatsapp notification. It copies one entry out of
     * the batch and applies the same four-part gate as onNotificationPosted. It then either
     * forwards through the per-app switch, with the 1000 ms throttle and a channel filter, or
     * marks the batch for isPackageNameExit2.
     */
    private Runnable whatsAppRunnable = new Runnable() {
        @Override
        public void run() {
            LogPush.i("msgInfoList=" + new Gson().toJson(msgInfoList));

            boolean isMessageDoNotDisturb = mSPUtil.getDoNotDisturbMessageSwitch();
            String msgContent1 = "";
            String msgContent2 = "";
            String notificationContent = "";
            String packageName = "";

            // With two or more entries it uses the one before the newest, with one entry it uses
            // that one, and an empty list leaves every value empty. Example: entries with id 0, 1
            // and 2 give msgSize 3 and pick index 1.
            int msgSize = msgInfoList.size();
            if (msgSize >= 2) {
                msgContent1 = msgInfoList.get(msgSize-2).getMsgContent1();
                msgContent2 = msgInfoList.get(msgSize-2).getMsgContent2();
                notificationContent = msgInfoList.get(msgSize-2).getNotificationContent();
                packageName = msgInfoList.get(msgSize-2).getPackageName();
            } else if (msgSize == 1) {
                msgContent1 = msgInfoList.get(0).getMsgContent1();
                msgContent2 = msgInfoList.get(0).getMsgContent2();
                notificationContent = msgInfoList.get(0).getNotificationContent();
                packageName = msgInfoList.get(0).getPackageName();
            }

            // Here the ticker text wins over the joined title:text, the reverse of
            // onNotificationPosted. Example: ticker "Bob: hi" and content2 "Bob:hi" give body
            // "Bob: hi".
            String body = "";
            if (!TextUtils.isEmpty(msgContent1)) {
                body = msgContent1;
            } else if (!TextUtils.isEmpty(msgContent2)) {
                body = msgContent2;
            }

            boolean isContinue = false;
            // If this gate fails, the batch is dropped without a fallback, like the direct path.
            if (!isMessageDoNotDisturb && !IsDoNotDisturb.isDoNotDisturbMode() && SPUtil.getInstance().getBleConnectStatus() && GlobalVariable.IS_MESSAGE_PUSH_FINISH_FLAG) {
                boolean other;
                //适合推送更多应用推送消息类型
                boolean isSupportToMorePush = GetFunctionList.isSupportFunction_Third(2048);
                if (!isSupportToMorePush) {  //whatsApp单独处理
                    whatsAppBeginTime = System.currentTimeMillis();
                    // The switch and isContinuePush must both agree; if either refuses, isContinue
                    // is set and isPackageNameExit2 runs after the batch is reset.
                    other = getSwitchStatus(packageName) && isContinuePush(packageName);
                    if (!other) {
                        isContinue = true;
                    } else {
                        if (whatsAppBeginTime - lastWhatsAppBeginTime < 1000) {
                            LogPush.i("两条消息时间间隔小于1秒钟");
                            return;
                        } else {
                            lastWhatsAppBeginTime = whatsAppBeginTime;
                        }

                        LogPush.i("notification =" + notificationContent);

                        // A notification whose toString() names channel chat_history_backup or
                        // media_playback is dropped; the direct path in onNotificationPosted
                        // checks only the first of the two.
                        if (notificationContent.contains("channel=chat_history_backup") || notificationContent.contains("channel=media_playback")) {
                            LogPush.i("notification 正在备份-过滤");
                            return;
                        }

                        // In this branch the app label is prepended and the action is
                        // other_sms_action_dizo; the branch below keeps body unchanged and sends
                        // all_app_sms_action_dizo with a code from getAppType.
                        body = PhoneInstallApp.getInstance().getAppName(packageName) + body;
                        LogPush.i("whatsapp来的内容，内容body=" + body);

                        if (!TextUtils.isEmpty(body)) {
                            body = EmojiUtil.getInstance().filterEmoji(body);
                            LogPush.i("过滤掉Emoji =" + body);
                            SPUtil.getInstance().setOtherAppContent(body);
                            LogPush.i("发送广播推送");
                            Intent intent = new Intent("other_sms_action_dizo");
                            intent.putExtra("other_push_content_dizo", body);
                            sendAppBroadcast(intent);
                        }
                    }
                } else {
                    whatsAppBeginTime = System.currentTimeMillis();
                    other = getSwitchStatus(packageName) && isContinuePush(packageName);
                    if (!other) {
                        isContinue = true;
                    } else {
                        if (whatsAppBeginTime - lastWhatsAppBeginTime < 1000) {
                            LogPush.i("两条消息时间间隔小于1秒钟");
                            return;
                        } else {
                            lastWhatsAppBeginTime = whatsAppBeginTime;
                        }

                        if (notificationContent.contains("channel=chat_history_backup") || notificationContent.contains("channel=media_playback")) {
                            LogPush.i("notification 正在备份-过滤");
                            return;
                        }

                        LogPush.i("whatsapp来的内容，内容body=" + body);

                        if (!TextUtils.isEmpty(body)) {
                            body = EmojiUtil.getInstance().filterEmoji(body);
                            LogPush.i("过滤掉Emoji =" + body);
                            SPUtil.getInstance().setOtherAppContent(body);
                            LogPush.i("发送广播推送");
                            Intent intent = new Intent("all_app_sms_action_dizo");
                            intent.putExtra("all_app_sms_type_key", getAppType(packageName));
                            intent.putExtra("other_push_content_dizo", body);
                            sendAppBroadcast(intent);
                        }
                    }
                }
            } else {
                LogPush.i("isMessageDoNotDisturb=" + isMessageDoNotDisturb + ",isDoNotDisturbMode=" + (!IsDoNotDisturb.isDoNotDisturbMode()) + ",con= " + SPUtil.getInstance().getBleConnectStatus() + ",IS_MESSAGE_PUSH_FINISH_FLAG=" + GlobalVariable.IS_MESSAGE_PUSH_FINISH_FLAG);
            }

            // The batch is discarded here whether or not anything was sent; the fallback then
            // works only from the body and package already copied out of it.
            id = 0;
            msgInfoList = new ArrayList<>();
            if (isContinue) {
                LogPush.i("isPackageNameExit =" + packageName);
                if (!(packageName == null || packageName.equals(""))) {
                    isPackageNameExit2(packageName, body);
                }
            }
        }
    };
    /**
     * Same batching as whatsAppRunnable for com.viber.voip, but without the throttle or channel
     * filter. When isSupportFunction_Third(2048) is false it never broadcasts directly: an
     * accepted switch ends with nothing sent, and only a refused one reaches isPackageNameExit2.
     */
    private Runnable viberRunnable = new Runnable() {
        @Override
        public void run() {
            LogPush.i("msgInfoList=" + new Gson().toJson(msgInfoList));
            boolean isMessageDoNotDisturb = mSPUtil.getDoNotDisturbMessageSwitch();
            String msgContent1 = "";
            String msgContent2 = "";
            String packageName = "";

            int msgSize = msgInfoList.size();
            // Entry choice matches whatsAppRunnable: the second newest of two or more, otherwise
            // the only one, otherwise empty values.
            if (msgSize >= 2) {
                msgContent1 = msgInfoList.get(msgSize-2).getMsgContent1();
                msgContent2 = msgInfoList.get(msgSize-2).getMsgContent2();
                packageName = msgInfoList.get(msgSize-2).getPackageName();
            } else if (msgSize == 1) {
                msgContent1 = msgInfoList.get(0).getMsgContent1();
                msgContent2 = msgInfoList.get(0).getMsgContent2();
                packageName = msgInfoList.get(0).getPackageName();
            }

            String body = "";
            if (!TextUtils.isEmpty(msgContent1)) {
                body = msgContent1;
            } else if (!TextUtils.isEmpty(msgContent2)) {
                body = msgContent2;
            }

            boolean isContinue = false;
            if (!isMessageDoNotDisturb && !IsDoNotDisturb.isDoNotDisturbMode() && SPUtil.getInstance().getBleConnectStatus() && GlobalVariable.IS_MESSAGE_PUSH_FINISH_FLAG) {
                boolean other;
                //适合推送更多应用推送消息类型
                boolean isSupportToMorePush = GetFunctionList.isSupportFunction_Third(2048);
                if (!isSupportToMorePush) {  //viber单独处理
                    other = getSwitchStatus(packageName) && isContinuePush(packageName);
                    if (!other) {
                        isContinue = true;
                    }
                } else {
                    // Both the switch and isContinuePush must pass for the all_app_sms_action_dizo
                    // broadcast, which carries code 14 from getAppType for com.viber.voip.
                    other = getSwitchStatus(packageName) && isContinuePush(packageName);
                    if (!other) {
                        isContinue = true;
                    } else {
                        LogPush.i("支持国外更多消息推送开关，内容body=" + body);

                        if (!TextUtils.isEmpty(body)) {
                            body = EmojiUtil.getInstance().filterEmoji(body);
                            SPUtil.getInstance().setOtherAppContent(body);

                            Intent intent = new Intent("all_app_sms_action_dizo");
                            intent.putExtra("all_app_sms_type_key", getAppType(packageName));
                            intent.putExtra("other_push_content_dizo", body);
                            sendAppBroadcast(intent);
                        }
                    }
                }
            } else {
                LogPush.i("isMessageDoNotDisturb=" + isMessageDoNotDisturb + ",isDoNotDisturbMode=" + (!IsDoNotDisturb.isDoNotDisturbMode()) + ",con= " + SPUtil.getInstance().getBleConnectStatus() + ",IS_MESSAGE_PUSH_FINISH_FLAG=" + GlobalVariable.IS_MESSAGE_PUSH_FINISH_FLAG);
            }

            id = 0;
            msgInfoList = new ArrayList<>();
            if (isContinue) {
                LogPush.i("isPackageNameExit =" + packageName);
                if (!(packageName == null || packageName.equals(""))) {
                    isPackageNameExit2(packageName, body);
                }
            }
        }
    };

    /**
     * setPackage restricts delivery to receivers belonging to this application's package, so every
     * forwarded body reaches only this app's own components.
     */
    private void sendAppBroadcast(Intent intent) {
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Per-package display gate used when isSupportFunction_Fifth(2048) is true; when it is false
     * every package passes. Each package maps to one bit: most use isPushMessageDisplay1 with
     * values 2 to 8388608, and the last six use isPushMessageDisplay2 with 1 to 32. Value 16 in
     * the first group is checked by isPackageNameExit2 instead.
     */
    private boolean isContinuePush(String packageName) {
        if (GetFunctionList.isSupportFunction_Fifth(2048)) {
            boolean isPushMessageDisplay;
            switch (packageName) {
                case "com.whatsapp":
                    isPushMessageDisplay = PushMessageUtil.isPushMessageDisplay1(128);
                    break;
                case "com.twitter.android":
                    isPushMessageDisplay = PushMessageUtil.isPushMessageDisplay1(64);
                    break;
                case "com.facebook.katana":
                    isPushMessageDisplay = PushMessageUtil.isPushMessageDisplay1(32);
                    break;
                case "com.facebook.orca":
                    isPushMessageDisplay = PushMessageUtil.isPushMessageDisplay1(256);
                    break;
                case "jp.naver.line.android":
                    isPushMessageDisplay = PushMessageUtil.isPushMessageDisplay1(512);
                    break;
                // The three com.skype.* names fall through to one shared bit, 1024, so a single
                // setting covers all of them.
                case "com.skype.rover":
                case "com.skype.raider":
                case "com.skype.insiders":
                    isPushMessageDisplay = PushMessageUtil.isPushMessageDisplay1(1024);
                    break;
                case "com.tencent.mobileqq":
                    isPushMessageDisplay = PushMessageUtil.isPushMessageDisplay1(2);
                    break;
                case "com.tencent.mm":
                    isPushMessageDisplay = PushMessageUtil.isPushMessageDisplay1(4);
                    break;
                case "com.google.android.talk":
                    isPushMessageDisplay = PushMessageUtil.isPushMessageDisplay1(2048);
                    break;
                case "com.linkedin.android":
                    isPushMessageDisplay = PushMessageUtil.isPushMessageDisplay1(4096);
                    break;
                case "com.instagram.android":
                    isPushMessageDisplay = PushMessageUtil.isPushMessageDisplay1(8192);
                    break;
                case "com.viber.voip":
                    isPushMessageDisplay = PushMessageUtil.isPushMessageDisplay1(16384);
                    break;
                case "com.kakao.talk":
                    isPushMessageDisplay = PushMessageUtil.isPushMessageDisplay1(32768);
                    break;
                case "com.vkontakte.android":
                    isPushMessageDisplay = PushMessageUtil.isPushMessageDisplay1(65536);
                    break;
                case "com.snapchat.android":
                    isPushMessageDisplay = PushMessageUtil.isPushMessageDisplay1(131072);
                    break;
                case "com.google.android.apps.plus":
                    isPushMessageDisplay = PushMessageUtil.isPushMessageDisplay1(262144);
                    break;
                case "com.google.android.gm":
                    isPushMessageDisplay = PushMessageUtil.isPushMessageDisplay1(524288);
                    break;
                case "com.yahoo.mobile.client.android.flickr":
                    isPushMessageDisplay = PushMessageUtil.isPushMessageDisplay1(1048576);
                    break;
                case "com.tumblr":
                    isPushMessageDisplay = PushMessageUtil.isPushMessageDisplay1(2097152);
                    break;
                case "com.pinterest":
                    isPushMessageDisplay = PushMessageUtil.isPushMessageDisplay1(4194304);
                    break;
                case "com.google.android.youtube":
                    isPushMessageDisplay = PushMessageUtil.isPushMessageDisplay1(8388608);
                    break;
                case "org.telegram.messenger":
                    isPushMessageDisplay = PushMessageUtil.isPushMessageDisplay2(1);
                    break;
                case "com.truecaller":
                    isPushMessageDisplay = PushMessageUtil.isPushMessageDisplay2(2);
                    break;
                case "net.one97.paytm":
                    isPushMessageDisplay = PushMessageUtil.isPushMessageDisplay2(4);
                    break;
                case "com.zing.zalo":
                    isPushMessageDisplay = PushMessageUtil.isPushMessageDisplay2(8);
                    break;
                case "com.imo.android.imoim":
                    isPushMessageDisplay = PushMessageUtil.isPushMessageDisplay2(16);
                    break;
                case "com.microsoft.teams":
                    isPushMessageDisplay = PushMessageUtil.isPushMessageDisplay2(32);
                    break;
                // An unrecognised package, including an empty name, is refused whenever the
                // feature flag is on.
                default:
                    isPushMessageDisplay = false;
                    break;
            }
            return isPushMessageDisplay;
        }
        return true;
    }
}
