package com.yc.pedometer.sports.util;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking form posts to the watch face server (addWatch). The system property "beatxp.dial_url",
 * when set, replaces the scheme and host of the URL the caller gives.
 */
public class HttpRequestor {
    /**
     * One shared client, so its connection pool is reused across posts.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /** Posts the fields as a form and returns the answer's body; a non-2xx answer throws. */
    public String doPost(String url, Map<String, ?> params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // String.valueOf turns a null value into the text "null".
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder().url(resolve(url)).post(form.build()).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " from " + url);
            }
            // Reads the whole body into memory; try-with-resources closes the response on every
            // path.
            return response.body().string();
        }
    }

    private static String resolve(String url) {
        String host = System.getProperty("beatxp.dial_url");
        if (host == null || host.isEmpty()) {
            return url;
        }
        // A malformed property value makes HttpUrl.get throw IllegalArgumentException.
        HttpUrl target = HttpUrl.get(host);
        // The caller's path and query are kept; only scheme, host and port are taken from the
        // override.
        return HttpUrl.get(url).newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }
}
