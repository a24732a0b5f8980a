package com.seltavan.beatxp.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Scope;
import com.qd.beatxp.pedometer.ThirdPartyProgramActivity;
import com.qd.beatxp.pedometer.googleLogin.GoogleFitActivity;
import com.qd.beatxp.pedometer.googleLogin.GoogleFitUtils;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.seltavan.beatxp.R;
import com.yc.pedometer.sports.entity.ExerciseData;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Google Fit: from the third-party menu, a granted sign-in binds Google Fit. */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        SocialTestSupport.vendor();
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
        assertEquals(app.getString(R.string.Unbind), status.getText().toString());
        fit.findViewById(R.id.rl_bind_google_fit).performClick();
        Intent signIn = shadowOf(fit).getNextStartedActivityForResult().intent;
        shadowOf(fit).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, SPUtil.getInstance().getGoogleFitBindStatus());
        assertEquals(app.getString(R.string.bind), status.getText().toString());
        assertEquals(View.VISIBLE, fit.findViewById(R.id.unbundled_google_fit).getVisibility());
    }

    /**
     * A morning run the watch counted both in its hourly run steps and as a workout covering the
     * same half hour: binding writes its steps to Google Fit once.
     */
    @Test
    public void runInHourlyStepsAndWorkoutIsWrittenOnce() {
        UTESQLOperate db = UTESQLOperate.getInstance(app);
        db.saveStepData("20240504", 3000, 150f, 2.4f, "", 3000, 150f, 2.4f, 30,
                "[[\"10\",\"600\",\"630\",\"30\",\"3000\"]]", 0, 0f, 0f, 0, "");
        ExerciseData run = new ExerciseData();
        run.calendar = "20240504";
        run.startDate = "20240504100000";
        run.endDate = "20240504103000";
        run.sportsType = 0;
        run.step = 3000;
        run.distance = 2400;
        run.calories = 150;
        run.duration = 1800;
        db.insertOrUpdateExcise(run);

        bindWithFitGranted();

        // each step data point the app hands to Google Fit is logged with its step count
        List<String> points = logged("^updateStepData start1 = .*,step = (\\d+),");
        assertEquals(1, points.size());
        assertEquals("3000", points.get(0));
    }

    /**
     * A half-hour workout is written to Google Fit over its own half hour, with its calories plus
     * the resting share of that half hour (1597 kcal a day).
     */
    @Test
    public void workoutIsWrittenOverItsHalfHour() {
        ExerciseData walk = new ExerciseData();
        walk.calendar = "20240504";
        walk.startDate = "20240504100000";
        walk.endDate = "20240504103000";
        walk.sportsType = 8;
        walk.step = 3000;
        walk.distance = 2000;
        walk.calories = 100;
        walk.duration = 1800;
        UTESQLOperate.getInstance(app).insertOrUpdateExcise(walk);

        bindWithFitGranted();

        long start = new GregorianCalendar(2024, Calendar.MAY, 4, 10, 0).getTimeInMillis() / 1000;
        assertEquals(Collections.singletonList(String.valueOf(start)), logged("^updateStepData localStart = (\\d+)$"));
        assertEquals(Collections.singletonList(String.valueOf(start + 1800)), logged("^updateStepData localEnd = (\\d+)$"));
        List<String> calories = logged("^updateCaloriesData .*,totalCalories =([\\d.]+)$");
        assertEquals(1, calories.size());
        assertEquals(100 + 1800 * 1597f / 86400, Float.parseFloat(calories.get(0)), 0.01f);
    }

    /** Opens the Google Fit page and binds it, the user granting every Fit scope asked for. */
    private void bindWithFitGranted() {
        GoogleFitActivity fit = Robolectric.buildActivity(GoogleFitActivity.class,
                new Intent(app, GoogleFitActivity.class)).setup().get();
        fit.findViewById(R.id.rl_bind_google_fit).performClick();
        Intent signIn = shadowOf(fit).getNextStartedActivityForResult().intent;
        // Google's sign-in screen keeps the account with the granted scopes as the signed-in one
        // (zbn is play-services-auth 20.7.0's store of it)
        List<Scope> scopes = GoogleFitUtils.getInstance(app).getFitnessOptionsALL().getImpliedScopes();
        zbn.zbc(app).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, GoogleSignInAccount.fromAccountAndScopes(
                new Account("runner@example.com", "com.google"), scopes.get(0), scopes.toArray(new Scope[0])));
        shadowOf(fit).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first group of each line the Google Fit code logged that matches regex. */
    private static List<String> logged(String regex) {
        Pattern pattern = Pattern.compile(regex);
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BBJ")) {
            Matcher m = pattern.matcher(item.msg);
            if (m.find()) {
                found.add(m.group(1));
            }
        }
        return found;
    }
}
