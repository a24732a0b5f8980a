// Stand-in for AMap location SDK's AMapLocationClient: reports the platform LocationManager's fixes (the newest last known one, then updates) as AMapLocation.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    /** AMap's error codes: no location permission, and no provider able to locate. */
    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_PROVIDER = 13;

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocationListener updates = this::deliver;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The option object is kept, not copied: later changes to it apply from the next startLocation. */
    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Results arrive on the main thread: the cached fix first (when the cache is enabled), then updates every interval. */
    public void startLocation() {
        stopLocation();
        started = true;
        try {
            List<String> providers = new ArrayList<>(locationManager.getProviders(true));
            if (option.cacheEnable) {
                Location last = null;
                for (String provider : providers) {
                    Location fix = locationManager.getLastKnownLocation(provider);
                    if (fix != null && (last == null || fix.getTime() > last.getTime())) {
                        last = fix;
                    }
                }
                if (last != null) {
                    Location cached = last;
                    handler.post(() -> deliver(cached));
                    if (option.onceLocation) {
                        return;
                    }
                }
            }
            providers.remove(LocationManager.PASSIVE_PROVIDER);
            // Only Battery_Saving narrows the provider list. In Device_Sensors mode this stub
            // still asks the network provider, whereas AMap locates by GPS alone in that mode.
            if (option.mode == AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
                providers.remove(LocationManager.GPS_PROVIDER);
            }
            if (providers.isEmpty()) {
                postError(ERROR_NO_PROVIDER, "no location provider is enabled");
                return;
            }
            for (String provider : providers) {
                locationManager.requestLocationUpdates(provider, option.interval, 0f, updates, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            postError(ERROR_NO_PERMISSION, "location permission is missing");
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        locationManager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location fix) {
        if (!started) {
            return;
        }
        AMapLocation location = new AMapLocation(fix);
        // Every fix, including the cached last-known one, is typed 1 or 5 only by its provider.
        // AMap itself gives cached results their own location types.
        location.locationType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? 1 : 5;
        if (option.onceLocation) {
            stopLocation();
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    private void postError(int code, String info) {
        started = false;
        handler.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(new AMapLocation(code, info));
            }
        });
    }
}
