package com.yc.dizo.http;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of the app's API: a 2xx answer with a body goes to success, everything else
 * to error, whose default only logs.
 */
public abstract class CBImpl<T> implements Callback<T> {

    protected abstract void success(T data);

    protected void error(AppError error) {
        Log.i("CBImpl", "request failed: " + error.getCode() + " " + error.getMessage());
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A 2xx answer with no body goes to error, so success never receives null.
        if (response.isSuccessful() && response.body() != null) {
            success(response.body());
        } else {
            error(new AppError(response.code(), response.message()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // String.valueOf turns a missing message into the text "null".
        error(new AppError(-1, String.valueOf(t.getMessage())));
    }
}
