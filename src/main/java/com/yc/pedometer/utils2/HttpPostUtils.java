package com.yc.pedometer.utils2;

import android.content.Context;
import android.text.TextUtils;

import com.yc.pedometer.log.LogWeb;
import com.yc.pedometer.utils.HttpUtil;
import com.yc.pedometer.utils.LoginUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.wechat.ParameterProcess;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Asks the vendor API for the WeChat Sport QR code of the connected watch: posts the signed
 * account fields and the watch's address as the form field "content"; the answer's "qrcode" (the
 * address WeChat opens) is kept in SPUtil. Blocking: call off the main thread.
 */
public class HttpPostUtils {
    private static HttpPostUtils instance;

    private HttpPostUtils(Context context) {
    }

    public static synchronized HttpPostUtils getInstance(Context context) {
        if (instance == null) {
            instance = new HttpPostUtils(context);
        }
        return instance;
    }

    /** True when the server answered with a QR code address, which is then in SPUtil.getQrcodeUrl(). */
    public boolean HttpPostData() {
        // Insertion order is kept, so the fields reach PaseKeyValue as appid, openid,
        // access_token, mac.
        Map<String, String> parameter = new LinkedHashMap<>();
        parameter.put("appid", LoginUtil.getAppID());
        parameter.put("openid", SPUtil.getInstance().getOpenID());
        parameter.put("access_token", SPUtil.getInstance().getToken());
        parameter.put("mac", SPUtil.getInstance().getLastConnectDeviceAddress());
        // Only the single "content" field is posted.
        Map<String, String> params = new HashMap<>();
        params.put("content", ParameterProcess.PaseKeyValue(parameter, parameter));
        String returnData = HttpUtil.doPost("https://api.example/ci3/index.php/api/user/getqrcode", params);
        LogWeb.d("HttpPostUtils", "returnData=" + returnData);
        // A failed call returns false and leaves the stored QR address unchanged.
        if (TextUtils.isEmpty(returnData)) {
            return false;
        }
        try {
            JSONObject object = new JSONObject(returnData);
            // optString gives "" for a missing key, so a missing QR code fails the isEmpty test
            // below.
            String qrcode = object.optString("qrcode");
            // getInt throws when flag is missing or not a number. The catch turns that into false.
            if (object.getInt("flag") <= 0 || TextUtils.isEmpty(qrcode)) {
                return false;
            }
            // Stored only on success. A failure keeps the earlier address.
            SPUtil.getInstance().setQrcodeUrl(qrcode);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
