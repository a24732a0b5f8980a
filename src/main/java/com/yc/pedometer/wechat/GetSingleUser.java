package com.yc.pedometer.wechat;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yc.pedometer.log.LogWeb;
import com.yc.pedometer.utils.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Downloads the logged-in user's profile from the vendor API. Blocking.
 */
public class GetSingleUser {
    private static GetSingleUser instance;

    public static GetSingleUser getInstance() {
        if (instance == null) {
            instance = new GetSingleUser();
        }
        return instance;
    }

    /** The profiles of the answer's "data", or null when the call fails or flag is not > 0. */
    public List<SingleUserInfo> getUser() {
        String returnData = HttpUtil.postAccount("https://api.example/ci3/index.php/api/user/getsingleuser");
        LogWeb.i("GetSingleUser--returnData=" + returnData);
        if (TextUtils.isEmpty(returnData)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(returnData);
            // A missing "data" gives null. An empty array gives an empty list, and Download treats
            // both as "nothing to store".
            if (object.getInt("flag") <= 0 || !object.has("data")) {
                return null;
            }
            // The TypeToken subclass keeps the element type SingleUserInfo, which a plain List
            // class would lose.
            return new Gson().fromJson(object.getJSONArray("data").toString(),
                    new TypeToken<List<SingleUserInfo>>() { }.getType());
        } catch (JSONException e) {
            return null;
        }
    }
}
