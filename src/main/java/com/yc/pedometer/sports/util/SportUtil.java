package com.yc.pedometer.sports.util;

import android.location.Location;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yc.pedometer.sports.entity.ExerciseData;
import com.yc.pedometer.sports.entity.GPSData;

import java.util.List;

/**
 * Workout helpers: distances between fixes, the heart-rate figures of a finished workout and a
 * guard against double taps.
 */
public class SportUtil {
    private static final long CLICK_INTERVAL = 500;
    /**
     * Static, so the half-second window is shared by every button; a tap on another button right
     * after is refused as well.
     */
    private static long lastClickTime;

    /** True when called again within half a second of the previous accepted tap. */
    public static boolean isClickTooFast() {
        // elapsedRealtime is not affected by the user changing the clock.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        // Only accepted taps reset the window, so a steady stream of fast taps lets one through
        // every 500 ms.
        lastClickTime = now;
        return false;
    }

    /** Metres between two fixes. */
    public static double getMetreDistance(Location from, Location to) {
        return metres(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
    }

    /**
     * AMap coordinates are used as given, with the same formula as the other overloads.
     */
    public static double getMetreDistances(com.amap.api.maps.model.LatLng from, com.amap.api.maps.model.LatLng to) {
        return metres(from.latitude, from.longitude, to.latitude, to.longitude);
    }

    public static double getMetreDistances(com.google.android.gms.maps.model.LatLng from, com.google.android.gms.maps.model.LatLng to) {
        return metres(from.latitude, from.longitude, to.latitude, to.longitude);
    }

    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        float[] result = new float[1];
        // distanceBetween measures on the WGS84 ellipsoid; the result is in metres.
        Location.distanceBetween(lat1, lon1, lat2, lon2, result);
        return result[0];
    }

    /** Average of the nonzero heart rates recorded along the workout, 0 when there are none. */
    public static int getVerHear(ExerciseData data) {
        int sum = 0, n = 0;
        for (GPSData d : points(data)) {
            if (d.heart > 0) {
                sum += d.heart;
                n++;
            }
        }
        // Integer division truncates: 70 and 71 give 70.
        return n == 0 ? 0 : sum / n;
    }

    public static int getMaxHear(ExerciseData data) {
        int max = 0;
        for (GPSData d : points(data)) {
            // Zeros are included, so a workout without heart data gives 0.
            max = Math.max(max, d.heart);
        }
        return max;
    }

    /** Lowest nonzero heart rate, 0 when there are none. */
    public static int getMinHear(ExerciseData data) {
        int min = 0;
        for (GPSData d : points(data)) {
            // 0 also means "none found yet", so the first nonzero rate always becomes the minimum.
            if (d.heart > 0 && (min == 0 || d.heart < min)) {
                min = d.heart;
            }
        }
        return min;
    }

    private static List<GPSData> points(ExerciseData data) {
        List<GPSData> all = new java.util.ArrayList<>();
        // The JSON holds a list of segments; they are joined in order. It is parsed again on every
        // call.
        List<List<GPSData>> segments = data.gpsDataList == null ? null
                : new Gson().<List<List<GPSData>>>fromJson(data.gpsDataList, new TypeToken<List<List<GPSData>>>() {
                }.getType());
        if (segments != null) {
            for (List<GPSData> segment : segments) {
                all.addAll(segment);
            }
        }
        return all;
    }
}
