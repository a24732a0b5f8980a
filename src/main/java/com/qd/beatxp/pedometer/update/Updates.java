/*
 * Keeps a single shared copy of the latest version answer behind a lazily created instance. check
 * fills it on a worker thread under the instance lock. The synchronized getters, isAPKNewest and
 * isBLENewer read that copy, so a reader sees either the old set of fields or the fully replaced
 * one. The handler and listeners are read only when an answer arrives, so they must be set before
 * that moment to hear about it. clearUpdateSetting empties only the firmware fields and leaves the
 * app fields as they were.
 */
package com.qd.beatxp.pedometer.update;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.listener.OnServerCallbackListener;
import com.yc.pedometer.log.LogUpdate;
import com.yc.pedometer.utils.HttpUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.wechat.ParameterProcess;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the vendor API's version service for the newest app and watch firmware and keeps its
 * answer; the watch's product name is posted signed and encrypted with HttpUtil, like the app's
 * other vendor calls. Each check runs on its own thread and ends in the listeners'
 * OnUpdateCallBack; an explicit check (accessServerVersionStatus) also calls OnServerCallback, and
 * a server that cannot be reached posts SERVER_BUSY_MSG to the handler instead.
 */
public class Updates {
    private static final String VERSION_URL = "https://api.example/ci3/index.php/api/user/getversion";
    /**
     * The what of the message posted when the answer is empty or not JSON; whoever owns the
     * handler must recognise this value, because no listener is told in that case.
     */
    public static final int SERVER_BUSY_MSG = 200;

    /**
     * Created on the first getInstance call and reused after that; the Context passed on later
     * calls has no effect.
     */
    private static Updates instance;

    private Handler mHandler;
    private OnServerCallbackListener mListener;
    private OnServerCallbackListener mListenerMine;
    private OnServerCallbackListener mListenerSmartPlay;

    private int apkVersion;
    private String apkDescription = "";
    private boolean forceUpdate;
    private String bleVersion = "";
    private String bleUrl = "";
    private String bleDescription = "";

    private Updates(Context context) {
    }

    public static synchronized Updates getInstance(Context context) {
        if (instance == null) {
            instance = new Updates(context);
        }
        return instance;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public void setOnServerCallbackListener(OnServerCallbackListener listener) {
        mListener = listener;
    }

    public void setOnServerCallbackListener_mine(OnServerCallbackListener listener) {
        mListenerMine = listener;
    }

    public void setOnServerCallbackListener_smartPlay(OnServerCallbackListener listener) {
        mListenerSmartPlay = listener;
    }

    /** Checks app and firmware versions against the stored firmware version (About, settings). */
    public void accessServerVersionStatus() {
        // The firmware version saved in SPUtil serves as the local version, so this check compares
        // against the last version the app recorded rather than one passed in.
        check(SPUtil.getInstance().getImgLocalVersion(), true);
    }

    /** Checks whether the server has newer firmware than localVersion (the Device tab). */
    public void getBLEVersionStatus(String localVersion) {
        check(localVersion, false);
    }

    private void check(final String localVersion, final boolean explicit) {
        new Thread(() -> {
            Map<String, String> parameter = new HashMap<>();
            // Only the product part is sent, so the server answers for a product and the local
            // version number is compared on this side.
            parameter.put("ble_name", productOf(localVersion));
            Map<String, String> params = new HashMap<>();
            params.put("content", ParameterProcess.PaseKeyValue(parameter, parameter));
            String answer = HttpUtil.doPost(VERSION_URL, params);
            JSONObject json = null;
            try {
                // A null or empty answer is treated the same way as malformed JSON: both end in
                // the busy message.
                json = TextUtils.isEmpty(answer) ? null : new JSONObject(answer);
            } catch (JSONException e) {
                LogUpdate.i("version answer unreadable: " + answer);
            }
            // On failure the stored fields keep their previous values and no listener is called.
            if (json == null) {
                Handler handler = mHandler;
                if (handler != null) {
                    handler.sendEmptyMessage(SERVER_BUSY_MSG);
                }
                return;
            }
            // A missing flag reads as 0, because optInt supplies that default.
            int flag = json.optInt("flag");
            // Inside the lambda, this is the Updates instance, so the whole answer is swapped
            // under the same lock the getters take; a missing key becomes 0 or an empty string.
            synchronized (this) {
                apkVersion = json.optInt("apk_version");
                apkDescription = json.optString("apk_description");
                // Only a value of exactly 1 forces the update; any other number, or no key at all,
                // does not.
                forceUpdate = json.optInt("force_update") == 1;
                bleVersion = json.optString("ble_version");
                bleUrl = json.optString("ble_url");
                bleDescription = json.optString("ble_description");
            }
            // For example, a server version of 42 against a local 41 gives true, while 41 against
            // 41 gives false.
            boolean apkHasNewVersion = !isAPKNewest(GlobalVariable.localAPKVersion);
            boolean bleHasNewVersion = isBLENewer(localVersion);
            // The explicit callback goes only to mListener and runs before the update callbacks.
            if (explicit && mListener != null) {
                mListener.OnServerCallback(flag, answer);
            }
            // All callbacks run on this worker thread, not on the main thread. A listener
            // registered in more than one slot is called once for each slot.
            for (OnServerCallbackListener listener : new OnServerCallbackListener[]{mListener, mListenerMine, mListenerSmartPlay}) {
                if (listener != null) {
                    listener.OnUpdateCallBack(apkHasNewVersion, bleHasNewVersion, forceUpdate);
                }
            }
        }).start();
    }

    /** The product part of a firmware version ("RM07" of "RM07V1.2.0"), or "" without a "V". */
    private static String productOf(String version) {
        return version != null && version.contains("V") ? version.substring(0, version.indexOf("V")) : "";
    }

    public synchronized boolean isAPKNewest(int localVersion) {
        // An equal version counts as newest. Before any answer has arrived, apkVersion is 0, so
        // any local version of 0 or more counts as newest.
        return apkVersion <= localVersion;
    }

    public synchronized String getAPKDescription() {
        return apkDescription;
    }

    /** True when the server announced firmware of the same product with a higher version. */
    public synchronized boolean isBLENewer(String localVersion) {
        // A different product never counts as newer; for example, "RM08V2.0" against a local
        // "RM07V1.0" gives false.
        if (TextUtils.isEmpty(bleVersion) || TextUtils.isEmpty(localVersion) || !localVersion.contains("V")
                || !productOf(bleVersion).equals(productOf(localVersion))) {
            return false;
        }
        // Only the part after the first "V" is compared; for example, "RM07V1.10.0" against
        // "RM07V1.9" gives 1 = 1, then 10 > 9, so the result is true.
        return compareVersions(bleVersion.substring(bleVersion.indexOf("V") + 1),
                localVersion.substring(localVersion.indexOf("V") + 1)) > 0;
    }

    /** Compares dotted versions part by part, numerically where both parts are numbers. */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A missing part counts as "0", so "1.2" and "1.2.0" compare equal.
            String p = i < x.length ? x[i] : "0";
            String q = i < y.length ? y[i] : "0";
            int c;
            try {
                // Parts are compared as numbers so that "10" ranks above "9". If either part is
                // not a number, the comparison falls back to string order; for example, "2a"
                // against "10" ranks "2a" higher.
                c = Long.compare(Long.parseLong(p), Long.parseLong(q));
            } catch (NumberFormatException e) {
                c = p.compareTo(q);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    public synchronized String getBLEVersion() {
        return bleVersion;
    }

    public synchronized String getBLEUrl() {
        return bleUrl;
    }

    public synchronized String getBLEDescription() {
        return bleDescription;
    }

    /** Forgets the announced firmware, which ends the new-firmware reminder. */
    public synchronized void clearUpdateSetting() {
        bleVersion = "";
        bleUrl = "";
        bleDescription = "";
        // Also clears the global new-firmware flag that other screens read.
        GlobalVariable.IS_BLE_HAS_NEW_VERSION = false;
    }
}
