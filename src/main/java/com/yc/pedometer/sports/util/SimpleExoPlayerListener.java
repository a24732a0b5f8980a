/*
 * Listens to ExoPlayer state changes, logs each one while DEBUG is true, and ties audio focus to
 * playback. Focus is requested whenever READY is reported and released at ENDED unless
 * isAbandonAudioFocus is false. The two public static flags are shared with other code, and this
 * listener only reads isAbandonAudioFocus and only ever sets isPlayerEnd to true.
 */
package com.yc.pedometer.sports.util;

import com.google.android.exoplayer2.Player;
import com.qd.beatxp.pedometer.MyApplication;
import com.yc.pedometer.log.LogSports;

public class SimpleExoPlayerListener extends Player.DefaultEventListener {

    private static final boolean DEBUG = true;
    public static boolean isPlayerEnd = true;
    /**
     * When false, reaching STATE_ENDED leaves audio focus held.
     */
    public static boolean isAbandonAudioFocus = true;

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playWhenReady && playbackState == Player.STATE_READY) {
            if (DEBUG) {
                LogSports.d("AudioManagerUtil", "onPlayerStateChanged: actually playing media");
            }
        }
        String stateString;
        switch (playbackState) {
            case Player.STATE_IDLE:
                stateString = "ExoPlayer.STATE_IDLE      -";
                break;
            case Player.STATE_BUFFERING:
                stateString = "ExoPlayer.STATE_BUFFERING -";
                break;
            case Player.STATE_READY:
                // This runs each time READY is reported, whether or not playWhenReady is set, so
                // focus can be requested more than once.
                AudioManagerUtil.getInstance(MyApplication.getContext()).requestAudioFocus();
                stateString = "ExoPlayer.STATE_READY     -";
                break;
            case Player.STATE_ENDED:
                // Nothing in this class sets it back to false.
                isPlayerEnd = true;
                if(isAbandonAudioFocus) {
                    AudioManagerUtil.getInstance(MyApplication.getContext()).abandonAudioFocus();
                }
                stateString = "ExoPlayer.STATE_ENDED     -";
                break;
            default:
                stateString = "UNKNOWN_STATE             -";
                break;
        }
        if (DEBUG) {
            LogSports.d("AudioManagerUtil", "changed state to " + stateString + " playWhenReady: " + playWhenReady);
        }
    }
}
