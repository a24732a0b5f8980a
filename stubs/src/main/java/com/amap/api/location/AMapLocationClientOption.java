// Stand-in for AMap location SDK's AMapLocationClientOption: the request settings AMapLocationClient reads.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode { Hight_Accuracy, Battery_Saving }

    public enum GeoLanguage { ZH, EN }

    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    long interval = 2000;
    boolean onceLocation;
    boolean cacheEnable = true;
    GeoLanguage geoLanguage;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public void setLocationCacheEnable(boolean cacheEnable) {
        this.cacheEnable = cacheEnable;
    }

    /** Kept for the address language; the stand-in returns no address text. */
    public AMapLocationClientOption setGeoLanguage(GeoLanguage geoLanguage) {
        this.geoLanguage = geoLanguage;
        return this;
    }
}
