package com.yc.pedometer.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the app's page in an app market, so the user can rate it.
 */
public class MarketUtil {

    /**
     * Opens market://details?id=appPkg in the market marketPkg; an empty marketPkg lets the
     * system choose the market.
     */
    public static void toMarket(Context context, String appPkg, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        // NEW_TASK lets a context that is not an activity start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Throws ActivityNotFoundException when no installed app handles market links, or when the
        // given market is not installed.
        context.startActivity(intent);
    }
}
