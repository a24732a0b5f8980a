package com.yc.dizo.http;

import com.yc.dizo.api.Api;
import com.yc.dizo.bean.CustomWaBean;
import com.yc.dizo.bean.FeedBase;
import com.yc.dizo.bean.ObjBaseBean;
import com.yc.dizo.bean.PersonalBase;
import com.yc.dizo.bean.PushBean;
import com.yc.dizo.bean.VertuBaseBean;
import com.yc.dizo.bean.WatcheBean;
import com.yc.dizo.bean.WatcheReListBean;
import com.yc.pedometer.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's own API. The account calls post form fields built by the static helpers below; the
 * data calls post a JSON body with a "request" name to the one endpoint Api.SUFFIX_URL.
 */
public interface ApiManager {

    /** flag 1: an account with this email exists, -9: it does not. */
    @FormUrlEncoded
    @POST("api/user/issetUser")
    Call<ObjBaseBean> issetUser(@FieldMap Map<String, String> map);

    /** With an empty code: mails a 6-digit code to the address. With a code: checks it (code login). */
    @FormUrlEncoded
    @POST("api/user/verifLogin")
    Call<ObjBaseBean> verifLogin(@FieldMap Map<String, String> map);

    /** Checks the mailed code and sets the password, creating the account if it is new. */
    @FormUrlEncoded
    @POST("api/user/check_email_code")
    Call<ObjBaseBean> check_email_code(@FieldMap Map<String, String> map);

    /** Deletes the logged-in account; flag 1 or 2 means it is gone. */
    @FormUrlEncoded
    @POST("api/user/removerUser")
    Call<VertuBaseBean> removerUser(@FieldMap Map<String, String> map);

    /**
     * Profile upload, request "userInforamtion". All data calls share this path and differ only by
     * the request name in the body.
     */
    @POST(Api.SUFFIX_URL)
    Call<PersonalBase> Personal_Manager(@Body RequestBody body);

    /**
     * Returns the raw answer body, for requests whose answer is read by hand.
     */
    @POST(Api.SUFFIX_URL)
    Call<ResponseBody> sendPost(@Body RequestBody requestBody);

    /** request "getSport": the sports the server offers for the watch. */
    @POST(Api.SUFFIX_URL)
    Call<PushBean> getPushData(@Body RequestBody body);

    /** request "accessFrequency" (TjqUtils.frequencyWeather) and the feedback requests. */
    @POST(Api.SUFFIX_URL)
    Call<FeedBase> feed_Back(@Body RequestBody body);

    /** request "getWatch": the watch face categories with their faces. */
    @POST(Api.SUFFIX_URL)
    Call<WatcheBean> getWatcheData(@Body RequestBody body);

    /** request "getWatchMore": one page of a category's faces. */
    @POST(Api.SUFFIX_URL)
    Call<WatcheReListBean> getWatcheDatils(@Body RequestBody body);

    /** request "getWatchzip": the custom face templates. */
    @POST(Api.SUFFIX_URL)
    Call<CustomWaBean> getCustomWatchData(@Body RequestBody body);

    /**
     * The map keys are the server's form field names. Each helper builds on the one before, so a
     * register map carries email, code and password.
     */
    static Map<String, String> getMapUserData(String email) {
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        return map;
    }

    /**
     * An empty code makes verifLogin mail a code instead of checking one.
     */
    static Map<String, String> getMapData(String email, String code) {
        Map<String, String> map = getMapUserData(email);
        map.put("code", code);
        return map;
    }

    static Map<String, String> getRegisterData(String email, String code, String password) {
        Map<String, String> map = getMapData(email, code);
        map.put("password", password);
        return map;
    }

    /** The account to delete is the logged-in email. */
    static Map<String, String> getRemoverUser() {
        // The stored login email is read at the moment of the call.
        return getMapUserData(SPUtil.getInstance().getLoginEmailAddress());
    }
}
