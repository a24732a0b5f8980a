// Stand-in for Twitter Kit's TwitterApiClient: with no signed-in session every account call fails, delivered on the main thread.
package com.twitter.sdk.android.core;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.services.AccountService;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Response;

public class TwitterApiClient {

    private static final String VERIFY_CREDENTIALS_URL = "https://api.twitter.com/1.1/account/verify_credentials.json";

    TwitterApiClient() {
    }

    public AccountService getAccountService() {
        return (includeEntities, skipStatus, includeEmail) -> new NoSessionCall<>(VERIFY_CREDENTIALS_URL);
    }

    /** A call that is never sent: there is no session to sign it with. */
    private static final class NoSessionCall<T> implements Call<T> {
        private final String url;
        private boolean executed, canceled;

        NoSessionCall(String url) {
            this.url = url;
        }

        @Override
        public Response<T> execute() throws IOException {
            executed = true;
            throw new IOException("No active Twitter session");
        }

        @Override
        public void enqueue(retrofit2.Callback<T> callback) {
            // Unlike Retrofit's calls, a second execute or enqueue does not throw
            // IllegalStateException, and cancel only sets the flag without stopping the queued
            // failure.
            executed = true;
            new Handler(Looper.getMainLooper()).post(
                    () -> callback.onFailure(this, new IOException("No active Twitter session")));
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<T> clone() {
            return new NoSessionCall<>(url);
        }

        @Override
        public Request request() {
            return new Request.Builder().url(url).build();
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
