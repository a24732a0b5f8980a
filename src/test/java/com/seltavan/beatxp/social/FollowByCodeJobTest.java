/*
 * Follows a friend code from scan to request. The friends page's menu is opened, its add-friends
 * item starts a scanner for a result, and the test answers with a code. The page then opens
 * ScanResultsActivity, which fetches the friend from the vendor server and shows a Follow button.
 * Clicking that button sends an addfriend request and changes the button text. Each server step is
 * awaited with waitFor and then counted on the server, so every request must happen exactly once.
 */
package com.seltavan.beatxp.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qd.beatxp.pedometer.FriendsActivity;
import com.qd.beatxp.pedometer.ScanResultsActivity;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.hosts.VendorApiServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Second start: a friend code scanned from the friends page's menu shows that user, and Follow asks the server to add the friend. */
@RunWith(RobolectricTestRunner.class)
public class FollowByCodeJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private VendorApiServer vendor;

    @Before
    public void setUp() throws Exception {
        // The vendor server and a logged-in, bound user are both set up before every test.
        vendor = SocialTestSupport.vendor();
        SocialTestSupport.loggedInAndBound();
    }

    @Test
    public void scannedCodeShowsTheUserAndFollowSendsTheRequest() throws Exception {
        // The friend's reply has follow 0; with it the button below must be visible and show the
        // follow label.
        vendor.friend = new JSONObject().put("nick", "Mia").put("headurl", "").put("follow", 0);
        // Camera permission is granted up front, so the scanner starts with no permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class, new Intent(app, FriendsActivity.class)).setup().get();
        friends.findViewById(R.id.more_options).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.layout_add_friends).performClick();
        // Waits because the scanner is started for a result only after the popup click is handled.
        SocialTestSupport.waitFor("the scanner", () -> shadowOf(friends).peekNextStartedActivityForResult() != null);
        Intent scanner = shadowOf(friends).getNextStartedActivityForResult().intent;
        // The scanner's answer carries the friend code under codedContent, as a successful scan
        // would.
        shadowOf(friends).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("codedContent", "uk42"));
        Intent opened = shadowOf(friends).getNextStartedActivity();
        assertEquals(ScanResultsActivity.class.getName(), opened.getComponent().getClassName());
        ScanResultsActivity screen = Robolectric.buildActivity(ScanResultsActivity.class, opened).setup().get();
        TextView nick = screen.findViewById(R.id.nick_name);
        Button follow = screen.findViewById(R.id.follow);
        // The nick appears only after the getfriendinfo reply arrives, so the test waits for it
        // before counting requests.
        SocialTestSupport.waitFor("the friend's nick", () -> "Mia".equals(nick.getText().toString()));
        assertEquals(1, vendor.received("getfriendinfo").size());
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals(app.getString(R.string.follow), follow.getText().toString());

        follow.performClick();
        SocialTestSupport.waitFor("the sent text", () -> app.getString(R.string.verified_sent).equals(follow.getText().toString()));
        assertEquals(1, vendor.received("addfriend").size());
        // The addfriend request must carry a content field; its value is not checked.
        assertTrue(vendor.received("addfriend").get(0).fields.containsKey("content"));
    }
}
