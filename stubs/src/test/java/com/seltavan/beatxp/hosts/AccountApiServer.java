package com.seltavan.beatxp.hosts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * Stand-in for the app's own account API (ConfigureServiceUtils.BASE_URL, reached through
 * com.yc.dizo.http.Service): keeps accounts, mailed codes and uploaded profiles in memory, takes feedback,
 * offers the sports a test gives it, and answers in the JSON form the app's beans read. One per Robolectric sandbox; each start() points
 * the JVM-wide system property "beatxp.base_url" at it.
 */
public final class AccountApiServer extends StandInServer {
    private static AccountApiServer instance;

    /** email -> password ("" for an account made by a code login). */
    public final Map<String, String> accounts = new ConcurrentHashMap<>();
    /** email -> the last code "mailed" to it. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** email -> the last profile uploaded with request "userInforamtion". */
    public final Map<String, JSONObject> profiles = new ConcurrentHashMap<>();
    /** The sport ids offered for the watch's sport list (request "getSport"). */
    public final List<Integer> sports = new CopyOnWriteArrayList<>();
    private final Random random = new Random();
    /** Answers the data requests the account API does not know (WatchFaceServer sets it), null if none. */
    public volatile Function<JSONObject, String> dataRequests;

    public static synchronized AccountApiServer start() {
        if (instance == null) {
            instance = new AccountApiServer();
        }
        System.setProperty("beatxp.base_url", instance.url());
        return instance;
    }

    /** Forgets every account, code, profile, sport and request. */
    public synchronized void reset() {
        accounts.clear();
        codes.clear();
        profiles.clear();
        sports.clear();
        requests.clear();
    }

    @Override
    protected String answer(Received request) {
        Map<String, String> f = request.fields;
        String email = f.get("email");
        switch (request.path) {
            case "/api/user/issetUser":
                return accounts.containsKey(email) ? flag(1, "account exists") : flag(-9, "no such account");
            case "/api/user/verifLogin":
                String code = f.get("code");
                if (code == null || code.isEmpty()) {
                    codes.put(email, String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
                    return flag(1, "code sent");
                }
                if (!code.equals(codes.get(email))) {
                    return flag(-1, "wrong code");
                }
                codes.remove(email);
                accounts.putIfAbsent(email, "");
                return flag(1, "logged in");
            case "/api/user/check_email_code":
                if (f.get("code") == null || !f.get("code").equals(codes.get(email))) {
                    return flag(-1, "wrong code");
                }
                codes.remove(email);
                accounts.put(email, f.get("password"));
                return flag(1, "password set");
            case "/api/user/removerUser":
                return accounts.remove(email) != null ? flag(1, "account deleted") : flag(-9, "no such account");
            case "/ruifei/APP/api.html":
                try {
                    JSONObject json = new JSONObject(request.body);
                    if ("userInforamtion".equals(json.getString("request"))) {
                        JSONObject data = json.getJSONObject("data");
                        profiles.put(data.getString("mail"), data);
                        return "{\"retcode\":\"1000\",\"msg\":\"profile saved\"}";
                    }
                    if ("feedBack".equals(json.getString("request"))) {
                        return "{\"retcode\":\"1000\",\"msg\":\"feedback received\"}";
                    }
                    if ("getSport".equals(json.getString("request"))) {
                        JSONArray offered = new JSONArray();
                        for (int id : sports) {
                            offered.put(new JSONObject().put("sportid", id));
                        }
                        return new JSONObject().put("retcode", "1000").put("data", offered).toString();
                    }
                    String data = dataRequests == null ? null : dataRequests.apply(json);
                    if (data != null) {
                        return data;
                    }
                } catch (JSONException e) {
                    return "{\"retcode\":\"1002\",\"msg\":\"not JSON\"}";
                }
                return "{\"retcode\":\"1001\",\"msg\":\"unknown request\"}";
            default:
                return null;
        }
    }

    private static String flag(int flag, String msg) {
        return "{\"flag\":" + flag + ",\"msg\":\"" + msg + "\"}";
    }
}
