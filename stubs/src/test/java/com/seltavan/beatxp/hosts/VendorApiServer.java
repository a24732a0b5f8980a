package com.seltavan.beatxp.hosts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the vendor "ci3" API that HttpUtil posts to (/ci3/index.php/api/user/*). The
 * request's "content" field is RSA-encrypted with the app's public key, which the stand-in
 * cannot open: it keeps every request's fields as sent (uploaded files as name and size). It
 * holds one user: a profile counts as stored once setuser has been called or a test has put one
 * in profile, and getsingleuser returns profile. An upload_<type>_data answers with the day it
 * arrived as the type's last date, which get_<type>_lastdate (or _utime) then returns. One per
 * Robolectric sandbox; each start() points the JVM-wide system property "beatxp.vendor_url" at it.
 */
public final class VendorApiServer extends StandInServer {
    private static VendorApiServer instance;

    /** The user's profile as getsingleuser returns it (nick, sex, age, stature, weight, headurl). */
    public volatile JSONObject profile;
    /** What getversion answers (apk_version, ble_version, ble_url, ...); null answers flag 0. */
    public volatile JSONObject version;
    /** The user a friend key stands for (nick, headurl, follow) as getfriendinfo returns it; null answers flag 0. */
    public volatile JSONObject friend;
    private volatile boolean profileUploaded;
    /** The day (yyyy-MM-dd) each data type was last uploaded. */
    private final Map<String, String> lastDates = new HashMap<>();
    private final AtomicInteger issued = new AtomicInteger();

    public static synchronized VendorApiServer start() {
        if (instance == null) {
            instance = new VendorApiServer();
        }
        System.setProperty("beatxp.vendor_url", instance.url());
        return instance;
    }

    public synchronized void reset() {
        profile = null;
        version = null;
        friend = null;
        profileUploaded = false;
        lastDates.clear();
        requests.clear();
    }

    @Override
    protected String answer(Received request) {
        String prefix = "/ci3/index.php/api/user/";
        if (!request.path.startsWith(prefix) || !request.fields.containsKey("content")) {
            return null;
        }
        String method = request.path.substring(prefix.length());
        switch (method) {
            case "setuser":
                profileUploaded = true;
                return "{\"flag\":1,\"msg\":\"success\"}";
            case "getuserkey":
                return "{\"flag\":1,\"userkey\":\"uk" + issued.incrementAndGet() + "\"}";
            case "getwebtoken":
                return "{\"flag\":1,\"token\":\"wt" + issued.incrementAndGet() + "\"}";
            case "getqrcode":
                return "{\"flag\":1,\"qrcode\":\"http://we.qq.example/d/qr" + issued.incrementAndGet() + "\"}";
            case "getfriendinfo":
                if (friend == null) {
                    return "{\"flag\":0,\"msg\":\"no such user\"}";
                }
                try {
                    return new JSONObject(friend.toString()).put("flag", 1).toString();
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            case "checkuser":
                return "{\"flag\":" + (profileUploaded || profile != null ? 1 : 0) + "}";
            case "getversion":
                return version == null ? "{\"flag\":0}" : version.toString();
            case "getsingleuser":
                if (profile == null) {
                    return "{\"flag\":0,\"msg\":\"no profile\"}";
                }
                try {
                    return new JSONObject().put("flag", 1).put("data", new JSONArray().put(profile)).toString();
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            default:
                // upload_steps_data and get_step_lastdate name one type
                String type = method.replaceAll("^(upload|get)_|_(data|lastdate|utime)$", "").replace("steps", "step");
                if (method.matches("upload_\\w+_data")) {
                    lastDates.put(type, LocalDate.now().toString());
                } else if (!method.matches("get_\\w+_(lastdate|utime)")) {
                    return "{\"flag\":1,\"msg\":\"success\"}";
                } else if (!lastDates.containsKey(type)) {
                    return "{\"flag\":0,\"msg\":\"no data\"}";
                }
                return "{\"flag\":1,\"msg\":\"success\",\"ret\":{\"lastdate\":\"" + lastDates.get(type) + "\"}}";
        }
    }
}
