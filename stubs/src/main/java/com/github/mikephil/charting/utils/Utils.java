// Small working replacement for MPAndroidChart's Utils.
package com.github.mikephil.charting.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public final class Utils {
    private Utils() {
    }

    /** Rounds to digitCount decimals, with thousands separators when separateThousands is set. */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        BigDecimal rounded = new BigDecimal(Float.toString(number)).setScale(Math.max(digitCount, 0), RoundingMode.HALF_UP);
        StringBuilder pattern = new StringBuilder(separateThousands ? "#,##0" : "0");
        if (digitCount > 0) {
            pattern.append('.');
            for (int i = 0; i < digitCount; i++) pattern.append('0');
        }
        return new DecimalFormat(pattern.toString()).format(rounded);
    }
}
