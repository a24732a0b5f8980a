/*
 * Holds one weather snapshot as plain strings: today's condition, current condition, high, low,
 * PM2.5 and AQI, plus tomorrow's condition, high and low. Each field starts null. The fields have
 * package access, so code in this package can read or set them directly as well as through the
 * getters and setters. Those accessors store and return values exactly as given, with no parsing,
 * units or checks, so callers decide what text each value holds.
 */
package com.qd.beatxp.pedometer.weather;

public class WeatherInfo {

    String todayWeather;//今天的天气

    String todayCurrentWeather;//当前天气

    String todayTmpMax;  //今天的最高气温
    String todayTmpMin;  //今天的最低气温

    String todayPM25; //当前pm2.5
    String todayAqi;
    String tommorrowWeather;

    String tommorrowTmpMax;  //明天的最高气温

    String tommorrowTmpMin;  //明天的最低气温

    public String getTodayWeather() {
        return todayWeather;
    }

    public void setTodayWeather(String todayWeather) {
        this.todayWeather = todayWeather;
    }

    public String getTodayCurrentWeather() {
        return todayCurrentWeather;
    }

    public void setTodayCurrentWeather(String todayCurrentWeather) {
        this.todayCurrentWeather = todayCurrentWeather;
    }

    public String getTodayTmpMax() {
        return todayTmpMax;
    }

    public void setTodayTmpMax(String todayTmpMax) {
        this.todayTmpMax = todayTmpMax;
    }

    public String getTodayTmpMin() {
        return todayTmpMin;
    }

    public void setTodayTmpMin(String todayTmpMin) {
        this.todayTmpMin = todayTmpMin;
    }

    public String getTodayPM25() {
        return todayPM25;
    }

    public void setTodayPM25(String todayPM25) {
        this.todayPM25 = todayPM25;
    }

    public String getTodayAqi() {
        return todayAqi;
    }

    public void setTodayAqi(String todayAqi) {
        this.todayAqi = todayAqi;
    }

    public String getTommorrowWeather() {
        return tommorrowWeather;
    }

    public void setTommorrowWeather(String tommorrowWeather) {
        this.tommorrowWeather = tommorrowWeather;
    }

    public String getTommorrowTmpMax() {
        return tommorrowTmpMax;
    }

    public void setTommorrowTmpMax(String tommorrowTmpMax) {
        this.tommorrowTmpMax = tommorrowTmpMax;
    }

    public String getTommorrowTmpMin() {
        return tommorrowTmpMin;
    }

    public void setTommorrowTmpMin(String tommorrowTmpMin) {
        this.tommorrowTmpMin = tommorrowTmpMin;
    }
}
