// Small working replacement for ExoPlayer 2's SimpleExoPlayer: plays the prepared sources one after another through android.media.MediaPlayer and reports its states.
package com.google.android.exoplayer2;

import android.media.MediaPlayer;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<ExtractorMediaSource> playlist = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean playWhenReady;
    private int index;
    private int state = STATE_IDLE;

    SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /** Replaces what is playing with the source's items and starts loading the first. */
    public void prepare(MediaSource source) {
        releaseMediaPlayer();
        playlist.clear();
        source.appendTo(playlist);
        index = 0;
        if (playlist.isEmpty()) {
            setState(STATE_ENDED);
        } else {
            setState(STATE_BUFFERING);
            load();
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        if (mediaPlayer != null && prepared) {
            if (playWhenReady) mediaPlayer.start(); else mediaPlayer.pause();
        }
        for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
    }

    /** Stops playback; reset also forgets the prepared sources. */
    public void stop(boolean reset) {
        releaseMediaPlayer();
        if (reset) playlist.clear();
        setState(STATE_IDLE);
    }

    public void release() {
        releaseMediaPlayer();
        playlist.clear();
        listeners.clear();
    }

    private void load() {
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        prepared = false;
        player.setOnPreparedListener(mp -> {
            prepared = true;
            setState(STATE_READY);
            if (playWhenReady) mp.start();
        });
        player.setOnCompletionListener(mp -> {
            releaseMediaPlayer();
            if (++index < playlist.size()) {
                load();
            } else {
                setState(STATE_ENDED);
            }
        });
        // A playback error, like a failed load below, only moves the state to STATE_IDLE and
        // releases the MediaPlayer. No error callback exists here, unlike ExoPlayer, which also
        // reports the error to its listeners, so a listener sees just the state change.
        player.setOnErrorListener((mp, what, extra) -> {
            releaseMediaPlayer();
            setState(STATE_IDLE);
            return true;
        });
        try {
            playlist.get(index).load(player);
            player.prepareAsync();
        } catch (Exception e) {
            releaseMediaPlayer();
            setState(STATE_IDLE);
        }
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, newState);
    }
}
