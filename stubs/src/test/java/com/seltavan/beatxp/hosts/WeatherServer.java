// Stand-in for the weather source the app fetches its seven-day forecast from: answers from the forecasts a test gives it.
package com.seltavan.beatxp.hosts;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the weather source WriteCommandToBLE.syncWeatherToBLE fetches from
 * (GET weather/{cityId}?lang=&lon=&lat=): answers each city id with the forecast a test put in
 * forecasts (city, update, now {tmp, code, txt, hum, uv, pm25, aqi}, seven daily {date, max, min,
 * code, txt, sunrise, sunset}); an unknown city gets a 404. One per JVM; start() also sets the
 * system property "beatxp.weather_url".
 */
public final class WeatherServer extends StandInServer {
    private static WeatherServer instance;

    /** City id to its forecast. */
    public final Map<String, JSONObject> forecasts = new ConcurrentHashMap<>();

    public static synchronized WeatherServer start() {
        if (instance == null) {
            instance = new WeatherServer();
        }
        System.setProperty("beatxp.weather_url", instance.url());
        return instance;
    }

    public synchronized void reset() {
        forecasts.clear();
        requests.clear();
    }

    @Override
    protected String answer(Received request) {
        String prefix = "/weather/";
        if (!request.path.startsWith(prefix)) {
            return null;
        }
        JSONObject forecast = forecasts.get(request.path.substring(prefix.length()));
        return forecast == null ? null : forecast.toString();
    }
}
