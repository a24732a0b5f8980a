package com.yc.pedometer.wechat;

import android.content.Context;
import android.text.TextUtils;

import com.yc.pedometer.log.LogWeb;
import com.yc.pedometer.utils.HttpUtil;
import com.yc.pedometer.utils.SPUtil;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * Asks the vendor API for the user key of the logged-in open id and stores it. Blocking.
 */
public class GetUserKey {
    /**
     * The one instance serves every caller; the context passed later is not kept.
     */
    private static GetUserKey instance;

    private GetUserKey(Context context) {
    }

    public static GetUserKey getInstance(Context context) {
        if (instance == null) {
            instance = new GetUserKey(context);
        }
        return instance;
    }

    /** True when the server answered with flag > 0 and a user key, which is then saved. */
    public boolean getUserKey() {
        // Blocks until the post returns.
        String returnData = HttpUtil.postAccount("https://api.example/ci3/index.php/api/user/getuserkey");
        LogWeb.i("GetUserKey--returnData=" + returnData);
        if (TextUtils.isEmpty(returnData)) {
            return false;
        }
        try {
            JSONObject object = new JSONObject(returnData);
            // Flag 0 or below, or no userkey, gives false; a missing flag throws and also ends in
            // false.
            if (object.getInt("flag") > 0 && object.has("userkey")) {
                SPUtil.getInstance().setUserkey(object.getString("userkey"));
                return true;
            }
        } catch (JSONException e) {
            // A malformed body is only logged; the stored key stays as it was.
            LogWeb.i("GetUserKey--" + e);
        }
        return false;
    }
}
