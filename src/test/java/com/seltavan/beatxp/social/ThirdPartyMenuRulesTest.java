/*
 * Opens ThirdPartyProgramActivity with a chosen default Locale and chosen SPUtil flags, then
 * checks which menu rows are GONE or VISIBLE. setUp runs SocialTestSupport.vendor for a fresh
 * SPUtil, so flags set in one test don't reach the next. Locale.setDefault changes the whole
 * process, so the default is saved when the test object is built and put back after each test.
 */
package com.seltavan.beatxp.social;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.qd.beatxp.pedometer.ThirdPartyProgramActivity;
import com.seltavan.beatxp.R;
import com.yc.pedometer.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/** The third-party menu's rows follow the language, the watch link and the watch's features. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyMenuRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read once per test instance, before the test changes it.
     */
    private final Locale before = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        SocialTestSupport.vendor();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    /**
     * Each test sets the Locale and flags before calling this, because the rows are decided while
     * the activity is set up.
     */
    private ThirdPartyProgramActivity open() {
        return Robolectric.buildActivity(ThirdPartyProgramActivity.class,
                new Intent(app, ThirdPartyProgramActivity.class)).setup().get();
    }

    @Test
    public void englishWithoutWatchShowsOnlyGoogleFit() {
        // US English with no watch link and no features stored: only the Google Fit row may show.
        Locale.setDefault(Locale.US);
        ThirdPartyProgramActivity menu = open();
        assertEquals(View.GONE, menu.findViewById(R.id.wechat_interface).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.rl_alipay).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.rl_tmall_genie).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.rl_google_fit).getVisibility());
    }

    @Test
    public void chineseWithWatchShowsTmallAndWechatButAlipayOnlyWithItsFeature() {
        // TAIWAN is a Chinese locale (zh_TW). The watch is marked connected and WeChat as
        // supported, but the Alipay feature is left unset.
        Locale.setDefault(Locale.TAIWAN);
        SPUtil.getInstance().setBleConnectStatus(true);
        SPUtil.getInstance().setSupportWechat(true);
        ThirdPartyProgramActivity menu = open();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.wechat_interface).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.rl_tmall_genie).getVisibility());
        // Alipay stays GONE because nothing in this fresh SPUtil marks its feature as supported.
        assertEquals(View.GONE, menu.findViewById(R.id.rl_alipay).getVisibility());

        // No WeChat app is installed on the Robolectric device, so the tap must open a dialog
        // whose message is the no-apps-installed string.
        menu.findViewById(R.id.wechat_interface).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.auto_quit_message);
        assertEquals(app.getString(R.string.no_apps_installed), message.getText().toString());
    }
}
