/*
 * The phone's media session is linked to the watch through the notification listener. The helper
 * grants listener access in secure settings, registers a player session and binds the listener by
 * hand, then advances the fake clock so the listener picks the session up. Play-state changes are
 * pushed through the player's shadow and must come out as 0xF9 packets, and keys pressed on the
 * watch must turn into a music-service broadcast or a change of volume.
 */
package com.seltavan.beatxp.camera;

import static com.seltavan.beatxp.camera.CameraTestSupport.connectWatch;
import static com.seltavan.beatxp.camera.CameraTestSupport.idle;
import static com.seltavan.beatxp.camera.CameraTestSupport.last;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.provider.Settings;

import com.qd.beatxp.pedometer.remind.StatusbarMsgNotificationListener;
import com.seltavan.beatxp.watch.WatchStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

/** The phone's music followed and controlled from the watch. */
@RunWith(RobolectricTestRunner.class)
public class MusicControlTest {

    /** A player's session, seen once the system has bound the notification listener (access granted). */
    private static MediaController playerWithListenerBound() {
        Context context = RuntimeEnvironment.getApplication();
        // The listener counts as granted when its package/class name is in this secure setting.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                context.getPackageName() + "/" + StatusbarMsgNotificationListener.class.getName());
        MediaController player = new MediaSession(context, "player").getController();
        // Registered with the shadow session manager, so the listener sees it as an active
        // session.
        shadowOf(context.getSystemService(MediaSessionManager.class)).addController(player);
        // Binding is done by hand, which stands in for the system binding the listener.
        Robolectric.buildService(StatusbarMsgNotificationListener.class).create().get().onBind(new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return player;
    }

    private static void play(MediaController player, int state) {
        // Fires the player's playback callbacks with position 0 and speed 1, and then gives
        // delayed posts one second of fake time.
        shadowOf(player).executeOnPlaybackStateChanged(new PlaybackState.Builder().setState(state, 0, 1f).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void watchFollowsThePlayerAndSkipsToTheNextSong() throws Exception {
        WatchStandIn watch = connectWatch();
        MediaController player = playerWithListenerBound();

        play(player, PlaybackState.STATE_PLAYING);
        assertArrayEquals(new byte[]{(byte) 0xF9, 1}, last(watch, 0xF9));

        watch.pressMusicKey(8);
        idle();
        Intent command = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.android.music.musicservicecommand".equals(sent.getAction())) {
                command = sent;
            }
        }
        assertEquals("next", command.getStringExtra("command"));
    }

    @Test
    public void withSongNameSupportTheTitleAndNewStatusCodesAreSent() throws Exception {
        // These feature arguments differ from the default connect; with them the 0xF9 packet is
        // expected to carry the title.
        WatchStandIn watch = connectWatch(0, 0, 0, 0, 4096);
        MediaController player = playerWithListenerBound();

        shadowOf(player).executeOnMetadataChanged(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, "Song").build());
        play(player, PlaybackState.STATE_PLAYING);

        byte[] sent = last(watch, 0xF9);
        // Only the first seven bytes are fixed; the rest is the title in UTF-16BE, 8 bytes for
        // "Song".
        assertArrayEquals(new byte[]{(byte) 0xF9, 0x20, 2, -1, -1, -1, -1}, Arrays.copyOf(sent, 7));
        assertEquals("Song", new String(sent, 7, sent.length - 7, StandardCharsets.UTF_16BE));
    }

    @Test
    public void anUnchangedPlayStateIsNotSentAgain() throws Exception {
        WatchStandIn watch = connectWatch();
        MediaController player = playerWithListenerBound();
        play(player, PlaybackState.STATE_PLAYING);
        int sent = watch.received(0xF9).size();

        play(player, PlaybackState.STATE_PLAYING);

        // The second STATE_PLAYING adds no packet, because only a change of state is sent.
        assertEquals(sent, watch.received(0xF9).size());
    }

    @Test
    public void volumeUpOnTheWatchRaisesTheMusicAndReportsThePercent() throws Exception {
        WatchStandIn watch = connectWatch();
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        // Starts from 7, so one press up must give 8.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        watch.pressMusicKey(10);
        idle();

        assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The percent uses integer division; for example, a maximum of 15 would give 800 / 15 =
        // 53.
        assertArrayEquals(new byte[]{(byte) 0xF9, 0x10, (byte) (8 * 100 / max)}, last(watch, 0xF9));
    }
}
