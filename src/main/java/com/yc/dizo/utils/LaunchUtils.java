/*
 * Opens the web activity for a url by starting the Intent that IntentUtils builds, with no params
 * appended.
 */
package com.yc.dizo.utils;

import android.content.Context;

import com.qd.beatxp.activity.BeatHealthDataWebActivity;

public class LaunchUtils {


    public static void launchWebActivity(Context context, String url) {
        context.startActivity(IntentUtils.getUrlIntent(context, BeatHealthDataWebActivity.class, url));
    }


}
