package com.seltavan.beatxp.weather;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.DataProcessing;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.UTESQLiteHelper;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.qd.beatxp.pedometer.weather.WeatherUtil;
import com.seltavan.beatxp.hosts.WeatherServer;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** Shared set-up of the weather tests: fresh app singletons, a connected watch, the weather source, the phone's place. */
final class WeatherTestSupport {
    private WeatherTestSupport() {
    }

    /** Connects the app to a watch and lets the connect sync finish. */
    static WatchStandIn connectWatch() throws Exception {
        // Nulls each static field typed as its own class, so these singletons are built anew for
        // this test rather than carried over from an earlier one.
        for (Class<?> c : new Class<?>[]{UTESQLiteHelper.class, UTESQLOperate.class, BLEServiceOperate.class, WriteCommandToBLE.class,
                SyncParameterUtils.class, DataProcessing.class, SPUtil.class, StringUtil.class, WeatherUtil.class}) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == c) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // Reset in case an earlier test left it false; the assert below expects it true once the
        // connect sync is done.
        GlobalVariable.SYNC_CLICK_ENABLE = true;
        Context context = RuntimeEnvironment.getApplication();
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        Robolectric.setupService(BluetoothLeService.class);
        BLEServiceOperate.getInstance(context).getBleService().connect(watch.address, 20);
        idle();
        assertTrue("connect sync finished", GlobalVariable.SYNC_CLICK_ENABLE);
        return watch;
    }

    static WeatherServer weatherSource() {
        WeatherServer server = WeatherServer.start();
        // Reset on every call so each test starts from the same source state.
        server.reset();
        return server;
    }

    /** A forecast as the source answers it: now tmp/code, and day d's high is maxToday + d, low minToday + d, code 100 + d. */
    static JSONObject forecast(String city, int now, int maxToday, int minToday) throws Exception {
        JSONArray daily = new JSONArray();
        // Seven days; forecast("X", 5, 10, 2) gives day 3 max 13, min 5, code 103 and date
        // "20261213".
        for (int d = 0; d < 7; d++) {
            daily.put(new JSONObject().put("date", "2026121" + d).put("max", maxToday + d).put("min", minToday + d)
                    .put("code", 100 + d).put("txt", "Day" + d).put("sunrise", "07:00").put("sunset", "17:00"));
        }
        JSONObject current = new JSONObject().put("tmp", now).put("code", 101).put("txt", "Cloudy")
                .put("hum", 60).put("uv", 3).put("pm25", 20).put("aqi", 40);
        return new JSONObject().put("city", city).put("update", "2026-12-10 08:00").put("now", current).put("daily", daily);
    }

    /** The phone's geocoder (Robolectric's answers only the instance it was given to): names every fix as the place set. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Static, so the last placePhone call holds for every Geocoder instance; before any call
         * the answer is a list holding one null.
         */
        static Address place;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The coordinates and maxResults are ignored.
            return Collections.singletonList(place);
        }
    }

    /** Location allowed; the phone's network fix, which the geocoder names as this place (district may be null). */
    static Location placePhone(String district, String locality, String country, String countryCode) {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted, so checks for either fine or coarse location pass.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Address address = new Address(Locale.US);
        address.setSubLocality(district);
        address.setLocality(locality);
        address.setCountryName(country);
        address.setCountryCode(countryCode);
        PlaceGeocoder.place = address;
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(51.5);
        fix.setLongitude(-0.12);
        fix.setAccuracy(50);
        // Stamped with the current wall and elapsed-realtime clocks, so the fix reads as just
        // taken.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        return fix;
    }

    /** The fix reaches every listener of its provider: the AMap stand-in first, then the platform lookup it falls back to. */
    static void deliver(Location fix) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the forecast arrives on another thread). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Wall-clock limit: the forecast comes from another thread in real time, so idling alone
        // cannot bring it.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            idle();
            // Gives the other thread time to post its result before the next idle.
            Thread.sleep(10);
        }
    }
}
