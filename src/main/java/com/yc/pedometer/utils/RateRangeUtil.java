package com.yc.pedometer.utils;

/**
 * Upper bounds of the heart-rate zones: 50, 60, 70, 80 and 90 percent of the maximum heart rate
 * (220 minus the user's age), as Rate24HourDetail computes them.
 */
public class RateRangeUtil {

    private static RateRangeUtil Instance;

    public static RateRangeUtil getInstance() {
        if (Instance == null) {
            Instance = new RateRangeUtil();
        }
        return Instance;
    }

    private int bound(double fraction) {
        // Truncates toward zero. Age 25 gives 195, so the bounds are 97, 117, 136, 156 and 175.
        return (int) ((double) (220 - SPUtil.getInstance().getPersonageAge()) * fraction);
    }

    public int getStressReliever() {
        return bound(0.5);
    }

    public int getFatBurning() {
        return bound(0.6);
    }

    public int getCardio() {
        return bound(0.7);
    }

    public int getAnaerobicSpeed() {
        return bound(0.8);
    }

    public int getExtremeSport() {
        return bound(0.9);
    }
}
