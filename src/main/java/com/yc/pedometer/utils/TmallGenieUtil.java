package com.yc.pedometer.utils;

import com.yc.pedometer.log.LogWeb;
import com.yc.pedometer.wechat.GetSingleUser;
import com.yc.pedometer.wechat.RSAUtils;
import com.yc.pedometer.wechat.SingleUserInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天猫精灵 Util 类，用于获得天猫绑定的信息
 */
public class TmallGenieUtil {

    public static final boolean DEBUG = true;

    private static TmallGenieUtil instance;

    public static TmallGenieUtil getInstance() {
        if (instance == null) {
            instance = new TmallGenieUtil();
        }
        return instance;
    }

    /**
     * 天猫精灵 获取用户信息的nickname
     */
    public List<SingleUserInfo> getTmallGenieNick() {
        GetSingleUser getSingleUser = new GetSingleUser();
        return getSingleUser.getUser();
    }

    /**
     * 天猫精灵 请求 userKey 流程 1-2
     */
    public String getTmallGenieID() {
        // Posts the signed account fields as the form field "content" (HttpUtil.postAccount). This is
        // a blocking network call, so it must not run on the main thread.
        String info = HttpUtil.postAccount("https://api.example/ci3/index.php/api/user/getuserkey");
        // Null means the request failed. The caller must tell this apart from the id string
        // returned on success.
        if (info == null) {
            return null;
        }
        String userKey = parseJson(info);
        if (DEBUG) {
            LogWeb.i("TmallGenieUtil--userKey=" + userKey);
        }
        return userKey;
    }

    //天猫精灵 请求 userKey 流程 3

    /**
     * @param jsonInfo userKey json
     */
    private String parseJson(String jsonInfo) {
        String userkey = "";
        String id = "";
        try {
            JSONObject mainObject = new JSONObject(jsonInfo);
            int flag = mainObject.getInt("flag");
            // A flag of 0 or less returns null and leaves the saved userkey and id untouched.
            if (flag > 0) {
                String ret = mainObject.getString("ret");
                // The "ret" payload is encrypted and must be decrypted before it can be read as
                // JSON.
                String retData = RSAUtils.decryptByPublicKeyForSplit(ret);
                JSONObject retDataObject = new JSONObject(retData);
                if (retDataObject.has("userkey")) {
                    userkey = retDataObject.getString("userkey");
                }

                if (retDataObject.has("id")) {
                    id = retDataObject.getString("id");
                }
                if (DEBUG) {
                    LogWeb.i("TmallGenieUtil--tmallGenieId =" + id);
                }
                // Missing fields are stored as empty strings, which overwrites any previous
                // values.
                SPUtil.getInstance().setUserkey(userkey);
                SPUtil.getInstance().setTmallGenieID(id);
                return id;
            }


        } catch (JSONException e) {
            e.printStackTrace();
            if (DEBUG) {
                LogWeb.i("TmallGenieUtil--e4=" + e);
            }
        }
        return null;
    }
}
