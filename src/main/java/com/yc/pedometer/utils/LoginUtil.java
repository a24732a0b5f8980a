/*
 * Returns the app ID string for the login method stored in SPUtil. Codes 0, 1, 3, 5 and 7 each map
 * to their own fixed string, 4 and 6 map to "localhost", and any other code yields an empty
 * string.
 */
package com.yc.pedometer.utils;

public class LoginUtil {

    public static String getAppID(){
        String appID = "";
        int loginStatus = SPUtil.getInstance().getLoginStatus();
        if (loginStatus == 0){
            appID = "YOUR_QQ_APP_ID";
        }else if (loginStatus == 1){
            appID = "YOUR_WECHAT_APP_ID";
        }else if(loginStatus == 3){
            appID = "YOUR_TWITTER_APP_ID";
        }else if(loginStatus == 5){
            appID = "YOUR_FACEBOOK_APP_ID";
        }else if(loginStatus == 7){
            appID = "YOUR_GOOGLE_CLIENT_ID";
        }else if(loginStatus == 4||
                loginStatus == 6){
            appID="localhost";
        }
        return appID;
    }
}
