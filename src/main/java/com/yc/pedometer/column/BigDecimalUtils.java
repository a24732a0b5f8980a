package com.yc.pedometer.column;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal division for the body-fat values, rounded half up to two decimals.
 */
public class BigDecimalUtils {
    private static BigDecimalUtils instance;

    public static BigDecimalUtils getInstance() {
        if (instance == null) {
            instance = new BigDecimalUtils();
        }
        return instance;
    }

    /**
     * a / b to two decimals: 1500 / 70 gives 21.43. b must not be 0.
     */
    public float divide(float a, float b) {
        // Float.toString avoids the binary tail of new BigDecimal(float), so 0.1f stays 0.1. A b
        // of 0 throws ArithmeticException.
        return new BigDecimal(Float.toString(a))
                .divide(new BigDecimal(Float.toString(b)), 2, RoundingMode.HALF_UP).floatValue();
    }
}
