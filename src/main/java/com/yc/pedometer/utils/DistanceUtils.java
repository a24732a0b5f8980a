package com.yc.pedometer.utils;

import java.util.Locale;

/**
 * Formats a distance (km or miles, already converted by the caller) for display, two decimals.
 */
public class DistanceUtils {

    private static DistanceUtils Instance;

    public static DistanceUtils getInstance() {
        if (Instance == null) {
            Instance = new DistanceUtils();
        }
        return Instance;
    }

    public String distanceToDisplay(float distance) {
        // Locale.ENGLISH keeps a dot as the separator in every locale: 3.456 gives "3.46".
        return String.format(Locale.ENGLISH, "%.2f", distance);
    }
}
