// Stand-in for AMap 3D map SDK's CameraUpdateFactory: builds CameraUpdates; the stand-in map fits what it shows into the view, so zoom levels and padding are not kept.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null);
    }

    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int right, int top, int bottom) {
        return new CameraUpdate(bounds);
    }
}
