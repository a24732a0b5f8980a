package com.yc.pedometer.sports.device;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.yc.pedometer.sports.entity.ExerciseData;
import com.yc.pedometer.utils.SPUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Number and time texts of the workout screens, km/mile conversion, and small helpers. Speeds are
 * km/h, paces minutes per km, distances metres unless named otherwise.
 */
public class Utils {
    private static final float MILES_PER_KM = 0.621371f;

    /** Two digits: "5" gives "05". */
    public static String formatData(String number) {
        // Pads only one-character text; "" gives "0" and longer text is unchanged.
        return number.length() < 2 ? "0" + number : number;
    }

    /** Two decimals (distances). */
    public static String formatSimpleData(float value) {
        // Locale.US keeps '.' as the decimal mark whatever the device language.
        return String.format(Locale.US, "%.2f", value);
    }

    /** One decimal (speeds, calories). */
    public static String formatDecimal(float value) {
        return String.format(Locale.US, "%.1f", value);
    }

    /** A pace in minutes as m'ss", e.g. 6.5 gives 6'30". */
    public static String formatPeisu(float minutes) {
        // Zero, negative, infinite (division by a zero speed) and NaN paces all show 0'00".
        if (minutes <= 0 || Float.isInfinite(minutes) || Float.isNaN(minutes)) {
            return "0'00\"";
        }
        // Round the total seconds first, so 5.999 gives 6'00" and not 5'60"; 6.5 gives 390 s, that
        // is 6'30".
        int seconds = Math.round(minutes * 60);
        return String.format(Locale.US, "%d'%02d\"", seconds / 60, seconds % 60);
    }

    public static float km2yl(float km) {
        // 10 km gives about 6.21 miles.
        return km * MILES_PER_KM;
    }

    /** Minutes per km as minutes per mile. */
    public static float kmPace2ylPace(float minutesPerKm) {
        // A mile is longer, so the pace grows: 5 min/km gives about 8.05 min/mile.
        return minutesPerKm / MILES_PER_KM;
    }

    /** Seconds as HH:mm:ss. */
    public static String secToDetailHMS(int seconds) {
        // Hours are not capped at 24: 90061 s gives "25:01:01".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** Minutes of the day as the HHmmss part of a yyyyMMddHHmmss time. */
    public static String getTimeStringInMinute(int minuteOfDay) {
        // 615 gives "101500".
        return String.format(Locale.US, "%02d%02d00", minuteOfDay / 60, minuteOfDay % 60);
    }

    /** Today as yyyyMMdd. */
    public static String getCurrentDate() {
        // SimpleDateFormat is not thread-safe, so each call makes its own.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** A time in ms as yyyyMMddHHmmss. */
    public static String timeStamp2FullDate(long millis) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(millis));
    }

    /**
     * The text of one tile of a workout screen. Items: 0 distance, 1 duration, 2 steps, 3 average
     * pace, 4 current speed, 5 average speed, 6 top speed, 7 calories, 8 heart rate; distances,
     * speeds and paces in the user's unit.
     */
    public static String getItemValue(ExerciseData data, int item) {
        // Read on every call, so a changed unit shows on the next refresh.
        boolean km = SPUtil.getInstance().isKmType();
        float kilometres = data.getDistance() / 1000f;
        switch (item) {
            case 0:
                return formatSimpleData(km ? kilometres : km2yl(kilometres));
            case 1:
                return secToDetailHMS(data.getDuration());
            case 2:
                return String.valueOf(data.getStep());
            case 3:
                return formatPeisu(km ? data.getPace() : kmPace2ylPace(data.getPace()));
            case 4:
                return formatDecimal(km ? data.getRealSpeed() : km2yl(data.getRealSpeed()));
            case 5:
                // Duration is in seconds: 5000 m in 1800 s gives 5 * 3600 / 1800 = 10 km/h; a zero
                // duration shows 0.
                float average = data.getDuration() > 0 ? kilometres * 3600f / data.getDuration() : 0;
                return formatDecimal(km ? average : km2yl(average));
            case 6:
                return formatDecimal(km ? data.getMaxSpeed() : km2yl(data.getMaxSpeed()));
            case 7:
                // Calories and heart rate are the same in either unit.
                return formatDecimal(data.getCalories());
            case 8:
                return String.valueOf(data.getHeart());
            // An unknown item gives an empty tile.
            default:
                return "";
        }
    }

    /** The uri of a raw resource of the app (a voice clip). */
    public static Uri getUriByRawId(Context context, int rawId) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + rawId);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
