// Stand-in for AMap 3D map SDK's UiSettings: which on-map controls are shown (the stand-in draws none).
package com.amap.api.maps;

public class UiSettings {

    private boolean scaleControls, zoomControls = true, myLocationButton;

    UiSettings() {
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControls = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }
}
