package com.yc.pedometer.Friends;

import android.content.Context;

import com.google.gson.Gson;
import com.yc.pedometer.log.LogWeb;
import com.yc.pedometer.utils.LoginUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.wechat.ParameterProcess;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Friend and device calls to the vendor user API. Like the app's other calls to it, each one posts
 * a single form field "content" (the signed, RSA-encrypted parameters of the logged-in user) and
 * reads a JSON answer whose "flag" is positive on success. Blocking: call off the main thread.
 */
public class FriendsHttpPostUtils {
    /** Base of the user API; the start command and the tests point it at a local stand-in. */
    public static final String BASE_URL = System.getProperty("beatxp.user_api_url", "https://api.example/ci3/index.php/api/user/");

    private static FriendsHttpPostUtils instance;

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
        return answer == null ? null : new Gson().fromJson(answer, FriendsBaseInfo.class);
    }

    private static Map<String, String> userParams() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("appid", LoginUtil.getAppID());
        params.put("openid", SPUtil.getInstance().getOpenID());
        params.put("access_token", SPUtil.getInstance().getToken());
        return params;
    }

    private static int getFlag(String answer) {
        try {
            return answer == null ? 0 : new JSONObject(answer).optInt("flag", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    private static String post(String path, Map<String, String> params) {
        HttpURLConnection conn = null;
        try {
            String body = "content=" + URLEncoder.encode(ParameterProcess.PaseKeyValue(params, params), "UTF-8");
            conn = (HttpURLConnection) new URL(BASE_URL + path).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[1024];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    answer.write(buffer, 0, n);
                }
            }
            LogWeb.i(path + " answer=" + answer);
            return answer.toString("UTF-8");
        } catch (Exception e) {
            LogWeb.i(path + " failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
