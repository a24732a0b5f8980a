package com.yc.pedometer.Friends;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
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
 * Friend and device calls to the vendor user API. Like the app's other calls to it, each one posts
 * a single form field "content" (the signed, RSA-encrypted parameters of the logged-in user) with
 * HttpUtil and reads a JSON answer whose "flag" is positive on success. Blocking: call off the main
 * thread.
 */
public class FriendsHttpPostUtils {
    private static FriendsHttpPostUtils instance;

    /**
     * The context is not kept.
     */
    private FriendsHttpPostUtils(Context context) {
    }

    public static synchronized FriendsHttpPostUtils getInstance(Context context) {
        if (instance == null) {
            instance = new FriendsHttpPostUtils(context);
        }
        return instance;
    }

    /** Removes the watch from the user's account; returns the server's flag, 0 when unreachable. */
    public int unbindDeviceOnUser() {
        return getFlag(post("unbinddevice", userParams()));
    }

    public int becomeFriends(String fuserkey) {
        Map<String, String> params = userParams();
        params.put("fuserkey", fuserkey);
        return getFlag(post("addfriend", params));
    }

    public int cancelFriends(String fuserkey) {
        Map<String, String> params = userParams();
        params.put("fuserkey", fuserkey);
        return getFlag(post("delfriend", params));
    }

    /** The user behind a friend key, or null when the server cannot be reached. */
    public FriendsBaseInfo friendBaseInfo(String fuserkey) {
        Map<String, String> params = userParams();
        params.put("fuserkey", fuserkey);
        String answer = post("getfriendinfo", params);
        // Only a null answer gives null here. A non-JSON answer makes Gson throw.
        return answer == null ? null : new Gson().fromJson(answer, FriendsBaseInfo.class);
    }

    private static Map<String, String> userParams() {
        // LinkedHashMap keeps insertion order: appid, openid and access_token first, then any
        // added keys, in the order handed to PaseKeyValue.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("appid", LoginUtil.getAppID());
        params.put("openid", SPUtil.getInstance().getOpenID());
        params.put("access_token", SPUtil.getInstance().getToken());
        return params;
    }

    private static int getFlag(String answer) {
        try {
            // An unreachable server, a non-JSON answer and a missing flag all give 0, the same as
            // a server flag of 0.
            return answer == null ? 0 : new JSONObject(answer).optInt("flag", 0);
        } catch (JSONException e) {
            return 0;
        }
    }

    private static String post(String name, Map<String, String> parameter) {
        Map<String, String> params = new HashMap<>();
        params.put("content", ParameterProcess.PaseKeyValue(parameter, parameter));
        String returnData = HttpUtil.doPost("https://api.example/ci3/index.php/api/user/" + name, params);
        LogWeb.i(name + "--returnData=" + returnData);
        // An empty answer becomes null: getFlag turns it into 0, and friendBaseInfo returns null.
        return TextUtils.isEmpty(returnData) ? null : returnData;
    }
}
