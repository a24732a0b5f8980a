package com.yc.pedometer.column;

import android.content.Context;

import com.yc.pedometer.utils.SPUtil;

/**
 * Distance and calorie arithmetic from the user's profile (SPUtil: height in cm, weight in kg).
 * Distances are kilometres; calories are kcal.
 */
public class PedometerUtils {
    /** Step length as a share of the body height, walking and running. */
    private static final float WALK_STEP_RATIO = 0.415f;
    private static final float RUN_STEP_RATIO = 0.65f;
    /** kcal per kg of body weight and km, by way of moving. */
    private static final float WALK_KCAL = 0.8214f;
    private static final float RUN_KCAL = 1.036f;
    private static final float RIDE_KCAL = 0.6142f;
    /** Sport types of the workouts: 0 run, 1 ride, 8 walk. */
    private static final int SPORT_RIDE = 1;
    private static final int SPORT_WALK = 8;
    /** Metabolic equivalents of the timed workouts. */
    private static final float SWIM_MET = 7f;
    private static final float SKIP_MET = 11f;
    private static final float RIDE_MET = 7.5f;

    private static PedometerUtils instance;

    private PedometerUtils() {
    }

    /**
     * context is neither kept nor used. Every call reads the profile from SPUtil again, so profile
     * changes take effect at once.
     */
    public static synchronized PedometerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PedometerUtils();
        }
        return instance;
    }

    public boolean isMetrice() {
        return SPUtil.getInstance().isKmType();
    }

    /** Kilometres of the steps; mode 1 walking, 2 running. */
    public float calculateDistance(int steps, int mode) {
        // Any mode other than 2, including 0, counts as walking.
        float ratio = mode == 2 ? RUN_STEP_RATIO : WALK_STEP_RATIO;
        // Height in cm times the ratio gives step length in cm, and /100000 turns cm into km. For
        // example, 10000 steps at 170 cm walking gives 10000*170*0.415/100000 = 7.055 km.
        return steps * SPUtil.getInstance().getPersonageHeight() * ratio / 100000f;
    }

    /** kcal of the steps; mode 1 walking, 2 running. */
    public float calculateCalories(int steps, int mode) {
        float kcalPerKgKm = mode == 2 ? RUN_KCAL : WALK_KCAL;
        // For example, 60 kg walking 7.055 km gives 60*7.055*0.8214 ≈ 347.7 kcal.
        return SPUtil.getInstance().getPersonageWeight() * calculateDistance(steps, mode) * kcalPerKgKm;
    }

    /** kcal of a GPS track recorded by the watch: metres and the track's sport type. */
    public float calculateCaloriesForDistance(int meters, int sportType) {
        return caloriesForDistance(meters, sportType);
    }

    /** kcal of a workout recorded on the phone's map: metres and the sport type. */
    public float calculateCaloriesForMapDistance(int meters, int sportType) {
        return caloriesForDistance(meters, sportType);
    }

    private float caloriesForDistance(int meters, int sportType) {
        // Any type other than ride or walk, including 0, uses the running factor.
        float kcalPerKgKm = sportType == SPORT_RIDE ? RIDE_KCAL : sportType == SPORT_WALK ? WALK_KCAL : RUN_KCAL;
        // For example, 5000 m riding at 70 kg gives 70*5*0.6142 = 214.97 kcal.
        return SPUtil.getInstance().getPersonageWeight() * meters / 1000f * kcalPerKgKm;
    }

    /** kcal of swimming for the given seconds (laps do not change the effort per hour). */
    public float calculateSwimCalories(int seconds, int laps) {
        return metCalories(SWIM_MET, seconds);
    }

    public float calculateSkipCalories(int seconds, int jumps) {
        // jumps is not used; only the time counts.
        return metCalories(SKIP_MET, seconds);
    }

    public float calculateRideCalories(int seconds) {
        return metCalories(RIDE_MET, seconds);
    }

    private float metCalories(float met, int seconds) {
        // MET times kg times hours. For example, 30 minutes of swimming at 60 kg gives
        // 7*60*1800/3600 = 210 kcal.
        return met * SPUtil.getInstance().getPersonageWeight() * seconds / 3600f;
    }

    /** Only digits, at least one. */
    public boolean isNumeric(String text) {
        // matches requires the whole text to be digits, so "12a", "-5" and "" all fail.
        return text != null && text.matches("\\d+");
    }
}
