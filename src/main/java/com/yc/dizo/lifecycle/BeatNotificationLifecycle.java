/*
 * Shows, each time the observed lifecycle owner reaches ON_RESUME, whether call, SMS and app
 * notification reminders are switched on. It reads stored switches from SPUtil and writes an open
 * or closed string resource into three TextViews passed in at construction. The app line is a
 * single summary: it reads open when at least one of the per-app switches checked in
 * getAPPSwitchStatus is on. Nothing updates unless an instance is added as an observer to a
 * Lifecycle, and the views are held for as long as the observer lives.
 */
package com.yc.dizo.lifecycle;

import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

public class BeatNotificationLifecycle implements LifecycleObserver {
    /**
     * Views owned by the host screen; this class only sets their text, and only from onResume.
     */
    private final TextView call_remind_status, sms_remind_status, app_remind_status;
    private final SPUtil mSPUtil;

    public BeatNotificationLifecycle(TextView call_remind_status, TextView sms_remind_status, TextView app_remind_status) {
        this.call_remind_status = call_remind_status;
        this.sms_remind_status = sms_remind_status;
        this.app_remind_status = app_remind_status;
        // The SPUtil instance is fetched once, but the switch values are read from it on each
        // resume rather than cached in fields here.
        this.mSPUtil = SPUtil.getInstance();
    }

    /**
     * Re-reading on every resume lets a reminder toggled on another screen show its new state when
     * the user comes back to this one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        //来电提醒
        if (mSPUtil.getCallRemindSwitch()) {
            call_remind_status.setText(StringUtil.getInstance().getStringResources(R.string.has_open));
        } else {
            call_remind_status.setText(StringUtil.getInstance().getStringResources(R.string.has_close));
        }

        //短信提醒
        if (mSPUtil.getSmsRemindSwitch()) {
            sms_remind_status.setText(StringUtil.getInstance().getStringResources(R.string.has_open));
        } else {
            sms_remind_status.setText(StringUtil.getInstance().getStringResources(R.string.has_close));
        }


        //App提醒
        if (getAPPSwitchStatus()) {
            app_remind_status.setText(StringUtil.getInstance().getStringResources(R.string.has_open));
        } else {
            app_remind_status.setText(StringUtil.getInstance().getStringResources(R.string.has_close));
        }
    }

    /**
     * Combines the per-app switches with a short-circuit OR: each later switch is read only while
     * every earlier one was false. If the first switch is off and the second is on, the method
     * returns true after two reads. It returns false only when each switch listed reads false.
     */
    private boolean getAPPSwitchStatus() {
        //App提醒状态
        boolean isOpenAnyOne;
        isOpenAnyOne = mSPUtil.getLinkedinRemindSwitch();
        if (!isOpenAnyOne){
            isOpenAnyOne = mSPUtil.getInstagramRemindSwitch();
        }
        if (!isOpenAnyOne){
            isOpenAnyOne = mSPUtil.getViberRemindSwitch();
        }
        if (!isOpenAnyOne){
            isOpenAnyOne = mSPUtil.getKakaoTalkRemindSwitch();
        }
        if (!isOpenAnyOne){
            isOpenAnyOne = mSPUtil.getVkontakteRemindSwitch();
        }
        if (!isOpenAnyOne){
            isOpenAnyOne = mSPUtil.getSnapchatRemindSwitch();
        }
        if (!isOpenAnyOne){
            isOpenAnyOne = mSPUtil.getGooglePlusRemindSwitch();
        }

        if (!isOpenAnyOne){
            isOpenAnyOne = mSPUtil.getGmailRemindSwitch();
        }
        if (!isOpenAnyOne){
            isOpenAnyOne = mSPUtil.getQQRemindSwitch();
        }
        if (!isOpenAnyOne){
            isOpenAnyOne = mSPUtil.getWechatRemindSwitch();
        }
        if (!isOpenAnyOne){
            isOpenAnyOne = mSPUtil.getFacebookRemindSwitch();
        }
        if (!isOpenAnyOne){
            isOpenAnyOne = mSPUtil.getFacebookMessengerRemindSwitch();
        }
        if (!isOpenAnyOne){
            isOpenAnyOne = mSPUtil.getTwitterRemindSwitch();
        }
        if (!isOpenAnyOne){
            isOpenAnyOne = mSPUtil.getWhatsappRemindSwitch();
        }
        if (!isOpenAnyOne){
            isOpenAnyOne = mSPUtil.getLineRemindSwitch();
        }
        if (!isOpenAnyOne){
            isOpenAnyOne = mSPUtil.getSkypeRemindSwitch();
        }
        if (!isOpenAnyOne){
            isOpenAnyOne = mSPUtil.getHangoutsRemindSwitch();
        }
        if (!isOpenAnyOne){
            isOpenAnyOne = mSPUtil.getFlickrRemindSwitch();
        }
        if (!isOpenAnyOne){
            isOpenAnyOne = mSPUtil.getTumblrRemindSwitch();
        }
        if (!isOpenAnyOne){
            isOpenAnyOne = mSPUtil.getPinterestRemindSwitch();
        }
        if (!isOpenAnyOne){
            isOpenAnyOne = mSPUtil.getYoutubeRemindSwitch();
        }
        if (!isOpenAnyOne){
            isOpenAnyOne = mSPUtil.getTelegramRemindSwitch();
        }
        if (!isOpenAnyOne){
            isOpenAnyOne = mSPUtil.getTruecallerRemindSwitch();
        }
        if (!isOpenAnyOne){
            isOpenAnyOne = mSPUtil.getPaytmRemindSwitch();
        }
        if (!isOpenAnyOne){
            isOpenAnyOne = mSPUtil.getZaloRemindSwitch();
        }
        if (!isOpenAnyOne){
            isOpenAnyOne = mSPUtil.getZaloRemindSwitch();
        }
        if (!isOpenAnyOne){
            isOpenAnyOne = mSPUtil.getMicrosoftTeamsRemindSwitch();
        }
        // True makes onResume show the open text on the app line.
        return isOpenAnyOne;
    }
}
