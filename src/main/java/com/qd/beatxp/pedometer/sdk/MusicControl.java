/*
 * Bridges phone media playback and a band: it watches active media sessions, turns their playback
 * state and track title into a status code, and sends that to the band, while also carrying out
 * play, pause, skip and volume requests on the phone. A single callback is registered on every
 * active session controller, and each callback writes the shared currentStatus and currentTitle
 * fields. The callbacks do not send anything themselves; they reschedule one delayed main-thread
 * message, so a burst of callbacks ends in a single handleMessage run. handleMessage compares the
 * new state with lastStatus and lastTitle and only sends when something changed.
 * initMediaController must run before any session events arrive.
 */
package com.qd.beatxp.pedometer.sdk;

import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.qd.beatxp.pedometer.remind.StatusbarMsgNotificationListener;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogMusic;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.SyncParameterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazily created singleton; the first Context passed to getInstance is kept for all later
 * AudioManager, broadcast and BLE calls.
 */
public class MusicControl {
    public final static int STATE_CHANGED_MSG = 0;
    /**
     * Action and extra key for the music-service command broadcast that api19 sends alongside each
     * media key event.
     */
    private final String SERVICECMD = "com.android.music.musicservicecommand";
    private final String CMDNAME = "command";
    private final String CMDPLAY = "play";
    private final String CMDPAUSE = "pause";
    private final String CMDPREVIOUS = "previous";
    private final String CMDNEXT = "next";
    private static MusicControl instance;
    private Context mContext;
    private AudioManager mAudioManager;
    /**
     * Written by controlVolumeUpDown and musicVolumeChange with the MusicStatusUtil volume
     * constants.
     */
    public static int MUSIC_VOLUME_STATUS = 0;// 1 = down ,0 = up
    /**
     * Best guess of whether music is playing; musicControl flips it at once, and handleMessage
     * later overwrites it from the real playback state.
     */
    boolean isMusicActive = false;
    /**
     * Both fields hold PlaybackState values; starting at paused (2) against stopped (1) means the
     * first paused update still differs from lastStatus and gets sent.
     */
    private int currentStatus = 2;
    private int lastStatus = 1;
    private String lastTitle = "";
    private String currentTitle = "";
    private MediaSessionManager mMediaSessionManager;
    /**
     * Controllers from the latest non-empty active-session list; replaced on each call to
     * registerMediaControllerAll.
     */
    private List<MediaController> tmpControllersList;
    /**
     * Shared by every registered controller, so events from any session update the same state.
     */
    private MediaController.Callback mediaControllerCallback = new MediaController.Callback() {

        @Override
        public void onSessionDestroyed() {
            super.onSessionDestroyed();
            LogMusic.i("onSessionDestroyed");
            isMusicActive = false;
            // Treats a destroyed session as paused and schedules a report after 500 ms, replacing
            // any pending one.
            mHandler.removeMessages(STATE_CHANGED_MSG);
            currentStatus = PlaybackState.STATE_PAUSED;
            mHandler.sendEmptyMessageDelayed(STATE_CHANGED_MSG, 500);
        }

        @Override
        public void onSessionEvent(String event, Bundle extras) {
            super.onSessionEvent(event, extras);
        }

        @Override
        public void onPlaybackStateChanged(PlaybackState state) {
            super.onPlaybackStateChanged(state);
            if (state == null) {
                return;
            }
            LogMusic.i("onPlaybackStateChanged  state =" + state.getState()+","+state);
            // Buffering, connecting and other states are ignored and leave currentStatus
            // unchanged.
            if (state.getState()==PlaybackState.STATE_PLAYING || state.getState() == PlaybackState.STATE_PAUSED
                    ||state.getState()==PlaybackState.STATE_STOPPED) {
                currentStatus = state.getState();
                // Debounce: removing the pending message before re-posting means only the last
                // change within the delay reaches handleMessage. A play event waits 500 ms; pause
                // and stop wait 1000 ms, so a pause followed by play within a second reports only
                // the play.
                mHandler.removeMessages(STATE_CHANGED_MSG);
                if (currentStatus == PlaybackState.STATE_PLAYING) {
                    mHandler.sendEmptyMessageDelayed(STATE_CHANGED_MSG, 500);
                } else {
                    mHandler.sendEmptyMessageDelayed(STATE_CHANGED_MSG, 1000);
                }
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadata metadata) {
            super.onMetadataChanged(metadata);
            if (metadata == null) {
                return;
            }
            // Titles are tracked only when the band supports this function; otherwise only
            // play/pause status is reported.
            if (!GetFunctionList.isSupportFunction_Fifth(4096)) {
                return;
            }
            String artist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
            String album = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM);
            // currentTitle is overwritten before the empty check below, so an empty or missing
            // title still replaces the stored one even though no message is scheduled.
            currentTitle = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
            long duration = metadata.getLong(MediaMetadata.METADATA_KEY_DURATION);
            LogMusic.i("artist =" + artist + ",album =" + album + ",currentTitle =" + currentTitle + ",duration =" + duration + ",lastTitle=" + lastTitle);
            if (TextUtils.isEmpty(currentTitle)) {
                return;
            }
            mHandler.removeMessages(STATE_CHANGED_MSG);
            if (currentStatus == PlaybackState.STATE_PLAYING) {
                mHandler.sendEmptyMessageDelayed(STATE_CHANGED_MSG, 500);
            } else {
                mHandler.sendEmptyMessageDelayed(STATE_CHANGED_MSG, 1000);
            }

        }

        @Override
        public void onQueueChanged(List<MediaSession.QueueItem> queue) {
            super.onQueueChanged(queue);
            if (queue == null) {
                return;
            }
            LogMusic.i("onQueueChanged  queue =" + queue);
        }

        @Override
        public void onQueueTitleChanged(CharSequence title) {
            super.onQueueTitleChanged(title);
            LogMusic.i("onQueueChanged  title =" + title);
        }

        @Override
        public void onExtrasChanged(Bundle extras) {
            super.onExtrasChanged(extras);
            LogMusic.i("onExtrasChanged  extras =" + extras);
        }

        @Override
        public void onAudioInfoChanged(MediaController.PlaybackInfo info) {
            super.onAudioInfoChanged(info);
            LogMusic.i("onExtrasChanged  info =" + new Gson().toJson(info));
        }
    };
    /**
     * Runs on the main looper, so the debounced report and the fields it reads and writes are
     * handled on one thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == STATE_CHANGED_MSG) {
                int status;
                boolean isSupport = GetFunctionList.isSupportFunction_Fifth(4096);
                // Status codes for the band: when the function is supported, playing is 2 and
                // paused or stopped is 1; otherwise the codes are swapped. Any other state gives
                // 0. Example: STATE_PLAYING with support gives 2, matching
                // MusicStatusUtil.MUSIC_STATUS_PLAY.
                if (currentStatus == PlaybackState.STATE_PAUSED || currentStatus == PlaybackState.STATE_STOPPED) {
                    if (isSupport) {
                        status = 1;
                    } else {
                        status = 2;
                    }
                    isMusicActive = false;
                } else if (currentStatus == PlaybackState.STATE_PLAYING) {
                    if (isSupport) {
                        status = 2;
                    } else {
                        status = 1;
                    }
                    isMusicActive = true;
                } else {
                    status = 0;
                }
                LogMusic.i("status=" + status);
                // The status is stored before the duplicate check, so the saved value is current
                // even when nothing is sent.
                SPUtil.getInstance().setControlBandMusicStatus(status);

                if (isSupport) {
                    boolean isSame = false;
                    // An empty title on either side counts as a change, so such updates are never
                    // suppressed as duplicates.
                    if (!TextUtils.isEmpty(currentTitle) && !TextUtils.isEmpty(lastTitle)) {
                        isSame = currentTitle.equals(lastTitle);
                    }
                    LogMusic.i("isSame=" + isSame + ",currentTitle =" + currentTitle + ",lastTitle =" + lastTitle + ",currentStatus =" + currentStatus + ",lastStatus =" + lastStatus);

                    if (isSame && lastStatus == currentStatus) {
                        return;
                    }
                    lastTitle = currentTitle;
                    // Sends directly only when sync is enabled and the message, language and
                    // music-name pushes have finished; otherwise the title is saved and command
                    // index 129 is queued for a later sync.
                    if (GlobalVariable.SYNC_CLICK_ENABLE && GlobalVariable.IS_MESSAGE_PUSH_FINISH_FLAG
                            && GlobalVariable.IS_LANGUAGE_PUSH_FINISH_FLAG && GlobalVariable.IS_MUSIC_NAME_PUSH_FINISH_FLAG) {
                        WriteCommandToBLE.getInstance(mContext).sendSongInformationToBle(SPUtil.getInstance().getControlBandMusicStatus(),
                                -1, -1, -1, -1, currentTitle);

                    } else {
                        SPUtil.getInstance().setMusicSongName(currentTitle);
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(129);
                    }
                } else {
                    // Without title support only a status change triggers a send, either directly
                    // or by queueing command index 87.
                    if (lastStatus == currentStatus) {
                        return;
                    }
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        WriteCommandToBLE.getInstance(mContext).controlBandMusic(status);
                    } else {
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(87);
                    }
                    LogMusic.i("handleMessage  currentStatus =" + currentStatus + ",lastStatus =" + lastStatus);
                }
                // Skipped by the early returns above, but there currentStatus already equals
                // lastStatus.
                lastStatus = currentStatus;

            }
        }
    };

    public MusicControl(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);
    }

    public static MusicControl getInstance(Context context) {
        if (instance == null)
            instance = new MusicControl(context);
        return instance;
    }

    /**
     * Chooses the delivery path by API level: key events through AudioManager from 19 up, injected
     * key presses below.
     */
    private void doControl(int paramType) {
        LogMusic.i("keyValue: " + paramType);
        if (Build.VERSION.SDK_INT >= 19) {
            api19(paramType);
        } else {
            api18(paramType);
        }
    }

    private void api19(int keyCode) {
        // The down event is stamped 1 ms before now and the up event 1 ms later, so the pair forms
        // one press with increasing times.
        long eventTime = SystemClock.uptimeMillis() - 1;
        KeyEvent downEvent = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, keyCode, 0);
        mAudioManager.dispatchMediaKeyEvent(downEvent);
        eventTime++;
        KeyEvent upEvent = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_UP, keyCode, 0);
        mAudioManager.dispatchMediaKeyEvent(upEvent);

        Intent mIntent = new Intent(SERVICECMD);
        // The codes are the KeyEvent media key constants: 87 next, 88 previous, 126 play, 127
        // pause. Any other code still broadcasts the intent, but without a command extra.
        switch (keyCode) {
            case 87:
                mIntent.putExtra(CMDNAME, CMDNEXT);
                break;
            case 88:
                mIntent.putExtra(CMDNAME, CMDPREVIOUS);
                break;
            case 126:
                mIntent.putExtra(CMDNAME, CMDPLAY);
                break;
            case 127:
                mIntent.putExtra(CMDNAME, CMDPAUSE);
                break;
            default:
                break;
        }
        mContext.sendBroadcast(mIntent);
    }

    private void api18(final int keyCode) {

        // sendKeyDownUpSync waits for the injected key to be handled, so it runs on a new thread;
        // a failure is only logged.
        new Thread() {
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(keyCode);
                } catch (Exception e) {
                    LogMusic.i("Instrumentation error: " + e.toString());
                }

            }
        }.start();
    }

    // 7:play/pause 8:next 9:previous
    public void musicControl(int flag) {
        // Play/pause picks pause or play from isMusicActive and flips the flag before any session
        // callback confirms it. Next and previous assume playback continues and set the flag to
        // true.
        switch (flag) {
            case 7:
                LogMusic.i("isMusicActive: " + isMusicActive);
                if (isMusicActive) {
                    doControl(KeyEvent.KEYCODE_MEDIA_PAUSE);
                } else {
                    doControl(KeyEvent.KEYCODE_MEDIA_PLAY);
                }
                isMusicActive = !isMusicActive;
                break;

            case 8:
                doControl(KeyEvent.KEYCODE_MEDIA_NEXT);
                isMusicActive = true;
                break;

            case 9:
                doControl(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                isMusicActive = true;
                break;
            default:
                break;
        }
    }


    public void controlVolumeUpDown(int volumeStatus) {
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        LogMusic.i("currentVolume: " + currentVolume);
        // Even values raise the volume and odd values lower it, one step per call through
        // adjustStreamVolume. Nothing changes when the volume is already at its maximum (raise) or
        // at 0 (lower), but MUSIC_VOLUME_STATUS is still set.
        if (volumeStatus % 2 == 0) {
            MUSIC_VOLUME_STATUS = MusicStatusUtil.VOLUME_UP;
            int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            if (currentVolume < maxVolume) {
                int maxStep;
                if (maxVolume > 15) {
                    maxStep = maxVolume / 15;
                } else {
                    maxStep = 1;
                }
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FX_FOCUS_NAVIGATION_UP);
            }
        } else {
            MUSIC_VOLUME_STATUS = MusicStatusUtil.VOLUME_DOWN;
            if (currentVolume > 0) {
                int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int maxStep;
                if (maxVolume > 15) {
                    maxStep = maxVolume / 15;
                } else {
                    maxStep = 1;
                }
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FX_FOCUS_NAVIGATION_UP);
            }
        }
    }

    public void initMediaController() {
        LogMusic.i("初始化 initMediaController");
        if (mMediaSessionManager == null) {
            // Session access is requested through the StatusbarMsgNotificationListener component;
            // both the change listener and the initial query use it.
            mMediaSessionManager = (MediaSessionManager) mContext.getSystemService(Context.MEDIA_SESSION_SERVICE);
        }
        mMediaSessionManager.addOnActiveSessionsChangedListener(new MediaSessionManager.OnActiveSessionsChangedListener() {
            @Override
            public void onActiveSessionsChanged(List<MediaController> controllers) {
                registerMediaControllerAll(controllers);
            }
        }, new ComponentName(mContext, StatusbarMsgNotificationListener.class));
        // Listening only covers future changes, so the sessions already active are registered
        // right away.
        List<MediaController> controllers = mMediaSessionManager.getActiveSessions(new ComponentName(mContext, StatusbarMsgNotificationListener.class));
        registerMediaControllerAll(controllers);
    }

    public void removeMediaController() {
        if (tmpControllersList != null) {
            for (int i = 0; i < tmpControllersList.size(); i++) {
                LogMusic.i("取消注册PackageName 1=" + tmpControllersList.get(i).getPackageName());
            }
            tmpControllersList = new ArrayList<>();
        }
    }

    private void registerMediaControllerAll(List<MediaController> controllers) {
        // An empty list returns early, which leaves the previous controller list in place.
        if (controllers.size() == 0) {
            return;
        }
        if (tmpControllersList != null) {
            for (int i = 0; i < tmpControllersList.size(); i++) {
            }
        }
        tmpControllersList = new ArrayList<>();
        tmpControllersList.addAll(controllers);
        for (int i = 0; i < controllers.size(); i++) {
            registerMediaController(controllers.get(i));
        }
    }

    private void registerMediaController(MediaController controller) {
        LogMusic.i("当前注册PackageName =" + controller.getPackageName());
        controller.registerCallback(mediaControllerCallback);
    }

    private int getCurrentMusicVolume() {
        if (mAudioManager != null) {
            return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return -1;
    }

    private int getMusicVolumePercent(int musicVolume, int maxVolume) {
        // Truncates to a whole percent and caps it at 100; for example, volume 7 of 15 gives 46.
        return Math.min((int) ((float) musicVolume / (float) maxVolume * 100), 100);
    }

    public void musicVolumeChange() {
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentMusicVolume = getCurrentMusicVolume();
        if (currentMusicVolume == -1) {
            return;
        }
        int musicVolumePercent = getMusicVolumePercent(currentMusicVolume, maxVolume);
        LogMusic.i("REC volume=" + currentMusicVolume + ",maxVolume = " + maxVolume + ",per = " + musicVolumePercent);

        int changeValue = SPUtil.getInstance().getControlBandMusicVolume();
        // The previously stored percent decides the direction: a stored value above the new one
        // means the volume went down. An equal value counts as up.
        if (changeValue > musicVolumePercent) {
            MUSIC_VOLUME_STATUS = MusicStatusUtil.VOLUME_DOWN;
        } else {
            MUSIC_VOLUME_STATUS = MusicStatusUtil.VOLUME_UP;
        }
        // Stored before sending, so the next call compares against this value; without sync,
        // command index 103 is queued instead.
        SPUtil.getInstance().setControlBandMusicVolume(musicVolumePercent);

        if (GlobalVariable.SYNC_CLICK_ENABLE) {
            WriteCommandToBLE.getInstance(mContext).controlBandMusicVolume(musicVolumePercent);
        } else {
            SyncParameterUtils.getInstance(mContext).addCommandIndex(103);
        }

    }

    /**
     * Records that adjustMute muted the ring stream, so adjustUnmute only reverses a mute made
     * here.
     */
    private boolean isadjustMute = false;

    public void adjustMute() {
        int mode = mAudioManager.getRingerMode();
        LogMusic.i("adjustUnmute mode=" + mode + ",isadjustMute=" + isadjustMute);
        if (mAudioManager != null ) {
            // Mutes the ring stream only in normal ringer mode, leaving silent and vibrate modes
            // untouched.
            if (mode == AudioManager.RINGER_MODE_NORMAL) {
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_MUTE,
                        0);
                isadjustMute = true;
            }
        }
    }

    public void adjustUnmute() {
        int mode = mAudioManager.getRingerMode();
        LogMusic.i(" adjustUnmute mode=" + mode + ",isadjustMute=" + isadjustMute);
        if (mAudioManager != null ) {
            if (mode == AudioManager.RINGER_MODE_NORMAL && isadjustMute) {
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_UNMUTE,
                        0);
                isadjustMute = false;
            }
        }
    }

}
