package com.yc.pedometer.column;

import android.app.Activity;

import com.yc.pedometer.sports.entity.ExerciseData;

/**
 * App-wide constants, broadcast actions and the state that screens, the BLE service and the sync
 * share while the process runs. Nothing here is persisted: stored settings live in SPUtil.
 */
public class GlobalVariable {

    /** Folder and log prefix of the app. */
    public static final String APP_NANE = "BeatXP";

    /** Single bits of the watch's function lists and of the quick-switch masks. */
    public static final int BIT7 = 1 << 7;
    /**
     * Each constant is a single set bit, so they can be ORed into one mask that GetFunctionList
     * then requires in full.
     */
    public static final int BIT11 = 1 << 11;
    public static final int BIT12 = 1 << 12;
    public static final int BIT15 = 1 << 15;
    public static final int BIT22 = 1 << 22;

    /** Sent after the watch's firmware version was read and stored (SPUtil.getImgLocalVersion). */
    public static final String READ_BLE_VERSION_ACTION = "read_ble_version_action_dizo";
    /** Sent after the watch's battery level was read and stored (SPUtil.getBleBatteryValue). */
    public static final String READ_BATTERY_ACTION = "read_battery_action_dizo";
    /** Sent when the user changed today's targets. */
    public static final String TADAY_TASK_CHANGE_ACTION = "taday_task_change_action_dizo";

    /** 1 while a connect to the watch is in progress, 0 otherwise. */
    public static int CONNECTION_STATUS = 0;

    /** True while no sync runs: a command may be written at once, else it is queued. */
    public static boolean SYNC_CLICK_ENABLE = true;
    /** True while no heart-rate test runs on the watch. */
    public static boolean RATE_CLICK_ENABLE = true;
    /** True while no blood-pressure test runs on the watch. */
    public static boolean BP_CLICK_ENABLE = true;
    /** True while no message, language or song-name push to the watch is under way. */
    public static boolean IS_MESSAGE_PUSH_FINISH_FLAG = true;
    public static boolean IS_LANGUAGE_PUSH_FINISH_FLAG = true;
    public static boolean IS_MUSIC_NAME_PUSH_FINISH_FLAG = true;

    /** The band language is queried once right after a connect unless a screen already did. */
    public static boolean IS_CONNECTED_AUTO_QUERY_BAND_LANGUAGE = true;
    public static boolean IS_MANUAL_SET_BAND_LANGUAGE = false;

    /** The next band-parameter command writes only the A9 (personal info) part. */
    public static boolean ONLY_SET_A9 = false;
    public static boolean ONLY_SYNC_STEPS_DATA = false;
    public static boolean IS_HEIGHT_OR_WEIGHT_CHANGE = false;
    public static boolean IS_SYNC_FOR_HEIGHT_OR_WEIGHT_CHANGE = false;
    public static boolean IS_CHANGE_INFO = false;
    public static boolean IS_TMALL_NICK_CHANGE = false;

    public static boolean IS_APK_HAS_NEW_VERSION = false;
    public static boolean IS_BLE_HAS_NEW_VERSION = false;
    public static boolean BLE_UPDATE = false;
    public static boolean IS_RK_FIRWARE_UPDATING = false;
    public static boolean isRKOTASlientMode = false;
    public static int localAPKVersion = 0;

    /** Language flags set by the splash screen from the system locale. */
    public static boolean IS_NOT_DECOD = false;
    public static boolean IS_YUEYU_LANGUAGE = false;

    public static boolean IS_BT3_PAIRING = false;
    public static boolean isManualDisconnect = false;
    public static boolean isJustConnect = false;
    /** Set from the firmware version: DB, DH and DM series watches. */
    public static boolean isDBseries = false;
    public static int rejectBluetoothTimes = 0;

    public static boolean HAS_NEW_RATE_VALUES = false;
    public static boolean ECG_FROM_ONCLICK = false;
    public static boolean isMenstruationChange = false;

    /** Days back from today shown by the day pages (0 = today). */
    public static int stepDayPageCount = 0;
    public static int sleepDayPageCount = 0;
    public static int rateDayPageCount = 0;
    public static int bpDayPageCount = 0;
    public static int rateDynamicPageCount = 0;
    public static int menstruationDayPageCount = 0;

    /** Sport mode on the watch: its type (app sport type + 1) and switch status (0, 11, 22 ...). */
    public static int mutipleSportType = 0;
    public static int multipleSportSwitchStatus = 0;
    /** Live data of the app's workout that the BLE writer sends to the watch. */
    public static ExerciseData exerciseDataGlobal;
    /**
     * Like every field here, this is back at its initial value whenever the process restarts.
     */
    public static int multipleSportsSwitch = 0;
    public static boolean multipleSportsDataIsGps = false;

    /** The resumed activity, kept by MyApplication. */
    public static Activity currentActivity;
}
