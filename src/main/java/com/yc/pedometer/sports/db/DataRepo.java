/*
 * Keeps one shared in-memory store for the linked device's type and status and for the latest
 * workout readings: steps, calories, distance, heart rate, weather, swim and other counts. Callers
 * read and write these through plain getters and setters. The same instance also owns a lazily
 * built ExoPlayer that noticeHeartAlarm uses to speak a heart-rate alarm: a spoken lead clip
 * followed by the digits of currentHeart. For that reason setCurrentHeart should run before
 * noticeHeartAlarm. A player listener keeps alarmSaying true while a clip is buffering or playing,
 * so calls made during that time return without restarting the speech.
 */
package com.yc.pedometer.sports.db;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.qd.beatxp.pedometer.MyApplication;
import com.seltavan.beatxp.R;
import com.yc.pedometer.sports.util.Config;
import com.yc.pedometer.sports.util.VoiceUtil;
import com.yc.pedometer.utils.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Random;

public class DataRepo {

    /**
     * The one shared instance, created by the first getInstance call and reused afterwards, so
     * every caller sees the same readings.
     */
    private static DataRepo dataRepo;

    private String TAG = getClass().getSimpleName();

    /**
     * Until a setter runs, the device type reads as Bracelet and the status as Linked.
     */
    private Config.DevType devType = Config.DevType.Bracelet;
    private Config.DevStatus devStatus = Config.DevStatus.Linked;

    private int currentStep = 0;
    private int currentCalories = 0;
    private float currentDistance = 0;
    /**
     * noticeHeartAlarm speaks this value digit by digit, so it must already hold the reading that
     * triggered the alarm.
     */
    private int currentHeart = 0;
    /**
     * Starts at 20, not zero, so getCurrentWeather returns 20 until setCurrentWeather is called.
     */
    private int currentWeather = 20;
    private int currentIvWeatherId = 0;
    private int currentWeatherQuality = 0;
    private int currentSwimCount = 0;
    private int currentCount = 0;

    Random random = new Random();

    private SPUtil mSPUtil;

    private CompositeDisposable compositeDisposable;

    private SimpleExoPlayer alarmPlayer;
    /**
     * Written only by the player listener: true while the alarm is buffering or ready, false once
     * the player is idle or has ended.
     */
    private boolean alarmSaying;


    private DataRepo() {
        mSPUtil = SPUtil.getInstance();
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static DataRepo getInstance() {
        if (dataRepo == null) {
            dataRepo = new DataRepo();
        }
        return dataRepo;
    }

    public Config.DevType getLinkedDevType() {
        return devType;
    }

    public void setLinkedDevType(Config.DevType devType) {
        this.devType = devType;
    }

    public Config.DevStatus getDevStatus() {
        return devStatus;
    }

    public void setDevStatus(Config.DevStatus devStatus) {
        this.devStatus = devStatus;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public int getCurrentCalories() {
        return currentCalories;
    }

    public void setCurrentCalories(int currentCalories) {
        this.currentCalories = currentCalories;
    }

    public float getCurrentDistance() {
        return currentDistance;
    }

    /**
     * The int argument is widened into the float field, so a distance set here carries no
     * fractional part.
     */
    public void setCurrentDistance(int currentDistance) {
        this.currentDistance = currentDistance;
    }

    public int getCurrentHeart() {
        return currentHeart;
    }

    public void setCurrentHeart(int currentHeart) {
        this.currentHeart = currentHeart;
    }

    public int getCurrentWeather() {
        return currentWeather;
    }

    public void setCurrentWeather(int currentWeather) {
        this.currentWeather = currentWeather;
    }

    public int getCurrentIvWeatherId() {
        return currentIvWeatherId;
    }

    public void setCurrentIvWeatherId(int currentIvWeatherId) {
        this.currentIvWeatherId = currentIvWeatherId;
    }

    public int getCurrentWeatherQuality() {
        return currentWeatherQuality;
    }

    public void setCurrentWeatherQuality(int currentWeatherQuality) {
        this.currentWeatherQuality = currentWeatherQuality;
    }

    public int getCurrentSwimCount() {
        return currentSwimCount;
    }

    public void setCurrentSwimCount(int currentSwimCount) {
        this.currentSwimCount = currentSwimCount;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    /**
     * These three answers are fixed and do not depend on the stored devType or devStatus.
     */
    public boolean isSupportHeart() {
        return true;
    }

    public boolean isBraceletLinked() {
        return false;
    }

    public boolean isHeadSetLinked() {
        return false;
    }


    /**
     * The workout's heart-rate alarm, called when the reading reaches the alarm value of the
     * settings: says "heart rate" and the current reading in the app's language, unless the
     * previous alarm is still being said.
     */
    public void noticeHeartAlarm() {
        // A new alarm is dropped, not queued, while the previous one is still playing.
        if (alarmSaying) {
            return;
        }
        Context context = MyApplication.getContext();
        // The player is built once and then reused, so the listener is attached only once.
        if (alarmPlayer == null) {
            alarmPlayer = ExoPlayerFactory.newSimpleInstance(context, new DefaultTrackSelector());
            alarmPlayer.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // STATE_IDLE or STATE_ENDED makes this false, which lets the next alarm
                    // through.
                    alarmSaying = playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_READY;
                }
            });
        }
        DataSource.Factory factory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "UcyPro"));
        VoiceUtil voice = VoiceUtil.getInstance(context);
        ConcatenatingMediaSource alarm = new ConcatenatingMediaSource();
        // Any locale whose language code contains "zh" gets the Chinese clips; every other locale
        // gets the English ones.
        if (context.getResources().getConfiguration().locale.getLanguage().contains("zh")) {
            alarm.addMediaSource(voice.extractorMediaSource(factory, R.raw.heartrate));
            // currentHeart + "" gives the decimal text, so a reading of 98 becomes "98" and its
            // digit clips play after the lead clip.
            alarm.addMediaSources(voice.getDigitMediaSource(factory, currentHeart + ""));
        } else {
            alarm.addMediaSource(voice.extractorMediaSource(factory, R.raw.heartrate_en));
            alarm.addMediaSources(voice.getDigitMediaSourceEn(factory, currentHeart + ""));
        }
        // prepare replaces the player's previous source with this concatenation, and
        // setPlayWhenReady starts playback once it is buffered, which sets alarmSaying through the
        // listener.
        alarmPlayer.prepare(alarm);
        alarmPlayer.setPlayWhenReady(true);
    }

}
