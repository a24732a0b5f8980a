/*
 * Decides whether an installed app counts as a user app: true for non-system apps and for system
 * apps the user has updated, otherwise false.
 */
package com.qd.beatxp.pedometer.remind;

import android.content.pm.ApplicationInfo;

public class AppInfoProvider {

    public static boolean filterApp(ApplicationInfo info) {

        //过滤掉系统app
        if ((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
            // 代表的是系统的应用,但是被用户升级了. 用户应用
            return true;
        } else if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
            return true;
        }
        return false;
    }
}
