/*
 * Builds ordered lists of app entries and stores each entry's on/off choice. Each entry holds a
 * localized name from StringUtil, a drawable id and the switch value currently stored in SPUtil.
 * Three public builders pick one of several fixed orderings by testing the default locale string.
 * The dynamic builder also drops any app for which PushMessageUtil returns false for that app's
 * number. setAllAppRemindSwitch maps an entry back to its SPUtil setter by comparing its name with
 * the same localized strings, and resetAllAppRemindSwitch turns every switch off.
 */
package com.qd.beatxp.pedometer.remind;

import com.yc.pedometer.utils.PushMessageUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lazily created singleton with no per-call state other than the SPUtil reference. Every builder
 * returns a new ArrayList, so a caller may reorder or trim its list without changing what later
 * calls return. The stored switches are read through getters at build time, so calling a builder
 * again after setAllAppRemindSwitch or resetAllAppRemindSwitch reflects the new stored values.
 */
public class AppRemindUtils {
    /**
     * Holds the one shared instance. It stays null until the first getInstance call and is then
     * reused for the life of the process.
     */
    private static AppRemindUtils instance = null;
    /**
     * Set once in the private constructor and used for every switch read and write in this class.
     * All builders and both setters therefore go through the same SPUtil object that existed when
     * the singleton was created.
     */
    private SPUtil mSPUtil;

    /**
     * Creates the instance on the first call and returns the same object on every later call.
     * Construction calls SPUtil.getInstance, so SPUtil must be usable by the time this first runs.
     */
    public static AppRemindUtils getInstance() {
        if (instance == null)
            instance = new AppRemindUtils();
        return instance;
    }

    /**
     * Private so the only way to obtain an instance is getInstance.
     */
    private AppRemindUtils() {
        mSPUtil = SPUtil.getInstance();
    }

    /**
     * Returns the short nine-entry list. Only the order changes with locale; every variant reads
     * the same nine switches through the same getters. Unlike the other two public builders it has
     * no Russian branch, so a locale such as "ru_RU" gets the English ordering here.
     */
    public List<AppRemindInfo> appRemind9() {
        // Locale.toString produces forms like "en_US", "zh_TW" or "zh_CN_#Hans". The tests below
        // are substring checks on that text, not comparisons of language and country fields.
        String local = Locale.getDefault().toString(); //en_US zh_CN
        // Any of the four Chinese region tags selects the Chinese ordering. "zh_CN_#Hans" also
        // matches because it contains "zh_CN". A Chinese locale with a different region, such as
        // "zh_SG", or a bare "zh", contains none of the four tags and falls through to the English
        // list.
        if (local.contains("zh_CN") || local.contains("zh_TW") || local.contains("zh_HK") || local.contains("zh_MO")) {
            return appRemind9Cn();
        } else if (local.contains("ko")) {
            return appRemind9Ko() ;
        }else {
            // Default for every locale string not matched above, including "en_US", "ru_RU" and
            // "zh_SG".
            return appRemind9En();
        }
    }

    /**
     * Returns the fixed twenty-entry list with no availability filtering. It uses the same locale
     * tests as appRemind9 in the same order, Chinese, then "ko", then "ru". A locale string such
     * as "ko_RU" would therefore reach the Korean branch before the Russian one.
     */
    public List<AppRemindInfo> appRemindStaticDisplay() {
        String local = Locale.getDefault().toString(); //en_US zh_CN
        if (local.contains("zh_CN") || local.contains("zh_TW") || local.contains("zh_HK") || local.contains("zh_MO")) {
            return appRemindStaticDisplayCn();
        } else if (local.contains("ko")) {
            return appRemindStaticDisplayKo() ;
        }else if (local.contains("ru")) {
            return appRemindStaticDisplayRu() ;
        }else {
            return appRemindStaticDisplayEn();
        }
    }

    /**
     * Returns the filtered list. It runs the same locale tests as appRemindStaticDisplay, then
     * each chosen builder keeps only the apps whose PushMessageUtil check returns true. The result
     * can hold anywhere from zero to twenty-six entries, and an empty list is a valid result.
     */
    public List<AppRemindInfo> appRemindDynamicDisplay() {
        String local = Locale.getDefault().toString(); //en_US zh_CN
        if (local.contains("zh_CN") || local.contains("zh_TW") || local.contains("zh_HK") || local.contains("zh_MO")) {
            return appRemindDynamicDisplayCn();
        } else if (local.contains("ko")) {
            return appRemindDynamicDisplayKo() ;
        }else if (local.contains("ru")) {
            return appRemindDynamicDisplayRu() ;
        }else {
            return appRemindDynamicDisplayEn();
        }
    }

    /**
     * Default nine-entry ordering. The other two nine-entry variants hold the same nine names,
     * icons and switch getters; they only move some entries to the front.
     */
    private List<AppRemindInfo> appRemind9En() {
        List<AppRemindInfo> list = new ArrayList<>();
        // Each entry takes its name from StringUtil at call time, so the text follows the app's
        // current string resources. setAllAppRemindSwitch depends on this: it matches entries by
        // comparing against the same resource strings.
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_twitter_remind), R.drawable.icon_twitter_remind, mSPUtil.getTwitterRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_facebook_messenger_remind), R.drawable.icon_facebook_messenger_remind, mSPUtil.getFacebookMessengerRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_facebook_remind), R.drawable.icon_facebook_remind, mSPUtil.getFacebookRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_whatsapp_remind), R.drawable.icon_whatsapp_remind, mSPUtil.getWhatsappRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_hangouts_remind), R.drawable.icon_hangouts_remind, mSPUtil.getHangoutsRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_skype_remind), R.drawable.icon_skype_remind, mSPUtil.getSkypeRemindSwitch()));
        // Here the wechat and qq entries sit after the skype entry. In appRemind9Cn the same two
        // entries move to the first two places.
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_wechat_remind), R.drawable.icon_wechat_remind, mSPUtil.getWechatRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_qq_remind), R.drawable.icon_qq_remind, mSPUtil.getQQRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_line_remind), R.drawable.icon_line_remind, mSPUtil.getLineRemindSwitch()));
        return list;
    }

    /**
     * Same nine entries as appRemind9En, but the wechat and qq entries come first and the rest
     * keep their English order.
     */
    private List<AppRemindInfo> appRemind9Cn() {
        List<AppRemindInfo> list = new ArrayList<>();
        // Moved to the front for the Chinese locales; the remaining seven entries follow in the
        // order used by appRemind9En.
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_wechat_remind), R.drawable.icon_wechat_remind, mSPUtil.getWechatRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_qq_remind), R.drawable.icon_qq_remind, mSPUtil.getQQRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_twitter_remind), R.drawable.icon_twitter_remind, mSPUtil.getTwitterRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_facebook_messenger_remind), R.drawable.icon_facebook_messenger_remind, mSPUtil.getFacebookMessengerRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_facebook_remind), R.drawable.icon_facebook_remind, mSPUtil.getFacebookRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_whatsapp_remind), R.drawable.icon_whatsapp_remind, mSPUtil.getWhatsappRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_hangouts_remind), R.drawable.icon_hangouts_remind, mSPUtil.getHangoutsRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_skype_remind), R.drawable.icon_skype_remind, mSPUtil.getSkypeRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_line_remind), R.drawable.icon_line_remind, mSPUtil.getLineRemindSwitch()));
        return list;
    }

    /**
     * Same nine entries as appRemind9En, but the line entry is moved to the front. The wechat and
     * qq entries then follow after skype, as in the English order.
     */
    private List<AppRemindInfo> appRemind9Ko() {
        List<AppRemindInfo> list = new ArrayList<>();
        // The only change from the English order is that this entry comes first; the other eight
        // keep their English sequence.
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_line_remind), R.drawable.icon_line_remind, mSPUtil.getLineRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_twitter_remind), R.drawable.icon_twitter_remind, mSPUtil.getTwitterRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_facebook_messenger_remind), R.drawable.icon_facebook_messenger_remind, mSPUtil.getFacebookMessengerRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_facebook_remind), R.drawable.icon_facebook_remind, mSPUtil.getFacebookRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_whatsapp_remind), R.drawable.icon_whatsapp_remind, mSPUtil.getWhatsappRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_hangouts_remind), R.drawable.icon_hangouts_remind, mSPUtil.getHangoutsRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_skype_remind), R.drawable.icon_skype_remind, mSPUtil.getSkypeRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_wechat_remind), R.drawable.icon_wechat_remind, mSPUtil.getWechatRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_qq_remind), R.drawable.icon_qq_remind, mSPUtil.getQQRemindSwitch()));
        return list;
    }

    /**
     * Default twenty-entry static list, built without any availability check. The wechat, qq,
     * VKontakte and KakaoTalk entries come last. The Chinese, Russian and Korean static variants
     * hold the same twenty entries and only move some of them to the front.
     */
    private List<AppRemindInfo> appRemindStaticDisplayEn() {
        List<AppRemindInfo> list = new ArrayList<>();
        // The six entries built from getTelegramRemindSwitch through getMicrosoftTeamsRemindSwitch
        // do not appear in any static list; only the dynamic builders can include them.
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Instagram_remind), R.drawable.icon_instagram_remind, mSPUtil.getInstagramRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_YouTube_remind), R.drawable.icon_youtube_remind, mSPUtil.getYoutubeRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_facebook_messenger_remind), R.drawable.icon_facebook_messenger_remind, mSPUtil.getFacebookMessengerRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Gmail_remind), R.drawable.icon_gmail_remind, mSPUtil.getGmailRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Snapchat_remind), R.drawable.icon_snapchat_remind, mSPUtil.getSnapchatRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_facebook_remind), R.drawable.icon_facebook_remind, mSPUtil.getFacebookRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_twitter_remind), R.drawable.icon_twitter_remind, mSPUtil.getTwitterRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_whatsapp_remind), R.drawable.icon_whatsapp_remind, mSPUtil.getWhatsappRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Pinterest_remind), R.drawable.icon_pinterest_remind, mSPUtil.getPinterestRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_hangouts_remind), R.drawable.icon_hangouts_remind, mSPUtil.getHangoutsRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_LinkedIn_remind), R.drawable.icon_linkedin_remind, mSPUtil.getLinkedinRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_skype_remind), R.drawable.icon_skype_remind, mSPUtil.getSkypeRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Tumblr_remind), R.drawable.icon_tumblr_remind, mSPUtil.getTumblrRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Viber_remind), R.drawable.icon_viber_remind, mSPUtil.getViberRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_line_remind), R.drawable.icon_line_remind, mSPUtil.getLineRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Flickr_remind), R.drawable.icon_flickr_remind, mSPUtil.getFlickrRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_wechat_remind), R.drawable.icon_wechat_remind, mSPUtil.getWechatRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_qq_remind), R.drawable.icon_qq_remind, mSPUtil.getQQRemindSwitch()));
        // The VKontakte and KakaoTalk entries close this ordering. The Russian and Korean variants
        // move them forward.
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_VKontakte_remind), R.drawable.icon_vkontakte_remind, mSPUtil.getVkontakteRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_KakaoTalk_remind), R.drawable.icon_kakaotalk_remind, mSPUtil.getKakaoTalkRemindSwitch()));
        return list;
    }

    /**
     * Moves the wechat and qq entries to the front; the other eighteen entries follow in the
     * English static order.
     */
    private List<AppRemindInfo> appRemindStaticDisplayCn() {
        List<AppRemindInfo> list = new ArrayList<>();
        // The Chinese static list opens with this entry followed by the qq entry. Both are removed
        // from their English positions, so each appears exactly once.
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_wechat_remind), R.drawable.icon_wechat_remind, mSPUtil.getWechatRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_qq_remind), R.drawable.icon_qq_remind, mSPUtil.getQQRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Instagram_remind), R.drawable.icon_instagram_remind, mSPUtil.getInstagramRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_YouTube_remind), R.drawable.icon_youtube_remind, mSPUtil.getYoutubeRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_facebook_messenger_remind), R.drawable.icon_facebook_messenger_remind, mSPUtil.getFacebookMessengerRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Gmail_remind), R.drawable.icon_gmail_remind, mSPUtil.getGmailRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Snapchat_remind), R.drawable.icon_snapchat_remind, mSPUtil.getSnapchatRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_facebook_remind), R.drawable.icon_facebook_remind, mSPUtil.getFacebookRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_twitter_remind), R.drawable.icon_twitter_remind, mSPUtil.getTwitterRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_whatsapp_remind), R.drawable.icon_whatsapp_remind, mSPUtil.getWhatsappRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Pinterest_remind), R.drawable.icon_pinterest_remind, mSPUtil.getPinterestRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_hangouts_remind), R.drawable.icon_hangouts_remind, mSPUtil.getHangoutsRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_LinkedIn_remind), R.drawable.icon_linkedin_remind, mSPUtil.getLinkedinRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_skype_remind), R.drawable.icon_skype_remind, mSPUtil.getSkypeRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Tumblr_remind), R.drawable.icon_tumblr_remind, mSPUtil.getTumblrRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Viber_remind), R.drawable.icon_viber_remind, mSPUtil.getViberRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_line_remind), R.drawable.icon_line_remind, mSPUtil.getLineRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Flickr_remind), R.drawable.icon_flickr_remind, mSPUtil.getFlickrRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_VKontakte_remind), R.drawable.icon_vkontakte_remind, mSPUtil.getVkontakteRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_KakaoTalk_remind), R.drawable.icon_kakaotalk_remind, mSPUtil.getKakaoTalkRemindSwitch()));
        return list;
    }

    /**
     * Moves only the VKontakte entry to the front. The other nineteen entries keep the English
     * static order, ending with wechat, qq and KakaoTalk.
     */
    private List<AppRemindInfo> appRemindStaticDisplayRu() {
        List<AppRemindInfo> list = new ArrayList<>();
        // The first entry for Russian locales. In appRemindStaticDisplayEn this entry sits near
        // the end, between qq and KakaoTalk.
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_VKontakte_remind), R.drawable.icon_vkontakte_remind, mSPUtil.getVkontakteRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Instagram_remind), R.drawable.icon_instagram_remind, mSPUtil.getInstagramRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_YouTube_remind), R.drawable.icon_youtube_remind, mSPUtil.getYoutubeRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_facebook_messenger_remind), R.drawable.icon_facebook_messenger_remind, mSPUtil.getFacebookMessengerRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Gmail_remind), R.drawable.icon_gmail_remind, mSPUtil.getGmailRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Snapchat_remind), R.drawable.icon_snapchat_remind, mSPUtil.getSnapchatRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_facebook_remind), R.drawable.icon_facebook_remind, mSPUtil.getFacebookRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_twitter_remind), R.drawable.icon_twitter_remind, mSPUtil.getTwitterRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_whatsapp_remind), R.drawable.icon_whatsapp_remind, mSPUtil.getWhatsappRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Pinterest_remind), R.drawable.icon_pinterest_remind, mSPUtil.getPinterestRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_hangouts_remind), R.drawable.icon_hangouts_remind, mSPUtil.getHangoutsRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_LinkedIn_remind), R.drawable.icon_linkedin_remind, mSPUtil.getLinkedinRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_skype_remind), R.drawable.icon_skype_remind, mSPUtil.getSkypeRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Tumblr_remind), R.drawable.icon_tumblr_remind, mSPUtil.getTumblrRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Viber_remind), R.drawable.icon_viber_remind, mSPUtil.getViberRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_line_remind), R.drawable.icon_line_remind, mSPUtil.getLineRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Flickr_remind), R.drawable.icon_flickr_remind, mSPUtil.getFlickrRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_wechat_remind), R.drawable.icon_wechat_remind, mSPUtil.getWechatRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_qq_remind), R.drawable.icon_qq_remind, mSPUtil.getQQRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_KakaoTalk_remind), R.drawable.icon_kakaotalk_remind, mSPUtil.getKakaoTalkRemindSwitch()));
        return list;
    }

    /**
     * Moves the line and KakaoTalk entries to the front. The line entry no longer sits between
     * Viber and Flickr, and VKontakte becomes the last entry.
     */
    private List<AppRemindInfo> appRemindStaticDisplayKo() {
        List<AppRemindInfo> list = new ArrayList<>();
        // The first two positions for Korean locales. Line then KakaoTalk, matching the order used
        // in appRemindDynamicDisplayKo.
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_line_remind), R.drawable.icon_line_remind, mSPUtil.getLineRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_KakaoTalk_remind), R.drawable.icon_kakaotalk_remind, mSPUtil.getKakaoTalkRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Instagram_remind), R.drawable.icon_instagram_remind, mSPUtil.getInstagramRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_YouTube_remind), R.drawable.icon_youtube_remind, mSPUtil.getYoutubeRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_facebook_messenger_remind), R.drawable.icon_facebook_messenger_remind, mSPUtil.getFacebookMessengerRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Gmail_remind), R.drawable.icon_gmail_remind, mSPUtil.getGmailRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Snapchat_remind), R.drawable.icon_snapchat_remind, mSPUtil.getSnapchatRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_facebook_remind), R.drawable.icon_facebook_remind, mSPUtil.getFacebookRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_twitter_remind), R.drawable.icon_twitter_remind, mSPUtil.getTwitterRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_whatsapp_remind), R.drawable.icon_whatsapp_remind, mSPUtil.getWhatsappRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Pinterest_remind), R.drawable.icon_pinterest_remind, mSPUtil.getPinterestRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_hangouts_remind), R.drawable.icon_hangouts_remind, mSPUtil.getHangoutsRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_LinkedIn_remind), R.drawable.icon_linkedin_remind, mSPUtil.getLinkedinRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_skype_remind), R.drawable.icon_skype_remind, mSPUtil.getSkypeRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Tumblr_remind), R.drawable.icon_tumblr_remind, mSPUtil.getTumblrRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Viber_remind), R.drawable.icon_viber_remind, mSPUtil.getViberRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Flickr_remind), R.drawable.icon_flickr_remind, mSPUtil.getFlickrRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_wechat_remind), R.drawable.icon_wechat_remind, mSPUtil.getWechatRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_qq_remind), R.drawable.icon_qq_remind, mSPUtil.getQQRemindSwitch()));
        list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_VKontakte_remind), R.drawable.icon_vkontakte_remind, mSPUtil.getVkontakteRemindSwitch()));
        return list;
    }

    /**
     * Builds the English filtered list. Each block asks PushMessageUtil whether one app is
     * available and adds its entry only on true. The order of the blocks sets the display order,
     * so skipped apps simply leave no gap. For example, if only the checks for 32 and 128 returned
     * true, the list would hold exactly the facebook entry followed by the whatsapp entry.
     */
    private List<AppRemindInfo> appRemindDynamicDisplayEn() {
        // The list starts empty; if every check below returns false, an empty list is returned.
        List<AppRemindInfo> list = new ArrayList<>();
         // Every value passed to isPushMessageDisplay1 in this class is a distinct power of two.
         // Each app keeps the same value across all four dynamic builders. Adding or moving an app
         // therefore means changing the matching block in each builder, and in the static and
         // setter code where that app also appears.
         if (PushMessageUtil.isPushMessageDisplay1(8192)){
             list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Instagram_remind), R.drawable.icon_instagram_remind, mSPUtil.getInstagramRemindSwitch()));
         }
         if (PushMessageUtil.isPushMessageDisplay1(8388608)){
             list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_YouTube_remind), R.drawable.icon_youtube_remind, mSPUtil.getYoutubeRemindSwitch()));
         }
         if (PushMessageUtil.isPushMessageDisplay1(256)){
             list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_facebook_messenger_remind), R.drawable.icon_facebook_messenger_remind, mSPUtil.getFacebookMessengerRemindSwitch()));
         }
         if (PushMessageUtil.isPushMessageDisplay1(524288)){
             list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Gmail_remind), R.drawable.icon_gmail_remind, mSPUtil.getGmailRemindSwitch()));
         }
         if (PushMessageUtil.isPushMessageDisplay1(131072)){
             list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Snapchat_remind), R.drawable.icon_snapchat_remind, mSPUtil.getSnapchatRemindSwitch()));
         }
         if (PushMessageUtil.isPushMessageDisplay1(32)){
             list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_facebook_remind), R.drawable.icon_facebook_remind, mSPUtil.getFacebookRemindSwitch()));
         }
         if (PushMessageUtil.isPushMessageDisplay1(64)){
             list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_twitter_remind), R.drawable.icon_twitter_remind, mSPUtil.getTwitterRemindSwitch()));
         }
         if (PushMessageUtil.isPushMessageDisplay1(128)){
             list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_whatsapp_remind), R.drawable.icon_whatsapp_remind, mSPUtil.getWhatsappRemindSwitch()));
         }
         if (PushMessageUtil.isPushMessageDisplay1(4194304)){
             list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Pinterest_remind), R.drawable.icon_pinterest_remind, mSPUtil.getPinterestRemindSwitch()));
         }
         if (PushMessageUtil.isPushMessageDisplay1(2048)){
             list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_hangouts_remind), R.drawable.icon_hangouts_remind, mSPUtil.getHangoutsRemindSwitch()));
         }
         if (PushMessageUtil.isPushMessageDisplay1(4096)){
             list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_LinkedIn_remind), R.drawable.icon_linkedin_remind, mSPUtil.getLinkedinRemindSwitch()));
         }
         if (PushMessageUtil.isPushMessageDisplay1(1024)){
             list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_skype_remind), R.drawable.icon_skype_remind, mSPUtil.getSkypeRemindSwitch()));
         }
         if (PushMessageUtil.isPushMessageDisplay1(2097152)){
             list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Tumblr_remind), R.drawable.icon_tumblr_remind, mSPUtil.getTumblrRemindSwitch()));
         }
         if (PushMessageUtil.isPushMessageDisplay1(16384)){
             list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Viber_remind), R.drawable.icon_viber_remind, mSPUtil.getViberRemindSwitch()));
         }
         if (PushMessageUtil.isPushMessageDisplay1(512)){
             list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_line_remind), R.drawable.icon_line_remind, mSPUtil.getLineRemindSwitch()));
         }
         if (PushMessageUtil.isPushMessageDisplay1(1048576)){
             list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Flickr_remind), R.drawable.icon_flickr_remind, mSPUtil.getFlickrRemindSwitch()));
         }
         // This value and the next also appear with isPushMessageDisplay2, but for different apps.
         // An app is identified by the pair of method and value, not by the number alone: 4 here
         // adds the wechat entry, while isPushMessageDisplay2(4) adds the Paytm entry.
         if (PushMessageUtil.isPushMessageDisplay1(4)){
             list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_wechat_remind), R.drawable.icon_wechat_remind, mSPUtil.getWechatRemindSwitch()));
         }
         if (PushMessageUtil.isPushMessageDisplay1(2)){
             list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_qq_remind), R.drawable.icon_qq_remind, mSPUtil.getQQRemindSwitch()));
         }
         if (PushMessageUtil.isPushMessageDisplay1(65536)){
             list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_VKontakte_remind), R.drawable.icon_vkontakte_remind, mSPUtil.getVkontakteRemindSwitch()));
         }
         if (PushMessageUtil.isPushMessageDisplay1(32768)){
             list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_KakaoTalk_remind), R.drawable.icon_kakaotalk_remind, mSPUtil.getKakaoTalkRemindSwitch()));
         }
         // From here on the checks use isPushMessageDisplay2 with the values 1 through 32. These
         // six apps exist only in the dynamic lists and always follow the twenty
         // isPushMessageDisplay1 apps, in the same order in every locale.
         if (PushMessageUtil.isPushMessageDisplay2(1)){
             list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_telegram_remind), R.drawable.icon_telegram_remind, mSPUtil.getTelegramRemindSwitch()));
         }
         if (PushMessageUtil.isPushMessageDisplay2(2)){
             list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Truecaller_remind), R.drawable.icon_truecaller_remind, mSPUtil.getTruecallerRemindSwitch()));
         }
         if (PushMessageUtil.isPushMessageDisplay2(4)){
             list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Paytm_remind), R.drawable.icon_paytm_remind, mSPUtil.getPaytmRemindSwitch()));
         }
         if (PushMessageUtil.isPushMessageDisplay2(8)){
             list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Zalo_remind), R.drawable.icon_zalo_remind, mSPUtil.getZaloRemindSwitch()));
         }
         if (PushMessageUtil.isPushMessageDisplay2(16)){
             list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_IMO_remind), R.drawable.icon_imo_remind, mSPUtil.getImoRemindSwitch()));
         }
         if (PushMessageUtil.isPushMessageDisplay2(32)){
             list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Microsoft_Teams_remind), R.drawable.icon_microsoft_teams_remind, mSPUtil.getMicrosoftTeamsRemindSwitch()));
         }
        // All twenty-six checks run on every call, since no block returns early. The list size is
        // the number of checks that returned true.
        return list;
    }

    /**
     * Chinese filtered list. It runs the same twenty-six checks as the English builder, with the
     * same values, but tests the wechat value 4 and the qq value 2 first so those entries lead
     * when present.
     */
    private List<AppRemindInfo> appRemindDynamicDisplayCn() {
        List<AppRemindInfo> list = new ArrayList<>();
        // Checked first so this entry opens the list whenever it is available. If this check fails
        // and the qq check passes, qq becomes the first entry instead.
        if (PushMessageUtil.isPushMessageDisplay1(4)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_wechat_remind), R.drawable.icon_wechat_remind, mSPUtil.getWechatRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(2)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_qq_remind), R.drawable.icon_qq_remind, mSPUtil.getQQRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(8192)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Instagram_remind), R.drawable.icon_instagram_remind, mSPUtil.getInstagramRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(8388608)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_YouTube_remind), R.drawable.icon_youtube_remind, mSPUtil.getYoutubeRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(256)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_facebook_messenger_remind), R.drawable.icon_facebook_messenger_remind, mSPUtil.getFacebookMessengerRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(524288)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Gmail_remind), R.drawable.icon_gmail_remind, mSPUtil.getGmailRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(131072)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Snapchat_remind), R.drawable.icon_snapchat_remind, mSPUtil.getSnapchatRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(32)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_facebook_remind), R.drawable.icon_facebook_remind, mSPUtil.getFacebookRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(64)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_twitter_remind), R.drawable.icon_twitter_remind, mSPUtil.getTwitterRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(128)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_whatsapp_remind), R.drawable.icon_whatsapp_remind, mSPUtil.getWhatsappRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(4194304)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Pinterest_remind), R.drawable.icon_pinterest_remind, mSPUtil.getPinterestRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(2048)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_hangouts_remind), R.drawable.icon_hangouts_remind, mSPUtil.getHangoutsRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(4096)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_LinkedIn_remind), R.drawable.icon_linkedin_remind, mSPUtil.getLinkedinRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(1024)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_skype_remind), R.drawable.icon_skype_remind, mSPUtil.getSkypeRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(2097152)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Tumblr_remind), R.drawable.icon_tumblr_remind, mSPUtil.getTumblrRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(16384)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Viber_remind), R.drawable.icon_viber_remind, mSPUtil.getViberRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(512)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_line_remind), R.drawable.icon_line_remind, mSPUtil.getLineRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(1048576)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Flickr_remind), R.drawable.icon_flickr_remind, mSPUtil.getFlickrRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(65536)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_VKontakte_remind), R.drawable.icon_vkontakte_remind, mSPUtil.getVkontakteRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(32768)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_KakaoTalk_remind), R.drawable.icon_kakaotalk_remind, mSPUtil.getKakaoTalkRemindSwitch()));
        }
        // The trailing six isPushMessageDisplay2 checks are identical in all four dynamic
        // builders; only the isPushMessageDisplay1 section is reordered per locale.
        if (PushMessageUtil.isPushMessageDisplay2(1)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_telegram_remind), R.drawable.icon_telegram_remind, mSPUtil.getTelegramRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay2(2)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Truecaller_remind), R.drawable.icon_truecaller_remind, mSPUtil.getTruecallerRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay2(4)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Paytm_remind), R.drawable.icon_paytm_remind, mSPUtil.getPaytmRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay2(8)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Zalo_remind), R.drawable.icon_zalo_remind, mSPUtil.getZaloRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay2(16)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_IMO_remind), R.drawable.icon_imo_remind, mSPUtil.getImoRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay2(32)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Microsoft_Teams_remind), R.drawable.icon_microsoft_teams_remind, mSPUtil.getMicrosoftTeamsRemindSwitch()));
        }
        return list;
    }

    /**
     * Russian filtered list. It performs the same twenty-six checks, but tests the VKontakte value
     * 65536 first; every other check keeps the English order.
     */
    private List<AppRemindInfo> appRemindDynamicDisplayRu() {
        List<AppRemindInfo> list = new ArrayList<>();
        // Moved from its English position between qq and KakaoTalk to the front, so the Russian
        // list opens with VKontakte whenever its check passes.
        if (PushMessageUtil.isPushMessageDisplay1(65536)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_VKontakte_remind), R.drawable.icon_vkontakte_remind, mSPUtil.getVkontakteRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(8192)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Instagram_remind), R.drawable.icon_instagram_remind, mSPUtil.getInstagramRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(8388608)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_YouTube_remind), R.drawable.icon_youtube_remind, mSPUtil.getYoutubeRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(256)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_facebook_messenger_remind), R.drawable.icon_facebook_messenger_remind, mSPUtil.getFacebookMessengerRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(524288)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Gmail_remind), R.drawable.icon_gmail_remind, mSPUtil.getGmailRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(131072)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Snapchat_remind), R.drawable.icon_snapchat_remind, mSPUtil.getSnapchatRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(32)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_facebook_remind), R.drawable.icon_facebook_remind, mSPUtil.getFacebookRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(64)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_twitter_remind), R.drawable.icon_twitter_remind, mSPUtil.getTwitterRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(128)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_whatsapp_remind), R.drawable.icon_whatsapp_remind, mSPUtil.getWhatsappRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(4194304)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Pinterest_remind), R.drawable.icon_pinterest_remind, mSPUtil.getPinterestRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(2048)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_hangouts_remind), R.drawable.icon_hangouts_remind, mSPUtil.getHangoutsRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(4096)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_LinkedIn_remind), R.drawable.icon_linkedin_remind, mSPUtil.getLinkedinRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(1024)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_skype_remind), R.drawable.icon_skype_remind, mSPUtil.getSkypeRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(2097152)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Tumblr_remind), R.drawable.icon_tumblr_remind, mSPUtil.getTumblrRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(16384)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Viber_remind), R.drawable.icon_viber_remind, mSPUtil.getViberRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(512)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_line_remind), R.drawable.icon_line_remind, mSPUtil.getLineRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(1048576)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Flickr_remind), R.drawable.icon_flickr_remind, mSPUtil.getFlickrRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(4)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_wechat_remind), R.drawable.icon_wechat_remind, mSPUtil.getWechatRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(2)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_qq_remind), R.drawable.icon_qq_remind, mSPUtil.getQQRemindSwitch()));
        }
        // With the VKontakte check moved to the top, this check is now the last of the
        // isPushMessageDisplay1 section here.
        if (PushMessageUtil.isPushMessageDisplay1(32768)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_KakaoTalk_remind), R.drawable.icon_kakaotalk_remind, mSPUtil.getKakaoTalkRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay2(1)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_telegram_remind), R.drawable.icon_telegram_remind, mSPUtil.getTelegramRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay2(2)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Truecaller_remind), R.drawable.icon_truecaller_remind, mSPUtil.getTruecallerRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay2(4)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Paytm_remind), R.drawable.icon_paytm_remind, mSPUtil.getPaytmRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay2(8)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Zalo_remind), R.drawable.icon_zalo_remind, mSPUtil.getZaloRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay2(16)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_IMO_remind), R.drawable.icon_imo_remind, mSPUtil.getImoRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay2(32)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Microsoft_Teams_remind), R.drawable.icon_microsoft_teams_remind, mSPUtil.getMicrosoftTeamsRemindSwitch()));
        }
        return list;
    }

    /**
     * Korean filtered list. It tests the line value 512 and the KakaoTalk value 32768 first,
     * mirroring the front of appRemindStaticDisplayKo.
     */
    private List<AppRemindInfo> appRemindDynamicDisplayKo() {
        List<AppRemindInfo> list = new ArrayList<>();
        // Moved up from its English place between the Viber and Flickr checks. The Viber check at
        // 16384 is therefore followed directly by the Flickr check at 1048576 further down.
        if (PushMessageUtil.isPushMessageDisplay1(512)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_line_remind), R.drawable.icon_line_remind, mSPUtil.getLineRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(32768)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_KakaoTalk_remind), R.drawable.icon_kakaotalk_remind, mSPUtil.getKakaoTalkRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(8192)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Instagram_remind), R.drawable.icon_instagram_remind, mSPUtil.getInstagramRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(8388608)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_YouTube_remind), R.drawable.icon_youtube_remind, mSPUtil.getYoutubeRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(256)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_facebook_messenger_remind), R.drawable.icon_facebook_messenger_remind, mSPUtil.getFacebookMessengerRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(524288)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Gmail_remind), R.drawable.icon_gmail_remind, mSPUtil.getGmailRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(131072)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Snapchat_remind), R.drawable.icon_snapchat_remind, mSPUtil.getSnapchatRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(32)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_facebook_remind), R.drawable.icon_facebook_remind, mSPUtil.getFacebookRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(64)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_twitter_remind), R.drawable.icon_twitter_remind, mSPUtil.getTwitterRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(128)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_whatsapp_remind), R.drawable.icon_whatsapp_remind, mSPUtil.getWhatsappRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(4194304)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Pinterest_remind), R.drawable.icon_pinterest_remind, mSPUtil.getPinterestRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(2048)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_hangouts_remind), R.drawable.icon_hangouts_remind, mSPUtil.getHangoutsRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(4096)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_LinkedIn_remind), R.drawable.icon_linkedin_remind, mSPUtil.getLinkedinRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(1024)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_skype_remind), R.drawable.icon_skype_remind, mSPUtil.getSkypeRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(2097152)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Tumblr_remind), R.drawable.icon_tumblr_remind, mSPUtil.getTumblrRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(16384)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Viber_remind), R.drawable.icon_viber_remind, mSPUtil.getViberRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(1048576)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Flickr_remind), R.drawable.icon_flickr_remind, mSPUtil.getFlickrRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(4)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_wechat_remind), R.drawable.icon_wechat_remind, mSPUtil.getWechatRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(2)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_qq_remind), R.drawable.icon_qq_remind, mSPUtil.getQQRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay1(65536)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_VKontakte_remind), R.drawable.icon_vkontakte_remind, mSPUtil.getVkontakteRemindSwitch()));
        }
        // The same six isPushMessageDisplay2 checks close the Korean list. The VKontakte check
        // just above becomes the last isPushMessageDisplay1 check, as in appRemindStaticDisplayKo.
        if (PushMessageUtil.isPushMessageDisplay2(1)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_telegram_remind), R.drawable.icon_telegram_remind, mSPUtil.getTelegramRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay2(2)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Truecaller_remind), R.drawable.icon_truecaller_remind, mSPUtil.getTruecallerRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay2(4)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Paytm_remind), R.drawable.icon_paytm_remind, mSPUtil.getPaytmRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay2(8)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Zalo_remind), R.drawable.icon_zalo_remind, mSPUtil.getZaloRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay2(16)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_IMO_remind), R.drawable.icon_imo_remind, mSPUtil.getImoRemindSwitch()));
        }
        if (PushMessageUtil.isPushMessageDisplay2(32)){
            list.add(new AppRemindInfo(StringUtil.getInstance().getStringResources(R.string.settings_Microsoft_Teams_remind), R.drawable.icon_microsoft_teams_remind, mSPUtil.getMicrosoftTeamsRemindSwitch()));
        }
        // As in the other dynamic builders, an app whose check fails is absent rather than shown
        // as off. Its stored switch is still read and written by the other methods.
        return list;
    }

    /**
     * Writes one entry's isOpen value to the SPUtil setter whose string resource equals the
     * entry's name. The name must come from the same StringUtil lookup used by the builders while
     * the same language is active. A name built under another language, or one not in the chain,
     * matches no branch, and the method returns without writing anything.
     */
    public void setAllAppRemindSwitch(AppRemindInfo appRemindInfo) {
        // The name is the only key used to find the setter. getAppName must not return null,
        // because the first appName.equals call would then throw a NullPointerException.
        String appName = appRemindInfo.getAppName();
        // The value is read from the entry, so a caller that toggles an entry must update it
        // before passing it here.
        boolean isBoolean = appRemindInfo.isOpen();
        // Branches are tested top to bottom and only the first match writes. Each test fetches the
        // resource string again, so a match on the last branch performs twenty-six lookups before
        // the write.
        if (appName.equals(StringUtil.getInstance().getStringResources(R.string.settings_Instagram_remind))) {
            mSPUtil.setInstagramRemindSwitch(isBoolean);
        } else if (appName.equals(StringUtil.getInstance().getStringResources(R.string.settings_YouTube_remind))) {
            mSPUtil.setYoutubeRemindSwitch(isBoolean);
        } else if (appName.equals(StringUtil.getInstance().getStringResources(R.string.settings_facebook_messenger_remind))) {
            mSPUtil.setFacebookMessengerRemindSwitch(isBoolean);
        } else if (appName.equals(StringUtil.getInstance().getStringResources(R.string.settings_Gmail_remind))) {
            mSPUtil.setGmailRemindSwitch(isBoolean);
        } else if (appName.equals(StringUtil.getInstance().getStringResources(R.string.settings_Snapchat_remind))) {
            mSPUtil.setSnapchatRemindSwitch(isBoolean);
        } else if (appName.equals(StringUtil.getInstance().getStringResources(R.string.settings_facebook_remind))) {
            mSPUtil.setFacebookRemindSwitch(isBoolean);
        } else if (appName.equals(StringUtil.getInstance().getStringResources(R.string.settings_twitter_remind))) {
            mSPUtil.setTwitterRemindSwitch(isBoolean);
        } else if (appName.equals(StringUtil.getInstance().getStringResources(R.string.settings_whatsapp_remind))) {
            mSPUtil.setWhatsappRemindSwitch(isBoolean);
        } else if (appName.equals(StringUtil.getInstance().getStringResources(R.string.settings_Pinterest_remind))) {
            mSPUtil.setPinterestRemindSwitch(isBoolean);
        } else if (appName.equals(StringUtil.getInstance().getStringResources(R.string.settings_hangouts_remind))) {
            mSPUtil.setHangoutsRemindSwitch(isBoolean);
        } else if (appName.equals(StringUtil.getInstance().getStringResources(R.string.settings_LinkedIn_remind))) {
            mSPUtil.setLinkedinRemindSwitch(isBoolean);
        } else if (appName.equals(StringUtil.getInstance().getStringResources(R.string.settings_skype_remind))) {
            mSPUtil.setSkypeRemindSwitch(isBoolean);
        } else if (appName.equals(StringUtil.getInstance().getStringResources(R.string.settings_Tumblr_remind))) {
            mSPUtil.setTumblrRemindSwitch(isBoolean);
        } else if (appName.equals(StringUtil.getInstance().getStringResources(R.string.settings_Viber_remind))) {
            mSPUtil.setViberRemindSwitch(isBoolean);
        } else if (appName.equals(StringUtil.getInstance().getStringResources(R.string.settings_line_remind))) {
            mSPUtil.setLineRemindSwitch(isBoolean);
        } else if (appName.equals(StringUtil.getInstance().getStringResources(R.string.settings_Flickr_remind))) {
            mSPUtil.setFlickrRemindSwitch(isBoolean);
        } else if (appName.equals(StringUtil.getInstance().getStringResources(R.string.settings_wechat_remind))) {
            mSPUtil.setWechatRemindSwitch(isBoolean);
        } else if (appName.equals(StringUtil.getInstance().getStringResources(R.string.settings_qq_remind))) {
            mSPUtil.setQQRemindSwitch(isBoolean);
        } else if (appName.equals(StringUtil.getInstance().getStringResources(R.string.settings_VKontakte_remind))) {
            mSPUtil.setVkontakteRemindSwitch(isBoolean);
        } else if (appName.equals(StringUtil.getInstance().getStringResources(R.string.settings_KakaoTalk_remind))) {
            mSPUtil.setKakaoTalkRemindSwitch(isBoolean);
        } else if (appName.equals(StringUtil.getInstance().getStringResources(R.string.settings_telegram_remind))) {
            mSPUtil.setTelegramRemindSwitch(isBoolean);
        } else if (appName.equals(StringUtil.getInstance().getStringResources(R.string.settings_Truecaller_remind))) {
            mSPUtil.setTruecallerRemindSwitch(isBoolean);
        } else if (appName.equals(StringUtil.getInstance().getStringResources(R.string.settings_Paytm_remind))) {
            mSPUtil.setPaytmRemindSwitch(isBoolean);
        } else if (appName.equals(StringUtil.getInstance().getStringResources(R.string.settings_Zalo_remind))) {
            mSPUtil.setZaloRemindSwitch(isBoolean);
        } else if (appName.equals(StringUtil.getInstance().getStringResources(R.string.settings_IMO_remind))) {
            mSPUtil.setImoRemindSwitch(isBoolean);
        } else if (appName.equals(StringUtil.getInstance().getStringResources(R.string.settings_Microsoft_Teams_remind))) {
            // Last branch. An entry whose name matched nothing above reaches the end of the chain
            // with SPUtil untouched.
            mSPUtil.setMicrosoftTeamsRemindSwitch(isBoolean);
        }
    }

    /**
     * Writes false to all twenty-six switches that setAllAppRemindSwitch can set, without
     * consulting locale or PushMessageUtil. Lists built before this call still carry their old
     * values; a builder called afterwards reads every switch as false.
     */
    public void resetAllAppRemindSwitch(){
        // The first twenty calls cover the apps present in the static lists, in an order unrelated
        // to any display order. Order does not matter here because each call writes an independent
        // switch.
        mSPUtil.setQQRemindSwitch(false);
        mSPUtil.setWechatRemindSwitch(false);
        mSPUtil.setFacebookRemindSwitch(false);
        mSPUtil.setFacebookMessengerRemindSwitch(false);
        mSPUtil.setTwitterRemindSwitch(false);
        mSPUtil.setWhatsappRemindSwitch(false);
        mSPUtil.setLineRemindSwitch(false);
        mSPUtil.setSkypeRemindSwitch(false);
        mSPUtil.setHangoutsRemindSwitch(false);
        mSPUtil.setLinkedinRemindSwitch(false);
        mSPUtil.setInstagramRemindSwitch(false);
        mSPUtil.setViberRemindSwitch(false);
        mSPUtil.setKakaoTalkRemindSwitch(false);
        mSPUtil.setVkontakteRemindSwitch(false);
        mSPUtil.setSnapchatRemindSwitch(false);
        mSPUtil.setGmailRemindSwitch(false);
        mSPUtil.setFlickrRemindSwitch(false);
        mSPUtil.setTumblrRemindSwitch(false);
        mSPUtil.setPinterestRemindSwitch(false);
        mSPUtil.setYoutubeRemindSwitch(false);

        // These six switches belong to the apps found only in the dynamic lists. Leaving one of
        // these calls out would let that switch survive a reset while the static-list switches are
        // cleared.
        mSPUtil.setTelegramRemindSwitch(false);
        mSPUtil.setTruecallerRemindSwitch(false);
        mSPUtil.setPaytmRemindSwitch(false);
        mSPUtil.setZaloRemindSwitch(false);
        mSPUtil.setImoRemindSwitch(false);
        mSPUtil.setMicrosoftTeamsRemindSwitch(false);
    }
}
