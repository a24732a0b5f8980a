/*
 * Walks the Google Fit binding from the third-party menu. The menu row starts GoogleFitActivity,
 * which shows the Unbind label until a sign-in started for a result comes back with RESULT_OK.
 * After that the stored bind status is 1, the label changes and the unbind control becomes
 * visible.
 */
package com.seltavan.beatxp.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.qd.beatxp.pedometer.ThirdPartyProgramActivity;
import com.qd.beatxp.pedometer.googleLogin.GoogleFitActivity;
import com.seltavan.beatxp.R;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Google Fit: from the third-party menu, a granted sign-in binds Google Fit. */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        SocialTestSupport.vendor();
        // The activity-recognition permission is granted before any screen is built, so no
        // permission prompt is shown.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
    }

    @Test
    public void grantedSignInBindsGoogleFit() {
        ThirdPartyProgramActivity menu = Robolectric.buildActivity(ThirdPartyProgramActivity.class,
                new Intent(app, ThirdPartyProgramActivity.class)).setup().get();
        menu.findViewById(R.id.rl_google_fit).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GoogleFitActivity.class.getName(), next.getComponent().getClassName());

        GoogleFitActivity fit = Robolectric.buildActivity(GoogleFitActivity.class, next).setup().get();
        TextView status = fit.findViewById(R.id.google_fit_bind_status);
        // Before sign-in the status text shows the Unbind string.
        assertEquals(app.getString(R.string.Unbind), status.getText().toString());
        fit.findViewById(R.id.rl_bind_google_fit).performClick();
        Intent signIn = shadowOf(fit).getNextStartedActivityForResult().intent;
        // An empty result intent with RESULT_OK is enough to make the screen bind.
        shadowOf(fit).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        // Runs the work posted by the result before the stored status and the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, SPUtil.getInstance().getGoogleFitBindStatus());
        assertEquals(app.getString(R.string.bind), status.getText().toString());
        assertEquals(View.VISIBLE, fit.findViewById(R.id.unbundled_google_fit).getVisibility());
    }
}
