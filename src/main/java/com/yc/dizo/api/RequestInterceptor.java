/*
 * Interceptor that forwards each request unchanged and returns the response untouched.
 */
package com.yc.dizo.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // proceed hands the request to the rest of the chain and blocks until it gets a response.
        Response response = chain.proceed(request);
        return response;
    }
}
