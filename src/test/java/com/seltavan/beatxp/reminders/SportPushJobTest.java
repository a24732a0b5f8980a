/*
 * Tests the sport-list round trip between the account server, the app and the watch. The server
 * offers sports 5 and 7, and the watch reports which sports it already shows. Moving an offered
 * sport into My Sports and saving must store the new selection, send the whole list to the watch
 * and leave a getSport request on the server. The base URL is set before freshApp() and the watch
 * is configured before connect(), so the app sees both from its first request.
 */
package com.seltavan.beatxp.reminders;

import static com.seltavan.beatxp.reminders.ReminderTestSupport.click;
import static com.seltavan.beatxp.reminders.ReminderTestSupport.connect;
import static com.seltavan.beatxp.reminders.ReminderTestSupport.idle;
import static com.seltavan.beatxp.reminders.ReminderTestSupport.last;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qd.beatxp.activity.BeatMovementToPushActivity;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.hosts.AccountApiServer;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.dizo.http.ConfigureServiceUtils;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The sport modes the watch shows. */
@RunWith(RobolectricTestRunner.class)
public class SportPushJobTest {

    @Test
    public void offeredSportAddedToMySportsIsSentToTheWatch() throws Exception {
        AccountApiServer server = AccountApiServer.start();
        // The server is reset before its sports are filled in, so the offered list is exactly 5
        // and 7.
        server.reset();
        server.sports.addAll(List.of(5, 7));
        // BASE_URL is static, so every later request of the app goes to this server.
        ConfigureServiceUtils.BASE_URL = server.url();
        ReminderTestSupport.freshApp();
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        watch.features[5] = 8192; // sixth list: the watch takes a sport list
        watch.bandSports = new int[]{1, 2, 9}; // it shows the first two: the app's sports 0 and 1
        watch.bandSportsShown = 2;
        connect(watch);

        BeatMovementToPushActivity activity = Robolectric.buildActivity(BeatMovementToPushActivity.class).setup().get();
        assertArrayEquals(new byte[]{(byte) 0x9D, 1}, last(watch, 0x9D)); // asks the watch for its list
        RecyclerView list = activity.findViewById(R.id.motion_push);
        // Polls for up to ten seconds, sleeping 10 ms and running idle() on each turn, because the
        // adapter is only set once the HTTP reply with the offered sports has arrived.
        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter() == null && System.currentTimeMillis() < end) { // the offered sports arrive
            Thread.sleep(10);
            idle();
        }
        list.measure(0, 0);
        // The tall 2400 box lets all five rows get view holders, so positions 0 to 4 can be looked
        // up.
        list.layout(0, 0, 480, 2400);
        // rows: header, my sports 0 and 1, header, offered 5 and 7
        TextView heading = (TextView) ((ViewGroup) list.findViewHolderForAdapterPosition(3).itemView).getChildAt(0);
        assertEquals(activity.getString(R.string.more), heading.getText().toString());
        View offered = list.findViewHolderForAdapterPosition(4).itemView;
        assertEquals(activity.getResources().getStringArray(R.array.sportManagementType)[5],
                ((TextView) offered.findViewById(R.id.tv)).getText().toString());

        // Edit mode is entered from the header at position 0 before the offered row's edit icon is
        // clicked to move sport 5 up.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_btn_edit));
        click(offered.findViewById(R.id.img_edit));
        click(activity.findViewById(R.id.save));

        // The selection is stored as dash-terminated sport numbers, so adding 5 to 0 and 1 gives
        // "0-1-5-".
        assertEquals("0-1-5-", SPUtil.getInstance().getSelectedSport());
        // After the save, the latest 0x9D frame is no longer the request frame checked earlier; it
        // carries the saved list.
        assertArrayEquals(new byte[]{(byte) 0x9D, 2, 0, 0, 1, 1, 0, 2, 1, 1, 6, 1, 2}, last(watch, 0x9D));
        assertTrue(server.received("api.html").stream().anyMatch(r -> r.body.contains("\"getSport\"")));
    }
}
