/*
 * Checks the Tmall Genie screen. Given a login status and a profile on the vendor server, clicking
 * the bind button asks for the user key, then fetches the user. The nickname from that reply is
 * shown and can be copied to the clipboard.
 */
package com.seltavan.beatxp.social;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qd.beatxp.pedometer.TmallGenieActivity;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.hosts.VendorApiServer;
import com.yc.pedometer.utils.SPUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Tmall Genie binding information: the user's nickname from the server, copied to the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class TmallGenieJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private VendorApiServer vendor;

    @Before
    public void setUp() throws Exception {
        vendor = SocialTestSupport.vendor();
    }

    @Test
    public void nicknameIsFetchedShownAndCopied() throws Exception {
        // The login status is stored before the screen is built; with it, the button's starting
        // label is Tmall_Tip_6.
        SPUtil.getInstance().setLoginStatus(6);
        vendor.profile = new JSONObject().put("nick", "Lin").put("sex", "1").put("age", "30");
        TmallGenieActivity screen = Robolectric.buildActivity(TmallGenieActivity.class,
                new Intent(app, TmallGenieActivity.class)).setup().get();
        Button bind = screen.findViewById(R.id.tmall_btn);
        assertEquals(app.getString(R.string.Tmall_Tip_6), bind.getText().toString());

        bind.performClick();
        TextView nick = screen.findViewById(R.id.Tmall_nick_name);
        // The user key request is awaited first, then the nickname, which arrives only after the
        // getsingleuser reply.
        SocialTestSupport.waitFor("the user key request", () -> vendor.received("getuserkey").size() == 1);
        SocialTestSupport.waitFor("the nickname", () -> "Lin".equals(nick.getText().toString()));
        // The nickname row becomes visible only once the nickname has been filled in.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_nick_id).getVisibility());
        assertEquals(1, vendor.received("getsingleuser").size());

        screen.findViewById(R.id.Tmall_nick_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the primary clip holds exactly the shown nickname.
        assertEquals("Lin", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
