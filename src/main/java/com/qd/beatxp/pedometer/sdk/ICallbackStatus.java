/*
 * Defines the integer status codes that identify BLE events and command replies: connection
 * changes, sync progress for each data type, and acknowledgements of settings and commands sent to
 * the band. Each code is a public static final int compile-time constant, so it can serve as a
 * switch case label, and its value is copied into callers when they compile; a renumbered code
 * takes effect only after those callers are recompiled. No two constants share a value, so any
 * code can be told apart from the others and all of them can sit in one switch. Numbers are
 * grouped by feature but are not declared in numeric order, so look up a value rather than
 * assuming its position.
 */
package com.qd.beatxp.pedometer.sdk;

/**
 * BLE状态回调
 */

public class ICallbackStatus {
    /**
     * Connection codes run backwards: disconnect is 19, connected 20, and the device shake notice
     * just below is 21, so compare against the named constants rather than testing ranges or
     * order.
     */
    public static final int CONNECTED_STATUS = 20;
    public static final int DISCONNECT_STATUS = 19;
    //发现手环连接 app 后震一下
    public static final int DISCOVERY_DEVICE_SHAKE = 21;
    /**
     * Zero is also the default value of any int field or array slot that was never assigned, so a
     * status read before anything sets it looks the same as a real-time step event.
     */
    public static final int REAL_TIME_STEP = 0;
    //同步离线
    public static final int OFFLINE_STEP_SYNCING = 1;//在同步
    /**
     * Step, sleep, heart rate, blood pressure, swim, skip and 24-hour heart rate syncs each pair a
     * syncing code with an OK code one higher, e.g. steps 1 then 2 and sleep 4 then 5; GPS further
     * down breaks this, so never derive an OK code by adding one.
     */
    public static final int OFFLINE_STEP_SYNC_OK = 2;//同步成功
    public static final int REAL_TIME_SLEEP = 3;
    public static final int OFFLINE_SLEEP_SYNCING = 4;
    public static final int OFFLINE_SLEEP_SYNC_OK = 5;
    public static final int SYNC_TIME_OK = 6;
    public static final int GET_BLE_VERSION_OK = 7;
    public static final int SET_STEPLEN_WEIGHT_OK = 8;
    public static final int GET_SPORT_STATUS_OK = 9;
    public static final int GET_BLE_BATTERY_OK = 10;
    /**
     * No constant in this class has the value 11; the call and message replies continue from 12 to
     * 17.
     */
    public static final int SEND_INCALL_OR_SMS_NAME_OK = 12;
    public static final int SENG_INCALL_NUMBER_OK = 13;
    public static final int SEND_SMS_NUMBER_OK = 14;//发送短信
    public static final int SENG_OFFHOOK_OK = 15;//挂断电话
    public static final int SENG_QQ_COMMAND_OK = 16;
    public static final int SENG_WECHAT_COMMAND_OK = 17;
    /**
     * 18 is one failure code for any operation, placed between the success reply 17 and the
     * disconnect code 19.
     */
    public static final int OPERATION_FAILE = 18;
    //心率
    public static final int OFFLINE_RATE_SYNCING = 22;//心率同步中
    public static final int OFFLINE_RATE_SYNC_OK = 23;//心率同步ok
    public static final int RATE_TEST_FAILE = 24;//心率测试失败
    //设置手表久坐提醒
    public static final int SEDENTARY_REMIND_OPEN = 25;
    /**
     * Values 32 to 37 are not assigned to any constant here.
     */
    public static final int SEDENTARY_REMIND_CLOSE = 26;
    public static final int SET_METRICE_OK = 27;
    public static final int SET_INCH_OK = 28;
    public static final int SET_FIRST_ALARM_CLOCK_OK = 29;
    public static final int SET_SECOND_ALARM_CLOCK_OK = 30;
    public static final int SET_THIRD_ALARM_CLOCK_OK = 31;
    public static final int IS_SUPPOERT_PUSH_CONTENT = 38;
    //绑定设别
    public static final int PASSWORD_SET = 40;
    /**
     * The pairing codes occupy 40 to 43 in sequence: set, input, authenticated, input again.
     */
    public static final int PASSWORD_INPUT = 41;
    public static final int PASSWORD_AUTHENTICATION_OK = 42;
    //设置密码
    public static final int PASSWORD_INPUT_AGAIN = 43;
    public static final int OFFLINE_BLOOD_PRESSURE_SYNCING = 44;
    public static final int OFFLINE_BLOOD_PRESSURE_SYNC_OK = 45;
    public static final int BLOOD_PRESSURE_TEST_TIME_OUT = 46;
    public static final int BLOOD_PRESSURE_TEST_ERROR = 47;
    public static final int BLOOD_PRESSURE_TEST_START = 48;
    public static final int OFFLINE_SWIM_SYNCING = 49;//游泳同步离线数据
    public static final int OFFLINE_SWIM_SYNC_OK = 50;//游泳
    public static final int OFFLINE_SKIP_SYNCING = 51;//跳绳
    public static final int OFFLINE_SKIP_SYNC_OK = 52;//跳绳 ok
    /**
     * After 53 the numbering jumps; 54 to 57 are not assigned anywhere in this class.
     */
    public static final int MUSIC_PLAYER_START_OR_STOP = 53;
    /**
     * The 24-hour heart rate sync codes 65 and 66 are declared before the 58 to 64 range that
     * appears further down.
     */
    public static final int OFFLINE_24_HOUR_RATE_SYNCING = 65;
    //24小时同步心率ok
    public static final int OFFLINE_24_HOUR_RATE_SYNC_OK = 66;//24小时心率同步ok
    public static final int QUERY_BAND_LANGUAGE_OK = 67;

    /**
     * Body indicator codes 68 to 72 and ECG codes 73 to 80 form one unbroken run, so a new state
     * added here must take a number not already held elsewhere; 81, for example, is already the
     * 24-hour and inch status.
     */
    public static final int BODY_DATA_SYNCING = 68;//在同步身体指标 （体温，心率，血氧血压，心电）
    public static final int BODY_DATA_SYNC_OK = 69;//同步完成
    public static final int BODY_DATA_SYNC_FAIL = 70;//同步失败
    public static final int BODY_TEST_STATUS = 71;//测试开关
    public static final int BODY_TEST_RESULTS = 72;//测试结果
    public static final int ECG_DATA_SYNCING = 73;//在同步心电
    public static final int ECG_DATA_SYNC_OK = 74;//同步心电完成
    public static final int ECG_DATA_SYNC_FAIL = 75;//同步心电失败
    public static final int ECG_TEST_STATUS = 76;//心电开关
    public static final int ECG_TEST_RESULTS = 77;//心电测试结果
    public static final int ECG_TESTING = 78;//心电测试中
    public static final int ECG_TESTING_GET_OFF = 79;//测试中移开手表
    public static final int ECG_TESTING_WEAR = 80;//测试中佩戴手表
    /**
     * Here the OK code is one below the syncing code, 58 against 59, unlike ride 61 and 62 and
     * sports mode 63 and 64, which follow the one-higher pattern.
     */
    public static final int OFFLINE_GPS_SYNCING = 59;
    public static final int OFFLINE_GPS_SYNC_OK = 58;
    public static final int OFFLINE_RIDE_SYNCING = 61;
    public static final int OFFLINE_RIDE_SYNC_OK = 62;
    public static final int OFFLINE_SPORTS_MODE_SYNCING = 63;
    public static final int OFFLINE_SPORTS_MODE_SYNC_OK = 64;
    /**
     * Music control uses 130 and 131; 132 is left unassigned before the quick switch replies at
     * 133.
     */
    public static final int CONTROL_BAND_MUSIC_STATUS = 130;
    public static final int CONTROL_BAND_MUSIC_VOLUME = 131;
    //快捷开关
    public static final int SYNC_REQUEST_QUICK_SWITCH_SURPPORT_COMMAND_OK = 133;//查询支持的快捷开关
    public static final int SYNC_REQUEST_QUICK_SWITCH_STATUS_COMMAND_OK = 134;//查询快捷开关状态
    public static final int SYNC_SET_SMS_SWITCH_COMMAND_OK = 135;//设置短信开关
    public static final int VERIFY_PAIRING_SUCCESS = 136;//配对验证成功

    /**
     * 60 fills the slot between the GPS syncing code 59 and the ride syncing code 61.
     */
    public static final int PRESS_END_CALL_BUTTON = 60;//来电使按手表结束电话
    public static final int FINISH_CAMERA = 163;//完成拍照
    public static final int CAMERA_ATIVITY = 209;//显示拍照页面
    /**
     * 39 is the one free number between 38 and the pairing block at 40, so the range 0 to 53 is
     * contiguous except for 11 and 32 to 37.
     */
    public static final int BLE_SERVICE_START_OK = 39;
    public static final int GET_BLE_UI_VERSION_OK = 172;
    //环境温度相关回调
    public static final int QUERY_CURRENT_TEMPERATURE_COMMAND_OK = 137;//查询当前温度
    public static final int SYNC_TEMPERATURE_TIME_PERIOD_COMMAND_OK = 138;//设置实时获取温度开关
    public static final int SYNC_TEMPERATURE_AUTOMATICTEST_INTERVAL_COMMAND_OK = 139;//设置测温时间间隔
    public static final int DELETE_TEMPERATURE_HISTORICAL_DATA_COMMAND_OK = 140;//删除温度历史数据
    public static final int SYNC_MAX_MIN_ALARM_TEMPERATURE_COMMAND_OK = 141;//设置最大最低温度
    public static final int SYNC_TEMPERATURE_COMMAND_OK = 142;//温度测试中（同步温度）
    public static final int TEMPERATURE_DATA_SYNCING = 143;//温度同步历史数据中
    public static final int TEMPERATURE_UNIT_CHANGE = 144;//温度单位切换
    /**
     * 103 follows the message and band interface replies at 101 and 102 and sits apart from the
     * temperature block of 137 to 144 above.
     */
    public static final int SYNC_CONTROL_BAND_INTERFACE_OK = 103;

    //血压发送相关回调

    public static final int BP_BLE_WAKE_COMMAND_OK = 154;//蓝牙唤醒完成回调（验证蓝牙手表是否在线）
    /**
     * The blood pressure replies in this block run from 154 to 162 and are separate from the blood
     * pressure start and stop codes 113 and 114.
     */
    public static final int BP_BLE_START_TEST_BP_COMMAND_OK = 155;//开始血压测量
    public static final int BP_BLE_STOP_TEST_BP_COMMAND_OK = 156;//停止血压测量
    public static final int BP_BLE_GET_BP_HISTORY_COUNT_COMMAND_OK = 157;//获取血压历史数据计数
    public static final int BP_BLE_SYNC_BP_HISTORY_DATA_COMMAND_OK = 158;//开始同步血压历史数据
    public static final int BP_BLE_SYNC_STEP_HISTORY_DATA_COMMAND_OK = 159;//开始同步步数历史数据
    public static final int BP_BLE_SET_TIMED_TEST_BP_COMMAND_OK = 160;//设置定时测量血压返回
    public static final int BP_BLE_STATUS_BATTERY_COMMAND_OK = 161;//读取电量信息返回
    public static final int BP_BLE_VERSION_MAC_COMMAND_OK = 162;//读取版本及MAC返回

    //血氧相关回调
    public static final int START_OXYGEN_COMMAND_OK = 145;//血氧下发检测指令
    public static final int STOP_OXYGEN_COMMAND_OK = 146;//血氧下发取消命令
    public static final int QUERY_CURRENT_OXYGEN_COMMAND_OK = 147;//读取血氧当前数据
    /**
     * Declaration order swaps these two: the syncing data code is 148 and the sync command reply
     * is 149.
     */
    public static final int SYNC_OXYGEN_COMMAND_OK = 149;  //同步血氧
    public static final int OXYGEN_DATA_SYNCING = 148;  //血氧同步中
    public static final int SET_OXYGEN_AUTOMATIC_TEST_COMMAND_OK = 150;  //设置血氧自动测量结果
    public static final int SYNC_OXYGEN_TIME_PERIOD_COMMAND_OK = 151;  //设置返回血氧实时
    /**
     * 153 and the push message code 152 declared below fill the gap left in the oxygen codes,
     * making 145 to 153 continuous.
     */
    public static final int SYNC_WRIST_DETECTION_SWITCH_COMMAND_OK = 153;  //开关式开启佩戴检测

    //CSBP 校准相关回调
    public static final int CSBP_QUERY_WHETHER_CALIBRATION_COMMAND_OK = 164;//查询是否已校准
    public static final int CSBP_START_CALIBRATION_COMMAND_OK = 165;//校准打开成功
    public static final int CSBP_STOP_CALIBRATION_COMMAND_OK = 166;//校准关闭成功
    public static final int CSBP_RESPONSE_PM_CRC_OK_COMMAND_OK = 167;//正确回应echo
    public static final int CSBP_RESPONSE_PM_CRC_FAIL_COMMAND_OK = 168;//错误回应echo
    public static final int CSBP_SET_PERSONAL_INFO_COMMAND_OK = 169;//发送个人信息成功
    public static final int CSBP_CALIBRATION_CO_COMMAND_OK = 170;//u校准成功
    public static final int CSBP_RESET_CALIBRATE_PARAM_COMMAND_OK = 171;//i重置校准成功
    /**
     * The chip info query takes 205, outside the 164 to 171 calibration run; 172 and up already
     * hold other codes.
     */
    public static final int CSBP_QUERY_CHIP_INFO_COMMAND_OK = 205;//查询芯片信息

    public static final int QUERY_PUSH_MESSAGE_DISPLAY_COMMAND_OK = 152;//推送消息显示状态

    /**
     * Band status codes occupy 87 to 100 apart from 92, with 96 and 97 for do not disturb declared
     * near the end of the class.
     */
    public static final int SYNC_STATUS_HOR_VER_SCREEN = 87;//横竖屏
    //防丢器
    public static final int SYNC_STATUS_BAND_FIND_PHONE = 88;
    //心率模式
    public static final int SYNC_STATUS_24_HOUR_RATE = 89;
    public static final int SYNC_STATUS_PHYSIOLOGICAL = 90;//生理周期 女性期期
    //7天天气预报
    public static final int SYNC_STATUS_SEVEN_DAY_WEATHER = 91;//同步7天天气预报
    public static final int SYNC_STATUS_BAND_LANGUAGE = 93;//手表语言设置
    //发送AB指令 蓝牙回应
    public static final int SYNC_AB_COMMAND_OK = 94;
    //发送D1指令 蓝牙回应当前手环支持的屏幕及样式
    public static final int SYNC_D1_COMMAND_OK = 95;
    //发送F8连接成功 开始从蓝牙获取信息
    public static final int SYNC_F8_COMMAND_OK = 98;
    //断开连接（ 蓝牙发送C4回应）
    public static final int SYNC_C4_COMMAND_OK = 99;
    //设置91信息(包含天气预报)的回应
    public static final int SYNC_BB_COMMAND_OK = 100;

    public static final int SYNC_MESSAGE_COMMAND_OK = 101;
    public static final int SYNC_QUERY_BAND_INTERFACE_OK = 102;///手表界面回调
    public static final int CONTROL_MULTIPLE_SPORTS_MODES = 119;//手表控制手机进入多运动模式
    public static final int CONTROL_MULTIPLE_SPORTS_MODES2 = 120;//手表控制手机结束多运动模式
    public static final int INQUIRE_MULTIPLE_SPORTS_MODES = 121;//手表申请手机显示

    //多运动同步中
    public static final int MULTIPLE_SPORTS_MODES_REAL = 122;//同步多运动数据中
    public static final int SYNC_MULTIPLE_SPORTS_MODES_START = 123;//手机可以开始同步多体运动数据
    public static final int SYNC_MULTIPLE_SPORTS_MODES = 124;
    public static final int OFFLINE_MULTIPLE_SPORTS_SYNCING = 125;//同步多体运动数据中
    public static final int OFFLINE_MULTIPLE_SPORTS_SYNC_OK = 126;//同步多体运动数据ok
    public static final int HEART_RATE_HEADSET_SPORT_STATUS = 127;//心率耳机开始，结束运动
    public static final int HEART_RATE_HEADSET_RATE_INTERVAL = 128;//心率耳机心率检测间隔
    public static final int HEART_RATE_HEADSET_SPORT_DATA = 129;//心率耳机运动数据实时返回
    /**
     * Calibration codes are declared out of numeric order: heart rate start 104, stop 105, default
     * 106, and wrist turn start 107, stop 108, default 109.
     */
    public static final int SYNC_DEFAULT_RATE_CALIBRATION_OK =106;//恢复出厂设置心率校准（Sync Default Rate Calibration ok）
    public static final int SYNC_START_RATE_CALIBRATION_OK = 104;//开始校准心率返回（Sync Start Rate Calibration ok）
    public static final int SYNC_STOP_RATE_CALIBRATION_OK = 105;//停止校准心率（Sync Stop Rate Calibration ok）
    public static final int SYNC_DEFAULT_TURNWRIST_CALIBRATION_OK = 109;//恢复出厂设置翻腕校准
    public static final int SYNC_START_TURNWRIST_CALIBRATION_OK = 107;//开始翻腕校准返回
    public static final int SYNC_STOP_TURNWRIST_CALIBRATION_OK = 108;//停止翻腕校准
    public static final int SYNC_OFFHOOK_PHONE_COMMAND_OK = 110;//挂断电话回应（Sync Offhook Phone command ok）

    //实时心率
    public static final int SYNC_START_TEST_RATE_COMMAND_OK = 111;//开始实时心率指令回应
    public static final int SYNC_STOP_TEST_RATE_COMMAND_OK = 112;//停止实时心率回调
    //血压
    public static final int SYNC_START_TEST_BP_COMMAND_OK = 113;//开始血压指令回调
    public static final int SYNC_STOP_TEST_BP_COMMAND_OK = 114;//停止血压指令回调

    public static final int SYNC_START_TEST_BODY_COMMAND_OK = 115;//开启全部测试小眼睛的回调
    public static final int SYNC_SET_TEST_BODY_COMMAND_OK = 116;//开关指令的回调
    public static final int SYNC_START_TEST_ECG_COMMAND_OK = 117;//心电指令响应
    public static final int SYNC_DIAL_COMMAND_OK = 118;//主界面的回调
    /**
     * 81 to 85 are status codes; 86 is unassigned, and the next status code is 87 above.
     */
    public static final int SYNC_STATUS_24_HOUR_SYSTEM_AND_INCH = 81;//24小时英寸，公英制
    public static final int SYNC_STATUS_DYNAMIC_RATE = 82;///动态实时心率
    public static final int SYNC_STATUS_STATIC_RATE = 83;//静态心率
    public static final int SYNC_STATUS_TIMED_TEST_RATE = 84;//定时心率
    public static final int SYNC_STATUS_UV = 85;//紫外线
    /**
     * The four codes 202, 201, 200 and 199 are declared in descending order.
     */
    public static final int SYNC_BT3_0_AGREEMENT_COMMAND_OK = 202;
    public static final int SYNC_WEATHER_ENGLISH_CITY_NAME_OK = 201;
    public static final int DELETE_TIME_ZONE_COMMAND_OK = 200;//删除世界时钟返回
    public static final int SYNC_TIME_ZONE_COMMAND_OK = 199;

    public static final int SET_TODAY_TARGET_STEP_OK = 175;//设置目标步数
    public static final int SET_TODAY_TARGET_CAL_OK = 176;//设置目标卡路里
    //目标运动时长
    public static final int SET_TODAY_TARGET_EXERCISE_TIME_OK = 177;//设置目标运动时长
    /**
     * 211, apart from the other targets at 175 to 177, because 178 is the supported sports list
     * reply.
     */
    public static final int SET_TODAY_TARGET_STANDING_TIME_OK = 211;//设置目标站立时长
    /**
     * The supported list reply 178 and the current display list reply 179 are declared apart; 179
     * appears among the universal interface codes below.
     */
    public static final int QUERY_BAND_SUPPORT_SPORTS_LIST_OK = 178;//手环能够支持的运动列表 相关回调
    /**
     * 212, because 179 is the current display sports list reply.
     */
    public static final int SYNC_STANDING_TIME_OK = 212;//手表站立时间

    //通用接口 回调
    public static final int UNIVERSAL_INTERFACE_SDK_TO_BLE_SUCCESS = 180;//SDK给BLE发送数据成功
    /**
     * Universal interface results pair success and failure by direction: SDK to BLE is 180 and
     * 181, BLE to SDK is 182 and 183, with 179 declared between them.
     */
    public static final int UNIVERSAL_INTERFACE_SDK_TO_BLE_FAIL = 181;//SDK给BLE发送数据失败
    public static final int UNIVERSAL_INTERFACE_BLE_TO_SDK_SUCCESS = 182;
    public static final int QUERY_BAND_CURRENT_DISPLAY_SPORTS_LIST_OK = 179;//当前的运动模式相关回调
    public static final int UNIVERSAL_INTERFACE_BLE_TO_SDK_FAIL = 183;
    //音乐回调
    public static final int SEND_MUSIC_SONG_NAME_OK = 184;  //发送歌曲名称回调
    public static final int SEND_UNIVERSAL_INTERFACE_COMMAND_OK = 185;//发送通用接口命令回调
    //情绪感测命令回调
    public static final int START_MOOD_COMMAND_OK = 186;//开启情绪感测命令下发回调
    public static final int STOP_MOOD_COMMAND_OK = 187;//停止情绪感测命令下发回调
    public static final int SYNC_MOOD_COMMAND_OK = 188;//心率同步情绪感测命令回调
    /**
     * Mood codes 186 to 194 form one run across both mood groups and continue straight on to the
     * incoming call code 195.
     */
    public static final int MOOD_DATA_SYNCING = 189;//心率同步情绪感测中数据回调

    //新增需求接口 情绪感测回调
    public static final int SYNC_MOOD_AUTOMATIC_TEST_COMMAND_OK = 190;//开启关闭自动测试情绪感测结果 设置与返回
    public static final int SYNC_MOOD_TIME_PERIOD_COMMAND_OK = 191;//返回时间设置 是否返回情绪感测结果 设置与返回
    public static final int QUERY_MOOD_ALGORITHM_ACTIVATED_STATUS_COMMAND_OK = 192;//查询情绪感测算法激活状态
    public static final int QUERY_MOOD_REQUEST_CODE_COMMAND_OK = 193;//请求算法激活的请求码回调
    public static final int SYNC_MOOD_ACTIVATION_CODE_COMMAND_OK = 194;//同步手环算法激活码回调

    //来电
    public static final int PHONE_RING_STATUS = 195;//来电，编号回调

    public static final int WASH_HANDS_REMIND_OPEN = 196;//开始洗手提醒命令
    public static final int WASH_HANDS_REMIND_CLOSE = 197;//结束洗手提醒命令

    /**
     * 198 follows the wash hands codes 196 and 197 and is apart from the other target codes 175 to
     * 177 and 211.
     */
    public static final int SET_TODAY_TARGET_DISTANCE_OK = 198;//设置目标距离 km
    //免打扰模式
    public static final int DO_NOT_DISTURB_OPEN = 96;
    public static final int DO_NOT_DISTURB_CLOSE = 97;
    //喝水提醒开关
    public static final int DRINK_WATER_REMIND_OPEN = 173;//喝水提醒开关
    /**
     * The drink water codes take 173 and 174, directly below the first target code 175.
     */
    public static final int DRINK_WATER_REMIND_CLOSE =174;//喝水提醒开关

    //标签回调
    public static final int QUERY_LABEL_ALARM_CLOCK_COMMADN_OK = 207;//查询标签闹钟
    /**
     * The label alarm codes are declared in descending order, query 207 then send 206; the custom
     * sports list codes below do the same with 204 and 203.
     */
    public static final int SEND_LABEL_ALARM_CLOCK_COMMADN_OK= 206;//发送标签闹钟回调

    //手表界面列表
    public static final int SEND_CUSTOMIZE_SPORTS_LISTS_SHOW_COMMADN_OK = 204;//发送可自定义运动列表
    public static final int SYNC_CUSTOMIZE_SPORTS_LISTS_SHOW_COMMADN_OK= 203;//同步可自定义运动列表

    /**
     * 210 sits between the camera page code 209 and the standing time target 211.
     */
    public static final int SEND_SPORT_TARGET_COMMADN_OK = 210;//发送运动目标回调


    //心电历史数据
    public static final int ECG_GET_HZ_OK = 745;//设置手表ecg历史数据采样频率回调
    /**
     * 744 and 745 lie far above every other code, which otherwise tops out at 212; an array
     * indexed directly by status code would need 746 slots because of them.
     */
    public static final int ECG_HISTORY_SAMPLING_DATA_SYNC_OK = 744;//ecg历史采样数据同步回调
    /**
     * 208 completes the run from 199 to 212, which has no gaps across the class.
     */
    public static final int QUERY_MOOD_SENSOR_TYPE_COMMAND_OK = 208;//情绪感测sensor
}
