/*
 * Sends JSON strings as POST requests and reports the outcome to an ApiReqResult. sendPost fetches
 * the singleton, wraps the string in a UTF-8 JSON body, gets an ApiManager proxy from the shared
 * Retrofit, and enqueues the call; the callback then reads the body and checks its retcode. The
 * singleton, the OkHttp client and the Retrofit are each built once, using a volatile double check
 * under the class lock. getRetrofit builds the client first because it passes that client to the
 * Retrofit builder.
 */
package com.yc.dizo.api;

import android.text.TextUtils;

import com.yc.dizo.http.ApiManager;
import com.yc.dizo.http.ConfigureServiceUtils;
import com.yc.pedometer.log.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * API
 */
public class HttpRequest {

    private static volatile OkHttpClient okHttpClient;
    private static volatile Retrofit retrofit;
    private static volatile HttpRequest instance;

    private HttpRequest() {

    }

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static HttpRequest getInstance() {
        if (instance == null) {
            synchronized (HttpRequest.class) {
                if (instance == null)
                    instance = new HttpRequest();
            }
        }
        return instance;
    }

    /**
     * 完成OkHttp的初始化，读取和写入超时，以及拦截器的设置
     */
    private static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (HttpRequest.class) {
                if (okHttpClient == null) {
                    // Reads and writes time out after 30 seconds, and the connect timeout keeps
                    // the OkHttp default.
                    okHttpClient = new OkHttpClient.Builder()
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .addInterceptor(new RequestInterceptor())
                            .build();
                }
            }
        }
        return okHttpClient;
    }

    /**
     * 获取Retrofit对象，设置BASE_URL地址和OkHttpClient对象
     */
    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (HttpRequest.class) {
                if (retrofit == null) {
                    // ConfigureServiceUtils.BASE_URL is read only on this first build, so later
                    // changes to it never reach the shared Retrofit.
                    retrofit = new Retrofit.Builder()
                            .baseUrl(ConfigureServiceUtils.BASE_URL)
                            .client(getOkHttpClient())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }

    /**
     * okhttp3.RequestBody
     */
    public RequestBody getRequestBody(String reqJson){
        // The charset in the media type makes OkHttp encode the string as UTF-8.
        return RequestBody.create(reqJson,MediaType.parse("application/json; charset=utf-8"));
    }

    public void sendPost(String requestJsonStr,ApiReqResult apiReqResult){
        LogUtils.i("reqJson="+requestJsonStr);
        // enqueue runs the call asynchronously, so this method returns before either callback
        // runs.
        HttpRequest.getInstance().getApi().sendPost(HttpRequest.getInstance().getRequestBody(requestJsonStr))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A non-2xx response reports the fixed failure message through
                        // onFailure.
                        if(response.isSuccessful()){
                            try {
                                if(response.body() != null){
                                    // string() reads the whole body and closes it, so the body can
                                    // be read only once.
                                    String responseResult = response.body().string();
                                    LogUtils.i("responseResult="+responseResult);
                                    // With a null callback or an empty body, parsing is skipped
                                    // and nothing is reported.
                                    if(apiReqResult != null && !TextUtils.isEmpty(responseResult)){
                                        JSONObject jsonObject = new JSONObject(responseResult);
                                        // getString throws JSONException when retcode is absent;
                                        // the catch below then prints it, and no callback runs.
                                        String retcode = jsonObject.getString("retcode");
                                        // Only "1000" counts as success: a retcode of "1000"
                                        // passes the whole response text to onSuccess, and any
                                        // other value, such as "1001", sends the fixed message to
                                        // onFailure.
                                        if(retcode.equals("1000")) {
                                            apiReqResult.onSuccess(responseResult);
                                        }else {
                                            apiReqResult.onFailure("上传失败");
                                        }
                                    }
                                }
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }else if(apiReqResult != null){
                            apiReqResult.onFailure("上传失败");
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if(apiReqResult != null){
                            // The message passed on can be null when the Throwable was created
                            // without one.
                            apiReqResult.onFailure(t.getMessage());
                        }
                    }
        });

    }

    /**
     *返回一个retrofit的create()方法所创建的代理对象
     */
    public ApiManager getApi() {
        // create makes a new ApiManager proxy on every call, while the Retrofit behind it is
        // shared.
        return getRetrofit().create(ApiManager.class);
    }


}
