/*
 * Keeps the app's SQLite file pedometer.db at schema version 43 and declares the table and column
 * names that other code uses to read and write it. SQLiteOpenHelper calls onCreate for a file with
 * no schema yet and onUpgrade when the stored version is below BaseVersion. Both first make the
 * filedownlog table and then pass the same database to the same list of UTESQLUtil create helpers.
 * onUpgrade also calls SPUtil to remove or reset some settings, and adds columns with ALTER TABLE,
 * each gated on the old version number. getInstance hands out one shared helper, so its callers
 * share one open database.
 */
package com.qd.beatxp.pedometer.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.yc.pedometer.log.LogSql;
import com.yc.pedometer.utils.SPUtil;

public class UTESQLiteHelper extends SQLiteOpenHelper {

    /**
     * Changing any of these values does not rename a column in databases that already exist, since
     * SQLite keeps the stored name; queries using the new value would then miss the old column.
     */
    public static final String CUSTOM_DIAL_TABLE = "custom_dial_table";
    public static final String CUSTOM_DIAL_ID = "custom_dial_id";
    public static final String CUSTOM_DIAL_TYPE = "custom_dial_type";
    public static final String CUSTOM_DIAL_NOTE = "custom_dial_note";
    public static final String CUSTOM_DIAL_DPI = "custom_dial_dpi";
    public static final String CUSTOM_DIAL_FILE = "custom_dial_file";
    public static final String CUSTOM_DIAL_CREATETIME = "custom_dial_createtime";
    public static final String CUSTOM_DIAL_FOLDERDIAL = "custom_dial_folderdial";
    public static final String CUSTOM_DIAL_PATHSTATUS = "custom_dial_pathstatus";

    /**
     * The ALTER statements in onUpgrade spell ExciseTable, sports_data_is_from_band,
     * sport_max_heart and sport_min_heart as literals, so these values and those strings must stay
     * equal.
     */
    public static final String EXCISE_TABLE = "ExciseTable";
    public static final String SPORTS_TYPE = "sports_type";
    public static final String TIME = "time";
    public static final String DURATION = "duration";
    public static final String CALORIES = "calories";
    public static final String DISTANCE = "distance";
    public static final String AVERAGE_RATE = "average_rate";
    public static final String COUNT = "count";
    public static final String SPORT_TIME = "sport_time";
    public static final String MAX_RATE = "max_rate";
    public static final String MIN_RATE = "min_rate";
    public static final String MAX_SPEED = "max_speed";
    public static final String MIN_SPEED = "min_speed";
    public static final String TYPE = "type";
    public static final String ID = "id";
    public static final String DATE = "date";
    public static final String GPS_DATA_LIST = "GpsDataList";
    public static final String PACE = "pace";
    public static final String REAL_SPEED = "RealSpeed";
    public static final String LAT_LNG = "lat_lng";
    public static final String START_DATE = "StartDate";
    public static final String END_DATE = "EndDate";
    public static final String MAP_TYPE = "map_type";
    public static final String SPORTS_DATA_FROM_TYPE = "sports_data_from_type";
    public static final String SPORTS_DATA_IS_FROM_BAND = "sports_data_is_from_band";
    /**
     * The values are sport_max_heart and sport_min_heart, without the plural used in the constant
     * names, and they match the columns added by the oldVersion < 43 branch of onUpgrade.
     */
    public static final String SPORTS_MAX_HEART = "sport_max_heart";
    public static final String SPORTS_MIN_HEART = "sport_min_heart";
    public static final String SLEEP_TOTAL_TABLE = "sleep_total_table";
    public static final String SLEEP_TIME_STATUS_ARRAY = "sleep_time_status_array"; //睡眠全天状态集合
    public static final String HOUR_DETAILS_ARRAY = "hour_details_array";   //步数全天详情集合

    public static final String STEP_TOTAL_TABLE = "step_total_table";
    public static final String STEP = "step";   //步数总数
    public static final String RUN_STEPS = "run_steps";    //跑步步数
    public static final String RUN_CALORIES = "run_calories";    //跑步卡路里
    public static final String RUN_DISTANCE = "run_distance";    //跑步里程
    public static final String RUN_DURATION = "run_duration";    //跑步时长
    public static final String RUN_HOUR_DETAILS_ARRAY = "run_hour_details_array";    //24小时每小时跑步步数集合
    public static final String WALK_STEPS = "walk_steps";    //散步步数
    public static final String WALK_CALORIES = "walk_calories";  //散步卡路里
    public static final String WALK_DISTANCE = "walk_distance";  //散步距离
    public static final String WALK_DURATION = "walk_duration";  //散步时长
    public static final String WALK_HOUR_DETAILS_ARRAY = "walk_hour_details_array";  //散步24小时每小时散步步数集合

    public static final String REMIND_APP_TABLE = "remind_app_table";
    public static final String PACKAGE_NAME = "package_name";    //应用包名
    public static final String APP_NAME = "app_name";    //应用名称
    public static final String ALARM_CLOCK_TABLE = "alarm_clock_table";
    public static final String ALARM_ID = "alarm_id";
    public static final String ALARM_STATUS = "alarm_status";
    public static final String ALARM_HOUR = "alarm_hour";
    public static final String ALARM_MINUTE = "alarm_minute";
    public static final String ALARM_CYCLE = "alarm_cycle";
    public static final String ALARM_SHAKE_COUNT = "alarm_shake_count";
    public static final String ALARM_DES = "alarm_des";
    /**
     * The oldVersion < 43 branch of onUpgrade adds this column to alarm_clock_table using the
     * literal string, so keep both in step.
     */
    public static final String ALARM_TIME_STAMP = "alarm_time_stamp";

    public static final String CLOCK_PERIOD = "clock_period";
    public static final String ALARM_CYCLE_STATUS = "alarm_cycle_status";
    public static final String ALARM_HOUR_MINUTE = "alarm_hour_minute";


    public static final String EVENT_TABLE = "event_table";
    public static final String EVENT_ID = "event_id";
    public static final String EVENT_STATUS = "event_status";
    public static final String EVENT_HOUR = "event_hour";
    public static final String EVENT_MINUTE = "event_minute";
    public static final String EVENT_CYCLE = "event_cycle";
    public static final String EVENT_SHAKE_COUNT = "event_shake_count";
    public static final String EVENT_DES = "event_des";
    public static final String EVENT_CYCLE_STATUS = "event_cycle_status";
    public static final String EVENT_HOUR_MINUTE = "event_hour_minute";


    public static final String BAND_INFO_TABLE = "band_info_table";
    public static final String BAND_INFO_UPLOAD_DATA = "band_info_upload_data";
    public static final String ACCOUNT = "account";

    /**
     * The trailing underscore is part of the name; onUpgrade alters map_table_ by that exact
     * literal when oldVersion is below 19.
     */
    public static final String MAP_TABLE_NAME = "map_table_";

    public static final String SWIM_TABLE_NAME = "swim_table_name";

    public static final String RATE_24_HOUR_TABLE_NAME = "rate_24_hour_table_name";
    public static final String DYNAMIC_RATE_DETAIL = "dynamic_rate_detail";
    /**
     * The value is dynamic_current_time, not current_time, so SQL written by hand must use the
     * constant's value rather than its name.
     */
    public static final String CURRENT_TIME = "dynamic_current_time";
    public static final String CURRENT_RATE = "current_rate";
    public static final String RATE = "rate";
    public static final String HEART = "heart";

    public static final String SKIP_TABLE_NAME = "skip_table_name";
    public static final String TRAINING_STEP_GOAL = "training_step_goal";
    public static final String TRAINING_REMIND_TIME = "training_remind_time";
    public static final String TRAINING_WEEK = "training_week";
    public static final String TRAINING_OPEN_REMIND = "training_open_remind";
    public static final String TRAINING_START_TIME = "training_start_time";
    public static final String TRAINING_TABLE_NAME = "training_table_name";

    public static final String RIDE_TABLE_NAME = "ride_table_name";
    /**
     * The oldVersion < 19 branch of onUpgrade adds a speed_altitude column to map_table_, the same
     * string as this constant.
     */
    public static final String SPEED_ALTITUDE = "speed_altitude";  // 骑行海拔高度
    public static final String VER_SPEED = "ver_speed";  // 骑行速度

    public static final String BALL_SPORTS_TABLE_NAME = "ball_sports_table_name";

    public static final String ECG_TABLE = "ecg_table";
    public static final String ECG_SAMPLING_DATA = "ecg_sampling_data";//心电采样数据
    public static final String ECG_STRENGTH = "ecg_strength";//心电信号强度
    public static final String ECG_LABEL = "ecg_label";//分析完的心电结果：0-Normal，1-Atrial Fibrillation
    public static final String ECG_RISK_LEVEL = "ecg_risk_level";//0-no need 1-medium risk 2-high risk;
    public static final String ECG_DURATION = "ecg_duration";//此次心电测试时长
    public static final String ECG_PERSON = "ecg_person";//此次心电测试给谁测的
    public static final String ECG_TOTAL_COUNT = "ecg_total_count";//此次心电测试总次数
    public static final String ECG_HRV = "ecg_HRV";//心率变异性
    /**
     * onUpgrade adds this column to ecg_table only for old versions 25 to 29.
     */
    public static final String ECG_REAL_VALUE_ARRAY = "ecg_real_value_array";//分析完的心电真实值
    public static final String ECG_FATIGUE_INDEX = "ecg_fatigue_index";//心电疲劳指数

    public static final String BODY_FAT_TABLE = "body_fat_table";
    public static final String BODY_HEIGHT = "body_height";
    public static final String BODY_WEIGHT = "body_weight";
    public static final String BODY_BMR = "body_bmr";
    public static final String BODY_WATER = "body_water";
    public static final String BODY_BONE_SALT = "body_bone_salt";
    public static final String BODY_GENDER = "body_gender";
    public static final String BODY_AGE = "body_age";
    public static final String BODY_FAT = "body_fat";
    public static final String BODY_MUSCLE = "body_muscle";
    public static final String BODY_PROTEIN = "body_protein";

    public static final String TEMPERATURE_TABLE = "temperature_table";
    public static final String BODY_TEMPERATURE = "body_temperature";
    public static final String BODY_SURFACE_TEMPERATURE = "body_surface_temperature";
    public static final String AMBIENT_TEMPERATURE = "ambient_temperature";
    public static final String CELSIUS_FAHRENHEIT = "celsius_fahrenheit";

    public static final String OXYGEN_TABLE = "oxygen_table";
    public static final String OXYGEN_VALUE = "oxygen_value";

    public static final String BP_TIMED_TEST_TABLE = "bp_timed_test_table";
    public static final String BP_TIMED_TEST_ID = "bp_timed_test_id";
    public static final String BP_TIMED_TEST_STATUS = "bp_timed_test_status";
    public static final String BP_TIMED_TEST_HOUR = "bp_timed_test_hour";
    public static final String BP_TIMED_TEST_MINUTE = "bp_timed_test_minute";

    public static final String TIME_ZONE_TABLE = "time_zone_table";
    public static final String TIME_ZONE_REGION = "time_zone_region";
    public static final String TIME_ZONE_ID = "time_zone_id";
    public static final String TIME_ZONE = "time_zone";

    public static final String CITY_DISTRICT = "city_district";
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    public static final String UPDATE_TIME_LOC = "update_time_loc";

    /**
     * recent_city maps to recent_city_table, and gps_lat and gps_lon below store under the short
     * names lat and lon, so lookups must use the values, not the constant names.
     */
    public static final String city_table_zh = "city_table_zh";
    public static final String city_table_en = "city_table_en";
    public static final String recent_city = "recent_city_table";

    public static final String city_id = "city_id";//城市的唯一标识

    public static final String city_zh = "city_zh";
    public static final String city_en = "city_en";
    public static final String country_zh = "country_zh";
    public static final String country_en = "country_en";

    public static final String gps_lat = "lat";//GPS 的 纬度
    public static final String gps_lon = "lon";//GPS 的 经度

    public static final String country_code = "country_code";//国家代码
    public static final String leader_zh = "leader_zh";//行政区中文
    /**
     * The weather names cover today and six following days, each with the same seven fields: date,
     * max and min temperature, weather code, weather text, sunrise and sunset.
     */
    public static final String WEATHER_TABLE_NAME = "weather_table_name";//天气表名
    public static final String TODAY_DATE = "today_date";//当日  日期
    public static final String TODAY_TMP_MAX = "today_tmp_max";//当日  温度最高
    public static final String TODAY_TMP_MIN = "today_tmp_min";//当日  温度最低
    public static final String TODAY_WEATHER_CODE = "today_weather_code";
    public static final String TODAY_WEATHER_TXT = "today_weather_txt";
    public static final String NOW_TMP = "now_tmp";  //现在的温度
    public static final String NOW_WEATHER_CODE = "now_weather_code";  //现在的天气
    public static final String NOW_WEATHER_TXT = "now_weather_txt";  //现在的天气描述
    public static final String PRESSURE_VALUE = "pressure_value"; //压力
    public static final String FATIGUE_VALUE = "fatigue_value"; //疲劳度
    public static final String AQI = "aqi"; //空气质量指数
    public static final String PM25 = "pm25"; //PM2.5
    public static final String UV = "uv"; //UV
    public static final String SUN = "sun";    //星期日
    public static final String MON = "mon";    //星期一
    public static final String TUE = "tue";
    public static final String WED = "wed";
    public static final String THU = "thu";
    public static final String FRI = "fri";
    public static final String SAT = "sat";
    public static final String HUM = "hum"; //空气湿度

    public static final String TODAY_SUNRISE = "today_sunrise";//日出日落日期
    public static final String TODAY_SUNSET = "today_sunset";

    public static final String SECOND_DAY_DATE = "second_day_date";//第二天的日期
    public static final String SECOND_DAY_TMP_MAX = "second_day_tmp_max";//第二天的最高温度
    public static final String SECOND_DAY_TMP_MIN = "second_day_tmp_min";//第二天的最低温度
    public static final String SECOND_DAY_WEATHER_CODE = "second_day_weather_code";
    public static final String SECOND_DAY_WEATHER_TXT = "second_day_weather_txt";
    public static final String SECOND_DAY_SUNRISE = "second_day_sunrise";//日出日落日期
    public static final String SECOND_DAY_SUNSET = "second_day_sunset";

    public static final String THIRD_DAY_DATE = "third_day_date";//第三天的日期
    public static final String THIRD_DAY_TMP_MAX = "third_day_tmp_max";//第三天的最高温度
    public static final String THIRD_DAY_TMP_MIN = "third_day_tmp_min";//第三天的最低温度
    public static final String THIRD_DAY_WEATHER_CODE = "third_day_weather_code";
    public static final String THIRD_DAY_WEATHER_TXT = "third_day_weather_txt";
    public static final String THIRD_DAY_SUNRISE = "third_day_sunrise";//日出日落日期
    public static final String THIRD_DAY_SUNSET = "third_day_sunset";

    public static final String FOURTH_DAY_DATE = "fourth_day_date";//第四天的日期
    public static final String FOURTH_DAY_TMP_MAX = "fourth_day_tmp_max";//第四天的最高温度
    public static final String FOURTH_DAY_TMP_MIN = "fourth_day_tmp_min";//第四天的最低温度
    public static final String FOURTH_DAY_WEATHER_CODE = "fourth_day_weather_code";
    public static final String FOURTH_DAY_WEATHER_TXT = "fourth_day_weather_txt";
    public static final String FOURTH_DAY_SUNRISE = "fourth_day_sunrise";//日出日落日期
    public static final String FOURTH_DAY_SUNSET = "fourth_day_sunset";

    public static final String FIFTH_DAY_DATE = "fifth_day_date";//第五天的日期
    public static final String FIFTH_DAY_TMP_MAX = "fifth_day_tmp_max";//第五天的最高温度
    public static final String FIFTH_DAY_TMP_MIN = "fifth_day_tmp_min";//第五天的最低温度
    public static final String FIFTH_DAY_WEATHER_CODE = "fifth_day_weather_code";
    public static final String FIFTH_DAY_WEATHER_TXT = "fifth_day_weather_txt";
    public static final String FIFTH_DAY_SUNRISE = "fifth_day_sunrise";//日出日落日期
    public static final String FIFTH_DAY_SUNSET = "fifth_day_sunset";

    public static final String SIXTH_DAY_DATE = "sixth_day_date";//第六天的日期
    public static final String SIXTH_DAY_TMP_MAX = "sixth_day_tmp_max";//第六天的最高温度
    public static final String SIXTH_DAY_TMP_MIN = "sixth_day_tmp_min";//第六天的最低温度
    public static final String SIXTH_DAY_WEATHER_CODE = "sixth_day_weather_code";
    public static final String SIXTH_DAY_WEATHER_TXT = "sixth_day_weather_txt";
    public static final String SIXTH_DAY_SUNRISE = "sixth_day_sunrise";//日出日落日期
    public static final String SIXTH_DAY_SUNSET = "sixth_day_sunset";

    public static final String SEVENTH_DAY_DATE = "seventh_day_date";//第七天的日期
    public static final String SEVENTH_DAY_TMP_MAX = "seventh_day_tmp_max";//第七天的最高温度
    public static final String SEVENTH_DAY_TMP_MIN = "seventh_day_tmp_min";//第七天的最低温度
    public static final String SEVENTH_DAY_WEATHER_CODE = "seventh_day_weather_code";
    public static final String SEVENTH_DAY_WEATHER_TXT = "seventh_day_weather_txt";
    public static final String SEVENTH_DAY_SUNRISE = "seventh_day_sunrise";//日出日落日期
    public static final String SEVENTH_DAY_SUNSET = "seventh_day_sunset";

    public static final String BLOOD_PRESSURE_ALL_DATA_TABLE = "blood_pressure_all_data_table";
    public static final String BLOOD_PRESSURE_VALUE_LOW = "blood_pressure_value_low";
    public static final String BLOOD_PRESSURE_VALUE_HIGH = "blood_pressure_value_high";
    public static final String BLOOD_PRESSURE_VALUE_TIME = "blood_pressure_value_time";

    public static final String MOOD_PRESSURE_FATIGUE_TABLE = "mood_pressure_fatigue_table";
    public static final String MOOD_VALUE = "mood_value";

    public static final String STANDING_TIME_TABLE = "standing_time_table";
    public static final String STANDING_TIME_START_DATE = "standing_time_start_date";
    public static final String STANDING_TIME_END_DATE = "standing_time_end_date";
    public static final String STANDING_TIME_DURATION = "standing_time_duration";

    /**
     * The value is spelled whitch; anything stored under this name depends on that exact string.
     */
    public static final String CALENDAR = "calendar";
    public static final String TEST_TIME = "test_time";
    public static final String MONTH = "month";
    public static final String USE_TIME = "use_time";
    public static final String WHICH = "whitch";

    /**
     * Passed to SQLiteOpenHelper as the schema version. Raising it makes the next open of an
     * existing file run onUpgrade with the stored number as oldVersion; a new column then needs
     * its own oldVersion gate there. Lowering it makes opening fail, since onDowngrade is not
     * overridden and SQLiteOpenHelper's default throws.
     */
    public static final int BaseVersion = 43;
    public static final String DB_NAME = "pedometer.db";
    /**
     * Set only by the one-argument constructor; the four-argument constructor leaves it null.
     */
    private Context mContext;

    /**
     * Uses pedometer.db, BaseVersion and a null cursor factory; SQLiteOpenHelper does not open or
     * create the file until a database is first requested.
     */
    public UTESQLiteHelper(Context context) {
        this(context, DB_NAME, null, BaseVersion);
        mContext = context;
    }

    /**
     * Lets a caller choose another file name, factory and version; under SQLiteOpenHelper's rules
     * a null name gives an in-memory database.
     */
    public UTESQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                           int version) {
        super(context, name, factory, version);
    }


    /**
     * Static, so the one helper outlives any single caller and stays reachable while the class is
     * loaded.
     */
    private static UTESQLiteHelper Instance;

    /**
     * Builds the helper on the first call and returns that same object afterwards; the context of
     * later calls is ignored, so mContext holds the first caller's context.
     */
    public static UTESQLiteHelper getInstance(Context context) {
        if (Instance == null) {
            Instance = new UTESQLiteHelper(context);
        }
        return Instance;
    }

    /**
     * Called inside SQLiteOpenHelper's transaction only when the file has no schema version yet.
     * It runs the same 24 create helpers, in the same order, as onUpgrade. A new table's helper
     * belongs in both lists, since fresh installs reach only this method and existing files reach
     * only onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets the identical statement run again in onUpgrade without failing on an
        // existing filedownlog table.
        String sql = "CREATE TABLE IF NOT EXISTS filedownlog (id integer primary key autoincrement, downpath varchar(100), threadid INTEGER, downlength INTEGER)";
        db.execSQL(sql);
        UTESQLUtil.getInstance().createWeatherTable(db);//天气表

        UTESQLUtil.getInstance().createTrainingTable(db);//训练页面目标表
        UTESQLUtil.getInstance().createStepTotalTable(db);//步数总表  整天 跑步 走路
        UTESQLUtil.getInstance().createSleepTotalTable(db);//睡眠总表  整天
        UTESQLUtil.getInstance().createRemindAppTable(db);//提醒第三方应用存入表
        UTESQLUtil.getInstance().createMapTable(db);//地图表
        UTESQLUtil.getInstance().createBpAllDateTable(db);//血压总数据表
        UTESQLUtil.getInstance().createSwimTable(db);//游泳数据表
        UTESQLUtil.getInstance().createSkipTable(db);//跳绳数据表
        UTESQLUtil.getInstance().createRideTable(db); // 骑行数据表
        UTESQLUtil.getInstance().createBallSportsTable(db); // 球类运动数据表
        UTESQLUtil.getInstance().createRate24HourTable(db); // 心率表
        UTESQLUtil.getInstance().createBodyFatTable(db);  //体脂表
        UTESQLUtil.getInstance().createEcgTable(db);  //心电表
        UTESQLUtil.getInstance().createBandInfoTable(db);  //手环信息到表
        UTESQLUtil.getInstance().createAlarmEventTable(db);  //闹钟事件到表
        UTESQLUtil.getInstance().createExciseTable(db);  //运动表
        UTESQLUtil.getInstance().createCustomDialTable(db);  //自定义表盘表
        UTESQLUtil.getInstance().createTemperatureTable(db);  //体温表
        UTESQLUtil.getInstance().createOxygenTable(db);  //血氧表
        UTESQLUtil.getInstance().createPTimedTestTable(db);  //定时检测表
        UTESQLUtil.getInstance().createMoodPressureFatigueTable(db);  //情绪,压力,疲劳表
        UTESQLUtil.getInstance().createStandingTimeTable(db);  //久坐表
        UTESQLUtil.getInstance().createTimeZoneTable(db);  //时区表

    }

    /**
     * Runs inside SQLiteOpenHelper's transaction when the stored version is below BaseVersion. If
     * any statement throws, the schema changes roll back and the stored version stays old, so the
     * whole method runs again on the next open.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion) {

        // Runs for any stored version below 33, for example 28 or 32 but not 33, and ahead of
        // every other step in this method.
        if (oldVersion < 33) {
            SPUtil.getInstance().moveOldDataToMmkv();
        }
        String sql = "CREATE TABLE IF NOT EXISTS filedownlog (id integer primary key autoincrement, downpath varchar(100), " +
                "threadid INTEGER, downlength INTEGER)";
        db.execSQL(sql);


        LogSql.i("oldVersion=" + oldVersion + ",newVersion =" + newVersion);
        // Only databases older than 26 have the stored age, height and weight removed; an upgrade
        // from 26 or later keeps them.
        if (oldVersion < 26) {
            SPUtil.getInstance().removePersonageAge();
            SPUtil.getInstance().removePersonageHeight();
            SPUtil.getInstance().removePersonageWeight();
        }

        // These two calls run on every upgrade, whatever oldVersion is, so each schema bump sets
        // FirstOpenApp to true and AgreePrivacyPolicy to false.
        SPUtil.getInstance().setFirstOpenApp(true);
        SPUtil.getInstance().setAgreePrivacyPolicy(false);

        // The create helpers run on every upgrade, including for tables that already exist, so
        // each helper must cope with an existing table without failing.
        UTESQLUtil.getInstance().createWeatherTable(db);//天气表

        UTESQLUtil.getInstance().createTrainingTable(db);//训练页面目标表
        UTESQLUtil.getInstance().createStepTotalTable(db);//步数总表  整天 跑步 走路
        UTESQLUtil.getInstance().createSleepTotalTable(db);//睡眠总表  整天
        UTESQLUtil.getInstance().createRemindAppTable(db);//提醒第三方应用存入表
        UTESQLUtil.getInstance().createMapTable(db);//地图表
        UTESQLUtil.getInstance().createBpAllDateTable(db);//血压总数据表
        UTESQLUtil.getInstance().createSwimTable(db);//游泳数据表
        UTESQLUtil.getInstance().createSkipTable(db);//跳绳数据表
        UTESQLUtil.getInstance().createRideTable(db); // 骑行数据表
        UTESQLUtil.getInstance().createBallSportsTable(db); // 球类运动数据表
        UTESQLUtil.getInstance().createRate24HourTable(db); // 心率表
        UTESQLUtil.getInstance().createBodyFatTable(db); // 体脂表
        UTESQLUtil.getInstance().createEcgTable(db); // 心电表
        UTESQLUtil.getInstance().createBandInfoTable(db);  //手环信息到表
        UTESQLUtil.getInstance().createAlarmEventTable(db);  //闹钟事件到表
        UTESQLUtil.getInstance().createExciseTable(db);  //运动表
        UTESQLUtil.getInstance().createCustomDialTable(db);  //自定义表盘表
        UTESQLUtil.getInstance().createTemperatureTable(db);  //体温表

        UTESQLUtil.getInstance().createOxygenTable(db);  //血氧表
        UTESQLUtil.getInstance().createPTimedTestTable(db);  //定时检测表
        UTESQLUtil.getInstance().createMoodPressureFatigueTable(db);  //情绪，压力，疲劳表
        UTESQLUtil.getInstance().createStandingTimeTable(db);  //久坐表
        UTESQLUtil.getInstance().createTimeZoneTable(db);  //时区表

        // SQLite's ALTER TABLE ADD fails on a column that already exists, and that failure aborts
        // the whole upgrade. Each gate must therefore match exactly the old versions whose table
        // lacks the column.
        if (oldVersion < 19) {
            LogSql.i("增加两个字段前" + oldVersion + ",newVersion =" + newVersion);
            sql = "alter table map_table_ add sports_data_from_type integer";
            db.execSQL(sql);
            sql = "alter table map_table_ add speed_altitude TEXT";
            db.execSQL(sql);
            LogSql.i("增加两个字段后" + oldVersion + ",newVersion =" + newVersion);
        }
        // A range gate: old version 28 gets ecg_real_value_array, while 24 and 30 do not.
        if (oldVersion >= 25 && oldVersion < 30) {
            sql = "alter table ecg_table add ecg_real_value_array TEXT";
            db.execSQL(sql);
        }

        // Only old versions 32 to 35 get sports_data_is_from_band on ExciseTable.
        if (oldVersion >= 32 && oldVersion < 36) {
            sql = "alter table ExciseTable add sports_data_is_from_band integer";
            db.execSQL(sql);
        }

        // Every upgrade from below 43, the current BaseVersion, adds the two heart columns and
        // alarm_time_stamp. Trace for oldVersion 34: the below-33 move, the below-26 removals, the
        // below-19 map columns and the 25-to-29 ECG column are all skipped. The 32-to-35 branch
        // adds sports_data_is_from_band, and this branch adds the remaining three columns.
        if (oldVersion < 43) {
            sql = "alter table ExciseTable add sport_max_heart integer";
            db.execSQL(sql);
            sql = "alter table ExciseTable add sport_min_heart integer";
            db.execSQL(sql);
            sql = "alter table alarm_clock_table add alarm_time_stamp integer";
            db.execSQL(sql);
        }
    }
}
