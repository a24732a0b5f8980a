/*
 * Builds every page address from one base. page appends "name.html" as a path segment, followed by
 * the token and language query parameters, and getUrlForWeekly adds year, month and day after
 * those. The token and the language are read on each call, so a refreshed token or a changed
 * locale shows up in the next address.
 */
package com.yc.pedometer.web;

import android.content.Context;
import android.net.Uri;

import com.yc.pedometer.utils.SPUtil;

import java.util.Locale;

/**
 * Addresses of the friends and weekly-report web pages. Each carries the web token (GetWebToken)
 * and the app's language; a page whose token has run out asks for a new one through the
 * JavaScript bridge. The pages' host is read from the system property "beatxp.web_url".
 */
public class WebUtil {
    /**
     * The context is not used or kept.
     */
    public WebUtil(Context context) {
    }

    public String getUrlForFriends() {
        return page("friends").build().toString();
    }

    /** The weekly report of the week holding the given day (month 1-12) when byDate, else of this week. */
    public String getUrlForWeekly(boolean byDate, int year, int month, int day) {
        Uri.Builder builder = page("weekly");
        if (byDate) {
            builder.appendQueryParameter("year", String.valueOf(year))
                    .appendQueryParameter("month", String.valueOf(month))
                    .appendQueryParameter("day", String.valueOf(day));
        }
        return builder.build().toString();
    }

    private static Uri.Builder page(String name) {
        // The default base applies when the system property is unset. Uri.Builder encodes the
        // query values, so a token containing reserved characters stays intact.
        return Uri.parse(System.getProperty("beatxp.web_url", "https://webpages.example/webview/")).buildUpon()
                .appendPath(name + ".html")
                .appendQueryParameter("token", SPUtil.getInstance().getWebToken())
                .appendQueryParameter("language", Locale.getDefault().getLanguage());
    }
}
