/*
 * Expresses a calorie amount as a rounded count of one food (ice cream, egg, apple, milk or ham).
 * The food is drawn at random once, only from foods whose calorie value does not exceed the
 * amount, and kept in static state, so later calls reuse it until setIsFirstChangeType(true)
 * allows a new draw.
 */
package com.yc.pedometer.utils;

import java.util.Random;

public class CaloriesToObjectUtils {
    /**
     * While true, the next call picks a new food type.
     */
    private static boolean isFirstChangeType = true;
    /**
     * The cached food type, one of the Type constants.
     */
    private static int typeCalories;
    public static final int TypeAnIceCream = 0;
    public static final int TypeOneEgg = 1;
    public static final int TypeAnApple = 2;
    public static final int TypeGlassOfMilk = 3;
    public static final int TypeOneHam = 4;
    private static final int AnIceCream = 64;
    private static final int OneEgg = 76;
    private static final int AnApple = 86;
    private static final int GlassOfMilk = 108;
    private static final int OneHam = 148;

    public static int CaloriesToObject(float calories) {
        double o = 0;
        switch (typeCalories(calories)) {
            case TypeAnIceCream:
                o = calories / AnIceCream;
                break;
            case TypeOneEgg:
                o = calories / OneEgg;
                break;
            case TypeAnApple:
                o = calories / AnApple;
                break;
            case TypeGlassOfMilk:
                o = calories / GlassOfMilk;
                break;
            case TypeOneHam:
                o = calories / OneHam;
                break;
            default:
                o = calories / AnIceCream;
                break;
        }
        // Adding 0.5 before truncating rounds to nearest for non-negative input: 200 calories as
        // eggs is 200/76 = 2.63, giving 3.
        return (int) (o + 0.5);
    }

    private static int typeCalories(float calories) {
        // After the first pick the type is fixed: if 200 calories first picked ham, a later 70
        // gives 70/148 = 0.47, rounded to 0.
        if (isFirstChangeType) {
            Random random = new Random();
            if (calories >= OneHam) {
                // nextInt(n) yields 0 to n-1, so only foods at or below the amount can be chosen;
                // 150 calories may yield any of the five types.
                typeCalories = random.nextInt(5);
            } else if (calories >= GlassOfMilk) {
                typeCalories = random.nextInt(4);
            } else if (calories >= AnApple) {
                typeCalories = random.nextInt(3);
            } else if (calories >= OneEgg) {
                typeCalories = random.nextInt(2);
            } else if (calories >= AnIceCream) {
                typeCalories = TypeAnIceCream;
            } else {
                // Amounts below 64 also use ice cream, so the count can round to 0.
                typeCalories = TypeAnIceCream;
            }
            isFirstChangeType = false;
        }
        return typeCalories;
    }

    public static int getTypeCalories() {
        return typeCalories;
    }

    /**
     * Pass true to make the next conversion draw a fresh food type.
     */
    public static void setIsFirstChangeType(boolean isFirstChangeType) {
        CaloriesToObjectUtils.isFirstChangeType = isFirstChangeType;
    }
}
