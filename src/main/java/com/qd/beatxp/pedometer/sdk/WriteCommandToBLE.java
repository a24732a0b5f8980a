package com.qd.beatxp.pedometer.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.qd.beatxp.pedometer.alarm.AlarmClockInfo;
import com.qd.beatxp.pedometer.alarm.AlarmUtil;
import com.qd.beatxp.pedometer.event.EventInfo;
import com.qd.beatxp.pedometer.onlinedial.OnlineDialUtil;
import com.qd.beatxp.pedometer.onlinedial.WatchSyncProgressListener;
import com.qd.beatxp.pedometer.weather.CityCode;
import com.yc.pedometer.bpprotocol.BpProtocolUtils;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.info.ContactsInfo;
import com.yc.pedometer.info.SevenDayWeatherInfo;
import com.yc.pedometer.info.TimeZoneInfo;
import com.yc.pedometer.log.LogSync;
import com.yc.pedometer.sports.entity.ExerciseData;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.GBUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.SyncParameterUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the commands for the band and hands them to BluetoothLeService, which writes them in
 * order. The first byte of a command names it, and the band's answers start with the same byte:
 * a setting is acknowledged with {header, 0x00}; a history sync is requested with {header, 0xFA}
 * and answered with data packets and an end marker {header, 0xFD} (DataProcessing's "B2FD",
 * "B3FD"...). Multi-byte numbers are big-endian, days are year (2 bytes), month, day.
 * <pre>
 * A1 version            A2 feature list        A3 time               A4 battery
 * A5 units/12-24h       A6 screen-off time     A7 raise-hand screen   A8 delete all data
 * A9 personal parameters AA find band
 * AB find phone switch  AC BT 3.0              AD wrist detection    AE camera mode
 * AF a key pressed on the band (sent by the band, see BluetoothLeService)  B2 steps  B3 sleep
 * C1 quick switch query
 * C2 SMS switch         C3 sedentary remind    C4 phone notification  C5 alarm clock   C7 event
 * C8 do not disturb     C9 drink water         CA screen direction   CB/CC band language
 * CD wash hands         CE today's target      CF period             D0 world clock
 * D1 band interface     D2 contacts            D6 swim D7 skip D8 ride D9 ball DA GPS DB body
 * E5 rate test          E6 rate history        E7 24h rate history   E9 dynamic/static rate
 * EA timed rate test    EB UV test             EC 24h rate switch    ED rate calibration
 * F1 BP history         F2 BP test             F3 oxygen test        F4 temperature
 * F5 mood test          F6 ECG test            F7 body composition   F9 music
 * 91 weather            9A BP calibration      9B multi-sport        9C headset sport
 * 9D sport lists        9E watch face           9F mood test window   99 mood automatic test
 * </pre>
 * Blood pressure bands (device type 1) speak BpProtocolUtils' frames instead.
 */
public class WriteCommandToBLE {
    public static final int SYNC_REQUEST = 0xFA;
    public static final int SYNC_END = 0xFD;
    private static WriteCommandToBLE instance;
    private final Context mContext;
    /**
     * Runs posted work on the main thread. The weather thread and the sync queue rely on this.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<ICallback> mCallbacks = new ArrayList<>();
    private WatchSyncProgressListener mWatchSyncProgressListener;

    private WriteCommandToBLE(Context context) {
        // Holds the application context where there is one, so the singleton does not keep an
        // Activity alive.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The first caller's context is used. Contexts passed on later calls are ignored.
     */
    public static synchronized WriteCommandToBLE getInstance(Context context) {
        if (instance == null) {
            instance = new WriteCommandToBLE(context);
        }
        return instance;
    }

    /*------------------------------------ plumbing ------------------------------------*/

    public void setICallback(ICallback callback) {
        // Null and repeated callbacks are skipped, so each one is in the list at most once.
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void removeICallback(ICallback callback) {
        mCallbacks.remove(callback);
    }

    /**
     * Returns the live list, not a copy. Changes made by the caller affect which callbacks are in
     * use.
     */
    List<ICallback> getCallbacks() {
        return mCallbacks;
    }

    public void setWatchSyncProgressListener(WatchSyncProgressListener listener) {
        mWatchSyncProgressListener = listener;
    }

    /**
     * Queues the bytes on the service; dropped when no service runs.
     */
    public void writeBytes(byte[] bytes) {
        BluetoothLeService service = BLEServiceOperate.getInstance(mContext).getBleService();
        if (service == null) {
            LogSync.i("no BLE service, command dropped: " + GBUtils.getInstance().bytes2HexString(bytes));
            return;
        }
        service.writeCommand(bytes);
    }

    private void send(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // The cast keeps the low 8 bits. This is why callers pass "x >> 8, x" for a 16-bit
            // field: 2024 = 0x07E8 is sent as 0x07, 0xE8. Any value above 255 is cut to its low
            // byte without notice.
            b[i] = (byte) values[i];
        }
        writeBytes(b);
    }

    private static int on(boolean on) {
        return on ? 1 : 0;
    }

    /*------------------------------------ the sync queue ------------------------------------*/

    /**
     * Writes the command behind one SyncParameterUtils index. SYNC_NONE_COMMAND (-1) ends the run.
     * An index this band layer has no command for is passed over; without a connected band
     * nothing is written.
     */
    public void writeCommandIndex(int cmd) {
        BluetoothLeService service = BLEServiceOperate.getInstance(mContext).getBleService();
        // With no connected band the button is enabled again. Nothing is written, and the service
        // is not told about the index.
        if (service == null || !service.isGattConnected()) {
            // no band connected: no sync can run
            GlobalVariable.SYNC_CLICK_ENABLE = true;
            return;
        }
        // The sync button stays disabled while a run is in progress. It is enabled again only when
        // the end index (SYNC_NONE_COMMAND) arrives.
        GlobalVariable.SYNC_CLICK_ENABLE = cmd == SyncParameterUtils.SYNC_NONE_COMMAND;
        // The service is told about every index it gets here, including the end of the run, before
        // anything is written.
        service.onSyncCommand(cmd);
        if (cmd == SyncParameterUtils.SYNC_NONE_COMMAND) {
            return;
        }
        if (!writeIndexedCommand(cmd)) {
            LogSync.i("no command for index " + cmd + ", next");
            // Posted to the main thread instead of called in place, so writeNextCommand runs only
            // after this call has returned.
            mHandler.post(() -> SyncParameterUtils.getInstance(mContext).writeNextCommand());
        }
    }

    private boolean writeIndexedCommand(int cmd) {
        ArrayList<Integer> alarms = SyncParameterUtils.getInstance(mContext).getAlarmCommands();
        ArrayList<Integer> events = SyncParameterUtils.getInstance(mContext).getEventCommands();
        // The alarm and event lists are checked before the switch. An index found in either list
        // therefore wins over a switch case that has the same value.
        if (alarms.contains(cmd)) {
            // The slot number is the position in the list plus one. The third alarm command writes
            // slot 3.
            syncAlarmToBle(alarms.indexOf(cmd) + 1);
            return true;
        }
        if (events.contains(cmd)) {
            syncEventToBle(events.indexOf(cmd) + 1);
            return true;
        }
        switch (cmd) {
            case SyncParameterUtils.SYNC_TIME_COMMAND:
                // Blood pressure bands (device type 1) set their time with a BpProtocolUtils frame
                // instead of A3.
                if (SPUtil.getInstance().getDeviceType() == 1) {
                    syncBpProtocol(BpProtocolUtils.BP_BLE_TIME_TYPE);
                } else {
                    syncBLETime();
                }
                return true;
            case SyncParameterUtils.SYNC_VERSION_COMMAND:
                send(0xA1);
                return true;
            case SyncParameterUtils.SYNC_BAND_PARAMETER_COMMAND:
                sendStepLenAndWeightToBLE(GlobalVariable.ONLY_SET_A9);
                return true;
            case SyncParameterUtils.SYNC_STEPS_COMMAND:
                send(0xB2, SYNC_REQUEST);
                return true;
            case SyncParameterUtils.SYNC_SLEEP_COMMAND:
                syncAllSleepData();
                return true;
            case SyncParameterUtils.SYNC_RATE_COMMAND:
                send(0xE6, SYNC_REQUEST);
                return true;
            case SyncParameterUtils.SYNC_RATE24_COMMAND:
                send(0xE7, SYNC_REQUEST);
                return true;
            case SyncParameterUtils.SYNC_BP_COMMAND:
                send(0xF1, SYNC_REQUEST);
                return true;
            case SyncParameterUtils.SYNC_SWIM_COMMAND:
                send(0xD6, SYNC_REQUEST);
                return true;
            case SyncParameterUtils.SYNC_SKIP_COMMAND:
                send(0xD7, SYNC_REQUEST);
                return true;
            case SyncParameterUtils.SYNC_RIDE_COMMAND:
                send(0xD8, SYNC_REQUEST);
                return true;
            case SyncParameterUtils.SYNC_BALL_COMMAND:
                send(0xD9, SYNC_REQUEST);
                return true;
            case SyncParameterUtils.SYNC_GPS_COMMAND:
                send(0xDA, SYNC_REQUEST);
                return true;
            case SyncParameterUtils.SYNC_BODYFAT_COMMAND:
                send(0xDB, SYNC_REQUEST);
                return true;
            case SyncParameterUtils.SYNC_ECG_COMMAND:
                send(0xF6, SYNC_REQUEST);
                return true;
            case SyncParameterUtils.SYNC_TEMPERATURE_COMMAND:
                send(0xF4, SYNC_REQUEST);
                return true;
            case SyncParameterUtils.SYNC_MOOD_COMMAND:
                send(0xF5, SYNC_REQUEST);
                return true;
            case SyncParameterUtils.SYNC_MULTIPLE_SPORT_COMMAND:
                send(0x9B, SYNC_REQUEST);
                return true;
            case SyncParameterUtils.SYNC_START_TEST_BODY_COMMAND:
            case SyncParameterUtils.SYNC_SET_TEST_BODY_COMMAND:
                // the profile as the body screens send it, the weight rounded to one decimal
                SPUtil sp = SPUtil.getInstance();
                // One case handles both indices. Only SYNC_START_TEST_BODY_COMMAND sets the start
                // flag; the other index sends the profile with the flag off.
                startBodyCompositionTest(cmd == SyncParameterUtils.SYNC_START_TEST_BODY_COMMAND, sp.getPersonageGender(),
                        sp.getPersonageAge(), sp.getPersonageHeight(), TempratureUtils.getInstance().roundingToFloat(1, sp.getPersonageWeight()));
                return true;
            case SyncParameterUtils.SYNC_START_TEST_ECG_COMMAND:
                startEcgTest();
                return true;
            case SyncParameterUtils.SYNC_BATTERY_COMMAND:
                send(0xA4);
                return true;
            case SyncParameterUtils.SYNC_SIT_REMIND_COMMAND:
                sendSedentaryRemindCommand(on(SPUtil.getInstance().getSittingRemindSwitch()), SPUtil.getInstance().getSittingRemindTime());
                return true;
            case SyncParameterUtils.SYNC_UNIT_COMMAND:
                sendUnitToBLE(SPUtil.getInstance().isKmType() ? 3 : 4);
                return true;
            case SyncParameterUtils.SYNC_DYNAMIC_RATE_COMMAND:
                sendKeyOpenDynamicOrStaticRate(SPUtil.getInstance().getDynamicRateSwith() ? 2 : 1);
                return true;
            case SyncParameterUtils.SYNC_TIMED_TEST_RATE_COMMAND:
                sendKeySetTimingTestRate(SPUtil.getInstance().getTimedTestRateSwitch(), SPUtil.getInstance().getTimedTestRateValue());
                return true;
            case SyncParameterUtils.SYNC_DONOT_DISTURB_COMMAND:
                syncDisturbAndEndCallToBle();
                return true;
            case SyncParameterUtils.SYNC_HV_SCREEN_COMMAND:
                // Only the stored value "02" selects horizontal. Anything else, including no
                // value, sends vertical (1).
                sendToControlHVScreen("02".equals(SPUtil.getInstance().getHVScreen()) ? 2 : 1);
                return true;
            case SyncParameterUtils.SYNC_RATE24_STATUS_COMMAND:
                set24HourRate(SPUtil.getInstance().getRate24HourSwitch());
                return true;
            case SyncParameterUtils.SYNC_PHYSIOLOGICAL_PERIOD_COMMAND:
                setPhysiologicalPeriod();
                return true;
            case SyncParameterUtils.SYNC_QUERY_BAND_LANGUAGE_COMMAND:
                queryBraceletLanguage();
                return true;
            case SyncParameterUtils.SYNC_BAND_LANGUAGE_COMMAND:
                initBandLanguageArray(true, SPUtil.getInstance().getBandLanguageType());
                return true;
            case SyncParameterUtils.SYNC_START_TEST_RATE_COMMAND:
                sendRateTestCommand(2);
                return true;
            case SyncParameterUtils.SYNC_STOP_TEST_RATE_COMMAND:
                sendRateTestCommand(3);
                return true;
            case SyncParameterUtils.SYNC_START_TEST_BP_COMMAND:
                sendBloodPressureTestCommand(1);
                return true;
            case SyncParameterUtils.SYNC_STOP_TEST_BP_COMMAND:
                sendBloodPressureTestCommand(0);
                return true;
            case SyncParameterUtils.SET_MULTIPLE_SPORTS_MODE_COMMAND:
                setMultipleSportsModes();
                return true;
            case SyncParameterUtils.SET_MULTIPLE_SPORTS_MODE_COMMAND2:
                setMultipleSportsModes2();
                return true;
            case SyncParameterUtils.START_HRH_SPORT_MODE_COMMAND:
                startHRHSportMode();
                return true;
            case SyncParameterUtils.STOP_HRH_SPORT_MODE_COMMAND:
                stopHRHSportMode();
                return true;
            case SyncParameterUtils.SYNC_FIND_PHONE_COMMAND:
                openFindPhone();
                return true;
            case 75: // queued by the watch face screens while a sync was busy
                readDeviceOnlineDialConfiguration();
                return true;
            case 76:
                prepareSendOnlineDialData();
                return true;
            case SyncParameterUtils.SYNC_FIND_BAND_COMMAND:
                findBand(2);
                return true;
            case SyncParameterUtils.CONTROL_BAND_MUSIC:
                controlBandMusic(SPUtil.getInstance().getControlBandMusicStatus());
                return true;
            case SyncParameterUtils.CONTROL_BAND_MUSIC_VOLUME:
                controlBandMusicVolume(SPUtil.getInstance().getControlBandMusicVolume());
                return true;
            case SyncParameterUtils.SEND_MUSIC_SONG_NAME_COMMAND:
                sendSongInformationToBle(SPUtil.getInstance().getControlBandMusicStatus(), -1, -1, -1, -1,
                        SPUtil.getInstance().getMusicSongName());
                return true;
            case SyncParameterUtils.SYNC_SET_SMS_SWITCH_COMMAND:
                setSmsSwitch(SPUtil.getInstance().getSmsRemindSwitch());
                return true;
            case SyncParameterUtils.SYNC_REQUEST_QUICK_SWITCH_SURPPORT_COMMAND:
                send(0xC1, 1);
                return true;
            case SyncParameterUtils.SYNC_REQUEST_QUICK_SWITCH_STATUS_COMMAND:
                send(0xC1, 2);
                return true;
            case SyncParameterUtils.SYNC_DRINK_WATER_REMIND_COMMAND:
                sendDrinkWaterRemindCommand(on(SPUtil.getInstance().getDrinkWaterRemindSwitch()), SPUtil.getInstance().getDrinkWaterRemindTime());
                return true;
            case SyncParameterUtils.SYNC_WASH_HANDS_REMIND_COMMAND:
                sendWashHandsRemindCommand(on(SPUtil.getInstance().getWashHandsRemindSwitch()), SPUtil.getInstance().getWashHandsRemindTime());
                return true;
            case SyncParameterUtils.SET_TODAY_TARGET_COMMAND_STEP:
                sendTodayTargetCommand(4, 1);
                return true;
            case SyncParameterUtils.SET_TODAY_TARGET_COMMAND_CAL:
                sendTodayTargetCommand(3, 1);
                return true;
            case SyncParameterUtils.SET_TODAY_TARGET_COMMAND_EXERCISE_TIME:
                sendTodayTargetCommand(2, 1);
                return true;
            case SyncParameterUtils.SET_TODAY_TARGET_COMMAND_STANDING_TIME:
                sendTodayTargetCommand(1, 1);
                return true;
            case SyncParameterUtils.SET_TODAY_TARGET_COMMAND_DISTANCE:
                sendTodayTargetCommand(5, 1);
                return true;
            case SyncParameterUtils.SYNC_TIME_ZONE_COMMAND:
                syncTimeZone();
                return true;
            case SyncParameterUtils.SYNC_CUSTOMIZE_SPORTS_LISTS_SHOW_COMMADN:
                syncSportManagement();
                return true;
            case SyncParameterUtils.SEND_CUSTOMIZE_SPORTS_LISTS_SHOW_COMMADN:
                sendSportManagementLists();
                return true;
            case SyncParameterUtils.SEND_LABEL_ALARM_CLOCK_COMMADN:
                syncLabelAlarmClock();
                return true;
            case SyncParameterUtils.SYNC_QUERY_BAND_INTERFACE_COMMAND:
                send(0xD1);
                return true;
            case SyncParameterUtils.SYNC_CONTROL_BAND_INTERFACE_COMMAND:
                setBandInterface(SPUtil.getInstance().getBandInterface());
                return true;
            case SyncParameterUtils.BP_BLE_WAKE_COMMAND:
                syncBpProtocol(BpProtocolUtils.BP_BLE_WAKE_TYPE);
                return true;
            case SyncParameterUtils.BP_BLE_START_TEST_BP_COMMAND:
                syncBpProtocol(BpProtocolUtils.BP_BLE_START_TEST_BP_TYPE);
                return true;
            case SyncParameterUtils.BP_BLE_STOP_TEST_BP_COMMAND:
                syncBpProtocol(BpProtocolUtils.BP_BLE_STOP_TEST_BP_TYPE);
                return true;
            case SyncParameterUtils.BP_BLE_GET_BP_HISTORY_COUNT_COMMAND:
                syncBpProtocol(BpProtocolUtils.BP_BLE_GET_BP_HISTORY_COUNT_TYPE);
                return true;
            case SyncParameterUtils.BP_BLE_SYNC_BP_HISTORY_DATA_COMMAND:
                syncBpProtocol(BpProtocolUtils.BP_BLE_SYNC_BP_HISTORY_DATA_TYPE);
                return true;
            case SyncParameterUtils.BP_BLE_SYNC_STEP_HISTORY_DATA_COMMAND:
                syncBpProtocol(BpProtocolUtils.BP_BLE_SYNC_STEP_HISTORY_DATA_TYPE);
                return true;
            case SyncParameterUtils.BP_BLE_SET_TIMED_TEST_BP_COMMAND:
                syncBpProtocol(BpProtocolUtils.BP_BLE_SET_TIMED_TEST_BP_TYPE);
                return true;
            case SyncParameterUtils.BP_BLE_STATUS_BATTERY_COMMAND:
                syncBpProtocol(BpProtocolUtils.BP_BLE_STATUS_BATTERY_TYPE);
                return true;
            case SyncParameterUtils.BP_BLE_VERSION_MAC_COMMAND:
                syncBpProtocol(BpProtocolUtils.BP_BLE_VERSION_MAC_TYPE);
                return true;
            case SyncParameterUtils.SYNC_UV_COMMAND:
                sendKeyToTestUV();
                return true;
            case SyncParameterUtils.QUERY_CURRENT_TEMPERATURE_COMMAND:
                queryCurrentTemperatureData();
                return true;
            case SyncParameterUtils.SYNC_TEMPERATURE_AUTOMATICTEST_INTERVAL_COMMAND:
                syncTemperatureAutomaticTestInterval(SPUtil.getInstance().getTemperatureAutoSwitch(), SPUtil.getInstance().getTemperatureAutoInterval());
                return true;
            case SyncParameterUtils.SYNC_TEMPERATURE_TIME_PERIOD_COMMAND:
                syncTemperatureTimePeriod(SPUtil.getInstance().getTemperatureTimePeriodSwitch(),
                        SPUtil.getInstance().getTemperatureAutoStartTime(), SPUtil.getInstance().getTemperatureAutoEndTime());
                return true;
            case SyncParameterUtils.SYNC_MAX_MIN_ALARM_TEMPERATURE_COMMAND:
                // the low limit the settings screen sends
                syncMaxMinAlarmTemperature(SPUtil.getInstance().getTemperatureHighAlarmSwitch(), SPUtil.getInstance().getTemperatureHighAlarm(), 35f);
                return true;
            case SyncParameterUtils.START_MOOD_COMMAND:
                startTestMoodPressureFatigue(SPUtil.getInstance().getMoodPressureFatigueTestType());
                return true;
            case SyncParameterUtils.SYNC_MOOD_AUTOMATIC_TEST_COMMAND:
                syncMoodAutomaticTest(SPUtil.getInstance().getMoodAutoSwitch());
                return true;
            case SyncParameterUtils.SYNC_MOOD_TIME_PERIOD_COMMAND:
                setMoodPressureFatigueTimePeriod(SPUtil.getInstance().getMoodTimePeriodSwitch(),
                        SPUtil.getInstance().getMoodAutoStartTime(), SPUtil.getInstance().getMoodAutoEndTime());
                return true;
            case SyncParameterUtils.SYNC_BT3_0_AGREEMENT_COMMAND:
                queryDeviceBt3();
                return true;
            case SyncParameterUtils.SYNC_WRIST_DETECTION_SWITCH_COMMAND:
                syncWristDetectionSwitch(SPUtil.getInstance().getWristDetectionSwitch());
                return true;
            case SyncParameterUtils.DELETE_TIME_ZONE_COMMAND:
                deleteTimeZone();
                return true;
            case SyncParameterUtils.QUERY_LABEL_ALARM_CLOCK_COMMADN:
                send(0xC5, SYNC_REQUEST);
                return true;
            case SyncParameterUtils.QUERY_PUSH_MESSAGE_DISPLAY_COMMAND:
                send(0xC4, 0xFF);
                return true;
            case SyncParameterUtils.SYNC_OXYGEN_COMMAND:
                send(0xF3, SYNC_REQUEST);
                return true;
            case SyncParameterUtils.SYNC_OXYGEN_AUTOMATIC_TEST_COMMAND:
                syncOxygenAutomaticTest(SPUtil.getInstance().getOxygenAutoSwitch(), SPUtil.getInstance().getOxygenAutoInterval());
                return true;
            case SyncParameterUtils.SYNC_OXYGEN_TIME_PERIOD_COMMAND:
                syncOxygenTimePeriod(SPUtil.getInstance().getOxygenTimePeriodSwitch(),
                        SPUtil.getInstance().getOxygenAutoStartTime(), SPUtil.getInstance().getOxygenAutoEndTime());
                return true;
            case SyncParameterUtils.START_OXYGEN_COMMAND:
                startOxygenTest();
                return true;
            case SyncParameterUtils.STOP_OXYGEN_COMMAND:
                stopOxygenTest();
                return true;
            case SyncParameterUtils.SYNC_START_RATE_CALIBRATION_COMMAND:
                startRateCalibration();
                return true;
            case SyncParameterUtils.SYNC_DEFAULT_RATE_CALIBRATION_COMMAND:
                defaultRateCalibration();
                return true;
            case SyncParameterUtils.CSBP_QUERY_WHETHER_CALIBRATION_COMMAND:
                cSBpQueryWhetherCalibration();
                return true;
            case SyncParameterUtils.CSBP_START_CALIBRATION_COMMAND:
                cSBpStartCalibration();
                return true;
            case SyncParameterUtils.CSBP_STOP_CALIBRATION_COMMAND:
                cSBpStopCalibration();
                return true;
            case SyncParameterUtils.CSBP_SET_PERSONAL_INFO_COMMAND:
                cSBpSendPersonalInfo();
                return true;
            case SyncParameterUtils.CSBP_CALIBRATION_CO_COMMAND:
                cSBpSendCalibrationCO(GBUtils.getInstance().hexStringToBytes(SPUtil.getInstance().getBpCalibrateCO()));
                return true;
            case SyncParameterUtils.CSBP_RESET_CALIBRATE_PARAM_COMMAND:
                cSBpResetCalibrateParam();
                return true;
            default:
                return false;
        }
    }

    /*------------------------------------ syncs and queries ------------------------------------*/

    public void syncBLETime() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        send(0xA3, year >> 8, year, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    public void syncAllSleepData() {
        send(0xB3, SYNC_REQUEST);
    }

    /**
     * One BpProtocolUtils frame (a BP_BLE_*_TYPE) for a blood pressure band.
     */
    public void syncBpProtocol(int type) {
        writeBytes(BpProtocolUtils.getInstance().getBpProtocolKey(type));
    }

    public void queryBraceletLanguage() {
        send(0xCB);
    }

    public void queryOxygenTestStatus() {
        send(0xF3, 2);
    }

    public void queryCurrentTemperatureData() {
        send(0xF4);
    }

    public void queryMoodPressureTestState() {
        send(0xF5, 0xFF);
    }

    public void readDeviceOnlineDialConfiguration() {
        send(0x9E, 1);
    }

    public void syncSportManagement() {
        send(0x9D, 1);
    }

    /*------------------------------------ settings ------------------------------------*/

    /**
     * Height (cm), weight (kg), gender (1 male), age, today's step target, the temperature unit
     * (1 Fahrenheit), the high and low heart rate alarms (switch and value each: the 24-hour ones
     * on a 24-hour rate watch), the daily heart rate alarm and the heart rate sleep assist. Unless
     * onlyA9, the units follow.
     */
    public void sendStepLenAndWeightToBLE(boolean onlyA9) {
        SPUtil sp = SPUtil.getInstance();
        int target = sp.getTodayStepsTargetInt();
        boolean rate24 = GetFunctionList.isSupportFunction_Second(16384);
        // Weight is rounded to whole kg. The step target takes 2 bytes, so 10000 is sent as 0x27,
        // 0x10, and targets above 65535 wrap. Feature bit 16384 picks the 24-hour alarm settings.
        send(0xA9, sp.getPersonageHeight(), Math.round(sp.getPersonageWeight()), on(sp.getPersonageGender()),
                sp.getPersonageAge(), target >> 8, target, sp.getTemperatureUnitStatus(),
                on(rate24 ? sp.getRate24HightSwitch() : sp.getHighestRateSwitch()), rate24 ? sp.getRate24HightValue() : sp.getHighestRateValue(),
                on(rate24 ? sp.getRate24LowestSwitch() : sp.getLowestRateSwitch()), rate24 ? sp.getRate24LowestValue() : sp.getLowestRateValue(),
                on(sp.getDailyHeartAlarm()), on(sp.getHrSleepAssistSwitch()));
        if (!onlyA9) {
            sendUnitToBLE(sp.isKmType() ? 3 : 4);
        }
    }

    /**
     * type 3 metric, 4 imperial, 5 12-hour, 6 24-hour; the other half is taken from the settings.
     */
    public void sendUnitToBLE(int type) {
        // Only the half named by type is taken from the argument; the other half is read from the
        // settings. With km set, sendUnitToBLE(5) sends {A5, 3, 5}.
        int unit = type == 3 || type == 4 ? type : (SPUtil.getInstance().isKmType() ? 3 : 4);
        int hours = type == 5 || type == 6 ? type : (SPUtil.getInstance().getTwentyHourSystem() ? 6 : 5);
        send(0xA5, unit, hours);
    }

    public void deleteDevicesAllData() {
        send(0xA8);
    }

    public void findBand(int times) {
        send(0xAA, times);
    }

    public void openFindPhone() {
        send(0xAB, on(SPUtil.getInstance().getFindPhoneSwitch()));
    }

    /**
     * The camera screen is open: the band's key becomes a shutter.
     */
    public void setCameraMode(boolean open) {
        send(0xAE, on(open));
    }

    public void openDeviceBt3(boolean open) {
        send(0xAC, on(open));
    }

    /**
     * Asks for the watch's Bluetooth-classic part (address and name), which the phone pairs.
     */
    public void queryDeviceBt3() {
        send(0xAC, 2);
    }

    public void setSmsSwitch(boolean open) {
        send(0xC2, on(open));
    }

    /**
     * A phone notification for the band to show: the app type (the listener's all_app_sms_type_key
     * numbering, 4 for any other app) and the text in UTF-16BE.
     */
    public void sendMessageToBle(int type, String text) {
        // UTF-16BE writes no byte-order mark. No length is sent, so the text runs to the end of
        // the packet.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        byte[] b = new byte[2 + body.length];
        b[0] = (byte) 0xC4;
        b[1] = (byte) type;
        System.arraycopy(body, 0, b, 2, body.length);
        writeBytes(b);
    }

    /**
     * Switch, interval, the window, then the lunch break (switch and window) the watch keeps quiet.
     */
    public void sendSedentaryRemindCommand(int open, int minutes) {
        SPUtil sp = SPUtil.getInstance();
        send(0xC3, open, minutes, sp.getSitReminderFromHour(), sp.getSitReminderFromMinute(),
                sp.getSitReminderToHour(), sp.getSitReminderToMinute(), on(sp.getLunchBreakSwitch()),
                sp.getSitReminderLunchBreakFromHour(), sp.getSitReminderLunchBreakFromMinute(),
                sp.getSitReminderLunchBreakToHour(), sp.getSitReminderLunchBreakToMinute());
    }

    /**
     * The alarm stored under alarmId; an id with no row turns that slot off.
     */
    public void syncAlarmToBle(int alarmId) {
        List<AlarmClockInfo> list = UTESQLOperate.getInstance(mContext).queryAlarmClock(alarmId);
        if (list.isEmpty()) {
            // A slot with no stored alarm is sent with all fields 0, which switches that slot off
            // on the band.
            send(0xC5, alarmId, 0, 0, 0, 0, 0);
            return;
        }
        AlarmClockInfo a = list.get(0);
        send(0xC5, alarmId, a.getAlarmStatus(), a.getAlarmHour(), a.getAlarmMinute(), weekdays(a), a.getAlarmShakeCount());
    }

    /**
     * The weekdays an alarm rings on; none for one that rings once.
     */
    private static int weekdays(AlarmClockInfo a) {
        // A one-time alarm is sent with no weekdays, even if a cycle is stored for it.
        return a.getAlarmCycleStatus() == AlarmUtil.ALARM_CYCLE_STATUS_0 ? 0 : a.getAlarmCycle();
    }

    /**
     * Every labelled alarm in one command, {C5, 0x20, then per alarm: when it was last changed
     * (year (2 bytes), month, day, hour, minute, second), id, on, hour, minute, weekdays,
     * vibrations, vibration level, label length, label (UTF-16)}, in the records AlarmUtil reads
     * back from the watch; the watch keeps just these, so a deleted alarm frees its slot. With no
     * alarm left only the time of the change follows.
     */
    public void syncLabelAlarmClock() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xC5);
        out.write(0x20);
        List<AlarmClockInfo> alarms = UTESQLOperate.getInstance(mContext).queryAlarmClockAllByID();
        // With no alarms left, the command still carries a change time (now), so the watch can
        // clear its list.
        if (alarms.isEmpty()) {
            writeTime(out, System.currentTimeMillis());
        }
        for (AlarmClockInfo a : alarms) {
            writeTime(out, a.getAlarmTimeStamp());
            for (int v : new int[]{a.getAlarmId(), a.getAlarmStatus(), a.getAlarmHour(), a.getAlarmMinute(), weekdays(a),
                    a.getAlarmShakeCount(), 0}) {
                out.write(v);
            }
            writeText(out, a.getAlarmDes());
        }
        writeBytes(out.toByteArray());
    }

    /** A time as year (2 bytes), month, day, hour, minute, second; 0 as all zeros. */
    private static void writeTime(ByteArrayOutputStream out, long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        // A time of 0 or less is written as seven zero bytes instead of a 1970 date.
        int year = millis <= 0 ? 0 : c.get(Calendar.YEAR);
        int[] v = millis <= 0 ? new int[7] : new int[]{year >> 8, year, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
        for (int b : v) {
            out.write(b);
        }
    }

    /** A text as its length in bytes, then its UTF-16 bytes; null as an empty text. */
    private static void writeText(ByteArrayOutputStream out, String text) {
        // string2Unicode supplies the bytes, and the length written is their count in bytes, not
        // in characters.
        byte[] b = GBUtils.getInstance().string2Unicode(text == null ? "" : text);
        // The length takes one byte. A text of 256 bytes or more is sent with a length that does
        // not match the text after it.
        out.write(b.length);
        out.write(b, 0, b.length);
    }

    public void syncEventToBle(int eventId) {
        List<EventInfo> list = UTESQLOperate.getInstance(mContext).queryEvent(eventId);
        if (list.isEmpty()) {
            // An id with no stored event turns that event off.
            send(0xC7, eventId, 0);
            return;
        }
        // The on/off flag comes from the event's stored status (1 is on), not from the caller.
        sendToSetAlarmCommand(list.get(0), list.get(0).getEventStatus() == 1);
    }

    /**
     * {C7, id, on, day (year (2 bytes), month, day), hour, minute, weekdays, vibrations, text
     * length, text (UTF-16)}.
     */
    public void sendToSetAlarmCommand(EventInfo e, boolean open) {
        // The day must be "yyyyMMdd": "20240315" is sent as 0x07, 0xE8, 3, 15. A missing day
        // becomes year, month and day 0. A shorter or non-numeric string throws.
        String day = e.getCalendar() == null ? "00000000" : e.getCalendar();
        int year = Integer.parseInt(day.substring(0, 4));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int v : new int[]{0xC7, e.getEventId(), on(open), year >> 8, year, Integer.parseInt(day.substring(4, 6)),
                Integer.parseInt(day.substring(6, 8)), e.getEventHour(), e.getEventMinute(), e.getEventCycle(), e.getEventShakeCount()}) {
            out.write(v);
        }
        writeText(out, e.getEventDes());
        writeBytes(out.toByteArray());
    }

    /**
     * Do-not-disturb window and switches, then the end-call switch.
     */
    public void syncDisturbAndEndCallToBle() {
        SPUtil sp = SPUtil.getInstance();
        send(0xC8, on(sp.getDoNotDisturbTimeSwitch()), sp.getDoNotDisturbFromHour(), sp.getDoNotDisturbFromMinute(),
                sp.getDoNotDisturbToHour(), sp.getDoNotDisturbToMinute(), on(sp.getDoNotDisturbMessageSwitch()),
                on(sp.getDoNotDisturbMotorSwitch()), on(sp.getDoNotDisturbScreenSwitch()), on(sp.getEndCallSwitch()));
    }

    public void sendDrinkWaterRemindCommand(int open, int minutes) {
        SPUtil sp = SPUtil.getInstance();
        send(0xC9, open, minutes, sp.getDrinkWaterReminderFromHour(), sp.getDrinkWaterReminderFromMinute(),
                sp.getDrinkWaterReminderToHour(), sp.getDrinkWaterReminderToMinute(), on(sp.getDrinkWaterRemindLunchBreakSwitch()),
                sp.getDrinkWaterReminderLunchBreakFromHour(), sp.getDrinkWaterReminderLunchBreakFromMinute(),
                sp.getDrinkWaterReminderLunchBreakToHour(), sp.getDrinkWaterReminderLunchBreakToMinute());
    }

    /**
     * 1 vertical (portrait), 2 horizontal (landscape).
     */
    public void sendToControlHVScreen(int mode) {
        send(0xCA, mode);
    }

    public void initBandLanguageArray(boolean set, int languageType) {
        send(0xCC, on(set), languageType);
    }

    public void sendWashHandsRemindCommand(int open, int minutes) {
        SPUtil sp = SPUtil.getInstance();
        // the lunch break has only its switch here: the screen sets no window for it
        send(0xCD, open, minutes, sp.getWashHandsReminderFromHour(), sp.getWashHandsReminderFromMinute(),
                sp.getWashHandsReminderToHour(), sp.getWashHandsReminderToMinute(), on(sp.getWashHandsRemindLunchBreakSwitch()));
    }

    /**
     * type 1 standing time, 2 exercise time, 3 calories, 4 steps, 5 distance; the value comes
     * from the settings.
     */
    public void sendTodayTargetCommand(int type, int open) {
        SPUtil sp = SPUtil.getInstance();
        int value;
        switch (type) {
            case 1:
                value = sp.getTodayStandingTimeTarget();
                break;
            case 2:
                value = sp.getTodayExerciseTimeTarget();
                break;
            case 3:
                value = sp.getTodayCaloriesTarget();
                break;
            case 4:
                value = sp.getTodayStepsTargetInt();
                break;
            default:
                // Type 5, and any other type number, sends the distance target.
                value = sp.getTodayDistanceTarget();
                break;
        }
        // The target goes out as 4 bytes, high byte first. 10000 steps are sent as 0, 0, 0x27,
        // 0x10.
        send(0xCE, type, open, value >> 24, value >> 16, value >> 8, value);
    }

    /**
     * Period start day, cycle length and duration (days) from the settings.
     */
    public void setPhysiologicalPeriod() {
        SPUtil sp = SPUtil.getInstance();
        // The stored start day is split on "-" into year, month and day. Period and duration are
        // stored as strings and must parse as whole numbers, or a NumberFormatException ends the
        // call.
        String[] start = sp.getMenstruationStartTime(CalendarUtil.displayDateFormat(0)).split("-");
        int year = Integer.parseInt(start[0]);
        send(0xCF, year >> 8, year, Integer.parseInt(start[1]),
                Integer.parseInt(start[2]), Integer.parseInt(sp.getMenstruationPeriod()),
                Integer.parseInt(sp.getMenstruationDuration()));
    }

    /**
     * Weather for a located city: its code is looked up in the app's city list first.
     */
    public void syncWeatherToBLE(Context context, String city, String district, boolean isChina,
                                 String countryCode, double longitude, double latitude) {
        String cityId = CityCode.getCityCode(context, city, district, isChina, countryCode);
        syncWeatherToBLE(context, cityId, city, district, isChina, countryCode, longitude, latitude);
    }

    /**
     * Fetches the city's forecast from the weather source (base URL: system property
     * "beatxp.weather_url") off the main thread, stores it and sends it. A failed fetch is told
     * with "get_weather_fail_action_dizo": the HTTP status (-1 when the source cannot be reached)
     * and the reason; nothing is sent then.
     */
    public void syncWeatherToBLE(Context context, String cityId, String leaderCity, String city, boolean isChina,
                                 String countryCode, double longitude, double latitude) {
        // The HTTP request runs on its own thread. Only storing, sending and broadcasting are
        // posted back to the main thread.
        new Thread(() -> {
            int code = -1;
            String des;
            try {
                // A null city id is sent as an empty path segment. The id is URL-encoded, so its
                // characters cannot break the query.
                HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("beatxp.weather_url", "https://weather.example/") + "weather/"
                        + URLEncoder.encode(cityId == null ? "" : cityId, "UTF-8") + "?lang=" + (isChina ? "zh" : "en")
                        + "&lon=" + longitude + "&lat=" + latitude).openConnection();
                code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    // Each required key that is missing throws JSONException. The catch below then
                    // sends the fail broadcast, which carries code 200, because the status was
                    // already read, together with the exception text.
                    ContentValues values = weatherValues(new JSONObject(readAll(connection.getInputStream())));
                    mHandler.post(() -> {
                        UTESQLOperate.getInstance(context).saveSevenDayWeather(values);
                        SPUtil.getInstance().setWeatherUpdateTime(System.currentTimeMillis());
                        sendWeather(context, cityId);
                    });
                    // Returning here skips the fail broadcast. A good answer is stored and sent on
                    // the main thread.
                    return;
                }
                // Reached only for a status other than 200. The reason text is the server's status
                // message.
                des = connection.getResponseMessage();
            } catch (Exception e) {
                des = e.toString();
            }
            Intent fail = new Intent("get_weather_fail_action_dizo").putExtra("get_weather_error_code_key", code)
                    .putExtra("get_weather_error_des_key", des);
            mHandler.post(() -> context.sendBroadcast(fail));
        }).start();
    }

    /**
     * The order matches the "daily" array: index 0 is today.
     */
    private static final String[] WEATHER_DAYS = {"today", "second_day", "third_day", "fourth_day", "fifth_day", "sixth_day", "seventh_day"};

    /**
     * The source's answer as a weather table row: "city", "update", "now" {tmp, code, txt, hum, uv,
     * pm25, aqi} and seven "daily" {date (yyyyMMdd), max, min, code, txt, sunrise, sunset (HH:mm)}.
     */
    private static ContentValues weatherValues(JSONObject json) throws JSONException {
        ContentValues v = new ContentValues();
        JSONObject now = json.getJSONObject("now");
        v.put("city_district", json.getString("city"));
        // "update" is the only optional key and becomes "" when absent. Every other key is
        // required.
        v.put("update_time_loc", json.optString("update"));
        v.put("now_tmp", now.getInt("tmp"));
        v.put("now_weather_code", now.getInt("code"));
        v.put("now_weather_txt", now.getString("txt"));
        v.put("hum", now.getInt("hum"));
        v.put("uv", now.getInt("uv"));
        v.put("pm25", now.getInt("pm25"));
        v.put("aqi", now.getInt("aqi"));
        JSONArray daily = json.getJSONArray("daily");
        // The answer must hold at least seven "daily" entries, or getJSONObject throws. Entry d
        // goes into the columns that start with WEATHER_DAYS[d].
        for (int d = 0; d < WEATHER_DAYS.length; d++) {
            JSONObject day = daily.getJSONObject(d);
            String p = WEATHER_DAYS[d] + "_";
            v.put(p + "date", day.getString("date"));
            v.put(p + "tmp_max", day.getInt("max"));
            v.put(p + "tmp_min", day.getInt("min"));
            v.put(p + "weather_code", day.getInt("code"));
            v.put(p + "weather_txt", day.getString("txt"));
            v.put(p + "sunrise", day.getString("sunrise"));
            v.put(p + "sunset", day.getString("sunset"));
        }
        return v;
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // The body is always decoded as UTF-8, whatever the response headers say.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Sends the stored seven-day forecast (today's code, current, high and low, then code, high
     * and low of each following day) and tells the screens with "get_weather_ok_action_dizo", or
     * "get_weather_fail_action_dizo" when no forecast is stored.
     */
    private void sendWeather(Context context, String cityId) {
        SevenDayWeatherInfo w = UTESQLOperate.getInstance(context).querySevenDayWeather();
        if (w == null) {
            context.sendBroadcast(new Intent("get_weather_fail_action_dizo")
                    .putExtra("get_weather_error_code_key", -1)
                    .putExtra("get_weather_error_des_key", "no forecast for " + cityId));
            return;
        }
        // Each weather code is stored as a string and parsed here. A non-numeric code throws
        // NumberFormatException. Temperatures go out as single bytes, so -5 is sent as 0xFB.
        send(0x91, Integer.parseInt(w.getTodayWeatherCode()), w.getTodayTmpCurrent(), w.getTodayTmpMax(), w.getTodayTmpMin(),
                Integer.parseInt(w.getSecondDayWeatherCode()), w.getSecondDayTmpMax(), w.getSecondDayTmpMin(),
                Integer.parseInt(w.getThirdDayWeatherCode()), w.getThirdDayTmpMax(), w.getThirdDayTmpMin(),
                Integer.parseInt(w.getFourthDayWeatherCode()), w.getFourthDayTmpMax(), w.getFourthDayTmpMin(),
                Integer.parseInt(w.getFifthDayWeatherCode()), w.getFifthDayTmpMax(), w.getFifthDayTmpMin(),
                Integer.parseInt(w.getSixthDayWeatherCode()), w.getSixthDayTmpMax(), w.getSixthDayTmpMin(),
                Integer.parseInt(w.getSeventhDayWeatherCode()), w.getSeventhDayTmpMax(), w.getSeventhDayTmpMin());
        context.sendBroadcast(new Intent("get_weather_ok_action_dizo"));
    }

    /**
     * Every stored world clock in one command, {D0, count, then per clock: id, offset in hours,
     * name length, name (UTF-16)}; the watch keeps just these, so a deleted one goes.
     */
    public void syncTimeZone() {
        List<TimeZoneInfo> zones = UTESQLOperate.getInstance(mContext).queryTimeZoneAll();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xD0);
        // The count and each id and offset take one byte each. A negative offset such as -5 is
        // sent as 0xFB.
        out.write(zones.size());
        for (TimeZoneInfo t : zones) {
            out.write(t.getTimeZoneId());
            out.write(t.getTimeZone());
            writeText(out, t.getTimeZoneRegion());
        }
        writeBytes(out.toByteArray());
    }

    /** No world clock left: {D0, 0}. */
    public void deleteTimeZone() {
        send(0xD0, 0);
    }

    /**
     * 2 start, 3 stop.
     */
    public void sendRateTestCommand(int status) {
        // Any status other than 2 is sent as a stop.
        send(0xE5, status == 2 ? 0x11 : 0x00);
    }

    /**
     * 1 static, 2 dynamic.
     */
    public void sendKeyOpenDynamicOrStaticRate(int mode) {
        send(0xE9, mode);
    }

    public void sendKeySetTimingTestRate(boolean open, int minutes) {
        send(0xEA, on(open), minutes);
    }

    public void sendKeyToTestUV() {
        send(0xEB);
    }

    public void set24HourRate(boolean open) {
        send(0xEC, on(open));
    }

    public void startRateCalibration() {
        send(0xED, 1);
    }

    public void stopRateCalibration() {
        send(0xED, 0);
    }

    public void defaultRateCalibration() {
        send(0xED, 2);
    }

    /**
     * 1 start, 0 stop.
     */
    public void sendBloodPressureTestCommand(int start) {
        // Any value other than 1 is sent as a stop.
        send(0xF2, start == 1 ? 0x11 : 0x00);
    }

    public void startOxygenTest() {
        send(0xF3, 0x11);
    }

    public void stopOxygenTest() {
        send(0xF3, 0x00);
    }

    /**
     * 0 mood, 1 pressure... as the screens number them.
     */
    public void startTestMoodPressureFatigue(int type) {
        send(0xF5, type);
    }

    public void startEcgTest() {
        send(0xF6, 0x11);
    }

    /**
     * Weight in hundredths of a kg.
     */
    public void startBodyCompositionTest(boolean start, boolean male, int age, int height, float weight) {
        // Weight in hundredths of a kg: 72.5 kg gives 7250, sent as 0x1C, 0x52. Two bytes hold at
        // most 655.35 kg.
        int w = Math.round(weight * 100);
        send(0xF7, on(start), on(male), age, height, w >> 8, w);
    }

    public void controlBandMusic(int status) {
        send(0xF9, status);
    }

    public void controlBandMusicVolume(int percent) {
        send(0xF9, 0x10, percent);
    }

    public void cSBpQueryWhetherCalibration() {
        send(0x9A, 1);
    }

    public void cSBpStartCalibration() {
        send(0x9A, 2);
    }

    public void cSBpStopCalibration() {
        send(0x9A, 3);
    }

    public void cSBpResetCalibrateParam() {
        send(0x9A, 4);
    }

    /**
     * What the calibration rests on: height (cm), weight (kg), gender (1 male), age, whether
     * blood pressure medicine is taken and whether there is hypertension.
     */
    public void cSBpSendPersonalInfo() {
        SPUtil sp = SPUtil.getInstance();
        send(0x9A, 6, sp.getPersonageHeight(), Math.round(sp.getPersonageWeight()), on(sp.getPersonageGender()),
                sp.getPersonageAge(), on(sp.getCSBPTakeMedicine()), on(sp.getCSBPHypertension()));
    }

    public void cSBpSendCalibrationCO(byte[] co) {
        // The calibration bytes follow the header {9A, 5} unchanged, with no length byte.
        byte[] b = new byte[co.length + 2];
        b[0] = (byte) 0x9A;
        b[1] = 5;
        System.arraycopy(co, 0, b, 2, co.length);
        writeBytes(b);
    }

    /** Starts or ends a multi-sport session: the switch and type the sport screens store in SPUtil. */
    public void setMultipleSportsModes() {
        send(0x9B, on(SPUtil.getInstance().getMultipleSportsModesSwitch()), SPUtil.getInstance().getMultipleSportsModesType());
    }

    /**
     * The app's workout each second while the watch runs the same sport, as the sport screens put
     * it in GlobalVariable: {9B, switch (22 paused, 33 resumed, 44 running), type, 1 if the
     * distance is the phone's GPS track, duration s (3 bytes), distance m (3), calories (2),
     * steps (3), heart rate}.
     */
    public void setMultipleSportsModes2() {
        ExerciseData e = GlobalVariable.exerciseDataGlobal;
        int distance = (int) e.distance;
        int calories = (int) e.calories;
        // Duration, distance and steps take 3 bytes each, up to 16777215; calories take 2 bytes.
        // Distance and calories lose their fraction in the casts above.
        send(0x9B, GlobalVariable.multipleSportsSwitch, GlobalVariable.mutipleSportType, on(GlobalVariable.multipleSportsDataIsGps),
                e.duration >> 16, e.duration >> 8, e.duration, distance >> 16, distance >> 8, distance,
                calories >> 8, calories, e.step >> 16, e.step >> 8, e.step, e.heart);
    }

    public void startHRHSportMode() {
        send(0x9C, 1);
    }

    public void stopHRHSportMode() {
        send(0x9C, 0);
    }

    /**
     * The sports the user picked for the band ("id-id-" in the settings, ids 0-based), sent as
     * {9D, 2, 0, 0, then per sport: id + 1, shown, position}.
     */
    public void sendSportManagementLists() {
        String[] sports = SPUtil.getInstance().getSportManagementSelectedSports().split("-");
        ArrayList<Integer> values = new ArrayList<>();
        for (String sport : sports) {
            // The trailing "-" leaves an empty last piece, which is skipped. An empty setting
            // splits to one empty piece and sends just {9D, 2, 0, 0}.
            if (!sport.isEmpty()) {
                values.add(Integer.parseInt(sport) + 1);
                values.add(1);
                // The position is taken after the id and the shown flag are added, so it counts
                // the sports before this one: size 2 gives 0, size 5 gives 1. A setting of "3-0-"
                // is sent as {9D, 2, 0, 0, 4, 1, 0, 1, 1, 1}.
                values.add(values.size() / 3);
            }
        }
        // Bytes 2 and 3 are never written, so they stay 0 as the format above needs. The sports
        // start at index 4.
        byte[] b = new byte[values.size() + 4];
        b[0] = (byte) 0x9D;
        b[1] = 2;
        for (int i = 0; i < values.size(); i++) {
            b[i + 4] = (byte) (int) values.get(i);
        }
        writeBytes(b);
    }

    public void sendSportsTarget(int type) {
        send(0x9D, 4, type);
    }

    /**
     * Music status and the song title (UTF-16) for the band's player; -1 leaves a value as is.
     */
    public void sendSongInformationToBle(int status, int a, int b, int c, int d, String title) {
        // A null title is sent as an empty one, leaving just the header.
        byte[] name = GBUtils.getInstance().string2Unicode(title == null ? "" : title);
        // Seven header bytes: F9, 0x20, the status and four values, then the title. No length is
        // sent for the title.
        byte[] packet = new byte[name.length + 7];
        packet[0] = (byte) 0xF9;
        packet[1] = 0x20;
        packet[2] = (byte) status;
        packet[3] = (byte) a;
        packet[4] = (byte) b;
        packet[5] = (byte) c;
        packet[6] = (byte) d;
        System.arraycopy(name, 0, packet, 7, name.length);
        writeBytes(packet);
    }

    /**
     * Automatic mood test window, minutes of the day.
     */
    public void setMoodPressureFatigueTimePeriod(boolean open, int from, int to) {
        // Minutes of the day in 2 bytes. 8:30 is 510, sent as 0x01, 0xFE.
        send(0x9F, on(open), from >> 8, from, to >> 8, to);
    }

    public void syncMoodAutomaticTest(boolean open) {
        send(0x99, on(open));
    }

    /**
     * Alarm limits in tenths of a degree Celsius.
     */
    public void syncMaxMinAlarmTemperature(boolean open, float max, float min) {
        // Tenths of a degree: 37.5 gives 375, sent as 0x01, 0x77. The fixed low limit of 35 gives
        // 350, sent as 0x01, 0x5E.
        int hi = Math.round(max * 10);
        int lo = Math.round(min * 10);
        send(0xF4, 0x10, on(open), hi >> 8, hi, lo >> 8, lo);
    }

    public void syncTemperatureAutomaticTestInterval(boolean open, int minutes) {
        send(0xF4, 0x20, on(open), minutes >> 8, minutes);
    }

    public void syncTemperatureTimePeriod(boolean open, int from, int to) {
        send(0xF4, 0x21, on(open), from >> 8, from, to >> 8, to);
    }

    public void syncOxygenAutomaticTest(boolean open, int minutes) {
        send(0xF3, 0x20, on(open), minutes >> 8, minutes);
    }

    public void syncOxygenTimePeriod(boolean open, int from, int to) {
        send(0xF3, 0x21, on(open), from >> 8, from, to >> 8, to);
    }

    public void syncWristDetectionSwitch(boolean open) {
        send(0xAD, on(open));
    }

    /**
     * Seconds until the screen goes off.
     */
    public void setOffScreenTime(int seconds) {
        // One byte, so at most 255 seconds.
        send(0xA6, seconds);
    }

    public void setRaiseHandBrightScreen(boolean open) {
        send(0xA7, on(open));
    }

    /**
     * The band's interface (watch face style) as its 16-bit number.
     */
    public void setBandInterface(int value) {
        // 16 bits, high byte first.
        send(0xD1, value >> 8, value);
    }

    /**
     * Contacts for the band, six per packet: {D2, packet number, packet count, then per contact
     * the name (UTF-8) and the number, each led by its length}; no contacts send {D2, 0, 0}.
     */
    public void sendContactStart(List<ContactsInfo> contacts) {
        // Six contacts per packet, rounded up. 13 contacts give 3 packets of 6, 6 and 1.
        int packets = (contacts.size() + 5) / 6;
        if (packets == 0) {
            send(0xD2, 0, 0);
            return;
        }
        for (int i = 1; i <= packets; i++) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(0xD2);
            out.write(i);
            out.write(packets);
            // Packet i holds contacts (i - 1) * 6 up to i * 6, with the last packet cut at the end
            // of the list.
            for (ContactsInfo c : contacts.subList((i - 1) * 6, Math.min(i * 6, contacts.size()))) {
                byte[] name = (c.getName() == null ? "" : c.getName()).getBytes(StandardCharsets.UTF_8);
                // Unlike the name, the number has no null fallback. Characters outside ASCII are
                // encoded as '?'.
                byte[] phone = c.getPhone().getBytes(StandardCharsets.US_ASCII);
                out.write(name.length);
                out.write(name, 0, name.length);
                out.write(phone.length);
                out.write(phone, 0, phone.length);
            }
            writeBytes(out.toByteArray());
        }
    }

    public void prepareSendOnlineDialData() {
        send(0x9E, 2);
    }

    /**
     * The watch face file, in packets of up to 18 bytes after {9E, 03}, then {9E, FD, checksum}; the band
     * confirms each one, and the progress listener hears the share confirmed in percent.
     */
    public void sendOnlineDialData(byte[] data) {
        // One count per 18-byte data packet, rounded up, plus one for the {9E, FD, checksum}
        // frame. 100 bytes give 6 data packets + 1 = 7. Empty data gives 1, and only the end frame
        // is written.
        dialPackets = (data.length + 17) / 18 + 1;
        // Both counters are reset before any packet is written, because the band confirms packets
        // while the loop is still writing. Starting a new file also restarts the progress of an
        // earlier one.
        dialConfirmed = 0;
        for (int off = 0; off < data.length; off += 18) {
            int n = Math.min(18, data.length - off);
            byte[] b = new byte[n + 2];
            b[0] = (byte) 0x9E;
            b[1] = 3;
            System.arraycopy(data, off, b, 2, n);
            writeBytes(b);
        }
        send(0x9E, SYNC_END, OnlineDialUtil.crc(data));
    }

    private int dialPackets;
    private int dialConfirmed;

    /**
     * The band confirmed a watch face packet.
     */
    void onDialPacketConfirmed() {
        // Confirmations past the expected count are ignored, so the reported progress never goes
        // above 100.
        if (dialConfirmed >= dialPackets) {
            return;
        }
        dialConfirmed++;
        if (mWatchSyncProgressListener != null) {
            // Integer percent of the confirmed packets. 3 of 7 confirmed gives 300 / 7 = 42.
            mWatchSyncProgressListener.WatchSyncProgress(dialConfirmed * 100 / dialPackets);
        }
    }
}
