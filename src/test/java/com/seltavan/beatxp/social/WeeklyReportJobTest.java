/*
 * Checks that the weekly report screen loads its web page from the vendor server with the stored
 * web token and English as the language. It then checks that choosing today in the calendar dialog
 * tells the already loaded page, through a javascript URL, to switch to the current year and week.
 * setUp runs first so the vendor server exists and a user is logged in and bound before the screen
 * is built. The test reads what the page was given only through the WebView shadow's last loaded
 * URL.
 */
package com.seltavan.beatxp.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.qd.beatxp.pedometer.fragment.FragmentWeekly;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.hosts.VendorApiServer;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.WeekFields;

/** The weekly report page loads with the web token, and a day picked in the calendar switches its week. */
@RunWith(RobolectricTestRunner.class)
public class WeeklyReportJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in setUp; its url() is the prefix the loaded page address must start with.
     */
    private VendorApiServer vendor;

    @Before
    public void setUp() throws Exception {
        vendor = SocialTestSupport.vendor();
        SocialTestSupport.loggedInAndBound();
    }

    @Test
    public void pageLoadsAndTodayInTheCalendarSwitchesToThisWeek() throws Exception {
        // Stored before the screen is built, because the token must already be in the first URL
        // the page loads.
        SPUtil.getInstance().setWebToken("wt-a");
        FragmentWeekly weekly = Robolectric.buildActivity(FragmentWeekly.class,
                new Intent(app, FragmentWeekly.class)).setup().get();
        ShadowWebView page = shadowOf((WebView) weekly.findViewById(R.id.weekly_webview));
        // waitFor polls until some URL has been loaded, so the equality check below never compares
        // against null.
        SocialTestSupport.waitFor("the page", () -> page.getLastLoadedUrl() != null);
        assertEquals(vendor.url() + "webview/weekly.html?token=wt-a&language=en", page.getLastLoadedUrl());

        weekly.findViewById(R.id.showDateDialog).performClick();
        SocialTestSupport.waitFor("the calendar", () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_today).performClick();
        LocalDate today = LocalDate.now();
        // The expected week uses Monday-first weeks in which the week holding January 1 counts as
        // week 1; another WeekFields rule would give a different number around the turn of the
        // year.
        int week = today.get(WeekFields.of(DayOfWeek.MONDAY, 1).weekOfYear());
        assertEquals("javascript:changeWeek(" + today.getYear() + "," + week + ")", page.getLastLoadedUrl());
    }
}
