/*
 * Turns the system's GNSS status callbacks into GpsStatusListener events for one shared instance
 * per process. register() attaches the callback on the main looper and unRegister() detaches it;
 * while it is attached, every listener added receives start, stop and signal counts. The fix state
 * has two sources, the first-fix callback and notifyLocation, which share one flag, so listeners
 * hear onFixed or onUnFixed only when that state changes.
 */
package com.yc.pedometer.amap.gpsstatus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes the satellite status of the LocationManager and the fixes its users feed in on to the
 * GpsStatusListeners added.
 */
public class GpsStatusProxy {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static GpsStatusProxy instance;
    private final LocationManager locationManager;
    private final List<GpsStatusListener> listeners = new ArrayList<>();
    /**
     * Starts false, so the first fix from either source fires onFixed.
     */
    private boolean fixed;

    /**
     * Held in a field so that unRegister passes the same object that register attached.
     */
    private final GnssStatus.Callback callback = new GnssStatus.Callback() {
        @Override
        public void onStarted() {
            // Loops over a copy so a listener that removes itself during the event cannot break
            // the iteration with a ConcurrentModificationException.
            for (GpsStatusListener l : new ArrayList<>(listeners)) l.onStart();
        }

        @Override
        public void onStopped() {
            for (GpsStatusListener l : new ArrayList<>(listeners)) l.onStop();
        }

        @Override
        public void onFirstFix(int ttffMillis) {
            // Only ever sets true; the fix is reported lost only through notifyLocation(null).
            setFixed(true);
        }

        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            int used = 0;
            // With 12 satellites seen and 7 used in the fix, each listener gets
            // onSignalStrength(7, 5).
            for (int i = 0; i < status.getSatelliteCount(); i++) {
                if (status.usedInFix(i)) used++;
            }
            for (GpsStatusListener l : new ArrayList<>(listeners)) {
                l.onSignalStrength(used, status.getSatelliteCount() - used);
            }
        }
    };

    private GpsStatusProxy(Context context) {
        // Uses the application context, so the singleton holds no Activity.
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Only the first caller's context is used; later contexts are ignored.
     */
    public static synchronized GpsStatusProxy getInstance(Context context) {
        if (instance == null) {
            instance = new GpsStatusProxy(context);
        }
        return instance;
    }

    public void addListener(GpsStatusListener listener) {
        // The contains check keeps duplicates out, so one listener never receives the same event
        // twice.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(GpsStatusListener listener) {
        listeners.remove(listener);
    }

    /**
     * The lint check is suppressed, so the caller must already hold location permission before
     * registering.
     */
    @SuppressLint("MissingPermission")
    public void register() {
        locationManager.registerGnssStatusCallback(callback, new Handler(Looper.getMainLooper()));
    }

    public void unRegister() {
        locationManager.unregisterGnssStatusCallback(callback);
    }

    /** A fix with coordinates counts as fixed, a missing one as lost. */
    public void notifyLocation(Location location) {
        setFixed(location != null);
    }

    private void setFixed(boolean nowFixed) {
        // Returns early on an unchanged state, so repeated locations do not fire onFixed again.
        if (nowFixed == fixed) return;
        fixed = nowFixed;
        for (GpsStatusListener l : new ArrayList<>(listeners)) {
            if (nowFixed) l.onFixed();
            else l.onUnFixed();
        }
    }
}
