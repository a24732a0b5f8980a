/*
 * Converts temperatures between Celsius and Fahrenheit, rounds numbers to a chosen count of
 * decimals, and decodes fields from device byte records. Fields are read at fixed offsets: an
 * unsigned big-endian year in bytes 2-3; month, day, hour, minute and second in bytes 4-8; and
 * 16-bit big-endian temperatures in hundredths of a degree at 9-10, 11-12 or, for alarm limits,
 * 3-6. Every decoded temperature and float conversion is passed through roundingToFloat with two
 * decimals. getInstance creates one shared instance on first use, and it holds no state.
 */
package com.qd.beatxp.pedometer.temperature;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

public class TemperatureUtil {

    private static TemperatureUtil instance;

    public static final int TYPE_NOT_SUPPORT_SAMPLING = 0;
    public static final int TYPE_SUPPORT_SAMPLING_MODE_1 = 1;
    public static final int TYPE_SUPPORT_SAMPLING_MODE_2 = 2;

    /**
     * These are the decimal counts passed as type to the rounding methods. Those methods also
     * accept 4 to 10 as plain ints.
     */
    public static final int ROUNDING_0 = 0;
    public static final int ROUNDING_1 = 1;
    public static final int ROUNDING_2 = 2;
    public static final int ROUNDING_3 = 3;

    public static TemperatureUtil getInstance() {
        if (instance == null) {
            instance = new TemperatureUtil();
        }
        return instance;
    }

    private TemperatureUtil() {
    }


    public int fahrenheitToCelsius(int fahrenheit) {
        // 0.5555556 approximates 5/9. For example, 100°F gives 68 * 0.5555556 ≈ 37.78, which
        // roundingToInt turns into 38.
        return roundingToInt((fahrenheit - 32) * 0.5555556f);
    }

    public float celsiusToFahrenheitF(float celsius) {
        float fahrenheit = celsius * 9f / 5f + 32;
        return roundingToFloat(ROUNDING_2, fahrenheit);
    }

    public float fahrenheitToCelsiusF(float fahrenheit) {
        float celsius = (fahrenheit - 32) * 0.5555556f;
        return roundingToFloat(ROUNDING_2, celsius);
    }

    public int roundingToInt(double src) {//四舍五入
        // %.0f rounds halves away from zero, because Formatter uses HALF_UP. The 5e-6 offset lifts
        // values that sit just below .5 because of float error, so 2.4999999 becomes 3. Results
        // outside the int range make Integer.parseInt throw NumberFormatException.
        return Integer.parseInt(String.format(Locale.US, "%.0f", src + 0.000005f));
    }

    public float roundingToFloat(int type, double src) {
        // Types 0-3 add the 5e-6 offset before formatting, and types 4-10 add none. Any other type
        // formats with no decimals and no offset. For example, celsiusToFahrenheitF(37) computes
        // about 98.5999985, and type 2 formats it as "98.60", returned as 98.6f.
        float v = 5e-6f;
        String formatString = "%.0f";
        switch (type) {
            case ROUNDING_0:
                v = 5e-6f;
                formatString = "%.0f";
                break;
            case ROUNDING_1:
                v = 5e-6f;
                formatString = "%.1f";
                break;
            case ROUNDING_2:
                v = 5e-6f;
                formatString = "%.2f";
                break;
            case ROUNDING_3:
                v = 5e-6f;
                formatString = "%.3f";
                break;
            case 4:
                v = 0;
                formatString = "%.4f";
                break;
            case 5:
                v = 0;
                formatString = "%.5f";
                break;
            case 6:
                v = 0;
                formatString = "%.6f";
                break;
            case 7:
                v = 0;
                formatString = "%.7f";
                break;
            case 8:
                v = 0;
                formatString = "%.8f";
                break;
            case 9:
                v = 0;
                formatString = "%.9f";
                break;
            case 10:
                v = 0;
                formatString = "%.10f";
                break;
            default:
                v = 0;
                break;
        }
        return Float.valueOf(String.format(Locale.US, formatString, src + v));
    }

    public float roundingToFloatDisplay(int type, double src) {
        // Truncates toward zero instead of rounding. For example, 36.789 with type 1 becomes
        // 36.789005 after the offset, then 36.7.
        BigDecimal bigDecimal = new BigDecimal(src + 5e-6f);
        bigDecimal = bigDecimal.setScale(type, RoundingMode.DOWN);
        return Float.valueOf(bigDecimal.toString());
    }

    public String roundingToIntString(double src) {//四舍五入
        // Uses the same rounding as roundingToInt but keeps the result as text, so there is no int
        // range limit.
        return String.format(Locale.US, "%.0f", src + 0.000005f);
    }

    /**
     * Matches roundingToFloat case for case but returns the formatted text. This keeps trailing
     * zeros such as "98.60", which the float result drops.
     */
    public String roundingToFloatString(int type, double src) {
        float v = 5e-6f;
        String formatString = "%.0f";
        switch (type) {
            case ROUNDING_0:
                v = 5e-6f;
                formatString = "%.0f";
                break;
            case ROUNDING_1:
                v = 5e-6f;
                formatString = "%.1f";
                break;
            case ROUNDING_2:
                v = 5e-6f;
                formatString = "%.2f";
                break;
            case ROUNDING_3:
                v = 5e-6f;
                formatString = "%.3f";
                break;
            case 4:
                v = 0;
                formatString = "%.4f";
                break;
            case 5:
                v = 0;
                formatString = "%.5f";
                break;
            case 6:
                v = 0;
                formatString = "%.6f";
                break;
            case 7:
                v = 0;
                formatString = "%.7f";
                break;
            case 8:
                v = 0;
                formatString = "%.8f";
                break;
            case 9:
                v = 0;
                formatString = "%.9f";
                break;
            case 10:
                v = 0;
                formatString = "%.10f";
                break;
            default:
                v = 0;
                break;
        }
        return String.format(Locale.US, formatString, src + v);
    }


    /**
     * Needs at least 6 bytes. The year is unsigned big-endian (0x01, 0x02 gives 258) and is not
     * padded, while month and day are zero-padded to two digits.
     */
    public String getCalendar(byte[] data) {//年月日
        int day = data[5] & 0xff;
        int month = data[4] & 0xff;
        int year = (data[2] << 8 & 0xff00) | (data[3] & 0xff);
        String monthString = String.valueOf(month);
        String dayString = String.valueOf(day);
        if (day < 10) {
            dayString = "0" + dayString;
        }
        if (month < 10) {
            monthString = "0" + monthString;
        }
        return year + "" + monthString + dayString;
    }

    /**
     * Appends the zero-padded hour, minute and second from bytes 6-8 to getCalendar's text, so
     * data must hold at least 9 bytes.
     */
    public String getStartDate(byte[] data) {//获取日期时间
        int hour = data[6] & 0xff;
        int min = data[7] & 0xff;
        int second = data[8] & 0xff;
        String hourString = String.valueOf(hour);
        String minuteString = String.valueOf(min);
        String secondString = String.valueOf(second);

        if (hour < 10) {
            hourString = "0" + hourString;
        }
        if (min < 10) {
            minuteString = "0" + minuteString;
        }
        if (second < 10){
            secondString = "0" + secondString;
        }

        return getCalendar(data) + hourString + minuteString + secondString;
    }

    public int getHour(byte[] data) {//获取时
        return data[6] & 0xff;
    }

    /**
     * Returns seconds since midnight. For example, bytes 1, 2, 3 give 3600 + 120 + 3 = 3723.
     */
    public int getSecondTime(byte[] data) {//时分秒转换成秒
        int hour = data[6] & 0xff;
        int minute = data[7] & 0xff;
        int second = data[8] & 0xff;
        return hour * 3600 + minute * 60 + second;
    }

    /**
     * 返回体表温度
     */
    public float getBodySurfaceTemperature(byte[] data) {
        // Reads an unsigned 16-bit value in hundredths, so bytes 0x0E, 0x74 give 3584 + 116 =
        // 3700, which is 37.00. The & 0xff00 mask drops the sign bits that come from shifting a
        // negative byte.
        int value = (data[9] << 8 & 0xff00) | (data[10] & 0x00ff);
        float temp = value / 100f;
        return roundingToFloat(ROUNDING_2, temp);
    }

    /**
     * 返回体温
     *
     * @param isSampling true读取第11、12字节，false读取第9、10字节
     */
    public float getBodyTemperature(boolean isSampling, byte[] data) {
        // When sampling, reads bytes 11-12, the same offset getAmbientTemperature uses. Otherwise
        // reads bytes 9-10, as getBodySurfaceTemperature does.
        int value = isSampling ? (data[11] << 8 & 0xff00) | (data[12] & 0x00ff) : (data[9] << 8 & 0xff00) | (data[10] & 0x00ff);
        float temp = value / 100f;
        return roundingToFloat(ROUNDING_2, temp);
    }

    /**
     * 返回环境温度
     */
    public float getAmbientTemperature(byte[] data) {
        int value = (data[11] << 8 & 0xff00) | (data[12] & 0x00ff);
        float temp = value / 100f;
        return roundingToFloat(ROUNDING_2, temp);
    }

    /**
     * Alarm records hold the upper limit at bytes 3-4 and the lower limit at bytes 5-6, both in
     * hundredths of a degree.
     */
    public float getMaxAlarmTemperature(byte[] data) {
        int value = (data[3] << 8 & 0xff00) | (data[4] & 0x00ff);
        float temp = value / 100f;
        return roundingToFloat(ROUNDING_2, temp);
    }

    public float getMinAlarmTemperature(byte[] data) {
        int value = (data[5] << 8 & 0xff00) | (data[6] & 0x00ff);
        float temp = value / 100f;
        return roundingToFloat(ROUNDING_2, temp);
    }

    public String getCalendarTime(String day, int minute) {
        // minute counts minutes since midnight, so 545 gives day + "0905". Hours are not wrapped,
        // so 1500 gives "25" as the hour.
        int hour = minute / 60;
        minute = minute % 60;
        String hourString = String.valueOf(hour);
        String minuteString = String.valueOf(minute);

        return day + (hour < 10 ? "0" + hourString : hourString) + (minute < 10 ? "0" + minuteString : minuteString);
    }

    public int celsiusToFahrenheit(int celsius) {
        float fahrenheit = celsius * 9f / 5f + 32;
        // Rounded to the nearest int, e.g. 37°C gives 98.6, which becomes 99; the same as
        // fahrenheitToCelsius.
        return roundingToInt(fahrenheit);
    }
}
