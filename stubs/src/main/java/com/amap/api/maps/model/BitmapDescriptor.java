// Stand-in for AMap 3D map SDK's BitmapDescriptor: names the drawable an overlay shows.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
