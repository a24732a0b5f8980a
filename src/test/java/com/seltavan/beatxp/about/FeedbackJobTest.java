/*
 * Robolectric tests open the feedback screen from the Me tab through AboutTestSupport and send it
 * to an AccountApiServer that records the requests it gets. setUp stores login status 6 and an
 * email for every test, and the sent request is expected to carry that email; the signed-out test
 * overwrites the status with -1. openFeedback and openTypes give the path the tests take: Me tab
 * row, then feedback activity, then the problem-type dialog.
 */
package com.seltavan.beatxp.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.qd.beatxp.pedometer.feedback.FeedbackContentActivityNew;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.hosts.AccountApiServer;
import com.yc.pedometer.utils.SPUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A signed-in user picks a problem type, writes feedback and sends it to the app's API. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {
    /**
     * Shared across a test so the request it received can be read after the submit.
     */
    private AccountApiServer server;

    @Before
    public void setUp() throws Exception {
        AboutTestSupport.freshApp();
        server = AccountApiServer.start();
        // Cleared right after start so received() below is read from this test's requests.
        server.reset();
        // These tests take status 6 as signed in and -1, set further down, as signed out.
        SPUtil.getInstance().setLoginStatus(6);
        SPUtil.getInstance().setLoginEmailAddress("walker@mail.example");
    }

    @Test
    public void feedbackIsSentWithItsTypeAndTheLoginEmail() throws Exception {
        FeedbackContentActivityNew feedback = openFeedback();
        Dialog types = openTypes(feedback);
        // Ticking the first box sets the screen's type label to feed_and_back.
        types.findViewById(R.id.rl_prl_mCheckBox1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(feedback.getString(R.string.feed_and_back), ((TextView) feedback.findViewById(R.id.tv_problem_type)).getText().toString());
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("The step count stops at night");
        feedback.findViewById(R.id.bt_feedback_submit).performClick();
        // The activity finishing is taken as the sign that the server's answer came back.
        AboutTestSupport.waitFor("the answer", feedback::isFinishing);

        // The first request to the API path is parsed as JSON, with the action under "request" and
        // the form fields under "data".
        JSONObject sent = new JSONObject(server.received("/ruifei/APP/api.html").get(0).body);
        assertEquals("feedBack", sent.getString("request"));
        JSONObject data = sent.getJSONObject("data");
        assertEquals("walker@mail.example", data.getString("mail"));
        assertEquals(feedback.getString(R.string.feed_and_back), data.getString("type"));
        assertEquals("The step count stops at night", data.getString("content"));
    }

    @Test
    public void confirmingTheTypeDialogClosesItAndKeepsTheType() {
        FeedbackContentActivityNew feedback = openFeedback();
        Dialog types = openTypes(feedback);
        // Confirming without ticking a box closes the dialog and leaves the label at fb_title_2.
        types.findViewById(R.id.bt_plrblem_conf).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(types.isShowing());
        assertEquals(feedback.getString(R.string.fb_title_2), ((TextView) feedback.findViewById(R.id.tv_problem_type)).getText().toString());
    }

    private static FeedbackContentActivityNew openFeedback() {
        // tapOnMeTab returns what the Me-tab row started, and open builds the feedback activity
        // from it.
        return AboutTestSupport.open(AboutTestSupport.tapOnMeTab(R.id.rl_feedback), FeedbackContentActivityNew.class);
    }

    /** Taps the problem type and returns the dialog of types. */
    private static Dialog openTypes(FeedbackContentActivityNew feedback) {
        feedback.findViewById(R.id.tv_problem_type).performClick();
        // The latest dialog shown is the one the label tap just opened.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void signedOutUserIsAskedToLogInFirst() {
        SPUtil.getInstance().setLoginStatus(-1);
        // Signed out, the row starts nothing and instead shows a dialog whose message is
        // please_login.
        assertNull(AboutTestSupport.tapOnMeTab(R.id.rl_feedback));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_login),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.auto_quit_message)).getText().toString());
    }
}
