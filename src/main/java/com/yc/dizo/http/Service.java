package com.yc.dizo.http;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Entry to the app's API on ConfigureServiceUtils.BASE_URL. The argument names how the calls send
 * their body ("POST": form fields, "JSON": a JSON body); one manager is kept per name, kind and
 * base URL.
 * Callbacks run on the main thread, where the screens handle them.
 */
public class Service {

    private static final Map<String, ApiManager> managers = new HashMap<>();

    /** Account calls (issetUser, verifLogin, check_email_code, removerUser). */
    public static ApiManager getZongBuApiManager(String type) {
        return getManager("zongbu", type);
    }

    /** Profile upload (Personal_Manager). */
    public static ApiManager getApiPersonalManager(String type) {
        return getManager("personal", type);
    }

    /** Data calls of the watch-face, push and feedback screens. */
    public static ApiManager getApiFeedManager(String type) {
        return getManager("feed", type);
    }

    /**
     * Synchronized, so concurrent first calls build only one manager per key.
     */
    private static synchronized ApiManager getManager(String name, String type) {
        // BASE_URL is a mutable static and part of the key. After it changes, new managers are
        // built instead of reusing ones bound to the old host.
        String key = name + "/" + type + "/" + ConfigureServiceUtils.BASE_URL;
        ApiManager manager = managers.get(key);
        if (manager == null) {
            // Read and write time out after 30 s; the connect timeout keeps OkHttp's default.
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            Handler main = new Handler(Looper.getMainLooper());
            // Posting callbacks to the main looper makes Retrofit run onResponse and onFailure on
            // the main thread. Every name and type is built the same way here.
            manager = new Retrofit.Builder()
                    .baseUrl(ConfigureServiceUtils.BASE_URL)
                    .client(client)
                    .callbackExecutor(main::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiManager.class);
            managers.put(key, manager);
        }
        return manager;
    }
}
