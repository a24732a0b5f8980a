package com.yc.pedometer.sports.util;

import android.graphics.Color;

/**
 * Colours of a workout track by speed: from the start colour at standstill to the end colour at
 * the top speed given (km/h) and above.
 */
public class GradientHelper {
    /**
     * Used until an instance is created; the constructor overwrites these for every caller,
     * because they are static.
     */
    private static float maxSpeed = 20;
    private static float startHue = 161;
    private static float endHue = 10;

    public GradientHelper(int maxSpeed, int startColor, int endColor) {
        float[] hsv = new float[3];
        GradientHelper.maxSpeed = maxSpeed;
        Color.colorToHSV(startColor, hsv);
        startHue = hsv[0];
        Color.colorToHSV(endColor, hsv);
        endHue = hsv[0];
    }

    /** The hue (degrees) for a speed in km/h. */
    public static int getHbySpeed(float speed) {
        // Speeds are clamped to 0..maxSpeed, which must be positive. Example: start 161, end 10,
        // max 20, speed 10 give 161 - 151 * 0.5 = 85.5, which rounds to 86.
        float f = Math.max(0, Math.min(speed, maxSpeed)) / maxSpeed;
        // The hue moves in a straight line between the two values and never wraps around 360.
        return Math.round(startHue + (endHue - startHue) * f);
    }

    /** Red, green and blue (0-255) of a hue in degrees, saturation and brightness 0-1. */
    public static int[] hsb2rgb(float hue, float saturation, float brightness) {
        int c = Color.HSVToColor(new float[]{hue, saturation, brightness});
        return new int[]{Color.red(c), Color.green(c), Color.blue(c)};
    }
}
