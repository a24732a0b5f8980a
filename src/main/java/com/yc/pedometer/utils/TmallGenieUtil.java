package com.yc.pedometer.utils;

import com.yc.pedometer.log.LogWeb;
import com.yc.pedometer.wechat.GetSingleUser;
import com.yc.pedometer.wechat.ParameterProcess;
import com.yc.pedometer.wechat.RSAUtils;
import com.yc.pedometer.wechat.SingleUserInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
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
        // Form-POSTs one "content" field built from the app ID, openid and access token. This is a
        // blocking network call, so it must not run on the main thread.
        HttpPost httpPost = new HttpPost("https://api.example/ci3/index.php/api/user/getuserkey");
        HttpClient httpClient = new DefaultHttpClient();
        List<BasicNameValuePair> params = new ArrayList<>();
        //加密解密方式
        String openID = SPUtil.getInstance().getOpenID();
        String access_token = SPUtil.getInstance().getToken();
        Map<String, String> parameter = new LinkedHashMap<String, String>();
        Map<String, String> userInfo = new LinkedHashMap<>();
        parameter.put("appid", LoginUtil.getAppID());
        parameter.put("openid", openID);
        parameter.put("access_token", access_token);
        // The same map is passed as both arguments.
        String content = ParameterProcess.PaseKeyValue(parameter, parameter);
        params.add(new BasicNameValuePair("content", content));
        if (DEBUG) {
            LogWeb.i("TmallGenieUtil--params=" + params);
        }
        try {
            HttpEntity requestHttpEntity = new UrlEncodedFormEntity(params, "utf-8");
            httpPost.setEntity(requestHttpEntity);
            // 取得HTTP response
            HttpResponse response = httpClient.execute(httpPost);
            // Any status other than 200 falls through and returns null, the same as an exception.
            int code = response.getStatusLine().getStatusCode();
            if (DEBUG) {
                LogWeb.i("TmallGenieUtil--code=" + code);
            }
            // 若狀態碼為 200 ok
            if (code == 200) {
                // 取出回應字串
                InputStream inputstream = response.getEntity().getContent();
                // InputStreamReader without a charset uses the platform default encoding.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputstream));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
                //接受 Info Json
                String info = sb.toString();
                String userKey = parseJson(info);
                if (DEBUG) {
                    LogWeb.i("TmallGenieUtil--userKey=" + userKey);
                }
                return userKey;
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if (DEBUG) {
                LogWeb.i("TmallGenieUtil--e1=" + e);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            if (DEBUG) {
                LogWeb.i("TmallGenieUtil--e2=" + e);

            }
        } catch (IOException e) {
            e.printStackTrace();
            if (DEBUG) {
                LogWeb.i("TmallGenieUtil--e3=" + e);

            }
        }
        // Null means the request or read failed. The caller must tell this apart from the id
        // string returned on success.
        return null;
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
