package com.yc.pedometer.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Reads the watch's GPS packets and looks up the address of a location.
 *
 * A track point (14 bytes; hex text of 28 characters): bytes 0-1 command, 2-5 latitude and 6-9
 * longitude (signed, big-endian, millionths of a degree), 10-11 speed (tenths of km/h), 12 signal
 * level (lower is better), 13 sport type. A track start or end packet carries the watch's step
 * counter in bytes 9-12 (big-endian).
 */
public class GPSUtils {
    private static GPSUtils instance;

    public static synchronized GPSUtils getInstance() {
        if (instance == null) {
            instance = new GPSUtils();
        }
        return instance;
    }

    /** {latitude, longitude} in degrees from the point's hex text, or null when it is no point. */
    public double[] getLatitudeLongitudeReal(StringBuilder hex) {
        // 20 hex characters reach through byte 9, the end of the longitude, so a shorter text
        // cannot hold both values.
        if (hex == null || hex.length() < 20) {
            return null;
        }
        try {
            // Parsed as long and narrowed to int so a set top bit becomes negative: "FFFFFFFF"
            // gives -1, which is -0.000001 degrees.
            int latitude = (int) Long.parseLong(hex.substring(4, 12), 16);
            int longitude = (int) Long.parseLong(hex.substring(12, 20), 16);
            return new double[]{latitude / 1e6, longitude / 1e6};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Speed in km/h. */
    public float getGPSSpeed(byte[] data) {
        // Two big-endian bytes in tenths: 0x00 0x7B is 123, which is 12.3 km/h.
        return (((data[10] & 0xff) << 8) | (data[11] & 0xff)) / 10f;
    }

    /** Pace in seconds per km for a speed in km/h; 0 while standing. */
    public int getSpeedToSecond(float speed) {
        // 3600 divided by km/h: 12 km/h gives 300 s, a pace of 5 minutes per km.
        return speed > 0 ? Math.round(3600f / speed) : 0;
    }

    public int getSignal(byte[] data) {
        return data[12] & 0xff;
    }

    public int getGPSSportsType(byte[] data) {
        return data[13] & 0xff;
    }

    /** The watch's step counter in a track start or end packet. */
    public int getGPSSteps(byte[] data) {
        // Packets shorter than 13 bytes give 0 instead of throwing.
        if (data == null || data.length < 13) {
            return 0;
        }
        return ((data[9] & 0xff) << 24) | ((data[10] & 0xff) << 16) | ((data[11] & 0xff) << 8) | (data[12] & 0xff);
    }

    /** The first address the system geocoder knows for the location, or null. */
    public Address getAddress(Context context, Location location, Locale locale) throws IOException {
        // Blocking. The geocoder throws IOException when it cannot reach its service, so call this
        // off the main thread.
        List<Address> addresses = new Geocoder(context, locale)
                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
    }
}
