/*
 * Checks which address HelpActivity loads into its WebView, and which title it shows, for two
 * entry points. The first is the Me tab's help centre, which passes Type "1" and gets the FAQ page
 * for the phone's language. The second is the user-guide row of the device-info screen. Both read
 * the WebView shadow's last loaded URL after AboutTestSupport.open builds HelpActivity from the
 * captured intent.
 */
package com.seltavan.beatxp.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.qd.beatxp.activity.BeatDeviceInfoActivity;
import com.qd.beatxp.pedometer.HelpActivity;
import com.seltavan.beatxp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The FAQ page of the phone's language (Me tab's help centre) and the user guide (device info) in the WebView. */
@RunWith(RobolectricTestRunner.class)
public class HelpPagesJobTest {

    @Before
    public void setUp() throws Exception {
        AboutTestSupport.freshApp();
    }

    /**
     * The "de" qualifier sets the locale to German, so the FAQ address carries the "de_" prefix.
     */
    @Test
    @Config(qualifiers = "de")
    public void helpCentreLoadsTheFaqInThePhonesLanguage() {
        Intent toHelp = AboutTestSupport.tapOnMeTab(R.id.rl_help_center);
        // Type "1" is what the help-centre row passes, and it leads to the FAQ title and page.
        assertEquals("1", toHelp.getStringExtra("Type"));
        HelpActivity help = AboutTestSupport.open(toHelp, HelpActivity.class);

        assertEquals(help.getString(R.string.f_a_q), ((TextView) help.findViewById(R.id.tv_title)).getText().toString());
        WebView page = help.findViewById(R.id.weekly_webview);
        assertEquals("https://help.example/de_index.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void deviceInfoOpensTheUserGuide() {
        // The device-info screen is built directly from an explicit intent, since only its
        // user-guide row is under test.
        BeatDeviceInfoActivity device = Robolectric.buildActivity(BeatDeviceInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BeatDeviceInfoActivity.class)).setup().get();
        device.findViewById(R.id.rl_user_guide).performClick();
        HelpActivity help = AboutTestSupport.open(shadowOf(device).getNextStartedActivity(), HelpActivity.class);

        assertEquals(help.getString(R.string.user_guide), ((TextView) help.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://manual.example/pc/guidePDF.html", shadowOf((WebView) help.findViewById(R.id.weekly_webview)).getLastLoadedUrl());
    }
}
