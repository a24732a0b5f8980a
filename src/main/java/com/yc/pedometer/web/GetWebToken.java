package com.yc.pedometer.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yc.pedometer.log.LogWeb;
import com.yc.pedometer.utils.HttpUtil;
import com.yc.pedometer.utils.SPUtil;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * Fetches the token the friends and weekly web pages log in with, on its own thread. A new token
 * is saved and announced with the "web_token_update_success" broadcast.
 */
public class GetWebToken extends Thread {
    private final Context mContext;

    public GetWebToken(Context context) {
        // The application context is kept because the thread may outlive the Activity that started
        // it.
        this.mContext = context.getApplicationContext();
    }

    @Override
    public void run() {
        String returnData = HttpUtil.postAccount("https://api.example/ci3/index.php/api/user/getwebtoken");
        LogWeb.i("GetWebToken--returnData=" + returnData);
        if (TextUtils.isEmpty(returnData)) {
            // On a failed call nothing is saved and no broadcast is sent.
            return;
        }
        try {
            JSONObject object = new JSONObject(returnData);
            // A missing token, or flag not > 0, keeps the old token and sends nothing. A missing
            // flag throws and is caught below.
            if (object.getInt("flag") > 0 && object.has("token")) {
                SPUtil.getInstance().setWebToken(object.getString("token"));
                Intent intent = new Intent("web_token_update_success");
                // Setting the package limits the broadcast to this app's own receivers.
                intent.setPackage(mContext.getPackageName());
                mContext.sendBroadcast(intent);
            }
        } catch (JSONException e) {
            LogWeb.i("GetWebToken--" + e);
        }
    }
}
