package com.yc.pedometer.column;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;

/**
 * Number helpers for shown values: rounding half up to a number of decimals, Celsius to
 * Fahrenheit, and times of day in minutes.
 */
public class TempratureUtils {
    private static TempratureUtils instance;

    /**
     * Created on first call only; synchronized so two threads cannot each build an instance.
     */
    public static synchronized TempratureUtils getInstance() {
        if (instance == null) {
            instance = new TempratureUtils();
        }
        return instance;
    }

    /** value rounded half up to scale decimals, e.g. (1, 36.45f) gives 36.5. */
    public float roundingToFloat(int scale, float value) {
        return round(scale, value).floatValue();
    }

    /**
     * The double is narrowed to float first, so rounding works on the float's shortest text and
     * not on the double's own digits.
     */
    public float roundingToFloat(int scale, double value) {
        return roundingToFloat(scale, (float) value);
    }

    public String roundingToFloatString(int scale, float value) {
        return round(scale, value).toPlainString();
    }

    /**
     * Ties round away from zero here, so -36.5 gives -37 and 36.5 gives 37.
     */
    public int roundingToInt(float value) {
        return round(0, value).intValue();
    }

    public String roundingToIntString(float value) {
        return String.valueOf(roundingToInt(value));
    }

    /**
     * NaN or infinite values throw NumberFormatException, since their text is no decimal number.
     */
    private BigDecimal round(int scale, float value) {
        // Through the float's shortest decimal text, so 2.675f rounds as 2.675 and not as its
        // binary neighbour 2.67499...
        return new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP);
    }

    /** Whole degrees Fahrenheit, rounded: 37 °C gives 99 (98.6). */
    public int celsiusToFahrenheit(float celsius) {
        return Math.round(celsius * 9f / 5f + 32f);
    }

    /** Minutes since midnight on the phone's clock. */
    public int getPhoneCurrentMinute() {
        // Read in the phone's default time zone.
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
    }

    /** "HH:mm" as minutes since midnight; 0 when the text is no such time. */
    public int timeStringToMinite(String time) {
        // Only the first two parts are read, so "07:30:15" gives 450; null, no colon or non-digits
        // give 0, the same as "00:00".
        try {
            String[] parts = time.trim().split(":");
            return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
