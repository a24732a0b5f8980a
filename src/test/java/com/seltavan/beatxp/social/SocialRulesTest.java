/*
 * Checks three rules through Robolectric: DateUtils.getWeekOfYear's Monday-based week numbers, how
 * the scan-result screen treats a friend code the vendor does not know, and what the QR screen
 * does with no active network. Before each test, SocialTestSupport.vendor empties the vendor
 * server and drops the app singletons, so requests and settings from earlier tests don't count.
 * The friend test then sets a logged-in, bound state before opening the screen. It also idles the
 * main looper while it waits, because the lookup's answer arrives off the main thread.
 */
package com.seltavan.beatxp.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qd.beatxp.pedometer.CreateQRCodeActivity;
import com.qd.beatxp.pedometer.ScanResultsActivity;
import com.qd.beatxp.pedometer.calendar.DateUtils;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.hosts.VendorApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Rules the social jobs rest on: the weekly page's week numbers, unknown friend codes, the QR code offline. */
@RunWith(RobolectricTestRunner.class)
public class SocialRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private VendorApiServer vendor;

    @Before
    public void setUp() throws Exception {
        // Without this, vendor.received and vendor.requests would still hold earlier tests'
        // traffic, and SPUtil could keep an earlier test's Context.
        vendor = SocialTestSupport.vendor();
    }

    /**
     * In 2025 week 1 runs from Monday 30 December 2024, so Monday 29 December 2025 is 52 weeks
     * later and opens week 53, which holds the 31st.
     */
    @Test
    public void weeksStartOnMondayAndWeekOneHoldsTheFirstOfJanuary() {
        // 1 January 2023 is a Sunday: it is week 1 alone, the Monday after starts week 2.
        assertEquals(1, DateUtils.getWeekOfYear(2023, Calendar.JANUARY, 1));
        assertEquals(2, DateUtils.getWeekOfYear(2023, Calendar.JANUARY, 2));
        // 31 December stays in its own year's last week.
        assertEquals(53, DateUtils.getWeekOfYear(2025, Calendar.DECEMBER, 31));
    }

    @Test
    public void unknownFriendCodeHidesTheFollowButton() throws Exception {
        // The friend lookup is only checked in this state, so it is set before the activity is
        // built.
        SocialTestSupport.loggedInAndBound();
        // The scanned code travels in the codedContent extra, the same way a scan would hand it
        // over.
        ScanResultsActivity screen = Robolectric.buildActivity(ScanResultsActivity.class,
                new Intent(app, ScanResultsActivity.class).putExtra("codedContent", "nobody")).setup().get();
        // The test first waits until exactly one getfriendinfo request has reached the server,
        // then keeps idling until the answer has hidden the button.
        SocialTestSupport.waitFor("the lookup", () -> vendor.received("getfriendinfo").size() == 1);
        Button follow = screen.findViewById(R.id.follow);
        SocialTestSupport.waitFor("the hidden button", () -> follow.getVisibility() == View.INVISIBLE);
        // Being INVISIBLE does not by itself stop performClick, so the screen must also turn
        // clicking off.
        assertFalse(follow.isClickable());
    }

    @Test
    public void withoutNetworkNoQrCodeIsAskedForAndSavingSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the screen counts as offline before it sends anything.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CreateQRCodeActivity qr = Robolectric.buildActivity(CreateQRCodeActivity.class,
                new Intent(app, CreateQRCodeActivity.class)).setup().get();
        qr.findViewById(R.id.save_qrcode).performClick();
        // Runs the work the click posted, so the dialog exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // No request of any kind reached the server, not even a failed one.
        assertTrue(vendor.requests.isEmpty());
        // The latest dialog is the one the click opened, and its message must be the get-QR-code
        // failure string.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.auto_quit_message);
        assertEquals(app.getString(R.string.wechat_interface_get_qrcode_fail), message.getText().toString());
    }
}
