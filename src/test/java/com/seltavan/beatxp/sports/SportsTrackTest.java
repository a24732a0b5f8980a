/*
 * Feeds simulated network fixes to AdmapLocationService through the shadowed LocationManager, then
 * reads back the track, the distance passed to its update listener, and each point's speed and
 * pace. The fine location permission and an enabled network provider are set up before the service
 * is created, startRecord and setExerciseInfo come before the fixes, and saveRecord comes after
 * them. The second test hands GoogleLocationService's own binder to service binding, so
 * GoogleSportMapActivity can connect to it, and then checks that the screen's map fragment is
 * shown.
 */
package com.seltavan.beatxp.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.maps.SupportMapFragment;
import com.qd.beatxp.pedometer.sports.activity.GoogleSportMapActivity;
import com.qd.beatxp.pedometer.sports.service.AdmapLocationService;
import com.qd.beatxp.pedometer.sports.service.GoogleLocationService;
import com.seltavan.beatxp.R;
import com.yc.pedometer.sports.entity.GPSData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The workout track: the AMap location service seeds on its first fixes, then keeps each step of
 * 10 m or more as a track point with its pace and adds it to the distance. Without AMap the
 * workout runs on the Google map screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SportsTrackTest {

    @Test
    public void fedLocationsBecomeTrackDistanceAndPace() {
        SportsTestSupport.fresh();
        Context app = RuntimeEnvironment.getApplication();
        // Granted before the service is set up, so its location requests are not refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        AdmapLocationService service = Robolectric.setupService(AdmapLocationService.class);
        // A one-element array lets the listener lambda store the last distance it was given.
        float[] last = new float[1];
        service.setLocateUpdateListen((location, my, distance) -> last[0] = distance);
        service.startRecord();
        service.setExerciseInfo("20240505070000", 10, 0);

        // Ten fixes 20 m apart going north at 2.5 m/s: the first only sets the previous raw fix,
        // the next three seed the start, the last six are kept.
        for (int i = 0; i < 10; i++) {
            Location fix = new Location(LocationManager.NETWORK_PROVIDER);
            // 0.00018 degrees of latitude at about 111 km per degree is about 20 m, so each fix is
            // 20 m north of the previous one.
            fix.setLatitude(22.5 + i * 0.00018);
            fix.setLongitude(113.9);
            fix.setSpeed(2.5f);
            fix.setAccuracy(5);
            // Wall-clock time and elapsed time both move 3 s per fix, so the service sees the
            // fixes in order.
            fix.setTime(System.currentTimeMillis() + i * 3000L);
            fix.setElapsedRealtimeNanos((SystemClock.elapsedRealtime() + i * 3000L) * 1_000_000L);
            shadowOf(lm).simulateLocation(fix);
            // Delivers each fix before the next one is simulated.
            shadowOf(Looper.getMainLooper()).idle();
        }
        service.saveRecord();

        List<List<GPSData>> track = service.getGpsListData();
        assertEquals(1, track.size());
        // 10 fixes = 1 that sets the previous raw fix + 3 that seed the start + 6 kept points.
        assertEquals(6, track.get(0).size());
        // 6 steps of 20 m give 120 m, with a tolerance of 1 m.
        assertEquals(6 * 20.0, last[0], 1.0);
        GPSData point = track.get(0).get(0);
        // 2.5 m/s × 3.6 = 9 km/h.
        assertEquals(9f, point.speed, 0.01f);
        // At 9 km/h, one kilometre takes 60 / 9 ≈ 6.67 minutes.
        assertEquals(60f / 9f, point.pace, 0.01f);
    }

    @Test
    public void googleMapScreenOpensWithItsMap() {
        SportsTestSupport.fresh();
        // The system hands the screen GoogleLocationService's binder when it binds the service.
        GoogleLocationService service = Robolectric.setupService(GoogleLocationService.class);
        // Without this, binding the service would give the activity no binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), GoogleLocationService.class), service.onBind(null));
        // PageFragment's intent when getEnableUseAdmap() is false: the Google map screen, walking.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoogleSportMapActivity.class).putExtra("sportType", 8);
        GoogleSportMapActivity activity = Robolectric.buildActivity(GoogleSportMapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SupportMapFragment map = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map);
        // isShown is true only when the fragment's view is attached and it and all its ancestors
        // are visible.
        assertTrue(map.getView().isShown());
    }
}
