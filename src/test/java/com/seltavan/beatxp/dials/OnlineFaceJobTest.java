package com.seltavan.beatxp.dials;

import static com.seltavan.beatxp.dials.DialTestSupport.findText;
import static com.seltavan.beatxp.dials.DialTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qd.beatxp.activity.BeatWatcheDatilsActivity;
import com.qd.beatxp.pedometer.onlinedial.OnlineDialActivity;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.hosts.StandInServer;
import com.seltavan.beatxp.hosts.WatchFaceServer;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.dizo.bean.WatcheBean;
import com.yc.pedometer.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Online faces listed from the face server for the watch's screen, on the watch center page
 * and on a category's page; a tapped face is downloaded, sent to the watch, kept in "my watch" and
 * reported.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineFaceJobTest {
    private WatchFaceServer server;

    /**
     * Only the watch center test sets this, so tearDown skips it for the category test.
     */
    private ActivityController<OnlineDialActivity> screen;

    /** The screen's pages leave EventBus when it is destroyed. */
    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Before
    public void setUp() throws Exception {
        DialTestSupport.freshApp("com.yc.dizo.fragment.CustomNewWatchFragment", "com.yc.dizo.fragment.OnlineDialFragment");
        server = DialTestSupport.faceServer();
    }

    @Test
    public void watchCenterListsFacesForTheWatchScreenAndInstallsATappedOne() throws Exception {
        WatchStandIn watch = DialTestSupport.connectWatch();
        watch.dialWidth = 360;
        watch.dialHeight = 360;
        watch.dialShape = 1;
        // Arbitrary bytes, compared byte for byte with what the watch receives.
        byte[] face = {9, 8, 7, 6, 5, 4, 3, 2, 1};
        server.addCategory(5, "简约", "Simple");
        server.addFace(5, 51, "Plain square", "360*360", 1, face);
        server.addFace(5, 52, "Small round", "240*240", 0, new byte[10]);
        // the device page opens the watch face screen with a plain Intent
        screen = Robolectric.buildActivity(OnlineDialActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnlineDialActivity.class)).setup();
        OnlineDialActivity activity = screen.get();
        View root = activity.getWindow().getDecorView();

        waitFor("the watch center list", () -> findText(root, "Plain square") != null);
        assertNotNull(findText(root, "Simple"));
        assertEquals("faces for another screen are not listed", null, findText(root, "Small round"));
        ((View) findText(root, "Plain square").getParent()).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtSync).performClick();

        // Waits for the transfer and for the entry in the local watch list, which is matched as
        // the JSON text "id":51.
        waitFor("the face on the watch and in my watch list", () -> watch.dialFile() != null
                && SPUtil.getInstance().getLocalWatchList().contains("\"id\":51"));
        assertArrayEquals(face, watch.dialFile());
        // The addWatch report is awaited on its own after the install; its "content" form field
        // carries JSON with the watchId.
        waitFor("the addWatch report", () -> !server.received("/api/client/addWatch").isEmpty());
        assertTrue(server.received("/api/client/addWatch").get(0).fields.get("content").contains("\"watchId\":51"));
    }

    @Test
    public void categoryPageInstallsATappedFace() throws Exception {
        WatchStandIn watch = DialTestSupport.connectWatch();
        byte[] face = new byte[100];
        // Fills the face with i * 7 cut to a byte, so values wrap past 127 (i = 20 gives 140,
        // stored as -116), and any reordered or dropped byte changes the array.
        for (int i = 0; i < face.length; i++) {
            face[i] = (byte) (i * 7);
        }
        server.addCategory(3, "运动", "Sport");
        server.addFace(3, 31, "Runner", "240*240", 0, face);
        server.addFace(3, 32, "Square only", "240*240", 1, new byte[10]);
        // the watch center page opens it with its activity and the category's bean
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BeatWatcheDatilsActivity.openActivity(host, new Gson().fromJson("{\"id\":3,\"name\":\"运动\",\"enname\":\"Sport\"}",
                WatcheBean.DataBean.class));
        // openActivity starts its screen from host; the test takes that intent from the host's
        // shadow and builds the screen itself, so the extras are exactly what openActivity put
        // there.
        Intent intent = shadowOf(host).getNextStartedActivity();
        BeatWatcheDatilsActivity activity = Robolectric.buildActivity(BeatWatcheDatilsActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        waitFor("the face list", () -> findText(root, "Runner") != null);
        assertEquals("Sport", ((TextView) activity.findViewById(R.id.textView7)).getText().toString());
        assertEquals("faces of another shape are not listed", null, findText(root, "Square only"));
        ((View) findText(root, "Runner").getParent()).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtSync).performClick();

        waitFor("the face on the watch and in my watch list", () -> watch.dialFile() != null
                && SPUtil.getInstance().getLocalWatchList().contains("\"id\":31"));
        assertArrayEquals(face, watch.dialFile());
        waitFor("the addWatch report", () -> !server.received("/api/client/addWatch").isEmpty());
        List<StandInServer.Received> reports = server.received("/api/client/addWatch");
        // The content field must be present before it is searched for the watch id.
        assertNotNull(reports.get(0).fields.get("content"));
        assertTrue(reports.get(0).fields.get("content").contains("\"watchId\":31"));
    }
}
