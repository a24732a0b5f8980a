/*
 * Builds and drives the ordered queue of numeric command codes that the app sends to a connected
 * band over BLE. One of the four builder methods clears the shared commandIndex list and fills it
 * from the device type and the GetFunctionList support flags, ending with the SYNC_NONE_COMMAND
 * marker. Three of them then send the head entry at once, while connectCommandIndex leaves that to
 * its caller. writeNextCommand sends and drops one more entry per call, and the addCommandIndex
 * overloads push urgent codes to the front. The support checks also store rate and blood-pressure
 * flags in SPUtil, and isSleepTime resets the daily sleep-sync flag through isNewDay.
 */
package com.yc.pedometer.utils;

import android.content.Context;

import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogSync;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SyncParameterUtils {
    public static final String TAG = "SyncParameterUtils";

    /**
     * Placed last by every builder so the queue ends with an explicit marker. It is sent like any
     * other code when reached, and its value -1 is also what removeCommand returns when the queue
     * is empty.
     */
    public static final int SYNC_NONE_COMMAND = -1;
    public static final int SYNC_TIME_COMMAND = 0;
    public static final int SYNC_VERSION_COMMAND = 1;
    public static final int SYNC_CONTENT_PUSH_COMMAND = 2;
    public static final int SYNC_BAND_PARAMETER_COMMAND = 3;
    /**
     * Sits among the decimal codes but equals 0x77, filling the gap between
     * CSBP_RESPONSE_PM_CRC_FAIL_COMMAND and CSBP_CALIBRATION_CO_COMMAND. Across decimal and hex,
     * every code in this class is distinct. That matters because the queue finds, moves and
     * removes entries by value.
     */
    public static final int CSBP_SET_PERSONAL_INFO_COMMAND = 119;
    public static final int SYNC_STEPS_COMMAND = 4;
    public static final int SYNC_SLEEP_COMMAND = 5;
    public static final int SYNC_RATE_COMMAND = 6;
    public static final int SYNC_RATE24_COMMAND = 7;
    public static final int SYNC_BP_COMMAND = 8;
    public static final int SYNC_SWIM_COMMAND = 9;
    public static final int SYNC_SKIP_COMMAND = 10;
    public static final int SYNC_RIDE_COMMAND = 11;
    public static final int SYNC_GPS_COMMAND = 12;
    public static final int SYNC_BALL_COMMAND = 13;
    public static final int SYNC_BODYFAT_COMMAND = 14;
    public static final int SYNC_ECG_COMMAND = 15;
    public static final int SYNC_BATTERY_COMMAND = 16;
    public static final int SYNC_SIT_REMIND_COMMAND = 17;
    public static final int SYNC_UNIT_COMMAND = 18;

    /**
     * Ten alarm slots in slot order. getAlarmCommands returns them in this order, and
     * addAlarmCommand uses a stored alarm id n to pick entry n-1, so the order here must match the
     * slot numbers.
     */
    public static final int SYNC_ALARM_COMMAND_01 = 0x13;
    public static final int SYNC_ALARM_COMMAND_02 = 0x14;
    public static final int SYNC_ALARM_COMMAND_03 = 0x15;
    public static final int SYNC_ALARM_COMMAND_04 = 0x3C;
    public static final int SYNC_ALARM_COMMAND_05 = 0x3D;
    public static final int SYNC_ALARM_COMMAND_06 = 0x3E;
    public static final int SYNC_ALARM_COMMAND_07 = 0x3F;
    public static final int SYNC_ALARM_COMMAND_08 = 0x40;
    public static final int SYNC_ALARM_COMMAND_09 = 0x41;
    public static final int SYNC_ALARM_COMMAND_10 = 0x42;

    /**
     * Eight event slots, returned in this order by getEventCommands.
     */
    public static final int SYNC_EVENT_COMMAND_01 = 0x43;
    public static final int SYNC_EVENT_COMMAND_02 = 0x44;
    public static final int SYNC_EVENT_COMMAND_03 = 0x45;
    public static final int SYNC_EVENT_COMMAND_04 = 0x46;
    public static final int SYNC_EVENT_COMMAND_05 = 0x47;
    public static final int SYNC_EVENT_COMMAND_06 = 0x48;
    public static final int SYNC_EVENT_COMMAND_07 = 0x49;
    public static final int SYNC_EVENT_COMMAND_08 = 0x4A;

    public static final int SYNC_DYNAMIC_RATE_COMMAND = 22;
    public static final int SYNC_TIMED_TEST_RATE_COMMAND = 23;
    public static final int SYNC_UV_COMMAND = 24;
    public static final int SYNC_DONOT_DISTURB_COMMAND = 25;
    public static final int SYNC_HV_SCREEN_COMMAND = 26;

    public static final int SYNC_FIND_PHONE_COMMAND = 27;
    public static final int SYNC_RATE24_STATUS_COMMAND = 28;
    public static final int SYNC_PHYSIOLOGICAL_PERIOD_COMMAND = 29;

    public static final int SYNC_QUERY_BAND_LANGUAGE_COMMAND = 30;
    public static final int SYNC_BAND_LANGUAGE_COMMAND = 31;
    public static final int SYNC_WEATHER_COMMAND = 32;
    public static final int SYNC_FIND_BAND_COMMAND = 33;

    public static final int SYNC_PUSH_QQ_COMMAND = 34;
    public static final int SYNC_PUSH_WECHAT_COMMAND = 35;
    public static final int SYNC_PUSH_OTHER_COMMAND = 36;
    public static final int SYNC_PUSH_PHONE_COMMAND = 37;
    public static final int SYNC_OFFHOOK_PHONE_COMMAND = 38;
    public static final int SYNC_PUSH_SMS_CONTENT_COMMAND = 39;
    public static final int SYNC_PUSH_SMS_NAME_COMMAND = 40;

    public static final int SYNC_OPEN_SHAKE_MODE_COMMAND = 41;
    public static final int SYNC_CLOSE_SHAKE_MODE_COMMAND = 42;

    public static final int SYNC_START_RATE_CALIBRATION_COMMAND = 43;
    public static final int SYNC_STOP_RATE_CALIBRATION_COMMAND = 44;
    public static final int SYNC_DEFAULT_RATE_CALIBRATION_COMMAND = 45;
    public static final int SYNC_START_TURNWRIST_CALIBRATION_COMMAND = 46;
    public static final int SYNC_STOP_TURNWRIST_CALIBRATION_COMMAND = 47;
    public static final int SYNC_DEFAULT_TURNWRIST_CALIBRATION_COMMAND = 48;
    public static final int SYNC_QUERY_BAND_INTERFACE_COMMAND = 49;
    public static final int SYNC_CONTROL_BAND_INTERFACE_COMMAND = 50;
    public static final int SYNC_START_TEST_RATE_COMMAND = 51;
    public static final int SYNC_STOP_TEST_RATE_COMMAND = 52;
    public static final int SYNC_START_TEST_BP_COMMAND = 53;
    public static final int SYNC_STOP_TEST_BP_COMMAND = 54;
    public static final int SYNC_START_TEST_BODY_COMMAND = 55;
    public static final int SYNC_SET_TEST_BODY_COMMAND = 56;
    public static final int SYNC_START_TEST_ECG_COMMAND = 57;
    public static final int SYNC_MESSAGE_VIBRATION_COMMAND = 58;
    public static final int SYNC_PHONE_VIBRATION_COMMAND = 59;

    public static final int SYNC_DILA_DEVICE_CONFIG = 0x4B;
    public static final int SYNC_DILA_PREPARE_SEND = 0x4C;
    public static final int SYNC_DILA_FINISH_SEND = 0x4D;

    public static final int SYNC_MULTIPLE_SPORT_COMMAND = 0x4E;
    public static final int QUERY_CURRENT_SPORT_OPEN_COMMAND = 0x4F;
    public static final int SET_MULTIPLE_SPORTS_MODE_COMMAND = 0x50;
    public static final int SET_MULTIPLE_SPORTS_MODE_COMMAND2 = 0x51;

    public static final int START_HRH_SPORT_MODE_COMMAND = 0x52;
    public static final int STOP_HRH_SPORT_MODE_COMMAND = 0x53;

    public static final int SYNC_SET_SMS_SWITCH_COMMAND = 0x54;

    public static final int SYNC_REQUEST_QUICK_SWITCH_SURPPORT_COMMAND = 0x55;
    public static final int SYNC_REQUEST_QUICK_SWITCH_STATUS_COMMAND = 0x56;
    public static final int CONTROL_BAND_MUSIC = 0x57;

    public static final int START_OXYGEN_COMMAND = 0x60;
    public static final int STOP_OXYGEN_COMMAND = 0x61;
    public static final int QUERY_CURRENT_OXYGEN_COMMAND = 0x62;
    public static final int SYNC_OXYGEN_COMMAND = 0x63;
    public static final int SYNC_OXYGEN_AUTOMATIC_TEST_COMMAND = 0x64;
    public static final int SYNC_OXYGEN_TIME_PERIOD_COMMAND = 0x65;

    public static final int QUERY_PUSH_MESSAGE_DISPLAY_COMMAND = 0x66;
    public static final int CONTROL_BAND_MUSIC_VOLUME = 0x67;

    public static final int SYNC_WRIST_DETECTION_SWITCH_COMMAND = 0x68;

    public static final int SYNC_TEMPERATURE_COMMAND = 0x5D;
    public static final int SYNC_ECG_HZ_COMMAND = 0x5F;
    public static final int SYNC_ECG_HISTORY_SAMPLING_COMMAND = 0x5E;
    public static final int SYNC_MAX_MIN_ALARM_TEMPERATURE_COMMAND = 0x5C;
    public static final int QUERY_CURRENT_TEMPERATURE_COMMAND = 0x58;
    public static final int SYNC_TEMPERATURE_TIME_PERIOD_COMMAND = 0x59;
    public static final int SYNC_TEMPERATURE_AUTOMATICTEST_INTERVAL_COMMAND = 0x5A;
    public static final int DELETE_TEMPERATURE_HISTORICAL_DATA_COMMAND = 0x5B;

    public static final int BP_BLE_WAKE_COMMAND = 0x69;
    public static final int BP_BLE_START_TEST_BP_COMMAND = 0x6A;
    public static final int BP_BLE_STOP_TEST_BP_COMMAND = 0x6B;
    public static final int BP_BLE_GET_BP_HISTORY_COUNT_COMMAND = 0x6C;
    public static final int BP_BLE_SYNC_BP_HISTORY_DATA_COMMAND = 0x6D;
    public static final int BP_BLE_SYNC_STEP_HISTORY_DATA_COMMAND = 0x6E;
    public static final int BP_BLE_SET_TIMED_TEST_BP_COMMAND = 0x6F;
    public static final int BP_BLE_STATUS_BATTERY_COMMAND = 0x70;
    public static final int BP_BLE_VERSION_MAC_COMMAND = 0x71;

    public static final int CSBP_QUERY_WHETHER_CALIBRATION_COMMAND = 0x72;
    public static final int CSBP_START_CALIBRATION_COMMAND = 0x73;
    public static final int CSBP_STOP_CALIBRATION_COMMAND = 0x74;
    public static final int CSBP_RESPONSE_PM_CRC_OK_COMMAND = 0x75;
    public static final int CSBP_RESPONSE_PM_CRC_FAIL_COMMAND = 0x76;
    public static final int CSBP_CALIBRATION_CO_COMMAND = 0x78;
    public static final int CSBP_RESET_CALIBRATE_PARAM_COMMAND = 0x79;
    public static final int CSBP_QUERY_CHIP_INFO_COMMAND = 0x94;

    public static final int SYNC_TIME_ZONE_COMMAND = 0x8E;
    public static final int DELETE_TIME_ZONE_COMMAND = 0x8F;
    public static final int SYNC_WEATHER_ENGLISH_CITY_NAME = 0x90;
    public static final int SYNC_BT3_0_AGREEMENT_COMMAND = 0x91;
    public static final int SYNC_CUSTOMIZE_SPORTS_LISTS_SHOW_COMMADN = 0x92;
    public static final int SEND_CUSTOMIZE_SPORTS_LISTS_SHOW_COMMADN = 0x93;
    public static final int QUERY_LABEL_ALARM_CLOCK_COMMADN = 0x96;
    public static final int SEND_LABEL_ALARM_CLOCK_COMMADN = 0x95;
    public static final int QUERY_MOOD_SENSOR_TYPE_COMMAND = 0x97;
    public static final int SEND_SPORT_TARGET_COMMADN = 0x98;


    public static final int SYNC_STANDING_TIME_HIISTORY = 0x80;
    public static final int SEND_MUSIC_SONG_NAME_COMMAND = 0x81;
    public static final int SEND_UNIVERSAL_INTERFACE_COMMAND = 0x82;

    public static final int START_MOOD_COMMAND = 0x83;
    public static final int STOP_MOOD_COMMAND = 0x84;

    public static final int SYNC_MOOD_COMMAND = 0x85;
    public static final int SYNC_MOOD_AUTOMATIC_TEST_COMMAND = 0x86;
    public static final int SYNC_MOOD_TIME_PERIOD_COMMAND = 0x87;
    public static final int QUERY_MOOD_ALGORITHM_ACTIVATED_STATUS_COMMAND = 0x88;
    public static final int QUERY_MOOD_REQUEST_CODE_COMMAND = 0x89;
    public static final int SYNC_MOOD_ACTIVATION_CODE_COMMAND = 0x8A;

    public static final int SYNC_WASH_HANDS_REMIND_COMMAND = 0x8C;
    public static final int SEND_PHONE_RING_STATUS = 0x8B;

    public static final int SYNC_DRINK_WATER_REMIND_COMMAND = 0x7B;

    public static final int SYNC_UI_VERSION_COMMAND = 0x7A;

    public static final int SET_TODAY_TARGET_COMMAND_STEP = 0x7C;
    public static final int SET_TODAY_TARGET_COMMAND_CAL = 0x7D;
    public static final int SET_TODAY_TARGET_COMMAND_EXERCISE_TIME = 0x7E;
    public static final int SET_TODAY_TARGET_COMMAND_STANDING_TIME = 0x7F;
    public static final int SET_TODAY_TARGET_COMMAND_DISTANCE = 0x8D;

    /**
     * The single live queue shared by every method here and handed out directly by the builders
     * and getCommandIndex. It is not a copy, so a caller changing the returned list changes what
     * is sent next.
     */
    public List<Integer> commandIndex = new ArrayList<>();
    /**
     * Lazily created process-wide instance. Only the Context passed on the first getInstance call
     * is ever kept.
     */
    private static SyncParameterUtils instance;
    /**
     * Passed to WriteCommandToBLE and UTESQLOperate when a command is written or alarm ids are
     * read.
     */
    private Context mContext;

    private SyncParameterUtils(Context context) {
        this.mContext = context;
    }

    /**
     * Later calls return the first instance and ignore their context argument.
     */
    public static SyncParameterUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SyncParameterUtils(context);
        }

        return instance;
    }

    /**
     * Builds the short queue used right after connecting, but unlike the other builders it does
     * not send anything. The caller has to start the sequence, for example with writeNextCommand.
     * For device type 1, the list is the fixed wake, time, version and MAC, battery, history and
     * timed-test sequence, closed by the marker. For other devices, it is time, an optional
     * mood-sensor query and then version, with no closing marker.
     */
    public List<Integer> connectCommandIndex() {
        if (this.commandIndex != null) {
            this.commandIndex.clear();
        } else {
            this.commandIndex = new ArrayList<Integer>();
        }
        // Device type 1 uses the BP_BLE command family, so none of the band feature flags are
        // consulted on this path.
        if (SPUtil.getInstance().getDeviceType() == 1) {
            this.commandIndex.add(BP_BLE_WAKE_COMMAND);
            this.commandIndex.add(SYNC_TIME_COMMAND);
            this.commandIndex.add(BP_BLE_VERSION_MAC_COMMAND);
            this.commandIndex.add(BP_BLE_STATUS_BATTERY_COMMAND);
            this.commandIndex.add(BP_BLE_GET_BP_HISTORY_COUNT_COMMAND);
            this.commandIndex.add(BP_BLE_SYNC_BP_HISTORY_DATA_COMMAND);
            this.commandIndex.add(BP_BLE_SYNC_STEP_HISTORY_DATA_COMMAND);
            this.commandIndex.add(BP_BLE_SET_TIMED_TEST_BP_COMMAND);
            this.commandIndex.add(SYNC_NONE_COMMAND);


        } else {
            this.commandIndex.add(SYNC_TIME_COMMAND);
            // The mood-sensor type query only goes in when sixth-list flag 32 is set, which is the
            // same flag that gates the mood sync commands in addBeginVersionCommandIndex.
            if (GetFunctionList.isSupportFunction_Sixth(32)) {
                this.commandIndex.add(QUERY_MOOD_SENSOR_TYPE_COMMAND);
            }
            this.commandIndex.add(SYNC_VERSION_COMMAND);
        }

        for (int i = 0; i < commandIndex.size(); i++) {
            LogSync.i("需要执行的命令 = " + commandIndex.get(i));
        }

        // Returns the live shared list, not a snapshot.
        return commandIndex;
    }

    /**
     * Builds the full sync run used after the version step: optional protocol and content
     * commands, then parameters, battery, history data of each supported kind, reminders, targets,
     * units, alarms, display and language settings, mood and time zone. It then closes the list
     * with the marker and sends the first entry. Each block is appended only when its support flag
     * is set. This order is the order in which the band receives them.
     */
    public List<Integer> addBeginVersionCommandIndex() {
        if (this.commandIndex != null) {
            this.commandIndex.clear();
        } else {
            this.commandIndex = new ArrayList<Integer>();
        }

        boolean isSupportBt3 = GetFunctionList.isSupportFunction_Sixth(262144);
        LogSync.i("是否支持  isSupportBt3= "+isSupportBt3);
        if(isSupportBt3){
            this.commandIndex.add(SyncParameterUtils.SYNC_BT3_0_AGREEMENT_COMMAND);
        }

        // When fourth-list flag 32768 is set, both the content-push command and the sleep sync are
        // left out. The same value is passed to addAlarmCommand, which then skips the alarm slots
        // as well.
        boolean isSupportTime = GetFunctionList.isSupportFunction_Fourth(32768);
        if (!isSupportTime) {
            this.commandIndex.add(SyncParameterUtils.SYNC_CONTENT_PUSH_COMMAND);
        }

        if (GetFunctionList.isSupportFunction_Fifth(4194304)) {
            this.commandIndex.add(SYNC_UI_VERSION_COMMAND);
        }
        this.commandIndex.add(SEND_UNIVERSAL_INTERFACE_COMMAND);

        boolean isSurpportSwitch = GetFunctionList.isSupportFunction_Fourth(65536);
        if(isSurpportSwitch){
            LogSync.i("支持快捷快关，添加查询快捷开关的指令");
            this.commandIndex.add(SYNC_REQUEST_QUICK_SWITCH_SURPPORT_COMMAND);
            this.commandIndex.add(SYNC_REQUEST_QUICK_SWITCH_STATUS_COMMAND);
        }

        // Set before queuing the band-parameter command so that, when that command is written,
        // only that one parameter write is made. addCommandIndex(cmd, isOnlyA9) is the way to
        // queue it with false instead.
        GlobalVariable.ONLY_SET_A9 = true;
        this.commandIndex.add(SYNC_BAND_PARAMETER_COMMAND);
        // The chip-info query is nested, so it needs both fifth-list flag 1048576 and sixth-list
        // flag 1024; the personal-info command needs only the first.
        if (GetFunctionList.isSupportFunction_Fifth(1048576)) {
            this.commandIndex.add(CSBP_SET_PERSONAL_INFO_COMMAND);
            if (GetFunctionList.isSupportFunction_Sixth(1024)) {
                this.commandIndex.add(CSBP_QUERY_CHIP_INFO_COMMAND);
            }
        }
        this.commandIndex.add(SYNC_BATTERY_COMMAND);

        if (GetFunctionList.isSupportFunction_Fifth(2048)) {
            this.commandIndex.add(SyncParameterUtils.QUERY_PUSH_MESSAGE_DISPLAY_COMMAND);
        }

        this.commandIndex.add(SyncParameterUtils.SYNC_STEPS_COMMAND);
        // isSleepTime runs isNewDay first, so on the first call of a new day HasSyncAllData has
        // already been reset to false before the log line and the condition below read it.
        boolean sleepTime = isSleepTime();
        LogSync.i("isSleepTime = " + sleepTime + ",睡眠数据已同步成功过 = " + SPUtil.getInstance().getHasSyncAllData());

        // Example: at 07:00 the hour is 7, so sleep is queued. At 14:00 it is queued only if
        // today's full sync has not yet been recorded. In both cases fourth-list flag 32768 must
        // be off.
        if ((sleepTime || (!SPUtil.getInstance().getHasSyncAllData())) && !isSupportTime) {
            this.commandIndex.add(SyncParameterUtils.SYNC_SLEEP_COMMAND);
        }
        // The heart-rate check runs first and may store SupportRate false; the blood-pressure
        // check then runs only if that returned false and can set it back to true. Swapping the
        // order would change which value SPUtil ends up holding. Exactly one of the two rate
        // commands is chosen, by second-list flag 16384.
        if (isSupportHeartRateFunction() || isSupportBloodPressureFunction()) {
            boolean isFlag = GetFunctionList.isSupportFunction_Second(16384);
            if (isFlag) {
                this.commandIndex.add(SyncParameterUtils.SYNC_RATE24_COMMAND);
            } else {
                this.commandIndex.add(SyncParameterUtils.SYNC_RATE_COMMAND);
            }
        }
        if (isSupportBloodPressureFunction()) {
            this.commandIndex.add(SyncParameterUtils.SYNC_BP_COMMAND);
        }
        // With third-list flag 1, one multiple-sport sync, preceded by the query of the currently
        // open sport, replaces the separate swim, skip, ride and ball commands. The ball command
        // covers any of second-list flags 512, 1024 or 2048.
        boolean isSurportMult = GetFunctionList.isSupportFunction_Third(1);
        if (isSurportMult) {
            this.commandIndex.add(SyncParameterUtils.QUERY_CURRENT_SPORT_OPEN_COMMAND);
            this.commandIndex.add(SyncParameterUtils.SYNC_MULTIPLE_SPORT_COMMAND);
        } else {
            boolean isFlag = GetFunctionList.isSupportFunction(16);
            if (isFlag) {
                this.commandIndex.add(SyncParameterUtils.SYNC_SWIM_COMMAND);
            }
            isFlag = GetFunctionList.isSupportFunction(16384);
            if (isFlag) {
                this.commandIndex.add(SyncParameterUtils.SYNC_SKIP_COMMAND);
            }
            isFlag = GetFunctionList.isSupportFunction_Second(256);
            if (isFlag) {
                this.commandIndex.add(SyncParameterUtils.SYNC_RIDE_COMMAND);
            }
            isFlag = GetFunctionList.isSupportFunction_Second(512)
                    || GetFunctionList.isSupportFunction_Second(1024)
                    || GetFunctionList.isSupportFunction_Second(2048);
            if (isFlag) {
                this.commandIndex.add(SyncParameterUtils.SYNC_BALL_COMMAND);
            }
        }

        boolean isFlag = GetFunctionList.isSupportFunction_Second(2);
        if (isFlag) {
            this.commandIndex.add(SyncParameterUtils.SYNC_GPS_COMMAND);
        }

        isFlag = GetFunctionList.isSupportFunction_Third(64);
        if (isFlag) {
            this.commandIndex.add(SyncParameterUtils.SYNC_BODYFAT_COMMAND);
        }

        // The ECG rate command is queued immediately before the ECG sync; syncCommandIndex queues
        // only the ECG sync.
        if (GetFunctionList.isSupportFunction_Third(8192)) {
            this.commandIndex.add(SyncParameterUtils.SYNC_ECG_HZ_COMMAND);
            this.commandIndex.add(SyncParameterUtils.SYNC_ECG_COMMAND);
        }

        // The full temperature and oxygen settings sets go in here; the shorter syncCommandIndex
        // run fetches only the data commands.
        if (GetFunctionList.isSupportFunction_Fifth(8)) {
            this.commandIndex.add(SyncParameterUtils.SYNC_TEMPERATURE_COMMAND);
            this.commandIndex.add(SyncParameterUtils.SYNC_TEMPERATURE_AUTOMATICTEST_INTERVAL_COMMAND);
            this.commandIndex.add(SyncParameterUtils.SYNC_TEMPERATURE_TIME_PERIOD_COMMAND);
            this.commandIndex.add(SyncParameterUtils.SYNC_MAX_MIN_ALARM_TEMPERATURE_COMMAND);
        }

        if (GetFunctionList.isSupportFunction_Fifth(64)) {
            this.commandIndex.add(SyncParameterUtils.SYNC_OXYGEN_COMMAND);
            this.commandIndex.add(SyncParameterUtils.SYNC_OXYGEN_AUTOMATIC_TEST_COMMAND);
            this.commandIndex.add(SyncParameterUtils.SYNC_OXYGEN_TIME_PERIOD_COMMAND);
        }

        isFlag = GetFunctionList.isSupportFunction(65536);
        if (isFlag) {

            this.commandIndex.add(SyncParameterUtils.SYNC_SIT_REMIND_COMMAND);
        }

        if(GetFunctionList.isSupportFunction_Fifth(524288)){
            this.commandIndex.add(SyncParameterUtils.SYNC_DRINK_WATER_REMIND_COMMAND);
        }

        if(GetFunctionList.isSupportFunction_Sixth(4)){
            this.commandIndex.add(SyncParameterUtils.SYNC_WASH_HANDS_REMIND_COMMAND);
        }

        // All four today-target commands share fifth-list flag 2097152;
        // SET_TODAY_TARGET_COMMAND_DISTANCE is never queued by this method.
        if (GetFunctionList.isSupportFunction_Fifth(2097152)) {
            this.commandIndex.add(SyncParameterUtils.SET_TODAY_TARGET_COMMAND_STEP);
            this.commandIndex.add(SyncParameterUtils.SET_TODAY_TARGET_COMMAND_CAL);
            this.commandIndex.add(SyncParameterUtils.SET_TODAY_TARGET_COMMAND_EXERCISE_TIME);
            this.commandIndex.add(SyncParameterUtils.SET_TODAY_TARGET_COMMAND_STANDING_TIME);
        }
        this.commandIndex.add(SyncParameterUtils.SYNC_UNIT_COMMAND);

        // Sixth-list flag 131072 replaces the per-slot alarm commands with a single labelled-alarm
        // query.
        if (GetFunctionList.isSupportFunction_Sixth(131072)) {

            this.commandIndex.add(SyncParameterUtils.QUERY_LABEL_ALARM_CLOCK_COMMADN);

        } else {
            addAlarmCommand(isSupportTime);
        }



        // Gated by a value stored in SPUtil rather than by a GetFunctionList flag.
        if (SPUtil.getInstance().getSupportDynamicStatic()) {
            this.commandIndex.add(SyncParameterUtils.SYNC_DYNAMIC_RATE_COMMAND);
            this.commandIndex.add(SyncParameterUtils.SYNC_TIMED_TEST_RATE_COMMAND);

        }

        if (GetFunctionList.isSupportFunction(2097152)) {
            this.commandIndex.add(SyncParameterUtils.SYNC_UV_COMMAND);
        }
        if (GetFunctionList.isSupportFunction(8)) {

            this.commandIndex.add(SyncParameterUtils.SYNC_DONOT_DISTURB_COMMAND);
        }

        if (GetFunctionList.isSupportFunction(32)) {
            this.commandIndex.add(SyncParameterUtils.SYNC_HV_SCREEN_COMMAND);
        }
        if (GetFunctionList.isSupportFunction_Second(32)) {
            this.commandIndex.add(SyncParameterUtils.SYNC_FIND_PHONE_COMMAND);
        }
        if (GetFunctionList.isSupportFunction_Second(16384)) {
            this.commandIndex.add(SyncParameterUtils.SYNC_RATE24_STATUS_COMMAND);
        }
        if (GetFunctionList.isSupportFunction_Third(32768)) {
            this.commandIndex.add(SyncParameterUtils.SYNC_PHYSIOLOGICAL_PERIOD_COMMAND);
        }
        if (GetFunctionList.isSupportFunction_Fifth(65536)) {
                this.commandIndex.add(SyncParameterUtils.SYNC_WRIST_DETECTION_SWITCH_COMMAND);
        }
        // Because of the else-if, at most one language command is queued, and third-list flag 32
        // takes precedence over second-list flag 8.
        if (GetFunctionList.isSupportFunction_Third(32)) {
            this.commandIndex.add(SyncParameterUtils.SYNC_QUERY_BAND_LANGUAGE_COMMAND);
        } else if (GetFunctionList.isSupportFunction_Second(8)) {
            this.commandIndex.add(SyncParameterUtils.SYNC_BAND_LANGUAGE_COMMAND);
        }

        if (GetFunctionList.isSupportFunction_Sixth(32)) {
            this.commandIndex.add(SyncParameterUtils.SYNC_MOOD_COMMAND);
            this.commandIndex.add(SyncParameterUtils.SYNC_MOOD_AUTOMATIC_TEST_COMMAND);
            this.commandIndex.add(SyncParameterUtils.SYNC_MOOD_TIME_PERIOD_COMMAND);
            this.commandIndex.add(SyncParameterUtils.QUERY_MOOD_ALGORITHM_ACTIVATED_STATUS_COMMAND);
        }

        if (GetFunctionList.isSupportFunction_Sixth(16)) {
            this.commandIndex.add(SyncParameterUtils.SYNC_TIME_ZONE_COMMAND);
        }

        if (GetFunctionList.isSupportFunction_Sixth(8192)) {
            this.commandIndex.add(SyncParameterUtils.SYNC_CUSTOMIZE_SPORTS_LISTS_SHOW_COMMADN);
        }

        // The marker must be the last entry so that it is sent only after every real command.
        this.commandIndex.add(SYNC_NONE_COMMAND);

        // Sends the head entry and removes it, so the returned list already lacks the first
        // command.
        writeFirstCommand();

        return commandIndex;
    }

    /**
     * Builds the shorter data-only sync: history data for each supported feature, without the
     * settings, reminder and alarm commands of the full run. For device type 1 it builds the
     * BP_BLE history sequence without the time and version steps used on connect. Unlike
     * connectCommandIndex, both branches end with the marker, and the first entry is sent
     * immediately.
     */
    public List<Integer> syncCommandIndex() {
        if (this.commandIndex != null) {
            this.commandIndex.clear();
        } else {
            this.commandIndex = new ArrayList<Integer>();
        }


        if (SPUtil.getInstance().getDeviceType() == 1) {

            this.commandIndex.add(SyncParameterUtils.BP_BLE_WAKE_COMMAND);
            this.commandIndex.add(SyncParameterUtils.BP_BLE_STATUS_BATTERY_COMMAND);
            this.commandIndex.add(SyncParameterUtils.BP_BLE_GET_BP_HISTORY_COUNT_COMMAND);
            this.commandIndex.add(SyncParameterUtils.BP_BLE_SYNC_BP_HISTORY_DATA_COMMAND);
            this.commandIndex.add(SyncParameterUtils.BP_BLE_SYNC_STEP_HISTORY_DATA_COMMAND);
            this.commandIndex.add(SyncParameterUtils.BP_BLE_SET_TIMED_TEST_BP_COMMAND);
        } else {
            this.commandIndex.add(SyncParameterUtils.SYNC_STEPS_COMMAND);

            boolean sleepTime = isSleepTime();
            // Same sleep rule as the full run, but the fourth-list flag 32768 is read again here
            // instead of being taken from a local variable.
            if ((sleepTime || (!SPUtil.getInstance().getHasSyncAllData()))
                    && !GetFunctionList.isSupportFunction_Fourth(32768)) {
                this.commandIndex.add(SyncParameterUtils.SYNC_SLEEP_COMMAND);
            }

            if (isSupportHeartRateFunction() || isSupportBloodPressureFunction()) {
                boolean isFlag = GetFunctionList.isSupportFunction_Second(16384);
                if (isFlag) {
                    this.commandIndex.add(SyncParameterUtils.SYNC_RATE24_COMMAND);
                } else {
                    this.commandIndex.add(SyncParameterUtils.SYNC_RATE_COMMAND);
                }
            }

            if (isSupportBloodPressureFunction()) {
                this.commandIndex.add(SyncParameterUtils.SYNC_BP_COMMAND);
            }

            boolean isSurportMult = GetFunctionList.isSupportFunction_Third(1);
            if (isSurportMult) {
                this.commandIndex.add(SyncParameterUtils.SYNC_MULTIPLE_SPORT_COMMAND);
            } else {
                boolean isFlag = GetFunctionList.isSupportFunction(16);
                if (isFlag) {
                    this.commandIndex.add(SyncParameterUtils.SYNC_SWIM_COMMAND);
                }
                isFlag = GetFunctionList.isSupportFunction(16384);
                if (isFlag) {
                    this.commandIndex.add(SyncParameterUtils.SYNC_SKIP_COMMAND);
                }
                isFlag = GetFunctionList.isSupportFunction_Second(256);
                if (isFlag) {
                    this.commandIndex.add(SyncParameterUtils.SYNC_RIDE_COMMAND);
                }
                isFlag = GetFunctionList.isSupportFunction_Second(512)
                        || GetFunctionList.isSupportFunction_Second(1024)
                        || GetFunctionList.isSupportFunction_Second(2048);
                if (isFlag) {
                    this.commandIndex.add(SyncParameterUtils.SYNC_BALL_COMMAND);
                }
            }

            boolean isFlag = GetFunctionList.isSupportFunction_Second(2);
            if (isFlag) {
                this.commandIndex.add(SyncParameterUtils.SYNC_GPS_COMMAND);
            }

            isFlag = GetFunctionList.isSupportFunction_Third(64);
            if (isFlag) {
                this.commandIndex.add(SyncParameterUtils.SYNC_BODYFAT_COMMAND);
            }

            if (GetFunctionList.isSupportFunction_Third(8192)) {
                this.commandIndex.add(SyncParameterUtils.SYNC_ECG_COMMAND);
            }

            if (GetFunctionList.isSupportFunction_Fifth(8)) {
                this.commandIndex.add(SyncParameterUtils.SYNC_TEMPERATURE_COMMAND);
            }

            if (GetFunctionList.isSupportFunction_Fifth(64)) {
                this.commandIndex.add(SyncParameterUtils.SYNC_OXYGEN_COMMAND);
            }

            if (GetFunctionList.isSupportFunction_Sixth(32)) {
                this.commandIndex.add(SyncParameterUtils.SYNC_MOOD_COMMAND);
            }

            // Standing-time history shares fifth-list flag 2097152 with the today-target commands
            // of the full run.
            if(GetFunctionList.isSupportFunction_Fifth(2097152)){
                this.commandIndex.add(SyncParameterUtils.SYNC_STANDING_TIME_HIISTORY);
            }

        }

        this.commandIndex.add(SYNC_NONE_COMMAND);

        // As in the full run, the first command is sent and removed before the list is returned.
        writeFirstCommand();

        return commandIndex;
    }

    public List<Integer> getCommandIndex() {
        return this.commandIndex;
    }

    /**
     * Puts cmd at the head so it is the next one sent. An existing copy is removed first, so the
     * queue never holds it twice. Example: for [4, 5, -1], adding 5 gives [5, 4, -1]. Unlike the
     * builders, nothing is sent here.
     */
    public List<Integer> addCommandIndex(int cmd) {
        LogSync.i("添加命令 = " + cmd);
        if (commandIndex == null) {
            commandIndex = new ArrayList<Integer>();
        }

        if (commandIndex.contains(cmd)) {
            LogSync.i("命令已存在，移除再添加 = " + cmd);
            // Integer.valueOf makes this remove by value; the plain int overload would treat cmd
            // as a position and remove the wrong entry or throw.
            commandIndex.remove(Integer.valueOf(cmd));
        }

        commandIndex.add(0, cmd);

        return commandIndex;
    }

    /**
     * Same head insertion as the one-argument form. It also sets GlobalVariable.ONLY_SET_A9 to
     * isOnlyA9, but only when cmd is SYNC_BAND_PARAMETER_COMMAND; for any other code the flag is
     * left as it was.
     */
    public List<Integer> addCommandIndex(int cmd, boolean isOnlyA9) {
        LogSync.i("添加命令 = " + cmd);
        if (commandIndex == null) {
            commandIndex = new ArrayList<Integer>();
        }

        if (cmd == SyncParameterUtils.SYNC_BAND_PARAMETER_COMMAND) {
            GlobalVariable.ONLY_SET_A9 = isOnlyA9;
        }

        if (commandIndex.contains(cmd)) {
            LogSync.i("命令已存在，移除再添加 = " + cmd);
            commandIndex.remove(Integer.valueOf(cmd));
        }

        commandIndex.add(0, cmd);

        return commandIndex;
    }

    /**
     * Returns true only when cmd was present and removed. A missing cmd still produces the
     * remaining-count log line, but returns false.
     */
    public boolean removeTheCommand(int cmd) {
        boolean isRemove = false;

        if (commandIndex != null && commandIndex.size() > 0) {
            if (commandIndex.contains(cmd)) {
                LogSync.i("存在不再需要执行的命令，移除 = " + cmd);
                isRemove = commandIndex.remove(Integer.valueOf(cmd));
            }

            LogSync.i("移除的命令 = " + cmd + ",还剩 =" + commandIndex.size() + "个命令");
        }

        return isRemove;
    }

    /**
     * Pops the head entry and returns it, or returns -1 when the list is null or empty. That -1
     * matches SYNC_NONE_COMMAND, so a caller cannot tell "empty" from "marker popped" by the value
     * alone.
     */
    public int removeCommand() {
        int cmd = -1;
        if (commandIndex != null && commandIndex.size() > 0) {
            cmd = commandIndex.remove(0);
            LogSync.i("移除的命令 = " + cmd + ",还剩 =" + commandIndex.size() + "个命令");
        } else {
            LogSync.i("没有命令可以移除");
        }

        return cmd;
    }

    /**
     * Returns true whenever the list exists, even if it was already empty, and false only when it
     * is null.
     */
    public boolean removeCommandAll() {
        if (commandIndex != null) {
            commandIndex.clear();
            LogSync.i("移除所有命令");
            return true;
        } else {
            LogSync.i("没有命令可以移除All");

        }

        return false;
    }

    /**
     * True for hours 1 to 8 of the local clock: 00:30 gives hour 0 and false, 08:59 gives 8 and
     * true, 09:00 gives false. Calling it also updates the stored date through isNewDay.
     */
    public boolean isSleepTime() {
        isNewDay();

        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return (hour > 0 && hour < 9);
    }

    /**
     * Compares today's yyyyMMdd string with the stored last date. On a change, it clears
     * HasSyncAllData so that the builders queue the sleep sync again. The date is then always
     * stored, so only the first call on a new day resets the flag.
     */
    private void isNewDay() {
        // Locale.US keeps the digits ASCII whatever the device locale, so the stored string
        // compares reliably from day to day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String date = sdf.format(new Date(System.currentTimeMillis()));
        if (!date.equals(SPUtil.getInstance().getLastSyncSleepDate())) {
            SPUtil.getInstance().setHasSyncAllData(false);
        }
        SPUtil.getInstance().setLastSyncSleepDate(date);
    }


    /**
     * First checks function flag 1048576. If that is not set, it falls back to the prefix before
     * the first "V" of the stored image version. Either way it writes the result to SPUtil: a
     * positive result also sets SupportRate true, a negative one sets only SupportBp false. When
     * no usable prefix is found, it returns false without touching SPUtil.
     */
    public boolean isSupportBloodPressureFunction() {
        boolean isFlag = GetFunctionList.isSupportFunction(1048576);
        if (isFlag) {
            SPUtil.getInstance().setSupportRate(true);
            SPUtil.getInstance().setSupportBp(true);
            return true;
        }

        String bleVersion = SPUtil.getInstance().getImgLocalVersion();
        String subVersion = null;
        // A version with no "V", or only one or two characters, yields no prefix. A version
        // starting with "V" yields an empty prefix, which then gives false below.
        if (bleVersion.contains("V") && bleVersion.length() > 2) {
            subVersion = bleVersion.substring(0, bleVersion.indexOf("V"));
        }

        if (subVersion == null) {
            return false;
        }

        // Defaults used only when the prefix is shorter than one or two characters. With a
        // one-character prefix, bpBTN2 keeps "AA" and cannot match "RB".
        String bpBTN1 = "A";
        String bpBTN2 = "AA";

        isFlag = false;

        if (subVersion.length() > 0) {
            bpBTN1 = subVersion.substring(0, 1);

            if (subVersion.length() > 1) {
                bpBTN2 = subVersion.substring(0, 2);
            }

            // Example: "RB12V1.0" gives the prefix "RB12", so bpBTN1 is "R" and bpBTN2 is "RB",
            // and the result is true. "B7V2" gives bpBTN1 "B", so it is also true. "MH3V1" matches
            // neither.
            if (bpBTN1.contains("B") || bpBTN2.contains("RB")) {
                isFlag = true;
            }

            LogSync.i("bleVersion", "bpBTN1= " + bpBTN1 + ",bpBTN2= " + bpBTN2 + ",isSupportBP= " + isFlag);
        }

        if (isFlag) {
            SPUtil.getInstance().setSupportRate(true);
            SPUtil.getInstance().setSupportBp(true);
        } else {
            SPUtil.getInstance().setSupportBp(false);
        }
        return isFlag;
    }

    /**
     * Checks function flag 524288 first. Failing that, it looks for "MH", "RH" or "UH" anywhere in
     * the version prefix before the first "V". For example, "XRH5V2" gives the prefix "XRH5" and
     * true. Unlike the blood-pressure check, it always stores its result as SupportRate, including
     * false.
     */
    public boolean isSupportHeartRateFunction() {
        boolean isFlag = GetFunctionList.isSupportFunction(524288);
        if (isFlag) {
            SPUtil.getInstance().setSupportRate(true);
            return true;
        }

        String bleVersion = SPUtil.getInstance().getImgLocalVersion();
        String subVersion = null;
        if (bleVersion.contains("V") && bleVersion.length() > 2) {
            subVersion = bleVersion.substring(0, bleVersion.indexOf("V"));
        }

        isFlag = false;
        if (subVersion != null && subVersion.length() > 0 &&
                (subVersion.contains("MH") || subVersion.contains("RH") || subVersion.contains("UH"))) {
            isFlag = true;
        }

        SPUtil.getInstance().setSupportRate(isFlag);
        return isFlag;
    }


    /**
     * Logs the whole queue, sends its head through WriteCommandToBLE and then removes that head.
     * Sending before removing means the list keeps the command until the write call returns.
     * Callers check nothing afterwards; each later step goes through writeNextCommand.
     */
    private void writeFirstCommand() {
        List<Integer> listCmd = getCommandIndex();
        if (listCmd != null && listCmd.size() > 0) {
            for (int i = 0; i < listCmd.size(); i++) {
                LogSync.i("需要执行的命令 = " + listCmd.get(i));
            }

            int cmd = 0;
            try {
                cmd = listCmd.get(0);
            } catch (Exception e) {
                LogSync.i("正在执行的命令 Exception = " + e);
            }
            LogSync.i("正在执行的命令 = " + cmd);
            WriteCommandToBLE.getInstance(mContext).writeCommandIndex(cmd);

            // Dropping the sent head here is what lets the next writeNextCommand call send the
            // following entry instead of repeating this one.
            removeCommand();
        }
    }

    /**
     * Sends and removes one queue entry per call, the same way as writeFirstCommand but without
     * logging the whole list. On an empty queue it only logs, so calling it again after the marker
     * has been sent does nothing.
     */
    public void writeNextCommand() {
        List<Integer> listCmd = getCommandIndex();
        if (listCmd != null && listCmd.size() > 0) {
            int cmd = 0;
            try {
                cmd = listCmd.get(0);
            } catch (Exception e) {
                LogSync.i("正在执行的命令 Exception = " + e);
            }
            LogSync.i("正在执行的命令 = " + cmd);
            WriteCommandToBLE.getInstance(mContext).writeCommandIndex(cmd);

            removeCommand();
        } else {
            LogSync.i("没有待执行的指令");
        }
    }


    /**
     * Appends one alarm-slot command per alarm id stored in the database, in the order the query
     * returns them. Nothing is added when the isSupportTime argument is true or when sixth-list
     * flag 1 is set. Each id must lie in 1..10 to index the ten-entry list: id 1 maps to
     * SYNC_ALARM_COMMAND_01 (0x13), id 4 to SYNC_ALARM_COMMAND_04 (0x3C).
     */
    private void addAlarmCommand(boolean isSupportTime) {
        if (!isSupportTime) {
            if(GetFunctionList.isSupportFunction_Sixth(1)){

                return;
            }

            ArrayList<Integer> list = UTESQLOperate.getInstance(mContext).queryAlarmId();
            ArrayList<Integer> alarmCommands = getAlarmCommands();

            for (int i = 0; i < list.size(); i++) {
                int alarmId = list.get(i);
                commandIndex.add(alarmCommands.get(alarmId - 1));
            }
        }

    }

    /**
     * Builds a new list on each call, in slot order, so index n-1 holds the command for alarm slot
     * n.
     */
    public ArrayList<Integer> getAlarmCommands() {
        ArrayList<Integer> alarmCommands = new ArrayList<>();
        alarmCommands.add(SYNC_ALARM_COMMAND_01);
        alarmCommands.add(SYNC_ALARM_COMMAND_02);
        alarmCommands.add(SYNC_ALARM_COMMAND_03);
        alarmCommands.add(SYNC_ALARM_COMMAND_04);
        alarmCommands.add(SYNC_ALARM_COMMAND_05);
        alarmCommands.add(SYNC_ALARM_COMMAND_06);
        alarmCommands.add(SYNC_ALARM_COMMAND_07);
        alarmCommands.add(SYNC_ALARM_COMMAND_08);
        alarmCommands.add(SYNC_ALARM_COMMAND_09);
        alarmCommands.add(SYNC_ALARM_COMMAND_10);

        return alarmCommands;
    }

    /**
     * Builds a new list of the eight event-slot codes in slot order, so index n-1 holds event slot
     * n.
     */
    public ArrayList<Integer> getEventCommands() {
        ArrayList<Integer> alarmCommands = new ArrayList<>();
        alarmCommands.add(SYNC_EVENT_COMMAND_01);
        alarmCommands.add(SYNC_EVENT_COMMAND_02);
        alarmCommands.add(SYNC_EVENT_COMMAND_03);
        alarmCommands.add(SYNC_EVENT_COMMAND_04);
        alarmCommands.add(SYNC_EVENT_COMMAND_05);
        alarmCommands.add(SYNC_EVENT_COMMAND_06);
        alarmCommands.add(SYNC_EVENT_COMMAND_07);
        alarmCommands.add(SYNC_EVENT_COMMAND_08);

        return alarmCommands;
    }

    /**
     * Replaces the whole queue with the band-parameter command, the personal-info command and the
     * marker, then sends the first one. Any commands still pending are discarded. ONLY_SET_A9 is
     * set to true first, as in the full sync run, so that the parameter command is sent in that
     * mode.
     */
    public void syncCSBPPersonalInfo() {
        if (this.commandIndex != null) {
            this.commandIndex.clear();
        } else {
            this.commandIndex = new ArrayList<Integer>();
        }


        GlobalVariable.ONLY_SET_A9 = true;
        this.commandIndex.add(SyncParameterUtils.SYNC_BAND_PARAMETER_COMMAND);
        this.commandIndex.add(SyncParameterUtils.CSBP_SET_PERSONAL_INFO_COMMAND);

        this.commandIndex.add(SYNC_NONE_COMMAND);

        writeFirstCommand();
    }
}
