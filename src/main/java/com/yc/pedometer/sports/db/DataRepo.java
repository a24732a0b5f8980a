package com.yc.pedometer.sports.db;

import com.yc.pedometer.sports.util.Config;
import com.yc.pedometer.utils.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Random;

/**
 * Process-wide holder of the linked device and the latest readings. Values live only in these
 * fields, so they return to the defaults below when the process restarts.
 */
public class DataRepo {

    private static DataRepo dataRepo;

    private String TAG = getClass().getSimpleName();

    /**
     * Until a setter runs, callers see a linked bracelet.
     */
    private Config.DevType devType = Config.DevType.Bracelet;
    private Config.DevStatus devStatus = Config.DevStatus.Linked;

    private int currentStep = 0;
    private int currentCalories = 0;
    private float currentDistance = 0;
    private int currentHeart = 0;
    /**
     * Weather starts at 20, not 0, so it reads as a value before any update arrives.
     */
    private int currentWeather = 20;
    private int currentIvWeatherId = 0;
    private int currentWeatherQuality = 0;
    private int currentSwimCount = 0;
    private int currentCount = 0;

    Random random = new Random();

    private SPUtil mSPUtil;

    private CompositeDisposable compositeDisposable;


    private DataRepo() {
        mSPUtil = SPUtil.getInstance();
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * The first call creates the instance and later calls return that same object, so every caller
     * shares one set of readings.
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

    /**
     * The type is stored as given; a null passed here is returned as null by getLinkedDevType.
     */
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
     * Returns a fixed value and does not depend on devType or devStatus.
     */
    public boolean isSupportHeart() {
        return true;
    }

    /**
     * Returns a fixed value and does not look at devStatus, so setDevStatus has no effect on it.
     */
    public boolean isBraceletLinked() {
        return false;
    }

    public boolean isHeadSetLinked() {
        return false;
    }


    public void noticeHeartAlarm() {

    }

}
