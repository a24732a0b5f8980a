/*
 * Checks that the friends web page is loaded with the stored web token and the language, and that
 * a token refresh asked for by the page leads to a new getwebtoken request and a reload. The
 * refresh is started by calling the JavaScript interface the activity registered under the name
 * android, which is the way the page itself would call it.
 */
package com.seltavan.beatxp.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.qd.beatxp.pedometer.FriendsActivity;
import com.qd.beatxp.pedometer.JavaScriptinterface;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.hosts.VendorApiServer;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The friends page loads with the web token; when the page asks, a new token is fetched and the page reloaded. */
@RunWith(RobolectricTestRunner.class)
public class FriendsPageJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private VendorApiServer vendor;

    @Before
    public void setUp() throws Exception {
        vendor = SocialTestSupport.vendor();
        SocialTestSupport.loggedInAndBound();
    }

    @Test
    public void pageLoadsAndReloadsWithANewTokenWhenAsked() throws Exception {
        SPUtil.getInstance().setWebToken("wt-old");
        FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class,
                new Intent(app, FriendsActivity.class)).setup().get();
        ShadowWebView page = shadowOf((WebView) friends.findViewById(R.id.webview));
        SocialTestSupport.waitFor("the page", () -> page.getLastLoadedUrl() != null);
        String base = vendor.url() + "webview/friends.html?token=";
        // The URL is the base, then the token, then the language: with the token "wt-old" it ends
        // "token=wt-old&language=en".
        assertEquals(base + "wt-old&language=en", page.getLastLoadedUrl());

        ((JavaScriptinterface) page.getJavascriptInterface("android")).updateWebToken("open-1");
        // The wait ends once the reload no longer carries the old token.
        SocialTestSupport.waitFor("the reload", () -> !page.getLastLoadedUrl().contains("wt-old"));
        assertEquals(1, vendor.received("getwebtoken").size());
        // The expected URL is built from the stored token, because the server chooses the new
        // token's value.
        assertEquals(base + SPUtil.getInstance().getWebToken() + "&language=en", page.getLastLoadedUrl());
    }
}
