package com.qd.beatxp.pedometer.mood;

/**
 * Progress of a mood / pressure / fatigue test on the band: status 17 while it runs, 0 when it
 * ended with a result (info holds the values), 240-246 the reason it stopped without one.
 */
public interface MoodTestListener {
    /**
     * Read info's values only when status is 0.
     */
    void onMoodTest(int status, MoodPressureFatigueInfo info);
}
