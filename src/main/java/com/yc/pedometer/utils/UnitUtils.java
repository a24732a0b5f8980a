/*
 * Static conversions between metric and imperial units for distance, height and weight. Most int
 * versions round half up by adding 0.5 before truncating. The distance versions round through
 * TempratureUtils.roundingToFloat with 2 as the first argument, and the float weight versions
 * return unrounded products.
 */
package com.yc.pedometer.utils;

import com.yc.pedometer.column.TempratureUtils;

public class UnitUtils {


    /**
     * 公里转英里
     */
    public static float kmToMale(float temperature) {
        // Rounds the input before multiplying and rounds the product again afterwards.
        float temperatureF = TempratureUtils.getInstance().roundingToFloat(2, temperature);
        float mF = 0.621371192F;
        temperatureF = temperatureF * mF;
        temperatureF = TempratureUtils.getInstance().roundingToFloat(2, temperatureF);
        return temperatureF;
    }

    public static float maleToKm(float device) {
        // 1.609 is not the exact reciprocal of 0.621371192 (about 1.60934), so a km-to-mile-to-km
        // round trip can drift slightly.
        float mF = 1.609F;
        return TempratureUtils.getInstance().roundingToFloat(2, device * mF);
    }

    public static String cmToFoot(int heightCm) {
        /*1英尺 = 30.48 厘米 */
        float footF = 30.48F;

        // For 180 cm: 180 / 30.48 = 5.9, giving 5 ft. The remainder 27.6 cm is 0.906 ft, × 12 +
        // 0.5 = 11.37, giving 11 in, so the result is 5'11".
        int foot = (int) (heightCm / footF);//cm转英尺 (取整)
        int inch = (int) (((heightCm % footF) / footF) * 12 + 0.5f);//获取1英尺以内的换算过来的几英寸的值 (取整)

        // Rounding can reach 12 in. For 182 cm the remainder 29.6 gives 12.15, giving 12, which is
        // carried to 6'0".
        if (inch == 12) {
            foot++;
            inch = 0;
        }
        return String.valueOf(foot) + "'" + String.valueOf(inch) + "\"";
    }

    public static int cmToInch(int heightCm) {
        /*1厘米 = 0.3937英寸*/
        float heightF = 0.3937F;
        // For 170 cm: 170 × 0.3937 = 66.93, + 0.5 gives 67 in.
        int inch = (int) (heightCm * heightF + 0.5f);//cm转英寸
        return inch;
    }

    public static int inchToCm(int heightInch) {
        /*1英寸 = 2.54厘米*/
        float inchF = 2.54F;
        int cmHeight = (int) (heightInch * inchF + 0.5f);//英寸转cm
        return cmHeight;
    }

    public static int footToCm(String foot, String inch) {
        /*1英尺 = 30.48 厘米 */
        float footF = 30.48F;
        float inchF = 2.54F;
        // Integer.valueOf throws NumberFormatException on non-numeric text. For "5" and "11":
        // 152.4 + 27.94 + 0.5 gives 180 cm.
        int cmHeight = (int) (Integer.valueOf(foot) * footF + Integer.valueOf(inch) * inchF + 0.5f);
        return cmHeight;
    }

    public static int kgToPound(int weightKg) {
        float weightF = 2.2046F;
        // For 70 kg: 70 × 2.2046 = 154.32, + 0.5 gives 154 lb.
        int p = (int) (weightKg * weightF + 0.5f);
        return p;
    }

    public static float kgToPoundFloat(float weigthFloat) {
        float pound = 2.2046F;
        weigthFloat = weigthFloat * pound;
        return weigthFloat;
    }

    public static int kgToPoundInt(float weigthFloat) {
        float weightF = 2.2046F;
        int p = (int) (weigthFloat * weightF + 0.5f);
        return p;
    }

    public static int poundToKg(int weightPound) {
        float p = 0.4536F;
        // For 154 lb: 154 × 0.4536 = 69.85, + 0.5 gives 70 kg.
        int wKg = (int) (weightPound * p + 0.5f);
        return wKg;
    }

    public static float poundToKgFloat(float weigthFloat) {
        float pound = 0.4536F;
        weigthFloat = weigthFloat * pound;
        return weigthFloat;
    }

    public static int poundToKgInt(float weightPound) {
        float p = 0.4536F;
        int wKg = (int) (weightPound * p + 0.5f);
        return wKg;
    }
}
