// Stand-in for AMap location SDK's AMapLocation: an android.location.Location plus AMap's error code, location type and (unfilled) address fields.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    int errorCode;
    String errorInfo = "success";
    int locationType;
    // The stand-in has no reverse geocoder: the address fields stay null, and the callers fall back to their own geocoding.
    String country, province, city, cityCode, district, adCode, address, poiName;

    /**
     * The fix's coordinates pass through unchanged; AMap itself reports GCJ-02 coordinates inside
     * mainland China.
     */
    AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public String getLocationDetail() { return errorInfo; }

    /** 1 for a GPS fix, 5 for a network fix (AMap's numbering). */
    public int getLocationType() { return locationType; }

    public int getSatellites() {
        return getExtras() == null ? 0 : getExtras().getInt("satellites");
    }

    public String getCountry() { return country; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getCityCode() { return cityCode; }

    public String getDistrict() { return district; }

    public String getAdCode() { return adCode; }

    public String getAddress() { return address; }

    public String getPoiName() { return poiName; }
}
