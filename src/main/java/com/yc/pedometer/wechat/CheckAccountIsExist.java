package com.yc.pedometer.wechat;

import android.text.TextUtils;

import com.yc.pedometer.log.LogWeb;
import com.yc.pedometer.utils.HttpUtil;
import com.yc.pedometer.utils.LoginUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Asks the vendor API whether a third-party open id already has an account. Blocking.
 */
public class CheckAccountIsExist {

    /** True when the server answers flag 1; a failed call counts as "no account". */
    public static boolean isExist(String openId) {
        // Insertion order is kept, so PaseKeyValue receives appid and then openid.
        Map<String, String> parameter = new LinkedHashMap<>();
        parameter.put("appid", LoginUtil.getAppID());
        parameter.put("openid", openId);
        Map<String, String> params = new HashMap<>();
        params.put("content", ParameterProcess.PaseKeyValue(parameter, parameter));
        String returnData = HttpUtil.doPost("https://api.example/ci3/index.php/api/user/checkuser", params);
        LogWeb.i("CheckAccountIsExist--returnData=" + returnData);
        // A failed call cannot be told apart from "no account", because both give false.
        if (TextUtils.isEmpty(returnData)) {
            return false;
        }
        try {
            // Only flag exactly 1 counts. Other values, or a missing flag (JSONException), give
            // false.
            return new JSONObject(returnData).getInt("flag") == 1;
        } catch (JSONException e) {
            return false;
        }
    }
}
