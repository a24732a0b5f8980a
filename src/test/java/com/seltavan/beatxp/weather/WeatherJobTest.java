/*
 * Follows one weather job end to end under Robolectric: the Home fragment's weather row starts
 * WeatherActivity, the phone's fix is delivered, and the city's forecast is fetched from a
 * WeatherServer and pushed to a WatchStandIn. The class runs with WeatherTestSupport.PlaceGeocoder
 * as a shadow, so geocoding of the place set by placePhone goes through it. The test then checks
 * for a single fetch, the exact frame the watch received under 0x91, and the screen's address,
 * temperature and seven-row list.
 */
package com.seltavan.beatxp.weather;

import static com.seltavan.beatxp.weather.WeatherTestSupport.connectWatch;
import static com.seltavan.beatxp.weather.WeatherTestSupport.deliver;
import static com.seltavan.beatxp.weather.WeatherTestSupport.forecast;
import static com.seltavan.beatxp.weather.WeatherTestSupport.placePhone;
import static com.seltavan.beatxp.weather.WeatherTestSupport.waitFor;
import static com.seltavan.beatxp.weather.WeatherTestSupport.weatherSource;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.qd.beatxp.pedometer.WeatherActivity;
import com.qd.beatxp.pedometer.fragment.FragmentHomePage;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.hosts.WeatherServer;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.info.WeartherInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Home tab's weather row opens the weather screen, which locates the phone, shows the city's seven-day forecast and sends it to the watch. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherTestSupport.PlaceGeocoder.class)
public class WeatherJobTest {

    @Test
    public void locatedCityForecastIsShownAndSentToTheWatch() throws Exception {
        WatchStandIn watch = connectWatch();
        WeatherServer source = weatherSource();
        // The forecast is keyed by the same id the activity asks for, seen below in the path
        // /weather/GB2643743.
        source.forecasts.put("GB2643743", forecast("London", 12, 14, 6));
        Location fix = placePhone(null, "London", "United Kingdom", "GB");

        // A plain FragmentActivity hosts FragmentHomePage; commitNow attaches it at once so its
        // views can be found on the next line.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentHomePage()).commitNow();
        home.findViewById(R.id.tv_home_weather).performClick();
        // Robolectric records the started intent instead of opening the screen, so the test builds
        // WeatherActivity itself from that same intent.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WeatherActivity.class.getName(), opened.getComponent().getClassName());
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, opened).setup().get();
        // The fix is delivered twice, yet exactly one forecast request is asserted below.
        deliver(fix);
        deliver(fix);
        waitFor("the forecast on the watch", () -> !watch.received(0x91).isEmpty());

        assertEquals(1, source.received("/weather/GB2643743").size());
        // The whole frame is compared byte for byte; its first byte is the 0x91 the watch files it
        // under.
        assertArrayEquals(new byte[]{(byte) 0x91, 100, 12, 14, 6, 101, 15, 7, 102, 16, 8, 103, 17, 9, 104, 18, 10, 105, 19, 11, 106, 20, 12},
                watch.received(0x91).get(0));
        assertEquals("London", ((TextView) weather.findViewById(R.id.weather_address)).getText().toString());
        assertEquals("12°", ((TextView) weather.findViewById(R.id.temperature)).getText().toString());
        ListView days = weather.findViewById(R.id.MyListView);
        // Seven rows for the seven-day forecast, so item 6 is the last day.
        assertEquals(7, days.getAdapter().getCount());
        WeartherInfo lastDay = (WeartherInfo) days.getAdapter().getItem(6);
        assertEquals("Day6", lastDay.getDescription());
        assertEquals(20, lastDay.getMaxTemp());
    }
}
