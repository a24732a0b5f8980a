/*
 * Drives the two ways a phone notification reaches the watch: a notification listener given a
 * WhatsApp message, and an accessibility service given a Facebook notification event. Each test
 * connects a WatchStandIn, turns on that app's reminder switch in SPUtil, marks the component as
 * enabled in secure settings, builds the service through Robolectric, feeds it one input, then
 * runs the main looper. It ends by reading the last frame the watch got under 0xC4, whose text
 * starts at index 2 and is UTF-16BE.
 */
package com.seltavan.beatxp.notify;

import static com.seltavan.beatxp.notify.NotifyTestSupport.connect;
import static com.seltavan.beatxp.notify.NotifyTestSupport.last;
import static com.seltavan.beatxp.notify.NotifyTestSupport.watch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.accessibility.AccessibilityEvent;

import com.qd.beatxp.pedometer.AppRemindActivity;
import com.qd.beatxp.pedometer.remind.MessageAccessibilityService;
import com.qd.beatxp.pedometer.remind.StatusbarMsgNotificationListener;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

/** A phone notification goes through the notification listener to the watch. */
@RunWith(RobolectricTestRunner.class)
public class NotificationForwardJobTest {

    @Test
    public void whatsAppMessageReachesTheWatchWithoutEmoji() throws Exception {
        WatchStandIn watch = watch();
        connect(watch);
        // The WhatsApp switch is turned on before anything is posted, so the message is expected
        // to go out rather than be dropped.
        SPUtil.getInstance().setWhatsappRemindSwitch(true);
        Context context = RuntimeEnvironment.getApplication();
        // The value takes the package/class component form that this setting holds, and it is
        // written before the listener is created and bound.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                context.getPackageName() + "/" + StatusbarMsgNotificationListener.class.getName());
        StatusbarMsgNotificationListener listener = Robolectric.buildService(StatusbarMsgNotificationListener.class).create().get();
        // buildService().create() does not bind, so onBind is called by hand to put the listener
        // in its bound state before a notification is posted.
        listener.onBind(new Intent());

        Notification message = new Notification.Builder(context, "chat")
                .setContentTitle("Ana").setContentText("\uD83D\uDE00Hi").build();
        // The notification is posted under the package name com.whatsapp, matching the switch
        // turned on above.
        listener.onNotificationPosted(new StatusBarNotification("com.whatsapp", "com.whatsapp", 1, null, 10123, 0, 0,
                message, Process.myUserHandle(), System.currentTimeMillis()));
        // Robolectric's main looper is paused, so nothing the listener posts runs by itself; this
        // advances its clock by 400 ms so that work posted with a delay up to that long runs
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        assertEquals("Ana:Hi", SPUtil.getInstance().getOtherAppContent());
        byte[] sent = last(watch, 0xC4);
        // The byte after the command is pinned to 4 here, and the text begins only after it.
        assertEquals(4, sent[1]);
        // "Ana:Hi" is 6 UTF-16 units, so the frame must be 2 + 12 = 14 bytes long for this decode
        // to match.
        assertEquals("Ana:Hi", new String(Arrays.copyOfRange(sent, 2, sent.length), StandardCharsets.UTF_16BE));
    }

    @Test
    public void withOnlyTheAccessibilityServiceOnAFacebookPostStillReachesTheWatch() throws Exception {
        WatchStandIn watch = watch();
        connect(watch);
        Context context = RuntimeEnvironment.getApplication();
        // Accessibility has to be enabled as a whole as well as for this service's component.
        Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                context.getPackageName() + "/" + MessageAccessibilityService.class.getName());
        SPUtil.getInstance().setFacebookRemindSwitch(true);
        Robolectric.buildActivity(AppRemindActivity.class).setup();
        MessageAccessibilityService service = Robolectric.buildService(MessageAccessibilityService.class).create().get();
        // onServiceConnected is called directly, because building the service does not connect it
        // the way the system would.
        service.onServiceConnected();

        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        event.setPackageName("com.facebook.katana");
        // The event carries its text in getText(), and that text is passed on unchanged, ": "
        // included, unlike the listener path, which joins the title and text itself.
        event.getText().add("Ben: see you");
        service.onAccessibilityEvent(event);
        // idle() runs every task already queued on the main looper without moving its clock
        // forward.
        shadowOf(Looper.getMainLooper()).idle();

        byte[] sent = last(watch, 0xC4);
        assertEquals("Ben: see you", new String(Arrays.copyOfRange(sent, 2, sent.length), StandardCharsets.UTF_16BE));
    }
}
