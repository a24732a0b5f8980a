/*
 * Wraps one MMKV store, opened under the ID in NAME, as the app's single settings object. Each
 * getter reads one key with a fixed or computed default, and each setter writes through one shared
 * editor and calls apply(). getInstance builds the object lazily from MyApplication's context and
 * rebuilds it when that context changes, so callers should fetch it through getInstance rather
 * than keep it. Some defaults are worked out on each read: heart-rate limits from the stored age,
 * the cycle start from today's date, and the workout tiles from small arrays indexed by slot. Keys
 * are plain strings, so changing one makes the value stored under it unreachable.
 */
package com.yc.pedometer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.qd.beatxp.pedometer.MyApplication;
import com.tencent.mmkv.MMKV;

import java.util.Calendar;
import java.util.Map;

/**
 * The app's settings store: every stored setting, device state and upload mark is read and written
 * here, each under its own key. Getters return the default that the screens rely on until a value
 * is stored.
 */
public class SPUtil {
    /**
     * ID of the MMKV instance that holds every setting; opening another ID gives a different,
     * empty store in which every getter falls back to its default.
     */
    private static final String NAME = "beatxp_sp";
    /**
     * Selected and supported sports when the watch has sent no list (ids of sportManagementType);
     * the selection keeps to the four the sport chooser shows at most.
     */
    private static final String DEFAULT_SELECTED_SPORTS = "0-8-20-7";
    /**
     * Supported sports when the watch has sent none: the dash-joined ids 0 to 24, with 3 left out.
     * getSportManagementSupLists returns it for a missing or an empty stored list.
     */
    private static final String DEFAULT_SUP_SPORTS = "0-1-2-4-5-6-7-8-9-10-11-12-13-14-15-16-17-18-19-20-21-22-23-24";
    /** Default sport tiles (keys of the show items): with a map, indoor run, and other sports. */
    private static final int[] DEFAULT_ITEMS_MAP = {0, 1, 3, 7};
    /**
     * Defaults of the four tile slots on screens without a map when the kind is 20. noMapDefaults
     * picks this array and getItem indexes it by slot 0 to 3, so it must keep four entries.
     */
    private static final int[] DEFAULT_ITEMS_INDOOR = {0, 1, 2, 7};
    /**
     * Defaults for every kind but 20 on screens without a map. Slot n reads entry n, so
     * getTwoItem(type, 5) with nothing stored gives 8, and getThrItem(type, 5) gives 2.
     */
    private static final int[] DEFAULT_ITEMS_OTHER = {1, 7, 8, 2};
    /**
     * Number of feature lists that clearFunctionList removes, lists 1 to this value inclusive.
     */
    private static final int FUNCTION_LISTS = 6;

    /**
     * Lazily built singleton that getInstance replaces when the application context it was built
     * from is no longer MyApplication's current one; getInstance is synchronized, so it is only
     * built and swapped there.
     */
    private static SPUtil instance;
    /**
     * Context the store was opened with. getInstance compares it by identity, and
     * moveOldDataToMmkv uses it to reach the default preferences file.
     */
    private final Context context;
    /**
     * The MMKV store that every getter reads; getSp hands it out for keys that have no getter
     * here.
     */
    private final MMKV sp;
    /**
     * One editor taken at construction and shared by every setter. Each setter ends with apply(),
     * while clearFunctionList, removeBpCalibratePressureValue and moveOldDataToMmkv batch several
     * changes before a single apply().
     */
    private final SharedPreferences.Editor editor;

    private SPUtil(Context context) {
        this.context = context;
        // MMKV.initialize must run before mmkvWithID can open a store, hence this order; it runs
        // again each time getInstance builds a new object.
        MMKV.initialize(context);
        sp = MMKV.mmkvWithID(NAME);
        editor = sp.edit();
    }

    /** The store of the running application (a new application, as in tests, gets its own). */
    public static synchronized SPUtil getInstance() {
        // Identity check, not equals: a new application object, as in tests, gets a new SPUtil
        // opened with its own context, while calls within one application reuse the same object.
        if (instance == null || instance.context != MyApplication.getContext()) {
            instance = new SPUtil(MyApplication.getContext());
        }
        return instance;
    }

    /**
     * Exposes the shared editor for keys that have no setter here; a caller writing through it has
     * to call apply() itself, as every setter here does.
     */
    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    /**
     * Raw store for reads of keys without a getter here; the defaults these getters supply do not
     * apply to such reads, so the caller passes its own.
     */
    public MMKV getSp() {
        return sp;
    }

    /**
     * Copies the settings an older version kept in the default preferences file into this store,
     * then empties the old file.
     */
    public void moveOldDataToMmkv() {
        // getAll returns a map of every entry in the platform's default preferences file for this
        // context, which the loop below walks once.
        SharedPreferences old = PreferenceManager.getDefaultSharedPreferences(context);
        // Each entry is copied under the same key, so a key that already exists in the store is
        // overwritten by the value from the old file.
        for (Map.Entry<String, ?> entry : old.getAll().entrySet()) {
            Object value = entry.getValue();
            // The instanceof chain copies only Boolean, Integer, Long, Float and String values; a
            // value of any other type matches no branch and is passed over.
            if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(entry.getKey(), (Float) value);
            } else if (value instanceof String) {
                editor.putString(entry.getKey(), (String) value);
            }
        }
        // Applied before the old file is cleared, so the copied values reach the store first.
        // Calling the method a second time finds the old file empty and copies nothing, leaving
        // the values already moved in place.
        editor.apply();
        // Clears every key of the old file, whether or not the chain above copied it.
        old.edit().clear().apply();
    }

    /** Feature bits the watch reported, list 1 to 6 (GetFunctionList reads them). */
    public int getFunctionList(int list) {
        // The key is built from the list number, so list 3 reads function_list_3_sp. Until the
        // watch's list has been stored, every bit reads as 0.
        return sp.getInt("function_list_" + list + "_sp", 0);
    }

    public void setFunctionList(int list, int bits) {
        // Stores the whole bit set of one list, replacing the old one. Any list number makes a
        // key, but clearFunctionList removes only lists 1 to FUNCTION_LISTS.
        editor.putInt("function_list_" + list + "_sp", bits).apply();
    }

    public void clearFunctionList() {
        // All six removals share the one apply() below, so the lists are dropped together;
        // afterwards getFunctionList returns 0 for each of them.
        for (int i = 1; i <= FUNCTION_LISTS; i++) {
            editor.remove("function_list_" + i + "_sp");
        }
        editor.apply();
    }

    public boolean isLogin() {
        // -1, the default of getLoginStatus, is the only value read as logged out; any stored
        // status, 0 included, counts as logged in.
        return getLoginStatus() != -1;
    }

    public int getLoginStatus() {
        // This key has no _sp suffix, unlike most keys here; it has to stay as written, since the
        // stored status is found by it.
        return sp.getInt("qq_wx_login_status", -1);
    }

    public void setLoginStatus(int status) {
        // Storing -1 here makes isLogin return false again, the same as no value at all.
        editor.putInt("qq_wx_login_status", status).apply();
    }

    /** Metric units (km, cm) when true, imperial when false. */
    public boolean isKmType() {
        // Metric until setMetriceUnit stores a choice; the key keeps its spelling, and the stored
        // choice depends on it.
        return sp.getBoolean("metrice_unit_sp", true);
    }

    public void setMetriceUnit(boolean metric) {
        editor.putBoolean("metrice_unit_sp", metric).apply();
    }

    public boolean isSupportHeartFunction() {
        // Same value as getSupportRate: the support_rate_sp flag, false until set.
        return getSupportRate();
    }

    /** The highest-rate alarm default: the maximum heart rate, 220 minus the age. */
    public static int defaultHeartRateValue() {
        // With no age stored, getPersonageAge gives 25, so the result is 220 - 25 = 195. It is
        // worked out anew on each call, so it follows later age changes; being static, it reaches
        // the store through getInstance.
        return 220 - getInstance().getPersonageAge();
    }

    public int getRate24HightValue() {
        // The default is evaluated on every read, so until a value is stored this tracks the
        // current age: age 40 gives 180, and removing the age brings it back to 195.
        return sp.getInt("rate_24_hight_value_sp", defaultHeartRateValue());
    }

    public void setRate24HightValue(int value) {
        editor.putInt("rate_24_hight_value_sp", value).apply();
    }

    public int getSitting24rateTime() {
        // Until a value is stored, this reads the same age-based number as getRate24HightValue,
        // 220 minus the stored age, even though its key is a separate one.
        return sp.getInt("sitting_24rate_time_sp", 220 - getPersonageAge());
    }

    public void setSitting24rateTime(int value) {
        editor.putInt("sitting_24rate_time_sp", value).apply();
    }

    public void removePersonageAge() {
        // After removal getPersonageAge falls back to 25, which also moves the age-based
        // heart-rate defaults back to 195.
        editor.remove("personage_age_sp").apply();
    }

    public void removePersonageHeight() {
        // After removal getPersonageHeight falls back to 170.
        editor.remove("personage_height_sp").apply();
    }

    public void removePersonageWeight() {
        // After removal getPersonageWeight falls back to 60.
        editor.remove("personage_weight_sp").apply();
    }

    /**
     * The steps target is stored as text: trim() lets " 9000 " read as 9000, while text that is no
     * integer, or one beyond the int range, yields 0 instead of throwing.
     */
    public int getTodayStepsTargetInt() {
        try {
            return Integer.parseInt(getTodayStepsTarget().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setYcPedDistance(float distance) {
        // Distance and calories are floats under their own keys; the steps setter, setYcPedSteps,
        // is an int and sits further down, so the three values are written by three separate
        // calls.
        editor.putFloat("yc_ped_distance_sp", distance).apply();
    }

    public void setYcPedCalories(float calories) {
        editor.putFloat("yc_ped_calories_sp", calories).apply();
    }

    /** Today's steps, distance and calories as last stored by DataProcessing (read by the home tab). */
    public int getYcPedSteps() { return sp.getInt("yc_ped_steps_sp", 0); }
    /**
     * 0 until a distance is stored.
     */
    public float getYcPedDistance() { return sp.getFloat("yc_ped_distance_sp", 0f); }
    /**
     * 0 until a calorie count is stored, the same default as steps and distance.
     */
    public float getYcPedCalories() { return sp.getFloat("yc_ped_calories_sp", 0f); }

    public boolean getEnableShichang() {
        // Reads the key that setEnableBoBaoShichang writes further down; true until set, like the
        // other BoBao flags.
        return sp.getBoolean("enable_bo_bao_shichang_sp", true);
    }

    public boolean enableHeartYujing() {
        // Reads the key that setEnableHeartYuJing writes further down; false until set, unlike the
        // BoBao flags, which default to true.
        return sp.getBoolean("enable_heart_yu_jing_sp", false);
    }

    public boolean getEnableUseAdmap() {
        // True until setUseAdmap stores a choice; useAdmapIsEmpty tells the default apart from a
        // stored true.
        return sp.getBoolean("use_admap_sp", true);
    }

    public void setUseAdmap(boolean use) {
        editor.putBoolean("use_admap_sp", use).apply();
    }

    /** True until the map choice was stored once. */
    public boolean useAdmapIsEmpty() {
        // Tests the key itself, not its value, so a stored false also counts as a choice made.
        return !sp.contains("use_admap_sp");
    }

    /** Dash-joined sport ids shown as tabs; an empty list falls back to the default selection. */
    public String getSelectedSport() {
        String sports = sp.getString("selected_sport_sp", "");
        // An empty stored string falls back as well as a missing key, so storing "" cannot clear
        // the selection; getSportManagementSelectedSports, by contrast, returns a stored "" as it
        // is.
        return TextUtils.isEmpty(sports) ? DEFAULT_SELECTED_SPORTS : sports;
    }

    public void setSelectedSport(String sports) {
        // The value is the dash-joined id list that getSelectedSport reads back, such as
        // "0-8-20-7"; this method stores it without checking it.
        editor.putString("selected_sport_sp", sports).apply();
    }

    public String getSportManagementSupLists() {
        String sports = sp.getString("sport_management_sup_lists_sp", "");
        // Same fallback as getSelectedSport: a missing or empty list yields the full default list.
        return TextUtils.isEmpty(sports) ? DEFAULT_SUP_SPORTS : sports;
    }

    public void setSportManagementSupLists(String sports) {
        // Writes sport_management_sup_lists_sp; setSupSport further down writes a separate key,
        // sup_sport_sp, which this getter does not read.
        editor.putString("sport_management_sup_lists_sp", sports).apply();
    }

    /** Which value each of the four tiles of a workout screen shows, per sport type. */
    public int getMainItem(int sportType) {
        // Slot 0 of a map screen; with nothing stored for the sport type the result is
        // DEFAULT_ITEMS_MAP[0], which is 0.
        return getItem(0, sportType, DEFAULT_ITEMS_MAP);
    }

    public int getOneItem(int sportType) {
        // Slot 1 of a map screen; the default is DEFAULT_ITEMS_MAP[1], which is 1.
        return getItem(1, sportType, DEFAULT_ITEMS_MAP);
    }

    public int getTwoItem(int sportType) {
        // Slot 2 of a map screen; the default is DEFAULT_ITEMS_MAP[2], which is 3.
        return getItem(2, sportType, DEFAULT_ITEMS_MAP);
    }

    public int getThrItem(int sportType) {
        // Slot 3 of a map screen; the default is DEFAULT_ITEMS_MAP[3], which is 7.
        return getItem(3, sportType, DEFAULT_ITEMS_MAP);
    }

    /** Tiles of the screens without a map: the defaults follow the kind of sport. */
    public int getMainItem(int sportType, int kind) {
        // Reads the same key as getMainItem(sportType); only the default differs, picked by kind
        // through noMapDefaults, so a stored value wins on screens with and without a map alike.
        return getItem(0, sportType, noMapDefaults(kind));
    }

    public int getOneItem(int sportType, int kind) {
        // With kind 20 and nothing stored this gives DEFAULT_ITEMS_INDOOR[1], which is 1; with any
        // other kind it gives DEFAULT_ITEMS_OTHER[1], which is 7.
        return getItem(1, sportType, noMapDefaults(kind));
    }

    public int getTwoItem(int sportType, int kind) {
        // With nothing stored, kind 20 gives 2 and any other kind gives 8.
        return getItem(2, sportType, noMapDefaults(kind));
    }

    public int getThrItem(int sportType, int kind) {
        // With nothing stored, kind 20 gives 7 and any other kind gives 2.
        return getItem(3, sportType, noMapDefaults(kind));
    }

    public void setMainItem(int sportType, int item) {
        // Writes show_item_0_<type>_sp, the key both getMainItem overloads read; getItem builds
        // the same pattern, so the two have to change together.
        editor.putInt("show_item_0_" + sportType + "_sp", item).apply();
    }

    public void setOneShowItem(int sportType, int item) {
        // Writes show_item_1_<type>_sp, the key both getOneItem overloads read.
        editor.putInt("show_item_1_" + sportType + "_sp", item).apply();
    }

    public void setTwoItem(int sportType, int item) {
        // Writes show_item_2_<type>_sp, the key both getTwoItem overloads read.
        editor.putInt("show_item_2_" + sportType + "_sp", item).apply();
    }

    public void setThrItem(int sportType, int item) {
        // Writes show_item_3_<type>_sp, the key both getThrItem overloads read.
        editor.putInt("show_item_3_" + sportType + "_sp", item).apply();
    }

    private int getItem(int slot, int sportType, int[] defaults) {
        // For slot 2 and sport type 5 the key is show_item_2_5_sp. The slot indexes the defaults
        // array directly, so it must lie in 0..3; the public getters pass only those four values.
        return sp.getInt("show_item_" + slot + "_" + sportType + "_sp", defaults[slot]);
    }

    private static int[] noMapDefaults(int kind) {
        // Only kind 20 selects the indoor defaults; every other value, negative ones included,
        // falls to DEFAULT_ITEMS_OTHER.
        return kind == 20 ? DEFAULT_ITEMS_INDOOR : DEFAULT_ITEMS_OTHER;
    }

    /** The cycle start as shown ("yyyy-MM-dd"), or the given date when none is stored. */
    public String getMenstruationStartTime(String defaultDate) {
        // The default is returned, not stored, so two calls with different defaults can give
        // different answers until setMenstruationStartTime runs.
        return sp.getString("menstruation_start_time_sp", defaultDate);
    }

    public void setMenstruationStartTime(String date) {
        editor.putString("menstruation_start_time_sp", date).apply();
    }

    /** Year, month (0-based) and day of the cycle start; today until one is stored. */
    public String getMenstruationStartTimeYear() {
        // The default is the current year, read at the time of the call; the value is kept as a
        // string, so a caller has to parse it.
        return sp.getString("menstruation_start_time_year_sp", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
    }

    public void setMenstruationStartTimeYear(String year) {
        editor.putString("menstruation_start_time_year_sp", year).apply();
    }

    public String getMenstruationStartTimeMonth() {
        // Calendar.MONTH counts from 0, so in March the default is "2"; a stored month has to keep
        // the same base to agree with it.
        return sp.getString("menstruation_start_time_month_sp", String.valueOf(Calendar.getInstance().get(Calendar.MONTH)));
    }

    public void setMenstruationStartTimeMonth(String month) {
        editor.putString("menstruation_start_time_month_sp", month).apply();
    }

    public String getMenstruationStartTimeDay() {
        // By default today's day of the month, as text without a leading zero, for example "5" on
        // the fifth.
        return sp.getString("menstruation_start_time_day_sp", String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
    }

    public void setMenstruationStartTimeDay(String day) {
        editor.putString("menstruation_start_time_day_sp", day).apply();
    }

    public boolean getBodyConfirmNoLongerRemind() {
        // False until answered; containsBodyConfirmNoLongerRemind tells whether a choice was ever
        // stored, which this getter alone cannot.
        return sp.getBoolean("body_confirm_no_longer_remind_sp", false);
    }

    public void setBodyConfirmNoLongerRemind(boolean noLonger) {
        editor.putBoolean("body_confirm_no_longer_remind_sp", noLonger).apply();
    }

    public boolean containsBodyConfirmNoLongerRemind() {
        // Checks the key, not its value, so a stored false counts as present;
        // removeBodyConfirmNoLongerRemind makes this false again.
        return sp.contains("body_confirm_no_longer_remind_sp");
    }

    public void removeBodyConfirmNoLongerRemind() {
        editor.remove("body_confirm_no_longer_remind_sp").apply();
    }

    public boolean getEcgConfirmNoLongerRemind() {
        // Same pattern as the body confirm flag above, with its own key and its own contains and
        // remove methods.
        return sp.getBoolean("ecg_confirm_no_longer_remind_sp", false);
    }

    public void setEcgConfirmNoLongerRemind(boolean noLonger) {
        editor.putBoolean("ecg_confirm_no_longer_remind_sp", noLonger).apply();
    }

    public boolean containsEcgConfirmNoLongerRemind() {
        return sp.contains("ecg_confirm_no_longer_remind_sp");
    }

    public void removeEcgConfirmNoLongerRemind() {
        editor.remove("ecg_confirm_no_longer_remind_sp").apply();
    }

    public String getHomeItemManageJson() {
        // Empty until set; containsHomeItemManageJson tells a stored empty string apart from no
        // value at all.
        return sp.getString("home_item_manage_json_sp", "");
    }

    public void setHomeItemManageJson(String json) {
        editor.putString("home_item_manage_json_sp", json).apply();
    }

    public boolean containsHomeItemManageJson() {
        return sp.contains("home_item_manage_json_sp");
    }

    public void removeHomeItemManageJson() {
        editor.remove("home_item_manage_json_sp").apply();
    }

    public String getBpCalibrateHighPressureValue() {
        // Calibration values are kept as text, with "" meaning none stored;
        // removeBpCalibratePressureValue clears the high and the low value together.
        return sp.getString("bp_calibrate_high_pressure_value_sp", "");
    }

    public void setBpCalibrateHighPressureValue(String value) {
        editor.putString("bp_calibrate_high_pressure_value_sp", value).apply();
    }

    public String getBpCalibrateLowPressureValue() {
        return sp.getString("bp_calibrate_low_pressure_value_sp", "");
    }

    public void setBpCalibrateLowPressureValue(String value) {
        editor.putString("bp_calibrate_low_pressure_value_sp", value).apply();
    }

    public void removeBpCalibratePressureValue() {
        // Both removals go through the shared editor and share one apply().
        editor.remove("bp_calibrate_high_pressure_value_sp").remove("bp_calibrate_low_pressure_value_sp").apply();
    }

    /** The name the user gave the watch, or the given name when none is stored. */
    public String getConnectDeviceName(String defaultName) {
        // The caller's default is returned unchanged while no name is stored, and it is not
        // written back.
        return sp.getString("connect_device_name_sp", defaultName);
    }

    public void setConnectDeviceName(String name) {
        editor.putString("connect_device_name_sp", name).apply();
    }

    public boolean getCustomDeviceNameStatus(String address) {
        // One flag per address: the address is joined into the key, so the address X reads
        // custom_device_name_status_X_sp, and a null address reads the key with "null" in it.
        return sp.getBoolean("custom_device_name_status_" + address + "_sp", false);
    }

    public String getWeatherLastCity2(String defaultCity) {
        // Reads the same key as getWeatherLastCity further down, weather_last_city_sp; only the
        // default differs, the caller's here instead of "".
        return sp.getString("weather_last_city_sp", defaultCity);
    }

    public String getWeatherLastLeaderCity(String defaultCity) {
        // Reads the key that setWeatherLastLeaderCity writes further down; the caller's default is
        // returned while nothing is stored.
        return sp.getString("weather_last_leader_city_sp", defaultCity);
    }

    public double getWeatherLastLatitude() {
        // The double is kept as its raw 64 bits in a long, so it reads back exactly; the default
        // 0L decodes to 0.0, which cannot be told apart from a stored 0.0.
        return Double.longBitsToDouble(sp.getLong("weather_last_latitude_sp", 0L));
    }

    public void setWeatherLastLatitude(double latitude) {
        // doubleToRawLongBits keeps every bit of the double, and longBitsToDouble in the getter
        // turns it back.
        editor.putLong("weather_last_latitude_sp", Double.doubleToRawLongBits(latitude)).apply();
    }

    public double getWeatherLastLongitude() {
        // Same long encoding and the same 0.0 default as the latitude.
        return Double.longBitsToDouble(sp.getLong("weather_last_longitude_sp", 0L));
    }

    public void setWeatherLastLongitude(double longitude) {
        editor.putLong("weather_last_longitude_sp", Double.doubleToRawLongBits(longitude)).apply();
    }

    public boolean getBleConnectStatus() { return sp.getBoolean("ble_connect_status_sp", false); }
    public void setBleConnectStatus(boolean value) { editor.putBoolean("ble_connect_status_sp", value).apply(); }
    /**
     * 0 until a bind status is stored.
     */
    public int getBindDeviceStatus() { return sp.getInt("bind_device_status_sp", 0); }
    public void setBindDeviceStatus(int value) { editor.putInt("bind_device_status_sp", value).apply(); }
    /**
     * Writes bind_device_type_sp, a key that getDeviceType does not read; getDeviceType reads
     * device_type_sp, which setDeviceType writes.
     */
    public void setBindDeviceType(int value) { editor.putInt("bind_device_type_sp", value).apply(); }
    public int getDeviceType() { return sp.getInt("device_type_sp", 0); }
    public void setDeviceType(int value) { editor.putInt("device_type_sp", value).apply(); }
    /**
     * Battery and the values below it default to 0 until the watch's value is stored.
     */
    public int getBleBatteryValue() { return sp.getInt("ble_battery_value_sp", 0); }
    public void setBleBatteryValue(int value) { editor.putInt("ble_battery_value_sp", value).apply(); }
    public int getBleUvValue() { return sp.getInt("ble_uv_value_sp", 0); }
    public void setBleUvValue(int value) { editor.putInt("ble_uv_value_sp", value).apply(); }
    public int getBleCustomBloodBbattery() { return sp.getInt("ble_custom_blood_bbattery_sp", 0); }
    public void setBleCustomBloodBbattery(int value) { editor.putInt("ble_custom_blood_bbattery_sp", value).apply(); }
    /**
     * The connected addresses and names here are "" until stored; the Bt3 ones have keys of their
     * own.
     */
    public String getLastConnectDeviceAddress() { return sp.getString("last_connect_device_address_sp", ""); }
    public void setLastConnectDeviceAddress(String value) { editor.putString("last_connect_device_address_sp", value).apply(); }
    public String getLastConnectDeviceAddressBt3() { return sp.getString("last_connect_device_address_bt3_sp", ""); }
    public void setLastConnectDeviceAddressBt3(String value) { editor.putString("last_connect_device_address_bt3_sp", value).apply(); }
    public String getConnectDeviceNameBt3() { return sp.getString("connect_device_name_bt3_sp", ""); }
    public void setConnectDeviceNameBt3(String value) { editor.putString("connect_device_name_bt3_sp", value).apply(); }
    /**
     * Both image versions are text and "" until stored, each under its own key.
     */
    public String getImgLocalVersion() { return sp.getString("img_local_version_sp", ""); }
    public void setImgLocalVersion(String value) { editor.putString("img_local_version_sp", value).apply(); }
    public String getImgLocalVersion2() { return sp.getString("img_local_version2_sp", ""); }
    public void setImgLocalVersion2(String value) { editor.putString("img_local_version2_sp", value).apply(); }
    public boolean getRKPlatform() { return sp.getBoolean("rk_platform_sp", false); }
    public void setRKPlatform(boolean value) { editor.putBoolean("rk_platform_sp", value).apply(); }
    public int getDialScreenType() { return sp.getInt("dial_screen_type_sp", 0); }
    public void setDialScreenType(int value) { editor.putInt("dial_screen_type_sp", value).apply(); }
    /**
     * Width and height default to 240 each and the combined text to "240*240"; the three keys are
     * separate, so setting one does not update the others.
     */
    public int getResolutionWidth() { return sp.getInt("resolution_width_sp", 240); }
    public void setResolutionWidth(int value) { editor.putInt("resolution_width_sp", value).apply(); }
    public int getResolutionHeight() { return sp.getInt("resolution_height_sp", 240); }
    public void setResolutionHeight(int value) { editor.putInt("resolution_height_sp", value).apply(); }
    public String getResolutionWidthHeight() { return sp.getString("resolution_width_height_sp", "240*240"); }
    public void setResolutionWidthHeight(String value) { editor.putString("resolution_width_height_sp", value).apply(); }
    /**
     * Support flags are false until the watch's answer is stored; isSupportHeartFunction above
     * reads the first of them.
     */
    public boolean getSupportRate() { return sp.getBoolean("support_rate_sp", false); }
    public void setSupportRate(boolean value) { editor.putBoolean("support_rate_sp", value).apply(); }
    public boolean getSupportBp() { return sp.getBoolean("support_bp_sp", false); }
    public void setSupportBp(boolean value) { editor.putBoolean("support_bp_sp", value).apply(); }
    public boolean getSupportDynamicStatic() { return sp.getBoolean("support_dynamic_static_sp", false); }
    public void setSupportDynamicStatic(boolean value) { editor.putBoolean("support_dynamic_static_sp", value).apply(); }
    public boolean getSupportWechat() { return sp.getBoolean("support_wechat_sp", false); }
    public void setSupportWechat(boolean value) { editor.putBoolean("support_wechat_sp", value).apply(); }
    public boolean getSuportBpTimedTest12() { return sp.getBoolean("suport_bp_timed_test12_sp", false); }
    public void setSuportBpTimedTest12(boolean value) { editor.putBoolean("suport_bp_timed_test12_sp", value).apply(); }
    /**
     * Defaults to 4, the same as getSportManagementShowMaxSports further down, though the two live
     * under separate keys.
     */
    public int getBandSupportMaxSports() { return sp.getInt("band_support_max_sports_sp", 4); }
    public void setBandSupportMaxSports(int value) { editor.putInt("band_support_max_sports_sp", value).apply(); }
    public void setBleStepStatus(boolean value) { editor.putBoolean("ble_step_status_sp", value).apply(); }
    /**
     * Quick switch list and status are ints, 0 until stored.
     */
    public int getQuickSwitchSupportList() { return sp.getInt("quick_switch_support_list_sp", 0); }
    public void setQuickSwitchSupportList(int value) { editor.putInt("quick_switch_support_list_sp", value).apply(); }
    public int getQuickSwitchStatus() { return sp.getInt("quick_switch_status_sp", 0); }
    public void setQuickSwitchStatus(int value) { editor.putInt("quick_switch_status_sp", value).apply(); }
    /**
     * False until a full sync has been marked.
     */
    public boolean getHasSyncAllData() { return sp.getBoolean("has_sync_all_data_sp", false); }
    public void setHasSyncAllData(boolean value) { editor.putBoolean("has_sync_all_data_sp", value).apply(); }
    /**
     * "" until a sleep sync stores its date.
     */
    public String getLastSyncSleepDate() { return sp.getString("last_sync_sleep_date_sp", ""); }
    public void setLastSyncSleepDate(String value) { editor.putString("last_sync_sleep_date_sp", value).apply(); }
    public int getRealStepHour() { return sp.getInt("real_step_hour_sp", 0); }
    public void setRealStepHour(int value) { editor.putInt("real_step_hour_sp", value).apply(); }
    public String getOffLineRateCalendar() { return sp.getString("off_line_rate_calendar_sp", ""); }
    public void setOffLineRateCalendar(String value) { editor.putString("off_line_rate_calendar_sp", value).apply(); }
    public String getHVScreen() { return sp.getString("hv_screen_sp", ""); }
    public void setHVScreen(String value) { editor.putString("hv_screen_sp", value).apply(); }
    /**
     * 5 until another value is stored.
     */
    public int getOffScreenTime() { return sp.getInt("off_screen_time_sp", 5); }
    public void setOffScreenTime(int value) { editor.putInt("off_screen_time_sp", value).apply(); }
    /** The watch pages shown, one bit per page of BandInterfaceSetActivity's list; all shown by default. */
    public int getBandInterface() { return sp.getInt("band_interface_sp", 0xFFFF); }
    public void setBandInterface(int value) { editor.putInt("band_interface_sp", value).apply(); }
    /**
     * Music status and volume default to 0, the song name to "".
     */
    public int getControlBandMusicStatus() { return sp.getInt("control_band_music_status_sp", 0); }
    public void setControlBandMusicStatus(int value) { editor.putInt("control_band_music_status_sp", value).apply(); }
    public int getControlBandMusicVolume() { return sp.getInt("control_band_music_volume_sp", 0); }
    public void setControlBandMusicVolume(int value) { editor.putInt("control_band_music_volume_sp", value).apply(); }
    public String getMusicSongName() { return sp.getString("music_song_name_sp", ""); }
    public void setMusicSongName(String value) { editor.putString("music_song_name_sp", value).apply(); }
    /**
     * Two push-message display values, each 0 until stored.
     */
    public int getPushMessageDisplay1() { return sp.getInt("push_message_display1_sp", 0); }
    public void setPushMessageDisplay1(int value) { editor.putInt("push_message_display1_sp", value).apply(); }
    public int getPushMessageDisplay2() { return sp.getInt("push_message_display2_sp", 0); }
    public void setPushMessageDisplay2(int value) { editor.putInt("push_message_display2_sp", value).apply(); }
    /**
     * Three language values, each under its own key and 0 by default; setting one leaves the other
     * two as they were.
     */
    public int getBandLanguageType() { return sp.getInt("band_language_type_sp", 0); }
    public void setBandLanguageType(int value) { editor.putInt("band_language_type_sp", value).apply(); }
    public int getAppBandLanguageType() { return sp.getInt("app_band_language_type_sp", 0); }
    public void setAppBandLanguageType(int value) { editor.putInt("app_band_language_type_sp", value).apply(); }
    public int getAppBandLanguageTypeOnlyUseOnCommand() { return sp.getInt("app_band_language_type_only_use_on_command_sp", 0); }
    public void setAppBandLanguageTypeOnlyUseOnCommand(int value) { editor.putInt("app_band_language_type_only_use_on_command_sp", value).apply(); }
    /**
     * Five display values with one key each, all 0 by default.
     */
    public int getBandLanguageDisplay1() { return sp.getInt("band_language_display1_sp", 0); }
    public void setBandLanguageDisplay1(int value) { editor.putInt("band_language_display1_sp", value).apply(); }
    public int getBandLanguageDisplay2() { return sp.getInt("band_language_display2_sp", 0); }
    public void setBandLanguageDisplay2(int value) { editor.putInt("band_language_display2_sp", value).apply(); }
    public int getBandLanguageDisplay3() { return sp.getInt("band_language_display3_sp", 0); }
    public void setBandLanguageDisplay3(int value) { editor.putInt("band_language_display3_sp", value).apply(); }
    public int getBandLanguageDisplay4() { return sp.getInt("band_language_display4_sp", 0); }
    public void setBandLanguageDisplay4(int value) { editor.putInt("band_language_display4_sp", value).apply(); }
    public int getBandLanguageDisplay5() { return sp.getInt("band_language_display5_sp", 0); }
    public void setBandLanguageDisplay5(int value) { editor.putInt("band_language_display5_sp", value).apply(); }
    public void setIsFUNC_SAFE(boolean value) { editor.putBoolean("is_func_safe_sp", value).apply(); }
    /**
     * Both texts default to "" until stored.
     */
    public String getHomeSafeData() { return sp.getString("home_safe_data_sp", ""); }
    public void setHomeSafeData(String value) { editor.putString("home_safe_data_sp", value).apply(); }
    public String getHomeFunckJson() { return sp.getString("home_funck_json_sp", ""); }
    public void setHomeFunckJson(String value) { editor.putString("home_funck_json_sp", value).apply(); }
    /**
     * False until the choice is stored.
     */
    public boolean getAgreePrivacyPolicy() { return sp.getBoolean("agree_privacy_policy_sp", false); }
    public void setAgreePrivacyPolicy(boolean value) { editor.putBoolean("agree_privacy_policy_sp", value).apply(); }
    /**
     * True until setFirstOpenApp(false) is stored, so a new store reads true on its first read.
     */
    public boolean getFirstOpenApp() { return sp.getBoolean("first_open_app_sp", true); }
    public void setFirstOpenApp(boolean value) { editor.putBoolean("first_open_app_sp", value).apply(); }
    /**
     * Both service flags default to false.
     */
    public boolean getExitRestartService() { return sp.getBoolean("exit_restart_service_sp", false); }
    public void setExitRestartService(boolean value) { editor.putBoolean("exit_restart_service_sp", value).apply(); }
    public boolean getResidentNotification() { return sp.getBoolean("resident_notification_sp", false); }
    public void setResidentNotification(boolean value) { editor.putBoolean("resident_notification_sp", value).apply(); }
    /**
     * False until a denial is stored.
     */
    public boolean getRequestCallPermissionDenied() { return sp.getBoolean("request_call_permission_denied_sp", false); }
    public void setRequestCallPermissionDenied(boolean value) { editor.putBoolean("request_call_permission_denied_sp", value).apply(); }
    public void setAccountID(int value) { editor.putInt("account_id_sp", value).apply(); }
    /**
     * Open ID, token and web token are all "" until stored.
     */
    public String getOpenID() { return sp.getString("open_id_sp", ""); }
    public void setOpenID(String value) { editor.putString("open_id_sp", value).apply(); }
    public String getToken() { return sp.getString("token_sp", ""); }
    public void setToken(String value) { editor.putString("token_sp", value).apply(); }
    public void setUserkey(String value) { editor.putString("userkey_sp", value).apply(); }
    public void setWebToken(String value) { editor.putString("web_token_sp", value).apply(); }
    public String getWebToken() { return sp.getString("web_token_sp", ""); }
    /**
     * "" until an address is stored.
     */
    public String getLoginEmailAddress() { return sp.getString("login_email_address_sp", ""); }
    public void setLoginEmailAddress(String value) { editor.putString("login_email_address_sp", value).apply(); }
    public void setLoginEmailPassWord(String value) { editor.putString("login_email_pass_word_sp", value).apply(); }
    public void setLoginEmailCaptcha(String value) { editor.putString("login_email_captcha_sp", value).apply(); }
    public void setLastPassWord(String value) { editor.putString("last_pass_word_sp", value).apply(); }
    /**
     * False until set.
     */
    public boolean getUserIsChange() { return sp.getBoolean("user_is_change_sp", false); }
    public void setUserIsChange(boolean value) { editor.putBoolean("user_is_change_sp", value).apply(); }
    public String getTmallGenieID() { return sp.getString("tmall_genie_id_sp", ""); }
    public void setTmallGenieID(String value) { editor.putString("tmall_genie_id_sp", value).apply(); }
    public String getQrcodeUrl() { return sp.getString("qrcode_url_sp", ""); }
    public void setQrcodeUrl(String value) { editor.putString("qrcode_url_sp", value).apply(); }
    public String getUMIDStringSp() { return sp.getString("umid_string_sp_sp", ""); }
    public void setUMIDStringSp(String value) { editor.putString("umid_string_sp_sp", value).apply(); }
    /**
     * 0 until a bind status is stored.
     */
    public int getGoogleFitBindStatus() { return sp.getInt("google_fit_bind_status_sp", 0); }
    public void setGoogleFitBindStatus(int value) { editor.putInt("google_fit_bind_status_sp", value).apply(); }
    public int getPicTypeProfile() { return sp.getInt("pic_type_profile_sp", 0); }
    public void setPicTypeProfile(int value) { editor.putInt("pic_type_profile_sp", value).apply(); }
    /**
     * "" until set; getPersonageNicks2 below reads a separate key, personage_nicks2_sp.
     */
    public String getPersonageNicks() { return sp.getString("personage_nicks_sp", ""); }
    public void setPersonageNicks(String value) { editor.putString("personage_nicks_sp", value).apply(); }
    public String getPersonageNicks2() { return sp.getString("personage_nicks2_sp", ""); }
    public boolean getPersonageGender() { return sp.getBoolean("personage_gender_sp", true); }
    public void setPersonageGender(boolean value) { editor.putBoolean("personage_gender_sp", value).apply(); }
    /**
     * Default age 25 feeds the heart-rate defaults above: 220 - 25 = 195.
     */
    public int getPersonageAge() { return sp.getInt("personage_age_sp", 25); }
    public void setPersonageAge(int value) { editor.putInt("personage_age_sp", value).apply(); }
    /**
     * Default 1 until set.
     */
    public int getPersonageAgeMonth() { return sp.getInt("personage_age_month_sp", 1); }
    public void setPersonageAgeMonth(int value) { editor.putInt("personage_age_month_sp", value).apply(); }
    /**
     * Default 170 until set, and again after removePersonageHeight.
     */
    public int getPersonageHeight() { return sp.getInt("personage_height_sp", 170); }
    public void setPersonageHeight(int value) { editor.putInt("personage_height_sp", value).apply(); }
    /**
     * Default 60 until set, and again after removePersonageWeight.
     */
    public float getPersonageWeight() { return sp.getFloat("personage_weight_sp", 60f); }
    public void setPersonageWeight(float value) { editor.putFloat("personage_weight_sp", value).apply(); }
    /**
     * Default true, like isKmType, though the two unit choices have separate keys.
     */
    public boolean getKgOrPound() { return sp.getBoolean("kg_or_pound_sp", true); }
    public void setKgOrPound(boolean value) { editor.putBoolean("kg_or_pound_sp", value).apply(); }
    /**
     * Default true until set.
     */
    public boolean getTwentyHourSystem() { return sp.getBoolean("twenty_hour_system_sp", true); }
    public void setTwentyHourSystem(boolean value) { editor.putBoolean("twenty_hour_system_sp", value).apply(); }
    /**
     * 0 until a unit is stored.
     */
    public int getTemperatureUnitStatus() { return sp.getInt("temperature_unit_status_sp", 0); }
    public void setTemperatureUnitStatus(int value) { editor.putInt("temperature_unit_status_sp", value).apply(); }
    /**
     * Stored as text; getTodayStepsTargetInt parses it, turning the default "8000" into 8000.
     */
    public String getTodayStepsTarget() { return sp.getString("today_steps_target_sp", "8000"); }
    public void setTodayStepsTarget(String value) { editor.putString("today_steps_target_sp", value).apply(); }
    /**
     * Default 200 until set.
     */
    public int getTodayCaloriesTarget() { return sp.getInt("today_calories_target_sp", 200); }
    public void setTodayCaloriesTarget(int value) { editor.putInt("today_calories_target_sp", value).apply(); }
    /**
     * Default 30 until set.
     */
    public int getTodayExerciseTimeTarget() { return sp.getInt("today_exercise_time_target_sp", 30); }
    public void setTodayExerciseTimeTarget(int value) { editor.putInt("today_exercise_time_target_sp", value).apply(); }
    /**
     * Default 12 until set.
     */
    public int getTodayStandingTimeTarget() { return sp.getInt("today_standing_time_target_sp", 12); }
    public void setTodayStandingTimeTarget(int value) { editor.putInt("today_standing_time_target_sp", value).apply(); }
    /**
     * Default 5, an int, unlike getJuliTarget further down, which is a float.
     */
    public int getTodayDistanceTarget() { return sp.getInt("today_distance_target_sp", 5); }
    public void setTodayDistanceTarget(int value) { editor.putInt("today_distance_target_sp", value).apply(); }
    /**
     * Writes the key that getYcPedSteps reads, beside the float setters for distance and calories
     * above.
     */
    public void setYcPedSteps(int value) { editor.putInt("yc_ped_steps_sp", value).apply(); }
    public int getMoodPressureFatigueTestType() { return sp.getInt("mood_pressure_fatigue_test_type_sp", 0); }
    public void setMoodPressureFatigueTestType(int value) { editor.putInt("mood_pressure_fatigue_test_type_sp", value).apply(); }
    public void setType(int value) { editor.putInt("type_sp", value).apply(); }
    /**
     * Call, delay and end-call switches are all off until set.
     */
    public boolean getCallRemindSwitch() { return sp.getBoolean("call_remind_switch_sp", false); }
    public void setCallRemindSwitch(boolean value) { editor.putBoolean("call_remind_switch_sp", value).apply(); }
    public boolean getCallDelayRemindSwitch() { return sp.getBoolean("call_delay_remind_switch_sp", false); }
    public void setCallDelayRemindSwitch(boolean value) { editor.putBoolean("call_delay_remind_switch_sp", value).apply(); }
    /**
     * Default 3, while the delay switch beside it stays off until set.
     */
    public int getCallDelayRemindTime() { return sp.getInt("call_delay_remind_time_sp", 3); }
    public void setCallDelayRemindTime(int value) { editor.putInt("call_delay_remind_time_sp", value).apply(); }
    public boolean getEndCallSwitch() { return sp.getBoolean("end_call_switch_sp", false); }
    public void setEndCallSwitch(boolean value) { editor.putBoolean("end_call_switch_sp", value).apply(); }
    /**
     * SMS and app reminder switches are off until set.
     */
    public boolean getSmsRemindSwitch() { return sp.getBoolean("sms_remind_switch_sp", false); }
    public void setSmsRemindSwitch(boolean value) { editor.putBoolean("sms_remind_switch_sp", value).apply(); }
    public boolean getAppRemindSwitch() { return sp.getBoolean("app_remind_switch_sp", false); }
    public void setAppRemindSwitch(boolean value) { editor.putBoolean("app_remind_switch_sp", value).apply(); }
    /**
     * The three content texts default to "".
     */
    public String getQqContent() { return sp.getString("qq_content_sp", ""); }
    public void setQqContent(String value) { editor.putString("qq_content_sp", value).apply(); }
    public String getWechatContent() { return sp.getString("wechat_content_sp", ""); }
    public void setWechatContent(String value) { editor.putString("wechat_content_sp", value).apply(); }
    public String getOtherAppContent() { return sp.getString("other_app_content_sp", ""); }
    public void setOtherAppContent(String value) { editor.putString("other_app_content_sp", value).apply(); }
    /**
     * The per-app reminder switches from here on each have their own key and are off until set; a
     * new one needs its own key, getter and setter.
     */
    public boolean getQQRemindSwitch() { return sp.getBoolean("qq_remind_switch_sp", false); }
    public void setQQRemindSwitch(boolean value) { editor.putBoolean("qq_remind_switch_sp", value).apply(); }
    public boolean getWechatRemindSwitch() { return sp.getBoolean("wechat_remind_switch_sp", false); }
    public void setWechatRemindSwitch(boolean value) { editor.putBoolean("wechat_remind_switch_sp", value).apply(); }
    public boolean getFacebookRemindSwitch() { return sp.getBoolean("facebook_remind_switch_sp", false); }
    public void setFacebookRemindSwitch(boolean value) { editor.putBoolean("facebook_remind_switch_sp", value).apply(); }
    public boolean getFacebookMessengerRemindSwitch() { return sp.getBoolean("facebook_messenger_remind_switch_sp", false); }
    public void setFacebookMessengerRemindSwitch(boolean value) { editor.putBoolean("facebook_messenger_remind_switch_sp", value).apply(); }
    public boolean getTwitterRemindSwitch() { return sp.getBoolean("twitter_remind_switch_sp", false); }
    public void setTwitterRemindSwitch(boolean value) { editor.putBoolean("twitter_remind_switch_sp", value).apply(); }
    public boolean getWhatsappRemindSwitch() { return sp.getBoolean("whatsapp_remind_switch_sp", false); }
    public void setWhatsappRemindSwitch(boolean value) { editor.putBoolean("whatsapp_remind_switch_sp", value).apply(); }
    public boolean getInstagramRemindSwitch() { return sp.getBoolean("instagram_remind_switch_sp", false); }
    public void setInstagramRemindSwitch(boolean value) { editor.putBoolean("instagram_remind_switch_sp", value).apply(); }
    public boolean getLinkedinRemindSwitch() { return sp.getBoolean("linkedin_remind_switch_sp", false); }
    public void setLinkedinRemindSwitch(boolean value) { editor.putBoolean("linkedin_remind_switch_sp", value).apply(); }
    public boolean getSkypeRemindSwitch() { return sp.getBoolean("skype_remind_switch_sp", false); }
    public void setSkypeRemindSwitch(boolean value) { editor.putBoolean("skype_remind_switch_sp", value).apply(); }
    public boolean getLineRemindSwitch() { return sp.getBoolean("line_remind_switch_sp", false); }
    public void setLineRemindSwitch(boolean value) { editor.putBoolean("line_remind_switch_sp", value).apply(); }
    public boolean getKakaoTalkRemindSwitch() { return sp.getBoolean("kakao_talk_remind_switch_sp", false); }
    public void setKakaoTalkRemindSwitch(boolean value) { editor.putBoolean("kakao_talk_remind_switch_sp", value).apply(); }
    public boolean getViberRemindSwitch() { return sp.getBoolean("viber_remind_switch_sp", false); }
    public void setViberRemindSwitch(boolean value) { editor.putBoolean("viber_remind_switch_sp", value).apply(); }
    public boolean getVkontakteRemindSwitch() { return sp.getBoolean("vkontakte_remind_switch_sp", false); }
    public void setVkontakteRemindSwitch(boolean value) { editor.putBoolean("vkontakte_remind_switch_sp", value).apply(); }
    public boolean getSnapchatRemindSwitch() { return sp.getBoolean("snapchat_remind_switch_sp", false); }
    public void setSnapchatRemindSwitch(boolean value) { editor.putBoolean("snapchat_remind_switch_sp", value).apply(); }
    public boolean getGooglePlusRemindSwitch() { return sp.getBoolean("google_plus_remind_switch_sp", false); }
    public void setGooglePlusRemindSwitch(boolean value) { editor.putBoolean("google_plus_remind_switch_sp", value).apply(); }
    public boolean getGmailRemindSwitch() { return sp.getBoolean("gmail_remind_switch_sp", false); }
    public void setGmailRemindSwitch(boolean value) { editor.putBoolean("gmail_remind_switch_sp", value).apply(); }
    public boolean getFlickrRemindSwitch() { return sp.getBoolean("flickr_remind_switch_sp", false); }
    public void setFlickrRemindSwitch(boolean value) { editor.putBoolean("flickr_remind_switch_sp", value).apply(); }
    public boolean getTumblrRemindSwitch() { return sp.getBoolean("tumblr_remind_switch_sp", false); }
    public void setTumblrRemindSwitch(boolean value) { editor.putBoolean("tumblr_remind_switch_sp", value).apply(); }
    public boolean getPinterestRemindSwitch() { return sp.getBoolean("pinterest_remind_switch_sp", false); }
    public void setPinterestRemindSwitch(boolean value) { editor.putBoolean("pinterest_remind_switch_sp", value).apply(); }
    public boolean getYoutubeRemindSwitch() { return sp.getBoolean("youtube_remind_switch_sp", false); }
    public void setYoutubeRemindSwitch(boolean value) { editor.putBoolean("youtube_remind_switch_sp", value).apply(); }
    public boolean getHangoutsRemindSwitch() { return sp.getBoolean("hangouts_remind_switch_sp", false); }
    public void setHangoutsRemindSwitch(boolean value) { editor.putBoolean("hangouts_remind_switch_sp", value).apply(); }
    public boolean getTelegramRemindSwitch() { return sp.getBoolean("telegram_remind_switch_sp", false); }
    public void setTelegramRemindSwitch(boolean value) { editor.putBoolean("telegram_remind_switch_sp", value).apply(); }
    public boolean getImoRemindSwitch() { return sp.getBoolean("imo_remind_switch_sp", false); }
    public void setImoRemindSwitch(boolean value) { editor.putBoolean("imo_remind_switch_sp", value).apply(); }
    public boolean getTruecallerRemindSwitch() { return sp.getBoolean("truecaller_remind_switch_sp", false); }
    public void setTruecallerRemindSwitch(boolean value) { editor.putBoolean("truecaller_remind_switch_sp", value).apply(); }
    public boolean getPaytmRemindSwitch() { return sp.getBoolean("paytm_remind_switch_sp", false); }
    public void setPaytmRemindSwitch(boolean value) { editor.putBoolean("paytm_remind_switch_sp", value).apply(); }
    public boolean getZaloRemindSwitch() { return sp.getBoolean("zalo_remind_switch_sp", false); }
    public void setZaloRemindSwitch(boolean value) { editor.putBoolean("zalo_remind_switch_sp", value).apply(); }
    public boolean getMicrosoftTeamsRemindSwitch() { return sp.getBoolean("microsoft_teams_remind_switch_sp", false); }
    public void setMicrosoftTeamsRemindSwitch(boolean value) { editor.putBoolean("microsoft_teams_remind_switch_sp", value).apply(); }
    /**
     * Off until set.
     */
    public boolean getFindPhoneSwitch() { return sp.getBoolean("find_phone_switch_sp", false); }
    public void setFindPhoneSwitch(boolean value) { editor.putBoolean("find_phone_switch_sp", value).apply(); }
    /**
     * Both switches are off until set.
     */
    public boolean getRaiseHandBrightScreenSwitch() { return sp.getBoolean("raise_hand_bright_screen_switch_sp", false); }
    public void setRaiseHandBrightScreenSwitch(boolean value) { editor.putBoolean("raise_hand_bright_screen_switch_sp", value).apply(); }
    public boolean getWristDetectionSwitch() { return sp.getBoolean("wrist_detection_switch_sp", false); }
    public void setWristDetectionSwitch(boolean value) { editor.putBoolean("wrist_detection_switch_sp", value).apply(); }
    public boolean getHrSleepAssistSwitch() { return sp.getBoolean("hr_sleep_assist_switch_sp", false); }
    public void setHrSleepAssistSwitch(boolean value) { editor.putBoolean("hr_sleep_assist_switch_sp", value).apply(); }
    /**
     * The four do-not-disturb switches are off until set.
     */
    public boolean getDoNotDisturbTimeSwitch() { return sp.getBoolean("do_not_disturb_time_switch_sp", false); }
    public void setDoNotDisturbTimeSwitch(boolean value) { editor.putBoolean("do_not_disturb_time_switch_sp", value).apply(); }
    public boolean getDoNotDisturbMessageSwitch() { return sp.getBoolean("do_not_disturb_message_switch_sp", false); }
    public void setDoNotDisturbMessageSwitch(boolean value) { editor.putBoolean("do_not_disturb_message_switch_sp", value).apply(); }
    public boolean getDoNotDisturbMotorSwitch() { return sp.getBoolean("do_not_disturb_motor_switch_sp", false); }
    public void setDoNotDisturbMotorSwitch(boolean value) { editor.putBoolean("do_not_disturb_motor_switch_sp", value).apply(); }
    public boolean getDoNotDisturbScreenSwitch() { return sp.getBoolean("do_not_disturb_screen_switch_sp", false); }
    public void setDoNotDisturbScreenSwitch(boolean value) { editor.putBoolean("do_not_disturb_screen_switch_sp", value).apply(); }
    /**
     * The default window runs from 22:00 to 08:00, so with the defaults the from time is later
     * than the to time and the window crosses midnight.
     */
    public int getDoNotDisturbFromHour() { return sp.getInt("do_not_disturb_from_hour_sp", 22); }
    public void setDoNotDisturbFromHour(int value) { editor.putInt("do_not_disturb_from_hour_sp", value).apply(); }
    public int getDoNotDisturbFromMinute() { return sp.getInt("do_not_disturb_from_minute_sp", 0); }
    public void setDoNotDisturbFromMinute(int value) { editor.putInt("do_not_disturb_from_minute_sp", value).apply(); }
    public int getDoNotDisturbToHour() { return sp.getInt("do_not_disturb_to_hour_sp", 8); }
    public void setDoNotDisturbToHour(int value) { editor.putInt("do_not_disturb_to_hour_sp", value).apply(); }
    public int getDoNotDisturbToMinute() { return sp.getInt("do_not_disturb_to_minute_sp", 0); }
    public void setDoNotDisturbToMinute(int value) { editor.putInt("do_not_disturb_to_minute_sp", value).apply(); }
    /**
     * Off until set.
     */
    public boolean getSittingRemindSwitch() { return sp.getBoolean("sitting_remind_switch_sp", false); }
    public void setSittingRemindSwitch(boolean value) { editor.putBoolean("sitting_remind_switch_sp", value).apply(); }
    /**
     * Default 60, the same as the drink-water and wash-hands intervals.
     */
    public int getSittingRemindTime() { return sp.getInt("sitting_remind_time_sp", 60); }
    public void setSittingRemindTime(int value) { editor.putInt("sitting_remind_time_sp", value).apply(); }
    public boolean getLunchBreakSwitch() { return sp.getBoolean("lunch_break_switch_sp", false); }
    public void setLunchBreakSwitch(boolean value) { editor.putBoolean("lunch_break_switch_sp", value).apply(); }
    /**
     * Default window 9:00 to 18:00, with a lunch break of 12:00 to 14:00 below; drink water and
     * wash hands use the same defaults under their own keys.
     */
    public int getSitReminderFromHour() { return sp.getInt("sit_reminder_from_hour_sp", 9); }
    public void setSitReminderFromHour(int value) { editor.putInt("sit_reminder_from_hour_sp", value).apply(); }
    public int getSitReminderFromMinute() { return sp.getInt("sit_reminder_from_minute_sp", 0); }
    public void setSitReminderFromMinute(int value) { editor.putInt("sit_reminder_from_minute_sp", value).apply(); }
    public int getSitReminderToHour() { return sp.getInt("sit_reminder_to_hour_sp", 18); }
    public void setSitReminderToHour(int value) { editor.putInt("sit_reminder_to_hour_sp", value).apply(); }
    public int getSitReminderToMinute() { return sp.getInt("sit_reminder_to_minute_sp", 0); }
    public void setSitReminderToMinute(int value) { editor.putInt("sit_reminder_to_minute_sp", value).apply(); }
    /**
     * The lunch break defaults to 12:00 to 14:00, inside the default window.
     */
    public int getSitReminderLunchBreakFromHour() { return sp.getInt("sit_reminder_lunch_break_from_hour_sp", 12); }
    public void setSitReminderLunchBreakFromHour(int value) { editor.putInt("sit_reminder_lunch_break_from_hour_sp", value).apply(); }
    public int getSitReminderLunchBreakFromMinute() { return sp.getInt("sit_reminder_lunch_break_from_minute_sp", 0); }
    public void setSitReminderLunchBreakFromMinute(int value) { editor.putInt("sit_reminder_lunch_break_from_minute_sp", value).apply(); }
    public int getSitReminderLunchBreakToHour() { return sp.getInt("sit_reminder_lunch_break_to_hour_sp", 14); }
    public void setSitReminderLunchBreakToHour(int value) { editor.putInt("sit_reminder_lunch_break_to_hour_sp", value).apply(); }
    public int getSitReminderLunchBreakToMinute() { return sp.getInt("sit_reminder_lunch_break_to_minute_sp", 0); }
    public void setSitReminderLunchBreakToMinute(int value) { editor.putInt("sit_reminder_lunch_break_to_minute_sp", value).apply(); }
    /**
     * Off until set; the interval beside it defaults to 60.
     */
    public boolean getDrinkWaterRemindSwitch() { return sp.getBoolean("drink_water_remind_switch_sp", false); }
    public void setDrinkWaterRemindSwitch(boolean value) { editor.putBoolean("drink_water_remind_switch_sp", value).apply(); }
    public int getDrinkWaterRemindTime() { return sp.getInt("drink_water_remind_time_sp", 60); }
    public void setDrinkWaterRemindTime(int value) { editor.putInt("drink_water_remind_time_sp", value).apply(); }
    public boolean getDrinkWaterRemindLunchBreakSwitch() { return sp.getBoolean("drink_water_remind_lunch_break_switch_sp", false); }
    public void setDrinkWaterRemindLunchBreakSwitch(boolean value) { editor.putBoolean("drink_water_remind_lunch_break_switch_sp", value).apply(); }
    /**
     * Same default window, 9:00 to 18:00, as the sitting reminder, under keys of its own.
     */
    public int getDrinkWaterReminderFromHour() { return sp.getInt("drink_water_reminder_from_hour_sp", 9); }
    public void setDrinkWaterReminderFromHour(int value) { editor.putInt("drink_water_reminder_from_hour_sp", value).apply(); }
    public int getDrinkWaterReminderFromMinute() { return sp.getInt("drink_water_reminder_from_minute_sp", 0); }
    public void setDrinkWaterReminderFromMinute(int value) { editor.putInt("drink_water_reminder_from_minute_sp", value).apply(); }
    public int getDrinkWaterReminderToHour() { return sp.getInt("drink_water_reminder_to_hour_sp", 18); }
    public void setDrinkWaterReminderToHour(int value) { editor.putInt("drink_water_reminder_to_hour_sp", value).apply(); }
    public int getDrinkWaterReminderToMinute() { return sp.getInt("drink_water_reminder_to_minute_sp", 0); }
    public void setDrinkWaterReminderToMinute(int value) { editor.putInt("drink_water_reminder_to_minute_sp", value).apply(); }
    public int getDrinkWaterReminderLunchBreakFromHour() { return sp.getInt("drink_water_reminder_lunch_break_from_hour_sp", 12); }
    public void setDrinkWaterReminderLunchBreakFromHour(int value) { editor.putInt("drink_water_reminder_lunch_break_from_hour_sp", value).apply(); }
    public int getDrinkWaterReminderLunchBreakFromMinute() { return sp.getInt("drink_water_reminder_lunch_break_from_minute_sp", 0); }
    public void setDrinkWaterReminderLunchBreakFromMinute(int value) { editor.putInt("drink_water_reminder_lunch_break_from_minute_sp", value).apply(); }
    public int getDrinkWaterReminderLunchBreakToHour() { return sp.getInt("drink_water_reminder_lunch_break_to_hour_sp", 14); }
    public void setDrinkWaterReminderLunchBreakToHour(int value) { editor.putInt("drink_water_reminder_lunch_break_to_hour_sp", value).apply(); }
    public int getDrinkWaterReminderLunchBreakToMinute() { return sp.getInt("drink_water_reminder_lunch_break_to_minute_sp", 0); }
    public void setDrinkWaterReminderLunchBreakToMinute(int value) { editor.putInt("drink_water_reminder_lunch_break_to_minute_sp", value).apply(); }
    /**
     * Off until set; the interval beside it defaults to 60.
     */
    public boolean getWashHandsRemindSwitch() { return sp.getBoolean("wash_hands_remind_switch_sp", false); }
    public void setWashHandsRemindSwitch(boolean value) { editor.putBoolean("wash_hands_remind_switch_sp", value).apply(); }
    public int getWashHandsRemindTime() { return sp.getInt("wash_hands_remind_time_sp", 60); }
    public void setWashHandsRemindTime(int value) { editor.putInt("wash_hands_remind_time_sp", value).apply(); }
    public boolean getWashHandsRemindLunchBreakSwitch() { return sp.getBoolean("wash_hands_remind_lunch_break_switch_sp", false); }
    public void setWashHandsRemindLunchBreakSwitch(boolean value) { editor.putBoolean("wash_hands_remind_lunch_break_switch_sp", value).apply(); }
    /**
     * Same default window, 9:00 to 18:00, as the sitting and drink-water reminders.
     */
    public int getWashHandsReminderFromHour() { return sp.getInt("wash_hands_reminder_from_hour_sp", 9); }
    public void setWashHandsReminderFromHour(int value) { editor.putInt("wash_hands_reminder_from_hour_sp", value).apply(); }
    public int getWashHandsReminderFromMinute() { return sp.getInt("wash_hands_reminder_from_minute_sp", 0); }
    public void setWashHandsReminderFromMinute(int value) { editor.putInt("wash_hands_reminder_from_minute_sp", value).apply(); }
    public int getWashHandsReminderToHour() { return sp.getInt("wash_hands_reminder_to_hour_sp", 18); }
    public void setWashHandsReminderToHour(int value) { editor.putInt("wash_hands_reminder_to_hour_sp", value).apply(); }
    public int getWashHandsReminderToMinute() { return sp.getInt("wash_hands_reminder_to_minute_sp", 0); }
    public void setWashHandsReminderToMinute(int value) { editor.putInt("wash_hands_reminder_to_minute_sp", value).apply(); }
    /**
     * The method name and the key differ: this reads rate_24_hour_test_switch_sp, and the key has
     * to stay as written.
     */
    public boolean getRate24HourSwitch() { return sp.getBoolean("rate_24_hour_test_switch_sp", false); }
    public void setRate24HourSwitch(boolean value) { editor.putBoolean("rate_24_hour_test_switch_sp", value).apply(); }
    /**
     * rate24_hight_switch_sp has no underscore after rate, unlike rate_24_hight_value_sp that
     * getRate24HightValue reads; the two are separate keys.
     */
    public boolean getRate24HightSwitch() { return sp.getBoolean("rate24_hight_switch_sp", false); }
    public void setRate24HightSwitch(boolean value) { editor.putBoolean("rate24_hight_switch_sp", value).apply(); }
    public boolean getRate24LowestSwitch() { return sp.getBoolean("rate24_lowest_switch_sp", false); }
    public void setRate24LowestSwitch(boolean value) { editor.putBoolean("rate24_lowest_switch_sp", value).apply(); }
    /**
     * Default 50 until set.
     */
    public int getRate24LowestValue() { return sp.getInt("rate24_lowest_value_sp", 50); }
    public void setRate24LowestValue(int value) { editor.putInt("rate24_lowest_value_sp", value).apply(); }
    /**
     * Highest-rate switch off and value 120 until set.
     */
    public boolean getHighestRateSwitch() { return sp.getBoolean("highest_rate_switch_sp", false); }
    public void setHighestRateSwitch(boolean value) { editor.putBoolean("highest_rate_switch_sp", value).apply(); }
    public int getHighestRateValue() { return sp.getInt("highest_rate_value_sp", 120); }
    public void setHighestRateValue(int value) { editor.putInt("highest_rate_value_sp", value).apply(); }
    /**
     * Lowest-rate switch off and value 50 until set.
     */
    public boolean getLowestRateSwitch() { return sp.getBoolean("lowest_rate_switch_sp", false); }
    public void setLowestRateSwitch(boolean value) { editor.putBoolean("lowest_rate_switch_sp", value).apply(); }
    public int getLowestRateValue() { return sp.getInt("lowest_rate_value_sp", 50); }
    public void setLowestRateValue(int value) { editor.putInt("lowest_rate_value_sp", value).apply(); }
    public boolean getTimedTestRateSwitch() { return sp.getBoolean("timed_test_rate_switch_sp", false); }
    public void setTimedTestRateSwitch(boolean value) { editor.putBoolean("timed_test_rate_switch_sp", value).apply(); }
    /**
     * Default 1 until set.
     */
    public int getTimedTestRateValue() { return sp.getInt("timed_test_rate_value_sp", 1); }
    public void setTimedTestRateValue(int value) { editor.putInt("timed_test_rate_value_sp", value).apply(); }
    /**
     * Off and 0 until set.
     */
    public boolean getDynamicRateSwith() { return sp.getBoolean("dynamic_rate_swith_sp", false); }
    public void setDynamicRateSwith(boolean value) { editor.putBoolean("dynamic_rate_swith_sp", value).apply(); }
    public int getDynamicRateValues() { return sp.getInt("dynamic_rate_values_sp", 0); }
    public void setDynamicRateValues(int value) { editor.putInt("dynamic_rate_values_sp", value).apply(); }
    /**
     * Off until set.
     */
    public boolean getDailyHeartAlarm() { return sp.getBoolean("daily_heart_alarm_sp", false); }
    public void setDailyHeartAlarm(boolean value) { editor.putBoolean("daily_heart_alarm_sp", value).apply(); }
    /**
     * The three 24-hour values default to 0 until stored.
     */
    public int get24HRAverageValue() { return sp.getInt("24_hr_average_value_sp", 0); }
    public void set24HRAverageValue(int value) { editor.putInt("24_hr_average_value_sp", value).apply(); }
    public int get24HRMaxValue() { return sp.getInt("24_hr_max_value_sp", 0); }
    public void set24HRMaxValue(int value) { editor.putInt("24_hr_max_value_sp", value).apply(); }
    public int get24HRMinValue() { return sp.getInt("24_hr_min_value_sp", 0); }
    public void set24HRMinValue(int value) { editor.putInt("24_hr_min_value_sp", value).apply(); }
    /**
     * Off until set.
     */
    public boolean getOxygenAutoSwitch() { return sp.getBoolean("oxygen_auto_switch_sp", false); }
    public void setOxygenAutoSwitch(boolean value) { editor.putBoolean("oxygen_auto_switch_sp", value).apply(); }
    /**
     * Interval default 60; the start and end below default to 480 and 1320, the same defaults as
     * temperature and mood under their own keys.
     */
    public int getOxygenAutoInterval() { return sp.getInt("oxygen_auto_interval_sp", 60); }
    public void setOxygenAutoInterval(int value) { editor.putInt("oxygen_auto_interval_sp", value).apply(); }
    public boolean getOxygenTimePeriodSwitch() { return sp.getBoolean("oxygen_time_period_switch_sp", false); }
    public void setOxygenTimePeriodSwitch(boolean value) { editor.putBoolean("oxygen_time_period_switch_sp", value).apply(); }
    public int getOxygenAutoStartTime() { return sp.getInt("oxygen_auto_start_time_sp", 480); }
    public void setOxygenAutoStartTime(int value) { editor.putInt("oxygen_auto_start_time_sp", value).apply(); }
    public int getOxygenAutoEndTime() { return sp.getInt("oxygen_auto_end_time_sp", 1320); }
    public void setOxygenAutoEndTime(int value) { editor.putInt("oxygen_auto_end_time_sp", value).apply(); }
    /**
     * Off until set.
     */
    public boolean getTemperatureAutoSwitch() { return sp.getBoolean("temperature_auto_switch_sp", false); }
    public void setTemperatureAutoSwitch(boolean value) { editor.putBoolean("temperature_auto_switch_sp", value).apply(); }
    /**
     * Interval default 60, as for oxygen.
     */
    public int getTemperatureAutoInterval() { return sp.getInt("temperature_auto_interval_sp", 60); }
    public void setTemperatureAutoInterval(int value) { editor.putInt("temperature_auto_interval_sp", value).apply(); }
    public boolean getTemperatureTimePeriodSwitch() { return sp.getBoolean("temperature_time_period_switch_sp", false); }
    public void setTemperatureTimePeriodSwitch(boolean value) { editor.putBoolean("temperature_time_period_switch_sp", value).apply(); }
    public int getTemperatureAutoStartTime() { return sp.getInt("temperature_auto_start_time_sp", 480); }
    public void setTemperatureAutoStartTime(int value) { editor.putInt("temperature_auto_start_time_sp", value).apply(); }
    public int getTemperatureAutoEndTime() { return sp.getInt("temperature_auto_end_time_sp", 1320); }
    public void setTemperatureAutoEndTime(int value) { editor.putInt("temperature_auto_end_time_sp", value).apply(); }
    public boolean getTemperatureHighAlarmSwitch() { return sp.getBoolean("temperature_high_alarm_switch_sp", false); }
    public void setTemperatureHighAlarmSwitch(boolean value) { editor.putBoolean("temperature_high_alarm_switch_sp", value).apply(); }
    /**
     * Default 37.3, kept as a float.
     */
    public float getTemperatureHighAlarm() { return sp.getFloat("temperature_high_alarm_sp", 37.3f); }
    public void setTemperatureHighAlarm(float value) { editor.putFloat("temperature_high_alarm_sp", value).apply(); }
    /**
     * Off until set; start and end default to 480 and 1320.
     */
    public boolean getMoodAutoSwitch() { return sp.getBoolean("mood_auto_switch_sp", false); }
    public void setMoodAutoSwitch(boolean value) { editor.putBoolean("mood_auto_switch_sp", value).apply(); }
    public boolean getMoodTimePeriodSwitch() { return sp.getBoolean("mood_time_period_switch_sp", false); }
    public void setMoodTimePeriodSwitch(boolean value) { editor.putBoolean("mood_time_period_switch_sp", value).apply(); }
    public int getMoodAutoStartTime() { return sp.getInt("mood_auto_start_time_sp", 480); }
    public void setMoodAutoStartTime(int value) { editor.putInt("mood_auto_start_time_sp", value).apply(); }
    public int getMoodAutoEndTime() { return sp.getInt("mood_auto_end_time_sp", 1320); }
    public void setMoodAutoEndTime(int value) { editor.putInt("mood_auto_end_time_sp", value).apply(); }
    /**
     * Gain and speed types default to 0 until set.
     */
    public int getEcgGainType() { return sp.getInt("ecg_gain_type_sp", 0); }
    public void setEcgGainType(int value) { editor.putInt("ecg_gain_type_sp", value).apply(); }
    public int getEcgSpeedType() { return sp.getInt("ecg_speed_type_sp", 0); }
    public void setEcgSpeedType(int value) { editor.putInt("ecg_speed_type_sp", value).apply(); }
    /**
     * Off until set.
     */
    public boolean getPhysiologicalSwitch() { return sp.getBoolean("physiological_switch_sp", false); }
    public void setPhysiologicalSwitch(boolean value) { editor.putBoolean("physiological_switch_sp", value).apply(); }
    /**
     * True until setFirstOpenPhysiological(false) is stored.
     */
    public boolean getFirstOpenPhysiological() { return sp.getBoolean("first_open_physiological_sp", true); }
    public void setFirstOpenPhysiological(boolean value) { editor.putBoolean("first_open_physiological_sp", value).apply(); }
    public boolean getShowPhysiological() { return sp.getBoolean("show_physiological_sp", false); }
    public void setShowPhysiological(boolean value) { editor.putBoolean("show_physiological_sp", value).apply(); }
    /**
     * Duration and period are stored as text, "5" and "28" by default, so callers parse them.
     */
    public String getMenstruationDuration() { return sp.getString("menstruation_duration_sp", "5"); }
    public void setMenstruationDuration(String value) { editor.putString("menstruation_duration_sp", value).apply(); }
    public String getMenstruationPeriod() { return sp.getString("menstruation_period_sp", "28"); }
    public void setMenstruationPeriod(String value) { editor.putString("menstruation_period_sp", value).apply(); }
    /**
     * Both flags are false until set.
     */
    public boolean getBpHasCalibrate() { return sp.getBoolean("bp_has_calibrate_sp", false); }
    public void setBpHasCalibrate(boolean value) { editor.putBoolean("bp_has_calibrate_sp", value).apply(); }
    public boolean getBpHasSetPersonalInfo() { return sp.getBoolean("bp_has_set_personal_info_sp", false); }
    public void setBpHasSetPersonalInfo(boolean value) { editor.putBoolean("bp_has_set_personal_info_sp", value).apply(); }
    /**
     * CO and PID are "" until stored.
     */
    public String getBpCalibrateCO() { return sp.getString("bp_calibrate_co_sp", ""); }
    public void setBpCalibrateCO(String value) { editor.putString("bp_calibrate_co_sp", value).apply(); }
    public String getBpCalibratePID() { return sp.getString("bp_calibrate_pid_sp", ""); }
    public void setBpCalibratePID(String value) { editor.putString("bp_calibrate_pid_sp", value).apply(); }
    /**
     * Start and end times are longs, 0 until stored.
     */
    public long getBpCalibrateStartTime() { return sp.getLong("bp_calibrate_start_time_sp", 0L); }
    public void setBpCalibrateStartTime(long value) { editor.putLong("bp_calibrate_start_time_sp", value).apply(); }
    public long getBpCalibrateEndTime() { return sp.getLong("bp_calibrate_end_time_sp", 0L); }
    public void setBpCalibrateEndTime(long value) { editor.putLong("bp_calibrate_end_time_sp", value).apply(); }
    /**
     * "" until stored.
     */
    public String getBpCalibrateToken() { return sp.getString("bp_calibrate_token_sp", ""); }
    public void setBpCalibrateToken(String value) { editor.putString("bp_calibrate_token_sp", value).apply(); }
    /**
     * 0 until an expiry time is stored.
     */
    public long getBpCalibrateTokenExpiryTime() { return sp.getLong("bp_calibrate_token_expiry_time_sp", 0L); }
    public void setBpCalibrateTokenExpiryTime(long value) { editor.putLong("bp_calibrate_token_expiry_time_sp", value).apply(); }
    /**
     * Both flags are false until set.
     */
    public boolean getCSBPHypertension() { return sp.getBoolean("csbp_hypertension_sp", false); }
    public void setCSBPHypertension(boolean value) { editor.putBoolean("csbp_hypertension_sp", value).apply(); }
    public boolean getCSBPTakeMedicine() { return sp.getBoolean("csbp_take_medicine_sp", false); }
    public void setCSBPTakeMedicine(boolean value) { editor.putBoolean("csbp_take_medicine_sp", value).apply(); }
    /**
     * 0 until set.
     */
    public int getCSBPDataSource() { return sp.getInt("csbp_data_source_sp", 0); }
    public void setCSBPDataSource(int value) { editor.putInt("csbp_data_source_sp", value).apply(); }
    /**
     * True until set, like the other BoBao flags here.
     */
    public boolean getEnableBoBao() { return sp.getBoolean("enable_bo_bao_sp", true); }
    public void setEnableBoBao(boolean value) { editor.putBoolean("enable_bo_bao_sp", value).apply(); }
    public boolean getEnableBoBaoJuli() { return sp.getBoolean("enable_bo_bao_juli_sp", true); }
    public void setEnableBoBaoJuli(boolean value) { editor.putBoolean("enable_bo_bao_juli_sp", value).apply(); }
    /**
     * Writes the key that getEnableShichang reads above.
     */
    public void setEnableBoBaoShichang(boolean value) { editor.putBoolean("enable_bo_bao_shichang_sp", value).apply(); }
    public boolean getEnableBoBaoAvgPeisu() { return sp.getBoolean("enable_bo_bao_avg_peisu_sp", true); }
    public void setEnableBoBaoAvgPeisu(boolean value) { editor.putBoolean("enable_bo_bao_avg_peisu_sp", value).apply(); }
    public boolean getEnableBoBaoHeart() { return sp.getBoolean("enable_bo_bao_heart_sp", true); }
    public void setEnableBoBaoHeart(boolean value) { editor.putBoolean("enable_bo_bao_heart_sp", value).apply(); }
    /**
     * 0 until set.
     */
    public int getBoBaoType() { return sp.getInt("bo_bao_type_sp", 0); }
    public void setBoBaoType(int value) { editor.putInt("bo_bao_type_sp", value).apply(); }
    /**
     * Distance value default 1, duration value default 5.
     */
    public int getBoBaoDistanceValue() { return sp.getInt("bo_bao_distance_value_sp", 1); }
    public void setBoBaoDistanceValue(int value) { editor.putInt("bo_bao_distance_value_sp", value).apply(); }
    public int getBoBaoDurationValue() { return sp.getInt("bo_bao_duration_value_sp", 5); }
    public void setBoBaoDurationValue(int value) { editor.putInt("bo_bao_duration_value_sp", value).apply(); }
    /**
     * Writes the key that enableHeartYujing reads above.
     */
    public void setEnableHeartYuJing(boolean value) { editor.putBoolean("enable_heart_yu_jing_sp", value).apply(); }
    /**
     * Default 150 until set.
     */
    public int getHeartYuJingValue() { return sp.getInt("heart_yu_jing_value_sp", 150); }
    public void setHeartYuJingValue(int value) { editor.putInt("heart_yu_jing_value_sp", value).apply(); }
    /**
     * Kept as a float, 5 by default, while the time target, 1800, and the calorie target, 300, are
     * ints.
     */
    public float getJuliTarget() { return sp.getFloat("juli_target_sp", 5f); }
    public void setJuliTarget(float value) { editor.putFloat("juli_target_sp", value).apply(); }
    public int getShichangTarget() { return sp.getInt("shichang_target_sp", 1800); }
    public void setShichangTarget(int value) { editor.putInt("shichang_target_sp", value).apply(); }
    public int getCaloTarget() { return sp.getInt("calo_target_sp", 300); }
    public void setCaloTarget(int value) { editor.putInt("calo_target_sp", value).apply(); }
    /**
     * Off until set; the type defaults to 0 and the interval to 1.
     */
    public boolean getMultipleSportsModesSwitch() { return sp.getBoolean("multiple_sports_modes_switch_sp", false); }
    public void setMultipleSportsModesSwitch(boolean value) { editor.putBoolean("multiple_sports_modes_switch_sp", value).apply(); }
    public int getMultipleSportsModesType() { return sp.getInt("multiple_sports_modes_type_sp", 0); }
    public void setMultipleSportsModesType(int value) { editor.putInt("multiple_sports_modes_type_sp", value).apply(); }
    public int getMultipleSportsModesInterval() { return sp.getInt("multiple_sports_modes_interval_sp", 1); }
    public void setMultipleSportsModesInterval(int value) { editor.putInt("multiple_sports_modes_interval_sp", value).apply(); }
    /**
     * 0 until set.
     */
    public int getHRHSportsModesType() { return sp.getInt("hrh_sports_modes_type_sp", 0); }
    public void setHRHSportsModesType(int value) { editor.putInt("hrh_sports_modes_type_sp", value).apply(); }
    public void setMovementDatafaFirst(boolean value) { editor.putBoolean("movement_datafa_first_sp", value).apply(); }
    /**
     * Default at most 4 sports shown and, below, at least 1.
     */
    public int getSportManagementShowMaxSports() { return sp.getInt("sport_management_show_max_sports_sp", 4); }
    public void setSportManagementShowMaxSports(int value) { editor.putInt("sport_management_show_max_sports_sp", value).apply(); }
    public int getSportManagementShowMinSports() { return sp.getInt("sport_management_show_min_sports_sp", 1); }
    public void setSportManagementShowMinSports(int value) { editor.putInt("sport_management_show_min_sports_sp", value).apply(); }
    /**
     * Falls back only when the key is missing, unlike getSelectedSport, so an empty stored string
     * is returned as it is; both use DEFAULT_SELECTED_SPORTS.
     */
    public String getSportManagementSelectedSports() { return sp.getString("sport_management_selected_sports_sp", DEFAULT_SELECTED_SPORTS); }
    public void setSportManagementSelectedSports(String value) { editor.putString("sport_management_selected_sports_sp", value).apply(); }
    /**
     * Writes sup_sport_sp, a key separate from the one getSportManagementSupLists reads.
     */
    public void setSupSport(String value) { editor.putString("sup_sport_sp", value).apply(); }
    /**
     * "" until a list is stored.
     */
    public String getLocalWatchList() { return sp.getString("local_watch_list_sp", ""); }
    public void setLocalWatchList(String value) { editor.putString("local_watch_list_sp", value).apply(); }
    /**
     * "" until set.
     */
    public String getBackgroudCustom() { return sp.getString("backgroud_custom_sp", ""); }
    public void setBackgroudCustom(String value) { editor.putString("backgroud_custom_sp", value).apply(); }
    /**
     * Same key as getWeatherLastCity2 above, with "" as the default; setWeatherLastCity writes the
     * value both read.
     */
    public String getWeatherLastCity() { return sp.getString("weather_last_city_sp", ""); }
    public void setWeatherLastCity(String value) { editor.putString("weather_last_city_sp", value).apply(); }
    /**
     * False until set; the country code beside it is "" until set.
     */
    public boolean getWeatherLastCountryChina() { return sp.getBoolean("weather_last_country_china_sp", false); }
    public void setWeatherLastCountryChina(boolean value) { editor.putBoolean("weather_last_country_china_sp", value).apply(); }
    public String getWeatherLastCountryCode() { return sp.getString("weather_last_country_code_sp", ""); }
    public void setWeatherLastCountryCode(String value) { editor.putString("weather_last_country_code_sp", value).apply(); }
    /**
     * Writes the key that getWeatherLastLeaderCity above reads.
     */
    public void setWeatherLastLeaderCity(String value) { editor.putString("weather_last_leader_city_sp", value).apply(); }
    /**
     * 0 until an update time is stored.
     */
    public long getWeatherUpdateTime() { return sp.getLong("weather_update_time_sp", 0L); }
    public void setWeatherUpdateTime(long value) { editor.putLong("weather_update_time_sp", value).apply(); }
    /**
     * "" until set.
     */
    public String getUploadPhoneInfo() { return sp.getString("upload_phone_info_sp", ""); }
    public void setUploadPhoneInfo(String value) { editor.putString("upload_phone_info_sp", value).apply(); }
    /**
     * Upload marks come in pairs, a data string and a date string per kind, each "" until set.
     */
    public String getUploadStepData() { return sp.getString("upload_step_data_sp", ""); }
    public void setUploadStepData(String value) { editor.putString("upload_step_data_sp", value).apply(); }
    /**
     * An empty mark is shorter than 8 characters, so when passed as lastUploadDate to
     * CalendarUtil.filterDate it lets every day through.
     */
    public String getUploadStepDate() { return sp.getString("upload_step_date_sp", ""); }
    public void setUploadStepDate(String value) { editor.putString("upload_step_date_sp", value).apply(); }
    /**
     * Reads upload_walk_step_date_sp, a key separate from upload_step_date_sp.
     */
    public String getUploadWalkStepDate() { return sp.getString("upload_walk_step_date_sp", ""); }
    public String getUploadRunStepData() { return sp.getString("upload_run_step_data_sp", ""); }
    public void setUploadRunStepData(String value) { editor.putString("upload_run_step_data_sp", value).apply(); }
    /**
     * "" until set; as with the step date, an empty mark lets every day through
     * CalendarUtil.filterDate.
     */
    public String getUploadRunStepDate() { return sp.getString("upload_run_step_date_sp", ""); }
    public void setUploadRunStepDate(String value) { editor.putString("upload_run_step_date_sp", value).apply(); }
    public String getUploadSleepData() { return sp.getString("upload_sleep_data_sp", ""); }
    public void setUploadSleepData(String value) { editor.putString("upload_sleep_data_sp", value).apply(); }
    /**
     * "" until set.
     */
    public String getUploadSleepDate() { return sp.getString("upload_sleep_date_sp", ""); }
    public void setUploadSleepDate(String value) { editor.putString("upload_sleep_date_sp", value).apply(); }
    public String getUploadRateData() { return sp.getString("upload_rate_data_sp", ""); }
    public void setUploadRateData(String value) { editor.putString("upload_rate_data_sp", value).apply(); }
    public void setUploadRateDate(String value) { editor.putString("upload_rate_date_sp", value).apply(); }
    /**
     * "" until set; its setter stands just above it.
     */
    public String getUploadRateDate() { return sp.getString("upload_rate_date_sp", ""); }
    public String getUploadBloodPressureData() { return sp.getString("upload_blood_pressure_data_sp", ""); }
    public void setUploadBloodPressureData(String value) { editor.putString("upload_blood_pressure_data_sp", value).apply(); }
    /**
     * "" until set.
     */
    public String getUploadBloodPressureDate() { return sp.getString("upload_blood_pressure_date_sp", ""); }
    public void setUploadBloodPressureDate(String value) { editor.putString("upload_blood_pressure_date_sp", value).apply(); }
    public String getUploadMoodData() { return sp.getString("upload_mood_data_sp", ""); }
    public void setUploadMoodData(String value) { editor.putString("upload_mood_data_sp", value).apply(); }
    public void setUploadMoodDate(String value) { editor.putString("upload_mood_date_sp", value).apply(); }
    /**
     * "" until set; its setter stands just above it.
     */
    public String getUploadMoodDate() { return sp.getString("upload_mood_date_sp", ""); }
    public String getUploadOxygenData() { return sp.getString("upload_oxygen_data_sp", ""); }
    public void setUploadOxygenData(String value) { editor.putString("upload_oxygen_data_sp", value).apply(); }
    /**
     * "" until set.
     */
    public String getUploadOxygenDate() { return sp.getString("upload_oxygen_date_sp", ""); }
    public void setUploadOxygenDate(String value) { editor.putString("upload_oxygen_date_sp", value).apply(); }
    public String getUploadRideData() { return sp.getString("upload_ride_data_sp", ""); }
    public void setUploadRideData(String value) { editor.putString("upload_ride_data_sp", value).apply(); }
    /**
     * "" until set.
     */
    public String getUploadRideDate() { return sp.getString("upload_ride_date_sp", ""); }
    public void setUploadRideDate(String value) { editor.putString("upload_ride_date_sp", value).apply(); }
    public String getUploadSkipData() { return sp.getString("upload_skip_data_sp", ""); }
    public void setUploadSkipData(String value) { editor.putString("upload_skip_data_sp", value).apply(); }
    /**
     * "" until set.
     */
    public String getUploadSkipDate() { return sp.getString("upload_skip_date_sp", ""); }
    public void setUploadSkipDate(String value) { editor.putString("upload_skip_date_sp", value).apply(); }
    public String getUploadMultipleSportsData() { return sp.getString("upload_multiple_sports_data_sp", ""); }
    public void setUploadMultipleSportsData(String value) { editor.putString("upload_multiple_sports_data_sp", value).apply(); }
    /**
     * "" until set.
     */
    public String getUploadMultipleSportsDate() { return sp.getString("upload_multiple_sports_date_sp", ""); }
    public void setUploadMultipleSportsDate(String value) { editor.putString("upload_multiple_sports_date_sp", value).apply(); }
    public String getUploadTrackData() { return sp.getString("upload_track_data_sp", ""); }
    public void setUploadTrackData(String value) { editor.putString("upload_track_data_sp", value).apply(); }
    /**
     * "" until set.
     */
    public String getUploadTrackDate() { return sp.getString("upload_track_date_sp", ""); }
    public void setUploadTrackDate(String value) { editor.putString("upload_track_date_sp", value).apply(); }
    /**
     * Three ball slots, each with its own data key and date key, all "" until set.
     */
    public String getUploadBallData1() { return sp.getString("upload_ball_data1_sp", ""); }
    public void setUploadBallData1(String value) { editor.putString("upload_ball_data1_sp", value).apply(); }
    public String getUploadBallData2() { return sp.getString("upload_ball_data2_sp", ""); }
    public void setUploadBallData2(String value) { editor.putString("upload_ball_data2_sp", value).apply(); }
    public String getUploadBallData3() { return sp.getString("upload_ball_data3_sp", ""); }
    public void setUploadBallData3(String value) { editor.putString("upload_ball_data3_sp", value).apply(); }
    /**
     * Dates of the three ball slots, each "" until set.
     */
    public String getUploadBallDate1() { return sp.getString("upload_ball_date1_sp", ""); }
    public void setUploadBallDate1(String value) { editor.putString("upload_ball_date1_sp", value).apply(); }
    public String getUploadBallDate2() { return sp.getString("upload_ball_date2_sp", ""); }
    public void setUploadBallDate2(String value) { editor.putString("upload_ball_date2_sp", value).apply(); }
    public String getUploadBallDate3() { return sp.getString("upload_ball_date3_sp", ""); }
    public void setUploadBallDate3(String value) { editor.putString("upload_ball_date3_sp", value).apply(); }
    /**
     * 0 until set.
     */
    public int getBandLanguageTypeOnlyCnEn() { return sp.getInt("band_language_type_only_cn_en_sp", 0); }
    public void setBandLanguageTypeOnlyCnEn(int value) { editor.putInt("band_language_type_only_cn_en_sp", value).apply(); }
}
