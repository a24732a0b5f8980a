/*
 * Requests and releases transient audio focus that lets other audio duck, tagged as navigation
 * guidance on Android 8.0 and later. One shared instance holds the system AudioManager, the
 * attributes and a single focus listener, and both request and abandon use that same listener.
 * Call requestAudioFocus before playing a prompt and abandonAudioFocus afterwards.
 */
package com.yc.pedometer.sports.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

public class AudioManagerUtil {

    //单例对象
    private static AudioManagerUtil instance;
    //系统音频管理
    private AudioManager mAudioManager;
    //请求声音状态下降的回调接口，用于处理Audio Focus
    private final AudioManager.OnAudioFocusChangeListener mNavFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    /**
     * Android 8.0及以上系统的AudioAttributes
     */
    private AudioAttributes mNavAudioAttrib;

    /**
     * The context only matters on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static AudioManagerUtil getInstance(Context context){
        if( instance == null ){
            instance = new AudioManagerUtil(context);
        }
        return instance;
    }

    private AudioManagerUtil(Context context){
        mAudioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Built only on API 26 and later, so it stays null on older systems, where it is never
            // read.
            mNavAudioAttrib = new AudioAttributes.Builder() //
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE) //
                    .build();
        }
    }

    public void requestAudioFocus(){
        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // setFocusGain replaces the AUDIOFOCUS_GAIN given to the builder, so the request
                // is for transient focus with ducking.
                AudioFocusRequest audioFocusRequest = //
                        new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN) //
                                .setOnAudioFocusChangeListener(mNavFocusListener) //
                                .setAudioAttributes(mNavAudioAttrib) //
                                .setFocusGain(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) //
                                .build();
                mAudioManager.requestAudioFocus(audioFocusRequest);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mAudioManager.requestAudioFocus(mNavFocusListener,
                            AudioManager.STREAM_SYSTEM,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
                }
            }
        }catch (Exception e){

        }

    }

    public void abandonAudioFocus(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mAudioManager.abandonAudioFocus(mNavFocusListener);
        }
    }

}
