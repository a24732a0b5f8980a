package com.yc.pedometer.utils;

import android.util.Log;

import com.yc.pedometer.wechat.ParameterProcess;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking HTTP calls of the vendor API (form posts, GET, file upload); run them off the main
 * thread. Each returns the answer's text, or null when the call fails or is not answered with 2xx.
 * The system property "beatxp.vendor_url", when set, replaces the scheme and host of every URL
 * and drops its empty path segments, which the local server refuses (the start command and the
 * tests point it at a local stand-in); by default the code's hosts are used.
 */
public class HttpUtil {
    /**
     * One client for all calls, so connections are pooled and reused. Connecting may take 20 s,
     * each read 30 s.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /** Posts the signed account fields (app id, open id, access token) as the form field "content". */
    public static String postAccount(String url) {
        // Insertion order is kept, so PaseKeyValue sees appid, openid and access_token in this
        // order.
        Map<String, String> parameter = new LinkedHashMap<>();
        parameter.put("appid", LoginUtil.getAppID());
        parameter.put("openid", SPUtil.getInstance().getOpenID());
        parameter.put("access_token", SPUtil.getInstance().getToken());
        // The signed text travels as one form field.
        Map<String, String> params = new HashMap<>();
        params.put("content", ParameterProcess.PaseKeyValue(parameter, parameter));
        return doPost(url, params);
    }

    public static String doPost(String url, Map<String, String> params) {
        return doPost(url, params, null);
    }

    public static String doPost(String url, Map<String, String> params, Map<String, String> headers) {
        return execute(newRequest(url, headers).post(form(params)));
    }

    /**
     * Login of the health cloud: a form post like doPost. The token its answer carries in the
     * header "vtoken" (valid for "expires_in" seconds) is kept for the cloud's later calls.
     */
    public static String postCSLoginData(String url, Map<String, String> params, Map<String, String> headers, String encode) {
        // Passing true makes execute store the vtoken header and its expiry. The other calls never
        // store it.
        return execute(newRequest(url, headers).post(form(params)), true);
    }

    public static String doGet(String url, Map<String, String> params, Map<String, String> headers) {
        // The override is applied before the query is added. A malformed URL makes HttpUrl.get
        // throw IllegalArgumentException to the caller, outside execute's catch.
        HttpUrl.Builder builder = HttpUrl.get(resolve(url)).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // addQueryParameter encodes each key and value.
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(builder.build());
        addHeaders(request, headers);
        return execute(request.get());
    }

    /** Multipart post of the form fields and one file under fileKey (skipped when it does not exist). */
    public static String uploadFile(String url, File file, String fileKey, String contentType,
                                    Map<String, String> params, Map<String, String> headers) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        if (file != null && file.exists()) {
            // Without the file, the post still goes out with the form fields only.
            body.addFormDataPart(fileKey, file.getName(), RequestBody.create(file, MediaType.parse(contentType)));
        }
        return execute(newRequest(url, headers).post(body.build()));
    }

    /** The URL as it is called: with "beatxp.vendor_url" set, its scheme and host instead of the code's. */
    public static String resolve(String url) {
        // Read on every call, so setting or clearing the property takes effect at once.
        String host = System.getProperty("beatxp.vendor_url");
        if (host == null || host.isEmpty()) {
            return url;
        }
        // Both URLs must be absolute http or https, or HttpUrl.get throws IllegalArgumentException
        // to the caller.
        HttpUrl original = HttpUrl.get(url);
        HttpUrl target = HttpUrl.get(host);
        return original.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port())
                .encodedPath(original.encodedPath().replaceAll("/{2,}", "/")).build().toString();
    }

    private static Request.Builder newRequest(String url, Map<String, String> headers) {
        Request.Builder request = new Request.Builder().url(resolve(url));
        addHeaders(request, headers);
        return request;
    }

    private static void addHeaders(Request.Builder request, Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // header() replaces an earlier value of the same name instead of adding a second
                // one.
                request.header(entry.getKey(), entry.getValue());
            }
        }
    }

    private static RequestBody form(Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        return form.build();
    }

    private static String execute(Request.Builder request) {
        return execute(request, false);
    }

    private static String execute(Request.Builder request, boolean keepCSToken) {
        // try-with-resources closes the response on every path, which returns the connection to
        // the pool.
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                Log.i("HttpUtil", "status=" + response.code());
                return null;
            }
            // Read on every answer but stored only for the health-cloud login.
            String token = response.header("vtoken");
            if (keepCSToken && token != null) {
                SPUtil.getInstance().setBpCalibrateToken(token);
                // expires_in seconds become milliseconds added to CalendarUtil.getTimeStamp():
                // "7200" adds 7,200,000. A missing header counts as 0, so the token is due at
                // once. A non-numeric value throws NumberFormatException after the token is
                // already stored.
                SPUtil.getInstance().setBpCalibrateTokenExpiryTime(CalendarUtil.getTimeStamp()
                        + Long.parseLong(response.header("expires_in", "0")) * 1000);
            }
            return response.body().string();
        } catch (IOException | IllegalArgumentException e) {
            Log.i("HttpUtil", "failed: " + e);
            return null;
        }
    }
}
