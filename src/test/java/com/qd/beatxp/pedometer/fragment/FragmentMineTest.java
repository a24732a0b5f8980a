/*
 * Checks the Me tab of MainActivity: the stored nickname is displayed, and with no one logged in
 * the login button is visible and starts the login screen. It also checks that a one-letter rename
 * is refused, with the stored nickname unchanged. Each test selects the tab by calling
 * setColorLing(3) on the tab bar and draining the main looper. The recreate test does this again
 * on the rebuilt activity.
 */
package com.qd.beatxp.pedometer.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qd.beatxp.activity.BeatLoginDizoActivity;
import com.qd.beatxp.pedometer.MainActivity;
import com.qd.beatxp.pedometer.sdk.FreshApp;
import com.qd.beatxp.view.TabNavigationZhong;
import com.seltavan.beatxp.R;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Me tab shows the stored profile and, with no one logged in, leads to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMineTest {

    @Before
    public void freshApp() throws Exception {
        FreshApp.reset();
    }

    @Test
    public void showsTheProfileAndOpensLogin() {
        SPUtil.getInstance().setFirstOpenApp(false);
        SPUtil.getInstance().setPersonageNicks("Walker");
        // A login status of -1 is the signed-out case in which tv_login is expected to be visible.
        SPUtil.getInstance().setLoginStatus(-1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((com.qd.beatxp.view.TabNavigationZhong) activity.findViewById(R.id.tabNavigation)).setColorLing(3);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Walker", ((TextView) activity.findViewById(R.id.person_name)).getText().toString());
        View login = activity.findViewById(R.id.tv_login);
        assertEquals(View.VISIBLE, login.getVisibility());
        // performClick runs the listener directly, so the started intent can be read without
        // idling.
        login.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BeatLoginDizoActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The phone is turned on the Me tab and a one-letter nickname is confirmed: it is refused with a hint. */
    @Test
    public void tooShortNicknameAfterTurningThePhoneIsRefused() {
        SPUtil.getInstance().setFirstOpenApp(false);
        SPUtil.getInstance().setPersonageNicks("Walker");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabNavigationZhong) main.get().findViewById(R.id.tabNavigation)).setColorLing(3);
        shadowOf(Looper.getMainLooper()).idle();
        // recreate tears down and rebuilds the activity the way a configuration change does. It
        // returns a new instance, so views must be looked up on it and not on the one from setup.
        MainActivity activity = main.recreate().get();
        ((TabNavigationZhong) activity.findViewById(R.id.tabNavigation)).setColorLing(3);
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.person_name).performClick();
        // The rename dialog is taken as the latest shown dialog. If the click opened none, this is
        // null and the next line throws.
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.new_name)).setText("A");
        rename.findViewById(R.id.confirm).performClick();

        // The refusal appears as a toast carrying the Please_enter_nickname string.
        assertEquals(activity.getString(R.string.Please_enter_nickname), ShadowToast.getTextOfLatestToast());
        // The nickname set at the start is still stored, so the one-letter name was never saved.
        assertEquals("Walker", SPUtil.getInstance().getPersonageNicks());
    }
}
