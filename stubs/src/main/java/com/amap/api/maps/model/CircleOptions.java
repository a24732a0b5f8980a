// Stand-in for AMap 3D map SDK's CircleOptions: centre, radius (metres) and colours of a circle overlay.
package com.amap.api.maps.model;

public class CircleOptions {

    private LatLng center;
    private double radius;
    private int fillColor, strokeColor;
    private float zIndex;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public CircleOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}
