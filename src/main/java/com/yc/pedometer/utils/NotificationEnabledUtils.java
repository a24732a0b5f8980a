/*
 * Checks two system settings for this app. isEnabled looks for the app's package among the enabled
 * notification listeners. isAccessibilitySettingsOn looks for one fixed accessibility service
 * component, but only when accessibility is switched on. Both parse colon-separated component
 * names from Settings.Secure and return false when nothing matches.
 */
package com.yc.pedometer.utils;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.yc.pedometer.log.LogPush;

public class NotificationEnabledUtils {

    /**
     * Settings.Secure key whose value lists enabled notification listener components separated by
     * ':'.
     */
    private static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";

    private static NotificationEnabledUtils instance = null;

    public static NotificationEnabledUtils getInstance(){
        if (instance == null){
            instance = new NotificationEnabledUtils();
        }
        return instance;
    }

    public boolean isEnabled(Context mContext){
        String pkgName = mContext.getPackageName();
        LogPush.w("Notification","---->pkgName = " + pkgName);

        final String flat = Settings.Secure.getString(mContext.getContentResolver(),
                ENABLED_NOTIFICATION_LISTENERS);
        if (!TextUtils.isEmpty(flat)) {
            // Each entry is a flattened package/class name; unflattenFromString returns null for a
            // malformed entry, and that entry is skipped.
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    // Matching is by package only, so any listener service belonging to this app
                    // counts.
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        LogPush.w("Notification","NotificationEnabledUtils isEnabled = true");
                        return true;
                    }
                }
            }
        }
        LogPush.w("Notification","NotificationEnabledUtils isEnabled = false");
        return false;
    }

    public boolean isAccessibilitySettingsOn(Context mContext) {
        int accessibilityEnabled = 0;
        // Fixed package/class string, compared below without regard to case.
        final String service = "com.seltavan.beatxp" + "/" + "com.qd.beatxp.pedometer.remind.MessageAccessibilityService";
        try {
            // A missing setting throws SettingNotFoundException, leaving the value at 0 so the
            // method returns false.
            accessibilityEnabled = Settings.Secure.getInt(
                    mContext.getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
        }

        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        // Only the value 1 counts as on; the service list is read only in that case.
        if (accessibilityEnabled == 1) {
            String settingValue = Settings.Secure.getString(
                    mContext.getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String accessibilityService = mStringColonSplitter.next();
                    if (service.equalsIgnoreCase(accessibilityService)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
