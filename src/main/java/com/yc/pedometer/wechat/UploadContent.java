package com.yc.pedometer.wechat;

import android.content.Context;
import android.text.TextUtils;

import com.yc.pedometer.utils.BLEVersionUtils;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.LoginUtil;
import com.yc.pedometer.utils.SPUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed wrapping of the upload builders written for the chain (same as
 * OxygenUploadData.readyUploadDataJson): appid, openid, access_token, os, ble_product_name, mac,
 * sig and datas.
 */
class UploadContent {

    /** The stored last upload date, else the one the server's method gives, else a year ago. */
    static String lastUploadDate(Context context, String stored, String method) {
        if (!TextUtils.isEmpty(stored)) {
            return stored;
        }
        // A network round trip on the calling thread, made only when nothing is stored.
        String lastUploadDate = new GetLastUploadDate(context, method).lastUploadDate();
        // No date from the server: fall back to getCalendar(-365), a year back, so the first
        // upload has a lower bound.
        return TextUtils.isEmpty(lastUploadDate) ? CalendarUtil.getCalendar(-365) : lastUploadDate;
    }

    /** The day entry {datetime, dataArray} for datetime: current when it is that day, else a new one put in datas. */
    static JSONObject day(JSONArray datas, JSONObject current, String datetime) throws JSONException {
        // Compares only with the entry last made, so a day seen again after another day gets a
        // second entry.
        if (current != null && datetime.equals(current.getString("datetime"))) {
            return current;
        }
        JSONObject day = new JSONObject();
        day.put("datetime", datetime);
        day.put("dataArray", new JSONArray());
        // Appended while still empty; callers put readings into its dataArray afterwards.
        datas.put(day);
        return day;
    }

    /** Null when datas is empty, or when the band is connected but its address or name is unknown. */
    static String wrap(JSONArray datas) {
        String bandAddr = "";
        String bandName = "";
        // Not connected: mac and ble_product_name go out empty. Connected: both must be known or
        // nothing is sent.
        if (SPUtil.getInstance().getBleConnectStatus()) {
            bandAddr = SPUtil.getInstance().getLastConnectDeviceAddress();
            bandName = BLEVersionUtils.getInstance().getBleVersionName();
            if (TextUtils.isEmpty(bandAddr) || TextUtils.isEmpty(bandName)) {
                return null;
            }
            // For example 12:34:56:78:9A:BC goes out as 123456789ABC.
            bandAddr = bandAddr.replaceAll(":", "");
        }
        if (datas == null || datas.length() == 0) {
            return null;
        }
        String openid = SPUtil.getInstance().getOpenID();
        String token = SPUtil.getInstance().getToken();
        String appid = LoginUtil.getAppID();
        String os = "Android";
        // Keys are in alphabetical order and the literal Array stands for datas, so the readings
        // themselves are not signed.
        String sig = "access_token=" + token + "&appid=" + appid + "&ble_product_name=" + bandName
                + "&datas=Array" + "&mac=" + bandAddr + "&openid=" + openid + "&os=" + os;
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("appid", appid);
            jsonobject.put("openid", openid);
            jsonobject.put("access_token", token);
            jsonobject.put("os", os);
            jsonobject.put("ble_product_name", bandName);
            jsonobject.put("mac", bandAddr);
            jsonobject.put("sig", MD5Sig.md5(sig));
            jsonobject.put("datas", datas);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Strips every backslash from the text, such as those JSONObject puts before slashes.
        return jsonobject.toString().replace("\\", "");
    }
}
