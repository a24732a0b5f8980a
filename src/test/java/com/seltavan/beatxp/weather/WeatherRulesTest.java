package com.seltavan.beatxp.weather;

import static com.seltavan.beatxp.weather.WeatherTestSupport.connectWatch;
import static com.seltavan.beatxp.weather.WeatherTestSupport.deliver;
import static com.seltavan.beatxp.weather.WeatherTestSupport.forecast;
import static com.seltavan.beatxp.weather.WeatherTestSupport.idle;
import static com.seltavan.beatxp.weather.WeatherTestSupport.placePhone;
import static com.seltavan.beatxp.weather.WeatherTestSupport.waitFor;
import static com.seltavan.beatxp.weather.WeatherTestSupport.weatherSource;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.location.Location;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qd.beatxp.pedometer.ActivitySwitchCity;
import com.qd.beatxp.pedometer.WeatherActivity;
import com.qd.beatxp.pedometer.customview.SwitchCityDialog;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.hosts.WeatherServer;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The rules the weather screen rests on: a failed fetch, a move away from the saved city, a city picked from the list, a place named in Chinese. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherTestSupport.PlaceGeocoder.class)
public class WeatherRulesTest {

    @Test
    public void cityTheSourceDoesNotKnowShowsTheFailureAndSendsNothing() throws Exception {
        WatchStandIn watch = connectWatch();
        WeatherServer source = weatherSource();
        // Unlike the other tests, no forecast is put into the source for this place. A failure
        // dialog whose message contains "(404" is expected instead.
        Location fix = placePhone(null, "London", "United Kingdom", "GB");

        Robolectric.buildActivity(WeatherActivity.class).setup();
        deliver(fix);
        deliver(fix);
        // The fetch completes asynchronously, so the test polls for the dialog rather than
        // checking it once.
        waitFor("the failure dialog", () -> ShadowDialog.getLatestDialog() != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString().contains("(404"));

        // Two deliveries of the location still yield one request. A failed fetch sends no 0x91
        // packet to the watch.
        assertEquals(1, source.received("/weather/GB2643743").size());
        assertTrue(watch.received(0x91).isEmpty());
    }

    @Test
    public void placeOtherThanTheSavedCityIsSwitchedToOnlyAfterAsking() throws Exception {
        WatchStandIn watch = connectWatch();
        WeatherServer source = weatherSource();
        source.forecasts.put("GB2643743", forecast("London", 9, 10, 3));
        // The saved city differs from the one the location resolves to, which brings up the switch
        // dialog.
        SPUtil.getInstance().setWeatherLastCity("Paris");
        Location fix = placePhone("Westminster", "London", "United Kingdom", "GB");

        Robolectric.buildActivity(WeatherActivity.class).setup();
        deliver(fix);
        deliver(fix);

        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof SwitchCityDialog);
        // Nothing is fetched while the dialog is open; only the positive button starts the
        // request.
        assertTrue(source.requests.isEmpty());
        ask.findViewById(R.id.switch_city_positive).performClick();
        waitFor("the forecast on the watch", () -> !watch.received(0x91).isEmpty());
        // After accepting, the district name "Westminster", not the city "London", becomes the
        // saved city. The coordinates must match exactly, with a delta of 0.
        assertEquals("Westminster", SPUtil.getInstance().getWeatherLastCity());
        assertEquals(51.5, SPUtil.getInstance().getWeatherLastLatitude(), 0);
        assertEquals(-0.12, SPUtil.getInstance().getWeatherLastLongitude(), 0);
        assertEquals(1, source.received("/weather/GB2643743").size());
    }

    /**
     * The zh-rCN qualifier runs the app in a Chinese locale. The country "中国" with code CN must
     * then be matched as China, setting the China flag and fetching the CN101020100 forecast.
     */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void placeNamedInChineseIsMatchedAsChinaAndItsCityForecastSent() throws Exception {
        WatchStandIn watch = connectWatch();
        WeatherServer source = weatherSource();
        source.forecasts.put("CN101020100", forecast("上海", 20, 24, 16));
        Location fix = placePhone(null, "上海", "中国", "CN");

        Robolectric.buildActivity(WeatherActivity.class).setup();
        deliver(fix);
        deliver(fix);
        waitFor("the forecast on the watch", () -> !watch.received(0x91).isEmpty());

        assertEquals(1, source.received("/weather/CN101020100").size());
        assertTrue(SPUtil.getInstance().getWeatherLastCountryChina());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void cityPickedFromTheListIsSavedAndItsForecastSent() throws Exception {
        WatchStandIn watch = connectWatch();
        WeatherServer source = weatherSource();
        source.forecasts.put("CN101020100", forecast("上海", 8, 11, 4));

        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        weather.findViewById(R.id.ll_weather_address).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(weather).getNextStartedActivityForResult();
        ActivitySwitchCity picker = Robolectric.buildActivity(ActivitySwitchCity.class, pick.intent).setup().get();
        ListView all = picker.findViewById(R.id.list_view);
        // The city list loads asynchronously, so the test waits until it holds 4 + 11 entries
        // before the search runs against it.
        waitFor("the city list", () -> all.getAdapter() != null && all.getAdapter().getCount() == 4 + 11);
        ((EditText) picker.findViewById(R.id.sh)).setText("上海");
        ((ListView) picker.findViewById(R.id.search_result)).performItemClick(null, 0, 0);
        // idle() lets the search-result click finish, after which the picker is expected to be
        // finishing with its result set.
        idle();
        assertTrue(picker.isFinishing());
        // Robolectric does not pass the picker's result to the weather screen, so the code and
        // data are read from the picker's shadow and delivered with the original request intent.
        shadowOf(weather).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor("the forecast on the watch", () -> !watch.received(0x91).isEmpty());

        // The pick must land in three places: the saved last city, the first row of the city
        // history table, and the address text on the weather screen.
        assertEquals("上海", SPUtil.getInstance().getWeatherLastCity());
        assertEquals("上海", UTESQLOperate.getInstance(RuntimeEnvironment.getApplication()).hisCityInit().get(0).getCityZh());
        assertEquals(1, source.received("/weather/CN101020100").size());
        assertEquals("上海", ((TextView) weather.findViewById(R.id.weather_address)).getText().toString());
    }
}
