// Stand-in for AMap 3D map SDK's BitmapDescriptorFactory: makes a BitmapDescriptor for a drawable resource.
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
