/*
 * Shows a cached seven-day forecast and current conditions, lets the user flip between Celsius and
 * Fahrenheit, and runs a location lookup that decides which city's weather is handed to
 * WriteCommandToBLE.syncWeatherToBLE. The screen is always drawn from the record returned by
 * UTESQLOperate.querySevenDayWeather, and it is redrawn whenever the weather-ok broadcast arrives.
 * Failure broadcasts become error dialogs and trigger a log upload. Location is tried first with
 * the AMap client; an AMap error, an empty city and district, or a fix judged outside China hands
 * off to the platform LocationManager through USE_GOOGLE_TO_LOCATION_MSG. Both location paths
 * compare the detected place with the last stored city and either sync it at once or ask the user
 * through WHETHER_TO_SWITCH_MSG. UI work is routed through mHandler, and the receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.qd.beatxp.pedometer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.BarUtils;
import com.google.gson.Gson;
import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.SwitchCityDialog;
import com.qd.beatxp.pedometer.customview.VpSwipeRefreshLayout;
import com.qd.beatxp.pedometer.customview.WeatherExceptionDialog;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.qd.beatxp.pedometer.weather.WeatherListAdapter;
import com.qd.beatxp.pedometer.weather.WeatherUtil;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yc.dizo.utils.TjqUtils;
import com.yc.pedometer.amap.map3d.Utils;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.info.SevenDayWeatherInfo;
import com.yc.pedometer.info.WeartherInfo;
import com.yc.pedometer.log.LogWeather;
import com.yc.pedometer.log.upload.OssUploadFile;
import com.yc.pedometer.sports.db.DataRepo;
import com.yc.pedometer.utils.GPSUtils;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.PermissoinUploadUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.yc.pedometer.utils.UtePermissionsUtils;
import com.seltavan.beatxp.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WeatherActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,AMapLocationListener {
    /**
     * Created in onCreate with null data and the current unit, then filled with seven rows by
     * updateWeatherUI through updateData.
     */
    private WeatherListAdapter adapter;
    private ListView MyListView;
    private ImageView celsiusFahrenheit;
    private TextView weather_address,weather_update_time, temperature, climate, pm2_5, humidity, uv;
    /**
     * Temperature unit shared by the header, the list adapter and the toggle button: 0 means
     * Celsius and 1 means Fahrenheit, mirrored to SPUtil on every toggle.
     */
    private int celsiusFahrenheitValue = 0;
    private ImageView iv_date_night, iv_weather_icon;
    private Context mContext;

    /**
     * Holds only the most recent auto-dismiss dialog; each showAlphaDismissDialog call replaces
     * it.
     */
    private CustomAutoQuitDialog dialog;
    /**
     * Pull-to-refresh container; the scroll listener enables it only while the ScrollView sits at
     * the top, so dragging inside the forecast does not start a refresh.
     */
    private VpSwipeRefreshLayout swipeRefreshLayout;
    private ScrollView scrollView;

    /**
     * Message codes for mHandler. Location callbacks and the receiver post these instead of
     * touching views directly, so every UI change happens in handleMessage.
     */
    private final int UPDATE_UI_MSG = 0;
    private final int GET_WEATHER_FAIL_MSG = 1;
    private final int GET_LOCATION_FAIL_MSG = 2;
    private final int WHETHER_TO_SWITCH_MSG = 3;
    private final int USE_GOOGLE_TO_LOCATION_MSG = 4;
    /**
     * Dispatches the message codes above. Both failure cases stop the refresh spinner before
     * showing the dialog, so a failed pull-to-refresh does not leave the spinner running.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_UI_MSG:
                    swipeRefreshLayout.setRefreshing(false);
                    updateWeatherUI();
                    break;
                case WHETHER_TO_SWITCH_MSG:
                    // The switch-city dialog needs a live window, so a message that arrives after
                    // finish() has been called is dropped.
                    if (getRunningActivityName()) {
                        Bundle data = msg.getData();
                        int arg1 = data.getInt("arg1");
                        String city = data.getString("city");
                        String district = data.getString("district");
                        // The dialog title shows the district; when the fix carried only a city,
                        // the city is used for both the shown place and the leader city, e.g. city
                        // "X" with no district shows "X".
                        if (TextUtils.isEmpty(district)) {
                            district = city;
                        }
                        String countryCode = data.getString("countryCode");
                        double longitude = data.getDouble("longitude");
                        double latitude = data.getDouble("latitude");
                        showSwitchCityDialog(arg1, district, city, countryCode, longitude, latitude);
                    }
                    break;
                case GET_WEATHER_FAIL_MSG:
                    LogWeather.i("4");
                    swipeRefreshLayout.setRefreshing(false);
                    // arg1 carries the error code from the broadcast (-2 when the extra was
                    // missing), and obj carries the error description string.
                    int arg1 = msg.arg1;
                    String errorDes = (String) msg.obj;
                    // 41 selects the weather-failure wording in showExceptionDialog; the text
                    // includes both the code and the description.
                    showExceptionDialog(41, arg1, errorDes);
                    LogWeather.i("获取天气失败" + arg1);
                    // The day's weather log is uploaded after every failure, but only when a
                    // network is available and the log file exists.
                    upLoadWeatherLog();
                    break;
                case GET_LOCATION_FAIL_MSG:
                    LogWeather.i("5");
                    swipeRefreshLayout.setRefreshing(false);
                    int arg2 = msg.arg1;
                    // 40 selects the location-failure wording; no description travels with
                    // location failures, so an empty string is passed.
                    showExceptionDialog(40, arg2,"");
                    LogWeather.i("定位失败" + arg2);
                    upLoadWeatherLog();
                    break;
                case USE_GOOGLE_TO_LOCATION_MSG:
                    // The fallback lookup asks for permissions and registers a LocationManager
                    // listener, so it is skipped once the activity is finishing.
                    if(!WeatherActivity.this.isFinishing()){
                        startGoolgeLocation();
                    }
                    break;
            }
            super.handleMessage(msg);
        }

    };
    /**
     * Turns the three weather/location broadcasts into handler messages. Extras are copied into
     * the Message so the handler does not need the Intent.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("get_weather_ok_action_dizo".equals(action)) {
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
            } else if ("get_weather_fail_action_dizo".equals(action)) {
                LogWeather.i("3");
                // -2 is the default when the sender omitted the code; the platform location
                // listener below sends -1 for a null fix, so the dialog's number tells the two
                // cases apart.
                int error = intent.getIntExtra("get_weather_error_code_key", -2);
                String errorDes = intent.getStringExtra("get_weather_error_des_key");
                Message msg = new Message();
                msg.what = GET_WEATHER_FAIL_MSG;
                msg.arg1 = error;
                msg.obj = errorDes;
                mHandler.sendMessage(msg);
            } else if ("get_location_fail_action_dizo".equals(action)) {
                LogWeather.i("2");
                int error = intent.getIntExtra("amap_location_error_code_key", -2);
                Message msg = new Message();
                msg.what = GET_LOCATION_FAIL_MSG;
                msg.arg1 = error;
                mHandler.sendMessage(msg);
            }

        }
    };
    /**
     * Guards against stacking error dialogs: set once a dialog is shown and cleared only by that
     * dialog's OK button, so failures that arrive while one is open are ignored.
     */
    private boolean isShowExceptionDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        BarUtils.setStatusBarLightMode(this,true);
        mContext = getApplicationContext();
        mfindViewById();
        celsiusFahrenheitValue = SPUtil.getInstance().getTemperatureUnitStatus();
        // Only 0 and 1 change the icon; any other stored value leaves the layout's default image
        // while the numeric value is still passed to the adapter.
        if (celsiusFahrenheitValue == 0)
            celsiusFahrenheit.setImageResource(R.drawable.icon_celsius);
        else if (celsiusFahrenheitValue == 1)
            celsiusFahrenheit.setImageResource(R.drawable.icon_fahrenheit);
        registerReceiverMethod();
        adapter = new WeatherListAdapter(mContext,null,celsiusFahrenheitValue);
        MyListView.setAdapter(adapter);
        // Draws cached data right away instead of waiting for a broadcast; updateWeatherUI returns
        // early when nothing is cached yet.
        mHandler.sendEmptyMessage(UPDATE_UI_MSG);
        TjqUtils.frequencyWeather(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterReceiverMethod();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_weather_address:
                // On platforms below Lollipop, tapping the address does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent i = new Intent(mContext, ActivitySwitchCity.class);
                    startActivityForResult(i, 2);
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.settings:
                // Tapping the toggle also turns pull-to-refresh back on, whatever the scroll
                // listener last set.
                swipeRefreshLayout.setEnabled(true);
                boolean isConnectBLE = SPUtil.getInstance().getBleConnectStatus();
                // The unit can only change while the stored BLE status says connected; otherwise a
                // type-1 dialog explains the connection state and the unit is left unchanged.
                if (isConnectBLE) {
                    // Flips between the two values, e.g. 0 becomes 1 with the Fahrenheit icon; any
                    // value other than 0 becomes 0.
                    if (celsiusFahrenheitValue == 0) {
                        celsiusFahrenheit.setImageResource(R.drawable.icon_fahrenheit);
                        celsiusFahrenheitValue = 1;
                    } else {
                        celsiusFahrenheit.setImageResource(R.drawable.icon_celsius);
                        celsiusFahrenheitValue = 0;
                    }
                    SPUtil.getInstance().setTemperatureUnitStatus(celsiusFahrenheitValue);
                    // For device types other than 1, the unit is pushed with the step-length and
                    // weight parameters: immediately when GlobalVariable.SYNC_CLICK_ENABLE is set,
                    // otherwise by queuing command index 3 in SyncParameterUtils.
                    if(SPUtil.getInstance().getDeviceType()!=1){
                        //同步步长、体重等参数到手环
                        if(GlobalVariable.SYNC_CLICK_ENABLE)
                            WriteCommandToBLE.getInstance(mContext).sendStepLenAndWeightToBLE(true);
                        else
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(3,true);
                    }
                    showAlphaDismissDialog(28);
                    // Re-renders the header and list so the new unit is applied to the cached
                    // Celsius values.
                    mHandler.sendEmptyMessage(UPDATE_UI_MSG);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
        }
    }
    /**
     * Binds views and installs listeners, and also starts the first location request once location
     * permissions are granted.
     */
    private void mfindViewById() {
        LinearLayout ll_weather_address = (LinearLayout) findViewById(R.id.ll_weather_address);

        String strLocale = Locale.getDefault().toString();
        // The last test, contains("zh"), already covers the earlier ones, so the city picker is
        // reachable for any locale string containing "zh" and for no other locale.
        if (strLocale.contains("zh_CN") || strLocale.contains("zh_TW") || strLocale.contains("zh_MO") || strLocale.contains("zh_HK") || strLocale.contains("zh")) {
            ll_weather_address.setOnClickListener(this);
        }
        weather_address = (TextView) findViewById(R.id.weather_address);
        weather_update_time = (TextView) findViewById(R.id.weather_update_time);
        temperature = (TextView) findViewById(R.id.temperature);
        climate = (TextView) findViewById(R.id.climate);
        pm2_5 = (TextView) findViewById(R.id.pm2_5);
        humidity = (TextView) findViewById(R.id.humidity);
        uv = (TextView) findViewById(R.id.uv);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setTextColor(getResources().getColor(R.color.text_black));
        tvTitle.setText(StringUtil.getInstance().getStringResources(R.string.weather));
        findViewById(R.id.back).setOnClickListener(this);
        celsiusFahrenheit = (ImageView) findViewById(R.id.settings);
        celsiusFahrenheit.setOnClickListener(this);

        MyListView = (ListView) findViewById(R.id.MyListView);
        scrollView = (ScrollView) findViewById(com.lxj.xpopup.R.id.scrollView);
        iv_date_night = (ImageView) findViewById(R.id.iv_date_night);
        iv_weather_icon = (ImageView) findViewById(R.id.iv_weather_icon);

        initonRefresh();
        // Permission result decides whether a lookup starts; when permission is denied, no
        // location or sync happens and only cached data is shown.
        String[] strPermissions = UtePermissionsUtils.getInstance().locationPermissionsForeground();
        PermissoinUploadUtil.getInstance().requestPermission("2", this, strPermissions,
                granted -> {
                    if (granted) {
                        getCityNameforWeather();
                    }
                });
        // Enables the refresh gesture only at scrollY 0, e.g. scrolled to 120 disables it and
        // scrolling back to 0 re-enables it. The isEnabled checks avoid redundant setEnabled calls
        // on every scroll tick.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (swipeRefreshLayout != null) {
                int scrollY = scrollView.getScrollY();
                if (scrollY == 0) {
                    if (!swipeRefreshLayout.isEnabled()) {
                        swipeRefreshLayout.setEnabled(true);
                    }
                } else {
                    if (swipeRefreshLayout.isEnabled()) {
                        swipeRefreshLayout.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * Must run before the scroll listener and before getCityNameforWeather use swipeRefreshLayout,
     * which this method assigns.
     */
    private void initonRefresh() {
        swipeRefreshLayout = findViewById(R.id.swipe_container);
        //设置进度条的颜色变化
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        //设置监听
        swipeRefreshLayout.setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) this);
    }

    @Override
    public void onRefresh() {
        LogWeather.i("下拉刷新页面");
        String[] strPermissions = UtePermissionsUtils.getInstance().locationPermissionsForeground();
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(strPermissions).subscribe(granted -> {
            if (granted) {
                getCityNameforWeather();
            }
        });
    }
    /**
     * Renders everything from the single cached seven-day record; it never fetches weather itself,
     * so it shows stale data until a weather-ok broadcast triggers another call.
     */
    private void updateWeatherUI() {
        SevenDayWeatherInfo weatherInfo = UTESQLOperate.getInstance(mContext).querySevenDayWeather();
        LogWeather.i("updateWeatherUI info =" + weatherInfo+","+new Gson().toJson(weatherInfo));
        if (weatherInfo == null)
            return;
        // A record that exists but has no today date or text is treated as not yet loaded, for
        // example when the unit is toggled before the first fetch finished.
        if (weatherInfo.getTodayDate() == null || weatherInfo.getTodayWeatherTxt() == null) {
            LogWeather.i("第一次进入天气界面，没获取到天气信息就点击C/F切换");
            return;
        }

        // Seven rows in fixed order, today first. Each row's icon is chosen from that day's code
        // and that day's sunrise and sunset, compared against the phone's current minute.
        List<WeartherInfo> list = new ArrayList<>();
        list.add(new WeartherInfo(weatherInfo.getTodayDate(), weatherInfo.getTodayWeatherTxt(), weatherInfo.getTodayTmpMax(), weatherInfo.getTodayTmpMin(),
                updateWeatherIcon(weatherInfo.getTodayWeatherCode(), weatherInfo.getTodaySunrise(), weatherInfo.getTodaySunset())));
        list.add(new WeartherInfo(weatherInfo.getSecondDayDate(), weatherInfo.getSecondDayWeatherTxt(), weatherInfo.getSecondDayTmpMax(), weatherInfo.getSecondDayTmpMin(),
                updateWeatherIcon(weatherInfo.getSecondDayWeatherCode(), weatherInfo.getSecondDaySunrise(), weatherInfo.getSecondDaySunset())));
        list.add(new WeartherInfo(weatherInfo.getThirdDayDate(), weatherInfo.getThirdDayWeatherTxt(), weatherInfo.getThirdDayTmpMax(), weatherInfo.getThirdDayTmpMin(),
                updateWeatherIcon(weatherInfo.getThirdDayWeatherCode(), weatherInfo.getThirdDaySunrise(), weatherInfo.getThirdDaySunset())));
        list.add(new WeartherInfo(weatherInfo.getFourthDayDate(), weatherInfo.getFourthDayWeatherTxt(), weatherInfo.getFourthDayTmpMax(), weatherInfo.getFourthDayTmpMin(),
                updateWeatherIcon(weatherInfo.getFourthDayWeatherCode(), weatherInfo.getFourthDaySunrise(), weatherInfo.getFourthDaySunset())));
        list.add(new WeartherInfo(weatherInfo.getFifthDayDate(), weatherInfo.getFifthDayWeatherTxt(), weatherInfo.getFifthDayTmpMax(), weatherInfo.getFifthDayTmpMin(),
                updateWeatherIcon(weatherInfo.getFifthDayWeatherCode(), weatherInfo.getFifthDaySunrise(), weatherInfo.getFifthDaySunset())));
        // The sixth day mixes getSixDay... and getSixthDay... getters; both belong to the same
        // sixth-day fields of SevenDayWeatherInfo.
        list.add(new WeartherInfo(weatherInfo.getSixDayDate(), weatherInfo.getSixthDayWeatherTxt(), weatherInfo.getSixthDayTmpMax(), weatherInfo.getSixthDayTmpMin(),
                updateWeatherIcon(weatherInfo.getSixthDayWeatherCode(), weatherInfo.getSixDaySunrise(), weatherInfo.getSixDaySunset())));
        list.add(new WeartherInfo(weatherInfo.getSeventhDayDate(), weatherInfo.getSeventhDayWeatherTxt(), weatherInfo.getSeventhDayTmpMax(), weatherInfo.getSeventhDayTmpMin(),
                updateWeatherIcon(weatherInfo.getSeventhDayWeatherCode(), weatherInfo.getSeventhDaySunrise(), weatherInfo.getSeventhDaySunset())));
        adapter.updateData(list,celsiusFahrenheitValue);

        // DataRepo receives the cached value before any conversion, so it gets the stored number
        // even when the screen shows Fahrenheit.
        int currentTemperature = weatherInfo.getTodayTmpCurrent();
        DataRepo.getInstance().setCurrentWeather(currentTemperature);
        if (celsiusFahrenheitValue == 1) {
            currentTemperature = TempratureUtils.getInstance().celsiusToFahrenheit(currentTemperature);
        }
        temperature.setText(currentTemperature + "°");
        weather_address.setText(weatherInfo.getCityName());
        // The "update time" is the phone's clock at render time, formatted as yyyy-MM-dd HH:mm,
        // not the time the forecast was fetched.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String format = sdf.format(new Date(System.currentTimeMillis()));
        weather_update_time.setText(format);
        climate.setText(weatherInfo.getNowWeatherTxt());
        // PM2.5 is stored in DataRepo and shown with its grade from WeatherUtil.gradeOfPm25, e.g.
        // "35 " followed by that grade's text.
        int pm = weatherInfo.getTodayPm25();
        DataRepo.getInstance().setCurrentWeatherQuality(pm);
        pm2_5.setText(pm + " " + WeatherUtil.getInstance(mContext).gradeOfPm25(pm));
        humidity.setText(StringUtil.getInstance().getStringResourcesPercent(weatherInfo.getHum()));
        uv.setText(gradeOfUV(weatherInfo.getUv()));
        String strTodaySunrise = weatherInfo.getTodaySunrise();
        String strTodaySunset = weatherInfo.getTodaySunset();
        LogWeather.i("天气界面 todaySunrise=" + strTodaySunrise + ",todaySunset =" + strTodaySunset);
        int todaySunriseMinite = TempratureUtils.getInstance().timeStringToMinite(strTodaySunrise);
        int todaySunsetMinite = TempratureUtils.getInstance().timeStringToMinite(strTodaySunset);
        int phoneTimeMinite = TempratureUtils.getInstance().getPhoneCurrentMinute();
        LogWeather.i("天气界面 todaySunriseMinite=" + todaySunriseMinite + ",todaySunsetMinite =" + todaySunsetMinite + ",phoneTimeMinite =" + phoneTimeMinite);
        // Day includes both ends: with a sunrise value of 360, a sunset of 1110 and a phone value
        // of 1140, 1140 > 1110 gives the moon drawable, while a phone value of exactly 1110 still
        // shows the sun.
        if (phoneTimeMinite >= todaySunriseMinite && phoneTimeMinite <= todaySunsetMinite) {
            iv_date_night.setBackgroundResource(R.drawable.ic_weather_nav_sunny);
            LogWeather.i("天气界面 现在是白天时间");
        } else {
            LogWeather.i("天气界面 现在是夜间时间");
            iv_date_night.setBackgroundResource(R.drawable.ic_moon);
        }
        //天气图标
        updateWeatherIcon();
    }
    //当前天气的图标
    private void updateWeatherIcon() {
        SevenDayWeatherInfo weatherInfo = UTESQLOperate.getInstance(mContext).querySevenDayWeather();
        if (weatherInfo == null)
            return;
        String strNowWeatherCode = weatherInfo.getNowWeatherCode();
        int mNowWeatherCode = 0;
        // Null or empty codes fall back to 0 before the lookup in WeatherUtil.getWeatherIconID.
        if (strNowWeatherCode != null && !strNowWeatherCode.equals(""))
            mNowWeatherCode = Integer.parseInt(strNowWeatherCode);
        String strTodaySunrise = weatherInfo.getTodaySunrise();
        String strTodaySunset = weatherInfo.getTodaySunset();
        int todaySunriseMinite = TempratureUtils.getInstance().timeStringToMinite(strTodaySunrise);
        int todaySunsetMinite = TempratureUtils.getInstance().timeStringToMinite(strTodaySunset);
        int phoneTimeMinite = TempratureUtils.getInstance().getPhoneCurrentMinute();
        // Night is the strict complement of the day test in updateWeatherUI, so the icon and the
        // sun/moon background always agree at the sunrise and sunset boundaries.
        boolean isNight = phoneTimeMinite < todaySunriseMinite || phoneTimeMinite > todaySunsetMinite;
        int iconId = WeatherUtil.getInstance(mContext).getWeatherIconID(mNowWeatherCode, isNight);
        iv_weather_icon.setImageResource(iconId);
    }
    //7天天气的图标
    private int updateWeatherIcon(String weatherCode,String todaySunrise,String todaySunset) {
        int mNowWeatherCode = 0;
        if (weatherCode != null && !weatherCode.equals(""))
            mNowWeatherCode = Integer.parseInt(weatherCode);
        int todaySunriseMinite = TempratureUtils.getInstance().timeStringToMinite(todaySunrise);
        int todaySunsetMinite = TempratureUtils.getInstance().timeStringToMinite(todaySunset);
        int phoneTimeMinite = TempratureUtils.getInstance().getPhoneCurrentMinute();
        boolean isNight = phoneTimeMinite < todaySunriseMinite || phoneTimeMinite > todaySunsetMinite;
        int iconId = WeatherUtil.getInstance(mContext).getWeatherIconID(mNowWeatherCode, isNight);
        return iconId;
    }
    /**
     * Listens for the weather-ok, weather-fail and location-fail actions; these three names must
     * match the actions the senders use, including the broadcast this class sends from its own
     * location listener.
     */
    private void registerReceiverMethod() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("get_weather_ok_action_dizo");
        intentFilter.addAction("get_weather_fail_action_dizo");
        intentFilter.addAction("get_location_fail_action_dizo");
        registerReceiver(mReceiver, intentFilter);
    }

    private void unRegisterReceiverMethod() {
        unregisterReceiver(mReceiver);
    }

    /**
     * Maps a UV index to a text band: up to 2 is low, 3–4 middle, 5–6 high, 7–9 higher, and 10 or
     * more highest. For example, 5 fails <= 4 and passes <= 6, giving uv_hight_status; negative
     * values land in the low band.
     */
    private String gradeOfUV(int mUVvalue) {
        String status;
        if (mUVvalue <= 2)
            status = getStringResource(R.string.uv_low_status);
        else if (mUVvalue > 2 && mUVvalue <= 4)
            status = getStringResource(R.string.uv_middle_status);
        else if (mUVvalue > 4 && mUVvalue <= 6)
            status = getStringResource(R.string.uv_hight_status);
        else if (mUVvalue > 6 && mUVvalue <= 9)
            status = getStringResource(R.string.uv_highter_status);
        else if (mUVvalue > 9)
            status = getStringResource(R.string.uv_hightest_status);
        else
            status = getStringResource(R.string.uv_middle_status);
        return status;
    }

    private String getStringResource(int res) {
        return StringUtil.getInstance().getStringResources(res);
    }

    /**
     * Builds and shows a one-button error dialog unless one is already open. iCode 40 yields
     * "location_fail(code)", e.g. code 12 gives the location_fail text followed by "(12)"; iCode
     * 41 yields the get_weather_fail text followed by "(code  ,  description)".
     */
    private void showExceptionDialog(int iCode, int errorCode, String errorDes) {
        if (isShowExceptionDialog)
            return;

        WeatherExceptionDialog.Builder builder = new WeatherExceptionDialog.Builder(this);
        String okStr = StringUtil.getInstance().getStringResources(R.string.hao);
        builder.setPositiveButton(okStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clearing the flag here is the only place it goes back to false, so another error
                // dialog can appear after the user presses OK.
                isShowExceptionDialog = false;
                dialog.dismiss();
            }
        });
        builder.create().show();
        switch (iCode) {
            case 40:
                LogWeather.i("6");
                String locationFaistStr = getStringResource(R.string.location_fail) + "(" + errorCode + ")";
                builder.setMessage(locationFaistStr);
                break;
            case 41:
                LogWeather.i("7");
                String getWeatherFailStr = getStringResource(R.string.get_weather_fail) + "(" + errorCode + "  " + "," + "  " + errorDes + ")";
                builder.setMessage(getWeatherFailStr);
                break;
        }
        // Set after show so later failures are dropped until OK is pressed.
        isShowExceptionDialog = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogWeather.i("requestCode =" + requestCode + ",resultCode =" + resultCode);
        if (resultCode == 10) {
            boolean isConnection = NetworkUtils.getInstance(mContext).isNetworkAvailable();
            if(isConnection){
                String cityId = data.getStringExtra("CityIdKey");
                String selectCity = data.getStringExtra("selectCityKey");
                String leaderCity = data.getStringExtra("leaderCityKey");
                double longitude = data.getDoubleExtra("longitudeKey", 0);
                double latitude = data.getDoubleExtra("latitudeKey", 0);
                // Defaults to true when the picker did not send the language flag.
                boolean isLanguageCn = data.getBooleanExtra("isLanguageCnKey", true);
                String countryCode = data.getStringExtra("CountryCodeKey");
                SPUtil.getInstance().setWeatherLastCity(selectCity);
                SPUtil.getInstance().setWeatherLastLeaderCity(leaderCity);
                SPUtil.getInstance().setWeatherLastCountryCode(countryCode);
                LogWeather.i("requestCode =" + requestCode + ",resultCode =" + resultCode + ",CityId =" + cityId + ",leaderCity =" + leaderCity + ",selectCity =" + selectCity + ",longitude=" + longitude + ",latitude=" + latitude);
                // An empty country code leaves the stored China flag unchanged; "CN" sets it to
                // true, and any other code sets it to false.
                if (!TextUtils.isEmpty(countryCode)) {
                    if (countryCode.equals("CN")) {
                        SPUtil.getInstance().setWeatherLastCountryChina(true);
                    } else {
                        SPUtil.getInstance().setWeatherLastCountryChina(false);
                    }
                }

                // Device type 1 never receives the sync call; the selection is still saved to
                // SPUtil above.
                if(SPUtil.getInstance().getDeviceType()!=1){
                    WriteCommandToBLE.getInstance(mContext).syncWeatherToBLE(mContext, cityId, leaderCity, selectCity, isLanguageCn, countryCode, longitude, latitude);
                }
            }else{
                showAlphaDismissDialog(2);
                LogWeather.i(" onActivityResult 没有网络");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //配置的高德地图定位
    private AMapLocationClient mlocationClient = null;
    /**
     * AMap client and options for one lookup; a new client is built on every getCityNameforWeather
     * call and replaces the previous reference.
     */
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Starts a single high-accuracy AMap fix whose result arrives in
     * onLocationChanged(AMapLocation). Without a network it shows the type-2 dialog, stops the
     * spinner and returns before any client is created.
     */
    private void getCityNameforWeather() {
        //网络判断
        boolean isConnection = NetworkUtils.getInstance(mContext).isNetworkAvailable();
        if(!isConnection){
            showAlphaDismissDialog(2);
            LogWeather.i(" 配置定位信息 没有网络");
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        LogWeather.i("weather配置定位信息");
            //初始化定位
            try {
                mlocationClient = new AMapLocationClient(mContext);
                if(mlocationClient==null){
                    LogWeather.i("AMapLocationClient Null");
                    return;
                }
                //初始化定位参数
                mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mlocationClient.setLocationListener(this);
                //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置语言
                String strLocale = Locale.getDefault().toString();
                // Addresses come back in Chinese for any locale string containing "zh" and in
                // English otherwise; the country-name checks in onLocationChanged rely on either
                // the localized "china" string or the English spellings.
                if (strLocale.contains("zh")) {
                    mLocationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.ZH);
                } else {
                    mLocationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.EN);
                }
                //设置是否单次定位
                mLocationOption.setOnceLocation(true);
                //给定位客户端对象设置定位参数
                mlocationClient.setLocationOption(mLocationOption);
                //启动定位
                LogWeather.i("启动定位");
                // Both flags are reset before starting so the first callback of this lookup is
                // processed; see the field comment for how they gate later callbacks.
                isFirstLocationChanged = true;
                isFirstLocationChangedIN = true;
                mlocationClient.startLocation();
            } catch (Exception e) {
                // Any failure while building or starting the client is only printed, so no failure
                // message reaches the handler from here.
                e.printStackTrace();
            }
    }
    /**
     * Callback gate shared by both location listeners. Starting with both true: the first callback
     * is processed and clears isFirstLocationChanged, then isFirstLocationChangedIN is cleared;
     * the second callback only sets isFirstLocationChanged back to true; from the third on, both
     * values stay the same and every callback is processed.
     */
    private boolean isFirstLocationChanged = true;
    private boolean isFirstLocationChangedIN = true;
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                LogWeather.i("定位成功 onLocationChanged");
                String city = amapLocation.getCity();
                String country = amapLocation.getCountry();
                String district = amapLocation.getDistrict();
                double longitude = amapLocation.getLongitude();
                double latitude = amapLocation.getLatitude();
                LogWeather.i("AMap country1 =" + country + ",city = " + city + ",district =" + district);
                // With neither city nor district there is nothing to compare or sync, so the
                // lookup moves to the platform provider.
                if(TextUtils.isEmpty(city) && TextUtils.isEmpty(district)){
                    LogWeather.i("高德地图定位，城市和区都为空，切换到Google地图定位");
                    mHandler.sendEmptyMessage(USE_GOOGLE_TO_LOCATION_MSG);
                    return;
                }
                String countryCode = null;
                boolean isChina = true;
                // Country decision order: a non-empty country name decides directly (contains the
                // localized china string or equals one of three English spellings); otherwise a
                // reverse-geocoded country code decides; if that is missing too, China is assumed.
                if (!TextUtils.isEmpty(country)) {
                    if (country.contains(StringUtil.getInstance().getStringResources(R.string.china)) || country.equals("china") || country.equals("China") || country.equals("CHINA")) {
                        isChina = true;
                    } else {
                        isChina = false;
                    }

                } else {
                    Address address = null;
                    try {
                        address = GPSUtils.getInstance().getAddress(mContext, amapLocation, Locale.getDefault());
                    } catch (Exception e) {
                        LogWeather.i("AMapLocation onLocationChanged Exception =" + e);
                    }
                    if (address == null) {
                        countryCode = null;
                    } else {
                        countryCode = address.getCountryCode();
                    }
                    if (!TextUtils.isEmpty(countryCode)) {
                        if (countryCode.equals("CN")) {
                            isChina = true;
                        } else {
                            isChina = false;
                        }
                    } else {
                        isChina = true;
                    }

                }
                // countryCode is only filled in the reverse-geocode branch, so a China fix
                // identified by country name always reaches here with null and is given "CN".
                if (TextUtils.isEmpty(countryCode) && isChina) {
                    countryCode = "CN";
                }
                // Non-China AMap fixes are discarded; the platform provider result is used for
                // them instead.
                if (!isChina) {
                    mHandler.sendEmptyMessage(USE_GOOGLE_TO_LOCATION_MSG);
                    return;
                }
                if (isFirstLocationChanged) {
                    if (isFirstLocationChangedIN) {
                        isFirstLocationChanged = false;
                    }
                    String lastWeatherCity = SPUtil.getInstance().getWeatherLastCity();
                    // With no stored city there is nothing to confirm against, so the detected
                    // place is synced straight away and the China flag is saved.
                    if (TextUtils.isEmpty(lastWeatherCity)) {
                        if(SPUtil.getInstance().getDeviceType()!=1){
                            WriteCommandToBLE.getInstance(mContext).syncWeatherToBLE(mContext, city, district, isChina, countryCode, longitude, latitude);
                        }
                        SPUtil.getInstance().setWeatherLastCountryChina(isChina);
                    } else {
                        boolean isWhetherToSwitch = false;
                        // Places match when either string contains the other, tested on the
                        // district first and on the city only when the district is empty. For
                        // example, stored "Nanshan District" and detected "Nanshan" match, so no
                        // prompt; stored "Futian" and detected "Nanshan" differ, so the user is
                        // asked.
                        if (!TextUtils.isEmpty(district)) {
                            if (!lastWeatherCity.contains(district) && !district.contains(lastWeatherCity)) {
                                isWhetherToSwitch = true;
                            } else {
                                isWhetherToSwitch = false;
                            }
                        } else {
                            if (TextUtils.isEmpty(city)) {
                                isWhetherToSwitch = false;
                            } else {
                                if (!lastWeatherCity.contains(city) && !city.contains(lastWeatherCity)) {
                                    isWhetherToSwitch = true;
                                } else {
                                    isWhetherToSwitch = false;
                                }
                            }

                        }
                        if(!isWhetherToSwitch){
                            if(SPUtil.getInstance().getDeviceType()!=1){
                                WriteCommandToBLE.getInstance(mContext).syncWeatherToBLE(mContext, city, district, isChina, countryCode, longitude, latitude);
                            }
                            SPUtil.getInstance().setWeatherLastCountryChina(isChina);
                        }else{
                            // arg1 carries the country kind into the dialog: 0 for China and 1 for
                            // elsewhere. On this path isChina is always true here because
                            // non-China fixes returned earlier.
                            int arg1 = 0;
                            if (isChina)
                                arg1 = 0;
                            else
                                arg1 = 1;
                            Message msg = new Message();
                            msg.what = WHETHER_TO_SWITCH_MSG;
                            Bundle data = new Bundle();
                            data.putInt("arg1", arg1);
                            data.putString("city", city);
                            data.putString("district", district);
                            data.putString("countryCode", countryCode);
                            data.putDouble("longitude", longitude);
                            data.putDouble("latitude", latitude);
                            msg.setData(data);
                            mHandler.sendMessage(msg);
                        }
                    }

                } else {
                    // The gated callback only re-arms the flag; nothing is synced for it.
                    isFirstLocationChanged = true;
                }
                isFirstLocationChangedIN = false;

            } else {
                // A non-zero AMap error code falls back to the platform provider instead of
                // reporting a location failure.
                LogWeather.i("1");
                mHandler.sendEmptyMessage(USE_GOOGLE_TO_LOCATION_MSG);
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                LogWeather.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }else{
            mHandler.sendEmptyMessage(USE_GOOGLE_TO_LOCATION_MSG);
        }
    }
    private boolean isShowSwitchCityDialog = false;
    /**
     * Asks whether to switch to the newly detected place. Here city is the district (or the city
     * when no district) and leaderCity is the city; country is 0 for China and 1 otherwise. Repeat
     * requests are ignored while a dialog is open, and a literal "null" place is never offered.
     */
    private void showSwitchCityDialog(int country, String city, String leaderCity, String countryCode, double longitude, double latitude) {
        if (isShowSwitchCityDialog) {
            return;
        }
        if (city == null || city.equals("null")) {
            return;
        }
        SwitchCityDialog.Builder builder = new SwitchCityDialog.Builder(this);
        String yesStr = StringUtil.getInstance().getStringResources(R.string.hao);
        String title = StringUtil.getInstance().getStringResources(R.string.you_are_in) + city;
        builder.setPositiveButton(yesStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both buttons re-check the network. Without one they only show the type-2 dialog
                // and close, leaving the stored city unchanged and skipping the sync.
                boolean isConnection = NetworkUtils.getInstance(mContext).isNetworkAvailable();
                if(!isConnection){
                    showAlphaDismissDialog(2);
                    LogWeather.i(" showSwitchCityDialog 没有网络");
                    dialog.dismiss();
                    isShowSwitchCityDialog = false;
                    return;
                }
                // Accepting syncs the detected place with isChina set from country, then stores
                // every value that the cancel path and later comparisons read back.
                if (country == 1) {
                    if(SPUtil.getInstance().getDeviceType()!=1){
                        WriteCommandToBLE.getInstance(mContext).syncWeatherToBLE(mContext, leaderCity, city, false, countryCode, longitude, latitude);
                    }
                    SPUtil.getInstance().setWeatherLastCountryChina(false);
                } else {
                    if(SPUtil.getInstance().getDeviceType()!=1){
                        WriteCommandToBLE.getInstance(mContext).syncWeatherToBLE(mContext, leaderCity, city, true, countryCode, longitude, latitude);
                    }
                    SPUtil.getInstance().setWeatherLastCountryChina(true);
                }

                SPUtil.getInstance().setWeatherLastCity(city);
                SPUtil.getInstance().setWeatherLastLeaderCity(leaderCity);
                SPUtil.getInstance().setWeatherLastCountryCode(countryCode);
                SPUtil.getInstance().setWeatherLastLongitude(longitude);
                SPUtil.getInstance().setWeatherLastLatitude(latitude);
                dialog.dismiss();
                isShowSwitchCityDialog = false;
            }
        });
        String noStr = StringUtil.getInstance().getStringResources(R.string.cancel);
        builder.setNegativeButton(noStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean isConnection = NetworkUtils.getInstance(mContext).isNetworkAvailable();
                if(!isConnection){
                    showAlphaDismissDialog(2);
                    LogWeather.i(" showSwitchCityDialog 没有网络");
                    dialog.dismiss();
                    isShowSwitchCityDialog = false;
                    return;
                }
                // Cancelling re-syncs the previously stored selection, so the last chosen city is
                // sent again instead of the detected one.
                boolean weatherLastCountryChina = SPUtil.getInstance().getWeatherLastCountryChina();
                String lastWeatherCity = SPUtil.getInstance().getWeatherLastCity2(city);
                String weatherLastLeaderCity = SPUtil.getInstance().getWeatherLastLeaderCity(leaderCity);
                String weatherLastCountryCode = SPUtil.getInstance().getWeatherLastCountryCode();
                double weatherLastLongitude = SPUtil.getInstance().getWeatherLastLongitude();
                double weatherLastLatitude = SPUtil.getInstance().getWeatherLastLatitude();
                if(SPUtil.getInstance().getDeviceType()!=1){
                    WriteCommandToBLE.getInstance(mContext).syncWeatherToBLE(mContext, weatherLastLeaderCity, lastWeatherCity,weatherLastCountryChina, weatherLastCountryCode,weatherLastLongitude,weatherLastLatitude);
                }
                dialog.dismiss();
                isShowSwitchCityDialog = false;
            }
        });
        builder.create().show();
        builder.setMessage(StringUtil.getInstance().getStringResources(R.string.whether_to_switch));

        builder.setTitle(title);

        // Set after show; only the two button handlers clear it, so one switch dialog is shown at
        // a time.
        isShowSwitchCityDialog = true;
    }
    private LocationManager locationManager;
    /**
     * Fallback lookup on the platform LocationManager's network provider. It resets the callback
     * gate and, after permissions are granted, registers locationListener every 3000 ms with no
     * minimum distance; the listener removes itself after the first callback.
     */
    private void startGoolgeLocation() {
        LogWeather.i("startGoolgeLocation");
        isFirstLocationChanged = true;
        isFirstLocationChangedIN = true;
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_MEDIUM);//中等精度
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(false);//是否允许付费
        criteria.setPowerRequirement(Criteria.POWER_LOW); // 低功耗
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!isFinishing()) {
            String[] strPermissions = UtePermissionsUtils.getInstance().locationPermissionsForeground();
            PermissoinUploadUtil.getInstance().requestPermission("2", this, strPermissions, new PermissoinUploadUtil.PermissionCallback() {
                @Override
                public void OnPermissionCallback(boolean granted) {
                    if (granted) {
                        try {
                            // A SecurityException from a revoked permission is only logged, so no
                            // failure dialog appears for it.
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,  3000, 0, locationListener);
                        } catch (SecurityException e) {
                            LogWeather.i("onMapReady SecurityException =" + e);
                        }
                    }
                }
            });

        }
    }

    /**
     * Called at the end of every platform callback, which makes the platform lookup effectively
     * one-shot.
     */
    private void stopGoolgeLocation() {
        LogWeather.i("stopGoolgeLocation");
        locationManager.removeUpdates(locationListener);
    }

    /**
     * Reverse-geocodes a platform fix through GPSUtils and applies the same stored-city comparison
     * as the AMap path, then stops updates.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                double geoLat = location.getLatitude();
                double geoLng = location.getLongitude();
                double altitude = location.getAltitude();
                float accuracy = location.getAccuracy();
                Address address = null;
                try {
                    address = GPSUtils.getInstance().getAddress(mContext, location, Locale.getDefault());
                } catch (Exception e) {
                    LogWeather.i("GoolgeLocation onLocationChanged Exception =" + e);
                }
                String country = null, countryCode = null, city = null, district = null;
                if (address != null) {
                    country = address.getCountryName();
                    countryCode = address.getCountryCode();
                    city = address.getLocality();
                    district = address.getSubLocality();
                }
                LogWeather.i("provider=" + location.getProvider() + ",geoLat =" + geoLat + ",geoLng =" + geoLng + ",altitude =" + altitude + ",accuracy =" + accuracy + "，outOfChina =" + Utils.outOfChina(geoLat, geoLng));
                LogWeather.i("Google country =" + country + ",countryCode = " + countryCode + ",city = " + city + ",district =" + district);
                if (isFirstLocationChanged) {
                    if (isFirstLocationChangedIN) {
                        isFirstLocationChanged = false;
                    }
                    String lastWeatherCity = SPUtil.getInstance().getWeatherLastCity();
                    boolean isChina = true;
                    // Country decision here uses the geocoded country name first, then the country
                    // code, and assumes China when both are empty; "CN" is filled in for China
                    // when no code was returned.
                    if (!TextUtils.isEmpty(country)) {
                        if (country.contains(StringUtil.getInstance().getStringResources(R.string.china)) || country.equals("china") || country.equals("China") || country.equals("CHINA")) {
                            isChina = true;
                        } else {
                            isChina = false;
                        }
                    } else if (!TextUtils.isEmpty(countryCode)) {
                        if (countryCode.equals("CN")) {
                            isChina = true;
                        } else {
                            isChina = false;
                        }
                    } else {
                        isChina = true;
                    }
                    if (TextUtils.isEmpty(countryCode) && isChina) {
                        countryCode = "CN";
                    }
                    if (TextUtils.isEmpty(lastWeatherCity)) {
                        if(SPUtil.getInstance().getDeviceType()!=1){
                            WriteCommandToBLE.getInstance(mContext).syncWeatherToBLE(mContext, city, district, isChina, countryCode, geoLng, geoLat);
                        }
                        SPUtil.getInstance().setWeatherLastCountryChina(isChina);
                    } else {
                        boolean isWhetherToSwitch = false;
                        // Same substring matching as the AMap path with one difference: when both
                        // district and city are empty here, the user is asked to switch, whereas
                        // the AMap path never reaches comparison without at least one of them.
                        if (!TextUtils.isEmpty(district)) {
                            if (!lastWeatherCity.contains(district) && !district.contains(lastWeatherCity)) {
                                isWhetherToSwitch = true;
                            } else {
                                isWhetherToSwitch = false;
                            }

                        } else {
                            if (TextUtils.isEmpty(city)) {
                                isWhetherToSwitch = true;
                            } else {
                                if (!lastWeatherCity.contains(city) && !city.contains(lastWeatherCity)) {
                                    isWhetherToSwitch = true;
                                } else {
                                    isWhetherToSwitch = false;
                                }
                            }

                        }
                        if (isWhetherToSwitch) {
                            int arg1 = 0;
                            if (isChina)
                                arg1 = 0;
                            else
                                arg1 = 1;
                            Message msg = new Message();
                            msg.what = WHETHER_TO_SWITCH_MSG;
                            Bundle data = new Bundle();
                            data.putInt("arg1", arg1);
                            data.putString("city", city);
                            data.putString("district", district);
                            data.putString("countryCode", countryCode);
                            data.putDouble("longitude", geoLng);
                            data.putDouble("latitude", geoLat);
                            msg.setData(data);
                            mHandler.sendMessage(msg);
                        } else {
                            if(SPUtil.getInstance().getDeviceType()!=1){
                                WriteCommandToBLE.getInstance(mContext).syncWeatherToBLE(mContext, city, district, isChina, countryCode, geoLng, geoLat);
                            }
                            SPUtil.getInstance().setWeatherLastCountryChina(isChina);
                        }

                    }
                } else {
                    isFirstLocationChanged = true;
                }
                isFirstLocationChangedIN = false;
            } else {
                // A null fix is reported through the same broadcast as other location failures
                // with code -1, which the receiver turns into GET_LOCATION_FAIL_MSG and a dialog
                // showing "(-1)".
                Intent intent = new Intent("get_location_fail_action_dizo");
                intent.putExtra("amap_location_error_code_key", -1);
                mContext.sendBroadcast(intent);
            }
            // Runs for processed, gated and null callbacks alike, so updates stop after the first
            // callback of any kind.
            stopGoolgeLocation();
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String s) {
        }

        @Override
        public void onProviderDisabled(String s) {
        }
    };

    /**
     * Shows a short auto-dismissing message chosen by what: 1 connection state, 2 no network, 4
     * background sync, 5 success with a tick, 21 heart-rate detection, and 28 a tick with no text
     * and a 500 animation duration. Any other value shows the dialog without setting text.
     */
    private void showAlphaDismissDialog(int what) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);
        dialog = builder.create();
        if (what == 28)
            builder.setAnimDuration(500);
        switch (what) {
            case 1:
                // Case 1 reports "connecting" when GlobalVariable.CONNECTION_STATUS is 1 and "not
                // connected" for any other value.
                String result = (GlobalVariable.CONNECTION_STATUS == 1) ? StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting) : StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble);
                builder.setMessage(result);
                break;
            case 2:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.network_disable));
                break;
            case 4://后台同步中
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
                break;
            case 5:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.setting_successful));
                builder.setImageRes(R.drawable.icon_gou);
                break;
            case 21://检测心率
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.rate_detecting));
                break;
            case 28:
                builder.setMessageVisible(false);
                builder.setImageRes(R.drawable.icon_gou);
                break;
        }
        dialog.show();

    }

    /**
     * Uploads today's weather log, named yyyy-MM-dd_weather.txt under the app's external
     * logs/weather directory, in an AsyncTask. Locale.US keeps the digits ASCII, so the name
     * always matches the file the logger writes for that date. Nothing happens without a network
     * or a file.
     */
    private void upLoadWeatherLog() {
        boolean isConnection = NetworkUtils.getInstance(mContext).isNetworkAvailable();
        if (isConnection) {
            //上传天气日志
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String curDate = sdf.format(new Date());
            String filePath = getExternalFilesDir("logs/weather") + "";
            String fileName = curDate + "_weather.txt";
            boolean isFile = isFileExists(filePath + "/" + fileName);
            LogWeather.i("uploadFile filePath=" + filePath + ",fileName=" + fileName + ",isFile=" + isFile);
            if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileName) && isFile)
                new ossTask().execute(filePath + "/" + fileName, fileName);
        }
    }

    /**
     * File.isFile already returns false for a missing path, so the result is true only for an
     * existing regular file.
     */
    private boolean isFileExists(String filePath) {
        boolean isFileExists = false;
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            isFileExists = true;
        }
        return isFileExists;
    }

    /**
     * Returns true while the activity is not finishing; the handler uses it to decide whether a
     * dialog may still be shown.
     */
    private boolean getRunningActivityName() {
        return !isFinishing();
    }

    /**
     * Runs OssUploadFile.uploadFile off the main thread with params[0] as the full path, params[1]
     * as the file name, and "weatherLog" as the target folder; the boolean result is only logged.
     */
    private class ossTask extends AsyncTask<String, String, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            return OssUploadFile.getInstance(mContext).uploadFile(params[0], params[1], "weatherLog");
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            LogWeather.i("result=" + result);
        }
    }
}
