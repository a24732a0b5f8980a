package com.qd.beatxp.pedometer.sdk;

import android.database.sqlite.SQLiteDatabase;

/**
 * Every method here uses "if not exists", so running it on a database that already has the table
 * does nothing. A column added or changed here only reaches databases created afterwards; existing
 * tables keep their old columns.
 */
public class UTESQLUtil {
    private static UTESQLUtil instance = null;

    /**
     * Lazily creates one shared instance. The class keeps no fields besides this one, so the
     * instance only groups the create methods; each method is given the database it writes to.
     */
    public static UTESQLUtil getInstance() {
        if (instance == null) {
            instance = new UTESQLUtil();
        }

        return instance;
    }

    /**
     * 创建天气数据表
     *
     * @param db 数据库
     */
    public void createWeatherTable(SQLiteDatabase db) {
        // The forecast is flattened into one row. The current-conditions columns come first. Then
        // the same seven columns (date, max, min, weather code, text, sunrise, sunset) repeat for
        // each day, prefixed today_ through seventh_day_. Only the last column ends with ")"
        // instead of ",", so a column appended at the end has to take over that closing bracket.
        String sql = "create table if not exists weather_table_name(" +
                "id integer primary key," +
                "celsius_fahrenheit integer," +// 摄氏/华氏
                "city_district TEXT," + //城市地区
                "update_time_loc TEXT," + //当前时间戳
                "now_tmp integer," + // 当前温度（度）
                "now_weather_code integer," + // 当前天气图标编号
                "now_weather_txt TEXT," + // 当前天气状况文字描述
                "pm25 integer," + // PM2.5 空气质量指数
                "hum integer," + // 当前湿度(%)
                "uv integer," + //紫外线指数
                "aqi integer," + //空气质量指数
                "today_date TEXT," + // 当日日期
                "today_tmp_max integer," + //最高温度（度）
                "today_tmp_min integer," + //最低温度（度）
                "today_weather_code integer," + //天气状况图标编号
                "today_weather_txt TEXT," + //天气状况描述
                "today_sunrise TEXT," + //日出时间
                "today_sunset TEXT," + //日落时间

                "second_day_date TEXT," + // 第2天日期
                "second_day_tmp_max integer," + //最高温度（度）
                "second_day_tmp_min integer," + //最低温度（度）
                "second_day_weather_code integer," + //天气状况图标编号
                "second_day_weather_txt TEXT," + //天气状况描述
                "second_day_sunrise TEXT," + //日出时间
                "second_day_sunset TEXT," + //日落时间

                "third_day_date TEXT," + // 第3天日期
                "third_day_tmp_max integer," + //最高温度（度）
                "third_day_tmp_min integer," + //最低温度（度）
                "third_day_weather_code integer," + //天气状况图标编号
                "third_day_weather_txt TEXT," + //天气状况描述
                "third_day_sunrise TEXT," + //日出时间
                "third_day_sunset TEXT," + //日落时间

                "fourth_day_date TEXT," + // 第4天日期
                "fourth_day_tmp_max integer," + //最高温度（度）
                "fourth_day_tmp_min integer," + //最低温度（度）
                "fourth_day_weather_code integer," + //天气状况图标编号
                "fourth_day_weather_txt TEXT," + //天气状况描述
                "fourth_day_sunrise TEXT," + //日出时间
                "fourth_day_sunset TEXT," + //日落时间

                "fifth_day_date TEXT," + // 第5天日期
                "fifth_day_tmp_max integer," + //最高温度（度）
                "fifth_day_tmp_min integer," + //最低温度（度）
                "fifth_day_weather_code integer," + //天气状况图标编号
                "fifth_day_weather_txt TEXT," + //天气状况描述
                "fifth_day_sunrise TEXT," + //日出时间
                "fifth_day_sunset TEXT," + //日落时间


                "sixth_day_date TEXT," + // 第6天日期
                "sixth_day_tmp_max integer," + //最高温度（度）
                "sixth_day_tmp_min integer," + //最低温度（度）
                "sixth_day_weather_code integer," + //天气状况图标编号
                "sixth_day_weather_txt TEXT," + //天气状况描述
                "sixth_day_sunrise TEXT," + //日出时间
                "sixth_day_sunset TEXT," + //日落时间

                "seventh_day_date TEXT," + // 第7天日期
                "seventh_day_tmp_max integer," + //最高温度（度）
                "seventh_day_tmp_min integer," + //最低温度（度）
                "seventh_day_weather_code integer," + //天气状况图标编号
                "seventh_day_weather_txt TEXT," + //天气状况描述
                "seventh_day_sunrise TEXT," + //日出时间
                "seventh_day_sunset TEXT )";

        // execSQL runs a single statement, which is why each table gets its own call. It throws on
        // a SQL error, and then the tables after it in the same method are not created.
        db.execSQL(sql);

        // This table has the same city columns as city_table_zh and city_table_en, plus a date
        // column that the two city lists do not have.
        sql = "create table if not exists recent_city_table(" +
                "id integer primary key," +
                "city_id TEXT," + //  城市ID
                "city_en TEXT," + //  英文名称
                "city_zh TEXT," + // 中文城市名
                "leader_zh TEXT," + // 中文省
                "country_code TEXT," + // 国家代码
                "country_en TEXT," + // 英文国家名称
                "country_zh TEXT," + // 中文国家名称
                "lat TEXT," + // 纬度
                "lon TEXT," + // 经度
                "date TEXT )"; // 日期
        db.execSQL(sql);

        // city_table_zh and city_table_en have identical columns, and only the table name differs.
        sql = "create table if not exists city_table_zh(" +
                "id integer primary key," +
                "city_id TEXT," + //  城市ID
                "city_en TEXT," + //  英文名称
                "city_zh TEXT," + // 中文城市名
                "leader_zh TEXT," + // 中文省
                "country_code TEXT," + // 国家代码
                "country_en TEXT," + // 英文国家名称
                "country_zh TEXT," + // 中文国家名称
                "lat TEXT," + // 纬度
                "lon TEXT )"; // 经度
        db.execSQL(sql);

        sql = "create table if not exists city_table_en(" +
                "id integer primary key," +
                "city_id TEXT," + //  城市ID
                "city_en TEXT," + //  英文名称
                "city_zh TEXT," + // 中文城市名
                "leader_zh TEXT," + // 中文省
                "country_code TEXT," + // 国家代码
                "country_en TEXT," + // 英文国家名称
                "country_zh TEXT," + // 中文国家名称
                "lat TEXT," + // 纬度
                "lon TEXT )"; // 经度

        db.execSQL(sql);
    }

    /**
     * 创建训练数据表
     *
     * @param db SQLiteDatabase
     */
    public void createTrainingTable(SQLiteDatabase db) {
        // "id integer primary key", used in every table here, makes id an alias of the SQLite
        // rowid. An insert that leaves id out gets a new id assigned.
        String sql = "create table if not exists training_table_name(" +
                "id integer primary key," +
                "calendar TEXT," +// 日历字符串
                "training_start_time integer," + // 开始时间时间戳
                "training_week integer," + // 星期
                "training_step_goal integer," + // 步数目标
                "training_open_remind integer," + // 是否开启步数多久无运动提醒
                "training_remind_time integer )";// 没有运动多久提醒
        db.execSQL(sql);
    }

    /**
     * 创建概要数据表
     *
     * @param db 数据库
     */
    public void createStepTotalTable(SQLiteDatabase db) {
        // The per-hour breakdowns are stored as TEXT arrays next to the daily totals. Nothing in
        // the schema keeps the totals and the arrays in agreement, so writers must update both
        // together.
        String sql = "create table if not exists step_total_table(" +
                "id integer primary key," +
                "date TEXT," +// 公历时间字符串
                "step integer," + // 总步数
                "distance integer," + // 总距离
                "sport_time integer," + // 总运动时长
                "calories integer," + // 总卡路里
                "hour_details_array TEXT," + // 小时总计数据数组
                "run_steps integer," + // 跑步总步数
                "run_calories integer," + // 跑步总卡路里
                "run_distance integer," + // 跑步总距离
                "run_duration integer," + // 跑步总运动时长
                "run_hour_details_array TEXT," + // 小时跑步数据数组
                "walk_steps integer," + // 步走总步数
                "walk_calories integer," + // 步走总卡路里
                "walk_distance integer," + // 步走总距离
                "walk_duration integer," + // 步走总运动时长
                "walk_hour_details_array TEXT )";// 小时步走数据数组
        db.execSQL(sql);
    }

    /**
     * 创建睡眠数据表
     *
     * @param db 数据库
     */
    public void createSleepTotalTable(SQLiteDatabase db) {
        String sql = "create table if not exists sleep_total_table(" +
                "id integer primary key," +
                "date TEXT," +// 时间字符串
                "time integer," + // 小睡眠总时间
                "sleep_time_status_array TEXT )";// 未睡眠深浅睡眠的时间数据

        db.execSQL(sql);
    }

    /**
     * 创建心率24数据表
     *
     * @param db 数据库
     */
    public void createRate24HourTable(SQLiteDatabase db) {
        String sql = "create table if not exists rate_24_hour_table_name(" +
                "id integer primary key," +
                "calendar TEXT," +// 日历字符串
                "time integer," + // 时间时间戳
                "rate integer )";// 心率值

        db.execSQL(sql);
    }

    /**
     * 创建血压定时数据表
     *
     * @param db SQLiteDatabase
     */
    public void createBpAllDateTable(SQLiteDatabase db) {
        // calendar holds the day and time holds the timestamp of the same reading. Both are
        // written per row and the schema does not check that they match.
        String sql = "create table if not exists blood_pressure_all_data_table(" +
                "id integer primary key," +
                "calendar TEXT," + // 年月日
                "time integer," + // 时间戳
                "blood_pressure_value_high integer ," + // 高压
                "blood_pressure_value_low integer )";// 低压

        db.execSQL(sql);
    }

    /**
     * 创建体脂数据表
     *
     * @param db 数据库
     */
    public void createBodyFatTable(SQLiteDatabase db) {
        // The body measurement ratios are REAL, while body_gender, body_age and body_height are
        // integer. Only body_weight among the profile values is stored as REAL.
        String sql = "create table if not exists body_fat_table(" +
                "id integer primary key," +
                "calendar TEXT," +  // 年月日
                "time TEXT," +      // 年月日 时分
                "month TEXT," +     // 年月
                "start_time integer," + // 时间戳
                "body_fat REAL," +                //体脂率
                "body_water REAL," +              //水分率
                "body_protein REAL," +            //蛋白质率
                "body_bmr REAL," +                //基础代谢
                "body_bone_salt REAL," +          //骨盐率
                "body_muscle REAL," +             //肌肉率
                "body_gender integer," +          //性别
                "body_age integer," +             //年龄
                "body_height integer," +          //身高
                "body_weight REAL )";              //体重

        db.execSQL(sql);
    }

    /**
     * 创建心电数据表
     *
     * @param db 数据库
     */
    public void createEcgTable(SQLiteDatabase db) {
        // Each recording keeps its sampling data and raw value array as TEXT in the same row as
        // its summary values. One row therefore holds the whole recording, however long.
        String sql = "create table if not exists ecg_table(" +
                "id integer primary key," +
                "calendar TEXT," +  // 年月日
                "time TEXT," +      // 年月日 时分
                "month TEXT," +     // 年月
                "start_time integer," + // 时间戳
                "average_rate integer," + // 平均心率
                "ecg_HRV integer," + // hrv
                "ecg_strength integer," + // 强
                "ecg_risk_level integer," + // 风险
                "ecg_fatigue_index integer," + // 疲劳指数
                "ecg_sampling_data TEXT," + // 心电数据字符串
                "ecg_total_count integer," + // 心电采样数据
                "ecg_duration integer," + // 持续时长 秒
                "ecg_person integer," + // 年龄
                "ecg_label TEXT," + // 标签
                "ecg_real_value_array TEXT )"; //原始数据数组

        db.execSQL(sql);
    }

    /**
     * 创建手环信息表
     *
     * @param db 数据库
     */
    public void createBandInfoTable(SQLiteDatabase db) {
        // The band information is one TEXT column of JSON. A change to its structure needs no
        // schema change, but every reader must parse the same format.
        String sql = "create table if not exists band_info_table(" +
                "id integer primary key," +
                "band_info_upload_data TEXT )"; // json弄的

        db.execSQL(sql);
    }

    /**
     * 创建闹钟和事件表
     *
     * @param db 数据库
     */
    public void createAlarmEventTable(SQLiteDatabase db) {
        // The alarm time is kept both combined in alarm_hour_minute and split into alarm_hour and
        // alarm_minute. The schema does not tie them together, so a writer has to keep all three
        // consistent. event_table below repeats the same layout.
        String sql = "create table if not exists alarm_clock_table(" +
                "id integer primary key," +
                "alarm_id integer," + // ID
                "alarm_status integer," + // 开关
                "alarm_hour_minute integer," + // 几时几分
                "alarm_hour integer," + // 小时
                "alarm_minute integer," + // 分钟
                "alarm_shake_count integer," + // 震动次数
                "alarm_cycle integer," + // 周期
                "alarm_cycle_status integer," + // 周期是否启用
                "alarm_time_stamp integer," + // 时间戳
                "alarm_des TEXT )";// 描述

        db.execSQL(sql);

        // The link to an alarm is only the ID kept as TEXT in whitch. No foreign key is declared,
        // so the schema neither checks that the alarm exists nor removes these rows with it.
        sql = "create table if not exists clock_period(" +
                "id integer primary key," +
                "whitch TEXT," + // 属于哪个闹钟ID
                "sun integer," + // 周日
                "mon integer," + // 周一
                "tue integer," + // 周二
                "wed integer," + // 周三
                "thu integer," + // 周四
                "fri integer," + // 周五
                "sat integer )"; // 周六

        db.execSQL(sql);

        sql = "create table if not exists event_table(" +
                "id integer primary key," +
                "event_id integer," + // ID
                "event_status integer," + // 开关
                "calendar TEXT," + // 年月日
                "event_hour_minute integer," + // 几时几分
                "event_hour integer," + // 小时
                "event_minute integer," + // 分钟
                "event_shake_count integer," + // 震动次数
                "event_cycle integer," + // 周期
                "event_cycle_status integer," + // 周期是否启用
                "event_des TEXT )";// 描述

        db.execSQL(sql);
    }

    /**
     * 创建运动数据表
     *
     * @param db 数据库
     */
    public void createExciseTable(SQLiteDatabase db) {
        // The column types Float and REAL both get REAL affinity in SQLite. Column names match
        // case-insensitively, so StartDate and startdate name the same column.
        String sql = "create table if not exists ExciseTable(" +
                "id integer primary key," +
                "account TEXT," +     //用户名 邮箱号 或者 手机号
                "StartDate TEXT," +   //年-月-日 时:分:秒
                "EndDate TEXT," +     //年-月-日 时:分:秒
                "calendar TEXT," +      //年-月-日
                "step integer," +      //步数
                "distance Float," +    //距离  (公里)
                "calories Float," +    //卡路里 (大卡)
                "heart integer," +     //平均心率 ( heart == 0 表示手环没有返回该数据)
                "sport_max_heart integer," +     //运动心率最大值
                "sport_min_heart integer," +     //运动心率最小值
                "count integer," +     //计次
                "duration integer," +  //运动时长,毫秒
                "sports_type integer," + //运动数据类型  ,  对应运动数据表中的 "运动数据"
                "pace Float," +          //秒/每公里
                "RealSpeed Float," +  //速度  百/秒   ,跑步速度保留一位小数
                "max_speed Float," +  //最大速度  百/秒
                "min_speed Float," +  //最小速度  百/秒
                "ver_speed Float," +  //平均速度  百/秒
                "map_type integer," +// 地图类型0 返回数据为国内模式  1 返回数据为国外模式
                "sports_data_from_type integer," +// 数据的来源 手环1 手机0
                "sports_data_is_from_band integer," + // 是手环端APP数据0 还是手环 1
                "GpsDataList TEXT )";  //该Gps数据存储的是当前GPS集合的JSON字符串


        db.execSQL(sql);
    }

    /**
     * 创建I自定义表盘
     *
     * @param db 数据库
     */
    public void createCustomDialTable(SQLiteDatabase db) {
        String sql = "create table if not exists custom_dial_table(" +
                "id integer primary key," +
                "custom_dial_id TEXT," + // 表盘标识
                "custom_dial_type TEXT," + // 表盘类型
                "custom_dial_dpi TEXT," + // 表盘 分辨率
                "custom_dial_file TEXT," + // 表盘文件路径
                "custom_dial_note TEXT," + // 备注
                "custom_dial_createtime TEXT," + // 创建时间字符串
                "custom_dial_folderdial TEXT," +// 取里面的表盘名
                "custom_dial_pathstatus integer )";// 状态 0 默认启用 1 不启用

        db.execSQL(sql);
    }

    /**
     * 创建的体温表
     *
     * @param db 数据库
     */
    public void createTemperatureTable(SQLiteDatabase db) {
        String sql = "create table if not exists temperature_table(" +
                "id integer primary key," +
                "type integer," + // 0 自动测量，1 手动测量，2 体温校准 23 婴儿读取
                "calendar TEXT," + // 年月日
                "StartDate TEXT," + // 年-月-日 时:分:秒
                "time integer," + // 时间戳
                "body_surface_temperature Float," + // 体表值
                "body_temperature Float," + // 体温值
                "ambient_temperature Float )"; // 环境温度

        db.execSQL(sql);
    }

    /**
     * 创建血氧表
     *
     * @param db 数据库
     */
    public void createOxygenTable(SQLiteDatabase db) {
        String sql = "create table if not exists oxygen_table(" +
                "id integer primary key," +
                "calendar TEXT," +// 日历字符串
                "StartDate TEXT," +// 时间字符串
                "time integer," + // 时间戳
                "oxygen_value integer )"; // 血氧值

        db.execSQL(sql);
    }

    /**
     * 创建血压定时测试表
     *
     * @param db SQLiteDatabase数据库
     */
    public void createPTimedTestTable(SQLiteDatabase db) {
        String sql = "create table if not exists bp_timed_test_table(" +
                "id integer primary key," +
                "bp_timed_test_id integer," + //id
                "bp_timed_test_status integer," + // 开关
                "bp_timed_test_hour integer," + // 小时
                "bp_timed_test_minute integer )"; // 分钟

        db.execSQL(sql);
    }

    /**
     * 创建球类运动表
     *
     * @param db 数据库
     */
    public void createBallSportsTable(SQLiteDatabase db) {
        // The ball, ride, swim and skip tables share calendar, start_time, end_time and use_time.
        // They differ only in their trailing measurement columns.
        String sql = "create table if not exists ball_sports_table_name(" +
                "id integer primary key," +
                "calendar TEXT," +  // 年月日
                "start_time integer," + // 开始时间戳
                "end_time integer," + // 结束时间戳
                "use_time integer," + // 使用时间戳
                "calories integer," + // 卡路里
                "sports_type integer )";// 运动类型

        db.execSQL(sql);
    }

    /**
     * 创建骑行运动
     *
     * @param db 数据库
     */
    public void createRideTable(SQLiteDatabase db) {
        String sql = "create table if not exists ride_table_name(" +
                "id integer primary key," +
                "calendar TEXT," +  // 年月日
                "start_time integer," + // 开始时间戳
                "end_time integer," + // 结束时间戳
                "use_time integer," + // 使用时间戳
                "ver_speed integer," + // 平均速度
                "calories integer," + // 卡路里
                "distance integer )";// 距离

        db.execSQL(sql);
    }

    /**
     * 创建游泳运动
     *
     * @param db SQLiteDatabase
     */
    public void createSwimTable(SQLiteDatabase db) {
        String sql = "create table if not exists swim_table_name(" +
                "id integer primary key," +
                "calendar TEXT," +  // 年月日
                "start_time integer," + // 开始时间戳
                "end_time integer," + // 结束时间戳
                "use_time integer," + // 使用时间戳
                "count integer," + // 次数
                "calories integer )";//  卡路里

        db.execSQL(sql);
    }

    /**
     * 创建跳绳数据表
     *
     * @param db 数据库
     */
    public void createSkipTable(SQLiteDatabase db) {
        String sql = "create table if not exists skip_table_name(" +
                "id integer primary key," +
                "calendar TEXT," +  // 年月日
                "start_time integer," + // 开始时间戳
                "end_time integer," + // 结束时间戳
                "use_time integer," + // 使用时间戳
                "count integer," + // 次数
                "calories integer )";// 卡路里

        db.execSQL(sql);
    }

    /**
     * 创建地图数据表
     *
     * @param db 数据库
     */
    public void createMapTable(SQLiteDatabase db) {
        // The table name ends with an underscore, map_table_, and statements against it must use
        // that exact name.
        String sql = "create table if not exists map_table_(" +
                "id integer primary key," +
                "calendar TEXT," +
                "time TEXT," +
                "start_time integer," + // 开始时间戳
                "end_time integer," + // 结束时间戳
                "use_time integer," + // 持续时间
                "step integer," + //  总步数
                "distance integer," +// 距离
                "calories integer," + // 卡路里
                "max_speed integer," + // 最大配速
                "min_speed integer," + // 最小配速
                "ver_speed integer," + // 平均配速
                "lat_lng TEXT," + //LatLng 经纬度数据数组
                "sports_type integer," + // 运动类型 0 骑行  1跑步 2步走
                "map_type integer," + // 地图类型0 返回数据为国内模式  1 返回数据为国外模式
                "sports_data_from_type integer," +// 数据的来源 手环1 手机0
                "speed_altitude TEXT )";  //SpeedAltitudeBean对象的JSON字符串

        db.execSQL(sql);
    }

    /**
     * 创建消息方式表
     *
     * @param db SQLiteDatabase 数据库
     */
    public void createRemindAppTable(SQLiteDatabase db) {
        String sql = "create table if not exists remind_app_table(" +
                "id integer primary key," +
                "app_name TEXT," + // 显示名称
                "package_name TEXT )"; // 包名

        db.execSQL(sql);
    }

    /**
     * 创建时区表
     *
     * @param db SQLiteDatabase 数据库
     */
    public void createTimeZoneTable(SQLiteDatabase db) {
        String sql = "create table if not exists time_zone_table(" +
                "id integer primary key," +
                "time_zone_id integer," +
                "time_zone integer," +
                "time_zone_region TEXT )";

        db.execSQL(sql);
    }

    /**
     * 创建情绪压力疲劳表
     *
     * @param db SQLiteDatabase 数据库
     */
    public void createMoodPressureFatigueTable(SQLiteDatabase db) {
        String sql = "create table if not exists mood_pressure_fatigue_table(" +
                "id integer primary key," +
                "calendar TEXT," +
                "StartDate TEXT," +// 时间字符串
                "time integer," + // 时间戳
                "pressure_value integer," + // 压力值
                "fatigue_value integer," + // 疲劳值
                "mood_value integer )";// 情绪值

        db.execSQL(sql);
    }

    /**
     * 创建久坐表
     *
     * @param db 数据库
     */
    public void createStandingTimeTable(SQLiteDatabase db) {
        String sql = "create table if not exists standing_time_table(" +
                "id integer primary key," +
                "calendar TEXT," +
                "standing_time_start_date TEXT," +// 开始时间字符串
                "standing_time_end_date TEXT," + // 结束时间字符串
                "standing_time_duration integer )"; // 持续时长

        db.execSQL(sql);
    }
}
