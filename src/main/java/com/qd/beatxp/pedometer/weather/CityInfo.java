package com.qd.beatxp.pedometer.weather;

/**
 * One city of the city list (the raw citycode files and the city tables): the weather source's
 * city id, English and local names, the area it belongs to (leaderZh), the country and its
 * coordinates.
 */
public class CityInfo {
    /**
     * The weather source's id for the city; nothing in this class checks that it is present or
     * unique.
     */
    private final String cityId;
    private final String cityEn;
    private final String cityZh;
    private final String countryCode;
    private final String countryEn;
    private final String countryZh;
    /**
     * The area is kept only as a local name, with no English form.
     */
    private final String leaderZh;
    private final double gpsLat;
    private final double gpsLon;

    /**
     * All fields are set once here and never change; every getter returns its value as given,
     * nulls included.
     */
    public CityInfo(String cityId, String cityEn, String cityZh, String countryCode, String countryEn,
                    String countryZh, String leaderZh, double gpsLat, double gpsLon) {
        this.cityId = cityId;
        this.cityEn = cityEn;
        this.cityZh = cityZh;
        this.countryCode = countryCode;
        this.countryEn = countryEn;
        this.countryZh = countryZh;
        this.leaderZh = leaderZh;
        this.gpsLat = gpsLat;
        this.gpsLon = gpsLon;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityEn() {
        return cityEn;
    }

    public String getCityZh() {
        return cityZh;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryEn() {
        return countryEn;
    }

    public String getCountryZh() {
        return countryZh;
    }

    public String getLeaderZh() {
        return leaderZh;
    }

    public double getGpsLat() {
        return gpsLat;
    }

    public double getGpsLon() {
        return gpsLon;
    }
}
