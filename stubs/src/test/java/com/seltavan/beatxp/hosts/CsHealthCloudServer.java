package com.seltavan.beatxp.hosts;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the blood-pressure calibration cloud that CSUtils reaches through HttpUtil
 * (/gromit/entry/enterpriselogin, /gromit/multi/calibrate/updateload|fetchpar/v2/s2,
 * /gromit/exterior/information/<pid>/mulit/resetmc/v2/s2). It holds one user: login registers
 * the third-party id on first use and checks the password ("ute" + id, MD5) after that; an
 * upload stores the calibration coefficients computed from it (pco), fetch returns them, reset
 * removes them. A login's answer carries a new token in the header "vtoken" (valid for
 * "expires_in" seconds), which the other calls must send in their own "vtoken" header. start()
 * points the system property "beatxp.vendor_url" at it (stop() gives the property back).
 */
public final class CsHealthCloudServer extends StandInServer {
    private String loginName;
    private String password;
    private String token;
    private int logins;
    /** The calibration coefficients the cloud holds for the user (hex), from the last upload. */
    public volatile String calibration;
    private String previousVendorUrl;

    public static CsHealthCloudServer start() {
        CsHealthCloudServer server = new CsHealthCloudServer();
        server.previousVendorUrl = System.getProperty("beatxp.vendor_url");
        System.setProperty("beatxp.vendor_url", server.url());
        return server;
    }

    public void stop() {
        if (previousVendorUrl == null) {
            System.clearProperty("beatxp.vendor_url");
        } else {
            System.setProperty("beatxp.vendor_url", previousVendorUrl);
        }
    }

    /** Puts an account in the cloud, as if that user had logged in before with that password. */
    public synchronized void register(String name, String password) {
        loginName = name;
        this.password = password;
    }

    private static String pid(String name) {
        return "p" + Integer.toHexString(name.hashCode());
    }

    @Override
    protected String answer(Received request) {
        try {
            if (request.path.endsWith("/gromit/entry/enterpriselogin")) {
                String name = request.fields.get("thridloginname");
                String pass = request.fields.get("password");
                if (name == null || pass == null) {
                    return "{\"code\":1,\"msg\":\"missing account\"}";
                }
                if (loginName == null || !loginName.equals(name)) {
                    loginName = name;
                    password = pass;
                } else if (!password.equals(pass)) {
                    return "{\"code\":2,\"msg\":\"wrong password\"}";
                }
                token = "t" + ++logins + Integer.toHexString(name.hashCode());
                request.reply.put("vtoken", token);
                request.reply.put("expires_in", "7200");
                return new JSONObject().put("code", 0)
                        .put("data", new JSONObject().put("pid", pid(name)).toString()).toString();
            }
            if (token == null || !token.equals(request.headers.getFirst("vtoken"))) {
                return "{\"code\":6,\"msg\":\"invalid token\"}";
            }
            if (request.path.endsWith("/calibrate/updateload/v2/s2")) {
                if (loginName == null || !pid(loginName).equals(request.fields.get("pid"))) {
                    return "{\"code\":3,\"msg\":\"unknown pid\"}";
                }
                // the coefficients, as the hex the app hands on to the watch: the cuff's SBP and DBP, then the
                // watch's raw measurement
                calibration = String.format("%02X%02X", Integer.parseInt(request.fields.get("sys")),
                        Integer.parseInt(request.fields.get("dia"))) + request.fields.get("pco");
                return new JSONObject().put("code", 0)
                        .put("data", new JSONObject().put("pco", calibration).toString()).toString();
            }
            if (request.path.endsWith("/calibrate/fetchpar/v2/s2")) {
                if (calibration == null) {
                    return "{\"code\":4,\"msg\":\"not calibrated\"}";
                }
                return new JSONObject().put("code", 0)
                        .put("data", new JSONObject().put("pco", calibration).toString()).toString();
            }
            if (request.path.endsWith("/mulit/resetmc/v2/s2")) {
                boolean had = calibration != null;
                calibration = null;
                return "{\"code\":" + (had ? 0 : 5) + "}";
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }
}
