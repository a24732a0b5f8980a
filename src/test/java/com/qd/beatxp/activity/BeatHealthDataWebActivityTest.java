/*
 * Starts the web activity through LaunchUtils from a plain host activity. It then builds the
 * activity from the intent Robolectric recorded as started, so the real intent made by LaunchUtils
 * is what gets tested. Next it checks that the WebView loaded the url unchanged, takes the bridge
 * registered as "android", calls it, and drains the main looper before asserting that the activity
 * is finishing.
 */
package com.qd.beatxp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.seltavan.beatxp.R;
import com.yc.dizo.datasource.DataStore;
import com.yc.dizo.utils.LaunchUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** An H5 page opened through LaunchUtils loads its url with the "android" bridge, and closes when the page calls back. */
@RunWith(RobolectricTestRunner.class)
public class BeatHealthDataWebActivityTest {

    @Test
    public void loadsThePageAndClosesOnCallback() {
        // the home tab calls it from its activity
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The query parameters must survive the launch unchanged, because the loaded url is
        // compared to this exact string.
        String url = DataStore.HOME_KCAL_URL + "?phone=walker@example.com&targetCalors=200";
        LaunchUtils.launchWebActivity(caller, url);
        ActivityController<BeatHealthDataWebActivity> controller = Robolectric.buildActivity(
                BeatHealthDataWebActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        WebView webView = controller.get().findViewById(R.id.web_view);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        BeatAndroidInterface bridge = (BeatAndroidInterface) shadowOf(webView).getJavascriptInterface("android");
        bridge.callAndroid();
        // Runs any work the bridge queued on the main thread before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
    }
}
