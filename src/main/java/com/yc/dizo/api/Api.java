/*
 * Retrofit interface that POSTs a raw request body to one fixed path and returns the raw response.
 */
package com.yc.dizo.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * API
 */
public interface Api {
    /**
     * Because the path begins with a slash, Retrofit resolves it against the host root of the base
     * URL.
     */
    String SUFFIX_URL = "/ruifei/APP/api.html";    //应用的后缀

    @POST(SUFFIX_URL)
    Call<ResponseBody> sendPost(@Body RequestBody requestBody);
}
